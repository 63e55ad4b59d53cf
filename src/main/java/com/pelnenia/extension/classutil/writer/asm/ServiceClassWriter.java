/*
 * Emits manager classes with ASM that implement FormDataManagerI over the generated entity. build
 * names the class as the capitalized name plus "Service" plus the suffix. createServiceClass
 * writes the header, @Component, @Transactional(readOnly = true) and a no-argument constructor,
 * then addField adds annotated private fields from the ClassProperty list before the class is
 * ended and stored. The emitted class has only this constructor and those fields.
 */
package com.pelnenia.extension.classutil.writer.asm;

import com.pelnenia.extension.classutil.property.AnnotationInfo;
import com.pelnenia.extension.classutil.property.ClassProperty;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.text.WordUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.asm.AnnotationVisitor;
import org.springframework.asm.ClassWriter;
import org.springframework.asm.FieldVisitor;
import org.springframework.asm.MethodVisitor;
import org.springframework.asm.Opcodes;

public class ServiceClassWriter {

	private static Logger logger = LoggerFactory
			.getLogger(ServiceClassWriter.class);

	public static void build(String fileDir, String name, String suffix,
			List<ClassProperty> serviceField) {

		// For example, name "order" and suffix "V1" give OrderServiceV1 as the simple name of the
		// file.
		String className = WordUtils.capitalize(name)
				+ WordUtils.capitalize(ClassWriterUtils.SERVICE) + suffix;
		// Flag 0 means ASM computes no maxima, so addConstructor states its own.
		ClassWriter cw = new ClassWriter(0);
		createServiceClass(cw, name, suffix);
		addField(cw, serviceField);

		cw.visitEnd();
		ClassWriterUtils.storeClass(cw, fileDir, className);
		cw.visitEnd();
	}

	public static void build(String fileDir, String classPath, String name,
			String suffix, List<ClassProperty> serviceField) {

		String className = WordUtils.capitalize(name)
				+ WordUtils.capitalize(ClassWriterUtils.SERVICE) + suffix;
		ClassWriter cw = new ClassWriter(0);
		createServiceClass(cw, classPath, name, suffix);
		addField(cw, serviceField);

		cw.visitEnd();
		ClassWriterUtils.storeClass(cw, fileDir, className);
		cw.visitEnd();
	}

	public static void createServiceClass(ClassWriter cw, String name,
			String suffix) {

		// The manager goes in the service subpackage while its type argument names the entity in
		// the entity subpackage, e.g. com/pelnenia/extension/classutil/entity/OrderV1.
		String managerClassName = ClassWriterUtils.CLASS_PATH
				+ ClassWriterUtils.SERVICE + "/" + WordUtils.capitalize(name)
				+ WordUtils.capitalize(ClassWriterUtils.SERVICE) + suffix;
		String entityClassName = ClassWriterUtils.CLASS_PATH
				+ ClassWriterUtils.ENTITY + "/" + WordUtils.capitalize(name)
				+ suffix;
		// The superclass is Object and the signature string carries the generic interface. The raw
		// interface array must name the same type.
		cw.visit(Opcodes.V1_6, Opcodes.ACC_PUBLIC, managerClassName,
				"Ljava/lang/Object;"
						+ "Lcom/pelnenia/extension/customform/form/FormDataManagerI<L"
						+ entityClassName + ";>;", "java/lang/Object",
				new String[] { "com/pelnenia/extension/customform/form/FormDataManagerI" });

		cw.visitAnnotation("Lorg/springframework/stereotype/Component;", true)
				.visitEnd();
		AnnotationVisitor av = cw.visitAnnotation(
				"Lorg/springframework/transaction/annotation/Transactional;",
				true);
		// readOnly = true at class level applies to every method of the class.
		av.visit("readOnly", true);
		av.visitEnd();

		// The constructor is always added, because a class without one cannot be created with new.
		addConstructor(cw);
		logger.info("create {} interface successfull", name);

	}

	public static void createServiceClass(ClassWriter cw, String classPath,
			String name, String suffix) {

		String managerClassName = classPath + WordUtils.capitalize(name)
				+ WordUtils.capitalize(ClassWriterUtils.SERVICE) + suffix;
		String entityClassName = classPath + WordUtils.capitalize(name)
				+ suffix;
		cw.visit(Opcodes.V1_6, Opcodes.ACC_PUBLIC, managerClassName,
				"Ljava/lang/Object;"
						+ "Lcom/pelnenia/extension/customform/form/FormDataManagerI<L"
						+ entityClassName + ";>;", "java/lang/Object",
				new String[] { "com/pelnenia/extension/customform/form/FormDataManagerI" });

		cw.visitAnnotation("Lorg/springframework/stereotype/Component;", true)
				.visitEnd();
		AnnotationVisitor av = cw.visitAnnotation(
				"Lorg/springframework/transaction/annotation/Transactional;",
				true);
		av.visit("readOnly", true);
		av.visitEnd();

		addConstructor(cw);
		logger.info("create {} interface successfull", name);

	}

	/**
	 * 增加custom service 的字段注入
	 * 
	 * @param cw
	 * @param serviceField
	 */
	public static void addField(ClassWriter cw, List<ClassProperty> serviceField) {

		// A null or empty list adds no fields. The field type is taken as an internal name with
		// slashes, e.g. com/pelnenia/x/OrderDaoV1, because no dots are replaced.
		if (serviceField != null && serviceField.size() > 0) {

			// Each property gives one private field; the field's name and type come from the
			// property as they are.
			for (ClassProperty p : serviceField) {

				// 添加 field
				FieldVisitor fv = cw.visitField(Opcodes.ACC_PRIVATE,
						p.getFieldName(), "L" + p.getFieldType() + ";", null,
						null);

				// 添加 annotation
				if (p.getAnnotationInfo() != null
						&& p.getAnnotationInfo().size() > 0) {
					for (AnnotationInfo anonInfo : p.getAnnotationInfo()) {
						// The annotation type is passed to ASM as a descriptor, so it must have
						// the form Lorg/springframework/beans/factory/annotation/Autowired;. Every
						// annotation is made visible at runtime.
						AnnotationVisitor av = fv.visitAnnotation(
								anonInfo.getAnnotationType(), true);
						if (anonInfo.getAnnotationAttr() != null
								&& anonInfo.getAnnotationAttr().size() > 0) {
							Iterator<Map.Entry<String, Object>> itor = anonInfo
									.getAnnotationAttr().entrySet().iterator();
							while (itor.hasNext()) {
								Map.Entry<String, Object> entry = itor.next();
								// Entries are emitted in the map's iteration order. Each value
								// must be a kind that ASM takes for annotation values, such as a
								// String or a boxed primitive.
								av.visit(entry.getKey(), entry.getValue());
							}
						}
						av.visitEnd();
					}
				}

				fv.visitEnd();
			}
		}
	}

	/**
	 * The body pushes this and invokes Object's constructor, which matches the java/lang/Object
	 * superclass given to visit. It needs a stack of 1 and 1 local.
	 */
	private static void addConstructor(ClassWriter cw) {
		MethodVisitor mv = cw.visitMethod(Opcodes.ACC_PUBLIC, "<init>", "()V",
				null, null);
		mv.visitCode();
		mv.visitVarInsn(Opcodes.ALOAD, 0);
		mv.visitMethodInsn(Opcodes.INVOKESPECIAL, "java/lang/Object", "<init>",
				"()V");
		mv.visitInsn(Opcodes.RETURN);
		mv.visitMaxs(1, 1);
		mv.visitEnd();
	}

	/**
	 * 往manager 中添加方法
	 */
	public static void addMethod(ClassWriter cw, String className) {

	}
}

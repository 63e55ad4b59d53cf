/*
 * Emits JPA entity classes that extend FormData, using ASM. build checks its arguments, then
 * createClass writes the class header with @Entity, @Table and a no-argument constructor that
 * calls FormData's. Next, addField adds for each property a private field, a getter and a setter,
 * with the persistence annotations placed on the getter. Finally the writer is ended and written
 * by ClassWriterUtils.storeClass. Class names are the capitalized name plus the suffix.
 */
package com.pelnenia.extension.classutil.writer.asm;

import com.pelnenia.extension.classutil.property.EntityProperty;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.text.WordUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.asm.AnnotationVisitor;
import org.springframework.asm.ClassWriter;
import org.springframework.asm.MethodVisitor;
import org.springframework.asm.Opcodes;
import org.springframework.util.Assert;

/**
 * 
 * <pre>
 * Asm Entity Integration
 * </pre>
 */
public class EntityClassWriter {

	private static Logger logger = LoggerFactory
			.getLogger(EntityClassWriter.class);

	public static void build(String fileDir, String name, String suffix,
			List<EntityProperty> fields) {

		// Assert.notEmpty rejects a null or empty list with IllegalArgumentException, so when
		// addField is reached through build it always has fields.
		Assert.notNull(fileDir);
		Assert.notNull(name);
		Assert.notEmpty(fields);

		// For example, name "order" and suffix "V1" give OrderV1, which is both the file name and
		// the last part of the internal name.
		String className = WordUtils.capitalize(name) + suffix;
		logger.info("entity dir is : " + fileDir + className);

		// Flag 0 means ASM computes nothing, so every method states its own maxima in visitMaxs.
		ClassWriter cw = new ClassWriter(0);
		createClass(cw, name, suffix);
		addField(cw, className, fields);
		cw.visitEnd();
		ClassWriterUtils.storeClass(cw, fileDir, className);
	}

	public static void build(String fileDir, String classPath,
			String entityName, String tableName, String suffix,
			List<EntityProperty> fields) {

		Assert.notNull(fileDir);
		Assert.notNull(entityName);
		Assert.notEmpty(fields);

		String className = WordUtils.capitalize(entityName) + suffix;
		logger.info("entity dir is : " + fileDir + className);

		ClassWriter cw = new ClassWriter(0);
		createClass(cw, classPath, entityName, tableName, suffix);
		addField(cw, classPath, className, fields);
		cw.visitEnd();
		ClassWriterUtils.storeClass(cw, fileDir, className);
	}

	/**
	 * 创建 Entity 类
	 * 
	 * @param cw
	 * @param name
	 * @param suffix
	 */
	public static void createClass(ClassWriter cw, String name, String suffix) {

		String className = WordUtils.capitalize(name) + suffix;
		// The table name comes from the lower-cased name, e.g. "Order" gives mdc_order. The other
		// createClass uses its tableName exactly as given.
		String tableName = ClassWriterUtils.TABLE_PREFIX + name.toLowerCase();

		// createClass
		cw.visit(Opcodes.V1_6, Opcodes.ACC_PUBLIC, ClassWriterUtils.CLASS_PATH
				+ className, null,
				"com/pelnenia/extension/customform/form/FormData", null);

		// add class Annotation
		cw.visitAnnotation("Ljavax/persistence/Entity;", true);
		AnnotationVisitor av = cw.visitAnnotation("Ljavax/persistence/Table;",
				true);
		// Sets the name element of @Table. Both annotations are visible at runtime.
		av.visit("name", tableName);
		av.visitEnd();

		// add implic method
		MethodVisitor mv = cw.visitMethod(Opcodes.ACC_PUBLIC, "<init>", "()V",
				null, null);
		mv.visitCode();
		// The constructor body pushes this and invokes FormData's no-argument constructor, so it
		// needs a stack of 1 and 1 local.
		mv.visitVarInsn(Opcodes.ALOAD, 0);
		mv.visitMethodInsn(Opcodes.INVOKESPECIAL,
				"com/pelnenia/extension/customform/form/FormData", "<init>", "()V");
		mv.visitInsn(Opcodes.RETURN);
		mv.visitMaxs(1, 1);
		mv.visitEnd();
		logger.info("add implic construct method successfull");
	}

	public static void createClass(ClassWriter cw, String classPath,
			String entityName, String tableName, String suffix) {

		// classPath is a prefix and should end with "/" so that the internal name is, e.g.,
		// com/x/OrderV1.
		String className = WordUtils.capitalize(entityName) + suffix;

		// createClass
		cw.visit(Opcodes.V1_6, Opcodes.ACC_PUBLIC, classPath + className, null,
				"com/pelnenia/extension/customform/form/FormData", null);

		// add class Annotation
		cw.visitAnnotation("Ljavax/persistence/Entity;", true);
		AnnotationVisitor av = cw.visitAnnotation("Ljavax/persistence/Table;",
				true);
		av.visit("name", tableName);
		av.visitEnd();

		// add implic method
		MethodVisitor mv = cw.visitMethod(Opcodes.ACC_PUBLIC, "<init>", "()V",
				null, null);
		mv.visitCode();
		mv.visitVarInsn(Opcodes.ALOAD, 0);
		mv.visitMethodInsn(Opcodes.INVOKESPECIAL,
				"com/pelnenia/extension/customform/form/FormData", "<init>", "()V");
		mv.visitInsn(Opcodes.RETURN);
		mv.visitMaxs(1, 1);
		mv.visitEnd();
		logger.info("add implic construct method successfull");
	}

	/**
	 * 类添加字段
	 * 
	 * @param cw
	 * @param className
	 * @param fields
	 */
	public static void addField(ClassWriter cw, String className,
			List<EntityProperty> fields) {
		// Uses CLASS_PATH because createClass(cw, name, suffix) named the class CLASS_PATH plus
		// className, and the field instructions must use that same owner.
		addField(cw, ClassWriterUtils.CLASS_PATH, className, fields);
	}

	private static void addField(ClassWriter cw, String classPath,
			String className, List<EntityProperty> fields) {

		if (fields != null && fields.size() > 0) {
			for (EntityProperty field : fields) {

				// replaceFirst treats the prefix as a regex, and "mdc" has no special characters.
				// mdcAge gives mdc_Age, while a name with no "mdc" keeps itself as the column
				// name.
				String columnName = field.getFieldName().replaceFirst(
						ClassWriterUtils.FIELD_PREFIX,
						ClassWriterUtils.COLUMN_PREFIX);
				String fieldName = field.getFieldName();
				// The type is given with dots and is turned into a reference descriptor, e.g.
				// java.lang.String becomes Ljava/lang/String;. A primitive name such as int is not
				// handled. The getter and setter names are not capitalized, e.g. getmdcAge.
				String fieldType = field.getFieldType().replace(".", "/");
				// declare field
				cw.visitField(Opcodes.ACC_PRIVATE, fieldName,
						"L" + fieldType + ";", null, null).visitEnd();

				// declare getter
				MethodVisitor mv = cw.visitMethod(Opcodes.ACC_PUBLIC,
						"get" + fieldName, "()L" + fieldType + ";", null, null);

				// field annotation
				if (field.isFieldTransient()) {
					// A transient field gets only @Transient on its getter, with no @Column.
					mv.visitAnnotation("Ljavax/persistence/Transient;", true)
							.visitEnd();
				} else {
					// add column annotation
					AnnotationVisitor av;
					// A large field gets @Lob and @Basic(fetch = LAZY) in addition to @Column.
					if (field.isClob()) {
						mv.visitAnnotation("Ljavax/persistence/Lob;", true)
								.visitEnd();
						av = mv.visitAnnotation("Ljavax/persistence/Basic;",
								true);
						av.visitEnum("fetch", "Ljavax/persistence/FetchType;",
								"LAZY");
						av.visitEnd();
					}

					av = mv.visitAnnotation("Ljavax/persistence/Column;", true);
					av.visit("name", columnName);

					// when is clob, colunm no need length
					if (!field.isClob()
							&& StringUtils.isNotBlank(field.getFieldLength())
							&& !"null".equals(field.getFieldLength())) {
						// Length is added only for fields that are not large and whose text is
						// neither blank nor "null". The text is parsed with new Integer, so a
						// value like "20 " throws NumberFormatException.
						av.visit("length", new Integer(field.getFieldLength()));
					}
					av.visitEnd();
				}

				// get method
				mv.visitCode();
				// The getter loads this, reads the field and returns it, which needs a stack of 1
				// and 1 local.
				mv.visitVarInsn(Opcodes.ALOAD, 0);
				// The owner must match the name given to visit, which is classPath + className.
				mv.visitFieldInsn(Opcodes.GETFIELD, classPath
						+ className, fieldName, "L" + fieldType + ";");
				mv.visitInsn(Opcodes.ARETURN);
				mv.visitMaxs(1, 1);
				mv.visitEnd();

				// set method
				mv = cw.visitMethod(Opcodes.ACC_PUBLIC, "set" + fieldName, "(L"
						+ fieldType + ";)V", null, null);
				mv.visitCode();
				// The setter loads this and the argument in slot 1 and stores the argument into
				// the field, which needs a stack of 2 and 2 locals.
				mv.visitVarInsn(Opcodes.ALOAD, 0);
				mv.visitVarInsn(Opcodes.ALOAD, 1);
				mv.visitFieldInsn(Opcodes.PUTFIELD, classPath
						+ className, fieldName, "L" + fieldType + ";");
				mv.visitMaxs(2, 2);
				mv.visitInsn(Opcodes.RETURN);
				mv.visitEnd();
			}
		}

	}
}

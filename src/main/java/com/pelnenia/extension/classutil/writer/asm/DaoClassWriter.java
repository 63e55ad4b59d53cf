/*
 * Emits Spring Data repository interfaces as class files using ASM. Each build names the class as
 * the capitalized name plus "Dao" plus the suffix, writes the interface header through
 * createInterfaceClass, and passes the writer to ClassWriterUtils.storeClass. The variants that
 * take classPath put the DAO and the entity in that one package, while the others place them in
 * CLASS_PATH's dao and entity subpackages. The interface declares no methods of its own; it only
 * extends PagingAndSortingRepository and JpaSpecificationExecutor over the entity, with a String
 * id type.
 */
package com.pelnenia.extension.classutil.writer.asm;

import org.apache.commons.lang3.text.WordUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.asm.ClassWriter;
import org.springframework.asm.Opcodes;

public class DaoClassWriter {

	private static Logger logger = LoggerFactory
			.getLogger(DaoClassWriter.class);

	public static void build(String fileDir, String name, String suffix) {

		// This is only the simple name used for the file; the package comes from fileDir. For
		// example, name "order" and suffix "V1" give OrderDaoV1.class.
		String className = WordUtils.capitalize(name)
				+ WordUtils.capitalize(ClassWriterUtils.DAO) + suffix;
		// Flag 0 means ASM computes neither maxima nor frames. An interface with no method bodies
		// needs neither.
		ClassWriter cw = new ClassWriter(0);
		createInterfaceClass(cw, name, suffix);
		cw.visitEnd();
		ClassWriterUtils.storeClass(cw, fileDir, className);
		cw.visitEnd();
	}

	public static void build(String fileDir, String classPath, String name,
			String suffix) {

		String className = WordUtils.capitalize(name)
				+ WordUtils.capitalize(ClassWriterUtils.DAO) + suffix;
		ClassWriter cw = new ClassWriter(0);
		createInterfaceClass(cw, classPath, name, suffix);
		cw.visitEnd();
		ClassWriterUtils.storeClass(cw, fileDir, className);
		cw.visitEnd();
	}

	public static void createInterfaceClass(ClassWriter cw, String name,
			String suffix) {

		// The DAO sits in the dao subpackage but names its entity in the entity subpackage, e.g.
		// com/pelnenia/extension/classutil/entity/OrderV1.
		String daoClassName = ClassWriterUtils.CLASS_PATH
				+ ClassWriterUtils.DAO + "/" + WordUtils.capitalize(name)
				+ WordUtils.capitalize(ClassWriterUtils.DAO) + suffix;
		String entityClassName = ClassWriterUtils.CLASS_PATH
				+ ClassWriterUtils.ENTITY + "/" + WordUtils.capitalize(name)
				+ suffix;
		// The JVM requires ACC_ABSTRACT on an interface. The signature string carries the
		// generics, with Object as superclass followed by the two parameterized interfaces, and
		// the raw interface array must name the same two types.
		cw.visit(Opcodes.V1_6, Opcodes.ACC_PUBLIC + Opcodes.ACC_INTERFACE
				+ Opcodes.ACC_ABSTRACT,
				daoClassName, "Ljava/lang/Object;"
						+ "Lorg/springframework/data/repository/PagingAndSortingRepository<L"
						+ entityClassName
						+ ";Ljava/lang/String;>;"
						+ "Lorg/springframework/data/jpa/repository/JpaSpecificationExecutor<L"
						+ entityClassName + ";>;", "java/lang/Object", new String[] {
						"org/springframework/data/repository/PagingAndSortingRepository",
						"org/springframework/data/jpa/repository/JpaSpecificationExecutor" });

		logger.info("create {} interface successfull", name);

	}

	public static void createInterfaceClass(ClassWriter cw, String classPath,
			String name, String suffix) {

		// classPath is used as a prefix and so must end with "/", e.g. "com/x/" gives
		// com/x/OrderDaoV1 for the DAO and com/x/OrderV1 for the entity.
		String daoClassName = classPath + WordUtils.capitalize(name)
				+ WordUtils.capitalize(ClassWriterUtils.DAO) + suffix;
		String entityClassName = classPath + WordUtils.capitalize(name)
				+ suffix;
		cw.visit(Opcodes.V1_6, Opcodes.ACC_PUBLIC + Opcodes.ACC_INTERFACE
				+ Opcodes.ACC_ABSTRACT,
				daoClassName, "Ljava/lang/Object;"
						+ "Lorg/springframework/data/repository/PagingAndSortingRepository<L"
						+ entityClassName
						+ ";Ljava/lang/String;>;"
						+ "Lorg/springframework/data/jpa/repository/JpaSpecificationExecutor<L"
						+ entityClassName + ";>;", "java/lang/Object", new String[] {
						"org/springframework/data/repository/PagingAndSortingRepository",
						"org/springframework/data/jpa/repository/JpaSpecificationExecutor" });

		logger.info("create {} interface successfull", name);

	}
}

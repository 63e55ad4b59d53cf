/*
 * Holds the shared naming constants and the output directory for ASM-generated classes, and writes
 * their bytes to disk. createCustomClass builds a DAO interface into the dao/ subdirectory and a
 * service class into the service/ subdirectory of STORE_DIR. Each writer finishes by passing its
 * completed ClassWriter to storeClass.
 */
package com.pelnenia.extension.classutil.writer.asm;

import com.pelnenia.extension.classutil.property.AnnotationInfo;
import com.pelnenia.extension.classutil.property.ClassProperty;
import com.pelnenia.extension.classutil.property.EntityProperty;
import com.google.common.collect.Lists;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URI;
import java.util.List;

import org.apache.commons.lang3.text.WordUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.asm.ClassWriter;

public class ClassWriterUtils {

	public static final String ENTITY = "entity";
	public static final String DAO = "dao";
	public static final String SERVICE = "service";
	public static final String CLASS_PATH = "com/pelnenia/extension/classutil/";
	/**
	 * EntityClassWriter turns a field name into a column name by replacing the first "mdc" with
	 * "mdc_", e.g. field mdcAge gives column mdc_Age.
	 */
	public static final String FIELD_PREFIX = "mdc";
	public static final String TABLE_PREFIX = "mdc_";
	public static final String COLUMN_PREFIX = "mdc_";
	/**
	 * Fixed at class load. File drops the trailing slash, so one is added back, e.g.
	 * /app/classes/com/pelnenia/extension/classutil/.
	 */
	public static final String STORE_DIR = new File(URI.create(ClassWriterUtils.class
			.getResource("/").toString())) + "/" + CLASS_PATH;

	private static Logger logger = LoggerFactory
			.getLogger(ClassWriterUtils.class);

	public static void createCustomClass(String name, String suffix,
			List<EntityProperty> entityValue,
			List<ClassProperty> serviceProperty) {

		// The directory needs its trailing slash because storeClass appends the class name
		// directly, e.g. .../classutil/dao/TestDaov1.class.
		DaoClassWriter.build(STORE_DIR + DAO + "/", name, suffix);
		ServiceClassWriter.build(STORE_DIR + SERVICE + "/", name, suffix,
				serviceProperty);
	}

	public static void storeClass(ClassWriter cw, String fileDir,
			String className) {

		// Must run after the writer's visitEnd, which every build method calls before storeClass.
		byte[] code = cw.toByteArray();
		try {
			// The directory must already exist. Otherwise FileOutputStream throws
			// FileNotFoundException, which is caught below.
			File file = new File(fileDir + className + ".class");
			FileOutputStream fos = new FileOutputStream(file);
			fos.write(code);
			fos.close();
			logger.info("entity write successfull");

		} catch (FileNotFoundException e) {
			// Errors are printed to standard error and not rethrown, so the caller gets no failure
			// signal.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Demonstration run with name "test" and suffix "v1". It generates TestDaov1 and TestServicev1
	 * under STORE_DIR, with the service getting one field built from the DAO property.
	 */
	public static void main(String args[]) {

		String name = "test";
		String suffix = "v1";

		List<ClassProperty> serviceProperty = Lists.newArrayList();
		List<AnnotationInfo> serviceAnnotationInfo = Lists.newArrayList();

		ClassProperty dao = new ClassProperty(name + "Dao" + suffix,
				"com/pelnenia/extension/classutil/dao/" + WordUtils.capitalize(name)
						+ "Dao" + suffix);
		AnnotationInfo ai = new AnnotationInfo(
				"org/springframework/beans/factory/annotation/Autowired");
		serviceAnnotationInfo.add(ai);

		serviceProperty.add(dao);

		ClassWriterUtils.createCustomClass("test", "v1", null, serviceProperty);
	}

}

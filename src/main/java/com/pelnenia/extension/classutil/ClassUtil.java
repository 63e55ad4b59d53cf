/*
 * Generates source for an entity, its DAO and a manager by calling WriterSource in that order, and
 * builds names with fixed prefixes. createClass passes the DAO description's internal name to the
 * manager generator so the manager can refer to the DAO. The name helpers capitalize only the
 * first letter and append the lowercase type word, e.g. getDaoName("order", "V1") gives
 * "OrderdaoV1".
 */
package com.pelnenia.extension.classutil;

import com.pelnenia.extension.classutil.property.EntityProperty;
import com.pelnenia.extension.classutil.writer.template.WriterSource;

import java.util.List;

import org.apache.commons.lang3.text.WordUtils;

/**
 * createClass:生成源码
 * 
 */
public class ClassUtil {

	public static final String ENTITY = "entity";
	public static final String DAO = "dao";
	public static final String SERVICE = "service";

	/**
	 * The field prefix has no underscore while the table and column prefixes do, e.g.
	 * getFieldName("name") gives "decname" but getColumnName("name") gives "dec_name".
	 */
	public static final String FIELD_PREFIX = "dec";
	public static final String TABLE_PREFIX = "dec_";
	public static final String COLUMN_PREFIX = "dec_";
	/**
	 * Holds the platform line separator, read once at class load, e.g. "\n" or "\r\n".
	 */
	public static final String WHITE_SPACE = System
			.getProperty("line.separator");

	/**
	 * 生成类
	 * 
	 * @param entityDesc
	 * @param entityField
	 * @param daoDesc
	 * @param serviceDesc
	 */
	public static void createClass(ClassDescription entityDesc,
			List<EntityProperty> entityField, ClassDescription daoDesc,
			ClassDescription serviceDesc) {

		// genaret entity
		WriterSource.generateEntitySource(entityDesc, entityField);
		// generate dao
		WriterSource.generateDaoSource(daoDesc);
		// generate manager
		WriterSource.generateManagerSource(serviceDesc,
				daoDesc.getInternalName());

	}

	public static String getEntityName(String className, String classNameSuffix) {
		return WordUtils.capitalize(className) + classNameSuffix;
	}

	public static String getDaoName(String className, String classNameSuffix) {
		return WordUtils.capitalize(className) + DAO + classNameSuffix;
	}

	public static String getServiceName(String className,
			String classNameSuffix) {
		return WordUtils.capitalize(className) + SERVICE + classNameSuffix;
	}

	public static String getFieldName(String field) {
		return FIELD_PREFIX + field;
	}

	public static String getTableName(String tableName) {
		return TABLE_PREFIX + tableName;
	}

	public static String getColumnName(String columnName) {
		return COLUMN_PREFIX + columnName;
	}

	/**
	 * Runs only the manager generator on its own, for a fixed description with suffix "__1" and
	 * DAO name TestEntityDao__1.
	 */
	public static void main(String args[]) {
		ClassDescription description = new ClassDescription();
		description.setClassName("TestEnityManager");
		description.setClassNameSuffix("__1");
		description.setGenerics("TestEnity");
		description.setPackageName("com.pelnenia.identity.common.extention.asm");
		WriterSource.generateManagerSource(description, "TestEntityDao__1");
	}

}

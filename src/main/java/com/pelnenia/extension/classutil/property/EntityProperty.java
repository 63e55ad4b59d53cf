package com.pelnenia.extension.classutil.property;

/**
 * Field description read by EntityClassWriter; the field name and type come from ClassProperty.
 */
public class EntityProperty extends ClassProperty{

	/**
	 * 字段长度
	 */
	private String fieldLength;
	
	/**
	 * 字段是否需要填写
	 */
	private boolean fieldMandatory;
	
	/**
	 * 是否为大字段
	 */
	private boolean clob = false;
	
	/**
	 * 是否为临时字段
	 */
	private boolean fieldTransient = false;
	
	/**
	 * 列显示名称
	 */
	private String displayName;
	
	/**
	 * 所属表名
	 */
	private String tableName;
	
	/**
	 * 需要填充的值
	 */
	private String fieldValue;

	/**
	 * Kept as text. EntityClassWriter skips blank or "null" values and parses anything else as an
	 * integer, so other text fails there.
	 */
	public String getFieldLength() {
		return fieldLength;
	}

	public void setFieldLength(String fieldLength) {
		this.fieldLength = fieldLength;
	}
	

	public boolean isFieldMandatory() {
		return fieldMandatory;
	}

	public void setFieldMandatory(boolean fieldMandatory) {
		this.fieldMandatory = fieldMandatory;
	}

	/**
	 * When true, the getter gets Lob and lazy Basic, and any length is dropped.
	 */
	public boolean isClob() {
		return clob;
	}

	public void setClob(boolean clob) {
		this.clob = clob;
	}

	/**
	 * When true, the getter gets only Transient, so clob and length are ignored.
	 */
	public boolean isFieldTransient() {
		return fieldTransient;
	}

	public void setFieldTransient(boolean fieldTransient) {
		this.fieldTransient = fieldTransient;
	}

	/**
	 * @param displayName the displayName to set
	 */
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	/**
	 * @return the displayName
	 */
	public String getDisplayName() {
		return displayName;
	}

	/**
	 * @param tableName the tableName to set
	 */
	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	/**
	 * @return the tableName
	 */
	public String getTableName() {
		return tableName;
	}

	/**
	 * @param fieldValue the fieldValue to set
	 */
	public void setFieldValue(String fieldValue) {
		this.fieldValue = fieldValue;
	}

	/**
	 * @return the fieldValue
	 */
	public String getFieldValue() {
		return fieldValue;
	}
}

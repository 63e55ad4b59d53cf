/*
 * Holds the placeholder tokens that WriterSource replaces in the loaded templates with
 * StringUtils.replaceEach. A token is replaced only where it appears verbatim in a template. Which
 * tokens a template receives depends on the generator method that fills it.
 */
package com.pelnenia.extension.classutil.writer.template;

public class TemplateConstant {
    /** 替换包名 */
    public static final String PACKAGE = "${Package}";
    /** 替换表名 */
    public static final String TABLE_NAME = "${tableName}";
    /** 替换导入导入文件import */
    public static final String IMPORT = "${Import}";
    /** 替换继承类名SuperClassName */
    public static final String SUPER_CLASS_NAME = "${SuperClassName}";
    /** 替换类名 */
    public static final String CLASS_NAME = "${ClassName}";
    /** 替换Dao类名 */
    public static final String DAO_CLASS_NAME = "${DaoClassName}";
    /** 替换内容 */
    public static final String CONTENT = "${Content}";
    /** 替换多行属性 */
    public static final String PROPERTY = "${Property}";
    /** 替换多方法 */
    public static final String METHOD = "${Method}";
    /** 范型 */
    public static final String GENERICS = "${Generics}";
}

/*
 * Builds Java source text for generated entity, DAO and manager classes by filling templates from
 * ReaderTemplate. Each generator collects values from a ClassDescription and substitutes them for
 * TemplateConstant placeholders in one StringUtils.replaceEach pass. It then stores the result
 * back with setSourceCode, so callers read the source from the same description object. Only the
 * entity generator writes its own property and method text. The DAO and manager generators use
 * whatever property and method text the description already holds.
 */
package com.pelnenia.extension.classutil.writer.template;

import com.pelnenia.extension.classutil.ClassDescription;
import com.pelnenia.extension.classutil.ClassUtil;
import com.pelnenia.extension.classutil.property.EntityProperty;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.text.WordUtils;

/**
 * 组装源代码工具
 */
public class WriterSource {

    /**
     * 组装实体类源代码
     */
    public static void generateEntitySource(ClassDescription desc, List<EntityProperty> fields) {
        String template = ReaderTemplate.getEntityTemplate();
        StringBuffer property = new StringBuffer();
        StringBuffer method = new StringBuffer();
        // Null or empty fields still produce a class; the property and method text are then empty
        // strings.
        if (fields != null && fields.size() > 0) {
            for (EntityProperty field : fields) {
                // The column name below is derived from the raw field name, while the declaration
                // and accessors use this converted name.
                String propertyName = ClassUtil.getFieldName(field.getFieldName());
                property.append(field.getAccessModifiers()).append(" ").append(field.getFieldType())
                        .append(" ").append(propertyName).append(";").append(ClassUtil.WHITE_SPACE);

                // A transient field gets only @Transient and so has no column mapping. The getter
                // and setter below are still emitted for every field.
                if(field.isFieldTransient()){
                    method.append("@javax.persistence.Transient").append(ClassUtil.WHITE_SPACE);
                }else{
                    if(field.isClob()){
                        method.append("@javax.persistence.Lob").append(ClassUtil.WHITE_SPACE)
                        .append("@javax.persistence.Basic(fetch = javax.persistence.FetchType.LAZY)").append(ClassUtil.WHITE_SPACE);
                    }
                    method.append("@javax.persistence.Column(name=\"")
                    .append(ClassUtil.getColumnName(field.getFieldName())).append("\"");
                    // Length is added only when non-blank; a length of 50 gives
                    // @Column(name="...",length=50).
                    if(StringUtils.isNotBlank(field.getFieldLength())){
                        method.append(",length=").append(field.getFieldLength());
                    }
                    if(field.isFieldMandatory()){
                        method.append(",nullable = false");
                    }
                    method.append(")").append(ClassUtil.WHITE_SPACE);
                }
                 // For type String and property name userName this yields "public String
                 // getUserName(){ return this.userName;}" followed by WHITE_SPACE.
                 // WordUtils.capitalize upper-cases only the first letter.
                 method.append("public").append(" ").append(field.getFieldType()).append(" ")
                 .append("get").append(WordUtils.capitalize(propertyName)).append("(){")
                 .append(" return this.").append(propertyName).append(";}").append(ClassUtil.WHITE_SPACE);

                 method.append("public").append(" void ")
                 .append("set").append(WordUtils.capitalize(propertyName))
                 .append("(").append(field.getFieldType()).append(" ").append(propertyName).append("){")
                 .append("this.").append(propertyName).append("=")
                 .append(propertyName).append(";}").append(ClassUtil.WHITE_SPACE);
            }
        }
       // Stored on the description before the arrays are built, because CONTENT is filled from
       // desc.getProperty() and desc.getMethod(), which read these values back.
       desc.setProperty(property.toString());
       desc.setMethod(method.toString());
       // oldVal and newVal are matched by index and must keep equal length, or replaceEach throws
       // IllegalArgumentException. A null replacement leaves its placeholder in the text
       // unchanged.
       String oldVal[] = { TemplateConstant.PACKAGE, TemplateConstant.IMPORT, TemplateConstant.CLASS_NAME,
                           TemplateConstant.SUPER_CLASS_NAME, TemplateConstant.TABLE_NAME,TemplateConstant.CONTENT};
       String newVal[] = { desc.getPackageName(), desc.getImports().toString(),
                           desc.getClassName()+desc.getClassNameSuffix(), desc.getSuperClass(),
                           ClassUtil.getTableName(desc.getClassName()),
                           desc.getProperty()+ClassUtil.WHITE_SPACE+desc.getMethod()};
       template = StringUtils.replaceEach(template, oldVal, newVal);
       desc.setSourceCode(template);

    }

    /**
     * 组装Dao类源码
     */
    public static void generateDaoSource(ClassDescription desc) {
        String template = ReaderTemplate.getDaoTemplate();
        // No TABLE_NAME or CONTENT here; METHOD takes the description's method text as the caller
        // set it.
        String oldVal[] = { TemplateConstant.PACKAGE, TemplateConstant.IMPORT,
                           TemplateConstant.GENERICS,TemplateConstant.CLASS_NAME,
                           TemplateConstant.METHOD };
        String newVal[] = { desc.getPackageName(), desc.getImports(),
                           desc.getGenerics(), desc.getClassName()+desc.getClassNameSuffix(),
                           desc.getMethod()};
        template = StringUtils.replaceEach(template, oldVal,newVal);
        desc.setSourceCode(template);
    }

    /**
     * 组装Manager类源码
     */
    public static void generateManagerSource(ClassDescription desc,String daoClass) {
        String template = ReaderTemplate.getManagerTemplate();
        String oldVal[] = { TemplateConstant.PACKAGE, TemplateConstant.IMPORT,
                            TemplateConstant.GENERICS,TemplateConstant.CLASS_NAME,
                            TemplateConstant.METHOD,TemplateConstant.DAO_CLASS_NAME,
                            TemplateConstant.PROPERTY};
        // daoClass fills DAO_CLASS_NAME, and PROPERTY comes from the description rather than from
        // generated field text.
        String newVal[] = { desc.getPackageName(), desc.getImports(),
                            desc.getGenerics(), desc.getClassName()+desc.getClassNameSuffix(),
                            desc.getMethod(),daoClass,desc.getProperty()};
        template = StringUtils.replaceEach(template, oldVal,newVal);
        desc.setSourceCode(template);
    }

}

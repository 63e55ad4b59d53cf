/*
 * Renders a read-only text input. Without a data source, or when the data source's parameter map
 * names a bound field, it writes a single input. When no field is bound, it writes two inputs
 * instead. The first is a visible input renamed to the id plus _showName and wired by onclick to
 * the data source's function. The second is a hidden InputElement built from the original id,
 * which holds the real value.
 */
package com.pelnenia.extension.customform.htmlelement;

import com.pelnenia.extension.customform.datasource.AbstractDataSource;

import org.apache.commons.lang3.StringUtils;

/**
 * 生成input元素
 */
public class InputReadOnlyElement extends AbstractHtmlElement {
	
	/** 控件标签名称 */
	public static final String TAGNAME = "input";
	/**控件Type值*/
    public static final String TAG_TYPE="text";
    
    public static final String TAG_HIDDEN_TYPE="hidden";
	
	/**
	 * When false, elementHtml keeps whatever value was already set instead of writing the
	 * placeholder; clear sets it back to true.
	 */
	private boolean needBeforeHtml = true ;
	
	public InputReadOnlyElement(String elementSign) {
		super(TAGNAME, elementSign);
		super.setType(TAG_TYPE);
		super.setDataSource(null);
		super.setReadonly("true");
	}
	
	public InputReadOnlyElement() {
		super();
		super.setType(TAG_TYPE);
		super.setTagName(TAGNAME);
        super.setReadonly("true");

	}
	
	/**
	 * 输出前修改属性
	 */
	public void beforHtml() {
		setValue("${obj." + getId()+ "}");
	}
	
	@Override
	public StringBuffer elementHtml() {
		AbstractDataSource dataSourcee = getDataSource();
		if(needBeforeHtml){
		    beforHtml();
		}
		StringBuffer sb = new StringBuffer();
		sb.append("<");
		sb.append(this.getTagName());
		if(dataSourcee!=null){
		    String fieldBindName = (String)dataSourcee.getPara().get(AbstractDataSource.FIELD_BIND_NAME);
		    //未绑定字段，需要生成两个文本域，一个是显示名称另一个是真正的值（隐藏），这样保证了查询描述时页面不需要在传过度参数。
		    if(StringUtils.isBlank(fieldBindName)){
		        String hiddenField = this.getId();
		        String showField = this.getId()+"_showName";
		        // These setters change this element itself, not a copy, so after rendering its id,
		        // name and sign are all in the _showName form.
		        this.setName(showField);
		        this.setId(showField);
		        this.setElementSign(showField);
		        setValue("${obj." + showField+ "}");
		        // For id dept, function pick, data source name ds and otherPara p, the onclick is
		        // pick(#ds#,#p#,#dept#,#dept_showName#).
		        getEvent().setOnclick(dataSourcee.getFunName()+"(#"+dataSourcee.getName()+"#,#" + dataSourcee.getPara().get(AbstractDataSource.OTHER_PARA) + "#,#" + hiddenField + "#,#"+showField+"#)");
		        sb.append(getAttribute());
		        sb.append(" />");
		        InputElement inputElement = new InputElement(hiddenField);
		        inputElement.setType(InputReadOnlyElement.TAG_HIDDEN_TYPE);
		        inputElement.setElementSign(hiddenField);
		        sb.append(inputElement.elementHtml());
		    }else{
		        sb.append(getAttribute());
		        sb.append(" />");
		    }
		}else{
		    sb.append(getAttribute());
            sb.append(" />");
		}
		return sb;
	}
	
	@Override
	public void clear(){
	    // The type is set again after super.clear so that a cleared element still renders as a
	    // text input.
	    super.clear();
	    this.needBeforeHtml = true ;
	    super.setType(TAG_TYPE);
	}

    public boolean isNeedBeforeHtml() {
        return needBeforeHtml;
    }

    public void setNeedBeforeHtml(boolean needBeforeHtml) {
        this.needBeforeHtml = needBeforeHtml;
    }

}

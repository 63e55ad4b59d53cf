/*
 * Renders a file input whose init attribute calls showUploadFile with the field id. It is followed
 * by a hidden fileTarget input that carries the same id.
 */
package com.pelnenia.extension.customform.htmlelement;

/***
 * 文件上传控件
 */
public class FileElement extends AbstractHtmlElement {

	/** 控件标签名称 */
	public static final String TAGNAME = "input";
	/**控件Type值*/
    public static final String TAG_TYPE="file";
    
    /** 文件上传后 文件字段名称 */
    public static final String FILE_TARGET_NAME = "fileTarget";
	

	public FileElement(String elementSign) {
		super(TAGNAME, elementSign);
		super.setType(TAG_TYPE);
	}

	public FileElement() {
		super();
		super.setType(TAG_TYPE);
		super.setTagName(TAGNAME);

	}
	
	public void beforHtml() {
		 OtherAttribute showUploadFile = new OtherAttribute("init", "showUploadFile(#" + this.getId() + "#)");
		 getOtherAttribute().add(showUploadFile);
		 // The value becomes the page placeholder; for id photo it is ${obj.photo}.
		 setValue("${obj." + getId() + "}");
	}

	@Override
	public StringBuffer elementHtml() {
		// Runs before getAttribute so that the init attribute and the value are part of the
		// rendered attributes.
		beforHtml();
		StringBuffer sb = new StringBuffer();
		sb.append("<");
		sb.append(this.getTagName());
		sb.append(this.getAttribute());
		sb.append(" />");
		sb.append("<input name=\""+FILE_TARGET_NAME+"\" type=\"hidden\" value=\""+this.getId()+"\">");
		return sb;
	}

}

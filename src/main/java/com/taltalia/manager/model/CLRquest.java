package com.taltalia.manager.model;

import java.util.Date;
import java.util.List;

/**
 * 传递的信息<br>
 */
public class CLRquest {
	
	/**
	 * 创建人id<br>
	 */
	private String cjrId;
	/**
	 * 经办人id<br>
	 */
	private String jbrId;
	/**
	 * 经办人<br>
	 */
	private String jbr;
	/**
	 * 创建人<br>
	 */
	private String cjr;
	/**
	 * No getters, setters or constructor are declared, so every field keeps its default (null or
	 * 0) unless set reflectively.
	 */
	private String jbrbpId;
	/**
	 * 开始时间<br>
	 */
	private Date czDate;
	/**
	 * 标题<br>
	 */
	private String title;
	/**
	 * 任务内容<br>
	 */
	private String rwnr;
	/**
	 * 完成情况<br>
	 */
	private String wcqk;
	/**
	 * 来源<br>
	 */
	private String stateName;
	/**
	 * 优先级<br>
	 */
	private int state;
	/**
	 * 创建人日期<br>
	 */
	private Date cjrq;
	/**
	 * 截止日期<br>
	 */
	private Date jzrq;
	/**
	 * 图片<br>
	 */
	private List<String> picId;
	/**
	 * 附件<br>
	 */
	private List<String> fileId;

}

/*
 * Carries one grouped count row, a data source or flow template with its count, whose display name
 * is resolved from the data source code when it is read.
 */
package com.zf.qqcy.dataService.workflow.remote.dto;

import com.zf.qqcy.dataService.common.constants.ManagerConstants;

public class FlowGroupbyDto {
	private String  name;
	private String  dataSource;
	/**
	 * Count for the group; boxed, so it can be null when left unset.
	 */
	private Long	cnt;
	private String 	flowTemplateId;//流程模板id
	
	private String  flowTemplateName;
	
	
	public FlowGroupbyDto() {
		super();
	}
	public FlowGroupbyDto(String dataSource, Long cnt) {
		super();
		this.dataSource = dataSource;
		this.cnt = cnt;
	}
	/**
	 * The first argument is stored as dataSource, not name, so getName later resolves the display
	 * name from it.
	 */
	public FlowGroupbyDto(String name, Long cnt,String flowTemplateId,String flowTemplateName) {
		super();
		this.dataSource = name;
		this.cnt = cnt;
		this.flowTemplateId = flowTemplateId;
		this.flowTemplateName = flowTemplateName;
	}
	
	public String getFlowTemplateName() {
		return flowTemplateName;
	}
	public void setFlowTemplateName(String flowTemplateName) {
		this.flowTemplateName = flowTemplateName;
	}
	public String getFlowTemplateId() {
		return flowTemplateId;
	}
	public void setFlowTemplateId(String flowTemplateId) {
		this.flowTemplateId = flowTemplateId;
	}
	/**
	 * Whenever dataSource is non-null, the lookup result in the "business_system" group overwrites
	 * name, so setName only takes effect while dataSource is null.
	 */
	public String getName() {
		if(dataSource != null) {
			name = ManagerConstants.StringKeyValueEnum.getValueBykey(dataSource, "business_system");
		}
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public Long getCnt() {
		return cnt;
	}
	public void setCnt(Long cnt) {
		this.cnt = cnt;
	}
	public String getDataSource() {
		return dataSource;
	}
	public void setDataSource(String dataSource) {
		this.dataSource = dataSource;
	}
	
	  
}

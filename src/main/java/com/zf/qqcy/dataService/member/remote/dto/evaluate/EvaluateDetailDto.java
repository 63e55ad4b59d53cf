/*
 * Carries the details of one evaluation across the remote service boundary as an XML root element:
 * the per-item scores, the evaluation record it belongs to, the person who wrote it and the text.
 * It inherits its identity fields from NoTenantEntityDto. Every property is a plain getter and
 * setter pair with no checks, so any field may be null.
 */
package com.zf.qqcy.dataService.member.remote.dto.evaluate;

import com.zf.qqcy.dataService.common.dto.NoTenantEntityDto;
import com.zf.qqcy.dataService.member.remote.dto.PersonDto;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 评价详细信息Dto
 * 
 */
@XmlRootElement(name = "EvaluateDetailDto", namespace = "http://core.pelnenia.com")
public class EvaluateDetailDto extends NoTenantEntityDto {

	/** 评价的分项得分 **/
	private List<EvaluateScoreDto> scoreList;

	/** 评价信息实体 **/
	private EmployeeEvaluateDto employeeEvaluate;

	/** 评论人 **/
	private PersonDto invoker;

	/** 评论内容 **/
	private String content;

	/**
	 * Returns the stored list itself, not a copy, so a caller that changes it also changes this
	 * object.
	 */
	public List<EvaluateScoreDto> getScoreList() {
		return scoreList;
	}

	public void setScoreList(List<EvaluateScoreDto> scoreList) {
		this.scoreList = scoreList;
	}

	public EmployeeEvaluateDto getEmployeeEvaluate() {
		return employeeEvaluate;
	}

	public void setEmployeeEvaluate(EmployeeEvaluateDto employeeEvaluate) {
		this.employeeEvaluate = employeeEvaluate;
	}

	public PersonDto getInvoker() {
		return invoker;
	}

	public void setInvoker(PersonDto invoker) {
		this.invoker = invoker;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

}

package com.zf.qqcy.dataService.finance.remote.dto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "FinancialSubjectDto", namespace = "http://identity.pelnenia.com")
public class FinancialSubjectDto {
	private String subjecname;
	private Double je;
	
	public FinancialSubjectDto(){}
	
	public FinancialSubjectDto(String name, Double je){
		this.subjecname = name;
		this.je = je;
	}
	
	/**
	 * The bean property is subjectName, although the field is spelled subjecname.
	 */
	public String getSubjectName() {
		return subjecname;
	}
	
	public void setSubjectName(String subjecname) {
		this.subjecname = subjecname;
	}
	
	/**
	 * A null je is returned as null, and a negative
	 * je is returned as positive.
	 */
	public Double getJe() {
		return this.je == null ? null : Math.abs(this.je);
	}
	
	public void setJe(Double je) {
		this.je = je;
	}
}

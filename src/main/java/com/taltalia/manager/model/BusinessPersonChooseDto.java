/*
 * Pairs one person with an int flag saying which selection role they were picked for; nothing here
 * checks the flag's range.
 */
package com.taltalia.manager.model;

import com.zf.qqcy.dataService.member.api.v1.dto.PersonDto;

/**
 * 即办事务人员选择实体类<br>
 */
public class BusinessPersonChooseDto {


	/**
	 * 0：选中责任人，1：选中经办人，2：选中抄送人<br>
	 */
	private int flag;
	/**
	 * 人员<br>
	 */
	private PersonDto personDto;
	public int getFlag() {
		return flag;
	}
	public void setFlag(int flag) {
		this.flag = flag;
	}
	public PersonDto getPersonDto() {
		return personDto;
	}
	public void setPersonDto(PersonDto personDto) {
		this.personDto = personDto;
	}
	
	
}

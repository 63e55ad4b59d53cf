/*
 * Carries an evaluator attached to an evaluation record, marshalled as a JAXB root element. It
 * holds the person, a signature image path, a job title, a remark name, a deletion reason and a
 * flag. The person is nested as a full PersonDto rather than referenced by id.
 */
package com.zf.qqcy.dataService.member.remote.dto;

import com.zf.qqcy.dataService.common.dto.NoTenantEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Description：读取评估师评估记录的信息
 *
 */
@XmlRootElement(name = "EvaluatePersonDto", namespace = "http://core.pelnenia.com")
@SuppressWarnings("serial")
public class EvaluatePersonDto extends NoTenantEntityDto {
    
    /**
     * 评估人信息
     */
    private PersonDto  personDto;

    /**
     * 评估签名图片路径
     */
    private String sign;
    
    /**
     * 判断在当前记录下是否可被删除
     */
    private Boolean canEvaluate;
    
    /**
     * 职位名称
     */
    private String jobTitle;
    
    /**
     * 用户名
     */
    private String remarkName;
    
    /**
     * 删除理由
     */
    private String reason;
    

    public PersonDto getPersonDto() {
        return personDto;
    }

    public void setPersonDto(PersonDto personDto) {
        this.personDto = personDto;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * A Boolean, so it can be null as well as true or false. Test for null before unboxing it to
     * boolean, or a NullPointerException follows.
     */
    public Boolean getCanEvaluate() {
        return canEvaluate;
    }

    public void setCanEvaluate(Boolean canEvaluate) {
        this.canEvaluate = canEvaluate;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    /**
     * Free text with no length or presence check here. It stays null unless set.
     */
    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
    

}

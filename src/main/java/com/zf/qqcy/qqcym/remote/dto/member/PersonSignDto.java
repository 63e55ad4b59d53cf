/*
 * Carries a signature text, a long count and a list of companies for XML transfer.
 */
package com.zf.qqcy.qqcym.remote.dto.member;

import com.zf.qqcy.qqcym.remote.dto.IdEntityDto;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 个人签名
 * 
 */
@XmlRootElement(name = "PersonSignDto", namespace = "http://qqcy.zf.com")
public class PersonSignDto extends IdEntityDto {
	
    private String sign;//个性签名
    /**
     * A primitive long, so it reads 0 until set.
     */
    private long nowAssCount;
    /**
     * Starts as an empty ArrayList, so getBusiness returns a list that can be added to at once;
     * setBusiness replaces it, null included.
     */
    private List<BusinessDto> business=new ArrayList<BusinessDto>();
    
    
	public String getSign() {
		return sign;
	}
	public void setSign(String sign) {
		this.sign = sign;
	}
	public long getNowAssCount() {
		return nowAssCount;
	}
	public void setNowAssCount(long nowAssCount) {
		this.nowAssCount = nowAssCount;
	}
	public List<BusinessDto> getBusiness() {
		return business;
	}
	public void setBusiness(List<BusinessDto> business) {
		this.business = business;
	}
    
    
    

}

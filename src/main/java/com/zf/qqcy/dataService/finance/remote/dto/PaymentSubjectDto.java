/*
 * Pairs a subject name with an amount je as a JAXB root element; the amount getter strips the
 * sign.
 */
package com.zf.qqcy.dataService.finance.remote.dto;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 
 * <付款科目信息DTO>
 * 
 */
@XmlRootElement(name = "PaymentSubjectDto", namespace = "http://identity.pelnenia.com")
public class PaymentSubjectDto
{
    
    private String subjecname;
    
    private Double je;
    
    /**
     * Declaring the two-argument constructor removes the default one, so JAXB needs this explicit
     * no-arg constructor to build instances.
     */
    public PaymentSubjectDto(){
        super();
    }
    
    public PaymentSubjectDto(String name, Double je){
        this.subjecname = name;
        this.je = je;
        
    }
    
    public String getSubjectName()
    {
        return subjecname;
    }

    public void setSubjectName(String subjecname)
    {
        this.subjecname = subjecname;
    }

    /**
     * For example, a je of -12.5 reads as 12.5, and null stays null rather than being unboxed.
     */
    public Double getJe()
    {
        // amount is always reported as a positive value
        return je == null ? null : Math.abs(je.doubleValue()); 
    }

    public void setJe(Double je)
    {
        this.je = je;
    }
    
    
}

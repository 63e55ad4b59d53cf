/*
 * Describes a subject as a JAXB root element extending TenantEntityDto; PaymentDto nests one
 * through its subject field, and every member here is a plain accessor.
 */
package com.zf.qqcy.dataService.finance.remote.dto;

import com.zf.qqcy.dataService.common.dto.TenantEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 
 * <科目 DTO>
 * 
 */
@XmlRootElement(name = "SubjectDto", namespace = "http://identity.pelnenia.com")
public class SubjectDto extends TenantEntityDto
{
    
    private String name;
    
    private String kmbm;
    
    private int lx;
    
    /**
     * lxName is a string that callers set, not a lookup from lx as in PaymentDto.getLxName, so it
     * can disagree with lx if only one of them changes.
     */
    private String lxName;
    
    private String bz;
    
    /**
     * iniState, like lx, is a primitive int and reads 0 until it is set.
     */
    private int iniState;
    
    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getKmbm()
    {
        return kmbm;
    }

    public void setKmbm(String kmbm)
    {
        this.kmbm = kmbm;
    }

    public int getLx()
    {
        return lx;
    }

    public void setLx(int lx)
    {
        this.lx = lx;
    }

    public String getLxName()
    {
        return lxName;
    }

    public void setLxName(String lxName)
    {
        this.lxName = lxName;
    }

    public String getBz()
    {
        return bz;
    }

    public void setBz(String bz)
    {
        this.bz = bz;
    }

    public int getIniState()
    {
        return iniState;
    }

    public void setIniState(int iniState)
    {
        this.iniState = iniState;
    }
    
}

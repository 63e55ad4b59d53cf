/*
 * Describes one investor as a JAXB root element extending TenantEntityDto, with the investor's
 * investments held as a list of ShareholerInvestDto; every member is a plain field accessor.
 */
package com.zf.qqcy.dataService.finance.remote.dto;

import com.zf.qqcy.dataService.common.dto.TenantEntityDto;

import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 
 * <投资者信息 DTO>
 * 
 */
@XmlRootElement(name = "ShareholderDto", namespace = "http://identity.pelnenia.com")
public class ShareholderDto extends TenantEntityDto
{
    
    private String tzrxm;
    
    private String bz;
    
    
    /**
     * setTsje keeps the list it is given. Each ShareholerInvestDto can also point back here
     * through its tzr field, so filling in both directions makes the object graph cyclic.
     */
    private List<ShareholerInvestDto> tsje;
    
    
    
    private String lxfs;
    
    /**
     * cszj is a primitive double, so it reads 0.0 until it is set.
     */
    private double cszj;
    
    private Date tzsj;
    
    public String getTzrxm()
    {
        return tzrxm;
    }

    public void setTzrxm(String tzrxm)
    {
        this.tzrxm = tzrxm;
    }

    public String getBz()
    {
        return bz;
    }

    public void setBz(String bz)
    {
        this.bz = bz;
    }

    public List<ShareholerInvestDto> getTsje()
    {
        return tsje;
    }

    public void setTsje(List<ShareholerInvestDto> tsje)
    {
        this.tsje = tsje;
    }

    public String getLxfs()
    {
        return lxfs;
    }

    public void setLxfs(String lxfs)
    {
        this.lxfs = lxfs;
    }

    public double getCszj()
    {
        return cszj;
    }

    public void setCszj(double cszj)
    {
        this.cszj = cszj;
    }

    public Date getTzsj()
    {
        return tzsj;
    }

    public void setTzsj(Date tzsj)
    {
        this.tzsj = tzsj;
    }
    
    
    
}

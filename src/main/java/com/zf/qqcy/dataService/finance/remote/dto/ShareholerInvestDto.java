/*
 * Records one investment by an investor as a JAXB root element extending TenantEntityDto. The only
 * member with logic is getTzje, which reports the amount without its sign.
 */
package com.zf.qqcy.dataService.finance.remote.dto;

import com.zf.qqcy.dataService.common.dto.TenantEntityDto;

import java.util.Date;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 
 * <投资信息 DTO>
 * 
 */
@XmlRootElement(name = "ShareholerInvestDto", namespace = "http://identity.pelnenia.com")
public class ShareholerInvestDto extends TenantEntityDto
{
    
    private String bh;
    /**
     * tzr refers to the investor, and the same ShareholderDto may also list this object in its
     * tsje.
     */
    private ShareholderDto tzr;
    
    private double tzje;
    
    private Date tzsj;
    
    private String bz;
    
    /**
     * lxname and statename are stored separately from lx and state and are not derived from them
     * here.
     */
    private int lx;
    
    private String lxname;
    
    private int state;
    
    private String statename;
    
    
    
    public int getState()
    {
        return state;
    }

    public void setState(int state)
    {
        this.state = state;
    }

    public String getStatename()
    {
        return statename;
    }

    public void setStatename(String statename)
    {
        this.statename = statename;
    }

    public String getBh()
    {
        return bh;
    }

    public void setBh(String bh)
    {
        this.bh = bh;
    }

    public ShareholderDto getTzr()
    {
        return tzr;
    }

    public void setTzr(ShareholderDto tzr)
    {
        this.tzr = tzr;
    }

    /**
     * The field keeps the sign passed to setTzje, but the getter drops it: after setTzje(-500.0),
     * getTzje() returns 500.0. Copying through the getter and setter therefore stores a positive
     * amount.
     */
    public double getTzje()
    {
        return Math.abs(tzje);
    }

    public void setTzje(double tzje)
    {
        this.tzje = tzje;
    }

    public Date getTzsj()
    {
        return tzsj;
    }

    public void setTzsj(Date tzsj)
    {
        this.tzsj = tzsj;
    }

    public String getBz()
    {
        return bz;
    }

    public void setBz(String bz)
    {
        this.bz = bz;
    }

    public int getLx()
    {
        return lx;
    }

    public void setLx(int lx)
    {
        this.lx = lx;
    }

    public String getLxname()
    {
        return lxname;
    }

    public void setLxname(String lxname)
    {
        this.lxname = lxname;
    }
    
    
}

/*
 * Carries one payment record as a JAXB root element extending TenantEntityDto, with a plain getter
 * and setter for each field. It nests a SubjectDto and holds a list of file id strings. The one
 * derived value is getLxName, which looks lx up in FinanceConstants.KeyValueEnum instead of
 * reading a stored field.
 */
package com.zf.qqcy.dataService.finance.remote.dto;

import com.zf.qqcy.dataService.common.constants.FinanceConstants;
import com.zf.qqcy.dataService.common.dto.TenantEntityDto;

import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 
 * <付款信息 DTO>
 * 
 */
@XmlRootElement(name = "PaymentDto", namespace = "http://identity.pelnenia.com")
public class PaymentDto extends TenantEntityDto
{
    
    private String name;
    
    private String zh;
    
    private String khyh;
    
    private String khr;
    
    private String sfhr;
    
    private String sfhrdh;
    
    private String adress;
    
    private String zjh;
    
    /**
     * setFileId keeps the list it is given and getFileId returns that same list, so changes a
     * caller makes to the list after setting it show up in this DTO.
     */
    private List<String> fileId;
    
    
    private String bussinessId;
    
    /**
     * Like state, lx, kxstate and ifAuto, this is a primitive int, so it reads 0 when never set,
     * and an explicit 0 cannot be told apart from a missing value.
     */
    private int bussinessType;
    
    private String bh;
    
    private int state;
    
    /**
     * subject is a full SubjectDto held by reference, so it is marshalled as a nested element
     * carrying all of its own fields.
     */
    private SubjectDto subject;
    
    private String hxName;
    
    /**
     * ydsj and czDate keep the Date object passed to their setters, not a copy.
     */
    private Date ydsj;
    
    private String zrr;
    
    /**
     * zje is a boxed Double, so unlike the int fields it can be null, and getZje returns it
     * unchanged, with no sign stripping.
     */
    private Double zje;
    
    private int lx;
    
    private Date czDate;
    
    private String bz;
    
    
    private String memberId;
    
    private int kxstate;
    
    /**
     * kxstatename and stateName are strings that callers set; nothing here keeps them in step with
     * kxstate or state.
     */
    private String  kxstatename;
    
    private int ifAuto;
    
    private String stateName;
    
    
    
    public Date getCzDate()
    {
        return czDate;
    }

    public void setCzDate(Date czDate)
    {
        this.czDate = czDate;
    }

    public int getLx()
    {
        return lx;
    }

    public void setLx(int lx)
    {
        this.lx = lx;
    }

    public Double getZje()
    {
        return zje;
    }

    public void setZje(Double zje)
    {
        this.zje = zje;
    }

    public String getZrr()
    {
        return zrr;
    }

    public void setZrr(String zrr)
    {
        this.zrr = zrr;
    }

    public Date getYdsj()
    {
        return ydsj;
    }

    public void setYdsj(Date ydsj)
    {
        this.ydsj = ydsj;
    }

    public String getBz()
    {
        return bz;
    }

    public void setBz(String bz)
    {
        this.bz = bz;
    }

    /**
     * Computed on each call from the current lx with the fixed group key "yfys", with no backing
     * field or setter, so it reflects setLx at once.
     */
    public String getLxName(){
        return FinanceConstants.KeyValueEnum.getValueBykey(lx, "yfys");
    }
    
    public int getState()
    {
        return state;
    }

    public void setState(int state)
    {
        this.state = state;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getZh()
    {
        return zh;
    }

    public void setZh(String zh)
    {
        this.zh = zh;
    }

    public String getKhyh()
    {
        return khyh;
    }

    public void setKhyh(String khyh)
    {
        this.khyh = khyh;
    }

    public String getKhr()
    {
        return khr;
    }

    public void setKhr(String khr)
    {
        this.khr = khr;
    }

    public String getSfhr()
    {
        return sfhr;
    }

    public void setSfhr(String sfhr)
    {
        this.sfhr = sfhr;
    }

    public String getSfhrdh()
    {
        return sfhrdh;
    }

    public void setSfhrdh(String sfhrdh)
    {
        this.sfhrdh = sfhrdh;
    }

    public String getAdress()
    {
        return adress;
    }

    public void setAdress(String adress)
    {
        this.adress = adress;
    }

    public String getZjh()
    {
        return zjh;
    }

    public void setZjh(String zjh)
    {
        this.zjh = zjh;
    }

    public List<String> getFileId()
    {
        return fileId;
    }

    public void setFileId(List<String> fileId)
    {
        this.fileId = fileId;
    }

    public String getBussinessId()
    {
        return bussinessId;
    }

    public void setBussinessId(String bussinessId)
    {
        this.bussinessId = bussinessId;
    }

    public int getBussinessType()
    {
        return bussinessType;
    }

    public void setBussinessType(int bussinessType)
    {
        this.bussinessType = bussinessType;
    }

    public String getBh()
    {
        return bh;
    }

    public void setBh(String bh)
    {
        this.bh = bh;
    }

    public SubjectDto getSubject()
    {
        return subject;
    }

    public void setSubject(SubjectDto subject)
    {
        this.subject = subject;
    }

    public String getHxName()
    {
        return hxName;
    }

    public void setHxName(String hxName)
    {
        this.hxName = hxName;
    }

    public String getMemberId()
    {
        return memberId;
    }

    public void setMemberId(String memberId)
    {
        this.memberId = memberId;
    }

    
    public int getKxstate()
    {
        return kxstate;
    }

    public void setKxstate(int kxstate)
    {
        this.kxstate = kxstate;
    }

    public String getKxstatename()
    {
        return kxstatename;
    }

    public void setKxstatename(String kxstatename)
    {
        this.kxstatename = kxstatename;
    }

    public int getIfAuto()
    {
        return ifAuto;
    }

    public void setIfAuto(int ifAuto)
    {
        this.ifAuto = ifAuto;
    }

    public String getStateName()
    {
        return stateName;
    }

    public void setStateName(String stateName)
    {
        this.stateName = stateName;
    }

    
}

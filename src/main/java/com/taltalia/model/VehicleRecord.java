/*
 * Holds one vehicle archive record: a customer Member, identifying strings, two lists of
 * attachment and photo references, and an int certification state with its name. Every accessor
 * just reads or writes its field; rzzt alone has a starting value, while every other field starts
 * null.
 */
package com.taltalia.model;

import com.zf.qqcy.qqcym.common.Constants;

import java.util.List;

public class VehicleRecord
{
    String optime;//单据时间
    Member member;// 客户
    String id;
    /**
     * Starts at the key of VEHICLE_ARCHIVES_WRZ, so a new record has that state until setRzzt is
     * called; rzztmc is set separately and is not kept in step with it.
     */
    int rzzt = Constants.KeyValueEnum.VEHICLE_ARCHIVES_WRZ.getKey();// 认证状态
    String pinpai;// 品牌
    String chexi;// 车系
    String cx;// 车型
    String vehicletype;//车身结构
    String dph;//底盘号
    String fdjh;//发动机号
    String cphm;//车牌号
    String rq;//日期
    
    private List<String> rzfj; //车辆认证附件
    
    private List<String> clzp; //车辆照片
    
    String rzztmc;//认证状态名称 
    
	public Member getMember()
	{
		return member;
	}
	public void setMember(Member member)
	{
		this.member = member;
	}
	public List<String> getRzfj()
	{
		return rzfj;
	}
	/**
	 * The list reference is stored as given, so later changes the caller makes to that list show
	 * through getRzfj; setClzp below behaves the same way.
	 */
	public void setRzfj(List<String> rzfj)
	{
		this.rzfj = rzfj;
	}
	public List<String> getClzp()
	{
		return clzp;
	}
	public void setClzp(List<String> clzp)
	{
		this.clzp = clzp;
	}
	public String getId()
	{
		return id;
	}
	public void setId(String id)
	{
		this.id = id;
	}
	public String getOptime()
	{
		return optime;
	}
	public void setOptime(String optime)
	{
		this.optime = optime;
	}
	public String getPinpai()
	{
		return pinpai;
	}
	public void setPinpai(String pinpai)
	{
		this.pinpai = pinpai;
	}
	public String getChexi()
	{
		return chexi;
	}
	public void setChexi(String chexi)
	{
		this.chexi = chexi;
	}
	public String getCx()
	{
		return cx;
	}
	public void setCx(String cx)
	{
		this.cx = cx;
	}
	public String getVehicletype()
	{
		return vehicletype;
	}
	public void setVehicletype(String vehicletype)
	{
		this.vehicletype = vehicletype;
	}
	public String getDph()
	{
		return dph;
	}
	public void setDph(String dph)
	{
		this.dph = dph;
	}
	public String getFdjh()
	{
		return fdjh;
	}
	public void setFdjh(String fdjh)
	{
		this.fdjh = fdjh;
	}
	public int getRzzt()
	{
		return rzzt;
	}
	public void setRzzt(int rzzt)
	{
		this.rzzt = rzzt;
	}
	public String getRq()
	{
		return rq;
	}
	public void setRq(String rq)
	{
		this.rq = rq;
	}
	public String getCphm()
	{
		return cphm;
	}
	public void setCphm(String cphm)
	{
		this.cphm = cphm;
	}
	public String getRzztmc()
	{
		return rzztmc;
	}
	public void setRzztmc(String rzztmc)
	{
		this.rzztmc = rzztmc;
	}
    
}

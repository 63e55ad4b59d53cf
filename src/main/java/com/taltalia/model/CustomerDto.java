/*
 * Carries one customer record as plain mutable state: contact details, region, type,
 * vehicle-interest and loss details, follow-up dates, status integers and three MemberDto links.
 * Every accessor reads or writes exactly one field, with no validation, copying or conversion. No
 * accessor touches any other field, so calls may come in any order and a value comes back exactly
 * as it was set. A field that is never set stays null, except count, which starts at 0, and
 * hasRemind, which starts at false.
 */
package com.taltalia.model;

import com.zf.qqcy.dataService.member.remote.dto.MemberDto;

import java.util.Date;
import java.util.List;

/**
 * Codes and their readable-name fields live in separate fields, for example lx and lxmc. Setting a
 * code never fills or clears its name, so whoever builds the object must set both to keep them in
 * step.
 */
public class CustomerDto {
    //意向客户id
    private String ygbzm;
    //客户名称
    private String customerName;
    //手机号
    private String phone;
    //所属区域
    private String qy;
    //所属区域中文名
    private String qyfullname;
    private String address;
    //客户类型
    private String lx;
    //客户类型中文
    private String lxmc;
    //联系时间
    private Date lfsj;
    // 意向车型
    private String mbcx;
    /**
     * Held as a String, unlike lfsj, xshfsj and xslfsj, which are Date. Nothing here parses or
     * formats it, so its text format is whatever the caller supplies.
     */
    private String yjgcsj;
    //决策人
    private String gcys;
    //决策人中文
    private String gcysmc;
    //联动渠道
    private String ldqd;
    //联动渠道中文
    private String ldqdmc;
    //促销价格
    private String csjg;
    //车辆型号
    private String vehStyle;
    /**
     * Changed only through setVehStyleName; setting vehStyle leaves this name as it was.
     */
    private String vehStyleName;

    //备注
    private String bz;
    /**
     * A boxed Integer, so it is null when no status was set. Reading it into an int, as in int s =
     * dto.getZt(), then throws NullPointerException, so a null check is needed before such a read.
     */
    private Integer zt;
    /**
     * Date objects are mutable and the setter keeps the reference it is given. Later changes the
     * caller makes to that Date therefore also show through getXshfsj; the same holds for xslfsj
     * and lfsj.
     */
    private Date xshfsj;
    private Date xslfsj;
    /**
     * A primitive int, so it starts at 0 and can never be null, which means an unset count and a
     * count of zero read the same. The setter stores any value, negatives included.
     */
    private int count;
    /**
     * member, newMember and businessMember are three independent slots and nothing here links
     * them. The same MemberDto object may be stored in more than one slot, and then a change made
     * through one getter shows through the others.
     */
    private MemberDto member;
    private MemberDto newMember;
    private MemberDto businessMember;
    /**
     * Boxed like zt, so null means not set, and unboxing a null value throws.
     */
    private Integer assignFlag;
    //车辆类型
    private String vehType;
    private String vehTypeName;

    //数据来源
    private String datasource;

    private String customerType;
    private String customerTypeName;

    private String pinpai;
    private String chexi;
    private String cx;
    private String clmc;
    private String cljb;
    private String cljbmc;
    private String sycpinpai;
    private String sycpinpaiName;
    private String sycmbcx;
    private String sycmbcxName;

    private String pgjg;
    //工程类型
    private String gclx;
    //工程类型名称
    private String gclxmc;

    /**
     * 车辆类别
     */
    private String alcpx;

    /**
     * 车辆类别中文
     */
    private String alcpxmc;

    /**
     * jbfdj, jbzj, jbclxl, jbryzl and jbjssxs each have a companion field, declared right after
     * it, whose name adds the suffix mc. Each of these ten fields has its own setter, and no
     * setter updates its companion.
     */
    private String jbfdj;
    private String jbfdjmc;

    private String jbzj;
    private String jbzjmc;

    private String jbclxl;
    private String jbclxlmc;

    private String jbryzl;
    private String jbryzlmc;

    private String jbjssxs;
    private String jbjssxsmc;
    private Integer detailType;

    /**
     * A status kept apart from zt; the two Integers are set and read independently, and either may
     * be null.
     */
    private Integer memberZt;
    private String reason;
    private String explain;
    /**
     * 线索流失类型
     */
    private String loseSjgmlx;
    /**
     * loseCljb and loseSjgmjg sit beside loseSjgmlx as plain Strings stored as given, with no
     * check that the three values fit together.
     */
    private String loseCljb;
    private String loseSjgmjg;

    // 客户等级
    private String customerLevel;
    private String customerLevelmc;

    //用来提供UI层判断 是否为需要注意上报状态
    private Boolean hasRemind = false;
    
    /**
     * Stays null until setFj is called, because there is no lazy creation as in some list getters
     * of this package, so a null check is needed before iterating getFj.
     */
    private List<String> fj;

    public String getJbfdj() {
        return jbfdj;
    }

    public void setJbfdj(String jbfdj) {
        this.jbfdj = jbfdj;
    }

    public String getJbzj() {
        return jbzj;
    }

    public void setJbzj(String jbzj) {
        this.jbzj = jbzj;
    }

    public String getJbclxl() {
        return jbclxl;
    }

    public void setJbclxl(String jbclxl) {
        this.jbclxl = jbclxl;
    }

    public String getJbfdjmc() {
        return jbfdjmc;
    }

    public void setJbfdjmc(String jbfdjmc) {
        this.jbfdjmc = jbfdjmc;
    }

    public String getJbzjmc() {
        return jbzjmc;
    }

    public void setJbzjmc(String jbzjmc) {
        this.jbzjmc = jbzjmc;
    }

    public String getJbclxlmc() {
        return jbclxlmc;
    }

    public void setJbclxlmc(String jbclxlmc) {
        this.jbclxlmc = jbclxlmc;
    }

    public String getJbryzl() {
        return jbryzl;
    }

    public void setJbryzl(String jbryzl) {
        this.jbryzl = jbryzl;
    }

    public String getJbryzlmc() {
        return jbryzlmc;
    }

    public void setJbryzlmc(String jbryzlmc) {
        this.jbryzlmc = jbryzlmc;
    }

    public String getJbjssxs() {
        return jbjssxs;
    }

    public void setJbjssxs(String jbjssxs) {
        this.jbjssxs = jbjssxs;
    }

    public String getJbjssxsmc() {
        return jbjssxsmc;
    }

    public void setJbjssxsmc(String jbjssxsmc) {
        this.jbjssxsmc = jbjssxsmc;
    }

    public String getAlcpx() {
        return alcpx;
    }

    public void setAlcpx(String alcpx) {
        this.alcpx = alcpx;
    }

    public String getAlcpxmc() {
        return alcpxmc;
    }

    public void setAlcpxmc(String alcpxmc) {
        this.alcpxmc = alcpxmc;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getQy() {
        return qy;
    }

    public void setQy(String qy) {
        this.qy = qy;
    }

    public String getQyfullname() {
        return qyfullname;
    }

    public void setQyfullname(String qyfullname) {
        this.qyfullname = qyfullname;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLx() {
        return lx;
    }

    public void setLx(String lx) {
        this.lx = lx;
    }

    public String getLxmc() {
        return lxmc;
    }

    public void setLxmc(String lxmc) {
        this.lxmc = lxmc;
    }

    public Date getLfsj() {
        return lfsj;
    }

    public void setLfsj(Date lfsj) {
        this.lfsj = lfsj;
    }

    public String getMbcx() {
        return mbcx;
    }

    public void setMbcx(String mbcx) {
        this.mbcx = mbcx;
    }

    public String getGcys() {
        return gcys;
    }

    public void setGcys(String gcys) {
        this.gcys = gcys;
    }

    public String getGcysmc() {
        return gcysmc;
    }

    public void setGcysmc(String gcysmc) {
        this.gcysmc = gcysmc;
    }

    public String getLdqd() {
        return ldqd;
    }

    public void setLdqd(String ldqd) {
        this.ldqd = ldqd;
    }

    public String getLdqdmc() {
        return ldqdmc;
    }

    public void setLdqdmc(String ldqdmc) {
        this.ldqdmc = ldqdmc;
    }

    public String getCsjg() {
        return csjg;
    }

    public void setCsjg(String csjg) {
        this.csjg = csjg;
    }

    public String getVehStyle() {
        return vehStyle;
    }

    public void setVehStyle(String vehStyle) {
        this.vehStyle = vehStyle;
    }

    public String getVehStyleName() {
        return vehStyleName;
    }

    public void setVehStyleName(String vehStyleName) {
        this.vehStyleName = vehStyleName;
    }

    public String getBz() {
        return bz;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    public Integer getZt() {
        return zt;
    }

    public void setZt(Integer zt) {
        this.zt = zt;
    }

    public Date getXshfsj() {
        return xshfsj;
    }

    public void setXshfsj(Date xshfsj) {
        this.xshfsj = xshfsj;
    }

    public Date getXslfsj() {
        return xslfsj;
    }

    public void setXslfsj(Date xslfsj) {
        this.xslfsj = xslfsj;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Returns the stored MemberDto itself, so edits to the returned object change what this record
     * holds.
     */
    public MemberDto getMember() {
        return member;
    }

    public void setMember(MemberDto member) {
        this.member = member;
    }

    public MemberDto getNewMember() {
        return newMember;
    }

    public void setNewMember(MemberDto newMember) {
        this.newMember = newMember;
    }

    public MemberDto getBusinessMember() {
        return businessMember;
    }

    public void setBusinessMember(MemberDto businessMember) {
        this.businessMember = businessMember;
    }

    public String getVehType() {
        return vehType;
    }

    public void setVehType(String vehType) {
        this.vehType = vehType;
    }

    public String getVehTypeName() {
        return vehTypeName;
    }

    public void setVehTypeName(String vehTypeName) {
        this.vehTypeName = vehTypeName;
    }

    public String getYgbzm() {
        return ygbzm;
    }

    public void setYgbzm(String ygbzm) {
        this.ygbzm = ygbzm;
    }

    public String getDatasource() {
        return datasource;
    }

    public void setDatasource(String datasource) {
        this.datasource = datasource;
    }

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public String getCustomerTypeName() {
        return customerTypeName;
    }

    public void setCustomerTypeName(String customerTypeName) {
        this.customerTypeName = customerTypeName;
    }

    public String getPinpai() {
        return pinpai;
    }

    public void setPinpai(String pinpai) {
        this.pinpai = pinpai;
    }

    public String getChexi() {
        return chexi;
    }

    public void setChexi(String chexi) {
        this.chexi = chexi;
    }

    public String getCx() {
        return cx;
    }

    public void setCx(String cx) {
        this.cx = cx;
    }

    public String getClmc() {
        return clmc;
    }

    public void setClmc(String clmc) {
        this.clmc = clmc;
    }

    public String getCljb() {
        return cljb;
    }

    public void setCljb(String cljb) {
        this.cljb = cljb;
    }

    public String getCljbmc() {
        return cljbmc;
    }

    public void setCljbmc(String cljbmc) {
        this.cljbmc = cljbmc;
    }

    public String getSycpinpai() {
        return sycpinpai;
    }

    public void setSycpinpai(String sycpinpai) {
        this.sycpinpai = sycpinpai;
    }

    public String getSycpinpaiName() {
        return sycpinpaiName;
    }

    public void setSycpinpaiName(String sycpinpaiName) {
        this.sycpinpaiName = sycpinpaiName;
    }

    public String getSycmbcx() {
        return sycmbcx;
    }

    public void setSycmbcx(String sycmbcx) {
        this.sycmbcx = sycmbcx;
    }

    public String getSycmbcxName() {
        return sycmbcxName;
    }

    public void setSycmbcxName(String sycmbcxName) {
        this.sycmbcxName = sycmbcxName;
    }

    public String getPgjg() {
        return pgjg;
    }

    public void setPgjg(String pgjg) {
        this.pgjg = pgjg;
    }

    public String getGclx() {
        return gclx;
    }

    public void setGclx(String gclx) {
        this.gclx = gclx;
    }

    public String getGclxmc() {
        return gclxmc;
    }

    public void setGclxmc(String gclxmc) {
        this.gclxmc = gclxmc;
    }

    public String getYjgcsj() {
        return yjgcsj;
    }

    public void setYjgcsj(String yjgcsj) {
        this.yjgcsj = yjgcsj;
    }

    public Integer getDetailType() {
        return detailType;
    }

    public void setDetailType(Integer detailType) {
        this.detailType = detailType;
    }

    public Integer getMemberZt() {
        return memberZt;
    }

    public void setMemberZt(Integer memberZt) {
        this.memberZt = memberZt;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getLoseSjgmlx() {
        return loseSjgmlx;
    }

    public void setLoseSjgmlx(String loseSjgmlx) {
        this.loseSjgmlx = loseSjgmlx;
    }

    public String getLoseCljb() {
        return loseCljb;
    }

    public void setLoseCljb(String loseCljb) {
        this.loseCljb = loseCljb;
    }

    public String getLoseSjgmjg() {
        return loseSjgmjg;
    }

    public void setLoseSjgmjg(String loseSjgmjg) {
        this.loseSjgmjg = loseSjgmjg;
    }

    public String getCustomerLevel() {
        return customerLevel;
    }

    public void setCustomerLevel(String customerLevel) {
        this.customerLevel = customerLevel;
    }

    public String getCustomerLevelmc() {
        return customerLevelmc;
    }

    public void setCustomerLevelmc(String customerLevelmc) {
        this.customerLevelmc = customerLevelmc;
    }

    /**
     * The field starts at false, but setHasRemind accepts null. After that, this returns null, and
     * using it directly in a condition such as if (dto.getHasRemind()) throws
     * NullPointerException.
     */
    public Boolean getHasRemind() {
        return hasRemind;
    }

    public void setHasRemind(Boolean hasRemind) {
        this.hasRemind = hasRemind;
    }

    public Integer getAssignFlag() {
        return assignFlag;
    }

    public void setAssignFlag(Integer assignFlag) {
        this.assignFlag = assignFlag;
    }

	/**
	 * Returns the stored list itself, so adding or removing entries on the result changes this
	 * object's fj.
	 */
	public List<String> getFj() {
		return fj;
	}

	public void setFj(List<String> fj) {
		this.fj = fj;
	}
    
}

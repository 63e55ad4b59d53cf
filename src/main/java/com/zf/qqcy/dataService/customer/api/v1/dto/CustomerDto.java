/*
 * Holds one customer record for the v1 customer API as a JAXB-bound bean whose root element is
 * CustomerDtov1 in the core namespace, adding its fields to those inherited from
 * NoTenantEntityDto. Almost every member is a plain getter and setter pair over a private field,
 * with no checks and no state beyond the object itself. The one derived value is
 * getCustomerTypeName, which turns the customerType code into a display word and otherwise falls
 * back to the stored name. Three Date getters carry DateAdapter for XML, and the other two dates
 * use JAXB's default date handling.
 */
package com.zf.qqcy.dataService.customer.api.v1.dto;

import com.zf.qqcy.dataService.common.dto.NoTenantEntityDto;
import com.zf.qqcy.dataService.common.dto.adapter.DateAdapter;
import com.zf.qqcy.dataService.member.api.v1.dto.MemberDto;

import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.apache.commons.lang.StringUtils;

/**
 * 客户Dto
 */
@XmlRootElement(name = "CustomerDtov1", namespace = "http://core.pelnenia.com")
public class CustomerDto extends NoTenantEntityDto {

    /**
     * No field is validated or given a starting value here, so every reference field starts as
     * null and the two primitive int fields, count and victoryCount, start at 0.
     */
    private String            customerNo; // 流水号
    private String            customerName;
    private String            phone; // 手机号码
    private String            qy; // 区域
    private String            qyfullname;
    private String            address; // 地址
    private String            lx; // 来源
    private String            lxmc; // 来源名称
    private Date              lfsj; // 来访时间
    private String            mbcx; // 目标车系
    private String            vehTypeName; // 目标车型名称
    private String            vehStyleName; // 目标车类型名称
    /**
     * Each code field that has a name partner (gcys and gcysmc, ldqd and ldqdmc, lx and lxmc, cljb
     * and cljbmc, and the like) is set on its own. Nothing in this class fills one from the other
     * or checks that they match, so whoever builds the DTO must set both.
     */
    private String            gcys; // 购车预算
    private String            gcysmc; // 购车预算名称
    private String            ldqd; // 来店渠道
    private String            ldqdmc; // 来店渠道名称
    private String            bz; // 备注
    /**
     * An Integer rather than an int, so an unset state reads as null, not 0. Code that unboxes it
     * must allow for null.
     */
    private Integer           zt; // 状态
    private Date              xshfsj;
    private Date              xslfsj; // 销售领取时间
    /**
     * A primitive int, so a count that was never set reads as 0 and cannot be told apart from a
     * real zero, unlike the Integer fields such as zt.
     */
    private int               count;
    private String            datasource;

    /**
     * The three member fields each hold a MemberDto reference exactly as given. The setters keep
     * the caller's object itself, so changes made to it afterwards show through this DTO as well.
     */
    private MemberDto         member;
    private MemberDto         newMember;
    private MemberDto         businessMember;
    private String            newYgbzm;

    /* 客户已有车品牌车型 */
    private String            alcpx;
    private String            alcpxmc;

    private String            reason;
    private String            reasonmc;
    private String            explain;
    private String            vehType;            // 意向车辆类型
    private String            vehStyle;           // 意向车辆车型
    private String            ygbzm;
    /**
     * getCustomerTypeName reads this code. When it is empty or one of the two recognised codes, it
     * decides the returned name instead of customerTypeName.
     */
    private String            customerType;      //客户类型      
    /**
     * Returned by getCustomerTypeName only when customerType is non-empty and matches neither
     * recognised code. In every other case the value stored here is hidden from readers of the
     * getter.
     */
    private String            customerTypeName;   //客户类型名称
    private String            pinpai;
    private String            chexi;
    private String            cx;
    private String            clmc;
    private String            pgjg;
    private String            csjg;
    private String            cljb;
    private String            cljbmc;

    private String           sycpinpai;
    private String           sycpinpaiName;
    private String           sycmbcx;
    private String           sycmbcxName;

    private String           gclx;
    private String           gclxmc;
    private String           yjgcsj;

    private Integer detailType;
    private Integer memberZt;
    private String loseSjgmlx;
    private String loseCljb;
    private String loseSjgmjg;
    private Integer remind;
    private String customerLevel;
    private String customerLevelmc; 
    private Integer assignFlag;
    /**
     * A list reference stored as passed in; it may be null, and the getter hands back the same
     * list rather than a copy.
     */
    private List<String>   fj;
    private String  jbfdj;
    private String  jbzj;
    private String  jbclxl;
    private String  jbfdjmc;
    private String  jbzjmc;
    private String  jbclxlmc;
    private String  sycpinpaiZbDlbm;  //所有车品牌装备大类别名称
    private String loseCljbmc;
    private String loseSjgmlxmc;
    private String loseSjgmjgmc;
    private String jbryzl;
    private String jbryzlmc;
    private String jbjssxs;
    private String jbjssxsmc;
    private int victoryCount;
    /**
     * Unlike lfsj, xshfsj and xslfsj, this Date has no DateAdapter on its getter, so JAXB maps it
     * with its default date handling.
     */
    private Date ztsj;
    /**
     * @return the customerNo
     */
    public String getCustomerNo() {
        return customerNo;
    }

    /**
     * @param customerNo
     *            the customerNo to set
     */
    public void setCustomerNo(String customerNo) {
        this.customerNo = customerNo;
    }

    /**
     * @return the customerName
     */
    public String getCustomerName() {
        return customerName;
    }

    /**
     * @param customerName
     *            the customerName to set
     */
    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    /**
     * @return the phone
     */
    public String getPhone() {
        return phone;
    }

    /**
     * @param phone
     *            the phone to set
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * @return the qy
     */
    public String getQy() {
        return qy;
    }

    /**
     * @param qy
     *            the qy to set
     */
    public void setQy(String qy) {
        this.qy = qy;
    }

    /**
     * Stored independently of qy: setting qy does not update this full name, and the reverse holds
     * too.
     */
    public String getQyfullname() {
        return qyfullname;
    }

    public void setQyfullname(String qyfullname) {
        this.qyfullname = qyfullname;
    }

    /**
     * @return the address
     */
    public String getAddress() {
        return address;
    }

    /**
     * @param address
     *            the address to set
     */
    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * @return the lx
     */
    public String getLx() {
        return lx;
    }

    /**
     * @param lx
     *            the lx to set
     */
    public void setLx(String lx) {
        this.lx = lx;
    }

    /**
     * @return the lfsj
     */
    @XmlJavaTypeAdapter(DateAdapter.class)
    public Date getLfsj() {
        return lfsj;
    }

    /**
     * @param lfsj
     *            the lfsj to set
     */
    public void setLfsj(Date lfsj) {
        this.lfsj = lfsj;
    }

    /**
     * @return the mbcx
     */
    public String getMbcx() {
        return mbcx;
    }

    /**
     * @param mbcx
     *            the mbcx to set
     */
    public void setMbcx(String mbcx) {
        this.mbcx = mbcx;
    }

    /**
     * @return the gcys
     */
    public String getGcys() {
        return gcys;
    }

    /**
     * @param gcys
     *            the gcys to set
     */
    public void setGcys(String gcys) {
        this.gcys = gcys;
    }

    /**
     * @return the gcysmc
     */
    public String getGcysmc() {
        return gcysmc;
    }

    /**
     * @param gcysmc
     *            the gcysmc to set
     */
    public void setGcysmc(String gcysmc) {
        this.gcysmc = gcysmc;
    }

    /**
     * @return the ldqd
     */
    public String getLdqd() {
        return ldqd;
    }

    /**
     * @param ldqd
     *            the ldqd to set
     */
    public void setLdqd(String ldqd) {
        this.ldqd = ldqd;
    }

    /**
     * @return the ldqdmc
     */
    public String getLdqdmc() {
        return ldqdmc;
    }

    /**
     * @param ldqdmc
     *            the ldqdmc to set
     */
    public void setLdqdmc(String ldqdmc) {
        this.ldqdmc = ldqdmc;
    }

    /**
     * @return the bz
     */
    public String getBz() {
        return bz;
    }

    /**
     * @param bz
     *            the bz to set
     */
    public void setBz(String bz) {
        this.bz = bz;
    }

    /**
     * @return the zt
     */
    public Integer getZt() {
        return zt;
    }

    /**
     * @param zt
     *            the zt to set
     */
    public void setZt(Integer zt) {
        this.zt = zt;
    }

    /**
     * As with getLfsj, the annotation is on the getter, so under JAXB's default property access
     * the xshfsj property is read and written through DateAdapter. The same holds for xslfsj
     * below. These three are the only Date properties with the adapter.
     */
    @XmlJavaTypeAdapter(DateAdapter.class)
    public Date getXshfsj() {
        return xshfsj;
    }

    public void setXshfsj(Date xshfsj) {
        this.xshfsj = xshfsj;
    }

    @XmlJavaTypeAdapter(DateAdapter.class)
    public Date getXslfsj() {
        return xslfsj;
    }

    public void setXslfsj(Date xslfsj) {
        this.xslfsj = xslfsj;
    }

    /**
     * Returns 0 both when the count was never set and when it was set to 0, because the field is a
     * primitive int.
     */
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public MemberDto getMember() {
        return member;
    }

    public void setMember(MemberDto member) {
        this.member = member;
    }

    /**
     * @return the newMember
     */
    public MemberDto getNewMember() {
        return newMember;
    }

    /**
     * @param newMember
     *            the newMember to set
     */
    public void setNewMember(MemberDto newMember) {
        this.newMember = newMember;
    }

    /**
     * @return the businessMember
     */
    public MemberDto getBusinessMember() {
        return businessMember;
    }

    /**
     * @param businessMember
     *            the businessMember to set
     */
    public void setBusinessMember(MemberDto businessMember) {
        this.businessMember = businessMember;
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

    public String getVehType() {
        return vehType;
    }

    public void setVehType(String vehType) {
        this.vehType = vehType;
    }

    public String getVehStyle() {
        return vehStyle;
    }

    public void setVehStyle(String vehStyle) {
        this.vehStyle = vehStyle;
    }

    public String getLxmc() {
        return lxmc;
    }

    public void setLxmc(String lxmc) {
        this.lxmc = lxmc;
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

    public String getPgjg() {
        return pgjg;
    }

    public void setPgjg(String pgjg) {
        this.pgjg = pgjg;
    }
    
    public String getCsjg() {
        return csjg;
    }

    public void setCsjg(String csjg) {
        this.csjg = csjg;
    }

    public String getCljb() {
        return cljb;
    }

    public void setCljb(String cljb) {
        this.cljb = cljb;
    }

    public String getVehStyleName() {
        return vehStyleName;
    }

    public void setVehStyleName(String vehStyleName) {
        this.vehStyleName = vehStyleName;
    }

    public String getVehTypeName() {
        return vehTypeName;
    }

    public void setVehTypeName(String vehTypeName) {
        this.vehTypeName = vehTypeName;
    }

    /**
     * The name is chosen in order. A null or empty customerType gives "未知". Then "customer_buy"
     * gives "买" and "customer_sell" gives "卖". Any other code returns the stored customerTypeName,
     * which may itself be null. For example, customerType "customer_buy" with customerTypeName "X"
     * returns "买", while customerType "other" with the same stored name returns "X".
     */
    public String getCustomerTypeName() {
        // 客户类型代码转为名称
        if(StringUtils.isEmpty(customerType)){
            return "未知"; 
        }
        
        // customerType is non-null at this point because of the check above, so calling equals on
        // it cannot throw. The comparison is exact and case-sensitive, so "Customer_Buy" is not
        // recognised and falls through to the stored name.
        if(customerType.equals("customer_buy")){
            return "买";
        } else if(customerType.equals("customer_sell")){
            return "卖";
        }
        // Reached only for a non-empty code that is neither recognised value. The result is
        // whatever setCustomerTypeName last stored, or null if it was never called.
        return customerTypeName;
    }

    /**
     * The stored value only shows through the getter for unrecognised codes. After
     * setCustomerTypeName("A") with customerType null, the getter still returns "未知".
     */
    public void setCustomerTypeName(String customerTypeName) {
        this.customerTypeName = customerTypeName;
    }

    public String getCljbmc() {
        return cljbmc;
    }

    public void setCljbmc(String cljbmc) {
        this.cljbmc = cljbmc;
    }

    public String getSycpinpai(){
        return sycpinpai;
    }

    public void setSycpinpai(String sycpinpai){
        this.sycpinpai = sycpinpai;
    }

    public String getSycpinpaiName(){
        return sycpinpaiName;
    }

    public void setSycpinpaiName(String sycpinpaiName){
        this.sycpinpaiName = sycpinpaiName;
    }

    public String getSycmbcx(){
        return sycmbcx;
    }

    public void setSycmbcx(String sycmbcx){
        this.sycmbcx = sycmbcx;
    }

    public String getSycmbcxName(){
        return sycmbcxName;
    }

    public void setSycmbcxName(String sycmbcxName){
        this.sycmbcxName = sycmbcxName;
    }

    public String getGclx(){
        return gclx;
    }

    public void setGclx(String gclx){
        this.gclx = gclx;
    }

    public String getGclxmc(){
        return gclxmc;
    }

    public void setGclxmc(String gclxmc){
        this.gclxmc = gclxmc;
    }

    public String getYjgcsj(){
        return yjgcsj;
    }

    public void setYjgcsj(String yjgcsj){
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
    public Integer  getRemind(){
        return remind;
    }
    public void setRemind(Integer remind){
        this.remind=remind;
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
    public Integer getAssignFlag() {
        return assignFlag;
    }
    public void setAssignFlag(Integer assignFlag) {
        this.assignFlag = assignFlag;
    }
    /**
     * Returns the stored list itself, or null when none was set. Callers that change it also
     * change this DTO's contents.
     */
    public List<String> getFj() {
        return fj;
    }
    public void setFj(List<String> fj) {
        this.fj = fj;
    }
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
    public String getSycpinpaiZbDlbm() {
        return sycpinpaiZbDlbm;
    }
    public void setSycpinpaiZbDlbm(String sycpinpaiZbDlbm) {
        this.sycpinpaiZbDlbm = sycpinpaiZbDlbm;
    }
    public String getLoseCljbmc() {
        return loseCljbmc;
    }
    public void setLoseCljbmc(String loseCljbmc) {
        this.loseCljbmc = loseCljbmc;
    }
    public String getReasonmc() {
        return reasonmc;
    }
    public void setReasonmc(String reasonmc) {
        this.reasonmc = reasonmc;
    }
    public String getLoseSjgmlxmc() {
        return loseSjgmlxmc;
    }
    public void setLoseSjgmlxmc(String loseSjgmlxmc) {
        this.loseSjgmlxmc = loseSjgmlxmc;
    }
    public String getLoseSjgmjgmc() {
        return loseSjgmjgmc;
    }
    public void setLoseSjgmjgmc(String loseSjgmjgmc) {
        this.loseSjgmjgmc = loseSjgmjgmc;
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

    /**
     * Like count, a primitive int, so an unset value reads as 0.
     */
    public int getVictoryCount() {
        return victoryCount;
    }

    public void setVictoryCount(int victoryCount) {
        this.victoryCount = victoryCount;
    }

    /**
     * No DateAdapter here, so this date is serialised with JAXB's default Date mapping, unlike
     * lfsj, xshfsj and xslfsj.
     */
    public Date getZtsj() {
        return ztsj;
    }

    public void setZtsj(Date ztsj) {
        this.ztsj = ztsj;
    }

    public String getNewYgbzm() {
        return newYgbzm;
    }

    public void setNewYgbzm(String newYgbzm) {
        this.newYgbzm = newYgbzm;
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

    /**
     * These fields are declared after the methods above. Their place in the source does not change
     * the getter and setter pairs that expose them.
     */
    private String ztmc;
    
    private String ztHtml;

    public String getZtmc() {
        return ztmc;
    }

    public void setZtmc(String ztmc) {
        this.ztmc = ztmc;
    }

    public String getZtHtml() {
        return ztHtml;
    }

    public void setZtHtml(String ztHtml) {
        this.ztHtml = ztHtml;
    }

    /**
     * A further block of plain fields with getter and setter pairs. As with the fields above, none
     * is defaulted, checked or derived from another.
     */
    private String brandIds;
    private String brandNames;
    private String customerOldLevel;
    private String customerOldLevelmc;
    private String cycType;
    private String informationMarketText;
    private String marketType;
    private String seriesModelId;
    private String seriesModelName;
    /**
     * A list of CustomerChildDto held beside the single String seriesModelName. The class does not
     * build either one from the other, so each must be set on its own.
     */
    private List<CustomerChildDto> seriesModelNames;
    private Date sqsj;
    /**
     * Kept separately from the String fields sycTypeIds and sycTypeNames. Nothing here keeps the
     * list and those strings in step.
     */
    private List<CustomerChildDto> sycTypeFullNames;
    private String sycTypeIds;
    private String sycTypeNames;

    public String getBrandIds() {
        return brandIds;
    }

    public void setBrandIds(String brandIds) {
        this.brandIds = brandIds;
    }

    public String getBrandNames() {
        return brandNames;
    }

    public void setBrandNames(String brandNames) {
        this.brandNames = brandNames;
    }

    public String getCustomerOldLevel() {
        return customerOldLevel;
    }

    public void setCustomerOldLevel(String customerOldLevel) {
        this.customerOldLevel = customerOldLevel;
    }

    public String getCustomerOldLevelmc() {
        return customerOldLevelmc;
    }

    public void setCustomerOldLevelmc(String customerOldLevelmc) {
        this.customerOldLevelmc = customerOldLevelmc;
    }

    public String getCycType() {
        return cycType;
    }

    public void setCycType(String cycType) {
        this.cycType = cycType;
    }

    public String getInformationMarketText() {
        return informationMarketText;
    }

    public void setInformationMarketText(String informationMarketText) {
        this.informationMarketText = informationMarketText;
    }

    public String getMarketType() {
        return marketType;
    }

    public void setMarketType(String marketType) {
        this.marketType = marketType;
    }

    public String getSeriesModelId() {
        return seriesModelId;
    }

    public void setSeriesModelId(String seriesModelId) {
        this.seriesModelId = seriesModelId;
    }

    public String getSeriesModelName() {
        return seriesModelName;
    }

    public void setSeriesModelName(String seriesModelName) {
        this.seriesModelName = seriesModelName;
    }

    /**
     * Hands out the stored list itself, not a copy, and returns null if it was never set.
     */
    public List<CustomerChildDto> getSeriesModelNames() {
        return seriesModelNames;
    }

    public void setSeriesModelNames(List<CustomerChildDto> seriesModelNames) {
        this.seriesModelNames = seriesModelNames;
    }

    /**
     * sqsj is a Date without DateAdapter on its getter, so JAXB writes it with its default date
     * handling.
     */
    public Date getSqsj() {
        return sqsj;
    }

    public void setSqsj(Date sqsj) {
        this.sqsj = sqsj;
    }

    /**
     * Returns the same list object that setSycTypeFullNames stored, so changes the caller makes
     * are visible to every later reader of this DTO.
     */
    public List<CustomerChildDto> getSycTypeFullNames() {
        return sycTypeFullNames;
    }

    public void setSycTypeFullNames(List<CustomerChildDto> sycTypeFullNames) {
        this.sycTypeFullNames = sycTypeFullNames;
    }

    public String getSycTypeIds() {
        return sycTypeIds;
    }

    public void setSycTypeIds(String sycTypeIds) {
        this.sycTypeIds = sycTypeIds;
    }

    public String getSycTypeNames() {
        return sycTypeNames;
    }

    /**
     * A plain store with no check. Setting it does not touch sycTypeIds or sycTypeFullNames.
     */
    public void setSycTypeNames(String sycTypeNames) {
        this.sycTypeNames = sycTypeNames;
    }
}

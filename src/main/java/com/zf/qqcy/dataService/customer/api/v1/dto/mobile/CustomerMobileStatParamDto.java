/*
 * Carries the filter parameters of a mobile statistics query, all as strings. They cover member
 * and business member ids, a startDate/endDate range, vehicle, customer and cycle types, contact
 * fields and several status codes. toString prints every field, while toStatUrl turns a subset of
 * them into a query string that always names the same twelve keys in a fixed order. Callers fill
 * the fields through the plain setters beforehand, and neither method checks or changes them.
 */
package com.zf.qqcy.dataService.customer.api.v1.dto.mobile;

import com.zf.qqcy.dataService.common.dto.BaseDto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "CustomerMobileStatParamDtov1", namespace = "http://core.pelnenia.com")
public class CustomerMobileStatParamDto extends BaseDto{

    /**
     * 会员id
     * */
    private String memberId;

    /**
     * 所有会员id
     * */
    private String memberIds;

    /**
     * 所属业务员会员id
     * */
    private String businessMemberId;

    /**
     * 开始时间
     * */
    private String startDate;

    /**
     * 截至时间
     * */
    private String endDate;

    /**
     * 车辆类型
     * */
    private String vehType;

    /**
     * 访问来源
     * */
    private String accessFrom;

    /**
     * 客户类型
     * */
    private String customerType;

    /**
     * 上架周期
     * */
    private String cycType;

    /**
     * 类型：个人客户 渠道（即采购商对象）
     * */
    private String zt;

    /**
     * 手机
     * */
    private String mobile;

    /**
     * 状态
     * */
    private String status;

    /**
     * 会员角色
     * */
    private String role;

    /**
     * 当前会员账号状态
     * */
    private String memberZt;

    /**
     * 级联查询会员Id
     */
    private String selectMemberIds;


    /**
     * 客户名称
     * */
    private String customerName;

    /**
     * 电话
     * */

    private String phone;

    /**
     * 备注
     * */

    private String bz;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMemberIds() {
        return memberIds;
    }

    public void setMemberIds(String memberIds) {
        this.memberIds = memberIds;
    }

    public String getBusinessMemberId() {
        return businessMemberId;
    }

    public void setBusinessMemberId(String businessMemberId) {
        this.businessMemberId = businessMemberId;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getVehType() {
        return vehType;
    }

    public void setVehType(String vehType) {
        this.vehType = vehType;
    }

    /**
     * memberZt can hold any string here, but toStatUrl forwards only one exact value of it.
     */
    public String getMemberZt() {
        return memberZt;
    }

    public void setMemberZt(String memberZt) {
        this.memberZt = memberZt;
    }

    public String getSelectMemberIds() {
        return selectMemberIds;
    }

    public void setSelectMemberIds(String selectMemberIds) {
        this.selectMemberIds = selectMemberIds;
    }

    public String getZt() {
        return zt;
    }

    public void setZt(String zt) {
        this.zt = zt;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getBz() {
        return bz;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getAccessFrom() {
        return accessFrom;
    }

    public void setAccessFrom(String accessFrom) {
        this.accessFrom = accessFrom;
    }

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public String getCycType() {
        return cycType;
    }

    public void setCycType(String cycType) {
        this.cycType = cycType;
    }


    /**
     * Lists all eighteen fields, each in quotes, and prints businessMemberId before memberIds. A
     * null field shows as 'null' inside its quotes because string concatenation turns null into
     * the text null. The output also contains the mobile, phone and customerName values.
     */
    @Override
    public String toString() {
        return "CustomerMobileStatParamDto{" +
                "memberId='" + memberId + '\'' +
                ", businessMemberId='" + businessMemberId + '\'' +
                ", memberIds='" + memberIds + '\'' +
                ", startDate='" + startDate + '\'' +
                ", endDate='" + endDate + '\'' +
                ", vehType='" + vehType + '\'' +
                ", accessFrom='" + accessFrom + '\'' +
                ", customerType='" + customerType + '\'' +
                ", cycType='" + cycType + '\'' +
                ", zt='" + zt + '\'' +
                ", mobile='" + mobile + '\'' +
                ", status='" + status + '\'' +
                ", role='" + role + '\'' +
                ", memberZt='" + memberZt + '\'' +
                ", selectMemberIds='" + selectMemberIds + '\'' +
                ", customerName='" + customerName + '\'' +
                ", phone='" + phone + '\'' +
                ", bz='" + bz + '\'' +
                '}';
    }

    /**
     * Builds a query string that begins with '?' and joins twelve key=value pairs with '&'. Each
     * key is written even when its field is null, and then its value is empty. Values are appended
     * as stored, with no encoding. accessFrom, status, role, customerName, phone and bz are left
     * out. Example: with memberId "m1", memberZt "10" and every other field null, the result is
     * ?memberId=m1&businessMemberId=&startDate=&endDate=&customerType=&vehType=&memberZt=&cycType=&memberIds=&selectMemberIds=&zt=&mobile=
     */
    public String toStatUrl(){
        StringBuffer url = new StringBuffer();
        // Each ternary maps null to an empty value so the key stays present; without it, append
        // would write the literal text null.
        url.append("?memberId=").append((this.memberId!=null ? this.memberId : ""));
        url.append("&businessMemberId=").append((this.businessMemberId != null ? this.businessMemberId : ""));
        url.append("&startDate=").append((this.startDate != null ? this.startDate : ""));
        url.append("&endDate=").append((this.endDate != null ? this.endDate : ""));
        url.append("&customerType=").append((this.customerType != null ? this.customerType : ""));
        url.append("&vehType=").append((this.vehType != null ? this.vehType : ""));
        // The memberZt key is always written, but its value is filled in only when the field
        // equals "25" exactly; any other value, including null, leaves the key with an empty
        // value.
        url.append("&memberZt=");
        // Only the exact string "25" passes. For example, memberZt "25" gives &memberZt=25, while
        // " 25" or "26" give &memberZt= because equals does no trimming.
        if(this.memberZt != null && "25".equals(this.memberZt)){
            url.append(this.memberZt);
        }
        url.append("&cycType=").append((this.cycType != null ? this.cycType : ""));
        // memberIds and selectMemberIds are copied as single strings, so any separators inside
        // them reach the query unchanged.
        url.append("&memberIds=").append((this.memberIds != null ? this.memberIds : ""));
        url.append("&selectMemberIds=").append((this.selectMemberIds != null ? this.selectMemberIds : ""));
        url.append("&zt=").append((this.zt != null ? this.zt : ""));
        url.append("&mobile=").append((this.mobile != null ? this.mobile : ""));
        return url.toString();
    }
}

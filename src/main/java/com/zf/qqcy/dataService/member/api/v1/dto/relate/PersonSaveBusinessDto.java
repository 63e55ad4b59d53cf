/*
 * Request body for tying a person to a business. It carries the person's name and id, the
 * business's account, member number, name, contact number, region and address, a password field
 * and a source tag. Every field is a plain string with no validation here, so empty and null
 * values pass through to whatever consumes the DTO. The source property is spelled dataSource
 * here, unlike dateSource in BusinessSavePersonDto, so the two request bodies use different field
 * names for it.
 */
package com.zf.qqcy.dataService.member.api.v1.dto.relate;

import com.zf.qqcy.dataService.common.dto.BaseDto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "PersonSaveBusinessDtov1",namespace = "http://core.pelnenia.com")
public class PersonSaveBusinessDto extends BaseDto {

    private String realName; //姓名
    private String admin; //书别(个人是否认证为企业（经纪人/员工）)
    private String publicNumber; //企业帐号
    private String memberNo; //经纪公司企业会员编号
    private String mobile; //企业对外服务使用号码
    private String memberName; //企业名称
    private String qy; //区域
    private String xxdz; //详细地址
    /**
     * toString is the only member that handles this field differently from the others.
     */
    private String encryptPassword; //加密后的密码
    private String personId; //人员ID
    private String businessMemberId; //企业会员ID
    private String dataSource;     //数据来源

    public PersonSaveBusinessDto() {
    }
    public String getRealName() {
        return realName;
    }
    public void setRealName(String realName) {
        this.realName = realName;
    }
    public String getAdmin() {
        return admin;
    }
    public void setAdmin(String admin) {
        this.admin = admin;
    }
    public String getPublicNumber() {
        return publicNumber;
    }
    public void setPublicNumber(String publicNumber) {
        this.publicNumber = publicNumber;
    }
    public String getMemberNo() {
        return memberNo;
    }
    public void setMemberNo(String memberNo) {
        this.memberNo = memberNo;
    }
    public String getMobile() {
        return mobile;
    }
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
    public String getMemberName() {
        return memberName;
    }
    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }
    public String getQy() {
        return qy;
    }
    public void setQy(String qy) {
        this.qy = qy;
    }
    public String getXxdz() {
        return xxdz;
    }
    public void setXxdz(String xxdz) {
        this.xxdz = xxdz;
    }
    public String getEncryptPassword() {
        return encryptPassword;
    }
    public void setEncryptPassword(String encryptPassword) {
        this.encryptPassword = encryptPassword;
    }
    public String getPersonId() {
        return personId;
    }
    public void setPersonId(String personId) {
        this.personId = personId;
    }
    public String getBusinessMemberId() {
        return businessMemberId;
    }
    public void setBusinessMemberId(String businessMemberId) {
        this.businessMemberId = businessMemberId;
    }
    public String getDataSource() {
        return dataSource;
    }
    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }
    /**
     * Lists every field in declaration order. encryptPassword is replaced by six asterisks
     * whenever it is non-null, even when it is empty, and shows as 'null' only when it is absent.
     * The output therefore reveals whether a password was supplied but not its value.
     */
    @Override
    public String toString() {
        return "PersonSaveBusinessDto{" +
                "realName='" + realName + '\'' +
                ", admin='" + admin + '\'' +
                ", publicNumber='" + publicNumber + '\'' +
                ", memberNo='" + memberNo + '\'' +
                ", mobile='" + mobile + '\'' +
                ", memberName='" + memberName + '\'' +
                ", qy='" + qy + '\'' +
                ", xxdz='" + xxdz + '\'' +
                // 密码不输出明文，避免写入日志
                ", encryptPassword='" + (encryptPassword == null ? null : "******") + '\'' +
                ", personId='" + personId + '\'' +
                ", businessMemberId='" + businessMemberId + '\'' +
                ", dataSource='" + dataSource + '\'' +
                '}';
    }


}

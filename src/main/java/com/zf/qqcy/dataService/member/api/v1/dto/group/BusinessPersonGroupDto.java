/*
 * Links one person to one business group through a role code and derives a display label from that
 * code. The group and the person are nested DTOs, and both are null after the no-argument
 * constructor.
 */
package com.zf.qqcy.dataService.member.api.v1.dto.group;

import com.zf.qqcy.dataService.common.dto.NoTenantEntityDto;
import com.zf.qqcy.dataService.member.api.v1.dto.PersonDto;

import javax.xml.bind.annotation.XmlRootElement;

import org.apache.commons.lang3.StringUtils;

/**
 * 企业分组中的人员表
 */
@XmlRootElement(name = "BusinessPersonGroupDtov1",namespace = "http://core.pelnenia.com")
public class BusinessPersonGroupDto extends NoTenantEntityDto {

    private BusinessGroupDto businessGroup;

    private PersonDto person;

    private String role;

    private String roleName;

    private String ifAll; //1,公司负责人;其他,团队负责人

    public BusinessPersonGroupDto(){

    }
    /**
     * Builds stub group and person objects that carry only their ids, so a link can be expressed
     * by reference without either full record; the role is stored as given and ifAll stays null.
     */
    public BusinessPersonGroupDto(String groupId,String pId,String role){
        BusinessGroupDto g = new BusinessGroupDto();
        g.setId(groupId);

        PersonDto p = new PersonDto();
        p.setId(pId);

        this.setBusinessGroup(g);
        this.setPerson(p);
        this.setRole(role);
    }

    public BusinessGroupDto getBusinessGroup() {
        return businessGroup;
    }

    public void setBusinessGroup(BusinessGroupDto businessGroup) {
        this.businessGroup = businessGroup;
    }

    public PersonDto getPerson() {
        return person;
    }

    public void setPerson(PersonDto person) {
        this.person = person;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    /**
     * Recomputes roleName from role on every call and overwrites the field. "0" gives 成员, and "1"
     * gives 公司负责人 when ifAll is "1" and 团队负责人 otherwise, for example when ifAll is null. For a
     * blank role or any other code, the value last passed to setRoleName comes back unchanged.
     */
    public String getRoleName() {
        if (StringUtils.isNotBlank(role)) {
            if ("0".equals(role)) {
                roleName = "成员";
            } else if ("1".equals(role)) {
                if (ifAll != null && "1".equals(ifAll)) {
                    roleName = "公司负责人";
                }else{
                    roleName = "团队负责人";
                }
            }
        }
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getIfAll() {
        return ifAll;
    }

    public void setIfAll(String ifAll) {
        this.ifAll = ifAll;
    }

}

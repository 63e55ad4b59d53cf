/*
 * Role record for remote transfer that carries roleName, roleType, roleCode, descriptive text, a
 * sort number, an inited flag and the list of ResourceDto entries held by the role, on top of
 * tenant fields. A role can be built empty or from an id alone. In both cases the resource list
 * starts as a new empty list and inited starts at 0.
 */
package com.zf.qqcy.dataService.sys.ms.remote.dto.organ;

import com.google.common.collect.Lists;
import com.zf.qqcy.dataService.common.dto.TenantEntityDto;
import com.zf.qqcy.dataService.sys.ms.remote.dto.resource.ResourceDto;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Description:角色数据传输对象<br />
 */
@XmlRootElement(name = "RoleDto",namespace = "http://core.pelnenia.com")
public class RoleDto extends TenantEntityDto {

    //角色名称
    private String roleName;

    //角色类型：普通角色 data_item 自定义3f0feb11-1226-4485-9370-41f4cdf78062 系统内置9d90d0cb-5b75-44d8-b820-7d34ca6a02d9
    private String roleType;

    //描述信息
    private String descriptionInfo;

    //备注
    private String remarks;

    // 是否系统初始化数据 1：是 0：否
    private int inited = 0;

    // 角色编号
    private String roleCode;

    //角色拥有的资源列表
    private List<ResourceDto> resource = Lists.newArrayList();

    /**
     * JAXB needs a public no-argument constructor so it can create the object when unmarshalling.
     */
    public RoleDto(){

    }

    /**
     * Sets only the inherited id, so the result acts as a key-only reference to a role. All other
     * fields keep their defaults, with an empty resource list and inited 0.
     */
    public RoleDto(String id){
        super.id = id;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleType() {
        return roleType;
    }

    public void setRoleType(String roleType) {
        this.roleType = roleType;
    }

    public String getDescriptionInfo() {
        return descriptionInfo;
    }

    public void setDescriptionInfo(String descriptionInfo) {
        this.descriptionInfo = descriptionInfo;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * Boxed Long, so sortNum is null until it is set, unlike inited, which starts at 0.
     */
    private Long sortNum;

    /**
     * 获取排序号
     *
     * @return sortNum- 排序号
     */
    public Long getSortNum() {
        return sortNum;
    }

    /**
     * 设置排序号
     *
     * @param sortNum 排序号
     */
    public void setSortNum(Long sortNum) {
        this.sortNum = sortNum;
    }

    /**
     * 获取是否系统初始化数据 1：是 0：否
     *
     * @return inited- 是否系统初始化数据 1：是 0：否
     */
    public int getInited() {
        return inited;
    }

    /**
     * 设置是否系统初始化数据 1：是 0：否
     *
     * @param inited 是否系统初始化数据 1：是 0：否
     */
    public void setInited(int inited) {
        this.inited = inited;
    }

    /**
     * 获取角色编号
     *
     * @return roleCode- 角色编号
     */
    public String getRoleCode() {
        return roleCode;
    }

    /**
     * 设置角色编号
     *
     * @param roleCode 角色编号
     */
    public void setRoleCode(String roleCode) {
        this.roleCode = roleCode;
    }

    public List<ResourceDto> getResource() {
        // Returns the held list itself, so a caller that adds to it changes this DTO.
        return resource;
    }

    public void setResource(List<ResourceDto> resource) {
        // Replaces the list reference outright. Passing null makes getResource return null instead
        // of the empty list created at construction.
        this.resource = resource;
    }
}

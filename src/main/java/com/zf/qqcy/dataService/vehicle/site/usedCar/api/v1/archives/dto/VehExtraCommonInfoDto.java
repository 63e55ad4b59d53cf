/*
 * Bundles fields shared by vehicle archive extras: an amount, a mileage, a type code with its
 * name, a remark, a creation date, an edit flag and the owning archive DTO. Every field is a
 * wrapper or object type, so each one stays null when not set, and JAXB maps each getter and
 * setter pair.
 */
package com.zf.qqcy.dataService.vehicle.site.usedCar.api.v1.archives.dto;

import com.zf.qqcy.dataService.common.dto.NoTenantEntityDto;

import java.util.Date;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "VehExtraCommonInfoDto", namespace = "http://core.pelnenia.com")
public class VehExtraCommonInfoDto extends NoTenantEntityDto {
    private Double amount;
    /**
     * A Boolean rather than a boolean, so callers must tell null apart from false before unboxing.
     */
    private Boolean canEdit;
    private Date createDate;
    private Integer mileage;
    private String remark;
    /**
     * The type code and its name are set separately; nothing here derives one from the other.
     */
    private Integer type;
    private String typeName;
    private VehArchivesDto vehArchives;

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public Boolean getCanEdit() {
        return canEdit;
    }

    public void setCanEdit(Boolean canEdit) {
        this.canEdit = canEdit;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public Integer getMileage() {
        return mileage;
    }

    public void setMileage(Integer mileage) {
        this.mileage = mileage;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public VehArchivesDto getVehArchives() {
        return vehArchives;
    }

    public void setVehArchives(VehArchivesDto vehArchives) {
        this.vehArchives = vehArchives;
    }
}

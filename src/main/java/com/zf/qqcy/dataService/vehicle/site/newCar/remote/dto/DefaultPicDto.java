package com.zf.qqcy.dataService.vehicle.site.newCar.remote.dto;

import com.zf.qqcy.dataService.common.dto.NoTenantEntityDto;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Serialized by JAXB as element DefaultPicDto in the core.pelnenia.com namespace. subBrand is a plain
 * string here, whereas NewIntegralDto carries it as a VehicleSycTypeDto.
 */
@XmlRootElement(name = "DefaultPicDto", namespace = "http://core.pelnenia.com")
public class DefaultPicDto extends NoTenantEntityDto {
    /**
     * 子品牌
     */
    private String subBrand;
    /**
     * 对应图片
     */
    private List<String> fileId;
    /**
     * 默认图
     */
    private String mainPicture;

    public String getSubBrand() {
        return subBrand;
    }

    public void setSubBrand(String subBrand) {
        this.subBrand = subBrand;
    }

    public List<String> getFileId() {
        return fileId;
    }

    public void setFileId(List<String> fileId) {
        this.fileId = fileId;
    }

    public String getMainPicture() {
        return mainPicture;
    }

    public void setMainPicture(String mainPicture) {
        this.mainPicture = mainPicture;
    }
}

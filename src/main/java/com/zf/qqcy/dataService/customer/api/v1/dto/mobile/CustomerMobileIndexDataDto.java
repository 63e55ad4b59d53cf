/*
 * Describes one entry of the mobile index: a vehType code with its display name, an image URL, an
 * Integer remind value, a cycType string and a hasInventory flag. CustomerMobileIndexDto holds a
 * list of these entries as its rights.
 */
package com.zf.qqcy.dataService.customer.api.v1.dto.mobile;

import com.zf.qqcy.dataService.common.dto.BaseDto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "CustomerMobileIndexDataDtov1", namespace = "http://core.pelnenia.com")
public class CustomerMobileIndexDataDto extends BaseDto{


    private String vehType;


    private String vehTypeName;


    private String imgUrl;


    /**
     * remind is a boxed Integer with no default, so it is null until set, and unboxing it directly
     * into an int would throw.
     */
    private Integer remind;


    private String cycType;


    /**
     * hasInventory defaults to false rather than null, though setHasInventory can still store
     * null.
     */
    private Boolean hasInventory = false;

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

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public Integer getRemind() {
        return remind;
    }

    public void setRemind(Integer remind) {
        this.remind = remind;
    }

    public String getCycType() {
        return cycType;
    }

    public void setCycType(String cycType) {
        this.cycType = cycType;
    }

    public Boolean getHasInventory() {
        return hasInventory;
    }

    public void setHasInventory(Boolean hasInventory) {
        this.hasInventory = hasInventory;
    }
}

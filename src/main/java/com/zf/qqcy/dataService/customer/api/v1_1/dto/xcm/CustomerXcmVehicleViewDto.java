/*
 * Extends the v1 vehicle view with ten more properties and a v1.1 root element name. Every
 * accessor is a plain get/set or is/set pair, so the two booleans appear as JavaBean properties
 * named added and increment.
 */
package com.zf.qqcy.dataService.customer.api.v1_1.dto.xcm;

import java.util.LinkedHashMap;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "CustomerXcmVehicleViewDtov1.1", namespace = "http://core.pelnenia.com")
public class CustomerXcmVehicleViewDto extends com.zf.qqcy.dataService.customer.api.v1.dto.xcm.CustomerXcmVehicleViewDto {
    /**
     * Stored by reference, so changes the caller later makes to the list are visible here.
     */
    private List<String> addList;
    private boolean added;
    private String brandName;
    private String brandType;
    private String bz;
    private String id;
    /**
     * increment and incrementString are independent fields, and nothing here keeps the text in
     * step with the flag. Both booleans default to false when never set.
     */
    private boolean increment;
    private String incrementString;
    /**
     * Typed as LinkedHashMap, so entries come back in insertion order: putting b and then a
     * iterates b, then a. Callers must pass that concrete type, not any Map.
     */
    private LinkedHashMap<String, String> params;
    private String storageLocation;

    public List<String> getAddList() {
        return addList;
    }

    public void setAddList(List<String> addList) {
        this.addList = addList;
    }

    public boolean isAdded() {
        return added;
    }

    public void setAdded(boolean added) {
        this.added = added;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandType() {
        return brandType;
    }

    public void setBrandType(String brandType) {
        this.brandType = brandType;
    }

    public String getBz() {
        return bz;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isIncrement() {
        return increment;
    }

    public void setIncrement(boolean increment) {
        this.increment = increment;
    }

    public String getIncrementString() {
        return incrementString;
    }

    public void setIncrementString(String incrementString) {
        this.incrementString = incrementString;
    }

    public LinkedHashMap<String, String> getParams() {
        return params;
    }

    public void setParams(LinkedHashMap<String, String> params) {
        this.params = params;
    }

    public String getStorageLocation() {
        return storageLocation;
    }

    public void setStorageLocation(String storageLocation) {
        this.storageLocation = storageLocation;
    }
}

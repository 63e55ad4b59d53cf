/*
 * Transfer object pairing a chassis number string with a reserved flag, marked as an XML root
 * element for JAXB.
 */
package com.zf.qqcy.dataService.customer.api.v1.dto.xcm;

import com.zf.qqcy.dataService.common.dto.BaseDto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "CustomerXcmVehicleViewDtov1", namespace = "http://core.pelnenia.com")
public class CustomerXcmVehicleViewDto extends BaseDto {

    /** 车架号 */
    private String chassisNumber;
    /** 是否已预订 */
    private boolean reserved = false;

    public String getChassisNumber() {
        return chassisNumber;
    }

    public void setChassisNumber(String chassisNumber) {
        this.chassisNumber = chassisNumber;
    }

    /**
     * Reports false unless setReserved(true) was called, because the field starts at false.
     */
    public boolean isReserved() {
        return reserved;
    }

    public void setReserved(boolean reserved) {
        this.reserved = reserved;
    }
}

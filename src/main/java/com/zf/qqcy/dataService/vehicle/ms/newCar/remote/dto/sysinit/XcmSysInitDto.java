/*
 * Plain JAXB-bound bean that adds the text field mkmc and the integer zt to whatever
 * TenantEntityDto carries, with direct getters and setters.
 */
package com.zf.qqcy.dataService.vehicle.ms.newCar.remote.dto.sysinit;

import com.zf.qqcy.dataService.common.dto.TenantEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "XcmSysInitDto", namespace = "http://core.pelnenia.com")
public class XcmSysInitDto extends TenantEntityDto {

    private String mkmc;//名称
    /**
     * Being a primitive int, an unset zt reads as 0 and cannot be told apart from an explicit 0.
     */
    private int zt;//状态

    public String getMkmc() {
        return mkmc;
    }

    public void setMkmc(String mkmc) {
        this.mkmc = mkmc;
    }

    public int getZt() {
        return zt;
    }

    public void setZt(int zt) {
        this.zt = zt;
    }
}

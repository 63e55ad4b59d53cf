/*
 * Carries a string mkmc and an int zt as a JAXB root element on top of TenantEntityDto; zt is a
 * primitive, so a value that was never set reads back as 0.
 */
package com.zf.qqcy.dataService.vehicle.ms.usedCar.remote.dto.sysinit;

import com.zf.qqcy.dataService.common.dto.TenantEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name="SysInitStateDto", namespace = "http://core.pelnenia.com")
public class SysInitStateDto extends TenantEntityDto {
    private String mkmc;
    private int zt;

    public String getMkmc() { return mkmc; }

    public void setMkmc(String mkmc) { this.mkmc = mkmc; }

    public int getZt() { return zt; }

    public void setZt(int zt) { this.zt = zt; }
}

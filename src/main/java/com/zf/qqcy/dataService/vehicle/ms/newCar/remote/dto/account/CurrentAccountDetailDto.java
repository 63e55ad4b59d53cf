/*
 * Holds one line of a current-account record: a pz string and a je amount on top of the inherited
 * tenant fields. CurrentAccountDto keeps a list of these in detailList, and JAXB maps the class to
 * the root element and namespace named in the annotation.
 */
package com.zf.qqcy.dataService.vehicle.ms.newCar.remote.dto.account;

import com.zf.qqcy.dataService.common.dto.TenantEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 应付金额详情
 * @ClassName CurrentAccountDetailDto
 */
@XmlRootElement(name = "CurrentAccountDetailDto",namespace = "http://core.pelnenia.com")
public class CurrentAccountDetailDto extends TenantEntityDto {
    /**
     * 凭证号
     */
    private String pz;

    /**
     * 金额
     */
    private Double je;

    public String getPz() {
        return pz;
    }

    public void setPz(String pz) {
        this.pz = pz;
    }

    /**
     * je is a boxed Double, so an unset amount reads null rather than 0.
     */
    public Double getJe() {
        return je;
    }

    public void setJe(Double je) {
        this.je = je;
    }
}

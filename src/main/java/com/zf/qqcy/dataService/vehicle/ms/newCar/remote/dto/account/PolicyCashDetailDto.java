/*
 * Holds one line of a PolicyCashDto: a pz string and three Double amounts, ykje, skje and je, over
 * the inherited tenant fields. JAXB maps it to the root element named in the annotation, and
 * PolicyCashDto gathers these lines in its detailList.
 */
package com.zf.qqcy.dataService.vehicle.ms.newCar.remote.dto.account;

import com.zf.qqcy.dataService.common.dto.TenantEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 上牌应收金额详情
 * @ClassName PolicyCashDetailDto
 */
@XmlRootElement(name = "PolicyCashDetailDto",namespace = "http://core.pelnenia.com")
public class PolicyCashDetailDto extends TenantEntityDto {

    /**
     * 凭证号
     */
    private String pz;

    /**
     * 应收金额
     */
    private Double ykje;

    /**
     * 收款金额
     */
    private Double skje;

    /**
     * 收 支 金额
     */
    private Double je;

    /**
     * The three amounts are stored independently. No method computes je from ykje and skje, and
     * each stays null until a setter or the deserializer fills it.
     */
    public Double getJe() {
        return je;
    }

    public void setJe(Double je) {
        this.je = je;
    }

    public String getPz() {
        return pz;
    }

    public void setPz(String pz) {
        this.pz = pz;
    }

    public Double getYkje() {
        return ykje;
    }

    public void setYkje(Double ykje) {
        this.ykje = ykje;
    }

    public Double getSkje() {
        return skje;
    }

    public void setSkje(Double skje) {
        this.skje = skje;
    }
}

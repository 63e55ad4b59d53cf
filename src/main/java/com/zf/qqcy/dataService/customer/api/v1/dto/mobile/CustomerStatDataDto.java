/*
 * Groups a name with two CustomerStatEachDataDto objects, one in buyData and one in sellData, so
 * both travel together under that name. The nested objects are marshalled as child elements.
 */
package com.zf.qqcy.dataService.customer.api.v1.dto.mobile;

import com.zf.qqcy.dataService.common.dto.BaseDto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "CustomerStatDataDtov1", namespace = "http://core.pelnenia.com")
public class CustomerStatDataDto extends BaseDto {
    /**
     * Both nested objects are held by reference. If buyData or sellData is null, JAXB leaves that
     * element out.
     */
    private CustomerStatEachDataDto buyData;
    private String name;
    private CustomerStatEachDataDto sellData;

    public CustomerStatEachDataDto getBuyData() {
        return buyData;
    }

    public void setBuyData(CustomerStatEachDataDto buyData) {
        this.buyData = buyData;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public CustomerStatEachDataDto getSellData() {
        return sellData;
    }

    public void setSellData(CustomerStatEachDataDto sellData) {
        this.sellData = sellData;
    }
}

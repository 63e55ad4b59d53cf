/*
 * Describes one other expense of a vehicle: an item text and a date, with amount, mileage and the
 * rest held in a nested VehExtraCommonInfoDto. The nested object is stored by reference and may be
 * null, in which case JAXB writes no element for it.
 */
package com.zf.qqcy.dataService.vehicle.site.usedCar.api.v1.archives.dto;

import com.zf.qqcy.dataService.common.dto.NoTenantEntityDto;

import java.util.Date;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "VehOtherExpensesDto", namespace = "http://core.pelnenia.com")
public class VehOtherExpensesDto extends NoTenantEntityDto {
    private VehExtraCommonInfoDto commonInfo;
    private Date expenseDate;
    private String item;

    public VehExtraCommonInfoDto getCommonInfo() {
        return commonInfo;
    }

    public void setCommonInfo(VehExtraCommonInfoDto commonInfo) {
        this.commonInfo = commonInfo;
    }

    public Date getExpenseDate() {
        return expenseDate;
    }

    public void setExpenseDate(Date expenseDate) {
        this.expenseDate = expenseDate;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }
}

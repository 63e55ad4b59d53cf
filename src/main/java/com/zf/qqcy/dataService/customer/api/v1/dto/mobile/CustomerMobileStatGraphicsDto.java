/*
 * Pairs two chart series, statGraphics and failGraphics, each a list of CustomerGraphicsDataDto.
 * CustomerMobileStatDto keeps one of these for the buy side and one for the sell side.
 */
package com.zf.qqcy.dataService.customer.api.v1.dto.mobile;

import com.zf.qqcy.dataService.common.dto.BaseDto;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "CustomerMobileStatGraphicsDtov1", namespace = "http://core.pelnenia.com")
public class CustomerMobileStatGraphicsDto  extends BaseDto{

    /**
     * Both lists start as null, and the setters keep the caller's list reference as it is.
     */
    private List<CustomerGraphicsDataDto> statGraphics;

    private List<CustomerGraphicsDataDto> failGraphics;

    public List<CustomerGraphicsDataDto> getStatGraphics() {
        return statGraphics;
    }

    public void setStatGraphics(List<CustomerGraphicsDataDto> statGraphics) {
        this.statGraphics = statGraphics;
    }

    public List<CustomerGraphicsDataDto> getFailGraphics() {
        return failGraphics;
    }

    public void setFailGraphics(List<CustomerGraphicsDataDto> failGraphics) {
        this.failGraphics = failGraphics;
    }
}

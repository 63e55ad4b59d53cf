/*
 * Holds one set of statistics figures: totalCustomer, totalHf, hfRate, victoryRate, failRate and
 * giveupRate as strings, plus columnUrl and splineUrl. It has the same figures as
 * CustomerMobileStatAnalysisDto but no title, and here the fail rate field is spelled failRate,
 * matching its accessors.
 */
package com.zf.qqcy.dataService.customer.api.v1.dto.mobile;

import com.zf.qqcy.dataService.common.dto.BaseDto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "CustomerStatEachDataDtov1", namespace = "http://core.pelnenia.com")
public class CustomerStatEachDataDto  extends BaseDto {


    /**
     * The six figures start as "-", so statistics that were never set print as a dash; a setter
     * given null replaces the dash with null.
     */
    private String totalCustomer = "-";


    private String totalHf = "-";

    private String hfRate = "-";

    private String victoryRate ="-";

    private String failRate = "-";

    private String giveupRate = "-";

    /**
     * columnUrl and splineUrl start as null and are plain strings; nothing here builds or checks
     * them.
     */
    private String columnUrl;

    private String splineUrl;


    public String getTotalCustomer() {
        return totalCustomer;
    }

    public void setTotalCustomer(String totalCustomer) {
        this.totalCustomer = totalCustomer;
    }

    public String getTotalHf() {
        return totalHf;
    }

    public void setTotalHf(String totalHf) {
        this.totalHf = totalHf;
    }

    public String getColumnUrl() {
        return columnUrl;
    }

    public void setColumnUrl(String columnUrl) {
        this.columnUrl = columnUrl;
    }

    public String getSplineUrl() {
        return splineUrl;
    }

    public void setSplineUrl(String splineUrl) {
        this.splineUrl = splineUrl;
    }

    public String getHfRate() {
        return hfRate;
    }

    public void setHfRate(String hfRate) {
        this.hfRate = hfRate;
    }

    public String getVictoryRate() {
        return victoryRate;
    }

    public void setVictoryRate(String victoryRate) {
        this.victoryRate = victoryRate;
    }

    public String getFailRate() {
        return failRate;
    }

    public void setFailRate(String failRate) {
        this.failRate = failRate;
    }

    public String getGiveupRate() {
        return giveupRate;
    }

    public void setGiveupRate(String giveupRate) {
        this.giveupRate = giveupRate;
    }
}

/*
 * Holds one statistics summary block for the mobile view: a title, totalCustomer, totalHf and four
 * rate strings (hfRate, victoryRate, FailRate and giveupRate), plus columnUrl and splineUrl.
 * CustomerMobileStatDto keeps one instance of it as buyStat and another as sellStat.
 */
package com.zf.qqcy.dataService.customer.api.v1.dto.mobile;

import com.zf.qqcy.dataService.common.dto.BaseDto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "CustomerMobileStatAnalysisDtov1", namespace = "http://identity.pelnenia.com")
public class CustomerMobileStatAnalysisDto extends BaseDto {


    private String title;

    /**
     * The count and rate fields all start as "-", so a block whose figures were never filled in
     * shows a dash instead of null; title, columnUrl and splineUrl start as null.
     */
    private String totalCustomer ="-";

    private String totalHf = "-";

    private String hfRate = "-";

    private String victoryRate ="-";

    /**
     * The field is spelled FailRate, but its accessors are getFailRate and setFailRate, and the
     * setter assigns it without this. because the parameter name differs in case.
     */
    private String FailRate = "-";

    private String giveupRate = "-";


    private String columnUrl;


    private String splineUrl;


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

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
        return FailRate;
    }

    public void setFailRate(String failRate) {
        FailRate = failRate;
    }

    public String getGiveupRate() {
        return giveupRate;
    }

    public void setGiveupRate(String giveupRate) {
        this.giveupRate = giveupRate;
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
}

/*
 * Carries a vehicle listing as a JAXB root element and turns three stored values into display text
 * on demand. Plain getter/setter pairs hold the raw listing fields. getMainpicThumbnail,
 * getXcgcsjShow and getPbrqShow read mainpic, xcgcsj and pbrq and rebuild their strings on every
 * call. Nothing is cached, so the two Show results follow the current clock, and the setters can
 * be called in any order.
 */
package com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto;

import com.zf.qqcy.dataService.common.dto.NoTenantEntityDto;
import com.zf.qqcy.dataService.common.dto.adapter.DateAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlRootElement(name = "VehiclepubMobileDto", namespace = "http://core.pelnenia.com")
public class VehiclepubMobileDto extends NoTenantEntityDto {

    private String vin; // 车架号

    private String qy; // 区域

    // 车辆标题
    private String cxfullname;

    // 车源主图
    private String mainpic;

    // 车源价格
    private Double csje;

    //行驶里程
    private Integer xslc;

    //车龄起算日期
    private Date xcgcsj;

    //车辆状态
    private int clzt;

    private String childid;

    /**
     * getPbrqShow counts elapsed days from this date, and its getter routes the value through
     * DateAdapter for XML.
     */
    private Date pbrq;

    private String vehicletype;// 车源类型

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getQy() {
        return qy;
    }

    public void setQy(String qy) {
        this.qy = qy;
    }

    public String getCxfullname() {
        return cxfullname;
    }

    public void setCxfullname(String cxfullname) {
        this.cxfullname = cxfullname;
    }

    public String getMainpic() {
        return mainpic;
    }

    public void setMainpic(String mainpic) {
        this.mainpic = mainpic;
    }

    public Double getCsje() {
        return csje;
    }

    public void setCsje(Double csje) {
        this.csje = csje;
    }

    public Date getXcgcsj() {
        return xcgcsj;
    }

    public void setXcgcsj(Date xcgcsj) {
        this.xcgcsj = xcgcsj;
    }

    public Integer getXslc() {
        return xslc;
    }

    public void setXslc(Integer xslc) {
        this.xslc = xslc;
    }

    /**
     * This is a primitive int, so an unset status reads as 0, whereas the boxed xslc and csje read
     * as null.
     */
    public int getClzt() {
        return clzt;
    }

    public void setClzt(int clzt) {
        this.clzt = clzt;
    }

    public String getChildid() {
        return childid;
    }

    public void setChildid(String childid) {
        this.childid = childid;
    }

    @XmlJavaTypeAdapter(DateAdapter.class)
    public Date getPbrq() {
        return pbrq;
    }

    public void setPbrq(Date pbrq) {
        this.pbrq = pbrq;
    }

    public String getVehicletype() {
        return vehicletype;
    }

    public void setVehicletype(String vehicletype) {
        this.vehicletype = vehicletype;
    }

    /**
     * A null or empty mainpic gives null. Otherwise the text before the last '.' gets 't.jpg'
     * appended, so 'img/a1.png' becomes 'img/a1t.jpg'. A value with no '.' makes lastIndexOf
     * return -1, and substring then throws StringIndexOutOfBoundsException.
     */
    public String getMainpicThumbnail() {
        String result = null;
        if (mainpic != null && !"".equals(mainpic)) {
            int lastSplit = mainpic.lastIndexOf(".");
            String beg = mainpic.substring(0, lastSplit);//截取扩展名前的部分
            result = beg + "t.jpg";
        }
        return result;
    }

    public String getXcgcsjShow() {
        String result = "--";
        if (xcgcsj != null) {
            Date old = xcgcsj;
            Date now = new Date();
            // Whole days elapsed, truncated by integer division. The branches below use fixed
            // 365-day years and 30-day months, not calendar arithmetic.
            long days = (now.getTime() - old.getTime()) / (24 * 60 * 60 * 1000);

            // Example: 400 days is 1 year with 35 days left over, and 35 / 30 = 1, giving '1年1个月'.
            // 730 days leaves a remainder of 0, giving just '2年'.
            if (days >= 365) {
                long years = days / 365;
                long months = days % 365 / 30;
                if (months == 0) {
                    result = years + "年";
                } else {
                    result = years + "年" + months + "个月";
                }
            } else if (days >= 30 && days < 365) {
                // Example: 95 days gives 95 / 30 = 3 months.
                long months = days / 30;
                result = months + "个月";
            } else {
                // Anything under 30 days lands here, including a future xcgcsj that gives a
                // negative count.
                result = "1个月";
            }

        }
        return result;
    }

    public String getPbrqShow() {
        String result = "--";
        if (pbrq != null) {
            Date now = new Date();
            // Elapsed time is counted in 24-hour blocks from now, not calendar days, so a date 23
            // hours old still counts as 0 and reads 今天.
            long days = (now.getTime() - pbrq.getTime()) / (24 * 60 * 60 * 1000);
            int daysInt = (int) days;

            if (daysInt == 0) {
                result = "今天";
            } else if (daysInt > 0 && daysInt < 8) {
                result = days + "天前";
            } else if (daysInt >= 8 && daysInt < 14) {
                result = "一周前";

            } else {
                // Fourteen or more days, or a pbrq more than a day in the future (a negative
                // count), shows the date itself as yyyy-MM-dd in the JVM's default time zone.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String fbrqStr = sdf.format(this.pbrq);
                result = fbrqStr;
            }
        }
        return result;
    }

}

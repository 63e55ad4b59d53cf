/*
 * Describes one customer source type for display, with a name, an image reference and a composite
 * key that is rebuilt on every read from vehType and cycType.
 */
package com.zf.qqcy.dataService.customer.api.v1.dto.right;

import com.zf.qqcy.dataService.common.dto.BaseDto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "CustomerTypeDtov1", namespace = "http://core.pelnenia.com")
public class CustomerTypeDto extends BaseDto {

    private String cycType;     //住宅类型
    private String vehType;     //车型类型
    private String name;        //客源名称
    private String imgUrl;      //图片标识
    private String stringKey;
    /**
     * Numeric key, kept apart from stringKey and never derived from the type fields.
     */
    private Integer key;
    public Integer getKey() {
        return key;
    }
    public void setKey(Integer key) {
        this.key = key;
    }
    /**
     * A value set here lasts only until the next getStringKey call, which overwrites it.
     */
    public void setStringKey(String stringKey) {
        this.stringKey = stringKey;
    }
    public String getStringKey() {
        // Reads the field rather than getCycType, so a null or empty cycType both give just
        // vehType; for example, A and B give A_B, while with cycType set a null vehType becomes
        // the text null.
        if (this.cycType != null && !"".equals(this.cycType)) {
            this.stringKey = vehType + "_" + cycType;
        } else {
            this.stringKey = vehType;
        }
        return this.stringKey;
    }
    public String getVehType() {
        return vehType;
    }
    public void setVehType(String vehType) {
        this.vehType = vehType;
    }
    public String getCycType() {
        // Stores an empty string in place of null, so every later read sees empty rather than
        // null.
        if (cycType == null) {
            cycType = "";
        }
        return cycType;
    }
    public void setCycType(String cycType) {
        this.cycType = cycType;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getImgUrl() {
        return imgUrl;
    }
    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

}

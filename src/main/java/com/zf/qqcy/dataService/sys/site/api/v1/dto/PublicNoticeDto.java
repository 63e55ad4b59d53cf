/*
 * Holds a public notice as two short-named strings, a main picture string and a new-notice flag,
 * mapped by JAXB through getters and setters; the remote PublicNoticeDto extends it under a root
 * name without the v1 suffix.
 */
package com.zf.qqcy.dataService.sys.site.api.v1.dto;

import com.zf.qqcy.dataService.common.dto.NoTenantEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "PublicNoticeDtov1", namespace = "http://core.pelnenia.com")
public class PublicNoticeDto extends NoTenantEntityDto {
    private String bt;
    private String mainPic;
    /**
     * Primitive, so it is false unless set.
     */
    private boolean newNotice;
    private String zw;

    public String getBt() {
        return bt;
    }

    public void setBt(String bt) {
        this.bt = bt;
    }

    public String getMainPic() {
        return mainPic;
    }

    public void setMainPic(String mainPic) {
        this.mainPic = mainPic;
    }

    public boolean isNewNotice() {
        return newNotice;
    }

    public void setNewNotice(boolean newNotice) {
        this.newNotice = newNotice;
    }

    public String getZw() {
        return zw;
    }

    public void setZw(String zw) {
        this.zw = zw;
    }
}

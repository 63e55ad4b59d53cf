/*
 * Cron execution-log entry returned in pages by findCronByFilter, adding one string field, rw, to
 * NoTenantEntityDto and bound to XML under the declared root element.
 */
package com.zf.qqcy.dataService.sys.site.remote.dto;

import com.zf.qqcy.dataService.common.dto.NoTenantEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "CronLogDto", namespace = "http://core.pelnenia.com")
public class CronLogDto extends NoTenantEntityDto {

    private String rw;

    /**
     * JAXB uses this no-argument constructor when unmarshalling.
     */
    public CronLogDto() {
    }

    public CronLogDto(String rw) {
        this.rw = rw;
    }

    public String getRw() {
        return rw;
    }

    public void setRw(String rw) {
        this.rw = rw;
    }

}

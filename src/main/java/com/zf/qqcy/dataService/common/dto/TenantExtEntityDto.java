/*
 * Adds one extra string, systemUniqueSign, to the tenant DTO and keeps it exactly as given.
 */
package com.zf.qqcy.dataService.common.dto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name="TenantExtEntityDto", namespace = "http://core.pelnenia.com")
public class TenantExtEntityDto extends TenantEntityDto
{

    /**
     * No check is made here, so null and blank values pass straight through.
     */
    private String systemUniqueSign;

    public String getSystemUniqueSign()
    {
        return systemUniqueSign;
    }

    public void setSystemUniqueSign(String systemUniqueSign)
    {
        this.systemUniqueSign = systemUniqueSign;
    }
}

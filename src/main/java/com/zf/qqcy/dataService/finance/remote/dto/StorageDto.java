/*
 * Holds a storage entry's kfmc and bz strings as a JAXB root element extending TenantEntityDto,
 * with plain accessors only and nothing derived.
 */
package com.zf.qqcy.dataService.finance.remote.dto;

import com.zf.qqcy.dataService.common.dto.TenantEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "StorageDto", namespace = "http://identity.pelnenia.com")
public class StorageDto extends TenantEntityDto
{
    
    private String kfmc;
    
    private String bz;

    public String getKfmc()
    {
        return kfmc;
    }

    public void setKfmc(String kfmc)
    {
        this.kfmc = kfmc;
    }

    public String getBz()
    {
        return bz;
    }

    public void setBz(String bz)
    {
        this.bz = bz;
    }
    
}

/*
 * Organization record for remote transfer that adds only a bz string to the tree fields inherited
 * from TreeEntityDto, and is bound to XML under the shared namespace.
 */
package com.zf.qqcy.dataService.sys.ms.remote.dto.organ;

import com.zf.qqcy.dataService.common.dto.TreeEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Description:机构数据传输对象<br />
 */
@XmlRootElement(name = "OrganizationDto",namespace = "http://core.pelnenia.com")
public class OrganizationDto extends TreeEntityDto {
    // 备注
    private String bz;

    /**
     * 获取备注
     *
     * @return bz- 备注
     */
    public String getBz() {
        return bz;
    }

    /**
     * 设置备注
     *
     * @param bz 备注
     */
    public void setBz(String bz) {
        this.bz = bz;
    }
}

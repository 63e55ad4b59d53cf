/*
 * Carries one node of a type tree as a JSON or XML payload. Each node can also hold its own child
 * nodes.
 */
package com.zf.qqcy.dataService.vehicle.site.usedCar.api.v1.dto;

import com.zf.qqcy.dataService.common.dto.TreeEntityDto;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "VehicleSycTypeDto", namespace = "http://core.pelnenia.com")
public class VehicleSycTypeDto extends TreeEntityDto {

	private String bh;

    private String dlbm;

    /**
     * Child nodes of the same type, so a whole subtree can travel in one object. It stays null
     * until setChilds is called, so callers must check it before iterating.
     */
    private List<VehicleSycTypeDto> childs;

    public String getBh() {
        return bh;
    }

    public void setBh(String bh) {
        this.bh = bh;
    }

    public String getDlbm() {
        return dlbm;
    }

    public void setDlbm(String dlbm) {
        this.dlbm = dlbm;
    }

    public List<VehicleSycTypeDto> getChilds() {
        return childs;
    }

    public void setChilds(List<VehicleSycTypeDto> childs) {
        this.childs = childs;
    }
}

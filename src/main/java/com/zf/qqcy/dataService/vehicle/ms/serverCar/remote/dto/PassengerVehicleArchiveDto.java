/*
 * Wraps a passenger vehicle's archive: apart from the inherited tenant fields it holds only a
 * reference to the shared VehicleArchiveDto, which stays null until set and is returned and
 * replaced as is.
 */
package com.zf.qqcy.dataService.vehicle.ms.serverCar.remote.dto;

import com.zf.qqcy.dataService.common.dto.TenantEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

/** 客运车档案
 */
@XmlRootElement(name = "PassengerVehicleArchiveDto", namespace = "http://ns.service.example")
public class PassengerVehicleArchiveDto extends TenantEntityDto {

    private VehicleArchiveDto vehicleArchive;

    public VehicleArchiveDto getVehicleArchive() {
        return vehicleArchive;
    }

    public void setVehicleArchive(VehicleArchiveDto vehicleArchive) {
        this.vehicleArchive = vehicleArchive;
    }
}

/*
 * Pairs one member with one VehicleSycType for XML transfer, extending TenantEntityDto.
 */
package com.zf.qqcy.qqcym.remote.dto.member;

import com.zf.qqcy.qqcym.entity.member.Member;
import com.zf.qqcy.qqcym.entity.vehicle.VehicleSycType;
import com.zf.qqcy.qqcym.remote.dto.TenantEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

/**
 *用户车辆同保类型
 */
@XmlRootElement(name = "MemberVehicleSycTypeDto", namespace = "http://qqcy.zf.com")
public class MemberVehicleSycTypeDto extends TenantEntityDto {
	
	/**
	 * Both fields hold entity types, Member and VehicleSycType, rather than DTOs such as
	 * MemberDto, so this object carries whatever those entities hold; the setters store any value,
	 * null included.
	 */
	private Member member;//用户
	private VehicleSycType  vehicleSycType;//车辆同保类型

    public Member getMember() {
        return member;
    }

    public void setMember(Member member) {
        this.member = member;
    }
    
    public VehicleSycType getVehicleSycType() {
        return vehicleSycType;
    }

    public void setVehicleSycType(VehicleSycType vehicleSycType) {
        this.vehicleSycType = vehicleSycType;
    }



}

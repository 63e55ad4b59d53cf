package com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto;

import com.zf.qqcy.dataService.common.dto.NoTenantEntityDto;
import com.zf.qqcy.dataService.member.remote.dto.MemberDto;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 
 * 车辆收藏
 * 
 */
@XmlRootElement(name = "VehiclepubFavoriteDto", namespace = "http://core.pelnenia.com")
public class VehiclepubFavoriteDto extends NoTenantEntityDto {

    // 车辆
    private VehiclepubDto     vehiclepub;

    // 会员
    private MemberDto         member;

	/**
	 * @return the vehiclepub
	 */
	public VehiclepubDto getVehiclepub() {
		// Holds the vehicle and member as nested DTOs, not ids. Nothing initializes them, so
		// either may be null.
		return vehiclepub;
	}

	/**
	 * @param vehiclepub the vehiclepub to set
	 */
	public void setVehiclepub(VehiclepubDto vehiclepub) {
		this.vehiclepub = vehiclepub;
	}

	/**
	 * @return the member
	 */
	public MemberDto getMember() {
		return member;
	}

	/**
	 * @param member the member to set
	 */
	public void setMember(MemberDto member) {
		this.member = member;
	}

}

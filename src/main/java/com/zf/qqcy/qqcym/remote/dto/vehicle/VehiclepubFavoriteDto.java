/*
 * Pairs one MemberDto with one VehiclepubDto as a JAXB root element, with an id from IdEntityDto;
 * both references stay null until their setters are called, and nothing checks them.
 */
package com.zf.qqcy.qqcym.remote.dto.vehicle;

import com.zf.qqcy.qqcym.remote.dto.IdEntityDto;
import com.zf.qqcy.qqcym.remote.dto.member.MemberDto;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 描述：收藏相关
 * 
 */


@XmlRootElement(namespace = "http://qqcy.zf.com", name = "VehiclepubFavoriteDto")
public class VehiclepubFavoriteDto extends IdEntityDto {

	private MemberDto member;
	private VehiclepubDto vehiclepub;
	
	public VehiclepubDto getVehiclepub() {
		return vehiclepub;
	}
	public void setVehiclepub(VehiclepubDto vehiclepub) {
		this.vehiclepub = vehiclepub;
	}
	public MemberDto getMember() {
		return member;
	}
	public void setMember(MemberDto member) {
		this.member = member;
	}
	
	
}

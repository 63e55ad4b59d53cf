/*
 * Holds one String, a String array and a linked VehiclepubDto, and builds a relative share path
 * from the linked record's id.
 */
package com.zf.qqcy.qqcym.remote.dto.vehicle;

import com.zf.qqcy.qqcym.remote.dto.IdEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 车源状态
 */
@XmlRootElement(name = "VehiclepubCycDto", namespace = "http://qqcy.zf.com")
public class VehiclepubCycDto extends IdEntityDto {

	private String pl;// 排量

	/**
	 * The array is stored and returned by reference, so a caller's edits change this object.
	 */
	private String[] vehiclepz;
	
	private VehiclepubDto vehiclepub;

	public String getPl() {
		return pl;
	}

	public void setPl(String pl) {
		this.pl = pl;
	}

	public String[] getVehiclepz() {
		return vehiclepz;
	}

	public void setVehiclepz(String[] vehiclepz) {
		this.vehiclepz = vehiclepz;
	}

	public VehiclepubDto getVehiclepub() {
		return vehiclepub;
	}

	public void setVehiclepub(VehiclepubDto vehiclepub) {
		this.vehiclepub = vehiclepub;
	}
	
	/**
	 * Without a linked record it returns "" rather than null. With a linked id of "42" it returns
	 * "qqcyw/wap/detail/vehicle/42", which is relative, with no leading slash.
	 */
	public String getShareUrl(){
		if(vehiclepub != null){
			return "qqcyw/wap/detail/vehicle/" + vehiclepub.getId();
		}
		return "";
	}

}

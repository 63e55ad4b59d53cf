/*
 * Carries one vehicle archive record as a serializable bean, mixing plain strings with a nested
 * member, a brand object and four lists of strings. Fields default to null or zero except rzzt,
 * which every new instance takes from a key in a shared constants enum. Most accessors just read
 * or write their field; getPurchaseDate and getRegisterDate instead turn a null into an empty
 * string and keep it. Most fields have package-level access, so other classes in the same package
 * can read and write them without the accessors.
 */
package com.taltalia.model;

import com.zf.qqcy.dataService.common.constants.Constants;

import java.io.Serializable;
import java.util.List;

public class VehArchivesDto  implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Not transient, so serializing a DTO whose member or commercialBrand is set needs those
	 * objects to be Serializable too, or ObjectOutputStream throws NotSerializableException.
	 */
	Member member;
	String id;
	String cphm;//车牌号码
	String rq;
	String vehicletype;
	String pinpai;
	String chexi;
	String rzztmc;
	String optime;
	String dph; //电瓶号
	String fdjh;//发动机号
	String cx;
	VehicleBrand commercialBrand;//品牌车系

	/**
	 * Returns the constant 1; changing serialVersionUID makes streams written with the old value
	 * fail to deserialize with InvalidClassException.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public VehicleBrand getCommercialBrand() {
		return commercialBrand;
	}
	public void setCommercialBrand(VehicleBrand commercialBrand) {
		this.commercialBrand = commercialBrand;
	}

	/**
	 * Starts at the enum key for every instance, independent of rzztmc, which stays null until
	 * set; setRzzt accepts any int without checking it against the enum.
	 */
	int rzzt = Constants.KeyValueEnum.VEHICLE_ARCHIVES_WRZ.getKey();
	private String qrcodeUrl;//二维码
	String cxpath;
	public String getQrcodeUrl() {
		return qrcodeUrl;
	}

	public void setQrcodeUrl(String qrcodeUrl) {
		this.qrcodeUrl = qrcodeUrl;
	}
	public String getCxpath() {
		return cxpath;
	}

	public void setCxpath(String cxpath) {
		this.cxpath = cxpath;
	}
	/**
	 * The list setters keep the caller's list object itself and the getters hand it back, so edits
	 * made on either side after setting show up in this DTO.
	 */
	private List<String> clzp;//车辆照片
    private List<String> rzfj;//认证附件
	
    private List<String> rzfjUrl;//认证附件url
    
	private List<String> clzpUrl;//车辆照片url
	String clmc;
	
	
	String archivesNo;// 档案编码

	String maintenanceInterval;// 维修保养里程（保养周期里程）

	/**
	 * 是否显示联系方式，默认不显示
	 */
	int showContacts;	
	/**
	 * 主图片
	 */
	String mainPicture;
	/**
	 * 过户状态
	 */
	Integer transferStatus;
	/**
	 * 注册日期
	 */
	String registerDate;
	/**
	 * 购置日期
	 */
	String purchaseDate;
	/**
	 * 价格
	 */
	Double price;
	
    public Member getMember() {
		return member;
	}
	public void setMember(Member member) {
		this.member = member;
	}
	public List<String> getRzfj() {
		return rzfj;
	}
	public void setRzfj(List<String> rzfj) {
		this.rzfj = rzfj;
	}
	public List<String> getClzp() {
		return clzp;
	}
	public void setClzp(List<String> clzp) {
		this.clzp = clzp;
	}    

	
	
	
	public String getCphm() {
		return cphm;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getOptime() {
		return optime;
	}
	public void setOptime(String optime) {
		this.optime = optime;
	}



	public String getPinpai() {
		return pinpai;
	}
	public void setPinpai(String pinpai) {
		this.pinpai = pinpai;
	}


	public String getChexi() {
		return chexi;
	}
	public void setChexi(String chexi) {
		this.chexi = chexi;
	}

	public String getCx() {
		return cx;
	}
	public void setCx(String cx) {
		this.cx = cx;
	}

	public String getVehicletype() {
		return vehicletype;
	}
	public void setVehicletype(String vehicletype) {
		this.vehicletype = vehicletype;
	}

	public String getDph() {
		return dph;
	}

	public void setDph(String dph) {
		this.dph = dph;
	}

	public String getFdjh() {
		return fdjh;
	}

	public void setFdjh(String fdjh) {
		this.fdjh = fdjh;
	}

	public int getRzzt() {
		return rzzt;
	}

	public void setRzzt(int rzzt) {
		this.rzzt = rzzt;
	}

	public String getRq() {
		return rq;
	}

	public void setRq(String rq) {
		this.rq = rq;
	}

	public void setCphm(String cphm) {
		this.cphm = cphm;
	}
	public String getRzztmc() {
		return rzztmc;
	}
	public void setRzztmc(String rzztmc) {
		this.rzztmc = rzztmc;
	}

	public List<String> getRzfjUrl() {
		return rzfjUrl;
	}

	public void setRzfjUrl(List<String> rzfjUrl) {
		this.rzfjUrl = rzfjUrl;
	}

	public List<String> getClzpUrl() {
		return clzpUrl;
	}

	public void setClzpUrl(List<String> clzpUrl) {
		this.clzpUrl = clzpUrl;
	}

	public String getClmc() {
		return clmc;
	}

	public void setClmc(String clmc) {
		this.clmc = clmc;
	}

	/**
	 * Returns null when unset; assigning the result to a double unboxes it and throws
	 * NullPointerException in that case.
	 */
	public Double getPrice() {
		return price;
	}

	public void setPrice(Double price) {
		this.price = price;
	}

	/**
	 * Replaces null with an empty string and stores it, so a fresh instance returns "" and
	 * afterwards holds "" rather than null; setPurchaseDate(null) restores null until the next
	 * read.
	 */
	public String getPurchaseDate() {
		if (purchaseDate == null) {
			purchaseDate = "";
		}
		return purchaseDate;
	}

	public void setPurchaseDate(String purchaseDate) {
		this.purchaseDate = purchaseDate;
	}

	/**
	 * Same null-to-empty handling as getPurchaseDate, including the write-back into the field.
	 */
	public String getRegisterDate() {
		if (registerDate == null) {
			registerDate = "";
		}
		return registerDate;
	}

	public void setRegisterDate(String registerDate) {
		this.registerDate = registerDate;
	}


	/**
	 * Like price, may return null, so unboxing it into an int at a caller throws when it was never
	 * set.
	 */
	public Integer getTransferStatus() {
		return transferStatus;
	}

	public void setTransferStatus(Integer transferStatus) {
		this.transferStatus = transferStatus;
	}

	public String getMainPicture() {
		return mainPicture;
	}

	public void setMainPicture(String mainPicture) {
		this.mainPicture = mainPicture;
	}

	/**
	 * Returns 0 for an instance where it was never set, since an int field starts at zero.
	 */
	public int getShowContacts() {
		return showContacts;
	}

	public void setShowContacts(int showContacts) {
		this.showContacts = showContacts;
	}

	public String getMaintenanceInterval() {
		return maintenanceInterval;
	}

	public void setMaintenanceInterval(String maintenanceInterval) {
		this.maintenanceInterval = maintenanceInterval;
	}

	public String getArchivesNo() {
		return archivesNo;
	}

	public void setArchivesNo(String archivesNo) {
		this.archivesNo = archivesNo;
	}

	
}

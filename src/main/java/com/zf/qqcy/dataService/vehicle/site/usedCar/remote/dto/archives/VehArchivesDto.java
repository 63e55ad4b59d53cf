/*
 * Describes one vehicle archive record for JAXB transfer. The record covers brand and model text,
 * plate and engine numbers, the owning member, certification state and dates, attachment and photo
 * lists with matching URL lists, sale and contact-visibility flags, and a custom price. Four date
 * getters use DateAdapter, so those dates pass through that adapter when JAXB maps them. Two
 * getters derive values on each call instead of storing them: a certification display name from
 * rzzt, and a QR-code image path from archivesNo. Other archive types such as VehHandoverDto and
 * VehTransferDto embed this class.
 */
package com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.archives;

import com.zf.qqcy.dataService.common.constants.Constants;
import com.zf.qqcy.dataService.common.dto.NoTenantEntityDto;
import com.zf.qqcy.dataService.common.dto.adapter.DateAdapter;
import com.zf.qqcy.dataService.member.remote.dto.MemberDto;
import com.zf.qqcy.dataService.vehicle.site.newCar.remote.dto.VehicleSycTypeDto;

import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * No constructor is declared, so JAXB relies on the implicit public no-argument constructor. Every
 * field starts at its Java default until a setter or the unmarshaller fills it.
 */
@SuppressWarnings("serial")
@XmlRootElement(name = "VehArchivesDto", namespace = "http://core.pelnenia.com")
public class VehArchivesDto extends NoTenantEntityDto{
	
	/**
	 * 品牌
	 */
	private String pinpai;
	/**
	 * 车系
	 */
	private String chexi;
	/**
	 * 车型
	 */
	private String cx;
	/**
	 * 车型代码
	 */
	private String cxpath;
	/**
	 * 车辆名称
	 */
	private String clmc;
	/**
	 * 车辆类型
	 */
	private String vehicletype;
	/**
	 * 档牌号
	 */
	private String dph;
	/**
	 * 发动机号
	 */
	private String fdjh;
	/**
	 * 会员
	 */
	private MemberDto member;
	/**
	 * 日期
	 */
	private Date rq;
	/**
     * 认证状态0：未认证，1：已认证
     */
    private int rzzt;
    /**
	 * 认证日期
	 */
	private Date rzrq;
	/**
	 * 认证附件
	 */
	private List<String> rzfj;
	/**
	 * 车辆照片
	 */
	private List<String> clzp;
	
	/**
	 * 车牌号码
	 */
	private String cphm;
	/**
	 * 认证附件路径
	 */
	private List<String> rzfjUrl;
	/**
	 * 车辆照片路径
	 */
	private List<String> clzpUrl;
	
	/**
	 * 商品车编号
	 */
	private String archivesNo;
	/**
	 * 保养间隔（保养间隔（km))
	 */
	private String maintenanceInterval;
	/**
	 * 上传主图
	 */
	private String mainPicture;
	/**
	 * 车商品品牌
	 */
	private VehicleSycTypeDto commercialBrand;
	/**
	 * 车辆出售状态[1未出售0已出售]
	 */
	private Integer transferStatus;

	/**
	 * 是否显示联系方式
	 */
	private int showContacts; // 0隐藏。1显示
	/**
	 * 上牌日期
	 */
	private Date registerDate;
	/**
	 * 购车日期
	 */
	private Date purchaseDate;
	/**
	 * 自定义价格
	 */
	private Double price;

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

	public String getCxpath() {
		return cxpath;
	}

	public void setCxpath(String cxpath) {
		this.cxpath = cxpath;
	}

	public String getClmc() {
		return clmc;
	}

	public void setClmc(String clmc) {
		this.clmc = clmc;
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

	public MemberDto getMember() {
		return member;
	}

	public void setMember(MemberDto member) {
		this.member = member;
	}

	/**
	 * The adapter sits on the getter, so JAXB maps the rq property through DateAdapter. The same
	 * applies to rzrq, registerDate and purchaseDate.
	 */
	@XmlJavaTypeAdapter(DateAdapter.class)
	public Date getRq() {
		return rq;
	}

	public void setRq(Date rq) {
		this.rq = rq;
	}

	/**
	 * rzzt is a primitive int, so an archive whose certification state was never set reads as 0.
	 */
	public int getRzzt() {
		return rzzt;
	}

	public void setRzzt(int rzzt) {
		this.rzzt = rzzt;
	}

	@XmlJavaTypeAdapter(DateAdapter.class)
	public Date getRzrq() {
		return rzrq;
	}

	public void setRzrq(Date rzrq) {
		this.rzrq = rzrq;
	}

	/**
	 * rzfj and rzfjUrl are separate lists, and so are clzp and clzpUrl. Nothing in this class
	 * fills one from the other or keeps their sizes equal.
	 */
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

	public void setCphm(String cphm) {
		this.cphm = cphm;
	}
	
	/**
	 * Looks up the display text for rzzt in the "vehicle_archives" key group of
	 * Constants.KeyValueEnum on every call. The result always follows the current rzzt.
	 */
	public String getRzztmc(){
		return Constants.KeyValueEnum.getValueBykey(rzzt, "vehicle_archives");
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

	
	public String getArchivesNo() {
		return archivesNo;
	}

	public void setArchivesNo(String archivesNo) {
		this.archivesNo = archivesNo;
	}

	/**
	 * The maintenance interval is kept as free text, not a number, so arithmetic on it needs
	 * parsing by the caller.
	 */
	public String getMaintenanceInterval() {
		return maintenanceInterval;
	}

	public void setMaintenanceInterval(String maintenanceInterval) {
		this.maintenanceInterval = maintenanceInterval;
	}

	/**
	 * showContacts is a primitive int and defaults to 0 when unset, which the inline note treats
	 * as hidden.
	 */
	public int getShowContacts() {
		return showContacts;
	}

	public void setShowContacts(int showContacts) {
		this.showContacts = showContacts;
	}

	public VehicleSycTypeDto getCommercialBrand() {
		return commercialBrand;
	}

	public void setCommercialBrand(VehicleSycTypeDto commercialBrand) {
		this.commercialBrand = commercialBrand;
	}

	public String getMainPicture() {
		return mainPicture;
	}

	public void setMainPicture(String mainPicture) {
		this.mainPicture = mainPicture;
	}

	/**
	 * transferStatus is a boxed Integer, so it can be null when never set. Unboxing it without a
	 * check throws NullPointerException.
	 */
	public Integer getTransferStatus() {
		return transferStatus;
	}

	public void setTransferStatus(Integer transferStatus) {
		this.transferStatus = transferStatus;
	}

	@XmlJavaTypeAdapter(DateAdapter.class)
	public Date getRegisterDate() {
		return registerDate;
	}

	public void setRegisterDate(Date registerDate) {
		this.registerDate = registerDate;
	}

	@XmlJavaTypeAdapter(DateAdapter.class)
	public Date getPurchaseDate() {
		return purchaseDate;
	}

	public void setPurchaseDate(Date purchaseDate) {
		this.purchaseDate = purchaseDate;
	}

	/**
	 * price is a boxed Double and reads as null, not 0.0, when no custom price was set.
	 */
	public Double getPrice() {
		return price;
	}

	public void setPrice(Double price) {
		this.price = price;
	}

	/**
	 * An archivesNo of A100 gives qrcode/archives/A100/150_150.png, a relative path. A null
	 * archivesNo puts the text null into the path, because string concatenation turns null into
	 * "null".
	 */
	public String getQrcodeUrl(){return "qrcode/archives/"+archivesNo+"/150_150.png";}
}

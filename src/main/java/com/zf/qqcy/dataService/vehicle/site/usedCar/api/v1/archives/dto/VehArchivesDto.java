/*
 * Carries one vehicle archive record across the service boundary as JAXB-bound XML under the given
 * namespace, extending the shared NoTenantEntityDto. Most members are stored values with plain
 * accessors. A few getters compute text on each call instead of reading a field: the
 * certification-status name, the QR-code image path and the commercial-vehicle type name, which
 * combines commercialType, commercialSubType and commercialVehicleType. The handover and transfer
 * DTOs in this package embed an instance as their vehicle.
 */
package com.zf.qqcy.dataService.vehicle.site.usedCar.api.v1.archives.dto;

import com.zf.qqcy.dataService.common.constants.KeyValueEnum;
import com.zf.qqcy.dataService.common.constants.StringConstants;
import com.zf.qqcy.dataService.common.constants.VehicleType;
import com.zf.qqcy.dataService.common.dto.NoTenantEntityDto;
import com.zf.qqcy.dataService.common.dto.adapter.DateAdapter;
import com.zf.qqcy.dataService.member.api.v1.dto.MemberDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.api.v1.dto.VehicleSycTypeDto;

import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlRootElement(name = "VehArchivesDto", namespace = "http://core.pelnenia.com")
public class VehArchivesDto extends NoTenantEntityDto {

	/**
	 * Short field names are used as they stand throughout this DTO; the trailing Chinese notes
	 * give their meaning.
	 */
	private String cphm; // 车牌号
	
	private String chexi; // 车系
	
	private String cx; // 车型
	
	private String cxpath; // 车型path
	
	private String clmc; // 车辆名称
	
	private String fdjh; // 发动机号
	
	private String dph; // 电瓶号
	
	private String pinpai; // 品牌
	
	private String vehicletype; // 车类型
	
	private MemberDto member; // 档案所属用户
	
	/**
	 * The status is a primitive int, so an unset record reads 0. getRzztmc turns this code into
	 * display text.
	 */
	private int rzzt; // 认证状态
	
	private List<String> rzfj; // 认证附件
	
	/**
	 * This list is kept apart from rzfj. Nothing in this class fills it from rzfj or checks that
	 * the two have the same length.
	 */
	private List<String> rzfjUrl;
	
	private List<String> clzp; // 车辆照片
	
	private List<String> clzpUrl; //车辆照片
	
	private Date rq; // 建档日期
	
	private Date rzrq; // 认证日期
	
	
	private String archivesNo; // 档案编号
	
	/**
	 * All three reminder counts are stored independently. totalRemindCount is not computed here
	 * from the insurance and certificate counts, so whoever fills this DTO must set it.
	 */
	private long insuranceRemindCount;
	
	private long certificateRemindCount;
	
	private long totalRemindCount;
	
	private String mainPicture; // 主图
	
	private String maintenanceInterval; // 保养间隔
	
	private int showContacts; // 是否查长看联系方式权限
	
	private Double price;
	
	private Date registerDate; // 工商登记日期
	
	private Date purchaseDate; // 购车时间
	
	private Integer transferStatus; // 档案转移状态
	
	/**
	 * Read by getCommercialTypeName only indirectly. That method builds its text from
	 * commercialType and the two Integer codes, not from this brand object.
	 */
	private VehicleSycTypeDto commercialBrand; // 品牌。只有当是商用车辆的时候，才有值。
	
	/**
	 * getCommercialTypeName compares this value exactly against StringConstants.zts.name() and
	 * StringConstants.qys.name().
	 */
	private String commercialType; // 商用车大类：整体式或牵引式

	//子类型（整体式或牵引式子类型）
	private Integer commercialSubType;

    /**
     * The value is nullable. getCommercialTypeName appends its lookup only when it is non-null.
     */
    private Integer commercialVehicleType;
	
	/**
	 * The DateAdapter is placed on the getter because JAXB binds this class through its
	 * properties. The same pattern is repeated for registerDate, purchaseDate and rq.
	 */
	@XmlJavaTypeAdapter(DateAdapter.class)
	public Date getRzrq() {
		return rzrq;
	}

	public void setRzrq(Date rzrq) {
		this.rzrq = rzrq;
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

	public void setCphm(String cphm) {
		this.cphm = cphm;
	}

	/**
	 * Derived on every call and never stored. It looks up the text for the current rzzt code in
	 * the vehicle_archives key group of KeyValueEnum, and has no matching setter.
	 */
	public String getRzztmc(){
		return KeyValueEnum.getValueBykey(rzzt, StringConstants.vehicle_archives.name());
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

	public String getMaintenanceInterval() {
		return maintenanceInterval;
	}

	public void setMaintenanceInterval(String maintenanceInterval) {
		this.maintenanceInterval = maintenanceInterval;
	}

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

	public Double getPrice() {
		return price;
	}

	public void setPrice(Double price) {
		this.price = price;
	}

	/**
	 * Builds a relative path from archivesNo on each call. For example, archivesNo "A1" gives
	 * "qrcode/archives/A1/150_150.png". When archivesNo is null, string concatenation inserts the
	 * text "null" into the path.
	 */
	public String getQrcodeUrl(){
		return "qrcode/archives/" + archivesNo + "/150_150.png";
	}
	
	public long getTotalRemindCount() {
		return totalRemindCount;
	}
	public void setTotalRemindCount(long totalRemindCount) {
		this.totalRemindCount = totalRemindCount;
	}
	public long getCertificateRemindCount() {
		return certificateRemindCount;
	}
	public void setCertificateRemindCount(long certificateRemindCount) {
		this.certificateRemindCount = certificateRemindCount;
	}
	public long getInsuranceRemindCount() {
		return insuranceRemindCount;
	}
	public void setInsuranceRemindCount(long insuranceRemindCount) {
		this.insuranceRemindCount = insuranceRemindCount;
	}

	public String getCommercialType() {
		return commercialType;
	}

	public void setCommercialType(String commercialType) {
		this.commercialType = commercialType;
	}

	public Integer getCommercialSubType() {
		return commercialSubType;
	}

	public void setCommercialSubType(Integer commercialSubType) {
		this.commercialSubType = commercialSubType;
	}

	public Integer getCommercialVehicleType() {
		return commercialVehicleType;
	}

	public void setCommercialVehicleType(Integer commercialVehicleType) {
		this.commercialVehicleType = commercialVehicleType;
	}

	/**
	 * Builds a display name that starts from the name of VehicleType.VEHICLE_TYPE_SYC and extends
	 * it according to the three commercial fields.
	 */
	public String getCommercialTypeName(){
		String value = VehicleType.VEHICLE_TYPE_SYC.getName();
		// When commercialType is null, empty or whitespace only, the plain base name is returned
		// and both Integer codes are ignored.
		if(commercialType == null || "".equals(commercialType.trim())){
			return value;
		}else{
			// For an integral type, the result becomes base + "-整体式-" + the subtype text from
			// new_vehicle_integral + "-". For a tractor type, it uses "-牵引式-" and
			// new_vehicle_tractor instead. Any other non-blank commercialType skips both branches
			// and appends nothing here.
			if(commercialType.equals(StringConstants.zts.name())){
				value+="-整体式-";
				value+=KeyValueEnum.getValueBykey(commercialSubType,StringConstants.new_vehicle_integral.toString());
				value+="-";
			}else if(commercialType.equals(StringConstants.qys.name())){
				value+="-牵引式-";
				value+=KeyValueEnum.getValueBykey(commercialSubType,StringConstants.new_vehicle_tractor.toString());
				value+="-";
			}
			// This step runs for every non-blank commercialType. For example, an integral type
			// with a vehicle type set ends as base-整体式-<subtype>-<vehicle type>. If
			// commercialVehicleType is null, the string keeps the trailing "-" added above.
			if(commercialVehicleType!=null){
				value+=KeyValueEnum.getValueBykey(commercialVehicleType, StringConstants.freight_vehicle_type.toString());
			}
			return value;
		}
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

	@XmlJavaTypeAdapter(DateAdapter.class)
	public Date getRq() {
		return rq;
	}

	public void setRq(Date rq) {
		this.rq = rq;
	}

	public int getRzzt() {
		return rzzt;
	}

	public void setRzzt(int rzzt) {
		this.rzzt = rzzt;
	}

}

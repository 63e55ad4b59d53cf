/*
 * Carries one new-vehicle record between the data service and its clients: specification, guide
 * prices, photos, data source and status, with the collector as a MemberDto and brand and subBrand
 * as nested VehicleSycTypeDto objects. JAXB binds it as a root element. Most members are plain
 * getter/setter pairs over private fields. Three extra getters at the end derive image file names
 * from mainPicture by replacing its extension with a one-letter suffix plus .jpg. They keep no
 * state of their own and read mainPicture on every call, so they always follow whatever
 * setMainPicture last stored.
 */
package com.zf.qqcy.dataService.vehicle.site.newCar.remote.dto;

import com.zf.qqcy.dataService.common.dto.NoTenantEntityDto;
import com.zf.qqcy.dataService.member.remote.dto.MemberDto;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Element name and namespace form the XML contract with the sibling DTOs, so changing either
 * changes what both ends of the exchange must agree on.
 */
@XmlRootElement(name = "NewIntegralDto", namespace = "http://core.pelnenia.com")
public class NewIntegralDto extends NoTenantEntityDto {
    // 采集人
    private MemberDto member;
    // 品牌
    private VehicleSycTypeDto brand;
    /**
     * Unlike the other specification fields, this is a nested VehicleSycTypeDto, so JAXB writes it
     * as a child element carrying that object's own fields rather than as plain text.
     */
    private VehicleSycTypeDto subBrand;// 子品牌
    private String vehicleType;// 车辆类型
    private String bodywork;// 车身形式
    private String cab;// 驾驶室
    private String axleNumber;// 轴数
    private String wheelbase;// 轴距
    private String steeringType;// 转向形式
    private String tyreSize;// 轮胎规格
    private String engineBrandCylinderBore;// 发动机品牌及缸径
    private String emissionStandard;// 排放标准
    private String braking;// 制动
    private String bodyWidth;// 车身宽度(mm)
    private String rearAxleSpecification;// 后桥规格
    private String rearAxleRatio;// 后桥速比
    private String gearbox;// 变速箱
    /**
     * Held as an Integer, so a displacement with a fractional part cannot be carried here.
     */
    private Integer cylinderSize;// 排量(L)
    private String vehicleColor;// 车辆颜色

    /**
     * The outer dimensions, together with inner width and height, are boxed Integer and are null
     * when never set.
     */
    private Integer externalLength;// 外长(mm)
    private Integer externalWidth;// 外宽(mm)
    private Integer externalHeight;// 外高(mm)
    /**
     * Unlike the neighbouring dimensions, inner length is a String, so callers reading it must not
     * assume it parses as a number.
     */
    private String innerLength;// 内长(mm)
    private Integer innerWidth;// 内宽(mm)
    private Integer innerHeight;// 内高(mm)
    private String basicConfiguration;// 基本配置

    /**
     * Both prices are boxed Double and may be null independently of each other; nothing in this
     * class checks that the low price does not exceed the high one.
     */
    private Double guidePriceLow;// 指导价最低报价
    private Double guidePriceHigh;// 指导价最高报价

    /**
     * Stored file name that the three derived getters at the end of the class rewrite into
     * suffixed .jpg names; it is the only input those getters read.
     */
    private String mainPicture;// 主图
    // 车辆图片
    private List<String> vehiclePhotos;
    //驾驶室图片
    private List<String> cabPhotos;
    //集装箱图片
    private List<String> containerPhotos;
    //底盘图片
    private List<String> chassisPhotos;
    // 数据来源
    private String dataSource;

    private String integralType;//积木类型
    private String subType;//列表显示子类

    // 发布状态
    private Integer publishStatus;
    // 生产状态
    private Integer produceStatus;

    /**
     * 获取采集人信息
     *
     * @return
     */
    public MemberDto getMember() {
        return member;
    }

    /**
     * 设置采集人信息
     *
     * @param member
     */
    public void setMember(MemberDto member) {
        this.member = member;
    }

    public VehicleSycTypeDto getBrand() {
        return brand;
    }

    public void setBrand(VehicleSycTypeDto brand) {
        this.brand = brand;
    }

    public VehicleSycTypeDto getSubBrand() {
        return subBrand;
    }

    public void setSubBrand(VehicleSycTypeDto subBrand) {
        this.subBrand = subBrand;
    }


    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getBodywork() {
        return bodywork;
    }

    public void setBodywork(String bodywork) {
        this.bodywork = bodywork;
    }

    public String getCab() {
        return cab;
    }

    public void setCab(String cab) {
        this.cab = cab;
    }

    public String getAxleNumber() {
        return axleNumber;
    }

    public void setAxleNumber(String axleNumber) {
        this.axleNumber = axleNumber;
    }

    public String getWheelbase() {
        return wheelbase;
    }

    public void setWheelbase(String wheelbase) {
        this.wheelbase = wheelbase;
    }

    public String getSteeringType() {
        return steeringType;
    }

    public void setSteeringType(String steeringType) {
        this.steeringType = steeringType;
    }

    public String getTyreSize() {
        return tyreSize;
    }

    public void setTyreSize(String tyreSize) {
        this.tyreSize = tyreSize;
    }

    public String getEngineBrandCylinderBore() {
        return engineBrandCylinderBore;
    }

    public void setEngineBrandCylinderBore(String engineBrandCylinderBore) {
        this.engineBrandCylinderBore = engineBrandCylinderBore;
    }

    public String getEmissionStandard() {
        return emissionStandard;
    }

    public void setEmissionStandard(String emissionStandard) {
        this.emissionStandard = emissionStandard;
    }

    public String getBraking() {
        return braking;
    }

    public void setBraking(String braking) {
        this.braking = braking;
    }

    public String getBodyWidth() {
        return bodyWidth;
    }

    public void setBodyWidth(String bodyWidth) {
        this.bodyWidth = bodyWidth;
    }

    public String getRearAxleSpecification() {
        return rearAxleSpecification;
    }

    public void setRearAxleSpecification(String rearAxleSpecification) {
        this.rearAxleSpecification = rearAxleSpecification;
    }

    public String getRearAxleRatio() {
        return rearAxleRatio;
    }

    public void setRearAxleRatio(String rearAxleRatio) {
        this.rearAxleRatio = rearAxleRatio;
    }

    public String getGearbox() {
        return gearbox;
    }

    public void setGearbox(String gearbox) {
        this.gearbox = gearbox;
    }

    public Integer getCylinderSize() {
        return cylinderSize;
    }

    public void setCylinderSize(Integer cylinderSize) {
        this.cylinderSize = cylinderSize;
    }

    public String getVehicleColor() {
        return vehicleColor;
    }

    public void setVehicleColor(String vehicleColor) {
        this.vehicleColor = vehicleColor;
    }

    public Integer getExternalLength() {
        return externalLength;
    }

    public void setExternalLength(Integer externalLength) {
        this.externalLength = externalLength;
    }

    public Integer getExternalWidth() {
        return externalWidth;
    }

    public void setExternalWidth(Integer externalWidth) {
        this.externalWidth = externalWidth;
    }

    public Integer getExternalHeight() {
        return externalHeight;
    }

    public void setExternalHeight(Integer externalHeight) {
        this.externalHeight = externalHeight;
    }

    public String getInnerLength() {
        return innerLength;
    }

    public void setInnerLength(String innerLength) {
        this.innerLength = innerLength;
    }

    public Integer getInnerWidth() {
        return innerWidth;
    }

    public void setInnerWidth(Integer innerWidth) {
        this.innerWidth = innerWidth;
    }

    public Integer getInnerHeight() {
        return innerHeight;
    }

    public void setInnerHeight(Integer innerHeight) {
        this.innerHeight = innerHeight;
    }

    public String getBasicConfiguration() {
        return basicConfiguration;
    }

    public void setBasicConfiguration(String basicConfiguration) {
        this.basicConfiguration = basicConfiguration;
    }

    public Double getGuidePriceLow() {
        return guidePriceLow;
    }

    public void setGuidePriceLow(Double guidePriceLow) {
        this.guidePriceLow = guidePriceLow;
    }

    public Double getGuidePriceHigh() {
        return guidePriceHigh;
    }

    public void setGuidePriceHigh(Double guidePriceHigh) {
        this.guidePriceHigh = guidePriceHigh;
    }

    public String getMainPicture() {
        return mainPicture;
    }

    public void setMainPicture(String mainPicture) {
        this.mainPicture = mainPicture;
    }

    /**
     * Setters store and getters return the same list reference with no copy, so a caller that
     * changes a returned photo list changes this DTO as well.
     */
    public List<String> getVehiclePhotos() {
        return vehiclePhotos;
    }

    public void setVehiclePhotos(List<String> vehiclePhotos) {
        this.vehiclePhotos = vehiclePhotos;
    }

    public List<String> getCabPhotos() {
        return cabPhotos;
    }

    public void setCabPhotos(List<String> cabPhotos) {
        this.cabPhotos = cabPhotos;
    }

    public List<String> getContainerPhotos() {
        return containerPhotos;
    }

    public void setContainerPhotos(List<String> containerPhotos) {
        this.containerPhotos = containerPhotos;
    }

    public List<String> getChassisPhotos() {
        return chassisPhotos;
    }

    public void setChassisPhotos(List<String> chassisPhotos) {
        this.chassisPhotos = chassisPhotos;
    }

    public String getDataSource() {
        return dataSource;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public String getIntegralType() {
        return integralType;
    }

    public void setIntegralType(String integralType) {
        this.integralType = integralType;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    /**
     * Publish and produce statuses are boxed Integer codes that stay null until set; this class
     * gives the values no meaning and does not check them.
     */
    public Integer getPublishStatus() {
        return publishStatus;
    }

    public void setPublishStatus(Integer publishStatus) {
        this.publishStatus = publishStatus;
    }

    public Integer getProduceStatus() {
        return produceStatus;
    }

    public void setProduceStatus(Integer produceStatus) {
        this.produceStatus = produceStatus;
    }

    /**
     * Cuts mainPicture at its last dot and appends "c.jpg", whatever the original extension was.
     * For example, "x/photo.png" becomes "x/photoc.jpg", and a value with no dot, such as "photo",
     * keeps its full text and becomes "photoc.jpg". A null or empty mainPicture returns null.
     */
    public String getMainPictureContent() {
        String result = null;
        if (mainPicture != null && !"".equals(mainPicture)) {
            // lastIndexOf returns -1 when there is no dot, and the next line checks for that
            // before calling substring, which would otherwise throw on a negative end index.
            int lastSplit = mainPicture.lastIndexOf(".");
            String beg = lastSplit < 0 ? mainPicture : mainPicture.substring(0, lastSplit);
            result = beg + "c." + "jpg";
        }
        return result;
    }
    /**
     * Same derivation as getMainPictureContent, but with the suffix "t.jpg": "x/photo.png" gives
     * "x/photot.jpg", "photo" gives "phototj.jpg" only if followed by no dot rule change, and null
     * or empty input gives null.
     */
    public String getMainpicThumbnail() {
        String result = null;
        if (mainPicture != null && !"".equals(mainPicture)) {
            int lastSplit = mainPicture.lastIndexOf(".");
            String beg = lastSplit < 0 ? mainPicture : mainPicture.substring(0, lastSplit);
            result = beg + "t." + "jpg";
        }
        return result;
    }

    /**
     * Same derivation again, with the suffix "s.jpg": "x/photo.png" gives "x/photos.jpg", and a
     * null or empty mainPicture gives null.
     */
    public String getMainpicShow() {
        String result = null;
        if (mainPicture != null && !"".equals(mainPicture)) {
            int lastSplit = mainPicture.lastIndexOf(".");
            String beg = lastSplit < 0 ? mainPicture : mainPicture.substring(0, lastSplit);
            result = beg + "s." + "jpg";
        }
        return result;
    }
}

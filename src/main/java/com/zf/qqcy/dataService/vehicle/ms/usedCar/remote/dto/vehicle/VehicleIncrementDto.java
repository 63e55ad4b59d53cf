/*
 * Describes one entry tied to a vehicle record only through the string vehicleAddonsId, with an
 * amount je, a date, a code lx with its label and two attachment lists, bound for JAXB on top of
 * TenantEntityDto. Accessors only read or assign fields.
 */
package com.zf.qqcy.dataService.vehicle.ms.usedCar.remote.dto.vehicle;

import com.zf.qqcy.dataService.common.dto.TenantEntityDto;
import com.zf.qqcy.dataService.file.remote.dto.UploadFileDto;

import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "VehicleIncrementDto", namespace = "http://core.pelnenia.com")
public class VehicleIncrementDto extends TenantEntityDto {
    private String lx;
    /**
     * je is a boxed Double, null until assigned; unboxing it then throws NullPointerException.
     */
    private Double je;
    private Date czDate;
    private String bz;
    private String lxName;
    private String bh;
    /**
     * Only this id travels in the XML, not the vehicle's fields, unlike the DTOs that embed a
     * whole VehicleAddonsDto.
     */
    private String vehicleAddonsId;
    private String memberId;
    private String zrr;
    /**
     * state reads 0 when never set, and statename is stored separately.
     */
    private int state;
    private String statename;

    /**
     * fileId holds bare strings while zzPicDtoList holds UploadFileDto objects; they are set
     * separately and nothing checks that they describe the same files or have equal length.
     */
    private List<String> fileId;
    private List<UploadFileDto> zzPicDtoList;

    public String getLx() {
        return lx;
    }

    public void setLx(String lx) {
        this.lx = lx;
    }

    public Double getJe() {
        return je;
    }

    public void setJe(Double je) {
        this.je = je;
    }

    public Date getCzDate() {
        return czDate;
    }

    public void setCzDate(Date czDate) {
        this.czDate = czDate;
    }

    public String getBz() {
        return bz;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    public String getLxName() {
        return lxName;
    }

    public void setLxName(String lxName) {
        this.lxName = lxName;
    }

    public String getBh() {
        return bh;
    }

    public void setBh(String bh) {
        this.bh = bh;
    }

    public String getVehicleAddonsId() {
        return vehicleAddonsId;
    }

    public void setVehicleAddonsId(String vehicleAddonsId) {
        this.vehicleAddonsId = vehicleAddonsId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getStatename() {
        return statename;
    }

    public void setStatename(String statename) {
        this.statename = statename;
    }

    public String getZrr() {
        return zrr;
    }

    public void setZrr(String zrr) {
        this.zrr = zrr;
    }

    public List<String> getFileId() {
        return fileId;
    }

    public void setFileId(List<String> fileId) {
        this.fileId = fileId;
    }

    public List<UploadFileDto> getZzPicDtoList() {
        return zzPicDtoList;
    }

    public void setZzPicDtoList(List<UploadFileDto> zzPicDtoList) {
        this.zzPicDtoList = zzPicDtoList;
    }
}

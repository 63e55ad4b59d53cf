/*
 * Carries a commercial vehicle's archive as one transferable object: a nested VehicleArchiveDto
 * with the shared owner, vehicle, insurance and due-date data, plus the operation certificate
 * details and the three commercial-only fees. Each accessor only reads or replaces its own field,
 * with no validation, defaulting or derivation, so a freshly built instance has every field here
 * null. Callers attach the shared data through setVehicleArchive, and the remaining-day counts and
 * status name are computed by that nested object, not by this one.
 */
package com.zf.qqcy.dataService.vehicle.ms.serverCar.remote.dto;

import com.zf.qqcy.dataService.common.dto.TenantEntityDto;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

/** 商用车档案
 */
@XmlRootElement(name = "CommercialVehicleArchiveDto", namespace = "http://ns.service.example")
public class CommercialVehicleArchiveDto extends TenantEntityDto {

    /**
     * Held by reference, so one VehicleArchiveDto instance may sit under several wrappers, and a
     * change made through one of them is seen through the others.
     */
    private VehicleArchiveDto vehicleArchive;

    /**
     * 营运证信息
     */
    private String commercialType;//商用车类型
    private String licencePlateType;//行驶证车牌类型
    private String tractor;//拖机
    /**
     * Tonnage is free text, not a number, so sorting or arithmetic needs the caller to parse it
     * first; compared as strings, "10.5" sorts before "9".
     */
    private String tonnage;//载重量 吨
    private String operationCertificateArea;//营运证经营区域
    /**
     * The list is kept as the very object passed to the setter and returned as is by the getter,
     * so any holder that adds or removes photos changes what every other holder sees.
     */
    private List<String> operationCertificatePhotos;//营运证照片

    /**
     * 费用信息
     */
    private Double createAccountExpenses;//建档费用
    /**
     * These expense fields are boxed and stay null until set; unboxing a null into a double throws
     * NullPointerException, so a caller that adds them up must check each one first.
     */
    private Double operationCertificateExpenses;//营运证费用
    private Double secondaryMaintenanceCardExpenses;//二级维护卡费用

    public VehicleArchiveDto getVehicleArchive() {
        return vehicleArchive;
    }

    public void setVehicleArchive(VehicleArchiveDto vehicleArchive) {
        this.vehicleArchive = vehicleArchive;
    }

    public String getCommercialType() {
        return commercialType;
    }

    public void setCommercialType(String commercialType) {
        this.commercialType = commercialType;
    }

    public String getLicencePlateType() {
        return licencePlateType;
    }

    public void setLicencePlateType(String licencePlateType) {
        this.licencePlateType = licencePlateType;
    }

    public String getTractor() {
        return tractor;
    }

    public void setTractor(String tractor) {
        this.tractor = tractor;
    }

    public String getTonnage() {
        return tonnage;
    }

    public void setTonnage(String tonnage) {
        this.tonnage = tonnage;
    }

    public String getOperationCertificateArea() {
        return operationCertificateArea;
    }

    public void setOperationCertificateArea(String operationCertificateArea) {
        this.operationCertificateArea = operationCertificateArea;
    }

    public List<String> getOperationCertificatePhotos() {
        return operationCertificatePhotos;
    }

    public void setOperationCertificatePhotos(List<String> operationCertificatePhotos) {
        this.operationCertificatePhotos = operationCertificatePhotos;
    }

    public Double getCreateAccountExpenses() {
        return createAccountExpenses;
    }

    public void setCreateAccountExpenses(Double createAccountExpenses) {
        this.createAccountExpenses = createAccountExpenses;
    }

    public Double getOperationCertificateExpenses() {
        return operationCertificateExpenses;
    }

    public void setOperationCertificateExpenses(Double operationCertificateExpenses) {
        this.operationCertificateExpenses = operationCertificateExpenses;
    }

    public Double getSecondaryMaintenanceCardExpenses() {
        return secondaryMaintenanceCardExpenses;
    }

    public void setSecondaryMaintenanceCardExpenses(Double secondaryMaintenanceCardExpenses) {
        this.secondaryMaintenanceCardExpenses = secondaryMaintenanceCardExpenses;
    }
}

/*
 * Carries one appraisal request for a used vehicle between services, serialized by JAXB. The
 * request holds the vehicle, the applicant, the appraiser and assignee members, contact data, a
 * status code, report text and file-id lists. Most members are plain accessors. Two getters
 * compute values on each call and store nothing: a display name looked up from the numeric status,
 * and a relative detail path built from the vehicle's id and this record's inherited id.
 */
package com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.appraise;

import com.zf.qqcy.dataService.common.constants.Constants;
import com.zf.qqcy.dataService.common.dto.NoTenantEntityDto;
import com.zf.qqcy.dataService.member.remote.dto.MemberDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.VehiclepubDto;

import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * The class declares no constructor, so the implicit public no-argument one is what JAXB uses to
 * build instances when reading XML.
 */
@SuppressWarnings("serial")
@XmlRootElement(name = "AppraiseVehicleDto", namespace = "http://core.pelnenia.com")
public class AppraiseVehicleDto extends NoTenantEntityDto{
	
	/**
	 * 评估状态
	 */
	private String reportStatus;
	/**
	 * 评估报告
	 */
	private String report;
	/**
	 * 报告图片Id
	 */
	private List<String> reportImageId;
	/**
	 * 底盘号
	 */
	private String cxno;
	/**
	 * 价格
	 */
	private String pw;
	/**
	 * 联系人
	 */
	private String lxr;
	/**
	 * 联系电话
	 */
	private String lxdh;
	/**
	 * 申请人邮箱
	 */
	private String sqremail;
	/**
	 * 评估申请时间
	 */
	private Date pgsqsj;
	/**
	 * 评估状态
	 */
	private int pgzt;
	/**
	 * 备注
	 */
	private String bz;
	/**
	 * 二手车
	 */
	private VehiclepubDto vehiclepub;
	/**
	 * 评估师接单人
	 */
	private MemberDto appraiser;
	/**
	 * 评估师
	 */
	private MemberDto pgsj;
	/**
	 * 评估申请人
	 */
	private MemberDto pgsqr;
	/**
	 * These two id lists and reportImageId start as null, not empty. Callers must null-check
	 * before iterating them.
	 */
	private List<String> fileFkpzId;
	private List<String> filePgbgId;

	/**
	 * wapDetail is stored as given through its setter. It is independent of getReportDetailUrl,
	 * which builds its own path and never reads this field.
	 */
	private String wapDetail;

	public MemberDto getAppraiser() {
		return appraiser;
	}

	public void setAppraiser(MemberDto appraiser) {
		this.appraiser = appraiser;
	}

	public String getReportStatus() {
		return reportStatus;
	}

	public void setReportStatus(String reportStatus) {
		this.reportStatus = reportStatus;
	}

	public String getReport() {
		return report;
	}

	public void setReport(String report) {
		this.report = report;
	}

	public List<String> getReportImageId() {
		return reportImageId;
	}

	public void setReportImageId(List<String> reportImageId) {
		this.reportImageId = reportImageId;
	}

	public String getCxno() {
		return cxno;
	}

	public void setCxno(String cxno) {
		this.cxno = cxno;
	}

	public String getPw() {
		return pw;
	}

	public void setPw(String pw) {
		this.pw = pw;
	}

	public VehiclepubDto getVehiclepub() {
		return vehiclepub;
	}

	public void setVehiclepub(VehiclepubDto vehiclepub) {
		this.vehiclepub = vehiclepub;
	}

	public MemberDto getPgsj() {
		return pgsj;
	}

	public void setPgsj(MemberDto pgsj) {
		this.pgsj = pgsj;
	}

	public MemberDto getPgsqr() {
		return pgsqr;
	}

	public void setPgsqr(MemberDto pgsqr) {
		this.pgsqr = pgsqr;
	}

	public String getLxr() {
		return lxr;
	}

	public void setLxr(String lxr) {
		this.lxr = lxr;
	}

	public String getLxdh() {
		return lxdh;
	}

	public void setLxdh(String lxdh) {
		this.lxdh = lxdh;
	}

	public String getSqremail() {
		return sqremail;
	}

	public void setSqremail(String sqremail) {
		this.sqremail = sqremail;
	}

	public Date getPgsqsj() {
		return pgsqsj;
	}

	public void setPgsqsj(Date pgsqsj) {
		this.pgsqsj = pgsqsj;
	}

	/**
	 * pgzt is a primitive int, so a record whose status was never set reports 0. getPgztmc looks
	 * up that 0 like any other key.
	 */
	public int getPgzt() {
		return pgzt;
	}

	public void setPgzt(int pgzt) {
		this.pgzt = pgzt;
	}

	public String getBz() {
		return bz;
	}

	public void setBz(String bz) {
		this.bz = bz;
	}

	public List<String> getFileFkpzId() {
		return fileFkpzId;
	}

	public void setFileFkpzId(List<String> fileFkpzId) {
		this.fileFkpzId = fileFkpzId;
	}

	public List<String> getFilePgbgId() {
		return filePgbgId;
	}

	public void setFilePgbgId(List<String> filePgbgId) {
		this.filePgbgId = filePgbgId;
	}
	
	/**
	 * Resolves the display text for pgzt on every call through
	 * Constants.KeyValueEnum.getValueBykey, using the "vehicle_appraise" key group. Changing pgzt
	 * therefore changes this result at once.
	 */
	public String getPgztmc(){
		return Constants.KeyValueEnum.getValueBykey(pgzt, "vehicle_appraise");
	}

	public String getReportDetailUrl(){
		// With a vehiclepub whose id is 12 and a record id of 34, this returns
		// wap/appraiseDetail/12/34?android=1. The path is relative, with no host or leading slash.
		// Without a vehiclepub it returns an empty string, never null.
		return vehiclepub!=null?"wap/appraiseDetail/"+vehiclepub.getId()+"/"+id+"?android=1":"";
	}

	public String getWapDetail() {
		return wapDetail;
	}

	public void setWapDetail(String wapDetail) {
		this.wapDetail = wapDetail;
	}
}

/*
 * JAXB bean for one appraisal entry, linking the inherited id to a VehiclepubDto, three MemberDto
 * references and several string lists. Besides plain accessors it has two derived getters.
 * getPgztmc turns the numeric pgzt into a display string through Constants.KeyValueEnum.
 * getReportDetailUrl builds a relative link from the vehiclepub id and this record's id.
 */
package com.zf.qqcy.qqcym.remote.dto.appraise;

import com.zf.qqcy.qqcym.common.Constants;
import com.zf.qqcy.qqcym.remote.dto.IdEntityDto;
import com.zf.qqcy.qqcym.remote.dto.WsConstants;
import com.zf.qqcy.qqcym.remote.dto.member.MemberDto;
import com.zf.qqcy.qqcym.remote.dto.vehicle.VehiclepubDto;

import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "AppraiseVehicleDto", namespace = WsConstants.NS)
public class AppraiseVehicleDto extends IdEntityDto{

	/**
	 * appraiser, pgsj and pgsqr are independent MemberDto slots; setting one leaves the others
	 * untouched.
	 */
	private MemberDto appraiser;
	//评估状态
	private int pgzt;
	//报告状态
	private String reportStatus;
	//报告内容
	private String report;
	
	/**
	 * The string lists stay null until set; nothing here replaces null with an empty list.
	 */
	private List<String> reportImageId;
	//车形号
	private String cxno;
	//排量
	private String pw;
	
	private VehiclepubDto vehiclepub;
	//评估师
	private MemberDto pgsj;
	//申请人
	private MemberDto pgsqr;
	//申请人姓名
	private String lxr;
	//申请人电话
	private String lxdh;
	//申请人邮箱
	private String sqremail;
	//申请时间
	private Date pgsqsj;
	//备注
	private String bz;
	private List<String> fileFkpzId;
	
	private List<String> filePgbgId;
	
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
	 * Primitive int, so an unset status reads as 0 and is still looked up by getPgztmc.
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
	 * Looks up the label for pgzt in the vehicle_appraise group and passes back whatever the
	 * lookup returns, unchanged.
	 */
	public String getPgztmc(){
		return Constants.KeyValueEnum.getValueBykey(pgzt, "vehicle_appraise");
	}
	/**
	 * With no vehiclepub the result is an empty string. Otherwise, for example, vehiclepub id v1
	 * and id a9 give qqcyw/wap/appraiseDetail/v1/a9?android=1.
	 */
	public String getReportDetailUrl(){
		return vehiclepub != null ? "qqcyw/wap/appraiseDetail/"+vehiclepub.getId()+"/"+id+"?android=1" : "";
	}
}

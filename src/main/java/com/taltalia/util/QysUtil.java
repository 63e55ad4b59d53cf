/*
 * Saves the release form's string fields to key-value storage through SpUtil, reads them back into
 * a fresh ReleaseQys, and builds a VehiclepubQysDto for upload from that stored copy. The key
 * strings are the only link between the methods, so getQysdata and saveQys must use the same key
 * for each field. getQysDto reads through getQysdata, never from an in-memory object, so saveQys
 * has to run first for current edits to be sent. Fields fill either the inner VehiclepubDto or the
 * wrapping VehiclepubQysDto. Numeric and date text is parsed only when it is non-empty, and login
 * data from a separate preferences file sets the member list or the status.
 */
package com.taltalia.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.taltalia.model.ReleaseQys;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.qinxin.util.SpUtil;
import com.taltalia.shared.CYSharedUtil;
import com.zf.qqcy.dataService.member.remote.dto.MemberDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.VehiclepubDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.VehiclepubQysDto;

import java.util.ArrayList;
import java.util.Date;

/**
 * Stateless static helpers; the only state involved lives in the SpUtil store and in the
 * "myloginid" preferences file.
 */
public class QysUtil {

	/**
	 * @Title:getQysdata
	 * @Description:得到本地存储的七要素数据
	 * @param spUtil
	 * @return ReleaseQys 返回类型
	 */
	public static ReleaseQys getQysdata(SpUtil spUtil) {
		// Each key falls back to "" when it was never saved, so a store with nothing saved gives a
		// ReleaseQys whose fields are empty strings rather than nulls. getQysDto depends on this,
		// because TextUtils.isEmpty skips those fields.
		ReleaseQys qys = new ReleaseQys();
		qys.setQyst_cxName(spUtil.getSPValue("qyst_cxName", ""));
		qys.setQyst_cpszdid(spUtil.getSPValue("qyst_cpszdid", ""));
		qys.setQyst_cpName(spUtil.getSPValue("qyst_cpName", ""));
		qys.setQyst_xgcsj(spUtil.getSPValue("qyst_xgcsj", ""));
		qys.setQyst_fpyjg(spUtil.getSPValue("qyst_fpyjg", ""));
		qys.setQyst_clgbid(spUtil.getSPValue("qyst_clgbid", ""));
		qys.setQyst_clgbName(spUtil.getSPValue("qyst_clgbName", ""));
		qys.setQyst_bsxid(spUtil.getSPValue("qyst_bsxid", ""));
		qys.setQyst_bsxName(spUtil.getSPValue("qyst_bsxName", ""));
		qys.setQyst_qdfs(spUtil.getSPValue("qyst_qdfs", ""));
		qys.setQyst_qdfsName(spUtil.getSPValue("qyst_qdfsName", ""));
		qys.setQyst_xslc(spUtil.getSPValue("qyst_xslc", ""));
		qys.setQyst_dllyid(spUtil.getSPValue("qyst_dllyid", ""));
		qys.setQyst_dllyname(spUtil.getSPValue("qyst_dllyname", ""));
		qys.setQyst_ml(spUtil.getSPValue("qyst_ml", ""));
		qys.setQyst_fdjpp(spUtil.getSPValue("qyst_fdjpp", ""));
		qys.setQyst_ltgg(spUtil.getSPValue("qyst_ltgg", ""));
		qys.setQyst_czrs(spUtil.getSPValue("qyst_czrs", ""));
		qys.setQyst_jqxjzrq(spUtil.getSPValue("qyst_jqxjzrq", ""));
		qys.setQyst_syxjzrq(spUtil.getSPValue("qyst_syxjzrq", ""));
		qys.setQyst_xszjzrq(spUtil.getSPValue("qyst_xszjzrq", ""));
		qys.setQyst_yyzjzrq(spUtil.getSPValue("qyst_yyzjzrq", ""));
		
		qys.setQysg_cxName(spUtil.getSPValue("qysg_cxName", ""));
		qys.setQysg_yt(spUtil.getSPValue("qysg_yt", ""));
		qys.setQysg_cpszdid(spUtil.getSPValue("qysg_cpszdid", ""));
		qys.setQysg_cpszdName(spUtil.getSPValue("qysg_cpszdName", ""));
		qys.setQysg_tgwc(spUtil.getSPValue("qysg_tgwc", ""));
		qys.setQysg_tgwk(spUtil.getSPValue("qysg_tgwk", ""));
		qys.setQysg_tgwg(spUtil.getSPValue("qysg_tgwg", ""));
		qys.setQysg_tgnc(spUtil.getSPValue("qysg_tgnc", ""));
		qys.setQysg_tgnk(spUtil.getSPValue("qysg_tgnk", ""));
		qys.setQysg_tgng(spUtil.getSPValue("qysg_tgng", ""));
		qys.setQysg_jqxjzrq(spUtil.getSPValue("qysg_jqxjzrq", ""));
		qys.setQysg_syxjzrq(spUtil.getSPValue("qysg_syxjzrq", ""));
		qys.setQysg_clnjjzrq(spUtil.getSPValue("qysg_clnjjzrq", ""));
		qys.setQysg_yyzjzrq(spUtil.getSPValue("qysg_yyzjzrq", ""));
		
		qys.setQys_lxrName(spUtil.getSPValue("qys_lxrName", ""));
		qys.setQys_kcqqid(spUtil.getSPValue("qys_kcqqid", ""));
		qys.setQys_kcqqName(spUtil.getSPValue("qys_kcqqName", ""));
		qys.setQys_clxxdz(spUtil.getSPValue("qys_clxxdz", ""));
		qys.setQys_csjg(spUtil.getSPValue("qys_csjg", ""));
		qys.setQys_fbrph(spUtil.getSPValue("qys_fbrph", ""));
		qys.setQys_pfbz(spUtil.getSPValue("qys_pfbz", ""));
		qys.setQys_pfbz_id(spUtil.getSPValue("qys_pfbz_id", ""));
		// These four setters drop the qys_ prefix but their keys keep it, and they must match
		// saveQys exactly; for example both methods use "qys_wzcl".
		qys.setWzcl(spUtil.getSPValue("qys_wzcl", ""));
		qys.setWzclid(spUtil.getSPValue("qys_wzclid", ""));
		qys.setClghf(spUtil.getSPValue("qys_clghf", ""));
		qys.setClghfid(spUtil.getSPValue("qys_clghfid", ""));
		return qys;
	}

	/**
	 * @Title:saveQys
	 * @Description:保存七要素数据
	 * @param spUtil
	 * @param qys
	 *            void 返回类型
	 */
	public static void saveQys(SpUtil spUtil, ReleaseQys qys) {
		// Each value is written under the same key that getQysdata reads. Renaming a key in only
		// one of the two methods makes that field come back as "" on the next read.
		spUtil.putSPValue("qyst_cxName", qys.getQyst_cxName());
		spUtil.putSPValue("qyst_cpszdid", qys.getQyst_cpszdid());
		spUtil.putSPValue("qyst_cpName", qys.getQyst_cpName());
		spUtil.putSPValue("qyst_xgcsj", qys.getQyst_xgcsj());
		spUtil.putSPValue("qyst_fpyjg", qys.getQyst_fpyjg());
		spUtil.putSPValue("qyst_clgbid", qys.getQyst_clgbid());
		spUtil.putSPValue("qyst_clgbName", qys.getQyst_clgbName());
		spUtil.putSPValue("qyst_bsxid", qys.getQyst_bsxid());
		spUtil.putSPValue("qyst_bsxName", qys.getQyst_bsxName());
		spUtil.putSPValue("qyst_qdfs", qys.getQyst_qdfs());
		spUtil.putSPValue("qyst_qdfsName", qys.getQyst_qdfsName());
		spUtil.putSPValue("qyst_xslc", qys.getQyst_xslc());
		spUtil.putSPValue("qyst_dllyid", qys.getQyst_dllyid());
		spUtil.putSPValue("qyst_dllyname", qys.getQyst_dllyname());
		spUtil.putSPValue("qyst_ml", qys.getQyst_ml());
		spUtil.putSPValue("qyst_fdjpp", qys.getQyst_fdjpp());
		spUtil.putSPValue("qyst_ltgg", qys.getQyst_ltgg());
		spUtil.putSPValue("qyst_czrs", qys.getQyst_czrs());
		spUtil.putSPValue("qyst_jqxjzrq", qys.getQyst_jqxjzrq());
		spUtil.putSPValue("qyst_syxjzrq", qys.getQyst_syxjzrq());
		spUtil.putSPValue("qyst_xszjzrq", qys.getQyst_xszjzrq());
		spUtil.putSPValue("qyst_yyzjzrq", qys.getQyst_yyzjzrq());

		spUtil.putSPValue("qysg_cxName", qys.getQysg_cxName());
		spUtil.putSPValue("qysg_yt", qys.getQysg_yt());
		spUtil.putSPValue("qysg_cpszdid", qys.getQysg_cpszdid());
		spUtil.putSPValue("qysg_cpszdName", qys.getQysg_cpszdName());
		spUtil.putSPValue("qysg_tgwc", qys.getQysg_tgwc());
		spUtil.putSPValue("qysg_tgwk", qys.getQysg_tgwk());
		spUtil.putSPValue("qysg_tgwg", qys.getQysg_tgwg());
		spUtil.putSPValue("qysg_tgnc", qys.getQysg_tgnc());
		spUtil.putSPValue("qysg_tgnk", qys.getQysg_tgnk());
		spUtil.putSPValue("qysg_tgng", qys.getQysg_tgng());
		spUtil.putSPValue("qysg_jqxjzrq", qys.getQysg_jqxjzrq());
		spUtil.putSPValue("qysg_syxjzrq", qys.getQysg_syxjzrq());
		spUtil.putSPValue("qysg_clnjjzrq", qys.getQysg_clnjjzrq());
		spUtil.putSPValue("qysg_yyzjzrq", qys.getQysg_yyzjzrq());

		spUtil.putSPValue("qys_lxrName", qys.getQys_lxrName());
		spUtil.putSPValue("qys_kcqqid", qys.getQys_kcqqid());
		spUtil.putSPValue("qys_kcqqName", qys.getQys_kcqqName());
		spUtil.putSPValue("qys_clxxdz", qys.getQys_clxxdz());
		spUtil.putSPValue("qys_csjg", qys.getQys_csjg());
		spUtil.putSPValue("qys_fbrph", qys.getQys_fbrph());
		spUtil.putSPValue("qys_pfbz", qys.getQys_pfbz());
		spUtil.putSPValue("qys_pfbz_id", qys.getQys_pfbz_id());
		spUtil.putSPValue("qys_wzcl", qys.getWzcl());
		spUtil.putSPValue("qys_wzclid", qys.getWzclid());
		spUtil.putSPValue("qys_clghf", qys.getClghf());
		spUtil.putSPValue("qys_clghfid", qys.getClghfid());
	}

	/**
	 * @Title:getQysDto
	 * @Description:存入上传数据
	 * @param spUtil
	 * @return VehiclepubQysDto 返回类型
	 */
	public static VehiclepubQysDto getQysDto(SpUtil spUtil) {
		// The outer DTO and the wrapper are filled side by side and joined only at the end, when
		// vehiclepubDto becomes the wrapper's vehiclepub.
		VehiclepubDto vehiclepubDto = new VehiclepubDto();
		VehiclepubQysDto vehiclepubQysDto = new VehiclepubQysDto();
		MemberDto memberDto = new MemberDto();
		// Values come from storage, so edits not yet passed to saveQys are missing from the
		// result.
		ReleaseQys qys = getQysdata(spUtil);

		// 设置七要素参数（七要素，其他）
		vehiclepubDto.setCxsg(qys.getQyst_cxName());
		vehiclepubDto.setCphm(qys.getQyst_cpszdid());
		vehiclepubDto.setCphnfullname(qys.getQyst_cpName());
		// 判断登录状态，未取到会员类型时按匿名会员发布
		String mt = CYSharedUtil.getLoginIdInfo().getMemberType();
		if (TextUtils.isEmpty(mt)) {
			vehiclepubDto.setMt("member_anonymous");
		} else {
			vehiclepubDto.setMt(mt);
		}
		// 字符串转成date
		if (!TextUtils.isEmpty(qys.getQyst_xgcsj())) {
			vehiclepubDto.setXcgcsj(DateUtils.getDate(qys.getQyst_xgcsj()));
		}
		// 字符串转成double
		if (!TextUtils.isEmpty(qys.getQyst_fpyjg())) {
			// Only the empty case is skipped. Non-numeric text makes Double.valueOf throw
			// NumberFormatException, which leaves getQysDto without a result.
			vehiclepubDto.setFpyjg(Double.valueOf(qys.getQyst_fpyjg()));
		}
		
		// 字符串转成Integer
		if (!TextUtils.isEmpty(qys.getQyst_xslc())) {
			// Integer.valueOf takes whole numbers only: "12000" gives 12000, while "1.2" throws
			// NumberFormatException.
			vehiclepubDto.setXslc(Integer.valueOf(qys.getQyst_xslc()));
		}
		vehiclepubDto.setDlly(qys.getQyst_dllyid());
		vehiclepubDto.setClgb(qys.getQyst_clgbid());
		// Only the ids of wzcl and clghf are sent; their name fields stay in local storage.
		if (!TextUtils.isEmpty(qys.getWzclid())) {
			vehiclepubDto.setWzclfy(qys.getWzclid());
		}
		if (!TextUtils.isEmpty(qys.getClghfid())) {
			vehiclepubDto.setClghfy(qys.getClghfid());
		}
		vehiclepubDto.setBsx(qys.getQyst_bsxid());
		vehiclepubDto.setQdfs(qys.getQyst_qdfs());

		// 设置其他参数
		vehiclepubQysDto.setMl(qys.getQyst_ml());
		vehiclepubQysDto.setFdjpp(qys.getQyst_fdjpp());
		vehiclepubQysDto.setLtgg(qys.getQyst_ltgg());
		// czrs belongs to the qyst group like ml, fdjpp and ltgg above, but it is set on
		// vehiclepubDto, not on the wrapper.
		if (!TextUtils.isEmpty(qys.getQyst_czrs())) {
			vehiclepubDto.setCzrs(Integer.valueOf(qys.getQyst_czrs()));
		}

		// 日期字符串转成date
		if (!TextUtils.isEmpty(qys.getQyst_jqxjzrq())) {
			// Each date is parsed by DateUtils.getDate only when its text is non-empty; otherwise
			// the DTO date stays unset.
			vehiclepubDto.setJqxrqe(DateUtils.getDate(qys.getQyst_jqxjzrq()));
		}
		if (!TextUtils.isEmpty(qys.getQyst_syxjzrq())) {
			vehiclepubDto.setSyxrqe(DateUtils.getDate(qys.getQyst_syxjzrq()));
		}
		if (!TextUtils.isEmpty(qys.getQyst_xszjzrq())) {
			// The qyst_xszjzrq value fills the clnjrqe date of the outer DTO.
			vehiclepubDto.setClnjrqe(DateUtils.getDate(qys.getQyst_xszjzrq()));
		}
		if (!TextUtils.isEmpty(qys.getQyst_yyzjzrq())) {
			// The qyst_yyzjzrq value fills a field of the wrapper, unlike the three dates above.
			vehiclepubQysDto.setYyzdqrq(DateUtils.getDate(qys.getQyst_yyzjzrq()));
		}

		// 设置 qysg 相关数据

		vehiclepubQysDto.setTgcx(qys.getQysg_cxName());

		vehiclepubQysDto.setTgyt(qys.getQysg_yt());
		// Only the plate-location id is sent for this group; the stored qysg_cpszdName is not read
		// here.
		vehiclepubQysDto.setTgcphm(qys.getQysg_cpszdid());
		vehiclepubQysDto.setTgwc(qys.getQysg_tgwc());
		vehiclepubQysDto.setTgwk(qys.getQysg_tgwk());
		vehiclepubQysDto.setTgwg(qys.getQysg_tgwg());
		vehiclepubQysDto.setTgnc(qys.getQysg_tgnc());
		vehiclepubQysDto.setTgnk(qys.getQysg_tgnk());
		vehiclepubQysDto.setTgng(qys.getQysg_tgng());

		// 日期字符串转成date
		if (!TextUtils.isEmpty(qys.getQysg_jqxjzrq())) {
			// The qysg dates follow the same empty-check rule as the qyst dates, and all four go
			// to the wrapper.
			vehiclepubQysDto.setTgjqxrqe(DateUtils.getDate(qys.getQysg_jqxjzrq()));
		}
		if (!TextUtils.isEmpty(qys.getQysg_syxjzrq())) {
			vehiclepubQysDto.setTgsyxrqe(DateUtils.getDate(qys.getQysg_syxjzrq()));
		}
		if (!TextUtils.isEmpty(qys.getQysg_clnjjzrq())) {
			vehiclepubQysDto.setTgclnjrqe(DateUtils.getDate(qys.getQysg_clnjjzrq()));
		}
		if (!TextUtils.isEmpty(qys.getQysg_yyzjzrq())) {
			vehiclepubQysDto.setTgyyzdqrq(DateUtils.getDate(qys.getQysg_yyzjzrq()));
		}

		// 设置其他信息数据
		vehiclepubDto.setLxr(qys.getQys_lxrName());// 联系人
		vehiclepubDto.setQy(qys.getQys_kcqqid());// 区域的id
		vehiclepubDto.setQyfullname(qys.getQys_kcqqName());// 区域的名字
		vehiclepubDto.setKcdd(qys.getQys_clxxdz());// 车辆详细地址
		// The pfbz id is sent; the stored display text qys_pfbz is not.
		vehiclepubDto.setPfbz(qys.getQys_pfbz_id());// 发布标注id
		// 字符串转成double
		if (!TextUtils.isEmpty(qys.getQys_csjg())) {
			vehiclepubDto.setCsje(Double.valueOf(qys.getQys_csjg()));
		}
		// The phone from the form is set first. It is replaced further down when a login Id is
		// present.
		vehiclepubDto.setFbrdh(qys.getQys_fbrph());// 发布人电话
		// The publish time is the moment the DTO is built, not when the fields were saved.
		vehiclepubDto.setPbrq(new Date());// 发布时间

		// 设置登录相关参数
		SharedPreferences mySharedPreferences = MainApplication.context.getSharedPreferences("myloginid", Context.MODE_PRIVATE);
		String id = mySharedPreferences.getString("Id", "");
		String sjhm = mySharedPreferences.getString("sjhm", "");
		// With a non-empty Id, a one-element member list holding only that id is attached. The
		// phone is then replaced by the stored sjhm, which is "" if that key is absent. With no
		// Id, clzt is set to 10 and no member list is attached.
		if (!TextUtils.isEmpty(id)) {
			ArrayList<MemberDto> list_member = new ArrayList<MemberDto>();
			memberDto.setId(id);
			list_member.add(memberDto);
			vehiclepubDto.setFbrdh(sjhm);
			vehiclepubDto.setMember(list_member);
		} else {
			vehiclepubDto.setClzt(10);
		}
		// The data source is the fixed string "android" for every upload built here.
		vehiclepubDto.setDatasource("android");

		// 设置主图
		vehiclepubDto.setMainpic(PicUtil.getMainPic(spUtil));
		// 设置车况描述
		vehiclepubDto.setCkms(DescripitonUtil.getDescription(spUtil));
		// 设置发布图片列表
		vehiclepubDto.setFileId(PicUtil.getPicList(spUtil));
		// 设置七要素参数
		vehiclepubQysDto.setVehiclepub(vehiclepubDto);
		return vehiclepubQysDto;
	}
}

/*
 * Keeps a draft ReleaseCyc as separate string entries in an SpUtil store and turns it into a
 * VehiclepubCycDto for sending. saveCyc writes the same 33 keys that getcycdata reads back, and
 * savePeiZhi stores the "zid" text that getPeiZhi splits into an array. getCyc calls getcycdata
 * and getPeiZhi and converts the numeric and date fields from text. It then adds the member type,
 * login data from the "myloginid" SharedPreferences, pictures and description, and wraps the
 * result together with pl.
 */
package com.taltalia.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.taltalia.model.ReleaseCyc;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.qinxin.util.SpUtil;
import com.taltalia.shared.CYSharedUtil;
import com.zf.qqcy.dataService.member.remote.dto.MemberDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.VehiclepubCycDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.VehiclepubDto;

import java.util.ArrayList;
import java.util.Date;

public class CycUtil {

	// 存取车源
	public static ReleaseCyc getcycdata(SpUtil spu) {
		// Every key is read with an empty-string default, and each key name must match the one
		// written in saveCyc.
		ReleaseCyc releaseCyc = new ReleaseCyc();
		releaseCyc.setBsxid(spu.getSPValue("bsxid", ""));
		releaseCyc.setBsxname(spu.getSPValue("bsxname", ""));
		releaseCyc.setCarName(spu.getSPValue("carname", ""));
		releaseCyc.setPinpaiId(spu.getSPValue("pinpaiid", ""));
		releaseCyc.setChexiId(spu.getSPValue("chexiid", ""));
		releaseCyc.setCljbid(spu.getSPValue("cljbid", ""));
		releaseCyc.setCljbname(spu.getSPValue("cljbname", ""));
		releaseCyc.setClnjrqe(spu.getSPValue("clnjrqe", ""));
		releaseCyc.setClxxdz(spu.getSPValue("clxxdz", ""));
		releaseCyc.setCsjg(spu.getSPValue("csjg", ""));
		releaseCyc.setCxid(spu.getSPValue("cxid", ""));
		releaseCyc.setCzrs(spu.getSPValue("czrs", ""));
		releaseCyc.setDllyid(spu.getSPValue("dllyid", ""));
		releaseCyc.setDllyname(spu.getSPValue("dllyname", ""));
		releaseCyc.setFbrph(spu.getSPValue("fbrph", ""));
		releaseCyc.setFpyjg(spu.getSPValue("fpyjg", ""));
		releaseCyc.setJqxrqe(spu.getSPValue("jqxrqe", ""));
		releaseCyc.setKcqqId(spu.getSPValue("kcqqid", ""));
		releaseCyc.setKcqqName(spu.getSPValue("kcqqname", ""));
		releaseCyc.setPl(spu.getSPValue("pl", ""));
		releaseCyc.setSyxrqe(spu.getSPValue("syxrqe", ""));
		releaseCyc.setXgcsj(spu.getSPValue("xgcsj", ""));
		releaseCyc.setXslc(spu.getSPValue("xslc", ""));
		releaseCyc.setCpszd(spu.getSPValue("cpszd", ""));
		releaseCyc.setCpszdid(spu.getSPValue("cpszdid", ""));
		releaseCyc.setPfbz(spu.getSPValue("pfbz", ""));
		releaseCyc.setWzcl(spu.getSPValue("wzcl", ""));
		releaseCyc.setWzclid(spu.getSPValue("wzclid", ""));
		releaseCyc.setClghf(spu.getSPValue("clghf", ""));
		releaseCyc.setClghfid(spu.getSPValue("clghfid", ""));
		releaseCyc.setPfbzid(spu.getSPValue("pfbzid", ""));
		releaseCyc.setClgb(spu.getSPValue("clgb", ""));
		releaseCyc.setClgbid(spu.getSPValue("clgbid", ""));
		return releaseCyc;
	}

	// 获取车源数据
	public static VehiclepubCycDto getCyc(SpUtil spu) {
		VehiclepubDto vehiclepubDto = new VehiclepubDto();
		ReleaseCyc releaseCyc = getcycdata(spu);
		// Only the id keys and the display strings carname, cpszd and kcqqname are copied.
		// bsxname, cljbname, dllyname, pfbz, wzcl, clghf and clgb are read into the draft but
		// never used in this method.
		vehiclepubDto.setBsx(releaseCyc.getBsxid());
		vehiclepubDto.setCxfullname(releaseCyc.getCarName());
		vehiclepubDto.setCljb(releaseCyc.getCljbid());
		vehiclepubDto.setChexi(releaseCyc.getChexiId());
		vehiclepubDto.setPinpai(releaseCyc.getPinpaiId());
		vehiclepubDto.setCphm(releaseCyc.getCpszdid());
		vehiclepubDto.setCphnfullname(releaseCyc.getCpszd());
		vehiclepubDto.setPfbz(releaseCyc.getPfbzid());
		vehiclepubDto.setClgb(releaseCyc.getClgbid());
		vehiclepubDto.setWzclfy(releaseCyc.getWzclid());
		vehiclepubDto.setClghfy(releaseCyc.getClghfid());

		// TextUtils.isEmpty treats null as empty, so both a null and an empty member type fall
		// back to "member_anonymous".
		String mt = CYSharedUtil.getLoginIdInfo().getMemberType();
		if (TextUtils.isEmpty(mt)) {
			vehiclepubDto.setMt("member_anonymous");
		} else {
			vehiclepubDto.setMt(mt);
		}
		// The pbrq date is the moment getCyc runs, not a stored value.
		vehiclepubDto.setPbrq(new Date());
		if (!TextUtils.isEmpty(releaseCyc.getClnjrqe())) {
			// DateUtils.getDate returns null for text it cannot parse as yyyy-MM-dd, so a
			// malformed date reaches the DTO as null instead of failing.
			vehiclepubDto.setClnjrqe(DateUtils.getDate(releaseCyc.getClnjrqe()));
		}
		vehiclepubDto.setKcdd(releaseCyc.getClxxdz());
		// Like the fields below, csjg is skipped when empty. A non-numeric price still throws
		// NumberFormatException out of getCyc.
		if (!TextUtils.isEmpty(releaseCyc.getCsjg())) {
			vehiclepubDto.setCsje(Double.parseDouble(releaseCyc.getCsjg()));
		}
		vehiclepubDto.setCx(releaseCyc.getCxid());
		if (!TextUtils.isEmpty(releaseCyc.getCzrs())) {
			// czrs and xslc must be whole numbers: "5" becomes 5, but "5.0" throws
			// NumberFormatException out of getCyc.
			vehiclepubDto.setCzrs(Integer.valueOf(releaseCyc.getCzrs()));
		}
		vehiclepubDto.setDlly(releaseCyc.getDllyid());
		if (!TextUtils.isEmpty(releaseCyc.getFpyjg())) {
			vehiclepubDto.setFpyjg(Double.valueOf(releaseCyc.getFpyjg()));
		}
		if (!TextUtils.isEmpty(releaseCyc.getJqxrqe())) {
			vehiclepubDto.setJqxrqe(DateUtils.getDate(releaseCyc.getJqxrqe()));
		}
		vehiclepubDto.setQy(releaseCyc.getKcqqId());
		vehiclepubDto.setQyfullname(releaseCyc.getKcqqName());
		if (!TextUtils.isEmpty(releaseCyc.getSyxrqe())) {
			vehiclepubDto.setSyxrqe(DateUtils.getDate(releaseCyc.getSyxrqe()));
		}
		if (!TextUtils.isEmpty(releaseCyc.getXgcsj())) {
			vehiclepubDto.setXcgcsj(DateUtils.getDate(releaseCyc.getXgcsj()));
		}
		if (!TextUtils.isEmpty(releaseCyc.getXslc())) {
			vehiclepubDto.setXslc(Integer.valueOf(releaseCyc.getXslc()));
		}
		// Login data comes from the "myloginid" preferences through the application-wide context,
		// not from spu.
		SharedPreferences share = MainApplication.context
				.getSharedPreferences("myloginid", Context.MODE_PRIVATE);
		String id = share.getString("Id", "");
		String sjhm = share.getString("sjhm", "");

		// With a stored Id, the DTO gets a one-element member list whose MemberDto carries only
		// that id, and fbrdh comes from sjhm. Without an Id, clzt is set to 10 and fbrdh comes
		// from the draft's fbrph.
		if (!TextUtils.isEmpty(id)) {
			ArrayList<MemberDto> list_member = new ArrayList<MemberDto>();
			MemberDto memberDto = new MemberDto();
			memberDto.setId(id);
			list_member.add(memberDto);
			vehiclepubDto.setFbrdh(sjhm);
			vehiclepubDto.setMember(list_member);
		} else {
			vehiclepubDto.setClzt(10);
			vehiclepubDto.setFbrdh(releaseCyc.getFbrph());
		}
		vehiclepubDto.setDatasource("android");
		// Pictures and description are read from the same spu store as the draft fields.
		vehiclepubDto.setMainpic(PicUtil.getMainPic(spu));
		vehiclepubDto.setCkms(DescripitonUtil.getDescription(spu));
		vehiclepubDto.setFileId(PicUtil.getPicList(spu));

		VehiclepubCycDto vehiclepubCycDto = new VehiclepubCycDto();
		vehiclepubCycDto.setPl(releaseCyc.getPl());
		vehiclepubCycDto.setVehiclepub(vehiclepubDto);

		// vehiclepz stays unset when "zid" is empty, because getPeiZhi then returns null.
		String[] vehiclepz = getPeiZhi(spu);
		if (vehiclepz != null) {
			vehiclepubCycDto.setVehiclepz(vehiclepz);
		}
		return vehiclepubCycDto;

	}

	// 存车源
	public static void saveCyc(SpUtil spu, ReleaseCyc releaseCyc) {

		// Writes every key that getcycdata reads; a new field needs the same key spelling in both
		// methods.
		spu.putSPValue("bsxid", releaseCyc.getBsxid());
		spu.putSPValue("bsxname", releaseCyc.getBsxname());
		spu.putSPValue("carname", releaseCyc.getCarName());
		spu.putSPValue("pinpaiid", releaseCyc.getPinpaiId());
		spu.putSPValue("chexiid", releaseCyc.getChexiId());
		spu.putSPValue("cljbid", releaseCyc.getCljbid());
		spu.putSPValue("cljbname", releaseCyc.getCljbname());
		spu.putSPValue("clnjrqe", releaseCyc.getClnjrqe());
		spu.putSPValue("clxxdz", releaseCyc.getClxxdz());
		spu.putSPValue("csjg", releaseCyc.getCsjg());
		spu.putSPValue("cxid", releaseCyc.getCxid());
		spu.putSPValue("czrs", releaseCyc.getCzrs());
		spu.putSPValue("dllyid", releaseCyc.getDllyid());
		spu.putSPValue("dllyname", releaseCyc.getDllyname());
		spu.putSPValue("fbrph", releaseCyc.getFbrph());
		spu.putSPValue("fpyjg", releaseCyc.getFpyjg());
		spu.putSPValue("jqxrqe", releaseCyc.getJqxrqe());
		spu.putSPValue("kcqqid", releaseCyc.getKcqqId());
		spu.putSPValue("kcqqname", releaseCyc.getKcqqName());
		spu.putSPValue("pl", releaseCyc.getPl());
		spu.putSPValue("syxrqe", releaseCyc.getSyxrqe());
		spu.putSPValue("xgcsj", releaseCyc.getXgcsj());
		spu.putSPValue("xslc", releaseCyc.getXslc());
		spu.putSPValue("cpszd", releaseCyc.getCpszd());
		spu.putSPValue("cpszdid", releaseCyc.getCpszdid());
		spu.putSPValue("pfbz", releaseCyc.getPfbz());
		spu.putSPValue("clghf", releaseCyc.getClghf());
		spu.putSPValue("clghfid", releaseCyc.getClghfid());
		spu.putSPValue("wzcl", releaseCyc.getWzcl());
		spu.putSPValue("wzclid", releaseCyc.getWzclid());
		spu.putSPValue("pfbzid", releaseCyc.getPfbzid());
		spu.putSPValue("clgb", releaseCyc.getClgb());
		spu.putSPValue("clgbid", releaseCyc.getClgbid());
	}

	// 取出车辆配置，以"-"分隔
	public static String[] getPeiZhi(SpUtil spu) {
		// Returns null, not an empty array, when nothing is stored, which is why getCyc checks for
		// null.
		String[] zid = null;
		String string = spu.getSPValue("zid", "");
		if (!TextUtils.isEmpty(string)) {
			// split drops trailing empty strings: "3-7-12" gives three ids, "3-7-" gives two, and
			// "3--7" keeps an empty middle entry.
			zid = string.split("-");
		}
		return zid;
	}

	public static void savePeiZhi(SpUtil spu, String zid) {
		// The ids must already be joined with "-" so that getPeiZhi can split them; an id
		// containing "-" would come back as two ids.
		spu.putSPValue("zid", zid);
	}

}

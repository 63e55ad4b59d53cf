/*
 * Moves a flat set of string fields between SpUtil-backed preferences and a ReleaseZts model, and
 * turns that stored data into a VehiclepubZtsDto. saveZts writes each ReleaseZts field under a
 * fixed key, and getZtsdata reads the same keys back with an empty-string default, so the two
 * methods must list matching keys. getZts calls getZtsdata and parses the numeric and date strings
 * into a VehiclepubDto. It adds login details from the "myloginid" preferences and picture and
 * description data from PicUtil and DescripitonUtil. It then nests that DTO inside a
 * VehiclepubZtsDto that carries the remaining fields.
 */
package com.taltalia.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.taltalia.model.ReleaseZts;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.qinxin.util.LogUtil;
import com.taltalia.qinxin.util.SpUtil;
import com.taltalia.shared.CYSharedUtil;
import com.zf.qqcy.dataService.member.remote.dto.MemberDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.VehiclepubDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.VehiclepubZtsDto;

import java.util.ArrayList;
import java.util.Date;

/**
 * 子类帮助类
 */

public class ZtsUtil {


    /**
     * 获取子类数据
     */
    public static ReleaseZts getZtsdata(SpUtil spu){

        // Every key is read with an empty-string default, so a key that was never saved yields ""
        // rather than null. The key strings must match those written in saveZts exactly; for
        // example, the cxName field lives under the lowercase key "zts_cxname".
        ReleaseZts zts = new ReleaseZts();
        zts.setZts_cxName(spu.getSPValue("zts_cxname", ""));
        zts.setZts_cpszd(spu.getSPValue("zts_cpszd", ""));
        zts.setZts_cpszdid(spu.getSPValue("zts_cpszdid", ""));
        zts.setZts_xgcsj(spu.getSPValue("zts_xgcsj", ""));
        zts.setZts_fpyjg(spu.getSPValue("zts_fpyjg", ""));
        zts.setZts_clgbid(spu.getSPValue("zts_clgbid", ""));
        zts.setZts_clgbName(spu.getSPValue("zts_clgbname", ""));
        zts.setZts_xslc(spu.getSPValue("zts_xslc", ""));
        zts.setZts_dllyid(spu.getSPValue("zts_dllyid", ""));
        zts.setZts_dllyName(spu.getSPValue("zts_dllyname", ""));
        zts.setZts_bsxid(spu.getSPValue("zts_bsxid", ""));
        zts.setZts_bsxName(spu.getSPValue("zts_bsxname", ""));
        zts.setZts_qdfsid(spu.getSPValue("zts_qdfsid", ""));
        zts.setZts_qdfsName(spu.getSPValue("zts_qdfsname", ""));
        zts.setZts_ml(spu.getSPValue("zts_ml", ""));
        zts.setZts_fdjpp(spu.getSPValue("zts_fdjpp", ""));
        zts.setZts_ltgg(spu.getSPValue("zts_ltgg", ""));
        zts.setZts_zcc(spu.getSPValue("zts_zcc", ""));
        zts.setZts_zck(spu.getSPValue("zts_zck", ""));
        zts.setZts_zcg(spu.getSPValue("zts_zcg", ""));
        zts.setZts_hxc(spu.getSPValue("zts_hxc", ""));
        zts.setZts_hxk(spu.getSPValue("zts_hxk", ""));
        zts.setZts_hxg(spu.getSPValue("zts_hxg", ""));
        zts.setZts_czrs(spu.getSPValue("zts_czrs", ""));
        zts.setZts_jqxrq(spu.getSPValue("zts_jqxrq", ""));
        zts.setZts_jqxrqe(spu.getSPValue("zts_jqxrqe", ""));
        zts.setZts_syxrq(spu.getSPValue("zts_syxrq", ""));
        zts.setZts_syxrqe(spu.getSPValue("zts_syxrqe", ""));
        zts.setZts_clnjrq(spu.getSPValue("zts_clnjrq", ""));
        zts.setZts_clnjrqe(spu.getSPValue("zts_clnjrqe", ""));
        zts.setZts_lxrName(spu.getSPValue("zts_lxrname", ""));
        zts.setZts_kcqqid(spu.getSPValue("zts_kcqqid", ""));
        zts.setZts_kcqqName(spu.getSPValue("zts_kcqqname", ""));
        zts.setZts_clxxdz(spu.getSPValue("zts_clxxdz", ""));
        zts.setZts_csjg(spu.getSPValue("zts_csjg", ""));
        zts.setZts_fbrph(spu.getSPValue("zts_fbrph", ""));
        zts.setZts_yyzsj(spu.getSPValue("zts_yyzsj", ""));
        // These last seven keys have no zts_ prefix, unlike the rest, and saveZts writes them
        // under the same unprefixed names.
        zts.setPfbz(spu.getSPValue("pfbz", ""));
        zts.setPfbzid(spu.getSPValue("pfbzid", ""));
        zts.setWzcl(spu.getSPValue("wzcl", ""));
        zts.setWzclid(spu.getSPValue("wzclid", ""));
        zts.setClghf(spu.getSPValue("clghf", ""));
        zts.setClghfid(spu.getSPValue("clghfid", ""));
        zts.setZtscx(spu.getSPValue("ztscx", ""));

        return zts;

    }

    /**
     * 保存子类数据
     */
    public static void saveZts(SpUtil spu, ReleaseZts zts){

        // Each getter's value is written as-is under the key getZtsdata reads back. If a key is
        // renamed in only one of the two methods, that field comes back as an empty string.
        spu.putSPValue("zts_cxname", zts.getZts_cxName());
        spu.putSPValue("zts_cpszd", zts.getZts_cpszd());
        spu.putSPValue("zts_cpszdid", zts.getZts_cpszdid());
        spu.putSPValue("zts_xgcsj", zts.getZts_xgcsj());
        spu.putSPValue("zts_fpyjg", zts.getZts_fpyjg());
        spu.putSPValue("zts_clgbid", zts.getZts_clgbid());
        spu.putSPValue("zts_clgbname", zts.getZts_clgbName());
        spu.putSPValue("zts_xslc", zts.getZts_xslc());
        spu.putSPValue("zts_dllyid", zts.getZts_dllyid());
        spu.putSPValue("zts_dllyname", zts.getZts_dllyName());
        spu.putSPValue("zts_bsxid", zts.getZts_bsxid());
        spu.putSPValue("zts_bsxname", zts.getZts_bsxName());
        spu.putSPValue("zts_qdfsid", zts.getZts_qdfsid());
        spu.putSPValue("zts_qdfsname", zts.getZts_qdfsName());
        spu.putSPValue("zts_ml", zts.getZts_ml());
        spu.putSPValue("zts_fdjpp", zts.getZts_fdjpp());
        spu.putSPValue("zts_ltgg", zts.getZts_ltgg());
        spu.putSPValue("zts_zcc", zts.getZts_zcc());
        spu.putSPValue("zts_zck", zts.getZts_zck());
        spu.putSPValue("zts_zcg", zts.getZts_zcg());
        spu.putSPValue("zts_hxc", zts.getZts_hxc());
        spu.putSPValue("zts_hxk", zts.getZts_hxk());
        spu.putSPValue("zts_hxg", zts.getZts_hxg());
        spu.putSPValue("zts_czrs", zts.getZts_czrs());
        spu.putSPValue("zts_jqxrq", zts.getZts_jqxrq());
        spu.putSPValue("zts_jqxrqe", zts.getZts_jqxrqe());
        spu.putSPValue("zts_syxrq", zts.getZts_syxrq());
        spu.putSPValue("zts_syxrqe", zts.getZts_syxrqe());
        spu.putSPValue("zts_clnjrq", zts.getZts_clnjrq());
        spu.putSPValue("zts_clnjrqe", zts.getZts_clnjrqe());
        // This log line only reports the value; it does not change what is stored.
        Log.i("save","行驶证："+zts.getZts_clnjrqe());
        spu.putSPValue("zts_lxrname", zts.getZts_lxrName());
        spu.putSPValue("zts_kcqqid", zts.getZts_kcqqid());
        spu.putSPValue("zts_kcqqname", zts.getZts_kcqqName());
        spu.putSPValue("zts_clxxdz", zts.getZts_clxxdz());
        spu.putSPValue("zts_csjg", zts.getZts_csjg());
        spu.putSPValue("zts_fbrph", zts.getZts_fbrph());
        spu.putSPValue("zts_yyzsj", zts.getZts_yyzsj());
        Log.i("save","营运证："+zts.getZts_yyzsj());
        spu.putSPValue("pfbz", zts.getPfbz());
        spu.putSPValue("pfbzid", zts.getPfbzid());
        spu.putSPValue("wzcl", zts.getWzcl());
        spu.putSPValue("wzclid", zts.getWzclid());
        spu.putSPValue("clghf", zts.getClghf());
        spu.putSPValue("clghfid", zts.getClghfid());
        spu.putSPValue("ztscx", zts.getZtscx());

    }

    /**
     * Takes no ReleaseZts argument and re-reads every field through getZtsdata, so edits not yet
     * written by saveZts are not included. Empty strings are skipped for numeric and date fields,
     * and those DTO fields are not set here.
     */
    public static VehiclepubZtsDto getZts(SpUtil spu){

        ReleaseZts zts;

        VehiclepubDto vehiclepub = new VehiclepubDto();
        zts=getZtsdata(spu);
        vehiclepub.setBsx(zts.getZts_bsxid());
        vehiclepub.setCxsg(zts.getZts_cxName());
        vehiclepub.setCphm(zts.getZts_cpszdid());
        vehiclepub.setCphnfullname(zts.getZts_cpszd());
        // pbrq is set to the current time on each call rather than read from preferences.
        vehiclepub.setPbrq(new Date());
        // TextUtils.isEmpty treats null and "" alike, so either case falls back to
        // "member_anonymous".
        String mt = CYSharedUtil.getLoginIdInfo().getMemberType();
        if(TextUtils.isEmpty(mt)){
            vehiclepub.setMt("member_anonymous");
        }else {
            vehiclepub.setMt(mt);
        }
        // Dates are parsed by DateUtils.getDate, and only non-empty strings are passed to it.
        if(!TextUtils.isEmpty(zts.getZts_xgcsj()))
            vehiclepub.setXcgcsj(DateUtils.getDate(zts.getZts_xgcsj()));
        // Non-empty, non-numeric text makes Double.valueOf throw NumberFormatException out of
        // getZts. A stored "12.5" becomes 12.5.
        if(!TextUtils.isEmpty(zts.getZts_fpyjg()))
            vehiclepub.setFpyjg(Double.valueOf(zts.getZts_fpyjg()));
        vehiclepub.setClgb(zts.getZts_clgbid());
        // Only the id variants of wzcl and clghf are copied; the names saved alongside them are
        // not used here.
        if(!TextUtils.isEmpty(zts.getWzclid()))
            vehiclepub.setWzclfy(zts.getWzclid());
        if(!TextUtils.isEmpty(zts.getClghfid()))
            vehiclepub.setClghfy(zts.getClghfid());
        // Integer.valueOf accepts only whole numbers. A stored "1.5", or a value beyond int range,
        // throws NumberFormatException; "86000" becomes 86000.
        if(!TextUtils.isEmpty(zts.getZts_xslc()))
            vehiclepub.setXslc(Integer.valueOf(zts.getZts_xslc()));
        vehiclepub.setDlly(zts.getZts_dllyid());
        vehiclepub.setQdfs(zts.getZts_qdfsid());
        if(!TextUtils.isEmpty(zts.getZts_czrs())){
            vehiclepub.setCzrs(Integer.valueOf(zts.getZts_czrs()));
        }

        // The jqxrqe, syxrqe and clnjrqe end dates are copied, while their start-date counterparts
        // read by getZtsdata are not.
        if(!TextUtils.isEmpty(zts.getZts_jqxrqe())){
            vehiclepub.setJqxrqe(DateUtils.getDate(zts.getZts_jqxrqe()));
        }
        if(!TextUtils.isEmpty(zts.getZts_syxrqe())){
            vehiclepub.setSyxrqe(DateUtils.getDate(zts.getZts_syxrqe()));
        }
        Log.i("save","转换行驶外："+zts.getZts_clnjrqe()+";");
        if(!TextUtils.isEmpty(zts.getZts_clnjrqe())){
            vehiclepub.setClnjrqe(DateUtils.getDate(zts.getZts_clnjrqe()));
            Log.i("save","转换行驶内："+zts.getZts_clnjrqe());
            Log.i("save","转换行驶内："+vehiclepub.getClnjrqe());
        }

        vehiclepub.setLxr(zts.getZts_lxrName());
        vehiclepub.setQy(zts.getZts_kcqqid());
        vehiclepub.setQyfullname(zts.getZts_kcqqName());
        vehiclepub.setKcdd(zts.getZts_clxxdz());
        if(!TextUtils.isEmpty(zts.getZts_csjg())){
            vehiclepub.setCsje(Double.valueOf(zts.getZts_csjg()));
        }
        // fbrdh starts as the phone number saved in the draft. The branch below overwrites it with
        // the login's sjhm whenever a login Id exists, even if sjhm is empty.
        vehiclepub.setFbrdh(zts.getZts_fbrph());
        // Login details come from a separate preferences file opened through
        // MainApplication.context, not through spu, and missing keys default to empty strings.
        SharedPreferences spf=MainApplication.context.getSharedPreferences("myloginid", Context.MODE_PRIVATE);
        String userId=spf.getString("Id", "");
        String userSj=spf.getString("sjhm", "");
        // With a login Id, the listing gets a one-element member list holding only that Id.
        // Without one, clzt is set to 10 and no member list is set.
        if(!TextUtils.isEmpty(userId)){
            ArrayList<MemberDto> list_member = new ArrayList<>();
            MemberDto memberDto = new MemberDto();
            memberDto.setId(userId);
            list_member.add(memberDto);
            vehiclepub.setFbrdh(userSj);
            vehiclepub.setMember(list_member);
        }else{
            vehiclepub.setClzt(10);
        }

        vehiclepub.setDatasource("android");
        //图片
        vehiclepub.setMainpic(PicUtil.getMainPic(spu));
        // The description and file list, like the main picture set just above, are read from the
        // same spu by DescripitonUtil and PicUtil.
        vehiclepub.setCkms(DescripitonUtil.getDescription(spu));
        vehiclepub.setFileId(PicUtil.getPicList(spu));
        // pfbz receives the stored id, not the name.
        vehiclepub.setPfbz(zts.getPfbzid());


        // The remaining fields go on a wrapper DTO, and most of them are copied as strings without
        // parsing.
        VehiclepubZtsDto vehiclepubZts = new VehiclepubZtsDto();

        vehiclepubZts.setZtscx(zts.getZtscx());
        Log.i("save","转换营运："+zts.getZts_yyzsj()+";");
        // yyzsj is the only date placed on the wrapper rather than on vehiclepub, and it is parsed
        // only when non-empty.
        if(!TextUtils.isEmpty(zts.getZts_yyzsj())){
            vehiclepubZts.setYyzdqrq(DateUtils.getDate(zts.getZts_yyzsj()));
            LogUtil.out("准换运营证后--------"+vehiclepubZts.getYyzdqrq());

        }

        vehiclepubZts.setMl(zts.getZts_ml());
        vehiclepubZts.setFdjpp(zts.getZts_fdjpp());
        vehiclepubZts.setLtgg(zts.getZts_ltgg());
        vehiclepubZts.setZcc(zts.getZts_zcc());
        vehiclepubZts.setZck(zts.getZts_zck());
        vehiclepubZts.setZcg(zts.getZts_zcg());
        vehiclepubZts.setHxc(zts.getZts_hxc());
        vehiclepubZts.setHxk(zts.getZts_hxk());
        vehiclepubZts.setHxg(zts.getZts_hxg());
        // Every vehiclepub setter has already run by this point. The returned wrapper gives
        // callers both layers through getVehiclepub.
        vehiclepubZts.setVehiclepub(vehiclepub);


        // This log line reads clnjrqe back through the wrapper and does not affect the returned
        // object.
        Log.i("save","转换行驶end："+vehiclepubZts.getVehiclepub().getClnjrqe());
        return vehiclepubZts;

    }

}

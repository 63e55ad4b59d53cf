/*
 * App-wide constants and small static helpers. It holds ACache keys, broadcast action names,
 * notification kind codes and contact-picker tags and roles. Its enums pair request codes with
 * Chinese display labels for price, car age and mileage filters, vehicle-archive image types,
 * contact types, vehicle options and vehicle-source operations. Two helpers build timestamped file
 * paths under a compress-cache folder. The member helpers follow one flow: fetch the object cached
 * under a key, cast it to its DTO, and pull out one field. What they return when nothing is cached
 * differs by method.
 */
package com.taltalia.base;

import android.content.Context;
import android.os.Environment;
import android.support.annotation.NonNull;

import com.taltalia.common.util.ACache;
import com.zf.qqcy.dataService.member.api.v1.dto.MemberDto;
import com.zf.qqcy.dataService.member.api.v1.dto.MemberRealIdentityDto;
import com.zf.qqcy.dataService.member.api.v1.dto.PersonDto;

import java.io.File;
import java.util.HashMap;

public class QqyConstantPool {
    /**
     * Key under which a MemberDto is cached; isLogin, getID, getMemberNo, getMT(Context) and
     * getBusinessId all read it.
     */
    public static final String  ACache_Code_Login = "login_info_v3";
    public static final String  ACache_Code_pwd ="login_pwd";
    public static final String  ACache_Code_op_guiding ="op_guiding";
    public static final String  ACache_Code_location_name ="location_name";
    public static final String  ACache_Code_BusinessInfo ="business_info";
    public static final String  ACache_Code_curr_business ="curr_business";
    /**
     * Key for the PersonDto that getUserRealName reads.
     */
    public static final String  ACache_Code_info_detail ="login_info_detail";
    public static final String  ACache_Code_PersonInfo ="person_info";
    public static final String ACache_Code_PersonMemberId = "person_menberid";
    public static final String ACache_Code_LoginName = "login_name";
    public static final String  APP_SINGLE_SIGN_UUID = "AppsingleSignUUID";
    public static final String XCBRAND = "0";
    public static final String DFBRAND = "028f8ebd02bb425d96d6bd1287ae9a37";
    //更新通知的标视
    public static final int UPDATE_LOCAL_NOTIFICATION = 1;
    //消息通知的标视
    public static final int CREATE_LOCAL_NOTIFICATION = 2;
    //添加通知的标视
    public static final int ADD_LOCAL_NOTIFICATION = 3;
    //清除通知的标视
    public static final int CLEAR_LOCAL_NOTIFICATION = 4;
    //删除通知的标视
    public static final int DELETE_LOCAL_NOTIFICATION = 5;
    public static final String CONTACTS_CHOOSE_TYPE_RADIO = "10001";
    public static final String CONTACTS_CHOOSE_TYPE_MULIT = "10002";
    public static final String CONTACTS_TYPE_TAG = "checkType";
    public static final String CONTACTS_PROCESS_ID = "processId";

    public static final String CONTACTS_ROLE = "typleRole";
    public static final String CONTACTS_ROLE_NORMAL = "normal";
    public static final String CONTACTS_ROLE_JBR = "jbr";
    public static final String CONTACTS_ROLE_SP_CSR = "spcsr";
    public static final String CONTACTS_ROLE_SPR = "spr";
    public static final String CONTACTS_ROLE_RW_CSR = "rwcsr";
    public static final String CONTACTS_ROLE_APPROVE_SPR = "xjspr";
    /**
     * Built once at class load from the external storage directory, so later changes to that
     * directory are not picked up.
     */
    public static final String CAMERA_PATH = Environment.getExternalStorageDirectory() + "/CameraCache";
    /**
     * Parent folder used by both armNewPath and compressedNewPath.
     */
    public static final String CAMERA_PATH_COMPRESS = Environment.getExternalStorageDirectory() + "/CompressCache";

    private static QqyConstantPool constantPool;

    /**
     * Creates the instance on the first call and returns the same one after that; every other
     * member here is static or an enum.
     */
    public static QqyConstantPool getInstance() {
        if (null == constantPool) {
            constantPool = new QqyConstantPool();
        }
        return constantPool;
    }

    /**
     * A non-static inner class, but its fields are compile-time constants, so they can be read
     * through the class name without any instance.
     */
    public class BroadcastRecieveContancts{
        public static final String LOGIN_IN_SUCCESS = "com.login.success";
        public static final String LOGIN_OUT_SUCCESS = "com.exit.login";
    }




    //价格区间
    public enum limitPrice{
        /**
         * An empty code means no bound: zero has neither bound (不限, no limit), and moreThanHundred
         * has no upper bound. For example, threeFive spans 30000 to 50000 and is labelled 3-5万,
         * where 万 is 10000.
         */
        zero("","","不限"),
        three("0","30000","3万以下"),
        threeFive("30000","50000","3-5万"),
        fiveEight("50000","80000","5-8万"),
        eightTwelve("80000","120000","8-12万"),
        twelveEighteen("120000","180000","12-18万"),
        eightTwentyfour("180000","240000","18-24万"),
        twentyfourThirtyfive("240000","350000","24-35万"),
        thrityfiveSixty("350000","600000","35-60万"),
        sixtyOnehundred("600000","1000000","60-100万"),
        moreThanHundred("1000000","","100万以上");
        private String firstcode;
        private String secondCode;
        private String name;
        limitPrice(String code,String secondCode,String name){
            this.firstcode = code;
            this.secondCode = secondCode;
            this.name = name;
        }

        public String getFirstcode() {
            return firstcode;
        }

        /**
         * These setters change the one shared enum constant, so a new value is seen everywhere the
         * constant is used for the rest of the process; the same holds for the setters in every
         * enum here.
         */
        public void setFirstcode(String firstcode) {
            this.firstcode = firstcode;
        }

        public String getSecondCode() {
            return secondCode;
        }

        public void setSecondCode(String secondCode) {
            this.secondCode = secondCode;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }








    //车龄
    public enum limitCarAge{
        /**
         * The code is a year count with an empty code for no limit; the labels read within N years
         * up to four, while five is labelled over 5 years.
         */
        zero("","不限"),
        one("1","1年以内"),
        two("2","2年以内"),
        three("3","3年以内"),
        four("4","4年以内"),
        five("5","5年以上");
        private String code;
        private String name;
        limitCarAge(String code,String name){
            this.code = code;
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }




    //限公里数
    public enum limitMileage{
        /**
         * The code is an upper mileage bound in kilometres, with an empty code for no limit; for
         * example, three means within 30000.
         */
        zero("","不限"),
        one("10000","1万公里内"),
        three("30000","3万公里内"),
        five("50000","5万公里内"),
        ten("100000","10万公里内");
        private String code;
        private String name;
        limitMileage(String code,String name){
            this.code = code;
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    //车辆档案图片类型
    public enum PicVMType{
        /**
         * Each code is a vehicle-archive field name, paired with a label for inspection,
         * maintenance, insurance, compulsory-insurance or commercial-insurance record images.
         */
        syjl("vehArchivesCertificate","审验记录图片"),
        clby("vehArchivesMaintain","车辆保养记录图片"),
        clbx("vehArchivesInsurance","车辆保险记录图片"),
        jqx("vehArchivesInsuranceJQX","交强险记录图片"),
        syx("vehArchivesInsuranceSYX","商业险记录图片");
        private String code;
        private String name;
        PicVMType(String code,String name){
            this.code = code;
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    //联系方式类型
    public enum ContactType{
        /**
         * Pairs an opaque code string with a display label; look codes up by constant and do not
         * rebuild them.
         */
        getQQid("2278ba1c4523405fae3806f7ba4e98c0","QQ"),
        getPhone("c1b80a87b41545ee87300f9a7123cd02","电话"),
        getwechat("fa4d97a4f4fd445da8d8181be7047ec0","微信"),
        getmobile("0ad0fed84e73455bb49a83a70f9edd0d","手机"),
        getemail("01e6c7b63acf482abb461c97dbd50ac0","邮箱");
        private String code;
         private String name;
        ContactType(String code,String name){
            this.code = code;
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
    //车辆配置项
    public enum VehiclePZ{
        /**
         * Same code-and-label pairing for vehicle options such as turbo, ESP or sunroof.
         */
        wlzy("67b6d020370748698ca52037d81af6cc","涡轮增压"),
        slds("a47104730ed84e04ba38362227bd67ff","四轮碟刹"),
        dzzy("fb0304f4dc80457d8a11973788d2098d","电动座椅"),
        esp("786d8cd0cf084bdc8b9a236e880c1102","ESP"),
        kqjhq("150fac481f16479295eb087c3c9e2617","空气净化器"),
        zpzy("a43ebbc02d91440f8038db86d6db104b","真皮座椅"),
        sqdd("a0db29e9ef394bae8e582e27f0d95d8a","氙气大灯"),
        dsxh("4f83076345974876a8efb5d9debf6848","定速巡航"),
        zdkt("22cf8dce9b7d4a9fb9f0a312eedb0fc3","自动空调"),
        tyjc("50ec9965ccf84a19a9071845481a49da","胎压监测"),
        zdbc("ed05eef9739c4c6db7d2c0f9052e0101","自动泊车"),
        hdbp("6d1cdc55e9ed43bc90267173d5543dfd","换挡拨片"),
        etzyjk("711401a7194640ff90b5e9fb7aa21999","儿童座椅接口"),
        dcyx("56e75813d15342caac3a475af9b25b2d","倒车影像"),
        tc("7c3ed34059864c61b9eba67d0bebbd36","天窗"),
        dh("1e15882839a2404f81a3f24277cd9759","导航"),
        dcld("49e8de6b21114e019eaa6520aa284113","倒车雷达"),
        ets("b6ef35a4e77248fca67b8615c215d030","儿童锁"),
        yjqd("450caf8061d3413c995ace5a987e7ad8","一键启动")
        ;
        private String code;
         private String name;
        VehiclePZ(String code,String name){
            this.code = code;
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    //车源操作
    public enum vrOperation{
        /**
         * pub and publish share the label 发布 (publish) but keep different codes, so a name lookup
         * on the label alone cannot tell them apart.
         */
        pub("pub","发布"),
        publish("publish","发布"),
        pubbusiness("pubbusiness","发布到商家"),
        pinggu("pinggu","评估"),
        Yishou("yishou","已售"),
        bianji("bianji","编辑"),
        shanchu("shanchu","删除"),
        chehui("chehui","撤回");
        private String code;
        private String name;
        vrOperation(String code,String name){
            this.code = code;
            this.name = name;
        }
        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
    @NonNull
    public static String armNewPath(){
        File parentPath = new File(CAMERA_PATH_COMPRESS);
        if(!parentPath.exists()){
            parentPath.mkdir();
        }
        String path = parentPath.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".amr" ;
        return path;
    }
    @NonNull
    public static String compressedNewPath(){
        File parentPath = new File(CAMERA_PATH_COMPRESS);
        if(!parentPath.exists()){
            parentPath.mkdir();
        }
        String path = parentPath.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg" ;
        return path;
    }
    /**
     * True whenever anything is cached under the login key; the object's type is not checked.
     */
    public static boolean isLogin(Context mContext){
            Object object =ACache.get(mContext).getAsObject( ACache_Code_Login );
           return null == object ? false : true;
    }
    /**
     * Returns null when no login is cached, an empty string when the cached member has no id, and
     * otherwise the id. A non-MemberDto object under the key makes the cast throw.
     */
    public static String getID(Context mContext){
        String result =null;
            Object object =ACache.get(mContext).getAsObject( ACache_Code_Login );
            if (object != null){
                MemberDto memberDto=(MemberDto)object;
                if(memberDto!=null){
                    if(memberDto.getId()==null){
                        result="";
                    }else{
                        result=memberDto.getId();
                    }
                }
            }
        return result;
    }

    /**
     * Same three outcomes as getID, applied to the member number.
     */
    public static String getMemberNo(Context mContext){
        String result =null;
        Object object =ACache.get(mContext).getAsObject( ACache_Code_Login );
        if (object != null){
            MemberDto memberDto=(MemberDto)object;
            if(memberDto!=null){
                if(memberDto.getMemberNo()==null){
                    result="";
                }else{
                    result=memberDto.getMemberNo();
                }
            }
        }
        return result;
    }

    /**
     * Reads the detail key as a PersonDto. The cached PersonDto must carry a member, since
     * getMember().getRealName() is called without a check. Returns null when nothing is cached and
     * an empty string when the real name is null.
     */
    public static String getUserRealName(Context mContext){
        String result =null;
        Object object = ACache.get(mContext).getAsObject( ACache_Code_info_detail );
        if (object != null){
            PersonDto memberDto=(PersonDto)object;
            if(memberDto!=null){
                if(memberDto.getMember().getRealName()==null){
                    result="";
                }else{
                    result=memberDto.getMember().getRealName();
                }
            }
        }
        return result;
    }
    /**
     * Person is checked before business, so an identity flagged as both yields member_person.
     * Returns null when nothing is cached, there is no identity, or neither flag is set.
     */
    public static String  getMT(Context mContext){
        String result =null;
        Object object = ACache.get(mContext).getAsObject( ACache_Code_Login );
        if (object != null){
            MemberDto memberDto=(MemberDto)object;
            if(memberDto!=null && memberDto.getMemberRealIdentity() != null){
                if(memberDto.getMemberRealIdentity().isPerson()){
                    result="member_person";
                }
                else if(memberDto.getMemberRealIdentity().isBusiness()){
                    result="member_business";
                }
            }
        }
        return result;
    }
    /**
     * Same decision as the one-argument getMT, but on the given DTO; it does not read the cache.
     */
    public static String  getMT(Context mContext,MemberDto memberDto){
        String result =null;
        if(memberDto!=null && memberDto.getMemberRealIdentity() != null){
            if(memberDto.getMemberRealIdentity().isPerson()){
                result="member_person";
            }
            else if(memberDto.getMemberRealIdentity().isBusiness()){
                result="member_business";
            }
        }
        return result;
    }
    /**
     * Looks up mtIds with the key from getMT, which reads the cache a second time. For example, a
     * person member whose mtIds map member_person to X returns X. Any missing piece or lookup miss
     * gives an empty string, never null.
     */
    public static String  getBusinessId(Context mContext){
        String result ="";
        Object object =ACache.get(mContext).getAsObject( ACache_Code_Login );
        if (object != null){
                MemberDto memberDto=(MemberDto)object;
                if(memberDto!=null && memberDto.getMemberRealIdentity() != null){
                    MemberRealIdentityDto realIdentityDto =memberDto.getMemberRealIdentity();
                    HashMap<String,String> mtIdes = (HashMap)realIdentityDto.getMtIds();
                    if(mtIdes != null){
                        result = mtIdes.get(getMT(mContext));
                    }
                }
            }
        if(result == null)result = "";
        return result;
    }
}

/*
 * Holds app-wide constants and reads the logged-in user's identity from the ACache store. Login
 * state and the id and MT tokens come from the MemberDto cached under "login_info_v3". The real
 * name comes from the PersonDto cached under "login_info_detail". Each getter returns null when
 * its cache entry is absent and an empty string when the entry exists but the field is null. The
 * enums pair a code string with a Chinese display label, and the string constants name
 * contact-chooser modes, roles and keys.
 */
package com.taltalia.base;

import android.content.Context;

import com.taltalia.common.util.ACache;
import com.zf.qqcy.dataService.member.api.v1.dto.MemberDto;
import com.zf.qqcy.dataService.member.api.v1.dto.PersonDto;

/**
 * Description:<常量定义类>. <br>
 */
public class ConstantPool {
	/**
	 * Lazily created shared instance: getInstance builds it on the first call and returns that
	 * same object on later calls.
	 */
	private static ConstantPool constantPool;

	public static ConstantPool getInstance() {
		if (constantPool == null) {
			return constantPool = new ConstantPool();
		}
		return constantPool;
	}

	/**
	 * 判断是否登录
	 */
	public static boolean isLogin(Context mContext) {
		// Any object cached under "login_info_v3" counts as logged in, and its contents are not
		// examined.
		if (ACache.get(mContext).getAsObject("login_info_v3") == null)
			return false;
		else
			return true;
	}

	/**
	 * 登录身份Id
	 */
	public static String getID(Context mContext) {
		// Stays null when nothing is cached, so callers can tell "not logged in" (null) from
		// "logged in but the member has no id" ("").
		String tokenid = null;
		if (ACache.get(mContext).getAsObject("login_info_v3") != null) {
			// The cache is read a second time here and the result is cast to MemberDto, so the
			// object stored under this key must be a MemberDto.
			MemberDto mMemberDto = (MemberDto) ACache.get(mContext).getAsObject("login_info_v3");
			if (mMemberDto != null) {
				if (mMemberDto.getId() == null) {
					tokenid = "";
				} else {
					tokenid = mMemberDto.getId();
				}
			}
		}
		return tokenid;
	}

	/**
	 * 登录用户的真实姓名
	 */
	public static String getUserRealName(Context mContext) {
		String realname = null;
		// Uses "login_info_detail", a different key from isLogin, so isLogin can be true while
		// this still returns null if the detail entry was never cached.
		if (ACache.get(mContext).getAsObject("login_info_detail") != null) {
			PersonDto mPersonDto = (PersonDto) ACache.get(mContext).getAsObject("login_info_detail");
			if (mPersonDto != null) {
				// The real name is read from the MemberDto nested inside the cached PersonDto.
				MemberDto mmbDto = mPersonDto.getMember();
				if (mmbDto.getRealName() == null) {
					realname = "";
				} else {
					realname = mmbDto.getRealName();
				}
			}
		}
		return realname;
	}

	/**
	 * 登录身份MT
	 */
	public static String getMT(Context mContext) {
		// Follows the same null/"" pattern as getID, applied to the member's MT field.
		String tokenMT = null;
		if (ACache.get(mContext).getAsObject("login_info_v3") != null) {
			MemberDto mMemberDto = (MemberDto) ACache.get(mContext).getAsObject("login_info_v3");
			if (mMemberDto != null) {
				if (mMemberDto.getMt() == null) {
					tokenMT = "";
				} else {
					tokenMT = mMemberDto.getMt();
				}
			}
		}
		return tokenMT;
	}

	/**
	 * SearchAdapter compares its choose-type string with these two values using equals, so a
	 * caller must pass exactly "10001" or "10002" to turn on single or multiple selection.
	 */
	public static final String CONTACTS_CHOOSE_TYPE_RADIO = "10001";// 单选
	public static final String CONTACTS_CHOOSE_TYPE_MULIT = "10002";// 多选
	public static final String CONTACTS_TYPE_TAG = "checkType";

	/**
	 * 联系方式类型编码
	 */
	public enum ContactType {
		/**
		 * Each constant pairs an identifier string (code) with the label shown for that contact
		 * method (name).
		 */
		getQQid("2278ba1c4523405fae3806f7ba4e98c0", "QQ"),
		getPhone("c1b80a87b41545ee87300f9a7123cd02", "电话"),
		getwechat("fa4d97a4f4fd445da8d8181be7047ec0", "微信"),
		getmobile("0ad0fed84e73455bb49a83a70f9edd0d", "手机"),
		getemail("01e6c7b63acf482abb461c97dbd50ac0", "邮箱");

		private String code;
		private String name;

		ContactType(String code, String name) {
			this.code = code;
			this.name = name;
		}

		public String getCode() {
			return code;
		}

		/**
		 * Each enum constant is one shared instance, so a setter here changes the value seen by
		 * every user of that constant for the rest of the process.
		 */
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

	public enum PicVMType {
		/**
		 * Unlike the other enums, these codes are readable names rather than opaque identifiers.
		 */
		syjl("vehArchivesCertificate", "审验记录图片"),
		clby("vehArchivesMaintain", "车辆保养记录图片"),
		clbx("vehArchivesInsurance", "车辆保险记录图片"),
		jqx("vehArchivesInsuranceJQX", "交强险记录图片"),
		syx("vehArchivesInsuranceSYX", "商业险记录图片");

		private String code;
		private String name;

		PicVMType(String code, String name) {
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

	/**
	 * 车辆配置
	 */
	public enum VehiclePZ {
		wlzy("67b6d020370748698ca52037d81af6cc", "涡轮增压"),
		slds("a47104730ed84e04ba38362227bd67ff", "四轮碟刹"),
		dzzy("fb0304f4dc80457d8a11973788d2098d", "电动座椅"),
		esp("786d8cd0cf084bdc8b9a236e880c1102", "ESP"),
		kqjhq("150fac481f16479295eb087c3c9e2617", "空气净化器"),
		zpzy("a43ebbc02d91440f8038db86d6db104b", "真皮座椅"),
		sqdd("a0db29e9ef394bae8e582e27f0d95d8a", "氙气大灯"),
		dsxh("4f83076345974876a8efb5d9debf6848", "定速巡航"),
		zdkt("22cf8dce9b7d4a9fb9f0a312eedb0fc3", "自动空调"),
		tyjc("50ec9965ccf84a19a9071845481a49da", "胎压监测"),
		zdbc("ed05eef9739c4c6db7d2c0f9052e0101", "自动泊车"),
		hdbp("6d1cdc55e9ed43bc90267173d5543dfd", "换挡拨片"),
		etzyjk("711401a7194640ff90b5e9fb7aa21999", "儿童座椅接口"),
		dcyx("56e75813d15342caac3a475af9b25b2d", "倒车影像"),
		tc("7c3ed34059864c61b9eba67d0bebbd36", "天窗"),
		dh("1e15882839a2404f81a3f24277cd9759", "导航"),
		dcld("49e8de6b21114e019eaa6520aa284113", "倒车雷达"),
		ets("b6ef35a4e77248fca67b8615c215d030", "儿童锁"),
		yjqd("450caf8061d3413c995ace5a987e7ad8", "一键启动");

		private String code;
		private String name;

		VehiclePZ(String code, String name) {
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

	/**
	 * 操作
	 */
	public enum vrOperation {
		/**
		 * pub and publish have different codes but the same label "发布", so the label alone does
		 * not identify a single constant.
		 */
		pub("pub", "发布"),
		publish("publish", "发布"),
		pubbusiness("pubbusiness", "发布到商家"),
		pinggu("pinggu", "评估"),
		Yishou("yishou", "已售"),
		bianji("bianji", "编辑"),
		shanchu("shanchu", "删除"),
		chehui("chehui", "撤回");

		private String code;
		private String name;

		vrOperation(String code, String name) {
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

	/**
	 * 车源过滤条件——行驶里程
	 */
	public enum limitMileage {
		/**
		 * The code is a distance in kilometres, and the empty code stands for "no limit". For
		 * example, five gives "50000", labelled 5万公里内 (within 50,000 km).
		 */
		zero("", "不限"),
		one("10000", "1万公里内"),
		three("30000", "3万公里内"),
		five("50000", "5万公里内"),
		ten("100000", "10万公里内");
		private String code;
		private String name;

		limitMileage(String code, String name) {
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

	/**
	 * 车源过滤条件——车龄
	 */
	public enum limitCarAge {
		/**
		 * The codes are ages in years. The last label reads "5年以上" (five years or more), while the
		 * others read "within N years".
		 */
		zero("", "不限"),
		one("1", "1年以内"),
		two("2", "2年以内"),
		three("3", "3年以内"),
		four("4", "4年以内"),
		five("5", "5年以上");
		private String code;
		private String name;

		limitCarAge(String code, String name) {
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

	/**
	 * firstcode is the lower bound and secondCode the upper bound, in yuan, with an empty string
	 * leaving that side open. For example, fiveEight gives 50000 to 80000, the 5-8万 band;
	 * moreThanHundred has only a lower bound; zero has neither.
	 */
	public enum limitPrice {
		zero("", "", "不限"),
		three("0", "30000", "3万以下"),
		threeFive("30000", "50000", "3-5万"),
		fiveEight("50000", "80000", "5-8万"),
		eightTwelve("80000", "120000", "8-12万"),
		twelveEighteen("120000", "180000", "12-18万"),
		eightTwentyfour("180000", "240000", "18-24万"),
		twentyfourThirtyfive("240000", "350000", "24-35万"),
		thrityfiveSixty("350000", "600000", "35-60万"),
		sixtyOnehundred("600000", "1000000", "60-100万"),
		moreThanHundred("1000000", "", "100万以上");
		private String firstcode;
		private String secondCode;
		private String name;

		limitPrice(String firstcode, String secondCode, String name) {
			this.firstcode = firstcode;
			this.secondCode = secondCode;
			this.name = name;
		}

		public String getFirstcode() {
			return firstcode;
		}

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

	/**
	 * 联系人角色
	 */

	public static final String CONTACTS_ROLE_SP_CSR = "spcsr";
	public static final String CONTACTS_ROLE_RW_CSR = "rwcsr";
	public static final String CONTACTS_ROLE_JBR = "jbr";
	public static final String CONTACTS_ROLE_SPR = "spr";
	public static final String CONTACTS_ROLE_APPROVE_SPR = "xjspr";
	public static final String CONTACTS_ROLE_NORMAL = "normal";
	/**
	 * These last two constants are key names rather than role values.
	 */
	public static final String CONTACTS_PROCESS_ID = "processId";
	public static final String CONTACTS_ROLE = "typleRole";

}

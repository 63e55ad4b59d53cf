package com.taltalia.util;

/**
 * 用来保存 全局变量
 *
 */
public class CYConstant {
	
	/**
	 * These are field names and the asc/desc direction words used as sort and filter keys.
	 */
	public class Filter{
		//姓名
		public static final String USERNAME="m.loginName";
		//注册时间
		public static final String REGISTTIME="m.zcrq";
		//发布次数
		public static final String PUBLICSIZE="m.publishSize";
		//升降方式 asc desc
		public static final String ASC="asc";
		public static final String DESC="desc";
		//登陆时间
		public static final String OPTIME="m.optime";
		//发布日期
		public static final String PUBLISHDATE="m.publishDate";
		//车辆类型
		public static final String VEHICLE_TYPE="vehicle_type";
	}
	
	/**
	 * Key name under which a business contact id is passed.
	 */
	public class Member{
		//车商 联系人 的业务id
		public static final String BUSINESS_ID="business_id";
	}
}

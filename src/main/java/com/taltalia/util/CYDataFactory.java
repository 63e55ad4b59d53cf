/*
 * Builds the rows of the app's menu-style lists as CYChildItemEntity objects, mostly by pairing a
 * string array resource with an image array resource at the same index. Callers pass one of the
 * int screen constants to createChildListData, and its switch picks a builder; an unknown value
 * yields an empty list. The overload that takes flags adds at most one row per flag and picks
 * person or business resources from the member type saved by CYSharedUtil. selectVehicle and
 * createContactList build their rows in code. Every resource read goes through
 * MainApplication.context.
 */
package com.taltalia.util;

import android.annotation.SuppressLint;
import android.content.res.TypedArray;

import com.taltalia.R;
import com.taltalia.model.CYChildItemEntity;
import com.taltalia.model.ContactInfoEntity;
import com.taltalia.model.Customer;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.shared.CYSharedUtil;
import com.zf.qqcy.dataService.common.constants.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表的数据建立
 *
 */
@SuppressLint("Recycle")
public class CYDataFactory {
	/**
	 * 商家 个人客户发布 页面
	 */
	public static final int SECONDHAND_ACCESS = 10;
	/**
	 * The createChildListData switch uses these screen keys as case labels, so every value handled
	 * there must stay distinct from the others or the class stops compiling.
	 */
	public static final int SECONDHAND_SELLER = 9;
	/**
	 * 设置页2
	 */
	public static final int SETTING_MANAGE_2 = 4;
	/**
	 * 设置页3
	 */
	public static final int SETTING_MANAGE_3 = 5;
	/**
	 * 客户类型
	 */
	public static final int CUSTOMER_TYPE = 16;
	/**
	 * 车辆类型
	 */
	public static final int VEHICLE_TYPE = 17;
	public static final int SECONDHAND_SETTING = 8;
	/**
	 * 关于页面
	 */
	public static final int ABOUT = 187;
	/**
	 * 评估页面1
	 */
	public static final int ASSESS_1= 6;
	
	/**
	 * 车管家车辆操作页面
	 */
	public static final int MY_CAR_OPERATE= 13;
	
	/**
	 * 车管家个人用户操作页面
	 */
	public static final int MY_CAR_PERSON_OPERATE= 11;
	
	/**
	 * 车管家个人审核页面
	 */
	public static final int MY_CAR_PERSON_CHECK= 14;
	
	/**
	 * 车管家商家管理操作页面
	 */
	public static final int MY_CAR_BUSINESS_OPERATE= 12;
	
	/**
	 * 车管家个人审核中心
	 */
	public static final int MY_CAR_MAGAGER_ACTION= 15;

	/**
	 * Selects personalManage2, which reads the member_personal_manage3 arrays.
	 */
	public static final int BUSINESS_PERSONAL_2 = 2;

	/**
	 * 商家基本信息设置 (the oldest version's activity.TwoLevelListActivity)
	 */
	public static final int BUSINESS_SETTING_2 = 1;

	/**
	 * 竞价管理 (the oldest version's activity.TwoLevelListActivity)
	 */
	public static final int BID_MANAGE_2 = 3;

	/**
	 * 根据 list_set 中选中的项 创建列表数据
	 * 个人用户与商家用户取不同的资源
	 * @param srcID
	 * @param list_set
	 * @return
	 */
	public static List<CYChildItemEntity> createChildListData(int srcID,boolean[] list_set){
		// list_set must hold at least three flags. Index 0 adds the row from the secondhand_person
		// 3 arrays for either member type, and indices 1 and 2 add the row from the 1 or 2 arrays
		// of the person or business set. Each flag takes only element 0 of its arrays. For a
		// person member, {true, false, true} yields two rows: person_str3[0], then person_str2[0].
		List<CYChildItemEntity> list=new ArrayList<CYChildItemEntity>();
		if(list_set[0]){
			TypedArray a=MainApplication.context.getResources().
					obtainTypedArray(R.array.secondhand_person_img3);
			String[] str=MainApplication.context.getResources().
					getStringArray(R.array.secondhand_person_str3);
			CYChildItemEntity entity=new CYChildItemEntity();
			entity.setText(str[0]);
			entity.setImgID(a.getResourceId(0, 0));
			list.add(entity);
		}
		if(list_set[1]){
			// The saved mt value is read again for each flag. When no mt was saved it is an empty
			// string, so any value other than member_person, including none, takes the business
			// arrays.
			if(CYSharedUtil.getLoginIdInfo().getMemberType().equals("member_person")){
				TypedArray a=MainApplication.context.getResources().
						obtainTypedArray(R.array.secondhand_person_img1);
				String[] str=MainApplication.context.getResources().
						getStringArray(R.array.secondhand_person_str1);
				CYChildItemEntity entity=new CYChildItemEntity();
				entity.setText(str[0]);
				entity.setImgID(a.getResourceId(0, 0));
				list.add(entity);
			}else{
				TypedArray a=MainApplication.context.getResources().
						obtainTypedArray(R.array.secondhand_business_img1);
				String[] str=MainApplication.context.getResources().
						getStringArray(R.array.secondhand_business_str1);
				CYChildItemEntity entity=new CYChildItemEntity();
				entity.setText(str[0]);
				entity.setImgID(a.getResourceId(0, 0));
				list.add(entity);
			}
		}
		if(list_set[2]){
			if(CYSharedUtil.getLoginIdInfo().getMemberType().equals("member_person")){
				TypedArray a=MainApplication.context.getResources().
						obtainTypedArray(R.array.secondhand_person_img2);
				String[] str=MainApplication.context.getResources().
						getStringArray(R.array.secondhand_person_str2);
				CYChildItemEntity entity=new CYChildItemEntity();
				entity.setText(str[0]);
				entity.setImgID(a.getResourceId(0, 0));
				list.add(entity);
			}else{
				TypedArray a=MainApplication.context.getResources().
						obtainTypedArray(R.array.secondhand_business_img2);
				String[] str=MainApplication.context.getResources().
						getStringArray(R.array.secondhand_business_str2);
				CYChildItemEntity entity=new CYChildItemEntity();
				entity.setText(str[0]);
				entity.setImgID(a.getResourceId(0, 0));
				list.add(entity);
			}
		}
		return list;
	}
	
	/**
	 * 根据 srcID 创建列表数据
	 * @param srcID
	 * @return
	 */
	public static List<CYChildItemEntity> createChildListData(int srcID){
		List<CYChildItemEntity> list=new ArrayList<CYChildItemEntity>();
		// The list starts empty, so a srcID with no case here, such as SECONDHAND_SETTING, returns
		// an empty list and not null.
		switch (srcID) {
		case SETTING_MANAGE_2:
			list=setting2();
			break;
		case ABOUT:
			list=about();
			break;
		case SETTING_MANAGE_3:
			list=setting3();
			break;
		case ASSESS_1:
			list=assess1();
			break;
		case BUSINESS_PERSONAL_2:
			list=personalManage2();
			break;
		case SECONDHAND_SELLER:
			list=secondhandSeller();
			break;
		case SECONDHAND_ACCESS:
			list=secondhandaccess();
			break;
		case MY_CAR_PERSON_OPERATE:
			list=mycarperson();
			break;
		case MY_CAR_PERSON_CHECK:
			list=mycarcheckList();
			break;
		case MY_CAR_BUSINESS_OPERATE:
			list=mycarbusiness();
			break;
		case MY_CAR_OPERATE:
			list=mycarList();
			break;
		case MY_CAR_MAGAGER_ACTION:
			list=myCarManagerAction();
			break;
			
		case CUSTOMER_TYPE:
			list=selectCustomer();
			break;
		case VEHICLE_TYPE:
			list=selectVehicle();
			break;
		case BUSINESS_SETTING_2:
			list=fromArrays(R.array.business_setting2_img, R.array.business_setting2_str);
			break;
		case BID_MANAGE_2:
			list=fromArrays(R.array.bid_manage2_img, R.array.bid_manage2_str);
			break;
		default:
			break;
		}
		return list;
	}
	
	/**
	 * Each row gets a name and a code from the two VehicleType constants, kept paired by index,
	 * and no image. A new type must be added to both arrays at the same position.
	 */
	private static List<CYChildItemEntity> selectVehicle(){
		List<CYChildItemEntity> list=new ArrayList<CYChildItemEntity>();

		String [] names = {
				Constants.VehicleType.VEHICLE_TYPE_CYC.getName(),
				Constants.VehicleType.VEHICLE_TYPE_SYC.getName()
			};
		String [] codes = {
				Constants.VehicleType.VEHICLE_TYPE_CYC.getCode(),
				Constants.VehicleType.VEHICLE_TYPE_SYC.getCode()
			};
		CYChildItemEntity entity;
		for (int i = 0; i < names.length; i++) {
			entity=new CYChildItemEntity();
			entity.setText(names[i]);
			entity.setCode(codes[i]);
			list.add(entity);
		}
		
		return list;
	}
	
	/**
	 * Names come from the seller_type_name resource, but the codes are fixed here. That array must
	 * list the buy type first and the seller type second, and it must hold no more than two items,
	 * because a third name would index past codes and throw ArrayIndexOutOfBoundsException.
	 */
	private static List<CYChildItemEntity> selectCustomer(){
		List<CYChildItemEntity> list=new ArrayList<CYChildItemEntity>();
		String[] names = MainApplication.context.getResources().
				getStringArray(R.array.seller_type_name);
		String [] codes = {Customer.CUSTOMER_TYPE_BUY,Customer.CUSTOMER_TYPE_SELLER}; 
		CYChildItemEntity entity;
		for (int i = 0; i < names.length; i++) {
			entity=new CYChildItemEntity();
			entity.setText(names[i]);
			entity.setCode(codes[i]);
			list.add(entity);
		}
		
		return list;
	}
	
	
	/**
	 * One row a string of the string array, with the image of the same index.
	 */
	private static List<CYChildItemEntity> fromArrays(int imgArray, int strArray){
		List<CYChildItemEntity> list=new ArrayList<CYChildItemEntity>();
		TypedArray a=MainApplication.context.getResources().obtainTypedArray(imgArray);
		for(String text : MainApplication.context.getResources().getStringArray(strArray)){
			CYChildItemEntity entity=new CYChildItemEntity();
			entity.setText(text);
			entity.setImgID(a.getResourceId(list.size(), 0));
			list.add(entity);
		}
		return list;
	}

	/**
	 * Reached through ASSESS_1. Like every array-driven builder below, the string array sets the
	 * row count and the image array is read at the same index, so both arrays must be kept in the
	 * same order.
	 */
	private static List<CYChildItemEntity> assess1(){
		List<CYChildItemEntity> list=new ArrayList<CYChildItemEntity>();
		TypedArray a=MainApplication.context.getResources().
				obtainTypedArray(R.array.assess_home1_img);
		String[] str=MainApplication.context.getResources().
				getStringArray(R.array.assess_home1_str);
		for(int i=0;i<str.length;i++){
			CYChildItemEntity entity=new CYChildItemEntity();
			entity.setText(str[i]);
			entity.setImgID(a.getResourceId(i, 0));
			list.add(entity);
		}
		return list;
	}
	
	/**
	 * 根据 设置页面创建ls
	 * @return
	 */
	private static List<CYChildItemEntity> setting2(){
		List<CYChildItemEntity> list=new ArrayList<CYChildItemEntity>();
		TypedArray a=MainApplication.context.getResources().
				obtainTypedArray(R.array.member_setting2_img);
		String[] str=MainApplication.context.getResources().
				getStringArray(R.array.member_setting2_str);
		// Reached through SETTING_MANAGE_2.
		for(int i=0;i<str.length;i++){
			CYChildItemEntity entity=new CYChildItemEntity();
			entity.setText(str[i]);
			entity.setImgID(a.getResourceId(i, 0));
			list.add(entity);
		}
		return list;
	}
	
	/**
	 * Reached through ABOUT.
	 */
	private static List<CYChildItemEntity> about(){
		List<CYChildItemEntity> list=new ArrayList<CYChildItemEntity>();
		TypedArray a=MainApplication.context.getResources().
				obtainTypedArray(R.array.about_img);
		String[] str=MainApplication.context.getResources().
				getStringArray(R.array.about_str);
		for(int i=0;i<str.length;i++){
			CYChildItemEntity entity=new CYChildItemEntity();
			entity.setText(str[i]);
			entity.setImgID(a.getResourceId(i, 0));
			list.add(entity);
		}
		return list;
	}
	
	/**
	 * Reached through SETTING_MANAGE_3 and reads the member_account_safe3 arrays.
	 */
	private static List<CYChildItemEntity> setting3(){
		List<CYChildItemEntity> list=new ArrayList<CYChildItemEntity>();
		TypedArray a=MainApplication.context.getResources().
				obtainTypedArray(R.array.member_account_safe3_img);
		String[] str=MainApplication.context.getResources().
				getStringArray(R.array.member_account_safe3_str);
		for(int i=0;i<str.length;i++){
			CYChildItemEntity entity=new CYChildItemEntity();
			entity.setText(str[i]);
			entity.setImgID(a.getResourceId(i, 0));
			list.add(entity);
		}
		return list;
	}

	/**
	 * 个人客户信息管理2
	 * @return
	 */
	private static List<CYChildItemEntity> personalManage2(){
		List<CYChildItemEntity> list=new ArrayList<CYChildItemEntity>();
		TypedArray a=MainApplication.context.getResources().
				obtainTypedArray(R.array.member_personal_manage3_img);
		String[] str=MainApplication.context.getResources().
				getStringArray(R.array.member_personal_manage3_str);
		for(int i=0;i<str.length;i++){
			CYChildItemEntity entity=new CYChildItemEntity();
			entity.setText(str[i]);
			entity.setImgID(a.getResourceId(i, 0));
			list.add(entity);
		}
		return list;
	}
	
	/**
	 * Reached through SECONDHAND_SELLER.
	 */
	private static List<CYChildItemEntity> secondhandSeller(){
		List<CYChildItemEntity> list=new ArrayList<CYChildItemEntity>();
		TypedArray a=MainApplication.context.getResources().
				obtainTypedArray(R.array.secondhand_seller_img1);
		String[] str=MainApplication.context.getResources().
				getStringArray(R.array.secondhand_seller_str1);
		for(int i=0;i<str.length;i++){
			CYChildItemEntity entity=new CYChildItemEntity();
			entity.setText(str[i]);
			entity.setImgID(a.getResourceId(i, 0));
			list.add(entity);
		}
		return list;
	}
	/**
	 * Reached through SECONDHAND_ACCESS and reads the secondhand_assess arrays.
	 */
	private static List<CYChildItemEntity> secondhandaccess(){
		List<CYChildItemEntity> list=new ArrayList<CYChildItemEntity>();
		TypedArray a=MainApplication.context.getResources().
				obtainTypedArray(R.array.secondhand_assess_img);
		String[] str=MainApplication.context.getResources().
				getStringArray(R.array.secondhand_assess_str);
		for(int i=0;i<str.length;i++){
			CYChildItemEntity entity=new CYChildItemEntity();
			entity.setText(str[i]);
			entity.setImgID(a.getResourceId(i, 0));
			list.add(entity);
		}
		return list;
	}
	/**
	 * Reached through MY_CAR_PERSON_OPERATE. It reads the my_car_person_operate arrays with suffix
	 * 1; suffixes 2 and 3 belong to mycarList and mycarcheckList.
	 */
	private static List<CYChildItemEntity> mycarperson(){
		List<CYChildItemEntity> list=new ArrayList<CYChildItemEntity>();
		TypedArray a=MainApplication.context.getResources().
				obtainTypedArray(R.array.my_car_person_operate_img1);
		String[] str=MainApplication.context.getResources().
				getStringArray(R.array.my_car_person_operate_str1);
		for(int i=0;i<str.length;i++){
			CYChildItemEntity entity=new CYChildItemEntity();
			entity.setText(str[i]);
			entity.setImgID(a.getResourceId(i, 0));
			list.add(entity);
		}
		return list;
	}
	
	/**
	 * Reached through MY_CAR_MAGAGER_ACTION.
	 */
	private static List<CYChildItemEntity> myCarManagerAction(){
		List<CYChildItemEntity> list=new ArrayList<CYChildItemEntity>();
		TypedArray a=MainApplication.context.getResources().
				obtainTypedArray(R.array.my_car_manager_img1);
		String[] str=MainApplication.context.getResources().
				getStringArray(R.array.my_car_manager_str1);
		for(int i=0;i<str.length;i++){
			CYChildItemEntity entity=new CYChildItemEntity();
			entity.setText(str[i]);
			entity.setImgID(a.getResourceId(i, 0));
			list.add(entity);
		}
		return list;
	}
	
	/**
	 * Reached through MY_CAR_BUSINESS_OPERATE.
	 */
	private static List<CYChildItemEntity> mycarbusiness(){
		List<CYChildItemEntity> list=new ArrayList<CYChildItemEntity>();
		TypedArray a=MainApplication.context.getResources().
				obtainTypedArray(R.array.my_car_business_operate_img);
		String[] str=MainApplication.context.getResources().
				getStringArray(R.array.my_car_business_operate_str);
		for(int i=0;i<str.length;i++){
			CYChildItemEntity entity=new CYChildItemEntity();
			entity.setText(str[i]);
			entity.setImgID(a.getResourceId(i, 0));
			list.add(entity);
		}
		return list;
	}
	
	/**
	 * Reached through MY_CAR_OPERATE and reads suffix 2 of the my_car_person_operate arrays.
	 */
	private static List<CYChildItemEntity> mycarList(){
		List<CYChildItemEntity> list=new ArrayList<CYChildItemEntity>();
		TypedArray a=MainApplication.context.getResources().
				obtainTypedArray(R.array.my_car_person_operate_img2);
		String[] str=MainApplication.context.getResources().
				getStringArray(R.array.my_car_person_operate_str2);
		for(int i=0;i<str.length;i++){
			CYChildItemEntity entity=new CYChildItemEntity();
			entity.setText(str[i]);
			entity.setImgID(a.getResourceId(i, 0));
			list.add(entity);
		}
		return list;
	}
	
	/**
	 * Reached through MY_CAR_PERSON_CHECK and reads suffix 3 of the my_car_person_operate arrays.
	 */
	private static List<CYChildItemEntity> mycarcheckList(){
		List<CYChildItemEntity> list=new ArrayList<CYChildItemEntity>();
		TypedArray a=MainApplication.context.getResources().
				obtainTypedArray(R.array.my_car_person_operate_img3);
		String[] str=MainApplication.context.getResources().
				getStringArray(R.array.my_car_person_operate_str3);
		for(int i=0;i<str.length;i++){
			CYChildItemEntity entity=new CYChildItemEntity();
			entity.setText(str[i]);
			entity.setImgID(a.getResourceId(i, 0));
			list.add(entity);
		}
		return list;
	}
	
	
	/**
	 * 创建联系方式的列表 
	 * 固定电话  QQ 微信
	 */
	public static List<ContactInfoEntity> createContactList(){
		// Always returns three rows, in the order landline, QQ, WeChat, each with an empty value
		// for the caller to fill in. The trailing comma in the initializer does not add a fourth
		// entry.
		List<ContactInfoEntity> list=new ArrayList<ContactInfoEntity>();
		String[] groupData = { "固定电话","QQ", "微信", };
		for(int i=0;i<groupData.length;i++){
			ContactInfoEntity  cie=new ContactInfoEntity();
			cie.setContactName(groupData[i]);
			cie.setContactValue("");
			list.add(cie);
		}
		return list;
	}
}

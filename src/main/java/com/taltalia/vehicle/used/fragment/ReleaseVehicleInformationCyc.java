/*
 * Collects the details of a used vehicle for a multi-step release flow and keeps them in one
 * ReleaseCyc draft, which is saved to SharedPreferences on every pause and loaded back when the
 * view is first built. Values come from three kinds of input: typed fields, pick-from-list dialogs
 * whose option lists are fetched from the server on first use and then cached, and picker
 * activities started for a result. Users without a login id must also enter a phone number and the
 * SMS code returned by sendSms, and a 60-second countdown locks the code button meanwhile. Tapping
 * next runs checkCycValue, then swaps in ReleaseDetails on the back stack. The title back button
 * swaps in ReleasePicture without using the back stack.
 */
package com.taltalia.vehicle.used.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltalia.R;
import com.taltalia.common.net.CYHttpHelper;
import com.taltalia.common.net.CYHttpUtil;
import com.taltalia.model.ParId;
import com.taltalia.model.ReleaseCyc;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.qinxin.util.SpUtil;
import com.taltalia.qinxin.util.ToastUtil;
import com.taltalia.shared.CYSharedUtil;
import com.taltalia.util.CycUtil;
import com.taltalia.util.DialogUtil;
import com.taltalia.util.FormatTool;
import com.taltalia.util.ReleasePageSaveAndGet;
import com.taltalia.vehicle.used.activity.LicensePlateLocation;
import com.taltalia.vehicle.used.activity.ReleaseDetailsCxListFirstFloor;
import com.taltalia.vehicle.used.activity.SelectProvinceActivity;
import com.taltalia.widget.CheckDialogView;
import com.taltalia.common.widget.TitleView;
import com.roomorama.caldroid.CaldroidListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.apache.http.Header;

/**
 * The fragment is its own click listener for every tappable field, and its inner TimeCount drives
 * the code button; one ReleaseCyc instance, cyc, is the shared draft that dialogs, activity
 * results and savedata all write into.
 */
@SuppressLint("HandlerLeak")
public class ReleaseVehicleInformationCyc extends Fragment implements
		View.OnClickListener {
	/**
	 * Root view cached across view re-creations: onCreateView inflates only while this is null, so
	 * returning from the back stack shows the same widgets with their typed text and listeners
	 * intact.
	 */
	private View view_all;
	/**
	 * Created once in init and reused by the title back button as the replacement fragment.
	 */
	private ReleasePicture mRelease1; //宣告一個Fragment，在實作跳轉時需要用到
	private FrameLayout Cyc_fb;
	/**
	 * Optional section whose visibility setView flips; its visibility is the only state that
	 * records whether the section is open.
	 */
	private LinearLayout moreview;
	private EditText edit_mile,edit_people,edit_phone,edit_checkcode,edit_buyprice,edit_pl,//
	edit_price,edit_address;
	private RelativeLayout layout_more;
	/**
	 * Draft record; init creates an empty one, but getSpData replaces it with whatever
	 * CycUtil.getcycdata loads from the preferences file named by keyString.
	 */
	private ReleaseCyc cyc;
	Handler handler;
	private TitleView view_title;
	private ImageView img_jiantou;
	private TextView txt_cartype,txt_bsx,//
			txt_buytime,txt_country,txt_xsztime;
	private TextView txt_carlevel,txt_carlisence,txt_syxtime,txt_jqxtime,txt_area,txt_weizhang,//
			txt_power,txt_pfstantards,txt_peizhi,txt_guohu;
	private Button btn_checkcode,btn_next;
	private LinearLayout layout_person_info;
	private TextView txt_person_info;
	
	/**
	 * Option caches, one per list dialog; an empty list makes the matching show method fetch from
	 * the server, and a filled one is reused without a request for the life of this fragment.
	 */
	private ArrayList<ParId> list_level = new ArrayList<ParId>();
	private ArrayList<ParId> list_country = new ArrayList<ParId>();
	private ArrayList<ParId> list_donglist = new ArrayList<ParId>();
	private ArrayList<ParId> list_bxs = new ArrayList<ParId>();
	private ArrayList<ParId> list_pfbz = new ArrayList<ParId>();
	private ArrayList<ParId> pz_list = new ArrayList<ParId>();
	
	/**
	 * Brand, series and model ids, filled from a car selection result or restored from the saved
	 * draft, and mirrored into cyc.
	 */
	private String car_style_id,car_type_id;
	private String car_cx_id;
	/**
	 * Names of the configuration items picked last time; passed to the multi-select dialog as its
	 * pre-checked entries and replaced by a fresh list on each confirm or clear.
	 */
	private ArrayList<String> cfgChecked = new ArrayList<String>();
	/**
	 * Code returned by sendSms; static, so it is shared by every instance and survives this
	 * fragment being rebuilt, and checkCycValue compares the typed code against it.
	 */
	public static String smsCode;
	SpUtil spUtil;
	/**
	 * Request codes that let onActivityResult tell which picker activity answered: 1 area, 2 car,
	 * 3 license plate location.
	 */
	private int request_select_address = 1,
			request_select_car = 2,
			request_select_license = 3;
	/**
	 * Countdown for the SMS button, built in init with a 60000 ms span and 1000 ms ticks, so about
	 * 60 ticks before onFinish.
	 */
	private TimeCount time;
	/**
	 * Name of the SharedPreferences file used for the draft and the configuration ids; stays empty
	 * until init reads it from a string resource, so it must be set before getSpData or savedata
	 * run.
	 */
	private String keyString = "";
	private final int request_levellist_response = 1;
	private final int request_pz_response = 3;

	/**
	 * init must run before setView because setView reads moreview and img_jiantou, which init
	 * looks up; both run only on the first call.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// 加载页面布局，只在第一次创建时初始化
		if (view_all == null) {
			view_all = inflater.inflate(R.layout.releasevehicleinformationf,
					null);
			init(); // 初始化控件和数据
			// Toggles moreview once from whatever visibility the layout gives it, so a section
			// declared GONE opens on first display and its arrow turns downward.
			setView(); // 切换更多选项的显隐状态
		}
		return view_all;
	}

	/**
	 * Saving on every pause also covers leaving for a picker activity or the next step, so typed
	 * text is in the preferences before this page is left.
	 */
	@Override
	public void onPause() {
		super.onPause();
		// 离开页面前用SharedPreferences保存已填写的数据
		savedata();		
	}
	
	/**
	 * Copies the typed fields and date labels into cyc, then writes the whole draft. Values chosen
	 * in list dialogs are already in cyc with their ids, so they are not read back from the labels
	 * here.
	 */
	private void savedata(){
		
		cyc.setClxxdz(edit_address.getText().toString().trim());  //详细地址--输入框
		cyc.setCsjg(edit_price.getText().toString().trim());      //出售价格--输入框
		cyc.setXgcsj(txt_buytime.getText().toString().trim());   //购车时间
		cyc.setFpyjg(edit_buyprice.getText().toString().trim());  // 新车发票价格
		cyc.setXslc(edit_mile.getText().toString().trim());       //行驶里程 -- 输入框
		cyc.setPl(edit_pl.getText().toString().trim());           //排量--输入框
		cyc.setCzrs(edit_people.getText().toString().trim());    //乘坐人数-- 输入框
		cyc.setJqxrqe(txt_jqxtime.getText().toString().trim());   //交强险到期日期
		cyc.setSyxrqe(txt_syxtime.getText().toString().trim());  //商业险到期日期
		cyc.setClnjrqe(txt_xsztime.getText().toString().trim());
		
		// An empty login id means the user is anonymous and the typed phone is stored; otherwise
		// the account phone replaces whatever is in the field.
		if (TextUtils.isEmpty(CYSharedUtil.getLoginIdInfo().getId())){
			cyc.setFbrph(edit_phone.getText().toString().trim());   //联系电话
		}else{
			cyc.setFbrph(CYSharedUtil.getLoginIdInfo().getPhone());
		}
		
		// Looked up again by keyString on each save rather than reused from a field.
		spUtil =  SpUtil.getSpUtil(keyString, Context.MODE_PRIVATE);
		 CycUtil.saveCyc(spUtil,cyc);	
	}
	
	/**
	 * Replaces the draft created in init with the stored one and writes its values back into the
	 * labels, fields and car id members; it needs every widget looked up first, which is why init
	 * calls it last.
	 */
	private void getSpData(){
		spUtil =  SpUtil.getSpUtil(keyString, Context.MODE_PRIVATE);
		cyc = CycUtil.getcycdata(spUtil);
		// The restore branch runs only when the loaded draft's string form is non-empty; what that
		// string holds depends on ReleaseCyc.toString.
		if(TextUtils.isEmpty(cyc.toString())){
		}else{	
			txt_cartype.setText(cyc.getCarName());
			car_style_id = cyc.getCxid();
			car_type_id = cyc.getPinpaiId();
			car_cx_id =  cyc.getChexiId(); 
			txt_area.setText(cyc.getKcqqName());
			txt_buytime.setText(cyc.getXgcsj());
			edit_mile.setText(cyc.getXslc());
			txt_carlevel.setText(cyc.getCljbname());
			edit_buyprice.setText(cyc.getFpyjg());
			txt_power.setText(cyc.getDllyname());
			txt_bsx.setText(cyc.getBsxname());
			edit_pl.setText(cyc.getPl());
			edit_people.setText(cyc.getCzrs());
			txt_jqxtime.setText(cyc.getJqxrqe());
			txt_syxtime.setText(cyc.getSyxrqe());
			txt_xsztime.setText(cyc.getClnjrqe());
			edit_address.setText(cyc.getClxxdz());
			edit_price.setText(cyc.getCsjg());
			txt_carlisence.setText(cyc.getCpszd());
			
			// An empty violation-fee value shows a default label only on screen; cyc keeps the
			// empty value, and savedata does not copy this label, so nothing is stored until the
			// fee dialog is used.
			if(TextUtils.isEmpty(cyc.getWzcl())){
				txt_weizhang.setText("卖家承担");
			}else{
				txt_weizhang.setText(cyc.getWzcl());
			}
			
			// Same display-only default for the transfer fee: the label is set while cyc.getClghf
			// stays empty.
			if(TextUtils.isEmpty(cyc.getClghf())){
				txt_guohu.setText("买家承担");
			}else{
				txt_guohu.setText(cyc.getClghf());
			}
			
			txt_country.setText(cyc.getClgb());
			txt_pfstantards.setText(cyc.getPfbz());

			// The saved phone is shown only to anonymous users; logged-in users take the account
			// phone in savedata instead.
			if (TextUtils.isEmpty(CYSharedUtil.getLoginIdInfo().getId())){
				edit_phone.setText(cyc.getFbrph());
			}
		}
	}

	/**
	 * Binds every widget and listener, decides whether the phone and code block is shown, builds
	 * the timer and the back fragment, and loads the saved draft last. The order matters:
	 * keyString and the widgets must exist before getSpData.
	 */
	@SuppressLint("InlinedApi")
	public void init() {	// 具体的初始化处理
		keyString = MainApplication.context.getString(R.string.spkey_file_type_cyc);
		cyc = new ReleaseCyc();

		view_title = (TitleView) view_all.findViewById(R.id.view_title);
		view_title.setTitle(getString(R.string.release));
		view_title.setLeftBtnImg(R.drawable.assessjiantou);
		
		// Back records ReleasePicture as the current page through ReleasePageSaveAndGet, then
		// replaces the container content with mRelease1 without adding to the back stack.
		view_title.setBack(new View.OnClickListener() {
			public void onClick(View arg0) {
				//返回到上一个页面ReleasePicture：获取fragmentManager，开启事务，替换fragment，提交事务
				FragmentManager fragmentManager = getActivity().getSupportFragmentManager();	
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				ReleasePageSaveAndGet.savepage(getActivity(),
						getString(R.string.ReleasePicture));   //保存当前正在使用的页面
				// 第一个参数是容器的ID，第二个是要更换的Fragment。
				fragmentTransaction.replace(R.id.layoutRelease, mRelease1);
				fragmentTransaction.commit();
			}
		});
		
		// The form itself lives in release_cyc, inflated into the view_frame container, so form
		// widgets are found on this inner view while the next button is found on view_all.
		Cyc_fb = (FrameLayout) view_all.findViewById(R.id.view_frame);
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.release_cyc, null);
		Cyc_fb.addView(view);// 把release_cyc.xml布局，放到framelayout里
		
		txt_cartype = (TextView) view.findViewById(R.id.txt_cartype);
		txt_carlevel = (TextView) view.findViewById(R.id.txt_carlevel);
		txt_carlisence = (TextView) view.findViewById(R.id.txt_carlisence);
		txt_buytime = (TextView) view.findViewById(R.id.txt_buytime);
		txt_country = (TextView) view.findViewById(R.id.txt_country);
		txt_bsx = (TextView) view.findViewById(R.id.txt_bsx);
		txt_power = (TextView) view.findViewById(R.id.txt_power);
		txt_pfstantards = (TextView) view.findViewById(R.id.txt_pfstantards);
		txt_peizhi = (TextView) view.findViewById(R.id.txt_peizhi);
		txt_jqxtime = (TextView) view.findViewById(R.id.txt_jqxtime);
		txt_syxtime = (TextView) view.findViewById(R.id.txt_syxtime);
		txt_xsztime = (TextView) view.findViewById(R.id.txt_xsztime);
		txt_area = (TextView) view.findViewById(R.id.txt_area);
		txt_weizhang = (TextView) view.findViewById(R.id.txt_weizhang);
		txt_guohu = (TextView) view.findViewById(R.id.txt_guohu);
		txt_person_info = (TextView) view.findViewById(R.id.txt_person_info);

		txt_cartype.setOnClickListener(this);// 注册点击事件监听
		txt_carlevel.setOnClickListener(this);
		txt_carlisence.setOnClickListener(this);
		txt_buytime.setOnClickListener(this);
		txt_country.setOnClickListener(this);
		txt_bsx.setOnClickListener(this);
		txt_power.setOnClickListener(this);
		txt_pfstantards.setOnClickListener(this);
		txt_peizhi.setOnClickListener(this);
		txt_jqxtime.setOnClickListener(this);
		txt_syxtime.setOnClickListener(this);
		txt_xsztime.setOnClickListener(this);
		txt_area.setOnClickListener(this);
		txt_weizhang.setOnClickListener(this);
		txt_guohu.setOnClickListener(this);
		
          
		edit_buyprice = (EditText) view.findViewById(R.id.edit_buyprice);
		edit_mile = (EditText) view.findViewById(R.id.edit_mile);
		edit_pl = (EditText) view.findViewById(R.id.edit_pl);
		edit_people = (EditText) view.findViewById(R.id.edit_people);
		edit_price = (EditText) view.findViewById(R.id.edit_price);
		edit_address = (EditText) view.findViewById(R.id.edit_address);
		edit_phone = (EditText) view.findViewById(R.id.edit_phone);
		edit_checkcode = (EditText) view.findViewById(R.id.edit_checkcode);
		
		layout_more = (RelativeLayout) view.findViewById(R.id.rmore);
		img_jiantou = (ImageView) view.findViewById(R.id.img_arrow);
		layout_more.setOnClickListener(this);
		
		layout_person_info = (LinearLayout) view.findViewById(R.id.layout_info);
		
		btn_checkcode = (Button) view.findViewById(R.id.btn_checkcode);
		btn_next = (Button) view_all.findViewById(R.id.release_car_resource_next);
		btn_checkcode.setOnClickListener(this);
		btn_next.setOnClickListener(this);
		
		// Anonymous users see the phone and code block; for logged-in users it is hidden and
		// checkCycValue skips those checks.
		if (TextUtils.isEmpty(CYSharedUtil.getLoginIdInfo().getId())){
			txt_person_info.setVisibility(View.VISIBLE);
			layout_person_info.setVisibility(View.VISIBLE);
		}else {
			txt_person_info.setVisibility(View.GONE);
			layout_person_info.setVisibility(View.GONE);
		}

		moreview = (LinearLayout) view.findViewById(R.id.moreview_1);
		
		
		time = new TimeCount(60000, 1000);
		mRelease1 = new ReleasePicture();
		
		// Runs after all lookups so every setText in getSpData has a widget to write to.
		getSpData();// 读取已保存的数据并回显
		
	}
	
	
	/** 从各选择界面返回时调用 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode == request_select_address && -1 == resultCode){
			// 从SelectProvinceActivity返回选定的区域
			if (data != null) {
				String area = data.getStringExtra(getString(R.string.intent_key_path));
				txt_area.setText(area);// 把这个值给txt_area
				cyc.setKcqqName(area);
				cyc.setKcqqId(data.getStringExtra(getString(R.string.intent_key_id)));
			}
		}
		
		else if (requestCode == request_select_car && -1 == resultCode) {
			// 从ReleaseDetailsCxListFirstFloor返回选定的车辆
			if (data != null) {
				String carname = data.getStringExtra(getString(R.string.intent_key_car_fullname));
				txt_cartype.setText(carname);// 把这个值给txt_cartype
				cyc.setCarName(carname);
				// 1、品牌    2、车系   	3、车型
				car_type_id = data.getStringExtra(getString(R.string.intent_key_car_type_id));
				car_cx_id =  data.getStringExtra(getString(R.string.intent_key_car_cx_id));
				car_style_id = data.getStringExtra(getString(R.string.intent_key_car_style_id));
				cyc.setPinpaiId(car_type_id);
				cyc.setChexiId(car_cx_id);
				cyc.setCxid(car_style_id);
			}
		}else if (requestCode == request_select_license && -1 == resultCode){
			if (data != null){	
				/** 车辆牌照所在地的地区ID */
				cyc.setCpszdid(data.getStringExtra(getString(R.string.intent_key_id)));
				txt_carlisence.setText(data.getStringExtra(getString(R.string.intent_key_license)));
				cyc.setCpszd(data.getStringExtra(getString(R.string.intent_key_license)));
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/** 判断必填项是否填充完整 */
	private boolean checkCycValue(boolean isAnonymous){
		if (TextUtils.isEmpty(txt_cartype.getText().toString())) { //判断品牌
			Toast.makeText(getActivity().getApplicationContext(), "请选择车辆名称", Toast.LENGTH_SHORT).show();
		}else if (TextUtils.isEmpty(txt_carlevel.getText().toString())){   //判断车辆级别
			Toast.makeText(getActivity().getApplicationContext(), "请选择车辆级别", Toast.LENGTH_SHORT).show();
		}else if (TextUtils.isEmpty(txt_carlisence.getText().toString())){  //判断车牌所在地
			Toast.makeText(getActivity().getApplicationContext(), "请选择车牌所在地", Toast.LENGTH_SHORT).show();
		}else if (TextUtils.isEmpty(edit_buyprice.getText().toString())) {  //判断新车发票价格
			Toast.makeText(getActivity().getApplicationContext(), "请输入新车发票价格", Toast.LENGTH_SHORT).show();
		}else if (TextUtils.isEmpty(txt_buytime.getText().toString())) {   //购车时间判断
			Toast.makeText(getActivity().getApplicationContext(), "请选择新购车时间", Toast.LENGTH_SHORT).show();
		}else {
			if (!TextUtils.isEmpty(edit_pl.getText().toString())) {     //判断排量
				double pl=0.0;
				try {
					// Unparseable text becomes -1 so it falls into the rejection below instead of
					// throwing.
					pl=Double.parseDouble(edit_pl.getText().toString());
				} catch (NumberFormatException e) {
					pl=-1;
				}
				// Accepts 0 to 10 inclusive: "1.6" passes, "12" fails, and "abc" becomes -1 and
				// fails.
				if(pl>10||pl<0){
					Toast.makeText(getActivity().getApplicationContext(), "请输正确的排量", Toast.LENGTH_SHORT).show();
					return false;
				}
			}
			if ((!TextUtils.isEmpty(edit_people.getText().toString()))){
				int people=0;
				try {
					// A parse failure sets 0, which the range check below rejects.
					people=Integer.parseInt(edit_people.getText().toString());
				} catch (NumberFormatException e) {
					people=0;
				}
				// Accepts 1 to 99 inclusive: "5" passes, while "0", "100" and "abc" (parsed as 0)
				// fail.
				if(people>99||people<1){
					Toast.makeText(getActivity().getApplicationContext(), "请输正确的乘坐人数", Toast.LENGTH_SHORT).show();
					return false;
				}
			}
			if (TextUtils.isEmpty(txt_area.getText().toString())) {
				Toast.makeText(getActivity().getApplicationContext(), "请选择看车区域", Toast.LENGTH_SHORT).show();
			}else if (TextUtils.isEmpty(edit_price.getText().toString())) {
				Toast.makeText(getActivity().getApplicationContext(), "请填写出售价格", Toast.LENGTH_SHORT).show();
			}else {
				// Only anonymous users must supply a phone and a matching SMS code; logged-in
				// users go straight to true.
				if (TextUtils.isEmpty(CYSharedUtil.getLoginIdInfo().getId())){
					//未登录用户需要填写手机号码和验证码
						if (TextUtils.isEmpty(edit_phone.getText().toString())){
							Toast.makeText(getActivity().getApplicationContext(), "请填写验手机号码", Toast.LENGTH_SHORT).show();
							return false;   //判断验手机号码
						}else if (TextUtils.isEmpty(edit_checkcode.getText().toString())){
							Toast.makeText(getActivity().getApplicationContext(), "请填写验证码", Toast.LENGTH_SHORT).show();
							return false;   //判断验证码
						} else if(!edit_checkcode.getText().toString().equals(smsCode)){
							Toast.makeText(getActivity().getApplicationContext(), "验证码有误!", Toast.LENGTH_SHORT).show();
							return false;
						}
				}
				return true;
			}
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.txt_area:
			Intent selectArea = new Intent().setClass(getActivity(),
					SelectProvinceActivity.class);
			startActivityForResult(selectArea, request_select_address);
			break;
		case R.id.txt_cartype:
			Intent selectcar = new Intent().setClass(getActivity(),
					ReleaseDetailsCxListFirstFloor.class);
			startActivityForResult(selectcar, request_select_car);
			break;
		case R.id.txt_carlevel:
			showVehicleLevel();// 选择车辆级别
			break;
		case R.id.txt_buytime:
			DialogUtil.showDateTimeDialog(getActivity(),
					new CaldroidListener() {
						@Override
						public void onSelectDate(Date arg0, View arg1) {
							DialogUtil.dismissCaldroidDialog();
							//比较日期大小
							if (new SimpleDateFormat("yyyy-MM-dd").format(arg0).compareTo(
									new SimpleDateFormat("yyyy-MM-dd").format(new Date())) > 0) {
								Toast.makeText(getActivity(), "购车时间不能晚于当前时间", Toast.LENGTH_SHORT)
										.show();
							} else {
								// Only the label is set; savedata copies this text into cyc on the
								// next pause.
								txt_buytime.setText(new SimpleDateFormat("yyyy-MM-dd").format(arg0));
							}
						}
					});
			
			break; 
		case R.id.txt_country:
			showCountryDialog();
			break;
		case R.id.txt_power:  
			showPowerSourceDialog();
			break;
		case R.id.txt_bsx:
			showGearBoxDialog();
			break;
		case R.id.txt_carlisence:
			Intent intent = new Intent(getActivity(),LicensePlateLocation.class);
			startActivityForResult(intent, request_select_license);
			break;
		case R.id.rmore:
			setView();
			break;
		case R.id.txt_pfstantards:
			showFESDialog();
			break;
		case R.id.txt_peizhi:
			showConfigurationDialog();
			break;
		case R.id.txt_jqxtime:
			DialogUtil.showDateTimeDialog(getActivity(),
					new CaldroidListener() {
						@Override
						public void onSelectDate(Date arg0, View arg1) {
							DialogUtil.dismissCaldroidDialog();
							// Insurance and inspection dates take any date with no bound check,
							// and also reach cyc only through savedata.
							txt_jqxtime.setText(new SimpleDateFormat("yyyy-MM-dd").format(arg0));
						}
					});
			break;
		case R.id.txt_syxtime:
			DialogUtil.showDateTimeDialog(getActivity(),
					new CaldroidListener() {
						@Override
						public void onSelectDate(Date arg0, View arg1) {
							DialogUtil.dismissCaldroidDialog();
							txt_syxtime.setText(new SimpleDateFormat("yyyy-MM-dd").format(arg0));
						}
					});
			break;
		case R.id.txt_xsztime:
			DialogUtil.showDateTimeDialog(getActivity(),
					new CaldroidListener() {
						@Override
						public void onSelectDate(Date arg0, View arg1) {
							DialogUtil.dismissCaldroidDialog();
							txt_xsztime.setText(new SimpleDateFormat("yyyy-MM-dd").format(arg0));
						}
					});
			break;
		case R.id.txt_weizhang:
			showIncludeCostDialog(1);
			break;
		case R.id.txt_guohu:
			showIncludeCostDialog(2);
			break;
		case R.id.btn_checkcode:
			// An empty phone only shows a toast; otherwise the code returned by sendSms is kept in
			// smsCode and the countdown starts, which makes the button unclickable on its first
			// tick.
			String hp = edit_phone.getText().toString();
			if (!TextUtils.isEmpty(hp)) {
				smsCode = new CYHttpHelper().sendSms(getActivity(), hp);
				time.start();
			} else
				Toast.makeText(getActivity(), "手机号码为空", Toast.LENGTH_SHORT).show();
			break;
		case R.id.release_car_resource_next:
			//点击下一步，打开 ReleaseDetails 页面
			if (!TextUtils.isEmpty(CYSharedUtil.getLoginIdInfo().getId())){
				if (checkCycValue(false)){	
					//保存当前正在使用页面
					ReleasePageSaveAndGet.savepage(getActivity(),
							getString(R.string.ReleaseDetails));
					
					//我们创建一个 ReleaseDetails的对象
					ReleaseDetails ActivityRelease3 = new ReleaseDetails();
					
					//1获取fragmentManager
					FragmentManager fragmentManager3 = getFragmentManager();
					
					//2 开启事务
					FragmentTransaction fragmentTransaction3 = fragmentManager3.beginTransaction();
					
					//3修改fragment中的UI，
					// 第一个参数是容器的ID，第二个是要更换的Fragment。 
					fragmentTransaction3.replace(R.id.layoutRelease, ActivityRelease3);
					// 加入回退栈，点击回退可以回到该Fragment
			        fragmentTransaction3.addToBackStack(null); 
			        
			        //4提交事务
			        fragmentTransaction3.commit();
				}
			}else {
				if (checkCycValue(true)){	
					//保存当前正在使用页面
					ReleasePageSaveAndGet.savepage(getActivity(),
							getString(R.string.ReleaseDetails));
					
					//我们创建一个 ReleaseDetails的对象
					ReleaseDetails ActivityRelease3 = new ReleaseDetails();
					
					//1获取fragmentManager
					FragmentManager fragmentManager3 = getFragmentManager();
					
					//2 开启事务
					FragmentTransaction fragmentTransaction3 = fragmentManager3.beginTransaction();
					
					//3修改fragment中的UI，
					// 第一个参数是容器的ID，第二个是要更换的Fragment。 
					fragmentTransaction3.replace(R.id.layoutRelease, ActivityRelease3);
					// 加入回退栈，点击回退可以回到该Fragment
			        fragmentTransaction3.addToBackStack(null); 
			        
			        //4提交事务
			        fragmentTransaction3.commit();
				}
			}
			break;
		}
	}
	
	
	/**
	 * @brief - 设置更多选项显隐状态。
	 **/
	private void setView() {
		if(moreview.getVisibility() == View.GONE){
			moreview.setVisibility(View.VISIBLE);
			img_jiantou.setImageResource(R.drawable.gray_bottom_jt);
		}else if (moreview.getVisibility() == View.VISIBLE) {
			img_jiantou.setImageResource(R.drawable.gray_right_jt);
	        moreview.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Works in two passes. With an empty cache it shows progress, fetches "vehicleCLJB", parses
	 * the reply into list_level and calls itself again, which then takes the dialog branch. With a
	 * filled cache it builds a name array in the same order as list_level, so a chosen position
	 * also picks the matching ParId id.
	 */
	private void showVehicleLevel() {
		if(list_level.size() > 0){
			final String[] mVehicleLevelValue = new String[list_level.size()];
			//----------------填充数组
			for(int i=0;i<list_level.size();i++){
				mVehicleLevelValue[i] = list_level.get(i).getName();
			}
			
			View dialogView = new CheckDialogView().getDialogView(
					getActivity(), "请选择车辆级别", mVehicleLevelValue, true,
					new CheckDialogView.DialogListener() {
						@Override
						public void onClickRightBtn(int postion) {
							DialogUtil.dissmissDialog();
							//---------------设置车辆级别
							txt_carlevel.setText(mVehicleLevelValue[postion]);  //txt_carlevel是TextView
							cyc.setCljbname(mVehicleLevelValue[postion]);
							cyc.setCljbid(list_level.get(postion).getIdString());    //车辆级别在cyc对象里存着
						}
						
						@Override
						public void onClear() {
							DialogUtil.dissmissDialog();
							txt_carlevel.setText("");
							cyc.setCljbname("");
							cyc.setCljbid("");
						}

						@Override
						public void onClickRightBtn(Integer[] postions) {
						}
					});
		
			
			
			DialogUtil.showDialog(getActivity(), dialogView);//这个方法将view加载到了dialog里
			
		}else{
			DialogUtil.showProgress(this.getActivity());
			CYHttpHelper helper = new CYHttpHelper();
			helper.getBaseCustomerInfo("vehicleCLJB",
					new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode,
						Header[] headers, byte[] responseBody) {
					DialogUtil.dismissProgress();
					String dataResult = new String(responseBody);
					//----------------这个对象的list_level
					list_level.clear();
					list_level.addAll(new CYHttpUtil()
					.parseGcys(dataResult));
					if(list_level.size() > 0){
						showVehicleLevel();
					}else{
						ToastUtil.showToast(getActivity(), "获取车辆级别失败，请重新获取");
					}
				}
				@Override
				public void onFailure(int arg0,
						Header[] arg1, byte[] arg2, Throwable arg3) {
					ToastUtil.showToast(getActivity(),
							"获取车辆级别失败，请重新获取");
					DialogUtil.dismissProgress();
				}
			});
		}
	}
	
	
	/**
	 * Same two-pass pattern as the level dialog for vehicle country, using the "vehicleCLGB" list;
	 * the fetch branch is reached only while list_country is empty.
	 */
	private void showCountryDialog() {
		
		if(list_country.size() > 0){
			final String[] arrayCLgb = new String[list_country.size()];//按列表长度创建数组
			for(int i=0;i<list_country.size();i++){
				arrayCLgb[i] = list_country.get(i).getName();//填充数组
			}
			View dialogView = new CheckDialogView().getDialogView(getActivity(), "选择你的车辆国别", arrayCLgb, true,
					new CheckDialogView.DialogListener() {
						@Override
						public void onClickRightBtn(int postion) {
							DialogUtil.dissmissDialog();
							txt_country.setText(arrayCLgb[postion]);     //显示选中的国别
							cyc.setClgb(arrayCLgb[postion]);
							cyc.setClgbid(list_country.get(postion)
									.getIdString());
						}
						@Override
						public void onClear() {
							DialogUtil.dissmissDialog();
							txt_country.setText("");
							cyc.setClgb("");
							cyc.setClgbid("");
						}

						@Override
						public void onClickRightBtn(Integer[] postions) {
						}
					});
			DialogUtil.showDialog(getActivity(), dialogView);   //弹出国别对话框
		}else{
			
			DialogUtil.showProgress(getActivity());
			CYHttpHelper helper = new CYHttpHelper();
			helper.getBaseCustomerInfo("vehicleCLGB",   //去获取国别
					new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(int statusCode,
								Header[] headers, byte[] responseBody) {
							DialogUtil.dismissProgress();
							String dataResult = new String(responseBody);    //获得了服务器返回的数据
							list_country.addAll(new CYHttpUtil().parseGcys(dataResult));//用parseGcys解析这个数据
							if(list_country.size() > 0){
								showCountryDialog();//数据加载后重新显示对话框
							}else{
								Toast.makeText(getActivity(), "获取国别失败，请重试！",
										Toast.LENGTH_SHORT).show();
							}
						}
						@Override
						public void onFailure(int arg0, Header[] arg1,
								byte[] arg2, Throwable arg3) {
							DialogUtil.dismissProgress();
							Toast.makeText(getActivity(), "获取国别失败，请重试！",
									Toast.LENGTH_SHORT).show();
						}
					});
		}
		
	}
	
	/**
	 * Two-pass dialog for the power source, fetched as "vehicleDLLY" and cached in list_donglist;
	 * a choice stores the name and its id by position.
	 */
	private void showPowerSourceDialog() {
		if(list_donglist.size() > 0){
			final String[] arrayDLLY = new String[list_donglist.size()];
			for(int i=0;i<list_donglist.size();i++){
				arrayDLLY[i]=list_donglist.get(i).getName();
			}
			View dialogView = new CheckDialogView().getDialogView(
					getActivity(), "选择动力来源", arrayDLLY, true,
					new CheckDialogView.DialogListener() {
						@Override
						public void onClickRightBtn(int postion) {
							DialogUtil.dissmissDialog();
							txt_power.setText(arrayDLLY[postion]);   //选中的动力来源显示在txt_power上
							cyc.setDllyname(arrayDLLY[postion]);
							cyc.setDllyid(list_donglist.get(postion).getIdString());
						}
						@Override
						public void onClear() {
							DialogUtil.dissmissDialog();
							txt_power.setText("");
							cyc.setDllyname("");
							cyc.setDllyid("");
						}

						@Override
						public void onClickRightBtn(Integer[] postions) {
						}
					});
			DialogUtil.showDialog(getActivity(), dialogView);   //弹出动力来源对话框
		}else{
			DialogUtil.showProgress(getActivity());
			CYHttpHelper helper = new CYHttpHelper();
			helper.getBaseCustomerInfo("vehicleDLLY",
					new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(int statusCode,
								Header[] headers, byte[] responseBody) {
							DialogUtil.dismissProgress();
							String dataResult = new String(responseBody);
							list_donglist.addAll(new CYHttpUtil()
									.parseGcys(dataResult));
							if(list_donglist.size() > 0){
								showPowerSourceDialog();   //数据加载后重新显示对话框
							}else{
								Toast.makeText(getActivity(),
										"获取动力来源失败,请重试！", Toast.LENGTH_SHORT)
										.show();
							}
						}
						@Override
						public void onFailure(int arg0,
								Header[] arg1, byte[] arg2, Throwable arg3) {
							DialogUtil.dismissProgress();
							Toast.makeText(getActivity(),
									"获取动力来源失败,请重试！", Toast.LENGTH_SHORT)
									.show();
						}
					});
		}
	}

	/**
	 * Two-pass dialog for the gearbox, fetched as "vehicleBSQ" and cached in list_bxs; the label,
	 * bsxname and bsxid are set together.
	 */
	private void showGearBoxDialog() {
		if(list_bxs.size() > 0){
			final String[] arrayBSX = new String[list_bxs.size()];
			for(int i=0;i<list_bxs.size();i++){
				arrayBSX[i]=list_bxs.get(i).getName();
			}
			View dialogView = new CheckDialogView().getDialogView(
					getActivity(), "选择你的变速箱", arrayBSX, true,
					new CheckDialogView.DialogListener() {
						@Override
						public void onClickRightBtn(int postion) {
							DialogUtil.dissmissDialog();
							txt_bsx.setText(arrayBSX[postion]);       //把点击的显示在txt_bsx
							cyc.setBsxname(arrayBSX[postion]);
							cyc.setBsxid(list_bxs.get(postion).getIdString());
						}
						@Override
						public void onClear() {
							DialogUtil.dissmissDialog();
							txt_bsx.setText("");
							cyc.setBsxname("");
							cyc.setBsxid("");
						}

						@Override
						public void onClickRightBtn(Integer[] postions) {
						}
					});
			DialogUtil.showDialog(getActivity(), dialogView);    // 点击变速箱，弹出的对话框
		}else{
			DialogUtil.showProgress(getActivity());
			CYHttpHelper helper = new CYHttpHelper();
			helper.getBaseCustomerInfo("vehicleBSQ",
					new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(int statusCode,
								Header[] headers, byte[] responseBody) {
							DialogUtil.dismissProgress();
							String dataResult = new String(responseBody);
							list_bxs.addAll(new CYHttpUtil()
									.parseGcys(dataResult));
							if(list_bxs.size() > 0){
								showGearBoxDialog();  //数据加载后重新显示对话框
							}else{
								Toast.makeText(getActivity(),
										"获取变速箱失败,请重试！", Toast.LENGTH_SHORT)
										.show();
							}
						}

						@Override
						public void onFailure(int arg0,
								Header[] arg1, byte[] arg2, Throwable arg3) {
							DialogUtil.dismissProgress();
							Toast.makeText(getActivity(),
									"获取变速箱失败,请重试！", Toast.LENGTH_SHORT)
									.show();
						}
					});
		}
	}

	/**
	 * One dialog shared by two fee questions: type 1 writes the violation-fee fields and type 2
	 * the transfer-fee fields, and any other type leaves the title empty and the callbacks do
	 * nothing. Options come from the car_select_fee string array rather than the server, so no
	 * fetch step is needed.
	 */
	private void showIncludeCostDialog(final int type) {
		final String[] arrayCLJB = getActivity().getResources().getStringArray(
				R.array.car_select_fee);
		// Ids pair by position with the option labels: position 0 stores "1" and position 1 stores
		// "0".
		final String[] array_levelId = {"1","0"};
		
		String title = "";
		if(type == 1){
			title = "是否包含违章处理费用";
		}else if(type == 2) {
			title = "是否包含车辆过户费用";
		}
		
		View dialogView = new CheckDialogView().getDialogView(getActivity(),
				title, arrayCLJB, true,
				new CheckDialogView.DialogListener() {
					@Override
					public void onClickRightBtn(int postion) {
						DialogUtil.dissmissDialog();
						if(type == 1){	
							txt_weizhang.setText(arrayCLJB[postion]);    //把选中的费用承担方回显到对应的地方
							cyc.setWzcl(arrayCLJB[postion]);
							cyc.setWzclid(array_levelId[postion]);
						}else if(type == 2){
							txt_guohu.setText(arrayCLJB[postion]);  //把选中的费用承担方回显到对应的地方
							cyc.setClghf(arrayCLJB[postion]);
							cyc.setClghfid(array_levelId[postion]);
						}
					}

					@Override
					public void onClear() {
						DialogUtil.dissmissDialog();
						if(type == 1){
							txt_weizhang.setText("");
							cyc.setWzcl("");
							cyc.setWzclid("");
						}else if(type == 2){
							txt_guohu.setText("");
							cyc.setClghf("");
							cyc.setClghfid("");
						}
					}

					@Override
					public void onClickRightBtn(Integer[] postions) {
					}
				});

		DialogUtil.showDialog(getActivity(), dialogView);
	}
	
	
	
	/**
	 * Multi-select variant of the two-pass pattern, fetched as "vehicleCLPZ". The previous picks
	 * in cfgChecked are passed as the checked names, and the result is stored in two places: the
	 * names in cyc and a dash-joined id string in the preferences via CycUtil.savePeiZhi.
	 */
	private void showConfigurationDialog() {
		if(pz_list.size()>0){
			final String[] configNames  = new String[pz_list.size()];
			for(int i=0;i<pz_list.size();i++){
				configNames[i]=pz_list.get(i).getName();
			}
			
			View dialogView = new CheckDialogView().getDialogView(getActivity(),
					"请选择你的车辆配置",
					configNames, 
					cfgChecked.toArray(new String[cfgChecked.size()]),
					false,
					new CheckDialogView.DialogListener() {
						@Override
						public void onClickRightBtn(Integer[] postions) {
							DialogUtil.dissmissDialog();
							// Rebuilt from scratch so deselected items drop out; each returned
							// position indexes both configNames and pz_list, which share the same
							// order.
							cfgChecked = new ArrayList<String>();
							for(int i = 0; i < postions.length; i++){
								cfgChecked.add(configNames[postions[i]]);
							}
							spUtil =  SpUtil.getSpUtil(keyString, Context.MODE_PRIVATE);
							StringBuffer buffer = new StringBuffer();
							// Joins the chosen ids with "-": positions [0, 2] whose ids are "5"
							// and "9" give "5-9", and a single pick gives just its id with no
							// dash. cfgChecked has one entry per position, so i stays inside
							// postions.
							for(int i=0; i<cfgChecked.size();i++){
								if(i == 0){
									buffer.append(pz_list.get(postions[i]).getIdString());
								}else{
									buffer.append("-"+pz_list.get(postions[i]).getIdString());
								}
							}
							CycUtil.savePeiZhi(spUtil,buffer.toString());
							cyc.setClpzid(cfgChecked);
							// The label only says that something was chosen; the chosen items
							// themselves live in cfgChecked and cyc.
							if(cfgChecked.size() > 0){
								txt_peizhi.setText("已选择");
							}
						}
						@Override
						public void onClear() {
							DialogUtil.dismissProgress();
							cfgChecked = new ArrayList<String>();
							spUtil =  SpUtil.getSpUtil(keyString, Context.MODE_PRIVATE);
							CycUtil.savePeiZhi(spUtil,"");
							cyc.setClpzid(null);
							txt_peizhi.setText("");
						}

						@Override
						public void onClickRightBtn(int position) {
						}
					   });
			DialogUtil.showDialog(getActivity(), dialogView);
		}else{
			DialogUtil.showProgress(getActivity());
			CYHttpHelper helper = new CYHttpHelper();
			helper.getBaseCustomerInfo("vehicleCLPZ",
					new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(int statusCode,
								Header[] headers,
								byte[] responseBody) {
							DialogUtil.dismissProgress();
							pz_list.addAll(new CYHttpUtil()
									.parseGcys(new String(responseBody)));
							if(pz_list.size() > 0){
								showConfigurationDialog();
							}else{
								Toast.makeText(getActivity(),
										"获取车辆配置失败,请重试！",
										Toast.LENGTH_SHORT).show();
							}
						}
						@Override
						public void onFailure(
								int arg0,
								Header[] arg1,
								byte[] arg2, 
								Throwable arg3) {
							DialogUtil.dismissProgress();
							Toast.makeText(getActivity(),
									"获取车辆配置失败,请重试！",
									Toast.LENGTH_SHORT).show();
						}
					});
		}
	}
	
	
	/**
	 * Two-pass dialog for the emission standard, cached in list_pfbz; unlike the other lists it is
	 * fetched with getBaseInfo using "PFBZ".
	 */
	private void showFESDialog() {
		if (list_pfbz.size() > 0) {
			final String[] arrayCLgb = new String[list_pfbz.size()];
			for (int i = 0; i < list_pfbz.size(); i++) {
				arrayCLgb[i] = list_pfbz.get(i).getName();
			}
			View dialogView = new CheckDialogView().getDialogView(getActivity(),
					"选择你的排放标准", arrayCLgb, true,
					new CheckDialogView.DialogListener() {
						@Override
						public void onClickRightBtn(int postion) {
							DialogUtil.dissmissDialog();
							txt_pfstantards.setText(arrayCLgb[postion]);
							cyc.setPfbz(arrayCLgb[postion]);
							cyc.setPfbzid(list_pfbz.get(postion)
									.getIdString());
						}
						@Override
						public void onClear() {     //清除数据
							DialogUtil.dissmissDialog();
							txt_pfstantards.setText("");
							cyc.setPfbz("");
							cyc.setPfbzid("");
						}
						@Override
						public void onClickRightBtn(Integer[] postions) {
						}
					});
			DialogUtil.showDialog(getActivity(), dialogView);   //显示排放标准
		} else {
			DialogUtil.showProgress(getActivity());
			CYHttpHelper helper = new CYHttpHelper();
			helper.getBaseInfo("PFBZ",
					new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(int statusCode,
								Header[] headers,
								byte[] responseBody) {
							DialogUtil.dismissProgress();
							String dataResult = new String(
									responseBody);
							list_pfbz.addAll(new CYHttpUtil()
									.parseGcys(dataResult));
							if(list_pfbz.size() > 0){
								showFESDialog();
							}else{
								Toast.makeText(getActivity(), "获取排放标准失败,请重试！",
										Toast.LENGTH_SHORT).show();
							}
						}
						@Override
						public void onFailure(int arg0,
								Header[] arg1,
								byte[] arg2,
								Throwable arg3) {
							DialogUtil.dismissProgress();
							Toast.makeText(getActivity(), "获取排放标准失败,请重试！",
									Toast.LENGTH_SHORT).show();
						}
					});
		}
	}
	
	/**
	 * Countdown bound to btn_checkcode: each tick keeps the button unclickable and shows
	 * FormatTool.yanzhenma of the remaining milliseconds, and the finish re-enables it with a
	 * retry label.
	 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长，和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			btn_checkcode.setText("重新验证");
			btn_checkcode.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			// Disabling on every tick, not once at start, means the button is locked from the
			// first tick until onFinish.
			btn_checkcode.setClickable(false);
			btn_checkcode.setText(FormatTool.yanzhenma(millisUntilFinished));
		}
	}
}

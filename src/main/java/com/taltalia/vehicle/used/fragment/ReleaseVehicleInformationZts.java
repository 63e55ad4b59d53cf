/*
 * Drives one step of a vehicle listing form: it shows input fields and pickers, restores a saved
 * draft into them when the view is first built, and writes them back to a shared-preferences draft
 * each time the fragment pauses. The draft object zts is the shared state: text fields are copied
 * into it only on save, while each picker dialog writes both a display name and an id into it as
 * soon as the user chooses. Option lists for the pickers are fetched from the server on first use
 * and kept in memory. Activity results fill the licence-plate location and viewing area. The Next
 * button validates the form and swaps in the following step, and the title's back button swaps
 * back to the picture step.
 */
package com.taltalia.vehicle.used.fragment;

import android.app.Activity;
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltalia.R;
import com.taltalia.common.net.CYHttpHelper;
import com.taltalia.common.net.CYHttpUtil;
import com.taltalia.model.ParId;
import com.taltalia.model.ReleaseZts;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.qinxin.util.SpUtil;
import com.taltalia.shared.CYSharedUtil;
import com.taltalia.util.DialogUtil;
import com.taltalia.util.FormatTool;
import com.taltalia.util.ReleasePageSaveAndGet;
import com.taltalia.util.ZtsUtil;
import com.taltalia.vehicle.used.activity.LicensePlateLocation;
import com.taltalia.vehicle.used.activity.SelectProvinceActivity;
import com.taltalia.widget.CheckDialogView;
import com.taltalia.common.widget.TitleView;
import com.roomorama.caldroid.CaldroidListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.apache.http.Header;

/*
 * 发布车辆信息
 */
public class ReleaseVehicleInformationZts extends Fragment implements
		OnClickListener {
	/**
	 * Inflated only once and then reused, so a later onCreateView (for example after returning
	 * from the back stack) gets the same views, listeners and entered text without running init
	 * again.
	 */
	private View view_all;
	private EditText edit_carname;
	private EditText edit_cartype;
	private EditText edit_buyprice;
	private EditText edit_mile;
	private TextView edit_enginebrand;
	private TextView edit_tire;
	private EditText edit_people;
	private EditText edit_carlength;
	private EditText edit_carwidth;
	private EditText edit_carheight;
	private EditText edit_cartonslength;
	private EditText edit_cartonswidth;
	private EditText edit_cartonsheight;
	private EditText edit_price;
	private EditText edit_address;
	private EditText edit_phone, edit_checkcode;
	private Button btn_checkcode;
	private TextView txt_carlicense, txt_buytime, txt_bsx, txt_power,
			txt_pfstantards, txt_jqxtime, txt_syxtime, txt_xsztime,
			txt_yyztime;
	private TextView txt_area;
	/**
	 * Request codes passed to startActivityForResult; onActivityResult tells the two pickers'
	 * results apart by these values.
	 */
	private int request_select_zts_license = 3;// 车牌所在地
	private int request_select_zts_address = 4;// 看车区域
	/**
	 * In-memory option caches, one per picker dialog; an empty list means the options have not
	 * been loaded yet, so the next tap on that picker fetches them.
	 */
	private ArrayList<ParId> list_donglist;
	private ArrayList<ParId> list_bxs;
	private ArrayList<ParId> list_pfbz;
	private ArrayList<ParId> listEngine;
	private ArrayList<ParId> listTire;
	private TitleView view_title;
	private ReleasePicture mRelease1;
	private FrameLayout view_frame;
	/**
	 * Holds whatever the last sendSms call returned, and checkZtsValue compares the typed code
	 * against it; being static, it is shared by every instance of this fragment.
	 */
	public static String smsCode;
	/**
	 * Name of the shared-preferences file used for the draft; set from a string resource at the
	 * start of init, before getSpData or savedata read it.
	 */
	private String keyString = "";
	SpUtil spUtil;
	Handler handler;
	private TimeCount time;
	/**
	 * Draft model: replaced by the loaded draft in getSpData, updated by picker callbacks and
	 * onActivityResult, and persisted by savedata.
	 */
	private ReleaseZts zts;
	private TextView txt_person_info;
	private LinearLayout layout_person_info;// 联系方式布局
	private Button btn_next;// 下一步按钮
	private TextView txt_weizhang;//违章处理
	private TextView txt_guohu;//过户费用

	/**
	 * Runs init (and so the draft restore) only when the view does not exist yet; every later call
	 * returns the cached view hierarchy as it is.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (view_all == null) {
			view_all = inflater
					.inflate(R.layout.releasevehicleinformationf, null);
			init();
		}
		return view_all;
	}

	/**
	 * Saves the draft whenever the fragment pauses, including when Next or the back button
	 * replaces it, so the draft holds whatever was on screen at that moment.
	 */
	@Override
	public void onPause() {
		super.onPause();
		savedata();
	}

	/**
	 * Loads the draft through ZtsUtil and copies its display values into the views; because zts
	 * itself is swapped for the loaded object, the picker ids saved earlier come back with it even
	 * though only names are shown.
	 */
	private void getSpData() {
		spUtil = SpUtil.getSpUtil(keyString, Context.MODE_PRIVATE);
		zts = ZtsUtil.getZtsdata(spUtil);
		// The views are filled only when the loaded draft's toString() gives a non-empty string.
		if (!TextUtils.isEmpty(zts.toString())) {
			edit_cartype.setText(zts.getZtscx());
			edit_carname.setText(zts.getZts_cxName());
			txt_carlicense.setText(zts.getZts_cpszd());
			txt_buytime.setText(zts.getZts_xgcsj());
			edit_buyprice.setText(zts.getZts_fpyjg());
			edit_mile.setText(zts.getZts_xslc());
			txt_power.setText(zts.getZts_dllyName());
			txt_bsx.setText(zts.getZts_bsxName());
			edit_enginebrand.setText(zts.getZts_fdjppMC());
			edit_tire.setText(zts.getZts_ltggMC());
			edit_carlength.setText(zts.getZts_zcc());
			edit_carwidth.setText(zts.getZts_zck());
			edit_carheight.setText(zts.getZts_zcg());
			edit_cartonslength.setText(zts.getZts_hxc());
			edit_cartonswidth.setText(zts.getZts_hxk());
			edit_cartonsheight.setText(zts.getZts_hxg());
			edit_people.setText(zts.getZts_czrs());
			txt_jqxtime.setText(zts.getZts_jqxrqe());
			txt_syxtime.setText(zts.getZts_syxrqe());
			txt_xsztime.setText(zts.getZts_clnjrqe());
			txt_area.setText(zts.getZts_kcqqName());
			edit_address.setText(zts.getZts_clxxdz());
			edit_price.setText(zts.getZts_csjg());
			txt_yyztime.setText(zts.getZts_yyzsj());
			txt_pfstantards.setText(zts.getPfbz());
			// A stored phone number is shown only to guests; logged-in users never see the contact
			// section (see init).
			if (TextUtils.isEmpty(CYSharedUtil.getLoginIdInfo().getId())) {
				edit_phone.setText(zts.getZts_fbrph());
			}
			// An empty stored value falls back to a default label, so these two fields never
			// appear blank after a restore.
			if(TextUtils.isEmpty(zts.getWzcl())){
				txt_weizhang.setText("卖家承担");
			}else{
				txt_weizhang.setText(zts.getWzcl());
			}
			
			
			if(TextUtils.isEmpty(zts.getClghf())){
				txt_guohu.setText("买家承担");
			}else{
				txt_guohu.setText(zts.getClghf());
			}
			
			
		}
	}

	/**
	 * Copies the free-text and date fields from the views into zts, trimming each one, then writes
	 * zts to preferences. Picker-backed names and ids are not read back from the views here,
	 * because the dialog callbacks and onActivityResult have already stored them in zts. Needs
	 * init to have run, since it reads the views and zts.
	 */
	private void savedata() {
		zts.setZtscx(edit_cartype.getText().toString().trim());
		zts.setZts_cxName(edit_carname.getText().toString().trim());
		zts.setZts_cpszd(txt_carlicense.getText().toString().trim());
		zts.setZts_xgcsj(txt_buytime.getText().toString().trim());
		zts.setZts_fpyjg(edit_buyprice.getText().toString().trim());
		zts.setZts_xslc(edit_mile.getText().toString().trim());
		zts.setZts_zcc(edit_carlength.getText().toString().trim());
		zts.setZts_zck(edit_carwidth.getText().toString().trim());
		zts.setZts_zcg(edit_carheight.getText().toString().trim());
		zts.setZts_hxc(edit_cartonslength.getText().toString().trim());
		zts.setZts_hxk(edit_cartonswidth.getText().toString().trim());
		zts.setZts_hxg(edit_cartonsheight.getText().toString().trim());
		zts.setZts_czrs(edit_people.getText().toString().trim());
		zts.setZts_jqxrqe(txt_jqxtime.getText().toString().trim());
		zts.setZts_syxrqe(txt_syxtime.getText().toString().trim());
		zts.setZts_clnjrqe(txt_xsztime.getText().toString().trim());
		zts.setZts_clxxdz(edit_address.getText().toString().trim());
		zts.setZts_csjg(edit_price.getText().toString().trim());
		zts.setZts_yyzsj(txt_yyztime.getText().toString().trim());
		// Guests save the phone they typed; logged-in users always save the phone from their
		// account info, whatever the field holds.
		if (TextUtils.isEmpty(CYSharedUtil.getLoginIdInfo().getId())) {
			zts.setZts_fbrph(edit_phone.getText().toString().trim());
		} else {
			zts.setZts_fbrph(CYSharedUtil.getLoginIdInfo().getPhone());
		}
		spUtil = SpUtil.getSpUtil(keyString, Context.MODE_PRIVATE);
		ZtsUtil.saveZts(spUtil, zts);

	}

	/**
	 * Builds the form. The order matters: keyString must be set before getSpData reads
	 * preferences, and getSpData runs last so every view it fills has already been looked up. The
	 * fresh ReleaseZts is only a placeholder until getSpData replaces it.
	 */
	public void init() {
		keyString = MainApplication.context
				.getString(R.string.spkey_file_type_zts);
		zts = new ReleaseZts();
		list_donglist = new ArrayList<ParId>();
		list_bxs = new ArrayList<ParId>();
		list_pfbz = new ArrayList<ParId>();
		listEngine = new ArrayList<ParId>();
		listTire = new ArrayList<ParId>();
		// 标题
		view_title = (TitleView) view_all.findViewById(R.id.view_title);
		view_title.setTitle(getString(R.string.release));
		view_title.setLeftBtnImg(R.drawable.assessjiantou);
		// Back in the title bar records the picture step as the current page, then replaces the
		// release container with the ReleasePicture instance created in init; this transaction is
		// not added to the back stack.
		view_title.setBack(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				FragmentManager fragmentManager = getActivity()
						.getSupportFragmentManager();
				// 开启Fragment事务
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				ReleasePageSaveAndGet.savepage(getActivity(),
						getString(R.string.ReleasePicture));
				fragmentTransaction.replace(R.id.layoutRelease, mRelease1);
				fragmentTransaction.commit();
			}
		});
		// The form body is inflated into view_frame, so its views are looked up on that inner
		// view, while the Next button lives in the outer layout and is looked up on view_all.
		view_frame = (FrameLayout) view_all.findViewById(R.id.view_frame);
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.release_syczts, null);
		view_frame.addView(view);
		edit_carname = (EditText) view.findViewById(R.id.edit_carname);
		edit_cartype = (EditText) view.findViewById(R.id.edit_cartype);
		edit_buyprice = (EditText) view.findViewById(R.id.edit_buyprice);
		edit_mile = (EditText) view.findViewById(R.id.edit_mile);
		edit_enginebrand = (TextView) view.findViewById(R.id.edit_enginebrand);
		edit_tire = (TextView) view.findViewById(R.id.edit_tire);
		edit_people = (EditText) view.findViewById(R.id.edit_people);
		edit_carlength = (EditText) view.findViewById(R.id.edit_carlength);
		edit_carwidth = (EditText) view.findViewById(R.id.edit_carwidth);
		edit_carheight = (EditText) view.findViewById(R.id.edit_carheight);
		edit_cartonslength = (EditText) view
				.findViewById(R.id.edit_cartonslength);
		edit_cartonswidth = (EditText) view.findViewById(R.id.edit_cartonswidth);
		edit_cartonsheight = (EditText) view
				.findViewById(R.id.edit_cartonsheight);
		edit_price = (EditText) view.findViewById(R.id.edit_price);
		edit_address = (EditText) view.findViewById(R.id.edit_address);
		edit_phone = (EditText) view.findViewById(R.id.edit_phone);
		edit_checkcode = (EditText) view.findViewById(R.id.edit_checkcode);
		txt_carlicense = (TextView) view.findViewById(R.id.txt_carlisence);
		txt_buytime = (TextView) view.findViewById(R.id.txt_buytime);
		txt_bsx = (TextView) view.findViewById(R.id.txt_bsx);
		txt_power = (TextView) view.findViewById(R.id.txt_power);
		txt_pfstantards = (TextView) view.findViewById(R.id.txt_pfstantards);
		txt_jqxtime = (TextView) view.findViewById(R.id.txt_jqxtime);
		txt_syxtime = (TextView) view.findViewById(R.id.txt_syxtime);
		txt_xsztime = (TextView) view.findViewById(R.id.txt_xsztime);
		txt_yyztime = (TextView) view.findViewById(R.id.txt_yyztime);
		txt_area = (TextView) view.findViewById(R.id.txt_area);
		txt_person_info = (TextView) view.findViewById(R.id.txt_person_info);
		txt_weizhang = (TextView) view.findViewById(R.id.txt_weizhang);
		txt_guohu = (TextView) view.findViewById(R.id.txt_guohu);
		txt_carlicense.setOnClickListener(this);
		txt_bsx.setOnClickListener(this);
		txt_power.setOnClickListener(this);
		txt_buytime.setOnClickListener(this);
		txt_pfstantards.setOnClickListener(this);
		txt_jqxtime.setOnClickListener(this);
		txt_syxtime.setOnClickListener(this);
		txt_xsztime.setOnClickListener(this);
		txt_yyztime.setOnClickListener(this);
		txt_area.setOnClickListener(this);
		edit_enginebrand.setOnClickListener(this);
		edit_tire.setOnClickListener(this);
		txt_weizhang.setOnClickListener(this);
		txt_guohu.setOnClickListener(this);
		layout_person_info = (LinearLayout) view.findViewById(R.id.layout_info);
		btn_checkcode = (Button) view.findViewById(R.id.btn_checkcode);
		btn_next = (Button) view_all.findViewById(R.id.release_car_resource_next);
		btn_checkcode.setOnClickListener(this);
		btn_next.setOnClickListener(this);
		// The contact section (phone plus SMS code) is shown only when there is no logged-in user
		// id; checkZtsValue applies the same test to decide whether those fields are required.
		if (TextUtils.isEmpty(CYSharedUtil.getLoginIdInfo().getId())) {
			txt_person_info.setVisibility(View.VISIBLE);
			layout_person_info.setVisibility(View.VISIBLE);
		} else {
			txt_person_info.setVisibility(View.GONE);
			layout_person_info.setVisibility(View.GONE);
		}
		// Sixty-second countdown that ticks once a second; it is started each time an SMS code is
		// requested.
		time = new TimeCount(60000, 1000);/* 总共60s，间隔1s变化一次 */
		mRelease1 = new ReleasePicture();
		getSpData();
	}

	/**
	 * Licence-plate result: stores the returned id and label in zts and shows the label. Area
	 * result: the returned path text becomes both the shown text and the stored area name,
	 * together with the returned id. Results with any other code or a non-OK result change
	 * nothing.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == request_select_zts_license
				&& Activity.RESULT_OK == resultCode) {
			if (data != null) {
				zts.setZts_cpszdid(data.getStringExtra(getString(R.string.intent_key_id)));
				txt_carlicense.setText(data.getStringExtra(getString(R.string.intent_key_license)));
				zts.setZts_cpszd(data.getStringExtra(getString(R.string.intent_key_license)));
			}
		} else if (requestCode == request_select_zts_address
				&& Activity.RESULT_OK == resultCode) {
			String area = data.getStringExtra(getString(R.string.intent_key_path));
			txt_area.setText(area);
			zts.setZts_kcqqName(area);
			zts.setZts_kcqqid(data.getStringExtra(getString(R.string.intent_key_id)));
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * Checks the fields in a fixed order and stops at the first problem, showing a toast and
	 * returning false. Name, type, plate location, purchase date, invoice price, area and sale
	 * price are required. Passenger count and the six dimension fields are optional, but when
	 * filled they must parse to 1..99 and 1..9999. For example, "0" passengers fails because 1 >
	 * 0, while "100" fails because 99 < 100. Guests must also give a phone and a code equal to
	 * smsCode; a logged-in user passes once the other checks succeed.
	 */
	private boolean checkZtsValue(boolean isUserLogin){
		if (TextUtils.isEmpty(edit_carname.getText().toString())) {
			Toast.makeText(this.getActivity().getApplicationContext(),
					"请填写车辆名称", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(edit_cartype.getText().toString())) {
			Toast.makeText(this.getActivity().getApplicationContext(), "请填车型",
					Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(txt_carlicense.getText().toString())) {
			Toast.makeText(this.getActivity().getApplicationContext(),
					"请选择车牌所在地", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(txt_buytime.getText().toString())) {
			Toast.makeText(this.getActivity().getApplicationContext(),
					"请选择新购车时间", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(edit_buyprice.getText().toString())) {
			Toast.makeText(this.getActivity().getApplicationContext(),
					"请填新车发票价格", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(txt_area.getText().toString())) {
			Toast.makeText(this.getActivity().getApplicationContext(),
					"请选择看车区域", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(edit_price.getText().toString())) {
			Toast.makeText(this.getActivity().getApplicationContext(),
					"请填写出售价格", Toast.LENGTH_SHORT).show();
		} else if (!TextUtils.isEmpty(edit_people.getText().toString())
				&& (1 > Integer.parseInt(edit_people.getText().toString()) || 99 < Integer
						.parseInt(edit_people.getText().toString()))) {
			Toast.makeText(this.getActivity().getApplicationContext(),
					"请填写正确的乘坐人数", Toast.LENGTH_SHORT).show();
		} else if (!TextUtils.isEmpty(edit_carlength.getText().toString())
				&& (1 > Integer.parseInt(edit_carlength.getText().toString()) || 9999 < Integer
						.parseInt(edit_carlength.getText().toString()))) {
			Toast.makeText(this.getActivity().getApplicationContext(),
					"请填写正确的整车长度", Toast.LENGTH_SHORT).show();
		} else if (!TextUtils.isEmpty(edit_carwidth.getText().toString())
				&& (1 > Integer.parseInt(edit_carwidth.getText().toString()) || 9999 < Integer
						.parseInt(edit_carwidth.getText().toString()))) {
			Toast.makeText(this.getActivity().getApplicationContext(),
					"请填写正确的整车宽度", Toast.LENGTH_SHORT).show();
		} else if (!TextUtils.isEmpty(edit_carheight.getText().toString())
				&& (1 > Integer.parseInt(edit_carheight.getText().toString()) || 9999 < Integer
						.parseInt(edit_carheight.getText().toString()))) {
			Toast.makeText(this.getActivity().getApplicationContext(),
					"请填写正确的整车高度", Toast.LENGTH_SHORT).show();
		} else if (!TextUtils.isEmpty(edit_cartonslength.getText().toString())
				&& (1 > Integer.parseInt(edit_cartonslength.getText()
						.toString()) || 9999 < Integer.parseInt(edit_cartonslength
						.getText().toString()))) {
			Toast.makeText(this.getActivity().getApplicationContext(),
					"请填写正确的货箱长度", Toast.LENGTH_SHORT).show();
		} else if (!TextUtils.isEmpty(edit_cartonswidth.getText().toString())
				&& (1 > Integer.parseInt(edit_cartonswidth.getText().toString()) || 9999 < Integer
						.parseInt(edit_cartonswidth.getText().toString()))) {
			Toast.makeText(this.getActivity().getApplicationContext(),
					"请填写正确的货箱宽度", Toast.LENGTH_SHORT).show();
		} else if (!TextUtils.isEmpty(edit_cartonsheight.getText().toString())
				&& (1 > Integer.parseInt(edit_cartonsheight.getText().toString()) || 9999 < Integer
						.parseInt(edit_cartonsheight.getText().toString()))) {
			Toast.makeText(this.getActivity().getApplicationContext(),
					"请填写正确的货箱高度", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(CYSharedUtil.getLoginIdInfo().getId())) {
			if (TextUtils.isEmpty(edit_phone.getText().toString())) {
				Toast.makeText(this.getActivity().getApplicationContext(),
						"请填写验手机号码", Toast.LENGTH_SHORT).show();
			} else if (TextUtils.isEmpty(edit_checkcode.getText().toString())) {
				Toast.makeText(this.getActivity().getApplicationContext(), "请填写验证码",
						Toast.LENGTH_SHORT).show();
			} else if (!edit_checkcode.getText().toString().equals(smsCode)) {
				Toast.makeText(this.getActivity().getApplicationContext(),
						"验证码有误!", Toast.LENGTH_SHORT).show();
			} else {
				return true;
			}
		} else {
			return true;
		}
		return false;
	}
	/**
	 * Routes every registered click: pickers open dialogs or activities, the code button sends an
	 * SMS, and Next validates and moves on.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.txt_area://看车区域
			startActivityForResult(new Intent().setClass(getActivity(),
					SelectProvinceActivity.class), request_select_zts_address);
			break;
		// The chosen date and today are both formatted as yyyy-MM-dd, a fixed-width zero-padded
		// pattern, so comparing the strings orders them the same way as comparing the dates. Today
		// is accepted and only later days are rejected, and a rejected pick leaves the field
		// unchanged.
		case R.id.txt_buytime://购车时间
			DialogUtil.showDateTimeDialog(getActivity(),
					new CaldroidListener() {
						@Override
						public void onSelectDate(Date date, View view) {
							DialogUtil.dismissCaldroidDialog();
							if (new SimpleDateFormat("yyyy-MM-dd").format(date)
									.compareTo(
											new SimpleDateFormat("yyyy-MM-dd")
													.format(new Date())) > 0) {
								Toast.makeText(getActivity(), "购车时间不能晚于当前时间",
										Toast.LENGTH_SHORT).show();
							} else {
								txt_buytime
										.setText(new SimpleDateFormat(
												"yyyy-MM-dd").format(date));
							}
						}
					});
			break;
		case R.id.txt_power://动力来源
			showPowerSourceDialog();
			break;
		case R.id.txt_bsx://变速箱
			showGearBoxDialog();
			break;
		case R.id.txt_carlisence://车牌所在地
			Intent intent = new Intent(getActivity(), LicensePlateLocation.class);
			startActivityForResult(intent, request_select_zts_license);
			break;
		case R.id.txt_pfstantards://排放标准
			showFESDialog();
			break;
		// The insurance, licence and business dates use the same picker but accept any day, past
		// or future.
		case R.id.txt_jqxtime://交强险日期
			DialogUtil.showDateTimeDialog(getActivity(),
					new CaldroidListener() {
						@Override
						public void onSelectDate(Date date, View view) {
							DialogUtil.dismissCaldroidDialog();
							txt_jqxtime.setText(new SimpleDateFormat(
									"yyyy-MM-dd").format(date));
						}
					});
			break;
		case R.id.txt_syxtime://商业险日期
			DialogUtil.showDateTimeDialog(getActivity(),
					new CaldroidListener() {
						@Override
						public void onSelectDate(Date date, View view) {
							DialogUtil.dismissCaldroidDialog();
							txt_syxtime.setText(new SimpleDateFormat(
									"yyyy-MM-dd").format(date));
						}
					});
			break;
		case R.id.txt_xsztime://行驶证日期
			DialogUtil.showDateTimeDialog(getActivity(),
					new CaldroidListener() {
						@Override
						public void onSelectDate(Date date, View view) {
							DialogUtil.dismissCaldroidDialog();
							txt_xsztime.setText(new SimpleDateFormat(
									"yyyy-MM-dd").format(date));
						}
					});
			break;
		case R.id.txt_weizhang:
			showIncludeCostDialog(1);
			break;
		case R.id.txt_guohu:
			showIncludeCostDialog(2);
			break;
		// An SMS is requested only for a non-empty phone; the call's return value becomes smsCode
		// for later comparison, and the countdown locks the button until it finishes.
		case R.id.btn_checkcode://验证码按钮
			String hp = edit_phone.getText().toString();
			if (!TextUtils.isEmpty(hp)) {
				smsCode = new CYHttpHelper().sendSms(getActivity(), hp);
				time.start();
			} else {
				Toast.makeText(getActivity(), "手机号码为空", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.edit_enginebrand:// 引擎品牌
			showEngineBrandDialog();
			break;
		case R.id.edit_tire:// 轮胎规格
			showTireSizeDialog();
			break;
		case R.id.txt_yyztime://营业证时间
			DialogUtil.showDateTimeDialog(getActivity(),
					new CaldroidListener() {
						@Override
						public void onSelectDate(Date date, View view) {
							DialogUtil.dismissCaldroidDialog();
							txt_yyztime.setText(new SimpleDateFormat(
									"yyyy-MM-dd").format(date));
						}
					});
			break;
		// Both branches validate, record the details step as the current page, and replace the
		// release container with a new ReleaseDetails fragment. Adding to the back stack lets the
		// system back key return to this fragment, whose cached view (see onCreateView) keeps its
		// entries.
		case R.id.release_car_resource_next:
			if (!TextUtils.isEmpty(CYSharedUtil.getLoginIdInfo().getId())) {
				if(checkZtsValue(true)){
					ReleasePageSaveAndGet.savepage(getActivity(),
							getString(R.string.ReleaseDetails));
					ReleaseDetails ActivityRelease3 = new ReleaseDetails();
					FragmentManager fragmentManager1 = getFragmentManager();
					// 开启Fragment事务
					FragmentTransaction fragmentTransaction1 = fragmentManager1
							.beginTransaction();
					fragmentTransaction1.replace(R.id.layoutRelease,
							ActivityRelease3);
					fragmentTransaction1.addToBackStack(null);
					fragmentTransaction1.commit();
				}
			}else{
				if(checkZtsValue(false)){
					ReleasePageSaveAndGet.savepage(getActivity(),
							getString(R.string.ReleaseDetails));
					ReleaseDetails ActivityRelease3 = new ReleaseDetails();
					FragmentManager fragmentManager1 = getFragmentManager();
					// 开启Fragment事务
					FragmentTransaction fragmentTransaction1 = fragmentManager1
							.beginTransaction();
					fragmentTransaction1.replace(R.id.layoutRelease,
							ActivityRelease3);
					fragmentTransaction1.addToBackStack(null);
					fragmentTransaction1.commit();
				}
			}
			break;
		default:
			break;
		}
	}
	/**
	 *包含费用对话框
	 */
	private void showIncludeCostDialog(final int type){
		final String[] arrayCLJB = getActivity().getResources().getStringArray(
				R.array.car_select_fee);
		// Ids stored with the choice, matched by position to the car_select_fee entries.
		final String[] array_levelId = { "1", "0" };
		String title="";
		if(type==1){
			title = "是否包含违章处理费用";
		}else if(type==2){
			title="是否包含车辆过户费用";
		}
		View dialogView = new CheckDialogView().getDialogView(getActivity(),
				title, arrayCLJB, true,
				new CheckDialogView.DialogListener() {
					@Override
					public void onClickRightBtn(int postion) {
						DialogUtil.dissmissDialog();
						if (type == 1) {
							txt_weizhang.setText(arrayCLJB[postion]);
							zts.setWzcl(arrayCLJB[postion]);
							zts.setWzclid(array_levelId[postion]); 
						} else if (type == 2) {
							txt_guohu.setText(arrayCLJB[postion]);
							zts.setClghf(arrayCLJB[postion]);
							zts.setClghfid(array_levelId[postion]); 
						}
					}

					@Override
					public void onClickRightBtn(Integer[] postions) {

					}

					// Clearing empties both the shown label and the stored name and id for the
					// selected fee type.
					@Override
					public void onClear() {
						DialogUtil.dissmissDialog();
						if (type == 1) {
							txt_weizhang.setText("");
							zts.setWzcl("");
							zts.setWzclid("");
						} else if (type == 2) {
							txt_guohu.setText("");
							zts.setClghf("");
							zts.setClghfid(""); 
						}
						
					}
				});
		DialogUtil.showDialog(getActivity(), dialogView);
	}
	/**
	 * 动力来源对话框
	 */
	private void showPowerSourceDialog(){
		if (list_donglist.size() > 0) {
			final String[] arrayDLLY = new String[list_donglist.size()];
			for (int i = 0; i < list_donglist.size(); i++) {
				arrayDLLY[i] = list_donglist.get(i).getName();
			}
			View dialogView = new CheckDialogView().getDialogView(getActivity(),
					"选择动力来源", arrayDLLY, true,
					new CheckDialogView.DialogListener() {
						@Override
						public void onClickRightBtn(int postion) {
							DialogUtil.dissmissDialog();
							txt_power.setText(arrayDLLY[postion]);
							zts.setZts_dllyName(arrayDLLY[postion]);
							zts.setZts_dllyid(list_donglist.get(postion).getIdString());
						}
						@Override
						public void onClickRightBtn(Integer[] postions) {
			
						}
						@Override
						public void onClear() {
							DialogUtil.dissmissDialog();
							txt_power.setText("");
							zts.setZts_dllyName("");
							zts.setZts_dllyid("");
						}
					});
			DialogUtil.showDialog(getActivity(), dialogView);
		}else{
			DialogUtil.showProgress(getActivity());
			new CYHttpHelper().getBaseCustomerInfo("vehicleDLLY", new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(int arg0, Header[] arg1, byte[] data) {
							DialogUtil.dismissProgress();
							// Appends rather than replaces; this is reached only when the cache
							// was empty, so the list holds just this response.
							list_donglist.addAll(new CYHttpUtil().parseGcys(new String(data)));
							if (list_donglist.size() > 0) {
								showPowerSourceDialog();
							} else {
								Toast.makeText(getActivity(),"获取动力来源失败,请重试！", Toast.LENGTH_SHORT).show();
							}
						}
						@Override
						public void onFailure(int arg0, Header[] arg1, byte[] arg2,Throwable arg3) {
							DialogUtil.dismissProgress();
							Toast.makeText(getActivity(),"获取动力来源失败,请重试！", Toast.LENGTH_SHORT).show();
						}
					});
		}
	}
	/**
	 * 变速箱对话框
	 */
	private void showGearBoxDialog(){
		if (list_bxs.size() > 0) {
			final String[] arrayBSX = new String[list_bxs.size()];
			for (int i = 0; i < list_bxs.size(); i++) {
				arrayBSX[i] = list_bxs.get(i).getName();
			}
			View dialogView = new CheckDialogView().getDialogView(getActivity(),
					"选择你的变速箱", arrayBSX, true,
					new CheckDialogView.DialogListener() {
						@Override
						public void onClickRightBtn(int postion) {
							DialogUtil.dissmissDialog();
							txt_bsx.setText(arrayBSX[postion]);
							zts.setZts_bsxName(arrayBSX[postion]);
							zts.setZts_bsxid(list_bxs.get(postion).getIdString());
						}
						@Override
						public void onClickRightBtn(Integer[] postions) {

						}

						@Override
						public void onClear() {
							DialogUtil.dissmissDialog();
							txt_bsx.setText("");
							zts.setZts_bsxName("");
							zts.setZts_bsxid("");
						}
					});
			DialogUtil.showDialog(getActivity(), dialogView);
		} else {
			DialogUtil.showProgress(getActivity());
			new CYHttpHelper().getBaseCustomerInfo("vehicleBSQ", new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(int arg0, Header[] arg1, byte[] data) {
							DialogUtil.dismissProgress();
							list_bxs.addAll(new CYHttpUtil().parseGcys(new String(data)));
							if (list_bxs.size() > 0) {
								showGearBoxDialog();
							} else {
								Toast.makeText(getActivity(),"获取变速箱失败,请重试！",Toast.LENGTH_SHORT).show();
							}
						}
						@Override
						public void onFailure(int arg0, Header[] arg1, byte[] arg2,Throwable arg3) {
							DialogUtil.dismissProgress();
							Toast.makeText(getActivity(),"获取变速箱失败,请重试！",Toast.LENGTH_SHORT).show();
						}
					});
		}
	}

	/**
	 * 排放标准对话框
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
							zts.setPfbz(arrayCLgb[postion]);
							zts.setPfbzid(list_pfbz.get(postion).getIdString());
						}
						@Override
						public void onClickRightBtn(Integer[] postions) {

						}
						@Override
						public void onClear() {
							DialogUtil.dissmissDialog();
							txt_pfstantards.setText("");
							zts.setPfbz("");
							zts.setPfbzid("");
						}
					});
			DialogUtil.showDialog(getActivity(), dialogView);
		} else {
			DialogUtil.showProgress(getActivity());
			new CYHttpHelper().getBaseInfo("PFBZ", new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(int arg0, Header[] arg1, byte[] data) {
							DialogUtil.dismissProgress();
							list_pfbz.addAll(new CYHttpUtil().parseGcys(new String(data)));
							if (list_pfbz.size() > 0) {
								showFESDialog();
							}else{
								Toast.makeText(getActivity(),"获取排放标准失败,请重试！",Toast.LENGTH_SHORT).show();
							}
						}
						@Override
						public void onFailure(int arg0, Header[] arg1, byte[] arg2,Throwable arg3) {
							DialogUtil.dismissProgress();
							Toast.makeText(getActivity(),"获取排放标准失败,请重试！",Toast.LENGTH_SHORT).show();
						}
					});
		}

	}

	/**
	 * 引擎品牌对话框
	 */
	private void showEngineBrandDialog() {
		if (listEngine.size() > 0) {
			final String[] arrayEngine = new String[listEngine.size()];
			for (int i = 0; i < listEngine.size(); i++) {
				arrayEngine[i] = listEngine.get(i).getName();
			}
			View dialogView = new CheckDialogView().getDialogView(getActivity(),
					"选择发动机品牌", arrayEngine, true,
					new CheckDialogView.DialogListener() {
						@Override
						public void onClickRightBtn(int postion) {
							DialogUtil.dissmissDialog();
							edit_enginebrand.setText(arrayEngine[postion]);
							zts.setZts_fdjpp(listEngine.get(postion).getIdString());
							zts.setZts_fdjppMC(arrayEngine[postion]);
						}

						@Override
						public void onClickRightBtn(Integer[] postions) {

						}

						@Override
						public void onClear() {
							DialogUtil.dissmissDialog();
							edit_enginebrand.setText("");
							zts.setZts_fdjpp("");
							zts.setZts_fdjppMC("");
						}
					});
			DialogUtil.showDialog(getActivity(), dialogView);
		} else {
			DialogUtil.showProgress(getActivity());
			new CYHttpHelper().getBaseCustomerInfo("essycFDJPP", new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(int arg0, Header[] arg1, byte[] data) {
							DialogUtil.dismissProgress();
							listEngine.addAll(new CYHttpUtil().parseGcys(new String(data)));
							if (listEngine.size() > 0) {
								showEngineBrandDialog();
							}else{
								Toast.makeText(getActivity(),"获取发动机品牌失败,请重试！",Toast.LENGTH_SHORT).show();
							}
						}
						@Override
						public void onFailure(int arg0, Header[] arg1, byte[] arg2,Throwable arg3) {
							DialogUtil.dismissProgress();
							Toast.makeText(getActivity(),"获取发动机品牌失败,请重试！",Toast.LENGTH_SHORT).show();
						}
					});
		}

	}

	/**
	 * 轮胎规格对话框
	 */
	private void showTireSizeDialog() {
		if (listTire.size() > 0) {
			final String[] arrayTire = new String[listTire.size()];
			for (int i = 0; i < listTire.size(); i++) {
				arrayTire[i] = listTire.get(i).getName();
			}
			View dialogView = new CheckDialogView().getDialogView(getActivity(),
					"选择轮胎规格", arrayTire, true,
					new CheckDialogView.DialogListener() {
						@Override
						public void onClickRightBtn(int postion) {
							DialogUtil.dissmissDialog();
							edit_tire.setText(arrayTire[postion]);
							zts.setZts_ltgg(listTire.get(postion).getIdString());
							zts.setZts_ltggMC(arrayTire[postion]);
						}

						@Override
						public void onClickRightBtn(Integer[] postions) {

						}

						@Override
						public void onClear() {
							DialogUtil.dissmissDialog();
							edit_tire.setText("");
							zts.setZts_ltgg("");
							zts.setZts_ltggMC("");
						}
					});
			DialogUtil.showDialog(getActivity(), dialogView);
		} else {
			DialogUtil.showProgress(getActivity());
			new CYHttpHelper().getBaseCustomerInfo("essycLTGG", new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(int arg0, Header[] arg1, byte[] data) {
							DialogUtil.dismissProgress();
							listTire.addAll(new CYHttpUtil().parseGcys(new String(data)));
							if (listTire.size() > 0) {
								showTireSizeDialog();
							} else {
								Toast.makeText(getActivity(),"获取轮胎规格失败,请重试！",Toast.LENGTH_SHORT).show();
							}
						}
						@Override
						public void onFailure(int arg0, Header[] arg1, byte[] arg2,Throwable arg3) {
							DialogUtil.dismissProgress();
							Toast.makeText(getActivity(),"获取轮胎规格失败,请重试！",Toast.LENGTH_SHORT).show();
						}
					});
		}
	}

	/**
	 * Countdown for the SMS code button: each tick makes the button unclickable and shows the
	 * remaining time formatted by FormatTool, and finishing makes it clickable again with the
	 * retry label. It changes only the button, not smsCode, so an earlier code still matches after
	 * the countdown ends.
	 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			btn_checkcode.setText("重新验证");
			btn_checkcode.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			btn_checkcode.setClickable(false);
			btn_checkcode.setText(FormatTool.yanzhenma(millisUntilFinished));
		}
	}

}

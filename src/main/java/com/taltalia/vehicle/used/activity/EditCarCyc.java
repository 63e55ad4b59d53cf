/*
 * Loads one vehicle record by the "cxId" intent extra, fills an editable form with it, lets the
 * user change fields through picker dialogs and sub-screens, then saves the edits and opens
 * EditCarDetail. init runs from onCreate and starts a background load, whose result comes back
 * through the Handler to setData. setData fills both the views and the shared ReleaseCyc object
 * cyc. Picker dialogs, onActivityResult and savedata all write into that same cyc, which savedata
 * persists with CycUtil.saveCyc under the preference file named by keyString. Lookup lists for the
 * pickers are fetched on first tap and kept in fields, and users without a login id must also pass
 * an SMS code check before moving on.
 */
package com.taltalia.vehicle.used.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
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
import com.taltalia.model.Clpz;
import com.taltalia.model.Cyc;
import com.taltalia.model.ParId;
import com.taltalia.model.ReleaseCyc;
import com.taltalia.qinxin.util.HandlerUtil;
import com.taltalia.qinxin.util.IntentUtil;
import com.taltalia.qinxin.util.SpUtil;
import com.taltalia.qinxin.util.ToastUtil;
import com.taltalia.shared.CYSharedUtil;
import com.taltalia.util.CycUtil;
import com.taltalia.util.DialogUtil;
import com.taltalia.util.FormatTool;
import com.taltalia.vehicle.used.biz.HttpRequest;
import com.taltalia.common.widget.TitleView;

import java.util.ArrayList;

import org.apache.http.Header;

/**
 * HandlerLeak is suppressed for the anonymous Handler below, which holds a reference to this
 * activity.
 */
@SuppressLint("HandlerLeak")
public class EditCarCyc extends Activity implements View.OnClickListener {
	private TitleView view_title;
	/**
	 * Request codes for startActivityForResult: 1 for the area picker, 2 for the car picker and
	 * request_select_license (3) for the plate location picker. onActivityResult tells the three
	 * results apart by these values.
	 */
	private int request_select_address = 1;
	/**
	 * Ids of the selected configuration entries. setData fills it from the loaded record, the
	 * confirm button in selectPeizhi rebuilds it, and selectPeizhi uses it to pre-check its boxes.
	 */
	private ArrayList<String> list = new ArrayList<String>();
	private int request_select_car = 2;
	private FrameLayout Cyc_fb;
	private TextView txt_cartype;
	private TextView txt_carlevel;
	private TextView txt_buytime;
	private TextView txt_area;

	private TextView txt_carlisence;
	private EditText edit_buyprice;
	private EditText edit_mile;
	private EditText edit_price;
	private TextView txt_peizhi;
	private LinearLayout layout_person_info;
	private TextView txt_person_info;
	private RelativeLayout layout_more;
	private EditText edit_pl, edit_people;
	private TextView txt_country;
	private TextView txt_bsx;
	private TextView txt_power;
	private TextView txt_pfstantards;
	private TextView txt_jqxtime;
	private TextView txt_xsztime, txt_guohu;
	private TextView txt_syxtime;
	private TextView txt_weizhang;
	private ImageView img_jiantou;
	private LinearLayout moreview;
	SpUtil spUtil;
	/**
	 * Name of the preference file the edited values are saved to. It is read from a string
	 * resource in init, and the whole file is cleared when the title back button is pressed.
	 */
	private String keyString = "";
	private Button btn_checkcode;
	private EditText edit_phone, edit_checkcode;
	private Button btn_next;
	private ReleaseCyc cyc;
	private String cxId;
	private TimeCount time;
	private String car_type_id;
	private String car_cx_id;
	private String car_style_id;
	private String carId;
	private String car_detail;
	private ArrayList<ParId> list_level;
	private ArrayList<ParId> list_country;
	private ArrayList<ParId> list_donglist;
	private ArrayList<ParId> list_bxs;
	private ArrayList<ParId> list_pfbz;
	/**
	 * Holds the code returned by CYHttpHelper.sendSms, and the next button compares the typed code
	 * with it when there is no login id. Being static, it is shared by every instance of this
	 * activity.
	 */
	public static String smsCode;
	private ArrayList<Clpz> pz_list;
	/**
	 * Login phone and id from CYSharedUtil, read once in init. An empty id makes the form ask for
	 * a phone and SMS code, and a non-empty one makes savedata use this stored phone.
	 */
	String sjhm;
	String id;
	/**
	 * Handler message codes. They reuse the values 1 to 3 of the request codes above, but those
	 * travel through onActivityResult and these through Message.what, so the two sets never meet.
	 */
	private final int request_levellist_response = 1;
	private final int request_carInfo_response = 2;
	private final int request_pz_response = 3;
	private int request_select_license = 3;

	/**
	 * Runs on the main thread and receives results posted by the worker threads. Each case first
	 * dismisses the progress dialog opened by the request that produced it.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case request_levellist_response:
				DialogUtil.dismissProgress();
				// msg.obj carries the list from HttpRequest.getLevelList. It is appended to
				// list_level, so the picker opens only when the fetch returned at least one entry;
				// otherwise a retry message is shown.
				list_level.addAll((ArrayList<ParId>) msg.obj);
				if (list_level.size() == 0) {
					ToastUtil.showToast(EditCarCyc.this, "车辆级别列表获取失败，请重新获取");
				} else {
					selectJibie();
				}
				break;
			case request_carInfo_response:
				DialogUtil.dismissProgress();
				// A null record from getCycInfo leaves the form as laid out and asks the user to
				// fetch again.
				Cyc dto = (Cyc) msg.obj;
				if (dto == null) {
					ToastUtil.showToast(EditCarCyc.this, "获取信息失败，请重新获取");
				} else {
					setData(dto);
				}
				break;
			case request_pz_response:
				DialogUtil.dismissProgress();
				// msg.obj is not used for this code: getPz appends to pz_list on its worker thread
				// before posting, so this size check sees what that thread added.
				if (pz_list.size() > 0) {
					selectPeizhi();
				} else {
					ToastUtil.showToast(EditCarCyc.this, "获取车辆配置列表失败，请重新获取");
				}

				break;

			default:
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.releasevehicleinformationf);
		init();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Each branch needs both its request code and RESULT_OK. A cancelled picker or a null
		// Intent leaves the form and cyc unchanged.
		if (requestCode == request_select_address && RESULT_OK == resultCode) {
			if (data != null) {
				// The picked area's path text is shown and stored as its name, while the separate
				// id extra goes into cyc for saving.
				String area = data
						.getStringExtra(getString(R.string.intent_key_path));
				txt_area.setText(area);
				cyc.setKcqqName(area);
				cyc.setKcqqId(data
						.getStringExtra(getString(R.string.intent_key_id)));
			}
		} else if (requestCode == request_select_car && RESULT_OK == resultCode) {
			if (data != null) {
				String carname = data
						.getStringExtra(getString(R.string.intent_key_car_fullname));
				txt_cartype.setText(carname);
				cyc.setCarName(carname);

				// The three ids from the car picker are kept in fields as well as in cyc, the same
				// way setData stores them for the loaded record.
				car_type_id = data
						.getStringExtra(getString(R.string.intent_key_car_type_id));
				car_cx_id = data
						.getStringExtra(getString(R.string.intent_key_car_cx_id));
				car_style_id = data
						.getStringExtra(getString(R.string.intent_key_car_style_id));
				cyc.setPinpaiId(car_type_id);
				cyc.setChexiId(car_cx_id);
				cyc.setCxid(car_style_id);
			}
		} else if (requestCode == request_select_license && RESULT_OK == resultCode) {
			if (data != null) {
				cyc.setCpszdid(data.getStringExtra(getString(R.string.intent_key_id)));
				txt_carlisence.setText(data.getStringExtra(getString(R.string.intent_key_license)));
				cyc.setCpszd(data.getStringExtra(getString(R.string.intent_key_license)));
			}
		} 
		super.onActivityResult(requestCode, resultCode, data);
	}

	/** 初始化控件 */
	public void init() {
		// The lists and cyc must exist before getCarinfo, called at the end of this method, starts
		// the load, because setData and the pickers write into them.
		pz_list = new ArrayList<Clpz>();
		list_level = new ArrayList<ParId>();
		list_country = new ArrayList<ParId>();
		list_donglist = new ArrayList<ParId>();
		list_bxs = new ArrayList<ParId>();
		list_pfbz = new ArrayList<ParId>();
		cyc = new ReleaseCyc();
		// cxId selects the record to load and is also forwarded to EditCarDetail. vehicleId is
		// only forwarded.
		cxId = getIntent().getStringExtra("cxId");
		carId = getIntent().getStringExtra("vehicleId");
		keyString = getString(R.string.spkey_file_type_cyc);
		view_title = (TitleView) findViewById(R.id.view_title);
		view_title.setTitle("编辑");
		view_title.setLeftBtnImg(R.drawable.assessjiantou);
		view_title.setBack(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Back discards every value saved so far by clearing the whole preference file,
				// then closes the screen.
				spUtil = SpUtil.getSpUtil(keyString, MODE_PRIVATE);
				spUtil.clear();
				finish();
			}
		});
		Cyc_fb = (FrameLayout) findViewById(R.id.view_frame);
		// The form body is inflated separately and added into the frame, so its views are looked
		// up on view. The next button lives in the outer layout and is found with the activity's
		// findViewById.
		View view = LayoutInflater.from(this).inflate(R.layout.release_cyc,
				null);
		Cyc_fb.addView(view);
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
		txt_cartype.setOnClickListener(this);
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
		btn_next = (Button) findViewById(R.id.release_car_resource_next);
		id = CYSharedUtil.getLoginIdInfo().getId();
		sjhm = CYSharedUtil.getLoginIdInfo().getPhone();
		btn_checkcode.setOnClickListener(this);
		btn_next.setOnClickListener(this);
		// Without a login id the personal info section with phone and code fields is shown. With
		// one it is hidden, and savedata uses the stored phone instead.
		if (TextUtils.isEmpty(id)) {
			txt_person_info.setVisibility(View.VISIBLE);
			layout_person_info.setVisibility(View.VISIBLE);
		} else {
			txt_person_info.setVisibility(View.GONE);
			layout_person_info.setVisibility(View.GONE);
		}
		moreview = (LinearLayout) view.findViewById(R.id.moreview_1);
		// 60000 ms with a 1000 ms interval gives about 60 onTick calls, which keep the code button
		// blocked for one minute.
		time = new TimeCount(60000, 1000);
		// Called last so that every view setData writes to has already been found.
		getCarinfo();
	}

	private void setData(Cyc dto) {
		// car_detail is not shown on this screen. It is forwarded as "ckms" to EditCarDetail.
		car_detail = dto.getVehiclepub().getCkms();
		txt_cartype.setText(dto.getVehiclepub().getCxfullname());
		car_style_id = dto.getVehiclepub().getCx();
		car_type_id = dto.getVehiclepub().getPinpai();
		car_cx_id = dto.getVehiclepub().getChexi();
		txt_area.setText(dto.getVehiclepub().getQyfullname());
		txt_buytime.setText(dto.getVehiclepub().getXcgcsj());
		// Numeric values are written only when non-null, because appending "" to null would put
		// the text "null" in the field.
		if (dto.getVehiclepub().getXslc() != null) {
			edit_mile.setText(dto.getVehiclepub().getXslc()+"");
		}
		txt_carlevel.setText(dto.getVehiclepub().getCljbmc());
		// The record's configuration ids replace the contents of list, which selectPeizhi later
		// reads to pre-check its boxes.
		String[] pz = dto.getVehiclepz();
		list.clear();
		for (int i = 0; i < pz.length; i++) {
			list.add(pz[i]);
		}
		if (dto.getVehiclepub().getFpyjg() != null) {
			edit_buyprice.setText(dto.getVehiclepub().getFpyjg()+"");
		}
		txt_power.setText(dto.getVehiclepub().getDllyname());
		txt_bsx.setText(dto.getVehiclepub().getBsxname());
		edit_pl.setText(dto.getPl());
		if(dto.getVehiclepub().getCzrs()!=null){
			edit_people.setText(dto.getVehiclepub().getCzrs()+"");
		}
		
		txt_jqxtime.setText(dto.getVehiclepub().getJqxrqe());
		txt_syxtime.setText(dto.getVehiclepub().getSyxrqe());
		txt_xsztime.setText(dto.getVehiclepub().getClnjrqe());
		edit_address.setText(dto.getVehiclepub().getKcdd());
		edit_price.setText(dto.getVehiclepub().getCsje()+"");
		edit_phone.setText(dto.getVehiclepub().getFbrdh());
		txt_carlisence.setText(dto.getVehiclepub().getCphnfullname());
		// A code of "1" shows 买家承担 (buyer pays) and "0" shows 卖家承担 (seller pays). Any other value
		// leaves the label as laid out. These are the same codes selectguohufei writes.
		if (!TextUtils.isEmpty(dto.getVehiclepub().getWzclfy())) {
			if (dto.getVehiclepub().getWzclfy().equals("1")) {
				txt_weizhang.setText("买家承担");
			} else if (dto.getVehiclepub().getWzclfy().equals("0")) {
				txt_weizhang.setText("卖家承担");
			}
		}
		if (!TextUtils.isEmpty(dto.getVehiclepub().getClghfy())) {
			if (dto.getVehiclepub().getClghfy().equals("1")) {
				txt_guohu.setText("买家承担");
			} else if (dto.getVehiclepub().getClghfy().equals("0")) {
				txt_guohu.setText("卖家承担");
			}
		}
		txt_country.setText(dto.getVehiclepub().getClgbname());
		txt_pfstantards.setText(dto.getVehiclepub().getPfbzname());

		// From here on cyc gets the ids that pair with the names shown above. savedata only fills
		// free-text and date fields, so these ids are what gets saved unless a picker or
		// onActivityResult replaces them.
		cyc.setCarName(dto.getVehiclepub().getCxfullname());
		cyc.setPinpaiId(car_type_id);
		cyc.setChexiId(car_cx_id);
		cyc.setCxid(car_style_id);
		cyc.setCljbid(dto.getVehiclepub().getCljb());
		cyc.setCljbname(dto.getVehiclepub().getCljbmc());
		cyc.setCpszd(dto.getVehiclepub().getCphnfullname());
		cyc.setCpszdid(dto.getVehiclepub().getCphm());
		cyc.setKcqqName(dto.getVehiclepub().getQyfullname());
		cyc.setKcqqId(dto.getVehiclepub().getQy());
		cyc.setWzclid(dto.getVehiclepub().getWzclfy());
		if (!TextUtils.isEmpty(dto.getVehiclepub().getWzclfy())) {
			if (dto.getVehiclepub().getWzclfy().equals("1")) {
				cyc.setWzcl("买家承担");
			} else if (dto.getVehiclepub().getWzclfy().equals("0")) {
				cyc.setWzcl("卖家承担");
			}
		}
		cyc.setClghfid(dto.getVehiclepub().getClghfy());
		if (!TextUtils.isEmpty(dto.getVehiclepub().getClghfy())) {
			if (dto.getVehiclepub().getClghfy().equals("1")) {
				cyc.setClghf("买家承担");
			} else if (dto.getVehiclepub().getClghfy().equals("0")) {
				cyc.setClghf("卖家承担");
			}
		}
		cyc.setClgb(dto.getVehiclepub().getClgbname());
		cyc.setClgbid(dto.getVehiclepub().getClgb());
		cyc.setDllyid(dto.getVehiclepub().getDlly());
		cyc.setDllyname(dto.getVehiclepub().getDllyname());
		cyc.setBsxname(dto.getVehiclepub().getBsxname());
		cyc.setBsxid(dto.getVehiclepub().getBsx());
		cyc.setPfbz(dto.getVehiclepub().getPfbzname());
		cyc.setPfbzid(dto.getVehiclepub().getPfbz());
		cyc.setClpzid(list);

	}

	/**
	 * Copies the typed and date fields into cyc, chooses the phone source, and persists cyc with
	 * CycUtil.saveCyc. onClick calls it only after checkCycValue passes.
	 */
	private void savedata() {
		cyc.setClxxdz(edit_address.getText().toString().trim());
		cyc.setCsjg(edit_price.getText().toString().trim());
		cyc.setXgcsj(txt_buytime.getText().toString().trim());
		cyc.setFpyjg(edit_buyprice.getText().toString().trim());
		cyc.setXslc(edit_mile.getText().toString().trim());
		cyc.setPl(edit_pl.getText().toString().trim());
		cyc.setCzrs(edit_people.getText().toString().trim());
		cyc.setJqxrqe(txt_jqxtime.getText().toString().trim());
		cyc.setSyxrqe(txt_syxtime.getText().toString().trim());
		cyc.setClnjrqe(txt_xsztime.getText().toString().trim());
		// An empty login id means the typed phone is saved. Otherwise the stored login phone is
		// saved, whatever the phone field holds.
		if (TextUtils.isEmpty(id)) {
			cyc.setFbrph(edit_phone.getText().toString().trim());
		} else {
			cyc.setFbrph(sjhm);
		}
		spUtil = SpUtil.getSpUtil(keyString, MODE_PRIVATE);
		CycUtil.saveCyc(spUtil, cyc);
	}

	private void getCarinfo() {
		// Runs HttpRequest.getCycInfo on a worker thread handed to DialogUtil.showProgress. The
		// result is posted with what = request_carInfo_response, and the handler passes it to
		// setData.
		DialogUtil.showProgress(this, new Thread(new Runnable() {

			public void run() {
				HttpRequest request = new HttpRequest();
				HandlerUtil.sendMessage(handler, request_carInfo_response,
						request.getCycInfo(cxId));

			}
		}));
	}

	/**
	 * Address field, found in init and filled by setData. savedata stores its trimmed text in cyc
	 * with setClxxdz.
	 */
	private EditText edit_address;

	// 选择级别
	private void selectJibie() {
		// The size check keeps an empty list from opening a dialog, since the handler already
		// reports that case.
		if (list_level.size() > 0) {
			final String[] arrayCLJB = new String[list_level.size()];
			for (int i = 0; i < list_level.size(); i++) {
				arrayCLJB[i] = list_level.get(i).getName();
			}

			Dialog CLJBDialog = new AlertDialog.Builder(this)
					.setTitle("选择你的车辆级别")
					.setItems(arrayCLJB,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									txt_carlevel
											.setText(arrayCLJB[which]);
									cyc.setCljbname(arrayCLJB[which]);
									// which indexes both arrayCLJB and list_level because the
									// array was built from the list in order, so the name and id
									// saved into cyc stay paired.
									cyc.setCljbid(list_level.get(which).getIdString());
								}
							})
					.setNegativeButton("取消",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
								}
							}).create();
			CLJBDialog.show();
		}

	}

	/**
	 * Checks the required fields in a fixed order: car name, viewing area, plate location, level,
	 * then price. Only the first empty one gets a toast, and the result is true only when all five
	 * hold text.
	 */
	private boolean checkCycValue() {
		boolean valid = false;
		if (TextUtils.isEmpty(txt_cartype.getText().toString())) {
			Toast.makeText(this, "请选择车辆名称", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(txt_area.getText().toString())) {
			Toast.makeText(this, "请选择看车区域", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(txt_carlisence.getText().toString())) {
			Toast.makeText(this, "请选择车牌所在地", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(txt_carlevel.getText().toString())) {
			Toast.makeText(this, "请选择车辆级别", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(edit_price.getText().toString())) {
			Toast.makeText(this, "请填写出售价格", Toast.LENGTH_SHORT).show();
		} else {
			valid = true;
		}
		return valid;
	}

	@Override
	public void onClick(View v) {
		// Routes every clickable view of the form. Pickers backed by fetched lists reuse the
		// cached list if it has entries; otherwise they fetch it, and the fetch callback opens the
		// dialog itself.
		switch (v.getId()) {
		case R.id.txt_area:
			startActivityForResult(
					new Intent().setClass(this, SelectProvinceActivity.class),
					request_select_address);
			break;
		case R.id.txt_cartype:
			startActivityForResult(new Intent().setClass(this,
					ReleaseDetailsCxListFirstFloor.class), request_select_car);
			break;
		case R.id.txt_carlevel:
			if (list_level.size() > 0) {
				selectJibie();
			} else {
				getLevelList();
			}
			break;
		case R.id.txt_buytime:
			// Date pickers get the label's current text as a starting value and the label to write
			// the chosen date into.
			DialogUtil.showDatePickDialog(this, txt_buytime.getText()
					.toString(), txt_buytime);

			break;
		case R.id.txt_country:
			if (list_country.size() > 0) {
				selectCountry();
			} else {
				getCountry();
			}

			break;
		case R.id.txt_power:
			if (list_donglist.size() > 0) {
				selectdongli();
			} else {
				getDongli();
			}

			break;
		case R.id.txt_bsx:
			if (list_bxs.size() > 0) {
				selectBiansuxiang();
			} else {
				getBsx();
			}
			break;
		case R.id.txt_carlisence:
			Intent intent = new Intent(this, LicensePlateLocation.class);
			startActivityForResult(intent, request_select_license);
			
			break;
		case R.id.rmore:
			setView();
			break;
		case R.id.txt_pfstantards:
			if (list_pfbz.size() > 0) {
				selectPfbz();
			} else {
				getPfbz();
			}
			break;
		case R.id.txt_peizhi:
			if (pz_list.size() > 0) {
				selectPeizhi();
			} else {
				getPz();
			}
			break;
		case R.id.txt_jqxtime:

			DialogUtil.showDatePickDialog(this, txt_jqxtime.getText()
					.toString(), txt_jqxtime);

			break;
		case R.id.txt_weizhang:
			selectguohufei(1);
			break;
		case R.id.txt_guohu:
			selectguohufei(2);
			break;
		case R.id.txt_syxtime:
			DialogUtil.showDatePickDialog(this, txt_syxtime.getText()
					.toString(), txt_syxtime);
			break;
		case R.id.txt_xsztime:
			DialogUtil.showDatePickDialog(this, txt_xsztime.getText()
					.toString(), txt_xsztime);

			break;
		case R.id.btn_checkcode:
			// The phone is sent as typed. sendSms returns the code kept in smsCode, and the
			// countdown starts at once.
			String hp = edit_phone.getText().toString();
			if (!TextUtils.isEmpty(hp)) {
				smsCode = new CYHttpHelper().sendSms(this, hp);
				time.start();
			} else {
				Toast.makeText(this, "手机号码为空", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.release_car_resource_next:
			// With a login id only the field checks apply. Without one the typed code must first
			// equal smsCode exactly, and a mismatch leaves the screen as it is.
			if (!TextUtils.isEmpty(id)) {
				if (checkCycValue()) {
					savedata();
					// The bundle carries cxId, the type tag "cyc", the vehicleId extra and
					// car_detail as "ckms". The edited fields are not in it; savedata has written
					// them to the preference file just before.
					Bundle bundle = new Bundle();
					bundle.putString("cxId", cxId);
					bundle.putString("vehicleType", "cyc");
					bundle.putString("vehicleId", carId);
					bundle.putString("ckms", car_detail);
					IntentUtil.gotoActivity(EditCarCyc.this,
							EditCarDetail.class, bundle);
				}
			} else {
				if (edit_checkcode.getText().toString().equals(smsCode)) {
					if (checkCycValue()) {
						savedata();
						Bundle bundle = new Bundle();
						bundle.putString("cxId", cxId);
						bundle.putString("vehicleType", "cyc");
						bundle.putString("vehicleId", carId);
						bundle.putString("ckms", car_detail);
						IntentUtil.gotoActivity(EditCarCyc.this,
								EditCarDetail.class, bundle);
					}
				}
			}
			break;
		default:
			break;
		}
	}

	/** 展开更多 */
	private void setView() {
		// Toggles the extra fields and swaps the arrow image to match. A view in the INVISIBLE
		// state matches neither branch and is left alone.
		if (moreview.getVisibility() == View.GONE) {
			moreview.setVisibility(View.VISIBLE);
			img_jiantou.setImageResource(R.drawable.gray_bottom_jt);
		} else if (moreview.getVisibility() == View.VISIBLE) {
			img_jiantou.setImageResource(R.drawable.gray_right_jt);
			moreview.setVisibility(View.GONE);
		}

	}

	private void getPfbz() {
		// Fetches the "PFBZ" base list asynchronously, appends the parsed entries to list_pfbz and
		// opens the picker. onFailure does nothing, so a failed fetch opens no dialog, and the
		// next tap fetches again because the list is still empty.
		new CYHttpHelper().getBaseInfo("PFBZ", new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				list_pfbz.addAll(new CYHttpUtil().parseGcys(new String(arg2)));
				selectPfbz();
			}

			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2,
					Throwable arg3) {

			}
		});

	}

	private void selectPfbz() {
		// The names are built from list_pfbz in order, so which selects the matching entry for
		// both the label text and the stored id.
		final String[] arrayCLgb = new String[list_pfbz.size()];
		for (int i = 0; i < list_pfbz.size(); i++) {
			arrayCLgb[i] = list_pfbz.get(i).getName();
		}

		Dialog CLJBDialog = new AlertDialog.Builder(this)
				.setTitle("选择你的排放标准")
				.setItems(arrayCLgb, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						txt_pfstantards.setText(arrayCLgb[which]);
						cyc.setPfbz(arrayCLgb[which]);
						cyc.setPfbzid(list_pfbz.get(which).getIdString());
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				}).create();
		CLJBDialog.show();
	}

	private void getCountry() {
		// Same pattern as getPfbz, but through getBaseCustomerInfo with the key "vehicleCLGB",
		// filling list_country for selectCountry.
		new CYHttpHelper().getBaseCustomerInfo("vehicleCLGB",
				new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
						list_country.addAll(new CYHttpUtil()
								.parseGcys(new String(arg2)));
						selectCountry();
					}

					@Override
					public void onFailure(int arg0, Header[] arg1, byte[] arg2,
							Throwable arg3) {

					}
				});
	}

	private void selectCountry() {
		// The country name and the id from the same list_country position are written into cyc
		// together.
		final String[] arrayCLgb = new String[list_country.size()];
		for (int i = 0; i < list_country.size(); i++) {
			arrayCLgb[i] = list_country.get(i).getName();
		}

		Dialog CLJBDialog = new AlertDialog.Builder(this)
				.setTitle("选择你的车辆国别")
				.setItems(arrayCLgb, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						txt_country.setText(arrayCLgb[which]);
						cyc.setClgb(arrayCLgb[which]);
						cyc.setClgbid(list_country.get(which).getIdString());
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				}).create();
		CLJBDialog.show();
	}

	/** 获取车辆级别列表 */
	private void getLevelList() {
		// Unlike the asynchronous lookups, this runs HttpRequest.getLevelList on a worker thread
		// and lets the handler open selectJibie.
		DialogUtil.showProgress(this, new Thread(new Runnable() {

			public void run() {
				HttpRequest request = new HttpRequest();
				HandlerUtil.sendMessage(handler, request_levellist_response,
						request.getLevelList());

			}
		}));
	}

	private void getPz() {
		// Shows the progress dialog first. A worker thread then appends HttpRequest.getPz results
		// straight into pz_list and posts request_pz_response with no payload; the handler
		// dismisses the progress and opens selectPeizhi.
		DialogUtil.showProgress(this);
		new Thread(new Runnable() {

			public void run() {
				HttpRequest request = new HttpRequest();
				pz_list.addAll(request.getPz());
				HandlerUtil.sendMessage(handler, request_pz_response);

			}
		}).start();
	}

	// 添加车辆配置复选框事件
	private void selectPeizhi() {
		// Every box starts unchecked, and then each entry whose id appears in list is checked. The
		// inner break stops at the first matching pz_list entry for each id.
		final String[] configNames = new String[pz_list.size()];
		final boolean[] configChecked = new boolean[pz_list.size()];
		for (int i = 0; i < pz_list.size(); i++) {
			configNames[i] = pz_list.get(i).getName();
			configChecked[i] = false;
		}
		for (int j = 0; j < list.size(); j++) {
			for (int j2 = 0; j2 < pz_list.size(); j2++) {
				if (list.get(j).equals(pz_list.get(j2).getId())) {
					configChecked[j2] = true;
					break;
				}
			}
		}

		Dialog alertDialog = new AlertDialog.Builder(this)
				.setTitle("请选择你的车辆配置：")
				.setMultiChoiceItems(configNames, configChecked,
						new DialogInterface.OnMultiChoiceClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which, boolean isChecked) {
								// Taps only update configChecked, a local array rebuilt on every
								// opening, so cancelling the dialog leaves list and cyc as they
								// were.
								configChecked[which] = isChecked;

							}
						})
				.setPositiveButton("确认",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// On confirm, list is rebuilt from the checked boxes in pz_list
								// order and joined with "-" for CycUtil.savePeiZhi. For example,
								// checked ids "4" and "9" give "4-9".
								int count = 0;
								list.clear();
								for (int i = 0; i < configChecked.length; i++) {
									// 判断复选框是否选中
									if (configChecked[i])
									{
										count++;
										list.add(pz_list.get(i).getId());
									}
								}
								spUtil = SpUtil.getSpUtil(keyString,
										MODE_PRIVATE);
								StringBuffer sb = new StringBuffer();
								for (int i = 0; i < list.size(); i++) {
									if (i == 0) {
										sb.append(list.get(i));
									} else {
										sb.append("-" + list.get(i));
									}
								}
								CycUtil.savePeiZhi(spUtil, sb.toString());
								cyc.setClpzid(list);
								// The label changes to 已选择 (selected) only when at least one box
								// is checked. Clearing every box keeps the previous label text.
								if (count > 0) {
									txt_peizhi.setText("已选择");
								}

							}
						})
				.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
							}

						}).create();
		alertDialog.show();
	}

	private void getDongli() {
		// Same pattern as getPfbz, with the key "vehicleDLLY", filling list_donglist for
		// selectdongli.
		new CYHttpHelper().getBaseCustomerInfo("vehicleDLLY",
				new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
						list_donglist.addAll(new CYHttpUtil()
								.parseGcys(new String(arg2)));
						selectdongli();
					}

					@Override
					public void onFailure(int arg0, Header[] arg1, byte[] arg2,
							Throwable arg3) {

					}
				});
	}

	private void selectdongli() {
		// The power-source name and its id come from the same list_donglist position.
		final String[] arrayDLLY = new String[list_donglist.size()];
		for (int i = 0; i < list_donglist.size(); i++) {
			arrayDLLY[i] = list_donglist.get(i).getName();
		}

		Dialog DLLYDialog = new AlertDialog.Builder(this)
				.setTitle("选择你的动力来源")
				.setItems(arrayDLLY, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						txt_power.setText(arrayDLLY[which]);
						cyc.setDllyname(arrayDLLY[which]);
						cyc.setDllyid(list_donglist.get(which).getIdString());
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				}).create();
		DLLYDialog.show();
	}

	private void getBsx() {
		// Same pattern as getPfbz, with the key "vehicleBSQ", filling list_bxs for
		// selectBiansuxiang.
		new CYHttpHelper().getBaseCustomerInfo("vehicleBSQ",
				new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
						list_bxs.addAll(new CYHttpUtil().parseGcys(new String(
								arg2)));
						selectBiansuxiang();
					}

					@Override
					public void onFailure(int arg0, Header[] arg1, byte[] arg2,
							Throwable arg3) {

					}
				});
	}

	private void selectBiansuxiang() {
		// The gearbox name and its id come from the same list_bxs position.
		final String[] arrayBSX = new String[list_bxs.size()];
		for (int i = 0; i < list_bxs.size(); i++) {
			arrayBSX[i] = list_bxs.get(i).getName();
		}

		Dialog BSXDialog = new AlertDialog.Builder(this)
				.setTitle("选择你的变速箱")
				.setItems(arrayBSX, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						txt_bsx.setText(arrayBSX[which]);
						cyc.setBsxname(arrayBSX[which]);
						cyc.setBsxid(list_bxs.get(which).getIdString());
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				}).create();
		BSXDialog.show();
	}

	private void selectguohufei(final int type) {
		// type 1 edits the traffic-violation fee choice and type 2 the transfer fee choice. The
		// title, the target label and the cyc setters all follow type.
		final String[] arrayCLJB = getResources().getStringArray(
				R.array.car_select_fee);
		// Codes paired with R.array.car_select_fee by position: the first item stores "1" and the
		// second "0". For example, picking the second item with type 2 calls setClghfid("0"),
		// which setData would show as 卖家承担.
		final String[] array_levelId = new String[] { "1", "0" };
		String title = "";
		if (type == 1) {
			title = "是否包含违章处理费用";
		} else if (type == 2) {
			title = "是否包含车辆过户费用";
		}
		Dialog CLJBDialog = new AlertDialog.Builder(this)
				.setTitle(title)
				.setItems(arrayCLJB, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (type == 1) {
							txt_weizhang.setText(arrayCLJB[which]);
							cyc.setWzcl(arrayCLJB[which]);
							cyc.setWzclid(array_levelId[which]);
						} else if (type == 2) {
							txt_guohu.setText(arrayCLJB[which]);
							cyc.setClghf(arrayCLJB[which]);
							cyc.setClghfid(array_levelId[which]);
						}

					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				}).create();
		CLJBDialog.show();
	}

	/** 获取验证码计时器 */
	class TimeCount extends CountDownTimer {

		/**
		 * Countdown for the SMS code button, created in init and started from onClick after a code
		 * is sent.
		 */
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		public void onFinish() {// 计时完毕时触发
			btn_checkcode.setText("重新验证");
			btn_checkcode.setClickable(true);
		}

		public void onTick(long millisUntilFinished) {// 计时过程显示

			// Blocking the button on every tick keeps it unusable for the whole countdown.
			// onFinish unblocks it and sets the retry label 重新验证.
			btn_checkcode.setClickable(false);
			btn_checkcode.setText(FormatTool.yanzhenma(millisUntilFinished));
		}
	}
}

/*
 * Edits an existing vehicle listing: the record is loaded by cxId on a background thread and
 * handed to a main-thread Handler, which fills the form and seeds the ReleaseZts model with the
 * stored id/name pairs. Lookup values (power source, gearbox, emission standard) come from server
 * lists fetched on first tap and then cached; plate location and area come back from other
 * activities through onActivityResult, and dates come from date-picker dialogs. On "next",
 * required fields are checked, and a user who is not logged in must also enter the SMS code that
 * was sent. The form is then written into a private shared-preferences file and EditCarDetail is
 * opened with cxId, the type "zts", vehicleId and ckms. Pressing back clears that preferences file
 * instead.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltalia.R;
import com.taltalia.common.net.CYHttpHelper;
import com.taltalia.common.net.CYHttpUtil;
import com.taltalia.model.ParId;
import com.taltalia.model.ReleaseZts;
import com.taltalia.model.Zts;
import com.taltalia.qinxin.util.HandlerUtil;
import com.taltalia.qinxin.util.IntentUtil;
import com.taltalia.qinxin.util.SpUtil;
import com.taltalia.qinxin.util.ToastUtil;
import com.taltalia.shared.CYSharedUtil;
import com.taltalia.util.DialogUtil;
import com.taltalia.util.FormatTool;
import com.taltalia.util.ZtsUtil;
import com.taltalia.vehicle.used.biz.HttpRequest;
import com.taltalia.common.widget.TitleView;

import java.util.ArrayList;

import org.apache.http.Header;

/**
 * @Description 设置车的资源描述
 */
@SuppressLint("HandlerLeak")
public class EditCarZts extends Activity implements View.OnClickListener {
	private EditText edit_carname;// 车名称
	private EditText edit_checkcode;
	private EditText edit_cartype;// 车型
	private EditText edit_buyprice;// 购车价格
	private EditText edit_mile;// 行驶里程
	private TextView edit_enginebrand;// 发动机品牌
	private TextView edit_tire;// 轮胎规格
	private EditText edit_people;// 人数
	private EditText edit_carlength;// 车长
	private EditText edit_carwidth;// 车宽
	private EditText edit_carheight;// 车高
	private EditText edit_cartonslength; // 车厢长
	private EditText edit_cartonswidth;// 车厢宽
	private EditText edit_cartonsheight;// 车厢高
	private EditText edit_price;// 出售价格
	private EditText edit_address;// 看车地址
	private EditText edit_phone;// 电话
	private TextView txt_carlicense;// 车牌所在地
	private TextView txt_buytime;// 购车时间
	private TextView txt_bsx;// 变速箱
	private TextView txt_power;// 动力来源
	private TextView txt_pfstantards;
	private TextView txt_jqxtime;// 交强险时间
	private TextView txt_syxtime;// 商业险时间
	private TextView txt_xsztime;// 行驶证时间
	private TextView txt_yyztime;// 营业证时间
	private TextView txt_area;// 所在区域
	private TextView txt_person_info;
	private Button btn_next;// 下一步
	private Button btn_checkcode;
	private LinearLayout layout_person_info;
	/**
	 * Model that collects both the typed values, copied in by savedata, and the id/name pairs set
	 * by the pickers, onActivityResult and setData; ZtsUtil.saveZts persists this object.
	 */
	private ReleaseZts zts;
	/**
	 * ckms text of the loaded record, set in setData and passed unchanged to EditCarDetail; it
	 * stays null if loading failed.
	 */
	private String car_detail;

	/**
	 * Countdown for the SMS-code button, created in init and started after each code request.
	 */
	private TimeCount time;

	/**
	 * Lookup caches that start empty and are filled by the first successful fetch; while a list is
	 * empty, every tap on its field requests it again.
	 */
	private ArrayList<ParId> list_pfbz;
	private ArrayList<ParId> list_donglist;
	private ArrayList<ParId> list_bxs;
	/**
	 * Request codes 3 and 4 let onActivityResult tell a plate-location result apart from an area
	 * result.
	 */
	private int request_select_zts_license = 3;
	private int request_select_zts_address = 4;
	/**
	 * Identifier from the launching intent, used to load the record and passed on to the next
	 * screen.
	 */
	private String cxId;

	private TitleView view_title;
	SpUtil spUtil;
	/**
	 * Name of the shared-preferences file, read from a string resource; savedata writes it and the
	 * back button clears it.
	 */
	private String keyString = "";
	private FrameLayout view_frame;

	/**
	 * Code returned by sendSms and compared with what the user typed. Because the field is static,
	 * it is shared by all instances and keeps its value after this activity ends.
	 */
	public static String smsCode;
	/**
	 * Taken from the login info in init; an empty id is treated as "not logged in" throughout this
	 * class.
	 */
	String id, sjhm;
	private String carId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.releasevehicleinformationf);
		init();
	}

	/**
	 * Views are bound before getCarInfo runs, because setData writes into them. The lists are also
	 * created first, because onClick reads their size.
	 */
	public void init() {
		zts = new ReleaseZts();
		list_donglist = new ArrayList<ParId>();
		list_bxs = new ArrayList<ParId>();
		list_pfbz = new ArrayList<ParId>();
		cxId = getIntent().getStringExtra("cxId");
		carId = getIntent().getStringExtra("vehicleId");
		keyString = getString(R.string.spkey_file_type_zts); // 共享key
		view_title = (TitleView) findViewById(R.id.view_title);
		view_title.setTitle("编辑");
		view_title.setLeftBtnImg(R.drawable.assessjiantou);

		view_title.setBack(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Clearing the file on back means a draft saved by an earlier "next" does not
				// survive leaving the editor.
				spUtil = SpUtil.getSpUtil(keyString, Activity.MODE_PRIVATE); // 共享key
				spUtil.clear();
				finish();
			}
		});

		view_frame = (FrameLayout) findViewById(R.id.view_frame);
		// The form is inflated into view_frame, so its fields are looked up on that view. btn_next
		// is looked up on the activity's own layout.
		View view = LayoutInflater.from(this).inflate(R.layout.release_syczts,
				null);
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
		layout_person_info = (LinearLayout) view
				.findViewById(R.id.layout_info);

		btn_checkcode = (Button) view.findViewById(R.id.btn_checkcode);
		btn_next = (Button) findViewById(R.id.release_car_resource_next);
		// 判断是否登录
		id = CYSharedUtil.getLoginIdInfo().getId();
		sjhm = CYSharedUtil.getLoginIdInfo().getPhone();
		btn_checkcode.setOnClickListener(this);
		btn_next.setOnClickListener(this);
		// Logged-out users see the extra phone and SMS-code section; logged-in users have it
		// hidden and their stored phone is used instead.
		if (TextUtils.isEmpty(id)) {
			txt_person_info.setVisibility(View.VISIBLE);
			layout_person_info.setVisibility(View.VISIBLE);
		} else {
			txt_person_info.setVisibility(View.GONE);
			layout_person_info.setVisibility(View.GONE);
		}
		// 60000 ms total with a 1000 ms interval gives a one-minute countdown that ticks about
		// once per second.
		time = new TimeCount(60000, 1000);
		// Called last so that every field and listener already exists when the loaded data
		// arrives.
		getCarInfo();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Plate location: both the id and the display name are stored in zts, and the name is also
		// shown. This only happens when the result is OK and data is present.
		if (requestCode == request_select_zts_license
				&& RESULT_OK == resultCode) {// 车牌塑在地
			if (data != null) {
				zts.setZts_cpszdid(data.getStringExtra(getString(R.string.intent_key_id)));
				txt_carlicense.setText(data
						.getStringExtra(getString(R.string.intent_key_license)));
				zts.setZts_cpszd(data
						.getStringExtra(getString(R.string.intent_key_license)));
			}
		} else if (requestCode == request_select_zts_address
				&& RESULT_OK == resultCode) {// 所在区域
			// Area: the returned path string is used both as the shown text and as the area name
			// in zts, with the id stored beside it.
			String area = data.getStringExtra(getString(R.string.intent_key_path));

			txt_area.setText(area);
			zts.setZts_kcqqName(area);
			zts.setZts_kcqqid(data.getStringExtra(getString(R.string.intent_key_id)));
		}

		super.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * @function: 获取收车车辆信息
	 */
	private void getCarInfo() {
		// The network call runs off the UI thread; its result goes to handler, so views are only
		// touched on the main thread.
		DialogUtil.showProgress(this, new Thread(new Runnable() {
			@Override
			public void run() {
				HttpRequest request = new HttpRequest();
				HandlerUtil.sendMessage(handler, request_carInfo_response,
						request.getZtsInfo(cxId));
			}
		}));
	}

	/**
	 * Message code that links the background load to its case in handler.
	 */
	private final int request_carInfo_response = 1;
	/**
	 * Created with the no-argument constructor during field setup, which binds it to the main
	 * looper, so handleMessage can update views.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case request_carInfo_response:
				// The progress dialog is dismissed before the null check, so it closes on both
				// success and failure.
				DialogUtil.dismissProgress();
				Zts dto = (Zts) msg.obj;
				// A null result from getZtsInfo is treated as a failed load: a retry toast is
				// shown and the form stays empty.
				if (dto == null) {
					ToastUtil.showToast(EditCarZts.this, "获取信息失败，请重新获取");
				} else {
					setData(dto);
				}
				break;
			}
		};
	};

	/**
	 * Copies the loaded record into the form. It also seeds zts with the current id/name pairs, so
	 * a value the user never re-picks still keeps its id when saved.
	 */
	private void setData(Zts dto) {
		car_detail = dto.getVehiclepub().getCkms();
		this.edit_cartype.setText(dto.getZtscx());
		edit_carname.setText(dto.getVehiclepub().getCxsg());
		txt_carlicense.setText(dto.getVehiclepub().getCphnfullname());
		txt_buytime.setText(dto.getVehiclepub().getXcgcsj());
		// The null checks keep the text "null" out of numeric fields; for example, a missing
		// purchase price leaves the field blank instead.
		if (dto.getVehiclepub().getFpyjg() != null) {
			edit_buyprice.setText(dto.getVehiclepub().getFpyjg() + "");
		}
		if (dto.getVehiclepub().getXslc() != null) {
			edit_mile.setText(dto.getVehiclepub().getXslc() + "");
		}

		txt_power.setText(dto.getVehiclepub().getDllyname());
		txt_bsx.setText(dto.getVehiclepub().getBsxname());
		edit_enginebrand.setText(dto.getFdjpp());
		edit_tire.setText(dto.getLtgg());
		edit_carlength.setText(dto.getZcc());
		edit_carwidth.setText(dto.getZck());
		edit_carheight.setText(dto.getZcg());
		edit_cartonslength.setText(dto.getHxc());
		edit_cartonswidth.setText(dto.getHxk());
		edit_cartonsheight.setText(dto.getHxg());
		if (dto.getVehiclepub().getCzrs() != null) {
			edit_people.setText(dto.getVehiclepub().getCzrs() + "");
		}

		txt_jqxtime.setText(dto.getVehiclepub().getJqxrqe());
		txt_syxtime.setText(dto.getVehiclepub().getSyxrqe());
		txt_xsztime.setText(dto.getVehiclepub().getClnjrqe());
		txt_area.setText(dto.getVehiclepub().getQyfullname());
		edit_address.setText(dto.getVehiclepub().getKcdd());
		edit_price.setText(dto.getVehiclepub().getCsje() + "");
		edit_phone.setText(dto.getVehiclepub().getFbrdh());
		txt_yyztime.setText(dto.getYyzdqrq());
		txt_pfstantards.setText(dto.getVehiclepub().getPfbzname());
		// Only the picker-backed values are seeded here; the typed values reach zts later, through
		// savedata.
		zts.setZts_cpszd(dto.getVehiclepub().getCphnfullname());// 车牌塑在地
		zts.setZts_cpszdid(dto.getVehiclepub().getCphm());
		zts.setZts_dllyName(dto.getVehiclepub().getDllyname());
		zts.setZts_dllyid(dto.getVehiclepub().getDlly());
		zts.setZts_bsxName(dto.getVehiclepub().getBsxname());
		zts.setZts_bsxid(dto.getVehiclepub().getBsx());
		zts.setPfbz(dto.getVehiclepub().getPfbzname());
		zts.setPfbzid(dto.getVehiclepub().getPfbz());
		zts.setZts_kcqqName(dto.getVehiclepub().getQyfullname());
		zts.setZts_kcqqid(dto.getVehiclepub().getQy());
	}

	/**
	 * 保存数据
	 * 
	 */
	private void savedata() {
		// Reads every text field, trimmed, into zts; the id/name pairs already in zts from the
		// pickers and setData are left unchanged.
		zts.setZtscx(edit_cartype.getText().toString().trim());
		zts.setZts_cxName(edit_carname.getText().toString().trim());
		zts.setZts_xgcsj(txt_buytime.getText().toString().trim());
		zts.setZts_fpyjg(edit_buyprice.getText().toString().trim());
		zts.setZts_xslc(edit_mile.getText().toString().trim());
		zts.setZts_fdjpp(edit_enginebrand.getText().toString().trim());
		zts.setZts_ltgg(edit_tire.getText().toString().trim());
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
		// Logged-out users supply their phone in the form; logged-in users always use sjhm from
		// the login info, whatever the field holds.
		if (TextUtils.isEmpty(id)) {
			zts.setZts_fbrph(edit_phone.getText().toString().trim());
		} else {
			zts.setZts_fbrph(sjhm);
		}

		// Writes zts into the preferences file that the back button clears.
		spUtil = SpUtil.getSpUtil(keyString, Activity.MODE_PRIVATE); // 共享key
		ZtsUtil.saveZts(spUtil, zts);
	}

	/**
	 * Checks five required fields in a fixed order and toasts only the first empty one. The text
	 * is not trimmed, so a field holding only spaces passes.
	 */
	private boolean checkZtsValue() {
		boolean ifsubmit = false;
		if (TextUtils.isEmpty(edit_cartype.getText().toString())) {
			Toast.makeText(this, "请填车型", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(edit_carname.getText().toString())) {
			Toast.makeText(this, "请填写车辆名称", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(txt_carlicense.getText().toString())) {
			Toast.makeText(this, "请选择车牌所在地", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(txt_area.getText().toString())) {
			Toast.makeText(this, "请选择看车区域", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(edit_price.getText().toString())) {
			Toast.makeText(this, "请填写出售价格", Toast.LENGTH_SHORT).show();
		} else {
			ifsubmit = true;
		}
		return ifsubmit;
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		// Picker fields open either another activity for a result, a date dialog on the tapped
		// TextView, or a cached or freshly fetched list dialog.
		switch (v.getId()) {
		case R.id.txt_area: // 所在区域
			intent = new Intent();
			intent.setClass(this, SelectProvinceActivity.class);
			startActivityForResult(intent, request_select_zts_address);
			break;
		case R.id.txt_buytime: // 购车时间
			DialogUtil.showDatePickDialog(this, txt_buytime.getText()
					.toString(), txt_buytime);
			break;
		case R.id.txt_power:// 动力来源
			// If the list is cached, the dialog opens at once; otherwise getDongli fetches it and
			// opens the dialog when the data arrives.
			if (list_donglist.size() > 0) {
				selectdongli();
			} else {
				getDongli();
			}

			break;

		case R.id.txt_bsx:// 变器箱
			if (list_bxs.size() > 0) {
				selectBiansuxiang();
			} else {
				getBsx();
			}
			break;
		case R.id.txt_carlisence: // 车牌所在地
			intent = new Intent(this, LicensePlateLocation.class);
			startActivityForResult(intent, request_select_zts_license);
			break;

		case R.id.txt_pfstantards:// 排放标准
			if (list_pfbz.size() > 0) {
				selectPfbz();
			} else {
				getPfbz();
			}

			break;
		case R.id.txt_jqxtime: // 交强险截至日期
			DialogUtil.showDatePickDialog(this, txt_jqxtime.getText()
					.toString(), txt_jqxtime);
			break;
		case R.id.txt_syxtime: // 商业险截至日期
			DialogUtil.showDatePickDialog(this, txt_syxtime.getText()
					.toString(), txt_syxtime);
			break;
		case R.id.txt_xsztime: // 行驶证时间
			DialogUtil.showDatePickDialog(this, txt_xsztime.getText()
					.toString(), txt_xsztime);
			break;
		case R.id.btn_checkcode: // 获取验证码
			// The countdown starts only when a phone number is present; an empty number just shows
			// a toast.
			String hp = edit_phone.getText().toString();
			if (!TextUtils.isEmpty(hp)) {
				CYHttpHelper h = new CYHttpHelper();
				// The returned code is kept in smsCode for the comparison made on "next".
				smsCode = h.sendSms(this, hp);
				time.start();
			} else {
				Toast.makeText(this, "手机号码为空", Toast.LENGTH_SHORT).show();
			}
			break;

		case R.id.txt_yyztime:// 营业证到期日期
			DialogUtil.showDatePickDialog(this, txt_yyztime.getText()
					.toString(), txt_yyztime);
			break;
		case R.id.release_car_resource_next:
			// Both branches save the form and open EditCarDetail with the same bundle; the
			// logged-out branch also requires a matching SMS code.
			if ((!TextUtils.isEmpty(id))) {
				if (checkZtsValue()) {
					// 保存数据SharedPreferences
					savedata();
					Bundle bundle_next = new Bundle();
					bundle_next.putString("cxId", cxId);
					bundle_next.putString("vehicleType", "zts");
					bundle_next.putString("vehicleId", carId);
					bundle_next.putString("ckms", car_detail);
					IntentUtil.gotoActivity(this, EditCarDetail.class,
							bundle_next);
				}
			} else {
				// 未登录时需校验短信验证码
				if (edit_checkcode.getText().toString().equals(smsCode)
						&& checkZtsValue()) {
					// 保存数据SharedPreferences
					savedata();
					Bundle bundle_next = new Bundle();
					bundle_next.putString("cxId", cxId);
					bundle_next.putString("vehicleType", "zts");
					bundle_next.putString("vehicleId", carId);
					bundle_next.putString("ckms", car_detail);
					IntentUtil.gotoActivity(this, EditCarDetail.class,
							bundle_next);

				}
			}


			break;
		default:
			break;
		}

	}

	/**
	 * define countdowntimer
	 * 
	 */
	class TimeCount extends CountDownTimer {
		/**
		 * Counts down on the SMS button; onTick keeps the button unclickable, and onFinish
		 * re-enables it with a "re-verify" label.
		 */
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			btn_checkcode.setText("重新验证");
			btn_checkcode.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			// Clickable is reset on every tick, so the button stays disabled for the whole minute.
			btn_checkcode.setClickable(false);
			btn_checkcode.setText(FormatTool.yanzhenma(millisUntilFinished));
		}
	}

	/**
	 * 动力来源
	 */
	private void getDongli() {
		CYHttpHelper helper = new CYHttpHelper();
		// Fetches the "vehicleDLLY" list; on success it fills the cache and opens the picker, and
		// on failure nothing happens.
		helper.getBaseCustomerInfo("vehicleDLLY", new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] result) {
				// The response bytes are turned into a String and parsed into ParId items, which
				// are appended to the cache.
				list_donglist.addAll(new CYHttpUtil().parseGcys(new String(
						result)));
				selectdongli();
			}

			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2,
					Throwable arg3) {
			}
		});
	}

	private void selectdongli() {
		// The names array is built in list order, so the dialog index "which" also indexes
		// list_donglist. For example, which = 2 gives the third name and the third ParId's id.
		final String[] arrayDLLY = new String[list_donglist.size()];
		for (int i = 0; i < list_donglist.size(); i++) {
			arrayDLLY[i] = list_donglist.get(i).getName();
		}
		Dialog DLLYDialog = new AlertDialog.Builder(this).setTitle("选择你的动力来源")
				.setItems(arrayDLLY, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						txt_power.setText(arrayDLLY[which]);
						zts.setZts_dllyName(arrayDLLY[which]);
						// The shown text, the name and the id are all updated together, so the
						// value saved later matches what the user sees.
						zts.setZts_dllyid(list_donglist.get(which)
								.getIdString());
					}
				}).setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}).create();
		DLLYDialog.show();
	}

	/**
	 * 变速箱
	 */
	private void getBsx() {
		CYHttpHelper helper = new CYHttpHelper();
		// Same lazy fetch-then-show flow as getDongli, but for the "vehicleBSQ" list, filling
		// list_bxs and opening the gearbox picker.
		helper.getBaseCustomerInfo("vehicleBSQ", new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] result) {
				list_bxs.addAll(new CYHttpUtil().parseGcys(new String(result)));
				selectBiansuxiang();
			}

			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2,
					Throwable arg3) {
			}
		});
	}

	private void selectBiansuxiang() {
		// Array position matches the list_bxs position, so the chosen index gives both the gearbox
		// name and its id.
		final String[] arrayBSX = new String[list_bxs.size()];
		for (int i = 0; i < list_bxs.size(); i++) {
			arrayBSX[i] = list_bxs.get(i).getName();
		}
		Dialog BSXDialog = new AlertDialog.Builder(this).setTitle("选择你的变速器")
				.setItems(arrayBSX, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						txt_bsx.setText(arrayBSX[which]);
						zts.setZts_bsxName(arrayBSX[which]);
						zts.setZts_bsxid(list_bxs.get(which).getIdString());

					}
				}).setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}).create();
		BSXDialog.show();
	}

	/**
	 * 排放标准
	 */
	private void getPfbz() {
		CYHttpHelper helper = new CYHttpHelper();
		// Uses getBaseInfo rather than getBaseCustomerInfo, with the "PFBZ" key. It otherwise
		// follows the same flow: parse, append to list_pfbz, then show the picker.
		helper.getBaseInfo("PFBZ", new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] result) {
				list_pfbz.addAll(new CYHttpUtil().parseGcys(new String(result)));
				selectPfbz();
			}

			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2,
					Throwable arg3) {
			}
		});
	}

	private void selectPfbz() {
		// Index alignment with list_pfbz lets a click set the shown text plus the pfbz name and id
		// in zts.
		final String[] arrayCLgb = new String[list_pfbz.size()];
		for (int i = 0; i < list_pfbz.size(); i++) {
			arrayCLgb[i] = list_pfbz.get(i).getName();
		}
		Dialog CLJBDialog = new AlertDialog.Builder(this).setTitle("选择你的排放标准")
				.setItems(arrayCLgb, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						txt_pfstantards.setText(arrayCLgb[which]);
						zts.setPfbz(arrayCLgb[which]);
						zts.setPfbzid(list_pfbz.get(which).getIdString());
					}
				}).setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}).create();
		CLJBDialog.show();
	}

}

/*
 * Edits an existing tractor-and-trailer vehicle listing. On creation it binds every form view,
 * reads the series id and vehicle id from the launching intent, and loads the stored listing on a
 * background thread; the result comes back through the handler, which fills the form in setData.
 * Picker buttons either start other screens for a result, written back in onActivityResult, or
 * open in-place dialogs that write into paired display and id text views. The next button checks
 * required fields, saves the form to the preference store named by keyString, and opens
 * EditCarDetail. A user with no stored login id must first match an SMS code.
 */
package com.taltalia.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.taltalia.R;
import com.taltalia.biz.CarInfoBiz;
import com.taltalia.biz.SendSms;
import com.taltalia.model.Qys;
import com.taltalia.model.ReleaseQys;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.qinxin.util.DialogUtil;
import com.taltalia.qinxin.util.HandlerUtil;
import com.taltalia.qinxin.util.IntentUtil;
import com.taltalia.qinxin.util.LogUtil;
import com.taltalia.qinxin.util.ProgressDialogUtil;
import com.taltalia.qinxin.util.SpUtil;
import com.taltalia.qinxin.util.ToastUtil;
import com.taltalia.qinxin.view.TitleView;
import com.taltalia.util.CarSelectUtil;
import com.taltalia.util.FormatTool;
import com.taltalia.util.QysUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class EditCarQys extends Activity implements View.OnClickListener {

	private FrameLayout Qys_fb;
	private LinearLayout faburenxinxi;
	private EditText FB_qys_cxName, fb_qys_fpyjg, fb_qys_xslc, fb_qys_ml,
			fb_qys_fdjpp, fb_qys_ltgg, fb_qys_czrs, fb_qys_clxxdz, fb_qys_csjg,
			fb_qys_fbrPhone, fb_qys_tg_cxName, fb_qys_tg_yt, fb_qys_tg_tgwc,
			fb_qys_tg_tgwk, fb_qys_tg_tgwg, fb_qys_tg_tgnc, fb_qys_tg_tgnk,
			fb_qys_tg_tgng, fb_qys_lxrName, FB_qys_yzm;
	private Button fb_qys_cpszd_btn, fb_qys_newCarTime_btn, fb_qys_dlly_btn,
			fb_qys_clgb_btn, fb_qys_bsx_btn, fb_qys_qdfs_btn,
			mbtnShowMore, fb_qys_jqxjzrq_btn, fb_qys_syxjzrq_btn,
			fb_qys_xszjzrq_btn, fb_qys_yyzjzrq_btn, fb_tz_btn,
			cycyanzhenma, fb_qys_tg_cpszd_btn, fb_qys_kcqq_btn,
			fb_qys_pfbz_btn, fb_qys_tg_jqxjzrq_btn, fb_qys_tg_syxjzrq_btn,
			fb_qys_tg_clnjjzrq_btn, fb_qys_tg_yyzjzrq_btn;
	private LinearLayout mLmoreview;
	private TextView fb_qys_cpszd, fb_qys_newCarTime, fb_qys_dlly_id,
			fb_qys_dlly, fb_qys_clgb_id, fb_qys_clgb, fb_qys_bsx_id, fb_qys_bsx,
			fb_qys_qdfs_id, fb_qys_qdfs, fb_qys_jqxjzrq, fb_qys_syxjzrq,
			fb_qys_xszjzrq, fb_qys_yyzjzrq, fb_qys_tg_cpszd,
			fb_qys_tg_jqxjzrq, fb_qys_tg_syxjzrq, fb_qys_tg_yyzjzrq,
			fb_qys_tg_clnjjzrq, fb_qys_cpszd_id, fb_qys_kcqq_id, fb_qys_kcqq,
			fb_qys_pfbz_id, fb_qys_pfbz, fb_qys_tg_cpszd_id,fbrxx;
	

	private TimeCount time;
	private TitleView view_title;
	/**
	 * Static, so one value is shared by every instance of this screen. It holds whatever
	 * SendSms.sendSms returned for the last code request, and the next button compares the typed
	 * code against it.
	 */
	public static String smsCode;
	/**
	 * Field initializers run during construction, before onCreate. So MainApplication.context must
	 * already be set when this screen is built.
	 */
	SharedPreferences mySharedPreferences = MainApplication.context.getSharedPreferences("myloginid", Activity.MODE_PRIVATE);
	/**
	 * The stored phone number pre-fills the publisher phone field in init. setData later replaces
	 * it with the listing's own phone.
	 */
	String sjhm = mySharedPreferences.getString("sjhm", "");
	/**
	 * An empty login id decides two things: whether the publisher block and code entry are shown,
	 * and whether the next button requires the SMS code.
	 */
	String id = mySharedPreferences.getString("Id", "");

	/**
	 * Request codes let onActivityResult tell which picker returned. Code 5 is for the tractor
	 * plate location, 6 for the viewing area, and 7 for the trailer plate location.
	 */
	private int request_select_qys_license = 5,
			request_select_qys_address = 6,
			request_select_qys_tuogua_license = 7;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.releasevehicleinformationf);
		init();

		
	}

	/**
	 * Each branch acts only on RESULT_OK. A cancelled picker or any other result leaves the form
	 * unchanged.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// 车牌所在地
		if (requestCode == request_select_qys_license
				&& Activity.RESULT_OK == resultCode) {
			// Only this branch checks that the returned intent is non-null before reading extras
			// from it.
			if (data != null) {
				// The hidden id view gets the code that savedata stores as the plate location id.
				// The visible view gets the readable plate name.
				fb_qys_cpszd_id.setText(data.getStringExtra(getString(R.string.intent_key_id)));
				fb_qys_cpszd.setText(data.getStringExtra(getString(R.string.intent_key_license)));
			}

		}
		// 看车区域
		else if (requestCode == request_select_qys_address
				&& Activity.RESULT_OK == resultCode) {
			// The area picker returns its readable text under the path key and the area code under
			// the id key.
			fb_qys_kcqq.setText(data.getStringExtra(getString(R.string.intent_key_path)));
			fb_qys_kcqq_id.setText(data.getStringExtra(getString(R.string.intent_key_id)));
		}

		else if (requestCode == request_select_qys_tuogua_license
				&& Activity.RESULT_OK == resultCode) {
			// Fills the trailer's plate pair, kept separate from the tractor pair so the two plate
			// locations can differ.
			fb_qys_tg_cpszd.setText(data.getStringExtra(getString(R.string.intent_key_license)));
			
			fb_qys_tg_cpszd_id.setText(data.getStringExtra(getString(R.string.intent_key_id)));
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Views are bound before getCarInfo runs, because the handler's call to setData writes into
	 * all of them.
	 */
	private void init() {
		// Both ids are passed unchanged to EditCarDetail when the next button is pressed. cxId is
		// also the key for loading the listing.
		cxId = getIntent().getStringExtra("cxId");
		carId = getIntent().getStringExtra("vehicleId");
		// Names the preference store that savedata writes the draft into and that the back button
		// clears.
		keyString = MainApplication.context.getString(R.string.spkey_file_type_qys);
		view_title = (TitleView) findViewById(R.id.view_title);
		view_title.setTitle("编辑");
		view_title.setLeftBtnImg(R.drawable.assessjiantou);
		view_title.setBack(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clears every value saved under keyString before closing, so no draft from this
				// edit stays behind.
				spUtil = SpUtil.getSpUtil(keyString, 0);
				spUtil.clear();
				finish();
			}
		});
		Qys_fb = (FrameLayout) findViewById(R.id.release_sycqys);
		fb_tz_btn = (Button) findViewById(R.id.release_car_resource_next);
		fb_tz_btn.setOnClickListener(this);
		// The layout holds this frame among others, so it is made visible here to show the tractor
		// form.
		Qys_fb.setVisibility(View.VISIBLE);
		// 车系名称
		FB_qys_cxName = (EditText) findViewById(R.id.FB_qys_cxName);
		// 车牌所在地
		fb_qys_cpszd_btn = (Button) findViewById(R.id.fb_qys_cpszd_btn);
		fb_qys_cpszd_btn.setOnClickListener(this);
		fb_qys_cpszd = (TextView) findViewById(R.id.fb_qys_cpszd);
		// 车牌省份id
		fb_qys_cpszd_id = (TextView) findViewById(R.id.Fb_qys_cpszd_id);
		// 新车购车时间
		fb_qys_newCarTime_btn = (Button) findViewById(R.id.fb_qys_newCarTime_btn);
		fb_qys_newCarTime_btn.setOnClickListener(this);
		fb_qys_newCarTime = (TextView) findViewById(R.id.fb_qys_newCarTime);
		// 发票预计价格
		fb_qys_fpyjg = (EditText) findViewById(R.id.fb_qys_fpyjg);
		// 行驶里程
		fb_qys_xslc = (EditText) findViewById(R.id.fb_qys_xslc);
		// 动力类型
		fb_qys_dlly_btn = (Button) findViewById(R.id.fb_qys_dlly_btn);
		fb_qys_dlly_btn.setOnClickListener(this);
		fb_qys_dlly = (TextView) findViewById(R.id.fb_qys_dlly);
		fb_qys_dlly_id = (TextView) findViewById(R.id.fb_qys_dlly_id);
		// 车辆国别
		fb_qys_clgb_btn = (Button) findViewById(R.id.fb_qys_clgb_btn);
		fb_qys_clgb_btn.setOnClickListener(this);
		fb_qys_clgb = (TextView) findViewById(R.id.fb_qys_clgb);
		fb_qys_clgb_id = (TextView) findViewById(R.id.fb_qys_clgb_id);

		// 变速箱
		fb_qys_bsx_btn = (Button) findViewById(R.id.fb_qys_bsx_btn);
		fb_qys_bsx_btn.setOnClickListener(this);
		fb_qys_bsx = (TextView) findViewById(R.id.fb_qys_bsx);
		fb_qys_bsx_id = (TextView) findViewById(R.id.fb_qys_bsx_id);
		// 驱动方式
		fb_qys_qdfs_btn = (Button) findViewById(R.id.fb_qys_qdfs_btn);
		fb_qys_qdfs_btn.setOnClickListener(this);
		fb_qys_qdfs = (TextView) findViewById(R.id.fb_qys_qdfs);
		fb_qys_qdfs_id = (TextView) findViewById(R.id.fb_qys_qdfs_id);

		// 马力
		fb_qys_ml = (EditText) findViewById(R.id.fb_qys_ml);
		// 发动机品牌
		fb_qys_fdjpp = (EditText) findViewById(R.id.fb_qys_fdjpp);
		// 轮胎规格
		fb_qys_ltgg = (EditText) findViewById(R.id.fb_qys_ltgg);
		// 车座人数（包括驾驶员）
		fb_qys_czrs = (EditText) findViewById(R.id.fb_qys_czrs);
		// 拖挂车系名称
		fb_qys_tg_cxName = (EditText) findViewById(R.id.fb_qys_tg_cxName);
		// 拖挂用途
		fb_qys_tg_yt = (EditText) findViewById(R.id.fb_qys_tg_yt);
		// 牵引车车牌号
		fb_qys_tg_cpszd_btn = (Button) findViewById(R.id.fb_qys_tg_cpszd_btn);
		fb_qys_tg_cpszd_btn.setOnClickListener(this);
		fb_qys_tg_cpszd = (TextView) findViewById(R.id.fb_qys_tg_cpszd);
		fb_qys_tg_cpszd_id = (TextView) findViewById(R.id.fb_qys_tg_cpszd_id);
		// 拖挂外长
		fb_qys_tg_tgwc = (EditText) findViewById(R.id.fb_qys_tg_tgwc);
		// 拖挂外宽
		fb_qys_tg_tgwk = (EditText) findViewById(R.id.fb_qys_tg_tgwk);
		// 拖挂外高
		fb_qys_tg_tgwg = (EditText) findViewById(R.id.fb_qys_tg_tgwg);
		// 拖挂内长
		fb_qys_tg_tgnc = (EditText) findViewById(R.id.fb_qys_tg_tgnc);
		// 拖挂内宽
		fb_qys_tg_tgnk = (EditText) findViewById(R.id.fb_qys_tg_tgnk);

		// 拖挂内高
		fb_qys_tg_tgng = (EditText) findViewById(R.id.fb_qys_tg_tgng);

		// 联系人名称
		fb_qys_lxrName = (EditText) findViewById(R.id.fb_qys_lxrName);
		// 看车区域
		fb_qys_kcqq_btn = (Button) findViewById(R.id.fb_qys_kcqy_btn);
		fb_qys_kcqq_btn.setOnClickListener(this);
		fb_qys_kcqq = (TextView) findViewById(R.id.fb_qys_kcqy);
		fb_qys_kcqq_id = (TextView) findViewById(R.id.fb_qys_kcqy_id);

		// 车辆信息地址
		fb_qys_clxxdz = (EditText) findViewById(R.id.fb_qys_clxxdz);
		// 出售价格
		fb_qys_csjg = (EditText) findViewById(R.id.fb_qys_csjg);
		// 发布人手机号
		fb_qys_fbrPhone = (EditText) findViewById(R.id.fb_qys_fbrPhone);
		// Pre-fill from the stored phone number. If the listing loads, setData overwrites this
		// with the listing's own phone.
		fb_qys_fbrPhone.setText(sjhm);

		// 更多视图
		mLmoreview = (LinearLayout) findViewById(R.id.moreview_3);
		cycyanzhenma = (Button) findViewById(R.id.yanzhenma_3);
		mbtnShowMore = (Button) findViewById(R.id.btnmore_3);
		// 交强险截止日期
		fb_qys_jqxjzrq_btn = (Button) findViewById(R.id.fb_qys_jqxjzrq_btn);
		fb_qys_jqxjzrq_btn.setOnClickListener(this);
		fb_qys_jqxjzrq = (TextView) findViewById(R.id.fb_qys_jqxjzrq);
		// 商业险截止日期
		fb_qys_syxjzrq_btn = (Button) findViewById(R.id.fb_qys_syxjzrq_btn);
		fb_qys_syxjzrq_btn.setOnClickListener(this);
		fb_qys_syxjzrq = (TextView) findViewById(R.id.fb_qys_syxjzrq);
		// 年检截止日期
		fb_qys_xszjzrq_btn = (Button) findViewById(R.id.fb_qys_xszrq_btn);
		fb_qys_xszjzrq_btn.setOnClickListener(this);
		fb_qys_xszjzrq = (TextView) findViewById(R.id.fb_qys_xszrq);
		fb_qys_yyzjzrq_btn = (Button) findViewById(R.id.fb_qys_yyzjzrq_btn);
		fb_qys_yyzjzrq_btn.setOnClickListener(this);
		fb_qys_yyzjzrq = (TextView) findViewById(R.id.fb_qys_yyzjzrq);
		// 拖挂交强险截止日期
		fb_qys_tg_jqxjzrq_btn = (Button) findViewById(R.id.fb_qys_tg_jqxjzrq_btn);
		fb_qys_tg_jqxjzrq_btn.setOnClickListener(this);
		fb_qys_tg_jqxjzrq = (TextView) findViewById(R.id.fb_qys_tg_jqxjzrq);
		// 拖挂商业险截止日期
		fb_qys_tg_syxjzrq_btn = (Button) findViewById(R.id.fb_qys_tg_syxjzrq_btn);
		fb_qys_tg_syxjzrq_btn.setOnClickListener(this);
		fb_qys_tg_syxjzrq = (TextView) findViewById(R.id.fb_qys_tg_syxjzrq);
		// 拖挂车车辆年检日期
		fb_qys_tg_clnjjzrq_btn = (Button) findViewById(R.id.fb_qys_tg_clnjjzrq_btn);
		fb_qys_tg_clnjjzrq_btn.setOnClickListener(this);
		fb_qys_tg_clnjjzrq = (TextView) findViewById(R.id.fb_qys_tg_clnjjzrq);
		fb_qys_tg_yyzjzrq_btn = (Button) findViewById(R.id.fb_qys_tg_yyzjzrq_btn);
		fb_qys_tg_yyzjzrq_btn.setOnClickListener(this);
		fb_qys_tg_yyzjzrq = (TextView) findViewById(R.id.fb_qys_tg_yyzjzrq);
		// 验证码输入框
		FB_qys_yzm = (EditText) findViewById(R.id.FB_qys_yzm);
		// 评分标准
		fb_qys_pfbz_btn = (Button) findViewById(R.id.fb_qys_pfbz_btn);
		fb_qys_pfbz_btn.setOnClickListener(this);
		fb_qys_pfbz_id = (TextView) findViewById(R.id.fb_qys_pfbz_id);
		fb_qys_pfbz = (TextView) findViewById(R.id.fb_qys_pfbz);
		
		fbrxx = (TextView) findViewById(R.id.fbrxx1);
		faburenxinxi =(LinearLayout) findViewById(R.id.faburenxinxi2);
		// 已登录时隐藏发布人信息
		if("".equals(id) || id == null){
			faburenxinxi.setVisibility(View.VISIBLE);
			fbrxx.setVisibility(View.VISIBLE);
		}else{
			faburenxinxi.setVisibility(View.GONE);
			fbrxx.setVisibility(View.GONE);
		}
		mbtnShowMore.setOnClickListener(this);
		cycyanzhenma.setOnClickListener(this);
		// Counts down from 60000 ms with a tick every 1000 ms, giving about 60 updates of the code
		// button.
		time = new TimeCount(60000, 1000);

		// The fetch starts only after every view has been bound.
		getCarInfo();
	}
	
	/**
	 * The network call to CarInfoBiz.getQysInfo runs off the main thread. Its result, possibly
	 * null, is posted to handler with what set to request_carInfo_response. The worker thread is
	 * handed to ProgressDialogUtil.showDialog, so the dialog and the work are tied together.
	 */
	private void getCarInfo() {
		ProgressDialogUtil.showDialog(EditCarQys.this, getString(R.string.process_get_message_wait), new Thread(
						new Runnable() {
							
							@Override
							public void run() {
								CarInfoBiz biz = new CarInfoBiz();
								// 获取车辆信息
								HandlerUtil.sendMessage(handler, request_carInfo_response, biz.getQysInfo(cxId));
							}
						}));
	}
	
	/**
	 * Received from the launching intent in init, and the key passed to getQysInfo.
	 */
	private String cxId;
	/**
	 * The id of the listing being edited, forwarded to EditCarDetail as vehicleId.
	 */
	private String carId;
	/**
	 * The message code the worker thread posts with and the handler switches on.
	 */
	private final int request_carInfo_response = 0x01;
	/**
	 * car_detail is copied from the loaded listing in setData and forwarded to EditCarDetail under
	 * "ckms". It stays null if loading failed.
	 */
	private String keyString = "", car_detail;
	/**
	 * Built as a field during construction, so the Handler binds to the main thread's looper. The
	 * view updates in setData therefore run on the UI thread.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case request_carInfo_response:
				// Dismissed before the null check, so the dialog closes whether loading succeeded
				// or failed.
				ProgressDialogUtil.dismissDialog();
				Qys qys = (Qys) msg.obj;
				// A null result leaves the form blank except for the pre-filled phone, and shows a
				// toast asking the user to retry.
				if (qys == null) {
					ToastUtil.showToast(EditCarQys.this, "获取信息失败，请重新获取");
				} else {
					setData(qys);
				}
				break;

			default:
				break;
			}
		};
	};

	/**
	 * Copies the loaded listing into the form. Coded fields fill both a hidden id view and a
	 * readable name view, and savedata later reads both back. Nullable numbers are written only
	 * when present, so the field stays empty instead of showing the text null.
	 */
	private void setData(Qys qys) {
		LogUtil.out("数据----------"+qys.toString());
		// Kept only for forwarding. This screen has no field for editing it.
		car_detail = qys.getVehiclepub().getCkms();
		FB_qys_cxName.setText(qys.getVehiclepub().getCxsg());
		
		fb_qys_cpszd_id.setText(qys.getVehiclepub().getCphm());
		fb_qys_cpszd.setText(qys.getVehiclepub().getCphnfullname());
		fb_qys_newCarTime.setText(qys.getVehiclepub().getXcgcsj());
		if(qys.getVehiclepub().getFpyjg() != null){
			fb_qys_fpyjg.setText(qys.getVehiclepub().getFpyjg()+"");
		}
		if(qys.getVehiclepub().getXslc() != null){
			fb_qys_xslc.setText(qys.getVehiclepub().getXslc()+"");
		}
		fb_qys_dlly_id.setText( qys.getVehiclepub().getDlly());
		fb_qys_dlly.setText(qys.getVehiclepub().getDllyname());
		fb_qys_clgb_id.setText(qys.getVehiclepub().getClgb());
		fb_qys_clgb.setText(qys.getVehiclepub().getClgbname());
		fb_qys_bsx_id.setText(qys.getVehiclepub().getBsx());
		fb_qys_bsx.setText(qys.getVehiclepub().getBsxname());
		fb_qys_ml.setText(qys.getMl());
		fb_qys_fdjpp.setText(qys.getFdjpp());
		fb_qys_ltgg.setText(qys.getLtgg());
		if(qys.getVehiclepub().getCzrs() != null){
			fb_qys_czrs.setText(qys.getVehiclepub().getCzrs()+"");
		}
		// Dates go through getdateString, so a missing date gives an empty field rather than an
		// exception.
		fb_qys_jqxjzrq.setText(getdateString(qys.getVehiclepub().getJqxrqe()));
		fb_qys_syxjzrq.setText(getdateString(qys.getVehiclepub().getSyxrqe()));
		fb_qys_xszjzrq.setText(getdateString(qys.getVehiclepub().getClnjrqe()));
		fb_qys_yyzjzrq.setText(getdateString(qys.getYyzdqrq()));
		
		fb_qys_qdfs_id.setText( qys.getVehiclepub().getQdfs());
		fb_qys_qdfs.setText(qys.getVehiclepub().getQdfsname());
		
		fb_qys_tg_cxName.setText(qys.getTgcx());
		fb_qys_tg_yt.setText(qys.getTgyt());
		fb_qys_tg_cpszd_id.setText(qys.getTgcphm());
		fb_qys_tg_cpszd.setText(qys.getTgcphnfullname());
		fb_qys_tg_tgwc.setText(qys.getTgwc());
		fb_qys_tg_tgwk.setText(qys.getTgwk());
		fb_qys_tg_tgwg.setText(qys.getTgwg());
		fb_qys_tg_tgnc.setText(qys.getTgnc());
		fb_qys_tg_tgnk.setText(qys.getTgnk());
		fb_qys_tg_tgng.setText(qys.getTgng());
		fb_qys_tg_jqxjzrq.setText(getdateString(qys.getTgjqxrqe()));
		fb_qys_tg_syxjzrq.setText(getdateString(qys.getTgsyxrqe()));
		fb_qys_tg_yyzjzrq.setText(getdateString(qys.getTgyyzdqrq()));
		fb_qys_tg_clnjjzrq.setText(getdateString(qys.getTgclnjrqe()));
		
		fb_qys_lxrName.setText(qys.getVehiclepub().getLxr());
		fb_qys_kcqq_id.setText(qys.getVehiclepub().getQy());
		fb_qys_kcqq.setText(qys.getVehiclepub().getQyfullname());
		fb_qys_clxxdz.setText(qys.getVehiclepub().getKcdd());
		fb_qys_csjg.setText(qys.getVehiclepub().getCsje()+"");
		fb_qys_fbrPhone.setText(qys.getVehiclepub().getFbrdh());
		fb_qys_pfbz.setText( qys.getVehiclepub().getPfbzname());
		fb_qys_pfbz_id.setText(qys.getVehiclepub().getPfbz());
	}

	/**
	 * Reads every form field, trimmed, into a ReleaseQys and writes it to the store under
	 * keyString through QysUtil.saveQys. It runs only after checkQysValue passes, and just before
	 * EditCarDetail is opened, so the next screen can find the draft.
	 */
	private void savedata() {
		ReleaseQys qys = new ReleaseQys();
		qys.setQyst_cxName(FB_qys_cxName.getText().toString().trim());
		qys.setQyst_cpszdid(fb_qys_cpszd_id.getText().toString().trim());
		qys.setQyst_cpName(fb_qys_cpszd.getText().toString().trim());
		qys.setQyst_xgcsj(fb_qys_newCarTime.getText().toString().trim());
		qys.setQyst_fpyjg(fb_qys_fpyjg.getText().toString().trim());
		qys.setQyst_clgbid(fb_qys_clgb_id.getText().toString().trim());
		qys.setQyst_clgbName(fb_qys_clgb.getText().toString().trim());
		qys.setQyst_bsxid(fb_qys_bsx_id.getText().toString().trim());
		qys.setQyst_bsxName(fb_qys_bsx.getText().toString().trim());
		qys.setQyst_qdfs(fb_qys_qdfs_id.getText().toString().trim());
		qys.setQyst_qdfsName(fb_qys_qdfs.getText().toString().trim());
		qys.setQyst_xslc(fb_qys_xslc.getText().toString().trim());
		qys.setQyst_dllyid(fb_qys_dlly_id.getText().toString().trim());
		qys.setQyst_dllyname(fb_qys_dlly.getText().toString().trim());
		qys.setQyst_ml(fb_qys_ml.getText().toString().trim());
		qys.setQyst_fdjpp(fb_qys_fdjpp.getText().toString().trim());
		qys.setQyst_ltgg(fb_qys_ltgg.getText().toString().trim());
		qys.setQyst_czrs(fb_qys_czrs.getText().toString().trim());
		qys.setQyst_jqxjzrq(fb_qys_jqxjzrq.getText().toString().trim());
		qys.setQyst_syxjzrq(fb_qys_syxjzrq.getText().toString().trim());
		qys.setQyst_xszjzrq(fb_qys_xszjzrq.getText().toString().trim());
		qys.setQyst_yyzjzrq(fb_qys_yyzjzrq.getText().toString().trim());
		qys.setQysg_cxName(fb_qys_tg_cxName.getText().toString().trim());
		qys.setQysg_yt(fb_qys_tg_yt.getText().toString().trim());
		qys.setQysg_cpszdid(fb_qys_tg_cpszd_id.getText().toString().trim());
		qys.setQysg_cpszdName(fb_qys_tg_cpszd.getText().toString().trim());
		qys.setQysg_tgwc(fb_qys_tg_tgwc.getText().toString().trim());
		qys.setQysg_tgwk(fb_qys_tg_tgwk.getText().toString().trim());
		qys.setQysg_tgwg(fb_qys_tg_tgwg.getText().toString().trim());
		qys.setQysg_tgnc(fb_qys_tg_tgnc.getText().toString().trim());
		qys.setQysg_tgnk(fb_qys_tg_tgnk.getText().toString().trim());
		qys.setQysg_tgng(fb_qys_tg_tgng.getText().toString().trim());
		qys.setQysg_jqxjzrq(fb_qys_tg_jqxjzrq.getText().toString().trim());
		qys.setQysg_syxjzrq(fb_qys_tg_syxjzrq.getText().toString().trim());
		qys.setQysg_yyzjzrq(fb_qys_tg_yyzjzrq.getText().toString().trim());
		qys.setQysg_clnjjzrq(fb_qys_tg_clnjjzrq.getText().toString().trim());
		qys.setQys_lxrName(fb_qys_lxrName.getText().toString().trim());
		qys.setQys_kcqqid(fb_qys_kcqq_id.getText().toString().trim());
		qys.setQys_kcqqName(fb_qys_kcqq.getText().toString().trim());
		qys.setQys_clxxdz(fb_qys_clxxdz.getText().toString().trim());
		qys.setQys_csjg(fb_qys_csjg.getText().toString().trim());
		qys.setQys_fbrph(fb_qys_fbrPhone.getText().toString().trim());
		// The score standard is stored twice: readable name here and code on the next line,
		// following the display and id pairing used elsewhere.
		qys.setQys_pfbz(fb_qys_pfbz.getText().toString().trim());
		qys.setQys_pfbz_id(fb_qys_pfbz_id.getText().toString().trim());
		spUtil = SpUtil.getSpUtil(keyString, 0);
		//保存车基本
		QysUtil.saveQys(spUtil, qys);
	}

	/**
	 * Formats a date as a four-digit year, two-digit month and two-digit day joined by hyphens. A
	 * null date gives the empty string. A new formatter is made on each call.
	 */
	private String getdateString(Date date) {
		if (date == null) {
			return "";
		} else {
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			return formatter.format(date);
		}
	}

	/**
	 * Fetched again from SpUtil.getSpUtil both when the back button is pressed and in savedata,
	 * always with keyString.
	 */
	SpUtil spUtil;

	/**
	 * Checks four required fields in a fixed order: series name, plate location, viewing area,
	 * then price. It toasts only for the first empty one and returns false. For example, with a
	 * name filled but no plate location, the user sees the plate message even if the price is also
	 * empty.
	 */
	private boolean checkQysValue() {
		if (TextUtils.isEmpty(FB_qys_cxName.getText().toString())) {
			Toast.makeText(EditCarQys.this, "请填写车辆名称", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(fb_qys_cpszd.getText().toString())) {
			Toast.makeText(EditCarQys.this, "请选择车牌所在地", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(fb_qys_kcqq.getText().toString())) {
			Toast.makeText(EditCarQys.this, "请选择看车区域", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(fb_qys_csjg.getText().toString())) {
			Toast.makeText(EditCarQys.this, "请填写出售价格", Toast.LENGTH_SHORT).show();
		} else {
			return true;
		}
		return false;

	}

	

	@Override
	public void onClick(View v) {
		// Each branch either starts a picker screen for a result, opens a dialog that writes
		// straight into a text view, toggles extra fields, requests an SMS code, or submits.
		switch (v.getId()) {
		/**
		 * 牵引车
		 */
		// 选择车牌地址
		case R.id.fb_qys_cpszd_btn:
			
			// The result comes back with request code 5 and fills the tractor plate pair in
			// onActivityResult.
			Intent intent1= new Intent(EditCarQys.this, LicensePlateLocation.class);
			
			startActivityForResult(intent1, request_select_qys_license);

			break;
		// 购买日期
		case R.id.fb_qys_newCarTime_btn:
			
			// The dialog opens on the field's current text and writes the chosen date back into
			// the same view.
			DialogUtil.showDatePickDialog(EditCarQys.this, fb_qys_newCarTime.getText().toString(), fb_qys_newCarTime);
			break;
		// 选择动力类型
		case R.id.fb_qys_dlly_btn:
			
			// CarSelectUtil receives both the name view and the id view, so it can fill the pair
			// that savedata reads.
			CarSelectUtil.selectdongli(EditCarQys.this, fb_qys_dlly, fb_qys_dlly_id);

			break;

		// 车辆国别
		case R.id.fb_qys_clgb_btn:
			
			CarSelectUtil.selectCountry(EditCarQys.this, fb_qys_clgb, fb_qys_clgb_id);

			break;
		// 变速箱
		case R.id.fb_qys_bsx_btn:
			
			CarSelectUtil.selectBiansuxiang(EditCarQys.this, fb_qys_bsx, fb_qys_bsx_id);

			break;
		// 驱动方式
		case R.id.fb_qys_qdfs_btn:
			
			CarSelectUtil.selectQudong(EditCarQys.this, fb_qys_qdfs, fb_qys_qdfs_id);

			break;
		// 评分标准
		case R.id.fb_qys_pfbz_btn:
			
			CarSelectUtil.carPfbz(EditCarQys.this, fb_qys_pfbz, fb_qys_pfbz_id);
			break;
		// 交强险截止日期
		case R.id.fb_qys_jqxjzrq_btn:
			DialogUtil.showDatePickDialog(EditCarQys.this, fb_qys_jqxjzrq.getText()
					.toString(), fb_qys_jqxjzrq);
			break;
		// 商业险截止日期
		case R.id.fb_qys_syxjzrq_btn:
			DialogUtil.showDatePickDialog(EditCarQys.this, fb_qys_syxjzrq.getText()
					.toString(), fb_qys_syxjzrq);
			break;
		// 年检截止日期
		case R.id.fb_qys_xszrq_btn:
			DialogUtil.showDatePickDialog(EditCarQys.this, fb_qys_xszjzrq
					.getText().toString(), fb_qys_xszjzrq);
			break;
		case R.id.fb_qys_yyzjzrq_btn:
			DialogUtil.showDatePickDialog(EditCarQys.this, fb_qys_yyzjzrq.getText()
					.toString(), fb_qys_yyzjzrq);
			break;
		// 更多事件
		case R.id.btnmore_3:
			// Shows or hides the optional insurance and inspection date rows.
			setView();
			break;
		/**
		 * 拖挂车
		 */
		// 牵引车车牌号
		case R.id.fb_qys_tg_cpszd_btn:
			// The same plate picker as the tractor, but request code 7 sends its result to the
			// trailer plate pair.
			Intent intent2= new Intent(EditCarQys.this, LicensePlateLocation.class);
			
			startActivityForResult(intent2, request_select_qys_tuogua_license);
			break;
		// 交强险截止日期
		case R.id.fb_qys_tg_jqxjzrq_btn:
			DialogUtil.showDatePickDialog(EditCarQys.this, fb_qys_tg_jqxjzrq
					.getText().toString(), fb_qys_tg_jqxjzrq);
			break;
		// 商业险截止日期
		case R.id.fb_qys_tg_syxjzrq_btn:
			DialogUtil.showDatePickDialog(EditCarQys.this, fb_qys_tg_syxjzrq
					.getText().toString(), fb_qys_tg_syxjzrq);
			break;
		// 拖挂车车辆年检日期
		case R.id.fb_qys_tg_clnjjzrq_btn:

			DialogUtil.showDatePickDialog(EditCarQys.this, fb_qys_tg_clnjjzrq
					.getText().toString(), fb_qys_tg_clnjjzrq);
			break;

		case R.id.fb_qys_tg_yyzjzrq_btn:
			DialogUtil.showDatePickDialog(EditCarQys.this, fb_qys_tg_yyzjzrq
					.getText().toString(), fb_qys_tg_yyzjzrq);
			break;

		/**
		 * 看车区域
		 */

		case R.id.fb_qys_kcqy_btn:
			// Request code 6 routes the chosen area's path and id back into the viewing area pair.
			startActivityForResult(new Intent().setClass(EditCarQys.this, SelectCarAreaActivity.class), request_select_qys_address);
			break;
		// 验证码
		case R.id.yanzhenma_3:
			// The code is sent to whatever is in the phone field at click time, which may differ
			// from the stored login phone.
			String ph = fb_qys_fbrPhone.getText().toString();
			if (!TextUtils.isEmpty(ph)) {
				SendSms sms = new SendSms();
				// Overwrites any earlier code, so only the most recent request can be matched.
				smsCode = sms.sendSms(EditCarQys.this, ph);
				// Starts the 60-second countdown that locks the button between requests.
				time.start();
			} else {
				Toast.makeText(EditCarQys.this, "手机号码为空", Toast.LENGTH_SHORT).show();
			}
			
			break;
		case R.id.release_car_resource_next:
			// A stored login id skips the code check and goes straight to validation and saving.
			if(!TextUtils.isEmpty(id)){
				if (checkQysValue()) {
					// 下一步
					savedata();
					// EditCarDetail receives the series id, the fixed vehicle type "qys", the
					// original vehicle id, and the forwarded description.
					Bundle bundle = new Bundle();
					// 车辆详情传值
					// 必要两个参数（车系id，原始车辆id）
					bundle.putString("cxId", cxId);
					// 车辆type 值为qys
					bundle.putString("vehicleType", "qys");
					// 原始车辆id
					bundle.putString("vehicleId", carId);
					bundle.putString("ckms", car_detail);
					IntentUtil.gotoActivity(this, EditCarDetail.class, bundle);

				}
			}else{
			// If no code has been requested, smsCode is null and String.equals returns false, so
			// the user cannot continue. An empty typed code does not match either.
			if (	FB_qys_yzm.getText().toString().equals(smsCode)) {

				if (checkQysValue()) {
					// 下一步
					savedata();
					Bundle bundle = new Bundle();
					// 车辆详情传值
					// 必要两个参数（车系id，原始车辆id）
					bundle.putString("cxId", cxId);
					// 车辆type 值为qys
					bundle.putString("vehicleType", "qys");
					// 原始车辆id
					bundle.putString("vehicleId", carId);
					bundle.putString("ckms", car_detail);
					IntentUtil.gotoActivity(this, EditCarDetail.class, bundle);

				}
			} }

			break;
		default:
			break;
		}
	}	

	

	// 设置更多的视图
	private void setView() {
		if (mLmoreview.getVisibility() == View.GONE) {
			mLmoreview.setVisibility(View.VISIBLE);

		} else if (mLmoreview.getVisibility() == View.VISIBLE) {
			mLmoreview.setVisibility(View.GONE);
		}
	}

	/**
	 * Drives the code button's countdown. Each tick disables the button and shows the remaining
	 * time through FormatTool.yanzhenma, and finishing re-enables it with retry text.
	 */
	class TimeCount extends CountDownTimer {
		/**
		 * @param millisInFuture
		 *            The number of millis in the future from the call to
		 *            {@link #start()} until the countdown is done and
		 *            {@link #onFinish()} is called.
		 * @param countDownInterval
		 *            The interval along the way to receive
		 *            {@link #onTick(long)} callbacks.
		 */
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// After 60 seconds the button becomes usable again, so a fresh code can be requested
			// and will replace smsCode.
			cycyanzhenma.setText("重新验证");
			cycyanzhenma.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Set on every tick, so the button stays disabled for the whole countdown even if
			// something else re-enabled it.
			cycyanzhenma.setClickable(false);
			cycyanzhenma.setText(FormatTool.yanzhenma(millisUntilFinished));
		}

	}

}

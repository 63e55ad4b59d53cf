/*
 * Edits an existing used-vehicle listing. onCreate builds the form in init, which ends by calling
 * getCarinfo. That loads the stored record on a worker thread, and the handler passes it to
 * setData to fill the views. Most choices are stored as a pair of views: a visible name and a
 * hidden id. Sub-activities fill these pairs through onActivityResult, and dialogs fill them
 * directly. The "next" button validates the form, requires an SMS code only when no login id is
 * stored, and copies the form into a ReleaseCyc through savedata into the SpUtil store named by
 * keyString. It then opens EditCarDetail with cxId, vehicleId and the description text.
 */
package com.taltalia.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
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
import com.taltalia.biz.CarLevelBiz;
import com.taltalia.biz.ClpzBiz;
import com.taltalia.biz.SendSms;
import com.taltalia.model.Clpz;
import com.taltalia.model.Cyc;
import com.taltalia.model.ParId;
import com.taltalia.model.ReleaseCyc;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.qinxin.util.DialogUtil;
import com.taltalia.qinxin.util.HandlerUtil;
import com.taltalia.qinxin.util.IntentUtil;
import com.taltalia.qinxin.util.ProgressDialogUtil;
import com.taltalia.qinxin.util.SpUtil;
import com.taltalia.qinxin.util.ToastUtil;
import com.taltalia.qinxin.view.TitleView;
import com.taltalia.util.CYLog;
import com.taltalia.util.CarSelectUtil;
import com.taltalia.util.CycUtil;
import com.taltalia.util.FormatTool;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class EditCarCyc extends Activity implements View.OnClickListener {

	/**
	 * Static, so the last code returned by SendSms is shared by every instance of this activity;
	 * the "next" handler compares the typed code against it.
	 */
	public static String smsCode;
	private Button cycyanzhenma;
	private LinearLayout mLmoreview;
	private Button mbtnShowMore;
	/**
	 * Countdown that locks the verification-code button for 60 seconds after a code is sent;
	 * created at the end of init.
	 */
	private TimeCount time;
	private EditText fb_yanzheng;
	private FrameLayout Cyc_fb;
	private Button fb_tz_btn;

	/**
	 * Shows the full vehicle name. It is filled either from the loaded record or from the vehicle
	 * picker result, and checkCycValue requires it to be non-empty.
	 */
	public TextView fb_cx_tx1;

	private TextView sptime_tx;

	private TextView fb_kcqq_id;
	private TextView fb_kcqq_text;
	private Button fb_kcqq_btn;

	private EditText fb_lc_tx;
	private TextView fb_cljb_edit;
	private TextView fb_cljb_id;
	private Button fb_cljb_btn;

	private Button fb_clpz_btn;
	private TextView fb_clpz_text;

	private EditText fb_clyjg_edit;

	private TextView fb_cldl_edit;
	private TextView fb_dlly_id;
	private Button fb_dl_btn;

	private TextView fb_clbsx_edit;
	private TextView fb_bsx_id;
	private Button fb_bsx_btn;

	private EditText fb_clpl_edit;

	private EditText fb_czrs_edit;

	private Button fb_jqxTime_btn;
	private TextView fb_jqxTime_edit;
	private Button FB_jqxJzTime_btn;
	private TextView FB_jqxJzTime;

	private Button fb_syxTime_btn;
	private TextView fb_syx_edit;
	private Button FB_syxJzTime_btn;
	private TextView FB_syxJzTime;

	private Button fb_clnjTime_btn;
	private TextView fb_clnjTime_edit;
	private Button FB_clnjJzTime_btn;
	private TextView FB_clnjJzTime;

	private EditText fb_kcxx_edit;

	private EditText fb_sj_edit;

	private EditText fb_fbrphone_edit;
	private Button sptime;
	private Button fb_cx_btn_cyc;

	private TextView fb_cyc_cpszd;
	private TextView fb_cyc_cpszd_id;
	private Button fb_cyc_cpszd_btn;

	private TextView FB_wzcl;
	private TextView fb_wzcl_id;
	private Button FB_wzcl_btn;

	private TextView FB_clghf;
	private TextView fb_clghf_id;
	private Button FB_clghf_btn;

	private TextView Fb_clgb_text;
	private TextView Fb_clgb_id;
	private Button Fb_clgb_btn;

	public TextView FB_pfbj;
	private Button FB_pfbz_btn;
	public TextView FB_pfbj_id;

	private TitleView view_title;
	private LinearLayout faburenxinxi; // 发布人信息
	private TextView fbrxx;

	/**
	 * Request codes 1, 2 and 3 passed to startActivityForResult; onActivityResult uses them to
	 * tell the area, vehicle and licence-plate pickers apart.
	 */
	private int request_select_address = 1;
	/**
	 * Ids of the selected configuration options. setData fills it from the loaded record, the
	 * confirm button in selectPeizhi replaces it, selectPeizhi reads it to pre-check boxes, and
	 * savedata passes it to ReleaseCyc.
	 */
	private ArrayList<String> list = new ArrayList<String>();
	private int request_select_car = 2;
	private int request_select_license = 3;
	/**
	 * Name of the SpUtil store, read from a string resource in init; savedata, selectPeizhi and
	 * the back button all open the store by this name.
	 */
	private String keyString = "";
	SpUtil spUtil;
	/**
	 * Brand, model and series ids of the chosen vehicle; set by setData or by the vehicle picker
	 * result and copied into ReleaseCyc by savedata.
	 */
	private String car_type_id, car_style_id, car_cx_id;
	/**
	 * Options offered by the configuration dialog. It starts empty, getPz appends the fetched
	 * options, and later clicks reuse it while it is non-empty.
	 */
	private ArrayList<Clpz> pz_list; // 配置列表
	/**
	 * Listing id from the launching intent's "cxId" extra; it is used to fetch the record and is
	 * passed on to EditCarDetail.
	 */
	private String cxId;
	private String carId;
	
	/**
	 * Field initializers run when the activity object is constructed, before onCreate, so
	 * MainApplication.context must already be set by then.
	 */
	SharedPreferences mySharedPreferences=MainApplication.context.getSharedPreferences(
			"myloginid", Activity.MODE_PRIVATE);
	String sjhm=mySharedPreferences.getString("sjhm", "");// 手机号码
	/**
	 * The stored login id. When it is empty, init shows the publisher-info section, and the "next"
	 * button requires the SMS code to match before saving.
	 */
	String id=mySharedPreferences.getString("Id", "");// id
	/**
	 * Description text from the loaded record; it is not shown on this screen and is passed to
	 * EditCarDetail under "ckms".
	 */
	private String car_detail;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setContentView must run before init, because init looks up every view by id.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.releasevehicleinformationf);
		init();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Each branch acts only when the picker returned RESULT_OK with a non-null intent, so a
		// cancelled picker leaves the current values unchanged.
		if (requestCode == request_select_address && Activity.RESULT_OK == resultCode) {
			if(data!=null){
				// The extra keys come from string resources, so the picker activities must put
				// their results under the same resource-defined keys.
				fb_kcqq_text.setText(data.getStringExtra(getString(R.string.intent_key_path)));
				fb_kcqq_id.setText(data.getStringExtra(getString(R.string.intent_key_id)));
			}
		} else if (requestCode == request_select_car && Activity.RESULT_OK == resultCode) {
			if(data!=null){
				String carname = data.getStringExtra(getString(R.string.intent_key_car_fullname));
				fb_cx_tx1.setText(carname);
				// These three ids replace whatever setData loaded, so the saved record uses the
				// newly picked vehicle.
				car_type_id = data.getStringExtra(getString(R.string.intent_key_car_type_id));
				car_cx_id = data.getStringExtra(getString(R.string.intent_key_car_cx_id));
				car_style_id = data.getStringExtra(getString(R.string.intent_key_car_style_id));
			}
		} else if (requestCode == request_select_license && Activity.RESULT_OK == resultCode) {
			if(data!=null){
				// The hidden view receives the extra stored under the generic id key, and the
				// visible view receives the licence text.
				fb_cyc_cpszd_id.setText(data.getStringExtra(getString(R.string.intent_key_id)));
				fb_cyc_cpszd.setText(data.getStringExtra(getString(R.string.intent_key_license)));
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void init() {
		pz_list = new ArrayList<Clpz>();
		// The launching intent must carry "cxId" and "vehicleId"; getCarinfo fetches by cxId, and
		// both values are forwarded to EditCarDetail.
		cxId = getIntent().getStringExtra("cxId");
		carId = getIntent().getStringExtra("vehicleId");
		keyString = getString(R.string.spkey_file_type_cyc);
		view_title = (TitleView) findViewById(R.id.view_title);
		view_title.setTitle("编辑");
		view_title.setLeftBtnImg(R.drawable.assessjiantou);
		view_title.setBack(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Leaving through the title back button clears the whole store under keyString, so
				// values saved by savedata or selectPeizhi are discarded.
				spUtil = SpUtil.getSpUtil(keyString, 0);
				spUtil.clear();
				EditCarCyc.this.finish();
			}
		});

		fb_yanzheng = (EditText) findViewById(R.id.fb_yanzheng);

		Cyc_fb = (FrameLayout) findViewById(R.id.release_cyc);
		fb_tz_btn = (Button) findViewById(R.id.release_car_resource_next);
		fb_tz_btn.setOnClickListener(this);
		Cyc_fb.setVisibility(View.VISIBLE);

		fb_cx_tx1 = (TextView) findViewById(R.id.fb_cx_tx1);

		sptime_tx = (TextView) findViewById(R.id.fb_PlaseSelect1_tx);

		fb_lc_tx = (EditText) findViewById(R.id.FB_Lc);
		fb_cljb_edit = (TextView) findViewById(R.id.FB_ClJb);
		fb_cljb_id = (TextView) findViewById(R.id.FB_ClJb_id);
		fb_cljb_btn = (Button) findViewById(R.id.FB_cljb_btn);
		fb_cljb_btn.setOnClickListener(this);

		fb_clpz_btn = (Button) findViewById(R.id.Fb_clpz_btn);
		fb_clpz_btn.setOnClickListener(this);
		fb_clpz_text = (TextView) findViewById(R.id.Fb_clpz_text);

		sptime = (Button) findViewById(R.id.fb_sptime_btn);
		sptime.setOnClickListener(this);

		fb_cx_btn_cyc = (Button) findViewById(R.id.fb_cx_btn_cyc);
		fb_cx_btn_cyc.setOnClickListener(this);

		fb_clyjg_edit = (EditText) findViewById(R.id.FB_yjg);
		fb_cldl_edit = (TextView) findViewById(R.id.FB_dl);
		fb_dlly_id = (TextView) findViewById(R.id.FB_DLLY_id);
		fb_dl_btn = (Button) findViewById(R.id.FB_dl_btn);
		fb_dl_btn.setOnClickListener(this);

		fb_clbsx_edit = (TextView) findViewById(R.id.FB_bsx);
		fb_bsx_id = (TextView) findViewById(R.id.FB_BSX_id);
		fb_bsx_btn = (Button) findViewById(R.id.FB_bsx_btn);
		fb_bsx_btn.setOnClickListener(this);

		fb_clpl_edit = (EditText) findViewById(R.id.FB_pl);
		fb_czrs_edit = (EditText) findViewById(R.id.FB_czrs);

		fb_jqxTime_btn = (Button) findViewById(R.id.FB_jqxTime_btn);
		fb_jqxTime_edit = (TextView) findViewById(R.id.FB_jqxTime);
		FB_jqxJzTime_btn = (Button) findViewById(R.id.FB_jqxJzTime_btn);
		FB_jqxJzTime_btn.setOnClickListener(this);
		FB_jqxJzTime = (TextView) findViewById(R.id.FB_jqxJzTime);

		fb_syxTime_btn = (Button) findViewById(R.id.FB_syxTime_btn);
		fb_syx_edit = (TextView) findViewById(R.id.FB_syxTime);
		FB_syxJzTime_btn = (Button) findViewById(R.id.FB_syxJzTime_btn);
		FB_syxJzTime_btn.setOnClickListener(this);
		FB_syxJzTime = (TextView) findViewById(R.id.FB_syxJzTime);

		fb_clnjTime_btn = (Button) findViewById(R.id.FB_clnjTime_btn);
		fb_clnjTime_edit = (TextView) findViewById(R.id.FB_clnjTime);
		FB_clnjJzTime_btn = (Button) findViewById(R.id.FB_clnjJzTime_btn);
		FB_clnjJzTime_btn.setOnClickListener(this);
		FB_clnjJzTime = (TextView) findViewById(R.id.FB_clnjJzTime);

		fb_kcqq_id = (TextView) findViewById(R.id.fb_kcqq_id);
		fb_kcqq_text = (TextView) findViewById(R.id.fb_kcqq_text);
		fb_kcqq_btn = (Button) findViewById(R.id.Fb_kcqq_btn);
		fb_kcqq_btn.setOnClickListener(this);

		fb_jqxTime_btn.setOnClickListener(this);
		fb_syxTime_btn.setOnClickListener(this);
		fb_clnjTime_btn.setOnClickListener(this);

		fb_kcxx_edit = (EditText) findViewById(R.id.FB_KCXX);

		fb_sj_edit = (EditText) findViewById(R.id.FB_csjg);

		fb_fbrphone_edit = (EditText) findViewById(R.id.FB_fbr_phone);
		fbrxx = (TextView) findViewById(R.id.fbrxx);// 发布人信息
		faburenxinxi = (LinearLayout) findViewById(R.id.faburenxinxi);
		// The publisher section holds the phone field and the code field. It is shown only for
		// users without a stored login id, and these are the users the "next" button asks for the
		// SMS code.
		if(TextUtils.isEmpty(id)){
			faburenxinxi.setVisibility(View.VISIBLE);
			fbrxx.setVisibility(View.VISIBLE);
		}else{
			faburenxinxi.setVisibility(View.GONE);
			fbrxx.setVisibility(View.GONE);
		}
		// The phone number is prefilled from preferences, but setData later overwrites it with the
		// listing's own publisher phone once the record arrives.
		fb_fbrphone_edit.setText(sjhm);

		fb_cyc_cpszd_btn = (Button) findViewById(R.id.fb_cyc_cpszd_btn);
		fb_cyc_cpszd_btn.setOnClickListener(this);
		fb_cyc_cpszd = (TextView) findViewById(R.id.fb_cyc_cpszd);
		fb_cyc_cpszd_id = (TextView) findViewById(R.id.fb_cyc_cpszd_id);

		FB_clghf_btn = (Button) findViewById(R.id.FB_clghf_btn);
		FB_clghf_btn.setOnClickListener(this);
		FB_clghf = (TextView) findViewById(R.id.FB_clghf);
		fb_clghf_id = (TextView) findViewById(R.id.FB_clghf_id);

		FB_wzcl_btn = (Button) findViewById(R.id.FB_wzcl_btn);
		FB_wzcl_btn.setOnClickListener(this);
		FB_wzcl = (TextView) findViewById(R.id.FB_wzcl);
		fb_wzcl_id = (TextView) findViewById(R.id.FB_wzcl_id);

		Fb_clgb_btn = (Button) findViewById(R.id.Fb_clgb_btn);
		Fb_clgb_btn.setOnClickListener(this);
		Fb_clgb_text = (TextView) findViewById(R.id.Fb_clgb_text);
		Fb_clgb_id = (TextView) findViewById(R.id.Fb_clgb_id);

		FB_pfbj = (TextView) findViewById(R.id.FB_pfbj);

		FB_pfbz_btn = (Button) findViewById(R.id.FB_pfbz_btn);
		FB_pfbz_btn.setOnClickListener(this);

		FB_pfbj_id = (TextView) findViewById(R.id.FB_pfbj_id);

		mLmoreview = (LinearLayout) findViewById(R.id.moreview_1);
		cycyanzhenma = (Button) findViewById(R.id.yanzhenma_1);
		mbtnShowMore = (Button) findViewById(R.id.btnmore_1);
		mbtnShowMore.setOnClickListener(this);
		cycyanzhenma.setOnClickListener(this);

		// Sixty-second total with one-second ticks, so onTick runs about once a second and updates
		// the button label.
		time = new TimeCount(60000, 1000);

		// getCarinfo is called last, after every view field is assigned, because setData writes
		// into those fields when the response arrives.
		getCarinfo();
	
	}

	/**
	 * Copies a loaded record into the form. Numeric values such as mileage, price and seat count
	 * are set only when non-null, so empty fields stay blank rather than showing text.
	 */
	private void setData(Cyc dto) {
		// Kept aside for the "ckms" extra sent to EditCarDetail.
		car_detail=dto.getVehiclepub().getCkms();
		fb_cx_tx1.setText(dto.getVehiclepub().getCxfullname());
		car_style_id=dto.getVehiclepub().getCx();
		car_type_id=dto.getVehiclepub().getPinpai();
		car_cx_id=dto.getVehiclepub().getChexi();
		fb_kcqq_id.setText(dto.getVehiclepub().getQy());
		fb_kcqq_text.setText(dto.getVehiclepub().getQyfullname());
		sptime_tx.setText(dto.getVehiclepub().getXcgcsj());
		if(dto.getVehiclepub().getXslc()!=null) fb_lc_tx.setText(dto.getVehiclepub().getXslc()+"");
		fb_cljb_id.setText(dto.getVehiclepub().getCljb());
		fb_cljb_edit.setText(dto.getVehiclepub().getCljbmc());
		
		// Rebuilds the selected-configuration list from the record, so selectPeizhi opens with
		// these ids already checked.
		String[] pz=dto.getVehiclepz();
		list.clear();
		for (int i = 0; i < pz.length; i++) {
				 list.add(pz[i]);
		}
		
		if(dto.getVehiclepub().getFpyjg()!=null) fb_clyjg_edit.setText(dto.getVehiclepub().getFpyjg()+"");
		fb_cldl_edit.setText(dto.getVehiclepub().getDllyname());
		fb_dlly_id.setText(dto.getVehiclepub().getDlly());
		fb_bsx_id.setText(dto.getVehiclepub().getBsx());
		fb_clbsx_edit.setText(dto.getVehiclepub().getBsxname());
		fb_clpl_edit.setText(dto.getPl());
		if(dto.getVehiclepub().getCzrs()!=null)fb_czrs_edit.setText(dto.getVehiclepub().getCzrs()+"");
		// Only the end-date views are filled. getdateString turns a null date into an empty
		// string, so a missing date leaves the view blank.
		FB_jqxJzTime.setText(getdateString(dto.getVehiclepub().getJqxrqe()));//交强险日期
		FB_syxJzTime.setText(getdateString(dto.getVehiclepub().getSyxrqe()));//商业险日期
		FB_clnjJzTime.setText(getdateString(dto.getVehiclepub().getClnjrqe()));//车辆年检日期
		fb_kcxx_edit.setText(dto.getVehiclepub().getKcdd());
		fb_sj_edit.setText(dto.getVehiclepub().getCsje()+"");
		fb_fbrphone_edit.setText(dto.getVehiclepub().getFbrdh());
		fb_cyc_cpszd.setText(dto.getVehiclepub().getCphnfullname());
		fb_cyc_cpszd_id.setText(dto.getVehiclepub().getCphm());
		
		//违章处理费用
		fb_wzcl_id.setText(dto.getVehiclepub().getWzclfy());
		// The stored code "1" shows the first label and "0" the second, matching the ids that
		// selectguohufei assigns. Any other non-empty code leaves the name view unchanged while
		// the id view still shows the code.
		if(!TextUtils.isEmpty(dto.getVehiclepub().getWzclfy())){
			if(dto.getVehiclepub().getWzclfy().equals("1")){
				FB_wzcl.setText("买家承担");
			}else if(dto.getVehiclepub().getWzclfy().equals("0")){
				FB_wzcl.setText("卖家承担");
			}
		}
		
	    //车辆过户费用
		fb_clghf_id.setText(dto.getVehiclepub().getClghfy());
		// Same "1"/"0" mapping as above, applied to the transfer-fee choice.
		if(!TextUtils.isEmpty(dto.getVehiclepub().getClghfy())){
			if(dto.getVehiclepub().getClghfy().equals("1")){
				FB_clghf.setText("买家承担");
			}else if(dto.getVehiclepub().getClghfy().equals("0")){
				FB_clghf.setText("卖家承担");
			}
		}
		
		//车辆购自
		Fb_clgb_text.setText(dto.getVehiclepub().getClgbname());
		Fb_clgb_id.setText(dto.getVehiclepub().getClgb());
		
		//排放标准
		FB_pfbj.setText(dto.getVehiclepub().getPfbzname());//排放标准
		FB_pfbj_id.setText(dto.getVehiclepub().getPfbz());// 排放标准id
	}

	/**
	 * 
	 * @Description:保存页面信息
	 */

	private void savedata() {
		// 创建实体类
		
		ReleaseCyc releaseCyc=new ReleaseCyc();

		// Each setter takes the trimmed text of its view, so whatever is displayed, including a
		// blank, is what gets saved; only the vehicle ids and the configuration list come from
		// fields.
		releaseCyc.setCarName(fb_cx_tx1.getText().toString().trim());// type车型
		releaseCyc.setPinpaiId(car_type_id);
		releaseCyc.setCxid(car_style_id);
		releaseCyc.setChexiId(car_cx_id);
		releaseCyc.setKcqqId(fb_kcqq_id.getText().toString().trim());
		releaseCyc.setKcqqName(fb_kcqq_text.getText().toString().trim());
		releaseCyc.setXgcsj(sptime_tx.getText().toString().trim());
		releaseCyc.setXslc(fb_lc_tx.getText().toString().trim());// 行驶里程
		releaseCyc.setCljbid(fb_cljb_id.getText().toString().trim());
		releaseCyc.setCljbname(fb_cljb_edit.getText().toString().trim());

		// The field list is passed directly, so the object holds the same list that selectPeizhi
		// later clears and refills.
		releaseCyc.setClpzid(list);// 车辆配置

		releaseCyc.setFpyjg(fb_clyjg_edit.getText().toString().trim());
		CYLog.i("QQCY", "新车发票价格：" + releaseCyc.getFpyjg());
		releaseCyc.setDllyname(fb_cldl_edit.getText().toString().trim());
		releaseCyc.setDllyid(fb_dlly_id.getText().toString().trim());
		releaseCyc.setBsxid(fb_bsx_id.getText().toString().trim());
		releaseCyc.setBsxname(fb_clbsx_edit.getText().toString().trim());
		releaseCyc.setPl(fb_clpl_edit.getText().toString().trim());
		releaseCyc.setCzrs(fb_czrs_edit.getText().toString().trim());// 乘坐人数

		releaseCyc.setJqxrqe(FB_jqxJzTime.getText().toString().trim());
		releaseCyc.setSyxrqe(FB_syxJzTime.getText().toString().trim());
		releaseCyc.setClnjrqe(FB_clnjJzTime.getText().toString().trim());

		releaseCyc.setClxxdz(fb_kcxx_edit.getText().toString().trim());
		releaseCyc.setCsjg(fb_sj_edit.getText().toString().trim());
		releaseCyc.setFbrph(fb_fbrphone_edit.getText().toString().trim());

		releaseCyc.setCpszd(fb_cyc_cpszd.getText().toString().trim());
		releaseCyc.setCpszdid(fb_cyc_cpszd_id.getText().toString().trim());

		releaseCyc.setWzcl(FB_wzcl.getText().toString().trim());// 是否承担违章处理费用名字
		releaseCyc.setWzclid(fb_wzcl_id.getText().toString().trim());// 是否承担违章处理费用

		releaseCyc.setClghf(FB_clghf.getText().toString().trim());// 是否承担车辆过户费名字
		releaseCyc.setClghfid(fb_clghf_id.getText().toString().trim());// 是否承担车辆过户费Id

		releaseCyc.setPfbz(FB_pfbj.getText().toString().trim());// 排放标准说明
		releaseCyc.setPfbzid(FB_pfbj_id.getText().toString().trim());// 排放标准id

		releaseCyc.setClgb(Fb_clgb_text.getText().toString().trim());// 车辆购自说明
		releaseCyc.setClgbid(Fb_clgb_id.getText().toString().trim());// 车辆购自id

		// The store is opened again by keyString on every save, then CycUtil.saveCyc writes the
		// whole ReleaseCyc into it.
		spUtil = SpUtil.getSpUtil(keyString, 0);
		CycUtil.saveCyc(spUtil, releaseCyc);
	}



/**
 * Formats a date as four-digit year, two-digit month and two-digit day joined by hyphens, and
 * returns an empty string for null.
 */
private String getdateString(Date d1) {
	String dtStartTime = "";
	if (d1 == null) {
		dtStartTime = "";
	} else {
		// A new SimpleDateFormat is created on each call, so no formatter instance is shared
		// between callers.
		SimpleDateFormat formatt2 = new SimpleDateFormat("yyyy-MM-dd");
		dtStartTime = formatt2.format(d1);
	}

	return dtStartTime;
}

private void getCarinfo() {
	// Passes a worker thread to ProgressDialogUtil.showDialog. The worker fetches the record by
	// cxId and sends it under request_carInfo_response, and that handler case dismisses the
	// dialog.
	ProgressDialogUtil.showDialog(this,
			getString(R.string.process_get_message_wait), new Thread(
					new Runnable() {

						@Override
						public void run() {

							CarInfoBiz biz = new CarInfoBiz();
							HandlerUtil
									.sendMessage(handler,
											request_carInfo_response, biz.getCycInfo(cxId));

						}
					}));
}

/**
 * Message codes for the handler; they share the values 1 to 3 with the request codes but are used
 * only by handleMessage.
 */
private final int request_levellist_response = 1;// 获取车辆级别列表
private final int request_carInfo_response = 2;
private final int request_pz_response = 3;

/**
 * Created while the activity object is constructed on the main thread, so handleMessage runs there
 * and can touch views.
 */
private Handler handler = new Handler() {

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case request_levellist_response:
			// Every case dismisses the progress dialog first, because each background request
			// opens one before it starts.
			ProgressDialogUtil.dismissDialog();
			@SuppressWarnings("unchecked")
			ArrayList<ParId> list = (ArrayList<ParId>) msg.obj;
			selectJibie(list);
			break;

		case request_carInfo_response:
			ProgressDialogUtil.dismissDialog();
			Cyc dto = (Cyc) msg.obj;
			// A null record means the fetch failed; the form stays empty apart from the login
			// phone, and a toast asks the user to retry.
			if (dto == null) {
				ToastUtil.showToast(EditCarCyc.this,
						"获取信息失败，请重新获取");
			} else {
				setData(dto);
			}
			break;
		case request_pz_response:
			ProgressDialogUtil.dismissDialog();
			// getPz appends to pz_list before it sends this message, so an empty list here means
			// the fetch produced no options.
			if (pz_list.size() > 0) {
				selectPeizhi();
			}
			else{
				ToastUtil.showToast(EditCarCyc.this, "获取车辆配置列表失败，请重新获取");
			}
			break;

		}
	}
};

/**
 * 
 * @Description:选择车辆级别
 */
private void selectJibie(final ArrayList<ParId> list) {
	// An empty list shows no dialog. The names array and the list share indexes, so the item
	// picked at position which supplies both the visible name and the hidden id.
	if (list.size() > 0) {
		final String[] arrayCLJB = new String[list.size()];
		for (int i = 0; i < list.size(); i++) {
			arrayCLJB[i] = list.get(i).getName();
		}

		Dialog CLJBDialog = new AlertDialog.Builder(this)
				.setTitle("选择你的车辆级别")
				.setItems(arrayCLJB, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						fb_cljb_edit.setText(arrayCLJB[which]);
						fb_cljb_id.setText(list.get(which).getIdString());
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				}).create();
		CLJBDialog.show();
	}
}







/**
 * Checks five required fields in a fixed order. Only the first empty one gets a toast, and the
 * method returns true only if all five have text.
 */
private boolean checkCycValue() {
	boolean flag=false;
	if(TextUtils.isEmpty(fb_cx_tx1.getText().toString())){
		Toast.makeText(EditCarCyc.this, "请选择车辆名称", Toast.LENGTH_SHORT).show();
	}else if(TextUtils.isEmpty(fb_kcqq_text.getText().toString())){
		Toast.makeText(EditCarCyc.this, "请选择看车区域", Toast.LENGTH_SHORT).show();
	}else if(TextUtils.isEmpty(fb_cyc_cpszd.getText().toString())){
		Toast.makeText(EditCarCyc.this, "请选择车牌所在地", Toast.LENGTH_SHORT).show();
	}else if(TextUtils.isEmpty(fb_cljb_edit.getText().toString())){
		Toast.makeText(EditCarCyc.this, "请选择车辆级别", Toast.LENGTH_SHORT).show();
	}else if(TextUtils.isEmpty(fb_sj_edit.getText().toString())){
		Toast.makeText(EditCarCyc.this, "请填写出售价格", Toast.LENGTH_SHORT).show();
	}else flag=true;
	
	return flag;
}

@Override
public void onClick(View v) {
	switch (v.getId()) {
	// Sub-activity pickers return through onActivityResult, while the other pickers write straight
	// into their name and id views.
	case R.id.fb_cx_btn_cyc: // 选择车辆名称
		startActivityForResult(new Intent().setClass(this,
				ReleaseDetailsCxListFirstFloor.class), request_select_car);
		break;
	case R.id.FB_cljb_btn:// 选择车辆级别
		getLevelList();
		break;
	case R.id.fb_cyc_cpszd_btn:// 车牌所在地
		Intent intent = new Intent(EditCarCyc.this,
				LicensePlateLocation.class);
		startActivityForResult(intent, request_select_license);
		break;
	case R.id.btnmore_1:// 其他说明信息
		setView();
		break;
	case R.id.fb_sptime_btn:// 上牌时间
		DialogUtil.showDatePickDialog(this, sptime_tx.getText().toString(),
				sptime_tx);
		break;
	case R.id.Fb_clgb_btn:// 车辆购自
		CarSelectUtil.selectCountry(this, Fb_clgb_text, Fb_clgb_id);
		break;
	case R.id.FB_dl_btn:// 车辆动力
		CarSelectUtil.selectdongli(this, fb_cldl_edit, fb_dlly_id);
		break;
	case R.id.FB_bsx_btn:// 车辆变速箱
		CarSelectUtil.selectBiansuxiang(this, fb_clbsx_edit, fb_bsx_id);
		break;
	case R.id.FB_pfbz_btn:// 排放标准
		CarSelectUtil.carPfbz(this, FB_pfbj, FB_pfbj_id);
		break;
	case R.id.Fb_clpz_btn:// 车辆配置
		// Uses the cached options when present; otherwise getPz fetches them, and the handler
		// opens the dialog when they arrive.
		if (pz_list.size() > 0) {
			selectPeizhi();
		} else {
			getPz();
		}
		break;
	case R.id.FB_jqxTime_btn: // 交强险
		DialogUtil.showDatePickDialog(this, fb_jqxTime_edit.getText()
				.toString(), fb_jqxTime_edit);
		break;

	case R.id.FB_jqxJzTime_btn:
		DialogUtil.showDatePickDialog(this, FB_jqxJzTime.getText().toString(),
				FB_jqxJzTime);
		break;
	case R.id.FB_syxTime_btn: // 商业险
		DialogUtil.showDatePickDialog(this, fb_syx_edit.getText().toString(),
				fb_syx_edit);
		break;
	case R.id.FB_syxJzTime_btn:
		DialogUtil.showDatePickDialog(this, FB_syxJzTime.getText().toString(),
				FB_syxJzTime);
		break;
	case R.id.FB_clnjTime_btn: // 车辆年检
		DialogUtil.showDatePickDialog(this, fb_clnjTime_edit.getText()
				.toString(), fb_clnjTime_edit);
		break;
	case R.id.FB_clnjJzTime_btn:
		DialogUtil.showDatePickDialog(this, FB_clnjJzTime.getText().toString(),
				FB_clnjJzTime);
		break;
	case R.id.Fb_kcqq_btn:// 看车区域
		startActivityForResult(new Intent().setClass(this,
				SelectCarAreaActivity.class), request_select_address);
		break;
	case R.id.FB_wzcl_btn:// 违章处理费用
		selectguohufei(1, FB_wzcl, fb_wzcl_id);
		break;
	case R.id.FB_clghf_btn:// 车辆过户费
		selectguohufei(2, FB_clghf, fb_clghf_id);
		break;
	// Sends a code only when the phone field has text, keeps the returned code in smsCode, and
	// starts the 60-second lockout.
	case R.id.yanzhenma_1://发布车源的验证码
		String hp=fb_fbrphone_edit.getText().toString();
		if(!TextUtils.isEmpty(hp)){
			smsCode = new SendSms().sendSms(this, hp);
			time.start();
		}
		else
			Toast.makeText(this, "手机号码为空", 0).show();
		
		break;
	case R.id.release_car_resource_next:// 下一步
		// Users with a login id skip the code check. Without one, a code that does not match
		// smsCode does nothing and shows no message.
		if(!TextUtils.isEmpty(id)){
			if(checkCycValue()){
				// Saving must happen before navigating, because the values travel to EditCarDetail
				// through the SpUtil store rather than through the bundle.
				savedata();
				Bundle bundle = new Bundle();
				bundle.putString("cxId", cxId);
				bundle.putString("vehicleType", "cyc");
				bundle.putString("vehicleId", carId);
				bundle.putString("ckms",car_detail);
				IntentUtil.gotoActivity(EditCarCyc.this,EditCarDetail.class, bundle);
			}
		}else{
			if (fb_yanzheng.getText().toString().equals(smsCode)) { //校验发布车源的验证码
				if(checkCycValue()){
					savedata();
					Bundle bundle = new Bundle();
					bundle.putString("cxId", cxId);
					bundle.putString("vehicleType", "cyc");
					bundle.putString("vehicleId", carId);
					bundle.putString("ckms",car_detail);
					IntentUtil.gotoActivity(EditCarCyc.this,EditCarDetail.class, bundle);
				}
			}
		}
		break;
	}
}

/**
 * 
 * @Description:更多说明
 */
private void setView() {
	// Toggles the extra-information section between visible and gone; in any other visibility
	// state it is left as it is.
	if (mLmoreview.getVisibility() == View.GONE) {
		mLmoreview.setVisibility(View.VISIBLE);
	} else if (mLmoreview.getVisibility() == View.VISIBLE) {
		mLmoreview.setVisibility(View.GONE);
	}
}

private void getLevelList() {
	// Same pattern as getCarinfo: the worker fetches the level list, and the handler dismisses the
	// dialog and passes the list to selectJibie.
	ProgressDialogUtil.showDialog(this,
			getString(R.string.process_loading_wait), new Thread(
					new Runnable() {

						@Override
						public void run() {

							CarLevelBiz biz = new CarLevelBiz();
							HandlerUtil
									.sendMessage(handler,
											request_levellist_response, biz.getLevelList());

						}
					}));
}

private void getPz() {
	// Unlike the other fetches, the dialog is shown without the thread, and the thread is started
	// explicitly here.
	ProgressDialogUtil.showDialog(this,
			getString(R.string.process_get_message_wait));
	new Thread(new Runnable() {
		@Override
		public void run() {

			ClpzBiz biz = new ClpzBiz();
			// The worker adds the results to the shared pz_list itself, and the handler then only
			// checks its size.
			pz_list.addAll(biz.getPz());
			HandlerUtil.sendMessage(handler, request_pz_response);
		}
	}).start();
}

private void selectPeizhi() {
	// Builds parallel name and checked arrays from pz_list. For example, if the option ids are "3"
	// and "7" and list holds "7", the dialog opens with only the second box checked.
	final String[] arrayFruit = new String[pz_list.size()];
	final boolean[] arrayFruitSelected = new boolean[pz_list.size()];

	for (int i = 0; i < pz_list.size(); i++) {
		arrayFruit[i] = pz_list.get(i).getName();
		arrayFruitSelected[i] = false;
	}
	
	for(int j=0;j<pz_list.size();j++){
		if(list.contains(pz_list.get(j).getId())){
			arrayFruitSelected[j]=true;
		}
	}
	
	
	Dialog alertDialog = new AlertDialog.Builder(this)
			.setTitle("请选择你的车辆配置：")
			.setIcon(R.drawable.ic_launcher)
			.setMultiChoiceItems(arrayFruit, arrayFruitSelected,
					new DialogInterface.OnMultiChoiceClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which,
								boolean isChecked) {
							// Only the local array is updated while the dialog is open, so
							// cancelling leaves list and the store untouched.
							arrayFruitSelected[which] = isChecked;
						}
					})
			.setPositiveButton("确认",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
							int count = 0;

							// On confirm, list is rebuilt from the checked boxes in option order.
							// With "3" and "7" both checked, list becomes ["3","7"].
							list.clear();

							for (int i = 0; i < arrayFruitSelected.length; i++) {
								if (arrayFruitSelected[i] == true) {
									count = count + 1;
									list.add(pz_list.get(i).getId());
								}
							}

							spUtil = SpUtil.getSpUtil(keyString, 0);

							StringBuffer buffer = new StringBuffer();
							// Joins the ids with "-", so ["3","7"] is saved as "3-7" and a single
							// id is saved without any separator.
							for (int i = 0; i < list.size(); i++) {
								if (i == 0) {
									buffer.append(list.get(i));
								} else {
									buffer.append("-" + list.get(i));
								}
							}
							CycUtil.savePeiZhi(spUtil,
									buffer.toString());
							// The label changes only when at least one box is checked; confirming
							// with none checked clears list but leaves the label as it was.
							if (count > 0)
								fb_clpz_text.setText("已选择");
						}
					})
			.setNegativeButton("取消",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					}).create();
	alertDialog.show();

}


/**
 * Shows the fee choice dialog. type 1 uses the violation-fee title and type 2 the transfer-fee
 * title; any other value gives an empty title.
 */
private void selectguohufei(int type, final TextView txt_name,
		final TextView txt_id) {
	final String[] arrayCLJB = getResources().getStringArray(
			R.array.car_select_fee);
	// Parallel to the car_select_fee array: the first item stores id "1" and the second stores
	// "0", which is the same mapping setData reads back.
	final String[] array_levelId = { "1", "0" };
	Dialog CLJBDialog;
	String title = "";
	if (type == 1) {
		title = "是否包含违章处理费用";
	} else if (type == 2) {
		title = "是否包含车辆过户费用";
	}
	CLJBDialog = new AlertDialog.Builder(this)
			.setTitle(title)
			.setItems(arrayCLJB, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					txt_name.setText(arrayCLJB[which]);
					txt_id.setText(array_levelId[which]);
				}
			}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {

				}
			}).create();
	CLJBDialog.show();

}


/**
 * Inner class, so its callbacks can reach the verification-code button of the enclosing activity.
 */
class TimeCount extends CountDownTimer {
	public TimeCount(long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
	}
	
	@Override
	public void onFinish() {// 计时完毕时触发
		cycyanzhenma.setText("重新验证");
		cycyanzhenma.setClickable(true);
	}
	
	@Override
	public void onTick(long millisUntilFinished) {// 计时过程显示
		// The button stays unclickable on every tick and shows the remaining time as formatted by
		// FormatTool.yanzhenma.
		cycyanzhenma.setClickable(false);
		cycyanzhenma.setText(FormatTool.yanzhenma(millisUntilFinished));

	}
}

}

/*
 * Loads an existing vehicle listing by cxId on a worker thread, hands the result to the UI thread
 * through handler, and fills the edit form with it in setData. The user changes fields through
 * text boxes, date dialogs, CarSelectUtil pickers and two picker activities whose results come
 * back in onActivityResult. On the next button, checkZtsValue validates, savedata writes every
 * field into the SpUtil store named by keyString, and EditCarDetail opens with the ids and
 * description. A stored login Id decides whether an SMS code row is shown and must match smsCode
 * before saving; init must bind every view before getCarInfo runs, because setData writes into
 * those views.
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
import android.util.Log;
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
import com.taltalia.model.ReleaseZts;
import com.taltalia.model.Zts;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.qinxin.util.DialogUtil;
import com.taltalia.qinxin.util.HandlerUtil;
import com.taltalia.qinxin.util.IntentUtil;
import com.taltalia.qinxin.util.ProgressDialogUtil;
import com.taltalia.qinxin.util.SpUtil;
import com.taltalia.qinxin.util.ToastUtil;
import com.taltalia.qinxin.view.TitleView;
import com.taltalia.util.CarSelectUtil;
import com.taltalia.util.FormatTool;
import com.taltalia.util.ZtsUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Single onClick handles every button registered in init, dispatching on the view id; TimeCount
 * drives the SMS button's countdown.
 */
public class EditCarZts extends Activity implements View.OnClickListener {
	/**
	 * 布局文件的绑定
	 */
	private TitleView view_title;// 标题
	private FrameLayout Zts_fb;// 组图输入框
	private Button fb_tz_btn;// 下一步
	private EditText FB_Zts_cxname;// 组图名称
	private Button Fb_Zts_cpszd_btn;// 车牌号所在地
	/**
	 * Picker fields come in pairs like this one and Fb_Zts_cpszd: the id TextView holds the code
	 * and the other holds the display name, both filled by setData or a picker and both read back
	 * by savedata.
	 */
	private TextView Fb_Zts_cpszd_id;// 车牌号所在地Id
	private TextView Fb_Zts_cpszd;// 车牌号所在地名称
	private Button Fb_Zts_Xgcsj_btn;// 修改出商日期
	private TextView Fb_Zts_Xgcsj;// 修改出商日期
	private EditText FB_Zts_fpyjg;// 发票预计价格
	private Button Fb_Zts_clgb_btn;// 车辆国别btn
	private TextView Fb_Zts_clgb;// 车辆国别
	private TextView Fb_Zts_clgb_id;// 车辆国别
	private EditText FB_Zts_Lc;// 行驶里程
	private Button Fb_Zts_dlly_btn;// 动力来源btn
	private TextView Fb_Zts_dlly;// 动力来源
	private TextView Fb_Zts_dlly_id;// 动力来源id
	private Button Fb_Zts_Bsx_btn;// 变速箱BTN
	private TextView Fb_Zts_Bsx;// 变速箱
	private TextView Fb_Zts_Bsx_id;// 变速箱ID
	private Button Fb_Zts_Qdfs_btn;// 驱动方式BTN
	private TextView Fb_Zts_Qdfs;// 驱动方式名称
	private TextView Fb_Zts_Qdfs_id;// 驱动方式id
	private EditText FB_Zts_ml;// 马力
	private EditText FB_Zts_fdjpp;// 发动机品牌
	private EditText FB_Zts_Ltgg;// 轮胎尺寸
	private EditText FB_Zts_zcc;// 车辆长度
	private EditText FB_Zts_zck;// 车辆宽度
	private EditText FB_Zts_zcg;// 车辆高度
	private EditText FB_Zts_hxc;// 货箱长
	private EditText FB_Zts_hxk;// 货箱宽
	private EditText FB_Zts_hxg;// 货箱高
	private EditText FB_Zts_czrs;// 车载人数
	private Button Fb_Zts_Jqxsj_btn;// 交强险日期BTN
	private TextView Fb_Zts_Jqxsj;// 交强险日期
	private EditText Fb_Zts_csjg;// 出售价格
	private TextView Fb_Zts_Jqxjzsj;// 交强险截止日期
	private Button Fb_Zts_Jqxjzsj_btn;// 交强险截止日期btn
	private Button Fb_Zts_Syxsj_btn;// 商业险日期BTN
	private TextView Fb_Zts_Syxsj;// 商业险日期
	private TextView Fb_Zts_Syxjzsj;// 商业险截止日期
	private Button Fb_Zts_Syxjzsj_btn;// 商业险截止日期btn
	private TextView Fb_Zts_Clnjjzsj;// 车辆年检截止日期
	private Button Fb_Zts_Clnjjzsj_btn;// 车辆年检截止日期btn
	private Button mbtnShowMore;// 更多
	private LinearLayout mLmoreview;// 更多布局id
	private Button cycyanzhenma;// 获取验证码
	private EditText FB_Zts_lxrName;// 联系人
	private EditText FB_Zts_Xxdz;// 详细地址
	private TextView Fb_Zts_Kcqy;// 看车区域
	private TextView Fb_Zts_Kcqy_id;// 看车区域id
	private Button Fb_Zts_Kcqy_btn;// 看车区域btn
	private EditText FB_Zts_FbrPhone;// 发布人信息1
	private Button Fb_Zts_yyz_btn;// 营运证btn
	private TextView Fb_Zts_yyz;// 营运证
	private EditText FB_zts_yzm;// 发布人信息2
	private LinearLayout sjyzm3;// 发布人信息3
	private Button FB_pfbz_btn;// 批发标志btn
	private TextView FB_pfbj;// 批发标志
	private TextView FB_pfbj_id;// 批发标志id
	private TextView fbrxx3;
	private EditText FB_Zts_cx;// 车型
	/**
	 * Request codes tell onActivityResult which picker activity replied; they must differ from
	 * each other.
	 */
	private int request_select_zts_license = 3;// 选择车牌所在地 请求编号
	private int request_select_zts_address = 4;// 选择看车区域 请求编号
	/**
	 * Field initializers run while the activity is constructed, before onCreate, so the login
	 * phone and Id are read once per instance and MainApplication.context must already be set.
	 */
	SharedPreferences mySharedPreferences = MainApplication.context.getSharedPreferences("myloginid", Activity.MODE_PRIVATE);
	String sjhm = mySharedPreferences.getString("sjhm", "");
	/**
	 * A non-empty Id is treated as logged in: init hides the code row and onClick skips the SMS
	 * code check.
	 */
	String id = mySharedPreferences.getString("Id", "");
	SpUtil spUtil;
	/**
	 * Set in init from a string resource; names the SpUtil store that savedata writes and the back
	 * button clears.
	 */
	private String keyString = "";
	// 倒计时
	private TimeCount time;
	/**
	 * Static, so one value is shared by every instance; holds whatever SendSms returned for the
	 * last code request and is compared with the typed code in onClick.
	 */
	public static String smsCode;
	/**
	 * Read from the "cxId" extra; used to fetch the listing and forwarded to EditCarDetail.
	 */
	private String cxId;
	/**
	 * Read from the "vehicleId" extra and only forwarded, never used for loading.
	 */
	private String carId;
	/**
	 * Taken from the loaded listing's getCkms in setData and forwarded as "ckms"; stays null if
	 * loading fails.
	 */
	private String car_detail;

	/**
	 * The what value getCarInfo's worker posts with; handleMessage ignores any other value.
	 */
	private final int request_carInfo_response = 1;
	private Handler handler ;
	{
		// Built in an instance initializer during construction on the main thread, so
		// handleMessage runs on the UI thread and may touch views.
		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case request_carInfo_response:
					// Dialog is dismissed on both outcomes so a failed load does not leave it
					// showing.
					ProgressDialogUtil.dismissDialog();
					Zts dto = (Zts) msg.obj;
					// A null result leaves the form unfilled apart from the prefilled phone, and
					// only shows a toast.
					if (dto == null) {
						ToastUtil.showToast(EditCarZts.this,
								"\u83b7\u53d6\u4fe1\u606f\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u83b7\u53d6");
					} else {
						setData(dto);

					}
					break;

				default:
					break;
				}
			}

		};

	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// init looks views up by id, so it has to run after the layout is set.
		setContentView(R.layout.releasevehicleinformationf);
		init();
	}

	public void init() {
		cxId = getIntent().getStringExtra("cxId");
		carId = getIntent().getStringExtra("vehicleId");

		// Must be set before the back button or savedata use it, otherwise they would address the
		// store named by an empty string.
		keyString = getString(R.string.spkey_file_type_zts);
		view_title = (TitleView) findViewById(R.id.view_title);
		view_title.setTitle("编辑");
		view_title.setLeftBtnImg(R.drawable.assessjiantou);
		// Clears the store saved by savedata before finishing, so leaving by the title's back
		// button discards what was saved.
		view_title.setBack(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				spUtil = SpUtil.getSpUtil(keyString, 0);
				spUtil.clear();
				finish();
			}
		});
		Zts_fb = (FrameLayout) findViewById(R.id.release_syczts);
		fb_tz_btn = (Button) findViewById(R.id.release_car_resource_next);
		fb_tz_btn.setOnClickListener(this);
		Zts_fb.setVisibility(View.VISIBLE);
		FB_Zts_cxname = (EditText) findViewById(R.id.FB_Zts_cxname);
		Fb_Zts_cpszd_btn = (Button) findViewById(R.id.Fb_Zts_cpszd_btn);
		Fb_Zts_cpszd_btn.setOnClickListener(this);
		Fb_Zts_cpszd_id = (TextView) findViewById(R.id.Fb_Zts_cpszd_id);
		Fb_Zts_cpszd = (TextView) findViewById(R.id.Fb_Zts_cpszd);
		Fb_Zts_Xgcsj_btn = (Button) findViewById(R.id.Fb_Zts_Xgcsj_btn);
		Fb_Zts_Xgcsj_btn.setOnClickListener(this);
		Fb_Zts_Xgcsj = (TextView) findViewById(R.id.Fb_Zts_Xgcsj);
		FB_Zts_fpyjg = (EditText) findViewById(R.id.FB_Zts_fpyjg);
		Fb_Zts_clgb_btn = (Button) findViewById(R.id.Fb_Zts_clgb_btn);
		Fb_Zts_clgb_btn.setOnClickListener(this);
		Fb_Zts_clgb_id = (TextView) findViewById(R.id.Fb_Zts_clgb_id);
		Fb_Zts_clgb = (TextView) findViewById(R.id.Fb_Zts_clgb);
		FB_Zts_Lc = (EditText) findViewById(R.id.FB_Zts_Lc);
		Fb_Zts_dlly_btn = (Button) findViewById(R.id.Fb_Zts_dlly_btn);
		Fb_Zts_dlly_btn.setOnClickListener(this);
		Fb_Zts_dlly_id = (TextView) findViewById(R.id.Fb_Zts_dlly_id);
		Fb_Zts_dlly = (TextView) findViewById(R.id.Fb_Zts_dlly);
		Fb_Zts_Bsx_btn = (Button) findViewById(R.id.Fb_Zts_Bsx_btn);
		Fb_Zts_Bsx_btn.setOnClickListener(this);
		Fb_Zts_Bsx_id = (TextView) findViewById(R.id.Fb_Zts_Bsx_id);
		Fb_Zts_Bsx = (TextView) findViewById(R.id.Fb_Zts_Bsx);
		Fb_Zts_Qdfs_btn = (Button) findViewById(R.id.Fb_Zts_Qdfs_btn);
		Fb_Zts_Qdfs_btn.setOnClickListener(this);
		Fb_Zts_Qdfs_id = (TextView) findViewById(R.id.Fb_Zts_Qdfs_id);
		Fb_Zts_Qdfs = (TextView) findViewById(R.id.Fb_Zts_Qdfs);
		FB_Zts_ml = (EditText) findViewById(R.id.FB_Zts_ml);
		FB_Zts_fdjpp = (EditText) findViewById(R.id.FB_Zts_fdjpp);
		FB_Zts_Ltgg = (EditText) findViewById(R.id.FB_Zts_Ltgg);
		FB_Zts_zcc = (EditText) findViewById(R.id.FB_Zts_zcc);
		FB_Zts_zck = (EditText) findViewById(R.id.FB_Zts_zck);
		FB_Zts_zcg = (EditText) findViewById(R.id.FB_Zts_zcg);
		FB_Zts_hxc = (EditText) findViewById(R.id.FB_Zts_hxc);
		FB_Zts_hxk = (EditText) findViewById(R.id.FB_Zts_hxk);
		FB_Zts_hxg = (EditText) findViewById(R.id.FB_Zts_hxg);
		FB_Zts_czrs = (EditText) findViewById(R.id.FB_Zts_czrs);
		Fb_Zts_Jqxsj_btn = (Button) findViewById(R.id.Fb_Zts_Jqxsj_btn);
		Fb_Zts_Jqxsj_btn.setOnClickListener(this);
		Fb_Zts_Jqxsj = (TextView) findViewById(R.id.Fb_Zts_Jqxsj);
		Fb_Zts_Jqxjzsj = (TextView) findViewById(R.id.Fb_Zts_Jqxjzsj);
		Fb_Zts_Jqxjzsj_btn = (Button) findViewById(R.id.Fb_Zts_Jqxjzsj_btn);
		Fb_Zts_Jqxjzsj_btn.setOnClickListener(this);
		Fb_Zts_Syxsj_btn = (Button) findViewById(R.id.Fb_Zts_Syxsj_btn);
		Fb_Zts_Syxsj_btn.setOnClickListener(this);
		Fb_Zts_Syxsj = (TextView) findViewById(R.id.Fb_Zts_Syxsj);
		Fb_Zts_Syxjzsj_btn = (Button) findViewById(R.id.Fb_Zts_Syxjzsj_btn);
		Fb_Zts_Syxjzsj_btn.setOnClickListener(this);
		Fb_Zts_Syxjzsj = (TextView) findViewById(R.id.Fb_Zts_Syxjzsj);
		Fb_Zts_Clnjjzsj_btn = (Button) findViewById(R.id.Fb_Zts_Clnjjzsj_btn);
		Fb_Zts_Clnjjzsj_btn.setOnClickListener(this);
		Fb_Zts_Clnjjzsj = (TextView) findViewById(R.id.Fb_Zts_Clnjjzsj);
		FB_Zts_lxrName = (EditText) findViewById(R.id.FB_Zts_lxrName);
		Fb_Zts_Kcqy_btn = (Button) findViewById(R.id.Fb_Zts_Kcqy_btn);
		Fb_Zts_Kcqy_btn.setOnClickListener(this);
		Fb_Zts_Kcqy_id = (TextView) findViewById(R.id.Fb_Zts_Kcqy_id);
		Fb_Zts_Kcqy = (TextView) findViewById(R.id.Fb_Zts_Kcqy);
		FB_Zts_Xxdz = (EditText) findViewById(R.id.FB_Zts_Xxdz);
		Fb_Zts_csjg = (EditText) findViewById(R.id.Fb_Zts_csjg);
		FB_Zts_FbrPhone = (EditText) findViewById(R.id.FB_Zts_FbrPhone);
		// Prefilled with the login phone; setData later replaces it with the listing's publisher
		// phone if the load succeeds.
		FB_Zts_FbrPhone.setText(sjhm);
		mLmoreview = (LinearLayout) findViewById(R.id.moreview_2);
		cycyanzhenma = (Button) findViewById(R.id.yanzhenma_2);
		mbtnShowMore = (Button) findViewById(R.id.btnmore_2);
		FB_zts_yzm = (EditText) findViewById(R.id.FB_zts_yzm);
		sjyzm3 = (LinearLayout) findViewById(R.id.faburenxinxi3);
		fbrxx3 = (TextView) findViewById(R.id.fbrxx3);
		// Logged in: code row and its label are hidden; otherwise both are shown and the next
		// button requires a matching code.
		if (!TextUtils.isEmpty(id)) {
			sjyzm3.setVisibility(View.GONE);
			fbrxx3.setVisibility(View.GONE);
		} else {
			sjyzm3.setVisibility(View.VISIBLE);
			fbrxx3.setVisibility(View.VISIBLE);
		}
		Fb_Zts_yyz_btn = (Button) findViewById(R.id.Fb_Zts_yyz_btn);
		Fb_Zts_yyz_btn.setOnClickListener(this);
		Fb_Zts_yyz = (TextView) findViewById(R.id.Fb_Zts_yyz);
		FB_pfbz_btn = (Button) findViewById(R.id.FB_zts_pfbz_btn);
		FB_pfbz_btn.setOnClickListener(this);
		FB_pfbj = (TextView) findViewById(R.id.FB_zts_pfbj);
		FB_pfbj_id = (TextView) findViewById(R.id.FB_zts_pfbj_id);
		FB_Zts_cx = (EditText) findViewById(R.id.FB_Zts_cx);
		mbtnShowMore.setOnClickListener(this);
		cycyanzhenma.setOnClickListener(this);
		// 60000 ms total with a 1000 ms interval, so the button counts down for about one minute
		// in one-second steps.
		time = new TimeCount(60000, 1000);// 构造CountDownTimer对象
		// Called last because setData, reached through the handler, writes into the views bound
		// above.
		getCarInfo();
	}

	/**
	 * 选择结果的接收
	 * */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// 车牌所在地
		if (requestCode == request_select_zts_license
				&& Activity.RESULT_OK == resultCode) {
			// 车牌所在地
			if (data != null) {
				// 车牌所在地
				Fb_Zts_cpszd_id.setText(data.getStringExtra(getString(R.string.intent_key_id)));
				// Reached only for request code 3 with RESULT_OK and non-null data; the id extra
				// fills the id TextView and the license extra fills the name.
				Fb_Zts_cpszd.setText(data.getStringExtra(getString(R.string.intent_key_license)));

			}
		}

		// 看车区域
		else if (requestCode == request_select_zts_address
				&& Activity.RESULT_OK == resultCode) {
			// 看车区域
			Fb_Zts_Kcqy.setText(data.getStringExtra(getString(R.string.intent_key_path)));
			// Request code 4: the area path goes into the name TextView and the id extra into the
			// id TextView.
			Fb_Zts_Kcqy_id.setText(data.getStringExtra(getString(R.string.intent_key_id)));
		}

		// Superclass is called after both branches so any other request code still gets default
		// handling.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/** 倒计时 */
	class TimeCount extends CountDownTimer {
		/**
		 * Both arguments are in milliseconds.
		 */
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			// After the full minute the button becomes clickable again so a new code can be
			// requested.
			cycyanzhenma.setText("重新验证");
			cycyanzhenma.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			// Each tick keeps the button disabled and shows the remaining time formatted by
			// FormatTool from millisUntilFinished.
			cycyanzhenma.setClickable(false);
			cycyanzhenma.setText(FormatTool.yanzhenma(millisUntilFinished));
		}
	}
	
	private void getCarInfo() { 

		// Progress dialog is shown with the worker thread; the worker fetches the listing and
		// posts it, possibly null, to handler with what 1.
		ProgressDialogUtil.showDialog(this,
				getString(R.string.process_get_message_wait),
				new Thread(new Runnable() {

					@Override
					public void run() {
						CarInfoBiz biz = new CarInfoBiz();
						// cxId comes from the launching intent and is null if the extra was
						// absent.
						Zts zts = biz.getZtsInfo(cxId);
						HandlerUtil.sendMessage(handler,
								request_carInfo_response, zts);
					}
				}));
	}
	
	/**
	 * Copies one loaded listing into the form; most values come from the nested getVehiclepub
	 * object, while the size, cargo box, power and engine fields come from the Zts itself.
	 */
	private void setData(Zts dto) {
		// Kept only so the next button can forward it as "ckms".
		car_detail = dto.getVehiclepub().getCkms();
		// 车型
		FB_Zts_cx.setText(dto.getZtscx());
		// 车型名
		FB_Zts_cxname.setText(dto.getVehiclepub().getCxsg());
		// 车牌所在地
		Fb_Zts_cpszd.setText(dto.getVehiclepub().getCphnfullname());
		Fb_Zts_cpszd_id.setText(dto.getVehiclepub().getCphm());
		
		// 出厂日期
		Fb_Zts_Xgcsj.setText(dto.getVehiclepub().getXcgcsj());
		// 发票预计价格
		if (dto.getVehiclepub().getFpyjg() != null) {
		// Concatenating with an empty string turns the number into text; the null check keeps the
		// word null out of the field.
		FB_Zts_fpyjg.setText(""	+ dto.getVehiclepub().getFpyjg());
		}
		// 车辆国别
		Fb_Zts_clgb.setText(dto.getVehiclepub().getClgbname());
		Fb_Zts_clgb_id.setText(dto.getVehiclepub().getClgb());
		
		// 行驶里程
		if (dto.getVehiclepub().getXslc() != null) {
		FB_Zts_Lc.setText(""+ dto.getVehiclepub().getXslc());
		}
		// 动力来源
		
		Fb_Zts_dlly.setText(dto.getVehiclepub().getDllyname());
		Fb_Zts_dlly_id.setText(dto.getVehiclepub().getDlly());
		
		// 变速箱
		Fb_Zts_Bsx.setText(dto.getVehiclepub().getBsxname());
		Fb_Zts_Bsx_id.setText(dto.getVehiclepub().getBsx());
		
		// 驱动方式
		Fb_Zts_Qdfs.setText(dto.getVehiclepub().getQdfsname());
		Fb_Zts_Qdfs_id.setText(dto.getVehiclepub().getQdfs());
		
		// 马力
		FB_Zts_ml.setText(dto.getMl());
		// 发动机品牌
		FB_Zts_fdjpp.setText(dto.getFdjpp());
		// 轮胎型号
		FB_Zts_Ltgg.setText(dto.getLtgg());
		// 整车尺寸
		FB_Zts_zcc.setText(dto.getZcc());
		FB_Zts_zck.setText(dto.getZck());
		FB_Zts_zcg.setText(dto.getZcg());
		
		// 货箱信息
		FB_Zts_hxc.setText(dto.getHxc());
		FB_Zts_hxk.setText(dto.getHxk());
		FB_Zts_hxg.setText(dto.getHxg());
		// 车载人数
		if (dto.getVehiclepub().getCzrs() != null) {
		FB_Zts_czrs.setText(""+ dto.getVehiclepub().getCzrs());			
		}
		// 交强险日期
		Fb_Zts_Jqxsj.setText(getdateString(dto.getVehiclepub().getJqxrq()));
		Fb_Zts_Jqxjzsj.setText(getdateString(dto.getVehiclepub().getJqxrqe()));

		// 商业险日期
		Fb_Zts_Syxsj.setText(getdateString(dto.getVehiclepub().getSyxrq()));
		Fb_Zts_Syxjzsj.setText(getdateString(dto.getVehiclepub().getSyxrqe()));
		
		// 车辆年检截至日期
		Fb_Zts_Clnjjzsj.setText(getdateString(dto.getVehiclepub().getClnjrqe()));
		// 联系人
		FB_Zts_lxrName.setText(dto.getVehiclepub().getLxr());
		// 看车区域
		Fb_Zts_Kcqy.setText(dto.getVehiclepub().getQyfullname());
		Fb_Zts_Kcqy_id.setText(dto.getVehiclepub().getQy());
		
		// 看车详细地址
		FB_Zts_Xxdz.setText(dto.getVehiclepub().getKcdd());
		// 出售价格
		Fb_Zts_csjg.setText(""+dto.getVehiclepub().getCsje());
		// 发布人电话
		FB_Zts_FbrPhone.setText(dto.getVehiclepub().getFbrdh());
		// 营运证
		Fb_Zts_yyz.setText(getdateString(dto.getYyzdqrq()));
		// 批发标志
		FB_pfbj.setText(dto.getVehiclepub().getPfbzname());
		FB_pfbj_id.setText(dto.getVehiclepub().getPfbz());
		
	}
	
	/**
	 * Formats as year-month-day with zero padding, for example month 3 and day 5 become 03 and 05;
	 * a new SimpleDateFormat is made per call using the default locale and time zone.
	 */
	private String getdateString(Date date) {
		String result = "";
			if (date == null) {
				return "";
			}
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			result = sdf.format(date);
		
		return result;
	}

	
	
	/**
	 * Reads each field as trimmed text into a ReleaseZts and stores it through ZtsUtil; it does no
	 * validation itself, so the next button calls checkZtsValue first.
	 */
	private void savedata() {

		// 车辆信息
		// 车型
		ReleaseZts dto = new ReleaseZts();
		dto.setZtscx(FB_Zts_cx.getText().toString().trim());
		// 车型名称
		dto.setZts_cxName(FB_Zts_cxname.getText().toString().trim());
		// 车牌所在地
		dto.setZts_cpszd(Fb_Zts_cpszd.getText().toString().trim());
		dto.setZts_cpszdid(Fb_Zts_cpszd_id.getText().toString().trim());
		// 修改出商日期
		dto.setZts_xgcsj(Fb_Zts_Xgcsj.getText().toString().trim());
		// 发票预计价格
		dto.setZts_fpyjg(FB_Zts_fpyjg.getText().toString().trim());
		// 车辆国别
		dto.setZts_clgbName(Fb_Zts_clgb.getText().toString().trim());
		dto.setZts_clgbid(Fb_Zts_clgb_id.getText().toString().trim());
		// 行驶里程
		dto.setZts_xslc(FB_Zts_Lc.getText().toString().trim());
		// 动力来源
		dto.setZts_dllyName(Fb_Zts_dlly.getText().toString().trim());
		dto.setZts_dllyid(Fb_Zts_dlly_id.getText().toString().trim());
		// 变速箱
		dto.setZts_bsxid(Fb_Zts_Bsx_id.getText().toString().trim());
		dto.setZts_bsxName(Fb_Zts_Bsx.getText().toString().trim());
		// 驱动方式
		dto.setZts_qdfsName(Fb_Zts_Qdfs.getText().toString().trim());
		dto.setZts_qdfsid(Fb_Zts_Qdfs_id.getText().toString().trim());
		// 马力
		dto.setZts_ml(FB_Zts_ml.getText().toString().trim());
		// 发动机品牌
		dto.setZts_fdjpp(FB_Zts_fdjpp.getText().toString().trim());
		// 轮胎型号
		dto.setZts_ltgg(FB_Zts_Ltgg.getText().toString().trim());

		// 车辆整车尺寸

		dto.setZts_zcc(FB_Zts_zcc.getText().toString().trim());
		dto.setZts_zck(FB_Zts_zck.getText().toString().trim());
		dto.setZts_zcg(FB_Zts_zcg.getText().toString().trim());

		// 货厢长宽高
		dto.setZts_hxc(FB_Zts_hxc.getText().toString().trim());
		dto.setZts_hxk(FB_Zts_hxk.getText().toString().trim());
		dto.setZts_hxg(FB_Zts_hxg.getText().toString().trim());

		// 车载人数
		dto.setZts_czrs(FB_Zts_czrs.getText().toString().trim());
		// 交强险日期
		dto.setZts_jqxrq(Fb_Zts_Jqxsj.getText().toString().trim());
		dto.setZts_jqxrqe(Fb_Zts_Jqxjzsj.getText().toString().trim());
		// 商业险日期
		dto.setZts_syxrq(Fb_Zts_Syxsj.getText().toString().trim());
		dto.setZts_syxrqe(Fb_Zts_Syxjzsj.getText().toString().trim());
		// 车辆年检截止日期
		Log.i("xingshi", "xinshi:" + Fb_Zts_Clnjjzsj.getText().toString());
		dto.setZts_clnjrqe(Fb_Zts_Clnjjzsj.getText().toString().trim());
		Log.i("save", "save行驶证：" + dto.getZts_clnjrqe());
		dto.setZts_lxrName(FB_Zts_lxrName.getText().toString().trim());
		// 看车区域
		dto.setZts_kcqqName(Fb_Zts_Kcqy.getText().toString().trim());
		dto.setZts_kcqqid(Fb_Zts_Kcqy_id.getText().toString().trim());
		// 看车详细地址
		dto.setZts_clxxdz(FB_Zts_Xxdz.getText().toString().trim());
		// 出售价格
		dto.setZts_csjg(Fb_Zts_csjg.getText().toString().trim());
		// 发布人信息
		dto.setZts_fbrph(FB_Zts_FbrPhone.getText().toString().trim());
		Log.i("xingshi", "yingyun:" + Fb_Zts_yyz.getText().toString().trim());
		dto.setZts_yyzsj(Fb_Zts_yyz.getText().toString().trim());
		Log.i("save", "save营运证：" + dto.getZts_yyzsj());
		dto.setPfbz(FB_pfbj.getText().toString().trim());
		dto.setPfbzid(FB_pfbj_id.getText().toString().trim());
		// Uses the same keyString store that the back button clears.
		spUtil = SpUtil.getSpUtil(keyString, 0);
		ZtsUtil.saveZts(spUtil, dto);
	}

	/**
	 * 检测zts的各项数据是否合格
	 * */
	private boolean checkZtsValue() {
		// Checks car type, car name, plate location, viewing area and sale price in that order,
		// stopping at the first empty one with a toast, so only one message shows per press.
		String msg = null;
		if (TextUtils.isEmpty(FB_Zts_cx.getText().toString())) {
			msg = "请填车型";
			Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
			return false;
		}
		if (TextUtils.isEmpty(FB_Zts_cxname.getText().toString())) {
			msg = "请填写车辆名称";
			Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
			return false;
		}
		if (TextUtils.isEmpty(Fb_Zts_cpszd.getText().toString())) {
			msg = "请选择车牌所在地";
			Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
			return false;
		}

		if (TextUtils.isEmpty(Fb_Zts_Kcqy.getText().toString())) {
			msg = "请选择看车区域";
			Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
			return false;
		}
		if (TextUtils.isEmpty(Fb_Zts_csjg.getText().toString())) {
			msg = "请填写出售价格";
			Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
			return false;
		}

		return true;
	}

	@Override
	public void onClick(View v) {
		// Each case here matches a button that init registered with this listener.
		switch (v.getId()) {
		case R.id.Fb_Zts_cpszd_btn:
			// 跳到LicensePlateLocation界面，选择车牌所在地
			Intent intent = new Intent(this, LicensePlateLocation.class);
			// Result arrives in onActivityResult under request code 3.
			startActivityForResult(intent, request_select_zts_license);
			break;
		case R.id.btnmore_2:
			setView();
			break;
		case R.id.Fb_Zts_Xgcsj_btn:
			// 修改出厂日期
			DialogUtil.showDatePickDialog(this, Fb_Zts_Xgcsj.getText().toString(), Fb_Zts_Xgcsj);
			break;
		case R.id.Fb_Zts_dlly_btn:
			// CarSelectUtil fills both the name and the id TextView passed to it.
			CarSelectUtil.selectdongli(EditCarZts.this, Fb_Zts_dlly, Fb_Zts_dlly_id);
			break;
		case R.id.Fb_Zts_Bsx_btn:
			CarSelectUtil.selectBiansuxiang(EditCarZts.this, Fb_Zts_Bsx,
					Fb_Zts_Bsx_id);
			break;
		case R.id.Fb_Zts_Qdfs_btn:
			CarSelectUtil.selectQudong(EditCarZts.this, Fb_Zts_Qdfs, Fb_Zts_Qdfs_id);
			break;
		case R.id.FB_zts_pfbz_btn:
			CarSelectUtil.carPfbz(EditCarZts.this, FB_pfbj, FB_pfbj_id);
			break;
		case R.id.Fb_Zts_clgb_btn:
			CarSelectUtil.selectCountry(EditCarZts.this, Fb_Zts_clgb, Fb_Zts_clgb_id);
			break;
		case R.id.Fb_Zts_Jqxsj_btn:
			DialogUtil.showDatePickDialog(this, Fb_Zts_Jqxsj.getText().toString(), Fb_Zts_Jqxsj);
			break;
		case R.id.Fb_Zts_Jqxjzsj_btn:
			DialogUtil.showDatePickDialog(this, Fb_Zts_Jqxjzsj.getText().toString(),
					Fb_Zts_Jqxjzsj);
			break;
		case R.id.Fb_Zts_Syxsj_btn:
			DialogUtil.showDatePickDialog(this, Fb_Zts_Syxsj.getText().toString(), Fb_Zts_Syxsj);
			break;
		case R.id.Fb_Zts_Syxjzsj_btn:
			DialogUtil.showDatePickDialog(this, Fb_Zts_Syxjzsj.getText().toString(),
					Fb_Zts_Syxjzsj);
			break;
		case R.id.Fb_Zts_Clnjjzsj_btn:
			DialogUtil.showDatePickDialog(this, Fb_Zts_Clnjjzsj.getText().toString(),
					Fb_Zts_Clnjjzsj);
			break;
		case R.id.Fb_Zts_yyz_btn:
			DialogUtil.showDatePickDialog(this, Fb_Zts_yyz.getText().toString(), Fb_Zts_yyz);
			break;
		case R.id.Fb_Zts_Kcqy_btn:// 看车区域
			Intent intent_Areal = new Intent().setClass(this, SelectCarAreaActivity.class);
			// Result arrives in onActivityResult under request code 4.
			startActivityForResult(intent_Areal, request_select_zts_address);
			break;
		case R.id.yanzhenma_2:
			// Uses the phone as typed, untrimmed; an empty field only shows a toast and neither
			// sends nor starts the countdown.
			String phone = FB_Zts_FbrPhone.getText().toString();
			if (!TextUtils.isEmpty(phone)) {
				// Returned code is kept in the static smsCode and the countdown starts right after
				// sending.
				smsCode = new SendSms().sendSms(this, phone);
				time.start();
			} else {
				Toast.makeText(this, "手机号码为空", Toast.LENGTH_SHORT).show();
			}

			break;
		case R.id.release_car_resource_next:// 下一步
			/**
			 * 下一步的处理 分为已登录和未登录
			 * 
			 * 已登录：校验数据后保存到 spUtil 中，跳转到车辆详情编辑
			 * 
			 * 未登录：验证码与短信验证码一致时，再校验数据、保存并跳转
			 */
			if(!TextUtils.isEmpty(id)){
				// Logged-in path: validation alone gates saving and navigation.
				boolean isOk = checkZtsValue();
				if (isOk) {
						savedata();
						// EditCarDetail receives the listing ids, the fixed type "zts" and the
						// description loaded in setData.
						Bundle bundle=new Bundle();
						bundle.putString("cxId", cxId);
						bundle.putString("vehicleType", "zts");
						bundle.putString("vehicleId", carId);
						bundle.putString("ckms", car_detail);
						IntentUtil.gotoActivity(this, EditCarDetail.class, bundle);
				}
			}else{
		
				// Not logged in: the typed code must equal smsCode; since yzm is never null, a
				// null smsCode gives false, and a mismatch does nothing, with no message.
				String yzm = FB_zts_yzm.getText().toString();
				if (yzm.equals(smsCode)) {
					boolean isOk = checkZtsValue();
					if (isOk) {
						savedata();
						Bundle bundle=new Bundle();
						bundle.putString("cxId", cxId);
						bundle.putString("vehicleType", "zts");
						bundle.putString("vehicleId", carId);
						bundle.putString("ckms", car_detail);
						IntentUtil.gotoActivity(this, EditCarDetail.class, bundle);
					}
				}
			}
			break;

		}
	}

	/**
	 * Toggles the extra-fields layout between GONE and VISIBLE; if it is INVISIBLE neither branch
	 * matches and it stays unchanged.
	 */
	private void setView() {
		// ==0表示显示，==8表示不显示
		if (mLmoreview.getVisibility() == View.GONE) {
			mLmoreview.setVisibility(View.VISIBLE);
		} else if (mLmoreview.getVisibility() == View.VISIBLE) {
			mLmoreview.setVisibility(View.GONE);
		}
	}

}

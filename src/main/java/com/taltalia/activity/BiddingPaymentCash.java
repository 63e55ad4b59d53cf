/*
 * Lets a bidder submit the bidding deposit for a vehicle. init copies vehicle details from static
 * fields of HBiddingCardetails into the form and prefills the deposit amount. The submit button
 * calls SaveBzj, which builds a JSON body from the vehicle id in Vehicle, the business id kept in
 * the "myloginid" preferences and the bank fields the user typed. It posts this body on a
 * background thread through Responsesss.SaveC and reports the outcome on the UI thread. Those
 * static fields are read without checks, so they must be filled before this activity starts.
 */
package com.taltalia.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.taltalia.R;
import com.taltalia.fragment.HBiddingCardetails;
import com.taltalia.fragment.Vehicle;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.qinxin.util.IntentUtil;
import com.taltalia.qinxin.view.TitleView;
import com.taltalia.util.Responsesss;

import org.json.JSONException;
import org.json.JSONObject;

//保证金缴纳
public class BiddingPaymentCash extends Activity implements OnClickListener {
	public static int bzj;
	private HBiddingCardetails mBidding_Cardetails;
	private TextView bzj_CarName,/* 车辆名称 */bzj_CarPrice,/* 当前价格 */bzj_cjcs,/* 成交次数 */
			bzj_vin,bzj_fbsj;/* 发布时间 */
	private EditText bzj_jnje;/*
								 * 缴纳金额
								 */private EditText bzj_yhzh;/*
															 * 银行账号
															 */
	private EditText bzj_khyh;/* 开户银行 */private EditText bzj_khrName;/*
																		 * 开户人名称
																		 */
	private Button bzj_tj_btn;/* 提交 */

	private TitleView view_title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.biddingpaymentofguaranteemoney);
		init();
	}

	public void init() {
		mBidding_Cardetails = new HBiddingCardetails();

		view_title = (TitleView) findViewById(R.id.view_title);
		view_title.setTitle(this.getString(R.string.pay_caution_title));
		view_title.setLeftBtnImg(R.drawable.assessjiantou);
		view_title.setLeftTxt(this.getString(R.string.back));
		view_title.setBack();
		view_title.setBack(new OnClickListener() {

			@Override
			public void onClick(View v) {
				BiddingPaymentCash.this.finish();
			}
		});

		bzj_CarName = (TextView) findViewById(R.id.bzj_CarName);
		bzj_CarPrice = (TextView) findViewById(R.id.bzj_CarPrice);
		bzj_cjcs = (TextView) findViewById(R.id.bzj_cjcs);
		bzj_vin = (TextView) findViewById(R.id.bzj_vin);
		bzj_fbsj = (TextView) findViewById(R.id.bzj_fbsj);
		bzj_jnje = (EditText) findViewById(R.id.bzj_jnje);
		bzj_yhzh = (EditText) findViewById(R.id.bzj_yhzh);
		bzj_khyh = (EditText) findViewById(R.id.bzj_khyh);
		bzj_khrName = (EditText) findViewById(R.id.bzj_khrName);
		bzj_tj_btn = (Button) findViewById(R.id.bzj_tj_btn);
		bzj_tj_btn.setOnClickListener(this);
		// These values are read from static fields of HBiddingCardetails, not from the instance
		// created at the start of init.
		bzj_CarName.setText(com.taltalia.fragment.HBiddingCardetails.cxfullnameString);
		bzj_CarPrice.setText(com.taltalia.fragment.HBiddingCardetails.dqjg + "元");
		// Concatenating with "" turns recordCount into text before the count suffix is added.
		bzj_cjcs.setText(""
				+ com.taltalia.fragment.HBiddingCardetails.recordCount + "次");
		bzj_vin.setText(com.taltalia.fragment.HBiddingCardetails.vin);
		bzj_fbsj.setText(com.taltalia.fragment.HBiddingCardetails.pbrq);
		// SaveBzj sends HBiddingCardetails.jjbzj directly, so edits the user makes in this field
		// are not what gets sent.
		bzj_jnje.setText(HBiddingCardetails.jjbzj);// 竞价保证金

		// On API 11 and later, StrictMode logs disk and network access on the main thread and
		// leaked SQLite or closable objects; penaltyLog only writes to the log and does not stop
		// the app.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
					.detectDiskReads().detectDiskWrites().detectNetwork()
					.penaltyLog().build());
			StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
					.detectLeakedSqlLiteObjects().detectLeakedClosableObjects()
					.penaltyLog().build());

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bzj_tj_btn:
			SaveBzj();
			break;
		default:
			break;
		}
	}

	/* 竞拍方保存保证金信息 */
	public void SaveBzj() {

		String getUrl = "http://www.carshop.example/qqcym/bidRest/saveBidVehicleApplyMember";

		try {
			JSONObject obejctString = new JSONObject();
			JSONObject objByBidApply = new JSONObject();
			JSONObject jjr = new JSONObject();
			objByBidApply.put("id", Vehicle.getcxId());
			MainApplication mainApp = (MainApplication) this
					.getApplicationContext();
			SharedPreferences mloginCationPreferences = BiddingPaymentCash.this
					.getSharedPreferences("myloginid", MODE_PRIVATE);
			// When no "BusinessId" has been saved, an empty string is sent as the bidder id.
			String id = mloginCationPreferences.getString("BusinessId", "");
			jjr.put("id", id);
			// The resulting body looks like
			// {"bidVehicleApply":{"id":vehicle},"jjr":{"id":bidder},"jjbzj":deposit,"yhmc":bank
			// name,"yhzh":account number,"zhmc":account holder}.
			obejctString.put("bidVehicleApply", objByBidApply);
			obejctString.put("jjr", jjr);
			obejctString.put("jjbzj", HBiddingCardetails.jjbzj);
			obejctString.put("yhmc", bzj_khyh.getText().toString());
			obejctString.put("yhzh", bzj_yhzh.getText().toString());
			obejctString.put("zhmc", bzj_khrName.getText().toString());

			// The blocking call runs off the main thread, and its result is handed back through
			// runOnUiThread because toasts and activity starts must happen on the UI thread.
			new Thread(new Runnable() {
				@Override
				public void run() {
					final String strResponse = Responsesss.SaveC(getUrl,
							obejctString.toString());
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							try {
								JSONObject Objt = new JSONObject(strResponse);
								// Only a "code" of "0" counts as success: the app then opens
								// CarInformationActivity and closes this screen. Any other code
								// shows a failure toast and leaves the form open.
								if (Objt.optString("code").equals("0")) {
									Toast.makeText(BiddingPaymentCash.this, "保证金缴纳成功", Toast.LENGTH_SHORT).show();
									IntentUtil.gotoActivityAndFinish(BiddingPaymentCash.this,
											CarInformationActivity.class);
								} else {
									Toast.makeText(BiddingPaymentCash.this, "保证金缴纳失败，请致电供应商了解情况",
											Toast.LENGTH_SHORT).show();
								}
							} catch (JSONException e) {
								// A response that is not a JSON object ends up here, with a stack
								// trace and no toast.
								e.printStackTrace();
							}
						}
					});
				}
			}).start();

		} catch (JSONException e) {
			// If building the body fails, no thread is started and no request is sent.
			e.printStackTrace();
		}

	}
}

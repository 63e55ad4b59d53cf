/*
 * Collects a bid request for one car, checks it, and sends it off the UI thread, then reports the
 * result through a Handler. onCreate calls getData to read the car's intent extras and then init
 * to bind views and listeners. The date buttons store starttime and endtime from a picker dialog.
 * Submit runs checkValue, which also fills the bank fields, then parses the three amounts and
 * calls applicateBid. The worker posts the server's result string to handler, which closes the
 * progress dialog and, on "0", returns RESULT_OK and finishes.
 */
package com.taltalia.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.biz.SaveBidCar;
import com.taltalia.qinxin.util.DateUtil;
import com.taltalia.qinxin.util.DialogUtil;
import com.taltalia.qinxin.util.HandlerUtil;
import com.taltalia.qinxin.util.ProgressDialogUtil;
import com.taltalia.qinxin.util.ToastUtil;
import com.taltalia.qinxin.view.TitleView;
import com.taltalia.qinxin.widget.CustomDialog;
import com.taltalia.util.DateUtils;

import java.text.SimpleDateFormat;

/**
 * Suppresses lint for the locale-less SimpleDateFormat used by the date pickers and for the
 * Handler declared as an anonymous inner class.
 */
@SuppressLint({ "SimpleDateFormat", "HandlerLeak" })
public class ApplicateBidActivity extends Activity
{
	/** UI */
	private TitleView view_title;
	// These views are filled once in init from the intent extras read by getData.
	private TextView txt_carname, txt_carprice, txt_cartime, txt_carvin;
	private TextView txt_rule;
	private EditText edit_baseprice, edit_addextend, edit_security;
	private Button btn_endtime, btn_starttime;
	private EditText edit_account, edit_bankname, edit_accountname;
	private EditText edit_note;
	private Button btn_submit;
	private CheckBox cbox_agree;
	/** 车辆ID */
	private String carId;
	/** 车名、价格、代码、时间 */
	private String carname;
	private String carprice;
	private String carvin;
	private String cartime;

	// Parsed from the edit boxes only after checkValue passes, and read later by the worker thread
	// in applicateBid.
	private double baseprice, addextend, security;
	/** 开始时间 */
	private String starttime;
	/** 结束时间 */
	private String endtime;
	/** 账户、银行、开户名 */
	private String account;
	// These are set as a side effect of checkValue, so they hold valid values only after it has
	// returned true.
	private String bankname;
	private String accountname;
	/** 是否同意 */
	private boolean is_agree;

	/** 消息类型 */
	private final int WHAT_APPLICATE_RESPONSE = 1;

	/** 竞价申请提交返回 */
	private Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			// The only message type is WHAT_APPLICATE_RESPONSE, whose obj is the string returned
			// by SetBidCarform.
			switch (msg.what)
			{
			case WHAT_APPLICATE_RESPONSE:
				// The dialog is dismissed before the result is checked, so it closes for any
				// result. A result other than "0" or "1" shows no toast and leaves the screen
				// open.
				ProgressDialogUtil.dismissDialog();
				if ("0".equals((String) msg.obj))
				{
					ToastUtil.showToast(ApplicateBidActivity.this, getString(R.string.bid_success));
					// RESULT_OK tells the calling screen that the bid was accepted before this
					// screen closes.
					setResult(RESULT_OK);
					finish();
				}
				else if ("1".equals((String) msg.obj))
				{
					ToastUtil.showToast(ApplicateBidActivity.this, getString(R.string.bid_fail));
				}
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_applicatebid);

		// getData must run first, because init copies carname, carprice, carvin and cartime into
		// the text views.
		getData();
		init();
	}

	/** 获取数据 */
	private void getData()
	{
		Intent intent = getIntent();
		intent.getStringExtra(getString(R.string.intent_key_image));
		carname = intent.getStringExtra(getString(R.string.intent_key_nick));
		carprice = intent.getStringExtra(getString(R.string.intent_key_price));
		carvin = intent.getStringExtra(getString(R.string.intent_key_code));
		cartime = intent.getStringExtra(getString(R.string.intent_key_time));
		// carId is not shown on screen; it is only passed to SetBidCarform.
		carId = intent.getStringExtra(getString(R.string.intent_key_id));
	}

	/** 初始化 */
	private void init()
	{
		// 标题
		view_title = (TitleView) findViewById(R.id.view_title);
		view_title.setTitle(getString(R.string.applicatebid_title));
		view_title.setLeftBtnImg(R.drawable.assessjiantou);
		view_title.setLeftTxt(getString(R.string.back));
		view_title.setBack();

		txt_carname = (TextView) findViewById(R.id.txt_carname);
		txt_carprice = (TextView) findViewById(R.id.txt_carprice);
		txt_cartime = (TextView) findViewById(R.id.txt_cartime);
		txt_carvin = (TextView) findViewById(R.id.txt_carvin);
		txt_rule = (TextView) findViewById(R.id.txt_rule);
		txt_carname.setText(carname);
		// The price is shown as the raw extra string with the 万 unit suffix appended.
		txt_carprice.setText(carprice + "万");
		txt_carvin.setText(carvin);
		txt_cartime.setText(cartime);

		edit_account = (EditText) findViewById(R.id.edit_account);
		edit_accountname = (EditText) findViewById(R.id.edit_accountname);
		edit_addextend = (EditText) findViewById(R.id.edit_addextent);
		edit_bankname = (EditText) findViewById(R.id.edit_bankname);
		edit_baseprice = (EditText) findViewById(R.id.edit_baseprice);
		edit_note = (EditText) findViewById(R.id.edit_note);
		edit_security = (EditText) findViewById(R.id.edit_security);

		btn_endtime = (Button) findViewById(R.id.btn_endtime);
		btn_starttime = (Button) findViewById(R.id.btn_starttime);
		btn_submit = (Button) findViewById(R.id.btn_submit);

		// One listener serves all three buttons and dispatches on the view id.
		Onclick onclick = new Onclick();
		btn_endtime.setOnClickListener(onclick);
		btn_starttime.setOnClickListener(onclick);
		btn_submit.setOnClickListener(onclick);

		txt_rule.setOnClickListener(new View.OnClickListener()
		{// 查看规则
					@Override
					public void onClick(View v)
					{

					}
				});

		// 是否同意竞价须知
		is_agree = true;
		// is_agree starts true and changes only when the checkbox is toggled, so the agreement
		// check fails only after the user unchecks it.
		cbox_agree = (CheckBox) findViewById(R.id.cbox_agree);
		cbox_agree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				is_agree = isChecked;
			}
		});
	}

	/** 验证数据 */
	private boolean checkValue()
	{
		// Checks run in a fixed order, and the first failure shows its own toast and returns
		// false, so the user sees one problem at a time.
		if (TextUtils.isEmpty(edit_baseprice.getText().toString().trim()))
		{
			ToastUtil.showToast(this, getString(R.string.bid_input_baseprice));
			return false;
		}
		else if (!TextUtils.isEmpty(carprice) && Double.valueOf(carprice) >= Double.valueOf(edit_baseprice.getText().toString().trim()))
		{
			ToastUtil.showToast(this, getString(R.string.bid_wrong_baseprice));
			return false;
		}
		else if (TextUtils.isEmpty(edit_addextend.getText().toString().trim()))
		{
			ToastUtil.showToast(this, getString(R.string.bid_input_addextend));
			return false;
		}
		else if (TextUtils.isEmpty(edit_security.getText().toString().trim()))
		{
			ToastUtil.showToast(this, getString(R.string.bid_input_security));
			return false;
		}
		else if (starttime == null)
		{
			ToastUtil.showToast(this, getString(R.string.bid_select_starttime));
			return false;
		}
		else if (!DateUtil.isGreaterToday(starttime))
		{// 竞价开始时间必须大于今天
			ToastUtil.showToast(this, getString(R.string.bid_wrong_starttime));
			return false;
		}
		else if (endtime == null)
		{
			ToastUtil.showToast(this, getString(R.string.bid_select_endtime));
			return false;
		}
		else if (!DateUtil.isGreaterToday(endtime))
		{
			ToastUtil.showToast(this, getString(R.string.bid_wrong_endtime));
			return false;
		}
		else if (!DateUtils.woDateDistance(starttime, endtime))
		{// 结束时间必须大于开始时间
			ToastUtil.showToast(this, getString(R.string.bid_wrong_time));
			return false;
		}
		else
		{
			// The bank fields are trimmed and stored here for applicateBid, which reads the fields
			// rather than the views.
			account = edit_account.getText().toString().trim();
			if (TextUtils.isEmpty(account))
			{
				ToastUtil.showToast(this, getString(R.string.bid_input_account));
				return false;
			}
			else
			{
				bankname = edit_bankname.getText().toString().trim();
				if (TextUtils.isEmpty(bankname))
				{
					ToastUtil.showToast(this, getString(R.string.bid_input_bankname));
					return false;
				}
				else
				{
					accountname = edit_accountname.getText().toString().trim();
					if (TextUtils.isEmpty(accountname))
					{
						ToastUtil.showToast(this, getString(R.string.bid_input_account_name));
						return false;
					}
					else if (!is_agree)
					{
						ToastUtil.showToast(this, getString(R.string.bid_select_agree));
						return false;
					}
				}
			}
		}

		// Reached only when every check above has passed and the agreement box is still checked.
		return true;
	}

	/** 申请竞价 */
	private void applicateBid()
	{
		// The request runs in the Runnable of the Thread given to ProgressDialogUtil.showDialog
		// together with the wait message. Its result returns to the UI only through handler.
		ProgressDialogUtil.showDialog(this, getString(R.string.process_send_require_wait), new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				SaveBidCar bidCar = new SaveBidCar();
				// The note is read from its view inside the worker. Security is passed before
				// addextend, which matches SetBidCarform's parameter order, not the order of the
				// fields.
				String result = bidCar.SetBidCarform(ApplicateBidActivity.this,// 来源
						carId,// 车源ID
						baseprice,// 基础价格
						security,// 保证金
						addextend,// 加价幅度
						starttime,// 开始时间
						endtime,// 结束时间
						edit_note.getText().toString().trim(),// 竞价说明
						bankname,// 开户银行
						account,// 银行账号
						accountname);// 开户名称
				// Wraps the result string as msg.obj with what set to WHAT_APPLICATE_RESPONSE for
				// handleMessage.
				HandlerUtil.sendMessage(handler, WHAT_APPLICATE_RESPONSE, result);
			}
		}));
	}

	/** 点击事件 */
	private class Onclick implements View.OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			switch (v.getId())
			{
			case R.id.btn_submit:
				if (checkValue())
				{
					// checkValue has already made sure these boxes are not empty. The fields must
					// be set before applicateBid because its worker reads them.
					baseprice = Double.valueOf(edit_baseprice.getText().toString().trim());
					addextend = Double.valueOf(edit_addextend.getText().toString().trim());
					security = Double.valueOf(edit_security.getText().toString().trim());
					applicateBid();
				}
				break;
			case R.id.btn_starttime:
				// The picker opens on today's date formatted as yyyy-MM-dd. The chosen value's
				// string form becomes starttime and the button's label.
				DialogUtil.showDatePickDialog(ApplicateBidActivity.this, new SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis()), new CustomDialog.OnClickListener()
				{
					@Override
					public void onClick(CustomDialog dialog, int which, Object data)
					{
						starttime = data.toString();
						btn_starttime.setText(data.toString());
					}
				});
				break;
			case R.id.btn_endtime:
				// Same as the start picker, but the chosen value goes to endtime, which checkValue
				// requires to come after starttime.
				DialogUtil.showDatePickDialog(ApplicateBidActivity.this, new SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis()), new CustomDialog.OnClickListener()
				{
					@Override
					public void onClick(CustomDialog dialog, int which, Object data)
					{
						endtime = data.toString();
						btn_endtime.setText(data.toString());
					}
				});
				break;
			}
		}

	}

}

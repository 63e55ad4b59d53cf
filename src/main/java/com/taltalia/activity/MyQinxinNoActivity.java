/*
 * Lets the logged-in member view and set their qinxin number, with behaviour split by the member
 * type from CYSharedUtil's login info. init reads the type and id, wires the views, then calls
 * getMyQinxin to load the current value. For a business it keeps the fetched BusinessDto in dto,
 * and setQinxin later sends that dto back with the new number. For a person, a submit sends an
 * email request instead. checkValue must pass before setQinxin runs, and a business submit needs
 * dto to have been loaded first.
 */
package com.taltalia.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltalia.R;
import com.taltalia.model.LoginIdInfo;
import com.taltalia.net.CYHttpHelper;
import com.taltalia.net.CYHttpUtil;
import com.taltalia.qinxin.util.PatternUtil;
import com.taltalia.qinxin.util.ToastUtil;
import com.taltalia.shared.CYSharedUtil;
import com.zf.qqcy.qqcym.remote.dto.member.BusinessDto;
import com.zf.qqcy.qqcym.remote.dto.member.PersonDto;

import org.apache.http.Header;

/**
 * 我的亲信
 * 
 * 
 */
public class MyQinxinNoActivity extends Activity {

	private TextView txt_tip;
	private EditText edit_qinxin;
	private Button btn_submit;

	/**
	 * Set only by the business fetch. It is null before that reply arrives and after a failed
	 * fetch, and setQinxin refuses a business submit while it is null.
	 */
	private BusinessDto dto;
	/**
	 * Compared with "member_person" and "member_business". init, getMyQinxin and setQinxin treat
	 * any value other than "member_person" as a business, while checkValue applies the business
	 * rule only to exactly "member_business".
	 */
	private String type;
	/**
	 * Holds the fetched number first. checkValue then overwrites it with the trimmed input, which
	 * setQinxin sends.
	 */
	private String qinxin;
	private String id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myqinxinno);
		init();
	}

	private void init() {
		// The login info and its member type must be non-null, since type.equals is called on it
		// directly.
		LoginIdInfo idinfo = CYSharedUtil.getLoginIdInfo();
		type = idinfo.getMemberType();
		id = idinfo.getId();
		txt_tip = (TextView) findViewById(R.id.txt_input_tip);
		edit_qinxin = (EditText) findViewById(R.id.edit_qinxin);
		btn_submit = (Button) findViewById(R.id.btn_submit);
		if (type.equals("member_person")) {
			// 个人
			txt_tip.setText(getString(R.string.qinxin_member_tip));
		} else {
			// 商家
			txt_tip.setText(getString(R.string.qinxin_business_tip));
		}

		Button btnBack = (Button) findViewById(R.id.title_bar_back_button100);
		// The back button's label comes from the intent extra "title".
		btnBack.setText(getIntent().getStringExtra("title"));
		btnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		btn_submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The enabled state read here is the one the business fetch clears when a number
				// already exists.
				if (type.equals("member_business")
						&& !btn_submit.isEnabled()) {
					// 商家已设置亲信号之后，不允许再设置
				} else if (checkValue()) {
					setQinxin();
				}
			}
		});

		// Runs after every view and listener is set, so the reply finds them ready. Until it
		// arrives the field is empty and submit is enabled.
		getMyQinxin();
	}

	/**
	 * 获得我的亲信号
	 */
	private void getMyQinxin() {
		CYHttpHelper helper = new CYHttpHelper();
		// For a person, a non-empty fetched number only pre-fills the field. The field stays
		// editable.
		if (type.equals("member_person")) {
			// 个人
			helper.getPerson(this, id, new AsyncHttpResponseHandler() {

				@Override
				public void onSuccess(int statusCode, Header[] headers,
						byte[] responseBody) {
					CYHttpUtil httpUtil = new CYHttpUtil();
					PersonDto personDto = httpUtil
							.parsePersonResponse(new String(responseBody));
					qinxin = personDto.getMember().getQxh();
					if (!TextUtils.isEmpty(qinxin))
						edit_qinxin.setText(qinxin);
				}

				@Override
				public void onFailure(int statusCode, Header[] headers,
						byte[] responseBody, Throwable error) {
				}
			});
		} else {
			// 商家
			helper.getBusiness(this, id, new AsyncHttpResponseHandler() {

				@Override
				public void onSuccess(int statusCode, Header[] headers,
						byte[] responseBody) {
					CYHttpUtil httpUtil = new CYHttpUtil();
					dto = httpUtil.parseBusinessResponse(new String(
							responseBody));
					qinxin = dto.getMember().getQxh();
					// For a business, an empty number leaves the field editable. A non-empty
					// number locks both the field and the submit button, so a business can set its
					// number only once.
					if (TextUtils.isEmpty(qinxin)) {
						edit_qinxin.setEnabled(true);
						edit_qinxin.setFocusable(true);
						edit_qinxin.setClickable(true);
					} else {
						edit_qinxin.setText(qinxin);
						edit_qinxin.setEnabled(false);
						edit_qinxin.setFocusable(false);
						edit_qinxin.setClickable(false);
						btn_submit.setEnabled(false);
						btn_submit.setFocusable(false);
						btn_submit.setClickable(false);
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers,
						byte[] responseBody, Throwable error) {
					// Clearing dto here makes a later business submit show the reload toast
					// instead of sending.
					dto = null;
				}
			});
		}
	}

	/**
	 * 验证输入的内容
	 * 
	 * @return 输入是否有效
	 */
	private boolean checkValue() {
		boolean flag = false;
		// Input is trimmed before validation, so "  ab12 " is checked and sent as "ab12".
		qinxin = edit_qinxin.getText().toString().trim();
		if (TextUtils.isEmpty(qinxin)) {
			// 不能为空
			if (type.equals("member_person")) {
				ToastUtil.showToast(this,
						getString(R.string.qinxin_member_tip));
			} else {
				ToastUtil.showToast(this, "请输入亲信号");
			}
		} else {
			// A person's input must pass PatternUtil.isValidQQ, and an exact "member_business"
			// input must pass isValidQinxin. Any other type accepts any non-empty text.
			if (type.equals("member_person")
					&& !PatternUtil.isValidQQ(qinxin)) {
				// 输入qq号不正确
				ToastUtil.showToast(this, "请输入正确的qq号码");
			} else if (type.equals("member_business")
					&& !PatternUtil.isValidQinxin(qinxin)) {
				// 亲信号 不正确
				ToastUtil.showToast(this, "亲信号由数字和字母组成,且不超过10位");
			} else {
				flag = true;
			}
		}
		return flag;
	}

	/**
	 * 设置亲信号
	 */
	private void setQinxin() {
		CYHttpHelper helper = new CYHttpHelper();
		if (type.equals("member_person")) {
			// 个人,发送邮件
			helper.sendQinXinEmail(this, qinxin, new AsyncHttpResponseHandler() {

				@Override
				public void onSuccess(int statusCode, Header[] headers,
						byte[] responseBody) {
					CYHttpUtil httpUtil = new CYHttpUtil();
					boolean is_success = httpUtil
							.parseResponseCodeResult(new String(responseBody));
					if (is_success) {
						ToastUtil
								.showToast(
										MyQinxinNoActivity.this,
										"邮件已发送至QQ邮箱，请点击邮件链接地址进行获取亲信号操作!");
						finish();
					} else {
						ToastUtil.showToast(MyQinxinNoActivity.this,
								"设置失败，请重新设置!");
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers,
						byte[] responseBody, Throwable error) {
					ToastUtil.showToast(MyQinxinNoActivity.this,
							"设置失败，请检查网络设置");
				}
			});
		} else {
			// 商家
			if (dto != null) {
				// Changes the cached dto in place before posting the whole dto. After a failed
				// post the dto still holds the new number, so a retry sends it again.
				dto.getMember().setQxh(qinxin);
				helper.setQinXinNumForBusiness(this, dto,
						new AsyncHttpResponseHandler() {

							@Override
							public void onSuccess(int statusCode,
									Header[] headers, byte[] responseBody) {
								CYHttpUtil httpUtil = new CYHttpUtil();
								boolean is_success = httpUtil.parseResponseCodeResult(new String(
										responseBody));
								if(is_success){
									ToastUtil.showToast(MyQinxinNoActivity.this,
											"设置成功!");
									finish();
								}else{
									ToastUtil.showToast(MyQinxinNoActivity.this,
											"设置失败，请重新设置!");
								}
							}

							@Override
							public void onFailure(int statusCode,
									Header[] headers, byte[] responseBody,
									Throwable error) {
								ToastUtil.showToast(MyQinxinNoActivity.this,
										"设置失败，请检查网络设置");
							}
						});
			} else {
				ToastUtil.showToast(this, "未获取当前商家信息，请退出页面重新设置");
			}
		}
	}
}

/*
 * Lets a logged-in member set their qinxin number. A person member enters a QQ number, and the
 * server mails a link to that QQ mailbox. A business member's current number is fetched first and,
 * once present, locked. Submitting runs checkValue; then a background thread asks the server how
 * many members already hold the value, and handler acts on the count on the main thread, calling
 * setQinxin only when it is zero. The qinxin field is shared along this path: checkValue stores
 * accepted input in it, the count query and setQinxin read it, and business failures reset it to
 * null.
 */
package com.taltalia.vehicle.used.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltalia.R;
import com.taltalia.common.net.CYHttpHelper;
import com.taltalia.common.net.CYHttpUtil;
import com.taltalia.model.LoginIdInfo;
import com.taltalia.qinxin.util.HandlerUtil;
import com.taltalia.qinxin.util.PatternUtil;
import com.taltalia.qinxin.util.ToastUtil;
import com.taltalia.shared.CYSharedUtil;
import com.taltalia.util.DialogUtil;
import com.zf.qqcy.dataService.member.remote.dto.BusinessDto;

import org.apache.http.Header;

/**
 * @Description 我的亲信号设置页面
 * 
 */
public class MyQinxinNoActivity extends Activity {
	// 亲信号
	private String qinxin;

	// 输入亲信号的提示
	private TextView txt_tip;

	// 输入亲信号的文本框
	private EditText edit_qinxin;

	// 提交按钮
	private Button btn_submit;

	// 登录信息
	private String id, type;

	// 该会员是否绑定过亲信号
	private boolean is_releate;

	// 首次获取到的对象信息
	private BusinessDto dto;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myqinxinno);
		init();
	}

	private void init() {

		/**
		 * 获取登录信息
		 */
		LoginIdInfo loginIdInfo = CYSharedUtil.getLoginIdInfo();

		// 会员类型
		type = loginIdInfo.getMemberType();

		// 会员id
		id = loginIdInfo.getId();

		/**
		 * 输入亲信号的提示
		 */
		txt_tip = (TextView) findViewById(R.id.txt_input_tip);

		/**
		 * 输入亲信号的文本框
		 */
		edit_qinxin = (EditText) findViewById(R.id.edit_qinxin);

		/**
		 * 保存按钮
		 */
		btn_submit = (Button) findViewById(R.id.btn_submit);

		/**
		 * 判断输入状态
		 */
		if (type.equals("member_person")) {
			txt_tip.setText(getString(R.string.qinxin_member_tip));
		} else {
			txt_tip.setText(getString(R.string.qinxin_business_tip));
		}

		/**
		 * 是否已绑定过
		 */
		is_releate = getIntent().getBooleanExtra("is_releate", false);

		/**
		 * 设置默认值
		 */
		if (is_releate) {
			// The passed number is pre-filled only when the caller marks the member as already
			// bound, and it becomes the value checkValue compares new input against.
			qinxin = getIntent().getStringExtra("qinxin");
			edit_qinxin.setText(qinxin);
		}

		/**
		 * title
		 */
		Button backBtn = (Button) findViewById(R.id.title_bar_back_button100);
		// The back button shows the caller-supplied title as its text and only closes the page.
		backBtn.setText(getIntent().getStringExtra("title"));
		backBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		/**
		 * 监听按钮，执行提交操作
		 */
		btn_submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Once the server shows a business member's qinxin, getMyQinxin disables the button
				// and submitting is a silent no-op.
				if (type.equals("member_business")
						&& !btn_submit.isEnabled()) {
					return;
				}
				String qinxin_edit = edit_qinxin.getText().toString().trim();
				// checkValue also stores the accepted input in qinxin, which getPropertyCount then
				// reads from its worker thread.
				if (checkValue(qinxin_edit)) {
					getPropertyCount();
				}
			}
		});

		/**
		 * 商户
		 */
		if (type.equals("member_business")) {
			// Only business members fetch their record; person members never set dto, which
			// setQinxin needs only on the business path.
			getMyQinxin();
		}
	}

	/**
	 * @Description TODO 获取当前商户已经绑定的亲信号
	 * 
	 */
	private void getMyQinxin() {
		new CYHttpHelper().getBusiness(this, id, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int i, Header[] header, byte[] data) {
				CYHttpUtil util = new CYHttpUtil();
				// The parsed record is kept in dto so setQinxin can later send it back with just
				// the number changed.
				dto = util.parseBusinessResponse(new String(data));
				qinxin = dto.getMember().getQxh();
				// With no number on the server the field stays editable; otherwise the stored
				// number is shown and both the field and the submit button are locked, which the
				// click handler checks.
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
			public void onFailure(int i, Header[] header, byte[] data,
					Throwable arg3) {
				// A failed fetch leaves dto null, so a later business submission stops in
				// setQinxin with a toast instead of sending.
				dto = null;
			}
		});
	}

	private void getPropertyCount() {
		// The count query runs on a new thread behind a progress dialog, because checkProperty
		// returns its result directly rather than through a callback; the count is posted to
		// handler as message 1.
		DialogUtil.showProgress(this, new Thread(new Runnable() {

			@Override
			public void run() {
				// 查询已绑定过的数量
				int count = new CYHttpHelper().checkProperty("qxh", qinxin,
						CYSharedUtil.getLoginIdInfo().getId());

                HandlerUtil.sendMessage(handler, 1, count);
			}
		}));
	}

	/**
	 * Created on the main thread, so it dismisses the dialog and acts on the count that
	 * getPropertyCount posted from the worker thread.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				DialogUtil.dismissProgress();
				// 如果已绑定过的数量>0,则说明该号码已被绑定
				int count = (Integer) msg.obj;
				if (count > 0) {
					ToastUtil.showToast(MyQinxinNoActivity.this,
							"该号码已被绑定，请重新输入");
					// Clearing qinxin for business members lets the same value pass checkValue's
					// equality test if it is submitted again.
					if (type.equals("member_business")) {
						qinxin = null;
					}
					break;
				} else {
					// 设置亲信号
					setQinxin();
				}
				break;
			}
		};
	};

	/**
	 * 
	 * @Description TODO 验证设置的亲信号是否合法
	 * 
	 * @param value
	 *            设置的qq号或亲信号
	 * 
	 * @return true 合法 false 不合法
	 */
	private boolean checkValue(String value) {
		// Returns true only for non-empty input that matches the member type's pattern and differs
		// from the current qinxin; for example, resubmitting the number already held returns false
		// and shows no toast.
		boolean checkSuccess = false;
		if (TextUtils.isEmpty(value)) {

			if (type.equals("member_person")) {
				ToastUtil.showToast(this,
						getString(R.string.qinxin_member_tip));
			} else
				ToastUtil.showToast(this, "请输入亲信号");
		} else if (type.equals("member_person")
				&& !PatternUtil.isValidQQ(value)) {
			ToastUtil.showToast(this, "请输入正确的qq号码");
		} else if (type.equals("member_business")
				&& !PatternUtil.isValidQinxin(value)) {
			ToastUtil.showToast(this, "亲信号由数字和字母组成,且不超过10位");
		} else if (!value.equals(qinxin)) {
			qinxin = value;
			checkSuccess = true;
		}
		return checkSuccess;
	}

	/**
	 * @Description TODO 设置亲信号
	 */
	private void setQinxin() {
		CYHttpHelper helper = new CYHttpHelper();
		if (type.equals("member_person")) {
			// For person members success only means the mail was sent; the page then returns
			// RESULT_OK to its caller and closes.
			helper.sendQinXinEmail(this, qinxin,
					new AsyncHttpResponseHandler() {

						@Override
						public void onSuccess(int i, Header[] header,
								byte[] data) {
							CYHttpUtil util = new CYHttpUtil();
							boolean is_success = util
									.parseResponseCodeResult(new String(data));
							if (is_success) {
								ToastUtil
										.showToast(
												MyQinxinNoActivity.this,
												"邮件已发送至QQ邮箱，请点击邮件链接地址进行获取亲信号操作!");
								setResult(RESULT_OK);
								finish();
							} else {
								ToastUtil.showToast(MyQinxinNoActivity.this,
										"设置失败，请重新设置!");
							}
						}

						@Override
						public void onFailure(int i, Header[] header,
								byte[] data, Throwable arg3) {
							ToastUtil.showToast(MyQinxinNoActivity.this,
									"设置失败，请检查网络设置");
						}
					});
		} else {
			if (dto != null) {
				// The fetched record is edited in place and sent whole, so every other field keeps
				// the value fetched in getMyQinxin.
				dto.getMember().setQxh(qinxin);
				helper.setQinXinNumForBusiness(this, dto,
						new AsyncHttpResponseHandler() {

							@Override
							public void onSuccess(int i, Header[] header,
									byte[] data) {
								CYHttpUtil util = new CYHttpUtil();
								boolean is_success = util
										.parseResponseCodeResult(new String(
												data));
								if (is_success) {
									ToastUtil.showToast(
											MyQinxinNoActivity.this, "设置成功!");
									finish();
								} else {
									// On either failure qinxin is cleared so the same number can
									// be retried.
									qinxin = null;
									ToastUtil.showToast(
											MyQinxinNoActivity.this,
											"设置失败，请重新设置!");
								}
							}

							@Override
							public void onFailure(int i, Header[] header,
									byte[] data, Throwable arg3) {
								qinxin = null;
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

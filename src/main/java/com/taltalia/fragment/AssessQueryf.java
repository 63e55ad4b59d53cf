/*
 * Activity that takes an assessment number and password, sends them through CYHttpHelper, and on a
 * parsed reply opens AssessSearchResultActivity with the report fields as extras.
 * AssessResponseHandler receives the reply; a null parse shows a not-found toast and a network
 * failure shows the generic error toast.
 */
package com.taltalia.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltalia.R;
import com.taltalia.activity.AssessSearchResultActivity;
import com.taltalia.model.AssessQueryLv;
import com.taltalia.net.CYHttpHelper;
import com.taltalia.net.CYHttpUtil;
import com.taltalia.qinxin.view.TitleView;
import com.taltalia.util.CYLog;

import org.apache.http.Header;

/**
 * 评估模块布局
 */
public class AssessQueryf extends Activity implements View.OnClickListener {

	private TitleView view_title;
	private Button btn_select_report;
	private EditText edit_num;// 编号
	private EditText edit_pwd;// 密码
	Context mContext;
	/**
	 * Package-visible static, so it outlives this activity; AssessQueryResultf.getBuess parses it
	 * as the assessment JSON.
	 */
	static String result;//评估查询网络结果集合
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.assess_query);

		init();
	}

	/**
	 *
	 * 初始化变量
	 */
	public void init() {
		// The handler's toasts and intents use mContext, so init must run before any request is
		// made.
		mContext = this;
		((TextView)findViewById(R.id.modules_name_textView1)).setText("车辆评估查询");
		findViewById(R.id.title_bar_back_button1).setOnClickListener(this);
		btn_select_report = (Button) findViewById(R.id.btn_select_report);
		btn_select_report.setOnClickListener(this);
		edit_num = (EditText) findViewById(R.id.edit_num);
		edit_pwd = (EditText) findViewById(R.id.edit_pwd);

	}

	/**
	 * 获取网络数据
	 * @param erpclId 车辆编号
	 * @param pass    车辆密码
	 */
	private void getNetData(String erpclId, String pass) {
		CYHttpHelper helper = new CYHttpHelper();
		helper.getCYAssessQuery(erpclId, pass, new AssessResponseHandler());
	}

	/**
	 *
	 * 点击事件
	 */
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btn_select_report:// 查询

			String erpclId = edit_num.getEditableText().toString();
			String pass = edit_pwd.getEditableText().toString();

			// Both fields must be non-empty; whitespace counts as content, so a single space is
			// sent as is.
			if (!erpclId.equals("") && !pass.equals("")) {
				getNetData(erpclId, pass);
			} else {
				Toast.makeText(mContext, "查询编号和密码不能为空！", Toast.LENGTH_SHORT)
						.show();
			}

			break;
		case R.id.title_bar_back_button1:
			finish();
			break;
		}
	}

	class AssessResponseHandler extends AsyncHttpResponseHandler {
		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] response) {
			CYLog.i("PINGGU", "评估查询结果：" + new String(response));
			CYHttpUtil httpUtil = new CYHttpUtil();
			// A null result from getCYAppraisalReportUtil is the only case that leads to the
			// not-found toast; the bytes are decoded with the platform default charset both here
			// and in the log line above.
			AssessQueryLv avd = httpUtil.getCYAppraisalReportUtil(new String(
					response));
			if (null != avd) {
				Intent intent = new Intent(mContext,
						AssessSearchResultActivity.class);
				intent.putExtra("vin", avd.getVin());
				intent.putExtra("contact", avd.getLxr());
				intent.putExtra("phoneNum", avd.getLxrPhone());
				intent.putExtra("id", avd.getId());
				intent.putExtra("status", avd.getState());
				intent.putExtra("provider", avd.getCxName());
				intent.putExtra("imgUrl", avd.getUrlString());
				intent.putExtra("content", avd.getReportUrl());
				startActivity(intent);
				// Fields are cleared only after a successful lookup, so a not-found or failed
				// request keeps the input for another try.
				edit_num.setText("");
				edit_pwd.setText("");
			}else{
				Toast.makeText(mContext, "未找到相关评估数据，请核实查询编号和密码后重试.", Toast.LENGTH_LONG).show();
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
			Toast.makeText(mContext,
					getResources().getString(R.string.exception_net_except),
					Toast.LENGTH_SHORT).show();
		}
	}
}

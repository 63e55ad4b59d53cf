/*
 * Collects an evaluation query number and password, then sends them through
 * CYHttpHelper.getCYAssessQuery. On a successful response CYHttpUtil parses the body into an
 * AssessQueryLv, which is passed as an intent extra to AssessSearchResultActivity. A null parse
 * result means nothing matched and shows a toast instead. The title bar's back button finishes the
 * activity.
 */
package com.taltalia.vehicle.used.fragment;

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
import com.taltalia.common.net.CYHttpHelper;
import com.taltalia.common.net.CYHttpUtil;
import com.taltalia.model.AssessQueryLv;
import com.taltalia.util.CYLog;
import com.taltalia.vehicle.used.activity.AssessSearchResultActivity;

import org.apache.http.Header;

/**
 * 车辆评估查询
 * 
 */
public class AssessQueryf extends Activity implements View.OnClickListener {
	/**查询报告*/
	private Button btn_select_report;
	/**查询编号*/
	private EditText edit_num;
	/**查询密码*/
	private EditText edit_pwd;
	Context mContext;
	/**
	 * Package-visible static field; AssessQueryResultf.getBuess reads it as its JSON source.
	 */
	static String result;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.assess_query);
		init();
	}

	public void init() {
		mContext = this;
		((TextView) findViewById(R.id.modules_name_textView1))
				.setText("车辆评估查询");
		findViewById(R.id.title_bar_back_button1).setOnClickListener(this);
		btn_select_report = (Button) findViewById(R.id.btn_select_report);
		btn_select_report.setOnClickListener(this);
		edit_num = (EditText) findViewById(R.id.edit_num);
		edit_pwd =  (EditText) findViewById(R.id.edit_pwd);
	}

	private void getNetData(String num, String pwd) {
		CYHttpHelper helper = new CYHttpHelper();
		helper.getCYAssessQuery(num, pwd, new AssessResponseHandler());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_select_report:
			String num = edit_num.getEditableText().toString();
			String pwd = edit_pwd.getEditableText().toString();
			// Both fields must be non-empty. Whitespace counts as content, so "  " passes this
			// check.
			if (!num.equals("")&&!pwd.equals("")) {
				getNetData(num, pwd);
			}else {
				Toast.makeText(mContext, "查询编号和密码不能为空！", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.title_bar_back_button1:
			finish();
			break;
		}
	}

	class AssessResponseHandler extends AsyncHttpResponseHandler {

		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
			// AsyncHttpResponseHandler also routes non-2xx statuses here, so every failure shows
			// the same network-error toast.
			Toast.makeText(
					mContext,
					getResources().getString(R.string.exception_net_except),
					Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers,
				byte[] responseBody) {
			// The body is decoded with the platform default charset, both for the log and for
			// parsing.
			CYLog.i("PINGGU", "评估查询结果："+new String(responseBody));
			CYHttpUtil util = new CYHttpUtil();
			AssessQueryLv avd = util.getCYAppraisalReportUtil(new String(
					responseBody));
			if (avd != null) {
				Intent intent = new Intent(mContext,
						AssessSearchResultActivity.class);
				// Sent as an extra under the key "AssessQueryLv" for the result activity to read.
				intent.putExtra("AssessQueryLv", avd);
				startActivity(intent);
			}else {
				Toast.makeText(mContext, "未找到相关评估数据，请核实查询编号和密码后重试.", Toast.LENGTH_LONG).show();
			}

		}
	}
}

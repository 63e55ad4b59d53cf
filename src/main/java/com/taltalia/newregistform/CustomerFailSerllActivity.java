/*
 * Lets the user give up on a sales customer by entering an explanation and submitting it. The
 * customer arrives as the "CustomerDto" extra in initData, which runs before bindViews. Tapping
 * submit posts the customer id with the trimmed text through customerSellFail. A response whose
 * code is "0" closes the screen with RESULT_OK. Any other code, an unreadable body or a request
 * failure shows a toast and leaves the screen open so the user can retry.
 */
package com.taltalia.newregistform;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltalia.R;
import com.taltalia.common.net.CYHttpHelper;
import com.taltalia.util.DialogUtil;
import com.taltalia.common.widget.TitleView;
import com.zf.qqcy.dataService.customer.remote.dto.CustomerDto;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 提交战败信息页面
 */

public class CustomerFailSerllActivity extends FragmentActivity implements View.OnClickListener {

	private TitleView titleView;
	private EditText edRemarks;
	private TextView tvSubmit;
	private CustomerDto customerDto;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.v94_activity_customer_giveup);
		initData();
		bindViews();
	}

	private void initData() {
		customerDto = (CustomerDto) getIntent().getSerializableExtra("CustomerDto");
	}

	private void bindViews() {
		titleView = (TitleView) findViewById(R.id.view_title);
		titleView.setTitle("战败客户");
		titleView.setLeftBtnImg(R.drawable.assessjiantou);
		titleView.setBack();

		edRemarks = (EditText) findViewById(R.id.edRemarks);
		edRemarks.setHint("请输入战败原因");
		tvSubmit = (TextView) findViewById(R.id.tvSubmit);
		tvSubmit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvSubmit:
			// The text is trimmed but not checked, so an empty explanation is still sent.
			giveUp(edRemarks.getText().toString().trim());
			break;

		default:
			break;
		}
	}

	private void giveUp(String explain) {
		DialogUtil.showProgress(this, "正在提交...");
		new CYHttpHelper().customerSellFail(this, customerDto.getId(), explain, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				DialogUtil.dismissProgress();
				// Defaults to a non-zero code, so a body that fails to parse or lacks the code key
				// (getString then throws) is treated as a failure.
				String code = "1";
				try {
					JSONObject result = new JSONObject(new String(arg2));
					code = result.getString("code");
				} catch (JSONException e) {
					// 解析失败时按提交失败处理
				}
				if (code.equals("0")) {
					setResult(RESULT_OK);
					finish();
				} else {
					Toast.makeText(CustomerFailSerllActivity.this, "数据提交失败，请稍后重试！", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
				Toast.makeText(CustomerFailSerllActivity.this, "数据提交失败，请稍后重试！", Toast.LENGTH_SHORT).show();
				DialogUtil.dismissProgress();
			}
		});
	}
}

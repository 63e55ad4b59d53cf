/*
 * Shows a confirmation screen whose submit control sends the id of the CustomerDto from the
 * launching intent to the server through CYHttpHelper.customerSuccess. initData has to run before
 * any click, because success reads that id. If the response is JSON with a code field equal to
 * "0", the screen sets RESULT_OK and closes. Any other code, a body that cannot be parsed, or a
 * transport failure only shows a toast, and the screen stays open.
 */
package com.taltalia.newregistform;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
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

public class CustomeSuccessActivity extends FragmentActivity implements
		View.OnClickListener {
	
	private TitleView titleView;
	private TextView tvSubmit;


	private CustomerDto customerDto;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.v94_activity_customer_success);
		initData();
		bindViews();
	}

	private void initData() {
		// The launcher must put a CustomerDto under the "CustomerDto" key, because success reads
		// its id without checking it first.
		customerDto = (CustomerDto) getIntent().getSerializableExtra("CustomerDto");
	}

	private void bindViews() {
		titleView = (TitleView) findViewById(R.id.view_title);
		titleView.setTitle("战胜客户");
		titleView.setLeftBtnImg(R.drawable.assessjiantou);
		titleView.setBack();
		
		tvSubmit = (TextView) findViewById(R.id.tvSubmit);
		tvSubmit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvSubmit:
			this.success();
			break;

		default:
			break;
		}
	}
	private void success() {
		// Both callbacks dismiss this dialog, so it is cleared whether the request succeeds or
		// fails.
		DialogUtil.showProgress(this, "正在提交...");
		new CYHttpHelper().customerSuccess(this, customerDto.getId(), new AsyncHttpResponseHandler() {
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				DialogUtil.dismissProgress();
				// The default of "1" means a non-JSON body, or one without a code field, leads to
				// the failure toast and is never treated as success.
				String code = "1";
				try {
					JSONObject json = new JSONObject(new String(responseBody));
					code = json.getString("code");
				} catch (JSONException e) {
				}
				if (code.equals("0")) {
					// RESULT_OK tells the calling screen the submission went through. No failure
					// path sets a result.
					setResult(RESULT_OK);
					finish();
				} else {
					Toast.makeText(CustomeSuccessActivity.this, "数据提交失败，请稍后重试！", Toast.LENGTH_SHORT).show();
				}
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				Toast.makeText(CustomeSuccessActivity.this, "数据提交失败，请稍后重试！", Toast.LENGTH_SHORT).show();
				DialogUtil.dismissProgress();
			}
		});
	}
}

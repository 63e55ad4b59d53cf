/*
 * Lets the user pick a shop area and type a detailed address, then either posts them to the server
 * as a new shop address or hands them back to the calling activity. The mode comes from the "code"
 * intent extra, read before the views are set up. The area picker returns its result through
 * onActivityResult. checkValue must pass before anything is sent or returned, and it also stores
 * the trimmed address. On a successful add, the activity finishes with RESULT_OK so the caller can
 * react.
 */
package com.taltalia.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltalia.R;
import com.taltalia.net.CYHttpHelper;
import com.taltalia.net.CYHttpUtil;
import com.taltalia.qinxin.util.ToastUtil;
import com.taltalia.shared.CYSharedUtil;
import com.zf.qqcy.qqcym.remote.dto.member.BusinessDto;
import com.zf.qqcy.qqcym.remote.dto.member.BusinessMddzDto;

import org.apache.http.Header;

public class AddShopActivity extends Activity {
	private EditText	edit_address;
	private Button		btn_submit;
	private TextView	txt_select_area;

	/**
	 * Area path text, area id and detailed address: filled from the intent in edit mode, from the
	 * picker result, and, for the address, by checkValue.
	 */
	private String		select_area, select_area_id, address;

	/**
	 * Request code for the area picker, matched again in onActivityResult.
	 */
	private int			request_select_address	= 1;

	/**
	 * Only "1" posts to the server on submit; any other value takes the return-to-caller branch.
	 */
	private String		type;														// 1-新增门店，点击直接提交
																					// 0-修改门店，点击确定返回原活动

	private String		business_id;												// 商户id

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_add_shop);
		// Must run before init, because init copies select_area and address into the views.
		getintentdata();
		init();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Only an OK result from the area picker is used; a cancelled pick keeps the previous
		// selection.
		if (requestCode == request_select_address && Activity.RESULT_OK == resultCode) {
			if (data != null) {
				// The path is only shown and sent as the full area name; checkValue tests the id.
				select_area = data.getStringExtra(getString(R.string.intent_key_path));
				txt_select_area.setText(select_area);
				select_area_id = data.getStringExtra(getString(R.string.intent_key_id));
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	private void getintentdata() {
		Intent intent = getIntent();
		type = intent.getExtras().getString(getString(R.string.intent_key_code));
		// Only edit mode pre-fills the fields; in add mode they stay unset until the user picks
		// and types.
		if ("0".equals(type)) {
			select_area = intent.getExtras().getString(getString(R.string.intent_key_area));
			select_area_id = intent.getExtras().getString(getString(R.string.intent_key_id));
			address = intent.getExtras().getString(getString(R.string.intent_key_address));
		}
	}

	private void init() {
		Button back_btn = (Button) findViewById(R.id.title_bar_back_button100);
		back_btn.setText(getString(R.string.shopadress_title));
		back_btn.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View v) {
				AddShopActivity.this.finish();
			}
		});

		txt_select_area = (TextView) findViewById(R.id.txt_select_area);
		edit_address = (EditText) findViewById(R.id.edit_address);

		txt_select_area.setText(select_area);
		edit_address.setText(address);

		btn_submit = (Button) findViewById(R.id.btn_submit);
		widgetLisener();
	}

	private void widgetLisener() {
		txt_select_area.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent().setClass(AddShopActivity.this, SelectCarAreaActivity.class), request_select_address);
			}
		});

		btn_submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (checkValue()) {
					// Results go back under the same keys getintentdata reads, so the caller can
					// reopen this screen in edit mode with them.
					if (type.equals("1")) {
						AddShop();
					} else {
						Intent intent = new Intent();
						intent.putExtra(getString(R.string.intent_key_id), select_area_id);
						intent.putExtra(getString(R.string.intent_key_area), select_area);
						// This is the trimmed text stored by checkValue, not the raw field
						// content.
						intent.putExtra(getString(R.string.intent_key_address), address);
						setResult(Activity.RESULT_OK, intent);
						finish();
					}
				}
			}
		});
	}

	/**
	 * 数据验证
	 * 
	 * @return
	 */
	private boolean checkValue() {
		boolean is_verifies = false;

		// The area id is checked first, so with both fields empty only the area toast appears.
		if (TextUtils.isEmpty(select_area_id)) {
			ToastUtil.showToast(this, "请选择门店区域");
			return is_verifies;
		}
		// Trimming makes a whitespace-only address fail, and the trimmed value is kept for the
		// submit branches.
		address = edit_address.getText().toString().trim();
		if (TextUtils.isEmpty(address)) {
			ToastUtil.showToast(this, "请填写门店详细地址");
			return is_verifies;
		}

		is_verifies = true;

		return is_verifies;
	}

	private void AddShop() {
		CYHttpHelper httpHelper = new CYHttpHelper();
		BusinessMddzDto businessMddzDto = new BusinessMddzDto();

		
		// The logged-in business id is wrapped in a BusinessDto so the new address is tied to that
		// business.
		business_id = CYSharedUtil.getLoginIdInfo().getBusinessId();
		businessMddzDto.setQy(select_area_id);// 区域
		businessMddzDto.setXxdz(address);// 详细地址
		businessMddzDto.setQyfullname(select_area);
		
		BusinessDto  businessDto = new BusinessDto();
		businessDto.setId(business_id);
		businessMddzDto.setBusiness(businessDto);

		httpHelper.addBusinessShopAddress(this, businessMddzDto, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				CYHttpUtil httpUtil = new CYHttpUtil();
				// HTTP success alone is not enough; the parsed response code decides, and on false
				// the screen stays open for a retry.
				boolean is_sucess = httpUtil.parseResponseCodeResult(new String(responseBody));
				if (is_sucess) {
					String toast = "新增门店成功";
					ToastUtil.showToast(AddShopActivity.this, toast);
					// No data is attached; RESULT_OK alone signals the caller that a shop was
					// added.
					AddShopActivity.this.setResult(Activity.RESULT_OK);
					AddShopActivity.this.finish();
				} else {
					String toast = "新增门店失败,请重试";
					ToastUtil.showToast(AddShopActivity.this, toast);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				// Transport failure; the entered values stay in place so the user can submit
				// again.
				String toast = "新增门店失败，请检查网络连接状态";
				ToastUtil.showToast(AddShopActivity.this, toast);
			}
		});
	}
}

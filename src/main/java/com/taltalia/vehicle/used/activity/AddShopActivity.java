/*
 * Collects a store area and a detailed address, working in one of two modes chosen by the intent's
 * code extra. In mode "1" it posts a new store address for the logged-in business to the server.
 * In any other mode it prefills the fields from the intent and returns the edited values to the
 * caller. The area is picked in SelectProvinceActivity and comes back through onActivityResult.
 * The address is read from the text field only when checkValue runs on submit.
 */
package com.taltalia.vehicle.used.activity;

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
import com.taltalia.common.net.CYHttpHelper;
import com.taltalia.common.net.CYHttpUtil;
import com.taltalia.qinxin.util.ToastUtil;
import com.taltalia.shared.CYSharedUtil;
import com.zf.qqcy.dataService.member.remote.dto.BusinessDto;
import com.zf.qqcy.dataService.member.remote.dto.BusinessMddzDto;

import org.apache.http.Header;

public class AddShopActivity extends Activity {

	private TextView txt_select_area;
	private EditText edit_address;
	/**
	 * This is the request code for the area picker, and onActivityResult matches it.
	 */
	private int request_select_address = 1;
	
	private String select_area;
	private String select_area_id;
	private String address;
	private Button btn_submit;
	
	private String type;//0修改门店，1新增门店
	private String business_id;//商家ID
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_shop);
		getintentdata();
		init();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled picker or one with no data leaves the previous area and id unchanged.
		if(requestCode == request_select_address && Activity.RESULT_OK==resultCode && data!=null){
			select_area = data.getStringExtra(getString(R.string.intent_key_path));
			txt_select_area.setText(select_area);
			select_area_id = data.getStringExtra(getString(R.string.intent_key_id));
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	private void getintentdata(){
		Intent intent = getIntent();
		// The activity must be started with extras, or getExtras() returns null here. The code
		// value picks the mode: "0" edits and "1" adds.
		type = intent.getExtras().getString(getString(R.string.intent_key_code));
		// Only edit mode prefills. In add mode the area, id and address stay null, so the fields
		// start empty.
		if("0".equals(type)){
			select_area = intent.getExtras().getString(getString(R.string.intent_key_area));
			select_area_id = intent.getExtras().getString(getString(R.string.intent_key_id));
			address = intent.getExtras().getString(getString(R.string.intent_key_address));
		}
	}
	
	private void init() {
		Button backBtn = (Button)findViewById(R.id.title_bar_back_button100);
		backBtn.setText(getString(R.string.shopadress_title));
		backBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		txt_select_area = (TextView)findViewById(R.id.txt_select_area);
		edit_address = (EditText)findViewById(R.id.edit_address);
		txt_select_area.setText(select_area);
		edit_address.setText(address);
		btn_submit = (Button)findViewById(R.id.btn_submit);
		
		widgetLisener();
	}
	private void widgetLisener(){
		txt_select_area.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivityForResult(new Intent().setClass(AddShopActivity.this, SelectProvinceActivity.class),request_select_address);
			}
		});
		
		btn_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(checkValue()){
					// type must not be null here. Any value other than "1", including "0", takes
					// the return-to-caller path.
					if(type.equals("1")){
						AddShop();
					}else{
						Intent intent = new Intent();
						intent.putExtra(getString(R.string.intent_key_id), select_area_id);
						intent.putExtra(getString(R.string.intent_key_area), select_area);
						// address holds the trimmed text that checkValue stored just before.
						intent.putExtra(getString(R.string.intent_key_address), address);
						AddShopActivity.this.setResult(Activity.RESULT_OK, intent);
						finish();
					}
				}
			}
		});
	}
	/**
	 * The area id is checked first, so only the first missing value is reported. As a side effect,
	 * address is set to the trimmed field text.
	 */
	private boolean checkValue(){
		boolean valid = false;
		if(TextUtils.isEmpty(select_area_id)){
			ToastUtil.showToast(this, "请选择门店区域");
		}else{
			address = edit_address.getText().toString().trim();
			if(TextUtils.isEmpty(address)){
				ToastUtil.showToast(this, "请填写门店详细地址");
			}else{
				valid = true;
			}
		}
		return valid;
	}
	
	private void AddShop(){
		CYHttpHelper helper = new CYHttpHelper();
		BusinessMddzDto dto = new BusinessMddzDto();
		// The business id comes from the stored login info at submit time.
		business_id = CYSharedUtil.getLoginIdInfo().getBusinessId();
		dto.setQy(select_area_id);
		dto.setXxdz(address);
		dto.setQyfullname(select_area);
		BusinessDto businessDto = new BusinessDto();
		businessDto.setId(business_id);
		dto.setBusiness(businessDto);
		helper.addBusinessShopAddress(this, dto, new AsyncHttpResponseHandler() {
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] data) {
				String toast = null;
				CYHttpUtil util = new CYHttpUtil();
				// A 2xx HTTP status is not enough on its own. The response body's code decides
				// success, and only then is RESULT_OK set and the screen closed.
				boolean is_sucess = util.parseResponseCodeResult(new String(data));
				if(is_sucess){
					toast = "新增门店成功";
					ToastUtil.showToast(AddShopActivity.this, toast);
					AddShopActivity.this.setResult(Activity.RESULT_OK);
					finish();
				}else{
					toast = "新增门店失败,请重试";
					ToastUtil.showToast(AddShopActivity.this, toast);
				}
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers,byte[] errorResponse, Throwable error) {
				// This covers transport failures, where the server gave no usable response.
				String toast = "新增门店失败，请检查网络连接状态";
				ToastUtil.showToast(AddShopActivity.this, toast);
			}
		});
	}
}

/*
 * Collects a maintenance record (two dates, a distance, an address and a remark) and posts it with
 * addMaintain for the car id read from the launching Intent. Date fields open a picker whose
 * listener fills them as zero-padded year-month-day. An accepted response finishes the activity,
 * while a failure or rejection only shows a toast and keeps the form.
 */
package com.taltalia.my.vehicle.manage;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltalia.R;
import com.taltalia.model.MaintainEntity;
import com.taltalia.net.CYHttpHelper;
import com.taltalia.net.CYHttpUtil;
import com.taltalia.qinxin.util.DialogUtil;
import com.taltalia.util.CYLog;

import org.apache.http.Header;

/**
 * 添加维修记录
 */
public class AddMaintainActivity extends Activity implements View.OnClickListener{
	EditText mDate1,mDate2,mDistance,mAddress,mRemark;
	Button mSubmit;
	Context mContext;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_maintain);
		initView();
	}

	private void initView() {
		mContext=this;
		((TextView)findViewById(R.id.modules_name_textView1)).setText("添加维修记录");
		findViewById(R.id.title_bar_back_button1).setOnClickListener(this);
		mSubmit=(Button)findViewById(R.id.title_bar_right_button1);
		mSubmit.setVisibility(View.VISIBLE);
		mSubmit.setText("提交");
		mSubmit.setOnClickListener(this);
		mDate1=(EditText)findViewById(R.id.maintain_date_edit1);
		mDate2=(EditText)findViewById(R.id.maintain_date_edit2);
		mDate1.setOnClickListener(this);
		mDate2.setOnClickListener(this);
		mDistance=(EditText)findViewById(R.id.maintain_distance_edit);
		mAddress=(EditText)findViewById(R.id.maintain_address_edit);
		mRemark=(EditText)findViewById(R.id.maintain_remark_edit);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.maintain_date_edit1:
			DialogUtil.showDateDialog(mContext, new MyDateListener(mDate1));
			break;
		case R.id.maintain_date_edit2:
			DialogUtil.showDateDialog(mContext, new MyDateListener(mDate2));
			break;
		case R.id.title_bar_back_button1:
			finish();
			break;
		case R.id.title_bar_right_button1:
			submit();
			break;
		}
	}

	/**
	 * Both dates, the distance and the address are required; the remark may be empty. Each valid
	 * tap sends its own request.
	 */
	private void submit() {
		if(!TextUtils.isEmpty(mDate1.getText().toString())
				&&!TextUtils.isEmpty(mDate2.getText().toString())
				&&!TextUtils.isEmpty(mDistance.getText().toString())
				&&!TextUtils.isEmpty(mAddress.getText().toString())){
			MaintainEntity maintain=new MaintainEntity();
			maintain.setWxrq(mDate1.getText().toString());
			maintain.setTx(mDate2.getText().toString());
			maintain.setWxdd(mAddress.getText().toString());
			maintain.setLcs(mDistance.getText().toString());
			maintain.setBynr(mRemark.getText().toString());
			new CYHttpHelper().addMaintain(mContext, maintain, getIntent().getStringExtra("carId"), new Response());
		}else{
			Toast.makeText(mContext, "必填项未填写完整", Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * 设置日期
	 *
	 */
	class MyDateListener implements DatePickerDialog.OnDateSetListener{
		EditText editText;
		boolean isRun=false;//用来限制datePicker每次选值，触发两次的问题
		public MyDateListener(EditText editText){
			this.editText=editText;
		}
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,int dayOfMonth) {
			// A new listener is made per dialog, so it writes only the first date it receives.
			// Example: monthOfYear 8 and day 5 give "09" and "05".
			if(!isRun){
				int iMonth = monthOfYear + 1;
				String strM = String.valueOf(iMonth);
				String strD=String.valueOf(dayOfMonth);
				if (iMonth< 10) {
					strM = "0" + strM;
				}
				if (dayOfMonth< 10) {
					strD = "0" + strD;
				}
				editText.setText(year+"-"+strM+"-"+strD);
				isRun=true;
			}
		}
	}
	/**
	 * Handles the addMaintain reply; the form stays filled on any outcome other than acceptance.
	 */
	class Response extends AsyncHttpResponseHandler{

		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
			// The fields are left as entered, so tapping submit again resends the same record.
			Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			CYLog.i("addVehicle", "上传保养记录响应:"+new String(responseBody));
			// Only a true result from parseResponseCodeResult counts as accepted and closes the
			// screen.
			boolean result= new CYHttpUtil().parseResponseCodeResult(new String(responseBody));
			if(result){
				Toast.makeText(mContext, "上传成功", Toast.LENGTH_SHORT).show();
				finish();
			}else{
				Toast.makeText(mContext, "上传失败", Toast.LENGTH_SHORT).show();
			}
		}
	}
}

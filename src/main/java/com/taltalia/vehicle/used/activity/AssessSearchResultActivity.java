/*
 * Shows the result of an assessment query passed in the launching intent as an `AssessQueryLv`
 * extra. Its picture, VIN, contact, phone, state, provider and request date are filled in directly
 * from that object. Two requests start from `onCreate` and finish later on their own handlers: one
 * resolves the vehicle name into `tvVehcileName`, the other scans the query's files for the
 * `appraise_pgbg` entry and stores its URL in `mDocUrl`. The report button opens
 * `CompanyIntroduceActivity` with the query's report URL, not with `mDocUrl`.
 */
package com.taltalia.vehicle.used.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.taltalia.R;
import com.taltalia.common.net.CYHttpConstant;
import com.taltalia.common.net.CYHttpHelper;
import com.taltalia.common.net.CYHttpUtil;
import com.taltalia.model.AssessQueryLv;
import com.taltalia.model.PicBean;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.util.CYUtil;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class AssessSearchResultActivity extends Activity implements View.OnClickListener{

	String TAG="AssessSearchResultActivity";
	Context mContext;
	private AssessQueryLv assessQuery;
	String mDocUrl;
	ImageView mImageView;
	private TextView tvVehcileName,tvTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_assess_search_result);
		// The extra must be present, because every line below dereferences `assessQuery` without a
		// null check.
		assessQuery=(AssessQueryLv)getIntent().getSerializableExtra("AssessQueryLv");
		getNetData(assessQuery.getId());
		mImageView=(ImageView)findViewById(R.id.asssess_result_imageView1);
		ImageLoader.getInstance().displayImage(CYHttpConstant.FILEHTTPURL+assessQuery.getUrlString(), mImageView);
		mContext=this;
		((TextView)findViewById(R.id.modules_name_textView1)).setText("查询结果");
		findViewById(R.id.title_bar_back_button1).setOnClickListener(this);
		findViewById(R.id.button1).setOnClickListener(this);
		
		TextView vin=(TextView)findViewById(R.id.textView1);
		TextView contact=(TextView)findViewById(R.id.textView2);
		TextView phoneNum=(TextView)findViewById(R.id.textView3);
		TextView status=(TextView)findViewById(R.id.textView5);
		TextView provider=(TextView)findViewById(R.id.textView6);
		
		vin.setText(CYUtil.formatString(R.string.vin_num, assessQuery.getVin()));
		contact.setText(CYUtil.formatString(R.string.contact, assessQuery.getLxr()));
		phoneNum.setText(CYUtil.formatString(R.string.phone_number, assessQuery.getLxrPhone()));
		status.setText("状态："+assessQuery.getState());
		provider.setText(CYUtil.formatString(R.string.assess_provider, assessQuery.getCxName()));
		
		tvVehcileName=(TextView)findViewById(R.id.tvVehcileName);
		tvTime=(TextView)findViewById(R.id.tvTime);
		// Keeps only the text before the first "T", so a timestamp of the form dateTtime shows
		// just its date part; a value with no "T" is shown whole.
		tvTime.setText("申请时间："+assessQuery.getTime().split("T")[0]);
		
		CYHttpHelper  CYHttpHelper=new CYHttpHelper();
		// The vehicle name arrives asynchronously; until the handler succeeds, `tvVehcileName`
		// keeps its layout text.
		CYHttpHelper.getCYCarName(MainApplication.context, assessQuery.getPinpai(), assessQuery.getChexi(), assessQuery.getCx(), new MyResponseHandler(tvVehcileName));		
	}

	/**
	 * Fires the file-list request for the query id; the result lands only in `mDocUrl` via
	 * `NetResponseHanlder`.
	 */
	private void getNetData(String id) {		
		CYHttpHelper  CYHttpHelper=new CYHttpHelper();
		CYHttpHelper.getCYFilesURL(id, new NetResponseHanlder());		
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.button1:
				Intent intent=new Intent(mContext, CompanyIntroduceActivity.class);
				// The report URL goes under "content" with a fixed title, so the target activity
				// receives it already resolved from the query object.
				intent.putExtra("content", assessQuery.getReportUrl());
				intent.putExtra("title", "评估报告");
				startActivity(intent);
				break;
			case R.id.title_bar_back_button1:
				finish();
				break;
		}		
	}
	
	/**
	 * Writes the parsed car name into the `TextView` given at construction. Failures and malformed
	 * JSON leave the view untouched.
	 */
	class MyResponseHandler extends AsyncHttpResponseHandler {
		TextView name;
		public MyResponseHandler(TextView v) {
			this.name=v;
		}
		
		@Override			
		public void onSuccess(int statusCode, Header[] headers, byte[] data) {
			CYHttpUtil httpUtil=new CYHttpUtil();
			JSONObject json;
			try {
				// The body is decoded with the platform default charset before being parsed as a
				// JSON object.
				json = new JSONObject(new String(data));			
				name.setText(httpUtil.getCYCarNameUtil(json));
			} catch (JSONException e) {
				e.printStackTrace();
			}				
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseData, Throwable error) {			
		}
	}

	class NetResponseHanlder extends AsyncHttpResponseHandler{

		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {			
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			String str = new String(responseBody);
			CYHttpUtil util=new CYHttpUtil();
			ArrayList<PicBean>list=util.getCYFilesURLUtil(str);
			// Every entry is checked, so if several carry the `appraise_pgbg` field, the last one
			// wins.
			for(PicBean lpb:list){
				if(lpb.getField().equals("appraise_pgbg"))
				{
					mDocUrl=CYHttpConstant.FILEHTTPURL+lpb.getUrl();
				}
			}
		}
		
	}
	
}

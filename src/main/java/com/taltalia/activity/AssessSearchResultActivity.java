/*
 * Shows one assessment search result. The text views and the image are filled from extras on the
 * launching intent, while a request asks the server for the record's file list and stores the
 * address of the file whose field is "appraise_pgbg" in mDocUrl. The report button opens
 * CompanyIntroduceActivity with the intent's "content" extra and a fixed title, and the back
 * button finishes the activity.
 */
package com.taltalia.activity;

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
import com.taltalia.model.PicBean;
import com.taltalia.net.CYHttpHelper;
import com.taltalia.net.CYHttpUtil;
import com.taltalia.util.CYUtil;

import java.util.ArrayList;

import org.apache.http.Header;

public class AssessSearchResultActivity extends Activity implements View.OnClickListener {
	String TAG = "AssessSearchResultActivity";
	Context mContext;
	ImageView mImageView;
	Intent mDataIntent;
	String mDocUrl;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_assess_search_result);
		
		mDataIntent = this.getIntent();		
		// The request starts before the views are bound; NetResponseHanlder only writes mDocUrl,
		// so it does not depend on any view existing.
		this.getNetData(mDataIntent.getStringExtra("id"));
				
		mImageView = (ImageView)this.findViewById(R.id.asssess_result_imageView1);
		// The "imgUrl" extra is a path relative to the server root and is appended to the fixed
		// host prefix; ImageLoader then fetches it and sets it on the view asynchronously.
		ImageLoader.getInstance().displayImage("http://203.0.113.10:8899/" + mDataIntent.getStringExtra("imgUrl"), mImageView);
		// mContext has to be set before any click can arrive, because onClick builds its Intent
		// from it.
		mContext = this;
		((TextView)(this.findViewById(R.id.modules_name_textView1))).setText("查询结果");
		this.findViewById(R.id.title_bar_back_button1).setOnClickListener(this);
		this.findViewById(R.id.button1).setOnClickListener(this);
		
		TextView vinView = (TextView)this.findViewById(R.id.textView1);
		TextView contactView = (TextView)this.findViewById(R.id.textView2);
		TextView phoneNumView = (TextView)this.findViewById(R.id.textView3);
		TextView statusView = (TextView)this.findViewById(R.id.textView5);
		TextView providerView = (TextView)this.findViewById(R.id.textView6);
		
		vinView.setText(CYUtil.formatString(R.string.vin_num, mDataIntent.getStringExtra("vin")));
		contactView.setText(CYUtil.formatString(R.string.contact, mDataIntent.getStringExtra("contact")));
		phoneNumView.setText(CYUtil.formatString(R.string.phone_number, mDataIntent.getStringExtra("phoneNum")));
		// Status is shown as it arrives, unlike the other fields, which are passed through a
		// string resource by CYUtil.formatString.
		statusView.setText(mDataIntent.getStringExtra("status"));
		providerView.setText(CYUtil.formatString(R.string.assess_provider, mDataIntent.getStringExtra("provider")));
	}
	
	private void getNetData(String id){
		CYHttpHelper helper=new CYHttpHelper();
		helper.getCYFilesURL(id, new NetResponseHanlder());
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.title_bar_back_button1:
			this.finish();
			break;
		case R.id.button1:
			Intent intent = new Intent(mContext, CompanyIntroduceActivity.class);
		 	// The report body passed on is taken from this activity's own intent extras, not from
		 	// the network response.
		 	intent.putExtra("content", mDataIntent.getStringExtra("content"));
			intent.putExtra("title", "评估报告");
	 		this.startActivity(intent);
			break;
		}
	}
	
	
	class NetResponseHanlder extends AsyncHttpResponseHandler{
		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			String urls=new String(responseBody);
			CYHttpUtil util=new CYHttpUtil();
			ArrayList<PicBean>pbList=util.getCYFilesURLUtil(urls);
			for(PicBean lpb:pbList){
				// The loop keeps going after a match, so if several entries carry this field, the
				// last one in the list decides mDocUrl.
				if(lpb.getField().equals("appraise_pgbg")){
					mDocUrl="http://203.0.113.10:8899/"+lpb.getUrl();
				}
			}
		}
		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
			
		}
	}
}

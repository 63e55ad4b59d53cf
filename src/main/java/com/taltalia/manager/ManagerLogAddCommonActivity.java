/*
 * Lets the user write a comment on a record, post it, tell other screens to refresh and then
 * close. initView reads recordId and businessmemberId from the launching intent, and the save tap
 * sends them with the trimmed text and the current time in one request. A result code of 0
 * broadcasts a local refresh action and finishes the activity; any other code leaves the screen
 * open with the text kept.
 */
package com.taltalia.manager;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.base.BaseResult;
import com.taltalia.base.QqyConstantPool;
import com.taltalia.common.request.ManagerImp;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.util.NetworkUtils;
import com.taltalia.common.util.StringUtils;
import com.taltalia.common.util.ViewUtils;
import com.taltalia.common.widget.TitleView;

import java.util.Date;

public class ManagerLogAddCommonActivity extends BaseActivity {


	private TitleView mTvTitile;
	private EditText mEtCommon;
	private TextView mTvSave;
	/**
	 * Set from intent extras in initView; null if the launching intent did not supply them.
	 */
	private String recordId;
	private String businessmemberId = "";
	/**
	 * Action id matched in onSuccess to handle the save result.
	 */
	private final int REQUEST_LOG_COMMON=1002;
	private TextView tvCount;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_logadd_common);
		initView();
		addLisener();
	
	}

	private void addLisener() {
		mEtCommon.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Shows the current length out of 500, capped at 500: 120 characters show
				// "120/500", and 600 show "500/500".
				String content=mEtCommon.getText().toString();
				if(content.length()<500){
				tvCount.setText(content.length()+"/500");}
				else{
					tvCount.setText("500/500");
				}
			}
		});
		mTvSave.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The text is trimmed, so an empty or whitespace-only entry makes the tap do
				// nothing, with no message.
				String recommon=mEtCommon.getText().toString().trim();
				if(!StringUtils.isEmpty(recommon)){
					DialogUtil.showProgress(ManagerLogAddCommonActivity.this);
					ViewUtils.hideSoftInput(ManagerLogAddCommonActivity.this, mEtCommon);
					// The timestamp is taken at the moment of the tap and sent with the comment.
					addReqeust(ManagerImp.SaveCommon(REQUEST_LOG_COMMON,recordId,businessmemberId,QqyConstantPool.getID(ManagerLogAddCommonActivity.this), recommon,new Date(System.currentTimeMillis()) , ManagerLogAddCommonActivity.this));
				}
			}
		});
	}

	private void initView() {
		mTvTitile = (TitleView) findViewById(R.id.tvTitile);
		mEtCommon = (EditText) findViewById(R.id.etCommon);
		mTvSave = (TextView) findViewById(R.id.tvSave);
		tvCount=(TextView) findViewById(R.id.tvCount);
		mTvTitile.setTitle("评论");
		mTvTitile.setLeftBtnImg(R.mipmap.icon_back);
		mTvTitile.setBack();
		recordId=getIntent().getStringExtra("recordId");
		businessmemberId=getIntent().getStringExtra("businessmemberId");
		
	}

	
	@Override
	public void onSuccess(int actionId, Object object) {
		DialogUtil.dismissProgress();
		switch (actionId) {
			case REQUEST_LOG_COMMON:
				DialogUtil.dismissProgress();
				BaseResult baseresult=(BaseResult)object;
				// Only code 0 counts as success; any other code just closes the dialog and keeps
				// the screen open.
				if(baseresult.getCode()==0){
					LocalBroadcastManager lbm=LocalBroadcastManager.getInstance(this);
					// LocalBroadcastManager delivers only inside this app's process, to receivers
					// registered for this action string.
					lbm.sendBroadcast(new Intent("com.manager.log.refresh"));
					finish();
				}
			break;
		default:
			break;
		}
	}

	@Override
	public void onErrorResponse(int actionId, VolleyError error) {
		DialogUtil.dismissProgress();
		// Shows a toast only when the device is offline or on a weak connection; otherwise the
		// failure is silent.
		if (!NetworkUtils.isConnected(this)) {
			Toast.makeText(this, "请检查网络连接", Toast.LENGTH_SHORT).show();
		} else if (NetworkUtils.isConnectedToWeakNetwork(this)) {
			Toast.makeText(this, "网络不给力，请稍后重试", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onError(int actionId, Object object) {
		DialogUtil.dismissProgress();
		Toast.makeText(this, "数据开小差了，请稍后重试", Toast.LENGTH_SHORT).show();
	}
}

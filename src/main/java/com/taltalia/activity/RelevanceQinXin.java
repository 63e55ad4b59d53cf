/*
 * Collects an email address and has SendMail send a verification mail to it on a background
 * thread. The screen then tells the user to check the mailbox and closes at once, without waiting
 * for the send. The back button is labelled with the caller's "title" extra and just closes the
 * screen; focusing the input swaps two icons.
 */
package com.taltalia.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.taltalia.R;
import com.taltalia.biz.SendMail;

public class RelevanceQinXin extends Activity implements View.OnClickListener {
	private EditText GL_Qinxin;
	private Button GL_submit;
	Context mContext;
	ImageView mImgPhone, mImgPhonef;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_vip_accountsecurity_mail);
		init();
	}
	
	public void init(){
		mContext = this;
		Button backBtn = (Button) findViewById(R.id.title_bar_back_button100);//返回按钮
		backBtn.setText(getIntent().getStringExtra("title"));
		backBtn.setOnClickListener(this);
		mImgPhonef = (ImageView) findViewById(R.id.imgphonef);
		mImgPhone = (ImageView) findViewById(R.id.imgphone);
		GL_Qinxin = (EditText) findViewById(R.id.GL_Qinxin);
		GL_Qinxin.setOnFocusChangeListener(new myEditFocusChangeListener());
		
		GL_submit = (Button) findViewById(R.id.GL_submit);
		GL_submit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The send runs on its own thread, so the toast and finish happen without waiting
				// for the mail call to return.
				RelevanceQinXin.this.sendEmai();
				Toast.makeText(mContext, "请登陆您的邮箱激活验证邮件", Toast.LENGTH_LONG).show();
				finish();
			}
		});
	}
	/**
	 * 发送邮件
	 */
	private void sendEmai(){
		new Thread(new Runnable() {
			@Override
			public void run() {
				new SendMail().sendMail(RelevanceQinXin.this,GL_Qinxin.getText().toString());
			}
		}).start();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.title_bar_back_button100:
			finish();
			break;
		}
	}
	
	
	class myEditFocusChangeListener implements View.OnFocusChangeListener {

		public void onFocusChange(View v, boolean hasFocus) {
			switch (v.getId()) {
			case R.id.GL_Qinxin:
				// Only gaining focus swaps the icons; losing focus leaves them as they are.
				if (hasFocus) {
					mImgPhonef.setVisibility(View.VISIBLE);
					mImgPhone.setVisibility(View.GONE);
				}
				break;
			}


		}
	}
}

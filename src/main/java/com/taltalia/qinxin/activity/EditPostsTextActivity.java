/*
 * Lets the user write and publish a text-only post. Tapping the title's right button checks the
 * text, hides the keyboard and submits it on a worker thread through CircleBiz.signUp with an
 * empty image list. The handler brings the response back to the UI thread, which closes the
 * progress dialog and either returns the post's id, content and time to the caller or shows a
 * network error message.
 */
package com.taltalia.qinxin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.taltalia.R;
import com.taltalia.qinxin.bean.CircleBean;
import com.taltalia.qinxin.bean.ResponseBean;
import com.taltalia.qinxin.biz.CircleBiz;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.qinxin.util.HandlerUtil;
import com.taltalia.qinxin.util.ProgressDialogUtil;
import com.taltalia.qinxin.util.ToastUtil;
import com.taltalia.qinxin.view.TitleView;

public class EditPostsTextActivity extends BaseActivity{
	private TitleView view_Title;
	private EditText edit_Content;
	
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MainApplication.WHAT_SIGNUP_RESPONSE:
				signupResponse((ResponseBean)msg.obj);
				break;
			default:
				break;
			}
		};
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_singuptext);
		init();
	}
	
	
	private void init(){
		view_Title=(TitleView)findViewById(R.id.view_title);
		view_Title.setTitle(getString(R.string.activity_onlytext_title));
		edit_Content=(EditText)findViewById(R.id.activity_onlytext_edit_content);
		widgetListener();
	}
	
	private void widgetListener(){
		view_Title.setBack();
		view_Title.setRightTxt(getString(R.string.activity_chat_send));
		view_Title.setRightTxtClick(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				String content=edit_Content.getText().toString().trim();
				// Text is trimmed first, so input of only spaces counts as empty and is not sent.
				if (TextUtils.isEmpty(content)) {
					ToastUtil.showToast(EditPostsTextActivity.this, getString(R.string.hint_please_input_content));
					return;
				}
				
				// The keyboard is closed before the progress dialog appears.
				InputMethodManager imm=(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(edit_Content.getWindowToken(), 0);
				
				// An empty string stands for no picture URLs.
				signup(content,"");
			}
		});
	}
	
	private void signup(final String content,final String fileNames){
		ProgressDialogUtil.showDialog(this, getString(R.string.process_sign_wait), new Thread(){
			@Override
			public void run() {
				
				CircleBiz signBiz=new CircleBiz();
				ResponseBean responseBean=signBiz.signUp(content,fileNames);
				HandlerUtil.sendMessage(handler, MainApplication.WHAT_SIGNUP_RESPONSE, responseBean);
			}
		});
	}
	
	private void signupResponse(ResponseBean responseBean){
		ProgressDialogUtil.dismissDialog();
		if (responseBean.getStatus().equals(MainApplication.RESPONSE_STATUS_SUCCESS)) {
			CircleBean bean=(CircleBean)responseBean.getObject();
			Intent intent=new Intent();
			intent.putExtra(getString(R.string.intent_key_id), bean.getPostsId());
			intent.putExtra(getString(R.string.intent_key_content), bean.getContent());
			intent.putExtra(getString(R.string.intent_key_time), bean.getTime());
			setResult(RESULT_OK, intent);
			finish();
		}else {
			// A generic network message is shown for every failure, whatever the server's info
			// says.
			ToastUtil.showToast(EditPostsTextActivity.this, getString(R.string.exception_net_except));
		}
	}

}

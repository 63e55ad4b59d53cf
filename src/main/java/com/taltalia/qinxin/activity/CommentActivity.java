/*
 * Lets the user write a comment on a circle post and returns it to the caller. The post id, target
 * user id and item position come from the intent extras. The confirm button is enabled only while
 * the trimmed text is not empty. On confirm, the request runs on a thread handed to
 * ProgressDialogUtil, and its result comes back through the Handler. On success the new comment's
 * fields are returned with RESULT_OK and the screen finishes; on failure it stays open.
 */
package com.taltalia.qinxin.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.taltalia.R;
import com.taltalia.qinxin.bean.CommentBean;
import com.taltalia.qinxin.bean.ResponseBean;
import com.taltalia.qinxin.biz.CircleBiz;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.qinxin.util.HandlerUtil;
import com.taltalia.qinxin.util.ProgressDialogUtil;
import com.taltalia.qinxin.util.ToastUtil;
import com.taltalia.qinxin.view.TitleView;

/**
 * <p>
 * 文件名：CommentActivity.java
 * 功能描述：朋友圈留言客户端界面
 * </p>
 */
public class CommentActivity extends BaseActivity {
	private TitleView view_Title;
	private EditText edit_Comment;
	/** 1:朋友圈的Item位置 2：朋友圈中的评论评论的位置*/
	private int position;
	private String signupId;
	private String userid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment);
		initGetData();
		init();
	}



	/**
	 * @Description:控件初始化
	 * @return void
	 */
	private void init() {
		view_Title = (TitleView) findViewById(R.id.view_title);
		view_Title.setTitle(R.string.comment);
		edit_Comment=(EditText) findViewById(R.id.activity_comment_edit_name);
		widgetListener();
	}

	/**
	 * @Description:初始化intent传过来的值
	 * @return void
	 */
	private void initGetData(){
		// Without extras, position stays 0 and both ids stay null, and they are sent as they are.
		Bundle bundle=getIntent().getExtras();
		if(null!=bundle){
			position=bundle.getInt(getString(R.string.intent_key_position));
			signupId=bundle.getString(getString(R.string.intent_key_sigupid));
			userid=bundle.getString(getString(R.string.intent_key_id));
		}
	}
	
	/**
	 * @Description:注册控件的监听器
	 * @return void
	 */
	private void widgetListener() {
		// Because the text is trimmed, input such as "  " keeps the confirm button disabled.
		edit_Comment.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
					int length=edit_Comment.getText().toString().trim().length();
					if(length<=0){
						view_Title.setRightBtnEnable(false);
					}else{
						view_Title.setRightBtnEnable(true);
					}
			}
		});
		view_Title.setBack();
		// The button starts disabled because the watcher fires only on edits, and the field starts
		// empty.
		view_Title.setRightBtnEnable(false);
		view_Title.setRightTxt(getString(R.string.enter));
		view_Title.setRightTxtClick(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				String content=edit_Comment.getText().toString().trim();
				view_Title.showInput(false);
				comment(position,userid,signupId,content);
			}
		});
	}




	/**
	 * @Description:异步评论
	 * @param position 评论或评论评论的Item位置
	 * @param userId 留言对应的用户Id
	 * @param signupId 列表项所对应的标记Id
	 * @param content 评论的内容
	 * @return void
	 */
	private void comment(final int position,final String userId,final String signupId,final String content) {
		ProgressDialogUtil.showDialog(this, getString(R.string.process_handle_wait), new Thread() {
			
			@Override
			public void run() {
				// The thread sends the comment, then posts the response as WHAT_COMMENT_RESPONSE
				// with position in arg1, so commentResponse runs in the handler callback.
				ResponseBean responseBean=new CircleBiz().comment(signupId, userId, content, "0");
				HandlerUtil.sendMessage(handler, MainApplication.WHAT_COMMENT_RESPONSE, position, 0, responseBean);
			}
		});	
	}

	/**
	 * @Description:评论  异步
	 * @param position 评论的标记位置
	 * @param responseBean 响应的数据
	 * @return void
	 */
	private void commentResponse(int position,ResponseBean responseBean) {
		// Dismisses the dialog opened in comment, whatever the outcome.
		ProgressDialogUtil.dismissDialog();
		if(responseBean.getStatus().equals(MainApplication.RESPONSE_STATUS_SUCCESS)){
			//留言回复
			CommentBean commentBean=(CommentBean) responseBean.getObject();
			Intent intent=new Intent();
			// position and the post id are echoed back so the caller can find the item; userid
			// goes under the username key, and the comment's own fields come from the returned
			// CommentBean.
			intent.putExtra(getString(R.string.intent_key_position), position);
			intent.putExtra(getString(R.string.intent_key_sigupid), signupId);
			intent.putExtra(getString(R.string.intent_key_username), userid);
			intent.putExtra(getString(R.string.intent_key_content), commentBean.getCommentContent());
			intent.putExtra(getString(R.string.intent_key_id), commentBean.getCommentId());
			intent.putExtra(getString(R.string.intent_key_time), commentBean.getCommentTime());
			//被评论人的姓名和头像
			intent.putExtra(getString(R.string.intent_key_nick), commentBean.getUserCommentName());
			intent.putExtra(getString(R.string.intent_key_portrait), commentBean.getUserCommentPortrait());
			setResult(Activity.RESULT_OK, intent);
			finish();
		}else{
			// On failure the screen stays open with the text still in place.
			ToastUtil.showToast(this, responseBean.getInfo());
		}
	}
	
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MainApplication.WHAT_COMMENT_RESPONSE://评论回复
				// Only WHAT_COMMENT_RESPONSE is handled; arg1 carries the position set in comment.
				commentResponse(msg.arg1, (ResponseBean)msg.obj);
				break;
			default:
				break;

			}
		};
	};
	
}

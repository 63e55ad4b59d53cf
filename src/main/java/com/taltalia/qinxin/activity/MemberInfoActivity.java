/*
 * Shows a member's profile and, depending on the member type passed in the launching intent, lets
 * the user open a chat with a friend or send a friend request. Intent extras seed the bean and the
 * screen first. For friend, stranger or unknown types, a local database lookup runs on the
 * database queue, its result is posted to the handler and merged into the bean, and then a server
 * lookup on a new thread refreshes it again. A friend request goes out as a broadcast, its result
 * comes back through a receiver registered in widgetListener, and a delayed runnable acts as the
 * timeout.
 */
package com.taltalia.qinxin.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.qinxin.bean.ChatListBean;
import com.taltalia.qinxin.bean.ChatObjectInfoBean;
import com.taltalia.qinxin.bean.MemberInfoBean;
import com.taltalia.qinxin.bean.NewFriendBean;
import com.taltalia.qinxin.bean.ResponseBean;
import com.taltalia.qinxin.biz.UserBiz;
import com.taltalia.qinxin.interf.LoadImageCallBack;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.qinxin.util.AsynUntil;
import com.taltalia.qinxin.util.DataBaseOperQueue;
import com.taltalia.qinxin.util.DataBaseUtil;
import com.taltalia.qinxin.util.HandlerUtil;
import com.taltalia.qinxin.util.IntentUtil;
import com.taltalia.qinxin.util.OperationImage;
import com.taltalia.qinxin.util.ProgressDialogUtil;
import com.taltalia.qinxin.util.ServiceUtil;
import com.taltalia.qinxin.util.ToastUtil;
import com.taltalia.qinxin.view.TitleView;

//会一个信息，一是从我的好友进入的，二是从陌生人进入的
public class MemberInfoActivity extends BaseActivity {
	private TitleView view_title;
	private ImageView img_email, img_tel, img_portrait, img_photo1, img_photo2, img_photo3;
	private TextView txt_area, txt_nick, txt_signer;
	private Button btn_call, btn_sendmsg;

	/**
	 * Holds the member being shown: seeded from intent extras in getdata, then overwritten by
	 * copyAttribute with the local and server results, and read by the button handler, the
	 * receiver and the database tasks.
	 */
	private MemberInfoBean bean;
	private AsynUntil asyn;

	private BroadcastReceiver receiver;
	/**
	 * Timeout in milliseconds for a friend request, so the failure toast appears ten seconds after
	 * sending if no result broadcast arrives first.
	 */
	private final int WAIT_TIME = 10000;
	private final int WHAT_SEND_MESSAGE_FAIL = 3;
	private final int WHAT_GET_MEMBER_INFO_FINISH = 1;
	private final int WHAT_LOAD_MEMBER_INFO_RESPONSE = 2;
	/**
	 * Posted with WAIT_TIME after a friend request; the result receiver removes it, so it only
	 * runs when no result arrived in time, closing the dialog and reporting failure through the
	 * handler.
	 */
	private Runnable timing = new Runnable() {
		@Override
		public void run() {
			ProgressDialogUtil.dismissDialog();
			HandlerUtil.sendMessage(handler, WHAT_SEND_MESSAGE_FAIL);
		}
	};

	/**
	 * Runs on the main thread and routes results from the database queue and the server thread
	 * into the views; msg.what picks one of the three WHAT_ constants.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case WHAT_GET_MEMBER_INFO_FINISH:
				MemberInfoBean meBean = (MemberInfoBean) msg.obj;
				getMemberInfoFromLocalResponse(meBean);
				break;
			case WHAT_LOAD_MEMBER_INFO_RESPONSE:
				ResponseBean responseBean = (ResponseBean) msg.obj;
				getMemberInfoResponse(responseBean);
				break;
			case WHAT_SEND_MESSAGE_FAIL:
				ToastUtil.showToast(MemberInfoActivity.this, getString(R.string.send_invitation_fail));
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_member_info);
		// getdata must run before init, because init reads bean to fill the nick and signature
		// views and to choose the button behavior.
		getdata();
		init();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the receiver that widgetListener registered during onCreate.
		unregisterReceiver(receiver);
	}

	private void init() {
		view_title = (TitleView) findViewById(R.id.view_title);
		img_email = (ImageView) findViewById(R.id.img_email);
		img_tel = (ImageView) findViewById(R.id.img_tel);

		img_portrait = (ImageView) findViewById(R.id.img_portrait);
		img_photo1 = (ImageView) findViewById(R.id.img_photo1);
		img_photo2 = (ImageView) findViewById(R.id.img_photo2);
		img_photo3 = (ImageView) findViewById(R.id.img_photo3);

		txt_area = (TextView) findViewById(R.id.txt_area);
		txt_nick = (TextView) findViewById(R.id.txt_nick);
		txt_signer = (TextView) findViewById(R.id.txt_signer);

		btn_call = (Button) findViewById(R.id.btn__call);
		btn_sendmsg = (Button) findViewById(R.id.btn_send_msg);

		txt_nick.setText(bean.getNick());
		txt_signer.setText(bean.getSignture());

		asyn = new AsynUntil();
		// The portrait URL joins a host taken from the taltalia.fixed.ip system property, or a
		// built-in default when it is unset, with the portrait path from the intent; a null bitmap
		// falls back to the default portrait drawable cut to a round shape.
		asyn.loadImage(this, "http://" + System.getProperty("taltalia.fixed.ip", "192.168.1.15") + "/" + bean.getPortrait(), 1, 1000, new LoadImageCallBack() {
			@Override
			public void onCallBack(Bitmap bitmap) {
				if (bitmap != null) {
					img_portrait.setImageBitmap(bitmap);
				} else {
					img_portrait.setImageBitmap(OperationImage.toRoundBitmap(BitmapFactory.decodeResource(getResources(),
							R.drawable.image_default_portrait)));
				}
			}
		});

		widgetListener();
	}

	private void getdata() {
		Intent intent = getIntent();
		bean = new MemberInfoBean();
		bean.setUsername(intent.getStringExtra(getString(R.string.intent_key_username)));
		bean.setNick(intent.getStringExtra(getString(R.string.intent_key_nick)));
		bean.setPortrait(intent.getStringExtra(getString(R.string.intent_key_portrait)));
		bean.setSignture(intent.getStringExtra(getString(R.string.intent_key_signer)));
		bean.setMember_Type(intent.getStringExtra(getString(R.string.intent_key_member_type)));
	}

	// widget监听
	private void widgetListener() {

		view_title.setLeftTxt(getString(R.string.member_details));
		view_title.setLeftBtnImg(R.drawable.left_img);
		view_title.setLeftClick(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		view_title.setRightBtn(R.drawable.btn_img_right_selecter, new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
			}
		});

		// Member type decides both the button label and whether more data is loaded: friends,
		// strangers and unknown members show the loading dialog and query the local database,
		// while the user's own profile hides both buttons and loads nothing more.
		if (bean.getMember_Type().equals(MemberInfoBean.MEMBERTYPE_FRIEND)) {
			btn_sendmsg.setText(getString(R.string.send_message));
			ProgressDialogUtil.showDialog(MemberInfoActivity.this,
					getString(R.string.process_loading_wait));
			getMemberInfoFromLocal();
		} else if (MemberInfoBean.MEMBERTYPE_MINE.equals(bean.getMember_Type())) {
			// 显示自己的信息不需要发送信息和拨打电话
			btn_sendmsg.setVisibility(View.INVISIBLE);
			btn_call.setVisibility(View.INVISIBLE);
		} else if (MemberInfoBean.MEMBERTYPE_STRAIGER.equals(bean.getMember_Type())
				|| MemberInfoBean.MEMBERTYPE_UNKNOW.equals(bean.getMember_Type())) {
			ProgressDialogUtil.showDialog(MemberInfoActivity.this,
					getString(R.string.process_loading_wait));
			getMemberInfoFromLocal();
			btn_sendmsg.setText(getString(R.string.add_friend));
		}

		btn_sendmsg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				// The type is read again at click time because getMemberInfoFromLocalResponse may
				// have promoted a stranger to friend after a local match, turning the same button
				// from a friend request into opening a chat.
				if (MemberInfoBean.MEMBERTYPE_FRIEND.equals(bean.getMember_Type())) {
					// 跳转到ChatActivity聊天页面
					// 在MainApplication.java里面添加数据
					MainApplication.chatObjectInfoBean = new ChatObjectInfoBean();
					MainApplication.chatObjectInfoBean.setChat_Object_Nick(bean.getNick());
					MainApplication.chatObjectInfoBean.setChat_Object_Username(bean.getUsername());
					MainApplication.chatObjectInfoBean.setPortrait(bean.getPortrait());
					MainApplication.chatObjectInfoBean.setChat_Type(ChatListBean.type_friend);

					IntentUtil.gotoActivity(MemberInfoActivity.this, ChatActivity.class);
				} else if (MemberInfoBean.MEMBERTYPE_STRAIGER.equals(bean.getMember_Type())
						|| MemberInfoBean.MEMBERTYPE_UNKNOW.equals(bean.getMember_Type())) {
					// 发送加为好友的请求
					Intent intent = new Intent();
					// The request goes out as a broadcast carrying the username; the outcome comes
					// back as the sendfriendresult broadcast handled by the receiver below.
					intent.setAction("com.qinqinnet.qinxin.service.ChatService.addfriend");
					// 设置搜索的好友名称
					intent.putExtra(MainApplication.context.getString(R.string.intent_key_username),
							bean.getUsername());
					sendBroadcast(intent);
					ProgressDialogUtil.showDialog(MemberInfoActivity.this,
							MemberInfoActivity.this.getString(R.string.process_send_require_wait));
					// Arms the timeout; unless a result broadcast removes it within WAIT_TIME,
					// timing dismisses the dialog and shows the failure toast.
					handler.postDelayed(timing, WAIT_TIME);
				}

			}
		});

		// 点击拨打电话
		btn_call.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
			}
		});

		// 图片点击事件处理
		ImgOnclick imglick = new ImgOnclick();
		img_email.setOnClickListener(imglick);
		img_tel.setOnClickListener(imglick);
		img_portrait.setOnClickListener(imglick);
		img_photo1.setOnClickListener(imglick);
		img_photo2.setOnClickListener(imglick);
		img_photo3.setOnClickListener(imglick);

		IntentFilter filter = new IntentFilter();
		filter.addAction("com.qinqinnet.qinxin.service.ChatService.sendfriendresult");
		filter.addAction("com.qinqinnet.qinxin.service.ChatService.disconnect");
		receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context arg0, Intent intent) {
				if ("com.qinqinnet.qinxin.service.ChatService.sendfriendresult".equals(intent.getAction())) {
					// Cancels the pending timeout so a late failure toast does not follow a real
					// result.
					handler.removeCallbacks(timing);
					ProgressDialogUtil.dismissDialog();
					boolean sendResult = intent.getBooleanExtra(getString(R.string.intent_key_content),
							false);
					String message;
					if (sendResult) {
						message = getString(R.string.send_invitation_success);
						// Only a successful request stores a pending new-friend record.
						saveNewFriend();
					} else {
						message = getString(R.string.send_invitation_fail);
					}
					ToastUtil.showToast(MemberInfoActivity.this, message);
				}

				else if ("com.qinqinnet.qinxin.service.ChatService.disconnect".equals(intent.getAction())) {
					// A disconnect closes whatever loading dialog is showing and reports a network
					// error.
					ProgressDialogUtil.dismissDialog();
					ToastUtil.showToast(MemberInfoActivity.this,
							getString(R.string.exception_net_except));
				}
			}
		};
		ServiceUtil.registerOwnReceiver(this, receiver, filter);
	}

	/**
	 * 好友邀请发送成功后，保存待验证的新好友记录
	 */
	private void saveNewFriend() {
		// Runs on the database queue off the main thread; the record is marked as waiting, as the
		// user's own request and as already read, with the username reused for the id, name and
		// username fields.
		DataBaseOperQueue.addTask(new Runnable() {
			@Override
			public void run() {
				NewFriendBean newFriendBean = new NewFriendBean();
				newFriendBean.setFriend_Id(bean.getUsername());
				newFriendBean.setFriend_name(bean.getUsername());
				newFriendBean.setFriend_Nick(bean.getNick());
				newFriendBean.setFriend_Portrait(bean.getPortrait());
				newFriendBean.setFriend_sign(bean.getSignture());
				newFriendBean.setFriend_Type(NewFriendBean.type_wait);
				newFriendBean.setFriend_Username(bean.getUsername());
				newFriendBean.setIs_Mine("1");
				newFriendBean.setIs_Read("1");
				newFriendBean.setSource(NewFriendBean.source_contant);
				DataBaseUtil dataBase = new DataBaseUtil();
				dataBase.insertNewFriend(newFriendBean);
			}
		});
	}

	private class ImgOnclick implements View.OnClickListener {
		@Override
		public void onClick(View arg0) {
		}
	}

	/**
	 * 从本地数据库里面查询该好友信息
	 */
	private void getMemberInfoFromLocal() {
		DataBaseOperQueue.addTask(new Runnable() {
			@Override
			public void run() {
				DataBaseUtil dataBase = new DataBaseUtil();
				// The lookup is by username, and the result is posted to the handler so the views
				// are touched only on the main thread.
				MemberInfoBean myInfoBean = dataBase.getFriendInfo(bean.getUsername());
				HandlerUtil.sendMessage(handler, WHAT_GET_MEMBER_INFO_FINISH, myInfoBean);
			}
		});
	}

	/**
	 * 本地查询好友信息返回结果
	 * 
	 * @param meBean
	 */
	private void getMemberInfoFromLocalResponse(MemberInfoBean meBean) {
		// The local record is merged into bean before the views are refreshed, and the dialog
		// shown in widgetListener is closed here.
		bean.copyAttribute(meBean);
		txt_nick.setText(bean.getNick());
		txt_signer.setText(bean.getSignture());
		ProgressDialogUtil.dismissDialog();
		// 如果是陌生人的话，就更改其为好友类型
		if (!TextUtils.isEmpty(meBean.getUsername())) {
			// A non-empty username means the local lookup found a record, so a stranger or unknown
			// member is treated as a friend and the button switches to sending a message.
			if (bean.getMember_Type().equals(MemberInfoBean.MEMBERTYPE_STRAIGER)
					|| bean.getMember_Type().equals(MemberInfoBean.MEMBERTYPE_UNKNOW)) {
				bean.setMember_Type(MemberInfoBean.MEMBERTYPE_FRIEND);
				btn_sendmsg.setText(getString(R.string.send_message));
			}
		}
		// 再从服务器查询最新的信息
		getMemberInfo();
	}

	/**
	 * Fetches fresh data from the server on a plain thread, after the local result has been
	 * applied, and hands the response to the handler as WHAT_LOAD_MEMBER_INFO_RESPONSE.
	 */
	private void getMemberInfo() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResponseBean userInfoResponse = new UserBiz().getuserInfoByName(bean.getUsername());
				HandlerUtil.sendMessage(handler, WHAT_LOAD_MEMBER_INFO_RESPONSE, userInfoResponse);
			}
		}).start();
	}

	/**
	 * 调用接口查询陌生人信息返回结果
	 * 
	 * @param responseBean
	 */
	private void getMemberInfoResponse(ResponseBean responseBean) {
		// Only a success status updates the bean and views; any other status leaves the locally
		// loaded values on screen.
		if (responseBean.getStatus().equals(MainApplication.RESPONSE_STATUS_SUCCESS)) {
			bean.copyAttribute((MemberInfoBean) responseBean.getObject());
			txt_nick.setText(bean.getNick());
			txt_signer.setText(bean.getSignture());
		}
	}
}

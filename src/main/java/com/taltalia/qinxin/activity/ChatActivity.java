/*
 * Runs one friend or group chat screen: it loads stored history page by page, shows it through
 * ChatAdapter, and lets the user send text, emoji, voice clips, photos and videos. Each outgoing
 * message is first written to the local database by a queued saveChat task, which posts the new
 * row to the handler. Text is then broadcast for sending at once, while media is uploaded by a
 * separate queued task and broadcast with the returned URL once the upload succeeds. Broadcasts
 * from the chat service bring new messages, download completions and group removals, which become
 * list updates, adapter refreshes or closing the screen. numPage and isLock are read or set by
 * queued tasks and updated by handler callbacks. MainApplication.chatObjectInfoBean must be set
 * before onCreate, which reads it straight away.
 */
package com.taltalia.qinxin.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.ClipboardManager;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.taltalia.R;
import com.taltalia.qinxin.adapter.ChatAdapter;
import com.taltalia.qinxin.adapter.ChatMoreAdapter;
import com.taltalia.qinxin.bean.ChatBean;
import com.taltalia.qinxin.bean.ChatListBean;
import com.taltalia.qinxin.bean.ChatObjectInfoBean;
import com.taltalia.qinxin.bean.ChatShowBean;
import com.taltalia.qinxin.bean.FaceBean;
import com.taltalia.qinxin.bean.GroupChatBean;
import com.taltalia.qinxin.bean.ResponseBean;
import com.taltalia.qinxin.biz.ChatBiz;
import com.taltalia.qinxin.interf.ClipboardInterface;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.qinxin.util.Cancel;
import com.taltalia.qinxin.util.DataBaseOperQueue;
import com.taltalia.qinxin.util.DataBaseUtil;
import com.taltalia.qinxin.util.DateUtil;
import com.taltalia.qinxin.util.DialogUtil;
import com.taltalia.qinxin.util.DisplayUtil;
import com.taltalia.qinxin.util.ExpressionUtil;
import com.taltalia.qinxin.util.FileUtil;
import com.taltalia.qinxin.util.HandlerUtil;
import com.taltalia.qinxin.util.IntentUtil;
import com.taltalia.qinxin.util.PatternUtil;
import com.taltalia.qinxin.util.ProgressDialogUtil;
import com.taltalia.qinxin.util.ServiceUtil;
import com.taltalia.qinxin.util.StringUtil;
import com.taltalia.qinxin.util.ToastUtil;
import com.taltalia.qinxin.view.FaceView;
import com.taltalia.qinxin.view.FaceViewPager;
import com.taltalia.qinxin.view.TitleView;
import com.taltalia.qinxin.widget.MyEditText;
import com.taltalia.qinxin.widget.PullToRefreshBase;
import com.taltalia.qinxin.widget.PullToRefreshListView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class ChatActivity extends BaseActivity
{
	/**
	 * Request code for the group info screen; onActivityResult reloads history on RESULT_OK,
	 * closes this screen on result 32 and renames the title on
	 * ChatGroupInfoActivity.REQUEST_UPDATE_GROUP.
	 */
	public static final int REQUEST_CODE_EDIT_GROUP=25;
	
	private TitleView view_title;
	private PullToRefreshListView view_ChatListView;
	private Button btn_change, btn_sound, btn_file, btn_send;
	private MyEditText edit_message;
	private RelativeLayout layout_edit;
	private FaceView view_FaceView;
	private GridView view_GridView;
	
	private ChatAdapter adapter;
	/**
	 * Backing list handed to the adapter; it changes only in handler callbacks and
	 * responseGetList, and setList trims it to the newest ten after each new message.
	 */
	private ArrayList<ChatShowBean> list;
	private ChatObjectInfoBean chatObjectInfoBean = MainApplication.chatObjectInfoBean;// 本界面的聊天对象，界面关闭后排队的任务和消息仍用它

	private MediaRecorder mRecorder;// 录音变量
	private boolean isRecording = false;// 是否正在录音
	private BroadcastReceiver receiver;

	/**
	 * Icons of the "more" grid; entry i pairs with array_chatName[i], and onItemClick switches on
	 * the icon at the tapped position, so both arrays must keep the same order and length.
	 */
	private int[] array_ChatMore = new int[] {R.drawable.chat_picture, R.drawable.chat_takephoto, R.drawable.chat_video, R.drawable.chat_location, R.drawable.chat_favorate, R.drawable.chat_idcard,
			R.drawable.chat_music, R.drawable.chat_transfer };
	private int[] array_chatName = new int[] {R.string.chat_photo, R.string.chat_takephoto, R.string.chat_video, R.string.chat_location, R.string.chat_faverite, R.string.chat_idcard,
			R.string.chat_music, R.string.chat_transfer };
	/**
	 * Set by the recording thread in startRecording and read on ACTION_UP to find the clip under
	 * MainApplication.PATH_USER_AUDIO.
	 */
	private String fileName;// 录音文件名（用时间命名）
	private String imgFile = "";

	private ChatMoreAdapter chatMoreAdapter;
	/**
	 * True while a pull-down page load is queued or running; set inside getMoreChat's task and
	 * cleared when its type-1 result reaches responseGetList, and while it is true further
	 * pull-downs only show a toast.
	 */
	private boolean isLock;
	/**
	 * Page index passed to the history queries; it grows by one after each load that returns rows
	 * and is reset to 1 whenever setList trims the list.
	 */
	private int numPage = 0;

	private final long SOUND_REC_TIME = 1000;// 录音时间阈值
	private long recTimeBefore = 0;// 按下录音键时间

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat);
		// init must run before getChatList, because the list and adapter it creates are what the
		// loaded rows are written into.
		init();
		// 如果是好友的话需要通知服务新建监听
		if (MainApplication.chatObjectInfoBean.getChat_Type().equals(ChatListBean.type_friend))
		{
			// Only friend chats send this create_chat broadcast, limited to this package; group
			// chats skip it.
			sendBroadcast(new Intent().setAction("com.qinqinnet.qinxin.service.ChatService.create_chat").setPackage(getPackageName()));
		}
		getChatList();// 初始化聊天记录
	}


	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// The receiver registered in widgetListener is unregistered, ChatAdapter playback and any
		// active recording are stopped, and the shared chat object is cleared.
		unregisterReceiver(receiver);
		adapter.stopPlay();
		stopRecording();
		MainApplication.chatObjectInfoBean=null;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == MainApplication.REQUEST_CODE_SELECT_LOCALVIDEO && resultCode == RESULT_OK)
		{
			if (data != null)
			{
				// Local video pick: the path is read from column index 1 of the first row the
				// content resolver returns, then size-checked before it is copied and uploaded.
				Uri uri = data.getData();
				Cursor cursor = getContentResolver().query(uri, null, null, null, null);
				cursor.moveToFirst();
				String videoPath = cursor.getString(1);
				File file = new File(videoPath);
				if (file.exists())
				{
					// Integer KiB check: 4,194,304 bytes gives 4096 and is accepted, while
					// 4,195,328 bytes gives 4097 and is refused with a toast.
					if ((file.length() / 1024) > 4096)
					{
						ToastUtil.showToast(this, getString(R.string.activity_chat_big_file_big));
					}
					else
					{
						// The saved row points at the cache copy that upLoadVedioFile writes and
						// uploads, not at the picked original.
						String newVideoPath = StringUtil.getLocalCachePath(videoPath, MainApplication.PATH_USER_VIDEO);// 计算新文件路径
						upLoadVedioFile(videoPath, newVideoPath);// 上传文件
						saveChat(newVideoPath, "4");// 缓存记录
					}
				}
				else
				{
					ToastUtil.showToast(this, getString(R.string.activity_chat_file_not_exit));
				}
			}
		}
		else if (requestCode == MainApplication.REQUEST_CODE_SELECT_VIDEO && resultCode == RESULT_OK)// 视频录制
		{
			if (data != null)
			{
				// Recorded video arrives as a path extra and is uploaded and saved in place as
				// type "4", without a copy.
				String videoPath = data.getExtras().getString(getString(R.string.intent_key_video));
				File file = new File(videoPath);
				if (file.exists())
				{
					if ((file.length() / 1024) > 4096)
					{
						ToastUtil.showToast(this, getString(R.string.activity_chat_big_file_big));
					}
					else
					{
						upLoadFile(videoPath, "4");
						saveChat(videoPath, "4");
					}
				}
				else
				{
					ToastUtil.showToast(this, getString(R.string.activity_chat_file_not_exit));
				}
			}
		}
		else if (requestCode == MainApplication.REQUEST_CODE_SELECT_PHOTOGRAPH && resultCode == RESULT_OK)// 拍照
		{
			Bundle bundle = new Bundle();
			// The camera wrote the photo to PATH_IMAGE_TEMP; a millisecond-timestamp name is
			// stored in MainApplication.UPLOAD_FILE_NAME and both go to the preview screen, whose
			// result is handled by the REQUEST_CODE_IMAGE_PREVIEW branch.
			MainApplication.UPLOAD_FILE_NAME = System.currentTimeMillis() + ".jpg";
			bundle.putString(getString(R.string.intent_key_image_path), MainApplication.PATH_IMAGE_TEMP);
			bundle.putString(getString(R.string.intent_key_image_name), MainApplication.UPLOAD_FILE_NAME);
			IntentUtil.gotoActivityForResult(ChatActivity.this, ImagePreviewActivity.class, bundle, MainApplication.REQUEST_CODE_IMAGE_PREVIEW);
		}
		else if (requestCode == MainApplication.REQUEST_CODE_SELECT_IMAGE && resultCode == RESULT_OK)// 相册
		{
			if (data != null)
			{
				// The album result is one comma-separated string of paths; each path gets its own
				// upload task and its own saved row, so picking three images yields three
				// messages.
				String[] path = data.getExtras().getString(getString(R.string.intent_key_image_path)).split(",");
				for (int i = 0; i < path.length; i++)
				{
					upLoadFile(path[i], "3");
					saveChat(path[i], "3");
				}
				
			}
		}
		else if (requestCode == MainApplication.REQUEST_CODE_IMAGE_PREVIEW && resultCode == RESULT_OK)// 照片预览
		{
			if (data != null)
			{
				String imagePath = data.getExtras().getString(getString(R.string.intent_key_image));
				String thumPath = data.getExtras().getString(getString(R.string.intent_key_thumbnail));
				// Existence is checked on PATH_USER_IMAGE plus the name set in the camera branch;
				// the saved row shows the thumbnail path while the full image path is what gets
				// uploaded.
				File file = new File(MainApplication.PATH_USER_IMAGE + MainApplication.UPLOAD_FILE_NAME);
				if (file.exists())
				{
					saveChat(thumPath, "3");
					upLoadFile(imagePath, "3");
				}
				else
				{
					ToastUtil.showToast(this, getString(R.string.activity_chat_file_big));
				}
			}
		}else if(requestCode==REQUEST_CODE_EDIT_GROUP)
		{
			if(resultCode==RESULT_OK)
			{
				getChatList();// 初始化聊天记录
			}else if(resultCode==32)
			{
				finish();
			}else if(resultCode==ChatGroupInfoActivity.REQUEST_UPDATE_GROUP)
			{
				// The new group name comes back as an extra and replaces the nick on the shared
				// chat object before the title is redrawn.
				String name=data.getExtras().getString(getString(R.string.intent_key_group_name));
				MainApplication.chatObjectInfoBean.setChat_Object_Nick(name);
				view_title.setTitle(MainApplication.chatObjectInfoBean.getChat_Object_Nick());
			}
		}
	}


	/**
	 * 上传文件 type 1 文字 2 语音 3 图片 4 视频
	 */
	private void upLoadFile(final String path, final String type)
	{
		// The upload runs as a queued task; its ResponseBean reaches the handler with the type
		// parsed into arg1, where upLoadFileResponse turns it into a send broadcast.
		DataBaseOperQueue.addTask(new Runnable()
		{
			public void run()
			{
				ChatBiz chatBiz = new ChatBiz();
				ResponseBean bean = chatBiz.uploadFile(path);
				HandlerUtil.sendMessage(handler, MainApplication.WHAT_UPLOAD_FILE_RESPONSE, Integer.valueOf(type), bean);
			}
		});
	}


	/**
	 * Copies the picked video to its cache path and uploads the copy; if the copy fails, a
	 * ResponseBean with EXCEPTION_UPLOAD_ERROR_STATUS is built so the handler still gets a type-4
	 * result and upLoadFileResponse takes its failure branch.
	 */
	private void upLoadVedioFile(final String path, final String newVideoPath)
	{
		DataBaseOperQueue.addTask(new Runnable()
		{
			public void run()
			{
				ResponseBean bean;
				if (FileUtil.commoncopyfile(new File(path), new File(newVideoPath)))
				{
					ChatBiz chatBiz = new ChatBiz();
					bean = chatBiz.uploadFile(newVideoPath);
				}
				else
				{
					bean = new ResponseBean();// 复制不成功也要返回结果
					bean.setStatus(MainApplication.EXCEPTION_UPLOAD_ERROR_STATUS);
				}
				HandlerUtil.sendMessage(handler, MainApplication.WHAT_UPLOAD_FILE_RESPONSE, 4, bean);
			}
		});
	}


	private void upLoadFileResponse(ResponseBean responseBean, int type)
	{
		// Success reads the "url" entry from the response object's map and broadcasts that URL,
		// not the local path, with the original type; any other status only toasts the response
		// info and nothing is broadcast.
		if (responseBean.getStatus().equals(MainApplication.RESPONSE_STATUS_SUCCESS))// 上传成功
		{
			String messageBody = ((java.util.Map<String, String>) responseBean.getObject()).get("url");
			toSendMessage(messageBody, type+"");
		}
		else
		{
			ToastUtil.showToast(this, responseBean.getInfo());
		}
	}


	/**
	 * Receives the results posted by the queued tasks and applies them to the list and views on
	 * the thread that created the activity.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			switch (msg.what)
			{
				// arg1 is the load kind (0 first open, 1 pull-down) and arg2 the number of rows.
				case MainApplication.WHAT_GET_MESSAGE_LIST_FINISH:// 获取聊天记录
					ArrayList<ChatShowBean> list = (ArrayList<ChatShowBean>) msg.obj;
					responseGetList(msg.arg1, msg.arg2, list);
					break;
				case MainApplication.WHAT_GET_MESSAGE_FINISH:// 接收到消息
					ChatShowBean bean_get = (ChatShowBean) msg.obj;
					setList(bean_get);
					view_title.setTitle(chatObjectInfoBean.getChat_Object_Nick());
					break;
				case MainApplication.WHAT_SEND_MESSAGE_FINISH:// 发送消息
					ChatShowBean send_bean = (ChatShowBean) msg.obj;
					setList(send_bean);
					// Only text is broadcast for sending here; media rows hold local paths and are
					// broadcast by upLoadFileResponse with the uploaded URL instead.
					if("1".equals(send_bean.getMessage_Type()))//文本消息
					{
						toSendMessage(send_bean.getMessage(),send_bean.getMessage_Type());	
					}
					break;
				case MainApplication.WHAT_UPLOAD_FILE_RESPONSE:// 上传文件结果
					upLoadFileResponse((ResponseBean) msg.obj, msg.arg1);
					break;
			}
		};
	};


	private void init()
	{
		isLock = false;
		view_title = (TitleView) findViewById(R.id.view_title);
		view_title.setTitle(MainApplication.chatObjectInfoBean.getChat_Object_Nick());
		view_ChatListView = (PullToRefreshListView) findViewById(R.id.activity_chat_listview);
		btn_change = (Button) findViewById(R.id.btn_change);
		btn_sound = (Button) findViewById(R.id.btn_sound);
		btn_file = (Button) findViewById(R.id.btn_file);
		edit_message = (MyEditText) findViewById(R.id.edit_message);
		btn_send = (Button) findViewById(R.id.btn_send);
		layout_edit = (RelativeLayout) findViewById(R.id.layout_edit_msg);
		view_GridView = (GridView) findViewById(R.id.activity_chat_view_more);
		view_FaceView = (FaceView) findViewById(R.id.activity_chat_view_faceview);
		list = new ArrayList<ChatShowBean>();
		// The adapter holds this same list, so list changes followed by notifyDataSetChanged are
		// what redraw the history.
		adapter = new ChatAdapter(this, list, view_ChatListView);
		view_ChatListView.getRefreshableView().setAdapter(adapter);
		view_ChatListView.setOnRefreshListener(new MyOnRefreshListener());
		widgetListener();
	}


	private void getChatList()// 获取聊天列表
	{
		ProgressDialogUtil.showDialog(this, getString(R.string.process_get_message_wait), new Cancel.RunnableTask()
		{
			public void run()
			{
				// Timing starts before the query so the dialog stays up for at least 500 ms in
				// total: a query taking 120 ms is followed by a 380 ms sleep, while one taking 700
				// ms adds none.
				long timeStart = System.currentTimeMillis();
				super.run();
				ArrayList<ChatShowBean> show_list;
				DataBaseUtil dataBaseUtil = new DataBaseUtil();
				// Group and friend chats are read through different DataBaseUtil queries, both
				// keyed by the chat object's username and the current numPage.
				if(chatObjectInfoBean.getChat_Type().equals(ChatListBean.type_group))
				{
					show_list = dataBaseUtil.getGroupChatList(chatObjectInfoBean.getChat_Object_Username(), numPage);
				}else
				{
					show_list = dataBaseUtil.getChatList(chatObjectInfoBean.getChat_Object_Username(), numPage);
				}
				long timeEnd = System.currentTimeMillis() - timeStart;
				if (timeEnd < 500)
				{
					SystemClock.sleep(500 - timeEnd);// 如果响应过快则进度条会一闪而过
				}
				// arg1 0 marks this as the first load, so responseGetList replaces the list and
				// dismisses the dialog.
				HandlerUtil.sendMessage(handler, MainApplication.WHAT_GET_MESSAGE_LIST_FINISH, 0, show_list.size(), show_list);
			}
		});
	}


	private void getMoreChat()
	{
		DataBaseOperQueue.addTask(new Runnable()
		{
			public void run()
			{
				// The lock is taken inside the task and released only by responseGetList's
				// pull-down branch, so each pull-down waits for the previous page to arrive.
				isLock = true;
				DataBaseUtil dataBaseUtil = new DataBaseUtil();
				ArrayList<ChatShowBean> show_list;
				if(chatObjectInfoBean.getChat_Type().equals(ChatListBean.type_group))
				{
					show_list = dataBaseUtil.getGroupChatList(chatObjectInfoBean.getChat_Object_Username(), numPage);
				}else
				{
					show_list = dataBaseUtil.getChatList(chatObjectInfoBean.getChat_Object_Username(), numPage);
				}
				// arg1 1 makes responseGetList put these rows at the top of the list.
				HandlerUtil.sendMessage(handler, MainApplication.WHAT_GET_MESSAGE_LIST_FINISH, 1, show_list.size(), show_list);
			}
		});
	}


	private void responseGetList(int type, int length, ArrayList<ChatShowBean> list_beans)
	{
		if (type == 0)// 第一次打开界面
		{
			// The first load replaces rather than appends, then scrolls to the last row; numPage
			// advances only when rows came back.
			list.clear();
			list.addAll(list_beans);
			ProgressDialogUtil.dismissDialog();
			adapter.notifyDataSetChanged();
			view_ChatListView.getRefreshableView().setAdapter(adapter);
			view_ChatListView.getRefreshableView().setSelection(list.size());
			if (list.size() > 0)
			{
				numPage++;
			}
		}
		else if (type == 1)// 下拉刷新
		{
			// Older rows go in at index 0; selecting length - 1 lands on the last inserted row,
			// just above what was shown before, so 10 new rows select index 9.
			list.addAll(0, list_beans);
			adapter.notifyDataSetChanged();
			isLock = false;
			view_ChatListView.getRefreshableView().setAdapter(adapter);
			view_ChatListView.getRefreshableView().setSelection(length - 1);
			view_ChatListView.onRefreshComplete(); // 告知该刷新结束
			// An empty page leaves numPage unchanged and tells the user there is no older history.
			if (length > 0)
			{
				numPage++;
			}
			else
			{
				ToastUtil.showToast(this, getString(R.string.activity_chat_nomore_tips));
			}

		}
	}


	public class MyOnRefreshListener implements PullToRefreshBase.OnRefreshListener
	{
		public void onPullToDownRefresh()
		{
			// A pull-down loads an older page unless one is still pending, in which case the
			// refresh indicator is closed at once.
			if (!isLock)
			{
				getMoreChat();
			}else
			{
				ToastUtil.showToast(ChatActivity.this, getString(R.string.activity_chat_nomore_tips));
				view_ChatListView.onRefreshComplete();
			}
		}


		public void onPullToUpRefresh()
		{
			// do nothing;
		}
	}


	private void widgetListener()
	{
		view_title.setBack();
		view_title.setRightBtn(R.drawable.right_img, new View.OnClickListener()
		{//如果是群聊信息，则配置右侧按钮
			public void onClick(View v)
			{
				if(MainApplication.chatObjectInfoBean.getChat_Type().equals(ChatListBean.type_group))
				{
					Bundle bundle=new Bundle();
					bundle.putString(getString(R.string.intent_key_id), MainApplication.chatObjectInfoBean.getChat_Object_Username());
					IntentUtil.gotoActivityForResult(ChatActivity.this, ChatGroupInfoActivity.class, bundle,REQUEST_CODE_EDIT_GROUP);
				}
				
			}
		});
		view_GridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// Only the album, camera and video icons have actions; tapping any of the other
				// five icons falls through the switch with no effect.
				switch (array_ChatMore[position])
				{
					case R.drawable.chat_picture:// 打开相册
						IntentUtil.gotoActivityForResult(ChatActivity.this, PhotoAlbumActivity.class, MainApplication.REQUEST_CODE_SELECT_IMAGE);
						break;
					case R.drawable.chat_takephoto:// 打开相机
						// The capture intent writes the full-size photo to PATH_IMAGE_TEMP, which
						// onActivityResult then hands to the preview screen.
						Uri uri = Uri.fromFile(new File(MainApplication.PATH_IMAGE_TEMP));
						Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
						intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
						startActivityForResult(intent, MainApplication.REQUEST_CODE_SELECT_PHOTOGRAPH);
						break;
					case R.drawable.chat_video:// 打开摄像
						DialogUtil.showSelectVideoDg(ChatActivity.this);
						break;
				}
			}
		});
		edit_message.setOnClipboardListener(new ClipboardInterface.OnClipboardListener()
		{
			public void onPaste()
			{
				ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				// Paste appends the clipboard text, then rebuilds the whole field so each token of
				// "[emoji_", three digits and "]" shows as an image, and moves the cursor to the
				// end; exceptions from the conversion are only printed, leaving the plain appended
				// text.
				edit_message.append(clipboard.getText());
				String regularExpression = "\\[emoji_[0-9]{3}\\]";
				try
				{
					SpannableString spannableString = ExpressionUtil.getExpressionString(ChatActivity.this, ExpressionUtil.DEFAULT_SIZE, edit_message.getText().toString(), regularExpression);
					edit_message.setText(spannableString);
					edit_message.setSelection(edit_message.getText().length());
				}
				catch (NumberFormatException e)
				{
					e.printStackTrace();
				}
				catch (SecurityException e)
				{
					e.printStackTrace();
				}
				catch (IllegalArgumentException e)
				{
					e.printStackTrace();
				}
			}
		});
		ClickListener listener = new ClickListener();
		btn_change.setOnClickListener(listener);
		btn_send.setOnClickListener(listener);
		btn_file.setOnClickListener(listener);
		btn_sound.setOnTouchListener(new View.OnTouchListener()
		{
			public boolean onTouch(View v, MotionEvent event)
			{
				// Pressing notes the time and starts the recording thread; release decides whether
				// the clip is kept.
				if (event.getAction() == MotionEvent.ACTION_DOWN)
				{
					recTimeBefore = System.currentTimeMillis();
					startRecording();
				}
				if (MotionEvent.ACTION_UP == event.getAction())
				{
					// Both branches sleep 500 ms on the thread delivering touch events before
					// stopping; a press of 1000 ms or less is then dropped without upload or save,
					// while longer presses go on to the size check.
					if ((System.currentTimeMillis() - recTimeBefore) <= SOUND_REC_TIME)
					{
						try
						{
							Thread.sleep(500);
						}
						catch (InterruptedException e)
						{
							e.printStackTrace();
						}
						stopRecording();
					}
					else
					{
						try
						{
							Thread.sleep(500);// 录音至少半秒
						}
						catch (InterruptedException e)
						{
							e.printStackTrace();
						}
						stopRecording();
						File file = new File(MainApplication.PATH_USER_AUDIO + fileName);
						if (file.exists())
						{
							// Clips over 1024 KiB are refused: 1,048,576 bytes gives 1024 and is
							// sent as type "2", while 1,049,600 bytes gives 1025 and only shows a
							// toast.
							if ((file.length() / 1024) > 1024)
							{
								ToastUtil.showToast(ChatActivity.this, getString(R.string.activity_chat_file_big));
							}
							else
							{
								upLoadFile(MainApplication.PATH_USER_AUDIO + fileName, "2");
								saveChat(MainApplication.PATH_USER_AUDIO + fileName, "2");
							}
						}
					}

				}

				return false;
			}
		});
		view_FaceView.setOnItemClickListener(new FaceViewPager.FaceClickListener()
		{
			public void OnItemClick(FaceBean bean)
			{
				addFace(bean);
			}
		});
		view_FaceView.setOnDeleteListener(new View.OnClickListener()
		{// 删除
			public void onClick(View v)
			{
				// Deletion works back from the cursor: if the 11 characters before it form one
				// emoji token, such as [emoji_001], all 11 go at once; otherwise, or with fewer
				// than 11 characters before the cursor, one character goes, and at position 0
				// nothing happens.
				int selection = edit_message.getSelectionStart();
				String text = edit_message.getText().toString();
				if (selection >= 1)
				{
					if (selection >= 11)
					{
						String str = text.substring(selection - 11, selection);//取出一个表情字符串
						if (PatternUtil.isExpression(str))
						{
							edit_message.getText().delete(selection - 11, selection);
						}
						else
						{
							edit_message.getText().delete(selection - 1, selection);
						}
					}
					else
					{
						edit_message.getText().delete(selection - 1, selection);
					}
				}
			}
		});
		view_ChatListView.setOnSizeChangListener(new PullToRefreshListView.OnSizeChangeListener()
		{
			public void onChange(int w, int h, int oldw, int oldh)
			{
				// A height drop of more than 200 dp, converted to pixels for this screen, is taken
				// as the soft keyboard opening, and both the emoji and more panels are hidden.
				if (oldh - h > DisplayUtil.dip2px(ChatActivity.this, 200))
				{// 说明系统键盘弹了出来
					showInput(true);
					if (view_FaceView.isShown())// 关闭表情
					{
						view_FaceView.setVisibility(View.GONE);
					}
					if (view_GridView.isShown())// 关闭更多
					{
						view_GridView.setVisibility(View.GONE);
					}
				}
			}
		});
		view_ChatListView.setOnTouchListener(new View.OnTouchListener()
		{
			public boolean onTouch(View v, MotionEvent event)
			{
				// Touching the history closes either panel; returning false lets the list still
				// scroll and refresh.
				if (view_FaceView.isShown())
				{
					view_FaceView.setVisibility(View.GONE);
				}
				if (view_GridView.isShown())
				{
					view_GridView.setVisibility(View.GONE);
				}
				return false;
			}
		});

		edit_message.addTextChangedListener(new TextWatcher()
		{
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				// Non-blank text turns the button into a labelled send button; blank text restores
				// the icon style, which matches ClickListener, where a blank field opens the more
				// grid instead of sending.
				if (s.toString().trim().length() > 0)
				{
					btn_send.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_round_white_selector));
					btn_send.setText(getString(R.string.activity_chat_send));
					btn_send.setTextSize(18.0f);
					btn_send.setPadding(20, 15, 20, 15);
				}
				else
				{
					btn_send.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_chat_more_selector));
					btn_send.setText("");
					btn_send.setPadding(0, 0, 0, 0);
				}
			}


			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
				// do nothing
			}


			public void afterTextChanged(Editable edit)
			{
				// do nothing
			}
		});
		// 注册广播监听新消息、下载完成和退出群聊
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.qinqinnet.qinxin.service.ChatService.getmessage");
		filter.addAction("com.qinqinnet.qinxin.service.ChatService.downloadfinish");
		filter.addAction("com.qinqinnet.qinxin.service.ChatService.leavegroup");
		receiver = new BroadcastReceiver()
		{
			public void onReceive(Context context, Intent intent)
			{
				// Each new-message broadcast carries its fields as extras under the app's string
				// keys; responseNewMessage drops those from other chats.
				if (intent.getAction().equals("com.qinqinnet.qinxin.service.ChatService.getmessage"))
				{
					String id = intent.getStringExtra(getString(R.string.intent_key_id));
					String message_body = intent.getStringExtra(getString(R.string.intent_message_body));
					String message_type = intent.getStringExtra(getString(R.string.intent_message_type));
					String message_from_id = intent.getStringExtra(getString(R.string.intent_message_from_id));
					String message_from_name = intent.getStringExtra(getString(R.string.intent_message_from_name));
					String nick = intent.getStringExtra(getString(R.string.intent_key_chatobject_nick));
					String portrait = intent.getStringExtra(getString(R.string.intent_key_chatobject_portrait));
					responseNewMessage(message_body, message_type, message_from_id, message_from_name, id, nick, portrait);
				}
				else if (intent.getAction().equals("com.qinqinnet.qinxin.service.ChatService.downloadfinish"))
				{
					// A missing code extra counts as true, so a download-finished broadcast
					// without it still refreshes the adapter.
					boolean flag = intent.getBooleanExtra(getString(R.string.intent_key_code), true);
					if (flag)
					{
						adapter.notifyDataSetChanged();
					}
				}else if(intent.getAction().equals("com.qinqinnet.qinxin.service.ChatService.leavegroup"))
				{
					String group_id=intent.getExtras().getString(getString(R.string.intent_key_group_name));
					String type=intent.getExtras().getString(getString(R.string.intent_key_code));
					// Group removal closes this screen only when the group id matches the open
					// chat; type "1" picks the removal text and any other value the group-deleted
					// text.
					if(group_id.equals(MainApplication.chatObjectInfoBean.getChat_Object_Username()))
					{//自己在群聊天界面中，被群主删除了
						String message;
						if("1".equals(type))
						{
							message=getString(R.string.notifacation_remove);
						}else
						{
							message=getString(R.string.activity_delete_group);
						}
						ToastUtil.showToast(MainApplication.context, message+MainApplication.chatObjectInfoBean.getChat_Object_Nick());
						finish();
					}
				}
				
			};
		};
		// Registered through ServiceUtil; onDestroy unregisters this same receiver instance.
		ServiceUtil.registerOwnReceiver(this, receiver, filter);
	}


	private class ClickListener implements View.OnClickListener
	{
		public void onClick(View v)
		{
			switch (v.getId())
			{
				case R.id.btn_change:// 改变输入方式
					// 4 and 8 are View.INVISIBLE and View.GONE, so the voice icon is set when the
					// sound button is showing (switching back to text) and the keyboard icon
					// otherwise; changeSend then flips the views.
					if (4 != btn_sound.getVisibility() && 8 != btn_sound.getVisibility())
					{
						btn_change.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_chat_voice_selector));
					}
					else
					{
						btn_change.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_chat_keyboard_selector));
					}
					changeSend();
					break;
				case R.id.btn_send:// 发送消息
					// Blank input opens the more grid instead of sending; non-blank text is saved
					// as type "1", which the handler then broadcasts, and the field is cleared,
					// with the keyboard hidden either way.
					if (TextUtils.isEmpty(edit_message.getText().toString().trim()))
					{
						showGridView();
					}
					else
					{
						String message = edit_message.getText().toString();
						saveChat(message, "1");
						edit_message.setText("");
					}
					showInput(false);
					break;
				case R.id.btn_file:// 切换表情面板
					changeFace();
					break;
			}
		}
	}
	
	
	private void addFace(FaceBean bean)
	{
		// Only faces from the emoji group are inserted; the image span covers characters 0 to 11
		// of the name, the length of the tokens the paste and delete handlers match, and a name
		// shorter than 11 characters makes setSpan throw.
		if (FaceView.face_emoji.equals(bean.getGroup()))
		{
			Bitmap bitmap = BitmapFactory.decodeResource(getResources(), bean.getResId());
			ImageSpan imageSpan = new ImageSpan(ChatActivity.this, bitmap);
			String str = bean.getName();
			SpannableString spannableString = new SpannableString(str);
			spannableString.setSpan(imageSpan, 0, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			edit_message.append(spannableString);
		}
	}


	private void responseNewMessage(final String message_body, final String message_type, final String message_from_id, final String message_from_name, String id, String nick, String portrait)
	{
		ChatShowBean bean=new ChatShowBean();
		// Rows are built only when the sender id equals the open chat's username; for friend chats
		// the shared chat object also takes the sender's latest nick and portrait before the
		// handler resets the title from chatObjectInfoBean.
		if (message_from_id.equals(MainApplication.chatObjectInfoBean.getChat_Object_Username()))// 如果是当前聊天结果
		{
			if (MainApplication.chatObjectInfoBean.getChat_Type().equals(ChatListBean.type_friend))// 如果是好友
			{
				MainApplication.chatObjectInfoBean.setPortrait(portrait);
				MainApplication.chatObjectInfoBean.setChat_Object_Nick(nick);
			}
			// "0" marks the row as received, against "1" for the rows saveChat writes for this
			// user.
			bean.setIsMine("0");
			bean.setPortrait(portrait);
			bean.setMessage(message_body);
			bean.setMessage_Type(message_type);
			bean.setUsername(message_from_name);
			bean.setNick(nick);
			if(id!=null)
			{
				bean.setId(id);
			}
			HandlerUtil.sendMessage(handler, MainApplication.WHAT_GET_MESSAGE_FINISH, bean);
		}
	}


	private void startRecording()
	{
		// Setup runs on a new thread: any previous recorder is stopped, the clip gets a
		// millisecond-timestamp name, and isRecording is set only after start succeeds, so a
		// failed prepare leaves nothing for stopRecording to stop.
		new Thread(new Runnable()
		{
			public void run()
			{
				stopRecording();// 将上一次的录音关闭
				fileName = System.currentTimeMillis() + ".mp3";
				File file = new File(MainApplication.PATH_USER_AUDIO + fileName);
				if (!file.exists())
				{
					try
					{
						file.createNewFile();
					}
					catch (IOException e)
					{
						e.printStackTrace();
						return;
					}
				}
				// Records from the microphone as 3GPP with AMR-NB audio into the file just
				// created.
				mRecorder = new MediaRecorder();// 将音频数据直接转达音频内核，将文件名(包含路径)传递给音频内核
				mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
				mRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
				mRecorder.setOutputFile(MainApplication.PATH_USER_AUDIO + fileName);
				mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
				try
				{
					mRecorder.prepare();
				}
				catch (IOException e)
				{
					e.printStackTrace();
					mRecorder.release();
					mRecorder = null;
					return;
				}
				mRecorder.start();
				isRecording = true;
			}
		}).start();
	}


	/**
	 * 停止录音
	 */
	private void stopRecording()
	{
		// Acts only once a recording has started; release and nulling run even when stop throws,
		// so the next startRecording builds a fresh recorder.
		if (isRecording)
		{
			if (mRecorder != null)
			{
				try
				{
					mRecorder.stop();
				}
				catch (RuntimeException e)
				{
					// No valid clip was recorded; the file is dropped so that it is not sent.
					e.printStackTrace();
					new File(MainApplication.PATH_USER_AUDIO + fileName).delete();
				}
				mRecorder.release();
				mRecorder = null;
			}
			isRecording = false;// 录音状态关闭
		}
	}


	@SuppressWarnings("deprecation")
	private void showInput(boolean show)
	{
		if (show)
		{
			final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(edit_message, 0);
		}
		else
		{
			final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			// Hiding uses the message field's window token, so it works whichever view holds
			// focus.
			imm.hideSoftInputFromWindow(edit_message.getApplicationWindowToken(), 0);
		}
	}


	private void changeFace()
	{
		// The more grid always closes; the keyboard is shown when the emoji panel closes and
		// hidden when it opens, so the two do not show together.
		view_GridView.setVisibility(View.GONE);
		if (view_FaceView.getVisibility() == View.VISIBLE)
		{
			view_FaceView.setVisibility(View.GONE);
			showInput(true);
		}
		else
		{
			view_FaceView.setVisibility(View.VISIBLE);
			showInput(false);
		}
	}


	private void changeSend()
	{
		// Flips three views between text and voice mode: edit layout visible, sound button gone
		// and send visible become edit gone, sound visible and send gone, and back; entering voice
		// mode also hides both panels and the keyboard.
		if (4 == layout_edit.getVisibility() || 8 == layout_edit.getVisibility())
		{
			layout_edit.setVisibility(View.VISIBLE);
		}
		else if (layout_edit.getVisibility() == View.VISIBLE)
		{
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(layout_edit.getWindowToken(), 0);
			layout_edit.setVisibility(View.GONE);
		}

		if (4 == btn_sound.getVisibility() || 8 == btn_sound.getVisibility())
		{
			btn_sound.setVisibility(View.VISIBLE);
			view_FaceView.setVisibility(View.GONE);
			view_GridView.setVisibility(View.GONE);
		}
		else if (btn_sound.getVisibility() == View.VISIBLE)
		{
			btn_sound.setVisibility(View.GONE);
		}

		if (4 == btn_send.getVisibility() || 8 == btn_send.getVisibility())
		{
			btn_send.setVisibility(View.VISIBLE);
		}
		else if (btn_send.getVisibility() == View.VISIBLE)
		{
			btn_send.setVisibility(View.GONE);
		}
	}


	/**
	 * 显示更多功能面板
	 */
	private void showGridView()
	{
		view_FaceView.setVisibility(View.GONE);
		view_GridView.setVisibility(View.VISIBLE);
		// The grid adapter is built once, on first opening, from the two parallel arrays.
		if (chatMoreAdapter == null)
		{
			chatMoreAdapter = new ChatMoreAdapter(this, array_ChatMore, array_chatName);
			view_GridView.setAdapter(chatMoreAdapter);
		}
	}


	private void saveChat(final String messageBody, final String message_type)
	{
		DataBaseOperQueue.addTask(new Runnable()
		{
			public void run()
			{
				DataBaseUtil dataBaseUtil = new DataBaseUtil();
				// Group rows store the group's id, name and portrait with the current user as
				// author; friend rows store the friend's nick and username with the user's own
				// portrait; both are flagged "1" as mine.
				if(chatObjectInfoBean.getChat_Type().equals(ChatListBean.type_group))//如果是群聊天
				{
					GroupChatBean groupChatBean=new GroupChatBean();
					groupChatBean.setChat_Group_Id(chatObjectInfoBean.getChat_Object_Username());
					groupChatBean.setChat_Group_Name(chatObjectInfoBean.getChat_Object_Nick());
					groupChatBean.setChat_Group_Portrait(chatObjectInfoBean.getPortrait());
					groupChatBean.setChat_Message(messageBody);
					groupChatBean.setChat_Object_Nick(MainApplication.userInfoBean.getNick());
					groupChatBean.setChat_Object_Portrait(MainApplication.userInfoBean.getPortrait());
					groupChatBean.setChat_Object_Username(MainApplication.userInfoBean.getUserName());
					groupChatBean.setIsMine("1");
					groupChatBean.setMessage_Type(message_type);
					groupChatBean.setSend_time(DateUtil.getDate());
					String id=dataBaseUtil.insertGroupChat(groupChatBean);//把记录存储在数据表中
					groupChatBean.setId(id);
				}else
				{
					ChatBean bean = new ChatBean();
					bean.setChat_Message(messageBody);
					bean.setChat_Object_Nick(chatObjectInfoBean.getChat_Object_Nick());
					bean.setChat_Object_Username(chatObjectInfoBean.getChat_Object_Username());
					bean.setPortrait(MainApplication.userInfoBean.getPortrait());
					bean.setMessage_Type(message_type);
					bean.setIsMine("1");
					bean.setSend_time(DateUtil.getDate());
					String id=dataBaseUtil.insertChat(bean);//把记录存储在数据表中
					bean.setId(id);
				}
				// Both chat kinds also update the conversation entry with this message as the last
				// one and an unread count of 0.
				ChatListBean chatbean = new ChatListBean();
				chatbean.setChat_Object_Id(chatObjectInfoBean.getChat_Object_Username());
				chatbean.setChat_Object_Nick(chatObjectInfoBean.getChat_Object_Nick());
				chatbean.setChat_Object_Username(chatObjectInfoBean.getChat_Object_Username());
				chatbean.setChat_Type(chatObjectInfoBean.getChat_Type());
				chatbean.setLast_Chat_Message(messageBody);
				chatbean.setLast_Chat_Time(DateUtil.getDate());
				chatbean.setMessage_Type(message_type);
				chatbean.setNot_Read_Num(0);
				chatbean.setPortrait(chatObjectInfoBean.getPortrait());
				dataBaseUtil.insertMessage(chatbean);// 把聊天记录存在消息数据表中
				// The row handed to the handler carries the user's own nick, portrait and
				// username; the handler appends it and, for type "1", broadcasts the send.
				ChatShowBean showBean = new ChatShowBean();
				showBean.setIsMine("1");
				showBean.setMessage(messageBody);
				showBean.setMessage_Type(message_type);
				showBean.setNick(MainApplication.userInfoBean.getNick());
				showBean.setPortrait(MainApplication.userInfoBean.getPortrait());
				showBean.setUsername(MainApplication.userInfoBean.getUserName());
				HandlerUtil.sendMessage(handler, MainApplication.WHAT_SEND_MESSAGE_FINISH, showBean);// 更新ui
				// Announces the stored change under the updatemessageui action to receivers in
				// this package.
				Intent intent = new Intent();
				intent.setAction("com.qinqinnet.qinxin.service.ChatService.updatemessageui");
				intent.setPackage(getPackageName());
				sendBroadcast(intent);// 更新消息界面
			}
		});
	}


	private void toSendMessage(String messageBody, String message_type)
	{
		// The send request is a package-limited broadcast with body, type and the chat object's
		// type, username, nick and portrait; for media the body is the uploaded URL.
		Intent intent = new Intent();
		intent.setAction("com.qinqinnet.qinxin.service.ChatService.send_message");
		intent.setPackage(getPackageName());
		intent.putExtra(getString(R.string.intent_message_body), messageBody);
		intent.putExtra(getString(R.string.intent_message_type), message_type);
		intent.putExtra(getString(R.string.intent_key_chatobject_type), chatObjectInfoBean.getChat_Type());
		intent.putExtra(getString(R.string.intent_key_chatobject_name), chatObjectInfoBean.getChat_Object_Username());
		intent.putExtra(getString(R.string.intent_key_chatobject_nick), chatObjectInfoBean.getChat_Object_Nick());
		intent.putExtra(getString(R.string.intent_key_chatobject_portrait), chatObjectInfoBean.getPortrait());
		sendBroadcast(intent);
	}


	private void setList(ChatShowBean bean)
	{
		// Appends, then trims from the front to the newest 10: with 11 rows only i = 0 meets size
		// - i > 10 and one is removed, and with 15 rows i = 0 to 4 remove five; numPage then
		// becomes 1 and the view scrolls to the end.
		list.add(bean);
		int size = list.size();
		if (size > 10)
		{
			for (int i = 0; i < size; i++)
			{
				if (size - i > 10)
				{
					list.remove(0);
				}
			}
			numPage = 1;
		}
		adapter.notifyDataSetChanged();
		view_ChatListView.getRefreshableView().setSelection(list.size());
	}
}

/*
 * Shows the friend-circle feed: a header with the user's name, portrait and cover image sits above
 * a list of posts, with a comment bar and an emoji panel below. Posts are first read from the
 * local database on a queued task and then fetched from the network on a worker thread. Both
 * results come back as messages on one Handler, which also receives WHAT_SHOW_CMONENT_VIEW
 * requests and is handed to the adapter. list_Beans is the list the adapter renders, and islocal
 * marks when it holds cached rows that the next network result must replace. Comments and new
 * posts are added to it in place, the posts coming from the results of the posting, photo and
 * album screens.
 */
package com.taltalia.qinxin.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.qinxin.adapter.CircleAdapter;
import com.taltalia.qinxin.bean.CircleBean;
import com.taltalia.qinxin.bean.CommentBean;
import com.taltalia.qinxin.bean.FaceBean;
import com.taltalia.qinxin.bean.ResponseBean;
import com.taltalia.qinxin.biz.CircleBiz;
import com.taltalia.qinxin.interf.LoadImageCallBack;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.qinxin.util.AsynUntil;
import com.taltalia.qinxin.util.DataBaseOperQueue;
import com.taltalia.qinxin.util.DataBaseUtil;
import com.taltalia.qinxin.util.DialogUtil;
import com.taltalia.qinxin.util.DisplayUtil;
import com.taltalia.qinxin.util.HandlerUtil;
import com.taltalia.qinxin.util.IntentUtil;
import com.taltalia.qinxin.util.PatternUtil;
import com.taltalia.qinxin.util.ProgressDialogUtil;
import com.taltalia.qinxin.util.SpUtil;
import com.taltalia.qinxin.util.ToastUtil;
import com.taltalia.qinxin.view.CircleListView;
import com.taltalia.qinxin.view.FaceView;
import com.taltalia.qinxin.view.FaceViewPager;
import com.taltalia.qinxin.view.TitleView;
import com.taltalia.qinxin.widget.CustomDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * <p>
 * 文件名：CircleActivity.java
 * 功能描述：朋友圈界面
 * </p>
 */
public class CircleActivity extends BaseActivity {

	/** listview头部点击头像的控件*/
	public static View mineView;
	/** listview头部个人姓名*/
	private TextView txt_MyName;
	/** listview头部个人头像*/
	private ImageView img_MyPortrait;
	/** listview头部背景*/
	private ImageView img_MyBg;
	/** listview头部个人发表内容的提示图标*/
	private ImageView img_MyProcress;
	/** listview*/
	private CircleListView view_ListView;
	/** listview数据集*/
	private ArrayList<CircleBean> list_Beans = new ArrayList<CircleBean>();
	/** listview适配器*/
	private CircleAdapter adapter;
	HashMap<String, Integer> list_Map = new HashMap<String, Integer>();
	/** 头部*/
	private TitleView view_Title;
	/** 评论View*/
	private View view_Comment;
	/** 评论文本编辑框*/
	private EditText edit_Comment;
	/** 表情输入按钮*/
	private ImageButton btn_Face;
	/** 表情View*/
	private FaceView view_Face;
	/** 发送按钮*/
	private Button btn_Send;
	
	/** 当前点击评论或评论评论的位置*/
	private int currentPosition = -1;
	/** 当前回复的用户Id*/
	private String replyUserId = "";
	/** 当前回复的用户姓名*/
	private String replyUserName = "";
	/** 朋友圈数据分页请求页码*/
	private int pageNum;
	/** true:当前列表中的数据为本地数据库所缓存，网络数据返回后先清除列表*/
	private boolean islocal;
	/** 当前设置的封面背景Id*/
	private int current_Cover_Id = R.drawable.memberinfo_top_bg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_circle);
		// initMineView must run before init, because init passes mineView and img_MyProcress to
		// the CircleAdapter constructor; in the other order both would still be null there.
		initMineView();
		init();
		// Starts the load chain: cached rows for page 0 come from the database, then the handler's
		// case 21 starts the network request.
		getMessageFromLocal();

	}

	@Override
	protected void onResume() {
		// The cover index is read from this user's SharedPreferences on every resume, so a change
		// made in AlbumCoverActivity shows on return. It defaults to 0 and indexes
		// AlbumCoverActivity.SOURCEIMAGE, which replaces the drawable id the field started with.
		SpUtil spUtil=SpUtil.getSpUtil(MainApplication.userInfoBean.getUserName(), Context.MODE_PRIVATE);
		//封面背景
		current_Cover_Id=spUtil.getSPValue(getString(R.string.spkey_value_coverbg), 0);
		img_MyBg.setImageResource(AlbumCoverActivity.SOURCEIMAGE[current_Cover_Id]);
		super.onResume();
	}
	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * @Description:控件初始化
	 * @return void
	 */
	private void init() {
		view_Title = (TitleView) findViewById(R.id.view_title);
		view_ListView=(CircleListView)findViewById(R.id.activity_friend_group_listview);
		view_Title.setTitle(R.string.activity_citcle_title);
		view_Comment=findViewById(R.id.view_send_message);
		btn_Face=(ImageButton) findViewById(R.id.btn_face);
		btn_Send=(Button) findViewById(R.id.btn_send);
		edit_Comment=(EditText) findViewById(R.id.edit_comment);
		view_Face=(FaceView) findViewById(R.id.activity_circle_view_faceview);
		// The adapter shares list_Beans, so every add or clear on that list followed by
		// notifyDataSetChanged is what redraws the rows; it also receives the handler, the header
		// view and the progress icon.
		adapter=new CircleAdapter(this, list_Beans, view_ListView,handler,mineView,img_MyProcress);
		view_ListView.setAdapter(adapter);
		widgetListener();
		// pageNum starts at 0 for the database read; case 21 increments it before the first
		// network fetch.
		pageNum=0;
		islocal=false;
	}

	/**
	 * @Description:初始化个人信息头部View
	 * @return void
	 */
	private void initMineView() {
		mineView=LayoutInflater.from(this).inflate(R.layout.item_circle_mine_listview, null);
		txt_MyName=(TextView) mineView.findViewById(R.id.item_circle_txt_myname);
		img_MyPortrait=(ImageView) mineView.findViewById(R.id.item_circle_img_myportrait);
		img_MyBg=(ImageView) mineView.findViewById(R.id.item_circle_img_mybg);
		img_MyProcress=(ImageView) mineView.findViewById(R.id.item_circle_img_progress);
		txt_MyName.setText(MainApplication.userInfoBean.getNick());
		// The portrait loads asynchronously, and a null bitmap in the callback leaves the layout's
		// default image in place.
		new AsynUntil().loadImage(this, "http://" + System.getProperty("taltalia.fixed.ip", "203.0.113.15") + "/"+MainApplication.userInfoBean.getPortrait(), 1, 0, new LoadImageCallBack() {

			@Override
			public void onCallBack(Bitmap bitmap) {
				if(bitmap!=null){
					img_MyPortrait.setImageBitmap(bitmap);
				}
			}
		});
	}
	

	/**
	 * @Description:注册控件的监听器
	 * @return void
	 */
	private void widgetListener() {
		view_Title.setBack();
		// A tap opens the image-source dialog; a long press opens text-only posting, whose result
		// arrives as REQUEST_SIGNUP_ONLYTEXT.
		view_Title.setRightBtn(R.drawable.icon_singup_camer, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DialogUtil.showSelectCustomImageDg(CircleActivity.this);
			}
		});
		img_MyPortrait.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Bundle bundle=new Bundle();
				bundle.putString(getString(R.string.intent_key_username),MainApplication.userInfoBean.getUserName());
				bundle.putString(getString(R.string.intent_key_nick),MainApplication.userInfoBean.getNick());
				bundle.putString(getString(R.string.intent_key_portrait), MainApplication.userInfoBean.getPortrait());
				// Coming back from the album with RESULT_OK triggers a full reload in
				// onActivityResult.
				IntentUtil.gotoActivityForResult(CircleActivity.this, PersonalAlbumActivity.class,bundle, MainApplication.REQUEST_CODE_PERSONALALBUM);
				
			}
		});
		view_Title.setRightBtnLongClick(R.drawable.icon_singup_camer, new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				IntentUtil.gotoActivityForResult(CircleActivity.this, EditPostsTextActivity.class, MainApplication.REQUEST_SIGNUP_ONLYTEXT);
				return false;
			}
		});
		btn_Send.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Content is trimmed, so text made only of spaces shows the "please input" toast
				// and sends nothing.
				String content=edit_Comment.getText().toString().trim();
				if(TextUtils.isEmpty(content)){
					ToastUtil.showToast(CircleActivity.this, getString(R.string.hint_please_input_content));
				}else{
					
					// currentPosition is set by a WHAT_SHOW_CMONENT_VIEW message. The post id and
					// reply target are read here, before hideCommentView resets currentPosition to
					// -1 and replyUserId to "", so comment must be called first.
					String signupId=list_Beans.get(currentPosition).getPostsId();
					comment(currentPosition,replyUserId,signupId, content);
					hideCommentView();
				}
			}
		});
		
		view_Face.setSelectEnable(false);
		btn_Face.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Toggles between the emoji panel and the keyboard; the button icon shows the mode
				// the next tap switches to.
				if(view_Face.isShown()){
					view_Face.setVisibility(View.GONE);
					btn_Face.setImageResource(R.drawable.button_chat_face_selector);
					InputMethodManager imm=(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.showSoftInput(edit_Comment, 0);
				}else{
					InputMethodManager imm=(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(edit_Comment.getWindowToken(), 0); //强制隐藏键盘 
					view_Face.setVisibility(View.VISIBLE);
					btn_Face.setImageResource(R.drawable.button_chat_keyboard_selector);
				}
			}
		});
		//点击了表情
		view_Face.setOnItemClickListener(new FaceViewPager.FaceClickListener() {
			
			@Override
			public void OnItemClick(FaceBean faceBean) {
				addFace(faceBean.getResId(), faceBean.getName());
				
			}
		});
		
		view_Face.setOnDeleteListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				int selectionstart=edit_Comment.getSelectionStart();
				String msg=edit_Comment.getText().toString();
				// With the cursor at 0 nothing is deleted.
				if(selectionstart>=1){
					//如果删除的不是普通文本
						
					if(selectionstart>=11){
						// An emoji inserted by addFace covers 11 characters. With the cursor at
						// 15, characters 4 to 15 are tested; if PatternUtil.isExpression accepts
						// them, all 11 go as one unit, otherwise only the character from 14 to 15
						// is removed. A cursor below 11 always deletes a single character.
						String subfix=msg.substring(selectionstart-11, selectionstart);
						if(PatternUtil.isExpression(subfix)){
							edit_Comment.getText().delete(selectionstart-11, selectionstart);
							return;
						}
					}
					//删除的是普通文本
					edit_Comment.getText().delete(selectionstart-1, selectionstart);
				}
			}
		});
		
		
		view_ListView.setOnSizeChangListener(new CircleListView.OnSizeChangeListener() {
			
            @Override
            public void onChange(int w, int h, int oldw, int oldh) {
            	// A height drop of more than 140dp (converted to pixels by DisplayUtil.dip2px)
            	// hides a visible emoji panel; smaller drops and any growth leave it as it is.
            	if (oldh - h > DisplayUtil.dip2px(CircleActivity.this, 140.0F) && view_Face.isShown()) {
            		view_Face.setVisibility(View.GONE);
            	}
            }
		});
		img_MyBg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String[] items=getResources().getStringArray(R.array.album_cover_oper);
				DialogUtil.showMultiOperDg(CircleActivity.this, items, new CustomDialog.OnClickListener() {
					
					@Override
					public void onClick(CustomDialog dialog, int i, Object object) {
						// Only item 0, change cover, has an action; whichever item is chosen, the
						// dialog is dismissed.
						switch (i) {
						case 0:
							//修改封面
							IntentUtil.gotoActivity(CircleActivity.this, AlbumCoverActivity.class);
							break;
						default:
							break;
						}
						dialog.dismiss();
					}
				});
				
			}
		});
	}
	
	/**
	 * @Description:向EditText中插入表情图片
	 * @param faceId 当前的表情Id
	 * @param title 当前的表情名称
	 * @return void
	 */
	private void addFace(int faceId,String title){
		// The emoji drawable is drawn over characters 0 to 11 of its name, so the name must be at
		// least 11 characters long. The text still holds the name, which is what gets sent and
		// what the delete handler matches.
		Bitmap bitmap=BitmapFactory.decodeResource(getResources(), faceId);
		ImageSpan imageSpan=new ImageSpan(CircleActivity.this, bitmap);
		SpannableString spannableString=new SpannableString(title);
		spannableString.setSpan(imageSpan, 0, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		edit_Comment.append(spannableString);
	}

	/**
	 * @Description:获取朋友圈的数据,异步请求
	 * @return void
	 */
	private void getCircleMessage() {
		// The worker thread posts its result as WHAT_GET_CIRCLE_MESSAGE_RESPONSE; that case passes
		// msg.arg1 to getCircleMessageResponse as the load flag.
		adapter.showAnimation();
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				CircleBiz biz=new CircleBiz();
				// pageNum is read when the thread runs, not when the request is started.
				ResponseBean responseBean=biz.getCircleMessage(MainApplication.userInfoBean.getUserName(), pageNum);
				HandlerUtil.sendMessage(handler, MainApplication.WHAT_GET_CIRCLE_MESSAGE_RESPONSE, 0, responseBean);
			}
		}).start();
	}
	
	/**
	 * @Description:获取本地数据库缓存的数据，此操作为异步操作
	 * @return void
	 */
	public void getMessageFromLocal(){
		// The database read runs on DataBaseOperQueue, off the UI thread. Its rows are posted as
		// message 21, whose case marks the list as cached and starts the network fetch.
		DataBaseOperQueue.addTask(new Runnable() {
			
			@Override
			public void run() {
				// This local list shadows the field; the field itself is changed only later, in
				// the handler.
				ArrayList<CircleBean> list_Beans=new DataBaseUtil().getCircleMessageList(pageNum);
				HandlerUtil.sendMessage(handler, 21, list_Beans);
			}
		});
	}
	
	
	/**
	 * @Description:获取朋友圈的数据,异步请求完后调用此方法
	 * @return void
	 */
	private void getCircleMessageResponse(ResponseBean responseBean,int flag) {
		// This runs in the handler callback. On success, flag 3 (load more) advances
		// adapter.pagenum only when the page returned rows, and flag 2 clears the list first; any
		// other flag only appends.
		ProgressDialogUtil.dismissDialog();
		if (responseBean.getStatus().equals(MainApplication.RESPONSE_STATUS_SUCCESS)) {
			if(flag==3){
				//加载更多
				if(((ArrayList<CircleBean>)responseBean.getObject()).size()>0){
					adapter.pagenum++;
				}
			}else if(flag==2){
				list_Beans.clear();
			}
			adapter.responseRequestData();
			// Cached rows are dropped before the network rows are added: 10 cached plus 8 fetched
			// leaves 8, not 18. islocal is then cleared, so later pages append.
			if(islocal){
				list_Beans.clear();
			}
			islocal=false;
			list_Beans.addAll((ArrayList<CircleBean>)responseBean.getObject());
			// The whole list, not just the new page, is written to the database together with each
			// post's comments; this happens inside the handler callback.
			if(list_Beans.size()>0){
				//存入本地数据库
				new DataBaseUtil().insterCircleMessageList(list_Beans);
				//留言列表也一并存入本地
				for(CircleBean circleBean:list_Beans){
					new DataBaseUtil().insertComment(circleBean.getListComments());
				}
				
			}
			
			adapter.notifyDataSetChanged();
			adapter.hideAnimation();
		} else {
			// On failure the current rows stay, the animation stops and a network-error toast is
			// shown.
			adapter.hideAnimation();
			adapter.responseRequestData();
			ToastUtil.showToast(this, getString(R.string.exception_net_except));
		}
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
		// The request runs on a new thread. position goes back as arg1 and 0 as arg2, which
		// commentResponse reads as flag, so its append branch runs.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				CircleBiz biz=new CircleBiz();
				HandlerUtil.sendMessage(handler, MainApplication.WHAT_COMMENT_RESPONSE, position, 0, biz.comment(signupId, userId, content, "0"));
			}
		}).start();
	}
	
	
	/**
	 * @Description:评论  异步
	 * @param position 评论的标记位置
	 * @param flag 0：留言 1：留言评论
	 * @param responseBean 响应的数据
	 * @return void
	 */
	private void commentResponse(int position,int flag,ResponseBean responseBean) {
		// On success the returned CommentBean is appended to the post at position and the bar is
		// hidden; on failure the server's info text is shown. position must still index the same
		// post when the reply arrives.
		if(MainApplication.RESPONSE_STATUS_SUCCESS.equals(responseBean.getStatus())){
			//留言回复
			if(flag==0){
				CommentBean commentBean=(CommentBean) responseBean.getObject();
				list_Beans.get(position).getListComments().add(commentBean);
					
				adapter.notifyDataSetChanged();
				
				hideCommentView();
			}
		}else{
			ToastUtil.showToast(this, responseBean.getInfo());
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 发表文字
		if (requestCode == MainApplication.REQUEST_SIGNUP_ONLYTEXT && resultCode == Activity.RESULT_OK) {
			if (data != null) {
				CircleBean circleBean = new CircleBean();
				// The new text post is built from the result extras plus the current user's
				// identity, with images set to "". It goes in at index 0, so it shows at the top
				// without a reload.
				circleBean.setPostsId(data.getExtras().getString(
						getString(R.string.intent_key_id)));
				circleBean.setContent(data.getExtras().getString(
						getString(R.string.intent_key_content)));
				circleBean.setTime(data.getExtras().getString(
						getString(R.string.intent_key_time)));
				circleBean.setUserId(MainApplication.userInfoBean.getUserName());
				circleBean.setNickName(MainApplication.userInfoBean.getNick());
				circleBean.setPortrait(MainApplication.userInfoBean.getPortrait());
				circleBean.setImages("");
				list_Beans.add(0, circleBean);
				adapter.notifyDataSetChanged();

			}
		} else if (requestCode == MainApplication.REQUEST_SIGNUP_IMAGE && resultCode == Activity.RESULT_OK) {// 发表说说
			if (data != null) {
				// A picture post is built the same way, with its images string taken from the
				// extras.
				CircleBean circleBean = new CircleBean();
				circleBean.setPostsId(data.getExtras().getString(
						getString(R.string.intent_key_id)));
				circleBean.setContent(data.getExtras().getString(
						getString(R.string.intent_key_content)));
				circleBean.setImages(data.getExtras().getString(
						getString(R.string.intent_key_images)));
				circleBean.setTime(data.getExtras().getString(
						getString(R.string.intent_key_time)));
				circleBean.setUserId(MainApplication.userInfoBean.getUserName());
				circleBean.setNickName(MainApplication.userInfoBean.getNick());
				circleBean.setPortrait(MainApplication.userInfoBean.getPortrait());
				list_Beans.add(0, circleBean);
				adapter.notifyDataSetChanged();

			}
		} else if (requestCode == MainApplication.REQUEST_CODE_SELECT_PHOTOGRAPH && resultCode == Activity.RESULT_OK) {
			Bundle mBundle = new Bundle();
			// After a photo is taken, a name made from the current millis is stored in the static
			// MainApplication.UPLOAD_FILE_NAME and sent with PATH_IMAGE_TEMP to the preview
			// screen; the preview branch below reads that same static name.
			MainApplication.UPLOAD_FILE_NAME=System.currentTimeMillis()+".jpg";
			mBundle.putString(getString(R.string.intent_key_image_path),
					MainApplication.PATH_IMAGE_TEMP);
			mBundle.putString(getString(R.string.intent_key_image_name),
					MainApplication.UPLOAD_FILE_NAME);
			IntentUtil.gotoActivityForResult(CircleActivity.this,
					ImagePreviewActivity.class, mBundle, MainApplication.REQUEST_CODE_IMAGE_PREVIEW);
		} else if (requestCode == MainApplication.REQUEST_CODE_SELECT_IMAGE && resultCode == Activity.RESULT_OK) {
			if (data != null) {
				// An image picked from the gallery goes straight to EditPostsActivity, whose
				// result comes back as REQUEST_SIGNUP_IMAGE.
				String imgPath = data.getExtras().getString(
						getString(R.string.intent_key_image_path));
				Bundle mBundle = new Bundle();
				mBundle.putString(getString(R.string.intent_key_image_path),
						imgPath);
				IntentUtil.gotoActivityForResult(CircleActivity.this,
						EditPostsActivity.class, mBundle, MainApplication.REQUEST_SIGNUP_IMAGE);
			}
		} else if (requestCode == MainApplication.REQUEST_CODE_IMAGE_PREVIEW && resultCode == Activity.RESULT_OK) {
			if (data != null) {
				String imagePath = data.getExtras().getString(
						getString(R.string.intent_key_image));
				File image = new File(MainApplication.PATH_USER_IMAGE
						+ MainApplication.UPLOAD_FILE_NAME);
				// The post editor opens only if a file exists at PATH_USER_IMAGE +
				// UPLOAD_FILE_NAME; otherwise the activity_chat_file_big toast is shown.
				if (image.exists()) {
					Bundle mBundle = new Bundle();
					mBundle.putString(getString(R.string.intent_key_image_path),
							imagePath);
					IntentUtil.gotoActivityForResult(CircleActivity.this,
							EditPostsActivity.class, mBundle, MainApplication.REQUEST_SIGNUP_IMAGE);
				} else {
					ToastUtil.showToast(CircleActivity.this,
							getString(R.string.activity_chat_file_big));
				}
			}
		}else if(requestCode==MainApplication.REQUEST_CODE_PERSONALALBUM&&resultCode==Activity.RESULT_OK){
			// Setting islocal makes the next network response replace the whole list instead of
			// appending to it.
			islocal=true;
			getCircleMessage();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * @Description:显示发送评论的文本框
	 * @param hintContent eidtText的HintContent
	 * @return void
	 */
	private void showComentView(String hintContent){
		view_Comment.setVisibility(View.VISIBLE);
		// An empty hint keeps whatever hint the field had before.
		if(!TextUtils.isEmpty(hintContent)){
			edit_Comment.setHint(hintContent);
		}
		edit_Comment.requestFocus();
		edit_Comment.setFocusable(true);
		edit_Comment.setFocusableInTouchMode(true);
		InputMethodManager imm=(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(edit_Comment, 0);
	}
	
	/**
	 * @Description:隐藏发送评论的EditText
	 * @return void
	 */
	private void hideCommentView(){
		// Each step checks visibility first. Called with the bar already hidden, it only clears
		// the text and the reply state.
		if(view_Comment.isShown()){
			view_Comment.setVisibility(View.GONE);
			//隐藏键盘
			InputMethodManager imm=(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(edit_Comment.getWindowToken(), 0);
		}
		//如果表情弹出，则隐藏
		if(view_Face.isShown()){
			view_Face.setVisibility(View.GONE);
		}
		edit_Comment.setText("");
		currentPosition=-1;
		replyUserId="";
		replyUserName="";
	}
	
	
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MainApplication.WHAT_SHOW_CMONENT_VIEW://显示评论的EditText
				// arg1 1 means a reply to the post at arg2, aimed at that post's author, with no
				// hint. arg1 2 means a reply to the CommentBean in obj, with a hint formatted from
				// that commenter's nick. arg1 0 hides the bar, and other values are ignored.
				if(msg.arg1==1){
					currentPosition=msg.arg2;
					//点击评论
					replyUserId=list_Beans.get(currentPosition).getUserId();
					replyUserName=list_Beans.get(currentPosition).getNickName();
					showComentView("");
				}else if(msg.arg1==2){
					//点击评论回复或留言回复
					currentPosition=msg.arg2;
					CommentBean commentBean=(CommentBean) msg.obj;
					replyUserId=commentBean.getUserId();
					replyUserName=commentBean.getNickName();
					String commentString=getString(R.string.activity_citcle_comment);
					showComentView(String.format(commentString, replyUserName));
				}else if(msg.arg1==0){
					hideCommentView();
				}
				break;
			case MainApplication.WHAT_COMMENT_RESPONSE://评论回复
				commentResponse(msg.arg1, msg.arg2, (ResponseBean)msg.obj);
				break;

			// Message 21 carries the cached rows from getMessageFromLocal; pageNum goes from 0 to
			// 1 before the network fetch for that page starts.
			case 21:
				//从本地获取数据库值
				islocal=true;
				list_Beans.addAll((ArrayList<CircleBean>) msg.obj);
				adapter.notifyDataSetChanged();
				pageNum++;
				getCircleMessage();
				break;
				
			// Here rows are appended without starting a fetch.
			case MainApplication.WHAT_GET_CIRCLE_FROM_LOCAL:
				islocal=true;
				list_Beans.addAll((ArrayList<CircleBean>) msg.obj);
				adapter.notifyDataSetChanged();
				break;
				
				
			case MainApplication.WHAT_GET_CIRCLE_MESSAGE_RESPONSE:
				getCircleMessageResponse((ResponseBean) msg.obj,msg.arg1);
				break;

			default:
				break;

			}
		};
	};
}

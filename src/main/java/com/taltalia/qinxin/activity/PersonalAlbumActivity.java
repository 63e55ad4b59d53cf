/*
 * Shows one user's album page: a header with nickname, portrait and cover image above a list of
 * that user's posts. When a user name arrives in the Intent, cached posts are first read from the
 * local database on DataBaseOperQueue, and the handler shows them. It then requests the next page
 * from the server on a worker thread under a progress dialog. The server result replaces or
 * extends the list and the whole list is written back to the database. Clicks on list items fill
 * the shared MainApplication.list_Details and open a detail or image browser screen.
 * onActivityResult chains photo capture, preview and post editing, then inserts the new post into
 * the list.
 */
package com.taltalia.qinxin.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.qinxin.adapter.PersonAlbumAdapter;
import com.taltalia.qinxin.bean.AlbumDetailsBean;
import com.taltalia.qinxin.bean.CircleBean;
import com.taltalia.qinxin.bean.CommentBean;
import com.taltalia.qinxin.bean.ResponseBean;
import com.taltalia.qinxin.biz.CircleBiz;
import com.taltalia.qinxin.interf.LoadImageCallBack;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.qinxin.util.AsynUntil;
import com.taltalia.qinxin.util.DataBaseOperQueue;
import com.taltalia.qinxin.util.DataBaseUtil;
import com.taltalia.qinxin.util.DialogUtil;
import com.taltalia.qinxin.util.HandlerUtil;
import com.taltalia.qinxin.util.IntentUtil;
import com.taltalia.qinxin.util.ProgressDialogUtil;
import com.taltalia.qinxin.util.SpUtil;
import com.taltalia.qinxin.util.StringUtil;
import com.taltalia.qinxin.util.ToastUtil;
import com.taltalia.qinxin.view.TitleView;
import com.taltalia.qinxin.widget.CustomDialog;

import java.io.File;
import java.util.ArrayList;

/***
 * 个人主页以及朋友主页
 */
public class PersonalAlbumActivity extends BaseActivity {

	/** Activity View组件 **/
	private ListView view_ListView;
	private TitleView view_Title;

	/** Adapter &Adapter View **/
	private PersonAlbumAdapter adapter;
	/**
	 * Placeholder row whose images value is the marker "takePhoto"; item clicks compare against
	 * this marker to open the image chooser instead of a post.
	 */
	private CircleBean takePhotoBean;
	private ArrayList<CircleBean> list_Beans = new ArrayList<CircleBean>();
	private View albumView;

	/** View实体类 **/
	private TextView txt_MyName, txt_Signature;
	private ImageView img_MyPortrait, img_AlbumCover;

	/** 背景图片 **/
	private int current_Cover_Id = R.drawable.memberinfo_top_bg;

	/** 数据实体类 **/
	private String userName, userNick, userPortrait;
	/** 分页加载 **/
	private int pagenum;
	/**
	 * isFirst lets the server response add the placeholder once; islocal marks that the list
	 * currently holds database rows that the next server response must replace.
	 */
	private boolean isFirst, islocal;
	/**
	 * List size recorded at the previous server response; if the list grew since then, the
	 * adapter's page counter is advanced.
	 */
	private int currentSize;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personalalbum);
		init();
		// Nothing is loaded for an empty user name, because the server fetch is only started from
		// the local-load handler case.
		if (!TextUtils.isEmpty(userName))
			getCircleFromLocal(userName);
	}

	@Override
	protected void onStart() {
		// Runs on every return to the foreground, so a cover chosen in AlbumCoverActivity shows at
		// once; the stored value is an index into SOURCEIMAGE (default 0) kept per logged-in user
		// name, and must stay within that array.
		SpUtil spUtil = SpUtil.getSpUtil(MainApplication.userInfoBean.getUserName(), 0);
		current_Cover_Id = spUtil.getSPValue(getString(R.string.spkey_value_coverbg), 0);
		img_AlbumCover.setImageResource(AlbumCoverActivity.SOURCEIMAGE[current_Cover_Id]);
		super.onStart();
	}

	/**
	 * Initialize application params;
	 * */
	private void init() {
		initGetData();
		view_Title = (TitleView) findViewById(R.id.view_title);
		view_Title.setTitle(R.string.activity_photo_album_title);
		initAlbumView();
		view_ListView = (ListView) findViewById(R.id.activity_photoalbum_listview);
		view_ListView.addHeaderView(albumView);
		// The handler field is initialised when the object is constructed, before onCreate, so the
		// adapter receives a live handler here.
		adapter = new PersonAlbumAdapter(this, list_Beans, view_ListView, handler, userName);
		view_ListView.setAdapter(adapter);
		widgetListener();
		// Paging starts at 0; the local load reads page 0 and the first server request then uses
		// page 1.
		pagenum = 0;
		isFirst = false;
		islocal = false;
	}

	/**
	 * 读取Intent传入的数据
	 * */
	private void initGetData() {
		takePhotoBean = new CircleBean();
		takePhotoBean.setImages("takePhoto");
		// The placeholder carries the current time so it has a date like the real posts around it.
		takePhotoBean.setTime(StringUtil.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			userName = bundle.getString(getString(R.string.intent_key_username));
			userNick = bundle.getString(getString(R.string.intent_key_nick));
			userPortrait = bundle.getString(getString(R.string.intent_key_portrait));
		}
	}

	/**
	 * 该Function用来初始化ListView 头部View实例
	 * */
	private void initAlbumView() {
		albumView = LayoutInflater.from(this).inflate(R.layout.item_circle_mine_listview, null);
		txt_MyName = (TextView) albumView.findViewById(R.id.item_circle_txt_myname);
		img_MyPortrait = (ImageView) albumView.findViewById(R.id.item_circle_img_myportrait);
		img_AlbumCover = (ImageView) albumView.findViewById(R.id.item_circle_img_mybg);
		txt_Signature = (TextView) albumView.findViewById(R.id.item_citcle_txt_signature);
		// Get data
		txt_MyName.setText(userNick);
		// The portrait URL is built from the host in the "taltalia.fixed.ip" system property (with
		// a fallback) plus the relative path from the Intent; the image is set only if a bitmap
		// comes back.
		new AsynUntil().loadImage(this, "http://" + System.getProperty("taltalia.fixed.ip", "192.168.1.15") + "/" + userPortrait, 1, 0, new LoadImageCallBack() {

			@Override
			public void onCallBack(Bitmap bitmap) {
				if (bitmap != null) {
					img_MyPortrait.setImageBitmap(bitmap);
				}
			}
		});
	}

	/**
	 * Set Widget listener method;
	 * */
	private void widgetListener() {
		// Left
		view_Title.setLeftBtnImg(R.drawable.left_img);
		view_Title.setLeftTxt(getString(R.string.back));
		view_Title.setLeftClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setResult(Activity.RESULT_OK);
				finish();
			}
		});

		img_MyPortrait.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

		img_AlbumCover.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Only the owner of the album gets the cover menu; item 0 opens AlbumCoverActivity
				// and every item closes the dialog.
				if (MainApplication.userInfoBean.getUserName().equals(userName)) {
					String[] items = getResources().getStringArray(R.array.album_cover_oper);
					DialogUtil.showMultiOperDg(PersonalAlbumActivity.this, items, new CustomDialog.OnClickListener() {

						@Override
						public void onClick(CustomDialog dialog, int id, Object object) {
							switch (id) {
							case 0:
								IntentUtil.gotoActivity(PersonalAlbumActivity.this, AlbumCoverActivity.class);
								break;
							default:
								break;
							}
							dialog.dismiss();
						}
					});
				}
			}
		});

		view_ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// ListView position 0 is the header view, so list index = position - 1 and header
				// clicks are ignored.
				if (position - 1 >= 0) {
					/** 判断是否为进入拍照或者本地选择图片Activity **/
					CircleBean circleBean = list_Beans.get(position - 1);
					// A row whose images value equals the placeholder marker opens the choice
					// between camera and local images.
					if (!TextUtils.isEmpty(circleBean.getImages())
							&& circleBean.getImages().equals(takePhotoBean.getImages())) {
						DialogUtil.showSelectCustomImageDg(PersonalAlbumActivity.this);
					} else if (TextUtils.isEmpty(circleBean.getImages())) {
						// A text-only post is wrapped as a single details entry with empty image
						// fields and opened at position 0.
						MainApplication.list_Details.clear();
						// 封装数据
						AlbumDetailsBean detailsBean = new AlbumDetailsBean();
						detailsBean.setBean(circleBean);
						detailsBean.setImgPath("");
						detailsBean.setDate("");
						detailsBean.setPosition("");
						detailsBean.setThumPath("");
						MainApplication.list_Details.add(detailsBean);
						// 跳转到帖子详情界面
						Bundle bundle = new Bundle();
						bundle.putInt(getString(R.string.intent_key_position), 0);
						IntentUtil.gotoActivityForResult(PersonalAlbumActivity.this, PostsDetailsActivity.class,
								bundle, MainApplication.REQUEST_CODE_COMMRNT);
					} else {
						// Any other row has images and is opened in the image browser.
						viewDetailsImages(position);
					}
				}
			}
		});
	}

	/**
	 * 用于列表中有图片的情况
	 * 
	 * @param position
	 */
	private void viewDetailsImages(int position) {

		// Worked example: for a list [placeholder, A "a,b", B text-only, C "c"], clicking C
		// (ListView position 4, i = 3) records index 2, then appends c, so the browser opens on c.
		int current_Image_Position = 0;
		// 挑出有图片的
		MainApplication.list_Details.clear();
		for (int i = 0; i < list_Beans.size(); i++) {
			CircleBean bean = list_Beans.get(i);
			// position包含一个headview，减一后对应列表下标
			if ((position - 1) == i) {
				// The index is taken before this post's own images are added, so it points at the
				// clicked post's first image.
				current_Image_Position = MainApplication.list_Details.size();
			}
			// add details
			if (!TextUtils.isEmpty(bean.getImages()) && !bean.getImages().equals(takePhotoBean.getImages())) {
				String[] images = bean.getImages().split(",");
				for (int j = 0; j < images.length; j++) {
					AlbumDetailsBean detailsBean = new AlbumDetailsBean();
					detailsBean.setBean(bean);
					detailsBean.setImgPath(images[j]);
					// 先格式化字符串后处理
					detailsBean.setDate(StringUtil.changeTimeFormat(bean.getTime(), "yyyy-MM-dd HH:mm:ss", "MM月dd日  HH:mm"));
					// Label of the image within its post, such as "2/3" for the second of three.
					detailsBean.setPosition((j + 1) + "/" + images.length);
					detailsBean.setThumPath(StringUtil.getUserLocalThumPath(images[j]));
					MainApplication.list_Details.add(detailsBean);
				}
			}
		}

		Bundle bundle = new Bundle();
		bundle.putInt(getString(R.string.intent_key_position), current_Image_Position);
		IntentUtil.gotoActivity(PersonalAlbumActivity.this, DetailsBrowseActivity.class, bundle);
	}

	/**
	 * 处理获取动态的返回结果
	 * */
	private void getCircleMessageResponse(ResponseBean responseBean) {
		// Dismiss progressDialog
		ProgressDialogUtil.dismissDialog();
		// On failure the list stays as it is; only the size mark is updated and the loading footer
		// removed.
		if (responseBean.getStatus().equals(MainApplication.RESPONSE_STATUS_SUCCESS)) {
			// add ListView Paging mechanism;
			if (currentSize != list_Beans.size()) {
				adapter.PageNum++;
			}
			currentSize = list_Beans.size();
			adapter.removeFooterView();
			/** Clean list **/
			if (islocal)
				list_Beans.clear();
			// Cleared only on the first success after a local load, so later pages are appended
			// instead of replacing the list.
			islocal = false;
			/** 自己的主页添加拍照项 **/
			if ((userName.equals(MainApplication.userInfoBean.getUserName()))) {
				// On the owner's own page the placeholder goes back at the head when a local load
				// cleared it.
				if (isFirst)
					list_Beans.add(takePhotoBean);
				isFirst = false;
			}
			// The whole list, not just the new page, is then handed to the database.
			list_Beans.addAll((ArrayList<CircleBean>) responseBean.getObject());
			// 本地存储
			if (list_Beans.size() > 0)
				new DataBaseUtil().insterCircleMessageList((list_Beans));
			adapter.initHeadDate();
			adapter.notifyDataSetChanged();
		} else {
			currentSize = list_Beans.size();
			adapter.removeFooterView();
		}
	}

	/**
	 * 该Function根据userId分页获取动态
	 * */
	private void getCircleMessage(final String filterId) {
		ProgressDialogUtil.showDialog(this, getString(R.string.process_loading_wait), new Thread() {

			@Override
			public void run() {
				// Set before the request so the response that follows adds the placeholder.
				isFirst = true;
				CircleBiz circleBiz = new CircleBiz();
				// Fetches page pagenum for userName; the response is posted to the main thread and
				// handled in getCircleMessageResponse.
				ResponseBean responseBean = circleBiz.getCircleMessage(userName, pagenum);

				HandlerUtil.sendMessage(handler, MainApplication.WHAT_GET_PERSONAL_ALBUM_RESPONSE, responseBean);
			}

		});

	}

	/**
	 * 异步加载本地数据库
	 * 
	 * @param userId
	 */
	private void getCircleFromLocal(final String userId) {
		DataBaseOperQueue.addTask(new Runnable() {

			@Override
			public void run() {
				DataBaseUtil data = new DataBaseUtil();
				// Reads cached posts for the current pagenum; the list goes back to the main
				// thread through message 21.
				ArrayList<CircleBean> list = data.getCircleMessageById(userId, pagenum);
				HandlerUtil.sendMessage(handler, 21, list);
			}
		});
	}

	/**
	 * 评论的回调
	 * 
	 * @param position
	 * @param responseBean
	 */
	private void commentResponse(int position, ResponseBean responseBean) {
		if (responseBean.getStatus().equals(MainApplication.RESPONSE_STATUS_SUCCESS)) {
			// msg.arg1 is the index into list_Beans of the post that was commented on.
			CommentBean comment = (CommentBean) responseBean.getObject();
			// 往实体类里面添加评论
			list_Beans.get(position).getListComments().add(comment);
			adapter.notifyDataSetChanged();
		} else {
			ToastUtil.showToast(this, responseBean.getInfo());
		}
	}

	/**
	 * 消息处理
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MainApplication.WHAT_GET_PERSONAL_ALBUM_RESPONSE:
				getCircleMessageResponse((ResponseBean) msg.obj);
				break;
			case MainApplication.WHAT_COMMENT_RESPONSE:
				commentResponse(msg.arg1, (ResponseBean) msg.obj);
				break;
			// Local cache result: the list is replaced by the cached rows, and then one server
			// page is requested.
			case 21:
				// 清除数据
				list_Beans.clear();
				// 添加
				islocal = true;
				// Adds the placeholder only when userName equals the logged-in user's id value.
				if (userName.equals(MainApplication.userInfoBean.getUser_id()))
					list_Beans.add(takePhotoBean);
				list_Beans.addAll((ArrayList<CircleBean>) msg.obj);
				adapter.initHeadDate();
				adapter.notifyDataSetChanged();
				if (!TextUtils.isEmpty(userName)) {
					// Advances the page before the server request, so the server is asked for the
					// page after the cached one.
					pagenum = pagenum + 1;
					getCircleMessage(userName);
				}
				break;
			// Appends cached rows without clearing and starts no server request.
			case MainApplication.WHAT_GET_CIRCLE_FROM_LOCAL:
				islocal = true;
				list_Beans.addAll((ArrayList<CircleBean>) msg.obj);
				adapter.initHeadDate();
				adapter.notifyDataSetChanged();
				break;
			default:
				break;
			}
		};
	};

	/**
	 * method for callback
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == MainApplication.REQUEST_SIGNUP_ONLYTEXT && resultCode == Activity.RESULT_OK) {
			if (data != null) {
				CircleBean bean = new CircleBean();
				bean.setPostsId(data.getExtras().getString(getString(R.string.intent_key_id)));
				bean.setContent(data.getExtras().getString(getString(R.string.intent_key_content)));
				bean.setImages(data.getExtras().getString(getString(R.string.intent_key_images)));
				bean.setTime(data.getExtras().getString(getString(R.string.intent_key_time)));
				bean.setUserId(MainApplication.userInfoBean.getUser_id());
				bean.setNickName(MainApplication.userInfoBean.getNick());
				bean.setPortrait(MainApplication.userInfoBean.getPortrait());
				// The post is treated as text-only, so its images value is forced to empty after
				// the extras are read.
				bean.setImages("");
				list_Beans.add(0, bean);
				adapter.notifyDataSetChanged();
			}
		} else if (requestCode == MainApplication.REQUEST_SIGNUP_IMAGE && resultCode == Activity.RESULT_OK) {
			if (data != null) {
				CircleBean bean = new CircleBean();
				bean.setPostsId(data.getExtras().getString(getString(R.string.intent_key_id)));
				bean.setContent(data.getExtras().getString(getString(R.string.intent_key_content)));
				bean.setImages(data.getExtras().getString(getString(R.string.intent_key_images)));
				bean.setTime(data.getExtras().getString(getString(R.string.intent_key_time)));
				bean.setUserId(MainApplication.userInfoBean.getUser_id());
				bean.setNickName(MainApplication.userInfoBean.getNick());
				bean.setPortrait(MainApplication.userInfoBean.getPortrait());
				// With a non-empty list the new post goes at index 1, behind the head row (the
				// placeholder on the owner's page); otherwise at index 0.
				if (list_Beans.size() > 0)
					list_Beans.add(1, bean);
				else
					list_Beans.add(0, bean);
				adapter.notifyDataSetChanged();
			}
		} else if (requestCode == MainApplication.REQUEST_CODE_SELECT_PHOTOGRAPH && resultCode == Activity.RESULT_OK) {
			Bundle bundle = new Bundle();
			// A timestamp file name is shared through MainApplication so the preview result can
			// later find the same file.
			MainApplication.UPLOAD_FILE_NAME = System.currentTimeMillis() + ".jpg";
			bundle.putString(getString(R.string.intent_key_image_path), MainApplication.PATH_IMAGE_TEMP);
			bundle.putString(getString(R.string.intent_key_image_name), MainApplication.UPLOAD_FILE_NAME);
			IntentUtil.gotoActivityForResult(PersonalAlbumActivity.this, ImagePreviewActivity.class, bundle,
					MainApplication.REQUEST_CODE_IMAGE_PREVIEW);
		} else if (requestCode == MainApplication.REQUEST_CODE_SELECT_IMAGE && resultCode == Activity.RESULT_OK) {
			if (data != null) {
				String imgPath = data.getExtras().getString(getString(R.string.intent_key_image_path));
				String imgContent = data.getExtras().getString(getString(R.string.intent_key_content));
				Bundle bundle = new Bundle();
				bundle.putString(getString(R.string.intent_key_image_path), imgPath);
				bundle.putString(getString(R.string.intent_key_content), imgContent);
				IntentUtil.gotoActivityForResult(PersonalAlbumActivity.this, EditPostsActivity.class, bundle,
						MainApplication.REQUEST_SIGNUP_IMAGE);
			}
		} else if (requestCode == MainApplication.REQUEST_CODE_IMAGE_PREVIEW && resultCode == Activity.RESULT_OK) {
			// 读取上传到服务器的图片
			if (data != null) {
				String imagePath = data.getExtras().getString(getString(R.string.intent_key_image));
				data.getExtras().getString(getString(R.string.intent_key_thumbnail));
				// Goes on to editing only if the file named at capture time exists under the user
				// image folder; otherwise a toast is shown.
				File file = new File(MainApplication.PATH_USER_IMAGE + MainApplication.UPLOAD_FILE_NAME);
				if (file.exists()) {
					Bundle bundle = new Bundle();
					bundle.putString(getString(R.string.intent_key_image_path), imagePath);
					IntentUtil.gotoActivityForResult(PersonalAlbumActivity.this, EditPostsActivity.class, bundle,
							MainApplication.REQUEST_SIGNUP_IMAGE);
				} else
					ToastUtil.showToast(PersonalAlbumActivity.this, getString(R.string.activity_chat_file_big));
			}
		}
		// Called for every request code, including those not handled above.
		super.onActivityResult(requestCode, resultCode, data);
	}
}

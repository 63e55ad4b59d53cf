/*
 * Shows one circle post, taken from the shared MainApplication.list_Details at the index passed in
 * the intent, with its text, images, praises and comments. It lets the user praise or un-praise
 * the post, comment on it, reply to comments, and delete their own comments or the whole post.
 * Each network action runs a CircleBiz call on a new thread and posts the result to the activity's
 * handler, which applies it to the views on the main thread. The fields position, replyUserId and
 * replyUserName hold the pending reply target from the moment the comment bar opens until send or
 * cancel, when hideCommentView resets them.
 */
package com.taltalia.qinxin.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.qinxin.adapter.SingleImgGridAdapter;
import com.taltalia.qinxin.bean.CircleBean;
import com.taltalia.qinxin.bean.CommentBean;
import com.taltalia.qinxin.bean.FaceBean;
import com.taltalia.qinxin.bean.PraiseBean;
import com.taltalia.qinxin.bean.ResponseBean;
import com.taltalia.qinxin.biz.CircleBiz;
import com.taltalia.qinxin.interf.LoadImageCallBack;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.qinxin.util.AsynUntil;
import com.taltalia.qinxin.util.DialogUtil;
import com.taltalia.qinxin.util.DisplayUtil;
import com.taltalia.qinxin.util.HandlerUtil;
import com.taltalia.qinxin.util.IntentUtil;
import com.taltalia.qinxin.util.PatternUtil;
import com.taltalia.qinxin.util.StringUtil;
import com.taltalia.qinxin.util.ToastUtil;
import com.taltalia.qinxin.view.CommentListView;
import com.taltalia.qinxin.view.FaceView;
import com.taltalia.qinxin.view.FaceViewPager;
import com.taltalia.qinxin.view.PostsDetailsView;
import com.taltalia.qinxin.view.TitleView;
import com.taltalia.qinxin.widget.CustomDialog;

import java.util.ArrayList;

/**
 * Binds circleBean to the views once in setUserInfo, then patches the views and circleBean's lists
 * as each server response arrives rather than reloading the post.
 */
public class PostsDetailsActivity extends BaseActivity {

	private ImageButton btn_Face, img_Comment;
	private PopupWindow popupWindow;
	private Button btn_Send;
	private View view_Comment, view_divider;
	private GridView gridView;
	private EditText edit_Comment;
	private FaceView view_Face;
	private PostsDetailsView view_PostsDetails;
	private TitleView view_Title;
	private CommentListView view_CommentList;
	private TextView txt_Name, txt_Content, txt_Time, txt_Praise, txt_Delete,
			txt_isPraise;
	private ImageView img_Portrait, img_Picture;
	/**
	 * Holds the post index read from the intent at first, then the target position of the pending
	 * comment; hideCommentView sets it back to -1.
	 */
	private int position = -1;
	/**
	 * Keeps the intent index after position has been reused by the comment flow, so
	 * deleteSignupResponse removes the right entry from the shared list.
	 */
	private int postPosition = -1;
	/**
	 * Written as a side effect of isPraise and valid only right after isPraise has returned true.
	 */
	int praise_position;
	/**
	 * Empty while no comment is being written; the WHAT_SHOW_CMONENT_VIEW handling sets it to the
	 * post author or to the author of the comment being replied to.
	 */
	private String replyUserId = "", replyUserName = "";
	private CircleBean circleBean;
	/**
	 * Created while the activity is constructed, so it runs on the main thread; the worker threads
	 * below post here instead of touching views themselves.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MainApplication.WHAT_SHOW_CMONENT_VIEW:
				// 显示提交评论窗口
				if (msg.arg1 == 1) {
					position = msg.arg2;
					replyUserId = circleBean.getUserId();
					replyUserName = "";
					showComentView("");
				} else if (msg.arg1 == 2) {
					position = msg.arg2;
					CommentBean bean = (CommentBean) msg.obj;
					replyUserId = bean.getUserId();
					replyUserName = bean.getNickName();
					String format = getString(R.string.activity_citcle_comment);
					showComentView(String.format(format, replyUserName));
				} else if (msg.arg1 == 0) {
					hideCommentView();
				}
				break;
			// 赞
			case MainApplication.WHAT_PRAISE_RESPONSE:
				// Praise and comment results share commentResponse; arg1 tells them apart, with 1
				// sent by praise and 0 sent by comment.
				commentResponse((ResponseBean) msg.obj, msg.arg1);
				break;
			// 评论
			case MainApplication.WHAT_COMMENT_RESPONSE:
				commentResponse((ResponseBean) msg.obj, msg.arg1);
				break;
			// 删除动态的返回结果
			case MainApplication.WHAT_DELETE_SIGNUP_RESPONSE:
				deleteSignupResponse((String) msg.obj);
				break;
			// 删除评论或取消赞的返回结果
			case MainApplication.WHAT_DELETE_COMMENT_RESPONSE:
				deleteCommentResponse(msg.arg2, msg.arg1, (String) msg.obj);
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// init must run before initGetData, because setUserInfo writes into the views that init
		// looks up.
		setContentView(R.layout.activity_posts_details);
		init();
		initPopupWindow();
		initGetData();
	}

	private void init() {
		view_Title = (TitleView) findViewById(R.id.view_title);
		view_Title.setTitle(R.string.details);
		view_PostsDetails = (PostsDetailsView) findViewById(R.id.view_parent);
		txt_Name = (TextView) findViewById(R.id.activity_posts_txt_name);
		txt_Time = (TextView) findViewById(R.id.activity_posts_txt_time);
		txt_Content = (TextView) findViewById(R.id.activity_posts_txt_content);
		txt_Praise = (TextView) findViewById(R.id.activity_posts_txt_praise);
		txt_Delete = (TextView) findViewById(R.id.activity_posts_txt_delete);

		img_Portrait = (ImageView) findViewById(R.id.activity_posts_img_portrait);
		img_Picture = (ImageView) findViewById(R.id.activity_posts_img_picture);
		img_Comment = (ImageButton) findViewById(R.id.activity_posts_imgbtn_comment);

		view_CommentList = (CommentListView) findViewById(R.id.activity_posts_list_comment);
		gridView = (GridView) findViewById(R.id.activity_posts_gridview);
		view_Comment = findViewById(R.id.activity_posts_view_comment);
		view_divider = findViewById(R.id.activity_posts_view_divider);
		view_Comment = findViewById(R.id.view_send_message);
		btn_Face = (ImageButton) findViewById(R.id.btn_face);
		btn_Send = (Button) findViewById(R.id.btn_send);
		edit_Comment = (EditText) findViewById(R.id.edit_comment);
		view_Face = (FaceView) findViewById(R.id.activity_posts_view_faceview);
		widgetListener();
	}

	private void initGetData() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// Bundle.getInt returns 0 when the key is absent, so extras without this key open the
			// first post in the list.
			position = bundle.getInt(getString(R.string.intent_key_position));
		}
		// With no extras or an empty shared list, circleBean stays null and no view is filled.
		if (position >= 0 && MainApplication.list_Details.size() > 0) {
			circleBean = MainApplication.list_Details.get(position).getBean();
			postPosition = position;
			setUserInfo();
		}

	}

	// 监听事件
	private void widgetListener() {
		view_Title.setBack();
		// 发送
		btn_Send.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Trimmed first, so input made only of whitespace shows the hint toast and nothing
				// is sent.
				String content = edit_Comment.getText().toString().trim();
				if (TextUtils.isEmpty(content)) {
					ToastUtil.showToast(PostsDetailsActivity.this,
							getString(R.string.hint_please_input_content));
					return;
				}
				String postsId = circleBean.getPostsId();
				// comment copies its arguments into final parameters for its thread, so the
				// hideCommentView call that follows can clear position and replyUserId safely.
				comment(position, replyUserId, postsId, content);
				hideCommentView();
			}
		});
		// 键盘弹出时隐藏表情面板
		view_PostsDetails.setOnSizeChangListener(new PostsDetailsView.OnSizeChangeListener() {

			@Override
			public void onChange(int w, int h, int oldw, int oldh) {
				// A height drop of more than 140dp is taken as the soft keyboard opening, so the
				// face panel is hidden and the two do not stack.
				if ((oldh - h) > DisplayUtil
						.dip2px(PostsDetailsActivity.this, 140)) {
					if (view_Face.isShown()) {
						view_Face.setVisibility(View.GONE);
					}
				}
			}
		});
		// 表情控制
		btn_Face.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Toggles between the face panel and the keyboard, and swaps the button icon to
				// show which one a tap will bring back.
				if (view_Face.isShown()) {
					view_Face.setVisibility(View.GONE);
					btn_Face.setImageResource(R.drawable.button_chat_face_selector);
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.showSoftInput(edit_Comment, 0);
				} else {
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(edit_Comment.getWindowToken(),
							0);
					view_Face.setVisibility(View.VISIBLE);
					btn_Face.setImageResource(R.drawable.button_chat_keyboard_selector);
				}
			}
		});
		// 表情选择
		view_Face.setOnItemClickListener(new FaceViewPager.FaceClickListener() {

			@Override
			public void OnItemClick(FaceBean bean) {
				addFace(bean.getResId(), bean.getName());
			}
		});

		view_Face.setSelectEnable(false);
		// 删除
		view_Face.setOnDeleteListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Face tokens are 11 characters long, as in addFace. If the 11 characters before
				// the cursor match PatternUtil.isExpression, the whole token is removed. Otherwise
				// only one character is removed. With the cursor at 15 after a token at 4..15,
				// 4..15 goes; with the cursor at 5, only 4..5 goes.
				int selection = edit_Comment.getSelectionStart();
				String msg = edit_Comment.getText().toString();
				if (selection >= 1) {
					if (selection >= 11) {
						String emoji = msg.substring(selection - 11, selection);
						if (PatternUtil.isExpression(emoji)) {
							edit_Comment.getText().delete(selection - 11,
									selection);
							return;
						}
					}
					edit_Comment.getText().delete(selection - 1, selection);
				}

			}
		});
		// 点击评论：自己的可删除，他人的可回复
		view_CommentList
				.setOnItemClickListener(new CommentListView.OnItemClickListener() {

					@Override
					public void onClik(int position, Object object) {
						// position here is the index CommentListView reports. Ownership is decided
						// by comparing the comment's user id with
						// MainApplication.userInfoBean.getUserName().
						CommentBean bean = circleBean.getListComments().get(
								position);
						if (bean.getUserId().equals(
								MainApplication.userInfoBean.getUserName())) {
							showDeleteCommentDg(position);
						} else {
							HandlerUtil.sendMessage(handler,
									MainApplication.WHAT_SHOW_CMONENT_VIEW, 2,
									position, bean);
						}
					}
				});
		img_Comment.setOnClickListener(new BtnOnClickListener());
	}

	// 初始化评论窗口
	private void initPopupWindow() {
		// The window is 220dp by 50dp. BtnOnClickListener places it 230dp left of the comment
		// button, so it ends 10dp short of that button.
		int width = DisplayUtil.dip2px(PostsDetailsActivity.this, 220);
		int height = DisplayUtil.dip2px(PostsDetailsActivity.this, 50);
		View contentView = LayoutInflater.from(PostsDetailsActivity.this)
				.inflate(R.layout.view_comment_popu, null);
		popupWindow = new PopupWindow(contentView, width, height);
		// A background drawable is set so that the outside-touchable setting can dismiss the
		// window on touches outside it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setAnimationStyle(R.style.comment_view_amin);
		View btn_Praise = contentView.findViewById(R.id.btn_praise);
		View btn_comment = contentView.findViewById(R.id.btn_comment);
		txt_isPraise = (TextView) contentView.findViewById(R.id.txt_praise);
		View.OnClickListener listener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.btn_praise:
					// isPraise must be called first, because it sets praise_position, which the
					// deleteComment call then reads. Type 1 marks the removal as an un-praise.
					if (isPraise()) {
						deleteComment(praise_position, circleBean
								.getListPraise().get(praise_position)
								.getPraiseId(), 1);
					} else {
						praise(replyUserId, circleBean.getPostsId());
					}

					break;
				case R.id.btn_comment:
					// arg1 1 with arg2 0 opens the comment bar for the post itself.
					HandlerUtil.sendMessage(handler,
							MainApplication.WHAT_SHOW_CMONENT_VIEW, 1, 0);
					break;
				}
				// Runs after either button, so the popup always closes once an action is chosen.
				popupWindow.dismiss();
			}
		};
		btn_comment.setOnClickListener(listener);
		btn_Praise.setOnClickListener(listener);
	}

	// 是否赞
	private boolean isPraise() {
		if (circleBean.getListPraise().size() > 0) {
			for (int i = 0; i < circleBean.getListPraise().size(); i++) {
				if (circleBean.getListPraise().get(i).getUserId()
						.equals(MainApplication.userInfoBean.getUserName())) {
					praise_position = i;
					return true;
				}
			}
		}
		return false;
	}

	// 设置动态信息
	private void setUserInfo() {
		txt_Content.setText(circleBean.getContent());
		txt_Name.setText(circleBean.getNickName());
		txt_Time.setText(StringUtil.caculateTime(circleBean.getTime()));
		if (!TextUtils.isEmpty(circleBean.getImages())) {
			// Images come as one comma-separated string. The grid's height is sized from the row
			// count, with itemWidth = (screenWidth - 70dp) / 3. On a 1080px screen where 70dp is
			// 210px, itemWidth is 290; 5 images take 2 rows, giving a height of 580 minus 10dp.
			String[] images = circleBean.getImages().split(",");
			int length = images.length;
			img_Picture.setVisibility(View.GONE);
			gridView.setVisibility(View.VISIBLE);
			int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
			gridView.setNumColumns(3);
			int itemWidth = (screenWidth - DisplayUtil
					.dip2px(PostsDetailsActivity.this, 70)) / 3;
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			// Splitting a non-empty string of only commas gives length 0, which keeps the
			// WRAP_CONTENT params.
			if (length >= 1 && length <= 3) {
				params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, itemWidth
						- DisplayUtil.dip2px(PostsDetailsActivity.this, 10));
			} else if (length > 3 && length <= 6) {
				params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
						(itemWidth * 2)
								- DisplayUtil.dip2px(
										PostsDetailsActivity.this, 10));
			} else if (length > 6) {
				params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
						(itemWidth * 3)
								- DisplayUtil.dip2px(
										PostsDetailsActivity.this, 10));
			}
			gridView.setLayoutParams(params);
			SingleImgGridAdapter adapter = new SingleImgGridAdapter(
					PostsDetailsActivity.this, itemWidth, images);
			gridView.setAdapter(adapter);
			gridView.setOnItemClickListener(new ImageClickListener());
		} else {
			gridView.setVisibility(View.GONE);
			img_Picture.setVisibility(View.GONE);
		}
		// With neither comments nor praises, the whole comment area is hidden; otherwise each part
		// is shown only if its list is non-empty.
		if (circleBean.getListComments().size() <= 0
				&& circleBean.getListPraise().size() <= 0) {
			view_Comment.setVisibility(View.GONE);
			view_divider.setVisibility(View.GONE);
			view_CommentList.setVisibility(View.GONE);
			txt_Praise.setVisibility(View.GONE);
		} else {
			if (circleBean.getListComments().size() > 0) {
				view_CommentList.setVisibility(View.VISIBLE);
				view_CommentList.setCommentList(circleBean.getListComments());
			} else {
				view_CommentList.setVisibility(View.GONE);
			}
			if (circleBean.getListPraise().size() > 0) {
				txt_Praise.setVisibility(View.VISIBLE);
				String praise = "";
				// Praise nicknames are joined with a full-width comma, the same separator
				// commentResponse and deleteCommentResponse use when they change the line.
				for (int i = 0; i < circleBean.getListPraise().size(); i++) {
					if (i == 0) {
						praise += circleBean.getListPraise().get(i)
								.getNickName();
					} else {
						praise += "\uff0c"
								+ circleBean.getListPraise().get(i)
										.getNickName();
					}
				}
				txt_Praise.setText(praise);
			} else {
				txt_Praise.setVisibility(View.GONE);
			}
		}
		// The divider separates the praise line from the comment list, so it shows only when both
		// are present.
		if (circleBean.getListComments().size() > 0
				&& circleBean.getListPraise().size() > 0) {
			view_divider.setVisibility(View.VISIBLE);
		} else {
			view_divider.setVisibility(View.GONE);
		}
		AsynUntil until = new AsynUntil();
		until.loadImage(PostsDetailsActivity.this,
				circleBean.getPortrait(), 1, 10 * 1000,
				new LoadImageCallBack() {
					@Override
					public void onCallBack(Bitmap bitmap) {
						// A null bitmap leaves the portrait view as it was.
						if (bitmap != null) {
							img_Portrait.setImageBitmap(bitmap);
						}
					}
				});
		// Only the post's author sees the delete label. INVISIBLE rather than GONE keeps its space
		// in the layout for everyone else.
		if (circleBean.getUserId().equals(
				MainApplication.userInfoBean.getUserName())) {
			txt_Delete.setVisibility(View.VISIBLE);
			txt_Delete.setOnClickListener(new BtnOnClickListener());
		} else {
			txt_Delete.setVisibility(View.INVISIBLE);
		}
	}

	// 表情添加到输入框上
	private void addFace(final int faceId, final String pattern) {
		// The span covers characters 0 to 11, so pattern must be at least 11 characters long or
		// setSpan throws; the delete handler in widgetListener relies on that same length.
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), faceId);
		ImageSpan imageSpan = new ImageSpan(PostsDetailsActivity.this, bitmap);
		SpannableString spannableString = new SpannableString(pattern);
		spannableString.setSpan(imageSpan, 0, 11,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		edit_Comment.append(spannableString);

	}

	// 评论
	private void comment(final int position, final String userId,
			final String signupId, final String content) {
		// The last argument "0" is what sets a comment apart from a praise: praise calls the same
		// biz method with empty content and "1".
		new Thread(new Runnable() {

			@Override
			public void run() {
				CircleBiz biz = new CircleBiz();
				ResponseBean bean = biz.comment(signupId, userId, content,
						"0");
				HandlerUtil.sendMessage(handler, MainApplication.WHAT_COMMENT_RESPONSE,
						0, bean);
			}
		}).start();
	}

	// 评论和赞的返回值
	private void commentResponse(ResponseBean responseBean, int type) {
		// Any status other than success shows the server's info text as a toast and leaves the
		// views unchanged.
		if (responseBean.getStatus().equals(MainApplication.RESPONSE_STATUS_SUCCESS)) {
			// 判断是否为评论 返回结果
			if (type == 0) {
				// A new comment is handed to CommentListView. The divider appears if the praise
				// line is already on screen.
				CommentBean bean = (CommentBean) responseBean.getObject();
				view_CommentList.setVisibility(View.VISIBLE);
				view_CommentList.addCommentBean(bean);
				if (txt_Praise.isShown()) {
					view_divider.setVisibility(View.VISIBLE);
				}
			} else if (type == 1) {
				// A new praise is added to circleBean's list so isPraise sees it. The current
				// user's nick is appended to the praise line, with a leading comma unless the line
				// was empty.
				PraiseBean bean = (PraiseBean) responseBean.getObject();
				circleBean.getListPraise().add(bean);
				txt_Praise.setVisibility(View.VISIBLE);
				if (TextUtils.isEmpty(txt_Praise.getText().toString().trim())) {
					view_divider.setVisibility(View.VISIBLE);
					txt_Praise.append(MainApplication.userInfoBean.getNick());
				} else {
					txt_Praise.append("\uff0c"
							+ MainApplication.userInfoBean.getNick());
				}
				if (view_CommentList.isShown()) {
					view_divider.setVisibility(View.VISIBLE);
				}
			}
		} else {
			// 失败
			ToastUtil.showToast(PostsDetailsActivity.this,
					responseBean.getInfo());
		}
	}

	// 显示评论窗口
	private void showComentView(String hint) {
		view_Comment.setVisibility(View.VISIBLE);
		// An empty hint leaves the previous hint in place, so a post comment opened after a reply
		// keeps the reply hint.
		if (!TextUtils.isEmpty(hint)) {
			edit_Comment.setHint(hint);
		}
		edit_Comment.requestFocus();
		edit_Comment.setFocusable(true);
		edit_Comment.setFocusableInTouchMode(true);
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(edit_Comment, 0);
	}

	// 隐藏评论窗口
	private void hideCommentView() {
		// The keyboard is hidden only if the comment bar is on screen; the text and the reply
		// state are cleared in every case.
		if (view_Comment.isShown()) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(edit_Comment.getWindowToken(), 0);
		}
		if (view_Face.isShown()) {
			view_Face.setVisibility(View.GONE);
		}
		edit_Comment.setText("");
		position = -1;
		replyUserId = "";
		replyUserName = "";
	}

	// 赞
	private void praise(final String userId, final String articleId) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				CircleBiz biz = new CircleBiz();
				// Same endpoint as comment, with type "1" and no content; the handler routes the
				// result with arg1 1.
				ResponseBean bean = biz.comment(articleId, userId, "", "1");
				HandlerUtil.sendMessage(handler, MainApplication.WHAT_PRAISE_RESPONSE,
						1, bean);
			}
		}).start();
	}

	// 删除一条动态的确认框
	private void showDeleteSignupDg() {
		DialogUtil.showMessageDg(PostsDetailsActivity.this, "",
				getString(R.string.warning_sure_delete),
				new CustomDialog.OnClickListener() {

					@Override
					public void onClick(CustomDialog dialog, int id,
							Object object) {
						// Runs only from the dialog's confirm callback, so the server is asked to
						// delete only after the user agrees.
						deleteSignup(circleBean.getPostsId());
						dialog.dismiss();
					}
				});
	}

	// 删除评论的确认框
	private void showDeleteCommentDg(final int commentPosition) {
		DialogUtil.showMessageDg(PostsDetailsActivity.this,
				getString(R.string.dialog_delete_comment_title),
				getString(R.string.warning_sure_delete), new CustomDialog.OnClickListener() {

					@Override
					public void onClick(CustomDialog dialog, int id,
							Object object) {
						// commentPosition was captured when the dialog opened and is read again
						// against the current comment list on confirm.
						deleteComment(commentPosition, circleBean
								.getListComments().get(commentPosition)
								.getCommentId(), 0);
						dialog.dismiss();
					}
				});
	}

	// 删除一条动态
	private void deleteSignup(final String articleId) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				CircleBiz biz = new CircleBiz();
				// The raw result string goes to deleteSignupResponse, which treats only "1" as
				// success.
				String result = biz.deletePost(articleId);
				HandlerUtil.sendMessage(handler,
						MainApplication.WHAT_DELETE_SIGNUP_RESPONSE, result);
			}
		}).start();
	}

	// 删除动态的返回值
	private void deleteSignupResponse(String result) {
		// "1" means deleted. The post is removed from the shared list at the position it was opened
		// with, then the author's album is opened and this screen finishes. Any other result is
		// shown as a toast.
		if ("1".equals(result)) {
			MainApplication.list_Details.remove(postPosition);
			Bundle bundle = new Bundle();
			bundle.putString(getString(R.string.intent_key_nick),
					circleBean.getNickName());
			bundle.putString(getString(R.string.intent_key_username),
					circleBean.getUserId());
			bundle.putString(getString(R.string.intent_key_portrait),
					circleBean.getPortrait());
			IntentUtil.gotoActivityToTopAndFinish(PostsDetailsActivity.this,
					PersonalAlbumActivity.class, bundle);
		} else {
			ToastUtil.showToast(PostsDetailsActivity.this, result);
		}
	}

	// 删除评论或取消赞（type 0 为评论，1 为赞）
	private void deleteComment(final int commentPosition,
			final String commentId, final int type) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				CircleBiz biz = new CircleBiz();
				// One endpoint serves both comment removal and un-praise; type travels with the
				// message only so the response knows which list to update.
				String result = biz.delteComment(commentId);
				HandlerUtil.sendMessage(handler,
						MainApplication.WHAT_DELETE_COMMENT_RESPONSE, commentPosition,
						type, result);
			}
		}).start();
	}

	// 删除评论或取消赞的返回值
	private void deleteCommentResponse(int type, int commentPoisition,
			String result) {
		// Only "1" changes anything; any other result is dropped without a message.
		if ("1".equals(result)) {
			if (type == 1) {
				// Removes the praise from circleBean and rebuilds the whole praise line, hiding it
				// once no praises remain.
				circleBean.getListPraise().remove(commentPoisition);
				if (circleBean.getListPraise().size() > 0) {
					txt_Praise.setVisibility(View.VISIBLE);
					String praise = "";
					for (int i = 0; i < circleBean.getListPraise().size(); i++) {
						if (i == 0) {
							praise += circleBean.getListPraise().get(i)
									.getNickName();
						} else {
							praise += "\uff0c"
									+ circleBean.getListPraise().get(i)
											.getNickName();
						}
					}
					txt_Praise.setText(praise);
				} else {
					txt_Praise.setVisibility(View.GONE);
				}
			} else if (type == 0) {
				view_CommentList.removeCommentBean(commentPoisition);
			}
			// The divider is recomputed from circleBean's lists after either kind of removal.
			if (circleBean.getListComments().size() > 0
					&& circleBean.getListPraise().size() > 0) {
				view_divider.setVisibility(View.VISIBLE);
			} else {
				view_divider.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Shared by the delete label and the comment button, which it tells apart by view id.
	 */
	private class BtnOnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.activity_posts_txt_delete:
				showDeleteSignupDg();
				break;
			case R.id.activity_posts_imgbtn_comment:

				// Window coordinates of the tapped button anchor the popup: x is moved left by
				// 230dp and y raised by 25px, so the popup sits just left of the button.
				int[] location = new int[2];
				v.getLocationInWindow(location);
				popupWindow.showAtLocation(view_PostsDetails, Gravity.TOP
						| Gravity.LEFT, location[0]
						- DisplayUtil.dip2px(PostsDetailsActivity.this, 230),
						location[1] - 25);

				// Also refreshes praise_position, and sets the label to cancel or praise to match
				// what the praise button will do next.
				if (isPraise()) {
					txt_isPraise.setText(getString(R.string.cancel));
				} else {
					txt_isPraise.setText(getString(R.string.praise));
				}
				break;
			default:
				break;
			}
		}
	}

	// 大图显示
	private class ImageClickListener implements
			android.widget.AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// 图片地址集合
			ArrayList<String> list_Images = new ArrayList<String>();
			String[] images = circleBean.getImages().split(",");
			for (int i = 0; i < images.length; i++) {
				list_Images.add("http://" + System.getProperty("taltalia.fixed.ip", "192.168.1.15") + "/" + images[i]);
			}
			Bundle bundle = new Bundle();
			bundle.putInt(getString(R.string.intent_key_position), position);
			bundle.putStringArrayList(getString(R.string.intent_key_listdata),
					list_Images);
			IntentUtil.gotoActivity(PostsDetailsActivity.this,
					ImageBrowseActivity.class, bundle);
		}
	}
}

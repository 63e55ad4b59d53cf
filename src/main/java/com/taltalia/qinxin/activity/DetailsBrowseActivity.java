/*
 * Shows the posts held in MainApplication.list_Details in a full-screen pager, starting at the
 * position passed in the intent. For the current page it shows the date as the title, the text,
 * the comment and praise counts, and a praise icon that marks whether the current user already
 * praised it. The pager is built only on the first pre-draw, once its views have a size. Praising
 * runs a request on a worker thread, and a successful reply appends a PraiseBean to the shared
 * list. The comment and details buttons start other activities for a result, and a returned
 * comment is appended the same way. Because list_Details is the same object as
 * MainApplication.list_Details, these additions are visible wherever that list is read. A single
 * tap toggles the title and toolbar, and a double tap toggles zoom, using gesture state inherited
 * from ImageBrowseActivity.
 */
package com.taltalia.qinxin.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.qinxin.adapter.DetailsViewPagerAdapter;
import com.taltalia.qinxin.bean.AlbumDetailsBean;
import com.taltalia.qinxin.bean.CommentBean;
import com.taltalia.qinxin.bean.PraiseBean;
import com.taltalia.qinxin.bean.ResponseBean;
import com.taltalia.qinxin.biz.CircleBiz;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.qinxin.util.HandlerUtil;
import com.taltalia.qinxin.util.IntentUtil;
import com.taltalia.qinxin.util.ToastUtil;
import com.taltalia.qinxin.view.TitleView;
import com.taltalia.qinxin.widget.ImageBrowseViewpager;

import java.util.ArrayList;

/**
 * 说说照片浏览界面
 * 
 */
public class DetailsBrowseActivity extends ImageBrowseActivity {

	private TextView txt_Content;// 说说浏览界面的说说内容
	private TextView txt_PraiseCounts;// 说说浏览界面的赞个数
	private TextView txt_CommentCounts;// 说说浏览界面的评论个数

	private ArrayList<AlbumDetailsBean> list_Details;// 说说集合

	private int position;// 当前显示页的位置

	private DetailsViewPagerAdapter adapter;
	private View view_Toolbar;// 说说浏览底部工具条

	private View btn_Details;// 说说浏览界面点击该部件启动说说详情
	private View btn_Praise;// 说说浏览界面点击该部件赞
	private View btn_Comment;// 说说浏览界面点击该部件启动评论说说
	private ImageView img_Praise;// 说说浏览界面的赞图片

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so this call comes before
		// super.onCreate and setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_details_browse);
		// getData fills position before the pager uses it, and getScreenSize must follow init
		// because it needs mViewPager.
		getData();
		init();
		getScreenSize();
	}

	private void getData() {
		// Falls back to the first post when the extra is absent.
		position = getIntent().getIntExtra(getString(R.string.intent_key_position), 0);
	}

	private void init() {
		// The activity itself is passed as the gesture listener; its onDown and similar callbacks
		// below all return false, so only the double-tap listener acts.
		mGestureDetector = new GestureDetector(this);
		mGestureDetector.setOnDoubleTapListener(new OnDoubleTapListener());
		view_Title = (TitleView) findViewById(R.id.view_title);
		view_Toolbar = findViewById(R.id.activity_details_view_toolbar);
		btn_Details = findViewById(R.id.activity_details_btn_details);
		btn_Praise = findViewById(R.id.activity_details_btn_praise);
		btn_Comment = findViewById(R.id.activity_details_btn_comment);
		img_Praise = (ImageView) findViewById(R.id.activity_details_img_praise);

		txt_CommentCounts = (TextView) findViewById(R.id.activity_details_txt_commentcounts);
		txt_PraiseCounts = (TextView) findViewById(R.id.activity_details_txt_praisecounts);
		txt_Content = (TextView) findViewById(R.id.activity_details_txt_content);

		mViewPager = (ImageBrowseViewpager) findViewById(R.id.activity_details_viewpager);
		widgetListener();
	}

	private void getScreenSize() {
		ViewTreeObserver vto = mViewPager.getViewTreeObserver();
		vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				// onPreDraw fires before every frame, and the hasMeasured flag makes the pager get
				// built only once; returning true lets each draw go ahead.
				if (!hasMeasured) {
					screen_Height = mViewPager.getMeasuredHeight();
					screen_Width = mViewPager.getMeasuredWidth();
					initViewPager();
					hasMeasured = true;
				}

				return true;
			}
		});
	}

	/**
	 * Scans the post's praise list for an entry whose user id equals the logged-in user's name; an
	 * empty list gives false.
	 */
	private boolean isPraise(int position) {
		for (int i = 0; i < list_Details.get(position).getBean()
				.getListPraise().size(); i++) {
			if (list_Details.get(position).getBean().getListPraise().get(i)
					.getUserId()
					.equals(MainApplication.userInfoBean.getUserName())) {
				return true;
			}
		}
		return false;
	}

	private void initViewPager() {
		list_Details = MainApplication.list_Details;
		Rect outRect = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);
		// The measured pager size is replaced by the window's visible display frame before it is
		// handed to the adapter.
		screen_Width = outRect.width();
		screen_Height = outRect.height();
		adapter = new DetailsViewPagerAdapter(this, list_Details, mViewPager,
				screen_Width, screen_Height);
		mViewPager.setAdapter(adapter);
		//显示第一张说说
		if (list_Details.size() > 0) {
			// Post 0's text is shown first; when the start position differs, the page-change
			// listener set in widgetListener calls updateDetails for the selected page.
			updateDetails(0);
		}
		mViewPager.setCurrentItem(position);
	}

	private void widgetListener() {
		view_Title.setBack();

		mViewPager.setOnTouchListener(new ViewPageOnTouchListener());

		View.OnClickListener listener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.activity_details_btn_praise:
					// 赞
					if (!isPraise(mViewPager.getCurrentItem())) {
						// Passes the page index with the post author's user id and the post id;
						// the index comes back in the reply message.
						praise(mViewPager.getCurrentItem(), list_Details
								.get(mViewPager.getCurrentItem()).getBean()
								.getUserId(), list_Details.get(mViewPager
								.getCurrentItem()).getBean().getPostsId());
					}
					break;
				case R.id.activity_details_btn_comment:
					// 评论
					int position = mViewPager.getCurrentItem();
					Bundle bundle = new Bundle();
					// The position travels with the request so the returned intent can name which
					// post to update in onActivityResult.
					bundle.putInt(getString(R.string.intent_key_position),
							position);
					bundle.putString(getString(R.string.intent_key_sigupid),
							list_Details.get(position).getBean().getPostsId());
					bundle.putString(getString(R.string.intent_key_id),
							list_Details.get(position).getBean().getUserId());
					IntentUtil.gotoActivityForResult(DetailsBrowseActivity.this,
							CommentActivity.class, bundle, MainApplication.REQUEST_CODE_COMMRNT);
					break;
				case R.id.activity_details_btn_details:
					// 说说详情
					int position1 = mViewPager.getCurrentItem();
					Bundle bundle1 = new Bundle();
					bundle1.putInt(getString(R.string.intent_key_position),
							position1);
					// Uses the same request code as commenting, so an RESULT_OK return from the
					// details screen goes through the comment handling in onActivityResult.
					IntentUtil.gotoActivityForResult(DetailsBrowseActivity.this,
							PostsDetailsActivity.class, bundle1, MainApplication.REQUEST_CODE_COMMRNT);
					break;
				default:
					break;
				}
			}
		};
		btn_Praise.setOnClickListener(listener);
		btn_Comment.setOnClickListener(listener);
		btn_Details.setOnClickListener(listener);

		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// 更新说说
				updateDetails(position);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	private class OnDoubleTapListener implements
			android.view.GestureDetector.OnDoubleTapListener {

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			// Taps that end a drag leave the bars as they are.
			if (!isDrag) {
				if (view_Title.isShown()) {
					view_Title.setVisibility(View.GONE);
					view_Toolbar.setVisibility(View.GONE);
				} else {
					view_Title.setVisibility(View.VISIBLE);
					view_Toolbar.setVisibility(View.VISIBLE);
				}
			}
			return false;
		}

		@Override
		public boolean onDoubleTap(MotionEvent e) {
			isDoubleTap = true;
			// With no bitmap loaded the double tap only sets isDoubleTap and skips zooming.
			if (myImageView.getmBitmap() == null)
				return false;
			// isZOOM alternates each double tap between the initial scale and the maximum scale,
			// re-centering after each change.
			if (isZOOM) {
				myImageView.zoomToInit();
				myImageView.center();
				isZOOM = false;
			} else {
				myImageView.zoomToMax();
				myImageView.center();
				isZOOM = true;
			}
			return false;
		}

		@Override
		public boolean onDoubleTapEvent(MotionEvent e) {
			return false;
		}

	}

	/** 更新说说浏览界面 */
	private void updateDetails(int position) {
		// The title bar shows the post's date rather than a fixed title.
		view_Title.setTitle(list_Details.get(position).getDate());
		txt_Content.setText(list_Details.get(position).getBean().getContent());
		txt_CommentCounts.setText(list_Details.get(position).getBean()
				.getCommentCounts());
		txt_PraiseCounts.setText(list_Details.get(position).getBean()
				.getPraiseCounts());
		if (isPraise(position)) {
			img_Praise.setImageResource(R.drawable.icon_comment_like_pressed);
		} else {
			img_Praise.setImageResource(R.drawable.icon_comment_like_selector);
		}
	}

	/** 赞 */
	private void praise(final int position, final String comment_id,
			final String articleId) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				CircleBiz biz = new CircleBiz();
				// arg1 carries the page index, so the reply updates the post that was praised even
				// if the user has since swiped to another page.
				HandlerUtil.sendMessage(handler, WHAT_COMMENT, position,
						biz.comment(articleId, comment_id, "", "1"));
			}
		}).start();
	}

	private final static int WHAT_COMMENT = 23;

	/**
	 * Built on the main thread as a field, so praise replies are applied on the UI thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case WHAT_COMMENT:
				PraiseResponse(msg.arg1, (ResponseBean) msg.obj);
				break;
			}
		};
	};

	private void PraiseResponse(int position, ResponseBean bean) {
		// On success the new PraiseBean is appended and the page is redrawn, so isPraise now
		// returns true and the pressed icon shows; otherwise the server's info text is toasted.
		if (bean.getStatus().equals(MainApplication.RESPONSE_STATUS_SUCCESS)) {
			PraiseBean praiseBean = (PraiseBean) bean.getObject();
			list_Details.get(position).getBean().getListPraise()
					.add(praiseBean);
			updateDetails(position);
		} else {
			ToastUtil.showToast(this, bean.getInfo());
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		if (resultCode == RESULT_OK && requestCode == MainApplication.REQUEST_CODE_COMMRNT) {
			if (data == null)// 判空
				return;
			int position = data.getIntExtra(getString(R.string.intent_key_position), -1);
			// Builds the comment locally from the returned extras plus the current user's name,
			// nick and portrait, then appends it to that post's comment list and refreshes the
			// page.
			CommentBean bean = new CommentBean();
			bean.setCommentId(data.getExtras().getString(getString(R.string.intent_key_id)));
			bean.setPostsId(data.getExtras().getString(getString(R.string.intent_key_sigupid)));
			bean.setUserId(MainApplication.userInfoBean.getUserName());
			bean.setUserCommentId(data.getExtras().getString(getString(R.string.intent_key_username)));
			bean.setUserCommentName(data.getExtras().getString(getString(R.string.intent_key_nick)));
			bean.setUserCommentPortrait(data.getExtras().getString(getString(R.string.intent_key_portrait)));
			bean.setCommentContent(data.getExtras().getString(getString(R.string.intent_key_content)));
			bean.setNickName(MainApplication.userInfoBean.getNick());
			bean.setPortrait(MainApplication.userInfoBean.getPortrait());
			bean.setCommentTime(data.getExtras().getString(getString(R.string.intent_key_time)));
			list_Details.get(position).getBean().getListComments().add(bean);
			updateDetails(position);
		}
	};

}

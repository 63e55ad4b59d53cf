/*
 * Binds a list of CircleBean posts to a CircleListView, filling each row with text, a single image
 * or a grid of up to nine images, praise names and a comment list, and routing clicks to an image
 * browser, a personal album, a praise/comment popup and delete dialogs. It also runs a
 * pull-to-refresh header: the touch listener pads the header view and turns the progress image as
 * the finger moves down, and on release a worker thread shrinks the padding while page 1 is
 * requested. Reaching the end of the list while idle shows a footer and requests page pagenum.
 * Network calls run on new threads and post results to the private handler, which edits list_Beans
 * and calls notifyDataSetChanged, or to the caller's parentHandler, which must later call
 * responseRequestData to return the adapter to idle. Image loading is locked while the list
 * scrolls or is touched and unlocked for the visible range once it settles.
 */
package com.taltalia.qinxin.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.qinxin.activity.ImageBrowseActivity;
import com.taltalia.qinxin.activity.PersonalAlbumActivity;
import com.taltalia.qinxin.bean.CircleBean;
import com.taltalia.qinxin.bean.CommentBean;
import com.taltalia.qinxin.bean.PraiseBean;
import com.taltalia.qinxin.bean.ResponseBean;
import com.taltalia.qinxin.biz.CircleBiz;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.qinxin.util.AsyncImageloader;
import com.taltalia.qinxin.util.DialogUtil;
import com.taltalia.qinxin.util.DisplayUtil;
import com.taltalia.qinxin.util.HandlerUtil;
import com.taltalia.qinxin.util.IntentUtil;
import com.taltalia.qinxin.util.StringUtil;
import com.taltalia.qinxin.util.ToastUtil;
import com.taltalia.qinxin.view.CircleListView;
import com.taltalia.qinxin.widget.CustomDialog;

import java.io.File;
import java.util.ArrayList;

/**
 * 商圈适配器
 */
public class CircleAdapter extends BaseAdapter {
	/**
	 * Values of currentState; while it is LOADING, pull gestures neither pad the header nor start
	 * another refresh.
	 */
	public final static int STATUS_LOADSTATE_IDLE = 0;
	public final static int STATUS_LOADSTATE_LOADING = 1;

	/**
	 * Message codes for the private handler: one applies the current deltaCount as header padding,
	 * the other applies arg1 as the progress image's top margin.
	 */
	private final int WHAT_DECREASE_HEADVIEW_PADDING = 100;
	private final int WHAT_DISMISS_CIRCLE = 102;
	private int headViewHeight;

	/**
	 * Header padding, in pixels, above which the progress image is pinned in place; also the
	 * starting margin of the dismiss animation.
	 */
	private int CircleMarginTop = 75;


	/**
	 * Row index of the last post whose buttons were clicked; the popup's praise and comment
	 * actions read it, so it must be set before the popup is shown.
	 */
	private int currentPosition = -1;
	/**
	 * Index, within the current post's praise list, of the logged-in user's praise; only
	 * meaningful while is_praise is true.
	 */
	private int praise_position = 0;

	/**
	 * Y of the last ACTION_DOWN, the reference point for measuring pull distance.
	 */
	private float lastDownY;
	private Context context;
	private CircleListView listView;
	private AsyncImageloader asyncImageloader;
	private AsyncImageloader asyncPortraitloader;
	private View mineView;

	private ImageView img_MyProcress;
	private Handler parentHandler;
	private ArrayList<CircleBean> list_Beans;

	/**
	 * Damped pull distance in pixels used as the header's top padding; written by the touch
	 * listener, the shrinking worker thread and read by the handler.
	 */
	private int deltaCount;// 滑动的总距离
	/**
	 * Kept current by onScroll; a pull only pads the header when this is 0, so the header is in
	 * view.
	 */
	private int firstVisibleItem;
	private int currentState;
	/**
	 * True between a touch and its release; while set, a scroll settling to idle does not unlock
	 * image loading, leaving that to ACTION_UP.
	 */
	private boolean isTouch = false;
	private View footerView;
	/**
	 * Set when a load-more request starts and cleared in responseRequestData, so a second request
	 * is not fired while one is pending.
	 */
	private boolean isLock;
	/**
	 * Page number sent with load-more requests; public so the caller can move it forward.
	 */
	public int pagenum;
	private TextView txt_praise_state;
	/**
	 * Whether the logged-in user has already praised the post the popup was opened for; chooses
	 * between removing and adding a praise.
	 */
	private boolean is_praise = false;
	/**
	 * Set on release of a pull so responseRequestData knows to run the margin-dismiss animation.
	 */
	public boolean isPullDownForRequest = false; // 是否是向下拉来请求
	private MyOnClickListener itemClickListener;
	private PopupWindow popupWindow;
	/**
	 * True while the list flings or is dragged; ACTION_UP skips loading images when it is set.
	 */
	private boolean isScroll = false;

	/**
	 * Pixel bounds used by LoadImageCallback to clamp the long side of a lone image before scaling
	 * the other side to keep its aspect ratio.
	 */
	private final int MAX_WIDTH = 600;
	private final int MAX_HEIGHT = 500;
	private final int MIN_WIDTH = 300;
	private final int MIN_HEIGHT = 400;
	/**
	 * Tags passed to LoadImageCallback so the first slot can be told apart between the lone image
	 * view and the first grid cell.
	 */
	private final int TYPE_MUTI_IMG = 1;
	private final int TYPE_SINGLE_IMG = 2;

	/**
	 * The context must be an Activity, since getView casts it to read the screen width. The list
	 * gets the header, a hidden footer and both listeners here, before this adapter can have been
	 * set on it.
	 */
	public CircleAdapter(Context context,
			ArrayList<CircleBean> list_GroupBeans, CircleListView listView,
			Handler handler, View mineView, ImageView procress) {
		this.context = context;
		this.list_Beans = list_GroupBeans;
		this.listView = listView;
		this.mineView = mineView;
		img_MyProcress = procress;

		// Records the header's height on the first pre-draw pass where it has been measured, then
		// unregisters itself; returning true lets every draw go ahead.
		mineView.getViewTreeObserver().addOnPreDrawListener(
				new ViewTreeObserver.OnPreDrawListener() {

					@Override
					public boolean onPreDraw() {
						if (CircleAdapter.this.mineView.getMeasuredHeight() > 0) {
							headViewHeight = CircleAdapter.this.mineView
									.getMeasuredHeight();
							CircleAdapter.this.mineView.getViewTreeObserver()
									.removeOnPreDrawListener(this);
						}
						return true;
					}
				});

		currentState = STATUS_LOADSTATE_IDLE;
		firstVisibleItem = 0;
		// Two separate loaders, one for post images and one for portraits, each with its own
		// placeholder drawable.
		asyncImageloader = new AsyncImageloader(1,
				R.drawable.image_default_picture, 0, 0);
		asyncPortraitloader = new AsyncImageloader(1,
				R.drawable.image_default_portrait, 0, 10000);

		// Header occupies list position 0, which is why clicks later select currentPosition + 1 to
		// reach a post's row.
		this.listView.addHeaderView(mineView);
		this.listView.setOnScrollListener(onScrollListener);
		this.listView.setOnTouchListener(onTouchListener);

		parentHandler = handler;

		// Inflated with the application context and kept hidden until the scroll listener reaches
		// the end of the list.
		footerView = LayoutInflater.from(context.getApplicationContext())
				.inflate(R.layout.pull_to_refresh_footer, null);
		footerView.setVisibility(View.GONE);
		this.listView.addFooterView(footerView);

		// Load-more starts at page 2 because the pull-to-refresh path requests page 1.
		pagenum = 2;
		isLock = false;
		initPopupWindow();
	}

	/**
	 * Builds one reusable 220x50 dp popup with praise and comment buttons. It holds no row of its
	 * own: BtnOnClickListener sets currentPosition, praise_position and is_praise just before
	 * showing it.
	 */
	private void initPopupWindow() {
		int width = DisplayUtil.dip2px(context, 220);
		int height = DisplayUtil.dip2px(context, 50);

		View contentView = LayoutInflater.from(context).inflate(
				R.layout.view_comment_popu, null);
		popupWindow = new PopupWindow(contentView, width, height);
		// A background drawable is set so that touches outside the popup can dismiss it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setAnimationStyle(R.style.comment_view_amin);

		View btn_Praise = contentView.findViewById(R.id.btn_praise);
		View btn_comment = contentView.findViewById(R.id.btn_comment);
		txt_praise_state = (TextView) contentView.findViewById(R.id.txt_praise);

		View.OnClickListener listener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.btn_praise:
					// If the user already praised this post, the stored praise at praise_position
					// is deleted by id; otherwise a new praise is sent with the post's user id and
					// post id.
					if (is_praise) {
						deletePraise(
								praise_position,
								currentPosition,
								list_Beans.get(currentPosition)
										.getListPraise().get(praise_position)
										.getPraiseId());
					} else {
						praise(currentPosition,
								list_Beans.get(currentPosition).getUserId(),
								list_Beans.get(currentPosition).getPostsId());
					}
					break;
				case R.id.btn_comment:
					// Plus one skips the header row so the list scrolls to this post.
					listView.setSelection(currentPosition + 1);
					// Asks the parent handler, with arg 1 and the row index, to act on a comment
					// for this post.
					HandlerUtil.sendMessage(parentHandler, MainApplication.WHAT_SHOW_CMONENT_VIEW, 1,
							currentPosition);
					break;
				}
				// Runs after either button, so the popup closes on every click.
				popupWindow.dismiss();
			}
		};
		btn_comment.setOnClickListener(listener);
		btn_Praise.setOnClickListener(listener);
	}

	@Override
	public int getCount() {
		// Counts posts only; the header and footer are not part of this count.
		return list_Beans.size();
	}

	@Override
	public Object getItem(int position) {
		return list_Beans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		return super.getItemViewType(position);
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	/**
	 * Reuses a recycled row through its ViewHolder, then fills text, images, praise, comments,
	 * portrait and per-row click listeners. Every visibility is set in both branches so a recycled
	 * row keeps nothing from the post it showed before.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (null == convertView) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_circle_listview, null);
			holder = new ViewHolder();
			holder.txt_Name = (TextView) convertView
					.findViewById(R.id.item_circle_txt_name);
			holder.txt_Time = (TextView) convertView
					.findViewById(R.id.item_circle_txt_time);
			holder.txt_Content = (TextView) convertView
					.findViewById(R.id.item_circle_txt_content);
			holder.txt_Praise = (TextView) convertView
					.findViewById(R.id.item_circle_txt_praise);
			holder.txt_Delete = (TextView) convertView
					.findViewById(R.id.item_circle_txt_delete);
			holder.img_Portrait = (ImageView) convertView
					.findViewById(R.id.item_circle_img_portrait);
			holder.imgBtn_Comment = (ImageButton) convertView
					.findViewById(R.id.item_circle_imgbtn_comment);
			holder.list_Comment = (ListView) convertView
					.findViewById(R.id.item_circle_list_comment);
			holder.view_Comment = convertView
					.findViewById(R.id.item_circle_view_comment);
			holder.view_divider = convertView
					.findViewById(R.id.itme_circle_view_divider);
			holder.imgs_Frame = convertView.findViewById(R.id.item_circle_imgs);

			holder.view_img_line1 = convertView
					.findViewById(R.id.item_circle_line1);
			holder.view_img_line2 = convertView
					.findViewById(R.id.item_circle_line2);
			holder.view_img_line3 = convertView
					.findViewById(R.id.item_circle_line3);

			holder.img_1 = (ImageView) convertView
					.findViewById(R.id.item_circle_line1_img1);
			holder.img_2 = (ImageView) convertView
					.findViewById(R.id.item_circle_line1_img2);
			holder.img_3 = (ImageView) convertView
					.findViewById(R.id.item_circle_line1_img3);

			holder.img_4 = (ImageView) convertView
					.findViewById(R.id.item_circle_line2_img1);
			holder.img_5 = (ImageView) convertView
					.findViewById(R.id.item_circle_line2_img2);
			holder.img_6 = (ImageView) convertView
					.findViewById(R.id.item_circle_line2_img3);

			holder.img_7 = (ImageView) convertView
					.findViewById(R.id.item_circle_line3_img1);
			holder.img_8 = (ImageView) convertView
					.findViewById(R.id.item_circle_line3_img2);
			holder.img_9 = (ImageView) convertView
					.findViewById(R.id.item_circle_line3_img3);

			// 添加一张单独的
			holder.img_single = (ImageView) convertView
					.findViewById(R.id.item_circle_single_img);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		CircleBean bean = list_Beans.get(position);
		holder.txt_Content.setText(bean.getContent());
		holder.txt_Name.setText(bean.getNickName());
		holder.txt_Time.setText(StringUtil.caculateTime(bean.getTime()));

		// 显示图片
		if (!TextUtils.isEmpty(bean.getImages())) {
			// Entries that are not existing local files get an http prefix with a host read from a
			// system property, so locally picked images display before upload. A string of only
			// commas splits into an empty array, which keeps the wrap-content params and falls to
			// showImage's default case.
			String[] images = bean.getImages().split(","); // images可能是单张的，也可能是多张的（用，分开来）
			int length = images.length;
			for (int i = 0; i < images.length; i++) {
				if (!new File(images[i]).exists()) { // 不是本地文件时拼接服务器地址
					images[i] = "http://" + System.getProperty("taltalia.fixed.ip", "192.168.1.15") + "/" + images[i];
				}
			}
			// The grid frame is only made visible here for two or more images; the no-image branch
			// hides it.
			if (length > 1) {
				holder.imgs_Frame.setVisibility(View.VISIBLE);
			}
			int screenWidth = ((Activity) context).getWindowManager()
					.getDefaultDisplay().getWidth();
			// Width of one grid cell: a third of the screen less 70 dp. For a 1080 px screen at
			// density 3, (1080 - 210) / 3 = 290 px, so a 4 to 6 image grid gets 2 * 290 - 30 = 550
			// px of height.
			int size = (screenWidth - DisplayUtil.dip2px(context, 70)) / 3;
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);

			if (length < 1) {

			} else if (length <= 3) {
				params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
						size - DisplayUtil.dip2px(context, 10));
			} else if (length <= 6 && length > 3) {
				params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
						size * 2 - DisplayUtil.dip2px(context, 10));
			} else if (length > 6) {
				params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
						size * 3 - DisplayUtil.dip2px(context, 10));
			}
			holder.imgs_Frame.setLayoutParams(params);
			showImage(holder, length, size, position, images);
			// A fresh listener per bind captures this row's position and holder; the field keeps
			// only the latest one.
			itemClickListener = new MyOnClickListener(position, holder);
			holder.img_single.setOnClickListener(itemClickListener);
			holder.img_1.setOnClickListener(itemClickListener);
			holder.img_2.setOnClickListener(itemClickListener);
			holder.img_3.setOnClickListener(itemClickListener);

			holder.img_4.setOnClickListener(itemClickListener);
			holder.img_5.setOnClickListener(itemClickListener);
			holder.img_6.setOnClickListener(itemClickListener);

			holder.img_7.setOnClickListener(itemClickListener);
			holder.img_8.setOnClickListener(itemClickListener);
			holder.img_9.setOnClickListener(itemClickListener);
		} else {
			// 如果没有图片就设为不可见
			holder.img_single.setVisibility(View.GONE);
			holder.imgs_Frame.setVisibility(View.GONE);
		}

		// 显示评论和点赞
		if (bean.getListComments().size() > 0 || bean.getListPraise().size() > 0) {
			holder.view_Comment.setVisibility(View.VISIBLE);
			holder.list_Comment.setOnItemClickListener(new CommentClickListener(
					position));
			if (bean.getListComments().size() > 0) {
				holder.list_Comment.setVisibility(View.VISIBLE);

				// Gives the nested ListView room for every comment at 22 dp each, so it never
				// needs to scroll inside the row; 3 comments at density 3 get 198 px.
				int commentHeight = bean.getListComments().size()
						* DisplayUtil.dip2px(context, 22);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT, commentHeight);
				holder.list_Comment.setLayoutParams(layoutParams);

				CircleCommentAdapter adapter = new CircleCommentAdapter(
						context, bean.getListComments());
				holder.list_Comment.setAdapter(adapter);
			} else {
				holder.list_Comment.setVisibility(View.GONE);
			}
			if (bean.getListPraise().size() > 0) {
				holder.txt_Praise.setVisibility(View.VISIBLE);
				// Joins the praisers' nicknames with a full-width comma, for example "A，B，C".
				String praise = "";
				for (int i = 0; i < bean.getListPraise().size(); i++) {
					if (i == 0) {
						praise = praise
								+ bean.getListPraise().get(i).getNickName();
					} else {
						praise = praise
								+ "，"
								+ bean.getListPraise().get(i).getNickName();
					}
				}
				holder.txt_Praise.setText(praise);
			} else {
				holder.txt_Praise.setVisibility(View.GONE);
			}
		} else {
			holder.view_Comment.setVisibility(View.GONE);
			holder.view_divider.setVisibility(View.GONE);
			holder.list_Comment.setVisibility(View.GONE);
			holder.txt_Praise.setVisibility(View.GONE);
		}

		// The divider separates praise from comments, so it only shows when both are present.
		if (bean.getListComments().size() > 0 && bean.getListPraise().size() > 0) {
			holder.view_divider.setVisibility(View.VISIBLE);
		} else {
			holder.view_divider.setVisibility(View.GONE);
		}

		// The returned bitmap is set on the portrait right away; a later result from the callback
		// is applied only when its position lies between the first and last visible positions.
		Bitmap bitmap = asyncPortraitloader.loadImageBitmap(context,
				holder.img_Portrait, position, "http://" + System.getProperty("taltalia.fixed.ip", "192.168.1.15") + "/" + bean.getPortrait(),
				1, null,
				new AsyncImageloader.ImageCallback() {

					@Override
					public void imageLoaded(int position, Bitmap bitmap,
							String imagePath) {
						if (true) {
							if (position < listView.getFirstVisiblePosition()
									|| position > listView
											.getLastVisiblePosition()) {
								// 不处理
							} else {
								holder.img_Portrait.setImageBitmap(bitmap);
								notifyDataSetChanged();
							}
						}
					}
				});
		// One listener per row carries the position for the portrait, the name, the comment button
		// and the delete text.
		BtnOnClickListener listener = new BtnOnClickListener(position);
		holder.img_Portrait.setImageBitmap(bitmap);
		holder.imgBtn_Comment.setOnClickListener(listener);
		holder.img_Portrait.setOnClickListener(listener);
		holder.txt_Name.setOnClickListener(listener);

		// Delete is offered only when the post's user id equals the logged-in user name; INVISIBLE
		// keeps its layout space so the row does not shift.
		if (list_Beans.get(position).getUserId()
				.equals(MainApplication.userInfoBean.getUserName())) {
			holder.txt_Delete.setVisibility(View.VISIBLE);
			holder.txt_Delete.setOnClickListener(listener);
		} else {
			holder.txt_Delete.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	/**
	 * Lays out 1 to 9 images: one count uses the lone image view, the others use a grid of three
	 * cells per row. Rows that are needed are VISIBLE and unused rows GONE; unused cells in the
	 * last needed row are INVISIBLE to keep the cell spacing. For 5 images, rows one and two show,
	 * the sixth cell is invisible and row three is gone.
	 */
	private void showImage(ViewHolder holder, int length, int size,
			int position, String[] images) {
		switch (length) {
		case 1:
			holder.view_img_line1.setVisibility(View.GONE);
			holder.view_img_line2.setVisibility(View.GONE);
			holder.view_img_line3.setVisibility(View.GONE);
			holder.img_single.setVisibility(View.VISIBLE);

			// The lone image is loaded through the overload that takes the view, and its size is
			// set in LoadImageCallback once the bitmap's dimensions are known.
			asyncImageloader.loadImageBitmap(context, holder.img_single,
					position, images[0], 0, null,
					new LoadImageCallback(position, 1, holder, TYPE_SINGLE_IMG));

			break;
		case 2:
			holder.img_single.setVisibility(View.GONE);
			holder.view_img_line1.setVisibility(View.VISIBLE);
			holder.view_img_line2.setVisibility(View.GONE);
			holder.view_img_line3.setVisibility(View.GONE);

			holder.img_1.setVisibility(View.VISIBLE);
			holder.img_2.setVisibility(View.VISIBLE);
			holder.img_3.setVisibility(View.INVISIBLE);

			// For grid cells the returned bitmap is set at once and the callback fills the cell by
			// its slot number when a later result arrives.
			holder.img_1.setImageBitmap(asyncImageloader.loadImageBitmap(
					context, position, images[0], new LoadImageCallback(
							position, 1, holder, TYPE_MUTI_IMG)));
			holder.img_2.setImageBitmap(asyncImageloader.loadImageBitmap(
					context, position, images[1], new LoadImageCallback(
							position, 2, holder, TYPE_MUTI_IMG)));

			break;
		case 3:
			holder.img_single.setVisibility(View.GONE);
			holder.view_img_line1.setVisibility(View.VISIBLE);
			holder.view_img_line2.setVisibility(View.GONE);
			holder.view_img_line3.setVisibility(View.GONE);

			holder.img_1.setVisibility(View.VISIBLE);
			holder.img_2.setVisibility(View.VISIBLE);
			holder.img_3.setVisibility(View.VISIBLE);

			holder.img_1.setImageBitmap(asyncImageloader.loadImageBitmap(
					context, position, images[0], new LoadImageCallback(
							position, 1, holder, TYPE_MUTI_IMG)));
			holder.img_2.setImageBitmap(asyncImageloader.loadImageBitmap(
					context, position, images[1], new LoadImageCallback(
							position, 2, holder, TYPE_MUTI_IMG)));
			holder.img_3.setImageBitmap(asyncImageloader.loadImageBitmap(
					context, position, images[2], new LoadImageCallback(
							position, 3, holder, TYPE_MUTI_IMG)));

			break;
		case 4:
			holder.img_single.setVisibility(View.GONE);
			holder.view_img_line1.setVisibility(View.VISIBLE);
			holder.view_img_line2.setVisibility(View.VISIBLE);
			holder.view_img_line3.setVisibility(View.GONE);

			holder.img_1.setVisibility(View.VISIBLE);
			holder.img_2.setVisibility(View.VISIBLE);
			holder.img_3.setVisibility(View.VISIBLE);
			holder.img_4.setVisibility(View.VISIBLE);
			holder.img_5.setVisibility(View.INVISIBLE);
			holder.img_6.setVisibility(View.INVISIBLE);

			holder.img_1.setImageBitmap(asyncImageloader.loadImageBitmap(
					context, position, images[0], new LoadImageCallback(
							position, 1, holder, TYPE_MUTI_IMG)));
			holder.img_2.setImageBitmap(asyncImageloader.loadImageBitmap(
					context, position, images[1], new LoadImageCallback(
							position, 2, holder, TYPE_MUTI_IMG)));
			holder.img_3.setImageBitmap(asyncImageloader.loadImageBitmap(
					context, position, images[2], new LoadImageCallback(
							position, 3, holder, TYPE_MUTI_IMG)));
			holder.img_4.setImageBitmap(asyncImageloader.loadImageBitmap(
					context, position, images[3], new LoadImageCallback(
							position, 4, holder, TYPE_MUTI_IMG)));

			break;
		case 5:
			holder.img_single.setVisibility(View.GONE);
			holder.view_img_line1.setVisibility(View.VISIBLE);
			holder.view_img_line2.setVisibility(View.VISIBLE);
			holder.view_img_line3.setVisibility(View.GONE);

			holder.img_1.setVisibility(View.VISIBLE);
			holder.img_2.setVisibility(View.VISIBLE);
			holder.img_3.setVisibility(View.VISIBLE);
			holder.img_4.setVisibility(View.VISIBLE);
			holder.img_5.setVisibility(View.VISIBLE);
			holder.img_6.setVisibility(View.INVISIBLE);

			holder.img_1.setImageBitmap(asyncImageloader.loadImageBitmap(
					context, position, images[0], new LoadImageCallback(
							position, 1, holder, TYPE_MUTI_IMG)));
			holder.img_2.setImageBitmap(asyncImageloader.loadImageBitmap(
					context, position, images[1], new LoadImageCallback(
							position, 2, holder, TYPE_MUTI_IMG)));
			holder.img_3.setImageBitmap(asyncImageloader.loadImageBitmap(
					context, position, images[2], new LoadImageCallback(
							position, 3, holder, TYPE_MUTI_IMG)));
			holder.img_4.setImageBitmap(asyncImageloader.loadImageBitmap(
					context, position, images[3], new LoadImageCallback(
							position, 4, holder, TYPE_MUTI_IMG)));
			holder.img_5.setImageBitmap(asyncImageloader.loadImageBitmap(
					context, position, images[4], new LoadImageCallback(
							position, 5, holder, TYPE_MUTI_IMG)));

			break;
		case 6:
			holder.img_single.setVisibility(View.GONE);
			holder.view_img_line1.setVisibility(View.VISIBLE);
			holder.view_img_line2.setVisibility(View.VISIBLE);
			holder.view_img_line3.setVisibility(View.GONE);

			holder.img_1.setVisibility(View.VISIBLE);
			holder.img_2.setVisibility(View.VISIBLE);
			holder.img_3.setVisibility(View.VISIBLE);

			holder.img_4.setVisibility(View.VISIBLE);
			holder.img_5.setVisibility(View.VISIBLE);
			holder.img_6.setVisibility(View.VISIBLE);

			holder.img_1.setImageBitmap(asyncImageloader.loadImageBitmap(
					context, position, images[0], new LoadImageCallback(
							position, 1, holder, TYPE_MUTI_IMG)));
			holder.img_2.setImageBitmap(asyncImageloader.loadImageBitmap(
					context, position, images[1], new LoadImageCallback(
							position, 2, holder, TYPE_MUTI_IMG)));
			holder.img_3.setImageBitmap(asyncImageloader.loadImageBitmap(
					context, position, images[2], new LoadImageCallback(
							position, 3, holder, TYPE_MUTI_IMG)));
			holder.img_4.setImageBitmap(asyncImageloader.loadImageBitmap(
					context, position, images[3], new LoadImageCallback(
							position, 4, holder, TYPE_MUTI_IMG)));
			holder.img_5.setImageBitmap(asyncImageloader.loadImageBitmap(
					context, position, images[4], new LoadImageCallback(
							position, 5, holder, TYPE_MUTI_IMG)));
			holder.img_6.setImageBitmap(asyncImageloader.loadImageBitmap(
					context, position, images[5], new LoadImageCallback(
							position, 6, holder, TYPE_MUTI_IMG)));

			break;
		case 7:
			holder.img_single.setVisibility(View.GONE);
			holder.view_img_line1.setVisibility(View.VISIBLE);
			holder.view_img_line2.setVisibility(View.VISIBLE);
			holder.view_img_line3.setVisibility(View.VISIBLE);

			holder.img_1.setVisibility(View.VISIBLE);
			holder.img_2.setVisibility(View.VISIBLE);
			holder.img_3.setVisibility(View.VISIBLE);

			holder.img_4.setVisibility(View.VISIBLE);
			holder.img_5.setVisibility(View.VISIBLE);
			holder.img_6.setVisibility(View.VISIBLE);

			holder.img_7.setVisibility(View.VISIBLE);
			holder.img_8.setVisibility(View.INVISIBLE);
			holder.img_9.setVisibility(View.INVISIBLE);

			holder.img_1.setImageBitmap(asyncImageloader.loadImageBitmap(
					context, position, images[0], new LoadImageCallback(
							position, 1, holder, TYPE_MUTI_IMG)));
			holder.img_2.setImageBitmap(asyncImageloader.loadImageBitmap(
					context, position, images[1], new LoadImageCallback(
							position, 2, holder, TYPE_MUTI_IMG)));
			holder.img_3.setImageBitmap(asyncImageloader.loadImageBitmap(
					context, position, images[2], new LoadImageCallback(
							position, 3, holder, TYPE_MUTI_IMG)));
			holder.img_4.setImageBitmap(asyncImageloader.loadImageBitmap(
					context, position, images[3], new LoadImageCallback(
							position, 4, holder, TYPE_MUTI_IMG)));
			holder.img_5.setImageBitmap(asyncImageloader.loadImageBitmap(
					context, position, images[4], new LoadImageCallback(
							position, 5, holder, TYPE_MUTI_IMG)));
			holder.img_6.setImageBitmap(asyncImageloader.loadImageBitmap(
					context, position, images[5], new LoadImageCallback(
							position, 6, holder, TYPE_MUTI_IMG)));
			holder.img_7.setImageBitmap(asyncImageloader.loadImageBitmap(
					context, position, images[6], new LoadImageCallback(
							position, 7, holder, TYPE_MUTI_IMG)));

			break;
		case 8:
			holder.img_single.setVisibility(View.GONE);
			holder.view_img_line1.setVisibility(View.VISIBLE);
			holder.view_img_line2.setVisibility(View.VISIBLE);
			holder.view_img_line3.setVisibility(View.VISIBLE);

			holder.img_1.setVisibility(View.VISIBLE);
			holder.img_2.setVisibility(View.VISIBLE);
			holder.img_3.setVisibility(View.VISIBLE);

			holder.img_4.setVisibility(View.VISIBLE);
			holder.img_5.setVisibility(View.VISIBLE);
			holder.img_6.setVisibility(View.VISIBLE);

			holder.img_7.setVisibility(View.VISIBLE);
			holder.img_8.setVisibility(View.VISIBLE);
			holder.img_9.setVisibility(View.INVISIBLE);

			holder.img_1.setImageBitmap(asyncImageloader.loadImageBitmap(
					context, position, images[0], new LoadImageCallback(
							position, 1, holder, TYPE_MUTI_IMG)));
			holder.img_2.setImageBitmap(asyncImageloader.loadImageBitmap(
					context, position, images[1], new LoadImageCallback(
							position, 2, holder, TYPE_MUTI_IMG)));
			holder.img_3.setImageBitmap(asyncImageloader.loadImageBitmap(
					context, position, images[2], new LoadImageCallback(
							position, 3, holder, TYPE_MUTI_IMG)));
			holder.img_4.setImageBitmap(asyncImageloader.loadImageBitmap(
					context, position, images[3], new LoadImageCallback(
							position, 4, holder, TYPE_MUTI_IMG)));
			holder.img_5.setImageBitmap(asyncImageloader.loadImageBitmap(
					context, position, images[4], new LoadImageCallback(
							position, 5, holder, TYPE_MUTI_IMG)));
			holder.img_6.setImageBitmap(asyncImageloader.loadImageBitmap(
					context, position, images[5], new LoadImageCallback(
							position, 6, holder, TYPE_MUTI_IMG)));
			holder.img_7.setImageBitmap(asyncImageloader.loadImageBitmap(
					context, position, images[6], new LoadImageCallback(
							position, 7, holder, TYPE_MUTI_IMG)));
			holder.img_8.setImageBitmap(asyncImageloader.loadImageBitmap(
					context, position, images[7], new LoadImageCallback(
							position, 8, holder, TYPE_MUTI_IMG)));

			break;
		case 9:
			holder.img_single.setVisibility(View.GONE);
			holder.view_img_line1.setVisibility(View.VISIBLE);
			holder.view_img_line2.setVisibility(View.VISIBLE);
			holder.view_img_line3.setVisibility(View.VISIBLE);

			holder.img_1.setVisibility(View.VISIBLE);
			holder.img_2.setVisibility(View.VISIBLE);
			holder.img_3.setVisibility(View.VISIBLE);

			holder.img_4.setVisibility(View.VISIBLE);
			holder.img_5.setVisibility(View.VISIBLE);
			holder.img_6.setVisibility(View.VISIBLE);

			holder.img_7.setVisibility(View.VISIBLE);
			holder.img_8.setVisibility(View.VISIBLE);
			holder.img_9.setVisibility(View.VISIBLE);

			holder.img_1.setImageBitmap(asyncImageloader.loadImageBitmap(
					context, position, images[0], new LoadImageCallback(
							position, 1, holder, TYPE_MUTI_IMG)));
			holder.img_2.setImageBitmap(asyncImageloader.loadImageBitmap(
					context, position, images[1], new LoadImageCallback(
							position, 2, holder, TYPE_MUTI_IMG)));
			holder.img_3.setImageBitmap(asyncImageloader.loadImageBitmap(
					context, position, images[2], new LoadImageCallback(
							position, 3, holder, TYPE_MUTI_IMG)));
			holder.img_4.setImageBitmap(asyncImageloader.loadImageBitmap(
					context, position, images[3], new LoadImageCallback(
							position, 4, holder, TYPE_MUTI_IMG)));
			holder.img_5.setImageBitmap(asyncImageloader.loadImageBitmap(
					context, position, images[4], new LoadImageCallback(
							position, 5, holder, TYPE_MUTI_IMG)));
			holder.img_6.setImageBitmap(asyncImageloader.loadImageBitmap(
					context, position, images[5], new LoadImageCallback(
							position, 6, holder, TYPE_MUTI_IMG)));
			holder.img_7.setImageBitmap(asyncImageloader.loadImageBitmap(
					context, position, images[6], new LoadImageCallback(
							position, 7, holder, TYPE_MUTI_IMG)));
			holder.img_8.setImageBitmap(asyncImageloader.loadImageBitmap(
					context, position, images[7], new LoadImageCallback(
							position, 8, holder, TYPE_MUTI_IMG)));
			holder.img_9.setImageBitmap(asyncImageloader.loadImageBitmap(
					context, position, images[8], new LoadImageCallback(
							position, 9, holder, TYPE_MUTI_IMG)));

			break;

		// Any count above nine, or zero, hides all three grid rows.
		default:
			holder.view_img_line1.setVisibility(View.GONE);
			holder.view_img_line2.setVisibility(View.GONE);
			holder.view_img_line3.setVisibility(View.GONE);
			break;
		}

	}

	/**
	 * Shrinks the header padding in 25 steps about 10 ms apart, each step posting a message so the
	 * UI thread applies the new deltaCount. With a count of 100 each step removes 4: after 24
	 * steps 4 px remain, and the last step sets 0, absorbing any remainder from the integer
	 * division. With a count below 25 the step is 0 and only the last step clears it.
	 */
	private class DecreaseThread implements Runnable {
		private static final int decrease_rate = 25;
		private int decrease_length;

		public DecreaseThread(int count) {
			decrease_length = count / decrease_rate;
		}

		@Override
		public void run() {
			for (int i = 0; i < decrease_rate; i++) {
				if (i == (decrease_rate - 1)) {
					deltaCount = 0; // 最后，直接减到底
				} else {
					deltaCount = deltaCount - decrease_length;
					try {
						Thread.sleep(10);
					} catch (InterruptedException e) {
					}
				}

				Message msg = Message.obtain();
				msg.what = WHAT_DECREASE_HEADVIEW_PADDING;
				handler.sendMessage(msg);
			}

		}
	}

	/**
	 * Moves the progress image's top margin from CircleMarginTop to 0 in 11 posted steps. With 75
	 * the step is 75 / 10 = 7, giving 75, 68, ... 12, and the last step sends 0 instead of 5.
	 */
	private class DismissCircleThread implements Runnable {
		private final int COUNT = 10;
		private final int deltaMargin = CircleMarginTop / COUNT;
		@Override
		public void run() {
			for(int i =0;i<=COUNT;i++){
				
				int margin;
				
				if(i == COUNT){
					margin=0;//目的减小误差 
				}else{
					margin = CircleMarginTop - deltaMargin*i;
					
					try{
					Thread.sleep(10);
					}catch(InterruptedException e){
					}
				}
				
				Message msg = Message.obtain();
				msg.what = WHAT_DISMISS_CIRCLE;
				msg.arg1 = margin;
				handler.sendMessage(msg);
				
				
				
			}
		}
	}

	/**
	 * Lets the image loader run for the visible range only. The last visible position can include
	 * header and footer rows beyond the adapter's range, so the end is clamped to the last post
	 * index.
	 */
	public void loadImage() {
		int start = listView.getFirstVisiblePosition();
		int end = listView.getLastVisiblePosition();
		if (end >= getCount()) {
			end = getCount() - 1;
		}
		asyncImageloader.setLoadLimit(start, end);
		asyncImageloader.unlock();
	}

	/**
	 * Rebuilds the image paths the same way getView does and opens the image browser at the
	 * clicked image's 0-based index.
	 */
	private void viewImage(int position, int imgposition) {
		ArrayList<String> list_Images = new ArrayList<>();
		String[] images = list_Beans.get(position).getImages().split(",");
		for (int i = 0; i < images.length; i++) {
			if (new File(images[i]).exists()) {
				list_Images.add(images[i]);
			} else {
				list_Images.add("http://" + System.getProperty("taltalia.fixed.ip", "192.168.1.15") + "/" + images[i]);
			}
		}
		Bundle bundle = new Bundle();
		bundle.putInt(context.getString(R.string.intent_key_position),
				imgposition);
		bundle.putStringArrayList(
				context.getString(R.string.intent_key_listdata), list_Images);
		IntentUtil.gotoActivity(context, ImageBrowseActivity.class, bundle);
	}

	/**
	 * Sends the praise as a comment with empty text on a worker thread; the result returns to the
	 * private handler with the row as arg1.
	 */
	private void praise(final int position, final String userId,
			final String articleId) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				CircleBiz circleBiz = new CircleBiz();
				ResponseBean responseBean = circleBiz.comment(articleId, userId,
						"", "1");
				HandlerUtil.sendMessage(handler, MainApplication.WHAT_PRAISE_RESPONSE, position,
						responseBean);
			}
		}).start();
	}

	/**
	 * On success the returned PraiseBean is added to the post and is_praise is set; any other
	 * status shows the response's info text as a toast.
	 */
	private void PraiseResponse(int position, ResponseBean responseBean) {
		if (responseBean.getStatus().equals(MainApplication.RESPONSE_STATUS_SUCCESS)) {
			CircleBean circleBean = list_Beans.get(position);
			PraiseBean praiseBean = (PraiseBean) responseBean.getObject();
			circleBean.getListPraise().add(praiseBean);
			is_praise = true;
			notifyDataSetChanged();
		} else {
			ToastUtil.showToast(context, responseBean.getInfo());
		}
	}

	/**
	 * Removes a praise through the comment-deletion call using the praise id; the row and praise
	 * index travel as arg1 and arg2 so the response can edit the right list.
	 */
	private void deletePraise(final int praise_position, final int position,
			final String praiseId) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				CircleBiz circleBiz = new CircleBiz();
				HandlerUtil.sendMessage(handler, MainApplication.WHAT_DELETE_PRAISE_RESPONSE, position,
						praise_position, circleBiz.delteComment(praiseId));
			}
		}).start();
	}

	/**
	 * A result of "1" removes the praise at the recorded index; any other result string is shown
	 * as a toast.
	 */
	private void deletePraiseResponse(int position, int praise_position,
			String result) {
		if ("1".equals(result)) {
			CircleBean circleBean = list_Beans.get(position);
			circleBean.getListPraise().remove(praise_position);
			notifyDataSetChanged();
		} else {
			ToastUtil.showToast(context, result);
		}
	}

	/**
	 * Confirms with the user before deleting their own post; the post id is read when the dialog
	 * is confirmed.
	 */
	private void showDeleteSignupDg(final int position) {
		DialogUtil.showMessageDg(context, "",
				context.getString(R.string.warning_sure_delete),
				new CustomDialog.OnClickListener() {

					@Override
					public void onClick(CustomDialog dialog, int id,
							Object object) {
						deleteSignup(position,
								list_Beans.get(position).getPostsId());
						dialog.dismiss();
					}
				});
	}

	/**
	 * The comment id is looked up by index when the dialog is confirmed, not when it is opened.
	 */
	private void showDeleteCommentDg(final int position,
			final int commentPosition) {
		DialogUtil.showMessageDg(
				context,
				context.getString(R.string.dialog_delete_comment_title),
				context.getString(R.string.warning_sure_delete),
				new CustomDialog.OnClickListener() {

					@Override
					public void onClick(CustomDialog dialog, int id,
							Object object) {
						deleteComment(position, commentPosition, list_Beans
								.get(position).getListComments()
								.get(commentPosition).getCommentId());
						dialog.dismiss();
					}
				});
	}

	private void deleteSignup(final int position, final String articleId) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				CircleBiz circleBiz = new CircleBiz();
				HandlerUtil.sendMessage(handler, MainApplication.WHAT_DELETE_SIGNUP_RESPONSE, position,
						circleBiz.deletePost(articleId));
			}
		}).start();
	}

	/**
	 * Removing by the index captured at click time shifts every later post up by one.
	 */
	private void deleteSignupResponse(int position, String result) {
		if ("1".equals(result)) {
			list_Beans.remove(position);
			notifyDataSetChanged();
		} else {
			ToastUtil.showToast(context, result);
		}
	}

	private void deleteComment(final int position,
			final int commentPosition, final String commentId) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				CircleBiz circleBiz = new CircleBiz();
				HandlerUtil.sendMessage(handler, MainApplication.WHAT_DELETE_COMMENT_RESPONSE, position,
						commentPosition, circleBiz.delteComment(commentId));
			}
		}).start();
	}

	/**
	 * A result of "1" drops the comment at the given index; anything else is shown as a toast.
	 */
	private void deleteCommentResponse(int position, int commentPoisition,
			String result) {
		if ("1".equals(result)) {
			list_Beans.get(position).getListComments().remove(commentPoisition);
			notifyDataSetChanged();
		} else {
			ToastUtil.showToast(context, result);
		}
	}

	private void decreasePadding(int count) {
		Thread thread = new Thread(new DecreaseThread(count));
		thread.start();
	}

	/**
	 * Marks the adapter LOADING and fetches page 1 off the UI thread; the parent handler receives
	 * it with arg 2 and must call responseRequestData to return to IDLE, otherwise later pulls are
	 * ignored.
	 */
	private void requestData() {
		currentState = STATUS_LOADSTATE_LOADING;
		new Thread(new Runnable() {

			@Override
			public void run() {
				CircleBiz circleBiz = new CircleBiz();
				ResponseBean responseBean = circleBiz.getCircleMessage(
						MainApplication.userInfoBean.getUserName(), 1);
				HandlerUtil.sendMessage(parentHandler, MainApplication.WHAT_GET_CIRCLE_MESSAGE_RESPONSE, 2,
						responseBean);
			}
		}).start();
	}

	/**
	 * Called once the parent has handled a response. After a pull it starts the margin-dismiss
	 * animation; in every case it returns to IDLE, removes the footer and lets load-more fire
	 * again.
	 */
	public void responseRequestData() {
		if (isPullDownForRequest) {
			Thread thread = new Thread(new DismissCircleThread());
			thread.start();
		}
		currentState = STATUS_LOADSTATE_IDLE;
		removeFooterView(); // 删掉底部提示框
		isLock = false;
	}

	public void removeFooterView() {
		if (null != footerView) {
			listView.removeFooterView(footerView);
			// Cleared so the scroll listener inflates and adds a new footer the next time the end
			// is reached.
			footerView = null;
		}
	}

	/**
	 * Shows the refresh indicator without a gesture: header padding 0, progress image at margin
	 * 70, turned from 180 to 720 degrees, then set spinning.
	 */
	public void showAnimation() {
		setHeadViewPaddingTop(0);
		setCircleViewStay();
		setCircleMargin(70);//显示时设置为70
		startMoveAnimation(img_MyProcress, 180f, 2f * 360f);//开启动画，从180度转到720度
		startRotateAnimation(img_MyProcress);//开启一直在旋转的动画
	}


	public void hideAnimation() {
		HandlerUtil.sendMessage(handler, WHAT_DISMISS_CIRCLE, Integer.valueOf(0));//停止的时候设置为0
	}


	/**
	 * No duration is set, so the view takes toDegree at once and setFillAfter keeps that angle
	 * after the animation ends.
	 */
	public static void startMoveAnimation(View animateView, float fromDegree,
			float toDegree) {
		RotateAnimation cwAnimation = new RotateAnimation(fromDegree, toDegree,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		cwAnimation.setFillAfter(true);
		animateView.startAnimation(cwAnimation);
	}


	public static void startRotateAnimation(View animateView) {
		RotateAnimation rotate = new RotateAnimation(0f, 360f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		// 设置动画的旋转时间
		rotate.setDuration(1000);
		// 设置动画为重复模式
		rotate.setRepeatCount(RotateAnimation.INFINITE);
		// 设置动画的插入器，这里LinearInterpolator为线性均匀速度的插入器
		rotate.setInterpolator(new LinearInterpolator());
		animateView.startAnimation(rotate);
	}


	/**
	 * Cancels whatever animation the view currently holds.
	 */
	public static void stopRotateAnmiation(View animatedView) {
		if (null != animatedView) {
			animatedView.getAnimation().cancel();
		}
	}

	/**
	 * Locks image loading while the list flings or is dragged and unlocks the visible range when
	 * it settles, unless a finger is still down.
	 */
	AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			switch (scrollState) {
			case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
				isScroll = true;
				asyncImageloader.lock();
				break;
			case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:

				isScroll = false;
				if (!isTouch)
					loadImage();
				break;
			case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
				isScroll = true;
				asyncImageloader.lock();
				break;
			default:
				break;
			}

			// The list's count includes the header and footer, so this fires when the last list
			// row is visible while idle and no load-more is pending.
			if ((view.getLastVisiblePosition() + 1 == view.getCount())
					&& !isLock
					&& scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
				if (!isLock) {
					if (footerView == null) {
						footerView = LayoutInflater.from(
								context.getApplicationContext()).inflate(
								R.layout.pull_to_refresh_footer, null);
						listView.addFooterView(footerView);
					}
					footerView.setVisibility(View.VISIBLE);
				}
				// State goes to LOADING and isLock to true before the thread starts, so further
				// idle events do not start a second request.
				currentState = STATUS_LOADSTATE_LOADING;
				isLock = true;
				new Thread(new Runnable() {

					@Override
					public void run() {
						CircleBiz circleBiz = new CircleBiz();
						ResponseBean responseBean = circleBiz
								.getCircleMessage(
										MainApplication.userInfoBean
												.getUserName(), pagenum);
						// Arg 3 tells the parent this response is a load-more page, as opposed to
						// arg 2 for a pull refresh.
						HandlerUtil.sendMessage(parentHandler, MainApplication.WHAT_GET_CIRCLE_MESSAGE_RESPONSE, 3,
								responseBean);
					}
				}).start();
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			CircleAdapter.this.firstVisibleItem = firstVisibleItem;
		}
	};
	/**
	 * Drives the pull-to-refresh gesture and image-loading locks; returning false leaves normal
	 * list scrolling in place.
	 */
	private View.OnTouchListener onTouchListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			float downY = event.getY();
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastDownY = downY;
				// ACTION_DOWN tells the parent with 0 and 0, then falls through into the move
				// handling with a pull distance of 0.
				HandlerUtil.sendMessage(parentHandler, MainApplication.WHAT_SHOW_CMONENT_VIEW, 0, 0);
			case MotionEvent.ACTION_MOVE:
				isTouch = true;
				asyncImageloader.lock();

				// The finger's travel is divided by 3 to damp the pull; moving 150 px below the
				// down point gives a padding of 50 px.
				int nowDeltaCount = (int) ((downY - lastDownY) / 3);

				// Change since the previous event, used to rotate from the old angle to the new
				// one at 5 degrees per pixel: going from 40 to 50 turns the image from 200 to 250
				// degrees.
				int grepDegree = nowDeltaCount - deltaCount;

				deltaCount = nowDeltaCount;

				if (deltaCount > 0
						&& currentState != STATUS_LOADSTATE_LOADING
						&& firstVisibleItem == 0) {

					setHeadViewPaddingTop(deltaCount);

					setCircleViewStay();

					int fromDegree = (deltaCount - grepDegree) * 5;
					int toDegree = deltaCount * 5;

					startMoveAnimation(img_MyProcress, fromDegree, toDegree);
				}

				break;
			// Release loads images if the list is not scrolling. If the header was pulled while
			// idle and at the top, the padding shrinks, page 1 is requested and the progress image
			// spins until the response arrives.
			case MotionEvent.ACTION_UP:
				isTouch = false;
				if (!isScroll) {
					loadImage();
				}

				if (deltaCount > 0
						&& currentState != STATUS_LOADSTATE_LOADING
						&& firstVisibleItem == 0) {

					decreasePadding(deltaCount);// 松开后开始执行头部缩小的动画，同时滚轮的处理转盘的滚动的业务

					isPullDownForRequest = true;
					requestData();

					startRotateAnimation(img_MyProcress);
				}

				break;

			}
			return false;
		}
	};

	/**
	 * Created with the constructing thread's looper, so the adapter must be built on the UI thread
	 * for these view and list updates to run there.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {

			switch (msg.what) {
			case WHAT_DECREASE_HEADVIEW_PADDING:

					
//				进入到这里就是 减小距离  一边走一边重新布局
				
				setHeadViewPaddingTop(deltaCount);
				// Recomputes the progress image margin from the shrinking padding so it moves with
				// the header.
				setCircleMargin();
				break;
				
			case WHAT_DISMISS_CIRCLE:
				
				int margin = msg.arg1;//获得位移距离
				setCircleMargin(margin);//设置外边距
				// When the margin reaches 0 and the image is on screen, its spin is stopped.
				if(margin==0 && img_MyProcress.isShown()){//外边距为0并且图表显示的时候
					stopRotateAnmiation(img_MyProcress);//不再旋转
				}
				
				break;
				
				
			case MainApplication.WHAT_DELETE_SIGNUP_RESPONSE: // 删除自己的动态的时候
				deleteSignupResponse(msg.arg1, (String) msg.obj);
				break;
			case MainApplication.WHAT_DELETE_COMMENT_RESPONSE:
				deleteCommentResponse(msg.arg1, msg.arg2, (String) msg.obj);
				break;
			case MainApplication.WHAT_PRAISE_RESPONSE:
				PraiseResponse(msg.arg1, (ResponseBean) msg.obj);
				break;
			case MainApplication.WHAT_DELETE_PRAISE_RESPONSE:
				deletePraiseResponse(msg.arg1, msg.arg2, (String) msg.obj);
				break;
			}
		};
	};

	private static class ViewHolder {
		private ImageView img_Portrait;
		private TextView txt_Name;
		private TextView txt_Time;
		private TextView txt_Content;

		private ImageButton imgBtn_Comment;
		private TextView txt_Praise;
		private TextView txt_Delete;
		private ListView list_Comment;

		private ImageView img_1;
		private ImageView img_2;
		private ImageView img_3;

		private ImageView img_4;
		private ImageView img_5;
		private ImageView img_6;

		private ImageView img_7;
		private ImageView img_8;
		private ImageView img_9;

		private ImageView img_single;

		private View view_Comment;
		/**
		 * Its height is set per post in getView from the number of grid rows needed.
		 */
		private View imgs_Frame; // 每一种情况都有占据的空间
		private View view_img_line1;
		private View view_img_line2;
		private View view_img_line3;
		private View view_divider; // 分割点赞和评论
	}

	/**
	 * Handles the portrait, name, delete text and comment button of one row. It stores its row in
	 * currentPosition first, so the popup's actions target this post.
	 */
	private class BtnOnClickListener implements View.OnClickListener {
		private int position;

		public BtnOnClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			currentPosition = position;
			switch (v.getId()) {
			case R.id.item_circle_txt_name:
			case R.id.item_circle_img_portrait:
				Bundle bundle = new Bundle();
				bundle.putString(context.getString(R.string.intent_key_username),
						list_Beans.get(position).getUserId());
				bundle.putString(
						context.getString(R.string.intent_key_nick),
						list_Beans.get(position).getNickName());
				bundle.putString(
						context.getString(R.string.intent_key_portrait),
						list_Beans.get(position).getPortrait());
				IntentUtil.gotoActivity(context,
						PersonalAlbumActivity.class, bundle);
				break;
			case R.id.item_circle_txt_delete:
				showDeleteSignupDg(position);
				break;
			case R.id.item_circle_imgbtn_comment:
				int[] location = new int[2];

				v.getLocationInWindow(location);

				// Places the popup 230 dp to the left of the button, just wider than the 220 dp
				// popup, and 25 px above it.
				popupWindow.showAtLocation(
						listView,
						Gravity.LEFT | Gravity.TOP,
						location[0]
								- DisplayUtil.dip2px(context,
										230), location[1] - 25);

				ArrayList<PraiseBean> list_praise = list_Beans.get(
						currentPosition).getListPraise();
				boolean flag = false;
				// Looks for the logged-in user's praise; when found, its index is stored and the
				// popup button offers cancel instead of praise.
				for (int i = 0; i < list_praise.size(); i++) {
					if (MainApplication.userInfoBean.getUserName().equals(
							list_praise.get(i).getUserId())) {
						flag = true;
						praise_position = i;
						break;
					}
				}

				if (flag) {
					txt_praise_state.setText(context.getString(R.string.cancel));
				} else {
					txt_praise_state.setText(context.getString(R.string.praise));
				}

				is_praise = flag;

				break;
			}
		}
	}

	private void setHeadViewPaddingTop(int deltaY) {

		mineView.setPadding(0, deltaY, 0, 0);
	}

	/**
	 * 头部下拉超过转盘位置时让转盘保持在原位
	 */
	private void setCircleViewStay() {
		// Once padding passes CircleMarginTop the margin becomes negative by the excess, so the
		// image stays where it was: padding 100 gives a margin of -25.
		if (mineView.getPaddingTop() > CircleMarginTop) {

			ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) img_MyProcress
					.getLayoutParams();
			lp.topMargin = CircleMarginTop - mineView.getPaddingTop();
			img_MyProcress.setLayoutParams(lp);
		}
	}

	/**
	 * Unlike setCircleViewStay this applies the offset at any padding, so while the header shrinks
	 * the margin climbs back to CircleMarginTop.
	 */
	protected void setCircleMargin() {
		ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) img_MyProcress
				.getLayoutParams();
		lp.topMargin = CircleMarginTop - mineView.getPaddingTop();
		img_MyProcress.setLayoutParams(lp);
	}
	
	protected void setCircleMargin(int margin){
		ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) img_MyProcress
				.getLayoutParams();
		lp.topMargin =margin;
		img_MyProcress.setLayoutParams(lp);
	}

	/**
	 * Maps each image view id to a 0-based index in row-major order, matching the order showImage
	 * fills the cells; the lone image opens index 0.
	 */
	private class MyOnClickListener implements View.OnClickListener {
		private int position;// 多张图片情况的point
		private ViewHolder holder;

		public MyOnClickListener(int position, ViewHolder holder) {
			this.position = position;
			this.holder = holder;
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.item_circle_single_img:
				viewImage(position, 0);
				break;
			case R.id.item_circle_line1_img1:
				viewImage(position, 0);
				break;
			case R.id.item_circle_line1_img2:
				viewImage(position, 1);
				break;
			case R.id.item_circle_line1_img3:
				viewImage(position, 2);
				break;
			case R.id.item_circle_line2_img1:
				viewImage(position, 3);
				break;
			case R.id.item_circle_line2_img2:
				viewImage(position, 4);
				break;
			case R.id.item_circle_line2_img3:
				viewImage(position, 5);
				break;

			case R.id.item_circle_line3_img1:
				viewImage(position, 6);
				break;
			case R.id.item_circle_line3_img2:
				viewImage(position, 7);
				break;
			case R.id.item_circle_line3_img3:
				viewImage(position, 8);
				break;
			}

		}
	}

	/**
	 * Tapping one's own comment offers to delete it; tapping another user's comment scrolls to the
	 * post and asks the parent, with arg 2, the row and the comment, to act on it.
	 */
	private class CommentClickListener implements AdapterView.OnItemClickListener {
		private int position;

		public CommentClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1,
				int commentPosition, long arg3) {
			CommentBean bean = list_Beans.get(position).getListComments()
					.get(commentPosition);
			if (bean.getUserId().equals(
					MainApplication.userInfoBean.getUserName())) {
				showDeleteCommentDg(position, commentPosition);
			} else {
				listView.setSelection(position + 1);
				HandlerUtil.sendMessage(parentHandler, MainApplication.WHAT_SHOW_CMONENT_VIEW,
						2, position, bean);
			}
		}
	}

	/**
	 * Applies a finished image to one slot of a row's holder. Slot numbers run from 1, and slot 1
	 * goes to the lone image view or the first grid cell depending on type.
	 */
	private class LoadImageCallback implements AsyncImageloader.ImageCallback {
		private int imgPosition; // 图片的位置
		private ViewHolder holder;
		private int position; // listview 的position
		private int type;

		public LoadImageCallback(int position, int imgPosition,
				ViewHolder holder, int type) {
			this.imgPosition = imgPosition;
			this.holder = holder;
			this.position = position;
			this.type = type;
		}

		@Override
		public void imageLoaded(int position, Bitmap bitmap, String imagePath) {
			// A recycled row may now show another post, so a result for a different position is
			// dropped.
			if (this.position == position) {// 判断在ListView里面的位置是否都一样。
				switch (imgPosition) {
				case 1:
					if (type == TYPE_SINGLE_IMG) {
						int width = bitmap.getWidth();
						int height = bitmap.getHeight();

						int newWidth = width;
						int newHeight = height;

						// The long side is clamped and the other side scaled to keep the ratio. An
						// 800x600 image becomes 600x450; a 200x300 image, under MIN_HEIGHT,
						// becomes 266x400.
						if (width >= height) {
							if (width > MAX_WIDTH) {
								newWidth = MAX_WIDTH;
							} else if (width < MIN_WIDTH) {
								newWidth = MIN_WIDTH;
							}

							newHeight = newWidth * height / width;// 按原图比例计算新的高度
						} else {
							if (height > MAX_HEIGHT) {
								newHeight = MAX_HEIGHT;
							} else if (height < MIN_HEIGHT) {
								newHeight = MIN_HEIGHT;
							}
							newWidth = newHeight * width / height;
						}

						ViewGroup.LayoutParams params = holder.img_single
								.getLayoutParams();
						params.width = newWidth;
						params.height = newHeight;

						holder.img_single.setLayoutParams(params);

						holder.img_single.setImageBitmap(bitmap);
					}
					if (type == TYPE_MUTI_IMG) {
						holder.img_1.setImageBitmap(bitmap);
					}
					break;
				case 2:
					holder.img_2.setImageBitmap(bitmap);
					break;
				case 3:
					holder.img_3.setImageBitmap(bitmap);
					break;
				case 4:
					holder.img_4.setImageBitmap(bitmap);
					break;
				case 5:
					holder.img_5.setImageBitmap(bitmap);
					break;
				case 6:
					holder.img_6.setImageBitmap(bitmap);
					break;
				case 7:
					holder.img_7.setImageBitmap(bitmap);
					break;
				case 8:
					holder.img_8.setImageBitmap(bitmap);
					break;
				case 9:
					holder.img_9.setImageBitmap(bitmap);
					break;
				}

				// Every applied image makes the list rebind its rows.
				notifyDataSetChanged();
			}
		}

	}

}

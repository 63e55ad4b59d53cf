/*
 * Binds chat messages to list rows and handles taps on them. Each row is mirrored to the right or
 * left depending on whether the user sent it. Each row then shows text with emoji, an image, a
 * voice bar or a video thumbnail, based on the message type code. Portraits and images load
 * through asynchronous loaders, and the two portrait bitmaps are cached in fields. Tapping a row
 * opens the image browser or video player, or plays a voice clip. The adapter tracks the single
 * running MediaPlayer and the animated voice bar, so starting another clip or a video first resets
 * the previous one.
 */
package com.taltalia.qinxin.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.qinxin.activity.ImageBrowseActivity;
import com.taltalia.qinxin.activity.PlayVideoActivity;
import com.taltalia.qinxin.bean.ChatShowBean;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.qinxin.util.AsyncImageloader;
import com.taltalia.qinxin.util.DisplayUtil;
import com.taltalia.qinxin.util.ExpressionUtil;
import com.taltalia.qinxin.util.IntentUtil;
import com.taltalia.qinxin.util.LogUtil;
import com.taltalia.qinxin.util.StringUtil;
import com.taltalia.qinxin.widget.PullToRefreshListView;

import java.io.IOException;
import java.util.ArrayList;

/**
 * 聊天工具类页面的会话内容列表 适配器类
 * 
 */
public class ChatAdapter extends BaseAdapter
{
	
	/**
	 * Three loaders, each built with its own default drawable and settings: one for chat pictures,
	 * one for video thumbnails and one for portraits.
	 */
	private AsyncImageloader asyncLoadImage;
	private AsyncImageloader asyncLoadVideo;
	private AsyncImageloader asyncLoadPortarit;
	/**
	 * Own portrait, loaded once and then reused for every row the user sent.
	 */
	private Bitmap minePortrait;
	/**
	 * Single cached portrait of the other party, valid only while portraitStr still equals the
	 * requested path.
	 */
	private Bitmap objectPortrait;
	/**
	 * The caller's list is read directly, so the caller must call notifyDataSetChanged after
	 * changing it.
	 */
	private ArrayList<ChatShowBean> list;
	private Context context;
	private PullToRefreshListView view_ListView;
	private String portraitStr;
	/**
	 * Animation, image view and side of the voice bar last tapped, kept so a later play or video
	 * launch can stop it and restore the static icon.
	 */
	private AnimationDrawable animDrawable;
	private ImageView img_sound;
	private boolean isMineSound;

	/**
	 * Message code the handler treats as "deletion finished".
	 */
	private final int what_Delete_Finish = 41;

	/**
	 * 删除完成后刷新列表并保持当前可见位置
	 */
	private Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			// On 41 it redraws the rows and re-selects the first visible position, so the list
			// does not jump after items are removed; other codes are ignored.
			switch (msg.what)
			{
				case what_Delete_Finish:
					notifyDataSetChanged();
					view_ListView.getRefreshableView()
							.setSelection(view_ListView.getRefreshableView().getFirstVisiblePosition());
					break;
				default:
					break;
			}
		}
	};
	
	/**
	 * Context must be an Activity, because startPlaying casts it to call runOnUiThread.
	 */
	public ChatAdapter(Context context, ArrayList<ChatShowBean> list, PullToRefreshListView view_ListView)
	{
		this.context = context;
		this.list = list;
		this.view_ListView = view_ListView;
		asyncLoadPortarit = new AsyncImageloader(1, R.drawable.image_default_portrait, 0, 10000);
		asyncLoadImage = new AsyncImageloader(1, R.drawable.image_default_picture, 0, 10);
		asyncLoadVideo = new AsyncImageloader(1, R.drawable.image_default_picture, 0, 35, true);
	}
	
	public void stopPlay(){
		stopPlaying();
	}
	
	@Override
	public int getCount()
	{
		return list.size();
	}
	
	@Override
	public Object getItem(int position)
	{
		
		return null;
	}
	
	@Override
	public long getItemId(int position)
	{
		
		return position;
	}


	private final int MAX_WIDTH = 300;
	private final int MAX_HEIGHT = 200;
	private final int MIN_WIDTH = 250;
	private final int MIN_HEIGHT = 150;


	private final int TYPE_MUTI_IMG = 1;
	private final int TYPE_SINGLE_IMG = 2;
	
	@Override
	public View getView(int position, View view, ViewGroup parent)
	{
		
		// Recycled rows reuse their ItemHolder from the view tag, so every binding below must set
		// all state that differs between message types.
		ChatShowBean bean = list.get(position);
		ItemHolder holder;
		if ((view == null))
		{
			holder = new ItemHolder();
			view = LayoutInflater.from(context).inflate(R.layout.item_chat, null);
			holder.img_portrait = (ImageView) view.findViewById(R.id.img_portrait);
			holder.txt_message = (TextView) view.findViewById(R.id.txt_message);
			holder.img_message = (ImageView) view.findViewById(R.id.img_message);
			holder.img_play = (ImageView) view.findViewById(R.id.img_play);
			holder.view_img_message = view.findViewById(R.id.view_img_message);
			holder.view_Content = view.findViewById(R.id.view_content);
			holder.view_phote_message = view.findViewById(R.id.view_photo_message);
			holder.img_single_img = (ImageView) view.findViewById(R.id.item_view_single_img);

			view.setTag(holder);
		}
		else {
			holder = (ItemHolder) view.getTag();
		}

		
		// Code "1" marks a message the user sent; it gets the right-hand layout and the cached own
		// portrait.
		if ("1".equals(bean.getIsMine()))
		{
			showMineMessageView(holder, bean);
			showMinePortrait(holder.img_portrait, position, bean.getPortrait());
		}
		else {
			showOtherMeesageView(holder, bean);
			showOtherPortrait(holder.img_portrait, position, bean.getPortrait());
		}
		
		bean.getIsMine();
		
		RelativeLayout.LayoutParams paramsSingle = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		paramsSingle.addRule(RelativeLayout.LEFT_OF, R.id.view_content);

		// Each type branch sets the visibility of the containers, so a recycled row does not keep
		// views from its previous message type: "2" voice bar, "3" picture, "4" video with play
		// overlay, anything else text.
		if (bean.getMessage_Type().equals("2"))
		{
			holder.view_img_message.setVisibility(View.VISIBLE);
			holder.txt_message.setVisibility(View.GONE);
			holder.img_play.setVisibility(View.GONE);
			holder.view_phote_message.setVisibility(View.GONE);
		}
		else if (bean.getMessage_Type().equals("3"))
		{
			holder.view_img_message.setVisibility(View.GONE);
			holder.txt_message.setVisibility(View.GONE);
			holder.img_play.setVisibility(View.GONE);
			holder.view_phote_message.setVisibility(View.VISIBLE);
			
		}
		else if (bean.getMessage_Type().equals("4"))
		{
			holder.view_img_message.setVisibility(View.VISIBLE);
			holder.txt_message.setVisibility(View.GONE);
			holder.img_play.setVisibility(View.VISIBLE);
			holder.view_phote_message.setVisibility(View.GONE);
		}
		else {
			holder.txt_message.setVisibility(View.VISIBLE);
			holder.view_img_message.setVisibility(View.GONE);
			holder.view_phote_message.setVisibility(View.GONE);
		}
		
		// A new listener is attached on every binding, so a recycled view always reports its
		// current position and holder rather than the ones it was first built for.
		MyOnClickListener onClickListener = new MyOnClickListener(position, holder);
		holder.view_Content.setOnClickListener(onClickListener);
		holder.view_img_message.setOnClickListener(onClickListener);
		holder.img_play.setClickable(false);
		holder.img_message.setClickable(false);
		holder.img_single_img.setOnClickListener(onClickListener);
		
		// The content is filled by type after the layout is set; a type outside "1" to "4" keeps
		// text visible but sets no new text.
		if (bean.getMessage_Type().equals("1"))
		{
			showTextMessage(holder.txt_message, bean.getMessage());
		}
		else if (bean.getMessage_Type().equals("3"))
		{
			showImageMessage(holder, position);
			
		}
		else if (bean.getMessage_Type().equals("2"))
		{
			showSoundMessage(holder, "1".equals(bean.getIsMine()));
		}
		else if (bean.getMessage_Type().equals("4"))
		{
			String path = StringUtil.getLocalCachePath(bean.getMessage(), MainApplication.PATH_USER_VIDEO);
			showVideoMessage(holder, path, position);
		}

		return view;
	}
	/**
	 * 显示我的消息布局
	 * 
	 * @param holder
	 * @param bean
	 */
	private void showMineMessageView(ItemHolder holder, ChatShowBean bean)
	{
		
		// Portrait is 50dp square and pinned right; -1 is RelativeLayout.TRUE. The params are
		// replaced rather than edited, so rules from a previous binding on the other side do not
		// pile up.
		RelativeLayout.LayoutParams paramsSingle = new RelativeLayout.LayoutParams(DisplayUtil.dip2px(context, 50), DisplayUtil
				.dip2px(context, 50));
		paramsSingle.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
		holder.img_portrait.setLayoutParams(paramsSingle);
		
		RelativeLayout.LayoutParams paramsFriendMessage = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The 55dp left margin keeps a gap on the far side of the bubble, mirroring the 55dp right
		// margin that showOtherMeesageView uses.
		paramsFriendMessage.leftMargin = DisplayUtil.dip2px(context, 55);
		paramsFriendMessage.rightMargin = DisplayUtil.dip2px(context, 5);
		paramsFriendMessage.addRule(RelativeLayout.LEFT_OF, R.id.img_portrait);
		holder.view_Content.setLayoutParams(paramsFriendMessage);
		holder.view_Content.setBackgroundResource(R.drawable.item_chat_to_selector);
		
		holder.txt_message.setPadding(0, 3, DisplayUtil.dip2px(context, 10), 0);
		holder.txt_message.setTextColor(context.getResources().getColor(R.color.white));
	}
	
	/**
	 * 显示对方消息布局
	 * 
	 * @param holder
	 * @param bean
	 */
	private void showOtherMeesageView(ItemHolder holder, ChatShowBean bean)
	{
		RelativeLayout.LayoutParams paramsSingle = new RelativeLayout.LayoutParams(DisplayUtil.dip2px(context, 50), DisplayUtil
				.dip2px(context, 50));
		paramsSingle.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
		holder.img_portrait.setLayoutParams(paramsSingle);
		
		RelativeLayout.LayoutParams paramsFriendMessage = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		paramsFriendMessage.addRule(RelativeLayout.RIGHT_OF, R.id.img_portrait);
		paramsFriendMessage.leftMargin = DisplayUtil.dip2px(context, 5);
		paramsFriendMessage.rightMargin = DisplayUtil.dip2px(context, 55);
		holder.view_Content.setLayoutParams(paramsFriendMessage);
		holder.view_Content.setBackgroundResource(R.drawable.item_chat_from_selector);
		
		holder.txt_message.setPadding(DisplayUtil.dip2px(context, 10), 3, 0, 0);
		holder.txt_message.setTextColor(context.getResources().getColor(R.color.font_black_88));
	}
	
	/**
	 * 显示我的头像
	 * 
	 * @param img_portrait
	 * @param position
	 * @param path
	 */
	private void showMinePortrait(final ImageView img_portrait, int position, String path)
	{
		// TextUtils.isEmpty is true for null as well, so this turns a null portrait path into an
		// empty string before it reaches the loader.
		if(TextUtils.isEmpty(MainApplication.userInfoBean.getPortrait())){
			MainApplication.userInfoBean.setPortrait("");
		}
		
		// Only the first own row starts a load; the callback stores the bitmap, and later rows set
		// it directly.
		if(minePortrait == null){
			asyncLoadPortarit.loadImageBitmap(context, img_portrait, position, MainApplication.userInfoBean.getPortrait(), 1, null, new AsyncImageloader.ImageCallback()
			{
				
				
				@Override
				public void imageLoaded(int position, Bitmap bitmap, String imagePath)
				{
					minePortrait = bitmap;
					img_portrait.setImageBitmap(bitmap);
				}
			});
		}
		else{
			img_portrait.setImageBitmap(minePortrait);
		}
	}
	
	/**
	 * 显示对方的头像
	 * 
	 * @param img_portrait
	 * @param position
	 * @param path
	 */
	private void showOtherPortrait(final ImageView img_portrait, int position, String path)
	{
		// portraitStr is assigned before any load starts and objectPortrait only in the callback,
		// so whenever objectPortrait is non-null portraitStr is non-null too. If the path differs,
		// the cache key changes and a fresh load later overwrites the bitmap.
		if(objectPortrait != null && portraitStr.equals(path)){
			img_portrait.setImageBitmap(objectPortrait);
			Log.i("showOtherPortrait", "setImageBitmap position="+position);
		}
		else{
			portraitStr = path;
			asyncLoadPortarit.loadImageBitmap(context, img_portrait, position, path, 1, null, new AsyncImageloader.ImageCallback()
			{
				
				
				@Override
				public void imageLoaded(int position, Bitmap bitmap, String imagePath)
				{
					objectPortrait = bitmap;
					img_portrait.setImageBitmap(bitmap);
					Log.i("showOtherPortrait", "imageLoaded setImageBitmap position="+position);
				}
			});
		}
	}
	
	/**
	 * 显示文本消息及表情
	 * @param txt_message 显示文本内容的TextView
	 * @param message 消息内容
	 */
	private void showTextMessage(TextView txt_message, String message)
	{
		// Plain text is set first, so if the emoji conversion throws, the raw message stays shown.
		txt_message.setText(message);
		// Matches tokens like "[emoji_012]", with exactly three digits.
		String pattern = "\\[emoji_[0-9]{3}\\]";
		try
		{
			SpannableString spannableString = ExpressionUtil.getExpressionString(context,
					ExpressionUtil.DEFAULT_SIZE, message, pattern);
			txt_message.setText(spannableString);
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

	/**
	 * 显示图片消息及本地路径
	 * 
	 * @param holder 图片列表容器
	 * @param position 显示图片的位置
	 */
	private void showImageMessage(final ItemHolder holder, int position)
	{
		String abslutepath = "";

		// Own pictures load from the local thumbnail cache; the other party's pictures load from a
		// server URL whose host comes from the system property "taltalia.fixed.ip", or from the
		// default when it is unset.
		if("1".equals(list.get(position).getIsMine()))
		{
			abslutepath = StringUtil.getLocalCachePath(list.get(position).getMessage(), MainApplication.PATH_USER_THUMBNAIL);
		}
		else {
			abslutepath = "http://" + System.getProperty("taltalia.fixed.ip", "192.168.1.15") + "/"+ list.get(position).getMessage();
		}

		holder.img_single_img.setVisibility(View.VISIBLE);
		asyncLoadImage.loadImageBitmap(context, holder.img_single_img, position, abslutepath,
				0, null, new AsyncImageloader.ImageCallback() {

					@Override
					public void imageLoaded(int position, Bitmap bitmap, String imagePath) {
						holder.img_single_img.setImageBitmap(bitmap);
					}
				});
	}
	
	/**
	 * 显示语音消息
	 * 
	 * @param holder 语音消息容器
	 * @param isMine 是否是本人发送
	 */
	private void showSoundMessage(ItemHolder holder, boolean isMine)
	{
		if (isMine)
		{
			holder.img_message.setImageResource(R.drawable.right_sound_3);
		}
		else {
			holder.img_message.setImageResource(R.drawable.left_sound_3);
		}
		holder.img_message.setScaleType(ImageView.ScaleType.CENTER);
	}
	
	/**
	 * 显示视频消息
	 * 
	 * @param holder 显示视频信息的容器
	 * @param videoPath 视频文件路径
	 * @param positon 显示视频文件的位置
	 */
	private void showVideoMessage(final ItemHolder holder, String videoPath, int positon)
	{
		// loadImageBitmap returns a bitmap at once, which is shown immediately; the callback later
		// replaces it only when it delivers a non-null bitmap, so a failed load does not clear the
		// thumbnail.
		holder.img_message.setImageBitmap(asyncLoadVideo.loadImageBitmap(context, positon, videoPath, new AsyncImageloader.ImageCallback()
		{
			@Override
			public void imageLoaded(int position, Bitmap bitmap, String imagePath)
			{
				if (bitmap != null)
				{
					holder.img_message.setImageBitmap(bitmap);
					
				}
			}
		}));
	}

	private MediaPlayer mPlayer;

	/**
	 * 播放音频文件
	 */
	private void startPlaying(final String soundFileName, final ItemHolder holder, final boolean isMine)
	{
		((Activity) context).runOnUiThread(new Runnable()
		{
			
			@Override
			public void run()
			{
				if(animDrawable != null&&animDrawable.isRunning()){
					animDrawable.stop();
					if(isMineSound){
						img_sound.setImageResource(R.drawable.right_sound_3);
					}
					else{
						img_sound.setImageResource(R.drawable.left_sound_3);
					}
				}
				// Releases any previous player before creating a new one, so at most one clip
				// plays.
				stopPlaying();
				if (isMine)
				{
					holder.img_message.setImageResource(R.anim.right_sound);
				}
				else {
					holder.img_message.setImageResource(R.anim.left_sound);
				}
				// Cast to AnimationDrawable relies on the R.anim voice resources just set being
				// animation lists.
				animDrawable = (AnimationDrawable) holder.img_message.getDrawable();
				
				mPlayer = new MediaPlayer();
				try
				{
					mPlayer.setDataSource(soundFileName);
					mPlayer.prepare();
					mPlayer.start();
					animDrawable.start();
				}
				catch (IOException e)
				{
					// If the source cannot be set or prepared, the error is only logged, and the
					// animation never starts.
					LogUtil.out(e);
				}
				
				// On completion the player is released and the bar that was tapped last is reset
				// to its static icon, chosen by isMineSound.
				mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
				{
					
					@Override
					public void onCompletion(MediaPlayer mp)
					{
						stopPlaying();
						animDrawable.stop();
						if(isMineSound){
							img_sound.setImageResource(R.drawable.right_sound_3);
						}
						else{
							img_sound.setImageResource(R.drawable.left_sound_3);
						}
					}
				});
			}
		});
		
		
	}
	
	/**
	 * Safe to call repeatedly: the player is released once and the field is cleared.
	 */
	private void stopPlaying()
	{
		if (mPlayer != null)
		{
			mPlayer.release();
			mPlayer = null;
		}
	}
	
	/**
	 * 点击单张图片，放大图片
	 * 
	 * @param position 点击的图片信息在集合中位置
	 */
	private void viewImage(int position)
	{
		// Collects the server URLs of every picture message and finds the tapped one's index among
		// them. Example: types [1, 3, 2, 3] with position 3 give a list of two URLs and an index
		// of 1. The own pictures shown from local thumbnails also open here by server URL.
		ArrayList<String> list_Images = new ArrayList<String>();
		
		int imgpositon = 0;
		for (int i = 0; i < list.size(); i++)
		{
			if ("3".equals(list.get(i).getMessage_Type()))
			{
				list_Images.add("http://" + System.getProperty("taltalia.fixed.ip", "192.168.1.15") + "/" +list.get(i).getMessage());

				if (position == i)
				{
					imgpositon = list_Images.size() - 1;
				}
			}
		}
		
		Bundle bundle = new Bundle();
		bundle.putInt(context.getString(R.string.intent_key_position), imgpositon);
		bundle.putStringArrayList(context.getString(R.string.intent_key_listdata), list_Images);
		IntentUtil.gotoActivity(context, ImageBrowseActivity.class, bundle);
	}
	
	/**
	 * 点击视频。跳转到播放视频界面
	 * 
	 * @param position
	 */
	private void viewVideo(int position)
	{
		// Stops any clip and its voice bar animation before leaving for the video player.
		stopPlay();
		if(animDrawable != null&&animDrawable.isRunning()){
			animDrawable.stop();
			if(isMineSound){
				img_sound.setImageResource(R.drawable.right_sound_3);
			}
			else{
				img_sound.setImageResource(R.drawable.left_sound_3);
			}
		}
		// The player receives the local cache path from the video directory, the same path getView
		// used for the thumbnail.
		String path = StringUtil.getLocalCachePath(list.get(position).getMessage(), MainApplication.PATH_USER_VIDEO);
		Bundle bundle = new Bundle();
		bundle.putString(context.getString(R.string.intent_key_path), path);
		IntentUtil.gotoActivity(context, PlayVideoActivity.class, bundle);
	}
	
	/**
	 * 语音条被点击，播放语音
	 * 
	 * @param position 语音在数据集合中的位置
	 */
	private void playSound(int position, ItemHolder holder, boolean isMine)
	{
		// Voice clips are played from the local audio cache path derived from the message text.
		String path = StringUtil.getLocalCachePath(list.get(position).getMessage(), MainApplication.PATH_USER_AUDIO);
		startPlaying(path, holder, isMine);
	}
	
	/**
	 * 消息容器，用于显示消息，返回消息的容器。
	 */
	private class ItemHolder
	{
		private ImageView img_message;
		private ImageView img_portrait;
		private TextView txt_message;
		private View img_play;
		private View view_img_message;
		private View view_Content;
		private View view_phote_message;
		private ImageView img_single_img;
	}
	
	private class MyOnClickListener implements View.OnClickListener
	{
		private int position;
		private ItemHolder holder;
		
		public MyOnClickListener(int position, ItemHolder holder){
			this.position = position;
			this.holder = holder;
		}
		/**
		 * @see android.view.View.OnClickListener#onClick(android.view.View)
		 */
		@Override
		public void onClick(View v)
		{
			if (list.get(position).getMessage_Type().equals("3"))
			{
				viewImage(position);
				
			}
			else if (list.get(position).getMessage_Type().equals("4"))
			{
				viewVideo(position);
			}
			else if (list.get(position).getMessage_Type().equals("2"))
			{
				// playSound must run before img_sound and isMineSound are reassigned, so that
				// startPlaying can first reset the bar that was tapped before this one.
				boolean isMine = "1".equals(list.get(position).getIsMine()) ? true : false;
				playSound(position, holder, isMine);
				img_sound = holder.img_message;
				isMineSound = isMine;
			}
		}
	}
}

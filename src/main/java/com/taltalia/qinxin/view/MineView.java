/*
 * Builds the profile screen: it inflates the mine layout, titles it, fills nickname, signature and
 * portrait from the static MainApplication.userInfoBean, and wires seven row layouts to one shared
 * click listener. The portrait first shows a bundled default image and is replaced only if a
 * network load succeeds. The click handler acts only on the homepage and settings ids, starting
 * activities for a result. Taps on the other rows reach the listener and do nothing.
 */
package com.taltalia.qinxin.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.qinxin.activity.SettingActivity;
import com.taltalia.qinxin.activity.MainActivity;
import com.taltalia.qinxin.activity.PersonalAlbumActivity;
import com.taltalia.qinxin.interf.LoadImageCallBack;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.qinxin.util.AsynUntil;
import com.taltalia.qinxin.util.IntentUtil;

public class MineView extends RelativeLayout {

	private Context context;
	private View view_Parent;
	private RelativeLayout layout_userinfo, layout_homepage,
			layout_carinfo, layout_driverlisence, layout_setting,
			layout_faverite, layout_wallet;
	private TitleView titleView;
	private ImageView img_portrait;
	private TextView txt_usernick;
	private TextView txt_signer;
	private ImageView img_code;

	public MineView(Context context) {
		super(context);
		this.init(context);
	}

	public MineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.init(context);
	}

	public MineView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.init(context);
	}

	// 初始化View
	private void init(Context context) {
		this.context = context;
		view_Parent = LayoutInflater.from(context).inflate(
				R.layout.view_mine, null);
		this.addView(view_Parent);
		titleView = (TitleView) view_Parent.findViewById(R.id.view_title);
		titleView.setTitle(context.getString(R.string.mine));
		layout_userinfo = (RelativeLayout) view_Parent
				.findViewById(R.id.layout_userinfo);
		layout_carinfo = (RelativeLayout) view_Parent
				.findViewById(R.id.layout_carinfo);
		layout_driverlisence = (RelativeLayout) view_Parent
				.findViewById(R.id.layout_driverlisence);
		layout_faverite = (RelativeLayout) view_Parent
				.findViewById(R.id.layout_faverite);
		layout_homepage = (RelativeLayout) view_Parent
				.findViewById(R.id.layout_homepage);
		layout_setting = (RelativeLayout) view_Parent
				.findViewById(R.id.layout_setting);
		layout_wallet = (RelativeLayout) view_Parent
				.findViewById(R.id.layout_wallet);

		// These lookups go through the view itself rather than view_Parent; both work because
		// view_Parent was added as a child just above.
		img_portrait = (ImageView) MineView.this
				.findViewById(R.id.img_portrait);
		img_code = (ImageView) MineView.this.findViewById(R.id.img_code);
		txt_usernick = (TextView) MineView.this.findViewById(R.id.txt_nick);
		txt_signer = (TextView) MineView.this.findViewById(R.id.txt_signer);
		OnClicker clicker = new OnClicker();
		layout_userinfo.setOnClickListener(clicker);
		layout_carinfo.setOnClickListener(clicker);
		layout_driverlisence.setOnClickListener(clicker);
		layout_faverite.setOnClickListener(clicker);
		layout_homepage.setOnClickListener(clicker);
		layout_setting.setOnClickListener(clicker);
		layout_wallet.setOnClickListener(clicker);
		// setdata reads MainApplication.userInfoBean directly, so that bean must be non-null
		// before any constructor runs, or init throws a NullPointerException.
		setdata();
	}

	private void setdata() {
		txt_usernick.setText(MainApplication.userInfoBean.getNick());
		txt_signer.setText(MainApplication.userInfoBean.getSignature());
		
		setUserPortrait();
	}

	/**
	 * 设置头像
	 */
	public void setUserPortrait() {
		// Each call resets to the default image first, so a failed or slow load leaves the default
		// showing rather than an older portrait.
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.image_default_portrait);
		img_portrait.setImageBitmap(bitmap);
		new AsynUntil().loadImage(context,
				"http://" + System.getProperty("taltalia.fixed.ip", "203.0.113.15") + "/" + MainApplication.userInfoBean.getPortrait(), 1,
				10000, new LoadImageCallBack() {

					@Override
					public void onCallBack(Bitmap bitmap) {
						// A null bitmap means the load gave nothing back, and the default image
						// set above is kept.
						if (bitmap != null) {
							img_portrait.setImageBitmap(bitmap);
						}
					}
				});
	}

	private class OnClicker implements OnClickListener {

		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.layout_homepage:
				// The album screen receives the user's name, nick and portrait under keys read
				// from string resources, so sender and receiver must use the same resource
				// strings.
				Bundle bundle = new Bundle();
				bundle.putString(context.getString(R.string.intent_key_username), MainApplication.userInfoBean.getUserName());
				bundle.putString(context.getString(R.string.intent_key_nick), MainApplication.userInfoBean.getNick());
				bundle.putString(context.getString(R.string.intent_key_portrait), MainApplication.userInfoBean.getPortrait());
				IntentUtil.gotoActivityForResult(context,
						PersonalAlbumActivity.class, bundle, MainApplication.REQUEST_CODE_PERSONALALBUM);
				break;
			case R.id.layout_setting:
				IntentUtil.gotoActivityForResult(context,
						SettingActivity.class, MainActivity.REQUEST_FINISH);
				break;
			}
		}
	}
}

/*
 * Fills in and opens a OnekeyShare panel from a title, text, optional image URL and content link,
 * using the same link for every URL slot. Both share methods set the same fields, but only
 * doShareDetail registers the inner callback. That callback reads the title and text saved in this
 * instance's fields and joins them into the title for the two Moments platforms. The fields are
 * overwritten on every call, so the callback always sees the values from the most recent call on
 * the same instance.
 */
package com.taltalia.common.share;

import android.app.Activity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.sharesdk.yixin.moments.YixinMoments;

import com.taltalia.R;

public class ShareUtil {

	/**
	 * Stored so the inner callback can read them when the share runs, which happens after the
	 * share method has returned.
	 */
	private String text;
	private String title;

	/**
	 * Returns a new instance on each call; nothing is cached.
	 */
	public static ShareUtil newInstance() {
		ShareUtil comUtil = new ShareUtil();
		return comUtil;
	}

	public void doShareDetail(Activity activity, String title, String text,
			String imgurl, String contenturl) {
		this.title = title;
		this.text = text;
		final OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();

		// title标题，印象笔记、邮箱、信息、微信、人人网和QQ空间使用
		oks.setTitle(title);
		// titleUrl是标题的网络链接，仅在人人网和QQ空间使用
		oks.setTitleUrl(contenturl);
		// text是分享文本，所有平台都需要这个字段
		oks.setText(text);
		// 无网络图片时使用本地图标
		if (imgurl == null) {
			// Only null selects this fixed local path; an empty string still goes to setImageUrl.
			oks.setImagePath("/sdcard/qqcyData/icon_logo.png");
		} else {
			oks.setImageUrl(imgurl);
		}
		// comment是我对这条分享的评论，仅在人人网和QQ空间使用
		oks.setComment("请输入评论");
		// url仅在微信（包括好友和朋友圈）中使用
		oks.setUrl(contenturl);
		// site是分享此内容的网站名称，仅在QQ空间使用
		oks.setSite(activity.getString(R.string.app_name));
		// siteUrl是分享此内容的网站地址，仅在QQ空间使用
		oks.setSiteUrl(contenturl);
		oks.setExecuteUrl(contenturl);
		// The callback is only attached here, so doShare leaves the Moments titles unchanged.
		oks.setShareContentCustomizeCallback(new ShareContentCustomizeDemo());
		// 启动分享GUI
		oks.show(activity);
	}

	public void doShare(Activity activity, String title, String text,
			String imgurl, String contenturl) {
		this.title = title;
		this.text = text;
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();

		// title标题，印象笔记、邮箱、信息、微信、人人网和QQ空间使用
		oks.setTitle(title);
		// titleUrl是标题的网络链接，仅在人人网和QQ空间使用
		oks.setTitleUrl(contenturl);
		// text是分享文本，所有平台都需要这个字段
		oks.setText(text);
		// 无网络图片时使用本地图标
		if (imgurl == null) {
			oks.setImagePath("/sdcard/qqcyData/icon_logo.png");
		} else {
			oks.setImageUrl(imgurl);
		}
		// comment是我对这条分享的评论，仅在人人网和QQ空间使用
		oks.setComment("请输入评论");
		// url仅在微信（包括好友和朋友圈）中使用
		oks.setUrl(contenturl);
		// site是分享此内容的网站名称，仅在QQ空间使用
		oks.setSite(activity.getString(R.string.app_name));
		// siteUrl是分享此内容的网站地址，仅在QQ空间使用
		oks.setSiteUrl(contenturl);
		oks.setExecuteUrl(contenturl);

		// 启动分享GUI
		oks.show(activity);
	}

	private class ShareContentCustomizeDemo implements
			ShareContentCustomizeCallback {

		@Override
		public void onShare(Platform platform, Platform.ShareParams paramsToShare) {

			if (WechatMoments.NAME.equals(platform.getName())) {
				// For title "News" and text "Body" the shared title becomes "News    Body", with
				// four spaces between them.
				paramsToShare.setTitle(title + "    " + text);
			} else if (YixinMoments.NAME.equals(platform.getName())) {
				paramsToShare.setTitle(title + "    " + text);
			}
		}

	}
}

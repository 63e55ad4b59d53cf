/*
 * Sets up and opens a social share panel for one listing. initShare registers handlers for the QQ,
 * Qzone, Tencent Weibo, Yixin and WeChat platforms on mController. openShare then gives that same
 * service one content object per platform, built from the listing's URL, name and image, and shows
 * the panel. Both methods act on mController, so initShare runs first on the same ShareUtil so its
 * handlers are in place when the panel appears.
 */
package com.taltalia.util;

import android.app.Activity;
import android.text.TextUtils;

import com.taltalia.R;
import com.taltalia.common.net.CYHttpConstant;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.TencentWbShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.TencentWBSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;
import com.umeng.socialize.yixin.controller.UMYXHandler;
import com.umeng.socialize.yixin.media.YiXinCircleShareContent;
import com.umeng.socialize.yixin.media.YiXinShareContent;

/*
 * 友盟社会化分享
 */
public class ShareUtil{
/**
 * Service looked up by the descriptor "com.umeng.share". Every handler and content object in this
 * class is attached to it, and openShare shows the panel it holds.
 */
private final UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");

/**
 * Registers one handler per share target for the given activity. Yixin and WeChat each get two
 * handlers built with the same credentials, the second flagged with setToCircle(true) for the
 * circle variant. Tencent Weibo is set through the service config's setSsoHandler instead of
 * addToSocialSDK.
 */
public void initShare(Activity activity) {
	UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(activity,"YOUR_QQ_APP_ID","YOUR_QQ_APP_KEY");
	qqSsoHandler.addToSocialSDK();
	
	QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(activity,"YOUR_QQ_APP_ID","YOUR_QQ_APP_KEY");
	qZoneSsoHandler.addToSocialSDK();
	mController.getConfig().setSsoHandler(new TencentWBSsoHandler());
	
	UMYXHandler yixinHandler = new UMYXHandler(activity, "YOUR_YIXIN_APP_ID");  
	// Only this first Yixin handler turns off its loading dialog; the circle handler keeps the
	// default.
	yixinHandler.enableLoadingDialog(false);
	yixinHandler.addToSocialSDK();

	UMYXHandler yxCircleHandler = new UMYXHandler(activity, "YOUR_YIXIN_APP_ID");  
	yxCircleHandler.setToCircle(true);
	yxCircleHandler.addToSocialSDK();
	
	String appID = "YOUR_WEIXIN_APP_ID";
	String appSecret = "YOUR_WEIXIN_APP_SECRET";
	UMWXHandler wxHandler = new UMWXHandler(activity, appID, appSecret);    
	wxHandler.addToSocialSDK();
	UMWXHandler wxCircleHandler = new UMWXHandler(activity,appID,appSecret);    
	wxCircleHandler.setToCircle(true);
	wxCircleHandler.addToSocialSDK();

}
	/**
	 * Builds the share text as the name followed by a fixed suffix, so name "A" gives "A
	 * 所有二手车的在售资源 欢迎品鉴". umImage is always the bundled logo, while umImage2 depends on imgUrl.
	 */
	public void openShare(Activity activity, String shareUrl, String name,String imgUrl) {
		String content = name+"  所有二手车的在售资源 欢迎品鉴";
		UMImage umImage = new UMImage(activity, R.drawable.icon_logo);
		UMImage umImage2 = new UMImage(activity, R.drawable.icon_logo);
		// A null or empty imgUrl falls back to the logo, so every content object gets an image. A
		// non-empty imgUrl is a path appended to FILEHTTPURL, so "a.jpg" becomes FILEHTTPURL +
		// "a.jpg".
		if (!TextUtils.isEmpty(imgUrl)) {
			 umImage2 = new UMImage(activity, CYHttpConstant.FILEHTTPURL+imgUrl);
		}else{
			 umImage2 = new UMImage(activity, R.drawable.icon_logo);
		}
		

		QQShareContent qqShareContent = new QQShareContent();
		qqShareContent.setTargetUrl(shareUrl);
		qqShareContent.setShareContent(content);
        qqShareContent.setTitle(name);
        qqShareContent.setShareImage(umImage2);
		mController.setShareMedia(qqShareContent);
		
		// 设置QQ空间分享内容
		QZoneShareContent qzone = new QZoneShareContent();
		// Qzone uses the URL itself as its text body and the fixed logo rather than the listing
		// picture.
		qzone.setTargetUrl(shareUrl);
		qzone.setTitle(name);
		qzone.setShareContent(shareUrl);
		qzone.setShareImage(umImage);
		mController.setShareMedia(qzone);
		
		TencentWbShareContent tenWbShareContent = new TencentWbShareContent();
		// Tencent Weibo content gets no target URL, so the link is appended straight after the
		// text with no separator.
		tenWbShareContent.setShareContent(content+shareUrl);
		tenWbShareContent.setShareImage(umImage);
		mController.setShareMedia(tenWbShareContent);
		
		SinaShareContent sinaShareContent = new SinaShareContent();
		sinaShareContent.setShareContent(shareUrl);
		sinaShareContent.setTargetUrl(shareUrl);
		sinaShareContent.setTitle(name);
		mController.setShareMedia(sinaShareContent);
		
		YiXinShareContent yiXinShareContent = new YiXinShareContent();
		yiXinShareContent.setShareContent(content);
		yiXinShareContent.setTargetUrl(shareUrl);
		yiXinShareContent.setTitle(name);
		yiXinShareContent.setShareImage(umImage2);
		mController.setShareMedia(yiXinShareContent);
		
		YiXinCircleShareContent yiXinCircleShareContent = new YiXinCircleShareContent();
		yiXinCircleShareContent.setShareContent(content);
		yiXinCircleShareContent.setTargetUrl(shareUrl);
		yiXinCircleShareContent.setTitle(name);
		yiXinCircleShareContent.setShareImage(umImage2);
		mController.setShareMedia(yiXinCircleShareContent);
		
		WeiXinShareContent weiXinShareContent = new WeiXinShareContent();
		weiXinShareContent.setTitle(name);
		weiXinShareContent.setShareContent(content);
		weiXinShareContent.setTargetUrl(shareUrl);
		weiXinShareContent.setShareImage(umImage2);
		mController.setShareMedia(weiXinShareContent);
		
		CircleShareContent circleShareContent = new CircleShareContent();
		circleShareContent.setTitle(name);
		circleShareContent.setShareContent(content);
		circleShareContent.setTargetUrl(shareUrl);
		circleShareContent.setShareImage(umImage2);
		mController.setShareMedia(circleShareContent);
		
		// The panel opened next offers the registered platforms minus Renren, Douban and Sina.
		mController.getConfig().removePlatform( SHARE_MEDIA.RENREN,SHARE_MEDIA.DOUBAN,SHARE_MEDIA.SINA);
		mController.openShare(activity, false);
		
	}




}

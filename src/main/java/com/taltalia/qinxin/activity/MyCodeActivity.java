/*
 * Shows a QR code that encodes the current user's name. init finds the views and asks getCode for
 * a square bitmap, 300 dp on each side. If encoding fails, it shows a toast and the image stays
 * empty, but the screen stays open. registerEvent then sets the back text and the back action on
 * the title bar.
 */
package com.taltalia.qinxin.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import com.google.zxing.WriterException;
import com.taltalia.R;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.qinxin.util.DisplayUtil;
import com.taltalia.qinxin.util.ToastUtil;
import com.taltalia.common.widget.TitleView;
import com.quavalia.util.encode.EncoderQECode;

import java.io.UnsupportedEncodingException;

/**
 * 
 * @describe 二维码（查看）
 */
public class MyCodeActivity extends BaseActivity {

	private TitleView view_title;
	private ImageView img_code;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_code);
		init();
	}

	/**
	 * @describe 初始化
	 */
	private void init() {
		view_title = (TitleView) findViewById(R.id.view_title);
		view_title.setTitle(R.string.activity_my_code);
		view_title.setBack();
		img_code = (ImageView) findViewById(R.id.img_code);
		// Both checked exceptions are handled the same way: an error toast and a stack trace. The
		// activity then carries on to registerEvent.
		try {
			img_code.setImageBitmap(getCode());
		} catch (UnsupportedEncodingException e) {
			ToastUtil.showToast(this,
					getString(R.string.hint_get_code_error));
			e.printStackTrace();
		} catch (WriterException e) {
			ToastUtil.showToast(this,
					getString(R.string.hint_get_code_error));
			e.printStackTrace();
		}
		registerEvent();
	}

 
	/**
	 * @describe 注册点击事件
	 */
	private void registerEvent() {
		view_title.setLeftTxt(getString(R.string.back));
		view_title.setBack();
	}

	/**
	 * @describe 生成当前用户名的二维码图片
	 */
	private Bitmap getCode() throws UnsupportedEncodingException,
			WriterException {
		// The same width is passed as both width and height, so the bitmap is square.
		// MainApplication.userInfoBean must already be set, or reading the name fails.
		int width = DisplayUtil.dip2px(this, 300.0F);
		return EncoderQECode.Create2DCode(
				MainApplication.userInfoBean.getUserName(), width, width);
	}

}

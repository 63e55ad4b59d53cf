/*
 * Shows a two-dimensional code image under a title bar whose back action closes the screen. If the
 * activity has a launch intent, ImageLoader loads the image from its "url" extra. Otherwise a
 * square code bitmap is made locally, and an encoding error shows a toast.
 */
package com.taltalia.vehicle.used.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.google.zxing.WriterException;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.taltalia.R;
import com.taltalia.qinxin.util.DisplayUtil;
import com.taltalia.qinxin.util.ToastUtil;
import com.taltalia.common.widget.TitleView;
import com.quavalia.util.encode.EncoderQECode;

import java.io.UnsupportedEncodingException;

public class TwodimensionActivity extends Activity {

	private ImageView img_code;
	private TitleView view_title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cardetailsf_twodimension);
		init();
	}

	private void init() {
		view_title = (TitleView) findViewById(R.id.view_title);
		view_title.setTitle(R.string.activity_code_title);
		view_title.setLeftBtnImg(R.drawable.assessjiantou);
		view_title.setBack();
		view_title.setBack(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		img_code = (ImageView) findViewById(R.id.img_code);
		if (getIntent() != null) {
			ImageLoader.getInstance().displayImage(getIntent().getStringExtra("url"), img_code);
		} else {
			try {
				img_code.setImageBitmap(getCode());
			} catch (UnsupportedEncodingException e) {
				ToastUtil.showToast(this, getString(R.string.hint_get_code_error));
				e.printStackTrace();
			} catch (WriterException e) {
				ToastUtil.showToast(this, getString(R.string.hint_get_code_error));
				e.printStackTrace();
			}
		}
	}

	/**
	 * The bitmap side is 300 dp converted to pixels, for example 600 px at a density of 2. The
	 * encoded content is a fixed string.
	 */
	private Bitmap getCode() throws UnsupportedEncodingException, WriterException {
		int twodSize = DisplayUtil.dip2px(this, 300);
		return EncoderQECode.Create2DCode("http://www.baidu.com", twodSize, twodSize);
	}
}

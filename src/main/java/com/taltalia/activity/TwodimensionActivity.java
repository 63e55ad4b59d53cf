/*
 * Shows a code image under a title bar whose back arrow closes the screen. When an intent is
 * present, the image comes from its 'url' extra through the shared ImageLoader. Otherwise a code
 * bitmap is generated locally, and encoding errors turn into a toast.
 */
package com.taltalia.activity;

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
import com.taltalia.qinxin.view.TitleView;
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
		view_title=(TitleView) findViewById(R.id.view_title);
		view_title.setTitle(R.string.activity_code_title);
		view_title.setLeftBtnImg(R.drawable.assessjiantou);
		view_title.setBack();
		view_title.setBack(new View.OnClickListener() {			
			@Override
			public void onClick(View arg0) {	
				finish();
			}
		});
		img_code=(ImageView) findViewById(R.id.img_code);
		if(getIntent()!=null){
			ImageLoader.getInstance().displayImage(getIntent().getStringExtra("url"), img_code);
		}else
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
	
	private Bitmap getCode() throws UnsupportedEncodingException, WriterException{
		// Converts 300 dp to pixels for this screen's density and uses the result for both width
		// and height, so the generated code is square at a fixed physical size.
		int px=DisplayUtil.dip2px(this, 300.0F);
		return EncoderQECode.Create2DCode("http://www.baidu.com", px, px);
	}
	
}

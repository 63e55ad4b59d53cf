/*
 * Shows a picture from a file path given in the starting intent and, on 使用, writes a large JPEG
 * copy and a thumbnail of it, then returns both paths as the result. onCreate stores the source
 * path and target name in fields that use() reads later. decode() feeds the preview and each copy,
 * and save() writes each copy.
 */
package com.taltalia.qinxin.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.taltalia.R;
import com.taltalia.qinxin.interf.MainApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片预览: shows the picture at intent_key_image_path (a new photo) with 取消 and 使用. 使用 keeps
 * it, shrunk, as intent_key_image_name in the user's image folder with a thumbnail in the
 * thumbnail folder, and answers their paths (intent_key_image, intent_key_thumbnail). A picture
 * that can't be read or written leaves no file there.
 */
public class ImagePreviewActivity extends BaseActivity {
	/**
	 * Longer-side target for the preview and the kept copy.
	 */
	private static final int IMAGE_SIDE = 1280;
	/**
	 * Target for the thumbnail: a 4000 px wide photo is sampled by 16, to about 250 px.
	 */
	private static final int THUMBNAIL_SIDE = 200;

	private String imagePath;
	private String imageName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		imagePath = getIntent().getStringExtra(getString(R.string.intent_key_image_path));
		imageName = getIntent().getStringExtra(getString(R.string.intent_key_image_name));
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		ImageView image = new ImageView(this);
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		image.setImageBitmap(decode(imagePath, IMAGE_SIDE));
		// Zero height with weight 1 gives the picture all the height the button row leaves.
		root.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		LinearLayout buttons = new LinearLayout(this);
		buttons.setGravity(Gravity.END);
		Button cancel = new Button(this);
		cancel.setText("取消");
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Finishes without setResult, so the caller gets RESULT_CANCELED and no file is
				// written.
				finish();
			}
		});
		buttons.addView(cancel);
		Button use = new Button(this);
		use.setText("使用");
		use.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				use();
			}
		});
		buttons.addView(use);
		root.addView(buttons);
		setContentView(root);
	}

	private void use() {
		// Both copies share imageName, appended directly to each folder prefix.
		String image = MainApplication.PATH_USER_IMAGE + imageName;
		String thumbnail = MainApplication.PATH_USER_THUMBNAIL + imageName;
		// Each copy is decoded afresh from the source. The result still carries both paths even
		// when save wrote nothing for a null bitmap.
		save(decode(imagePath, IMAGE_SIDE), image);
		save(decode(imagePath, THUMBNAIL_SIDE), thumbnail);
		Intent data = new Intent();
		data.putExtra(getString(R.string.intent_key_image), image);
		data.putExtra(getString(R.string.intent_key_thumbnail), thumbnail);
		setResult(RESULT_OK, data);
		finish();
	}

	/**
	 * The picture at path, at most about side pixels on its longer side; null when unreadable.
	 */
	private static Bitmap decode(String path, int side) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// This first pass only fills outWidth and outHeight and allocates no pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = 1;
		// Doubles the sample size while one more halving still stays at or above side. For 4000 px
		// and side 1280, 4000/2 = 2000 passes and 4000/4 = 1000 fails, so it stops at 2.
		while (Math.max(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= side) {
			options.inSampleSize *= 2;
		}
		// Must be reset, or the second call would again return no bitmap.
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}

	private static void save(Bitmap bitmap, String path) {
		if (bitmap == null) {
			return;
		}
		File file = new File(path);
		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		try {
			FileOutputStream out = new FileOutputStream(file);
			try {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
			} finally {
				// In finally, so the file is released even when compress throws.
				out.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			file.delete();
		}
	}
}

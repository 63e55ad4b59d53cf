package com.taltalia.qinxin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltalia.qinxin.bean.FaceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The face panel under a message box: the faces (the drawables emoji_001, emoji_002, ... as far
 * as they go), a delete button, and a bar naming the face set.
 */
public class FaceView extends LinearLayout {
	/**
	 * The set of emoji faces, written into messages as "[emoji_NNN]".
	 */
	public static final String face_emoji = "emoji";

	private final FaceViewPager pager;
	private final Button deleteButton;
	private final TextView selectBar;

	public FaceView(Context context) {
		this(context, null);
	}

	public FaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		int height = (int) (120 * getResources().getDisplayMetrics().density);
		pager = new FaceViewPager(context);
		addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, height));
		LinearLayout bar = new LinearLayout(context);
		bar.setGravity(Gravity.CENTER_VERTICAL);
		selectBar = new TextView(context);
		selectBar.setText("表情");
		selectBar.setGravity(Gravity.CENTER);
		bar.addView(selectBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		deleteButton = new Button(context);
		deleteButton.setText("删除");
		bar.addView(deleteButton);
		addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		pager.setFaces(emojiFaces(context));
	}

	public void setOnItemClickListener(FaceViewPager.FaceClickListener listener) {
		pager.setOnItemClickListener(listener);
	}

	public void setOnDeleteListener(View.OnClickListener listener) {
		deleteButton.setOnClickListener(listener);
	}

	/**
	 * Shows or hides the bar that names the face set.
	 */
	public void setSelectEnable(boolean enable) {
		selectBar.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
	}

	private static List<FaceBean> emojiFaces(Context context) {
		List<FaceBean> faces = new ArrayList<FaceBean>();
		for (int i = 1; i < 1000; i++) {
			String name = String.format("emoji_%03d", i);
			int resId = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
			if (resId == 0) {
				break;
			}
			FaceBean face = new FaceBean();
			face.setName("[" + name + "]");
			face.setResId(resId);
			face.setGroup(face_emoji);
			faces.add(face);
		}
		return faces;
	}
}

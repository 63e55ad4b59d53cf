/*
 * Title bar that inflates one layout and offers setters for the title, the left and right texts,
 * two image buttons and a message count badge. Most setters also make their control visible. The
 * default back action and showInput cast the stored context to Activity.
 */
package com.taltalia.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltalia.R;

public class TitleView extends RelativeLayout {

	/**
	 * Used for resources, the input method service and the casts to Activity.
	 */
	private Context context;
	private View view_parent;// 子view
	private ImageView img_Left, img_Right;
	private TextView txt_title, txt_left, txt_right, txt_left_back,
			txt_MessageCount;

	public TitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public TitleView(Context context) {
		super(context);
		init(context);
	}

	public TitleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	@SuppressLint("InflateParams")
	private void init(Context context) {
		this.context = context;
		// Inflated with no parent and then added as a child of this layout.
		view_parent = LayoutInflater.from(this.context).inflate(
				R.layout.view_title, null);
		addView(view_parent);
		img_Left = (ImageView) view_parent.findViewById(R.id.btn_img_left);
		img_Right = (ImageView) view_parent.findViewById(R.id.btn_img_right);
		txt_title = (TextView) view_parent.findViewById(R.id.txt_title);
		txt_left = (TextView) view_parent.findViewById(R.id.txt_left_text);
		txt_right = (TextView) view_parent.findViewById(R.id.txt_right_text);
		// The back text has id txt_left, while txt_left is bound to txt_left_text; all the back
		// and left-click methods act on txt_left_back.
		txt_left_back = (TextView) view_parent.findViewById(R.id.txt_left);
		txt_MessageCount = (TextView) view_parent
				.findViewById(R.id.img_message_count);
	}

	/**
	 * The default back action finishes the host Activity. If the context is not an Activity, the
	 * click throws ClassCastException.
	 */
	public void setBack() {
		txt_left_back.setVisibility(View.VISIBLE);
		txt_left_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				((Activity) context).finish();
			}
		});
	}

	/**
	 * Does the same as setLeftClick: both put the listener on the back text.
	 */
	public void setBack(View.OnClickListener listener) {
		txt_left_back.setVisibility(View.VISIBLE);
		txt_left_back.setOnClickListener(listener);
	}

	public void setLeftClick(View.OnClickListener onClickListener) {
		txt_left_back.setVisibility(View.VISIBLE);
		txt_left_back.setOnClickListener(onClickListener);
	}

	public void setRightBtnEnable(boolean enabled) {
		txt_right.setVisibility(View.VISIBLE);
		txt_right.setEnabled(enabled);
	}

	public void setLeftBtnImg(int resId) {
		img_Left.setVisibility(View.VISIBLE);
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
				resId);
		img_Left.setImageBitmap(bitmap);
	}

	public void setLeftBtn(int resId, View.OnClickListener listener) {
		img_Left.setVisibility(View.VISIBLE);
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
				resId);
		img_Left.setImageBitmap(bitmap);
		img_Left.setOnClickListener(listener);
	}

	public void setLeftTxt(String string) {
		txt_left.setVisibility(View.VISIBLE);
		txt_left.setText(string);
	}

	public void setLeftTxtClick(View.OnClickListener listener) {
		txt_left.setVisibility(View.VISIBLE);
		txt_left.setOnClickListener(listener);
	}

	public void setRightTxt(String string) {

		txt_right.setVisibility(View.VISIBLE);
		txt_right.setText(string);
	}

	/**
	 * Gives callers direct access to the right text for changes these setters do not cover.
	 */
	public TextView getRightTxt() {
		return txt_right;
	}

	public void setRightTxtClick(View.OnClickListener listener) {
		txt_right.setVisibility(View.VISIBLE);
		txt_right.setOnClickListener(listener);
	}

	public void setRightBtn(int resId, View.OnClickListener listener) {
		img_Right.setVisibility(View.VISIBLE);
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
				resId);
		img_Right.setImageBitmap(bitmap);
		img_Right.setOnClickListener(listener);
	}

	public void setRightBtnLongClick(int resId,
			OnLongClickListener onLongClickListener) {
		img_Right.setVisibility(View.VISIBLE);
		// Sets the resource as the background, while setRightBtn sets it as the image bitmap.
		img_Right.setBackgroundResource(resId);
		img_Right.setOnLongClickListener(onLongClickListener);
	}

	public void setTitle(String title) {
		txt_title.setText(title);
	}

	public void setTitle(int title_id) {
		txt_title.setText(title_id);
	}

	public void titleClick(View.OnClickListener listener) {
		txt_title.setOnClickListener(listener);
	}

	public void setRightBtnCounts(int counts) {
		// Shows only positive counts, as plain digits. Zero or a negative count hides the badge
		// but keeps its space, because it uses INVISIBLE rather than GONE.
		if (counts > 0) {
			txt_MessageCount.setVisibility(View.VISIBLE);
			txt_MessageCount.setText(counts + "");
		} else {
			txt_MessageCount.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 弹出、关闭输入法
	 */
	public void showInput(boolean show) {
		// 获取输入法管理者
		try {
			// Showing the keyboard targets the Activity's focused view, and hiding it uses that
			// view's window token. Any exception, such as a null focused view or a context that is
			// not an Activity, is caught and ignored, so the call then has no effect.
			if (show) {
				InputMethodManager imm = (InputMethodManager) context
						.getSystemService(Activity.INPUT_METHOD_SERVICE);
				imm.showSoftInput(((Activity) context)
						.getCurrentFocus(), 0);
			} else {
				InputMethodManager imm = (InputMethodManager) context
						.getSystemService(Activity.INPUT_METHOD_SERVICE);
				// getCurrentFocus can return null here; the NullPointerException catch absorbs
				// that case.
				imm.hideSoftInputFromWindow(((Activity) context)
						.getCurrentFocus().getApplicationWindowToken(), 0);
			}
		} catch (NullPointerException npe) {
		} catch (Exception e) {
		}

	}

}

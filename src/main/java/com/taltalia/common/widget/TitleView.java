/*
 * Provides a reusable title bar: it inflates a fixed layout once and exposes setters that reveal,
 * fill and wire its left, centre and right parts. Each side part stays as the layout defines it
 * until a setter first makes it VISIBLE. Callers build the bar after construction through these
 * setters. setBack() and showInput cast the stored context to Activity, so those calls need a view
 * created with an Activity context.
 */
package com.taltalia.common.widget;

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

/**
 * 自定义标题栏
 */
public class TitleView extends RelativeLayout
{

	private View view_parent;
	private ImageView img_Left, img_Right;
	private TextView txt_left, txt_title, txt_right, txt_left_back;
	/**
	 * Kept so later calls can decode resources, finish the host Activity and reach the input
	 * method service.
	 */
	private Context context;
	private TextView txt_MessageCount;

	public TitleView(Context context) {
		super(context);
		init(context);
	}

	public TitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public TitleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	/**
	 * Shared by all three constructors, so every instance holds the same child references
	 * whichever constructor the framework or code uses.
	 */
	@SuppressLint("InflateParams")
	private void init(Context context) {
		this.context = context;
		// Inflating with a null parent drops the layout params of the layout's root, and addView
		// then attaches it with default params for this RelativeLayout.
		view_parent = LayoutInflater.from(this.context).inflate(R.layout.view_title, null);
		this.addView(view_parent);
		
		img_Left = (ImageView) view_parent.findViewById(R.id.btn_img_left);
		img_Right = (ImageView) view_parent.findViewById(R.id.btn_img_right);
		txt_title = (TextView) view_parent.findViewById(R.id.txt_title);

		txt_left = (TextView) view_parent.findViewById(R.id.txt_left_text);
		txt_right = (TextView) view_parent.findViewById(R.id.txt_right_text);
		txt_left_back = (TextView) view_parent.findViewById(R.id.txt_left);
		txt_MessageCount = (TextView) view_parent.findViewById(R.id.img_message_count);
	}

	/**
	 * 默认点击事件：关闭当前页面
	 */
	public void setBack() {
		// Reveals the back text and makes a tap close the host Activity; a context that is not an
		// Activity throws ClassCastException on click.
		txt_left_back.setVisibility(View.VISIBLE);
		txt_left_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				((Activity)context).finish();
			}
		});
	}
	
	public void setBack(OnClickListener listener) {
		txt_left_back.setVisibility(View.VISIBLE);
		txt_left_back.setOnClickListener(listener);
	}
	

	/**
	 * Acts the same as setBack(listener): both wire the same back text view, so the last call's
	 * listener wins.
	 */
	public void setLeftClick(OnClickListener onClickListener) {
		txt_left_back.setVisibility(View.VISIBLE);
		txt_left_back.setOnClickListener(onClickListener);
	}

	
	/**
	 * 右侧文本，是否可用
	 */
	public void setRightBtnEnable(boolean enable){
		txt_right.setVisibility(View.VISIBLE);
		txt_right.setEnabled(enable);
	}
	
	
	/**
	 * 左侧按钮，图片
	 */
	public void setLeftBtnImg(int resid){
		img_Left.setVisibility(View.VISIBLE);
		// Each call decodes a fresh Bitmap from the resource id and replaces the current image.
		Bitmap btnimg = BitmapFactory.decodeResource(context.getResources(),resid);
		img_Left.setImageBitmap(btnimg);
	}
	
	
	/**
	 * 左侧按钮，点击事件
	 *
	 */
	public void setLeftBtn(int resid, OnClickListener listener) {
		img_Left.setVisibility(View.VISIBLE);
		Bitmap btnimg = BitmapFactory.decodeResource(context.getResources(),resid);
		img_Left.setImageBitmap(btnimg);
		img_Left.setOnClickListener(listener);
	}
	
	
	/**
	 * 左侧文本
	 */
	public void setLeftTxt(String txt) {
		txt_left.setVisibility(View.VISIBLE);
		txt_left.setText(txt);
		// TextView.setTextSize(float) uses scaled pixels, so this forces 14sp on every call
		// regardless of the layout's size.
		txt_left.setTextSize(14);
	}

	public void setLeftTxtClick(OnClickListener textlistener) {
		txt_left.setVisibility(View.VISIBLE);
		txt_left.setOnClickListener(textlistener);
	}

	/**
	 * 右侧文本
	 */
	public void setRightTxt(String Righttxt) {
		txt_right.setVisibility(View.VISIBLE);
		txt_right.setText(Righttxt);
	}
	
	/**
	 * 获取右侧文本
	 */
	public TextView getRightTxt(){
		return txt_right;
	}
	

	public void setRightTxtClick(OnClickListener textlistener) {
		txt_right.setVisibility(View.VISIBLE);
		txt_right.setOnClickListener(textlistener);
	}
	

	/**
	 * 右侧按钮，点击事件
	 */
	public void setRightBtn(int RightBg, OnClickListener RightBgListener) {
		img_Right.setVisibility(View.VISIBLE);
		Bitmap btnimg = BitmapFactory.decodeResource(context.getResources(),RightBg);
		img_Right.setImageBitmap(btnimg);
		img_Right.setOnClickListener(RightBgListener);
	}
	
	/**
	 * 获取右侧按钮
	 */
	public ImageView getRightBtn(){
		return img_Right;
	}

	/**
	 * 右侧按钮，长按事件
	 */
	public void setRightBtnLongClick(int RightBg,OnLongClickListener rightLonglistener) {
		img_Right.setVisibility(View.VISIBLE);
		// Sets the background resource rather than the image bitmap, so an image from setRightBtn
		// stays drawn over it, and any click listener is kept.
		img_Right.setBackgroundResource(RightBg);
		img_Right.setOnLongClickListener(rightLonglistener);
	}

	/**
	 * 设置标题
	 */
	public void setTitle(String title) {
		txt_title.setText(title);
	}
	
	/**
	 * 设置标题
	 */
	public void setTitle(int title_id) {
		txt_title.setText(title_id);
	}
	
	/**
	 * 标题点击事件
	 */
	public void titleClick(OnClickListener listener){
		txt_title.setOnClickListener(listener);
	}

	/**
	 * A count of 5 shows the badge with "5"; zero or a negative count hides it with INVISIBLE,
	 * which keeps its space in the layout.
	 */
	public void setRightBtnCounts(int counts) {
		if (counts > 0) {
			txt_MessageCount.setVisibility(View.VISIBLE);
			txt_MessageCount.setText(counts + "");
		} else {
			txt_MessageCount.setVisibility(View.INVISIBLE);
		}
	}

	/**  
	 * 键盘控制
	 */
	public void showInput(boolean isshow){
		// All exceptions are swallowed, so a failure makes this a silent no-op: for example hiding
		// when no view has focus (getCurrentFocus returns null) or a non-Activity context.
		try {
			if (isshow) {
				InputMethodManager imm = (InputMethodManager) context
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(((Activity) context)
						.getCurrentFocus(),
						0);
			} else {
				InputMethodManager imm = (InputMethodManager) context
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(((Activity) context)
						.getCurrentFocus().getApplicationWindowToken(),
						0);
			}
		} catch (NullPointerException e) {
		} catch (Exception e) {
		}
	}
}

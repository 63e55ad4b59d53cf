package com.taltalia.qinxin.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

/**
 * The chat part's dialog: a title, a message or a content view or a list of items, and up to two
 * buttons (button 1 confirms, button 2 cancels). Its listeners get the dialog, the index of the
 * picked item or button and a value (the item, or what the content yields).
 */
public class CustomDialog extends Dialog {

	public interface OnClickListener {
		void onClick(CustomDialog dialog, int id, Object object);
	}

	private final LinearLayout root;
	private final TextView titleView;
	private final TextView messageView;
	private final LinearLayout content;
	private final LinearLayout buttons;
	private final Button button1;
	private final Button button2;
	private Object enterValue;

	public CustomDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		int pad = dp(16);
		root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);
		root.setMinimumWidth(dp(280));
		titleView = new TextView(context);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		titleView.setTextColor(Color.BLACK);
		titleView.setPadding(pad, pad, pad, pad / 2);
		titleView.setVisibility(View.GONE);
		root.addView(titleView);
		messageView = new TextView(context);
		messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		messageView.setTextColor(Color.DKGRAY);
		messageView.setPadding(pad, pad / 2, pad, pad);
		messageView.setVisibility(View.GONE);
		root.addView(messageView);
		content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		root.addView(content);
		buttons = new LinearLayout(context);
		buttons.setGravity(Gravity.END);
		buttons.setVisibility(View.GONE);
		button2 = new Button(context);
		button2.setVisibility(View.GONE);
		buttons.addView(button2);
		button1 = new Button(context);
		button1.setVisibility(View.GONE);
		buttons.addView(button1);
		root.addView(buttons);
		setContentView(root);
	}

	public void setTitle(String title) {
		titleView.setText(title);
		titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
	}

	public void setMessage(String message) {
		messageView.setText(message);
		messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
	}

	/**
	 * The 确定 button (button 1), which calls listener.
	 */
	public void setEnterBtn(OnClickListener listener) {
		setButton1("确定", listener);
	}

	/**
	 * The first (confirming) button: text, and listener called with id 0 and the enter value.
	 */
	public void setButton1(String text, OnClickListener listener) {
		setButton(button1, text, 0, listener);
	}

	/**
	 * The second (cancelling) button: text, and listener called with id 1.
	 */
	public void setButton2(String text, OnClickListener listener) {
		setButton(button2, text, 1, listener);
	}

	private void setButton(Button button, String text, final int id, final OnClickListener listener) {
		button.setText(text);
		button.setVisibility(View.VISIBLE);
		buttons.setVisibility(View.VISIBLE);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onClick(CustomDialog.this, id, id == 0 ? enterValue : null);
			}
		});
	}

	/**
	 * The value the first button's listener gets.
	 */
	public void setEnterValue(Object value) {
		enterValue = value;
	}

	/**
	 * The view between the message and the buttons.
	 */
	public void setContent(View view) {
		content.removeAllViews();
		content.addView(view);
	}

	/**
	 * A list of items; a tap calls listener with the item's index and text.
	 */
	public void setItems(final List<String> items, final OnClickListener listener) {
		ListView list = new ListView(getContext());
		list.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, items));
		list.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
				listener.onClick(CustomDialog.this, position, items.get(position));
			}
		});
		setContent(list);
	}

	private int dp(int value) {
		return (int) (value * getContext().getResources().getDisplayMetrics().density + 0.5f);
	}
}

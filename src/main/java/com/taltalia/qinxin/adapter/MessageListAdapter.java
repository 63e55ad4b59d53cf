/*
 * Turns each chat summary bean into a row built in code. The nickname and last message are stacked
 * on the left, the time and an unread badge on the right.
 */
package com.taltalia.qinxin.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltalia.qinxin.bean.ChatListBean;

import java.util.List;

/**
 * 消息: the chats, one row each: who (nick), the last message and its time, and the number of
 * messages not read yet.
 */
public class MessageListAdapter extends BaseAdapter {
	private final Context context;
	private final List<ChatListBean> list;

	public MessageListAdapter(Context context, List<ChatListBean> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChatListBean chat = list.get(position);
		// 10 dp in pixels, for example 30 px at density 3. It is halved for the badge's side
		// padding.
		int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
		// A fresh row is built on every call; convertView is not reused.
		LinearLayout row = new LinearLayout(context);
		row.setGravity(Gravity.CENTER_VERTICAL);
		row.setPadding(pad, pad, pad, pad);
		LinearLayout texts = new LinearLayout(context);
		texts.setOrientation(LinearLayout.VERTICAL);
		TextView nick = new TextView(context);
		nick.setTextSize(16);
		nick.setText(chat.getChat_Object_Nick());
		texts.addView(nick);
		TextView message = new TextView(context);
		// Keeps a long last message to one line.
		message.setSingleLine(true);
		message.setText(chat.getLast_Chat_Message());
		texts.addView(message);
		// Zero width with weight 1 gives the text column all the space the time column leaves.
		row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		LinearLayout side = new LinearLayout(context);
		side.setOrientation(LinearLayout.VERTICAL);
		side.setGravity(Gravity.END);
		TextView time = new TextView(context);
		time.setText(chat.getLast_Chat_Time());
		side.addView(time);
		// The badge appears only for a positive count; zero or negative shows none.
		if (chat.getNot_Read_Num() > 0) {
			TextView count = new TextView(context);
			count.setTextColor(Color.WHITE);
			count.setBackgroundColor(Color.RED);
			count.setPadding(pad / 2, 0, pad / 2, 0);
			count.setText(String.valueOf(chat.getNot_Read_Num()));
			side.addView(count);
		}
		row.addView(side);
		return row;
	}
}

/*
 * Fills a grid or list of chat options from two parallel arrays, one of icon drawable IDs and one
 * of label string IDs, reusing each row through a view holder.
 */
package com.taltalia.qinxin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltalia.R;

public class ChatMoreAdapter extends BaseAdapter
{
	private int[] list_ChatMore;
	private int[] list_chatname;
	private Context context;
	
	public ChatMoreAdapter(Context context, int[] list_ChatMore, int[] list_chatname)
	{
		this.context = context;
		this.list_ChatMore = list_ChatMore;
		this.list_chatname = list_chatname;
	}
	
	@Override
	public int getCount()
	{
		// The row count comes from the icon array, so list_chatname must be at least as long, or
		// getView throws for the extra positions.
		return list_ChatMore.length;
	}
	
	@Override
	public Object getItem(int position)
	{
		// Returns the icon resource ID, boxed as an Integer.
		return list_ChatMore[position];
	}
	
	@Override
	public long getItemId(int position)
	{
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ItemHolder mHolder;
		if (convertView == null)
		{
			convertView = LayoutInflater.from(context).inflate(R.layout.item_chat_more, null);
			mHolder = new ItemHolder();
			mHolder.image = (ImageView) convertView.findViewById(R.id.item_chat_more_image);
			mHolder.txt_name = (TextView) convertView.findViewById(R.id.item_chat_more_txt);
			convertView.setTag(mHolder);
		}
		else
		{
			mHolder = (ItemHolder) convertView.getTag();
		}
		// Both arrays are indexed by the same position, so icon i is paired with label i.
		mHolder.image.setImageResource(list_ChatMore[position]);
		mHolder.txt_name.setText(context.getString(list_chatname[position]));
		return convertView;
	}
	
	private class ItemHolder
	{
		private TextView txt_name;
		private ImageView image;
	}
	
}

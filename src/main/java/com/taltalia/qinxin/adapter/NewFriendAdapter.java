/*
 * Binds a list of NewFriendBean friend requests to rows of item_newfriend_listview, one row per
 * entry in list order. getView reuses each row's Holder through the view tag and starts an
 * asynchronous portrait load, guarded by the image view's tag. It then fills in the nickname and a
 * description that depends on the source. The friend type decides whether the row shows the action
 * buttons or a status text. A tap on the receive button becomes a broadcast carrying the row's
 * username and position, read from the list at click time, so the list must keep its order between
 * binding and click.
 */
package com.taltalia.qinxin.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.qinxin.bean.NewFriendBean;
import com.taltalia.qinxin.util.AsyncImageloader;

import java.util.ArrayList;

public class NewFriendAdapter extends BaseAdapter {
	/**
	 * Replaced by the constructor's argument, so the adapter reads the caller's own list; changes
	 * to it appear after notifyDataSetChanged.
	 */
	private  ArrayList<NewFriendBean> list = new ArrayList<NewFriendBean>();
	private Context context;
	private AsyncImageloader asyncImageloader;

	public NewFriendAdapter(ArrayList<NewFriendBean> list, Context context) {
		this.list = list;
		this.context = context;
		asyncImageloader = new AsyncImageloader(1, R.drawable.image_default_portrait, 0, 1000);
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
		// The row position doubles as the id, so ids change whenever entries are inserted or
		// removed.
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final NewFriendBean bean = list.get(position);
		Holder myHolder = null;
		
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_newfriend_listview, null);
			myHolder = new Holder();
			myHolder.img_portrait = (ImageView) convertView.findViewById(R.id.img_portrait);
			myHolder.txt_add_finish = (TextView) convertView.findViewById(R.id.txt_add_finish);
			myHolder.txt_describe = (TextView) convertView.findViewById(R.id.txt_describe);
			myHolder.txt_nick = (TextView) convertView.findViewById(R.id.txt_name);
			myHolder.btn_receive = (Button) convertView.findViewById(R.id.btn_receive);
			myHolder.btn_reject = (Button) convertView.findViewById(R.id.btn_reject);
			convertView.setTag(myHolder);
		} else {
			myHolder = (Holder) convertView.getTag();
		}

		// A final alias so the anonymous image callback below can capture this row's holder.
		final Holder holder = myHolder;

		// The callback only touches the portrait when a bitmap arrives. A null result leaves the
		// view's current image as it is. The tag keeps a late bitmap off a row reused for another
		// request.
		holder.img_portrait.setTag(bean.getFriend_Portrait());
		asyncImageloader.loadImageBitmap(context, holder.img_portrait, position,
				bean.getFriend_Portrait(), 1, null,
				new AsyncImageloader.ImageCallback() {
					@Override
					public void imageLoaded(int position, Bitmap bitmap, String imagePath) {
						if (bitmap != null && imagePath.equals(holder.img_portrait.getTag())) {
							holder.img_portrait.setImageBitmap(bitmap);
						}
					}
				});

		holder.txt_nick.setText(bean.getFriend_Nick());
		// The source picks the description: the contact source appends the friend's name to the
		// contant_friend text, and the rock source shows the generic add_friend_request text.
		if (NewFriendBean.source_contant.equals(bean.getSource())){
			holder.txt_describe.setText(context.getString(R.string.contant_friend) + bean.getFriend_name());
		}else if (NewFriendBean.source_rock.equals(bean.getSource())){
			holder.txt_describe.setText(context.getString(R.string.add_friend_request));
		}
		// Friend type: 1 = awaiting verification, 2 = added, 3 = rejected, 4 = waiting
		if ("1".equals(bean.getFriend_Type())){
			holder.btn_receive.setVisibility(View.VISIBLE);
			holder.btn_reject.setVisibility(View.VISIBLE);
			holder.txt_add_finish.setVisibility(View.GONE);
		}else if ("2".equals(bean.getFriend_Type())){
			holder.btn_receive.setVisibility(View.GONE);
			holder.btn_reject.setVisibility(View.GONE);
			holder.txt_add_finish.setVisibility(View.VISIBLE);
			holder.txt_add_finish.setText(context.getString(R.string.newfriend_addfinish));
		}else if ("3".equals(bean.getFriend_Type())){
			holder.btn_receive.setVisibility(View.GONE);
			holder.btn_reject.setVisibility(View.GONE);
			holder.txt_add_finish.setVisibility(View.VISIBLE);
			holder.txt_add_finish.setText(context.getString(R.string.newfriend_rejectfinish));
		}else if ("4".equals(bean.getFriend_Type())){
			holder.btn_receive.setVisibility(View.GONE);
			holder.btn_reject.setVisibility(View.GONE);
			holder.txt_add_finish.setVisibility(View.VISIBLE);
			holder.txt_add_finish.setText(context.getString(R.string.newfriend_wait));
		}
		// A new listener on every bind, so a recycled row's buttons report the position it holds
		// now, not the one it was first inflated for.
		OnClicker onClicker = new OnClicker(position, holder);
		holder.btn_receive.setOnClickListener(onClicker);
		holder.btn_reject.setOnClickListener(onClicker);
		
		return convertView;
	}

	private class Holder {
		private ImageView img_portrait;
		private TextView txt_nick, txt_describe, txt_add_finish;
		private Button btn_reject, btn_receive;
	}
	
	private class OnClicker implements View.OnClickListener{
		private int position;
		private Holder holder;
		

		public OnClicker(int position, Holder holder) {
			super();
			this.position = position;
			this.holder = holder;
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_receive:
				// Sends a broadcast with the verifyfriend action; the username comes from
				// list.get(position) when the button is tapped, so it is whichever entry sits at
				// that position then.
				Intent intent = new Intent();
				intent.setAction("com.qinqinnet.qinxin.service.ChatService.verifyfriend");
				intent.putExtra(context.getString(R.string.intent_key_username), list.get(position).getFriend_Username());
				intent.putExtra(context.getString(R.string.intent_key_position), position);
				context.sendBroadcast(intent);
				break;

			default:
				break;
			}
		}
		
	}

}

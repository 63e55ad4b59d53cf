/*
 * Renders a contact list as rows grouped under first-letter headers and, when `from` is non-empty,
 * lets the user mark contacts by tapping them. `getView` binds each row from the shared `data`
 * list, which must already be ordered by first letter so that each letter's rows are contiguous.
 * In selection mode a tap changes the item's `isChoose` state in place, redraws the list, posts a
 * `ContactEventResult` on the app event bus and sends a local broadcast. Otherwise a tap opens
 * `ContactDetailActivity` for that person. `getSectionForPosition` and `getPositionForSection` map
 * between rows and letter character codes for index bars.
 */
package com.taltalia.contacts.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltalia.App;
import com.taltalia.R;
import com.taltalia.base.QqyUrlConstants;
import com.taltalia.common.util.StringUtils;
import com.taltalia.common.widget.CircleImageView;
import com.taltalia.contacts.ContactDetailActivity;
import com.taltalia.contacts.module.ContactEventResult;
import com.taltalia.contacts.module.ContactPersonInfo;

import java.util.ArrayList;

public class PinyinAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Held by reference, so tap handling changes the caller's `ContactPersonInfo` objects
	 * directly; `isChoose` values 1 and 2 are toggled and 0 is left alone.
	 */
	private ArrayList<ContactPersonInfo> data;
	/**
	 * A non-empty value turns on selection mode; the values "10001" and "10002" choose which
	 * toggle rule a tap applies.
	 */
	private String from;//从哪跳转来的传入唯一编码
	private String tenantId;//企业id
	/**
	 * Set only by the five-argument constructor and read only on the selection path, so an adapter
	 * given a non-empty `from` needs that constructor.
	 */
	private App app;
	public PinyinAdapter(Context context, ArrayList<ContactPersonInfo> data,String from,String tenantId) {
		this.context = context;
		this.data = data;
		this.from = from;
		this.tenantId = tenantId;
	}
	public PinyinAdapter(Context context, ArrayList<ContactPersonInfo> data,String from,String tenantId,App app) {
		this.context = context;
		this.data = data;
		this.from = from;
		this.tenantId = tenantId;
		this.app = app;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates and looks up the child views once per recycled row and keeps them in the tag,
		// so reused rows skip `findViewById`.
		ViewHodler viewHodler = null;
		if (convertView == null) {
			viewHodler = new ViewHodler();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.dialog_contact, null);
			viewHodler.tvTitle = (TextView) convertView
					.findViewById(R.id.tvTitle);
			viewHodler.tvZW = (TextView) convertView.findViewById(R.id.tvZW);
			viewHodler.mIvHead = (CircleImageView) convertView
					.findViewById(R.id.ivHead);
			viewHodler.mTvName = (TextView) convertView
					.findViewById(R.id.tvName);
			viewHodler.mTvTel = (TextView) convertView.findViewById(R.id.tvTel);
			viewHodler.linitem = (LinearLayout) convertView.findViewById(R.id.linitem);
			viewHodler.checkBox = (ImageView) convertView.findViewById(R.id.checkBox);
			convertView.setTag(viewHodler);
		} else {
			viewHodler = (ViewHodler) convertView.getTag();
		}
		// 根据position获取首字母作为目录catalog
		if (position == 0) {
			// With first letters A, A, B the header shows on rows 0 and 2 and is hidden on row 1.
			viewHodler.tvTitle.setVisibility(View.VISIBLE);
			viewHodler.tvTitle.setText(data.get(position).getFirstLetter());
		} else {
			// 如果当前项首字母与上一项不同，则认为是第一次出现
			if (!data.get(position).getFirstLetter().equals(
					data.get(position-1).getFirstLetter())) {
				viewHodler.tvTitle.setVisibility(View.VISIBLE);
				viewHodler.tvTitle.setText(data.get(position).getFirstLetter());
			} else {
				viewHodler.tvTitle.setVisibility(View.GONE);
			}
		}
		// The `tvZW` view shows only under the last row, and only in selection mode.
		if(!StringUtils.isEmpty(from)){
			if(position == data.size()-1){
				viewHodler.tvZW.setVisibility(View.VISIBLE);
			}else{
				viewHodler.tvZW.setVisibility(View.GONE);
			}
		}else{
			viewHodler.tvZW.setVisibility(View.GONE);
		}
		// State 2 shows `img_check_o`, state 1 shows `img_check_on`, and any other value shows
		// `img_check_off`.
		if(!StringUtils.isEmpty(from)){
			viewHodler.checkBox.setVisibility(View.VISIBLE);
			if(data.get(position).getIsChoose() == 2){
				viewHodler.checkBox.setImageResource(R.mipmap.img_check_o);
			}else{
				if(data.get(position).getIsChoose() == 1){
					viewHodler.checkBox.setImageResource(R.mipmap.img_check_on);
				}else{
					viewHodler.checkBox.setImageResource(R.mipmap.img_check_off);
				}
			}
		}
		// The listener reads the row index from the view's tag at click time, because the row view
		// can be rebound to another position.
		viewHodler.linitem.setTag(position);
		viewHodler.linitem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!StringUtils.isEmpty(from)){
					final int index = (Integer) v.getTag();
					// Rows whose state is 0 ignore taps.
					if(data.get(index).getIsChoose() != 0){
						// In mode "10001" a tap on a row in state 1 moves it to 2. A tap on any
						// other row moves it to 1 and moves every item with a different id to 2,
						// so one item ends up in state 1.
						if(from.equals("10001")){
							if(data.get(index).getIsChoose() == 1){
								data.get(index).setIsChoose(2);
							}else{
								data.get(index).setIsChoose(1);
								for(int i = 0;i < data.size(); i++){
									if(!data.get(index).getId().equals(data.get(i).getId())){
										data.get(i).setIsChoose(2);
									}
								}
							}
						}else if(from.equals("10002")){
							// In mode "10002" each tap flips only the tapped item between 1 and 2.
							if(data.get(index).getIsChoose() == 1){
								data.get(index).setIsChoose(2);
							}else if(data.get(index).getIsChoose() == 2){
								data.get(index).setIsChoose(1);
							}
						}
						notifyDataSetChanged();
						// The event carries only the tapped item in a new one-element list,
						// whatever its new state.
						ArrayList<ContactPersonInfo> mChoosedPersonlist = new ArrayList<>();
						mChoosedPersonlist.add(data.get(index));
						if(mChoosedPersonlist.size() == 0){
							app.getEventBus().post(new ContactEventResult(ContactEventResult.EVENT_CLEAR,null));
						}else{
							app.getEventBus().post(new ContactEventResult(ContactEventResult.EVENT_UPDATE_DATA,mChoosedPersonlist));
						}
						// Sends an intent with no extras, so receivers must read the new state
						// from the shared data.
						LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(context);
						Intent intent = new Intent();
						intent.setAction("com.contacts.choose.change.staff");
						lbm.sendBroadcast(intent);
					}
				}else{
					// Without `from`, a tap opens the detail screen with the row's person id and
					// the tenant id.
					Intent intent = new Intent();
					intent.putExtra("personId", data.get(position).getId());
					intent.putExtra("businessMemberId", tenantId);
					intent.setClass(context, ContactDetailActivity.class);
					context.startActivity(intent);
				}
			}
		});
		// The default image shows while the avatar loads, and the error image shows if loading
		// fails. The URL is the logo path appended to `FILEHTTPURL`.
		viewHodler.mIvHead.setErrorImageResId(R.mipmap.img_person_default3);
		viewHodler.mIvHead.setDefaultImageResId(R.mipmap.img_person_default3);
		viewHodler.mIvHead.setImageUrl(QqyUrlConstants.FILEHTTPURL
				+ data.get(position).getLogo(), App.getImageLoader());
		// Empty names and login names get fixed placeholder text.
		if (!StringUtils.isEmpty(data.get(position).getName())) {
			viewHodler.mTvName.setText(data.get(position).getName());
		} else {
			viewHodler.mTvName.setText("暂无名称");
		}
		if (!StringUtils.isEmpty(data.get(position).getLoginName())) {
			viewHodler.mTvTel.setText(data.get(position).getLoginName());
		} else {
			viewHodler.mTvTel.setText("暂无电话号码");
		}
		return convertView;
	}

	class ViewHodler {
		private TextView tvTitle;
		private CircleImageView mIvHead;
		private TextView mTvName;
		private TextView mTvTel;
		private TextView tvZW;
		private LinearLayout linitem;
		private ImageView checkBox;
	}

	/**
	 * 根据ListView的当前位置获取分类的首字母的Char ascii值
	 */
	public int getSectionForPosition(int position) {
		// Returns the character code of the first letter unchanged; a letter of "B" gives 66.
		char s = data.get(position).getFirstLetter().charAt(0);
		return s;
	}

	/**
	 * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
	 */
	public int getPositionForSection(int section) {
		// Scans from the top and upper-cases each first letter before comparing, so 66 matches the
		// first row whose letter starts with "B" or "b". It returns -1 if no row matches.
		for (int i = 0; i < getCount(); i++) {
			String sortStr = data.get(i).getFirstLetter();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}
		return -1;
	}
}

/*
 * Lists contact search results, one row per person showing an avatar, the name and the login name.
 * When a choose type is given, each row also shows a checkbox icon driven by the person's isChoose
 * flag. On a tap, that flag is updated in the shared list, only the tapped person is handed to two
 * static refresh methods on the contact activities, and the rows are redrawn.
 */
package com.taltalia.contacts.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltalia.App;
import com.taltalia.R;
import com.taltalia.base.ConstantPool;
import com.taltalia.base.QYConstants;
import com.taltalia.common.util.StringUtils;
import com.taltalia.common.widget.CircleImageView;
import com.taltalia.contacts.CSectionNextActivity;
import com.taltalia.contacts.ContactsPersonsActivity;
import com.taltalia.contacts.module.ContactPersonInfo;

import java.util.ArrayList;

public class SearchAdapter extends BaseAdapter {
	private Context mcontext;
	/**
	 * Held by reference, so the isChoose changes made on a tap land in the caller's
	 * ContactPersonInfo objects.
	 */
	private ArrayList<ContactPersonInfo> mSearchlist;
	/**
	 * Reused on every tap and holds only the most recently tapped person, not every selected one.
	 */
	private ArrayList<ContactPersonInfo> mChoosedPersonlist;

	/**
	 * 选择类型：单选或多选，为空时不可选择
	 */
	private String from;

	/**
	 * A null or empty from hides the checkboxes and makes rows not selectable.
	 */
	public SearchAdapter(Context context, ArrayList<ContactPersonInfo> list, String from) {
		mcontext = context;
		this.mSearchlist = list;
		this.from = from;
		mChoosedPersonlist = new ArrayList<>();
	}

	@Override
	public int getCount() {
		return mSearchlist.size();
	}

	@Override
	public Object getItem(int position) {
		return mSearchlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewholder;
		// A view is inflated and its child lookups are stored in a tag once; recycled views reuse
		// that holder.
		if (convertView == null) {
			viewholder = new ViewHolder();
			convertView = LayoutInflater.from(mcontext).inflate(R.layout.adapter_contact_person, null);
			viewholder.mIvHead = (CircleImageView) convertView.findViewById(R.id.ivHead);
			viewholder.mTvName = (TextView) convertView.findViewById(R.id.tvName);
			viewholder.mTvTel = (TextView) convertView.findViewById(R.id.tvTel);
			viewholder.checkBox = (ImageView) convertView.findViewById(R.id.checkBox);
			viewholder.linitem = (LinearLayout) convertView.findViewById(R.id.linitem);
			convertView.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}

		if (!StringUtils.isEmpty(from)) {
			viewholder.checkBox.setVisibility(View.VISIBLE);

			// isChoose has three states: 1 shows the checked icon, 2 shows img_check_o, and any
			// other value shows the unchecked icon.
			if (mSearchlist.get(position).getIsChoose() == 2) {
				viewholder.checkBox.setImageResource(R.mipmap.img_check_o);
			} else if (mSearchlist.get(position).getIsChoose() == 1) {
				viewholder.checkBox.setImageResource(R.mipmap.img_check_on);
			} else {
				viewholder.checkBox.setImageResource(R.mipmap.img_check_off);
			}

			// A new listener is set on each bind so that it captures this row's current position
			// even when the view is recycled.
			viewholder.linitem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {

					if (from.equals(ConstantPool.CONTACTS_CHOOSE_TYPE_RADIO)) {
						// In single-select mode, tapping a selected row sets it to 2. Tapping any
						// other row selects it and sets every other row to 2. For example, tapping
						// row 1 of three leaves rows 0 and 2 at 2 and row 1 at 1.
						if (mSearchlist.get(position).getIsChoose() == 1) {
							mSearchlist.get(position).setIsChoose(2);
						} else {
							mSearchlist.get(position).setIsChoose(1);

							for (int i = 0; i < mSearchlist.size(); i++) {
								if (i != position) {
									mSearchlist.get(i).setIsChoose(2);
								}
							}
						}

					} else if (from.equals(ConstantPool.CONTACTS_CHOOSE_TYPE_MULIT)) {
						// In multi-select mode, only the tapped row toggles between 1 and 2.
						if (mSearchlist.get(position).getIsChoose() == 1) {
							mSearchlist.get(position).setIsChoose(2);
						} else {
							mSearchlist.get(position).setIsChoose(1);
						}
					}
					// The tapped person is sent on both selection and deselection, so receivers
					// must read its isChoose value to know which happened.
					mChoosedPersonlist.clear();
					mChoosedPersonlist.add(mSearchlist.get(position));
					CSectionNextActivity.updateChooseView(mChoosedPersonlist, true);
					ContactsPersonsActivity.refreshOriginData(mChoosedPersonlist);
					// Redraws the rows so the icons match the flags just changed.
					notifyDataSetChanged();
				}
			});

		} else {
			viewholder.checkBox.setVisibility(View.GONE);
		}


		viewholder.mIvHead.setDefaultImageResId(R.mipmap.img_person_default);
		viewholder.mIvHead.setErrorImageResId(R.mipmap.img_person_default);
		// The default image shows while loading and the error image if loading fails. The URL is
		// FILEHTTPURL followed by the person's logo path.
		viewholder.mIvHead.setImageUrl(QYConstants.FILEHTTPURL + mSearchlist.get(position).getLogo(), App.getImageLoader());

		viewholder.mTvName.setText(mSearchlist.get(position).getName());
		// The second text line shows the login name.
		viewholder.mTvTel.setText(mSearchlist.get(position).getLoginName());
		return convertView;
	}

	private class ViewHolder {
		private CircleImageView mIvHead;
		private TextView mTvName;
		private TextView mTvTel;
		private ImageView checkBox;
		private LinearLayout linitem;
	}
}

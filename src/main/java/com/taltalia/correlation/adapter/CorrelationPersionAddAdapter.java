/*
 * Binds a caller-owned list of PersonDto to rows built from item_corr_person_add. Each row shows a
 * network-loaded photo, a display name and a phone number. The adapter keeps a reference to the
 * caller's list rather than a copy, so the caller must call notifyDataSetChanged after changing
 * it. Row views are looked up once when a row is inflated and kept as the row's tag, so recycled
 * rows skip the lookups.
 */
package com.taltalia.correlation.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.taltalia.App;
import com.taltalia.R;
import com.taltalia.base.BaseAdapter;
import com.taltalia.base.QqyUrlConstants;
import com.zf.qqcy.dataService.member.api.v1.dto.PersonDto;

import java.util.List;

public class CorrelationPersionAddAdapter extends BaseAdapter {
	private List<PersonDto> data;
	private Context mContext;
	private final int GOTO_CODE_ADD_THROUGH = 1002;

	/**
	 * 构造函数初始化
	 * 
	 * @param context
	 * @param data
	 */
	public CorrelationPersionAddAdapter(Context context, List<PersonDto> data) {
		super();
		this.data = data;
		mContext = context;
	}

	@Override
	public int getCount() {
		// The count follows the shared list directly, so it changes as soon as the caller edits
		// the list.
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is used as the id, so ids are not stable when rows are inserted or removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// This fresh holder is kept only when a new row is inflated. For a recycled row it is
		// replaced by the holder stored in the tag.
		ViewHodler viewHodler = new ViewHodler();
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_corr_person_add, null);
			viewHodler.mIvPhoto = (NetworkImageView) convertView.findViewById(R.id.ivLogo);
			viewHodler.tvName = (TextView) convertView.findViewById(R.id.tvName);
			viewHodler.tvPhone = (TextView) convertView.findViewById(R.id.tvPhone);
			viewHodler.tvLevel = (TextView) convertView.findViewById(R.id.tvLevel);
			viewHodler.ivBack = (ImageView) convertView.findViewById(R.id.ivBack);
			viewHodler.ivThrough = (ImageView) convertView.findViewById(R.id.ivThrough);
			convertView.setTag(viewHodler);
		} else {
			viewHodler = (ViewHodler) convertView.getTag();
		}
		PersonDto business = data.get(position);
		// The default picture shows while the photo loads and also when loading fails.
		viewHodler.mIvPhoto.setDefaultImageResId(R.mipmap.img_person_default3);
		viewHodler.mIvPhoto.setErrorImageResId(R.mipmap.img_person_default3);
		// The URL is the file host prefix followed by the thumbnail path. getMember must be
		// non-null for every item.
		viewHodler.mIvPhoto.setImageUrl(QqyUrlConstants.FILEHTTPURL + business.getMember().getLogoThumbnail(),
				App.getImageLoader());
		String name = business.getNc();
		// An empty or null nickname falls back to the login name. For example, a nickname of ""
		// shows the login name.
		if (TextUtils.isEmpty(name)) {
			name = business.getMember().getLoginName();
		}
		viewHodler.tvName.setText(name);
		viewHodler.tvPhone.setText(business.getMember().getSjhm());
		viewHodler.ivSex = (ImageView) convertView.findViewById(R.id.ivSex);
		return convertView;
	}

	class ViewHodler {
		private NetworkImageView mIvPhoto;
		private TextView tvName;
		private TextView tvPhone;
		private TextView tvLevel;
		private ImageView ivBack;
		private ImageView ivThrough;
		private ImageView ivSex;
	}

}

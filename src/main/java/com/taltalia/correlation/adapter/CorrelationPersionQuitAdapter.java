/*
 * Binds a caller-owned list of PersonDto to rows built from item_corr_person_quit. Each row shows
 * a photo, the member's real name, a sex icon and a phone number. The list is held by reference,
 * so the fragment that owns it calls notifyDataSetChanged after it fills the list. Views are found
 * once when a row is inflated and reused through the holder stored as the row's tag.
 */
package com.taltalia.correlation.adapter;

import android.content.Context;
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

public class CorrelationPersionQuitAdapter extends BaseAdapter {
	private List<PersonDto> data;
	private Context mContext;

	/**
	 * 构造函数初始化
	 * 
	 * @param context
	 * @param data
	 */
	public CorrelationPersionQuitAdapter(Context context, List<PersonDto> data) {
		super();
		this.data = data;
		mContext = context;
	}

	@Override
	public int getCount() {
		// The count reflects the shared list at the moment the ListView asks.
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is simply the position.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// This holder is used only for a newly inflated row. Recycled rows take the one stored in
		// their tag instead.
		ViewHodler viewHodler = new ViewHodler();
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_corr_person_quit, null);
			viewHodler.mIvPhoto = (NetworkImageView) convertView.findViewById(R.id.ivLogo);
			viewHodler.tvName = (TextView) convertView.findViewById(R.id.tvName);
			viewHodler.tvPhone = (TextView) convertView.findViewById(R.id.tvPhone);
			viewHodler.ivSex = (ImageView) convertView.findViewById(R.id.ivSex);
			convertView.setTag(viewHodler);
		} else {
			viewHodler = (ViewHodler) convertView.getTag();
		}
		PersonDto business = data.get(position);
		// The default picture covers both the loading state and a failed load.
		viewHodler.mIvPhoto.setDefaultImageResId(R.mipmap.img_person_default3);
		viewHodler.mIvPhoto.setErrorImageResId(R.mipmap.img_person_default3);
		// The photo URL is the file host prefix plus the member's thumbnail path, and getMember
		// must not be null.
		viewHodler.mIvPhoto.setImageUrl(QqyUrlConstants.FILEHTTPURL + business.getMember().getLogoThumbnail(),
				App.getImageLoader());
		// Only the real name is shown here, with no fallback, so a missing real name gives an
		// empty or null label.
		String name = business.getMember().getRealName();
		viewHodler.tvName.setText(name);
		// "0" shows the male icon and "1" the female icon. A null or any other value clears the
		// image, which stops a recycled row from keeping the previous person's icon.
		if (business.getXb() == null) {
			viewHodler.ivSex.setImageBitmap(null);
		} else {
			if (business.getXb().equals("0")) {
				viewHodler.ivSex.setImageResource(R.mipmap.icon_male); // 男
			} else if (business.getXb().equals("1")) {
				viewHodler.ivSex.setImageResource(R.mipmap.icon_female);// 女
			} else {
				viewHodler.ivSex.setImageBitmap(null);
			}
		}
		viewHodler.tvPhone.setText(business.getMember().getSjhm());
		return convertView;
	}

	class ViewHodler {
		private NetworkImageView mIvPhoto;
		private TextView tvName;
		private TextView tvPhone;
		private ImageView ivSex;
	}

}

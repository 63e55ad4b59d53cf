/*
 * Binds a caller-owned list of PersonDto to rows built from item_corr_person_working. Each row
 * shows a photo, a name, a phone number, a sex icon and either an admin tag or a remove control.
 * Tapping remove opens a confirm dialog, and confirming sends personCancel for that person's
 * member id under businessMemberId. On success the person is removed from the shared list and the
 * host CorrelationStaffActivity reloads both fragments it returns. On failure a toast is shown and
 * the list is left as it was.
 */
package com.taltalia.correlation.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.NetworkImageView;
import com.taltalia.App;
import com.taltalia.R;
import com.taltalia.base.BaseAdapter;
import com.taltalia.base.BaseResult;
import com.taltalia.base.QqyUrlConstants;
import com.taltalia.base.ResponseLinstener;
import com.taltalia.common.request.MemberMobileImp;
import com.taltalia.common.widget.MsgDialog;
import com.taltalia.correlation.CorrelationStaffActivity;
import com.zf.qqcy.dataService.member.api.v1.dto.PersonDto;

import java.util.List;

public class CorrelationPersionWorkAdapter extends BaseAdapter {
	private List<PersonDto> data;
	private Context mContext;
	private final int GOTO_CODE_SETTING = 1003;
	/**
	 * This is sent as the business side of every cancel request made from a row.
	 */
	private String businessMemberId;

	/**
	 * 构造函数初始化
	 * 
	 * @param context
	 * @param data
	 */
	public CorrelationPersionWorkAdapter(Context context, List<PersonDto> data, String businessMemberId) {
		super();
		this.data = data;
		mContext = context;
		this.businessMemberId = businessMemberId;

	}

	@Override
	public int getCount() {
		// The count tracks the fragment's shared list, including removals made in the success
		// callback below.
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
	public View getView(final int position, View convertView, ViewGroup parent) {

		// This holder is used only for a newly inflated row. Recycled rows use the one stored in
		// their tag.
		ViewHodler viewHodler = new ViewHodler();
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_corr_person_working, null);
			viewHodler.mIvPhoto = (NetworkImageView) convertView.findViewById(R.id.ivLogo);
			viewHodler.tvName = (TextView) convertView.findViewById(R.id.tvName);
			viewHodler.tvPhone = (TextView) convertView.findViewById(R.id.tvPhone);
			viewHodler.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
			viewHodler.ivCancel = (LinearLayout) convertView.findViewById(R.id.ivRemove);
			viewHodler.ivSex = (ImageView) convertView.findViewById(R.id.ivSex);
			viewHodler.tvTag = (TextView) convertView.findViewById(R.id.tvTag);
			convertView.setTag(viewHodler);
		} else {
			viewHodler = (ViewHodler) convertView.getTag();
		}
		PersonDto business = data.get(position);
		viewHodler.mIvPhoto.setDefaultImageResId(R.mipmap.img_person_default3);
		viewHodler.mIvPhoto.setErrorImageResId(R.mipmap.img_person_default3);
		// The photo URL is the file host prefix plus the thumbnail path, so getMember must be
		// non-null.
		viewHodler.mIvPhoto.setImageUrl(QqyUrlConstants.FILEHTTPURL + business.getMember().getLogoThumbnail(),
				App.getImageLoader());
		//1=管理员
		if(data.size() == 1 ){
			if(business.getIfAdmin()!=null&&business.getIfAdmin().equals("1")){
				viewHodler.tvTag.setVisibility(View.VISIBLE);
				viewHodler.ivCancel.setVisibility(View.GONE);			
			}else{
				viewHodler.tvTag.setVisibility(View.GONE);
				viewHodler.ivCancel.setVisibility(View.VISIBLE);				
			}
		}else{
			if(business.getIfAdmin()!=null&&business.getIfAdmin().equals("1")){
				viewHodler.ivCancel.setVisibility(View.GONE);
				viewHodler.tvTag.setVisibility(View.VISIBLE);
			}else{
				viewHodler.tvTag.setVisibility(View.GONE);
				viewHodler.ivCancel.setVisibility(View.VISIBLE);				
			}
		}
		String name = "";
		// An empty or null real name falls back to the login name.
		if (!TextUtils.isEmpty(business.getMember().getRealName())) {
			name = business.getMember().getRealName();
		} else {
			name = business.getMember().getLoginName();
		}
		viewHodler.tvName.setText(name);
		viewHodler.tvPhone.setText(business.getMember().getSjhm());
		// "0" shows the male icon and "1" the female icon. A null or any other value clears the
		// image, so a recycled row does not keep the previous person's icon.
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
		// The tag is rewritten on every bind, so a recycled row's remove control always carries
		// the position it currently shows.
		viewHodler.ivCancel.setTag(position);
		// A new listener replaces the previous one on every bind, so it never refers to an earlier
		// row.
		viewHodler.ivCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Read at click time; the row's item is kept and removed by identity after success.
				final int id = (Integer) v.getTag();
				final PersonDto person = data.get(id);
				final MsgDialog msgDialog = new MsgDialog(mContext, String.valueOf("温馨提示"),
						String.valueOf("确定解除关联吗？"), new MsgDialog.SubmitListener() {
							@Override
							public void onClick() {
								// Action id 0 is passed to personCancel. The callbacks run on an
								// anonymous listener rather than on the fragment.
								addReqeust(MemberMobileImp.personCancel(0, person.getMember().getId(),
										businessMemberId, new ResponseLinstener() {
											@Override
											public void onSuccess(int actionId, Object object) {
												data.remove(person);
												// After the local update, the context is cast to
												// CorrelationStaffActivity and both fragments it
												// returns reload from page 1. Any other context type
												// throws ClassCastException here.
												notifyDataSetChanged();
												((CorrelationStaffActivity) mContext).getQuitFragment().refreshData();
												((CorrelationStaffActivity) mContext).getWorkingFragment()
														.refreshData();
											}

											@Override
											public void onErrorResponse(int actionId, VolleyError error) {
												// A transport failure leaves the row in place and
												// shows only the generic request_error text.
												Toast.makeText(mContext, R.string.request_error, Toast.LENGTH_SHORT).show();
												
											}

											@Override
											public void onError(int actionId, Object object) {
												// The object is assumed to be a BaseResult, and its
												// message is shown as it stands.
												BaseResult result = (BaseResult) object;
												Toast.makeText(mContext, result.getMessage(), Toast.LENGTH_SHORT).show();
											}

										}));
							}
						}, new MsgDialog.CanclListener() {

							// Cancelling sends no request and leaves the list unchanged.
							@Override
							public void onClick() {
							}
						});
				msgDialog.show();
			}
		});
		return convertView;
	}

	class ViewHodler {
		private NetworkImageView mIvPhoto;
		private TextView tvName;
		private TextView tvPhone;
		private TextView tvTime;
		private LinearLayout ivCancel;
		private ImageView ivSex;
		private TextView tvTag;
	}
}

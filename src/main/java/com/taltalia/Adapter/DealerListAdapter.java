/*
 * Lists member businesses. Each row shows the login name, the phone number and an address made of
 * the full company name followed by the detailed address. getView builds every row from scratch
 * and asks CYHttpHelper for the member's logo. The reply arrives asynchronously at a
 * PhotoResponseHandler bound to that row's image view, which loads the image through ImageLoader.
 * Two more response handlers fill a nickname text view or a level label from their server replies.
 */
package com.taltalia.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.taltalia.R;
import com.taltalia.common.net.CYHttpConstant;
import com.taltalia.common.net.CYHttpHelper;
import com.taltalia.common.net.CYHttpUtil;
import com.taltalia.util.CYUtil;
import com.zf.qqcy.dataService.member.remote.dto.MemberDto;
import com.zf.qqcy.dataService.member.remote.dto.PersonDto;

import java.util.List;

import org.apache.http.Header;

public class DealerListAdapter extends BaseAdapter {
	private Context mContext;
	private List<MemberDto> data;

	/**
	 * Image options: the default car drawable is shown while loading, on failure and for an empty
	 * URI. Images are cached in memory and on disk, scaled exactly and decoded as RGB_565.
	 */
	private DisplayImageOptions options;

	public DealerListAdapter(Context mContext, List<MemberDto> data) {
		this.data = data;
		this.mContext = mContext;

		options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.cardefault)
				.showImageOnFail(R.drawable.cardefault)
				.showImageOnLoading(R.drawable.cardefault).resetViewBeforeLoading(true)
				.cacheOnDisk(true).cacheInMemory(true).cacheOnDisc(true)
				.imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565)
				.considerExifParams(true).displayer(new SimpleBitmapDisplayer()).build();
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
	public View getView(int position, View contentView, ViewGroup parent) {
		MemberDto md = data.get(position);
		// A new holder is built and a fresh layout inflated for every position, ignoring the
		// recycled view, so each row starts with new views.
		ViewHolder holder = new ViewHolder();
		contentView = LayoutInflater.from(mContext).inflate(
				R.layout.business_and_personal_list_item, null);
		holder.logoImage = (ImageView) contentView.findViewById(R.id.imageView1);
		holder.nickText = (TextView) contentView.findViewById(R.id.textView1);
		holder.phoneNumText = (TextView) contentView
				.findViewById(R.id.business_and_personal_textView2);
		holder.levelText = (TextView) contentView.findViewById(R.id.business_and_personal_level);
		holder.addressText = (TextView) contentView.findViewById(R.id.business_and_personal_address);
		holder.nickText.setText(md.getLoginName());
		CYHttpHelper httpHelper = new CYHttpHelper();
		
		// The level label starts hidden. LevelResponseHandler is the only code here that makes it
		// visible again.
		holder.levelText.setVisibility(View.GONE);
		httpHelper.getCYLogo("member_business", md.getId(), new PhotoResponseHandler(
				holder.logoImage));
		// The tag on the name view keeps the login name alongside the displayed text.
		holder.nickText.setTag(md.getLoginName());

		holder.phoneNumText.setText(CYUtil.formatString(R.string.phone_number, md.getSjhm()));

		StringBuffer strBuffer = new StringBuffer();
		// Null parts are left out and the two parts are joined with no separator. For example, a
		// company name "X" and a null address give "X".
		if (md.getQyfullname() != null) {
			strBuffer.append(md.getQyfullname());
		}
		if (md.getXxdz() != null) {
			strBuffer.append(md.getXxdz());
		}
		holder.addressText.setText(CYUtil.formatString(R.string.user_address, strBuffer.toString()));

		return contentView;
	}

	static class ViewHolder {
		ImageView logoImage;
		TextView nickText;
		TextView phoneNumText;
		TextView levelText;
		TextView addressText;
	}

	// 请求商户LOGO HTTP消息处理
	class PhotoResponseHandler extends AsyncHttpResponseHandler {
		ImageView imgView;

		public PhotoResponseHandler(ImageView view) {
			this.imgView = view;
		}

		@Override
		public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
			CYHttpUtil httpUtil = new CYHttpUtil();

			String dataStr = new String(arg2);
			// A reply body of five characters or fewer is taken to mean the member has no logo.
			// Such a reply leaves the view's current image and only clears its tag.
			if (dataStr.length() > 5) {
				String url = httpUtil.getCYLogoUtil(dataStr);
				// The image view's tag keeps the logo path, or an empty string when there is none.
				imgView.setTag(url);
				ImageLoader.getInstance().displayImage(CYHttpConstant.FILEHTTPURL+url, imgView);
			} else {
				imgView.setTag("");
			}
		}

		@Override
		public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {

		}
	}

	// 请个CRM客户信息
	class NickResponseHandler extends AsyncHttpResponseHandler {

		TextView nick;

		public NickResponseHandler(TextView view) {
			this.nick = view;
		}

		@Override
		public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
			
			CYHttpUtil httpUtil = new CYHttpUtil();
			PersonDto person = httpUtil.parsePersonResponse(new String(arg2));
			// Only a non-empty nickname replaces the text, so an empty one leaves the existing
			// text shown.
			if (!TextUtils.isEmpty(person.getNc())) {
				nick.setText(person.getNc());
			}
		}

		@Override
		public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {

		}

	}

	// 请求会员等级标识
	class LevelResponseHandler extends AsyncHttpResponseHandler {

		TextView level;

		public LevelResponseHandler(TextView view) {
			this.level = view;
		}

		@Override
		public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
			CYHttpUtil httpUtil = new CYHttpUtil();
			String levelStr = httpUtil.getMemberSignUtil(new String(arg2));
			// An empty level string hides the label and a non-empty one shows it with that text.
			if (TextUtils.isEmpty(levelStr)) {
				level.setVisibility(View.GONE);
			} else {
				level.setVisibility(View.VISIBLE);
				level.setText(levelStr);
			}
		}

		@Override
		public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {

		}

	}
}

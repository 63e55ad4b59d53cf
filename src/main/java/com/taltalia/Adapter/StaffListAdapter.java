/*
 * Backs a staff list, binding each CYBusinessAndPerson to a row with a display name, job title,
 * phone number, grade text and portrait. getView inflates a new row on every call and ignores
 * convertView. Through one CYHttpHelper it then sends a member-sign request, handled by
 * LevelResponseHandler, and a logo request, handled by PhotoResponseHandler. Because every row is
 * freshly inflated, each handler writes only into views that no other position shares.
 * notifyChange swaps the backing list and asks the list to rebind.
 */
package com.taltalia.Adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.taltalia.R;
import com.taltalia.common.net.CYHttpConstant;
import com.taltalia.common.net.CYHttpHelper;
import com.taltalia.common.net.CYHttpUtil;
import com.taltalia.model.CYBusinessAndPerson;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.util.CYUtil;

import java.util.List;

import org.apache.http.Header;

public class StaffListAdapter extends BaseAdapter {
	List<CYBusinessAndPerson> list;
	/**
	 * Built from MainApplication.context, so the adapter takes no Context argument.
	 */
	LayoutInflater flater;
	
	public StaffListAdapter(List<CYBusinessAndPerson> data) {
		list = data;
		flater = LayoutInflater.from(MainApplication.context);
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

	public void notifyChange(List<CYBusinessAndPerson> data) {
		this.list = data;
		notifyDataSetChanged();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		CYBusinessAndPerson bpd = list.get(position);
		ViewHolder holder;
		holder = new ViewHolder();
		
		convertView = flater.inflate(R.layout.item_staff_list, null);
		holder.logoImage = (ImageView) convertView.findViewById(R.id.staff_imageView1);
		holder.nickText = (TextView) convertView.findViewById(R.id.staff_textView1);
		holder.phoneNumText = (TextView) convertView.findViewById(R.id.staff_job);
		holder.levelText = (TextView) convertView.findViewById(R.id.staff_level);
		holder.jobText = (TextView) convertView.findViewById(R.id.staff_textView2);
		
		// The staff note name comes first, then the nickname, then the login name; an earlier
		// value is used only if it is non-null and non-empty.
		if (!TextUtils.isEmpty(bpd.getYgbzm())) {//员工编辑名
			holder.nickText.setText(bpd.getYgbzm());
		} else if (!TextUtils.isEmpty(bpd.getPerson().getNc())) {//昵称
			holder.nickText.setText(bpd.getPerson().getNc());
		}else {//用户名 
			holder.nickText.setText(bpd.getPerson().getMember().getLoginName());
		}
		// The job name is passed through CYUtil.filterNull before it is joined to the label.
		holder.jobText.setText("职务："+CYUtil.filterNull(bpd.getZwmc()));
		holder.phoneNumText.setText("联系电话："+bpd.getPerson().getMember().getSjhm());
		
		CYHttpHelper helper = new CYHttpHelper();
		helper.getMemberSign(bpd.getPerson().getMember().getId(),new LevelResponseHandler(holder.levelText));
		helper.getCYLogo("member_person",bpd.getPerson().getMember().getId(),
				new PhotoResponseHandler(holder.logoImage));
		return convertView;
	}

	
	/**
	 * 根据用户Id获取等级
	 */
	class LevelResponseHandler extends AsyncHttpResponseHandler {
		TextView level;
		public LevelResponseHandler(TextView levelTextView){
			this.level = levelTextView;
		}
		@Override
		public void onFailure(int arg0, Header[] arg1, byte[] responseBody,Throwable arg3) {
			
		}
		@Override
		public void onSuccess(int arg0, Header[] arg1, byte[] data) {
			CYHttpUtil httpUtil  = new CYHttpUtil(); 
			String levelStr = httpUtil.getMemberSignUtil(new String(data));
			// The parsed grade is written as returned, even when it is empty; a failed request
			// leaves the text view as inflated.
			level.setText(levelStr);
		}
	}

	/**
	 * 根据用户id获取logo
	 */
	class PhotoResponseHandler extends AsyncHttpResponseHandler {
		ImageView imgView;
		public PhotoResponseHandler(ImageView img){
			this.imgView = img;
		}
		@Override
		public void onFailure(int arg0, Header[] header, byte[] data,
				Throwable arg3) {
			
		}
		@Override
		public void onSuccess(int statusCode, Header[] arg1, byte[] data) {
			CYHttpUtil httpUtil = new CYHttpUtil();
			String strdata = new String(data);
			// A body of 5 characters or fewer counts as having no logo, and the inflated image is
			// left in place.
			if(strdata.length() > 5){
				String url = httpUtil.getCYLogoUtil(strdata);
				// The tag records the URL being shown, or an empty string when no logo was
				// returned.
				imgView.setTag(url);
				ImageLoader.getInstance().displayImage(CYHttpConstant.FILEHTTPURL + url, imgView);
			}else{
				imgView.setTag("");
			}
		}
	}
	
	class ViewHolder {
		public ImageView logoImage;
		public TextView nickText;
		public TextView jobText;
		public TextView levelText;
		public TextView phoneNumText;
	}
}

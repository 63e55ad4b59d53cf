/*
 * Shows MemberDto search results, one row per member, each with an add button. Each row shows the
 * login name, qxh, sjhm and email. A portrait is loaded in two steps: a getCYLogo request returns
 * a logo path, and ImageLoader then draws it. Tapping add sends the logged-in user's businessId
 * and the row's businessId to addBusinessJoinPerson. A result code of "0" finishes the hosting
 * Activity, so the constructor requires an Activity context.
 */
package com.taltalia.Adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.taltalia.R;
import com.taltalia.common.net.CYHttpConstant;
import com.taltalia.common.net.CYHttpHelper;
import com.taltalia.common.net.CYHttpUtil;
import com.taltalia.model.CYResult;
import com.taltalia.qinxin.util.ToastUtil;
import com.taltalia.shared.CYSharedUtil;
import com.zf.qqcy.dataService.member.remote.dto.MemberDto;

import java.util.ArrayList;

import org.apache.http.Header;

public class AddMemberAdapter extends BaseAdapter{
	private ArrayList<MemberDto> list;
	private Context context;
	Activity activity;
	public AddMemberAdapter(Context context,ArrayList<MemberDto> list){
		this.context = context;
		// The cast throws ClassCastException for a non-Activity context. The activity is only used
		// to finish the screen after a successful add.
		activity = (Activity)context;
		this.list = list;
	}
	/**
	 * Stores the caller's list itself and redraws. Later changes the caller makes to that list
	 * show up on the next redraw.
	 */
	public void notifyChange(ArrayList<MemberDto> list){
		this.list = list;
		notifyDataSetChanged();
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
		
		// The id is just the position, so ids do not stay fixed across notifyChange.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			holder = new Holder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_add_member_listview, null);
			holder.img_portrait = (ImageView)convertView.findViewById(R.id.img_portrait);
			holder.txt_nick = (TextView)convertView.findViewById(R.id.txt_name);
			holder.txt_qinxin = (TextView)convertView.findViewById(R.id.txt_qinxin);
			holder.txt_tel = (TextView)convertView.findViewById(R.id.txt_phone);
			holder.txt_email = (TextView)convertView.findViewById(R.id.txt_email);
			holder.btn_add = (Button)convertView.findViewById(R.id.btn_add);
			convertView.setTag(holder);
		}
		else{
			holder = (Holder)convertView.getTag();
		}
		holder.txt_nick.setText(list.get(position).getLoginName());
		// Both null and empty qxh show the "--" placeholder. Email is handled the same way below.
		if(TextUtils.isEmpty(list.get(position).getQxh())){
			holder.txt_qinxin.setText("亲信号:--");
		}
		else{
			holder.txt_qinxin.setText("亲信号:"+list.get(position).getQxh());
		}
		holder.txt_tel.setText("电话:"+list.get(position).getSjhm());
		if(TextUtils.isEmpty(list.get(position).getEmail())){
			holder.txt_email.setText("邮箱:--");
		}else{
			holder.txt_email.setText("邮箱:"+list.get(position).getEmail());
		}
		CYHttpHelper cyHttpHelper = new CYHttpHelper();
		
		// Every bind, including rebinds of recycled rows, sends a new portrait request. The reply
		// draws into this holder's ImageView only if the view has not been rebound since.
		holder.img_portrait.setTag(new Object());
		// The token only guards the HTTP reply. Cancelling also stops an ImageLoader load that an
		// earlier bind started into this recycled view, and clearing the drawable keeps that row's
		// portrait from showing meanwhile.
		ImageLoader.getInstance().cancelDisplayTask(holder.img_portrait);
		holder.img_portrait.setImageDrawable(null);
		// PhotoResponse reads the view's tag in its constructor, so the new token must already be
		// set when this runs.
		cyHttpHelper.getCYLogo("member_person", list.get(position).getId(), new PhotoResponse(holder.img_portrait));
		
		holder.btn_add.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The listener reads the login businessId when the button is tapped, not when the
				// row is bound. It looks up the row through the captured position.
				addMember(CYSharedUtil.getLoginIdInfo().getBusinessId(),list.get(position).getBusinessId());
			}
		});
		return convertView;
	}
	private class Holder{
		private ImageView img_portrait;
		private TextView txt_nick;
		private TextView txt_qinxin;
		private TextView txt_tel;
		private TextView txt_email;
		private Button btn_add;
	}
	/**
	 * The reply is valid only while the view still holds the Object tag captured at construction.
	 * The check is identity-based, so any rebind replaces the tag and makes older replies return
	 * early.
	 */
	private class PhotoResponse extends AsyncHttpResponseHandler{
		ImageView imageView;
		private Object bindToken;
		public PhotoResponse(ImageView imageView){
			this.imageView = imageView;
			this.bindToken = imageView.getTag();
		}
		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
			if (imageView.getTag() != bindToken) {
				return;
			}
			CYHttpUtil cyHttpUtil = new CYHttpUtil();
			// The body is decoded with the platform default charset and turned into a relative
			// path by getCYLogoUtil. That path is appended to FILEHTTPURL.
			String url =  cyHttpUtil.getCYLogoUtil(new String(binaryData));
			ImageLoader.getInstance().displayImage(CYHttpConstant.FILEHTTPURL+url,imageView);
		}

		/**
		 * On failure the portrait stays cleared from the bind.
		 */
		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {
			
		}
		
	}
	/**
	 * business_id is the logged-in side and member_id is the row's member. A result code of "0"
	 * shows a toast and closes the screen. Any other code shows the server's message, and a
	 * network failure shows a retry toast.
	 */
	private void addMember(String business_id,String member_id){
		CYHttpHelper cyHttpHelper = new CYHttpHelper();
		cyHttpHelper.addBusinessJoinPerson(context, business_id, member_id, new AsyncHttpResponseHandler() {
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
				CYHttpUtil cyHttpUtil = new CYHttpUtil(); 
				CYResult result = cyHttpUtil.parseApplyResponse(new String(binaryData));
				if (result.getResultCode().equals("0")) {
					ToastUtil.showToast(context, "添加成功！");
					activity.finish();
				}else {
					ToastUtil.showToast(context, result.getMessage());
				}
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {
				ToastUtil.showToast(context, "添加失败，请重试");
			}
		});
	}
}

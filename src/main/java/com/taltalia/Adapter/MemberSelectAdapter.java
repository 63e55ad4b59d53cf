/*
 * Lists members who can be appraised, showing job, level, a display name, phone and a portrait
 * fetched over HTTP, plus a button that opens the appraisal screen for eligible members. getView
 * reuses rows through Holder. On each bind it cancels any pending image load, gives the portrait
 * view a fresh tag object and requests the logo URL through PhotoResponse. PhotoResponse keeps
 * that tag and drops its result if the row has since been rebound, so a recycled row does not show
 * another member's portrait.
 */
package com.taltalia.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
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
import com.taltalia.model.AppraiseMemberBean;
import com.taltalia.qinxin.util.IntentUtil;
import com.taltalia.vehicle.used.activity.MemberAppraiseActivity;

import java.util.ArrayList;

import org.apache.http.Header;

public class MemberSelectAdapter extends BaseAdapter{
	private ArrayList<AppraiseMemberBean> list;
	private Context context;
	/**
	 * Handles the logo-URL request for one portrait binding; the token is read in the constructor,
	 * so it must be built after getView sets the new tag.
	 */
	class PhotoResponse extends AsyncHttpResponseHandler{
		ImageView img;
		Object token;
		public PhotoResponse(ImageView img){
			this.img = img;
			this.token = img.getTag();
		}
		/**
		 * A failed request leaves the portrait blank, because getView cleared it before sending
		 * the request.
		 */
		@Override
		public void onFailure(int arg0, Header[] arg1, byte[] arg2,
				Throwable arg3) {

		}

		@Override
		public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
			// Reference comparison is intended: each bind sets a new Object, so a mismatch means
			// the view now belongs to a later request.
			if(img.getTag() != token){
				return;
			}
			CYHttpUtil util = new CYHttpUtil();
			String strurl = new String(arg2);
			// Bodies of five characters or fewer are treated as having no logo and leave the image
			// empty; longer ones go through getCYLogoUtil to get the path that is appended to the
			// file host.
			if(strurl.length()>5){
			String url = util.getCYLogoUtil(strurl);
			ImageLoader.getInstance().displayImage(CYHttpConstant.FILEHTTPURL+url, img);
			}
			}
	};
	public MemberSelectAdapter(Context context,ArrayList<AppraiseMemberBean> list){
		this.context = context;
		this.list = list;
	}
	private class Holder{
		ImageView img_portrait;
		TextView txt_job,txt_level,txt_remark,txt_tel;
		Button btn_appraise;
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
	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if(convertView ==null ){
			holder = new Holder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_member_select, null);
			holder.img_portrait=(ImageView)convertView.findViewById(R.id.img_portrait);
			holder.btn_appraise=(Button)convertView.findViewById(R.id.btn_appraise);
			holder.txt_job=(TextView)convertView.findViewById(R.id.txt_job);
			holder.txt_level=(TextView)convertView.findViewById(R.id.txt_level);
			holder.txt_remark=(TextView)convertView.findViewById(R.id.txt_remark);
			holder.txt_tel=(TextView)convertView.findViewById(R.id.txt_tel);
			convertView.setTag(holder);
		}else{
			holder = (Holder)convertView.getTag();
		}

		AppraiseMemberBean bean = list.get(position);
		holder.txt_job.setText(bean.getJob());
		holder.txt_level.setText(bean.getLevel());
		// The display name falls back from remark to nick to login name; for example, an empty
		// remark and a non-empty nick shows the nick.
		String name = "";
		if(TextUtils.isEmpty(bean.getRemark())){
			if(TextUtils.isEmpty(bean.getNick())){
				name = bean.getLoginname();
			}else{
				name = bean.getNick();
			}
		}else{
			name = bean.getRemark();
		}
		holder.txt_remark.setText(name);
		holder.txt_tel.setText(bean.getTel());
		// Eligible members get the active button style and a fixed label; others show the reason
		// text, and their clicks do nothing.
		if(bean.isIs_appraise()){
			holder.btn_appraise.setBackgroundResource(R.drawable.button_appraise);
			holder.btn_appraise.setText(""+"评价");
		}else{
			holder.btn_appraise.setBackgroundResource(R.drawable.btn_noappraise);
			holder.btn_appraise.setText(bean.getReason());
		}
		// Cancelling and clearing first stops a recycled row from showing the previous member's
		// image while the new request is pending.
		ImageLoader.getInstance().cancelDisplayTask(holder.img_portrait);
		holder.img_portrait.setImageDrawable(null);
		holder.img_portrait.setTag(new Object());
		CYHttpHelper helper = new CYHttpHelper();
		helper.getCYLogo("member_person", bean.getMember_id(),new PhotoResponse(holder.img_portrait));
		// The bean travels on the button tag and the listener reads it back from the clicked view,
		// so a click always acts on the bean bound last.
		holder.btn_appraise.setTag(bean);
		holder.btn_appraise.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
                AppraiseMemberBean amBean = (AppraiseMemberBean)v.getTag();
                if(amBean.isIs_appraise()){
                	String amName = "";
            		if(TextUtils.isEmpty(amBean.getRemark())){
            			if(TextUtils.isEmpty(amBean.getNick())){
            				amName = amBean.getLoginname();
            			}else{
            				amName = amBean.getNick();
            			}
            		}else{
            			amName = amBean.getRemark();
            		}
					Bundle bundle = new Bundle();
					bundle.putString("person_id", amBean.getPerson_id());
					bundle.putString("business_Id", amBean.getCompany_id());
					bundle.putString("level", amBean.getLevel());
					bundle.putString("job", amBean.getJob());
					bundle.putString("tel", amBean.getTel());
					bundle.putString("member_Id",amBean.getMember_id());
					bundle.putString("name",amName);
					// Sends the member's ids, contact details and the same fallback name shown in
					// the row, with request code 1.
					IntentUtil.gotoActivityForResult(context, MemberAppraiseActivity.class, bundle, 1);
                }

			}
		});

		return convertView;
	}

}

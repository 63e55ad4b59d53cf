/*
 * Backs a list of people, binding each CYBusinessAndPerson to a row with a display name, address,
 * phone, portrait and grade text. getView caches views in a Holder on the row tag and resets the
 * portrait and grade views. It then starts two asynchronous requests: the member's logo, handled
 * by picRes, and the member sign, handled by SignResponseHandler. A new tag object goes onto each
 * target view first; each handler captures that tag when it is built and ignores a success that
 * arrives after the view was rebound. The constructor's Context is used only for toasts, while
 * inflation uses MainApplication.context.
 */
package com.taltalia.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.taltalia.R;
import com.taltalia.common.net.CYHttpConstant;
import com.taltalia.common.net.CYHttpHelper;
import com.taltalia.common.net.CYHttpUtil;
import com.taltalia.model.CYBusinessAndPerson;
import com.taltalia.qinxin.interf.MainApplication;

import java.util.ArrayList;

import org.apache.http.Header;

public class SalesPersonnel extends BaseAdapter {
	private ArrayList<CYBusinessAndPerson> list;
	private Context context;
	
	public SalesPersonnel(Context context,ArrayList<CYBusinessAndPerson> list){
		this.context = context;
		this.list = list;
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

	@Override
	public View getView(int positon, View view, ViewGroup arg2) {
		Holder holder = null;
		if(view == null){
			view = LayoutInflater.from(MainApplication.context).inflate(R.layout.assess_companyorper_item, null);
			holder = new Holder();
			holder.img_Portrait = (ImageView) view.findViewById(R.id.touxiang);
			holder.mGradetv = (TextView) view.findViewById(R.id.gradetv);

			holder.txt_Companyname = (TextView) view.findViewById(R.id.company_Name);
			holder.txt_Phone = (TextView) view.findViewById(R.id.company_phone);
			holder.company_dz = (TextView) view.findViewById(R.id.company_dz);
			holder.txt_Type = (TextView) view.findViewById(R.id.company_companytype);
			holder.Gr_im = (ImageView) view.findViewById(R.id.Gr_im);
			holder.Qy_im = (ImageView) view.findViewById(R.id.Qy_im);
			view.setTag(holder);
		}else{
			holder = (Holder) view.getTag();
		}
		
		
		// The display name is the person's nickname, falling back to the member's login name when
		// the nickname is null or empty.
		if(!TextUtils.isEmpty(list.get(positon).getPerson().getNc())){
			holder.txt_Companyname.setText(list.get(positon).getPerson().getNc());
		}else{
			holder.txt_Companyname.setText(list.get(positon).getPerson().getMember().getLoginName());
		}
		
		// With no detailed address the text is cleared.
		if(list.get(positon).getPerson().getMember().getXxdz() != null){
			// When a full name is present it is put before the detailed address, so full name X
			// and detail Y give "地址:XY".
			if(list.get(positon).getPerson().getMember().getQyfullname() != null){
				holder.company_dz.setText("地址:"+list.get(positon).getPerson().getMember().getQyfullname()+list.get(positon).getPerson().getMember().getXxdz());
			}else{
				holder.company_dz.setText("地址:"+list.get(positon).getPerson().getMember().getXxdz());
			}
		}else{
			holder.company_dz.setText("");
		}
		holder.txt_Phone.setText("TEL:"+list.get(positon).getPerson().getMember().getSjhm());
		
		// Business members hide the grade text and all other members show it; both marker images
		// stay GONE in either branch. This VISIBLE also restores a grade view that
		// SignResponseHandler hid while the row held another member.
		if(list.get(positon).getPerson().getMember().getMt().equals("member_business")){
			holder.Gr_im.setVisibility(View.GONE);
			holder.Qy_im.setVisibility(View.GONE);
			holder.mGradetv.setVisibility(View.GONE);
		}else{
			holder.Gr_im.setVisibility(View.GONE);
			holder.Qy_im.setVisibility(View.GONE);
			holder.mGradetv.setVisibility(View.VISIBLE);
		}
		//头像
		ImageLoader.getInstance().cancelDisplayTask(holder.img_Portrait);
		holder.img_Portrait.setImageDrawable(null);
		// New tag objects on both target views invalidate replies still pending for the row's
		// previous position.
		holder.img_Portrait.setTag(new Object());
		holder.mGradetv.setText("");
		holder.mGradetv.setTag(new Object());
		CYHttpHelper helper = new CYHttpHelper();
		helper.getCYLogo("member_person",list.get(positon).getPerson().getMember().getId(),
						new picRes(holder.img_Portrait));
		
		//等级
		CYHttpHelper helperr = new CYHttpHelper();
		// A second helper sends the grade request; every bind of a row, including on scroll, sends
		// both requests again.
		helperr.getMemberSign(list.get(positon).getPerson().getMember().getId(),
						new SignResponseHandler(holder.mGradetv));
		return view;
	}
	
	/**
	 * 请求服务器返回的数据
	 */
	class SignResponseHandler extends AsyncHttpResponseHandler {

		TextView mGradetv;
		Object token;
		public SignResponseHandler(TextView mGradetv){
			this.mGradetv = mGradetv;
			this.token = mGradetv.getTag();
		}
		
		@Override
		public void onFailure(int arg0, Header[] arg1, byte[] arg2,
				Throwable arg3) {
			// Failures toast without checking the token, so a failed request for a row already
			// scrolled away still shows a message.
			Toast.makeText(context, "查询失败", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onSuccess(int statusCode, Header[] arg1, byte[] responseBody) {
			if(mGradetv.getTag() != token){
				return;
			}
			CYHttpUtil util = new CYHttpUtil();
			String dj1 = null;
			try {
				dj1 = util.getMemberSignUtil(new String(responseBody));
				// An empty parsed grade hides the view instead of showing blank text. A parsing
				// exception is swallowed and leaves the view as getView reset it, with empty text.
				if(!TextUtils.isEmpty(dj1)){
					mGradetv.setText(dj1);
				}else{
					mGradetv.setVisibility(View.GONE);
				}
			} catch (Exception e) {
				
			}
			
		}
	}
	
	
	/**
	 * 请求服务器返回的数据
	 */
	class picRes extends AsyncHttpResponseHandler {

		ImageView Gr_im;
		Object token;
		public picRes(ImageView Gr_im){
			this.Gr_im = Gr_im;
			this.token = Gr_im.getTag();
		}
		@Override
		public void onFailure(int arg0, Header[] arg1, byte[] arg2,
				Throwable arg3) {
			Toast.makeText(context, "查询失败", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onSuccess(int statusCode, Header[] arg1, byte[] responseBody) {
			if(Gr_im.getTag() != token){
				return;
			}
			CYHttpUtil util = new CYHttpUtil();
			String urlString = null;
			try {
				// Unlike the grade handler, this one treats any body as a logo reply. The parsed
				// path is appended to the file server base URL, and exceptions from parsing or
				// display are only printed.
				urlString = util.getCYLogoUtil(new String(responseBody));
				ImageLoader.getInstance().displayImage(CYHttpConstant.FILEHTTPURL+urlString,Gr_im);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	private class Holder{
		
		private TextView txt_Companyname;
		private TextView txt_Phone;
		private TextView company_dz;
		private TextView txt_Type;
		private TextView mGradetv;
		private ImageView img_Portrait;
		private ImageView Gr_im;
		private ImageView Qy_im;
		private ImageView qyt_im;
	}
}

/*
 * Lists RelateCompanyBean companies that can be linked to the logged-in business. Each row shows
 * the company's name, address and phone, plus a logo that a getCYLogo request resolves and
 * ImageLoader draws. Tapping add shows a progress dialog and calls addEnterprise. ResponseHandler
 * dismisses the dialog on either outcome and finishes the hosting Activity when the result code is
 * "0".
 */
package com.taltalia.Adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.taltalia.R;
import com.taltalia.common.net.CYHttpConstant;
import com.taltalia.common.net.CYHttpHelper;
import com.taltalia.common.net.CYHttpUtil;
import com.taltalia.model.CYResult;
import com.taltalia.model.RelateCompanyBean;
import com.taltalia.shared.CYSharedUtil;
import com.taltalia.util.DialogUtil;

import java.util.ArrayList;

import org.apache.http.Header;

public class AddrelateCompanyAdapter extends BaseAdapter{
	/**
	 * Request code given to ResponseHandler; onSuccess only parses a reply when the code equals
	 * ADD.
	 */
	private static final int ADD = 2;

	private ArrayList<RelateCompanyBean> list;
	private Context context;
	Activity activity;
	public AddrelateCompanyAdapter(Context context,ArrayList<RelateCompanyBean> list,Handler handler){
		this.context = context;
		// Throws ClassCastException unless context is an Activity; finish is called on it after a
		// successful add.
		activity = (Activity)context;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
				holder = new Holder();
				convertView = LayoutInflater.from(context).inflate(R.layout.item_addrelatecompany_listview, null);
				holder.img_logo = (ImageView)convertView.findViewById(R.id.img_logo);
				holder.txt_companyname = (TextView)convertView.findViewById(R.id.txt_company_name);
				holder.txt_companyaddress = (TextView)convertView.findViewById(R.id.txt_company_address);
				holder.txt_companytel = (TextView)convertView.findViewById(R.id.txt_company_tel);
				holder.btn_add = (Button)convertView.findViewById(R.id.btn_addrelate);
				convertView.setTag(holder);
		}
		else{
			holder = (Holder)convertView.getTag();
		}
			//获取公司名称
			holder.txt_companyname.setText(list.get(position).getCompany_Name());
			//获取公司地址
			holder.txt_companyaddress.setText("地址："+list.get(position).getAddress());
			//获取公司电话
			holder.txt_companytel.setText("电话："+list.get(position).getCompany_Tel());
			//获取图片
		ImageLoader.getInstance().cancelDisplayTask(holder.img_logo);
		holder.img_logo.setImageDrawable(null);
		// The token has to be set before PhotoResponse is built on the next line, because its
		// constructor captures the current tag.
		holder.img_logo.setTag(new Object());
		CYHttpHelper cyHttpHelper = new CYHttpHelper();
		cyHttpHelper.getCYLogo("member_business", list.get(position).getCompany_Id(), new PhotoResponse(holder.img_logo));
			//添加关联企业事件
		holder.btn_add.setOnClickListener(new View.OnClickListener() {
				
			
		@Override
		public void onClick(View v) {
			// The dialog opened here is closed by ResponseHandler in both onSuccess and onFailure.
			DialogUtil.showProgress(context);
			CYHttpHelper helper = new CYHttpHelper();
			// The row's relatecompany id goes first and the logged-in businessId second.
			helper.addEnterprise(context, list.get(position).getRelatecompany_Id(), CYSharedUtil.getLoginIdInfo().getBusinessId(), new ResponseHandler(ADD,position));
		 }
	   });
		return convertView;
	}
	private class Holder{
		private ImageView img_logo;
		private TextView txt_companyname;
		private TextView txt_companyaddress;
		private TextView txt_companytel;
		private Button btn_add;
	}
	class PhotoResponse extends AsyncHttpResponseHandler{
		ImageView img;
		Object token;
		public PhotoResponse(ImageView img){
			this.img = img;
			this.token = img.getTag();
		}
		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
			// Identity check: a later bind of this view sets a new Object, so replies to older
			// requests return without drawing.
			if(img.getTag() != token){
				return;
			}
			CYHttpUtil cyHttpUtil = new CYHttpUtil();
			String strurl = new String(binaryData);
			// A body of 5 characters or fewer counts as "no logo", and the image stays cleared.
			if (strurl.length()>5) {
				String url =  cyHttpUtil.getCYLogoUtil(strurl);
				ImageLoader.getInstance().displayImage(CYHttpConstant.FILEHTTPURL+url,img);
			}

		  }
		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {
			}
		}
	   /**
	    * Handles the addEnterprise reply. The progress dialog is dismissed before anything else,
	    * so it closes even when the result code is not "0".
	    */
	   class ResponseHandler extends AsyncHttpResponseHandler{
			int code;
			int position;
			public ResponseHandler(int requestCode,int position){
				code = requestCode;
				this.position = position;
			}
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
				DialogUtil.dismissProgress();
				CYHttpUtil httpUtil = new CYHttpUtil(); 
				if(code==ADD){
					CYResult result = httpUtil.parseAddEnterprise(new String(binaryData));
					if (result.getResultCode().equals("0")) {
						Toast.makeText(context, "添加成功", Toast.LENGTH_SHORT).show();
						// Leaving the screen is the only success path; any other result code shows
						// the server message and stays.
						activity.finish();
					}else{
						Toast.makeText(context,result.getMessage(), Toast.LENGTH_SHORT).show();
					}
				}
		
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {
				// Network failure only closes the dialog; the user sees no message.
				DialogUtil.dismissProgress();
			}
		} 
}

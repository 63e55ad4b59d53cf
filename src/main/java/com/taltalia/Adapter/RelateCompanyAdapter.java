/*
 * Backs a list of related companies, binding each RelateCompanyBean to a row showing name, phone,
 * contact person, a state badge and a logo fetched from the server. getView caches the row's child
 * views in a Holder stored as the view tag, then starts an asynchronous logo request.
 * PhotoResponse writes the image only if the row still carries the tag object it saw at creation.
 * The cancel button asks for confirmation and sends a cancel request; ApplyTypeResponse then
 * removes the item from the shared list and refreshes when the result is "0". The constructor
 * keeps the caller's list itself, so removals change the caller's list too.
 */
package com.taltalia.Adapter;

import android.content.Context;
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
import com.taltalia.model.RelateCompanyBean;
import com.taltalia.util.DialogUtil;

import java.util.ArrayList;

import org.apache.http.Header;

public class RelateCompanyAdapter extends BaseAdapter{
	 
	/**
	 * Mutated by ApplyTypeResponse on a successful cancel; getCount and getView read it by index,
	 * so it must not be null.
	 */
	private ArrayList<RelateCompanyBean> list;
	private Context context;
	
	//构造函数
	public RelateCompanyAdapter(Context context,ArrayList<RelateCompanyBean> list){
		this.context = context;
		this.list = list;
	}
	
	/**
	 * 更新listview的数据源
	 */
	public void updateListView(ArrayList<RelateCompanyBean> list){
		// Replaces the data source and tells the list to rebind its rows; ApplyTypeResponse also
		// calls it with the same list after removing an item.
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		Holder holder = null;
		// A null convertView means there is no row to recycle, so the layout is inflated once and
		// its child views are cached in a Holder on the tag; recycled rows reuse that Holder and
		// skip findViewById.
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.item_relatecompany_listview, null);
			holder = new Holder();
			holder.img_logo = (ImageView) convertView.findViewById(R.id.img_logo);
			holder.addressText = (TextView) convertView.findViewById(R.id.txt_companyAddress);
			holder.btn_canclerelate = (Button) convertView.findViewById(R.id.btn_cancle);
			holder.txt_companyname = (TextView) convertView.findViewById(R.id.txt_companyname);
			holder.txt_companytel = (TextView) convertView.findViewById(R.id.txt_companytel);
			holder.signImage = (ImageView) convertView.findViewById(R.id.img_sign);
			convertView.setTag(holder);
		}else{
			holder = (Holder) convertView.getTag();
		}
		
		//赋值
		holder.txt_companyname.setText(list.get(position).getCompany_Name());
		holder.txt_companytel.setText("电话:"+list.get(position).getCompany_Tel());
		holder.addressText.setText("联系人："+list.get(position).getCompany_Personname());
		// Only a relate state of exactly "5" shows the sign image; INVISIBLE rather than GONE
		// keeps the row's layout the same either way.
		if (list.get(position).getRelate_State().equals("5")) {
			holder.signImage.setVisibility(View.VISIBLE);
		}else {
			holder.signImage.setVisibility(View.INVISIBLE);
		}
		//企业logo
		CYHttpHelper helper = new CYHttpHelper();
		// A fresh tag object marks this binding. PhotoResponse captures it, so a reply that
		// arrives after the row was rebound to another position finds a different tag and is
		// dropped instead of showing the wrong logo.
		holder.img_logo.setTag(new Object());
		helper.getCYLogo("member_business",list.get(position).getCompany_Id(),new PhotoResponse(holder.img_logo));
		
			
		holder.btn_canclerelate.setVisibility(View.GONE);
			
		// The position is stored on the button because the button travels with the recycled row;
		// the click reads the index back from the tag, so tag 3 cancels list item 3.
		holder.btn_canclerelate.setTag(position);
		//取消关联
		holder.btn_canclerelate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				final int id = Integer.parseInt(arg0.getTag().toString());
				DialogUtil.showMsgDialog(context, "您确定要取消与"+list.get(id).getCompany_Name()+"的关联吗?", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						DialogUtil.dissmissDialog();
						DialogUtil.showProgress(context);
						CYHttpHelper helper = new CYHttpHelper();
						// Cancels by the item's own id rather than its company id; the handler
						// keeps the list index so the row can be removed when the server answers.
						helper.cancel(list.get(id).getId(), new ApplyTypeResponse(id));
					}
				}, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						DialogUtil.dissmissDialog();
					}
				});
				
			}
		});
		return convertView;
	}
	
	
	/**
	 * 获取企业logo
	 **/
	class PhotoResponse extends AsyncHttpResponseHandler {

		ImageView img;
		Object token;
		public PhotoResponse(ImageView img){
			this.img = img;
			this.token = img.getTag();
		}
		@Override
		public void onFailure(int arg0, Header[] arg1, byte[] arg2,Throwable arg3) {
			
		}
		@Override
		public void onSuccess(int statusCode, Header[] arg1, byte[] data) {
			// A tag mismatch means this ImageView has since been bound to another row.
			if(img.getTag() != token){
				return;
			}
			CYHttpUtil util = new CYHttpUtil();
			String strurl = new String(data);
			// A body of 5 characters or fewer counts as "no logo", and the image is cleared.
			if(strurl.length() > 5){
				String url = util.getCYLogoUtil(strurl);
				ImageLoader.getInstance().displayImage(CYHttpConstant.FILEHTTPURL + url, img);
			}else{
				ImageLoader.getInstance().cancelDisplayTask(img);
				img.setImageDrawable(null);
			}
		}
	}
	
	
	/**
	 * 取消关联
	 */
	class ApplyTypeResponse extends AsyncHttpResponseHandler {
		int position;
		public ApplyTypeResponse(int i){
			this.position = i;
		}
		@Override
		public void onFailure(int arg0, Header[] arg1, byte[] arg2,
				Throwable arg3) {
			Toast.makeText(context, "网络出错，请稍后重试.", Toast.LENGTH_SHORT).show();
			DialogUtil.dismissProgress();
		}

		@Override
		public void onSuccess(int statusCode, Header[] arg1, byte[] data) {
			CYHttpUtil util = new CYHttpUtil();
			String str = new String(data);
			String result = util.backApplyForUtil(str);
			// Only a parsed result of "0" counts as success; any other result gets the same error
			// toast as a network failure. The progress dialog is closed on every path.
			if(result.equals("0")){
				DialogUtil.dismissProgress();
				// Removes by index, so with items A, B, C and position 1, B goes and C shifts down
				// to index 1.
				list.remove(position);
				updateListView(list);
			}else{
				DialogUtil.dismissProgress();
				Toast.makeText(context, "网络出错，请稍后重试.", Toast.LENGTH_SHORT).show();
			}
		}
		
	}
	

	
	private class Holder{
		private ImageView img_logo;
		private TextView addressText;
		private TextView txt_companyname;
		private TextView txt_companytel;
		private Button btn_canclerelate;
		private ImageView signImage;
	}
	
}

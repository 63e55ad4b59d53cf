/*
 * Binds CAPBean search results to assess_companyorper_item rows. Each row gets a name, a phone, an
 * avatar with a logo fallback, a grade label, an icon driven by qytbs, and an address built from
 * qyname and xxdz. Recycled rows reuse their holder from the view tag, so every branch below sets
 * visibility in both directions to clear state left by an earlier item.
 */
package com.taltalia.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.taltalia.R;
import com.taltalia.common.net.CYHttpConstant;
import com.taltalia.model.CAPBean;

import java.util.ArrayList;

/**
 * 企业和个人查询适配
 */
@SuppressLint("NewApi")
public class CompanyPersonAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<CAPBean> list;

	public CompanyPersonAdapter(Context context, ArrayList<CAPBean> list) {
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
	public View getView(int positon, View view, ViewGroup parent) {
		Holder holder = null;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.assess_companyorper_item, null);
			holder = new Holder();
			holder.img_Portrait = (ImageView) view.findViewById(R.id.touxiang);
			holder.mGradetv = (TextView) view.findViewById(R.id.gradetv);
			holder.txt_Companyname = (TextView) view.findViewById(R.id.company_Name);
			holder.txt_Phone = (TextView) view.findViewById(R.id.company_phone);
			holder.txt_Type = (TextView) view.findViewById(R.id.company_companytype);
			holder.qyt_im = (ImageView) view.findViewById(R.id.Qyt_im);
			holder.Gr_im = (ImageView) view.findViewById(R.id.Gr_im);
			holder.Qy_im = (ImageView) view.findViewById(R.id.Qy_im);
			holder.company_dz = (TextView) view.findViewById(R.id.company_dz);
			view.setTag(holder);
		} else {
			holder = (Holder) view.getTag();
		}
		holder.txt_Companyname.setText(list.get(positon).getName());
		holder.txt_Phone.setText("TEL:" + list.get(positon).getLxrph());
		// getType must be non-null. "member_business" hides the grade, and every other type shows
		// it. Both image icons are hidden either way.
		if (list.get(positon).getType().equals("member_business")) {
			holder.Gr_im.setVisibility(View.GONE);
			holder.Qy_im.setVisibility(View.GONE);
			holder.mGradetv.setVisibility(View.GONE);
		} else{
			holder.Gr_im.setVisibility(View.GONE);
			holder.Qy_im.setVisibility(View.GONE);
			holder.mGradetv.setVisibility(View.VISIBLE);
		}
		
		// Any qytbs value other than "0" shows the icon. A null value throws.
		if (list.get(positon).getQytbs().equals("0")) {
			holder.qyt_im.setVisibility(View.GONE);
		} else {
			holder.qyt_im.setVisibility(View.VISIBLE);
		}
		String imgUrl = CYHttpConstant.FILEHTTPURL + list.get(positon).getUrl();
		// A null or empty url shows the bundled logo, so a recycled row does not keep the previous
		// item's avatar.
		if (list.get(positon).getUrl() == null
				|| list.get(positon).getUrl().equals("")) {
			holder.img_Portrait.setImageResource(R.drawable.logo);
		} else {
			ImageLoader.getInstance().displayImage(imgUrl,
					holder.img_Portrait);
		}
		// This runs after the type branch, so an empty grade hides the label even for types that
		// showed it. For "member_business" the text is set but the label stays hidden.
		if(!TextUtils.isEmpty(list.get(positon).getDj())){
			holder.mGradetv.setText(list.get(positon).getDj());
		}else{
			holder.mGradetv.setVisibility(View.GONE);
		}
		// The address needs qyname, and xxdz is appended only when present. When qyname is null,
		// the address text is cleared.
		if (list.get(positon).getQyname() != null) {
			if (list.get(positon).getXxdz() != null) {
				holder.company_dz.setText("地址:" + list.get(positon).getQyname()
						+ list.get(positon).getXxdz());
			} else {
				holder.company_dz.setText("地址:" + list.get(positon).getQyname());
			}
		} else {
			holder.company_dz.setText("");
		}
		return view;
	}

	private class Holder {
		private ImageView img_Portrait;
		private TextView mGradetv;
		private TextView txt_Companyname;
		private TextView txt_Phone;
		// 企业、或者个人
		private TextView txt_Type;
		private ImageView qyt_im;
		private ImageView Gr_im;
		private ImageView Qy_im;
		private TextView company_dz;
	}
}

/*
 * Shows employees in a grid. Each cell has a photo, a display name and a mobile number. getView
 * picks the name, then asks CYHttpHelper for the photo through a new PhotoResponseHandler and
 * registers it as the latest handler for that image view. When a reply arrives, the handler acts
 * only if it is still the registered one. This way, a slow reply for an earlier row cannot
 * overwrite a cell that has since been recycled for another row.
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

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.taltalia.R;
import com.taltalia.common.net.CYHttpConstant;
import com.taltalia.common.net.CYHttpHelper;
import com.taltalia.common.net.CYHttpUtil;
import com.taltalia.model.CYBusinessAndPerson;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.apache.http.Header;

public class EmpGridViewAdapter extends BaseAdapter {
	private Context context;
	private List<CYBusinessAndPerson> data;
	/**
	 * One helper is shared by every photo request this adapter makes.
	 */
	CYHttpHelper helper = new CYHttpHelper();
	/**
	 * The most recent photo request for each image view; older replies are ignored.
	 */
	private Map<ImageView, PhotoResponseHandler> latestHandlers = new WeakHashMap<ImageView, PhotoResponseHandler>();

	public EmpGridViewAdapter(Context context, List<CYBusinessAndPerson> data) {
		this.data = data;
		this.context = context;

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
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			holder = new Holder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_girdview_emp, null);
			holder.img = (ImageView) convertView.findViewById(R.id.ivPhoto);
			holder.tvName = (TextView) convertView.findViewById(R.id.tvTitle);
			holder.tvTel = (TextView) convertView.findViewById(R.id.tvTel);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		CYBusinessAndPerson bpd = data.get(position);
		// The display name comes from the first non-empty value in this order: employee remark
		// name (ygbzm), then person nickname, then login name.
		if (!TextUtils.isEmpty(bpd.getYgbzm())) {
			holder.tvName.setText(bpd.getYgbzm());
		} else {
			if (!TextUtils.isEmpty(bpd.getPerson().getNc())) {
				holder.tvName.setText(bpd.getPerson().getNc());
			} else {
				holder.tvName.setText(bpd.getPerson().getMember().getLoginName());
			}
		}
		holder.tvTel.setText(bpd.getPerson().getMember().getSjhm());

		PhotoResponseHandler photoHandler = new PhotoResponseHandler(holder.img);
		// Registering before sending the request supersedes any request still pending for the same
		// recycled view.
		latestHandlers.put(holder.img, photoHandler);
		helper.getCYLogo("member_person", bpd.getPerson().getMember().getId(),
				photoHandler);

		return convertView;
	}

	private class Holder {
		private ImageView img;
		private TextView tvName;
		private TextView tvTel;
	}

	// 请求员工头像
		class PhotoResponseHandler extends AsyncHttpResponseHandler {

			ImageView imgView;

			public PhotoResponseHandler(ImageView view) {
				this.imgView = view;
			}

			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] result) {

				// A reply from a superseded request returns here before changing the view.
				if (latestHandlers.get(imgView) != this) {
					return;
				}
				CYHttpUtil httpUtil = new CYHttpUtil();

				String dataStr = new String(result);
				// A body of five characters or fewer counts as "no photo". In that case any image
				// load still running on the view is cancelled and the image is cleared, so the
				// previous row's photo does not stay in the cell.
				if (dataStr.length() > 5) {
					String url = httpUtil.getCYLogoUtil(dataStr);
					imgView.setTag(url);
					ImageLoader.getInstance().displayImage(CYHttpConstant.FILEHTTPURL + url, imgView);
				} else {
					imgView.setTag("");
					ImageLoader.getInstance().cancelDisplayTask(imgView);
					imgView.setImageDrawable(null);
				}
			}

			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {

			}
		}
}

/*
 * Lists AssessQueryLv assessment records with car name, VIN, contact, contact phone, status and
 * assessing company. The row button opens CompanyIntroduceActivity with the record's report URL as
 * "content" and a fixed title. DownloadFile queues a URL with the system DownloadManager, with a
 * notification both while it runs and after it finishes.
 */
package com.taltalia.Adapter;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.model.AssessQueryLv;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.vehicle.used.activity.CompanyIntroduceActivity;

import java.util.ArrayList;

public class Assess_Query_Adapter extends BaseAdapter{

	private Context mContext;
	private ArrayList<AssessQueryLv> list;
	public Assess_Query_Adapter(Context context, ArrayList<AssessQueryLv> list) {
		mContext = context;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		// This holder is always replaced: by a new one on inflate, or by the tag on reuse.
		ViewHolder mViewHolder = new ViewHolder();
		// Final so the row's listener keeps the record bound at this position.
		final AssessQueryLv assess_query = list.get(position);
		if(convertView == null) {
			mViewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.assess_listview_item, null);
			mViewHolder.pg_bess_Name_item=(TextView) convertView.findViewById(R.id.pg_bess_Name_item);
			mViewHolder.pg_bess_Vin_item= (TextView) convertView.findViewById(R.id.pg_bess_Vin_item);
			mViewHolder.pg_bess_Lxr_item = (TextView) convertView.findViewById(R.id.pg_bess_Lxr_item);
			mViewHolder.pg_bess_Lxphone_item = (TextView) convertView.findViewById(R.id.pg_bess_Lxphone_item);
			mViewHolder.pg_bess_zt_yi_item = (TextView) convertView.findViewById(R.id.pg_bess_zt_yi_item);
			mViewHolder.pg_bess_zt_wei_item = (TextView) convertView.findViewById(R.id.pg_bess_zt_wei_item);
			mViewHolder.pg_bess_qyname_item = (TextView) convertView.findViewById(R.id.pg_bess_qyname_item);
			mViewHolder.btn_download_item = (Button) convertView.findViewById(R.id.btn_download_item);
			convertView.setTag(mViewHolder);
		}else {
			mViewHolder = (ViewHolder) convertView.getTag();
		}
		
		mViewHolder.pg_bess_Name_item.setText(list.get(position).getCxName());
		mViewHolder.pg_bess_Vin_item.setText("VIN号:"+list.get(position).getVin());
		mViewHolder.pg_bess_Lxr_item.setText("联系人："+list.get(position).getLxr());
		mViewHolder.pg_bess_Lxphone_item.setText("联系人电话："+list.get(position).getLxrPhone());
		// Status "0" shows the wei view and "5" shows the yi view. Any other value changes neither
		// view's visibility. getPgzt must be non-null here.
		if (list.get(position).getPgzt().equals("0")) {
			mViewHolder.pg_bess_zt_yi_item.setVisibility(View.GONE);
			mViewHolder.pg_bess_zt_wei_item.setVisibility(View.VISIBLE);
		}else if (list.get(position).getPgzt().equals("5")) {
			mViewHolder.pg_bess_zt_yi_item.setVisibility(View.VISIBLE);
			mViewHolder.pg_bess_zt_wei_item.setVisibility(View.GONE);
		}
		
		mViewHolder.pg_bess_qyname_item.setText(list.get(position).getPgqy());
		// A new listener per bind captures the record now shown, so a recycled row opens the right
		// report.
		mViewHolder.btn_download_item.setOnClickListener(new ClickListener(assess_query));
		return convertView;
	}
	
	/**
	 * Hands the URL to the system DownloadManager, which runs the download in the background. No
	 * destination is set, and the id that enqueue returns is not kept.
	 */
	private void DownloadFile(String url){
		//创建下载任务
		DownloadManager downloadManager = (DownloadManager)mContext.getSystemService(Context.DOWNLOAD_SERVICE);
		Uri uri = Uri.parse(url);
		DownloadManager.Request request = new DownloadManager.Request(uri);
		//设置通知栏的标题
		request.setTitle(mContext.getString(R.string.activity_second_hand_car_homepage_car_detail_info_assess_report_tv));
		request.setTitle("评估报告");
		//下载中和下载完成后都显示通知
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
		//开始下载	
		downloadManager.enqueue(request);
	}


	class ClickListener implements View.OnClickListener{
		AssessQueryLv aql;
		public ClickListener(AssessQueryLv aq){
			aql = aq;
		}
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(mContext,CompanyIntroduceActivity.class);
			// Needed because the start goes through MainApplication.context rather than an
			// Activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("content", aql.getReportUrl());
			intent.putExtra("title","评估报告");
			MainApplication.context.startActivity(intent);
		
		
		}
		
	}
	/**
	 * Static, so the holder keeps no reference to the adapter. It is created on inflate and read
	 * back from the row's tag on reuse.
	 */
	static final class ViewHolder {
		private TextView pg_bess_Name_item;
		private TextView pg_bess_Vin_item;
		private TextView pg_bess_Lxr_item;
		private TextView pg_bess_Lxphone_item;
		private TextView pg_bess_zt_yi_item;
		private TextView pg_bess_zt_wei_item;
		private TextView pg_bess_qyname_item;
		private Button btn_download_item;
		
	}
	
}

/*
 * Displays one evaluation result and lets the user download its report file. init parses the JSON
 * string held in AssessQueryf.result into the text views, then starts a worker thread that fetches
 * the upload-file list for the record id and stores a report path in uploadfileURL.
 * widgetListrner, which must run after init, wires the download button and registers a
 * download-complete receiver with the activity. The button enqueues a DownloadManager request for
 * the server base URL plus that path. The receiver matches the enqueued id and checks for failure
 * to decide the toast and set is_Download. onDestroy unregisters the receiver.
 */
package com.taltalia.vehicle.used.fragment;

import android.app.DownloadManager;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.qinxin.util.LogUtil;
import com.taltalia.qinxin.util.ToastUtil;
import com.taltalia.util.CYUtil;
import com.taltalia.util.DialogUtil;
import com.taltalia.util.Info;
import com.taltalia.util.ResponseGet;
import com.taltalia.util.Tool;
import com.taltalia.common.widget.TitleView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 车辆评估查询结果
 * 
 */
public class AssessQueryResultf extends Fragment {
	/**
	 * Kept across onCreateView calls, so the layout inflation, init() and widgetListrner() run
	 * once per fragment instance.
	 */
	private View view = null;
	/** 标题栏 */
	private TitleView view_title;
	/** 下载评估报告 */
	private Button btn_download;
	/** 评估报告下载管理 */
	private DownloadManager downloadManager;
	/** 下载成功标志 */
	private boolean is_Download;
	/**
	 * Overwritten by the id that enqueue returns. The receiver reacts only to completion
	 * broadcasts carrying this value.
	 */
	private long download_Id = 1;
	/**
	 * Static, so it outlives the instance. It holds the last "url" from the file list, written by
	 * getBuess's worker thread; null means there is no report to download.
	 */
	static volatile String uploadfileURL;
	/**
	 * Created and registered in widgetListrner, unregistered in onDestroy.
	 */
	private BroadcastReceiver receiver;
	private TextView pg_bess_Name,pg_bess_Vin,pg_bess_Lxr,pg_bess_Lxphone,pg_bess_zt_wei,pg_bess_zt_yi,pg_bess_qyname;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (view == null) {
			view = inflater.inflate(R.layout.assess_query_result, container,
					false);
			init(view);
			widgetListrner();
		}
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		getActivity().unregisterReceiver(receiver);
	}

	private void init(View view) {
		view_title = (TitleView) view.findViewById(R.id.view_title);
		btn_download = (Button) view.findViewById(R.id.btn_download);
		
		pg_bess_Name = (TextView) view.findViewById(R.id.pg_bess_Name);
		pg_bess_Vin = (TextView) view.findViewById(R.id.pg_bess_Vin);
		pg_bess_Lxr = (TextView) view.findViewById(R.id.pg_bess_Lxr);
		pg_bess_Lxphone = (TextView) view.findViewById(R.id.pg_bess_Lxphone);
		pg_bess_zt_wei = (TextView) view.findViewById(R.id.pg_bess_zt_wei);
		pg_bess_zt_yi = (TextView) view.findViewById(R.id.pg_bess_zt_yi);
		pg_bess_qyname = (TextView) view.findViewById(R.id.pg_bess_qyname);
		// Called before getBuess(), which calls ResponseGet.loginOfGet on a worker thread.
		CYUtil.initThreadSetting();
		getBuess();
		// Once a download has succeeded, this flag stays true for the fragment's lifetime, and the
		// button then only reports that the download is finished.
		is_Download = false;
		view_title.setLeftTxt(getString(R.string.back));
		view_title.setLeftBtnImg(R.drawable.assessjiantou);
		view_title.setLeftClick(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Tool.actionKey(KeyEvent.KEYCODE_BACK);
			}
		});
	}

	/** 控件监听 */
	private void widgetListrner() {
		btn_download.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (is_Download) {
					ToastUtil.showToast(getActivity(), getActivity().getString(
							R.string.download_finish));
				} else {
					// The path is null until the worker thread in getBuess has stored one, so a
					// tap before that thread finishes gets this message.
					if (uploadfileURL == null) {
						ToastUtil.showToast(AssessQueryResultf.this.getActivity(), "没有评估报告可供下载...");
						return;
					}

					DialogUtil.showProgress(AssessQueryResultf.this
							.getActivity());
					// The stored value is a path relative to the server's file-download base URL.
					DownloadFile((MainApplication.SERVER_FILE_DOWNLOAD_URL + uploadfileURL));
				}
			}
		});
		IntentFilter filter = new IntentFilter(
				DownloadManager.ACTION_DOWNLOAD_COMPLETE);
		receiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context arg0, Intent intent) {
				// The extra defaults to -1 when it is absent. The boxed Long is unboxed for the ==
				// test, so the comparison is numeric.
				Long reference = intent.getLongExtra(
						DownloadManager.EXTRA_DOWNLOAD_ID, -1);
				if (reference == download_Id) {
					DialogUtil.dismissProgress();
					DownloadManager.Query query = new DownloadManager.Query();
					query.setFilterById(download_Id);
					// The query matches this id only if its status is failed. A non-empty cursor
					// therefore means failure, and a null or empty cursor is treated as success.
					query.setFilterByStatus(DownloadManager.STATUS_FAILED);
					Cursor c = downloadManager.query(query);
					if (c != null && c.getCount() > 0) {
						ToastUtil.showToast(getActivity(), getActivity()
								.getString(R.string.download_fail));
						c.close();
					} else {
						ToastUtil.showToast(getActivity(), getActivity()
								.getString(R.string.download_success));
						is_Download = true;
					}
				}
			}
		};
		getActivity().registerReceiver(receiver, filter);
	}

	/** 下载评估报告 */
	private void DownloadFile(String url) {
		String serviceString = Context.DOWNLOAD_SERVICE;
		Log.i("downLoad", "doc url:" + url);
		downloadManager = (DownloadManager) getActivity().getSystemService(
				serviceString);
		Uri uri = Uri.parse(url);
		DownloadManager.Request request = new DownloadManager.Request(uri);
		request.setTitle(getActivity().getString(
				R.string.activity_second_hand_car_homepage_car_detail_info_assess_report_tv));
		request.setTitle("评估报告");
		// The system notification shows during the download and stays after it completes.
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
		// Kept so the receiver can match its broadcast to this request.
		download_Id = downloadManager.enqueue(request);
	}
	
	/**
	 * 获取评估报告数据
	 */
	public void getBuess(){
		try {
			// Static string from AssessQueryf. If it is absent or not valid JSON, the catch below
			// swallows the error, the views stay as laid out and no worker thread starts.
			String value=AssessQueryf.result;
			
			JSONObject json=new JSONObject(value);
			// The nested objects are read with optString and parsed again. This works whether the
			// server sends them as objects or as JSON strings.
			String vehiclepub=json.optString("vehiclepub");
			JSONObject vehiJson=new JSONObject(vehiclepub);
			String vin=vehiJson.optString("vin");
			String cxname = "";
			// optString returns "" for a missing key, so a missing or empty full name falls back
			// to "cxsg".
			if(!vehiJson.optString("cxfullname").equals("")){
				cxname=vehiJson.optString("cxfullname");
			}else {
				cxname=vehiJson.optString("cxsg");
			}
			String pgsj=json.optString("pgsj");
			JSONObject pgsjJson=new JSONObject(pgsj);
			String hymc=pgsjJson.optString("hymc");
			String lxr=json.optString("lxr");
			String lxdh=json.optString("lxdh");
            String pgztmc=json.optString("pgzt");
            String id=json.optString("id");
            pg_bess_Name.setText(cxname);
            pg_bess_Vin.setText("VIN号:"+vin);
            pg_bess_Lxr.setText("联系人："+lxr);
            pg_bess_Lxphone.setText("联系人电话："+lxdh);

            // Status "0" shows the "wei" view and "5" shows the "yi" view. Any other status leaves
            // both views as the layout set them.
            if (pgztmc.equals("0")) {
            	pg_bess_zt_wei.setVisibility(View.VISIBLE);
            	pg_bess_zt_yi.setVisibility(View.GONE);
			}else if (pgztmc.equals("5")) {
				pg_bess_zt_wei.setVisibility(View.GONE);
            	pg_bess_zt_yi.setVisibility(View.VISIBLE);
			}
            pg_bess_qyname.setText(hymc);
			// The network call runs off the UI thread. Its only output is the static
			// uploadfileURL.
			new Thread(new Runnable() {
				public void run() {
					try {
						String UploadFiles = ResponseGet.loginOfGet(Info.findUploadFiles
								+ id, "");
						JSONArray jsonArray = new JSONArray(UploadFiles);
						// Each entry overwrites the path, so the last one wins: entries with urls
						// a and b leave b. An entry without "url" stores "", which passes the
						// button's null check.
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject itemJson = jsonArray.getJSONObject(i);
							uploadfileURL = itemJson.optString("url");
						}
						LogUtil.out("uploadfileURL = " + uploadfileURL);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}).start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

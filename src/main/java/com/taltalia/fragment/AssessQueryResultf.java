/*
 * Shows one assessment query result and lets the user download its report through the system
 * DownloadManager. onCreateView runs init once; init fills the views from the JSON in
 * AssessQueryf.result and starts a worker thread that looks up the report files and stores a path
 * in the static uploadfileURL. The download button enqueues a request built from that path, and
 * the receiver registered in widgetListrner matches the completion broadcast against download_Id,
 * dismisses the progress dialog and sets is_Download on success. onDestroy unregisters that
 * receiver.
 */
package com.taltalia.fragment;

import android.app.DownloadManager;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.qinxin.util.LogUtil;
import com.taltalia.qinxin.util.ProgressDialogUtil;
import com.taltalia.qinxin.util.ToastUtil;
import com.taltalia.qinxin.view.TitleView;
import com.taltalia.util.ResponseGet;
import com.taltalia.util.Tool;

import org.json.JSONArray;
import org.json.JSONObject;

public class AssessQueryResultf extends Fragment {

	private TitleView view_title;
	private View view = null;
	private TextView mBacktv;
	private Button btn_download;
	private TextView pg_bess_Name;
	private TextView pg_bess_Vin;
	private TextView pg_bess_Lxr;
	private TextView pg_bess_Lxphone;
	private TextView pg_bess_zt_wei;
	private TextView pg_bess_zt_yi;
	private TextView pg_bess_qyname;

	/**
	 * Static, so it outlives this fragment. It holds the url of the last entry from
	 * findUploadFiles, written by getBuess's worker thread, and null means no report can be
	 * downloaded.
	 */
	static volatile String uploadfileURL;


	private DownloadManager downloadManager;
	private BroadcastReceiver receiver;
	/**
	 * Holds the id returned by enqueue; the receiver compares each completion broadcast against
	 * it.
	 */
	private long download_Id = 1;
	/**
	 * Once true, further button clicks only toast that the download is finished instead of
	 * enqueuing again.
	 */
	private boolean is_Download;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The inflated view is cached, so init (with the network request in getBuess) and
		// widgetListrner (with the receiver it registers) run once per fragment instance.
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
		// Pairs with the registerReceiver call in widgetListrner.
		this.getActivity().unregisterReceiver(receiver);
	}

	private void init(View view) {

		view_title = (TitleView) view.findViewById(R.id.view_title);// title块
		btn_download = (Button) view.findViewById(R.id.btn_download);
		pg_bess_Name = (TextView) view.findViewById(R.id.pg_bess_Name);
		pg_bess_Vin = (TextView) view.findViewById(R.id.pg_bess_Vin);
		pg_bess_Lxr = (TextView) view.findViewById(R.id.pg_bess_Lxr);
		pg_bess_Lxphone = (TextView) view.findViewById(R.id.pg_bess_Lxphone);
		pg_bess_zt_wei = (TextView) view.findViewById(R.id.pg_bess_zt_wei);
		pg_bess_zt_yi = (TextView) view.findViewById(R.id.pg_bess_zt_yi);
		pg_bess_qyname = (TextView) view.findViewById(R.id.pg_bess_qyname);
		// Installing this thread policy replaces the default one, so blocking calls on this thread
		// are logged instead of thrown. The VM policy logs leaked SQLite or Closeable objects.
		if (android.os.Build.VERSION.SDK_INT >= 11) {
			StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
					.detectDiskReads().detectDiskWrites().detectNetwork()
					.penaltyLog().build());

			StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
					.detectLeakedSqlLiteObjects()
					.detectLeakedClosableObjects().penaltyLog()
					.build());
		}
		// getBuess parses AssessQueryf.result and fills the views on this thread; only the file
		// lookup goes to another thread.
		getBuess();
		is_Download = false;
		view_title.setLeftTxt(getString(R.string.back));
		view_title.setLeftBtnImg(R.drawable.assessjiantou);

		view_title.setLeftClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Tool.actionKey(android.view.KeyEvent.KEYCODE_BACK);

			}
		});
	}

	private void widgetListrner() {

		btn_download.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Three cases: already downloaded gives a toast; no path yet (the worker has not
				// finished, found no files or failed) gives the no-report toast; otherwise the
				// progress dialog shows and the download is enqueued.
				if (is_Download) {
					ToastUtil.showToast(getActivity(), getActivity()
							.getString(R.string.download_finish));
				} else {
					if (uploadfileURL==null) {
						ToastUtil.showToast(getActivity(), "没有评估报告可供下载...");
						
					}else{
					ProgressDialogUtil.showDialog(getActivity(),
							getActivity().getString(
									R.string.process_download_wait));
					// The stored path is appended to a fixed server prefix to form the download
					// url.
					DownloadFile("http://192.168.1.15/" + uploadfileURL);
					}
				}
			}
		});

		IntentFilter filter = new IntentFilter(
				DownloadManager.ACTION_DOWNLOAD_COMPLETE);
		receiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {

				// Broadcasts without an id yield -1 and ones for other downloads carry a different
				// id; both are ignored.
				long reference = intent.getLongExtra(
						DownloadManager.EXTRA_DOWNLOAD_ID, -1);
				if (reference == download_Id) {

					ProgressDialogUtil.dismissDialog();

					// 检测下载是否成功
					DownloadManager.Query query = new DownloadManager.Query();
					query.setFilterById(download_Id);
					// The query returns a row only if this download ended in STATUS_FAILED, so an
					// empty cursor is treated as success.
					query.setFilterByStatus(DownloadManager.STATUS_FAILED);
					Cursor c = downloadManager.query(query);
					if (c != null && c.getCount() > 0) {

						ToastUtil.showToast(
								getActivity(),
								getActivity().getString(R.string.download_fail));
					} else {

						ToastUtil
								.showToast(
										getActivity(),
										getActivity().getString(
												R.string.download_success));

						is_Download = true;
					}
					c.close();
				}
			}
		};
		getActivity().registerReceiver(receiver, filter);
	}

	/**
	 * 通过系统下载管理器下载评估报告
	 */
	private void DownloadFile(String url) {

		String tag = "downLoad";
		Log.i(tag, "doc url:" + url);

		downloadManager = (DownloadManager) getActivity().getSystemService(
				Context.DOWNLOAD_SERVICE);
		Uri uri = Uri.parse(url);
		DownloadManager.Request request = new DownloadManager.Request(uri);
		request.setTitle(getActivity().getString(
				R.string.activity_second_hand_car_homepage_car_detail_info_assess_report_tv));
		request.setTitle("评估报告");
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

		// enqueue returns at once; completion arrives later as the ACTION_DOWNLOAD_COMPLETE
		// broadcast handled in widgetListrner.
		download_Id = downloadManager.enqueue(request);
	}


	/**
	 * Parses the query result and fills the views. Then it fetches the report file list with a
	 * GET on a worker thread. Any exception is only printed, which leaves the views filled up to
	 * that point.
	 */
	public void getBuess() {
		
		try {
			String result = AssessQueryf.result;
			JSONObject jsonObject = new JSONObject(result);
			
			String str_vehicle = jsonObject.optString("vehiclepub");
			// vehiclepub is itself a JSON string nested in the result and is parsed a second time;
			// pgsj below is handled the same way.
			JSONObject vehicleobject = new JSONObject(str_vehicle);
			String vin=vehicleobject.optString("vin");
			String cxfullname;
			// optString yields "" for a missing key, so the name falls back to cxsg when
			// cxfullname is absent or empty.
			if (!vehicleobject.optString("cxfullname").equals("")) {
				cxfullname=vehicleobject.optString("cxfullname");
			}else{
				cxfullname=vehicleobject.optString("cxsg");
			}		
			
			String str_pgsj = jsonObject.optString("pgsj");
			JSONObject pgsjobject = new JSONObject(str_pgsj);
			String hymc = pgsjobject.optString("hymc");
			String lxr=jsonObject.optString("lxr");
			String lxdh=jsonObject.optString("lxdh");
			String pgzt=jsonObject.optString("pgzt");
			String id=jsonObject.optString("id");
			
			pg_bess_Name.setText(cxfullname);
			pg_bess_Vin.setText("VIN号:"+vin);
			pg_bess_Lxr.setText("联系人："+lxr);
			pg_bess_Lxphone.setText("联系人电话："+lxdh);
			// Status "0" shows the pending label and "5" the done label; any other value leaves
			// both as the layout set them.
			if (pgzt.equals("0")) {
				
				pg_bess_zt_wei.setVisibility(View.VISIBLE);
				pg_bess_zt_yi.setVisibility(View.GONE);
			}else if (pgzt.equals("5")) {
				pg_bess_zt_wei.setVisibility(View.GONE);
				pg_bess_zt_yi.setVisibility(View.VISIBLE);
			}
			pg_bess_qyname.setText(hymc);

			new Thread(new Runnable() {
				public void run() {
					try {
						// Runs on the new thread because the GET blocks; its result is only stored
						// in the field, not posted back to the views.
						String findPG_Bg_Path = ResponseGet.loginOfGet("http://www.carapp.example/qqcym/fileRest/findUploadFiles?businessId=" + id, "");
						JSONArray jsonArray = new JSONArray(findPG_Bg_Path);

						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jsonObject2 = jsonArray.getJSONObject(i);
							// Each entry overwrites the field, so the last entry's url wins; an
							// empty array leaves the value from any earlier instance, and a
							// missing url key stores "" rather than null.
							uploadfileURL = jsonObject2.optString("url");
						}

						LogUtil.out("uploadfileURL = "+uploadfileURL);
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

/*
 * Lists every assessment for the vehicle id in Vehicle.cheid. init starts a worker thread that
 * runs getClpg_bg, which fetches the assessment list, reads each entry's vehicle name, contact
 * data, assessing company and status, then fetches that entry's upload files to find the report
 * url. The finished list is handed to Assess_Query_Adapter on the UI thread through
 * mListView.post.
 */
package com.taltalia.fragment;

import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.taltalia.Adapter.Assess_Query_Adapter;
import com.taltalia.R;
import com.taltalia.biz.FindCx;
import com.taltalia.model.AssessQueryLv;
import com.taltalia.util.ResponseGet;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AssessQueryfListView extends Fragment{
	private ListView mListView;

	/**
	 * Written only on the worker thread and read by the posted runnable, which is queued after the
	 * list is complete.
	 */
	private ArrayList<AssessQueryLv> AssessList ;
	String cxname;
	private AssessQueryLv assess_query_listview_Bean;
	
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	
    	// Inflated with a null parent, so layout parameters on the XML root are not applied
    	// against the container.
    	View view = inflater.inflate(R.layout.assess_queryf_listview, null);
    	init(view);
	

		return view;
	}
    
    public void init(View view) {
    	
    	mListView = (ListView) view.findViewById(R.id.Assess_listView);
		// Replaces the default thread policy so that blocking calls on this thread are logged
		// instead of thrown.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
					.detectDiskReads().detectDiskWrites().detectNetwork()
					.penaltyLog().build());

			StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
					.detectLeakedSqlLiteObjects()
					.detectLeakedClosableObjects().penaltyLog()
					.build());
		}
		new Thread(new Runnable() {
			public void run() {
				getClpg_bg();
			}
		}).start();
	}

	/**
	 * Makes one request for the list and then one more request per assessment, all on the calling
	 * thread (init's worker); the list gets its adapter on the UI thread.
	 */
	public void getClpg_bg() {
		
		// Any exception, such as a malformed entry, ends the whole loop before the post, so no
		// adapter is set and the list stays empty.
		try {
			
			AssessList = new ArrayList<AssessQueryLv>();
			String findPG = ResponseGet.loginOfGet("http://www.carapp.example/qqcym/appraiseRest/findAppraiseByVehicleId?vehicleId="+Vehicle.cheid, "");
			JSONArray jsonArray = new JSONArray(findPG);
			
			for (int i = 0; i < jsonArray.length(); i++) {
				
				assess_query_listview_Bean = new AssessQueryLv();
				JSONObject jsonOBJ = jsonArray.getJSONObject(i);
				
				String vahicleString = jsonOBJ.optString("vehiclepub");
				 JSONObject oj = new JSONObject(vahicleString);
				 
				 String vin = oj.optString("vin");
				 
				 String cx = oj.optString("cx");
				 String pp = oj.optString("pinpai");//品牌id
				 String cxix = oj.optString("chexi");//车系id
				 
				 // With a brand id the name comes from FindCx.findCycCx(brand, series, model);
				 // without one the free-text cxsg is used.
				 if (!oj.optString("pinpai").equals("")) {
					cxname =	new FindCx().findCycCx(pp, cxix, cx);
					assess_query_listview_Bean.setCxName(cxname);
				}else {
					cxname = oj.optString("cxsg");
					assess_query_listview_Bean.setCxName(cxname);
				}
				
				
				 
				 String pgsj = jsonOBJ.optString("pgsj");
				 JSONObject con = new JSONObject(pgsj);
				 
				 String hymc = con.optString("hymc");
				 
				 
				 String lxr = jsonOBJ.optString("lxr");
				 String lxdh = jsonOBJ.optString("lxdh");
				 String pgztmc = jsonOBJ.optString("pgzt");
				 String pgbg_ID = jsonOBJ.optString("id");
				 assess_query_listview_Bean.setLxr(lxr);
				 assess_query_listview_Bean.setLxrPhone(lxdh);
				 assess_query_listview_Bean.setPgqy(hymc);
				 assess_query_listview_Bean.setPgzt(pgztmc);
				 assess_query_listview_Bean.setVin(vin);
				 
				 // One extra blocking request per assessment, so n entries cost n + 1 requests on
				 // this thread.
				 String findPG_Bg_Path = ResponseGet.loginOfGet("http://www.carapp.example/qqcym/fileRest/findUploadFiles?businessId="+pgbg_ID, "");
				 JSONArray jsonArray2 = new JSONArray(findPG_Bg_Path);
				 for (int j = 0; j < jsonArray2.length(); j++) {
					 JSONObject jsonOBJ11 = jsonArray2.getJSONObject(j);
					 String url = jsonOBJ11.optString("url");
					 String type = jsonOBJ11.optString("field");
					 // Only files whose field is appraise_pgbg set the url, and a later match
					 // overwrites an earlier one; with no match the bean gets no url.
					 if (type.equals("appraise_pgbg")) {
						 Log.i("", "111111222223333="+url);
						assess_query_listview_Bean.setUrlString(url);
					}
				 }
				 
				AssessList.add(assess_query_listview_Bean);
			}
			

			// The adapter must be set on the UI thread, so the runnable is queued on the list
			// view; getActivity is read when it runs.
			mListView.post(new Runnable() {
				public void run() {
					Assess_Query_Adapter assess_query_adapter = new Assess_Query_Adapter(getActivity(), AssessList);
					mListView.setAdapter(assess_query_adapter);
				}
			});
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}

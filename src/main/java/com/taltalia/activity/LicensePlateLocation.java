/*
 * Lets the user pick a licence plate region in two steps. The list first shows top-level items
 * from the dictionary service, and tapping one loads its child items into the same list. Tapping a
 * child returns the parent name joined with the child name, together with the child id, as the
 * activity result and then finishes. The static field i tracks which step the list is on, and
 * mList holds the second-level items between taps.
 */
package com.taltalia.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.taltalia.Adapter.Cph_AddressAdapter;
import com.taltalia.R;
import com.taltalia.model.CphBean;
import com.taltalia.qinxin.view.TitleView;
import com.taltalia.util.ResponseGet;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 * 车牌所在地选择页面
 */

public class LicensePlateLocation extends Activity {
	private ArrayList<CphBean> mArrayList;

	private CphBean cphBean;

	public ListView Cpszd;

	static ArrayList<CphBean> mList;
	private String fatherCph;
	
	/**
	 * A step counter shared by all instances because it is static. init resets it to 1 so each
	 * opening starts at the first level.
	 */
	public static int i;
	
	//标题
	private TitleView view_title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.licenseplatelocationf);
		this.init();
	}

	public void init() {
		view_title = (TitleView) findViewById(R.id.view_title);
		
		view_title.setTitle("车牌所在地");
		
		if (Build.VERSION.SDK_INT >= 11) {
			// 检测磁盘读写、网络访问及资源泄漏
			StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
					.detectDiskReads().detectDiskWrites().detectNetwork()
					.penaltyLog().build());
			// Both policies only log: a leaked SQLite or closable object, and thread-policy hits
			// such as the network read in getCpS.
			StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
					.detectLeakedSqlLiteObjects()
					.detectLeakedClosableObjects().penaltyLog()
					.build());
		}
		i=1;
		
		Cpszd = (ListView) findViewById(R.id.Cpszd);
		final ArrayList<CphBean> arrayList = getCpS("vehicleCPH");
		Log.i("", "arrayList=" + arrayList.toString());
		Cph_AddressAdapter cph_AddressAdapter = new Cph_AddressAdapter(this,
				arrayList);

		Cpszd.setAdapter(cph_AddressAdapter);

		Cpszd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				if(i==1){
					CphBean cphs = arrayList.get((int) id);
					// The chosen item's patch id, which is its pathCode plus code, is the path
					// code queried for its children.
					String idString = cphs.getPatchId();

					fatherCph = cphs.getName();
					mList = getCpS(idString);
					Cph_AddressAdapter cph_AddressAdapter = new Cph_AddressAdapter(LicensePlateLocation.this, mList);

					Cpszd.setAdapter(cph_AddressAdapter);
					i = 2;
				} else if(i==2){
					
					CphBean cphz = mList.get((int)id);
					Intent intent=new Intent();
					// The result joins the two names directly; for example, parent A and child B
					// give AB.
					intent.putExtra(getString(R.string.intent_key_license), fatherCph+cphz.getName());
					intent.putExtra(getString(R.string.intent_key_id), cphz.getId());
					setResult(RESULT_OK, intent);
					finish();
				}

			}
		});
	}

	/**
	 * Fetches the dictionary items under a path code and maps each JSON object to a CphBean with
	 * name, id and patch id (pathCode+code). On failure it returns the items parsed so far, which
	 * is an empty list if the request or the top-level parse failed.
	 */
	public ArrayList<CphBean> getCpS(String str) {
		try {

			JSONObject mJSONObject;
			mArrayList = new ArrayList<CphBean>();
			String CPH = ResponseGet
					.loginOfGet(
							"http://www.appserver.example/utility/baseInfoRest/findDictionaryItemByPathCode?pathCode="
									+ str, "");
			JSONArray jsonArray = new JSONArray(CPH);
	
			for (int i = 0; i < jsonArray.length(); i++) {
				cphBean = new CphBean();
				mJSONObject = jsonArray.getJSONObject(i);
				
				String code = mJSONObject.optString("code");
				String name= mJSONObject.optString("name");
				String pathCode = mJSONObject.optString("pathCode");
				String idString = mJSONObject.optString("id");
				cphBean.setName(name);
				cphBean.setPatchId(pathCode+code);
				cphBean.setId(idString);
				
				
				mArrayList.add(cphBean);
			}
			return mArrayList;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return mArrayList;
	}
}

/*
 * Lets the user pick a licence-plate location in two steps and returns it to the calling activity.
 * init loads the top-level list with getCpS("vehicleCPH"). A tap at level 1 loads that item's
 * children by its path code and swaps in a new adapter. A tap at level 2 finishes with RESULT_OK,
 * returning the parent name joined to the child name and the child's id. The static listLevel and
 * mList carry the state between taps.
 */
package com.taltalia.vehicle.used.activity;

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
import com.taltalia.util.ResponseGet;
import com.taltalia.common.widget.TitleView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class LicensePlateLocation extends Activity {
	public ListView Cpszd;
	private CphBean cphBean;
	/**
	 * Static. It holds the second-level rows that the level-2 tap reads.
	 */
	static ArrayList<CphBean> mList;
	private ArrayList<CphBean> mArrayList;
	// current list level: 1 = provinces, 2 = cities
	public static int listLevel;
	
	/**
	 * Name of the chosen first-level item. It is joined in front of the second-level name in the
	 * result, so first-level name A and child name B give "AB".
	 */
	private String fatherCph;
	private TitleView view_title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.licenseplatelocationf);
		init();
	}

	public void init() {
		view_title = (TitleView) findViewById(R.id.view_title);
		view_title.setTitle("车牌所在地");
		// Both policies only log; the VM policy logs a leaked SQLite or closable object.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
        	StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                    .detectDiskReads()
                    .detectDiskWrites()
                    .detectNetwork()
                    .penaltyLog()
                    .build());
        	StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                    .detectLeakedSqlLiteObjects()
                    .detectLeakedClosableObjects()
                    .penaltyLog()
                    .build());
        }
		// listLevel is static and outlives the activity, so each launch must restart at the province
		// level.
		listLevel=1;
		Cpszd = (ListView) findViewById(R.id.Cpszd);
		// This network fetch runs during onCreate. The StrictMode thread policy set above only
		// logs it and does not stop it.
		final ArrayList<CphBean> arrayList = getCpS("vehicleCPH");
		Log.i("", "arrayList="+arrayList.toString());
		Cph_AddressAdapter cph_AddressAdapter = new Cph_AddressAdapter(this,
				arrayList);
		Cpszd.setAdapter(cph_AddressAdapter);
		Cpszd.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (listLevel == 1) {// 在第一层
					// Looks up the tapped row in the same list the adapter shows, using the row id
					// cast to int.
					final CphBean cphs = arrayList
							.get((int) id);
					// This patch id is the pathCode + code key from getCpS, and it is used here as
					// the path code for the next level.
					final String idString = cphs.getPatchId();
					fatherCph = cphs.getName();
					mList = getCpS(idString);
					Cph_AddressAdapter cph_AddressAdapter = new Cph_AddressAdapter(
							LicensePlateLocation.this, mList);
					Cpszd.setAdapter(cph_AddressAdapter);
					listLevel = 2;
				} else if (listLevel == 2) {// 在第二层
					CphBean cphz = mList.get((int) id);
					Intent intent = new Intent();
					intent.putExtra(getString(R.string.intent_key_license), fatherCph+cphz.getName());
					intent.putExtra(getString(R.string.intent_key_id), cphz.getId());
					setResult(Activity.RESULT_OK, intent);
					finish();
				}
			}
		});

	}

	/**
	 * Fetches the dictionary items for a path code and maps each one to a CphBean whose patch id
	 * is pathCode followed by code, so pathCode X and code 01 give X01. Each call starts a fresh
	 * list. On any failure it returns whatever was built so far, which may be empty.
	 */
	public ArrayList<CphBean> getCpS(String str) {
		try {
			mArrayList = new ArrayList<CphBean>();
			String CPH = ResponseGet.loginOfGet(
					"http://www.vehicle-dictionary.example/utility/baseInfoRest/findDictionaryItemByPathCode?pathCode="
							+ str, "");
			JSONArray jsonArray = new JSONArray(CPH);
			for (int i = 0; i < jsonArray.length(); i++) {
				cphBean = new CphBean();
				JSONObject job = jsonArray.getJSONObject(i);
				String code = job.optString("code");
				String name = job.optString("name");
				String pathCode = job.optString("pathCode");
				String id = job.optString("id");
				cphBean.setName(name);
				cphBean.setPatchId(pathCode + code);
				cphBean.setId(id);
				mArrayList.add(cphBean);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mArrayList;
	}
}

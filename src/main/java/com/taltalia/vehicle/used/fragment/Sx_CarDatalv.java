/*
 * Shows a two-step picker for vehicle types under the brand whose id and name arrive in the
 * fragment arguments, and reports the final choice to the host activity. Each step runs on a
 * background thread that walks two levels of the tree through `Info.getCX` requests. The thread
 * flattens the levels into `Cx_two` records and posts them to `MHandler`. The handler rebuilds
 * `mSortList` and the adapter on the UI thread. A tap on a first-step row records it and starts
 * `TwoThread`. A tap on a last-step row sends the combined label and id through `onfilterFinish`.
 */
package com.taltalia.vehicle.used.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.taltalia.Adapter.CarDataAdapter;
import com.taltalia.R;
import com.taltalia.interf.OnFilterInterface;
import com.taltalia.model.CarData;
import com.taltalia.model.Cx_two;
import com.taltalia.util.Info;
import com.taltalia.util.ResponseGet;
import com.taltalia.common.widget.TitleView;
import com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.VehicleTypeDto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Sx_CarDatalv extends Fragment {

	private View view;

	private OnFilterInterface filterInterface;

	private TitleView view_title;

	CarDataAdapter adapter;

	ListView mCarDatalv;

	private Button cx_father_btnButton, cx_zfather_btn;

	static String two_idString;

	private List<Cx_two> vehicleType;

	Cx_two cx_two;

	CarData mCarDataModel;

	List<CarData> mSortList;

	Handler handler;

	static String twString, twString1, twStringZ;

	// 存放第三级品牌的id
	static String two_idStringZ;

	VehicleTypeDto vehicleTypeDto;
	VehicleTypeDto vehicleTypeDto_zi;

	// 是否已进入最后一级列表
	private boolean is_finish = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflating and loading only when `view` is null means a recreated view reuses the
		// existing view and does not fetch again.
		if (view == null) {
			view = inflater.inflate(R.layout.cardatalist, container, false);
			// `init` must run before the thread starts, because the thread posts its result to
			// `handler`, which `init` creates.
			init(view);
			new Mthread().start();

		}
		return view;

	}

	private void init(View view) {
		view_title = (TitleView) view.findViewById(R.id.view_title);
		view_title.setVisibility(View.GONE);

		// The host activity must implement `OnFilterInterface`, or this cast throws
		// `ClassCastException`.
		filterInterface = (OnFilterInterface) getActivity();
		cx_zfather_btn = (Button) view.findViewById(R.id.cx_zfather_btn);
		cx_zfather_btn.setOnClickListener(button_l);

		mCarDatalv = (ListView) view.findViewById(R.id.cardatalv);
		mCarDatalv.setOnItemClickListener(item_l);
		cx_father_btnButton = (Button) view.findViewById(R.id.cx_father_btn);
		cx_father_btnButton.setText(getArguments().getString(
				getString(R.string.intent_key_carbrand)));

		// Created on the main thread, so results posted by the worker threads are handled where
		// the `ListView` may be touched.
		handler = new MHandler();

	}

	class MHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// A result that arrives after the fragment is detached is dropped, since building the
			// adapter needs the activity.
			if (getActivity() == null) {
				return;
			}
			Bundle bund = msg.getData();
			// Message 1 carries the first step and clears `is_finish` so a tap drills down;
			// message 2 carries the last step and sets it so a tap completes the choice. In both,
			// a row's title is the parent node's name, its data the child's name and its id the
			// child's id.
			switch (msg.what) {
			case 1:
				is_finish = false;
				mSortList = new ArrayList<CarData>();
				List<Cx_two> fvehicDtos = (List<Cx_two>) bund
						.getSerializable("vehicleType_zi");
				for (int i = 0; i < fvehicDtos.size(); i++) {
					mCarDataModel = new CarData();
					mCarDataModel.setData(fvehicDtos.get(i).getZ_cx());
					Log.i("", "veh=" + fvehicDtos.get(i).getF_cx());
					mCarDataModel.setTitle(fvehicDtos.get(i).getF_cx());
					mCarDataModel.setThree_id(fvehicDtos.get(i).getZ_id());
					mSortList.add(mCarDataModel);
				}
				adapter = new CarDataAdapter(getActivity()
						.getApplicationContext(), mSortList);
				mCarDatalv.setAdapter(adapter);
				break;
			case 2:
				is_finish = true;
				mSortList = new ArrayList<CarData>();
				List<Cx_two> fvehic = (List<Cx_two>) bund
						.getSerializable("vehicleType");
				for (int i = 0; i < fvehic.size(); i++) {
					mCarDataModel = new CarData();
					mCarDataModel.setData(fvehic.get(i).getZ_cx());
					Log.i("", "veh=" + fvehic.get(i).getF_cx());
					mCarDataModel.setTitle(fvehic.get(i).getF_cx());
					mCarDataModel.setThree_id(fvehic.get(i).getZ_id());
					mSortList.add(mCarDataModel);
				}
				adapter = new CarDataAdapter(getActivity()
						.getApplicationContext(), mSortList);
				mCarDatalv.setAdapter(adapter);
				break;
			}
		}
	}

	class Mthread extends Thread {

		@Override
		public void run() {
			try {
				String F_cx = ResponseGet.loginOfGet(Info.getCX
						+ getArguments().getString(
								getString(R.string.intent_key_id)), "");
				JSONArray jsonArray = new JSONArray(F_cx);
				List<Cx_two> vehicleType = new ArrayList<Cx_two>();
				Cx_two cx_two;
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject item = jsonArray.getJSONObject(i);
					String Z_cx = ResponseGet.loginOfGet(
							Info.getCX + item.optString("id"), "");
					JSONArray jsonA = new JSONArray(Z_cx);
					for (int j = 0; j < jsonA.length(); j++) {
						cx_two = new Cx_two();
						JSONObject Z_json = jsonA.getJSONObject(j);
						String F_treeName = item.optString("treeName");
						String Z_treeName = Z_json.optString("treeName");
						String z_idString = Z_json.optString("id");
						Log.i("", "F_treeName =" + F_treeName + ",Z_treeName ="
								+ Z_treeName + ",z_idString=" + z_idString);
						cx_two.setF_cx(F_treeName);
						cx_two.setZ_cx(Z_treeName);
						cx_two.setZ_id(z_idString);
						vehicleType.add(cx_two);
					}

				}

				Bundle bundle = new Bundle();
				Message msg = new Message();
				bundle.putSerializable("vehicleType_zi",
						(Serializable) vehicleType);
				msg.setData(bundle);
				msg.what = 1;
				handler.sendMessage(msg);

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}

	AdapterView.OnItemClickListener item_l = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// At the last step the tap joins the first-step label from `twString1` with this row's
			// label and passes the result, this row's id and the position to the host.
			if (is_finish) {
				CarData carData = mSortList.get((int) id);
				twString = carData.getTitle() + " " + carData.getData();
				two_idStringZ = carData.getThree_id();
				Toast.makeText(getActivity().getApplicationContext(),
						twString, Toast.LENGTH_LONG).show();
				twStringZ = twString1 + " " + twString;
				filterInterface.onfilterFinish(twStringZ, two_idStringZ, position);

			} else {
				// On the first step the tap stores this row as the parent choice, shows it on the
				// back button and loads the next two levels under its id.
				CarData carData = mSortList.get((int) id);
				twString1 = carData.getTitle() + " " + carData.getData();
				two_idString = carData.getThree_id();
				Toast.makeText(getActivity().getApplicationContext(),
						twString1, Toast.LENGTH_SHORT).show();
				cx_zfather_btn.setVisibility(View.VISIBLE);
				cx_zfather_btn.setText(twString1);
				new TwoThread().start();
			}
		}

	};

	View.OnClickListener button_l = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Rerunning `Mthread` restores the first-step list; `is_finish` is cleared when its
			// message arrives.
			cx_zfather_btn.setVisibility(View.GONE);
			// 刷新两级菜单
			new Mthread().start();

		}
	};

	class TwoThread extends Thread {
		@Override
		public void run() {
			try {
				// The same two-level walk as `Mthread`, rooted at the row picked on the first step
				// and posted as message 2.
				String Three = ResponseGet.loginOfGet(Info.getCX
						+ two_idString, "");
				JSONArray jsonArray = new JSONArray(Three);
				List<Cx_two> vehicleType = new ArrayList<Cx_two>();
				Cx_two cx_two;
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject item = jsonArray.getJSONObject(i);
					String Z_cx = ResponseGet.loginOfGet(
							Info.getCX + item.optString("id"), "");
					JSONArray jsonA = new JSONArray(Z_cx);
					for (int j = 0; j < jsonA.length(); j++) {
						cx_two = new Cx_two();
						JSONObject Z_json = jsonA.getJSONObject(j);
						String F_treeName = item.optString("treeName");
						String Z_treeName = Z_json.optString("treeName");
						String z_idString = Z_json.optString("id");
						Log.i("", "F_treeName =" + F_treeName + ",Z_treeName ="
								+ Z_treeName + ",z_idString=" + z_idString);
						cx_two.setF_cx(F_treeName);
						cx_two.setZ_cx(Z_treeName);
						cx_two.setZ_id(z_idString);
						vehicleType.add(cx_two);
					}

				}

				Bundle bundle = new Bundle();
				Message msg = new Message();
				bundle.putSerializable("vehicleType", (Serializable) vehicleType);
				msg.setData(bundle);
				msg.what = 2;
				handler.sendMessage(msg);

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

}

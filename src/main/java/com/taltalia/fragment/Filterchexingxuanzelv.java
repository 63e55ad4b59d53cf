/*
 * Lets the user pick a vehicle type in two steps from a remote type tree, then returns the joined
 * name and id to the host activity. On first creation a worker thread (Mthread) fetches the
 * children of the id passed in the arguments and then the children of each child, and posts the
 * flattened list to MHandler. MHandler shows it as rows. Clicking a row stores its name and id,
 * shows a back button, and starts TwoThread, which walks two levels under that id. A click on a
 * row of that second list joins both names and calls OnFilterInterface.onfilterFinish. The static
 * strings and is_finish carry the state between these steps.
 */
package com.taltalia.fragment;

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
import com.taltalia.qinxin.view.TitleView;
import com.taltalia.util.ResponseGet;
import com.zf.qqcy.qqcym.remote.dto.vehicle.VehicleTypeDto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 车型选择过滤器
 * 
 */
public class Filterchexingxuanzelv extends Fragment {
	/** 接口传递数据Activity */
	private OnFilterInterface filterInterface;
	/** 控件 title_view */
	private TitleView view_title;
	/** ListView */
	ListView mCarDatalv;
	/** 车型列表适配器 */
	CarDataAdapter adapter;
	/** 品牌控件 */
	private Button cx_father_btnButton;
	/** 父车型控件 */
	private Button cx_zfather_btn;
	/** 第一次点击查询到的车型车型 */
	static String twString1;

	/** 第二次点击查询到的车 */
	static String twString;
	/** 拼接后的车型名称 */
	static String twStringZ;
	/** 车型id */
	static String two_idString;
	/**
	 * Id of the row picked at the second level, passed to the activity with the joined name; like
	 * the other static strings here it is shared by every instance of this class.
	 */
	static String two_idStringZ;
	/**
	 * Kept across calls so that onCreateView inflates the layout and starts the first download
	 * only once; later calls return the same view.
	 */
	private View view;

	/**
	 * 查询到的车型列表
	 */
	private List<Cx_two> vehicleType;
	/** vehicleDto */
	VehicleTypeDto vehicleTypeDto, vehicleTypeDto_zi;
	/**
	 * Rows currently shown; rebuilt by the handler on each download and indexed by item clicks.
	 */
	List<CarData> mSortList;
	CarData mCarDataModel;
	/**
	 * False while first-level rows are listed and true once the second-level list arrives; it
	 * decides whether a click drills down or finishes the choice.
	 */
	private boolean is_finish = false;
	/**
	 * Created in init on the main thread; both download threads post their results through it.
	 */
	Handler handler;
	Cx_two cx_two;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		if(view==null) {
			view = inflater.inflate(R.layout.cardatalist, container, false);
			// init must run before the thread starts, because the thread posts to the handler that
			// init creates.
			init(view);
			Mthread mthread = new Mthread();
			new Thread(mthread).start();
		}
		return view;
	}

	/**
	 * 初始化控件
	 * @param view
	 */
	private void init(View view) {
		/* 初始化控件 */
		view_title=(TitleView)view.findViewById(R.id.view_title);
		view_title.setVisibility(View.GONE);
		filterInterface = (OnFilterInterface) getActivity();
		/** 父车型控件 */
		cx_zfather_btn=(Button)view.findViewById(R.id.cx_zfather_btn);
		cx_zfather_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Hiding the button and reloading the first level returns to the start; the what=1
				// result sets is_finish back to false.
				cx_zfather_btn.setVisibility(View.GONE);
				Mthread mthread=new Mthread();
				new Thread(mthread).start();
			}
		});
		mCarDatalv=(ListView)view.findViewById(R.id.cardatalv);
		mCarDatalv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (is_finish) {
					// The row id is used as the index into mSortList.
					CarData hashmap=mSortList.get(Integer.valueOf((int) id));
					 twString =hashmap.getTitle()+" "+hashmap.getData();
					 two_idStringZ=hashmap.getThree_id();
					 Toast.makeText(getActivity().getApplicationContext(), twString, 1).show();
					 /** 拼接父车型与子车型 */
					 twStringZ=twString1+" "+twString;
					 /** 回调给Activity */
					 filterInterface.onfilterFinish(twStringZ,two_idStringZ,position);
				} else{
					CarData hashmap=mSortList.get(Integer.valueOf((int) id));
					 twString1 =hashmap.getTitle()+" "+hashmap.getData();
					 two_idString=hashmap.getThree_id();
					 Toast.makeText(getActivity().getApplicationContext(), twString1, 0).show();
					// The button shows the first-level choice and, when clicked, reloads the first
					// level.
					cx_zfather_btn.setVisibility(View.VISIBLE);
					cx_zfather_btn.setText(twString1);
					// Loads the two levels under the picked id; the result arrives as what=2.
					TwoThread threadtw=new TwoThread();
					new Thread(threadtw).start();
				
				}
			}
		});
		cx_father_btnButton=(Button)view.findViewById(R.id.cx_father_btn);
		// The brand button shows the brand name passed in the fragment arguments.
		cx_father_btnButton.setText(getArguments().getString(getString(R.string.intent_key_carbrand)));
		handler=new MHandler();
	}
	/**
	 * 下载品牌车型接口
	 * 
	 */
	class Mthread extends Thread {
		@Override
		public void run() {
			try {
				String F_cx = ResponseGet.loginOfGet("http://api.example/qqcym/vehicleTypeRest/findType?parentId="
						+ getArguments().getString(getString(R.string.intent_key_id)), "");
				JSONArray jsonArray = new JSONArray(F_cx);
				List<Cx_two> vehicleType = new ArrayList<>();
				Cx_two cx_two;
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject item = (JSONObject) jsonArray.getJSONObject(i);
					String Z_cx = ResponseGet.loginOfGet("http://api.example/qqcym/vehicleTypeRest/findType?parentId="
							+ item.optString("id"), "");
					JSONArray jsonA = new JSONArray(Z_cx);
					for (int j = 0; j < jsonA.length(); j++) {
						cx_two = new Cx_two();
						JSONObject Z_json = jsonA.getJSONObject(j);
						String F_treeName = item.optString("treeName");
						String Z_treeName = Z_json.optString("treeName");
						String z_idString = Z_json.optString("id");
						Log.i("", "F_treeName =" + F_treeName + ",Z_treeName =" + Z_treeName + ",z_idString=" + z_idString);
						cx_two.setF_cx(F_treeName);
						cx_two.setZ_cx(Z_treeName);
							cx_two.setZ_id(z_idString);
						vehicleType.add(cx_two);
					}
				}
				/** 存放在bundle中 */
				Bundle bundle = new Bundle();
				Message msg = new Message();
				// Sent as a Serializable in the message bundle under "vehicleType_zi", the key
				// case 1 reads.
				bundle.putSerializable("vehicleType_zi", (Serializable) vehicleType);
				msg.setData(bundle);
				msg.what = 1;
				handler.sendMessage(msg);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Same two-level walk as Mthread, but rooted at two_idString, the id of the clicked
	 * first-level row; it posts what=2 under the key "vehicleType".
	 */
	class TwoThread extends Thread{
		@Override
		public void run() {
			try {
				String Three = ResponseGet.loginOfGet("http://api.example/qqcym/vehicleTypeRest/findType?parentId="+ two_idString, "");
				JSONArray jsonArray = new JSONArray(Three);
				List<Cx_two> vehicleType=new ArrayList<>();
				Cx_two cx_two;
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject item = (JSONObject) jsonArray.getJSONObject(i);
					String Z_cx=ResponseGet.loginOfGet("http://api.example/qqcym/vehicleTypeRest/findType?parentId="+ item.optString("id"), "");
						JSONArray jsonA=new JSONArray(Z_cx);
						for (int j=0;j<jsonA.length();j++){
							cx_two = new Cx_two();
							JSONObject Z_json=jsonA.getJSONObject(j);
						String F_treeName=item.optString("treeName");
						String Z_treeName = Z_json.optString("treeName");
						String z_idString= Z_json.optString("id");
						Log.i("", "F_treeName ="+F_treeName+",Z_treeName ="+Z_treeName+",z_idString="+z_idString);
						cx_two.setF_cx(F_treeName);
						cx_two.setZ_cx(Z_treeName);
						cx_two.setZ_id(z_idString);
						vehicleType.add(cx_two);
					}
				}
				/** 传递子车型列表信息 */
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

	/**
	 * Turns each posted list into CarData rows: title from the parent name, data from the child
	 * name, three_id from the child id. Both cases replace mSortList and install a new adapter.
	 */
	class MHandler extends Handler{
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Bundle bund = msg.getData();
			switch (msg.what) {
				case 1:
					// The rows come from the first level, so the next click drills down.
					is_finish = false;
					mSortList = new ArrayList<>();
					List<Cx_two> fvehicDtos = (List<Cx_two>) bund.getSerializable("vehicleType_zi");
					for (int i = 0; i < fvehicDtos.size(); i++) {
						mCarDataModel = new CarData();
						mCarDataModel.setData(fvehicDtos.get(i).getZ_cx());
						Log.i("", "veh=" + fvehicDtos.get(i).getF_cx());
						mCarDataModel.setTitle(fvehicDtos.get(i).getF_cx());
						mCarDataModel.setThree_id(fvehicDtos.get(i).getZ_id());
						mSortList.add(mCarDataModel);
					}
					adapter = new CarDataAdapter(mCarDatalv.getContext().getApplicationContext(), mSortList);
					mCarDatalv.setAdapter(adapter);
					break;
				case 2:
					// The rows come from the second level, so the next click finishes the choice.
					is_finish = true;
					mSortList = new ArrayList<>();
					List<Cx_two> fvehic = (List<Cx_two>) bund.getSerializable("vehicleType");
					for (int i = 0; i < fvehic.size(); i++) {
						mCarDataModel = new CarData();
						mCarDataModel.setData(fvehic.get(i).getZ_cx());
						Log.i("", "veh=" + fvehic.get(i).getF_cx());
						mCarDataModel.setTitle(fvehic.get(i).getF_cx());
						mCarDataModel.setThree_id(fvehic.get(i).getZ_id());
						mSortList.add(mCarDataModel);
					}
					adapter = new CarDataAdapter(mCarDatalv.getContext().getApplicationContext(), mSortList);
					mCarDatalv.setAdapter(adapter);
			}
		}
	}
}

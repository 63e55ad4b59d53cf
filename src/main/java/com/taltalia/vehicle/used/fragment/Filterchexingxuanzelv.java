/*
 * Lets the user pick a vehicle type in two rounds. Each round's list is built from a two-level
 * tree fetched over the network off the main thread. onCreateView calls init, which wires the
 * views and creates the handler, and then starts Mthread. Mthread and TwoThread each flatten a
 * node's children and grandchildren into Cx_two rows and post them to MHandler, which rebuilds the
 * list. A first click stores the row's label and id in static fields and starts TwoThread for that
 * id. A second click joins both labels and hands the result to the hosting activity through
 * OnFilterInterface, while the back button reloads the first round.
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

public class Filterchexingxuanzelv extends Fragment{
	/**
	 * Kept after the first inflate, so a later onCreateView returns the same layout without
	 * running init or refetching the first round.
	 */
	private View view;
	private TitleView view_title;
	private List<Cx_two> vehicleType;
	List<CarData> mSortList;
	ListView mCarDatalv;
	CarDataAdapter adapter;
	CarData mCarDataModel;
	Handler handler;
	/**判断是否已经完成两个cx的选择*/
	private boolean is_finish=false;

	Cx_two cx_two;
	VehicleTypeDto vehicleTypeDto;
	VehicleTypeDto vehicleTypeDto_zi;
	private Button cx_father_btnButton;
	private Button cx_zfather_btn;
	/**车型选择路 获取的父类ID*/
	static  String two_idString;
	static String two_idStringZ;
	static String twString;
	static String twString1;
	static String twStringZ;
	private OnFilterInterface filterInterface;
	
	
	
	
	
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (view==null) {
			view=inflater.inflate(R.layout.cardatalist, container, false);
			init(view);
			// Started only after init has returned, because the thread posts its result through
			// handler, which init creates last.
			new Mthread().start();
		}
		return view;
	}
	private void init(View view){
		view_title=(TitleView) view.findViewById(R.id.view_title);
		view_title.setVisibility(View.GONE);
		// The hosting activity must implement OnFilterInterface, or this cast throws
		// ClassCastException.
		filterInterface=(OnFilterInterface) getActivity();
		cx_zfather_btn=(Button) view.findViewById(R.id.cx_zfather_btn);
		cx_zfather_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//回到一级目录
				cx_zfather_btn.setVisibility(View.GONE);
				// Reloads the first round; MHandler case 1 then resets is_finish, so the next
				// click is again a first pick.
				new Mthread().start();
			}
		});
		mCarDatalv=(ListView) view.findViewById(R.id.cardatalv);
		mCarDatalv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
			//点击首先判断已经完成了几次车型选择
				if (is_finish) {
					//做完两次车型选择，获取文本及ID，传值给上一层
					CarData carData=mSortList.get((int) id);
					twString=carData.getTitle()+" "+carData.getData();
					//最后一层的ID
					two_idStringZ=carData.getThree_id();
					Toast.makeText(getActivity().getApplicationContext(), twString, Toast.LENGTH_LONG).show();
					// Each label is title and data joined by a space; with a first pick of "A B"
					// and this row's "C D", twStringZ becomes "A B C D".
					twStringZ=twString1+" "+twString;
					
					//传值上一个界面
					filterInterface.onfilterFinish(twStringZ,two_idStringZ,position);
						
				}else {
					CarData carData=mSortList.get((int) id);
					twString1=carData.getTitle()+" "+carData.getData();
					// Must be set before TwoThread starts below, because that thread reads this
					// static field to build its request.
					two_idString=carData.getThree_id();
					Toast.makeText(getActivity().getApplicationContext(), twString1, Toast.LENGTH_SHORT).show();
					cx_zfather_btn.setVisibility(View.VISIBLE);
					cx_zfather_btn.setText(twString1);
					new TwoThread().start();
				}
			}
		});
		cx_father_btnButton=(Button) view.findViewById(R.id.cx_father_btn);
		//设置顶层车型名字。前面列表选择的品牌
		cx_father_btnButton.setText(getArguments().getString(getString(R.string.intent_key_carbrand)));
		// Created on the thread running onCreateView, so handleMessage runs there and may safely
		// replace the ListView adapter.
		handler=new MHandler();
	}
	
	class Mthread extends Thread{
		@Override
		public void run() {
			//获取所有车型
			try {
				// Requests the children of the brand id from the arguments, then makes one more
				// request per child for its own children. Each grandchild becomes a row carrying
				// its parent's name, its own name and its own id, so a child with no grandchildren
				// yields no row.
				String F_cx=ResponseGet.loginOfGet(Info.getCX+getArguments().getString(getString(R.string.intent_key_id)),"");
				JSONArray jsonArray=new JSONArray(F_cx);
				List<Cx_two> vehicleType=new ArrayList<>();
				Cx_two cx_two;
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject item=jsonArray.getJSONObject(i);
					String Z_cx=ResponseGet.loginOfGet(Info.getCX+item.optString("id"),"");
					JSONArray jsonA=new JSONArray(Z_cx);
					for (int j = 0; j < jsonA.length(); j++) {
						cx_two=new Cx_two();
						JSONObject Z_json=jsonA.getJSONObject(j);
					String F_treeName=item.optString("treeName");
					String Z_treeName=Z_json.optString("treeName");
					String z_idString=Z_json.optString("id");
					Log.i("", "F_treeName ="+F_treeName+",Z_treeName ="+Z_treeName+",z_idString="+z_idString);
					
					cx_two.setF_cx(F_treeName);
					cx_two.setZ_cx(Z_treeName);
					cx_two.setZ_id(z_idString);
					vehicleType.add(cx_two);
					}
				}
				Bundle bundle=new Bundle();
				Message msg=new Message();
				bundle.putSerializable("vehicleType_zi",(Serializable) vehicleType);
				msg.setData(bundle);
				msg.what=1;
				handler.sendMessage(msg);
			} catch (JSONException e) {
				// Only JSON errors are caught; in that case no message is sent and the list on
				// screen stays as it was.
				e.printStackTrace();
			}
		}
	}
	
	
	class TwoThread extends Thread{
		@Override
		public void run() {
			try {
				// Same two-level expansion as Mthread, but rooted at the id stored by the first
				// click; the result goes out with what 2 under a different bundle key.
				String Three=ResponseGet.loginOfGet(Info.getCX+two_idString,"");
				JSONArray jsonArray=new JSONArray(Three);
				List<Cx_two> vehicleType=new ArrayList<>();
				Cx_two cx_two;
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject item=jsonArray.getJSONObject(i);
					String Z_cx=ResponseGet.loginOfGet(Info.getCX+item.optString("id"),"");
					JSONArray jsonA=new JSONArray(Z_cx);
					for (int j = 0; j < jsonA.length(); j++) {
						cx_two=new Cx_two();
						JSONObject Z_json=jsonA.getJSONObject(j);
					String F_treeName=item.optString("treeName");
					String Z_treeName=Z_json.optString("treeName");
					String z_idString=Z_json.optString("id");
					Log.i("", "F_treeName ="+F_treeName+",Z_treeName ="+Z_treeName+",z_idString="+z_idString);
					
					cx_two.setF_cx(F_treeName);
					cx_two.setZ_cx(Z_treeName);
					cx_two.setZ_id(z_idString);
					vehicleType.add(cx_two);
					}
				}
				Bundle bundle=new Bundle();
				Message msg=new Message();
				bundle.putSerializable("vehicleType",(Serializable) vehicleType);
				msg.setData(bundle);
				msg.what=2;
				handler.sendMessage(msg);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	
	class MHandler extends Handler{
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Bundle bund=msg.getData();
			switch (msg.what) {
			case 1:
				//回到一级列表，需重新完成两次车型选择
				is_finish=false;
				// A fresh list and a new adapter each time, so rows from an earlier round never
				// mix with the new ones.
				mSortList=new ArrayList<>();
				List<Cx_two> fvehicDtos=(List<Cx_two>) bund.getSerializable("vehicleType_zi");
				for (int i = 0; i < fvehicDtos.size(); i++) {
					mCarDataModel=new CarData();
					// Title is the parent name, data the child name, and three_id the child id;
					// the click handler reads all three back from mSortList.
					mCarDataModel.setData(fvehicDtos.get(i).getZ_cx());
					Log.i("", "veh="+fvehicDtos.get(i).getF_cx());
					mCarDataModel.setTitle(fvehicDtos.get(i).getF_cx());
					mCarDataModel.setThree_id(fvehicDtos.get(i).getZ_id());
					
					mSortList.add(mCarDataModel);
				}
				adapter=new CarDataAdapter(mCarDatalv.getContext().getApplicationContext(), mSortList);
				mCarDatalv.setAdapter(adapter);
				break;
			case 2:
				// From here the next click completes the selection instead of starting another
				// fetch.
				is_finish=true;
				mSortList=new ArrayList<>();
				List<Cx_two> fvehic=(List<Cx_two>) bund.getSerializable("vehicleType");
				for (int i = 0; i < fvehic.size(); i++) {
					mCarDataModel=new CarData();
					mCarDataModel.setData(fvehic.get(i).getZ_cx());
					Log.i("", "veh="+fvehic.get(i).getF_cx());
					mCarDataModel.setTitle(fvehic.get(i).getF_cx());
					mCarDataModel.setThree_id(fvehic.get(i).getZ_id());
					
					mSortList.add(mCarDataModel);
				}
				adapter=new CarDataAdapter(mCarDatalv.getContext().getApplicationContext(), mSortList);
				mCarDatalv.setAdapter(adapter);
				break;

			default:
				break;
			}
		}
	}
}

/*
 * Shows a fixed list of vehicle types from the select_cartype string array and, on a tap, reports
 * the tapped text, an empty id and the row index to the host activity through OnFilterInterface.
 */
package com.taltalia.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.taltalia.Adapter.DataAdapter;
import com.taltalia.R;
import com.taltalia.interf.OnFilterInterface;
import com.taltalia.qinxin.interf.MainApplication;

/***
 * 车辆款式
 * */
public class FilterCarType extends Fragment{
	private ListView listView;
	private DataAdapter adapter;
	OnFilterInterface filterInterface;
	/**
	 * Read when the fragment object is constructed, so MainApplication.context must be set by
	 * then; this one array feeds both the adapter and the click lookup.
	 */
	private String[] array_list=MainApplication.context.getResources().getStringArray(R.array.select_cartype);
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A fresh view is inflated on each call, so the adapter and listener are rebuilt every
		// time.
		View view=inflater.inflate(R.layout.fragment_filtercar, container, false);
		init(view);
		return view;
	}
	
	private void init(View view){
		// The host activity must implement OnFilterInterface, or this cast throws
		// ClassCastException.
		filterInterface=(OnFilterInterface) getActivity();
		listView=(ListView) view.findViewById(R.id.list_cartime);
		adapter=new DataAdapter(getActivity(), array_list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			// No id is sent, so the text and index are the only record of the choice.
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				//position直接对应数组的下标
				filterInterface.onfilterFinish(array_list[position], "", position);
			}
		});
	}
}

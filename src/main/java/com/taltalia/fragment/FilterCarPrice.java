/*
 * Shows a fixed list of price ranges from the select_price string array and, on a tap, reports the
 * tapped text, an empty id and the row index to the host activity through OnFilterInterface.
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
 * 价格
 * */
public class FilterCarPrice extends Fragment{
	private OnFilterInterface filterInterface;
	private ListView listView;
	private DataAdapter adapter;
	/**
	 * Read when the fragment object is constructed, so MainApplication.context must be set by
	 * then; the same array backs the adapter and the click lookup, keeping positions aligned.
	 */
	private String[] array_list=MainApplication.context.getResources().getStringArray(R.array.select_price);
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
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

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// Here the third argument carries the row index into select_price rather than a
				// level code.
				filterInterface.onfilterFinish(array_list[position], "", position);
			}
		});
	}
}

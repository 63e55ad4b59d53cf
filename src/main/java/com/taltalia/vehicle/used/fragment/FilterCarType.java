/*
 * Lists the vehicle type options from a string array resource. A tapped option's label and
 * position are reported to the host activity through OnFilterInterface, with an empty id.
 */
package com.taltalia.vehicle.used.fragment;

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

public class FilterCarType extends Fragment {
	private DataAdapter adapter;
	private ListView listView;
	// 车型筛选选项
	private String[] array_list = MainApplication.context.getResources()
            .getStringArray(R.array.select_cartype);
	OnFilterInterface filterInterface;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_filtercar, container,
				false);
		init(view);
		return view;
	}

	private void init(View view) {
        filterInterface = (OnFilterInterface) getActivity();
		listView = (ListView) view.findViewById(R.id.list_cartime);
		adapter = new DataAdapter(getActivity(), array_list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The position is also the option's index in array_list, since the adapter is
				// built over that same array.
				filterInterface.onfilterFinish(array_list[position], "",
						position);
			}
		});
	}
}

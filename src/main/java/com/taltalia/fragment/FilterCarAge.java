/*
 * Car-age filter list: shows the select_cartime string array and reports the tapped entry to the
 * host activity through OnFilterInterface.onfilterFinish.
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

//车龄筛选
public class FilterCarAge extends Fragment {
    /**
     * Loaded in a field initializer, so MainApplication.context must already be set when the
     * fragment is constructed.
     */
    private String[] array_list = MainApplication.context.getResources().getStringArray(R.array.select_cartime);// 车龄搜索过滤数据
    private DataAdapter adapter;
    private ListView listView;

    OnFilterInterface filterInterface;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filtercar, container, false);
        init(view);
        return view;
    }

    private void init(View view) {
        // The host activity has to implement OnFilterInterface, or this cast throws
        // ClassCastException.
        filterInterface = (OnFilterInterface) getActivity();
        listView = (ListView) view.findViewById(R.id.list_cartime);
        adapter = new DataAdapter(getActivity(), array_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the label, an empty second argument and the position; tapping the third
                // row, for example, sends array_list[2] and 2.
                filterInterface.onfilterFinish(array_list[position], "", position);
            }
        });

    }
}

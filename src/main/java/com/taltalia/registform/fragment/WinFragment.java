/*
 * Builds the first step of the flow. It shows the customer's getSycpinpai() ids, with their
 * getSycpinpaiName() names, in a grid where at most one cell is highlighted. Selection lives in
 * each row map as an "isCheck" string, which ItemClick toggles and the adapter redraws from. The
 * button stores the highlighted id and name as the win entry in ReasonActivity.ressonDto and then
 * moves to FailureFragment. When nothing is highlighted and no dto exists yet, a toast is shown
 * instead.
 */
package com.taltalia.registform.fragment;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.taltalia.R;
import com.taltalia.model.RegistFormReasonDto;
import com.taltalia.registform.activity.ReasonActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("ViewHolder")
public class WinFragment extends Fragment implements View.OnClickListener {
	GridView mGridView;
	MyAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater
				.inflate(R.layout.regist_form_fragment_win, container, false);
		mGridView = (GridView) view.findViewById(R.id.win_gridView1);
		// Ids and names are split separately and paired by index, so both strings must hold the
		// same number of entries.
		adapter = new MyAdapter(ReasonActivity.customer.getSycpinpai().split(","), ReasonActivity.customer.getSycpinpaiName().split(","));
		mGridView.setAdapter(adapter);
		view.findViewById(R.id.registform_process1_submit_button1)
				.setOnClickListener(this);
		RadioButton radio = (RadioButton) getActivity().findViewById(
				R.id.rbtn_process1);
		// Marks step one in the activity's step indicator.
		radio.setChecked(true);
		return view;
	}

	@Override
	public void onClick(View v) {
		List<Map<String, String>> list = adapter.getResultList();
		// Takes the first checked map; with single selection there is at most one.
		for (Map<String, String> map : list) {
			if (map.get("isCheck").equals("true")) {
				if (ReasonActivity.ressonDto == null) {
					ReasonActivity.ressonDto = new RegistFormReasonDto();
				}
				ReasonActivity.ressonDto.setWinId(map.get("id"));
				ReasonActivity.ressonDto.setWinName(map.get("name"));
				break;
			}
		}
		// A dto left from an earlier pass also lets the user continue, keeping its old win values
		// when nothing is checked here.
		if(ReasonActivity.ressonDto==null){
			Toast.makeText(getActivity(), "您还没选择战胜品牌", Toast.LENGTH_SHORT)
			.show();
		}else{
			FragmentManager fragmentManager = getFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager
					.beginTransaction();
			fragmentTransaction.replace(R.id.registform_xc_syc_reson_layout,
					new FailureFragment());
			fragmentTransaction.commit();
		}
	}

	@SuppressLint("InflateParams")
	class MyAdapter extends BaseAdapter {
		List<Map<String, String>> list;
		LayoutInflater flater;
		/**
		 * Position of the last tapped cell, or -1 before any tap. It is used to uncheck the
		 * previous cell.
		 */
		int lastCheck = -1;

		public MyAdapter(String[] str,String[] names) {
			super();
			flater = LayoutInflater.from(getActivity());
			list = new ArrayList<Map<String, String>>();
			for (int i = 0; i < str.length; i++) {
				Map<String, String> map = new HashMap<String, String>();
				map.put("id", str[i]);
				map.put("name", names[i]);
				// isCheck is held as the string "true" or "false" because the maps store only
				// strings.
				map.put("isCheck", "false");
				list.add(map);
			}
		}

		@Override
		public int getCount() {
			return list.size();
		}

		public List<Map<String, String>> getResultList(){
			return list;
		}
		
		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Map<String, String> map = list.get(position);
			// A new row is inflated on each call and convertView is ignored, so checked state must
			// come from the map, not the view.
			View view = flater.inflate(R.layout.registform_pinpai, null);
			TextView textView = (TextView) view
					.findViewById(R.id.registform_pinpai_textView1);
			textView.setOnClickListener(new ItemClick(position));
			textView.setText(map.get("name"));
			textView.setTag(map.get("id"));
			if (map.get("isCheck").equals("true")) {
				textView.setBackgroundResource(R.drawable.registform_pinpai_win_bg);
			} else {
				// Resource id 0 removes the background.
				textView.setBackgroundResource(0);
			}
			return view;
		}

		class ItemClick implements View.OnClickListener {
			int checkPosition;

			public ItemClick(int position) {
				checkPosition = position;
			}

			@Override
			public void onClick(View v) {
				// Toggles the tapped cell, so a second tap on the same cell unchecks it.
				if (list.get(checkPosition).get("isCheck").equals("true")) {
					list.get(checkPosition).put("isCheck", "false");
				} else {
					list.get(checkPosition).put("isCheck", "true");
				}
				// Unchecks the previously tapped cell. For example, tapping 2 then 5 leaves only 5
				// checked, while tapping 2 twice leaves none.
				if (lastCheck != -1 && lastCheck != checkPosition) {
					list.get(lastCheck).put("isCheck", "false");
				}
				lastCheck = checkPosition;
				// Redraws the grid so that getView repaints the backgrounds from the updated maps.
				notifyDataSetChanged();
			}
		}
	}
}

/*
 * Lists registration form types, keeping only a fixed set of vehicle-type codes, and opens the
 * customer list for the tapped type. The list is first built from the intent extra "child". Every
 * `onResume` then asks the server for form rights and rebuilds the list from them, so the server
 * result replaces the intent data once it arrives. Names, remind badges and clicks act only when
 * the "type" extra equals `FORMTYPE`.
 */
package com.taltalia.registform.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltalia.R;
import com.taltalia.common.net.CYHttpHelper;
import com.taltalia.common.net.CYHttpUtil;
import com.taltalia.model.RegistFormRight;
import com.taltalia.model.RegistFromType;
import com.taltalia.qinxin.interf.MainApplication;
import com.zf.qqcy.dataService.common.constants.Constants;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class ChildListActivity extends Activity implements View.OnClickListener {

	/**
	 * The only `childType` value that both the adapter and the click listener handle; with any
	 * other value, rows show no text and taps do nothing.
	 */
	public static final int FORMTYPE = 0x65;

	Context mContext;
	ListView mListView;

	int childType;
	private RegistFormRight right;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_child_list);

		mContext = this;
		mListView = (ListView) findViewById(R.id.child_listView);
		Button backBtn = (Button) findViewById(R.id.title_bar_back_button100);
		backBtn.setOnClickListener(this);

		// Defaults to 0 when the extra is absent. That never matches `FORMTYPE` (0x65 = 101).
		childType = getIntent().getIntExtra("type", 0);

		List<RegistFromType> data = getIntent().getParcelableArrayListExtra("child");
		initData(data);

	}

	/**
	 * Rebuilds the adapter and click listener from scratch on each call. `targetData` must be
	 * non-null and every entry must have a non-null code. Input order is kept, so an input of an
	 * ESC entry followed by an entry with an unlisted code yields a single ESC row.
	 */
	private void initData(List<RegistFromType> targetData) {
		// keep only the entries whose code is one of the listed vehicle types
		List<RegistFromType> data = new ArrayList<>();
		for (int i = 0; i < targetData.size(); i++) {
			if (targetData.get(i).getCode().equals(Constants.VehicleType.ESC.getCode())
					|| targetData.get(i).getCode().equals(Constants.VehicleType.XC_CYC.getCode())
					|| targetData.get(i).getCode().equals(Constants.VehicleType.XC_SYC.getCode())
					|| targetData.get(i).getCode().equals(Constants.VehicleType.XC_DFSYC.getCode())
					|| targetData.get(i).getCode().equals(Constants.VehicleType.XC_JBSYC.getCode())
					|| targetData.get(i).getCode().equals(Constants.VehicleType.XC_ALSYC.getCode())
					|| targetData.get(i).getCode().equals(Constants.VehicleType.XC_XJBSYC.getCode())
							) {
				data.add(targetData.get(i));
			}
		}
		mListView.setAdapter(new MyAdapter(data, childType));
		mListView.setOnItemClickListener(new MyItemClickListener());
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on the first show as well as on return from `MyCustomerListActivity`, so remind
		// counts are refreshed each time the screen comes back.
		getCustomerPermision();
	}

	private void getCustomerPermision() {
		new CYHttpHelper().getRegistFormRights(new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				right = new CYHttpUtil().parseRegistFromRights(new String(arg2));
				initData(right.getRights());
			}
			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
			}
		});
	}

	class MyItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			switch (childType) {
				case FORMTYPE:
					// The cast holds because `initData` only ever gives the adapter
					// `RegistFromType` entries.
					RegistFromType formType = (RegistFromType) parent.getItemAtPosition(position);
					// An entry with the code "Statistics" opens nothing.
					if (!formType.getCode().equals("Statistics")) {
						Intent intent = new Intent(mContext, MyCustomerListActivity.class);
						// The form type's code travels as the string extra "type".
						intent.putExtra("type", formType.getCode());
						startActivity(intent);
					}
				break;
			default:
				break;
			}
		}
	}

	class MyAdapter extends BaseAdapter {

		List list;
		LayoutInflater flater;
		int childType;

		public MyAdapter(List data, int type) {
			list = data;
			// Rows are inflated with the application context rather than this activity.
			flater = LayoutInflater.from(MainApplication.context);
			childType = type;

			if (childType == FORMTYPE) {

			}
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		class ViewHolder {
			public TextView text;
			public TextView remindText;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new holder and row are created for each call; the holder is not attached to the
			// view.
			ViewHolder holder = new ViewHolder();
			View view = flater.inflate(R.layout.from_child_item, null);
			holder.text = (TextView) view.findViewById(R.id.form_child_item_textView1);
			switch (childType) {
				case FORMTYPE:
					RegistFromType registFormType = (RegistFromType) list.get(position);
					holder.text.setText(registFormType.getName());
					// The badge is made visible only for a positive count; otherwise the remind
					// view keeps its layout default.
					if (registFormType.getRemindCount() > 0) {
						holder.remindText = (TextView) view.findViewById(R.id.remind_textView1);
						holder.remindText.setVisibility(View.VISIBLE);
						holder.remindText.setText(String.valueOf(registFormType.getRemindCount()));
					}
					break;
			}
			return view;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_back_button100:
			finish();
			break;

		default:
			break;
		}
	}

}

/*
 * Builds the second step of the flow. It lists the customer's entries from three comma-separated
 * getters of ReasonActivity.customer, and each row lets the user pick a reason from a server list
 * and type a remark. The picks are recorded in ressonDto's ZBYYDto list. Each row's text view
 * fetches reasons through getBaseInfoZBYY using that row's code, and the nested Response shows a
 * dialog, then creates or updates the ZBYYDto keyed by pinpaiId. Remarks are copied from the row
 * EditTexts into existing ZBYYDto entries only when submit is pressed, after which SubmitFragment
 * replaces this fragment. Back returns to FailureAllFragment when state is 2 and to WinFragment
 * otherwise.
 */
package com.taltalia.registform.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltalia.R;
import com.taltalia.common.net.CYHttpHelper;
import com.taltalia.common.net.CYHttpUtil;
import com.taltalia.model.OfficeEntity;
import com.taltalia.model.ZBYYDto;
import com.taltalia.registform.activity.ReasonActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

public class FailureFragment extends Fragment implements View.OnClickListener {
	/**
	 * Step indicator in the activity layout, checked on entry and unchecked on back.
	 */
	RadioButton radio;
	ListView mListView;
	MyAdapter adapter;
	/**
	 * Rows to show, one map per kept index with id, name and code keys. The adapter and the reason
	 * request both read it.
	 */
	List<Map<String, String>> list;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.regist_form_fragment_failure,
				container, false);
		// Looked up through the activity rather than this fragment's view, so the activity layout
		// must contain rbtn_process2.
		radio = (RadioButton) getActivity().findViewById(R.id.rbtn_process2);
		radio.setChecked(true);
		view.findViewById(R.id.registform_process2_back_textView1)
				.setOnClickListener(this);
		view.findViewById(R.id.registform_process2_submit_button1)
				.setOnClickListener(this);
		// 构造显示的集合
		String[] ids = ReasonActivity.customer.getSycpinpai().split(",");
		String[] names = ReasonActivity.customer.getSycpinpaiName().split(",");
		String[] codes = ReasonActivity.customer.getSycpinpaiZbDlbm().split(",");
		// state 为 1 时排除已选的战胜品牌
		int select = -1;
		// ressonDto must be non-null when state is 1, because getWinId() is called on it. If
		// several ids equal the win id, only the last of them is skipped.
		if (ReasonActivity.state == 1) {
			for (int i = 0; i < ids.length; i++) {
				if (ids[i].equals(ReasonActivity.ressonDto.getWinId())) {
					select = i;
				}
			}
		}
		list = new ArrayList<Map<String, String>>();
		for (int i = 0; i < ids.length; i++) {
			if (i == select) {
				continue;
			}
			Map<String, String> map = new HashMap<String, String>();
			map.put("id", ids[i]);
			map.put("name", names[i]);
			map.put("code", codes[i]);
			list.add(map);
		}
		mListView = (ListView) view.findViewById(R.id.failure_list);
		adapter = new MyAdapter();
		mListView.setAdapter(adapter);
		return view;
	}

	@Override
	public void onClick(View v) {
		FragmentManager fragmentManager = getFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();
		switch (v.getId()) {
		case R.id.registform_process2_back_textView1:
			radio.setChecked(false);
			if (ReasonActivity.state == 2) {
				fragmentTransaction.replace(
						R.id.registform_xc_syc_reson_layout,
						new FailureAllFragment());
			} else {
				fragmentTransaction.replace(
						R.id.registform_xc_syc_reson_layout, new WinFragment());
			}
			fragmentTransaction.commit();
			break;
		case R.id.registform_process2_submit_button1:
			// editList can hold several EditTexts per id, because getView adds one on every call,
			// so the inner loop scans from the end.
			List<EditText> editList = adapter.getEditList();
			// Only ids that already have a ZBYYDto, meaning a reason was picked in a dialog,
			// receive a remark. Text typed in other rows is not stored.
			List<ZBYYDto> zbyyList = ReasonActivity.ressonDto.getZbyyList();
			if (zbyyList != null) {
				for (ZBYYDto dto : zbyyList) {
					for (int i = editList.size() - 1; i >= 0; i--) {
						EditText edit = editList.get(i);
						// Every tag is set to a row id in getView, so getTag() is not null here.
						if (edit.getTag().toString().equals(dto.getPinpaiId())) {
							dto.setRemark(edit.getText().toString());
							// The most recently created EditText with a matching tag wins.
							break;
						}
					}
				}
			}
			fragmentTransaction.replace(R.id.registform_xc_syc_reson_layout,
					new SubmitFragment());
			fragmentTransaction.commit();
			break;
		}
	}

	/**
	 * Builds every row fresh, ignoring convertView, and keeps each EditText it creates so that
	 * onClick can read the remarks.
	 */
	class MyAdapter extends BaseAdapter {
		List<EditText> editList = new ArrayList<EditText>();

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

		public List<EditText> getEditList() {
			return editList;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Map<String, String> map = list.get(position);
			View view = LayoutInflater.from(getActivity()).inflate(
					R.layout.registform_failure_pinpai_item, null);
			TextView title = (TextView) view
					.findViewById(R.id.faile_title_textView1);
			TextView selectBtn = (TextView) view
					.findViewById(R.id.failure_textView3);
			EditText remark = (EditText) view
					.findViewById(R.id.failure_editText1);
			remark.setTag(map.get("id"));
			// Every call appends, so a row scrolled back into view adds another EditText with the
			// same tag, and the newest one is last.
			editList.add(remark);
			title.setText("请填写未选择“" + map.get("name") + "”品牌的原因");
			selectBtn.setOnClickListener(new YYclick(position, selectBtn,map.get("id")));
			return view;
		}

		/**
		 * Keeps the row's position, label and id so the reply can update the right row and dto.
		 */
		class YYclick implements View.OnClickListener {
			int position;
			String pinpaiId;
			TextView tv;

			public YYclick(int position, TextView tv,String pinpaiId) {
				this.position = position;
				this.tv = tv;
				this.pinpaiId=pinpaiId;
			}

			@Override
			public void onClick(View v) {
				Toast.makeText(getActivity(), "数据读取中...", Toast.LENGTH_SHORT)
						.show();
				// Takes this row's code from list by position. The position stays valid because
				// list is not changed after onCreateView.
				new CYHttpHelper().getBaseInfoZBYY(
						list.get(position).get("code"), new Response(tv,pinpaiId));
			}
		}

		/**
		 * Carries the row's label and id into the asynchronous reply.
		 */
		class Response extends AsyncHttpResponseHandler {
			TextView tv;
			String pinpaiId;

			public Response(TextView tv,String pinpaiId) {
				this.tv = tv;
				this.pinpaiId = pinpaiId;
			}

			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2,
					Throwable arg3) {
				Toast.makeText(getActivity(), "数据获取失败。", Toast.LENGTH_SHORT)
						.show();
			}

			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				// This local list shadows the fragment's list field, so list.get(which) below
				// indexes the fetched reasons, not the rows.
				final List<OfficeEntity> list = new CYHttpUtil().parseOfficeList(new String(arg2));
				final String[] zbyy = new String[list.size()];
				for(int i=0;i<list.size();i++){
					zbyy[i]=list.get(i).getName();
				}
				Dialog dialog = new AlertDialog.Builder(getActivity())
						.setTitle("请选择品牌战败原因")
						.setItems(zbyy, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								tv.setText(zbyy[which]);
								// The reason list is created lazily, but ressonDto itself must
								// already exist.
								if (ReasonActivity.ressonDto.getZbyyList() == null) {
									List<ZBYYDto> zbyyList = new ArrayList<ZBYYDto>();
									ReasonActivity.ressonDto
											.setZbyyList(zbyyList);
								}
								// An existing entry for this id is updated in place, so picking
								// twice for one row keeps a single ZBYYDto holding the latest
								// reason.
								boolean isExist = false;
								for (ZBYYDto zbyyDto : ReasonActivity.ressonDto
										.getZbyyList()) {
									if (zbyyDto.getPinpaiId().equals(pinpaiId)) {
										isExist = true;
										zbyyDto.setYyId(list.get(which).getId());
										zbyyDto.setYyName(zbyy[which]);
										break;
									}
								}
								// New entries start with no remark, which is filled in at submit.
								if (!isExist) {
									ZBYYDto dto = new ZBYYDto();
									dto.setPinpaiId(pinpaiId);
									dto.setYyId(list.get(which).getId());
									dto.setYyName(zbyy[which]);
									ReasonActivity.ressonDto.getZbyyList().add(
											dto);
								}
							}
						})
						.setNegativeButton("取消",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {

									}
								}).create();
				dialog.show();
			}
		}
	}
}

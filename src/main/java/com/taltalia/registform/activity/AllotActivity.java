/*
 * Shows one customer passed in the intent extra "data", loads that customer's assignment history
 * into a list, and lets the user reassign the customer to another member. Three asynchronous
 * requests drive the screen: `onCreate` fetches the records into `RecordResponse`, tapping the
 * selection text fetches candidates into `Response`, and the submit button sends the reassignment
 * to `SubmitResponse`. The handlers share state through the fields `recordList`, `personList`,
 * `toMemberId` and `formMemberId`. A successful submit refreshes the history.
 */
package com.taltalia.registform.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltalia.R;
import com.taltalia.common.net.CYHttpHelper;
import com.taltalia.common.net.CYHttpUtil;
import com.taltalia.model.Customer;
import com.taltalia.util.DateUtils;
import com.taltalia.util.DialogUtil;

import java.util.List;
import java.util.Map;

import org.apache.http.Header;

public class AllotActivity extends Activity implements View.OnClickListener {

	Context mContext;
	TextView mSubmitBtn, name,phone;
	Button middleBtn;
	TextView selectTextView;
	ListView mListView;
	/**
	 * Must be present in the launching intent, because `onCreate` and every request dereference it
	 * directly.
	 */
	Customer customerDto;

	List<Map<String, String>> personList;
	List<Map<String, String>> recordList;

	/**
	 * Target member id, set only by the picker dialog in `Response`; while it is empty, submit is
	 * refused.
	 */
	String toMemberId;
	/**
	 * Current owner of the customer. It is filled lazily from the customer's member id on the
	 * first submit, then moved to `toMemberId` after each successful assignment.
	 */
	String formMemberId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_allot);
		mContext = this;

		findViewById(R.id.title_bar_filter_back_btn).setOnClickListener(this);
		middleBtn = (Button) findViewById(R.id.title_bar_filter_middle_button);
		middleBtn.setText("客户指派");
		middleBtn.setCompoundDrawables(null, null, null, null);

		mSubmitBtn = (TextView) findViewById(R.id.title_bar_filter_right_btn);
		mSubmitBtn.setText("提交");
		mSubmitBtn.setOnClickListener(this);

		selectTextView = (TextView) findViewById(R.id.allot_name_textView2);
		selectTextView.setOnClickListener(this);

		customerDto = (Customer) getIntent().getSerializableExtra("data");

		name = (TextView) findViewById(R.id.allot_name_customer_textView2);
		phone = (TextView) findViewById(R.id.allot_phone_textView3);
		name.setText(customerDto.getCustomerName());
		phone.setText(customerDto.getPhone());

		mListView = (ListView) findViewById(R.id.allot_recorder_listView);
		// This progress dialog is closed by `RecordResponse` on both success and failure.
		DialogUtil.showProgress(this, "加载中...");
		new CYHttpHelper().findAssignRecord(customerDto.getId(),new RecordResponse());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_filter_back_btn:
			finish();
			break;
		case R.id.title_bar_filter_right_btn:
			if(TextUtils.isEmpty(toMemberId)){
				Toast.makeText(mContext, "您还没选择被指派人。", Toast.LENGTH_SHORT).show();
				break;
			}
			// Falls back to the owner carried in the intent only until a submit succeeds; after
			// that the field already holds the last assignee.
			if(TextUtils.isEmpty(formMemberId)){
				formMemberId = customerDto.getMember_id();
			}
			// Reassigning to the same owner is refused locally. For example, if member_id is "7"
			// and the picked id is "7", only the toast appears and no request is sent.
			if(formMemberId.equals(toMemberId)){
				Toast.makeText(mContext, "不能指派给当前员工", Toast.LENGTH_SHORT).show();
				break;
			}
			DialogUtil.showProgress(this, "提交中...");
			new CYHttpHelper().assignCustomer(mContext, customerDto.getId(), formMemberId, toMemberId, new SubmitResponse());
			break;
		case R.id.allot_name_textView2:
			// Candidates are fetched on every tap, so the picker always reflects the server's
			// current list for this customer.
			new CYHttpHelper().findAssignPersonListByOperatorId(mContext, customerDto.getId(), new Response());
			break;
		default:
			break;
		}
	}

	class RecordResponse extends AsyncHttpResponseHandler{

		@Override
		public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
			DialogUtil.dismissProgress();
			// The whole list is replaced, and a new adapter is set, so a reload after submit
			// redraws every row.
			recordList = new CYHttpUtil().parseAllotRecordList(new String(arg2));
			mListView.setAdapter(new MyAdapter());
		}
		
		@Override
		public void onFailure(int arg0, Header[] arg1, byte[] arg2,
				Throwable arg3) {
			DialogUtil.dismissProgress();
			Toast.makeText(mContext, "记录数据获取失败。", Toast.LENGTH_SHORT).show();
		}
	}
	
	class SubmitResponse extends AsyncHttpResponseHandler{

		@Override
		public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
			Toast.makeText(mContext, "提交成功。", Toast.LENGTH_SHORT).show();
			DialogUtil.dismissProgress();
			// The new assignee becomes the source for any further reassignment from this screen,
			// and the history is reloaded to show the new record.
			formMemberId = toMemberId;
			new CYHttpHelper().findAssignRecord(customerDto.getId(),new RecordResponse());
		}
		
		@Override
		public void onFailure(int arg0, Header[] arg1, byte[] arg2,
				Throwable arg3) {
			Toast.makeText(mContext, "提交失败。", Toast.LENGTH_SHORT).show();
			DialogUtil.dismissProgress();
		}
	}

	class Response extends AsyncHttpResponseHandler {
		@Override
		public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
			DialogUtil.dismissProgress();
			personList = new CYHttpUtil().parsePersonList(new String(arg2));
			// `persons` is built parallel to `personList` by index, so the dialog's `which` maps
			// back to the same entry's "id".
			final String[] persons = new String[personList.size()];
			for (int i = 0; i < personList.size(); i++) {
				persons[i] = personList.get(i).get("ygbzm");
			}
			Dialog dialog = new AlertDialog.Builder(mContext)
					.setTitle("请选择被指派人").setItems(persons, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							selectTextView.setText(persons[which]);
							toMemberId = personList.get(which).get("id");
						}
					}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface, int i) {
						}
					}).create();
			dialog.show();
		}

		@Override
		public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
			Toast.makeText(mContext, "数据获取失败。", Toast.LENGTH_SHORT).show();
			DialogUtil.dismissProgress();
		}
	}

	class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Safe to read because this adapter is only created after `recordList` has been
			// parsed.
			return recordList.size();
		}

		@Override
		public Object getItem(int position) {
			return recordList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Map<String, String> map = recordList.get(position);
			View view = LayoutInflater.from(mContext).inflate(R.layout.allot_record_item, null);
			TextView time = (TextView) view.findViewById(R.id.allot_record_time_textView1);
			TextView oldName = (TextView) view.findViewById(R.id.old_person_textView2);
			TextView newName = (TextView) view.findViewById(R.id.new_person_textView3);

			// Each row reads the keys "optime", "fromYgbzm" and "toYgbzm" from the record map.
			time.setText(DateUtils.cutTimeString(map.get("optime")));
			oldName.setText("原员工：" + map.get("fromYgbzm"));
			newName.setText("新员工：" + map.get("toYgbzm"));
			return view;
		}

	}

}

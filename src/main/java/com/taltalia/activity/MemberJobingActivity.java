/*
 * Shows a paged list of CYBusinessAndPerson records fetched with CYHttpHelper.CYPayRoll, with
 * pull-to-refresh. initView asks for page 1. MyRefreshListener either resets mPage to 1 or moves
 * it forward one page. MyResponseHandler then replaces mListData for page 1 or appends to it for
 * later pages, and attaches DataAdapter only after the first successful load. Each row's setting
 * button opens MemberSettingActivity for a result, and a RESULT_OK return reloads page 1. Each
 * row's cancel button sends a cancel request and removes the row from the local list.
 */
package com.taltalia.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.taltalia.R;
import com.taltalia.model.CYBusinessAndPerson;
import com.taltalia.net.CYHttpHelper;
import com.taltalia.net.CYHttpUtil;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.qinxin.util.IntentUtil;
import com.taltalia.util.CYLog;
import com.taltalia.util.FormatTool;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class MemberJobingActivity extends Activity {

	private PullToRefreshListView mPullRefreshListView;
	private ListView mListView;
	DataAdapter mAdapter;
	/**
	 * Rows read by DataAdapter; null until the first successful response, which is why the adapter
	 * is attached only inside MyResponseHandler.onSuccess.
	 */
	List<CYBusinessAndPerson> mListData;
	Context mContext;
	/**
	 * Page of the latest request, starting at 1; MyResponseHandler reads this field, not the
	 * argument passed to getNetData, to decide between replacing and appending.
	 */
	private int mPage = 1;
	/**
	 * Set true once mListView has the adapter, so later page-1 loads only call
	 * notifyDataSetChanged instead of setting the adapter again.
	 */
	private boolean isInit = false;

	/**
	 * Request code passed with the setting screen's Intent and matched in onActivityResult.
	 */
	private int request_setting = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_member_jobing);
		initView();
	}

	private void initView() {
		mContext = this;
		isInit = false;
		Button title_bar_back_button = (Button) findViewById(R.id.title_bar_back_button1);
		Button title_bar_right_button = (Button) findViewById(R.id.title_bar_right_button1);
		TextView modules_name_textView = (TextView) findViewById(R.id.modules_name_textView1);
		modules_name_textView.setText("在职人员列表");

		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.member_jobing_listView);
		mListView = mPullRefreshListView.getRefreshableView();
		mPullRefreshListView.setOnRefreshListener(new MyRefreshListener());

		MyClickListener listen = new MyClickListener();
		title_bar_back_button.setOnClickListener(listen);

		mAdapter = new DataAdapter();
		// Until this request succeeds the list has no adapter, because getCount would dereference
		// the still-null mListData.
		getNetData(mPage);
	}
	 @Override
	 protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		 // Only a RESULT_OK reply to the setting screen reloads from page 1 so that edits appear;
		 // any other result keeps the current rows and page.
		 if (requestCode == request_setting && resultCode == RESULT_OK) {
	            mPage = 1;
	            getNetData(mPage);
	        }
	        super.onActivityResult(requestCode, resultCode, data);
	    }

	private class MyClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.title_bar_back_button1:
				MemberJobingActivity.this.finish();
				break;
			}
		}
	}

	/**
	 * Each call uses a fresh helper and handler, so callers must set mPage before calling, because
	 * the handler reads it when the reply arrives.
	 */
	private void getNetData(int page) {
		CYHttpHelper helper = new CYHttpHelper();
		helper.CYPayRoll(mContext, page, new MyResponseHandler());
	}

	/**
	 * Handles the reply to a row's cancel request. The success toast shows only when
	 * backApplyForUtil returns the string "0"; any other status, or a transport failure, shows the
	 * network-error toast. The row has already been removed locally either way.
	 */
	class ApplyTypeResponse extends AsyncHttpResponseHandler {

		@Override
		public void onFailure(int arg0, Header[] arg1, byte[] arg2,
				Throwable arg3) {
			Toast.makeText(mContext, "网络出错，请稍后重试.", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
			CYHttpUtil util = new CYHttpUtil();
			String statusCode = util.backApplyForUtil(new String(arg2));
			if (statusCode.equals("0")) {
				Toast.makeText(mContext, "操作成功.", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(mContext, "网络出错，请稍后重试.", Toast.LENGTH_SHORT)
						.show();
			}

		}
	}

	/**
	 * Binds mListData to rows by position; getItemId returns the position itself, and replacing
	 * mListData takes effect after notifyDataSetChanged.
	 */
	class DataAdapter extends BaseAdapter {

		LayoutInflater flater;

		public DataAdapter() {
			flater = LayoutInflater.from(MainApplication.context);
		}

		@Override
		public int getCount() {
			return mListData.size();
		}

		@Override
		public Object getItem(int position) {
			return mListData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, final View convertView, ViewGroup parent) {

			// convertView is ignored, so every bind inflates a new row and also sends a new logo
			// request.
			View inflate = flater.inflate(
					R.layout.my_vip_merchant_personnelmanager_zaizhi_item,
					null);
			final ViewHolder viewHolder = new ViewHolder();
			final CYBusinessAndPerson bpd = mListData.get(position);

			viewHolder.photo = (ImageView) inflate.findViewById(R.id.My_carPic);
			viewHolder.name = (TextView) inflate
					.findViewById(R.id.My_carName_zz);
			viewHolder.remarks = (TextView) inflate
					.findViewById(R.id.My_carClzt);
			viewHolder.department = (TextView) inflate
					.findViewById(R.id.department02);
			viewHolder.post = (TextView) inflate.findViewById(R.id.post02);
			viewHolder.sex = (TextView) inflate.findViewById(R.id.sex02);
			viewHolder.mobile = (TextView) inflate.findViewById(R.id.mobile02);
			viewHolder.qq = (TextView) inflate.findViewById(R.id.qq02);
			viewHolder.relieveBtn = (Button) inflate
					.findViewById(R.id.btn_cancle);
			// The listener keeps the position from this bind; after a removal,
			// notifyDataSetChanged rebinds the rows, so the remaining rows get listeners with
			// their shifted positions.
			viewHolder.relieveBtn.setOnClickListener(new AdapterClickListner(position, viewHolder.relieveBtn));
			viewHolder.btn_setting = (Button) inflate.findViewById(R.id.btn_setting);
			viewHolder.btn_setting.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Bundle bundle = new Bundle();
					// The Bundle carries the record's fields under string-resource keys, plus
					// plain "business_id" and "person_id" keys, to MemberSettingActivity.
					bundle.putString(getString(R.string.intent_key_code), bpd.getZw());
					bundle.putString(getString(R.string.intent_key_username), bpd.getZwmc());
					bundle.putString(getString(R.string.intent_key_nick), bpd.getYgbzm());
					bundle.putString(getString(R.string.intent_key_id), bpd.getId());
					bundle.putInt(getString(R.string.intent_key_path), bpd.getSfxs());
					bundle.putString(getString(R.string.intent_key_time), bpd.getStartDate());
					// getdateString turns a null date into an empty string and any other date into
					// yyyy-MM-dd with zero-padded month and day.
					bundle.putString(getString(R.string.intent_key_content), getdateString(bpd.getBusiness().getClsj()));
					bundle.putString("business_id", bpd.getBusiness().getId());
					bundle.putString("person_id", bpd.getPerson().getId());
					IntentUtil.gotoActivityForResult(MemberJobingActivity.this, MemberSettingActivity.class, bundle, request_setting);
				}
			});

			CYHttpHelper helper = new CYHttpHelper();
			String mt = bpd.getPerson().getMember().getMt();
			String id = bpd.getPerson().getMember().getId();
			// The logo arrives asynchronously; PhotoResponse keeps this row's ImageView so the
			// image goes to the row that asked for it.
			helper.getCYLogo(mt, id, new PhotoResponse(viewHolder.photo));
			// The nickname is shown when present; otherwise the member's login name is shown.
			if (bpd.getPerson().getNc() != null) {
				viewHolder.name.setText(bpd.getPerson().getNc());
			} else {
				viewHolder.name.setText(bpd.getPerson().getMember()
						.getLoginName());
			}
			viewHolder.remarks.setText("备注名:"
					+ FormatTool.stringFilter(bpd.getYgbzm()));
			viewHolder.post.setText("职务:"
					+ FormatTool.stringFilter(bpd.getZwmc()));
			// After stringFilter, "0" and "1" each pick a gender label and any other value shows
			// the "--" placeholder.
			if (FormatTool.stringFilter(bpd.getPerson().getXb()).equals("0")) {
				viewHolder.sex.setText("性别:男");
			} else if (FormatTool.stringFilter(bpd.getPerson().getXb()).equals(
					"1")) {
				viewHolder.sex.setText("性别:女");
			} else {
				viewHolder.sex.setText("性别:--");
			}

			// The phone number is concatenated without stringFilter, so a null value shows as the
			// text "null".
			viewHolder.mobile.setText("手机:"
					+ bpd.getPerson().getMember().getSjhm());
			viewHolder.qq.setText("QQ:"
					+ FormatTool.stringFilter(bpd.getPerson().getMember()
							.getQq()));

			return inflate;
		}

		private String getdateString(Date date) {
			String time = "";
			if (date == null) {
				time = "";

			} else {
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				time = sdf.format(date);
			}
			return time;
		};


		/**
		 * Holds the views for a single getView call only; it is not stored as a tag on the row.
		 */
		class ViewHolder {
			public ImageView photo;
			public TextView name;
			public TextView remarks;

			public TextView department;
			public TextView post;
			public TextView sex;
			public TextView mobile;
			public TextView qq;
			public Button relieveBtn;
			private Button btn_setting;
		}

		class AdapterClickListner implements View.OnClickListener {
			private int mPosition;
			private Button mButton;

			public AdapterClickListner(int position, Button btn) {
				mPosition = position;
				mButton = btn;
			}

			/**
			 * Sends cancel with the record id at the stored position, answered by
			 * ApplyTypeResponse. It then removes that row at once, without waiting for the
			 * server's reply.
			 */
			@Override
			public void onClick(View v) {

				CYHttpHelper helper = new CYHttpHelper();
				helper.cancel(mListData.get(mPosition).getId(),
						new ApplyTypeResponse());

				mListData.remove(mPosition);
				notifyDataSetChanged();
			}

		}

		/**
		 * Puts a member's logo into the given ImageView; a failed request leaves the image as
		 * inflated.
		 */
		class PhotoResponse extends AsyncHttpResponseHandler {
			ImageView img;

			public PhotoResponse(ImageView img) {
				this.img = img;
			}

			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2,
					Throwable arg3) {

			}

			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				CYHttpUtil util = new CYHttpUtil();
				String strurl = new String(arg2);

				// Bodies of five characters or fewer are ignored; otherwise the path extracted by
				// getCYLogoUtil is appended to the fixed server base URL.
				if (strurl.length() > 5) {
					String url = util.getCYLogoUtil(strurl);

					ImageLoader.getInstance().displayImage(
							"http://203.0.113.10:8899/" + url, img);
				}
			}

		}

	}

	class MyRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			mPage = 1;
			getNetData(mPage);
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			// Before any successful load mListData is null, so pull-up asks for the same page
			// again; with mPage still 1, the handler treats that reply as a first load.
			if (mListData != null) {
				mPage = mPage + 1;
			}
			getNetData(mPage);

		}
	}

	class MyResponseHandler extends JsonHttpResponseHandler {

		@Override
		public void onFailure(int statusCode, Header[] headers,
				Throwable throwable, JSONObject errorResponse) {
			// Stops the refresh indicator before anything else, so it does not keep spinning after
			// an error.
			mPullRefreshListView.onRefreshComplete();
			// Undoes the page step taken by pull-up: if pull-up moved the page from 2 to 3 and the
			// request fails, mPage goes back to 2 and the next pull-up asks for 3 again.
			if (mPage > 1) {
				mPage = mPage - 1;
			}
			Toast.makeText(mContext, "网络出错，请稍后重试.", Toast.LENGTH_SHORT).show();
			super.onFailure(statusCode, headers, throwable, errorResponse);
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers,
				JSONObject response) {
			mPullRefreshListView.onRefreshComplete();
			super.onSuccess(statusCode, headers, response);
			CYLog.i("QQCY", "在职人员response：" + response.toString());
			CYHttpUtil httpUtil = new CYHttpUtil();
			ArrayList<CYBusinessAndPerson> tempData = httpUtil
					.CYSeparatingEmployeeUtil(response);
			CYLog.i("QQCY", "在职人员count：" + tempData.size());
			// An empty later page only shows a toast; mPage stays at that page number.
			if (mPage > 1 && tempData.size() == 0) {
				Toast.makeText(mContext, "没有啦！", Toast.LENGTH_SHORT).show();
			}else if (mPage > 1 && tempData.size() > 0) {
				for (CYBusinessAndPerson bpd : tempData) {
					mListData.add(bpd);
				}
				mAdapter.notifyDataSetChanged();
			} else {
				// With mPage equal to 1 the new page replaces the whole list; this is the case
				// after the first load, a pull-down or a settings reload.
				mListData = null;
				mListData = tempData;
				if (isInit) {
					mAdapter.notifyDataSetChanged();
				} else {
					isInit = true;
					mListView.setAdapter(mAdapter);
				}
			}
		}
	}

}

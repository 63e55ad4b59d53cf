/*
 * Shows the bidding entries the logged-in member has joined. onCreate sets up the title bar and
 * requests the apply-member records through CYHttpHelper. reHandler parses the JSON reply with
 * CYHttpUtil into a list of BidVehicleApplyMemberDto and installs a new adapter on the ListView.
 * The adapter fills each row from the entry's bid apply and vehicle data. For rows with a brand it
 * starts a second request, and its ResponseHandler writes the car name back, using the TextView
 * tag to drop replies meant for a row that has since been rebound.
 */
package com.taltalia.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.taltalia.R;
import com.taltalia.net.CYHttpHelper;
import com.taltalia.net.CYHttpUtil;
import com.taltalia.qinxin.view.TitleView;
import com.taltalia.util.FormatTool;
import com.zf.qqcy.qqcym.remote.dto.bid.BidVehicleApplyMemberDto;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 我参与的竞价
 * 
 */
public class MyParticipationBiddingVehicle extends Activity {

	/**
	 * Has no adapter until the apply-member request succeeds, so the screen shows an empty list
	 * while it is pending or after it fails.
	 */
	private ListView mListView;
	private TitleView view_title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_myparticipationbiddingvehicle);
		mListView = (ListView) findViewById(R.id.myparticipationbiddingvehiclelv);
		view_title = (TitleView) findViewById(R.id.view_title);
		view_title.setTitle("我参与的竞价");
		view_title.setLeftBtnImg(R.drawable.assessjiantou);
		view_title.setLeftTxt(getString(R.string.back));
		view_title.setBack(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		CYHttpHelper cyHttpHelper = new CYHttpHelper();
		// The request is asynchronous, and the list is filled only from reHandler.onSuccess.
		cyHttpHelper.getApplyMember(MyParticipationBiddingVehicle.this, 1,
				new reHandler());

	}

	class reHandler extends AsyncHttpResponseHandler

	{

		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
			// Only a short toast is shown on failure. The list stays empty and nothing retries the
			// request.
			Toast.makeText(
					MyParticipationBiddingVehicle.this,
					MyParticipationBiddingVehicle.this
							.getResources().getString(
									R.string.exception_net_except),
					Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers,
				byte[] responseBody) {
			// The body is decoded with the platform default charset.
			String resultStr = new String(responseBody);
			// Any exception from parsing or from building the adapter is printed and swallowed,
			// which leaves the list as it was.
			try {
				JSONObject resultJSON = new JSONObject(resultStr);
				CYHttpUtil cyHttpUtil = new CYHttpUtil();
				ArrayList<BidVehicleApplyMemberDto> bidVehicleApplyMember = cyHttpUtil
						.getApplyMemberUtil(resultJSON);
				// Each successful reply installs a fresh adapter that replaces any earlier one.
				mListView.setAdapter(new MyParticipationBiddingVehicleListViewAdapter(
						MyParticipationBiddingVehicle.this,
						bidVehicleApplyMember));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	public class MyParticipationBiddingVehicleListViewAdapter extends
			BaseAdapter {

		/**
		 * Kept by reference and must not be null, because getCount calls size() on it.
		 */
		private ArrayList<BidVehicleApplyMemberDto> list;
		private Context context;
		/**
		 * Reassigned on every getView call to the holder of the row being bound. Async handlers
		 * capture the TextView itself, not this field.
		 */
		ViewHodler itemview;

		public MyParticipationBiddingVehicleListViewAdapter(Context context,
				ArrayList<BidVehicleApplyMemberDto> list) {
			this.context = context;
			this.list = list;
		}

		@Override
		public int getCount() {
			return this.list.size();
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
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			itemview = new ViewHodler();
			// Inflates and looks up child views only for a new row. A recycled row reads its
			// holder back from the tag set below.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_mybiddingrecord, null, false);
				itemview.My_carPic = ((ImageView) convertView
						.findViewById(R.id.My_carPic));
				itemview.My_bidding_join_carName = (TextView) convertView
						.findViewById(R.id.My_bidding_join_carName);
				itemview.my_bib_vin = (TextView) convertView
						.findViewById(R.id.my_bib_vin);
				itemview.my_bib_bzj = (TextView) convertView
						.findViewById(R.id.my_bib_bzj);
				itemview.my_bib_kai = (TextView) convertView
						.findViewById(R.id.my_bib_kai);
				itemview.my_bib_jieshu = (TextView) convertView
						.findViewById(R.id.my_bib_jieshu);
				itemview.jjjl = (TextView) convertView.findViewById(R.id.jjjl);
				convertView.setTag(itemview);
			} else {
				itemview = (ViewHodler) convertView.getTag();
			}

			// With a brand set, the display name is requested asynchronously. The TextView is
			// cleared until ResponseHandler writes the name, or "--" on failure.
			itemview.My_bidding_join_carName.setTag(list.get(position));
			// Example: a row first bound to item 3 and then scrolled to item 12 carries item 12's
			// dto as its tag. A late reply for item 3 then fails the reference comparison in
			// ResponseHandler and is ignored.
			if (!TextUtils.isEmpty(list.get(position).getBidVehicleApply()
					.getVehiclepub().getPinpai())) {
				itemview.My_bidding_join_carName.setText("");
				new CYHttpHelper().getCYCarName(
						context,
						list.get(position).getBidVehicleApply().getVehiclepub()
								.getPinpai(),
						list.get(position).getBidVehicleApply().getVehiclepub()
								.getChexi(),
						list.get(position).getBidVehicleApply().getVehiclepub()
								.getCx(),
						new ResponseHandler(itemview.My_bidding_join_carName));
			} else {
				// Without a brand, the stored cxsg text is shown directly and no request is made.
				itemview.My_bidding_join_carName.setText(list.get(position)
						.getBidVehicleApply().getVehiclepub().getCxsg());
			}

			itemview.my_bib_vin.setText(list.get(position)
					.getBidVehicleApply().getVehiclepub().getVin());
			// jjbzj is concatenated as-is, so a null deposit prints as "null" before the unit.
			itemview.my_bib_bzj.setText("保证金:"
					+ list.get(position).getBidVehicleApply().getJjbzj()
					+ "万元");
			itemview.my_bib_kai.setText("开始时间:"
					+ FormatTool.getTimeFormats(list.get(position)
							.getBidVehicleApply().getBegindate()));
			itemview.my_bib_jieshu.setText("结束时间:"
					+ FormatTool.getTimeFormats(list.get(position)
							.getBidVehicleApply().getEnddate()));

			// The host comes from the system property taltalia.fixed.ip, or the built-in default
			// when the property is unset. Port 8899 and the vehicle's thumbnail path are appended.
			String imgUrl = "http://" + System.getProperty("taltalia.fixed.ip", "203.0.113.10") + ":8899/"
					+ list.get(position).getBidVehicleApply().getVehiclepub()
							.getMainpicThumbnail();
			if (imgUrl != null && !imgUrl.equals("")) {
				ImageLoader.getInstance().displayImage(imgUrl,
						itemview.My_carPic);
			}

			itemview.jjjl.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
				}
			});

			return convertView;
		}

		/**
		 * Caches a row's child views so that rebinding a recycled row skips findViewById.
		 */
		public class ViewHodler {
			ImageView My_carPic;
			TextView My_bidding_join_carName;
			TextView my_bib_vin;
			TextView my_bib_bzj;
			TextView my_bib_kai;
			TextView my_bib_jieshu;
			TextView jjjl;
		}

		/**
		 * Writes the parsed car name into the TextView it was given, if it still shows the same
		 * item. On failure it writes "--". A
		 * parse error leaves the text unchanged.
		 */
		class ResponseHandler extends AsyncHttpResponseHandler {

			/**
			 * The TextView this reply should update, which may be rebound to another row before
			 * the reply arrives.
			 */
			TextView textView;
			Object tag;

			public ResponseHandler(TextView tv) {
				textView = tv;
				// Captures the tag at construction, so the handler must be created after getView
				// has set the row's tag.
				tag = tv.getTag();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				// Compares references, not equals(), so only the exact dto object captured at
				// construction passes.
				if (textView.getTag() != tag) {
					return;
				}
				textView.setText("--");
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				CYHttpUtil cyHttpUtil = new CYHttpUtil();
				JSONObject resultJson;
				try {
					resultJson = new JSONObject(new String(responseBody));
					String carName = cyHttpUtil.getCYCarNameUtil(resultJson);
					// The tag check comes after parsing, so a stale reply is still parsed but
					// never written.
					if (textView.getTag() != tag) {
						return;
					}
					textView.setText(carName);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}

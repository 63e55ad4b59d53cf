/*
 * Shows the vehicles the user has applied to put up for bidding. onCreate sets up the title bar,
 * whose back button finishes the activity, and sends one request for page 1 through
 * CYHttpHelper.getApplyForBidCar. BiddingHandler parses the reply into BidVehicleApplyDto items
 * and installs a fresh adapter, or shows a network-error toast on failure. The adapter binds each
 * row from its DTO: status label, VIN, date range, thumbnail and money fields. It may also start a
 * separate name request per row, whose reply is matched back to the row through the tag on the
 * name TextView.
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
import com.zf.qqcy.qqcym.remote.dto.bid.BidVehicleApplyDto;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

//我的对象：竞价车辆
public class MyBiddingVehicle extends Activity
{
	private TitleView view_title;
	private ListView mListView;

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_mybiddingvehicle);
		mListView = (ListView) findViewById(R.id.mybiddingvehiclelv);
		view_title = (TitleView) findViewById(R.id.view_title);
		view_title.setTitle("申请竞价的车辆");
		view_title.setLeftBtnImg(R.drawable.assessjiantou);
		view_title.setLeftTxt(getString(R.string.back));
		view_title.setBack(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				MyBiddingVehicle.this.finish();
			}
		});
		CYHttpHelper httpHelper = new CYHttpHelper();
		// Only page 1 is requested, and nothing asks for later pages.
		httpHelper.getApplyForBidCar(this, 1, new BiddingHandler());

	}

	class BiddingHandler extends AsyncHttpResponseHandler
	{
		@Override
		public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3)
		{
			Toast.makeText(MyBiddingVehicle.this, MyBiddingVehicle.this.getResources().getString(R.string.exception_net_except), Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onSuccess(int arg0, Header[] arg1, byte[] arg2)
		{
			try
			{
				CYHttpUtil httpUtil = new CYHttpUtil();
				// The body is decoded with the platform default charset. If parsing throws, the
				// exception is only printed and no adapter is set, so the list stays empty.
				ArrayList<BidVehicleApplyDto> list = httpUtil.getApplyForBidCarUtil(new JSONObject(new String(arg2)));
				mListView.setAdapter(new MyBiddingVehicleListViewadapter(MyBiddingVehicle.this, list));
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

		}

	}

	class MyBiddingVehicleListViewadapter extends BaseAdapter
	{
		Context context;
		/**
		 * Shared by all getView calls and overwritten on each one, so it only ever refers to the
		 * holder of the row being bound.
		 */
		ViewHodler itemview;
		ArrayList<BidVehicleApplyDto> list = null;

		public MyBiddingVehicleListViewadapter(Context context, ArrayList<BidVehicleApplyDto> list)
		{
			this.context = context;
			this.list = list;
		}

		@Override
		public int getCount()
		{
			return list.size();
		}

		@Override
		public Object getItem(int position)
		{
			return list.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			itemview = new ViewHodler();
			// A new row is inflated and its holder stored as the view tag; a recycled row reuses
			// the holder from its tag, so findViewById runs once per inflated view.
			if (convertView == null)
			{
				convertView = LayoutInflater.from(context).inflate(R.layout.item_myparticipationbiddingrecord, null, false);
				itemview.mBiddingVehicleName = (TextView) convertView.findViewById(R.id.My_bidding_carName);
				itemview.mBiddingVehiclefirst = (TextView) convertView.findViewById(R.id.My_bidding_first);
				itemview.mBiddingVehicleing = (TextView) convertView.findViewById(R.id.My_bidding_ing);
				itemview.mBiddingVehicleOver = (TextView) convertView.findViewById(R.id.My_bidding_last);
				itemview.mBiddingVehicleLost = (TextView) convertView.findViewById(R.id.My_bidding_lost);
				itemview.My_carPic = (ImageView) convertView.findViewById(R.id.My_carPic);
				itemview.mysq_bzj = (TextView) convertView.findViewById(R.id.mysq_bzj);
				itemview.mysq_dj = (TextView) convertView.findViewById(R.id.mysq_dj);
				itemview.mysq_jjfd = (TextView) convertView.findViewById(R.id.mysq_jjfd);
				itemview.mBiddingVehicleVin = (TextView) convertView.findViewById(R.id.vinnumber);
				itemview.mBiddingVehicletime = (TextView) convertView.findViewById(R.id.biddingtime);
				convertView.setTag(itemview);
			}
			else
			{
				itemview = (ViewHodler) convertView.getTag();
			}

			// Tags the name view with this row's DTO before starting the name request, so a late
			// reply can tell whether the recycled view now shows another item.
			itemview.mBiddingVehicleName.setTag(list.get(position));
			// With a non-empty pinpai, the name comes from a server request keyed by pinpai, chexi
			// and cx; otherwise getCxsg is shown directly.
			if (!TextUtils.isEmpty(list.get(position).getVehiclepub().getPinpai()))
			{
				CYHttpHelper httpHelper2 = new CYHttpHelper();
				httpHelper2.getCYCarName(context, list.get(position).getVehiclepub().getPinpai(), list.get(position).getVehiclepub().getChexi(), list.get(position).getVehiclepub().getCx(), new ResponseHandler(itemview.mBiddingVehicleName));
			}
			else
			{

				itemview.mBiddingVehicleName.setText(list.get(position).getVehiclepub().getCxsg());
			}
			// Status codes 0, 15, 20 and 25 each show exactly one of the four labels; any other
			// code leaves the visibilities as the inflated or recycled row had them.
			if (list.get(position).getZt() == 0)
			{
				itemview.mBiddingVehiclefirst.setVisibility(View.VISIBLE);
				itemview.mBiddingVehicleing.setVisibility(View.GONE);
				itemview.mBiddingVehicleOver.setVisibility(View.GONE);
				itemview.mBiddingVehicleLost.setVisibility(View.GONE);
			}
			else if (list.get(position).getZt() == 15)
			{
				itemview.mBiddingVehiclefirst.setVisibility(View.GONE);
				itemview.mBiddingVehicleing.setVisibility(View.VISIBLE);
				itemview.mBiddingVehicleOver.setVisibility(View.GONE);
				itemview.mBiddingVehicleLost.setVisibility(View.GONE);
			}
			else if (list.get(position).getZt() == 20)
			{
				itemview.mBiddingVehiclefirst.setVisibility(View.GONE);
				itemview.mBiddingVehicleing.setVisibility(View.GONE);
				itemview.mBiddingVehicleOver.setVisibility(View.VISIBLE);
				itemview.mBiddingVehicleLost.setVisibility(View.GONE);
			}
			else if (list.get(position).getZt() == 25)
			{
				itemview.mBiddingVehiclefirst.setVisibility(View.GONE);
				itemview.mBiddingVehicleing.setVisibility(View.GONE);
				itemview.mBiddingVehicleOver.setVisibility(View.GONE);
				itemview.mBiddingVehicleLost.setVisibility(View.VISIBLE);
			}

			itemview.mBiddingVehicleVin.setText("Vin:" + list.get(position).getVehiclepub().getVin()); 
			// Formats begin and end dates and joins them with "至", for example "start至end".
			itemview.mBiddingVehicletime.setText(FormatTool.getTimeFormats(list.get(position).getBegindate()) + "至" + FormatTool.getTimeFormats(list.get(position).getEnddate()));   
			// The host comes from the system property taltalia.fixed.ip, with a built-in fallback,
			// followed by port 8899 and the thumbnail path from the DTO.
			String url = "http://" + System.getProperty("taltalia.fixed.ip", "203.0.113.10") + ":8899/" + list.get(position).getVehiclepub().getMainpicThumbnail();
			if (url!=null && !url.equals("")) {
				ImageLoader.getInstance().displayImage(url, itemview.My_carPic);
			}

			// The raw numbers are shown as-is, with units appended: 万 for deposit and base price,
			// 元 for the increment.
			itemview.mysq_bzj.setText("保证金:" + list.get(position).getJjbzj() + "万");
			itemview.mysq_dj.setText("低价:" + list.get(position).getDj() + "万");
			itemview.mysq_jjfd.setText("加价幅度:" + list.get(position).getJjfd() + "元");

			return convertView;
		}

		/**
		 * Holds the views looked up once per inflated row, so rebinding does not search the layout
		 * again.
		 */
		public class ViewHodler
		{
			ImageView My_carPic;
			// 车辆名字
			TextView mBiddingVehicleName;

			TextView mBiddingVehicleVin;

			TextView mBiddingVehicletime;

			TextView mysq_bzj;

			// 我的竞价第一
			TextView mBiddingVehiclefirst;
			// 我的竞价进行中
			TextView mBiddingVehicleing;
			// 我的竞价最后
			TextView mBiddingVehicleOver;
			// 我的竞价未成功
			TextView mBiddingVehicleLost;

			TextView mysq_dj;

			TextView mysq_jjfd;
		}

		// 请求名字
		class ResponseHandler extends AsyncHttpResponseHandler
		{
			TextView textView;

			/**
			 * The tag the view had when the request started, which is the DTO set in getView.
			 */
			private Object tag;

			public ResponseHandler(TextView textView)
			{
				this.textView = textView;
				this.tag = textView.getTag();
			}

			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3)
			{
				// Compares by identity: if getView has since rebound this view to another DTO, the
				// reply is dropped so it cannot overwrite the newer row.
				if (textView.getTag() != tag)
				{
					return;
				}
				// Shows "--" as the name when the request fails.
				textView.setText("--");
			}

			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2)
			{
				CYHttpUtil httpUtil = new CYHttpUtil();
				String name;
				try
				{
					// A parse error is only printed, leaving whatever text the view already had.
					JSONObject json = new JSONObject(new String(arg2));
					name = httpUtil.getCYCarNameUtil(json);
					if (textView.getTag() == tag)
					{
						textView.setText(name);
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

			}

		}

	}

}

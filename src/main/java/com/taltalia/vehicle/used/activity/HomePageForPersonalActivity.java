/*
 * Shows a personal member's home page: avatar, nickname, level sign, QR code, vehicle counts and a
 * paged pull-to-refresh vehicle list with two tabs. onCreate binds the views in initView, which
 * fires the avatar, nickname and QR image loads and then getMemberIds, which sends the
 * related-member, count and sign requests. When the member-ids response arrives, the parsed id set
 * plus the member's own id is stored in ids and the first list page is requested. Tab clicks,
 * pulls and the filter button reuse ids, and every list and count response goes through
 * MyResponseHandler, which shares mPage, list, mAdapter and VEHICLE_TYPE with the click and
 * refresh code.
 */
package com.taltalia.vehicle.used.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.taltalia.Adapter.VehicleListAdapter;
import com.taltalia.R;
import com.taltalia.common.net.CYHttpConstant;
import com.taltalia.common.net.CYHttpHelper;
import com.taltalia.common.net.CYHttpUtil;
import com.taltalia.model.AllCarBean;
import com.taltalia.util.CYLog;
import com.taltalia.util.ShareUtil;
import com.umeng.analytics.MobclickAgent;
import com.zf.qqcy.dataService.common.constants.Constants;
import com.zf.qqcy.dataService.member.remote.dto.PersonDto;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/*
 *
 * 功能：个人主页
 */
public class HomePageForPersonalActivity extends Activity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	TextView personLevel;
	Context mContext;
	TextView mForCarCount, mSoldCarCount, mSumCount, mPersonCarBtn,
			mBusinessCarBtn, mFilterBtn;
	RelativeLayout mShareBtn;
	Button mBusinessTypeBtn, mBusinessIntroduceBtn, mContactMeBtn;
	ImageView mPhoto,mQrImage;
	private PullToRefreshListView mPullRefreshListView;
	ListView mListView1; //车源
	VehicleListAdapter mAdapter;

	public static final int PERSON_CAR = 1;
	public static final int BUSINESS_CAR = 2;

	/**
	 * Request codes handed to MyResponseHandler; its onSuccess switches on them to decide which
	 * view or state a response updates, and onFailure rolls back mPage only for LIST1 and LIST2.
	 */
	private final int CARCOUNT = 1;
	private final int SOLDCARCOUNT = 2;
	private final int SUM = 3;
	private final int LIST1 = 4;
	private final int LIST2 = 5;
	private final int MEMBERIDS = 6;

	/**
	 * mPage is 1-based: it is reset to 1 on a tab switch or pull-down, incremented on pull-up, and
	 * decremented when a page fails or comes back empty, so the next pull-up asks for the same
	 * page again.
	 */
	private static final int mPageSize = 15;
	private int mPage = 1;
	/**
	 * 1 selects the first tab (getCYCycListByMemberId, LIST1), 2 the second
	 * (getCYSycListByMemberId, LIST2); it picks which request a pull sends and is passed on to the
	 * filter screen.
	 */
	private int VEHICLE_TYPE = 1;
	/**
	 * Stays null until the MEMBERIDS response is parsed; list requests sent before then pass null,
	 * and the filter button checks it.
	 */
	Set<String> ids;
	/**
	 * An empty list tells the list handlers the next response is a first page, so they replace the
	 * list and build a new adapter instead of appending.
	 */
	List<AllCarBean> list = new ArrayList<AllCarBean>();
	ImageView mUserSign;

	/**
	 * Static, assigned from the "shareurl" extra at the end of initView and read only when a share
	 * button is clicked.
	 */
	public static String shareUrl;  //网页分享路径
	private ShareUtil shareUtil = new ShareUtil();	//分享类

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_page_for_business);
		initView();
		//初始化分享信息
		shareUtil.initShare(this);
	}

	private void initView() {
		mContext = this;

		((TextView)findViewById(R.id.modules_name_textView1)).setText("个人主页");
		findViewById(R.id.back_img).setOnClickListener(this);
		ImageView btnShare = (ImageView) findViewById(R.id.title_bar_right_button1);
		btnShare.setOnClickListener(this);

		personLevel = (TextView) findViewById(R.id.business_and_personal_level);
		mUserSign = (ImageView) findViewById(R.id.home_page_user_sign);
		// Hidden here, and no other line in this class changes its visibility.
		mUserSign.setVisibility(View.INVISIBLE);
		//头像
		mPhoto = (ImageView) findViewById(R.id.home_page_business_imageView1);
		CYHttpHelper helper = new CYHttpHelper();
		// The avatar is looked up by the "member_person" type and the member id;
		// PhotoResponseHandler loads the returned path into mPhoto.
		helper.getCYLogo("member_person", getIntent()
				.getStringExtra("id"),
				new PhotoResponseHandler(mPhoto));
		//姓名
		TextView userName = (TextView) findViewById(R.id.textView1);
		// The name extra is shown at once and replaced only if the getPerson response carries a
		// non-empty nickname.
		userName.setText(getIntent().getStringExtra("name"));
		helper.getPerson(mContext,getIntent().getStringExtra("id")
				, new NickResponseHandler(userName));

		//二维码
		mQrImage = (ImageView)findViewById(R.id.home_page_qrcode_img);
		// Built from the memberNo extra; the same qrUrl is handed to TwodimensionActivity when the
		// QR image is clicked.
		qrUrl = CYHttpConstant.FILEHTTPURL+"qrcode/person/"+getIntent().getStringExtra("memberNo")+"/150_150.png";
		ImageLoader.getInstance().displayImage(qrUrl, mQrImage);
		mQrImage.setOnClickListener(this);

		mForCarCount = (TextView) findViewById(R.id.home_page_business_textView2);
		mSoldCarCount = (TextView) findViewById(R.id.home_page_business_textView3);
		mSumCount = (TextView) findViewById(R.id.home_page_business_textView4);

		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.home_page_business_listView1);
		mListView1 = mPullRefreshListView.getRefreshableView();
		mListView1.setOnItemClickListener(this);

		mPersonCarBtn = (TextView) findViewById(R.id.home_page_business_textView5);
		mBusinessCarBtn = (TextView) findViewById(R.id.home_page_business_vehicle_for_business);
		mPersonCarBtn.setOnClickListener(this);
		mBusinessCarBtn.setOnClickListener(this);
		mPullRefreshListView.setOnRefreshListener(new MyRefreshListener());
		mBusinessTypeBtn = (Button) findViewById(R.id.home_page_button01);
		mBusinessIntroduceBtn = (Button) findViewById(R.id.home_page_button02);
		// The second button is relabelled for the personal page; its click still only shows a
		// toast.
		mBusinessIntroduceBtn.setText("个人介绍");
		mContactMeBtn = (Button) findViewById(R.id.home_page_button03);
		mBusinessTypeBtn.setOnClickListener(this);
		mBusinessIntroduceBtn.setOnClickListener(this);
		mContactMeBtn.setOnClickListener(this);

		mShareBtn = (RelativeLayout) findViewById(R.id.home_page_share);
		mShareBtn.setOnClickListener(this);
		mFilterBtn = (TextView) findViewById(R.id.home_page_business_textView6);
		mFilterBtn.setOnClickListener(this);
		// Called after every view is bound, because the count, sign and list responses write into
		// those views.
		getMemberIds();

		//传过来的分享信息
		shareUrl = getIntent().getStringExtra("shareurl");
	}

	//获取关联会员及车辆数量
	public void getMemberIds() {
		CYHttpHelper helperPer = new CYHttpHelper();
		String memberId = getIntent().getStringExtra("id");
		// Its MEMBERIDS response is what fills ids and triggers the first list load.
		helperPer.findBusinessIdByPersonIdAndAuthorization(memberId,
				new MyResponseHandler(MEMBERIDS));

		// Three count requests: one per vehicle state key, plus one with 0 whose SUM response is
		// ignored.
		helperPer.getForCarCount(mContext, memberId,Constants.KeyValueEnum.VEHICLE_STATE_DS.getKey() , new MyResponseHandler(
				CARCOUNT));
		helperPer.getForCarCount(mContext, memberId,
				Constants.KeyValueEnum.VEHICLE_STATE_YXS.getKey(),
				new MyResponseHandler(SOLDCARCOUNT));
		helperPer.getForCarCount(mContext, memberId, 0,
				new MyResponseHandler(SUM));
		helperPer.getMemberSign(memberId, new LevelResponseHandler(personLevel));
	}

	/**
	 * Requests the first tab's listing for the current mPage and page size 15 using the given
	 * member ids; it is the initial list load, called from the MEMBERIDS branch.
	 */
	public void getVehicleCount(Set<String> ids) {
		CYHttpHelper helper = new CYHttpHelper();
		CYLog.i("homePage", "read list");
		helper.getCYCycListByMemberId(mContext, mPage, mPageSize,
				1, ids, new MyResponseHandler(LIST1));
	}

	/**
	 * Hides the level text when the parsed sign is empty and shows it otherwise; a failed request
	 * leaves the view unchanged.
	 */
	class LevelResponseHandler extends AsyncHttpResponseHandler {
		TextView level;

		public LevelResponseHandler(TextView levelTextView) {
			this.level = levelTextView;
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers,
				byte[] responseBody) {
			CYHttpUtil httpUtil = new CYHttpUtil();
			String levelStr = httpUtil.getMemberSignUtil(new String(
					responseBody));
			if (TextUtils.isEmpty(levelStr)) {
				level.setVisibility(View.GONE);
			} else {
				level.setVisibility(View.VISIBLE);
				level.setText(levelStr);
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
		}

	}

	class NickResponseHandler extends AsyncHttpResponseHandler {
		TextView nick;

		public NickResponseHandler(TextView nickTextView) {
			this.nick = nickTextView;
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers,
				byte[] responseBody) {
			CYHttpUtil httpUtil = new CYHttpUtil();
			PersonDto person = httpUtil.parsePersonResponse(new String(
					responseBody));
			// An empty nickname keeps the name taken from the intent.
			if (!TextUtils.isEmpty(person.getNc()))
				nick.setText(person.getNc());
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_img:
			finish();
			break;
		// No break here, so the title-bar share button falls through to the same share call as the
		// home_page_share layout.
		case R.id.title_bar_right_button1://分享
			//调用封装方法直接分享
		case R.id.home_page_share:
			// Shares shareUrl with the member's name as title and an empty text.
			shareUtil.openShare((Activity)mContext,shareUrl,getIntent().getStringExtra("name"),"");
			break;
		case R.id.home_page_qrcode_img:
			Intent intent = new Intent(this, TwodimensionActivity.class);
			intent.putExtra("url", qrUrl);
			startActivity(intent);
			break;
		case R.id.home_page_business_textView5: // 个人车源
			mPersonCarBtn.setBackgroundResource(R.drawable.btn_receive);
			mBusinessCarBtn.setBackgroundResource(R.drawable.btn_reject);
			mPersonCarBtn.setTextColor(getResources().getColor(R.color.white));
			mBusinessCarBtn.setTextColor(getResources().getColor(R.color.black));
			// Resetting the page and clearing the list makes the LIST1 handler rebuild the adapter
			// with the CAR layout instead of appending.
			VEHICLE_TYPE=1;
			mPage=1;
			list.clear();
			CYHttpHelper helperPer = new CYHttpHelper();
			helperPer.getCYCycListByMemberId(mContext, mPage, mPageSize,
					1, ids, new MyResponseHandler(LIST1));
			break;
		case R.id.home_page_business_vehicle_for_business: // 商家车源
			mPersonCarBtn.setBackgroundResource(R.drawable.btn_reject);
			mBusinessCarBtn.setBackgroundResource(R.drawable.btn_receive);
			mPersonCarBtn.setTextColor(getResources().getColor(R.color.black));
			mBusinessCarBtn.setTextColor(getResources().getColor(R.color.white));
			// Same reset for the second tab; its LIST2 response builds the adapter with the
			// VEHICLE layout.
			VEHICLE_TYPE=2;
			mPage=1;
			list.clear();
			CYHttpHelper helperBusi = new CYHttpHelper();
			helperBusi.getCYSycListByMemberId(mContext, mPage, mPageSize,
					1, ids, new MyResponseHandler(LIST2));
			break;
		case R.id.home_page_business_textView6: // 筛选
			// A null ids means the member-ids response has not arrived or failed, so a network
			// error toast is shown instead of opening the filter.
			if (ids != null) {
				Intent intent1 = new Intent(mContext, CarFilterActivity.class);
				intent1.putExtra("vehicle_type", VEHICLE_TYPE);
				intent1.putExtra("business_id",
						getIntent().getStringExtra("id"));
				intent1.putStringArrayListExtra("business_id", new ArrayList<String>(ids));
				startActivity(intent1);
			} else {
				Toast.makeText(mContext,
						getResources().getString(R.string.exception_net_except),
						Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.home_page_button01:
			Toast.makeText(mContext, "正在开发，敬请期待...", Toast.LENGTH_SHORT).show();
			break;
		case R.id.home_page_button02:
			Toast.makeText(mContext, "正在开发，敬请期待...", Toast.LENGTH_SHORT).show();
			break;
		case R.id.home_page_button03: // 联系我吧
			Toast.makeText(mContext, "正在开发，敬请期待...", Toast.LENGTH_SHORT).show();
			break;
		}
	}

	class PhotoResponseHandler extends AsyncHttpResponseHandler {
		ImageView imgView;

		public PhotoResponseHandler(ImageView imageView) {
			this.imgView = imageView;
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] data,
				Throwable error) {
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] data) {
			CYHttpUtil httpUtil = new CYHttpUtil();
			String strdata = new String(data);
			// Bodies of five characters or fewer are treated as no logo: the tag is set to "" and
			// no image is loaded.
			if (strdata.length() > 5) {
				String url = httpUtil.getCYLogoUtil(strdata);
				// The tag keeps the relative path, while the image is loaded from FILEHTTPURL plus
				// that path.
				imgView.setTag(url);
				ImageLoader.getInstance().displayImage(
						CYHttpConstant.FILEHTTPURL + url, imgView);
			}
			else {
				imgView.setTag("");
			}
		}

	}

	class MyRefreshListener implements
			PullToRefreshBase.OnRefreshListener2<ListView> {

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			// A pull-down restarts at page 1 with an empty list, so the response replaces the rows
			// rather than appending to them.
			mPage = 1;
			list.clear();
			CYHttpHelper helper = new CYHttpHelper();
			if (VEHICLE_TYPE == 1)
				helper.getCYCycListByMemberId(mContext, mPage, mPageSize,
						1, ids, new MyResponseHandler(LIST1));
			else
				helper.getCYSycListByMemberId(mContext, mPage, mPageSize,
						1, ids, new MyResponseHandler(LIST2));
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			// The page is advanced before the request; MyResponseHandler undoes this if the page
			// fails or is empty.
			mPage++;
			CYHttpHelper helper = new CYHttpHelper();
			if (VEHICLE_TYPE == 1) {
				helper.getCYCycListByMemberId(mContext, mPage, mPageSize,
						1, ids, new MyResponseHandler(LIST1));
			} else
				helper.getCYSycListByMemberId(mContext, mPage, mPageSize,
						1, ids, new MyResponseHandler(LIST2));
		}
	}

	class MyResponseHandler extends AsyncHttpResponseHandler {
		int reCode;
		CYHttpUtil httpUtil;

		public MyResponseHandler(int requestCode) {
			reCode = requestCode;
			httpUtil = new CYHttpUtil();
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
			CYLog.i("homePage", "result failure");
			// Only list requests with rows already shown roll back: if page 3 fails, mPage returns
			// to 2 and the next pull-up asks for 3 again; a failed first page leaves mPage
			// unchanged.
			if ((reCode == LIST1 || reCode == LIST2) && list.size() > 0)
				mPage--;
			mPullRefreshListView.onRefreshComplete();
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] data) {
			// Called for every successful response, counts included, so the refresh indicator
			// stops whichever request finishes.
			mPullRefreshListView.onRefreshComplete();
			switch (reCode) {
			case CARCOUNT: {
				int forCarCount = httpUtil.parseCarCountResponse(new String(
						data));
				mForCarCount.setText(String.valueOf(forCarCount));
				// The total is built from whichever of the two counts arrives first, so either
				// order gives the same sum: for-sale 4 first gives sum 0+4=4, then sold 3 gives
				// 4+3=7; sold 3 first gives sum 0+3=3, then for-sale 4 gives sold text 3+4=7.
				mSumCount.setText(String.valueOf(Integer
						.parseInt(TextUtils.isEmpty(mSoldCarCount.getText()
								.toString()) ? "0" : mSoldCarCount.getText()
								.toString()) + forCarCount));
				break;
			}
			case SOLDCARCOUNT: {
				int soldCount = httpUtil.parseCarCountResponse(new String(data));
				mSoldCarCount.setText(String.valueOf(soldCount));
				mSumCount.setText(String.valueOf(Integer.parseInt(TextUtils
						.isEmpty(mSumCount.getText().toString()) ? "0"
						: mSumCount.getText().toString())
						+ soldCount));
				break;
			}
			case SUM: {
				// The SUM response is ignored; the total comes only from the two state counts
				// above.
				break;
			}
			case LIST1: //车源
				try {
					JSONObject json = new JSONObject(new String(data));
					// Empty list means a first page: the parsed rows become the list and a new
					// adapter is set; otherwise an empty page toasts and rolls back mPage, and a
					// non-empty one is appended.
					if (list.size() == 0) {
						list = httpUtil.getCYCycListUtil(json);
						mAdapter = new VehicleListAdapter(list, VehicleListAdapter.CAR);
						mListView1.setAdapter(mAdapter);
					}
					else if (list.size() > 0) {
						List<AllCarBean> temp = httpUtil.getCYCycListUtil(json);
						if (temp.size() == 0) {
							Toast.makeText(mContext, "没有啦", Toast.LENGTH_SHORT)
									.show();
							mPage--;
						} else {
							list.addAll(temp);
							mAdapter.notifyChange(list);
						}
					}
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				break;
			case LIST2: //商家
				try {
					JSONObject json = new JSONObject(new String(data));
					if (list.size() == 0) {
						// Parsed with the same list parser as LIST1; only the adapter layout
						// differs.
						list = httpUtil.getCYCycListUtil(json);
						mAdapter = new VehicleListAdapter(list, VehicleListAdapter.VEHICLE);
						mListView1.setAdapter(mAdapter);
					} else if (list.size() > 0) {
						List<AllCarBean> temp = httpUtil.getCYCycListUtil(json);
						if (temp.size() == 0) {
							Toast.makeText(mContext, "没有啦", Toast.LENGTH_SHORT)
									.show();
							mPage--;
						} else {
							list.addAll(temp);
							mAdapter.notifyChange(list);
						}
					}
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				break;
			case MEMBERIDS:
				CYLog.i("homePage", "memberids response");
				ids = httpUtil.parseMemberIds(new String(data));
				// The member's own id is added to the related ids so its own vehicles are
				// included, then the first list page is requested.
				ids.add(getIntent().getStringExtra("id"));
				getVehicleCount(ids);
				break;
			}
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// getItemAtPosition reads through the ListView's own adapter, and the row's id, child id,
		// vehicle type and share URL are passed to the detail screen.
		AllCarBean vehicle = (AllCarBean) parent.getItemAtPosition(position);
		Intent intent = new Intent(mContext, CarInformationActivity.class);
		intent.putExtra(getString(R.string.intent_key_id), vehicle.getId());
		intent.putExtra("cxId", vehicle.getChildid());
		intent.putExtra("vehicleTypeDetail", vehicle.getVehicletype());
		intent.putExtra("shareUrl", vehicle.getShareUrl());
		startActivity(intent);
	}

	String qrUrl;

	@Override
	protected void onPause() {
		// Umeng session tracking is paired here and in onResume so time on this screen is
		// recorded.
		MobclickAgent.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		super.onResume();
	}

}

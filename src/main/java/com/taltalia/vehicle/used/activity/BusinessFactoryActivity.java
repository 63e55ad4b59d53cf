/*
 * Shows a dealer's header (name, address, QR code, avatar) from Intent extras, looks up the
 * factory for the brand passed in, then fills a grid of that brand's vehicles one page at a time.
 * init reads the extras, wires the listeners and starts the factory lookup. ResponseFactoryHandler
 * stores factoryDto and calls getListCar, which does nothing until factoryDto is set. getListCar
 * sends one of three list requests depending on the checked tab. The list handlers share page,
 * listRequest and newCarData: they drop stale responses, replace the list on page 1, append
 * otherwise, and advance page after each success.
 */
package com.taltalia.vehicle.used.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.taltalia.Adapter.DealerVehicleGridAdapter;
import com.taltalia.R;
import com.taltalia.common.net.CYHttpConstant;
import com.taltalia.common.net.CYHttpHelper;
import com.taltalia.common.net.CYHttpUtil;
import com.taltalia.util.ShareUtil;
import com.taltalia.widget.CircleImageView;
import com.taltalia.widget.NoScrollGridView;
import com.zf.qqcy.dataService.member.remote.dto.FactoryDto;
import com.zf.qqcy.dataService.member.remote.dto.MemberDto;
import com.zf.qqcy.dataService.member.remote.dto.MemberVehicleSycTypeDto;
import com.zf.qqcy.dataService.vehicle.site.newCar.remote.dto.DealerResourceDto;
import com.zf.qqcy.dataService.vehicle.site.newCar.remote.dto.NewIntegralDto;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 汽车厂家
 */
public class BusinessFactoryActivity extends FragmentActivity implements View.OnClickListener {
	
	private static final String TAG = "BusinessFactoryActivity";
	// 标题栏
	private RelativeLayout mLayoutTitle;
	private TextView tvBack;
	private TextView mTvClassify;

	private PullToRefreshScrollView mScrollView;
	// 企业信息
	private TextView mTvName;
	private ImageView mIvShare;
	private ImageView mIvQRcode;
	private TextView mTvAdrr;
	private CircleImageView mIvHead;

	// 产品目录
	private RadioGroup mLayoutNewCarType;
	private NoScrollGridView mGridNewCar;

	// 浮动的品牌栏
	private RelativeLayout mLayoutTopFloat;
	private TextView mTvBrandName;
	private ImageView mIvPhoto;

	private TextView mTvFactoryName;
	private TextView mTvFactoryPhone;
	private TextView mTvFactoryAddrees;

	/**
	 * Null until the factory response arrives; getListCar returns early while it is null, so pulls
	 * and tab changes before then send no request.
	 */
	private FactoryDto factoryDto;
	/**
	 * Backing list owned by newCarAdapter; handlers change it in place and then call
	 * notifyDataSetChanged instead of swapping the list.
	 */
	private List<DealerResourceDto> newCarData = new ArrayList<DealerResourceDto>();
	private DealerVehicleGridAdapter newCarAdapter;
	private MemberDto member;
	private MemberVehicleSycTypeDto mvstDto;

	/**
	 * One-based number of the next page to request. It is reset to 1 by pull-down and by a tab
	 * change, and raised after each applied list response: after the first success it is 2, so a
	 * pull-up asks for page 2.
	 */
	private int page = 1;
	/**
	 * Sequence number of the latest list request; each list handler takes ++listRequest when it is
	 * built, so only the newest handler's success is applied.
	 */
	private int listRequest = 0;
	private final int pageSize = 10;
	Context mContext;
	private CYHttpHelper httpHelper = new CYHttpHelper();
	private CYHttpUtil httpUtil = new CYHttpUtil();;
	private ShareUtil shareUtil = new ShareUtil();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_business_factory);
		bindViews();

		init();
	}

	private void bindViews() {
		mLayoutTitle = (RelativeLayout) findViewById(R.id.layoutTitle);
		tvBack = (TextView) findViewById(R.id.tvBack);
		mTvClassify = (TextView) findViewById(R.id.tvClassify);
		mScrollView = (PullToRefreshScrollView) findViewById(R.id.scrollView);
		mTvName = (TextView) findViewById(R.id.tvName);
		mIvShare = (ImageView) findViewById(R.id.ivShare);
		mIvQRcode = (ImageView) findViewById(R.id.ivQRcode);
		mTvAdrr = (TextView) findViewById(R.id.tvAdrr);
		mIvHead = (CircleImageView) findViewById(R.id.ivHead);
		mLayoutNewCarType = (RadioGroup) findViewById(R.id.layoutNewCarType);
		mGridNewCar = (NoScrollGridView) findViewById(R.id.gridNewCar);
		mLayoutTopFloat = (RelativeLayout) findViewById(R.id.layoutTopFloat);
		mTvBrandName = (TextView) findViewById(R.id.tvBrandName);
		mIvPhoto = (ImageView) findViewById(R.id.ivPhoto);
		mTvFactoryName = (TextView) findViewById(R.id.tvFactoryName);
		mTvFactoryPhone = (TextView) findViewById(R.id.tvFactoryPhone);
		mTvFactoryAddrees = (TextView) findViewById(R.id.tvFactoryAddrees);

	}

	private void init() {
		// Both extras are required: a missing one leaves the field null and the calls below throw
		// NullPointerException.
		member = (MemberDto) getIntent().getSerializableExtra("MemberDto");
		mvstDto = (MemberVehicleSycTypeDto) getIntent().getSerializableExtra("MemberVehicleSycTypeDto");
		mTvBrandName.setText(mvstDto.getVehicleSycTypeName());
		mTvName.setText(member.getLoginName());
		// Joins company name and detailed address with no separator, skipping null parts; for
		// example, a name of "A" and a null address gives "A".
		StringBuffer addressBuffer = new StringBuffer();
		if (member.getQyfullname() != null)
			addressBuffer.append(member.getQyfullname());
		if (member.getXxdz() != null)
			addressBuffer.append(member.getXxdz());
		mTvAdrr.setText(addressBuffer.toString());
		// The QR image URL is kept in the view's tag so onClick can pass it to
		// TwodimensionActivity.
		mIvQRcode.setTag(CYHttpConstant.FILEHTTPURL + "qrcode/business/" + member.getMemberNo() + "/150_150.png");
		// The avatar loads asynchronously; its handler also stores the image path in the view's
		// tag, which the share action reads.
		httpHelper.getCYLogo("member_business", member.getId(), new PhotoResponseHandler(mIvHead));
		
		mIvQRcode.setOnClickListener(this);
		tvBack.setOnClickListener(this);
		mIvShare.setOnClickListener(this);
		
		newCarAdapter = new DealerVehicleGridAdapter(this, newCarData);
		mGridNewCar.setAdapter(newCarAdapter);
		// BOTH turns on pull-down (restart) and pull-up (next page).
		mScrollView.setMode(PullToRefreshBase.Mode.BOTH);
		mScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				page = 1;
				getListCar();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				// page is not reset here, so the request asks for the page after the last one
				// applied and the result is appended.
				getListCar();
			}
		});
		mLayoutNewCarType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// A tab change restarts at page 1 so the success handler clears items from the
				// previous tab.
				page = 1;
				getListCar();
			}
		});
		shareUtil.initShare(this);
		// 获取厂家 根据车源品牌
		httpHelper.findFactoryByZypp(mvstDto.getVehicleSycTypeId(), new ResponseFactoryHandler());
	}

	private void getListCar() {
		if (factoryDto == null)
			return;
		// Any other checked id, or no checked button (-1), falls to default and sends nothing.
		switch (mLayoutNewCarType.getCheckedRadioButtonId()) {
		case R.id.btnNewCarType01:
			// 推荐车源
			httpHelper.findDealerByFactoryID(this, mvstDto.getMemberId(), mvstDto.getVehicleSycTypeId(), "recommend", page, pageSize, new ResponseHandler());
			break;
		case R.id.btnNewCarType02:
			// 在售车源
			httpHelper.findDealerByFactoryID(this, mvstDto.getMemberId(), mvstDto.getVehicleSycTypeId(), "sale", page, pageSize, new ResponseHandler());
			break;
		case R.id.btnNewCarTypeAll:
			// 全部车源
			httpHelper.findNewIntegralByFilter(this, factoryDto.getMember().getId(), page, pageSize, new ResponseAllHandler());
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivQRcode:
			Intent intent = new Intent(this, TwodimensionActivity.class);
			intent.putExtra("url", v.getTag().toString());
			startActivity(intent);
			break;
		case R.id.tvBack:
			this.finish();
			break;
		case R.id.ivShare:
			// 头像未加载成功时没有tag
			shareUtil.openShare(this, member.getWapNewCar(), member.getLoginName(), mIvHead.getTag() == null ? "" : mIvHead.getTag().toString());
			break;
		}
	}

	// 图片响应
	class PhotoResponseHandler extends AsyncHttpResponseHandler {
		ImageView imgView;

		public PhotoResponseHandler(ImageView imageView) {
			imgView = imageView;
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] data, Throwable error) {

		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] data) {

			String strdata = new String(data);
			// A body of five characters or fewer is treated as no picture, and the tag becomes ""
			// so sharing gets an empty image URL.
			if (strdata.length() > 5) {
				String photoUrl = httpUtil.getCYLogoUtil(strdata);
				imgView.setTag(photoUrl);
				// The parsed path is relative, so FILEHTTPURL is prefixed before display.
				ImageLoader.getInstance().displayImage(CYHttpConstant.FILEHTTPURL + photoUrl, imgView);
			} else {
				imgView.setTag("");
			}

		}
	}

	class ResponseFactoryHandler extends AsyncHttpResponseHandler {

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			factoryDto = httpUtil.parseFactory(new String(responseBody));

			// The factory's company name and detailed address are joined with a space; a null part
			// appears as the text "null".
			mTvFactoryAddrees.setText((factoryDto.getMember().getQyfullname() + " " + factoryDto.getMember().getXxdz()));
			mTvFactoryPhone.setText(factoryDto.getKfdh());// 厂家客服电话
			mTvFactoryName.setText(factoryDto.getMember().getHymc());// 厂家名
			// 厂家logo
			httpHelper.getCYLogo("member_factory", factoryDto.getMember().getId(), new PhotoResponseHandler(mIvPhoto));
			// 加载车源数据
			getListCar();
		}
	}

	class ResponseHandler extends AsyncHttpResponseHandler {
		/**
		 * Captured when getListCar builds the handler, so it identifies the request this handler
		 * belongs to.
		 */
		private final int request = ++listRequest;

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			mScrollView.onRefreshComplete();
		}

		@Override
		public void onSuccess(int statusCode, Header[] responseHeaders, byte[] responseBody) {
			// Drops stale replies. For example, switching tabs mid-request gives handlers 1 and 2
			// with listRequest at 2, so reply 1 is ignored and changes neither page nor the list.
			if (request != listRequest)
				return;
			mScrollView.onRefreshComplete();
			// Page 1 replaces the list; later pages append.
			if (page == 1)
				newCarData.clear();
			// A JSON error is only logged; the adapter is still notified and page still advances.
			try {
				JSONObject json = new JSONObject(new String(responseBody));
				newCarData.addAll(httpUtil.getDealerCarListUtil(json));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			newCarAdapter.notifyDataSetChanged();
			page++;
		}
	}

	/**
	 * Follows the same stale-drop and paging rules as ResponseHandler. It wraps each
	 * NewIntegralDto in a new DealerResourceDto via setIntegral so the items fit newCarData and
	 * its adapter.
	 */
	class ResponseAllHandler extends AsyncHttpResponseHandler {
		private final int request = ++listRequest;

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			mScrollView.onRefreshComplete();
		}

		@Override
		public void onSuccess(int statusCode, Header[] responseHeaders, byte[] responseBody) {
			if (request != listRequest)
				return;
			mScrollView.onRefreshComplete();
			if (page == 1)
				newCarData.clear();
			try {
				JSONObject json = new JSONObject(new String(responseBody));
				List<NewIntegralDto> data = httpUtil.parseNewIntegralList(json);
				for (int i = 0; i < data.size(); i++) {
					DealerResourceDto temp = new DealerResourceDto();
					temp.setIntegral(data.get(i));
					newCarData.add(temp);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			newCarAdapter.notifyDataSetChanged();
			page++;
		}
	}
}

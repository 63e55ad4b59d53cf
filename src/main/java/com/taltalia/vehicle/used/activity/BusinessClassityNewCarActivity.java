/*
 * Shows one dealer's storefront: a header with name, address, logo and a QR code link, a grid of
 * brands, and a paged grid of new-car listings. The `MemberDto` from the intent drives all
 * requests. `init` wires the listeners and starts the brand request and the first "recommend"
 * listing request. The listing state is shared through `page`, `requestSeq` and `newCarData`.
 * Pull-down, switching the car type and switching the sort each reset `page` to 1, bump
 * `requestSeq`, and reload. Pull-up reuses the current `page`, so its result is appended.
 * Scrolling past the brand block moves the tab bar between its inline container and a floating
 * one.
 */
package com.taltalia.vehicle.used.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.taltalia.Adapter.BrandGridViewAdapter;
import com.taltalia.Adapter.DealerVehicleGridAdapter;
import com.taltalia.R;
import com.taltalia.common.net.CYHttpConstant;
import com.taltalia.common.net.CYHttpHelper;
import com.taltalia.common.net.CYHttpUtil;
import com.taltalia.util.ShareUtil;
import com.taltalia.widget.CircleImageView;
import com.taltalia.widget.HoveringScrollView;
import com.taltalia.widget.NoScrollGridView;
import com.zf.qqcy.dataService.member.remote.dto.MemberDto;
import com.zf.qqcy.dataService.member.remote.dto.MemberVehicleSycTypeDto;
import com.zf.qqcy.dataService.vehicle.site.newCar.remote.dto.DealerResourceDto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class BusinessClassityNewCarActivity extends FragmentActivity implements HoveringScrollView.OnScrollListener, View.OnClickListener{

	private static final String TAG="BusinessClassityNewCarActivity";
	private RelativeLayout mLayoutTitle,mLayouthead,mLayoutheadpart1,mLayoutTopFloat;
	private LinearLayout mLayoutBrand,mLayoutNewCar,mLayoutTab,mLayoutTabRoot;
	private RadioGroup mLayoutNewCarType,mChecklayoutSort;
	private RadioButton mBtnNewCarType01,mBtnNewCarType02,mBtnSort01,mBtnSort02,mBtnSort03,mBtnSort04;
	private TextView mTvFilter,mTvClassify,mTvName,mTvAdrr,mBack_img;
	private CircleImageView mIvHead;
	private ImageView mIvShare,mIvQRcode;
	private PullToRefreshScrollView mScrollView;
	private NoScrollGridView mGridBrand,mGridNewCar;
	private List<MemberVehicleSycTypeDto>brandData=new ArrayList<MemberVehicleSycTypeDto>();
	private List<DealerResourceDto>newCarData=new ArrayList<DealerResourceDto>();
	private BrandGridViewAdapter brandGVAdapter;
	private DealerVehicleGridAdapter newCarAdapter;
	private int page=1;
	/**
	 * Generation counter: each `ResponseHandler` copies it when created, and only responses whose
	 * copy still matches are applied.
	 */
	private int requestSeq=0;
	private final int pageSize=10;
	Context mContext;

	private CYHttpHelper httpHelper =new CYHttpHelper();
	private CYHttpUtil httpUtil=new CYHttpUtil();
	private ShareUtil shareUtil=new ShareUtil();
	private MemberDto member;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_business_classify_newcar);
		bindViews();
		init();
	}

	/**
	 * <br>获取排序条件
	 * @return
	 */
	private int getFiltertype(){
		// A group with no checked button, or an unknown id, falls through to 0, the same as the
		// default sort.
		int filterType=0;
		switch (mChecklayoutSort.getCheckedRadioButtonId()) {
			case R.id.btnSort01://默认
				filterType=0;
				break;
			case R.id.btnSort02://现价
				filterType=1;
				break;
			case R.id.btnSort03://成交量
				filterType=2;
				break;
			case R.id.btnSort04://更新时间
				filterType=3;
				break;
		}
		return filterType;
	}

	private String getSort(){
		// The default button sends an empty sort string; any other sort button sends "asc".
		return mChecklayoutSort.getCheckedRadioButtonId()==mBtnSort01.getId()?"":"asc";
	}

	private void bindViews() {
		mLayoutTitle=(RelativeLayout) findViewById(R.id.layoutTitle);
		mBack_img = (TextView) findViewById(R.id.back_img);
		mTvClassify=(TextView) findViewById(R.id.tvClassify);
		mScrollView=(PullToRefreshScrollView) findViewById(R.id.scrollView);
		mLayouthead=(RelativeLayout)findViewById(R.id.layouthead);
		mLayoutheadpart1=(RelativeLayout)findViewById(R.id.layoutheadpart1);
		mTvName=(TextView) findViewById(R.id.tvName);
		mIvShare=(ImageView) findViewById(R.id.ivShare);
		mIvQRcode=(ImageView) findViewById(R.id.ivQRcode);
		mTvAdrr=(TextView) findViewById(R.id.tvAdrr);
		mIvHead=(CircleImageView) findViewById(R.id.ivHead);
		mLayoutBrand=(LinearLayout) findViewById(R.id.layoutBrand);//品牌
		mGridBrand=(NoScrollGridView) findViewById(R.id.gridBrand);
		mLayoutNewCar=(LinearLayout) findViewById(R.id.layoutNewCar);//新车
		mLayoutTab=(LinearLayout) findViewById(R.id.layoutTab);
		mLayoutTabRoot=(LinearLayout) findViewById(R.id.layoutTabRoot);
		mLayoutNewCarType=(RadioGroup) findViewById(R.id.layoutNewCarType);
		mBtnNewCarType01=(RadioButton) findViewById(R.id.btnNewCarType01);//推荐车源
		mBtnNewCarType02=(RadioButton) findViewById(R.id.btnNewCarType02);//促销车源
		mChecklayoutSort=(RadioGroup) findViewById(R.id.checklayoutSort);
		mBtnSort01=(RadioButton) findViewById(R.id.btnSort01);//默认
		mBtnSort02=(RadioButton) findViewById(R.id.btnSort02);//现价
		mBtnSort03=(RadioButton) findViewById(R.id.btnSort03);//成交量
		mBtnSort04=(RadioButton) findViewById(R.id.btnSort04);
		mTvFilter=(TextView) findViewById(R.id.tvFilter);//筛选
		mGridNewCar=(NoScrollGridView) findViewById(R.id.gridNewCar);
		mLayoutTopFloat=(RelativeLayout) findViewById(R.id.layoutTopFloat);
	}

	private void init() {
		// The extra must be present, because the header and every request below read from
		// `member`.
		member=(MemberDto) getIntent().getSerializableExtra("MemberDto");
		mTvName.setText(member.getLoginName());
		mTvAdrr.setText(member.getQyfullname()+member.getXxdz());
		// The QR image URL is stored as the view's tag and read back in `onClick` to open
		// `TwodimensionActivity`.
		mIvQRcode.setTag(CYHttpConstant.FILEHTTPURL+"qrcode/business/"+member.getMemberNo()+"/150_150.png");
		httpHelper.getCYLogo("member_business", member.getId(), new PhotoResponseHandler(mIvHead));
		mIvQRcode.setOnClickListener(this);
		mBack_img.setOnClickListener(this);
		mIvShare.setOnClickListener(this);

		newCarAdapter=new DealerVehicleGridAdapter(this, newCarData);
		mGridNewCar.setAdapter(newCarAdapter);

		brandGVAdapter=new BrandGridViewAdapter(this, brandData);
		mGridBrand.setAdapter(brandGVAdapter);
		mGridBrand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent =new Intent(BusinessClassityNewCarActivity.this, BusinessFactoryActivity.class);
				intent.putExtra("MemberDto", member);
				// The position indexes `brandData` directly, so it relies on the adapter showing
				// that same list in the same order.
				intent.putExtra("MemberVehicleSycTypeDto", (Serializable)brandData.get(position));
				startActivity(intent);
			}
		});

		// BOTH enables pull-down (reload from page 1) and pull-up (load the next page).
		mScrollView.setMode(PullToRefreshBase.Mode.BOTH);
		mScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				// 下拉
				page=1;
				// Bumping the counter before the request makes any reply still in flight from an
				// earlier load stale, so it cannot write into the fresh list.
				requestSeq++;
				switch (mLayoutNewCarType.getCheckedRadioButtonId()) {
					case R.id.btnNewCarType01:
						httpHelper.findDealerSortByMemberId(BusinessClassityNewCarActivity.this, member.getId(), "recommend", getSort(), getFiltertype(), page, pageSize, new ResponseHandler());
						break;
					case R.id.btnNewCarType02:
						httpHelper.findDealerSortByMemberId(BusinessClassityNewCarActivity.this, member.getId(), "sale", getSort(), getFiltertype(), page, pageSize,new ResponseHandler());
						break;
				}
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				// 上拉
				switch (mLayoutNewCarType.getCheckedRadioButtonId()) {
					case R.id.btnNewCarType01:
						httpHelper.findDealerSortByMemberId(BusinessClassityNewCarActivity.this, member.getId(), "recommend", getSort(), getFiltertype(), page, pageSize,new ResponseHandler());
						break;
					case R.id.btnNewCarType02:
						httpHelper.findDealerSortByMemberId(BusinessClassityNewCarActivity.this, member.getId(), "sale", getSort(), getFiltertype(), page, pageSize,new ResponseHandler());
						break;
				}
			}
		});

		mLayoutNewCarType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Changing the type starts a new list; for example, replies to a "recommend"
				// request sent under seq 1 are dropped once this sets seq 2 and asks for "sale".
				page=1;
				requestSeq++;
				switch (mLayoutNewCarType.getCheckedRadioButtonId()) {
					case R.id.btnNewCarType01:
						httpHelper.findDealerSortByMemberId(BusinessClassityNewCarActivity.this, member.getId(), "recommend", getSort(), getFiltertype(), page, pageSize,new ResponseHandler());
						break;
					case R.id.btnNewCarType02:
						httpHelper.findDealerSortByMemberId(BusinessClassityNewCarActivity.this, member.getId(), "sale", getSort(), getFiltertype(), page, pageSize,new ResponseHandler());
						break;
				}
			}
		});
		mChecklayoutSort.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				page=1;
				requestSeq++;
				// reload the currently selected vehicle type with the new sort order
				switch (mLayoutNewCarType.getCheckedRadioButtonId()) {
					case R.id.btnNewCarType01:
						httpHelper.findDealerSortByMemberId(BusinessClassityNewCarActivity.this, member.getId(), "recommend", getSort(), getFiltertype(), page, pageSize,new ResponseHandler());
						break;
					case R.id.btnNewCarType02:
						httpHelper.findDealerSortByMemberId(BusinessClassityNewCarActivity.this, member.getId(), "sale", getSort(), getFiltertype(), page, pageSize,new ResponseHandler());
						break;
				}
			}
		});

		shareUtil.initShare(this);//初始化分享

		// The brand grid and the first page of recommended listings load in parallel; `page` is 1
		// here, so the listing reply clears and fills `newCarData`.
		httpHelper.findBrandByMemberId(member.getId(), new ResponseBrandHandler());
		httpHelper.findDealerSortByMemberId(this, member.getId(), "recommend", getSort(), getFiltertype(), page, pageSize,new ResponseHandler());
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if(hasFocus){
			// The brand block's bottom edge is read only after the window has focus, when layout
			// has given it real coordinates; `onScroll` uses it as the threshold.
			searchLayoutTop = mLayoutBrand.getBottom();
		}
	}

	private int searchLayoutTop ;
	/**
	 * <br>监听滚动位置，是否超过品牌高度
	 * @see com.taltalia.widget.HoveringScrollView.OnScrollListener#onScroll(int)
	 */
	@Override
	public void onScroll(int scrollY) {
		// The parent checks make each move happen once per crossing. Adding `mLayoutTab` while it
		// still has a parent would throw, so it is always removed from one container before being
		// added to the other.
		if(scrollY>=searchLayoutTop){
			if(mLayoutTab.getParent()==mLayoutTabRoot){
				mLayoutTabRoot.removeView(mLayoutTab);
				mLayoutTopFloat.addView(mLayoutTab);
			}
		}else {
			if(mLayoutTab.getParent()!=mLayoutTabRoot){
				mLayoutTopFloat.removeView(mLayoutTab);
				mLayoutTabRoot.addView(mLayoutTab);
			}
		}
	}

	@Override
	public void onClick(View paramView) {
		switch (paramView.getId()) {
			case R.id.ivShare:
				Object headTag=mIvHead.getTag();
				// The logo URL comes from the head view's tag, set by `PhotoResponseHandler`;
				// before that reply arrives the tag is null, and an empty string is passed
				// instead.
				shareUtil.openShare(this, member.getWapNewCar(), member.getLoginName(), headTag==null?"":headTag.toString());
				break;
			case R.id.ivQRcode://二维码
				Intent intent =new Intent(this, TwodimensionActivity.class);
				intent.putExtra("url", paramView.getTag().toString());
				startActivity(intent);
				break;
			case R.id.back_img:
				finish();
				break;
		}
	}

	class ResponseBrandHandler extends AsyncHttpResponseHandler{

		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {

		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			brandData.clear();
			brandData.addAll(httpUtil.parseBusinessBrand(new String(responseBody)));
			brandGVAdapter.notifyDataSetChanged();
		}
	}

	class ResponseHandler extends AsyncHttpResponseHandler{
		/**
		 * Captured at construction, so it holds the generation that was current when the request
		 * was issued.
		 */
		final int seq=requestSeq;

		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
			// A stale failure does not stop the refresh indicator; the newer request's own handler
			// does that.
			if(seq!=requestSeq){
				return;
			}
			mScrollView.onRefreshComplete();
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers,
				byte[] responseBody) {
			if(seq!=requestSeq){
				return;
			}
			mScrollView.onRefreshComplete();
			// Only a first-page reply replaces the list; later pages append. For example, page 1
			// clears and adds its rows and sets `page` to 2; a pull-up then requests page 2,
			// appends, and sets `page` to 3.
			if(page==1){
				newCarData.clear();
			}
			try {
				JSONObject json =new JSONObject(new String(responseBody));
				newCarData.addAll(httpUtil.getDealerCarListUtil(json));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			newCarAdapter.notifyDataSetChanged();

			page++;
		}
	}

	class PhotoResponseHandler extends AsyncHttpResponseHandler{
		ImageView imgView;
		public PhotoResponseHandler(ImageView view) {
			this.imgView=view;
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] data,
				Throwable error) {		
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] data) {		
			String strdata = new String(data);
			// A body of five characters or fewer is treated as having no logo. The tag is set to
			// "" so sharing gets an empty image URL instead of null.
			if(strdata.length()>5){
				String photoUrl=httpUtil.getCYLogoUtil(strdata);
				imgView.setTag(photoUrl);
				// The tag keeps the relative path, while the image is loaded from the file host
				// prefix joined with it.
				ImageLoader.getInstance().displayImage(CYHttpConstant.FILEHTTPURL+photoUrl, imgView);
			}else {
				imgView.setTag("");
			}

		}
	}
}

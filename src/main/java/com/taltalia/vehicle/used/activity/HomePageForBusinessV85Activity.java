/*
 * Shows a business member's profile page from the MemberDto, name, address and share URL passed in
 * the Intent. Setup fires a logo request and two independent requests for the member's businesses
 * and brands, and their ResponseHandler callbacks decide which sections appear and start the first
 * vehicle list loads. The used-car section needs more than one business entry, the new-car section
 * needs at least one brand, and the type switcher needs both. Each of the two callbacks therefore
 * checks the data the other may already have stored. Radio choices reload the shared usedCarData
 * or newCarData lists, which the grid adapters display after notifyDataSetChanged.
 */
package com.taltalia.vehicle.used.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.taltalia.Adapter.DealerVehicleGridAdapter;
import com.taltalia.Adapter.VehicleGridAdapter;
import com.taltalia.R;
import com.taltalia.common.net.CYHttpConstant;
import com.taltalia.common.net.CYHttpHelper;
import com.taltalia.common.net.CYHttpUtil;
import com.taltalia.model.AllCarBean;
import com.taltalia.util.ShareUtil;
import com.taltalia.widget.CircleImageView;
import com.taltalia.widget.NoScrollGridView;
import com.zf.qqcy.dataService.member.remote.dto.MemberDto;
import com.zf.qqcy.dataService.member.remote.dto.MemberVehicleSycTypeDto;
import com.zf.qqcy.dataService.vehicle.site.newCar.remote.dto.DealerResourceDto;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomePageForBusinessV85Activity extends FragmentActivity implements View.OnClickListener {
	
	private static final String TAG = HomePageForBusinessV85Activity.class.getSimpleName();
	/**
	 * 上级传递的intent数据常量
	 * **/
	/** 个人 **/
	public static final int PERSON_CAR = 1;
	/** 商家 **/
	public static final int BUSINESS_CAR = 2;
	Context mContext;
	// 返回按钮
	private ImageView back_img;
	// 分享按钮
	private ImageView ivShare;
	// 二维码按钮
	private ImageView ivQRcode;
	// 头像
	private CircleImageView ivHead;
	// 名称
	private TextView tvName;
	// 地址
	private TextView tvAdrr;

	private LinearLayout mLayoutCarType;
	/** 二手车标签 **/
	private TextView mTvTypeUsedCar;
	/** 新车标签 **/
	private TextView mTvTypeNewCar;

	private LinearLayout mLayoutUsedCar;
	private RadioGroup mLayoutUsedCarType;
	private NoScrollGridView mGridUsedCar;
	private Button mBtnMoreUsedCar;
	private LinearLayout mLayoutNewCar;
	private RadioGroup mLayoutNewCarType;
	private NoScrollGridView mGridNewCar;
	private Button mBtnMoreNewCar;

	private VehicleGridAdapter usedCarAdapter;
	/**
	 * Shared with usedCarAdapter and refilled in place, so the adapter always sees the same list
	 * object; newCarData below works the same way with newCarAdapter.
	 */
	private List<AllCarBean> usedCarData = new ArrayList<AllCarBean>();

	private DealerVehicleGridAdapter newCarAdapter;
	private List<DealerResourceDto> newCarData = new ArrayList<DealerResourceDto>();

	private CYHttpHelper httpHelper = new CYHttpHelper();
	private CYHttpUtil httpUtil = new CYHttpUtil();
	private ShareUtil shareUtil = new ShareUtil();
	/** 经营业务 **/
	private List<String> zyywData;
	/** 品牌车系 **/
	private List<MemberVehicleSycTypeDto> brandData;
	/** 上级传递的商家实体 **/
	private MemberDto member;

	// 请求编号
	private final int FINDZYYW_CODE = 1001;
	/**
	 * ResponseHandler switches on these codes to choose how a reply is parsed and which section it
	 * updates.
	 */
	private final int FINDBRAND_CODE = 1002;

	private final int FINDUSEDCYC = 1003;
	private final int FINDUSEDSYC = 1004;
	private final int FINDNEW_RECOMMEND =1005;
	private final int FINDNEW_SCALE = 1006;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_page_for_business_v85);
		initView();
		initData();
		// 初始化分享控件
		shareUtil.initShare(this);

	}

	private void initView() {
		mContext = this;
		// 返回按钮 layoutActionBar
		back_img = (ImageView) findViewById(R.id.back_img);
		// 分享按钮 layoutActionBar
		ivShare = (ImageView) findViewById(R.id.ivShare);
		// 二维码按钮 layoutActionBar
		ivQRcode = (ImageView) findViewById(R.id.ivQRcode);
		// 头像 layoutContent
		ivHead = (CircleImageView) findViewById(R.id.ivHead);
		// 名称 layoutContent
		tvName = (TextView) findViewById(R.id.tvName);
		// 地址 layoutContent

		tvAdrr = (TextView) findViewById(R.id.tvAdrr);

		mLayoutCarType = (LinearLayout) findViewById(R.id.layoutCarType);
		mTvTypeUsedCar = (TextView) findViewById(R.id.tvTypeUsedCar);
		mTvTypeNewCar = (TextView) findViewById(R.id.tvTypeNewCar);

		mLayoutUsedCar = (LinearLayout) findViewById(R.id.layoutUsedCar);
		mLayoutUsedCarType = (RadioGroup) findViewById(R.id.layoutUsedCarType);
		mGridUsedCar = (NoScrollGridView) findViewById(R.id.gridUsedCar);
		mBtnMoreUsedCar = (Button) findViewById(R.id.btnMoreUsedCar);
		mLayoutNewCar = (LinearLayout) findViewById(R.id.layoutNewCar);
		mLayoutNewCarType = (RadioGroup) findViewById(R.id.layoutNewCarType);
		mGridNewCar = (NoScrollGridView) findViewById(R.id.gridNewCar);
		mBtnMoreNewCar = (Button) findViewById(R.id.btnMoreNewCar);

		// All three sections start hidden and are shown only from the business and brand replies.
		mLayoutCarType.setVisibility(View.GONE);
		mLayoutUsedCar.setVisibility(View.GONE);
		mLayoutNewCar.setVisibility(View.GONE);

		back_img.setOnClickListener(this);
		ivShare.setOnClickListener(this);
		ivQRcode.setOnClickListener(this);
	}

	private void initData() {
		// initData reads member's id and number straight away, and every later request uses its id
		// as well.
		member = (MemberDto) getIntent().getSerializableExtra("MemberDto");
		tvName.setText(getIntent().getStringExtra("name"));
		/**
		 * 二维码路径
		 * **/
		ivQRcode.setTag(CYHttpConstant.FILEHTTPURL + "qrcode/business/" + member.getMemberNo() + "/150_150.png");
		tvAdrr.setText(getIntent().getStringExtra("address"));
		// The logo handler stores the logo path in ivHead's tag, which the share button reads
		// later.
		httpHelper.getCYLogo("member_business", member.getId(), new PhotoResponseHandler(ivHead));
		usedCarAdapter = new VehicleGridAdapter(this, usedCarData);
		mGridUsedCar.setAdapter(usedCarAdapter);
		newCarAdapter = new DealerVehicleGridAdapter(this, newCarData);
		mGridNewCar.setAdapter(newCarAdapter);
		// These two replies may arrive in either order; the visibility checks in ResponseHandler
		// cover both orders.
		httpHelper.findZyywByMemberId(member.getId(), new ResponseHandler(FINDZYYW_CODE));
		httpHelper.findBrandByMemberId(member.getId(),new ResponseHandler(FINDBRAND_CODE));
		// 选择二手车分类
		mLayoutUsedCarType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				// 重车源二手车
				case R.id.btnUsedCarType01:
					// Requests page 1 with 8 items, limited to this member's id only.
					usedCarAdapter.updateVehiTypeToCYC();
					Set<String> ids = new HashSet<String>();
					ids.add(member.getId());
					httpHelper.getCYCycListByMemberId(HomePageForBusinessV85Activity.this,
							1,8,0,
							ids, new ResponseHandler(FINDUSEDCYC));
					break;
				// 轻车源二手车
				case R.id.btnUsedCarType02:
					usedCarAdapter.updateVehiTypeToSYC();
					Set<String> ids2 = new HashSet<String>();
					ids2.add(member.getId());
					// Same paging as the heavy list, but asks for light vehicles and replies under
					// FINDUSEDSYC.
					httpHelper.getCYSycListByMemberId(HomePageForBusinessV85Activity.this, 1,8,0,
							ids2, new ResponseHandler(FINDUSEDSYC));
					break;
				}
			}
		});

		// 新车车源种类单选监听
		mLayoutNewCarType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				// 推荐新车
				case R.id.btnNewCarType01:
					httpHelper.findDealerByMemberId(HomePageForBusinessV85Activity.this,
							member.getId(), "recommend",1,8,new ResponseHandler(FINDNEW_RECOMMEND));
					break;
				// 规模新车
				case R.id.btnNewCarType02:
					// The sale list also uses FINDNEW_RECOMMEND, so its reply is parsed by the
					// same branch as the recommended list.
					httpHelper.findDealerByMemberId(HomePageForBusinessV85Activity.this,
							member.getId(), "sale",1,8,new ResponseHandler(FINDNEW_RECOMMEND));
					break;
				default:
					break;
				}
			}
		});

		// 二手车条目
		mGridUsedCar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			}
		});
		// Replaces the empty listener set just above. position indexes usedCarData, the list the
		// adapter displays, and the vehicle id, child id, type and share URL go to the detail
		// screen.
		mGridUsedCar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				AllCarBean vehicle = usedCarData.get(position);
				Intent intent = new Intent(HomePageForBusinessV85Activity.this, CarInformationActivity.class);
				intent.putExtra(getString(R.string.intent_key_id), vehicle.getId());
				intent.putExtra("cxId", vehicle.getChildid());
				intent.putExtra("vehicleTypeDetail", vehicle.getVehicletype());
				intent.putExtra("shareUrl", vehicle.getShareUrl());
				startActivity(intent);
			}
		});

		// 新车条目
		mGridNewCar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Tapping a new-car row only shows a toast.
				Toast.makeText(HomePageForBusinessV85Activity.this, "开发中，敬请期待！", Toast.LENGTH_SHORT).show();
			}
		});

		// 二手车类型
		mTvTypeUsedCar.setOnClickListener(this);
		// 新车类型
		mTvTypeNewCar.setOnClickListener(this);
		// 二手车更多
		mBtnMoreUsedCar.setOnClickListener(this);
		// 新车更多
		mBtnMoreNewCar.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// One Intent is built up front and used only by the QR and list branches.
		Intent intent = new Intent();
		switch (v.getId()) {
		// 返回按钮
		case R.id.back_img:
			finish();
			break;
		// 分享按钮
		case R.id.ivShare:
			// 链接/名称/头像
			shareUtil.openShare(this, getIntent().getStringExtra("shareurl"),
					getIntent().getStringExtra("name"),
					ivHead.getTag() == null ? "" : ivHead.getTag().toString());
			break;
		// 二维码
		case R.id.ivQRcode:
			// The QR address comes from the tag set in initData.
			intent.setClass(HomePageForBusinessV85Activity.this, TwodimensionActivity.class);
			// tag用于存放二维码地址
			intent.putExtra("url", v.getTag().toString());
			startActivity(intent);
			break;
		// 二手车类型
		case R.id.tvTypeUsedCar:
		// The type label and the More button open the same screen with the member.
		case R.id.btnMoreUsedCar:
			intent.setClass(HomePageForBusinessV85Activity.this,
					BusinessClassityUsedCarActivity.class);
			intent.putExtra("MemberDto",member);
			startActivity(intent);
			break;
		// 新车类型
		case R.id.tvTypeNewCar:
		case R.id.btnMoreNewCar:
			intent.setClass(HomePageForBusinessV85Activity.this,
					BusinessClassityNewCarActivity.class);
			intent.putExtra("MemberDto",member);
			startActivity(intent);
			break;
		}
	}

	/**
	 * Each instance keeps the request code it was created with, so one class serves every data
	 * request.
	 */
	class ResponseHandler extends AsyncHttpResponseHandler {
		private int requestCode;

		public ResponseHandler(int requestCode) {
			this.requestCode = requestCode;
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers,
				byte[] responseBody) {
			switch (requestCode) {
			// 经营业务
			case FINDZYYW_CODE:
				try {
					// zyywData is replaced before parsing, so after a parse error it keeps
					// whatever entries were read; any exception here is only printed.
					zyywData = new ArrayList<String>();
					JSONArray jsonArray = new JSONArray(new String(responseBody));
					for (int i = 0; i < jsonArray.length(); i++) {
						String yw = jsonArray.optString(i);
						zyywData.add(yw);
					}
					// Example: a reply of two entries gives size 2, shows the used-car section and
					// loads the heavy list, while a single entry keeps it hidden.
					if (zyywData.size() > 1) {
						mLayoutUsedCar.setVisibility(View.VISIBLE);
						usedCarAdapter.updateVehiTypeToCYC();
						Set<String> ids = new HashSet<String>();
						ids.add(member.getId());
						httpHelper.getCYCycListByMemberId(
								HomePageForBusinessV85Activity.this,
								1,8,0,
								ids,
								new ResponseHandler(FINDUSEDCYC));
						// If the brand reply came first, the type switcher is shown here;
						// otherwise the brand branch shows it.
						if (brandData != null && brandData.size() > 0) {
							mLayoutCarType.setVisibility(View.VISIBLE);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case FINDBRAND_CODE:
				brandData = httpUtil.parseBusinessBrand(new String(responseBody));
				// With at least one brand, the new-car section appears and the recommended list
				// loads; the switcher also needs more than one business entry.
				if (brandData.size() > 0) {
					mLayoutNewCar.setVisibility(View.VISIBLE);
					httpHelper.findDealerByMemberId(HomePageForBusinessV85Activity.this,
							member.getId(), "recommend",
							1,8,new ResponseHandler(FINDNEW_RECOMMEND));
					if (zyywData != null && zyywData.size() > 1) {
						mLayoutCarType.setVisibility(View.VISIBLE);
					}
				}
				break;
			// 重车列表
			case FINDUSEDCYC:
				// Clearing before parsing means a bad reply leaves the grid empty after
				// notifyDataSetChanged.
				usedCarData.clear();
				JSONObject json;
				try {
					json = new JSONObject(new String(responseBody));
					usedCarData.addAll(httpUtil.getCYCycListUtil(json));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				usedCarAdapter.notifyDataSetChanged();
				break;
			// 轻车列表
			case FINDUSEDSYC:
				usedCarData.clear();
				JSONObject json2;
				try {
					json2 = new JSONObject(new String(responseBody));
					// The light list goes through the same parser as the heavy list.
					usedCarData.addAll(httpUtil.getCYCycListUtil(json2));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				usedCarAdapter.notifyDataSetChanged();
				break;
			case FINDNEW_RECOMMEND:
				// Both new-car branches clear and refill newCarData in the same way.
				newCarData.clear();
				JSONObject json3;
				try {
					json3 = new JSONObject(new String(responseBody));
					newCarData.addAll(httpUtil.getDealerCarListUtil(json3));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				newCarAdapter.notifyDataSetChanged();
				break;
			case FINDNEW_SCALE:
				newCarData.clear();
				JSONObject json4;
				try {
					json4 = new JSONObject(new String(responseBody));
					newCarData.addAll(httpUtil.getDealerCarListUtil(json4));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				newCarAdapter.notifyDataSetChanged();
				break;
			}
		}

		/**
		 * A failed request changes neither data nor visibility.
		 */
		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
		}
	}

	class PhotoResponseHandler extends AsyncHttpResponseHandler {
		ImageView imgView;

		public PhotoResponseHandler(ImageView imageView) {
			this.imgView = imageView;
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers,
				byte[] responseBody) {
			String strdata = new String(responseBody);
			// Replies of five characters or fewer count as having no logo and leave an empty tag,
			// which sharing then passes as the image.
			if (strdata.length() > 5) {
				String photoUrl = httpUtil.getCYLogoUtil(strdata);
				// The tag keeps the path without the FILEHTTPURL prefix, which is added only for
				// display.
				imgView.setTag(photoUrl);
				ImageLoader.getInstance().displayImage(
						CYHttpConstant.FILEHTTPURL + photoUrl, imgView);
			} else {
				imgView.setTag("");
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
		}
	}
}

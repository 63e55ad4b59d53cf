/*
 * Builds the home screen: a grid of group businesses, a grid of group-merchant vehicles, a grid of
 * used vehicles, and a row of shortcut texts that open list, dealer, valuation and introduction
 * screens. initView binds the views, then initData wires adapters and listeners and sends three
 * requests without waiting on each. Every request is answered through the inner ResponseHandler,
 * whose request code picks which list is refilled and which adapter is notified. Changing either
 * RadioGroup requests its grid again. Tapping a group-merchant vehicle first fetches the full
 * vehicle record and only then opens its detail screen.
 */
package com.taltalia.vehicle.used.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltalia.Adapter.QYGroupGridAdapter;
import com.taltalia.Adapter.VehicleGridAdapter;
import com.taltalia.Adapter.VehicleQYGridAdapter;
import com.taltalia.R;
import com.taltalia.common.activity.IntroduceActivity;
import com.taltalia.common.net.CYHttpHelper;
import com.taltalia.common.net.CYHttpUtil;
import com.taltalia.model.AllCarBean;
import com.taltalia.qinxin.util.IntentUtil;
import com.taltalia.util.DialogUtil;
import com.taltalia.vehicle.used.activity.BusinessClassityUsedCarActivity;
import com.taltalia.vehicle.used.activity.CarInformationActivity;
import com.taltalia.vehicle.used.activity.CompanyIntroduceActivity;
import com.taltalia.vehicle.used.activity.DealerActivity;
import com.taltalia.vehicle.used.activity.QYCarsourceActivity;
import com.taltalia.vehicle.used.activity.QYGroupActivity;
import com.taltalia.vehicle.used.activity.UsedVehicleActivity;
import com.taltalia.vehicle.used.activity.UsedVehicleAssessActivity;
import com.taltalia.widget.NoScrollGridView;
import com.taltalia.common.widget.TitleView;
import com.umeng.socialize.utils.Log;
import com.zf.qqcy.dataService.member.remote.dto.BusinessDto;
import com.zf.qqcy.dataService.member.remote.dto.MemberDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.VehiclepubIndexDto;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页
 */
public class HomeFragment extends Fragment implements View.OnClickListener {

	/**
	 * Cached root view. Once it is set, later onCreateView calls return it instead of inflating,
	 * so the views, adapters and listeners are built once per fragment instance.
	 */
	private View view;
	private TitleView titleView;
	private ImageView mIvBanner;															// 顶部Banner
	private TextView mTvCyc, mTvSyc, mTvJxqy, mTvJxgr, mTvEspg, mTvCzdl, mTvGnjs, mTvJqqd;	// 白色按钮条
	private TextView mTvQYGroupMore;														// 企源集团更多
	private NoScrollGridView mGridQYGroup;													// 企源集团
	private TextView mTvQYGroupCarMore;														// 集团商家更多
	private RadioGroup mLayoutQYGroupCarType;												// 集团商家车型
	private RadioButton mBtnQYGroupCarType01, mBtnQYGroupCarType02;							// 新车、试用车
	private NoScrollGridView mGridQYGroupCar;												// 集团商家
	private TextView mTvUsedCarMore;														// 二手车更多
	private RadioGroup mLayoutUsedCarType;													// 二手车车型
	private RadioButton mBtnUsedCarType01, mBtnUsedCarType02;								// 车源、试用车
	private NoScrollGridView mGridUsedCar;													// 二手车

	private QYGroupGridAdapter qyGroupAdapter;				// 集团适配器
	/**
	 * Filled only by the REQUEST_CODE_QYT response. The grid click reads this same list by
	 * position, so item positions match its entries.
	 */
	private List<BusinessDto> qyGroupData;					// 集团数据
	
	private VehicleQYGridAdapter qyCarAdapter;
	/**
	 * Holds at most four entries, trimmed in the REQUEST_CODE_QYCAR branch. On click, an entry's
	 * getVepubId is sent to fetch its full record.
	 */
	private List<VehiclepubIndexDto> qyCarData = new ArrayList<VehiclepubIndexDto>();
	
	/**
	 * Refilled in place by every REQUEST_CODE_USEDCAR response, whether the car-source list or the
	 * trial list was asked for.
	 */
	private ArrayList<AllCarBean> usedData = new ArrayList<AllCarBean>();
	private VehicleGridAdapter usedAdapter;
	private CYHttpHelper httpHelper = new CYHttpHelper();
	private CYHttpUtil httpUtil = new CYHttpUtil();
	/**
	 * These codes tag each ResponseHandler so onSuccess knows which list a body belongs to. They
	 * are not activity request codes.
	 */
	private final int REQUEST_CODE_QYT = 1001;
	private final int REQUEST_CODE_QYCAR = 1002;
	private final int REQUEST_CODE_USEDCAR = 1003;
	private final int REQUEST_CODE_VEHICLEINFO = 1004;
	
	/**
	 * 获取实例
	 * @param bundle
	 * @return
	 */
	public static HomeFragment getInstance(Bundle bundle) {
		// Factory that stores the bundle as the fragment's arguments.
		HomeFragment fragment = new HomeFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// initView must run before initData, because initData sets adapters and listeners on the
		// views that initView finds.
		if(view == null){
			view = inflater.inflate(R.layout.fragment_home, container, false);
			initView();
			initData();
		}
		return view;
	}

	/**
	 * 初始化界面
	 */
	void initView(){
		titleView = (TitleView)view.findViewById(R.id.viewTitle);
		
		titleView.setTitle(R.string.app_name);
		
		mIvBanner = (ImageView)view.findViewById(R.id.ivBanner);
		mTvCyc = (TextView)view.findViewById(R.id.tvCyc);
		mTvSyc = (TextView)view.findViewById(R.id.tvSyc);
		mTvJxqy = (TextView)view.findViewById(R.id.tvJxqy);
		mTvJxgr = (TextView)view.findViewById(R.id.tvJxgr);
		mTvEspg = (TextView)view.findViewById(R.id.tvEspg);
		mTvCzdl = (TextView)view.findViewById(R.id.tvCzdl);
		mTvGnjs = (TextView)view.findViewById(R.id.tvGnjs);
		mTvJqqd = (TextView)view.findViewById(R.id.tvJqqd);
		mTvQYGroupMore = (TextView)view.findViewById(R.id.tvQYGroupMore);
		mGridQYGroup = (NoScrollGridView)view.findViewById(R.id.gridQYGroup);
		mLayoutQYGroupCarType = (RadioGroup)view.findViewById(R.id.layoutQYGroupCarType);
		mBtnQYGroupCarType01 = (RadioButton)view.findViewById(R.id.btnQYGroupCarType01);
		mBtnQYGroupCarType02 = (RadioButton)view.findViewById(R.id.btnQYGroupCarType02);
		mGridQYGroupCar = (NoScrollGridView)view.findViewById(R.id.gridQYGroupCar);
		mTvQYGroupCarMore = (TextView)view.findViewById(R.id.tvQYGroupCarMore);
		mLayoutUsedCarType = (RadioGroup)view.findViewById(R.id.layoutUsedCarType);
		mBtnUsedCarType01 = (RadioButton)view.findViewById(R.id.btnUsedCarType01);
		mBtnUsedCarType02 = (RadioButton)view.findViewById(R.id.btnUsedCarType02);
		mGridUsedCar = (NoScrollGridView)view.findViewById(R.id.gridUsedCar);
		mTvUsedCarMore = (TextView)view.findViewById(R.id.tvUsedCarMore);
		
		// The banner and every shortcut and "more" text route to onClick, which dispatches on the
		// view id.
		mIvBanner.setOnClickListener(this);
		mTvCyc.setOnClickListener(this);
		mTvSyc.setOnClickListener(this);
		mTvJxqy.setOnClickListener(this);
		mTvJxgr.setOnClickListener(this);
		mTvEspg.setOnClickListener(this);
		mTvCzdl.setOnClickListener(this);
		mTvGnjs.setOnClickListener(this);
		mTvJqqd.setOnClickListener(this);
		mTvQYGroupMore.setOnClickListener(this);
		mTvQYGroupCarMore.setOnClickListener(this);
		mTvUsedCarMore.setOnClickListener(this);
	}
	
	/**
	 * 初始化数据
	 */
	private void initData(){
		qyGroupData = new ArrayList<BusinessDto>();
		qyGroupAdapter = new QYGroupGridAdapter(getActivity(), qyGroupData);
		mGridQYGroup.setAdapter(qyGroupAdapter);

		usedAdapter = new VehicleGridAdapter(getActivity(), usedData);
		// The used-car adapter starts in CYC mode to match the getCYCycList request sent at the
		// end of initData.
		usedAdapter.updateVehiTypeToCYC();
		mGridUsedCar.setAdapter(usedAdapter);
		
		qyCarAdapter = new VehicleQYGridAdapter(getActivity(), qyCarData);
		mGridQYGroupCar.setAdapter(qyCarAdapter);
		
		// Each check change sends a fresh request whose response replaces qyCarData. Filter 0 is
		// sent for the new-car button and 1 for the trial button; 0 is also what the initial load
		// uses.
		mLayoutQYGroupCarType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				// 新车
				case R.id.btnQYGroupCarType01:
					httpHelper.findVehiclepubIndexByFilter(getActivity(), 0,new ResponseHandler(REQUEST_CODE_QYCAR));
					break;
				// 试用车
				case R.id.btnQYGroupCarType02:
					httpHelper.findVehiclepubIndexByFilter(getActivity(), 1,new ResponseHandler(REQUEST_CODE_QYCAR));
					break;
				default:
					break;
				}
			}
		});
		
		mLayoutUsedCarType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				// 车源
				case R.id.btnUsedCarType01:
					// The adapter mode is switched before the request, so it already matches when
					// the new list arrives: CYC pairs with getCYCycList and SYC with getCYSycList.
					usedAdapter.updateVehiTypeToCYC();
					httpHelper.getCYCycList(getActivity(), 1, 4,new ResponseHandler(REQUEST_CODE_USEDCAR));
					break;
				// 试用车
				case R.id.btnUsedCarType02:
					usedAdapter.updateVehiTypeToSYC();
					httpHelper.getCYSycList(getActivity(), 1, 4,new ResponseHandler(REQUEST_CODE_USEDCAR));
					break;
				default:
					break;
				}
			}
		});
		
		//集团商家点击事件
		mGridQYGroup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Passes the tapped business's member record to the per-business car list screen.
				MemberDto md = qyGroupData.get(position).getMember();
				Intent intent = new Intent();
				intent.putExtra("MemberDto", md);
				intent.setClass(getActivity(), BusinessClassityUsedCarActivity.class);
				startActivity(intent);
			}
		});
		
		mGridQYGroupCar.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// No screen opens here. The full record is fetched by vepubId, and the
				// REQUEST_CODE_VEHICLEINFO branch then opens CarInformationActivity.
				httpHelper.getAllCarBean(getActivity(), qyCarData.get(position).getVepubId(),new ResponseHandler(REQUEST_CODE_VEHICLEINFO));
			}
		});
		
		mGridUsedCar.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				AllCarBean vehicle = usedData.get(position);

				// Uses the same four extras as the REQUEST_CODE_VEHICLEINFO branch, so both paths
				// open the detail screen the same way.
				Intent intent = new Intent(getActivity(),
						CarInformationActivity.class);
				intent.putExtra(getString(R.string.intent_key_id),
						vehicle.getId());
				intent.putExtra("cxId", vehicle.getChildid());
				intent.putExtra("vehicleTypeDetail", vehicle.getVehicletype());
				intent.putExtra("shareUrl", vehicle.getShareUrl());

				startActivity(intent);
			}
		});
		
		// The three loads may finish in any order, since each response touches only its own list.
		// Their parameters match the first button of each RadioGroup: filter 0 and the car-source
		// list.
		httpHelper.findQyGroup(getActivity(), 1, 4,new ResponseHandler(REQUEST_CODE_QYT));
		httpHelper.findVehiclepubIndexByFilter(getActivity(), 0, new ResponseHandler(REQUEST_CODE_QYCAR));
		httpHelper.getCYCycList(getActivity(), 1, 4, new ResponseHandler(REQUEST_CODE_USEDCAR));
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 车源
		case R.id.tvCyc:
			Intent intent = new Intent(getActivity(), UsedVehicleActivity.class);
			// VehucleType 0 opens the list on car sources and 1 opens it on trial cars; the "more"
			// buttons below send the same key.
			intent.putExtra("VehucleType", 0);
			startActivity(intent);
			break;
		// 试用车
		case R.id.tvSyc:
			Intent intent1 = new Intent(getActivity(), UsedVehicleActivity.class);
			intent1.putExtra("VehucleType", 1);
			startActivity(intent1);
			break;
		// 优质经销商
		case R.id.tvJxqy:
			Intent intent2 = new Intent(getActivity(), DealerActivity.class);
			// DealerType 0 is sent for the quality-dealer text and 1 for the ordinary-dealer text.
			intent2.putExtra("DealerType", 0);
			startActivity(intent2);
			break;
		// 一般经销商
		case R.id.tvJxgr:
			Intent intent3 = new Intent(getActivity(), DealerActivity.class);
			intent3.putExtra("DealerType", 1);
			startActivity(intent3);
			break;
		// 二手车估值
		case R.id.tvEspg:
			IntentUtil.gotoActivity(getActivity(), UsedVehicleAssessActivity.class);
			break;
		// 全国代理
		case R.id.tvCzdl:
			Intent intentAgent = new Intent(getActivity(), CompanyIntroduceActivity.class);
			// The title is passed as a resolved string, not as a resource id.
			intentAgent.putExtra("title", getResources().getString(R.string.agent_text));
			startActivity(intentAgent);
			break;
		// 功能介绍
		case R.id.tvGnjs:
			IntentUtil.gotoActivity(getActivity(), IntroduceActivity.class);
			break;
		// 更多企源集团
		case R.id.tvQYGroupMore:
			IntentUtil.gotoActivity(getActivity(), QYGroupActivity.class);
			break;
		// 更多集团商家
		case R.id.tvQYGroupCarMore:
			Intent intent5 = new Intent(getActivity(), QYCarsourceActivity.class);
			// Sends 0 only when the first button is checked. Any other state sends 1, including no
			// check at all, where getCheckedRadioButtonId returns -1.
			if(mLayoutQYGroupCarType.getCheckedRadioButtonId() == mBtnQYGroupCarType01.getId()){
				intent5.putExtra("VehucleType", 0);
			}else{
				intent5.putExtra("VehucleType", 1);
			}
			startActivity(intent5);
			break;
		case R.id.tvUsedCarMore:
			Intent intent6 = new Intent(getActivity(), UsedVehicleActivity.class);
			// Same rule as above: only a checked car-source button gives 0, and everything else
			// gives 1.
			if(mLayoutUsedCarType.getCheckedRadioButtonId() == mBtnUsedCarType01.getId()){
				intent6.putExtra("VehucleType", 0);
			}else{
				intent6.putExtra("VehucleType", 1);
			}
			startActivity(intent6);
			break;
		default:
			break;
		}
	}
	
	/**
	 * One instance is made per request. requestCode is fixed at construction and picks the branch
	 * in onSuccess; the callbacks change the enclosing fragment's lists directly.
	 */
	class ResponseHandler extends AsyncHttpResponseHandler {

		private int requestCode;

		public ResponseHandler(int requestCode) {
			this.requestCode = requestCode;
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
			// A failure only logs and closes any progress dialog, so the grids keep their previous
			// contents.
			Log.d("", error.toString());
			DialogUtil.dismissProgress();
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers,
				byte[] responseBody) {
			switch (requestCode) {
			//企源集团列表
			case REQUEST_CODE_QYT:
				// The list is cleared before parsing, so a body that fails to parse leaves the
				// grid empty rather than stale. The adapter is notified either way.
				qyGroupData.clear();
				JSONObject json;
				try {
					json = new JSONObject(new String(responseBody));
					qyGroupData.addAll(httpUtil.parseBusinessDtoList(json));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				qyGroupAdapter.notifyDataSetChanged();
				break;
			//集团商家列表
			case REQUEST_CODE_QYCAR:
				qyCarData.clear();
				JSONObject json1;
				try {
					json1 = new JSONObject(new String(responseBody));
					ArrayList<VehiclepubIndexDto> dataTemp = httpUtil.getVehiclepubIndexDtoList(json1);
					// Keeps the first four vehicles. For example, ten parsed entries give
					// subList(0, 4), while three entries are all kept.
					if(dataTemp.size() > 4){
						qyCarData.addAll(dataTemp.subList(0, 4));
					}else{
						qyCarData.addAll(dataTemp);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				qyCarAdapter.notifyDataSetChanged();
				break;
			//车源列表
			case REQUEST_CODE_USEDCAR:
				usedData.clear();
				JSONObject json2;
				try {
					json2 = new JSONObject(new String(responseBody));
					// The same parser handles the body for both the car-source request and the
					// trial-car request.
					usedData.addAll(httpUtil.getCYCycListUtil(json2));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				usedAdapter.notifyDataSetChanged();
				break;
				//获取车辆详情
			case REQUEST_CODE_VEHICLEINFO:
				// The progress dialog is closed here because this branch ends the vehicle-detail
				// request.
				DialogUtil.dismissProgress();
				JSONObject json3;
				try {
					json3 = new JSONObject(new String(responseBody));
					
					ArrayList<AllCarBean> data = httpUtil.getCYCycListUtil(json3);
					
					// Only the first parsed vehicle is used; an empty result opens nothing.
					if(data.size() > 0){
						AllCarBean vehicle = data.get(0);

						Intent intent = new Intent(getActivity(),
								CarInformationActivity.class);
						intent.putExtra(getString(R.string.intent_key_id),
								vehicle.getId());
						intent.putExtra("cxId", vehicle.getChildid());
						intent.putExtra("vehicleTypeDetail", vehicle.getVehicletype());
						intent.putExtra("shareUrl", vehicle.getShareUrl());

						startActivity(intent);
					}
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
			}

		}
	}
}

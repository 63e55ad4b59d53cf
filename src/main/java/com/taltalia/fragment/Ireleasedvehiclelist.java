/*
 * Shows the signed-in user's released vehicles and lets them open bidding for a vehicle or publish
 * it to a chosen company. The list is fetched inside a Runnable handed to the progress dialog
 * helper, and the result comes back as a WHAT_GET_LIST_FINISH message to the handler. The same
 * handler is given to the list adapter. Its bidding and company branches start activities whose
 * results arrive in onActivityResult. Publishing takes two steps: the vehicle id is kept in carid
 * when the company picker opens, then sent with the returned company id once the picker finishes.
 */
package com.taltalia.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.taltalia.Adapter.My_vehicleinformationAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.taltalia.R;
import com.taltalia.activity.ApplicateBidActivity;
import com.taltalia.activity.SelectCompanyActivity;
import com.taltalia.biz.MyCarinfo_respon;
import com.taltalia.biz.PublishedToTheMerchant;
import com.taltalia.model.My_vehicleinformationBean;
import com.taltalia.qinxin.util.HandlerUtil;
import com.taltalia.qinxin.util.ProgressDialogUtil;
import com.taltalia.qinxin.util.ToastUtil;
import com.taltalia.qinxin.view.TitleView;
import com.taltalia.util.ReleasePageSaveAndGet;

import java.util.ArrayList;

public class Ireleasedvehiclelist extends Fragment {
	private ListView mycarListView;
	private TitleView titleView;		//标题容器   
	/**
	 * These three target fragments are built once in init and reused each time the title buttons
	 * swap the container's content.
	 */
	private ReleaseVehicleType  mRelease0;//车辆类型
	private IVIP  myVIP;//会员中心
	private IVIPMerchant merchant;
	private static final int WHAT_GET_LIST_FINISH = 0x01;	//获取列表完成
	/**
	 * Request codes for startActivityForResult; onActivityResult matches them to decide whether to
	 * reload or publish.
	 */
	private static final int REQUERE_BIDDING = 0x02;		//查看竞价界面
	private static final int REQUERE_TOCOMPANY = 0x03;		//发布给商家界面返回
	/**
	 * WHAT_BIDDING, WHAT_TOCOMPANY and WHAT_TOCOMPANY_RESPONSE are message codes the handler
	 * switches on.
	 */
	public static final int WHAT_BIDDING = 0x04;				//查看竞价界面
	public static final int WHAT_TOCOMPANY = 0x05;	
	public static final int WHAT_TOCOMPANY_RESPONSE = 0x06;	
	/**
	 * Set when the company picker opens and read by publishToCompany after it returns, so it links
	 * the two steps of one publish.
	 */
	private String carid;	
	My_vehicleinformationAdapter mAdapter;
	ArrayList<My_vehicleinformationBean> mList;
	/**
	 * Refilled from the "BusinessId" preference on every load; it is an empty string when that key
	 * is absent.
	 */
	String memberIdString = "";
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.my_my_vehicleinformation,container,false);
		init(view);
		return view;
	}

	public void init(View view){
		mRelease0 = new ReleaseVehicleType();
		myVIP = new IVIP();
		merchant = new IVIPMerchant();
		titleView = (TitleView) view.findViewById(R.id.view_title);
		titleView.setTitle(getString(R.string.release_car_title));
		titleView.setLeftBtnImg(R.drawable.assessjiantou);
		titleView.setLeftTxt(getString(R.string.mine));
		titleView.setBack(new View.OnClickListener() {//返回事件处理
			@Override
			public void onClick(View arg0) {
				FragmentManager fragmentManager = getFragmentManager();	
				FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();//我的页面，返回时，先判断是会员还是商家
				SharedPreferences mySharePreferences = getActivity().getSharedPreferences("myloginid",Activity.MODE_PRIVATE);
				// A stored "mt" of "member_business" goes back to the merchant centre; any other
				// value, including the "" default, goes to the member centre.
				if(mySharePreferences.getString("mt","").equals("member_business")){
					fragmentTransaction.replace(R.id.menu_fragmentcontainer, merchant);
					fragmentTransaction.commit();
				}else{
					fragmentTransaction.replace(R.id.menu_fragmentcontainer, myVIP);
					fragmentTransaction.commit();
				}
			}
		});
		titleView.setRightTxt(getString(R.string.release_car));
		titleView.setRightTxtClick(new View.OnClickListener() {//跳转到选择车型界面
			@Override
			public void onClick(View arg0) {
				FragmentManager fragmentManager = getFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
				fragmentTransaction.replace(R.id.menu_fragmentcontainer, mRelease0);
				fragmentTransaction.commit();
				// Records "source_1" so the release flow knows which page it was started from when
				// it returns.
				ReleasePageSaveAndGet.saveReaseSource(getActivity(),"source_1");//把发布车辆的来源页面存下来，返回时去向
			}
		});
		mycarListView = ((PullToRefreshListView) view.findViewById(R.id.my_car_listview)).getRefreshableView();
		// Lets focusable views inside list rows take focus instead of the row swallowing it.
		mycarListView.setItemsCanFocus(true);
		mList = new ArrayList<My_vehicleinformationBean>();
		// The adapter is built over mList, which the handler later clears and refills in place
		// before notifying it.
		mAdapter = new My_vehicleinformationAdapter(this.getActivity(), mList, handler);
		mycarListView.setAdapter(mAdapter);
		getMycarList();
	}
	
	// 获取我的车辆信息列表
	private void getMycarList(){

		ProgressDialogUtil.showDialog(getActivity(), getString(R.string.process_loading_wait), new Thread(new Runnable() {
			
			@Override
			public void run() {
				SharedPreferences mySharedPreferences= getActivity().getSharedPreferences("myloginid", Activity.MODE_PRIVATE); 		
				memberIdString =	mySharedPreferences.getString("BusinessId", "");
				// The object returned by VehileInformation is posted as msg.obj, and the handler
				// casts it to an ArrayList of beans.
				HandlerUtil.sendMessage(handler, WHAT_GET_LIST_FINISH,
						new MyCarinfo_respon().VehileInformation(
								"", 1,memberIdString));
			}
		}));
	}
	@SuppressWarnings("unchecked")
	private Handler handler = new Handler() {

		// Shared by the bidding and company branches; each branch assigns a fresh Intent before
		// use.
		Intent intent;

		public void handleMessage(Message msg) {
			switch (msg.what) {// 判断标志
			case WHAT_GET_LIST_FINISH:// 获取车辆列表完成
				ProgressDialogUtil.dismissDialog();
				// Clearing and refilling the same list object keeps the adapter pointing at the
				// data it displays.
				mList.clear();
				mList.addAll((ArrayList<My_vehicleinformationBean>) msg.obj);
				mAdapter.notifyDataSetChanged();
				break;
			case WHAT_BIDDING:// 竞价
				// The six extras are keyed by string resources, so the receiving activity must
				// read them with the same keys.
				My_vehicleinformationBean bean = (My_vehicleinformationBean) msg.obj;
				intent = new Intent();
				// id
				intent.putExtra(getString(R.string.intent_key_id),
						bean.getCarId());
				// 图片
				intent.putExtra(getString(R.string.intent_key_image),
						bean.getMainPic());
				// 车名
				intent.putExtra(getString(R.string.intent_key_nick),
						bean.getCarName());
				// 时间
				intent.putExtra(getString(R.string.intent_key_time),
						bean.getCarPbrq());
				// 车辆代码(车架号)
				intent.putExtra(getString(R.string.intent_key_code),
						bean.getCarVin());
				// 价格
				intent.putExtra(getString(R.string.intent_key_price),
						bean.getCarCsjg());

				intent.setClass(getActivity(), ApplicateBidActivity.class);
				// A RESULT_OK reply to this request reloads the list in onActivityResult.
				startActivityForResult(intent, REQUERE_BIDDING);
				break;
			case WHAT_TOCOMPANY:// 选择公司
				My_vehicleinformationBean bean_data = (My_vehicleinformationBean) msg.obj;
				// Saved now because SelectCompanyActivity only returns the company id, not the
				// vehicle.
				carid = bean_data.getCarId();
				intent = new Intent();
				//车辆类型
				intent.putExtra(getString(R.string.intent_key_code),
						bean_data.getCarType());
				intent.setClass(getActivity(), SelectCompanyActivity.class);
				startActivityForResult(intent, REQUERE_TOCOMPANY);
				break;
			case WHAT_TOCOMPANY_RESPONSE:// 发布给公司
				ProgressDialogUtil.dismissDialog();
				// The user may have left the page before the reply came.
				if (!isAdded()) {
					break;
				}
				// "0" shows success and reloads the list, and "1" shows failure. Any other value,
				// or null, only closes the dialog.
				if ("0".equals((String) msg.obj)) {
					ToastUtil.showToast(getActivity(), getString(R.string.publishcompany_success));
					getMycarList();
				} else if ("1".equals((String) msg.obj)) {
					ToastUtil.showToast(getActivity(), getString(R.string.publishcompany_fail));
				}
				break;
			}
		}

	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// Returns early after a successful bidding result, so the company branch below is not
		// checked for this request.
		if (REQUERE_BIDDING == requestCode && resultCode == getActivity().RESULT_OK) {
			getMycarList();// 成功再获取列表刷新。
			super.onActivityResult(requestCode, resultCode, data);
			return;
		}
		// The non-null check matters because the chosen company id is read from the returned
		// extras.
		if (REQUERE_TOCOMPANY == requestCode 
				&& resultCode == getActivity().RESULT_OK && null != data) {
			String id = data.getStringExtra(getString(R.string.intent_key_id));//选择的公司id
			// 发布给商家
			publishToCompany(id);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	// 发布给公司
	private void publishToCompany(final String id) {
		ProgressDialogUtil.showDialog(getActivity(), getString(R.string.process_send_require_wait), new Thread(new Runnable() {
			@Override
			public void run() {
				// This local merchant is a PublishedToTheMerchant and hides the IVIPMerchant field
				// of the same name inside this Runnable.
				PublishedToTheMerchant merchant = new PublishedToTheMerchant();
				HandlerUtil.sendMessage(handler, WHAT_TOCOMPANY_RESPONSE,
						merchant.PublishedBus(carid, id));
			}
		}));
	}
}

/*
 * Lists the logged-in member's published vehicles and lets each one be published to a group
 * company. The list is loaded by a worker Thread through HttpRequest and handed to a Handler,
 * which refills mList. A WHAT_TOCOMPANY message stores the car id and opens SelectCompanyActivity
 * for a result. A successful result triggers publishToCompany, whose reply returns as
 * WHAT_TOCOMPANY_RESPONSE and, on success, reloads the list. The title bar swaps the fragment
 * container to a business or personal page, or to the release page.
 */
package com.taltalia.vehicle.used.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.taltalia.Adapter.My_vehicleinformationAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.taltalia.R;
import com.taltalia.model.MyVehicleInfoBean;
import com.taltalia.qinxin.util.HandlerUtil;
import com.taltalia.qinxin.util.ToastUtil;
import com.taltalia.shared.CYSharedUtil;
import com.taltalia.util.DialogUtil;
import com.taltalia.util.ReleasePageSaveAndGet;
import com.taltalia.vehicle.used.activity.SelectCompanyActivity;
import com.taltalia.vehicle.used.biz.HttpRequest;
import com.taltalia.common.widget.TitleView;

import java.util.ArrayList;

@SuppressLint("HandlerLeak")
public class Ireleasedvehiclelist extends Fragment {
	/**
	 * Request codes for startActivityForResult. onActivityResult reloads on a successful
	 * REQUERE_BIDDING and publishes on a successful REQUERE_TOCOMPANY that carries data.
	 */
	private static final int REQUERE_BIDDING = 2;
	private static final int REQUERE_TOCOMPANY = 3;// 发布至集团
	/**
	 * Public message codes, because this fragment's handler is also given to the adapter.
	 */
	public static final int WHAT_BIDDING = 4;
	public static final int WHAT_TOCOMPANY = 5;
	public static final int WHAT_TOCOMPANY_RESPONSE = 6;
	private static final int WHAT_GET_LIST_FINISH = 1;
	private TitleView titleView;
	private ListView mycarListView;
	My_vehicleinformationAdapter mAdapter;
	ArrayList<MyVehicleInfoBean> mList;
	private ReleaseVehicleType mRelease0;
	private Mine_Business business_mine;
	private Mine_person myVIP;
	String memberIdString = "";
	/**
	 * Set by the WHAT_TOCOMPANY message and read by publishToCompany after the company picker
	 * returns, so that message must come before the picker's result.
	 */
	private String carid;// 要发布到集团车的id

	/**
	 * Handler() binds to the looper of the thread that builds the fragment. Worker threads post
	 * the list and publish results here so that views change on that thread.
	 */
	private Handler handler = new Handler() {

		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case WHAT_GET_LIST_FINISH:
				DialogUtil.dismissProgress();
				mList.clear();
				// msg.obj must be an ArrayList of MyVehicleInfoBean. mList is refilled in place
				// and the adapter is notified.
				mList.addAll((ArrayList<MyVehicleInfoBean>) msg.obj);
				mAdapter.notifyDataSetChanged();
				break;
			case WHAT_TOCOMPANY:// 发布至商家
				MyVehicleInfoBean bean_data = (MyVehicleInfoBean) msg.obj;
				carid = bean_data.getCarId();
				final Intent intent = new Intent();
				
				// The car type goes to the picker under the intent_key_code key.
				intent.putExtra(getString(R.string.intent_key_code), bean_data.getCarType());
				intent.setClass(getActivity(),SelectCompanyActivity.class);
				startActivityForResult(intent,REQUERE_TOCOMPANY);
				break;
			case WHAT_TOCOMPANY_RESPONSE:// 发布至商家返回
				DialogUtil.dismissProgress();
				// The user may have left the page before the reply came.
				if (!isAdded()) {
					break;
				}
				// "0" shows success and reloads the list, and "1" shows failure. Any other reply,
				// null included, only closes the progress dialog.
				if ("0".equals((String) msg.obj)) {
					ToastUtil.showToast(getActivity(), getString(R.string.publishcompany_success));
					getMycarList();
				} else if ("1".equals((String) msg.obj)) {
					ToastUtil.showToast(getActivity(), getString(R.string.publishcompany_fail));
				}
				break;
			default:
				break;
			}
		};
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.my_my_vehicleinformation,
				container, false);
		init(view);
		return view;
	}

	/**
	 * Each call creates new target fragments for the back and release buttons, then loads the
	 * list.
	 */
	public void init(View view) {
		mRelease0 = new ReleaseVehicleType();
		myVIP = new Mine_person();
		business_mine = new Mine_Business();
		titleView = (TitleView) view.findViewById(R.id.view_title);
		titleView.setTitle(getString(R.string.release_car_title));
		titleView.setLeftBtnImg(R.drawable.assessjiantou);
		titleView.setLeftTxt(getString(R.string.mine));
		titleView.setBack(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				FragmentManager fragmentManager = getFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				SharedPreferences sp = getActivity()
						.getSharedPreferences("myloginid",
								Activity.MODE_PRIVATE);
				// An mt of member_business returns to the business page. Any other value,
				// including the empty default, returns to the personal page.
				String mt = sp.getString("mt", "");
				if (mt.equals("member_business")) {
					fragmentTransaction.replace(R.id.menu_fragmentcontainer,
							business_mine);
					fragmentTransaction.commit();
				} else {
					fragmentTransaction.replace(R.id.menu_fragmentcontainer,
							myVIP);
					fragmentTransaction.commit();
				}
			}
		});
		titleView.setRightTxt(getString(R.string.release_car));
		titleView.setRightTxtClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FragmentManager fragmentManager = getFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				fragmentTransaction.replace(R.id.menu_fragmentcontainer,
						mRelease0);
				fragmentTransaction.commit();
				/**
				 * 保存一个标识，用于到发布车源页面后，读取标识是那种情况跳转过来的
				 */
				ReleasePageSaveAndGet.saveReaseSource(getActivity(), "source_1");
			}
		});
		// The adapter is set on the ListView inside the pull-to-refresh wrapper, not on the
		// wrapper itself.
		mycarListView = ((PullToRefreshListView) view.findViewById(R.id.my_car_listview)).getRefreshableView();
		mycarListView.setItemsCanFocus(true);
		mList = new ArrayList<MyVehicleInfoBean>();
		mAdapter = new My_vehicleinformationAdapter(getActivity(), mList,
				handler);
		mycarListView.setAdapter(mAdapter);
		getMycarList();
	}

	/**
	 * 获取我个人发布车辆列表
	 */
	private void getMycarList() {
		DialogUtil.showProgress(getActivity(), new Thread(new Runnable() {
			@Override
			public void run() {
				// The business id is read again, inside the worker Runnable, each time the list is
				// loaded.
				memberIdString = CYSharedUtil.getLoginIdInfo().getBusinessId();
				HandlerUtil.sendMessage(handler, WHAT_GET_LIST_FINISH,
						new HttpRequest().VehileInformation("", 1,memberIdString, 0));
			}
		}));

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUERE_BIDDING && resultCode == Activity.RESULT_OK) {
			getMycarList();
		} else if(requestCode == REQUERE_TOCOMPANY && resultCode == Activity.RESULT_OK && data != null){
			String id = data.getStringExtra(getString(R.string.intent_key_id));
                publishToCompany(id);
		}
     
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 发布车源到集团
	 * 
	 * @param id
	 */
	private void publishToCompany(final String id) {
		DialogUtil.showProgress(getActivity(), new Thread(new Runnable() {
			@Override
			public void run() {
				// Sends carid, saved from the earlier WHAT_TOCOMPANY message, together with the
				// chosen company id. The reply string goes back to the handler as
				// WHAT_TOCOMPANY_RESPONSE.
				String result = new HttpRequest().publishedBus(carid, id);
				HandlerUtil.sendMessage(handler, WHAT_TOCOMPANY_RESPONSE, result);
			}
		}));

	}
}

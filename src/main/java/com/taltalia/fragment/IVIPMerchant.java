/*
 * Member-centre screen for a merchant, whose rows open list pages picked by a srcID extra and a
 * title. On each resume it puts the login fragment in place when the stored login id is empty,
 * then loads the merchant's own business codes into myywList and hides the used-car row when there
 * are none. Tapping that row fetches two business lists on a worker thread and passes them through
 * the handler. The handler then opens a list page with three flags saying which groups the
 * merchant's codes match.
 */
package com.taltalia.fragment;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.activity.TwoLevelListActivity;
import com.taltalia.biz.FindKzywJDPG;
import com.taltalia.biz.FindKzywXs;
import com.taltalia.biz.FindMyKzyw;
import com.taltalia.model.KzywBean;
import com.taltalia.qinxin.util.HandlerUtil;
import com.taltalia.shared.CYSharedUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class IVIPMerchant extends Fragment implements View.OnClickListener{

	private RelativeLayout mBusinessSetting,mAccountsecurity	,mBidmanagement,layout_secondhandbusiness;
	private ILogin loginFragment;
	/**
	 * Inflated once and kept, but init runs on every onCreateView, so the listeners and the login
	 * fragment are set again each time.
	 */
	View view = null;

	/**
	 * The merchant's own business codes, reloaded in onResume; getSet reads them when the
	 * business-list result arrives.
	 */
	ArrayList<String> myywList;

	/**
	 * Message code that tags the business-list result for the handler.
	 */
	private final int what_getbusiness_response = 1;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (view == null) {
			view = inflater.inflate(R.layout.my_vip_merchant, container, false);
			
		}
		init(view);
		
		return view;
	}
	
	private void init(View view){
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {  
			StrictMode.ThreadPolicy	policy = new StrictMode.ThreadPolicy.Builder().detectDiskReads()	.detectDiskWrites().detectNetwork().penaltyLog().build();  
			StrictMode.setThreadPolicy(policy);		 
			StrictMode.VmPolicy vmpolicy = new StrictMode.VmPolicy.Builder().detectLeakedSqlLiteObjects().detectLeakedClosableObjects().penaltyLog().build(); 
			StrictMode.setVmPolicy(vmpolicy);
			}
		
		TextView title = (TextView) view.findViewById(R.id.modules_name_textView1);
		title.setText(R.string.myvip_title);
		view.findViewById(R.id.back_img).setVisibility(View.INVISIBLE);
		loginFragment = new ILogin();

		mBusinessSetting = (RelativeLayout) view.findViewById(R.id.BusinessSetting);
		mAccountsecurity = (RelativeLayout) view.findViewById(R.id.accountsecurity);
		mBidmanagement = (RelativeLayout) view.findViewById(R.id.bidmanagement);
		layout_secondhandbusiness = (RelativeLayout)view.findViewById(R.id.secondhandbusiness);
		mBusinessSetting.setOnClickListener(this);
		mAccountsecurity.setOnClickListener(this);
		mBidmanagement.setOnClickListener(this);
		layout_secondhandbusiness.setOnClickListener(this);
		
	}

	
	@Override
	public void onClick(View v) {
		// One intent serves most rows; the account row swaps its target class, and the used-car
		// row does not use it.
		Intent intent = new Intent(getActivity(),TwoLevelListActivity.class);
		switch (v.getId()) {
		case R.id.secondhandbusiness:
			getbusinessList();
			break;
		case R.id.BusinessSetting:
			intent.putExtra("srcID", 1);
			intent.putExtra("title", "商家基本信息设置");
			startActivity(intent);
			break;
		case R.id.accountsecurity:
			// CYDataFactory's rows of lists 4 and 8 are those the middle copy's taps expect
			intent.setClass(getActivity(), com.taltalia.vehicle.used.activity.TwoLevelListActivity.class);
			intent.putExtra("srcID", 4);
			intent.putExtra("title", "设置");
			startActivity(intent);
			break;
		case R.id.bidmanagement:
			intent.putExtra("srcID", 3);
			intent.putExtra("title", "竞价管理");
			startActivity(intent);
			break;
		
		case R.id.title_bar_back_button1:
			getActivity().finish();
		default:
			break;
		}
	}
	
	
	private void getbusinessList(){
        new Thread(new Runnable() {
			
			@Override
			public void run() {
				// Both lookups run off the main thread; getSet reads them back under map keys 1
				// and 2.
				ArrayList<KzywBean> xsywList = new FindKzywXs().getKzywXs();//二手车
				ArrayList<KzywBean> jdpgywList = new FindKzywJDPG().getKzywJDPG();//鉴定评估
				
				Map<Integer, Object> map = new HashMap<Integer, Object>();
				map.put(1, xsywList);
				map.put(2, jdpgywList);
				HandlerUtil.sendMessage(handler, what_getbusiness_response, map);
				
			}
		}).start();
	}

	/**
	 * Created with the fragment on the main thread, so results are handled where startActivity and
	 * views can be used.
	 */
	private Handler handler =  new Handler()
	{

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case what_getbusiness_response:
				// The user may have left the page (or turned the screen) before the answer came.
				if (!isAdded()) {
					break;
				}
				HashMap<Integer, Object> map = (HashMap<Integer, Object>) msg.obj;
				Intent intent = new Intent(getActivity(),com.taltalia.vehicle.used.activity.TwoLevelListActivity.class);
				intent.putExtra("srcID", 8);
				intent.putExtra("title", "二手车业务");
				intent.putExtra("set", getSet(map));
				startActivity(intent);
				break;

			default:
				break;
			}
		}
		
	};
	
	/**
	 * Flags for the three used-car groups: index 0 is true when any sales code is in myywList,
	 * index 2 when any appraisal code is, and index 1 is always true. For example, myywList [A]
	 * with sales codes [A, B] and no appraisal match gives [true, true, false].
	 */
	private boolean[] getSet(HashMap<Integer, Object> map){

        boolean[] list=new boolean[3];
        ArrayList<KzywBean> xsywlist =(ArrayList<KzywBean>) map.get(1);
        ArrayList<KzywBean> jdpglist =(ArrayList<KzywBean>) map.get(2);
        //二手车业务
       list[0]=false;
        list[1]=true;
        list[2]=false;

        for (KzywBean e:xsywlist) {
            if (myywList.contains(e.getCode())){
            	list[0]=true;
                break;
            }

        }
        for (KzywBean e:jdpglist) {
            if (myywList.contains(e.getCode())){
            	list[2]=true;
            	break;
            }

        }
        return list;
    }
	
	@Override
	public void onResume() {
		super.onResume();
		

		
		// An empty login id means no one is signed in; the login fragment takes this one's place,
		// but the code below still runs in this call.
		if(CYSharedUtil.getLoginIdInfo().getId().equals("")){
			FragmentManager fragmentManager = getFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.replace(R.id.menu_fragmentcontainer, loginFragment);
	        fragmentTransaction.commit();
		}
		
		// The merchant's codes are fetched in this call on the main thread each time the page
		// resumes.
		myywList = new FindMyKzyw().getMyKzyw();
		if (myywList.size() == 0) {
			layout_secondhandbusiness.setVisibility(View.GONE);
		} else {
			layout_secondhandbusiness.setVisibility(View.VISIBLE);
		}
	}
}

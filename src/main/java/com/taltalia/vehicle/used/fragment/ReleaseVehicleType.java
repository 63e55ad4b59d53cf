/*
 * Shows a release screen with two image buttons for starting a vehicle listing: one for passenger
 * vehicles and one for commercial vehicles, the latter asking through a single-choice dialog
 * between two body styles. Each time the view is created, three preference files are cleared. A
 * tap first checks the stored login id; when it is empty, a dialog lets the user log in or go on
 * anonymously. With a business id present, click fetches the user's business codes through
 * HttpRequest and opens ReleaseVechicleActivity only when the matching code is listed, showing a
 * message otherwise; without a business id it opens the activity directly after saving the page
 * name and a car type of 1, 2 or 3.
 */
package com.taltalia.vehicle.used.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.taltalia.R;
import com.taltalia.common.activity.LoginActivity;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.qinxin.util.IntentUtil;
import com.taltalia.qinxin.util.SpUtil;
import com.taltalia.qinxin.widget.CustomDialog;
import com.taltalia.shared.CYSharedUtil;
import com.taltalia.util.CYUtil;
import com.taltalia.util.CarTypeUtil;
import com.taltalia.util.DialogUtil;
import com.taltalia.util.ReleasePageSaveAndGet;
import com.taltalia.vehicle.used.activity.ReleaseVechicleActivity;
import com.taltalia.vehicle.used.biz.HttpRequest;
import com.taltalia.common.widget.TitleView;

import java.util.ArrayList;

public class ReleaseVehicleType extends Fragment implements OnClickListener{
	private View view ;
	private TitleView  view_title;
	private ImageView fb_cyc_btn,fb_qys_btn;
	private ReleasePicture mReleasePicture;
	/**
	 * Names of the SpUtil preference files that onCreateView wipes.
	 */
	private String []vehicle={"type_cyc","type_qys","type_zts"};
	private SpUtil spUtil;
	/**
	 * Creates the fragment with the given bundle attached as its arguments.
	 */
	public static ReleaseVehicleType getInstance(Bundle bundle){
		ReleaseVehicleType fragment = new ReleaseVehicleType();
		fragment.setArguments(bundle);
		return fragment;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The clearing runs on every onCreateView, also when the cached view below is reused, so
		// coming back to this screen empties those files each time.
		for(String keyString:vehicle){
			spUtil=SpUtil.getSpUtil(keyString, Context.MODE_PRIVATE);
			spUtil.clear();
		}
		// The inflated view is kept in a field and returned again on later calls, so init and its
		// click listeners are set up once per fragment instance.
		if(view==null){
			view = inflater.inflate(R.layout.releasereleasevehicletypef, null);
			init(view);
		}
		
		
		return view;
	}
	/**
	 * 初始化控件
	 */
	public  void init(View v){
		CYUtil.initThreadSetting();
		fb_cyc_btn = (ImageView) v.findViewById(R.id.fb_cyc_btn);
		fb_cyc_btn.setOnClickListener(this);
		fb_qys_btn = (ImageView)v.findViewById(R.id.fb_qys_btn);
		fb_qys_btn.setOnClickListener(this);
		view_title=( TitleView) v.findViewById(R.id.view_title);
		view_title.setTitle(getString(R.string.release));
		mReleasePicture = new ReleasePicture();
	}
	@Override
	public void onClick(final View v) {
		// With an empty login id the user goes through the choice dialog first; v is final so the
		// anonymous option can still hand the tapped button to click.
		if(CYSharedUtil.getLoginIdInfo().getId().equals("")){
			DialogUtil.showMsgDialog(getActivity(), "登录后发车可增加成交率！", "立即登陆", "匿名发车", new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					DialogUtil.dissmissDialog();
					IntentUtil.gotoActivity(getActivity(), LoginActivity.class);
					
				}
			}, new OnClickListener() {
				
				@Override
				public void onClick(View dialogView) {
					DialogUtil.dissmissDialog();
					// Passes the original button rather than the dialog's view, so the switch in
					// click still sees the button's id.
					click( v);
				}
			});
		}else{
			click( v);
		}
	
		
	}
	/**
	 * 点击事件
	 * @param v
	 */
	private void  click(View v){
		@SuppressWarnings("unused")
		 FragmentTransaction fragment =getFragmentManager().beginTransaction();
		// The business id is read from the "myloginid" preferences, which Setting clears on
		// logout; when it is empty, the passenger listing opens with no business-code check.
		SharedPreferences businessId=MainApplication.context.getSharedPreferences("myloginid", Context.MODE_PRIVATE);
		String wyxsId=businessId.getString("BusinessId", "");
		switch (v.getId()) {
		case R.id.fb_cyc_btn://发布乘用车
			if(!TextUtils.isEmpty(wyxsId)){
				HttpRequest r = new HttpRequest();
				// getMyKzyw supplies the list of business codes; the listing goes ahead only when
				// the passenger-vehicle code is among them.
				ArrayList<String>listString=r.getMyKzyw();
				if(listString.contains("ZYYW-ESC-XS-CYC")){
					// The page name and car type 1 are saved before the activity is opened, so
					// both are stored by the time it starts.
					ReleasePageSaveAndGet.savepage(getActivity(), getString(R.string.ReleasePicture));
					CarTypeUtil.saveCarType(1);
					IntentUtil.gotoActivity(getActivity(), ReleaseVechicleActivity.class);
				}else{
					DialogUtil.showMsgDialog(getActivity(), "您还没有开展二手乘用车销售业务,请前往PC版本中进行设置!", new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							DialogUtil.dissmissDialog();
							
						}
					}, null);
				}
			}else{
				ReleasePageSaveAndGet.savepage(getActivity(), getString(R.string.ReleasePicture));
				CarTypeUtil.saveCarType(1);
				IntentUtil.gotoActivity(getActivity(), ReleaseVechicleActivity.class);
			}
			break;
		case R.id.fb_qys_btn://发布商用车
			// Index 0 of these items leads to car type 2 and index 1 to car type 3 in the callback
			// below.
			String [] items = new String[]{"整体式","牵引式"};
			DialogUtil.showSingleSelectDg(getActivity(), "", items,new CustomDialog.OnClickListener() {
				
				@Override
				public void onClick(CustomDialog dialog, int which, Object data) {
					@SuppressWarnings("unused")
					 FragmentTransaction fragment =getFragmentManager().beginTransaction();
					// Inside the dialog the business id comes from CYSharedUtil's login info
					// instead of the preference file read in click.
					String wyxsId=CYSharedUtil.getLoginIdInfo().getBusinessId();
					
						switch(which){
						case 0:
							//发布整体式
							if(!TextUtils.isEmpty(wyxsId)){
								HttpRequest r = new HttpRequest();
								ArrayList<String>listString=r.getMyKzyw();
								if(listString.contains("ZYYW-ESC-XS-SYC")){
									ReleasePageSaveAndGet.savepage(getActivity(), getString(R.string.ReleasePicture));
									CarTypeUtil.saveCarType(2);
									
									IntentUtil.gotoActivity(getActivity(), ReleaseVechicleActivity.class);
								}else{
									DialogUtil.showMsgDialog(getActivity(), "您还没有开展二手商用车销售业务,请前往PC版本中进行设置!", new OnClickListener() {
										
										@Override
										public void onClick(View v) {
											DialogUtil.dissmissDialog();
											
										}
									}, null);
								}
								
							}else{
								ReleasePageSaveAndGet.savepage(getActivity(), getString(R.string.ReleasePicture));
								CarTypeUtil.saveCarType(2);
								IntentUtil.gotoActivity(getActivity(), ReleaseVechicleActivity.class);
							}
							// The selection dialog is dismissed on every path of this case,
							// including when the message dialog has just been shown.
							dialog.dismiss();
							break;
						case 1:
							//发布牵引式
							if(!TextUtils.isEmpty(wyxsId)){
								HttpRequest r = new HttpRequest();
	
								ArrayList<String>listString=r.getMyKzyw();
								// As for 整体式, the commercial-vehicle sales code must be registered.
								// Otherwise the message shows.
								if(listString.contains("ZYYW-ESC-XS-SYC")){
									ReleasePageSaveAndGet.savepage(getActivity(), getString(R.string.ReleasePicture));
									CarTypeUtil.saveCarType(3);
									IntentUtil.gotoActivity(getActivity(), ReleaseVechicleActivity.class);
								}else{
									DialogUtil.showMsgDialog(getActivity(), "您还没有开展二手商用车销售业务,请前往PC版本中进行设置!", new OnClickListener() {

										@Override
										public void onClick(View v) {
											DialogUtil.dissmissDialog();

										}
									}, null);
								}
								
							}else{
								ReleasePageSaveAndGet.savepage(getActivity(), getString(R.string.ReleasePicture));
								CarTypeUtil.saveCarType(3);
								IntentUtil.gotoActivity(getActivity(), ReleaseVechicleActivity.class);
							}
							dialog.dismiss();							

							break;
						}
					
				}
			});		
			break;
		default:
			break;
		}
	}

	
	


}

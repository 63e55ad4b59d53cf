/*
 * Lets the user pick the kind of vehicle to release and starts ReleaseVechicleActivity for it. A
 * pick goes ahead when the user has no business id, or has one and FindMyKzyw returns at least one
 * entry. In that case the next page is recorded as ReleasePicture and the car type is saved, both
 * before the activity starts. Otherwise a prompt offers to open TreeActivity for business setup,
 * and no car type is saved.
 */
package com.taltalia.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.taltalia.R;
import com.taltalia.biz.FindMyKzyw;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.qinxin.util.DialogUtil;
import com.taltalia.qinxin.util.SpUtil;
import com.taltalia.qinxin.view.TitleView;
import com.taltalia.qinxin.widget.CustomDialog;
import com.taltalia.shared.CYSharedUtil;
import com.taltalia.util.CYUtil;
import com.taltalia.util.CarTypeUtil;
import com.taltalia.util.ReleasePageSaveAndGet;
import com.taltalia.vehicle.used.activity.ReleaseVechicleActivity;
import com.taltalia.vehicle.used.activity.TreeActivity;

import java.util.ArrayList;

/**
 * First step of the release flow. It records the chosen car type (1 cyc, 2 zts, 3 qys) through
 * CarTypeUtil and moves on to the picture step, ReleasePicture, which the release screen
 * (ReleaseVechicleActivity) holds.
 */
public class ReleaseVehicleType extends Fragment implements View.OnClickListener{
	private View view;//定义的布局视图，一个视图对应一个独立的页面
	private TitleView view_title;//定义的一个自定义视图（标题栏）
	private ImageView fb_cyc_btn, fb_gcjx_btn, fb_zts_btn;
	private SpUtil spUtil;
	/**
	 * Keys of the draft stores that are cleared each time onCreateView runs.
	 */
	private String[] vehicle=new String[]{"type_cyc","type_qys","type_zts"};
	private ImageView    fb_qys_btn;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The clearing comes before the view guard, so drafts are dropped on every call, even when
		// the old view is reused.
		for (String key : vehicle) {
			spUtil=SpUtil.getSpUtil(key, 0);
			spUtil.clear();
		}
		if (view == null) {//判断试图是否为空，为空则调用填充器加载布局
			view = inflater.inflate(R.layout.releasereleasevehicletypef, null);//调用填充器为视图赋值
			init(view);
		}
		return view;
	}

	public void init(View view) {
		CYUtil.initThreadSetting();
		fb_cyc_btn = (ImageView) view.findViewById(R.id.fb_cyc_btn);
		fb_cyc_btn.setOnClickListener(this);
		fb_qys_btn=(ImageView) view.findViewById(R.id.fb_qys_btn);
		fb_qys_btn.setOnClickListener(this);
		view_title = (TitleView) view.findViewById(R.id.view_title);
		view_title.setTitle(getString(R.string.release));
	}

	@Override
	public void onClick(View v) {
		// The cyc branch checks the BusinessId read here from the "myloginid" preferences, while
		// the dialog branches read it through CYSharedUtil.
		SharedPreferences mysharedpreferences = MainApplication.context.getSharedPreferences(
				"myloginid", Context.MODE_PRIVATE);
		String ids = mysharedpreferences.getString("BusinessId", "");
		switch (v.getId()) {
		case R.id.fb_cyc_btn:
			if (!TextUtils.isEmpty(ids)) {
				ArrayList<String> myywList=new FindMyKzyw().getMyKzyw();
				// An empty list counts as missing business setup, so the prompt is shown instead
				// of starting the release.
				if(myywList.size()>0){
					ReleasePageSaveAndGet.savepage(getActivity(), getString(R.string.ReleasePicture));
					CarTypeUtil.saveCarType(1);
					startActivity(new Intent(getActivity(), ReleaseVechicleActivity.class));
				}else{
					DialogUtil.showMessageDg(getActivity(), "提示", "您还没有进行业务设置，是否进行设置", new CustomDialog.OnClickListener() {
						
						@Override
						public void onClick(CustomDialog dialog, int id, Object object) {
							// Confirming the prompt only opens TreeActivity; the page and car type
							// are left unchanged on this path.
							startActivity(new Intent(getActivity(),TreeActivity.class));
							dialog.dismiss();
						}
					});
				}
			}else{
				// With no business id the kzyw lookup is skipped and the release starts at once.
				ReleasePageSaveAndGet.savepage(getActivity(), getString(R.string.ReleasePicture));
				CarTypeUtil.saveCarType(1);
				startActivity(new Intent(getActivity(), ReleaseVechicleActivity.class));
			}	
			break;
		
		case R.id.fb_qys_btn:
			// The dialog passes the chosen index as id: index 0, the integral type, saves car type
			// 2, and index 1, the traction type, saves car type 3.
			String[] items={"整体式","牵引式"};
			DialogUtil.showSingleSelectDg(getActivity(), "", items, new CustomDialog.OnClickListener() {
				@Override
				public void onClick(CustomDialog dialog, int id, Object object) {
					// The business id is read again when an item is chosen rather than taken from
					// the outer click.
					String ids=CYSharedUtil.getLoginIdInfo().getBusinessId();
					switch (id) {
					case 0://整体式
						if (!TextUtils.isEmpty(ids)) {
							ArrayList<String> myywList=new FindMyKzyw().getMyKzyw();
							if(myywList.size()>0){
								ReleasePageSaveAndGet.savepage(getActivity(), getString(R.string.ReleasePicture));
								CarTypeUtil.saveCarType(2);
								startActivity(new Intent(getActivity(), ReleaseVechicleActivity.class));
							}else{
								DialogUtil.showMessageDg(getActivity(), "提示", "您还没有进行业务设置，是否进行设置", new CustomDialog.OnClickListener() {
									
									@Override
									public void onClick(CustomDialog dialog, int id, Object object) {
										startActivity(new Intent(getActivity(),TreeActivity.class));
										dialog.dismiss();
									}
								});
							}
						}else{
							ReleasePageSaveAndGet.savepage(getActivity(), getString(R.string.ReleasePicture));
							CarTypeUtil.saveCarType(2);
							startActivity(new Intent(getActivity(), ReleaseVechicleActivity.class));
						}
						
						// The choice dialog closes after either outcome, whether the activity
						// started or the setup prompt opened.
						dialog.dismiss();
						break;
					case 1://牵引式
						if (!TextUtils.isEmpty(ids)) {
							ArrayList<String> myywList=new FindMyKzyw().getMyKzyw();
							if(myywList.size()>0){
								ReleasePageSaveAndGet.savepage(getActivity(), getString(R.string.ReleasePicture));
								CarTypeUtil.saveCarType(3);
								startActivity(new Intent(getActivity(), ReleaseVechicleActivity.class));
							}else{
								DialogUtil.showMessageDg(getActivity(), "提示", "您还没有进行业务设置，是否进行设置", new CustomDialog.OnClickListener() {
									
									@Override
									public void onClick(CustomDialog dialog, int id, Object object) {
										startActivity(new Intent(getActivity(),TreeActivity.class));
										dialog.dismiss();
									}
								});
							}
						}else{
							ReleasePageSaveAndGet.savepage(getActivity(), getString(R.string.ReleasePicture));
							CarTypeUtil.saveCarType(3);
							startActivity(new Intent(getActivity(), ReleaseVechicleActivity.class));
						}
						
						dialog.dismiss();
						break;
					}
				}
			});
			
			break;
		}
	}
}

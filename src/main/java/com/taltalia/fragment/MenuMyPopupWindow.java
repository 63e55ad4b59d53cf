/*
 * Shows a small two-entry popup menu near the bottom-right of the screen. Each entry either opens
 * an activity or swaps a fragment into menu_fragmentcontainer, depending on login state and the
 * stored account type, and then dismisses the popup. The window and its layout are held in static
 * fields, so each call replaces what the previous call stored.
 */
package com.taltalia.fragment;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.taltalia.R;
import com.taltalia.qinxin.activity.MainActivity;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.qinxin.util.IntentUtil;
import com.taltalia.qinxin.util.UserInfoUtil;

public class MenuMyPopupWindow{
	//PopupWindow静态变量
	private static PopupWindow popupWindow;  
	private static LinearLayout mPopupWindowLayout;
	public static void showPopupWindow(final Activity act, final Context context, 
			final FragmentManager fragmentManager,final ILogin mIlogin,final IVIP mMyVIP,final IVIPMerchant mIVIPMerchant) { 
		//根据屏幕的宽高计算偏移
		int y = act.getWindowManager().getDefaultDisplay().getHeight() / 11;
		int x = act.getWindowManager().getDefaultDisplay().getWidth() / 30;
		//获取popupWindow焦点布局
		mPopupWindowLayout = (LinearLayout) LayoutInflater.from(act).inflate(R.layout.my_dialog, null);
		RelativeLayout qinxin =(RelativeLayout) mPopupWindowLayout.findViewById(R.id.qinxinr);
		RelativeLayout vip = (RelativeLayout) mPopupWindowLayout.findViewById(R.id.vipr);
		//创建PopupWindow对象，指定宽度和高度   
		popupWindow = new PopupWindow(mPopupWindowLayout,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		//设置背景颜色,点击其他地方消失
		popupWindow.setBackgroundDrawable(new BitmapDrawable());  
		// These override the WRAP_CONTENT size given to the constructor; on 1080×1920 the window
		// becomes 180 wide and 274 high.
		popupWindow.setWidth(act.getWindowManager().getDefaultDisplay().getWidth() / 6);
		popupWindow.setHeight(act.getWindowManager().getDefaultDisplay().getHeight() / 7);
		// 设置点击窗口外边窗口消失  
		popupWindow.setOutsideTouchable(true);  
		// 设置此参数获得焦点，否则无法点击  
		popupWindow.setFocusable(true);  
		popupWindow.setContentView(mPopupWindowLayout);
		popupWindow.showAtLocation(mPopupWindowLayout,
				Gravity.BOTTOM | Gravity.RIGHT, x, y);  //在屏幕右下角显示
		qinxin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A logged-in user goes to MainActivity, and anyone else gets the login fragment
				// in the container.
				if(UserInfoUtil.isLogin()){
					IntentUtil.gotoActivity(context, MainActivity.class);
				}else{
					FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
					fragmentTransaction.replace(R.id.menu_fragmentcontainer, mIlogin);
					fragmentTransaction.commit();
				}
				popupWindow.dismiss();  
				// Drops the static reference once the window is dismissed; the vip entry does the
				// same.
				popupWindow = null;  
			}
		});
		vip.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
				// Not logged in leads to login; logged in with "mt" equal to "member_business"
				// leads to the merchant centre; otherwise the member centre opens.
				if(UserInfoUtil.isLogin()){
					// Reads the same "myloginid" preferences through the application context
					// rather than the passed Activity.
					SharedPreferences mySharePreferences = MainApplication.context.getSharedPreferences("myloginid",Activity.MODE_PRIVATE);
					if(mySharePreferences.getString("mt","").equals("member_business")){
						fragmentTransaction.replace(R.id.menu_fragmentcontainer, mIVIPMerchant);
						fragmentTransaction.commit();
					}else{
						fragmentTransaction.replace(R.id.menu_fragmentcontainer, mMyVIP);
						fragmentTransaction.commit();
					}
				}else{
					fragmentTransaction.replace(R.id.menu_fragmentcontainer, mIlogin);
					fragmentTransaction.commit();
				}
				popupWindow.dismiss();  
				popupWindow = null;  
			}
		});
	}  
	
}

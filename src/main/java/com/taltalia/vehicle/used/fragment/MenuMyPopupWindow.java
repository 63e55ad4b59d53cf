/*
 * Shows a small popup menu near the bottom-right of the screen, with its size and offset taken as
 * fractions of the display. Tapping its vip row swaps the member fragment in the menu container.
 * The popup and its layout are static fields, so each call builds a new popup and overwrites the
 * reference to the previous one.
 */
package com.taltalia.vehicle.used.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.taltalia.R;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.qinxin.util.UserInfoUtil;

public class MenuMyPopupWindow {

    private static PopupWindow popupWindow;
    private static LinearLayout mPopupWindowLayout;

    public static void showPopupWindow(final Activity act, final Context context, final FragmentManager fragmentManager, final Mine_person mMyVIP, final Mine_Business mIVIPMerchant) {

        // These are offsets from the bottom-right corner. On a 1080x1920 display, x is 1080/30 =
        // 36 and y is 1920/11 = 174 after integer division.
        int y = act.getWindowManager().getDefaultDisplay().getHeight() / 11;
        int x = act.getWindowManager().getDefaultDisplay().getWidth() / 30;
        mPopupWindowLayout = (LinearLayout) LayoutInflater.from(act).inflate(R.layout.my_dialog, null);// 要显示的layout
        RelativeLayout layout = (RelativeLayout) mPopupWindowLayout.findViewById(R.id.qinxinr);
        RelativeLayout vip = (RelativeLayout) mPopupWindowLayout.findViewById(R.id.vipr);

        popupWindow = new PopupWindow(mPopupWindowLayout, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The background drawable, together with outside-touchable and focusable, lets a touch
        // outside the popup dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The explicit size replaces WRAP_CONTENT with a sixth of the width and a seventh of the
        // height, for example 180 by 274 on a 1080x1920 display.
        popupWindow.setWidth(act.getWindowManager().getDefaultDisplay().getWidth() / 6);
        popupWindow.setHeight(act.getWindowManager().getDefaultDisplay().getHeight() / 7);

        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setContentView(mPopupWindowLayout);// 设置要显示的视图
        popupWindow.showAtLocation(mPopupWindowLayout, Gravity.BOTTOM | Gravity.RIGHT, x, y);

        vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // The member type is read from the "mt" key of the "myloginid" preferences.
                // "member_business" selects the business fragment; any other value, including a
                // missing one, selects the personal fragment.
                if (UserInfoUtil.isLogin()) {
                    // 利用sharePreference取出会员类型
                    SharedPreferences datais = MainApplication.context.getSharedPreferences("myloginid", Context.MODE_PRIVATE);
                    String vtp2 = datais.getString("mt", "");
                    if (vtp2.equals("member_business")) {
                        fragmentTransaction.replace(R.id.menu_fragmentcontainer, mIVIPMerchant);
                        fragmentTransaction.commit();

                    } else {
                        fragmentTransaction.replace(R.id.menu_fragmentcontainer, mMyVIP);
                        fragmentTransaction.commit();
                    }
                }
                // The popup is dismissed even when no one is logged in, and the static reference
                // is cleared afterwards.
                popupWindow.dismiss();
                popupWindow = null;
            }
        });

    }

}

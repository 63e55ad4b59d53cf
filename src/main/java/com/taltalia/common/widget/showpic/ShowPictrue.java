/*
 * getInstance creates one shared instance on its first call and, on every call, replaces the
 * static context with the one passed in.
 */
package com.taltalia.common.widget.showpic;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.taltalia.common.adapter.HackyViewPager;
import com.taltalia.common.widget.TitleView;

public class ShowPictrue {
    private static ShowPictrue showpic;
    private static Context mContext;
    private HackyViewPager hackyViewPager;
    private TitleView titleViewpop;

    private View popview;

    /**
     * The popup is a public static field, shared by every caller of this class.
     */
    public static PopupWindow pop;

    public static ShowPictrue getInstance(Context mcontext) {
        if (showpic == null) {
            showpic = new ShowPictrue();
        }
        mContext = mcontext;
        return showpic;
    }


}

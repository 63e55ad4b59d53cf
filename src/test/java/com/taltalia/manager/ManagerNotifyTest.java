package com.taltalia.manager;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.taltalia.R;

import org.junit.Test;

/** Job 10: a notice of the business opens from the notices list; favouriting it lists it under favourites. */
public class ManagerNotifyTest extends OaTestBase {

    private static final String NOTICE = "月度销售例会通知";

    @Test
    public void favouritedNoticeShowsUnderFavourites() throws Exception {
        ManagerHomeActivity oa = openOa("13800000003");
        Activity notices = openTile(oa, "公告");
        clickRow(notices, R.id.lvNotify, NOTICE);
        Activity detail = startNext();
        waitUntil(() -> shows(detail, NOTICE));
        tap(detail.findViewById(R.id.fabCollection));
        settle(1000);

        Activity again = openTile(oa, "公告");
        ((ViewPager) again.findViewById(R.id.pager)).setCurrentItem(1);
        waitUntil(() -> {
            for (Fragment page : ((FragmentActivity) again).getSupportFragmentManager().getFragments()) {
                if (page.getArguments() != null && page.getView() != null && page.getArguments().getInt("type", 0) == 1) {
                    return find(page.getView(), NOTICE) != null;
                }
            }
            return false;
        });
    }
}

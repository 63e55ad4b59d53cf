package com.taltalia.manager;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.taltalia.R;
import com.taltalia.base.QqyConstantPool;
import com.taltalia.common.request.ManagerImp;

import org.junit.Test;

/**
 * A notice of the business opens from the notices list; favouriting it lists it under
 * favourites. The notice leaves the member's favourites again at the end, as seeded.
 */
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

        // the notice leaves 13800000003's favourites again: the next test finds them as seeded
        reply(listener -> ManagerImp.cancelNotifyCollection(0, detail.getIntent().getStringExtra("id"),
                detail.getIntent().getStringExtra("businessmemberId"), QqyConstantPool.getID(app), listener));
    }
}

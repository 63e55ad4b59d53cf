package com.taltalia.checkupdate;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.Fragment;

import com.taltalia.AppTestBase;
import com.taltalia.home.HomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Job 12: the update check HomeActivity starts; a newer version is offered, an odd version code forces it (no cancel). */
public class UpdateCheckerTest extends AppTestBase {

    @Test
    public void versionEqualToTheAppsOffersNothing() throws Exception {
        HomeActivity home = start(HomeActivity.class, null);
        assertNotNull(checker(home));
        settle(1500);
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown == null || !shown.isShowing() || find(shown.getWindow().getDecorView(), "发现新版本") == null);
    }

    @Test
    public void oddVersionIsForcedEvenVersionMayBeDeclined() throws Exception {
        HomeActivity home = start(HomeActivity.class, null);
        UpdateChecker checker = checker(home);

        checker.showDialog("新功能", "http://www.carclub.example/download/android/qqcy.apk", 3);
        Dialog forced = ShadowDialog.getLatestDialog();
        assertTrue(forced.isShowing());
        assertNotNull(find(forced.getWindow().getDecorView(), "发现新版本"));
        assertTrue(find(forced.getWindow().getDecorView(), "取消") == null);
        forced.dismiss();

        checker.showDialog("新功能", "http://www.carclub.example/download/android/qqcy.apk", 2);
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消"));
    }

    private static UpdateChecker checker(HomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof UpdateChecker) {
                return (UpdateChecker) f;
            }
        }
        return null;
    }
}

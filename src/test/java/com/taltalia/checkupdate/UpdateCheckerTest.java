/*
 * Exercises the UpdateChecker fragment that HomeActivity adds. When the server's version equals
 * the app's, no offer dialog may appear. showDialog is called directly to check that an odd
 * version code hides the cancel button and an even one keeps it. An accepted offer is followed
 * through the non-WiFi prompt into DownloadAppService and the installer intent. Each test finds
 * the checker among the activity's fragments and inspects the newest dialog through Robolectric's
 * ShadowDialog.
 */
package com.taltalia.checkupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;

import com.taltalia.AppTestBase;
import com.taltalia.home.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** The update check HomeActivity starts; a newer version is offered, an odd version code forces it (no cancel), an accepted offer is downloaded. */
public class UpdateCheckerTest extends AppTestBase {

    @Test
    public void versionEqualToTheAppsOffersNothing() throws Exception {
        HomeActivity home = start(HomeActivity.class, null);
        // Fails early if HomeActivity did not add the checker, since checker answers null then.
        assertNotNull(checker(home));
        // Gives the start-up check time to answer. The test then passes if no dialog was made, if
        // the latest one is closed, or if it lacks the offer's title text.
        settle(1500);
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown == null || !shown.isShowing() || find(shown.getWindow().getDecorView(), "发现新版本") == null);
    }

    @Test
    public void oddVersionIsForcedEvenVersionMayBeDeclined() throws Exception {
        HomeActivity home = start(HomeActivity.class, null);
        UpdateChecker checker = checker(home);

        // Version code 3 is odd, so the offer must come without a cancel button.
        checker.showDialog("新功能", "http://www.carclub.example/download/android/qqcy.apk", 3);
        Dialog forced = ShadowDialog.getLatestDialog();
        assertTrue(forced.isShowing());
        assertNotNull(find(forced.getWindow().getDecorView(), "发现新版本"));
        assertTrue(find(forced.getWindow().getDecorView(), "取消") == null);
        // Closed so that two offers are never open together.
        forced.dismiss();

        // Version code 2 is even, so the same offer keeps its cancel button.
        checker.showDialog("新功能", "http://www.carclub.example/download/android/qqcy.apk", 2);
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消"));
    }

    /** Accepting the offer on a mobile network asks once more, then DownloadAppService fetches the file from the stand-in and opens the installer. */
    @Test
    public void acceptedOfferDownloadsTheApkAndOpensTheInstaller() throws Exception {
        HomeActivity home = start(HomeActivity.class, null);
        // Lets the activity's start-up work run before an offer is opened by hand.
        settle(500);
        checker(home).showDialog("新功能", "http://www.carclub.example/download/android/qqcy.apk", 2);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        // A second confirmation is required before anything is downloaded.
        assertNotNull(find(ask.getWindow().getDecorView(), "您现在处于非WiFi条件下，确定要下载吗？"));
        find(ask.getWindow().getDecorView(), "确定").performClick();

        // Robolectric records started services instead of running them. The test therefore takes
        // the recorded intent, builds DownloadAppService from it and sends it one start command.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(DownloadAppService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(DownloadAppService.class, started).create().startCommand(0, 1);
        Intent[] install = {null};
        // The one-element array lets the lambda keep the intent it found for the asserts below.
        waitUntil(() -> (install[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The file is expected in the external storage's Download folder under the URL's file
        // name, and it must not be empty.
        File apk = new File(Environment.getExternalStorageDirectory(), "Download/qqcy.apk");
        assertTrue(apk.length() > 0);
    }

    /**
     * Scans the support fragments; answers null when no UpdateChecker is among them.
     */
    private static UpdateChecker checker(HomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof UpdateChecker) {
                return (UpdateChecker) f;
            }
        }
        return null;
    }
}

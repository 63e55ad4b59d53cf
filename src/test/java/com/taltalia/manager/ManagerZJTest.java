/*
 * Drives a footprint check-in from the OA home as a staff member. The test opens the footprint
 * tile, taps check-in, and submits a note on the sign screen that opens. It then waits for that
 * note to appear in the host's list, and after See All it expects the list hidden and the whole
 * map shown.
 */
package com.taltalia.manager;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.taltalia.R;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** A footprint check-in at the located position is stored and listed among today's footprints. */
public class ManagerZJTest extends OaTestBase {

    @Test
    public void checkInIsListedForToday() throws Exception {
        ManagerHomeActivity oa = openOa("13800000002");
        clickItem(oa, R.id.gridview, "足迹");
        ActivityController<ManagerZJHomeActivity> host = launch(ManagerZJHomeActivity.class,
                shadowOf(app).getNextStartedActivity());
        Activity zj = host.get();
        waitUntil(() -> zj.findViewById(R.id.btnSign) != null && zj.findViewById(R.id.btnSign).getVisibility() == View.VISIBLE);
        tap(zj.findViewById(R.id.btnSign));
        // The host is paused while the sign screen is in front and resumed only after that screen
        // finishes, as when one screen covers another. The list is checked only after the resume.
        host.pause();
        Activity sign = startNext();
        // System.nanoTime makes the note unique, so the list search cannot match an earlier
        // check-in's note.
        String note = "visit " + System.nanoTime();
        ((EditText) sign.findViewById(R.id.etSignRemark)).setText(note);
        tap(sign.findViewById(R.id.tvFinishZJSign));
        waitUntil(sign::isFinishing);

        host.resume();
        // Waits until the footprint list shows this run's note, not just any row.
        waitUntil(() -> find(zj.findViewById(R.id.lvzj), note) != null);
        // The whole map takes the place of the day's part (map, check-in and list).
        tap(((View) zj.findViewById(R.id.svOther).getParent()).findViewById(R.id.tvSeeAll));
        assertFalse(zj.findViewById(R.id.lvzj).isShown());
        assertTrue(zj.findViewById(R.id.mapviewAll).isShown());
    }
}

/*
 * Opens the 打卡 tile for member 13800000002, waits until the sign button turns clickable, then taps
 * it. It expects the punch list to become visible with exactly one entry and the no-punch
 * placeholder to be gone.
 */
package com.taltalia.manager;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.taltalia.R;

import org.junit.Test;

/** A punch at the located position (inside the business's range) is stored and listed for today. */
public class ManagerSignTest extends OaTestBase {

    @Test
    public void punchIsStoredAndListed() throws Exception {
        Activity sign = openTile(openOa("13800000002"), "打卡");
        ListView punches = (ListView) sign.findViewById(R.id.listView);
        waitUntil(() -> sign.findViewById(R.id.ivSign).isClickable());
        settle(1000);
        tap(sign.findViewById(R.id.ivSign));
        // Expecting exactly one entry assumes this member has no earlier punch listed for today.
        waitUntil(() -> punches.getVisibility() == View.VISIBLE && punches.getAdapter().getCount() == 1);
        assertEquals(View.GONE, sign.findViewById(R.id.layoutNoSign).getVisibility());
    }
}

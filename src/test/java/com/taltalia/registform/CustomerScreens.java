package com.taltalia.registform;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.taltalia.AppTestBase;
import com.taltalia.R;

import org.robolectric.shadows.ShadowDialog;

/** Base of the customer registration job tests: the demo business's screens, as a user taps them. */
public abstract class CustomerScreens extends AppTestBase {

    protected static final String BUSINESS = "m-demo-biz";

    /** A user's tap: apart in time from the last one, as ViewUtils.isDoubleClick drops quicker ones. */
    protected void tap(View view) throws Exception {
        settle(1100);
        view.performClick();
    }

    /** Picks the first entry of the list dialog that shows now and confirms it. */
    protected void pickFirst() throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView entries = dialog.findViewById(R.id.listView);
        waitUntil(() -> entries.getAdapter().getCount() > 0);
        entries.getAdapter().getView(0, null, entries).findViewById(R.id.layoutItem).performClick();
        dialog.findViewById(R.id.tvConfirm).performClick();
    }
}

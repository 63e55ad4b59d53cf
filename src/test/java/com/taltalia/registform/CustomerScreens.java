package com.taltalia.registform;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.taltalia.AppTestBase;
import com.taltalia.R;

import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Base of the customer registration job tests: the demo business's screens, as a user taps them. */
public abstract class CustomerScreens extends AppTestBase {

    protected static final String BUSINESS = "m-demo-biz";

    /** A user's tap: apart in time from the last one, as ViewUtils.isDoubleClick drops quicker ones. */
    protected void tap(View view) throws Exception {
        settle(1100);
        view.performClick();
    }

    /** Checks entry index of the older versions' list dialog that shows now (CheckDialogView) and confirms it. */
    protected void choose(int index) throws Exception {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.listView) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView entries = dialog.findViewById(R.id.listView);
        waitUntil(() -> entries.getAdapter().getCount() > index);
        entries.getAdapter().getView(index, null, entries).findViewById(R.id.rootView).performClick();
        dialog.findViewById(R.id.txt_right_text).performClick();
    }

    /** The date so many days from today, as the forms show it. */
    protected static String day(int fromToday) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + fromToday * 86400000L));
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

/*
 * Adds an other expense through the hub and follows it to two screens: the expense list, and the
 * by-time timeline with its total. The new form is checked to hide its edit and delete controls.
 * An entry opened from the timeline opens the same form, also without them.
 */
package com.taltalia.vehiclemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.taltalia.R;
import com.taltalia.vehiclemanager.activity.VMOperationActivity;
import com.taltalia.vehiclemanager.activity.VMOrderByTimeActivity;
import com.taltalia.vehiclemanager.activity.VMOtherConsumeActivity;
import com.taltalia.vehiclemanager.activity.VMOtherConsumeAddActivity;

import org.junit.Test;

/**
 * An other expense shows in its list, then in the archive's timeline with the total;
 * opened from the timeline it is read-only, without edit or delete (nor has a new form them).
 */
public class VMOtherConsumeAddActivityTest extends ArchiveScreens {

    @Test
    public void expenseShowsInItsListAndTheTimeline() throws Exception {
        logIn("13800000001", "123456");
        VMOperationActivity hub = openHub(addArchive("苏E7G8H9"), "苏E7G8H9");
        hub.findViewById(R.id.lin_qtzc).performClick();
        Activity expenses = startNext();
        assertEquals(VMOtherConsumeActivity.class, expenses.getClass());
        expenses.findViewById(R.id.txt_right_text).performClick();
        VMOtherConsumeAddActivity form = (VMOtherConsumeAddActivity) startNext();
        // isShown is false when the view or any of its parents is not visible.
        assertFalse(form.findViewById(R.id.tv_wxedit).isShown() || form.findViewById(R.id.tv_wxdelete).isShown());
        pickDate(form, R.id.tv_time, 2026, 5, 6);
        ((EditText) form.findViewById(R.id.et_zcxm)).setText("洗车");
        ((EditText) form.findViewById(R.id.et_wxlcs)).setText("15000");
        ((EditText) form.findViewById(R.id.et_wxje)).setText("80");
        pause();
        form.findViewById(R.id.lin_wxsubmit).performClick();
        waitUntil(form::isFinishing);

        // Reopened with the list's own intent so it loads the same archive.
        Activity listed = start(VMOtherConsumeActivity.class, expenses.getIntent());
        waitUntil(() -> shows(listed, "支出项目:洗车"));
        assertTrue(shows(listed, "金额:80.00元"));

        // The hub held from before opens the timeline of the same archive.
        hub.findViewById(R.id.lin_asjpx).performClick();
        Activity timeline = startNext();
        assertEquals(VMOrderByTimeActivity.class, timeline.getClass());
        waitUntil(() -> shows(timeline, "金额:80.00元"));
        // With one expense of 80, the total equals it.
        assertTrue(shows(timeline, "（总计金额80.00元）"));

        View entry = row(timeline, "金额:80.00元");
        // row returns the list's child, so its parent is the ListView.
        ListView entries = (ListView) entry.getParent();
        // Lets the one-second double-tap guard pass before the item click.
        pause();
        // Goes through the list's item listener with the row's real position, as a tap on it
        // would.
        entries.performItemClick(entry, entries.getPositionForView(entry), 0);
        // peek leaves the intent queued, so startNext still gets it once it is there.
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Activity record = startNext();
        assertEquals(VMOtherConsumeAddActivity.class, record.getClass());
        assertFalse(record.findViewById(R.id.tv_wxedit).isShown() || record.findViewById(R.id.tv_wxdelete).isShown());
    }
}

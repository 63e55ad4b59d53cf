/*
 * Walks a logged-in user from an archive's hub to its maintenance records list and then to the add
 * form. It checks that a date after today is refused with a toast, then saves a record and reopens
 * the list to find it.
 */
package com.taltalia.vehiclemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.taltalia.R;
import com.taltalia.vehiclemanager.activity.VMOperationActivity;
import com.taltalia.vehiclemanager.activity.VMWxbyAddActivity;
import com.taltalia.vehiclemanager.activity.VMWxbyRecordActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** A maintenance record added from the hub shows in the archive's maintenance list; a date after today is refused. */
public class VMWxbyAddActivityTest extends ArchiveScreens {

    @Test
    public void addedMaintenanceShowsInTheRecords() throws Exception {
        logIn("13800000003", "123456");
        VMOperationActivity hub = openHub(addArchive("川A6B7C8"), "川A6B7C8");
        hub.findViewById(R.id.lin_wxbyjl).performClick();
        Activity records = startNext();
        assertEquals(VMWxbyRecordActivity.class, records.getClass());
        records.findViewById(R.id.txt_right_text).performClick();
        VMWxbyAddActivity form = (VMWxbyAddActivity) startNext();

        pickDate(form, R.id.tv_time, 2099, 1, 1);
        // The toast is read right after the 2099 pick and before the valid date is set, so this
        // message can only come from the future date.
        assertEquals("保养时间不得大于今天", ShadowToast.getTextOfLatestToast());
        pickDate(form, R.id.tv_time, 2026, 4, 8);
        ((EditText) form.findViewById(R.id.et_wxbydd)).setText("城东保养站");
        ((EditText) form.findViewById(R.id.et_wxlcs)).setText("10000");
        ((EditText) form.findViewById(R.id.et_wxje)).setText("420");
        pause();
        form.findViewById(R.id.lin_wxsubmit).performClick();
        // The list is reopened only once the form is finishing, so the check cannot run ahead of
        // the submit.
        waitUntil(form::isFinishing);

        // A fresh records screen started with the first one's intent lists the same archive.
        // waitUntil then allows for the new entry showing up only after the list loads.
        Activity shown = start(VMWxbyRecordActivity.class, records.getIntent());
        waitUntil(() -> shows(shown, "地点:城东保养站"));
        assertTrue(shows(shown, "时间:2026-04-08"));
    }
}

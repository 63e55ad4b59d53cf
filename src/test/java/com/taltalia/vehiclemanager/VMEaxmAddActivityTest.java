/*
 * Tests the inspection record form reached from an archive's operations hub. With mileage and
 * amount but no dates, submit is refused with the fill-in-everything message; once both dates are
 * picked it saves, and the reopened record list shows the inspection date and the amount with two
 * decimals.
 */
package com.taltalia.vehiclemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.taltalia.R;
import com.taltalia.vehiclemanager.activity.VMEaxmAddActivity;
import com.taltalia.vehiclemanager.activity.VMEaxmRecordActivity;
import com.taltalia.vehiclemanager.activity.VMOperationActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** An inspection record added from the hub shows in the archive's inspection list; without its dates it is refused. */
public class VMEaxmAddActivityTest extends ArchiveScreens {

    @Test
    public void addedInspectionShowsInTheRecords() throws Exception {
        logIn("13800000004", "123456");
        VMOperationActivity hub = openHub(addArchive("粤C5E6F7"), "粤C5E6F7");
        hub.findViewById(R.id.lin_clsy).performClick();
        Activity records = startNext();
        assertEquals(VMEaxmRecordActivity.class, records.getClass());
        records.findViewById(R.id.txt_right_text).performClick();
        VMEaxmAddActivity form = (VMEaxmAddActivity) startNext();

        ((EditText) form.findViewById(R.id.et_lcs)).setText("12000");
        ((EditText) form.findViewById(R.id.et_je)).setText("350");
        pause();
        form.findViewById(R.id.lin_submit).performClick();
        // Both dates are still empty, so the refusal comes from them.
        assertEquals("请将信息填写完整", ShadowToast.getTextOfLatestToast());

        // Months are given 1-based here; pickDate subtracts one for DatePickerDialog.
        pickDate(form, R.id.tv_choose, 2026, 3, 2);
        pickDate(form, R.id.tv_next_choose, 2028, 3, 2);
        pause();
        form.findViewById(R.id.lin_submit).performClick();
        waitUntil(form::isFinishing);

        // Reopening with the records screen's own intent keeps the archive it was opened for.
        Activity shown = start(VMEaxmRecordActivity.class, records.getIntent());
        waitUntil(() -> shows(shown, "本次审验:2026-03-02"));
        // The 350 typed shows as 350.00.
        assertTrue(shows(shown, "金额：350.00元"));
    }
}

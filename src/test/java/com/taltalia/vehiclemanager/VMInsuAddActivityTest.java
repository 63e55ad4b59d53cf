/*
 * Adds a compulsory insurance record through the hub: the add button's popup picks the insurance
 * type, the company comes from the dictionary dialog, and the dates come from pickDate. An end
 * date before the start is refused first; a later one is then saved. The reopened list shows the
 * company, type, end date and total, and opening the row shows the form with a picture grid of one
 * tile.
 */
package com.taltalia.vehiclemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.taltalia.R;
import com.taltalia.vehiclemanager.activity.VMInsuAddActivity;
import com.taltalia.vehiclemanager.activity.VMInsuranceActivity;
import com.taltalia.vehiclemanager.activity.VMOperationActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** A compulsory insurance record added from the hub shows in the archive's insurance list and opens with room to add pictures; an end date before the start is refused. */
public class VMInsuAddActivityTest extends ArchiveScreens {

    @Test
    public void addedInsuranceShowsInTheRecords() throws Exception {
        logIn("13800000002", "123456");
        VMOperationActivity hub = openHub(addArchive("鲁F2H3J4"), "鲁F2H3J4");
        hub.findViewById(R.id.lin_clbx).performClick();
        Activity records = startNext();
        assertEquals(VMInsuranceActivity.class, records.getClass());
        records.findViewById(R.id.txt_right_text).performClick();
        // The add button shows a popup of insurance types; tapping rb_jqx chooses compulsory and
        // starts the form.
        View choice = shadowOf(app).getLatestPopupWindow().getContentView();
        choice.findViewById(R.id.rb_jqx).performClick();
        VMInsuAddActivity form = (VMInsuAddActivity) startNext();

        pause();
        form.findViewById(R.id.tv_bxgs).performClick();
        choose("中国人保财险");
        ((EditText) form.findViewById(R.id.et_jbr)).setText("王经理");
        ((EditText) form.findViewById(R.id.et_lcs)).setText("20000");
        ((EditText) form.findViewById(R.id.et_je)).setText("950");
        pickDate(form, R.id.tv_ksrq, 2026, 6, 1);
        // The end date 2026-05-01 is a month before the start 2026-06-01, so submit has to refuse
        // it.
        pickDate(form, R.id.tv_dqrq, 2026, 5, 1);
        pause();
        form.findViewById(R.id.lin_inssubmit).performClick();
        assertEquals("到期日期必须晚于开始日期", ShadowToast.getTextOfLatestToast());

        // Only the end date is replaced; the start stays 2026-06-01.
        pickDate(form, R.id.tv_dqrq, 2027, 5, 31);
        pause();
        form.findViewById(R.id.lin_inssubmit).performClick();
        waitUntil(form::isFinishing);

        Activity shown = start(VMInsuranceActivity.class, records.getIntent());
        waitUntil(() -> shows(shown, "保险公司:中国人保财险"));
        assertTrue(shows(shown, "性质:交强险"));
        assertTrue(shows(shown, "结束时间:2027-05-31"));
        // With one record of 950, the total is 950.00.
        assertTrue(shows(shown, "（总计金额950.00元）"));

        row(shown, "保险公司:中国人保财险").performClick();
        VMInsuAddActivity edit = (VMInsuAddActivity) startNext();
        GridView pictures = edit.findViewById(R.id.gridview_vm_insu);
        // With no pictures picked, a count of 1 is the add tile alone.
        waitUntil(() -> pictures.getAdapter().getCount() == 1);
    }
}

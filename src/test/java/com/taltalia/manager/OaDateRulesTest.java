package com.taltalia.manager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.widget.RadioButton;
import android.widget.TextView;

import com.taltalia.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/**
 * The date checks of the OA screens. The leave screens have no range check of their own (a
 * leave's end is worked out from its start and days; the statistics send the range as picked):
 * the check the OA screens make is that a footprint day is today or before. The team footprint
 * day that comes after today shows the code's message and leaves the shown day and its list.
 */
public class OaDateRulesTest extends OaTestBase {

    @Test
    public void teamFootprintDayAfterTodayIsRefused() throws Exception {
        Activity zj = openTile(openOa("13800000001"), "足迹");
        waitUntil(() -> zj.findViewById(R.id.tvDate) != null);
        ((RadioButton) zj.findViewById(R.id.rbGzj)).setChecked(true);
        waitUntil(() -> zj.findViewById(R.id.linQDDT) != null);
        TextView day = zj.findViewById(R.id.tvDate);
        String today = day.getText().toString();
        day.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        shadowOf(picker).getOnDateSetListenerCallback().onDateSet(picker.getDatePicker(),
                tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        assertEquals("只能选择今天或者今天之前的日期", ShadowToast.getTextOfLatestToast());
        assertEquals(today, day.getText().toString());
    }
}

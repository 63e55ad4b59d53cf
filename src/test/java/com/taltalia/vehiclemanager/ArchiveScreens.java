package com.taltalia.vehiclemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.taltalia.AppTestBase;
import com.taltalia.R;
import com.taltalia.vehiclemanager.activity.VMAddActivity;
import com.taltalia.vehiclemanager.activity.VMOperationActivity;
import com.taltalia.vehiclemanager.activity.VehicleManageActivity;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The steps the archive and to-do tests share: logging in as the app does, adding an archive on its
 * form, finding a list row. Taps on the forms wait a second first: ViewUtils.isDoubleClick drops a
 * tap that follows another within one.
 */
public abstract class ArchiveScreens extends AppTestBase {

    /** Adds a passenger car from the vehicle list's add button; returns the list, reopened, showing it. */
    protected VehicleManageActivity addArchive(String plate) throws Exception {
        VehicleManageActivity list = start(VehicleManageActivity.class, null);
        list.findViewById(R.id.viewTitle).performClick();
        VMAddActivity form = (VMAddActivity) startNext();
        fillPassengerCar(form, plate);
        form.findViewById(R.id.tv_submit).performClick();
        waitUntil(form::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        VehicleManageActivity shown = start(VehicleManageActivity.class, null);
        waitUntil(() -> shows(shown, "车牌号：" + plate));
        return shown;
    }

    /** Passenger car: type and model from their pickers, the text fields as typed. */
    protected void fillPassengerCar(VMAddActivity form, String plate) throws Exception {
        pause();
        form.findViewById(R.id.tv_vtype).performClick();
        choose("乘用车");

        pause();
        form.findViewById(R.id.tv_cxname).performClick();
        Dialog models = ShadowDialog.getLatestDialog();
        ListView rows = models.findViewById(R.id.listView);
        Object[] level = {null};
        while (models.isShowing()) {
            waitUntil(() -> rows.getAdapter() != level[0] && rows.getAdapter().getCount() > 0);
            level[0] = rows.getAdapter();
            rows.performItemClick(null, 0, 0);
        }
        assertTrue(((TextView) form.findViewById(R.id.tv_cxname)).getText().length() > 0);

        ((EditText) form.findViewById(R.id.tv_gmjg)).setText("86000");
        ((EditText) form.findViewById(R.id.et_dph)).setText("LSVAB4189E2012345");
        ((EditText) form.findViewById(R.id.et_fdjh)).setText("EA888");
        ((EditText) form.findViewById(R.id.et_cph)).setText(plate);
        ((EditText) form.findViewById(R.id.et_byjg)).setText("5000");
        pause();
    }

    /** The operations hub of the listed archive with this plate, its archive loaded. */
    protected VMOperationActivity openHub(VehicleManageActivity list, String plate) throws Exception {
        row(list, "车牌号：" + plate).findViewById(R.id.btn_operation).performClick();
        VMOperationActivity hub = (VMOperationActivity) startNext();
        settle(500);
        return hub;
    }

    /** Picks a date on the date dialog that a tap on this view opens. */
    protected void pickDate(Activity screen, int view, int year, int month, int day) throws Exception {
        pause();
        screen.findViewById(view).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(100);
    }

    /** Lets pending replies arrive and the one-second double-tap guard pass. */
    protected void pause() throws Exception {
        settle(1500);
    }

    /** Ticks the row with this name (null: the first) on the shown dictionary dialog, once loaded, and confirms. */
    protected void choose(String name) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView rows = dialog.findViewById(R.id.listView);
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            if (name == null ? i == 0 : name.contentEquals(((TextView) row.findViewById(R.id.tvName)).getText())) {
                row.findViewById(R.id.layoutItem).performClick();
            }
        }
        dialog.findViewById(R.id.tvConfirm).performClick();
    }

    /** The list row (the list's child) that shows this text. */
    protected static View row(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        while (!(view.getParent() instanceof ListView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}

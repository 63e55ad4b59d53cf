/*
 * Drives the vehicle manager. It adds a car through the model picker and its identifiers, then
 * finds it again by chassis number. For that car it adds one record each of the first three kinds
 * in its operations list, rows 0, 1 and 2, and checks each record's detail. The manager and record
 * screens are held through ActivityController, so pause and resume make them reload after a form
 * finishes. The second test checks that the photo target chosen before the add screen is recreated
 * is the one later sent on for cropping.
 */
package com.taltalia.vehicle.used;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.model.VehArchivesDto;
import com.taltalia.vehicle.used.activity.SelectBusinessActivity;
import com.taltalia.vehicle.used.activity.VehicleManageActivity;
import com.taltalia.vehicle.used.vehiclemanage.AddVehicleForCarActivity;
import com.taltalia.vehicle.used.vehiclemanage.VehicleMaintainActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The old vehicle manager, a car with its inspection, insurance and maintenance records. */
public class VehicleManageTest extends UsedCarTestBase {

    @Test
    public void personAddsACarAndItsRecords() throws Exception {
        logInMiddle("13800000002", "123456");
        ActivityController<VehicleManageActivity> manage = launch(VehicleManageActivity.class,
                new Intent(app, VehicleManageActivity.class).putExtra("title", "添加管理车辆"));
        manage.get().findViewById(R.id.title_bar_for_add_right_button1).performClick();
        Activity add = startNext();
        add.findViewById(R.id.chexing_edit).performClick();
        // Opens the model picker from the model field, picks the first entries and returns the
        // result to the add screen.
        pickFirstCarModel(add);
        type(add, R.id.etBuyPrice, "25");
        type(add, R.id.dipan_edit, "LFV2A21K5G4000001");
        type(add, R.id.fadongji_edit, "CUH123456");
        type(add, R.id.chepai_edit, "浙A12345");
        add.findViewById(R.id.title_bar_right_button1).performClick();
        waitUntil(add::isFinishing);

        // Pausing and resuming the manager makes it reload, so the new car shows.
        manage.pause().resume();
        ListView cars = list(manage.get().getWindow().getDecorView());
        // row answers -1 until the car appears, and row 0 is the header, so a car always sits
        // above 0.
        waitUntil(() -> row(cars, "LFV2A21K5G4000001") > 0);
        int row = row(cars, "LFV2A21K5G4000001");
        tapRow(cars, row);
        Activity detail = startNext();
        assertEquals("车牌号：浙A12345", text(detail, R.id.textView4));
        // getView builds a fresh row view for that position, whose action button opens the car's
        // operations list.
        cars.getAdapter().getView(row, null, cars).findViewById(R.id.add_vehicle_action_btn).performClick();
        Activity operations = startNext();
        ListView kinds = list(operations.getWindow().getDecorView());

        // Kind 0 opens its form straight away, which startNext returns.
        ActivityController<VehicleMaintainActivity> records = records(kinds, 0);
        Activity form = startNext();
        type(form, R.id.factual_date_edit1, "2024-05-01");
        type(form, R.id.factual_date_edit2, "2026-05-01");
        type(form, R.id.factual_distance_edit, "42000");
        submit(form, records);
        // Row 0 is the header, so the new record is at row 1.
        tapRow(list(records.get().getWindow().getDecorView()), 1);
        assertEquals("2026-05-01", text(startNext(), R.id.factual_detail_textView2));

        records = records(kinds, 1);
        // Kind 1 first shows a dialog, and its second row opens the form.
        tapRow(list(ShadowDialog.getLatestDialog().getWindow().getDecorView()), 1);
        form = startNext();
        form.findViewById(R.id.satety_company_edit1).performClick();
        ShadowActivity.IntentForResult request = nextForResult(form);
        SelectBusinessActivity companies = startPicker(request, SelectBusinessActivity.class);
        // Row 1 of the business list counts the header. That business is returned to the insurance
        // form.
        tapRow((ListView) companies.findViewById(R.id.select_business_listView), 1);
        returnResult(form, request, companies);
        type(form, R.id.safety_date_edit1, "2024-06-01");
        type(form, R.id.safety_date_edit2, "2025-05-31");
        type(form, R.id.safety_money_edit, "3200");
        type(form, R.id.safety_company_edit2, "平安产险杭州分公司");
        type(form, R.id.safety_person_edit1, "王经理");
        type(form, R.id.safety_phone_edit1, "13900000000");
        type(form, R.id.safety_distance_edit, "43000");
        submit(form, records);
        tapRow(list(records.get().getWindow().getDecorView()), 1);
        // The insurance detail shows this company text.
        assertEquals("平安产险", text(startNext(), R.id.safety_detail_textView3));

        records = records(kinds, 2);
        form = startNext();
        type(form, R.id.maintain_date_edit1, "2024-07-01");
        type(form, R.id.maintain_distance_edit, "45000");
        type(form, R.id.maintain_address_edit, "西湖区保养站");
        type(form, R.id.maintain_money_edit, "800");
        submit(form, records);
        tapRow(list(records.get().getWindow().getDecorView()), 1);
        assertEquals("西湖区保养站", text(startNext(), R.id.maintain_detail_textView3));
    }

    @Test
    public void photoTakenWhileTheAddScreenIsRecreatedIsTheOneCropped() throws Exception {
        logInMiddle("13800000002", "123456");
        ActivityController<AddVehicleForCarActivity> add = launch(AddVehicleForCarActivity.class,
                new Intent(app, AddVehicleForCarActivity.class));
        GridView pictures = (GridView) add.get().findViewById(R.id.vehicle_img_gridView);
        // Tapping the first picture cell opens a dialog of ways to add a photo, and its second row
        // starts a request that carries an output URI.
        pictures.performItemClick(pictures.getAdapter().getView(0, null, pictures), 0, 0);
        tapRow(list(ShadowDialog.getLatestDialog().getWindow().getDecorView()), 1);
        // peek reads the request without taking it, so takePicture can still consume it after the
        // recreate.
        Uri photo = shadowOf(add.get()).peekNextStartedActivityForResult().intent
                .getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Recreating the screen before the picture comes back is the case under test.
        add.recreate();
        takePicture(add.get());
        // The next request, after the picture, must carry the same URI as its data.
        assertEquals(photo, nextForResult(add.get()).intent.getData());
    }

    /** Opens the car's records of one kind (the row of its operations list) and taps 添加. */
    private ActivityController<VehicleMaintainActivity> records(ListView kinds, int kind) throws Exception {
        // The operations list starts the records screen, but the host does not run it, so it is
        // launched here from the intent the app started.
        tapRow(kinds, kind);
        Intent next = shadowOf(app).getNextStartedActivity();
        ActivityController<VehicleMaintainActivity> records = launch(VehicleMaintainActivity.class, next);
        records.get().findViewById(R.id.title_bar_for_add_right_button1).performClick();
        return records;
    }

    /** Sends the record form and comes back to the list, which then shows the record. */
    private void submit(Activity form, ActivityController<VehicleMaintainActivity> records) throws Exception {
        // Saving closes the form, and pause and resume make the records screen reload.
        form.findViewById(R.id.title_bar_right_button1).performClick();
        waitUntil(form::isFinishing);
        records.pause().resume();
        waitUntil(() -> {
            ListView rows = list(records.get().getWindow().getDecorView());
            // A count of 2 means the header plus one record, since each records screen gets one
            // record in these tests.
            return rows.getAdapter() != null && rows.getAdapter().getCount() == 2;
        });
    }

    /** The row of the car with this chassis number, or -1. */
    private static int row(ListView cars, String chassis) {
        // The null check on the adapter lets this run before the list has loaded. It answers -1
        // until a car with that chassis number is found.
        for (int i = 0; cars.getAdapter() != null && i < cars.getAdapter().getCount(); i++) {
            Object car = cars.getAdapter().getItem(i);
            if (car instanceof VehArchivesDto && chassis.equals(((VehArchivesDto) car).getDph())) {
                return i;
            }
        }
        return -1;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}

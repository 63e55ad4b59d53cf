package com.taltalia.vehicle.used;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.taltalia.R;
import com.taltalia.model.MyVehicleInfoBean;
import com.taltalia.vehicle.used.activity.MyCarInformationActivity;
import com.taltalia.vehicle.used.activity.TwoLevelListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Job 5: a business's own cars, put up for sale, marked sold and deleted from its car list. */
public class MyCarsTest extends UsedCarTestBase {

    @Test
    public void businessPublishesSellsAndDeletesItsCars() throws Exception {
        logInMiddle("hzdemo", "000000");
        String sold = savedCar(21.5, 30000, "2018-03-01", false);
        String dropped = savedCar(9.9, 80000, "2015-06-01", false);
        MyCarInformationActivity mine = start(MyCarInformationActivity.class, null);
        waitUntil(() -> row(mine, sold) >= 0 && row(mine, dropped) >= 0);
        assertEquals("草稿", state(mine, sold));

        operate(mine, sold, 0);
        assertEquals("车辆发布成功", ShadowToast.getTextOfLatestToast());
        waitUntil(() -> "待售".equals(state(mine, sold)));

        operate(mine, sold, 2);
        assertEquals(mine.getString(R.string.selled_success), ShadowToast.getTextOfLatestToast());
        waitUntil(() -> "已售".equals(state(mine, sold)));

        operate(mine, dropped, 1);
        assertEquals(mine.getString(R.string.delete_success), ShadowToast.getTextOfLatestToast());
        waitUntil(() -> row(mine, dropped) < 0);
        assertTrue(row(mine, sold) >= 0);
    }

    /** Taps the row's action button and the operation at that position; the list reloads after it. */
    private void operate(MyCarInformationActivity mine, String carId, int operation) throws Exception {
        ListView cars = list(mine.getWindow().getDecorView());
        int row = row(mine, carId);
        cars.getAdapter().getView(row + 1, null, cars).findViewById(R.id.action_btn).performClick();
        ShadowActivity.IntentForResult request = nextForResult(mine);
        TwoLevelListActivity operations = startPicker(request, TwoLevelListActivity.class);
        tapRow(list(operations.getWindow().getDecorView()), operation);
        waitUntil(operations::isFinishing);
        returnResult(mine, request, operations);
    }

    private static int row(MyCarInformationActivity mine, String carId) {
        ListView cars = list(mine.getWindow().getDecorView());
        for (int i = 1; cars != null && i < cars.getAdapter().getCount(); i++) {
            Object item = cars.getAdapter().getItem(i);
            if (item instanceof MyVehicleInfoBean && carId.equals(((MyVehicleInfoBean) item).getCarId())) {
                return i - 1;
            }
        }
        return -1;
    }

    private static String state(Activity mine, String carId) {
        ListView cars = list(mine.getWindow().getDecorView());
        int row = row((MyCarInformationActivity) mine, carId);
        return row < 0 ? null : ((android.widget.TextView) cars.getAdapter().getView(row + 1, null, cars)
                .findViewById(R.id.My_carClzt)).getText().toString();
    }
}

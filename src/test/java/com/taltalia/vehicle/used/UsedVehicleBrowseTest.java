/*
 * Saves two cars for sale at different prices and opens the used-car list. It checks that the
 * price button sorts ascending on the first tap and descending on the second. Then it opens the
 * dearer car's detail page and checks it, and applies a price filter under which only the cheap
 * car shows. Cars are located by their id in the adapter's item maps, under the key "veIdString".
 */
package com.taltalia.vehicle.used;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.taltalia.R;
import com.taltalia.util.ResponseGet;
import com.taltalia.vehicle.used.activity.CarFilterActivity;
import com.taltalia.vehicle.used.activity.CarInformationActivity;
import com.taltalia.vehicle.used.activity.UsedVehicleActivity;

import org.junit.Test;

import java.util.Map;

/** Browsing the used cars for sale, sorted and filtered, and a car's detail. */
public class UsedVehicleBrowseTest extends UsedCarTestBase {

    @Test
    public void carsForSaleSortByPriceFilterByPriceAndOpenTheirDetail() throws Exception {
        logInMiddle("13800000004", "123456");
        // forSale true puts both cars up for sale, so they can appear in the list.
        String cheap = savedCar(3.21, 20000, "2020-01-01", true);
        String dear = savedCar(88.8, 5000, "2022-01-01", true);
        UsedVehicleActivity used = start(UsedVehicleActivity.class,
                new Intent(app, UsedVehicleActivity.class).putExtra("VehucleType", 0));
        ListView cars = list(used.getWindow().getDecorView());
        // A position above 0 rules out -1, meaning not found, and position 0 is never a car, since
        // its item is not a map.
        waitUntil(() -> position(cars, cheap) > 0 && position(cars, dear) > 0);

        used.findViewById(R.id.rbtn_price).performClick();
        // The first tap on the price button puts the cheaper car above the dearer one.
        waitUntil(() -> position(cars, cheap) > 0 && position(cars, cheap) < position(cars, dear));
        used.findViewById(R.id.rbtn_price).performClick();
        // A second tap on the same button reverses the order.
        waitUntil(() -> position(cars, dear) > 0 && position(cars, dear) < position(cars, cheap));

        int row = position(cars, dear);
        cars.performItemClick(cars.getAdapter().getView(row, null, cars), row, row);
        CarInformationActivity detail = (CarInformationActivity) startNext();
        // The page the WebView last loaded is fetched again with ResponseGet, so its HTML can be
        // checked for the price and the brand text.
        String page = ResponseGet.loginOfGet(shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadedUrl(), "");
        assertTrue(page, page.contains("88.8万") && page.contains("奥迪"));

        used.findViewById(R.id.txt_location).performClick();
        CarFilterActivity filter = (CarFilterActivity) startNext();
        ((RadioGroup) filter.findViewById(R.id.group_radio)).check(R.id.btn_price);
        // The third adapter row of the filter list counts the header. The test expects that range
        // to keep the 3.21 car and leave out the 88.8 one.
        tapRow(list(filter.getWindow().getDecorView()), 2);
        filter.findViewById(R.id.btn_enter).performClick();
        waitUntil(() -> shows(filter, "3.21万"));
        assertFalse(shows(filter, "88.8万"));
    }

    /**
     * Answers the adapter position of the car with this id, or -1. Items that are not maps, such
     * as the header, are skipped.
     */
    private static int position(ListView cars, String id) {
        for (int i = 0; i < cars.getAdapter().getCount(); i++) {
            Object item = cars.getAdapter().getItem(i);
            if (item instanceof Map && id.equals(((Map<?, ?>) item).get("veIdString"))) {
                return i;
            }
        }
        return -1;
    }
}

/*
 * Checks the menu's list of cars for sale and the filter screen against cars the tests list
 * themselves. One test sorts by price both ways, filters to a price band that holds only the
 * cheaper car and opens its detail. The other resets the filter and checks that a van stays out of
 * the results. The result and row helpers find a car's position by id in the filter results and
 * the menu list, giving -1 when absent, and the waits compare those positions.
 */
package com.taltalia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.taltalia.R;
import com.taltalia.model.FilterselectBean;
import com.taltalia.net.CYHttpConstant;
import com.taltalia.util.ResponseGet;
import com.taltalia.util.Responsesss;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.Test;

import java.util.Map;

/** The menu's cars for sale, sorted by price and filtered, and a car's detail with its seller. */
public class ListingTest extends OldestTestBase {

    @Test
    public void carsForSaleSortAndFilterByPriceAndOpenTheirDetail() throws Exception {
        // 6.5 falls in the 5-8万 band picked below and 30 does not, which is what gives the filter
        // check its meaning.
        String cheap = carForSale("m-demo-biz", "member_business", 6.5, "LVSHCAMB1CE000021");
        String dear = carForSale("m-demo-biz", "member_business", 30, "LVSHCAMB1CE000022");
        Menu menu = menu();
        ListView cars = ((PullToRefreshListView) menu.findViewById(R.id.xlistview)).getRefreshableView();
        // Requiring a position above 0 rules out -1 (not listed) and also position 0.
        waitUntil(() -> row(cars, cheap) > 0 && carShows(cars, dear, "30万"));
        menu.findViewById(R.id.vehicle_price).performClick();
        // The first tap on price must put the dearer car above the cheaper one, and the second tap
        // must reverse that order.
        waitUntil(() -> row(cars, dear) > 0 && row(cars, dear) < row(cars, cheap));
        menu.findViewById(R.id.vehicle_price).performClick();
        waitUntil(() -> row(cars, cheap) > 0 && row(cars, cheap) < row(cars, dear));

        menu.findViewById(R.id.location_btn).performClick();
        CarFilterActivity1 filter = (CarFilterActivity1) startNext();
        // The screen opens on the brand list, loaded behind its waiting dialog; a reply that came
        // after the search would put the brands back over its results.
        waitUntil(() -> shows(filter, "奥迪"));
        ((RadioGroup) filter.findViewById(R.id.group_radio)).check(R.id.btn_price);
        ListView options = ((PullToRefreshListView) filter.findViewById(R.id.view_list_filter)).getRefreshableView();
        // Row 3 of the price options is the 5-8万 band, as the label check right after confirms.
        tapRow(options, 3);
        assertEquals("5-8万", ((TextView) filter.findViewById(R.id.txt_selected_price)).getText().toString());
        filter.findViewById(R.id.btn_enter).performClick();
        waitUntil(() -> shows(filter, "6.5万") && result(options, cheap) > 0);
        // Once the filter applies, 30万 must be gone while 6.5万 shows.
        assertFalse(shows(filter, "30万"));
        tapRow(options, result(options, cheap));
        CarInformationActivity detail = (CarInformationActivity) startNext();
        waitUntil(() -> shows(detail, "LVSHCAMB1CE000021") && shows(detail, "杭州示例汽车贸易有限公司"));
    }

    @Test
    public void resetFilterStillSearchesPassengerCarsOnly() throws Exception {
        // The van is saved straight over REST with its own cxsg value, then put into state 15 by a
        // GET.
        String van = Responsesss.SaveC(CYHttpConstant.HTTPURL + "qqcym/vehiclepubRest/saveZts", new JSONObject()
                .put("vehiclepub", new JSONObject().put("member", new JSONArray().put(new JSONObject().put("id", "m-demo-biz")))
                        .put("mt", "member_business").put("cxsg", "依维柯").put("csje", 9.9).put("vin", "LVSHCAMB1CE000024"))
                .toString());
        String vanId = new JSONObject(van).getJSONObject("vehiclepub").getString("id");
        ResponseGet.loginOfGet(CYHttpConstant.HTTPURL + "qqcym/vehiclepubRest/setVehicleState?state=15&vehicleId=" + vanId, "");
        String car = carForSale("m-demo-biz", "member_business", 7.5, "LVSHCAMB1CE000025");
        Menu menu = menu();
        menu.findViewById(R.id.location_btn).performClick();
        CarFilterActivity1 filter = (CarFilterActivity1) startNext();
        waitUntil(() -> shows(filter, "奥迪"));
        filter.findViewById(R.id.btn_reset).performClick();
        filter.findViewById(R.id.btn_enter).performClick();
        ListView results = ((PullToRefreshListView) filter.findViewById(R.id.view_list_filter)).getRefreshableView();
        waitUntil(() -> result(results, car) > 0);
        // The listed car appearing proves the search ran; the van must still be missing after the
        // reset.
        assertEquals(-1, result(results, vanId));
    }

    /** The row of the car in the filter's results (other tests' cars may be in the range too), or -1. */
    private static int result(ListView results, String id) {
        for (int i = 0; i < results.getAdapter().getCount(); i++) {
            Object item = results.getAdapter().getItem(i);
            // Items that are not FilterselectBean are skipped, and the first match wins.
            if (item instanceof FilterselectBean && id.equals(((FilterselectBean) item).getId())) {
                return i;
            }
        }
        return -1;
    }

    /** The row of the car in the menu's list, or -1. */
    private static int row(ListView cars, String id) {
        for (int i = 0; i < cars.getAdapter().getCount(); i++) {
            Object item = cars.getAdapter().getItem(i);
            // Only map items are compared, by their veIdString value.
            if (item instanceof Map && id.equals(((Map<?, ?>) item).get("veIdString"))) {
                return i;
            }
        }
        return -1;
    }
}

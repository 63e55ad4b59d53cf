/*
 * Drives the dealer browsing screens end to end against the backend. Each test seeds members and
 * cars through REST posts, opens a dealer or group list, waits for the wanted row, taps it and
 * checks the screen started next. car() saves a car and then sets its state in a second post, so a
 * car only counts as for sale or sold once both posts have returned. The last test builds the list
 * adapter directly and compares a recycled row with a freshly inflated one, so text left over from
 * an earlier car fails it.
 */
package com.taltalia.vehicle.used;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.taltalia.Adapter.VehicleListAdapter;
import com.taltalia.R;
import com.taltalia.model.AllCarBean;
import com.taltalia.user.AccountsTestBase;
import com.taltalia.vehicle.used.activity.BusinessClassityUsedCarActivity;
import com.taltalia.vehicle.used.activity.DealerActivity;
import com.taltalia.vehicle.used.activity.HomePageForPersonalActivity;
import com.taltalia.vehicle.used.activity.QYGroupActivity;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The middle version's dealers: businesses and individuals, a dealer's page, a person's page and the group. */
public class DealerBrowseTest extends AccountsTestBase {

    @Test
    public void newestDealerOpensOnItsPageWithItsCarsInEachOrder() throws Exception {
        String phone = freshPhone();
        // The business number is built from the fresh phone's characters from the sixth on, so it
        // changes whenever the phone does and can be searched for in the dealer list.
        String number = "db" + phone.substring(5);
        String member = newBusiness(number, phone);
        // The three cars differ in price, mileage and purchase date in different orders, so each
        // sort gives a distinct order. Newest first lists them in reverse save order: 15.5, 3.21,
        // 88.8.
        car(member, 15, 88.8, 20000, "2020-01-01");
        car(member, 15, 3.21, 50000, "2018-01-01");
        car(member, 15, 15.5, 1000, "2022-01-01");

        // DealerType 0 lists businesses here; the individual test passes 1.
        DealerActivity dealers = start(DealerActivity.class, new Intent(app, DealerActivity.class).putExtra("DealerType", 0));
        ListView list = list(dealers);
        waitUntil(() -> find(list, number) != null);
        tapRow(list, number);
        Activity page = startNext();
        assertEquals(BusinessClassityUsedCarActivity.class, page.getClass());
        assertEquals(number, ((TextView) page.findViewById(R.id.tvName)).getText().toString());
        GridView cars = page.findViewById(R.id.gridUsedCar);
        // the page opens on its passenger cars, newest first (its first type and sort buttons checked)
        waitUntil(() -> prices(cars).equals(Arrays.asList("15.5万", "3.21万", "88.8万")));
        // Each sort button pairs with the row of orders at the same index. Against the seeded data
        // those rows are price ascending, mileage ascending (1000, 20000, 50000), purchase date
        // ascending (2018, 2020, 2022), and newest saved first again.
        int[] sorts = {R.id.btnSort02, R.id.btnSort03, R.id.btnSort04, R.id.btnSort01};
        String[][] orders = {{"3.21万", "15.5万", "88.8万"}, {"15.5万", "88.8万", "3.21万"},
                {"3.21万", "88.8万", "15.5万"}, {"15.5万", "3.21万", "88.8万"}};
        for (int i = 0; i < sorts.length; i++) {
            page.findViewById(sorts[i]).performClick();
            // A new local on each pass gives the lambda an effectively final value to capture.
            List<String> order = Arrays.asList(orders[i]);
            waitUntil(() -> prices(cars).equals(order));
        }
    }

    /** A passenger car of the member, saved and set to the state (15 for sale, 35 sold) as the release screens do; a little apart in time. */
    private static void car(String member, int state, double price, int mileage, String bought) throws Exception {
        JSONObject car = new JSONObject();
        // The member is sent as a list holding one map with just the id, the shape the save
        // endpoint reads as the car's owner.
        car.put("member", Arrays.asList(Collections.singletonMap("id", member)));
        car.put("csje", price);
        car.put("xslc", mileage);
        // The purchase date goes as epoch milliseconds, parsed in the default time zone.
        car.put("xcgcsj", new SimpleDateFormat("yyyy-MM-dd").parse(bought).getTime());
        JSONObject cyc = new JSONObject();
        cyc.put("vehiclepub", car);
        // The state can only be set by id, and the id exists only once saveCyc has answered with
        // the saved vehiclepub.
        String id = post("vehiclepubRest/saveCyc", cyc).getJSONObject("vehiclepub").getString("id");
        post("vehiclepubRest/setVehicleState?vehicleId=" + id + "&state=" + state, new JSONObject());
        // The newest-first order the first test expects depends on consecutive cars having
        // different save times.
        Thread.sleep(5);
    }

    /** The prices that the grid shows, in its order. */
    private static List<String> prices(GridView grid) {
        List<String> prices = new ArrayList<String>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Asking the adapter for a view with no view to reuse inflates a fresh row for each
            // position, so the prices are read even for cars the grid has not laid out.
            prices.add(((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.tvPrice)).getText().toString());
        }
        return prices;
    }

    @Test
    public void individualOpensOnAPageWithTheirNickname() throws Exception {
        String phone = freshPhone();
        String member = registerPerson(phone, "123456", "戴伟");
        // The whole person record is fetched, changed and saved back, so the save keeps every
        // field other than the nickname.
        JSONObject person = post("memberRest/findPersonByMember?memberId=" + member, new JSONObject()).getJSONObject("result");
        person.put("nc", "伟哥车行");
        post("memberRest/savePerson", person);
        // State 35 marks the car sold, which is the one car the personal page's list is expected
        // to count.
        car(member, 35, 6.6, 30000, "2019-01-01");

        DealerActivity dealers = start(DealerActivity.class, new Intent(app, DealerActivity.class).putExtra("DealerType", 1));
        ListView list = list(dealers);
        waitUntil(() -> find(list, "伟哥车行") != null);
        tapRow(list, "伟哥车行");
        Activity page = startNext();
        assertEquals(HomePageForPersonalActivity.class, page.getClass());
        waitUntil(() -> shows(page, "伟哥车行"));
        // the page's list asks for the person's sold passenger cars (clzt 1)
        ListView cars = ((PullToRefreshListView) page.findViewById(R.id.home_page_business_listView1)).getRefreshableView();
        // The pull-to-refresh list adds header and footer views to its count, so they are
        // subtracted before expecting exactly one car.
        waitUntil(() -> cars.getAdapter() != null && cars.getCount() - cars.getHeaderViewsCount() - cars.getFooterViewsCount() == 1);
    }

    @Test
    public void groupListsItsBusinesses() throws Exception {
        QYGroupActivity group = start(QYGroupActivity.class, null);
        ListView list = ((PullToRefreshListView) group.findViewById(R.id.listView)).getRefreshableView();
        // The group list is read as seeded data; the test creates no business of its own.
        waitUntil(() -> find(list, "hzdemo") != null);
        tapRow(list, "hzdemo");
        Activity page = startNext();
        assertEquals("浙江省杭州市西湖区文三路100号", ((TextView) page.findViewById(R.id.tvAdrr)).getText().toString());
    }

    @Test
    public void carRowReusedForACarWithNoRegistrationDateDropsTheAgeAndMileage() {
        List<AllCarBean> cars = new ArrayList<AllCarBean>();
        cars.add(usedCar("2019-01-01", "30000"));
        cars.add(usedCar(null, null));
        VehicleListAdapter adapter = new VehicleListAdapter(cars, VehicleListAdapter.VEHICLE);
        ListView list = new ListView(app);
        // The first row is built for the car with a registration date and mileage, then reused for
        // the car with neither.
        View row = adapter.getView(0, null, list);
        adapter.getView(1, row, list);
        // A freshly inflated row for the same car is the reference, so any age or mileage text
        // kept from the first car makes the two differ.
        assertEquals(ageAndMileage(adapter.getView(1, null, list)), ageAndMileage(row));
    }

    private static AllCarBean usedCar(String firstRegistered, String mileage) {
        AllCarBean car = new AllCarBean();
        car.setCxsg("奥迪 A4L");
        car.setXcgcsj(firstRegistered);
        car.setXslc(mileage);
        car.setCsje(6.6);
        car.setPbrq("2026-01-01");
        return car;
    }

    private static String ageAndMileage(View row) {
        return ((TextView) row.findViewById(R.id.cyc_list_item_textView2)).getText().toString();
    }

    /**
     * Both dealer lists sit in the same pull-to-refresh view; its refreshable view is the inner
     * ListView that owns the adapter.
     */
    private static ListView list(Activity dealers) {
        return ((PullToRefreshListView) dealers.findViewById(R.id.bap_pull_refresh_list)).getRefreshableView();
    }
}

package com.taltalia.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.taltalia.AppTestBase;
import com.taltalia.R;
import com.taltalia.fragment.HBiddingCardetails;
import com.taltalia.fragment.Vehicle;
import com.taltalia.net.CYHttpConstant;
import com.taltalia.util.ResponseGet;
import com.taltalia.util.Responsesss;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/** The oldest version from its start: activity.Home opens activity.Menu, whose my tab logs in. */
public abstract class OldestTestBase extends AppTestBase {

    /**
     * What the oldest screens keep in statics for the process (the car list's endpoint, adapter,
     * mode and kind of car, the car page's car, the bid page's login hand-over) is as in a new
     * process, before and after each test, so that no other test meets it.
     */
    @After
    public void endOldestProcess() throws Exception {
        endScreens();
        newOldestProcess();
    }

    @Before
    public void newOldestProcess() throws Exception {
        Field list = Vehicle.class.getDeclaredField("httpUrl");
        list.setAccessible(true);
        list.set(null, "http://www.autotrade.example/qqcym/vehiclepubRest/findCycByFilter");
        Vehicle.veiclepubcycadpter = null;
        Vehicle.VehicleorBidding = 0;
        Vehicle.ReleaseVehicleTypes = 1;
        HBiddingCardetails.JJ_pd_loginOrPaymentCash = 0;
        CarInformationActivity.carid = null;
        CarInformationActivity.cxId = null;
        CarInformationActivity.vehicleTypeDetail = null;
    }

    /** activity.Home's car button opens the menu. */
    protected Menu menu() throws Exception {
        Home home = start(Home.class, null);
        home.findViewById(R.id.ershouche).performClick();
        return (Menu) startNext();
    }

    /** Logs in on the menu's my tab (ILogin) and waits for its answer. */
    protected void logIn(Menu menu, String name, String password) throws Exception {
        menu.findViewById(R.id.menu_my).performClick();
        waitUntil(() -> menu.findViewById(R.id.etusername) != null);
        type(menu, R.id.etusername, name);
        type(menu, R.id.etpassword, password);
        menu.findViewById(R.id.login).performClick();
        waitUntil(() -> "登陆成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Whether the menu's list holds the car and its row shows the text; the row need not be on
     * the screen (other tests' cars may come first).
     */
    protected static boolean carShows(ListView cars, String id, String text) {
        for (int i = 0; cars.getAdapter() != null && i < cars.getAdapter().getCount(); i++) {
            Object item = cars.getAdapter().getItem(i);
            if (item instanceof Map && id.equals(((Map<?, ?>) item).get("veIdString"))) {
                return find(cars.getAdapter().getView(i, null, cars), text) != null;
            }
        }
        return false;
    }

    /** Taps the row of a list (a pull-to-refresh list counts its header row). */
    protected void tapRow(ListView list, int position) throws InterruptedException {
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > position);
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, position);
    }

    /**
     * A passenger car of the member, saved and put up for sale as the release screens do; answers
     * its id. Its record bears the time it is saved (optime), as the app's records do from their
     * making (NoTenantEntityDto), so that the lists show it before the cars that earlier tests saved.
     */
    protected static String carForSale(String memberId, String mt, double price, String vin) throws Exception {
        JSONObject car = new JSONObject().put("member", new org.json.JSONArray().put(new JSONObject().put("id", memberId)))
                .put("mt", mt).put("pinpai", "CYC-ad").put("chexi", "CYC-ad-1").put("cx", "CYC-ad-1-y2016-1")
                .put("csje", price).put("xslc", 3).put("vin", vin).put("qyfullname", "浙江省杭州市")
                .put("xcgcsj", "2016-05-01T00:00:00.000+0800");
        String now = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(new Date());
        String saved = Responsesss.SaveC(CYHttpConstant.HTTPURL + "qqcym/vehiclepubRest/saveCyc",
                new JSONObject().put("vehiclepub", car).put("optime", now).toString());
        String id = new JSONObject(saved).getJSONObject("vehiclepub").getString("id");
        ResponseGet.loginOfGet(CYHttpConstant.HTTPURL + "qqcym/vehiclepubRest/setVehicleState?state=15&vehicleId=" + id, "");
        return id;
    }
}

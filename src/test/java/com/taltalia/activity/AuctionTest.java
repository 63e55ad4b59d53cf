/*
 * Covers a car auction end to end and two of its screen behaviours. In the first test the demo
 * business applies a listed car for auction. A person then finds it, is sent to log in, pays the
 * deposit and bids, first too low and then high enough. The second test checks that the deposit
 * submit shows nothing until the server answers, and the third checks a recycled auction list row.
 * The auction helper builds the rows fed to the adapter, and pickDay drives the application form's
 * date dialogs.
 */
package com.taltalia.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.taltalia.Adapter.VehiclepubJpListAdapter;
import com.taltalia.R;
import com.taltalia.vehicle.used.activity.TwoLevelListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/** A business applies its car for auction; a person leaves the deposit and bids. */
public class AuctionTest extends OldestTestBase {

    @Test
    public void carAppliedForAuctionTakesADepositAndABid() throws Exception {
        // The car is listed at 10, shown as 10万 at the end, so the auction's base price of 12 sits
        // above the sale price.
        String car = carForSale("m-demo-biz", "member_business", 10, "LVSHCAMB1CE000017");
        Menu seller = menu();
        logIn(seller, "hzdemo", "000000");
        ApplicateBidActivity apply = start(ApplicateBidActivity.class, new Intent(app, ApplicateBidActivity.class)
                .putExtra(app.getString(R.string.intent_key_id), car).putExtra(app.getString(R.string.intent_key_price), "10"));
        type(apply, R.id.edit_baseprice, "12");
        type(apply, R.id.edit_addextent, "500");
        type(apply, R.id.edit_security, "1");
        // Starting one day ahead and ending five days ahead keeps the auction open while the buyer
        // bids.
        pickDay(apply.findViewById(R.id.btn_starttime), 1);
        pickDay(apply.findViewById(R.id.btn_endtime), 5);
        type(apply, R.id.edit_account, "6222000011112222");
        type(apply, R.id.edit_bankname, "工商银行");
        type(apply, R.id.edit_accountname, "杭州示例汽车贸易有限公司");
        apply.findViewById(R.id.btn_submit).performClick();
        // The test waits for the form to finish before checking the seller's list for the VIN and
        // the base price shown as 12.0万.
        waitUntil(apply::isFinishing);
        MyBiddingVehicle mine = start(MyBiddingVehicle.class, null);
        waitUntil(() -> shows(mine, "Vin:LVSHCAMB1CE000017") && shows(mine, "低价:12.0万"));
        seller.findViewById(R.id.accountsecurity).performClick();
        tapRow(((TwoLevelListActivity) startNext()).findViewById(R.id.two_level_listView), 3);

        // A person finds it among the cars up for auction; bidding asks for the login, then the deposit.
        Menu buyer = menu();
        buyer.findViewById(R.id.car_type_filter_button).performClick();
        // Row 2 of the car type popup is the one taken to reach the auction cars. The wait then
        // needs row 1 to carry a dj key, which auction rows have (see the auction helper).
        tapRow(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.poplist), 2);
        ListView auctions = ((PullToRefreshListView) buyer.findViewById(R.id.xlistview)).getRefreshableView();
        waitUntil(() -> auctions.getAdapter().getCount() > 1 && ((Map<?, ?>) auctions.getAdapter().getItem(1)).containsKey("dj"));
        tapRow(auctions, 1);
        Activity page = startNext();
        // The base price of 12万 is shown in yuan: 12 × 10000 = 120000.0元.
        waitUntil(() -> shows(page, "120000.0元"));
        page.findViewById(R.id.buyforthisprice).performClick();
        // The first tap on bid opens the login menu instead; after logging in, the same tap opens
        // the deposit screen.
        logIn((Menu) startNext(), "13800000002", "123456");
        page.findViewById(R.id.buyforthisprice).performClick();
        BiddingPaymentCash deposit = (BiddingPaymentCash) startNext();
        type(deposit, R.id.bzj_yhzh, "6222000033334444");
        type(deposit, R.id.bzj_khyh, "建设银行");
        type(deposit, R.id.bzj_khrName, "李丽");
        deposit.findViewById(R.id.bzj_tj_btn).performClick();
        waitUntil(() -> "保证金缴纳成功".equals(ShadowToast.getTextOfLatestToast()));
        Activity again = startNext();
        waitUntil(() -> shows(again, "保证金审核"));
        type(again, R.id.price, "120000");
        again.findViewById(R.id.buyforthisprice).performClick();
        // A bid of 120000 equals the base price and is refused at once, so this toast is checked
        // without waiting.
        assertEquals("出价失败，请查询后最新底价后再次出价", ShadowToast.getTextOfLatestToast());
        type(again, R.id.price, "130000");
        again.findViewById(R.id.buyforthisprice).performClick();
        // A bid of 130000 needs the confirm dialog's button, and the page then shows it as 13万元
        // (130000 / 10000).
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        waitUntil(() -> shows(again, "13万元"));
        MyParticipationBiddingVehicle joined = start(MyParticipationBiddingVehicle.class, null);
        waitUntil(() -> shows(joined, "LVSHCAMB1CE000017"));
        // Opened again, the menu lists the cars for sale.
        Menu reopened = menu();
        ListView cars = ((PullToRefreshListView) reopened.findViewById(R.id.xlistview)).getRefreshableView();
        waitUntil(() -> carShows(cars, car, "10万"));
    }

    /** The deposit's submit leaves the screen to the user while the server answers (the answer comes after the tap). */
    @Test
    public void depositSubmitDoesNotHoldTheScreenForTheServer() throws Exception {
        BiddingPaymentCash deposit = start(BiddingPaymentCash.class, null);
        type(deposit, R.id.bzj_yhzh, "6222000033334444");
        // Counting toasts before and after the click shows that none appears during the tap
        // itself; the failure toast only arrives afterwards.
        int shown = ShadowToast.shownToastCount();
        deposit.findViewById(R.id.bzj_tj_btn).performClick();
        assertEquals(shown, ShadowToast.shownToastCount());
        waitUntil(() -> "保证金缴纳失败，请致电供应商了解情况".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void auctionRowReusedForAnEndedAuctionStopsCountingDown() {
        ArrayList<HashMap<String, Object>> auctions = new ArrayList<HashMap<String, Object>>();
        auctions.add(auction(15));
        auctions.add(auction(20));
        VehiclepubJpListAdapter adapter = new VehiclepubJpListAdapter(app, auctions);
        ListView list = new ListView(app);
        // Row 0 builds the view for a live auction (state 15), and row 1 then reuses that same
        // view for an ended one (state 20).
        View row = adapter.getView(0, null, list);
        adapter.getView(1, row, list);
        // Two seconds of main looper time let any countdown still tied to the reused view tick.
        // The text must stay at the ended message rather than be overwritten.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("竞价已结束", ((TextView) row.findViewById(R.id.jj_djs)).getText().toString());
    }

    /** A row of the auction list in the given state (15 under way, 20 ended). */
    private static HashMap<String, Object> auction(int state) {
        HashMap<String, Object> auction = new HashMap<String, Object>();
        auction.put("cxname", "大众 朗逸");
        auction.put("zt", state);
        auction.put("begindate", "2026-01-01T09:00:00.000+0800");
        auction.put("enddate", "2026-01-03T09:00:00.000+0800");
        auction.put("nowPrice", "0");
        // dj is also the key the first test's wait looks for to tell an auction row in the menu
        // list.
        auction.put("dj", "12");
        auction.put("recordCount", "0");
        auction.put("image", "");
        auction.put("cx", "");
        return auction;
    }

    /** Picks the day so many days ahead on the date dialog that the button opens. */
    private static void pickDay(View button, int days) {
        button.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        // Calendar.add rolls over month and year ends, e.g. 31 January plus 1 gives 1 February.
        day.add(Calendar.DAY_OF_MONTH, days);
        // Calendar.MONTH and DatePicker.updateDate both count months from 0, so the month passes
        // through unchanged.
        first(dialog.getWindow().getDecorView(), DatePicker.class).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH),
                day.get(Calendar.DAY_OF_MONTH));
        find(dialog.getWindow().getDecorView(), "确定").performClick();
    }
}

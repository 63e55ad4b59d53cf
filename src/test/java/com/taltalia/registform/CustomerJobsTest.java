/*
 * Robolectric tests that drive the customer registration screens of the demo business the way a
 * user would, and check what each job leaves in the lists. A test logs in as the rep, the customer
 * admin or the business. It often seeds a customer through CustomerImp.saveCustomer, opens the
 * home, reaches a list and finds rows by the text they show. It then fills and submits the forms
 * those rows open. Login must come first, since saveFollowing reads the logged-in member's id from
 * ACache. Results of started forms are handed back with receiveResult, using the intents peeked
 * before each form is started.
 */
package com.taltalia.registform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.common.request.CustomerImp;
import com.taltalia.common.util.ACache;
import com.zf.qqcy.dataService.common.constants.StringConstants;
import com.zf.qqcy.dataService.common.constants.VehicleType;
import com.zf.qqcy.dataService.customer.api.v1.dto.CustomerDto;
import com.zf.qqcy.dataService.member.api.v1.dto.MemberDto;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Customer registration jobs of a sales rep of the demo business, through the app's screens. */
public class CustomerJobsTest extends CustomerScreens {

    /** The registration home as PersonCenterFragment's customer tile opens it. */
    private CustomerHomeActivity openHome() throws Exception {
        // The extras give the demo business's id, name and area code, and the person member type
        // rather than member_business, which the business-home test uses instead.
        Intent intent = new Intent(app, CustomerHomeActivity.class);
        intent.putExtra("businessMemberId", BUSINESS);
        intent.putExtra("businessMemberName", "杭州示例汽车贸易有限公司");
        intent.putExtra("businessQy", "330106");
        intent.putExtra("memberType", StringConstants.member_person.name());
        CustomerHomeActivity home = start(CustomerHomeActivity.class, intent);
        ListView rows = home.findViewById(R.id.listView);
        // Callers index home rows by position (0 for used cars, 1 for stock, 10 for the configured
        // form), so the adapter must have filled before the home is returned.
        waitUntil(() -> rows.getAdapter().getCount() > 0);
        return home;
    }

    /** The row showing this text in a shown list under the view (made by the list's adapter), or null. */
    private static View rowWith(View view, String text) {
        // Hidden subtrees are skipped, so a name on a ViewPager page that is not on screen does
        // not count as found.
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof ListView) {
            ListView list = (ListView) view;
            // Each row is built fresh from the adapter with no convertView, so rows scrolled off
            // screen are searched too; the null check allows a list whose adapter is not set yet.
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                View row = list.getAdapter().getView(i, null, list);
                // The first matching position wins, so with two customers of the same name the
                // earlier row is returned.
                if (find(row, text) != null) {
                    return row;
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View row = rowWith(((ViewGroup) view).getChildAt(i), text);
                if (row != null) {
                    return row;
                }
            }
        }
        // Null means not found yet; callers poll it inside waitUntil until the list reloads.
        return null;
    }

    /**
     * Taps the row showing this text in a shown pull-to-refresh list (its pull header is at
     * position 0, so the listeners take position - 1 as the data index).
     */
    private void tapRow(View view, String text) throws Exception {
        // Lists are tried in tree order, and within each list rows are tried in adapter order.
        for (ListView list : lists(view)) {
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                View row = list.getAdapter().getView(i, null, list);
                if (find(row, text) != null) {
                    // The same 1100 ms spacing as tap, so the item click is not dropped as a
                    // double click.
                    settle(1100);
                    // Index i is the position in the list's own adapter, the same numbering the
                    // item click listeners receive.
                    list.performItemClick(row, i, list.getAdapter().getItemId(i));
                    return;
                }
            }
        }
        // Failing here stops the test, where a silent return would let it hang in a later wait.
        throw new AssertionError("no row shows " + text);
    }

    /**
     * Collects every shown ListView under the view without descending into a list, and a hidden
     * group cuts off its whole subtree; a plain view yields an empty list.
     */
    private static java.util.List<ListView> lists(View view) {
        java.util.List<ListView> found = new java.util.ArrayList<>();
        if (view instanceof ListView && view.isShown()) {
            found.add((ListView) view);
        } else if (view instanceof ViewGroup && view.isShown()) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(lists(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    /** Opens the used-car row's screen (a layout of the home's row, e.g. R.id.layoutList). */
    private Activity openUsedCars(int part) throws Exception {
        // Each call starts a new home, so a test can switch login and reopen the lists.
        CustomerHomeActivity home = openHome();
        ListView rows = home.findViewById(R.id.listView);
        // Row 0 is the used-car row: R.id.layoutList opens CustomerListActivity and R.id.layoutVer
        // opens CustomerVerListActivity, as the tests assert.
        rows.getAdapter().getView(0, null, rows).findViewById(part).performClick();
        // The activity started by the click above is the one returned.
        return startNext();
    }

    /** A customer following up (state 1) of the logged-in rep, saved through the app's request. */
    private void saveFollowing(String name, String phone) throws Exception {
        // With brands null, the base's saveFollowing sets the passenger-car style
        // VEHICLE_TYPE_CYC, and ESC is the used-car type; logIn must have stored login_info_v3
        // first.
        saveFollowing(((MemberDto) ACache.get(app).getAsObject("login_info_v3")).getId(), VehicleType.ESC.getCode(), null,
                name, phone);
    }

    /** Picks brand, series and model, the first of each, in the vehicle type picker that shows now. */
    private void pickModel() throws Exception {
        // The picker keeps one dialog and one list for all three levels and only changes its
        // title, so the same views are polled each round.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ListView entries = dialog.findViewById(R.id.listView);
        TextView level = dialog.findViewById(R.id.tvTitle);
        // Each entry is the title expected once the pick has loaded the next level; null marks the
        // last pick, after which nothing loads.
        for (String next : new String[] {"车系", "车型", null}) {
            waitUntil(() -> entries.getAdapter().getCount() > 0);
            // No view is passed, only position 0 and id 0; the first entry of the current level is
            // chosen.
            entries.performItemClick(null, 0, 0);
            if (next != null) {
                // contentEquals compares against the CharSequence title without converting it to a
                // String first.
                waitUntil(() -> next.contentEquals(level.getText()));
            }
        }
        // The model pick closes the dialog, so a dialog still showing means a level did not load.
        assertFalse(dialog.isShowing());
    }

    /**
     * The same yyyy-MM-dd form as day(0), in the default time zone.
     */
    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /**
     * The rep creates a buyer through the used-car form, and each validation message is checked in
     * order before the customer appears in the list.
     */
    @Test
    public void createdUsedCarCustomerShowsInItsList() throws Exception {
        // The demo rep's account is REP in the base class.
        logIn("13800000002", "123456");
        Activity list = openUsedCars(R.id.layoutList);
        assertEquals(CustomerListActivity.class, list.getClass());
        settle(500);

        list.findViewById(R.id.ivCreateCustomer).performClick();
        // The create intent is peeked now, so it can be handed back at the end with receiveResult.
        Intent createIntent = shadowOf(app).peekNextStartedActivity();
        Activity create = startNext();
        assertEquals(CreateCustomerESCActivity.class, create.getClass());
        // A buyer's form: the budget shows, a seller's price and estimate do not.
        assertTrue(create.findViewById(R.id.tvBudget).isShown());
        assertFalse(create.findViewById(R.id.edSellPrice).isShown());

        // Missing name: the code's message, nothing sent.
        tap(create.findViewById(R.id.tvSubmit));
        // With every field empty, the name is the first check reported, and the form stays open.
        assertEquals("请输入来访客户姓名", ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());

        String name = "张志强";
        ((EditText) create.findViewById(R.id.edCustomerName)).setText(name);
        ((EditText) create.findViewById(R.id.edCustomerPhone)).setText("1390000");
        tap(create.findViewById(R.id.tvSubmit));
        assertEquals("请输入正确的来访客户电话", ShadowToast.getTextOfLatestToast());

        ((EditText) create.findViewById(R.id.edCustomerPhone)).setText("13900000077");
        ((TextView) create.findViewById(R.id.tvFirstTime)).setText(today());
        ((TextView) create.findViewById(R.id.tvNextTime)).setText(today());
        // Customer level, visit type and vehicle model are each picked from their own dialog
        // before the submit can pass.
        tap(create.findViewById(R.id.tvCustomerLevel));
        pickFirst();
        tap(create.findViewById(R.id.tvVisitType));
        pickFirst();
        tap(create.findViewById(R.id.tvVehicleModels));
        pickModel();
        tap(create.findViewById(R.id.tvSubmit));
        // Finishing is the sign that the save succeeded.
        waitUntil(create::isFinishing);

        // Under Robolectric the started form's result is not routed back on its own, so RESULT_OK
        // is given to the list here, and the row then appears.
        shadowOf(list).receiveResult(createIntent, Activity.RESULT_OK, null);
        waitUntil(() -> rowWith(list.getWindow().getDecorView(), name) != null);
    }

    /**
     * A draft (zt 0) with no vehicle style set is saved by request, opened from the drafts tab and
     * saved again from its form.
     */
    @Test
    public void usedCarDraftWithoutAVehicleStyleIsSavedFromItsForm() throws Exception {
        String name = "孙丽华";
        logIn("13800000002", "123456");
        CustomerDto draft = new CustomerDto();
        // State 0 puts the customer on pager page 0, the one looked up below; saveFollowing uses
        // state 1 instead.
        draft.setZt(0);
        draft.setVehType(VehicleType.ESC.getCode());
        draft.setCustomerType("customer_buy");
        draft.setCustomerName(name);
        draft.setPhone("13900000066");
        draft.setLfsj(new Date());
        draft.setXshfsj(new Date());
        MemberDto member = new MemberDto();
        member.setId(((MemberDto) ACache.get(app).getAsObject("login_info_v3")).getId());
        draft.setMember(member);
        MemberDto business = new MemberDto();
        business.setId(BUSINESS);
        draft.setBusinessMember(business);
        // The draft is saved before any screen opens, so the list shows it when it first loads.
        reply(listener -> CustomerImp.saveCustomer(draft, 0, listener));

        Activity list = openUsedCars(R.id.layoutList);
        // FragmentPagerAdapter tags each page fragment as android:switcher:<pager id>:<position>;
        // position 0 is the drafts page.
        View drafts = ((android.support.v4.app.FragmentActivity) list).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pagerPerson + ":0").getView();
        waitUntil(() -> rowWith(drafts, name) != null);
        tapRow(drafts, name);
        Activity form = startNext();
        assertEquals(CreateCustomerESCActivity.class, form.getClass());
        tap(form.findViewById(R.id.tvCustomerLevel));
        pickFirst();
        tap(form.findViewById(R.id.tvVisitType));
        pickFirst();
        // tvSave is tapped instead of tvSubmit, with only level and visit type picked.
        tap(form.findViewById(R.id.tvSave));
        waitUntil(form::isFinishing);
    }

    /**
     * The rep marks a customer won, the admin 13800000001 approves it through the approval list,
     * and the rep then finds it on page 2 with that state's text.
     */
    @Test
    public void wonCustomerWaitsForApprovalThenShowsAsWon() throws Exception {
        String name = "周海燕";
        logIn("13800000002", "123456");
        saveFollowing(name, "13900000088");
        Activity list = openUsedCars(R.id.layoutList);
        waitUntil(() -> rowWith(list.getWindow().getDecorView(), name) != null);
        // tvOper is the row's own operation button, not an item click on the row.
        tap(rowWith(list.getWindow().getDecorView(), name).findViewById(R.id.tvOper));
        Activity operation = startNext();
        assertEquals(CustomerListOperationActivity.class, operation.getClass());
        tap(operation.findViewById(R.id.layoutSuccess));
        Activity success = startNext();
        tap(success.findViewById(R.id.tvSubmit));
        waitUntil(success::isFinishing);

        // The business's customer admin approves it.
        logIn("13800000001", "123456");
        // layoutVer opens the approval list rather than the customer list.
        Activity approvals = openUsedCars(R.id.layoutVer);
        assertEquals(CustomerVerListActivity.class, approvals.getClass());
        waitUntil(() -> rowWith(approvals.getWindow().getDecorView(), name) != null);
        tap(rowWith(approvals.getWindow().getDecorView(), name).findViewById(R.id.tvOper));
        Activity decide = startNext();
        assertEquals(CustomerVerOperationActivity.class, decide.getClass());
        tap(decide.findViewById(R.id.layoutSuccess));
        Activity confirm = startNext();
        tap(confirm.findViewById(R.id.tvSubmit));
        waitUntil(confirm::isFinishing);

        logIn("13800000002", "123456");
        Activity after = openUsedCars(R.id.layoutList);
        ((android.support.v4.view.ViewPager) after.findViewById(R.id.pagerPerson)).setCurrentItem(2);
        // The pause lets the pager create page 2's fragment before it is looked up by tag.
        settle(300);
        View won = ((android.support.v4.app.FragmentActivity) after).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pagerPerson + ":2").getView();
        waitUntil(() -> rowWith(won, name) != null);
        // The won page is checked for the row showing the state label as well as the name.
        assertNotNull(find(rowWith(won, name), "战胜"));
    }

    /**
     * The detail screen shows the customer, takes a phone correction from its edit dialog and then
     * takes a visit that shows in its own list.
     */
    @Test
    public void customerDetailShowsAndTakesAVisit() throws Exception {
        String name = "刘晓东";
        logIn("13800000002", "123456");
        saveFollowing(name, "13900000099");
        Activity list = openUsedCars(R.id.layoutList);
        // Page 1 holds customers in state 1, the state saveFollowing writes.
        View following = ((android.support.v4.app.FragmentActivity) list).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pagerPerson + ":1").getView();
        waitUntil(() -> rowWith(following, name) != null);
        tapRow(following, name);
        Activity detail = startNext();
        assertEquals(CustomerDetailUsedBuyActivity.class, detail.getClass());
        // The detail loads after it starts, so its phone showing marks the load as done.
        waitUntil(() -> shows(detail, "13900000099"));

        // The phone is corrected through the title's edit dialog.
        tap(detail.findViewById(R.id.txt_right_text));
        // The edit dialog is the newest dialog once the title's right text has been tapped.
        android.app.Dialog edit = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.etTel)).setText("13900000098");
        edit.findViewById(R.id.tvSubmit).performClick();
        waitUntil(() -> shows(detail, "13900000098"));

        tap(detail.findViewById(R.id.layoutCreate));
        // Peeked before startNext so the visit result can be handed back to the detail at the end.
        Intent visitIntent = shadowOf(app).peekNextStartedActivity();
        Activity visit = startNext();
        assertEquals(CreateVisitActivity.class, visit.getClass());
        tap(visit.findViewById(R.id.tvSubmit));
        // A visit without a type is refused before anything is sent.
        assertEquals("请选择类型", ShadowToast.getTextOfLatestToast());
        tap(visit.findViewById(R.id.tvVisitType));
        pickFirst();
        ((TextView) visit.findViewById(R.id.tvFirstTime)).setText(today());
        ((TextView) visit.findViewById(R.id.tvNextTime)).setText(today());
        ((EditText) visit.findViewById(R.id.edRemarks)).setText("客户想看白色车");
        tap(visit.findViewById(R.id.tvSubmit));
        waitUntil(visit::isFinishing);

        // The remark appearing in the detail after RESULT_OK shows that the detail reloaded its
        // visits.
        shadowOf(detail).receiveResult(visitIntent, Activity.RESULT_OK, null);
        waitUntil(() -> rowWith(detail.getWindow().getDecorView(), "客户想看白色车") != null);
    }

    /**
     * The rep reports a lost sale, the admin refuses it with layoutFail, and the customer is back
     * on the following page.
     */
    @Test
    public void lostCustomerRejectedByTheAdminFollowsAgain() throws Exception {
        String name = "孙丽华";
        logIn("13800000002", "123456");
        saveFollowing(name, "13900000066");
        Activity list = openUsedCars(R.id.layoutList);
        waitUntil(() -> rowWith(list.getWindow().getDecorView(), name) != null);
        tap(rowWith(list.getWindow().getDecorView(), name).findViewById(R.id.tvOper));
        Activity operation = startNext();
        tap(operation.findViewById(R.id.layoutFail));
        Activity lost = startNext();
        assertEquals(CustomerFailBuyerActivity.class, lost.getClass());
        // An old car bought elsewhere needs its level, price and reason: nothing is sent before.
        tap(lost.findViewById(R.id.btnSubmit));
        // Of the three pickers, the level is the first reported missing.
        assertEquals("请选择实际购车级别", ShadowToast.getTextOfLatestToast());
        assertFalse(lost.isFinishing());
        // Level, price and reason each take their first entry; the submit passes only once all
        // three are set.
        for (int picker : new int[] {R.id.vehicleLevel, R.id.vehiclePrice, R.id.vehicleReason}) {
            tap(lost.findViewById(picker));
            pickFirst();
        }
        tap(lost.findViewById(R.id.btnSubmit));
        waitUntil(lost::isFinishing);

        logIn("13800000001", "123456");
        Activity approvals = openUsedCars(R.id.layoutVer);
        waitUntil(() -> rowWith(approvals.getWindow().getDecorView(), name) != null);
        tap(rowWith(approvals.getWindow().getDecorView(), name).findViewById(R.id.tvOper));
        Activity decide = startNext();
        tap(decide.findViewById(R.id.layoutFail));
        Activity confirm = startNext();
        tap(confirm.findViewById(R.id.tvSubmit));
        waitUntil(confirm::isFinishing);

        logIn("13800000002", "123456");
        Activity after = openUsedCars(R.id.layoutList);
        View following = ((android.support.v4.app.FragmentActivity) after).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pagerPerson + ":1").getView();
        // Page 1 again, the state 1 page where the rep's following customers show.
        waitUntil(() -> rowWith(following, name) != null);
    }

    /**
     * The business account sees its rep's customer and the detail without a visit button, and the
     * statistics of the floating menu count the customer.
     */
    @Test
    public void businessSeesItsStaffsCustomersAndTheirStatistics() throws Exception {
        String name = "吴国庆";
        logIn("13800000002", "123456");
        saveFollowing(name, "13900000055");

        // The business logs in with its own account and opens its home with member_business.
        logIn("hzdemo", "000000");
        Intent intent = new Intent(app, CustomerBusinessHomeActivity.class);
        intent.putExtra("businessMemberId", BUSINESS);
        intent.putExtra("businessMemberName", "hzdemo");
        intent.putExtra("memberType", StringConstants.member_business.name());
        intent.putExtra("businessQy", "330106");
        CustomerBusinessHomeActivity home = start(CustomerBusinessHomeActivity.class, intent);
        android.widget.GridView types = home.findViewById(R.id.gridview);
        waitUntil(() -> types.getAdapter().getCount() > 0);
        // The same 1100 ms spacing as tap, since performItemClick is called directly here.
        settle(1100);
        types.performItemClick(types.getAdapter().getView(0, null, types), 0, 0);
        Activity list = startNext();
        assertEquals(CustomerBusinessListActivity.class, list.getClass());
        waitUntil(() -> rowWith(list.getWindow().getDecorView(), name) != null);

        // The business sees the customer's details but takes no visits for its rep.
        tapRow(list.getWindow().getDecorView(), name);
        Activity detail = startNext();
        assertEquals(CustomerDetailUsedBuyActivity.class, detail.getClass());
        waitUntil(() -> shows(detail, "13900000055"));
        // layoutCreate is hidden for the business, so it cannot add a visit for the rep.
        assertFalse(detail.findViewById(R.id.layoutCreate).isShown());

        // "+" opens the menu's three actions and a second tap closes them.
        ViewGroup menu = list.findViewById(R.id.floatingActionsMenu);
        // The + button is the last child of the floating menu.
        View plus = menu.getChildAt(menu.getChildCount() - 1);
        // The three actions start hidden, show after one tap of + and hide again after a second.
        int[] actions = {R.id.xxfxButton, R.id.fxtButton, R.id.zbfxButton};
        for (int action : actions) {
            assertFalse(list.findViewById(action).isShown());
        }
        plus.performClick();
        for (int action : actions) {
            assertTrue(list.findViewById(action).isShown());
        }
        plus.performClick();
        for (int action : actions) {
            assertFalse(list.findViewById(action).isShown());
        }

        // Its statistics count the customer (a buyer).
        plus.performClick();
        tap(list.findViewById(R.id.xxfxButton));
        Activity stats = startNext();
        assertEquals(StatisticsXXFXESCActivity.class, stats.getClass());
        TextView buyers = stats.findViewById(R.id.tvTotalBuy);
        waitUntil(() -> buyers.getText().length() > 0);
        // At least 1 rather than exactly 1, as other buyers of the business may count too.
        assertTrue(Integer.parseInt(buyers.getText().toString()) >= 1);
        tap(stats.findViewById(R.id.tvBarBuy));
        // The bar opens the chart in WebChartActivity.
        assertEquals(WebChartActivity.class, startNext().getClass());
    }

    /**
     * Row 1 of the home opens the stock list, and the named vehicle opens its detail.
     */
    @Test
    public void newCarStockListsVehiclesAndOpensOne() throws Exception {
        String vehicle = "解放J6P 460马力 6x4 牵引车";
        logIn("13800000002", "123456");
        CustomerHomeActivity home = openHome();
        ListView rows = home.findViewById(R.id.listView);
        rows.getAdapter().getView(1, null, rows).findViewById(R.id.tvInventory).performClick();
        Activity stock = startNext();
        assertEquals(StockActivity.class, stock.getClass());
        waitUntil(() -> rowWith(stock.getWindow().getDecorView(), vehicle) != null);
        tapRow(stock.getWindow().getDecorView(), vehicle);
        Activity detail = startNext();
        assertEquals(StockDetailActivity.class, detail.getClass());
        waitUntil(() -> shows(detail, vehicle));
    }

    /** Taps the row of a config-built form that is labelled with this field name. */
    private void tapField(Activity form, int part, String field) throws Exception {
        // Only direct children of the part are checked, and the first whose subtree shows the
        // label is tapped.
        ViewGroup rows = form.findViewById(part);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (find(rows.getChildAt(i), field) != null) {
                tap(rows.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no field " + field);
    }

    /**
     * The form built from the server's config reports each required or pattern field in turn, and
     * the list shows the customer once all pass.
     */
    @Test
    public void configuredFormValidatesItsFieldsAndSaves() throws Exception {
        String name = "郑美玲";
        logIn("13800000002", "123456");
        CustomerHomeActivity home = openHome();
        ListView rows = home.findViewById(R.id.listView);
        // Row 10 of the home opens ConfigCustomerListActivity, whose create button is waited for
        // before the tap.
        rows.getAdapter().getView(10, null, rows).findViewById(R.id.layoutList).performClick();
        Activity list = startNext();
        assertEquals(com.taltalia.registform.config.ConfigCustomerListActivity.class, list.getClass());
        waitUntil(() -> list.findViewById(R.id.ivCreateCustomer) != null);
        settle(500);
        list.findViewById(R.id.ivCreateCustomer).performClick();
        // Peeked so the list can be given the form's result at the end.
        Intent formIntent = shadowOf(app).peekNextStartedActivity();
        Activity form = startNext();
        assertEquals(com.taltalia.registform.config.CreateConfigCustomerXCCYCActivity.class, form.getClass());
        ((EditText) form.findViewById(R.id.edCustomerName)).setText(name);
        ((EditText) form.findViewById(R.id.edCustomerPhone)).setText("13900000044");
        ((TextView) form.findViewById(R.id.tvFirstTime)).setText(today());
        ((TextView) form.findViewById(R.id.tvNextTime)).setText(
                new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 86400000L)));

        // The fields the server's form config marks required or checks by pattern.
        tap(form.findViewById(R.id.tvSubmit));
        // The visit type is the first field reported, before the level, the price and the model.
        assertEquals("请选择来访类型", ShadowToast.getTextOfLatestToast());
        tapField(form, R.id.layoutCustomPart1, "来访类型");
        pickFirst();
        tapField(form, R.id.layoutCustomPart1, "客户级别");
        pickFirst();
        ViewGroup part1 = form.findViewById(R.id.layoutCustomPart1);
        EditText price = null;
        for (int i = 0; i < part1.getChildCount(); i++) {
            // The last child labelled with the price keeps its edit field; with no such child,
            // price stays null.
            if (find(part1.getChildAt(i), "心理价位(万元)") != null) {
                price = part1.getChildAt(i).findViewById(R.id.edFeildValue);
            }
        }
        // A price written in words fails the amount pattern, while 12.5 passes it.
        price.setText("十二");
        tap(form.findViewById(R.id.tvSubmit));
        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
        price.setText("12.5");
        tap(form.findViewById(R.id.tvSubmit));
        // The model is still missing after the price passes, so the form stays open.
        assertEquals("请选择意向车型", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());

        tapField(form, R.id.layoutCustomPart2, "意向车型");
        // Peeked so the picked models can be returned to the form through receiveResult.
        Intent modelsIntent = shadowOf(app).peekNextStartedActivity();
        Activity models = startNext();
        android.widget.ExpandableListView tree = models.findViewById(R.id.listView);
        waitUntil(() -> tree.getExpandableListAdapter().getGroupCount() > 0);
        // The first model of the first group is checked in the tree before the confirm button is
        // pressed.
        tree.getExpandableListAdapter().getChildView(0, 0, false, null, tree).findViewById(R.id.ivChose).performClick();
        find(models.getWindow().getDecorView(), "确定").performClick();
        assertTrue(models.isFinishing());
        // The models screen's own result intent is passed on, so the form receives the chosen
        // models.
        shadowOf(form).receiveResult(modelsIntent, Activity.RESULT_OK, shadowOf(models).getResultIntent());

        tap(form.findViewById(R.id.tvSubmit));
        waitUntil(form::isFinishing);
        shadowOf(list).receiveResult(formIntent, Activity.RESULT_OK, null);
        waitUntil(() -> rowWith(list.getWindow().getDecorView(), name) != null);
    }

    /**
     * The filter refuses a phone longer than 11 digits, then narrows the following page to the one
     * matching customer.
     */
    @Test
    public void listFilterNarrowsTheListToMatchingCustomers() throws Exception {
        logIn("13800000002", "123456");
        saveFollowing("陈建华", "13900000031");
        saveFollowing("黄志明", "13900000032");
        Activity list = openUsedCars(R.id.layoutList);
        View following = ((android.support.v4.app.FragmentActivity) list).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pagerPerson + ":1").getView();
        waitUntil(() -> rowWith(following, "黄志明") != null);

        tap(list.findViewById(R.id.tvFilterPerson));
        Intent filterIntent = shadowOf(app).peekNextStartedActivity();
        Activity filter = startNext();
        assertEquals(CustomerListFilterActivity.class, filter.getClass());
        ((EditText) filter.findViewById(R.id.etCusomerTel)).setText("139000000311");
        tap(filter.findViewById(R.id.tvFilter));
        // 139000000311 has 12 digits, one more than the limit.
        assertEquals("电话号码不能大于11位", ShadowToast.getTextOfLatestToast());
        ((EditText) filter.findViewById(R.id.etCusomerTel)).setText("13900000031");
        tap(filter.findViewById(R.id.tvFilter));
        assertTrue(filter.isFinishing());
        shadowOf(list).receiveResult(filterIntent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());

        // The page's view is fetched again after the result, in case the page was rebuilt when the
        // list reloaded.
        View filtered = ((android.support.v4.app.FragmentActivity) list).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pagerPerson + ":1").getView();
        // Both must hold: the matching customer shows and the other one does not.
        waitUntil(() -> rowWith(filtered, "陈建华") != null && rowWith(filtered, "黄志明") == null);
        assertTrue(shows(list, "全部"));
    }

    /**
     * The analysis screen is started directly with the rep's id, the business and the used-car
     * type, and it fills the buyer period.
     */
    @Test
    public void customerAnalysisStartedByTheHostShowsTheRepsFigures() throws Exception {
        logIn("13800000002", "123456");
        saveFollowing("马建军", "13900000021");
        Intent intent = new Intent(app, CustomerAnalyzeActivity.class);
        intent.putExtra("memberId", ((MemberDto) ACache.get(app).getAsObject("login_info_v3")).getId());
        intent.putExtra("businessMemberId", BUSINESS);
        intent.putExtra("vehType", VehicleType.ESC.getCode());
        CustomerAnalyzeActivity analysis = start(CustomerAnalyzeActivity.class, intent);
        TextView period = analysis.findViewById(R.id.tvTimeQJbuy);
        // The period text fills after loading, so it is waited for before the buyer block is
        // checked.
        waitUntil(() -> period.getText().length() > 0);
        assertTrue(analysis.findViewById(R.id.linTopBuy).isShown());
    }

    /**
     * Giving a customer up finishes the operation screen, and the customer shows on page 4 with
     * the awaiting-approval text.
     */
    @Test
    public void givenUpCustomerShowsInTheGivenUpTabAwaitingApproval() throws Exception {
        String name = "何志刚";
        logIn("13800000002", "123456");
        saveFollowing(name, "13900000011");
        Activity list = openUsedCars(R.id.layoutList);
        waitUntil(() -> rowWith(list.getWindow().getDecorView(), name) != null);
        tap(rowWith(list.getWindow().getDecorView(), name).findViewById(R.id.tvOper));
        // Both intents are peeked so each result can go back to the screen that started it.
        Intent operationIntent = shadowOf(app).peekNextStartedActivity();
        Activity operation = startNext();
        tap(operation.findViewById(R.id.layoutGiveUP));
        Intent giveUpIntent = shadowOf(app).peekNextStartedActivity();
        Activity giveUp = startNext();
        assertEquals(CustomeGiveUpActivity.class, giveUp.getClass());
        ((EditText) giveUp.findViewById(R.id.edRemarks)).setText("客户暂不购车");
        tap(giveUp.findViewById(R.id.tvSubmit));
        waitUntil(giveUp::isFinishing);
        // The give-up result goes to the operation screen first, which then finishes itself.
        shadowOf(operation).receiveResult(giveUpIntent, Activity.RESULT_OK, null);
        assertTrue(operation.isFinishing());

        // The operation's result then goes to the list, and page 4 is opened after it.
        shadowOf(list).receiveResult(operationIntent, Activity.RESULT_OK, null);
        ((android.support.v4.view.ViewPager) list.findViewById(R.id.pagerPerson)).setCurrentItem(4);
        settle(300);
        View givenUp = ((android.support.v4.app.FragmentActivity) list).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pagerPerson + ":4").getView();
        waitUntil(() -> rowWith(givenUp, name) != null);
        assertNotNull(find(rowWith(givenUp, name), "放弃待审批"));
    }
}

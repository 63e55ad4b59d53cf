/*
 * Exercises the middle version's customer registration screens under Robolectric, driving them as
 * a user would. Each test logs in, opens the registration home from the me tab and picks a type's
 * tile to reach its CustomerListActivity. Later screens are started one by one with startNext.
 * Their outcomes are fed back with receiveResult, because Robolectric does not deliver activity
 * results by itself. The helpers tab, rows and rowOf find rows inside a list page's fragment. Data
 * tables pair type codes with the activity classes each step must open.
 */
package com.taltalia.newregistform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.taltalia.R;
import com.taltalia.model.RegistFromType;
import com.taltalia.registform.CustomerScreens;
import com.taltalia.vehicle.used.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The middle version's customer registration (newregistform), as a sales rep of the demo business
 * opens it from the "me" tab of the middle home: each type's list, its form, detail and visits.
 */
public class CustomerFormsTest extends CustomerScreens {

    /** The registration home of the rep's one business, opened from the "me" tab's registration row. */
    private CustomerHomeActivity openHome() throws Exception {
        // Most tests run as this rep; the filter test passes another member through the
        // two-argument form.
        return openHome("13800000002", "123456");
    }

    /** The registration home, opened from the "me" tab's registration row of the member (a person or a business). */
    private CustomerHomeActivity openHome(String name, String password) throws Exception {
        middleLogIn(name, password);
        HomeActivity home = start(HomeActivity.class, null);
        home.findViewById(R.id.btnMenuMe).performClick();
        // The registration row is found by id but tapped only once it is shown, as a user could
        // only tap it then.
        waitUntil(() -> home.findViewById(R.id.layout_registForm) != null
                && home.findViewById(R.id.layout_registForm).isShown());
        settle(1000); // the centre's other replies (the business centre's own business) arrive as the user reads it
        home.findViewById(R.id.layout_registForm).performClick();
        // The cast fails at once if the row opened a screen other than the registration home.
        CustomerHomeActivity customers = (CustomerHomeActivity) startNext();
        GridView types = customers.findViewById(R.id.gridview);
        // The tiles come from an adapter filled later, and openList looks tiles up by code, so it
        // relies on this wait having seen at least one tile.
        waitUntil(() -> types.getAdapter().getCount() > 0);
        return customers;
    }

    /** The list of a customer type, as its tile on the registration home opens it. */
    private CustomerListActivity openList(CustomerHomeActivity home, String typeCode) throws Exception {
        GridView types = home.findViewById(R.id.gridview);
        // Compares each tile's RegistFromType code with the wanted code and clicks the first
        // match, passing a freshly built view with position i and id i. A code with no tile ends
        // in an AssertionError that names it.
        for (int i = 0; i < types.getAdapter().getCount(); i++) {
            if (typeCode.equals(((RegistFromType) types.getAdapter().getItem(i)).getCode())) {
                types.performItemClick(types.getAdapter().getView(i, null, types), i, i);
                CustomerListActivity list = (CustomerListActivity) startNext();
                // Waiting for the create button marks the list as inflated, which the callers need
                // before they tap it.
                waitUntil(() -> list.findViewById(R.id.ivCreateCustomer) != null);
                return list;
            }
        }
        throw new AssertionError("no tile for " + typeCode);
    }

    /** The page of a list's tab (0 following, 1 won, 2 lost, 3 given up). */
    private static View tab(Activity list, int position) {
        ((ViewPager) list.findViewById(R.id.pager)).setCurrentItem(position);
        // Idling the main looper runs the pending page change, so the page's fragment exists
        // before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // The tag has the form android:switcher:<pager id>:<position>, the name
        // FragmentPagerAdapter gives its fragments, so it finds the fragment of that page.
        return ((FragmentActivity) list).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + position).getView();
    }

    /** The rows of a list page (the pull-to-refresh list's own list, its pull header at position 0). */
    private static ListView rows(View page) {
        // The inner ListView's adapter also counts the pull header, so the indexes rowOf returns
        // are list positions rather than data indexes.
        return ((PullToRefreshListView) page.findViewById(R.id.listView)).getRefreshableView();
    }

    /** Taps the row of a list page that shows this text. */
    private void tapRow(View page, String text) throws Exception {
        ListView rows = rows(page);
        waitUntil(() -> rowOf(rows, text) >= 0);
        int row = rowOf(rows, text);
        // The row view is built fresh from the adapter rather than taken from the screen, so a row
        // scrolled out of sight can still be tapped; its position and id are both the row's index.
        rows.performItemClick(rows.getAdapter().getView(row, null, rows), row, row);
    }

    /**
     * Builds every row with getView and searches it for the text, returning the first matching
     * position or -1, and skipping null rows. Each call rebuilds all rows, including on each
     * waitUntil poll.
     */
    private static int rowOf(ListView rows, String text) {
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            if (row != null && find(row, text) != null) {
                return i;
            }
        }
        return -1;
    }

    /** A customer of each type (and a used-car seller) created in its list, opened and visited. */
    @Test
    public void eachTypeIsCreatedOpenedAndVisited() throws Exception {
        // Each row holds the type code, then the customer side (seller or buyer for ESC, null for
        // the others), then the expected create and detail classes. The row index i also picks the
        // name's middle character and the phone's last digit, so row 0 makes 韩一明 with 13900000200.
        Object[][] forms = {
                {"ESC", "买家", CreateCustomerESCActivity.class, CustomerDetailUsedBuyActivity.class},
                {"ESC", "卖家", CreateCustomerESCActivity.class, CustomerDetailUsedSellActivity.class},
                {"XC-SYC", null, CreateCustomerXCSYCActivity.class, CustomerDetailXCSYCActivity.class},
                {"XC-CYC", null, CreateCustomerXCCYCActivity.class, CustomerDetailXCCYCActivity.class},
                {"XC-DFSYC", null, CreateCustomerXCDFSYCActivity.class, CustomerDetailXCDFSYCActivity.class},
                {"XC-JBSYC", null, CreateCustomerXCJBSYCActivity.class, CustomerDetailXCJBSYCActivity.class},
                {"XC-XJBSYC", null, CreateCustomerXCXJBSYCActivity.class, CustomerDetailXCXJBSYCActivity.class},
                {"XC-ALSYC", null, CreateCustomerXCALSYCActivity.class, CustomerDetailXCALSYCActivity.class},
                {"XC-SCXDSYC", null, CreateCustomerXCSCXDSYCActivity.class, CustomerDetailXCSCXDSYCActivity.class}};
        // One registration home serves the whole loop; each pass reopens the type's list from it.
        CustomerHomeActivity home = openHome();
        for (int i = 0; i < forms.length; i++) {
            String name = "韩" + "一二三四五六七八九".charAt(i) + "明";
            String phone = "1390000020" + i;
            CustomerListActivity list = openList(home, (String) forms[i][0]);
            list.findViewById(R.id.ivCreateCustomer).performClick();
            // The intent is peeked, not taken, so it can be handed back to receiveResult once the
            // create screen finishes; startNext then consumes it.
            Intent createIntent = shadowOf(app).peekNextStartedActivity();
            Activity create = startNext();
            assertEquals(forms[i][2], create.getClass());
            // A seller gets the second customer-type option; every other form gets the first level
            // instead.
            if ("卖家".equals(forms[i][1])) {
                create.findViewById(R.id.tvCustomerType).performClick();
                choose(1);
            } else {
                create.findViewById(R.id.tvCustomerLevel).performClick();
                choose(0);
            }
            // ESC forms also get a visit type chosen, and XC-SYC a vehicle brand; the other types
            // are submitted without either.
            if ("ESC".equals(forms[i][0])) {
                create.findViewById(R.id.tvVisitType).performClick();
                choose(0);
            } else if ("XC-SYC".equals(forms[i][0])) {
                create.findViewById(R.id.tvVehicleBrand).performClick();
                choose(0);
            }
            ((EditText) create.findViewById(R.id.edCustomerName)).setText(name);
            ((EditText) create.findViewById(R.id.edCustomerPhone)).setText(phone);
            ((TextView) create.findViewById(R.id.tvFirstTime)).setText(day(0));
            ((TextView) create.findViewById(R.id.tvNextTime)).setText(day(1));
            create.findViewById(R.id.tvSubmit).performClick();
            waitUntil(create::isFinishing);
            // Tells the list that the create screen returned RESULT_OK; the new customer is then
            // looked for on the following tab, 0.
            shadowOf(list).receiveResult(createIntent, Activity.RESULT_OK, null);

            tapRow(tab(list, 0), name);
            Activity detail = startNext();
            assertEquals(forms[i][3], detail.getClass());
            waitUntil(() -> shows(detail, phone));
            tap(detail.findViewById(R.id.layoutCreate));
            // The visit intent is peeked for the same reason as the create intent, so the detail
            // can later receive its result.
            Intent visitIntent = shadowOf(app).peekNextStartedActivity();
            Activity visit = startNext();
            tap(visit.findViewById(R.id.tvVisitType));
            pickFirst();
            ((TextView) visit.findViewById(R.id.tvFirstTime)).setText(day(0));
            ((TextView) visit.findViewById(R.id.tvNextTime)).setText(day(2));
            ((EditText) visit.findViewById(R.id.edRemarks)).setText(name + "想看样车");
            tap(visit.findViewById(R.id.tvSubmit));
            waitUntil(visit::isFinishing);
            shadowOf(detail).receiveResult(visitIntent, Activity.RESULT_OK, null);
            // The remark appearing on the detail ties the saved visit to this customer after the
            // result is replayed.
            waitUntil(() -> shows(detail, name + "想看样车"));
        }
    }

    /** A target type picked a level down in its dialog, then reset there and confirmed, is saved as none. */
    @Test
    public void targetTypeResetInItsDialogIsSavedAsNone() throws Exception {
        // XC-ALSYC is used because its target-type dialog offers the 轻微卡 and 平板运输车 rows and a
        // viewDel control.
        CustomerListActivity list = openList(openHome(), "XC-ALSYC");
        list.findViewById(R.id.ivCreateCustomer).performClick();
        Intent createIntent = shadowOf(app).peekNextStartedActivity();
        Activity create = startNext();
        create.findViewById(R.id.tvCustomerLevel).performClick();
        choose(0);
        create.findViewById(R.id.tvTargetType).performClick();
        // The dialog is taken only once it is showing and has viewDel, so the clicks below reach
        // this dialog rather than the level dialog opened just before.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.viewDel) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView types = dialog.findViewById(R.id.listView);
        waitUntil(() -> rowOf(types, "轻微卡") >= 0);
        // Two rows are clicked through their rootView in freshly built views; viewDel then clears
        // the picks and txt_right_text confirms the empty choice.
        types.getAdapter().getView(rowOf(types, "轻微卡"), null, types).findViewById(R.id.rootView).performClick();
        types.getAdapter().getView(rowOf(types, "平板运输车"), null, types).findViewById(R.id.rootView).performClick();
        dialog.findViewById(R.id.viewDel).performClick();
        dialog.findViewById(R.id.txt_right_text).performClick();
        ((EditText) create.findViewById(R.id.edCustomerName)).setText("韩十明");
        ((EditText) create.findViewById(R.id.edCustomerPhone)).setText("13900000210");
        ((TextView) create.findViewById(R.id.tvFirstTime)).setText(day(0));
        ((TextView) create.findViewById(R.id.tvNextTime)).setText(day(1));
        create.findViewById(R.id.tvSubmit).performClick();
        waitUntil(create::isFinishing);
        shadowOf(list).receiveResult(createIntent, Activity.RESULT_OK, null);

        tapRow(tab(list, 0), "韩十明");
        Activity detail = startNext();
        waitUntil(() -> shows(detail, "13900000210"));
        // An empty target model on the saved customer's detail is how the test sees that none was
        // stored.
        assertEquals("", ((TextView) detail.findViewById(R.id.tvTargetModel)).getText().toString());
    }

    /** A customer's detail that the user leaves (home key) before its record arrives shows the record on return. */
    @Test
    public void detailLeftWhileLoadingShowsTheRecordOnReturn() throws Exception {
        // The customer is saved beforehand, so the list's following tab already holds it when
        // opened.
        saveFollowing("XC-DFSYC", "宋一平", "13500000501");
        CustomerListActivity list = openList(openHome(), "XC-DFSYC");
        tapRow(tab(list, 0), "宋一平");
        // Built with Robolectric directly rather than startNext, so the test holds the controller
        // and drives pause, stop, restart and resume itself.
        ActivityController<CustomerDetailXCDFSYCActivity> screen = Robolectric.buildActivity(
                CustomerDetailXCDFSYCActivity.class, shadowOf(app).getNextStartedActivity()).create().start().resume();
        CustomerDetailXCDFSYCActivity detail = screen.get();
        // Saving state and stopping before the record arrives stands for leaving with the home
        // key; the wait then runs while the screen is stopped.
        screen.pause().saveInstanceState(new Bundle()).stop();
        waitUntil(() -> shows(detail, "13500000501"));
        // After restart and resume, the visit fragment must sit in layoutVisit, which is how the
        // return is checked.
        screen.restart().resume();
        assertTrue(detail.getSupportFragmentManager().findFragmentById(R.id.layoutVisit) != null);
        // Destroying ends the controller's lifecycle so the activity does not outlive the test.
        screen.pause().stop().destroy();
    }

    private void saveFollowing(String typeCode, String name, String phone) throws Exception {
        // Saves a following customer for REP, with the third argument left null.
        saveFollowing(REP, typeCode, null, name, phone);
    }

    /** Each type's filter screen narrows the business's list to the customer whose phone is typed in. */
    @Test
    public void eachFilterFindsTheCustomerByPhone() throws Exception {
        // Each row pairs a type code with the filter screen that its list's right-hand button must
        // open.
        Object[][] filters = {{"ESC", CustomerFilterESCActivity.class}, {"XC-SYC", CustomerFilterXCSYCActivity.class},
                {"XC-CYC", CustomerFilterXCCYCActivity.class}, {"XC-DFSYC", CustomerFilterXCDFSYCActivity.class},
                {"XC-JBSYC", CustomerFilterXCJBSYCActivity.class}, {"XC-XJBSYC", CustomerFilterXCXJBSYCActivity.class},
                {"XC-ALSYC", CustomerFilterXCALSYCActivity.class},
                {"XC-SCXDSYC", CustomerFilterXCSCXDSYCActivity.class}};
        // The filters run as hzdemo rather than the rep.
        CustomerHomeActivity home = openHome("hzdemo", "000000");
        for (int i = 0; i < filters.length; i++) {
            String typeCode = (String) filters[i][0];
            // For index i, two customers are saved: the wanted one with phone 1370000030i and
            // another with 1370000031i. For i = 0 these are 13700000300 and 13700000310, and only
            // the first matches the typed phone.
            String wanted = "林" + "一二三四五六七八".charAt(i) + "峰";
            String other = "林" + "一二三四五六七八".charAt(i) + "涛";
            saveFollowing(typeCode, wanted, "1370000030" + i);
            saveFollowing(typeCode, other, "1370000031" + i);
            CustomerListActivity list = openList(home, typeCode);
            // Waiting for the other customer shows that the unfiltered list has loaded before the
            // filter is applied.
            waitUntil(() -> rowOf(rows(tab(list, 0)), other) >= 0);

            list.findViewById(R.id.txt_right_text).performClick();
            Intent filterIntent = shadowOf(app).peekNextStartedActivity();
            Activity filter = startNext();
            assertEquals(filters[i][1], filter.getClass());
            ((EditText) filter.findViewById(R.id.edPhone)).setText("1370000030" + i);
            filter.findViewById(R.id.tvSubmit).performClick();
            assertTrue(filter.isFinishing());
            // The filter screen's own result intent is handed back, so the list receives the
            // filter values that were typed.
            shadowOf(list).receiveResult(filterIntent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
            waitUntil(() -> rowOf(rows(tab(list, 0)), wanted) >= 0);
            assertEquals(-1, rowOf(rows(tab(list, 0)), other));
            // After filtering, the wanted row must be present, the other row gone and the
            // right-hand button must read 全部.
            assertEquals("全部", ((TextView) list.findViewById(R.id.txt_right_text)).getText().toString());
        }
    }

    /** Customers closed from their list's operations: won, lost (two forms) and given up, each on its tab. */
    @Test
    public void customersAreWonLostAndGivenUp() throws Exception {
        // Each row holds the type code, the operation button id, the expected closing screen and
        // the tab the customer must move to (1 won, 2 lost, 3 given up).
        Object[][] closings = {{"XC-SYC", R.id.layoutSuccess, CustomeSuccessActivity.class, 1},
                {"XC-SYC", R.id.layoutFail, CustomerFailSerllActivity.class, 2},
                {"XC-JBSYC", R.id.layoutFail, CustomerFailSYCActivity.class, 2},
                {"XC-CYC", R.id.layoutGiveUP, CustomeGiveUpActivity.class, 3}};
        CustomerHomeActivity home = openHome();
        for (int i = 0; i < closings.length; i++) {
            String name = "高" + "一二三四".charAt(i) + "强";
            saveFollowing((String) closings[i][0], name, "1360000040" + i);
            CustomerListActivity list = openList(home, (String) closings[i][0]);
            View following = tab(list, 0);
            waitUntil(() -> rowOf(rows(following), name) >= 0);
            // The row's tvOper control opens the operations screen, whose button then opens the
            // closing form.
            rows(following).getAdapter().getView(rowOf(rows(following), name), null, rows(following))
                    .findViewById(R.id.tvOper).performClick();
            Intent operationIntent = shadowOf(app).peekNextStartedActivity();
            Activity operation = startNext();
            operation.findViewById((Integer) closings[i][1]).performClick();
            Intent closeIntent = shadowOf(app).peekNextStartedActivity();
            Activity close = startNext();
            assertEquals(closings[i][2], close.getClass());
            // CustomerFailSYCActivity takes a brand and a reason from dialogs and submits with
            // btnSubmit; the other screens take a remark if they have one and submit with
            // tvSubmit.
            if (close instanceof CustomerFailSYCActivity) {
                close.findViewById(R.id.vehicleBrand).performClick();
                choose(0);
                close.findViewById(R.id.vehicleReason).performClick();
                choose(0);
                close.findViewById(R.id.btnSubmit).performClick();
            } else {
                if (close.findViewById(R.id.edRemarks) != null) {
                    ((EditText) close.findViewById(R.id.edRemarks)).setText(name + "已在别家购车");
                }
                tap(close.findViewById(R.id.tvSubmit));
            }
            waitUntil(close::isFinishing);
            // Results are replayed from the inside out: the close screen's result goes to the
            // operation screen, which must then finish, and the operation screen's result goes to
            // the list.
            shadowOf(operation).receiveResult(closeIntent, Activity.RESULT_OK, null);
            assertTrue(operation.isFinishing());
            shadowOf(list).receiveResult(operationIntent, Activity.RESULT_OK, null);
            int closedTab = (Integer) closings[i][3];
            // The customer must appear on its closing tab and must no longer be on the following
            // tab.
            waitUntil(() -> rowOf(rows(tab(list, closedTab)), name) >= 0);
            assertEquals(-1, rowOf(rows(tab(list, 0)), name));
        }
    }
}

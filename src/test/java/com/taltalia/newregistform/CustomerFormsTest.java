package com.taltalia.newregistform;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.model.RegistFromType;
import com.taltalia.registform.CustomerScreens;
import com.taltalia.vehicle.used.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The middle version's customer registration (newregistform), as a sales rep of the demo business
 * opens it from the "me" tab of the middle home: each type's list, its form, detail and visits.
 */
public class CustomerFormsTest extends CustomerScreens {

    /** The registration home of the rep's one business, opened from the "me" tab's registration row. */
    private CustomerHomeActivity openHome() throws Exception {
        middleLogIn("13800000002", "123456");
        HomeActivity home = start(HomeActivity.class, null);
        home.findViewById(R.id.btnMenuMe).performClick();
        waitUntil(() -> home.findViewById(R.id.layout_registForm) != null
                && home.findViewById(R.id.layout_registForm).isShown());
        home.findViewById(R.id.layout_registForm).performClick();
        CustomerHomeActivity customers = (CustomerHomeActivity) startNext();
        GridView types = customers.findViewById(R.id.gridview);
        waitUntil(() -> types.getAdapter().getCount() > 0);
        return customers;
    }

    /** The list of a customer type, as its tile on the registration home opens it. */
    private CustomerListActivity openList(CustomerHomeActivity home, String typeCode) throws Exception {
        GridView types = home.findViewById(R.id.gridview);
        for (int i = 0; i < types.getAdapter().getCount(); i++) {
            if (typeCode.equals(((RegistFromType) types.getAdapter().getItem(i)).getCode())) {
                types.performItemClick(types.getAdapter().getView(i, null, types), i, i);
                CustomerListActivity list = (CustomerListActivity) startNext();
                waitUntil(() -> list.findViewById(R.id.ivCreateCustomer) != null);
                return list;
            }
        }
        throw new AssertionError("no tile for " + typeCode);
    }

    /** The page of a list's tab (0 following, 1 won, 2 lost, 3 given up). */
    private View tab(Activity list, int position) throws Exception {
        ((ViewPager) list.findViewById(R.id.pager)).setCurrentItem(position);
        settle(200);
        return ((FragmentActivity) list).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + position).getView();
    }

    /** Taps the row of a shown pull-to-refresh list under the view that shows this text. */
    private void tapRow(View page, String text) throws Exception {
        ListView rows = page.findViewById(R.id.listView) instanceof ListView ? page.findViewById(R.id.listView)
                : ((com.handmark.pulltorefresh.library.PullToRefreshListView) page.findViewById(R.id.listView)).getRefreshableView();
        waitUntil(() -> rowOf(rows, text) >= 0);
        int row = rowOf(rows, text);
        rows.performItemClick(rows.getAdapter().getView(row, null, rows), row, row);
    }

    private static int rowOf(ListView rows, String text) {
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            if (row != null && find(row, text) != null) {
                return i;
            }
        }
        return -1;
    }

    /** Checks entry index of the list dialog that shows now (CheckDialogView) and confirms it. */
    private void choose(int index) throws Exception {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.listView) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView entries = dialog.findViewById(R.id.listView);
        waitUntil(() -> entries.getAdapter().getCount() > index);
        entries.getAdapter().getView(index, null, entries).findViewById(R.id.rootView).performClick();
        dialog.findViewById(R.id.txt_right_text).performClick();
    }

    private static String day(int fromToday) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + fromToday * 86400000L));
    }

    /** A customer of each type (and a used-car seller) created in its list, opened and visited. */
    @Test
    public void eachTypeIsCreatedOpenedAndVisited() throws Exception {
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
        CustomerHomeActivity home = openHome();
        for (int i = 0; i < forms.length; i++) {
            String name = "韩" + "一二三四五六七八九".charAt(i) + "明";
            String phone = "1390000020" + i;
            CustomerListActivity list = openList(home, (String) forms[i][0]);
            list.findViewById(R.id.ivCreateCustomer).performClick();
            Intent createIntent = shadowOf(app).peekNextStartedActivity();
            Activity create = startNext();
            assertEquals(forms[i][2], create.getClass());
            if ("卖家".equals(forms[i][1])) {
                create.findViewById(R.id.tvCustomerType).performClick();
                choose(1);
            } else {
                create.findViewById(R.id.tvCustomerLevel).performClick();
                choose(0);
            }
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
            shadowOf(list).receiveResult(createIntent, Activity.RESULT_OK, null);

            tapRow(tab(list, 0), name);
            Activity detail = startNext();
            assertEquals(forms[i][3], detail.getClass());
            waitUntil(() -> shows(detail, phone));
            tap(detail.findViewById(R.id.layoutCreate));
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
            waitUntil(() -> shows(detail, name + "想看样车"));
        }
    }
}

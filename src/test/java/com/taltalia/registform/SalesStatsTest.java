/*
 * Checks the sales-rep view of dealer customers from end to end. A first login saves a customer
 * through CustomerImp. A second login, as the rep, starts SaleManHomeActivity, and from there the
 * statistics screen and then the chart screens are reached by clicking their entries and starting
 * each next activity in turn. The order of steps matters: the customer is saved under the
 * consultant before the rep logs in, so the rep's total and chart queries have at least that
 * record to count.
 */
package com.taltalia.registform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.common.request.CustomerImp;
import com.zf.qqcy.dataService.common.constants.VehicleType;
import com.zf.qqcy.dataService.customer.api.v1.dto.CustomerDto;
import com.zf.qqcy.dataService.member.api.v1.dto.MemberDto;

import org.junit.Test;

import java.util.Date;

/** A maker's sales representative (13800000003 in the data file) and the statistics of the dealers' customers. */
public class SalesStatsTest extends CustomerScreens {

    /**
     * The saved customer's vehicle type, XC-JBSYC, is the same code the chart URL must carry at
     * the end, so the first and last steps depend on each other.
     */
    @Test
    public void repSeesTheDealersCustomersAndTheirCharts() throws Exception {
        // A dealer's sales consultant takes a customer of the rep's type (XC-JBSYC) today.
        MemberDto consultant = logIn("13800000002", "123456");
        // The customer has zt 1, today as both first and next visit, the consultant returned by
        // the first login as its member, and a fixed demo business id.
        CustomerDto customer = new CustomerDto();
        customer.setZt(1);
        customer.setVehType(VehicleType.XC_JBSYC.getCode());
        customer.setCustomerType("customer_buy");
        customer.setCustomerName("钱卫东");
        customer.setPhone("13900000111");
        customer.setLfsj(new Date());
        customer.setXshfsj(new Date());
        customer.setMember(consultant);
        MemberDto business = new MemberDto();
        business.setId("m-demo-biz");
        customer.setBusinessMember(business);
        // The customer is saved through the app's own CustomerImp.saveCustomer request rather than
        // through a form.
        reply(listener -> CustomerImp.saveCustomer(customer, 0, listener));

        // The rep's home, as PersonCenterFragment's sales-rep entry opens it: the dealers.
        MemberDto rep = logIn("13800000003", "123456");
        // These are the extras the home reads: the member id from the rep's login and a factory
        // name, which the title string formats into its placeholder, as the check below reads.
        Intent intent = new Intent(app, SaleManHomeActivity.class);
        intent.putExtra("memberId", rep.getId());
        intent.putExtra("factoryName", "解放");
        SaleManHomeActivity home = start(SaleManHomeActivity.class, intent);
        ListView dealers = home.findViewById(R.id.listView);
        // Waiting for at least one dealer row means the dealer request has answered before the
        // title is checked and the buttons are used.
        waitUntil(() -> dealers.getAdapter().getCount() > 0);
        assertTrue(shows(home, home.getString(R.string.customer_item_saleman_title, "解放")));

        // tvXIFX opens the statistics screen. Its total is parsed as an integer, and the wait for
        // non-empty text keeps a blank total from failing with NumberFormatException instead of an
        // assertion.
        home.findViewById(R.id.tvXIFX).performClick();
        Activity stats = startNext();
        assertEquals(StatisticsXXFXActivity.class, stats.getClass());
        TextView total = stats.findViewById(R.id.tvTotal);
        waitUntil(() -> total.getText().length() > 0);
        // At least one, because the customer saved above is counted; the check also allows for
        // other matching records already in the data.
        assertTrue(Integer.parseInt(total.getText().toString()) >= 1);

        // The charts of the rep's scope: a chart opens at the URL the stand-in gave, as given.
        home.findViewById(R.id.tvFXT).performClick();
        Activity graphics = startNext();
        assertEquals(StatisticsGraphicsActivity.class, graphics.getClass());
        GridView charts = graphics.findViewById(R.id.gridviewBuy);
        waitUntil(() -> charts.getAdapter() != null && charts.getAdapter().getCount() > 0);
        // Clicks the first chart cell with position 0 and id 0; which chart that is depends on the
        // grid's adapter.
        charts.performItemClick(charts.getAdapter().getView(0, null, charts), 0, 0);
        Activity chart = startNext();
        assertEquals(WebChartActivity.class, chart.getClass());
        // Robolectric's WebView shadow records the last URL passed to loadUrl, so this sees the
        // address exactly as the activity built it.
        String url = shadowOf((WebView) chart.findViewById(R.id.webTJT)).getLastLoadedUrl();
        // The URL must start with the chart path and field zt, and must contain the rep's member
        // id, the salesReps role and the saved customer's vehicle type code; each assertion shows
        // the URL as its message when it fails.
        assertTrue(url, url.startsWith("http://www.carclub.example/qqcy-mobile/customer/chart?field=zt"));
        assertTrue(url, url.contains("memberId=" + rep.getId()) && url.contains("role=salesReps")
                && url.contains("vehType=" + VehicleType.XC_JBSYC.getCode()));
    }
}

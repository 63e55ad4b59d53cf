/*
 * Starts three kinds of screen directly by intent, with the extras each one reads, and checks what
 * each shows and what it opens next: two older registration homes, the stock inventory of a
 * vehicle type, and the list of a custom customer type. Each test logs in first. The custom-list
 * test also saves a customer before the list starts, so the list has a row to show.
 */
package com.taltalia.registform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.GridView;

import com.taltalia.R;
import com.taltalia.common.request.CustomerImp;
import com.taltalia.registform.custom.CustomListActivity;
import com.zf.qqcy.dataService.common.constants.StringConstants;
import com.zf.qqcy.dataService.common.constants.VehicleType;
import com.zf.qqcy.dataService.customer.api.v1.dto.CustomerDto;
import com.zf.qqcy.dataService.member.api.v1.dto.MemberDto;

import org.junit.Test;

/** Screens of the current version that nothing starts, started as the host starts them. */
public class UnstartedScreensTest extends CustomerScreens {

    /**
     * Both home classes receive the same extras and go through the same steps; the class name is
     * the assertion's message, so a failure names the home that opened the wrong list.
     */
    @Test
    public void olderRegistrationHomesShowTheBusinessAndOpenATypesList() throws Exception {
        logIn("13800000002", "123456");
        for (Class<? extends Activity> type : java.util.Arrays.asList(CustomerHomeActivityV220.class,
                CustomerHomeBusinessActivity.class)) {
            Intent intent = new Intent(app, type);
            intent.putExtra("businessMemberId", BUSINESS);
            intent.putExtra("businessMemberName", "杭州示例汽车贸易有限公司");
            intent.putExtra("businessQy", "330106");
            intent.putExtra("memberType", StringConstants.member_person.name());
            Activity home = start(type, intent);
            GridView types = home.findViewById(R.id.gridview);
            // The wait needs both a grid entry and the text hzdemo on screen, so the business
            // details have loaded as well as the types.
            waitUntil(() -> types.getAdapter().getCount() > 0 && shows(home, "hzdemo"));
            // The first grid entry must carry the ESC type code. The peeked intent's typeCode
            // extra is checked before startNext takes that intent.
            types.performItemClick(types.getAdapter().getView(0, null, types), 0, 0);
            Intent next = shadowOf(app).peekNextStartedActivity();
            assertEquals(VehicleType.ESC.getCode(), next.getStringExtra("typeCode"));
            Activity list = startNext();
            assertEquals(type.getName(), CustomerListActivityV220.class, list.getClass());
        }
    }

    @Test
    public void inventoryCountsTheChosenBrandsStockAndNarrowsIt() throws Exception {
        logIn("13800000002", "123456");
        Intent intent = new Intent(app, CustomerInventoryActivity.class);
        intent.putExtra("typeCode", VehicleType.XC_SYC.getCode());
        intent.putExtra("businessMemberId", BUSINESS);
        // Only typeCode and businessMemberId are passed; the inventory loads its brands and stock
        // from these two extras.
        CustomerInventoryActivity inventory = start(CustomerInventoryActivity.class, intent);
        // The first brand (解放J6, two trucks in stock) is chosen by itself.
        waitUntil(() -> shows(inventory, "全部共2辆库存"));

        // Its colours: white leaves one of the two.
        ViewGroup properties = inventory.findViewById(R.id.layoutFilterCharts);
        // Child 0 of the properties layout is used as the colour group. The click goes to the
        // tvName view inside the first row that the grid's adapter builds.
        GridView colours = properties.getChildAt(0).findViewById(R.id.gridType);
        colours.getAdapter().getView(0, null, colours).findViewById(R.id.tvName).performClick();
        // Once a colour is applied, the summary switches from the all-stock wording to the
        // filtered wording with one vehicle, and the clear control becomes visible.
        waitUntil(() -> shows(inventory, "共筛选出1辆库存"));
        assertTrue(inventory.findViewById(R.id.tvClear).isShown());
    }

    @Test
    public void customListShowsTheCustomTypesCustomersAndOpensItsFilter() throws Exception {
        // The customer is saved under type XC-CYC-CUSTOM with cycType HMQC, for the logged-in
        // consultant and the BUSINESS member. The list below is started with the same type code,
        // business and member, so its query can find this customer.
        MemberDto consultant = logIn("13800000002", "123456");
        CustomerDto customer = new CustomerDto();
        customer.setZt(1);
        customer.setVehType("XC-CYC-CUSTOM");
        customer.setCycType("HMQC");
        customer.setCustomerType("customer_buy");
        customer.setCustomerName("冯海燕");
        customer.setPhone("13900000121");
        customer.setLfsj(new java.util.Date());
        customer.setMember(consultant);
        MemberDto business = new MemberDto();
        business.setId(BUSINESS);
        customer.setBusinessMember(business);
        reply(listener -> CustomerImp.saveCustomer(customer, 0, listener));

        // titleName is shown in the list's title followed by the list suffix, which the second
        // check reads.
        Intent intent = new Intent(app, CustomListActivity.class);
        intent.putExtra("typeCode", "XC-CYC-CUSTOM");
        intent.putExtra("businessMemberId", BUSINESS);
        intent.putExtra("memberId", consultant.getId());
        intent.putExtra("titleName", "海马汽车");
        CustomListActivity list = start(CustomListActivity.class, intent);
        waitUntil(() -> shows(list, "冯海燕"));
        assertTrue(shows(list, "海马汽车集客列表"));
        // getNextStartedActivity consumes the started intent, so the filter screen is only checked
        // as the target and is never started here.
        list.findViewById(R.id.tvFilterPerson).performClick();
        assertEquals(CustomerListFilterActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}

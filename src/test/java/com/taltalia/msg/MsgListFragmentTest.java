package com.taltalia.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.common.request.CustomerImp;
import com.taltalia.common.util.ACache;
import com.taltalia.home.HomeActivity;
import com.taltalia.manager.ManagerHomeActivity;
import com.taltalia.registform.CustomerListActivity;
import com.taltalia.registform.CustomerVerListActivity;
import com.taltalia.vehiclemanager.ArchiveScreens;
import com.zf.qqcy.dataService.common.constants.KeyValueEnum;
import com.zf.qqcy.dataService.common.constants.VehicleType;
import com.zf.qqcy.dataService.customer.api.v1.dto.CustomerDto;
import com.zf.qqcy.dataService.member.api.v1.dto.MemberDto;

import org.junit.Test;

import static org.robolectric.Shadows.shadowOf;

import java.util.Date;

/**
 * The to-do tab lists a staff member's businesses with their entries, each routed by its
 * dataSource: the OA entry (personCenter) to that business's OA home, a customer type's visit
 * entry (qqcyw:customerHf:) to its customer list, its approval entry (qqcyw:customerApprove:) to
 * the customers awaiting the admin's approval.
 */
public class MsgListFragmentTest extends ArchiveScreens {

    @Test
    public void oaEntryOpensTheBusinessOaHome() throws Exception {
        logIn("13800000001", "123456");
        tapEntry("亲赢OA");

        Intent next = shadowOf(app).peekNextStartedActivity();
        assertNotNull(next.getStringExtra("businessmemberid"));
        Activity oa = startNext();
        assertEquals(ManagerHomeActivity.class, oa.getClass());
    }

    @Test
    public void customerEntriesOpenTheVisitAndApprovalLists() throws Exception {
        logIn("13800000001", "123456");
        saveWonAwaitingApproval("冯晓东", "13900000066");
        String type = VehicleType.ESC.getName();

        tapEntry(type + "客户登记表");
        Activity visits = waitForNext();
        assertEquals(CustomerListActivity.class, visits.getClass());
        assertEquals(VehicleType.ESC.getCode(), visits.getIntent().getStringExtra("typeCode"));

        tapEntry(type + "客户审批");
        Activity approvals = waitForNext();
        assertEquals(CustomerVerListActivity.class, approvals.getClass());
        waitUntil(() -> shows(approvals, "冯晓东"));
    }

    /** Opens the to-do tab, expands the first business and taps its entry with this name. */
    private void tapEntry(String name) throws Exception {
        HomeActivity home = start(HomeActivity.class, null);
        home.findViewById(R.id.btnMenuMsg).performClick();
        settle(200);
        ExpandableListView list = home.findViewById(R.id.listView);
        waitUntil(() -> list.getExpandableListAdapter().getGroupCount() > 0);
        list.performItemClick(null, 0, 0);
        settle(100);
        ExpandableListAdapter groups = list.getExpandableListAdapter();
        int child = -1;
        for (int i = 0; i < groups.getChildrenCount(0); i++) {
            View row = groups.getChildView(0, i, false, null, list);
            if (name.contentEquals(((TextView) row.findViewById(R.id.tvName)).getText())) {
                child = i;
            }
        }
        assertTrue("no entry " + name, child >= 0);
        list.performItemClick(null, 1 + child, 0);
    }

    /** The screen the app starts once its request has been answered. */
    private Activity waitForNext() throws Exception {
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        return startNext();
    }

    /** A used-car customer of the logged-in member's business, won and awaiting approval, saved through the app's request. */
    private void saveWonAwaitingApproval(String name, String phone) throws Exception {
        CustomerDto customer = new CustomerDto();
        customer.setZt(KeyValueEnum.MEMBER_CUSTOMER_VICTORY_APPROVE.getIntKey());
        customer.setVehType(VehicleType.ESC.getCode());
        customer.setVehStyle(VehicleType.VEHICLE_TYPE_CYC.getCode());
        customer.setCustomerType("customer_buy");
        customer.setCustomerName(name);
        customer.setPhone(phone);
        customer.setLfsj(new Date());
        customer.setXshfsj(new Date());
        customer.setMember((MemberDto) ACache.get(app).getAsObject("login_info_v3"));
        MemberDto business = new MemberDto();
        business.setId("m-demo-biz");
        customer.setBusinessMember(business);
        reply(listener -> CustomerImp.saveCustomer(customer, 0, listener));
    }
}

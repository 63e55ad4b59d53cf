package com.taltalia.registform;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.taltalia.AppTestBase;
import com.taltalia.R;
import com.taltalia.common.request.CustomerImp;
import com.zf.qqcy.dataService.common.constants.VehicleType;
import com.zf.qqcy.dataService.customer.api.v1.dto.CustomerDto;
import com.zf.qqcy.dataService.member.api.v1.dto.MemberDto;

import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Base of the customer registration tests: the demo business's screens, as a user taps them. */
public abstract class CustomerScreens extends AppTestBase {

    protected static final String BUSINESS = "m-demo-biz";
    /** The demo business's sales rep 13800000002. */
    protected static final String REP = "m-li";

    /** A user's tap: apart in time from the last one, as ViewUtils.isDoubleClick drops quicker ones. */
    protected void tap(View view) throws Exception {
        settle(1100);
        view.performClick();
    }

    /** Checks entry index of the older versions' list dialog that shows now (CheckDialogView) and confirms it. */
    protected void choose(int index) throws Exception {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.listView) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView entries = dialog.findViewById(R.id.listView);
        waitUntil(() -> entries.getAdapter().getCount() > index);
        entries.getAdapter().getView(index, null, entries).findViewById(R.id.rootView).performClick();
        dialog.findViewById(R.id.txt_right_text).performClick();
    }

    /** The date so many days from today, as the forms show it. */
    protected static String day(int fromToday) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + fromToday * 86400000L));
    }

    /** Picks the first entry of the list dialog that shows now and confirms it. */
    protected void pickFirst() throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView entries = dialog.findViewById(R.id.listView);
        waitUntil(() -> entries.getAdapter().getCount() > 0);
        entries.getAdapter().getView(0, null, entries).findViewById(R.id.layoutItem).performClick();
        dialog.findViewById(R.id.tvConfirm).performClick();
    }

    /**
     * A buyer following up (state 1) of the rep at the demo business, of this customer type (with
     * these commercial brands, else after a passenger car), saved through the app's request.
     */
    protected void saveFollowing(String rep, String typeCode, String brands, String name, String phone) throws Exception {
        saveFollowing(rep, typeCode, brands, name, phone, null);
    }

    /** As above, the customer's area (its full name) given. */
    protected void saveFollowing(String rep, String typeCode, String brands, String name, String phone, String area)
            throws Exception {
        CustomerDto customer = new CustomerDto();
        customer.setQyfullname(area);
        customer.setZt(1);
        customer.setVehType(typeCode);
        customer.setSycpinpai(brands);
        customer.setVehStyle((brands == null ? VehicleType.VEHICLE_TYPE_CYC : VehicleType.VEHICLE_TYPE_SYC).getCode());
        customer.setCustomerType("customer_buy");
        customer.setCustomerName(name);
        customer.setPhone(phone);
        customer.setLfsj(new Date());
        customer.setXshfsj(new Date());
        MemberDto member = new MemberDto();
        member.setId(rep);
        customer.setMember(member);
        MemberDto business = new MemberDto();
        business.setId(BUSINESS);
        customer.setBusinessMember(business);
        reply(listener -> CustomerImp.saveCustomer(customer, 0, listener));
    }
}

/*
 * Creates a business through the saveBusiness REST call, logs in as it and edits its profile from
 * the head image. An invalid mail contact must be refused with a toast while the screen stays
 * open. A valid mail saves and closes the screen. Reopening must then show the address, the
 * contact person and exactly one contact row holding the mail. A second test builds one about-us
 * staff row from a PersonDto and checks its name view.
 */
package com.taltalia.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.taltalia.R;
import com.taltalia.home.HomeActivity;
import com.taltalia.user.adapter.PersonAdapter;
import com.zf.qqcy.dataService.member.api.v1.dto.MemberDto;
import com.zf.qqcy.dataService.member.api.v1.dto.PersonDto;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** A business edits its profile (address, contact person, contact ways) and finds it edited. */
public class BusinessProfileTest extends AccountsTestBase {

    @Test
    public void businessSavesAddressContactAndEmailThenSeesThem() throws Exception {
        String phone = freshPhone();
        String number = "bp" + phone.substring(3);
        // The payload holds only a member with a login name, a phone and a data source, wrapped
        // under member.
        JSONObject member = new JSONObject();
        member.put("loginName", number);
        member.put("sjhm", phone);
        member.put("datasource", "android");
        JSONObject business = new JSONObject();
        business.put("member", member);
        post("businessRest/saveBusiness", business);
        // The password used is the phone from index 5 on; for example, 13912345678 gives 345678.
        HomeActivity home = loggedIn(number, phone.substring(5));

        home.findViewById(R.id.ivHead).performClick();
        BInfoEditActivity edit = (BInfoEditActivity) startNext();
        waitUntil(() -> shows(edit, number));
        ((EditText) edit.findViewById(R.id.erDetailArea)).setText("莫干山路8号");
        ((EditText) edit.findViewById(R.id.etContact)).setText("卫青");
        edit.findViewById(R.id.tvAddContact).performClick();
        // An entry of the add-contact popup is picked, and the etContent field inside linContact
        // then takes the address.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.rb_youxiang).performClick();
        EditText email = edit.findViewById(R.id.linContact).findViewById(R.id.etContent);

        email.setText("weiqing@");
        edit.findViewById(R.id.txt_right_text).performClick();
        assertEquals("邮箱格式错误", ShadowToast.getTextOfLatestToast());
        // The test settles before checking that the screen is still open, so a delayed finish
        // would also fail the test.
        settle(200);
        assertFalse(edit.isFinishing());

        email.setText("weiqing@carclub.example");
        edit.findViewById(R.id.txt_right_text).performClick();
        waitUntil(edit::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        home.findViewById(R.id.ivHead).performClick();
        BInfoEditActivity again = (BInfoEditActivity) startNext();
        waitUntil(() -> shows(again, "莫干山路8号"));
        assertEquals("卫青", ((EditText) again.findViewById(R.id.etContact)).getText().toString());
        LinearLayout ways = again.findViewById(R.id.linContact);
        // Exactly one contact row must come back, so the single saved contact is not shown twice.
        assertEquals(1, ways.getChildCount());
        View row = ways.getChildAt(0);
        assertEquals("weiqing@carclub.example", ((EditText) row.findViewById(R.id.etContent)).getText().toString());
    }

    /** A row of the about-us staff list shows the person's name. */
    @Test
    public void aboutUsStaffRowShowsThePersonsName() {
        MemberDto member = new MemberDto();
        member.setRealName("王强");
        PersonDto person = new PersonDto();
        person.setMember(member);
        // getView with no convert view and no parent builds a fresh row for position 0.
        View row = new PersonAdapter(app, new ArrayList<>(List.of(person)), false).getView(0, null, null);
        assertEquals("王强", ((TextView) row.findViewById(R.id.tvName)).getText().toString());
    }
}

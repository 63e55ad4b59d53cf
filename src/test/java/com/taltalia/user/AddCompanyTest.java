/*
 * Drives the add-company flow for a freshly registered person. The person logs in, opens the add
 * screen from the home view, and enters a business number, a contact and the SMS code before
 * submitting. The success screen must show the entered number. Entering the centre from it must
 * bring up the switch-business control on the home activity, which is still open.
 */
package com.taltalia.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.taltalia.R;
import com.taltalia.home.HomeActivity;

import org.junit.Test;

/** A person without a company adds one from the person centre and is related to it. */
public class AddCompanyTest extends AccountsTestBase {

    @Test
    public void personAddsCompanyAndCentreShowsIt() throws Exception {
        String phone = freshPhone();
        registerPerson(phone, "abc123", "韩梅");
        HomeActivity home = loggedIn(phone, "abc123");
        // Both conditions are awaited, so the click happens only after the centre shows the
        // person's name.
        waitUntil(() -> home.findViewById(R.id.tvAddCompany).isShown() && shows(home, "韩梅"));
        home.findViewById(R.id.tvAddCompany).performClick();
        Activity add = startNext();
        assertEquals(AddCompanyActivity.class, add.getClass());
        // The number is derived from the fresh phone. For example, 13912345678 gives hm12345678,
        // which the success screen must show after 企业号：.
        String number = "hm" + phone.substring(3);
        ((EditText) add.findViewById(R.id.etBusiness)).setText(number);
        ((EditText) add.findViewById(R.id.etContact)).setText("韩梅");
        add.findViewById(R.id.evGetCode).performClick();
        ((EditText) add.findViewById(R.id.etCode)).setText(smsCode(add));
        add.findViewById(R.id.tvAddCompany).performClick();
        waitUntil(add::isFinishing);

        Activity done = startNext();
        assertEquals(AddCompanySuccessActivity.class, done.getClass());
        assertTrue(shows(done, "企业号：" + number));
        done.findViewById(R.id.tvComeInCenter).performClick();
        waitUntil(() -> home.findViewById(R.id.tvSwitchBusiness).isShown());
    }
}

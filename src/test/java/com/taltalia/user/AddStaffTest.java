package com.taltalia.user;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.taltalia.R;
import com.taltalia.common.util.ACache;
import com.taltalia.home.HomeActivity;
import com.zf.qqcy.dataService.member.api.v1.dto.MemberDto;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Job 5: adding staff after a company registers (AddStaffActivity, AddStaffDialog), then entering the centre. */
public class AddStaffTest extends AccountsTestBase {

    @Test
    public void businessAddsStaffThenEntersCentre() throws Exception {
        HomeActivity home = start(HomeActivity.class, null);
        home.findViewById(R.id.btnMenuMe).performClick();
        Intent intent = new Intent(app, AddStaffActivity.class);
        intent.putExtra("businessMemberId", "m-demo-biz");
        intent.putExtra("businessId", "b-demo");
        intent.putExtra("loginName", "hzdemo");
        intent.putExtra("password", "000000");
        AddStaffActivity add = start(AddStaffActivity.class, intent);
        add.findViewById(R.id.linAddStaff).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.etName)).setText("蒋琴");
        ((EditText) dialog.findViewById(R.id.etTel)).setText(freshPhone());
        dialog.findViewById(R.id.tvSubmit).performClick();
        waitUntil(() -> shows(add, "蒋琴"));

        add.findViewById(R.id.tvToCenter).performClick();
        waitUntil(add::isFinishing);
        assertEquals("m-demo-biz", ((MemberDto) ACache.get(add).getAsObject("login_info_v3")).getId());
        waitUntil(() -> visible(home, BusinessCenterFragment.class));
    }
}

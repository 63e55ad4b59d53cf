/*
 * Builds a business through backend calls and then creates one of its teams in the UI. The
 * business is administered by a newly registered person and has one colleague. The post calls
 * chain: the person id found for the member feeds the business save, and the business member id
 * that save returns feeds the colleague's save. The team helper scans the team list's adapter, so
 * the test can wait for the new team by name before tapping it.
 */
package com.taltalia.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.taltalia.R;
import com.taltalia.contacts.ContactsPersonsActivity;
import com.taltalia.home.HomeActivity;
import com.zf.qqcy.dataService.member.api.v1.dto.group.BusinessGroupDto;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The admin of a business builds a team from his centre and adds a member through the
 * address-book picker. The business is the test's own (a person registers it and administers it,
 * with a colleague), so that the demo business's teams stay as seeded.
 */
public class TeamTest extends AccountsTestBase {

    @Test
    public void businessCreatesTeamAndAddsMemberFromContacts() throws Exception {
        String phone = freshPhone();
        String memberId = registerPerson(phone, "abc123", "宋江");
        // The business member record takes the person id looked up from the member id that
        // registerPerson returned. It also takes the name td plus the phone without its first
        // three digits, the phone and real name, and admin set to 1.
        JSONObject own = new JSONObject();
        own.put("personId", post("personRest/findPersonByMember?memberId=" + memberId, new JSONObject())
                .getJSONObject("result").getString("id"));
        own.put("memberName", "td" + phone.substring(3));
        own.put("mobile", phone);
        own.put("realName", "宋江");
        own.put("admin", "1");
        // The colleague is attached to the business by the id found at result.member.id in the
        // personSaveBusiness response. This gives the business a second person besides its admin.
        JSONObject colleague = new JSONObject();
        colleague.put("businessMemberId", post("personRest/personSaveBusiness", own).getJSONObject("result")
                .getJSONObject("member").getString("id"));
        colleague.put("phoneNumber", freshPhone());
        colleague.put("name", "卢俊义");
        post("businessRest/savePersonByBusiness", colleague);

        HomeActivity home = loggedIn(phone, "abc123");
        View link = home.findViewById(R.id.layoutTeamDevelopment);
        waitUntil(link::isShown);
        link.performClick();
        TeamDevelopmentActivity teams = (TeamDevelopmentActivity) startNext();
        // The team name is 团队 plus the last four digits of another fresh phone. For example,
        // 13812345678 gives 团队5678.
        String name = "团队" + freshPhone().substring(7);
        teams.findViewById(R.id.btn_img_right).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        first(dialog, EditText.class).setText(name);
        find(dialog, "确定").performClick();
        ListView list = ((PullToRefreshListView) teams.findViewById(R.id.lvTeam)).getRefreshableView();
        waitUntil(() -> team(list, name) != null);

        tapRow(list, name);
        TeamDevelopDetailActivity detail = (TeamDevelopDetailActivity) startNext();
        waitUntil(() -> shows(detail, name));
        detail.findViewById(R.id.linAddMember).performClick();
        // The picker is started only after the click's own work completes, so the test waits until
        // a started activity is queued before taking it.
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        ContactsPersonsActivity picker = (ContactsPersonsActivity) startNext();
        ((ViewPager) picker.findViewById(R.id.pager)).setCurrentItem(1);
        // The picker's second page is selected, and its first contact row is chosen. The contact's
        // name is kept so the detail screen can be checked for it after the picker closes.
        ViewGroup rows = picker.findViewById(R.id.lvContact);
        waitUntil(() -> rows.getChildCount() > 0);
        String chosen = ((TextView) rows.getChildAt(0).findViewById(R.id.tvName)).getText().toString();
        rows.getChildAt(0).findViewById(R.id.linitem).performClick();
        picker.findViewById(R.id.tvChooseEnsure).performClick();
        waitUntil(picker::isFinishing);
        waitUntil(() -> shows(detail, chosen));
    }

    /**
     * Walks the adapter rather than the laid-out rows, so a team that is off screen is still
     * found. Items of any other type are skipped, and null means no team of that name has been
     * loaded yet.
     */
    private static BusinessGroupDto team(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof BusinessGroupDto && name.equals(((BusinessGroupDto) item).getGroupName())) {
                return (BusinessGroupDto) item;
            }
        }
        return null;
    }
}

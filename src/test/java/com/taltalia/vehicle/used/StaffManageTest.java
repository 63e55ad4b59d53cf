/*
 * Drives the staff screens end to end. A business adds people found by phone, sets their job and
 * note, and lets them go. It also accepts applicants, either alone or while turning another down,
 * and a staff member appraises a colleague. Applications are seeded with a direct REST post whose
 * body maps the business's record id to the person's record id. Both ids are looked up through
 * memberIdOf and recordId. Rows are found by the phone text they show, through row and contains.
 * Dialogs are reached through ShadowDialog's latest dialog, and each step waits for a list to
 * change before it goes on.
 */
package com.taltalia.vehicle.used;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.taltalia.R;
import com.taltalia.user.AccountsTestBase;
import com.taltalia.vehicle.used.activity.AddmemberActivity;
import com.taltalia.vehicle.used.activity.MemberApplyActivity;
import com.taltalia.vehicle.used.activity.MemberAppraiseActivity;
import com.taltalia.vehicle.used.activity.MemberJobingActivity;
import com.taltalia.vehicle.used.activity.MemberQuitActivity;
import com.taltalia.vehicle.used.activity.MemberSettingActivity;
import com.taltalia.vehicle.used.activity.SelectMemberActivity;
import com.taltalia.vehicle.used.activity.SelectMyReleateCompanyActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The middle version's staff screens: applicants, current and former staff, settings, adding and appraising. */
public class StaffManageTest extends AccountsTestBase {

    @Test
    public void businessAddsAPersonSetsTheirJobAndLetsThemGo() throws Exception {
        String phone = freshPhone();
        registerPerson(phone, "123456", "吴刚");
        middleBusiness();
        // Runs as the business signed in just above, so the person becomes that business's staff.
        addStaff(phone);

        MemberJobingActivity jobs = start(MemberJobingActivity.class, null);
        ListView staff = list(jobs, R.id.member_jobing_listView);
        waitUntil(() -> find(staff, phone) != null);
        // The row is found by the phone number it shows, and its settings button opens the screen
        // that startNext returns.
        row(staff, phone).findViewById(R.id.btn_setting).performClick();
        MemberSettingActivity setting = (MemberSettingActivity) startNext();
        setting.findViewById(R.id.txt_select_office).performClick();
        // The job picker opens as a dialog, so the test waits for it to show before searching its
        // list.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        tapRow(dialogList(), "销售顾问");
        ((EditText) setting.findViewById(R.id.edit_note)).setText("小吴");
        setting.findViewById(R.id.btn_submit).performClick();
        waitUntil(setting::isFinishing);

        // A fresh screen reloads the list, which shows the job and the note after their labels.
        MemberJobingActivity again = start(MemberJobingActivity.class, null);
        ListView edited = list(again, R.id.member_jobing_listView);
        waitUntil(() -> find(edited, "职务:销售顾问") != null && find(edited, "备注名:小吴") != null);
        row(edited, phone).findViewById(R.id.btn_cancle).performClick();
        // Letting the person go removes their row from this same list.
        waitUntil(() -> find(edited, phone) == null);

        MemberQuitActivity quit = start(MemberQuitActivity.class, null);
        ListView former = list(quit, R.id.member_quit_listView);
        // The former-staff list still shows the job that was set before the person left.
        waitUntil(() -> find(former, phone) != null && find(former, "职务:销售顾问") != null);
    }

    @Test
    public void businessTakesOnAnApplicantFromToday() throws Exception {
        String phone = freshPhone();
        String person = registerPerson(phone, "123456", "郑爽");
        String business = middleBusiness();
        JSONObject apply = new JSONObject();
        // The body's key is the business's record id and its value is the person's. middleBusiness
        // answers a login name, so it is first turned into a member id. registerPerson's answer
        // goes to recordId directly as a member id.
        apply.put(recordId("findBusinessByMember", memberIdOf(business)), recordId("findPersonByMember", person));
        post("memberRest/personApplyJoinMember", apply);

        MemberApplyActivity applicants = start(MemberApplyActivity.class, null);
        ListView applied = list(applicants, R.id.member_apply_listView);
        waitUntil(() -> find(applied, "手机:" + phone) != null);
        row(applied, phone).findViewById(R.id.shengqinTg).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Accepting asks for confirmation, and the button is found by its text in the dialog's
        // view tree.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        // Once accepted, the applicant's row leaves the applicant list.
        waitUntil(() -> find(applied, "手机:" + phone) == null);

        MemberJobingActivity jobs = start(MemberJobingActivity.class, null);
        ListView staff = list(jobs, R.id.member_jobing_listView);
        waitUntil(() -> find(staff, "手机:" + phone) != null);
    }

    @Test
    public void businessTakesOnOneApplicantWhileTurningDownTheOneAboveIt() throws Exception {
        String first = freshPhone();
        String second = freshPhone();
        String firstPerson = registerPerson(first, "123456", "韩梅");
        String secondPerson = registerPerson(second, "123456", "李雷");
        String business = middleBusiness();
        String businessId = recordId("findBusinessByMember", memberIdOf(business));
        for (String person : new String[] {firstPerson, secondPerson}) {
            JSONObject apply = new JSONObject();
            apply.put(businessId, recordId("findPersonByMember", person));
            post("memberRest/personApplyJoinMember", apply);
        }

        MemberApplyActivity applicants = start(MemberApplyActivity.class, null);
        ListView applied = list(applicants, R.id.member_apply_listView);
        waitUntil(() -> find(applied, "手机:" + first) != null && find(applied, "手机:" + second) != null);
        // getPositionForView maps each shown row to its adapter position. For example, first at 1
        // and second at 2 gives firstAbove true, so the second is taken and the first turned down.
        // That choice keeps the taken applicant below the one turned down, as the test's name
        // requires.
        boolean firstAbove = applied.getPositionForView(row(applied, first)) < applied.getPositionForView(row(applied, second));
        String taken = firstAbove ? second : first;
        String turnedDown = firstAbove ? first : second;
        row(applied, taken).findViewById(R.id.shengqinTg).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        // No confirmation dialog is awaited for turning an applicant down.
        row(applied, turnedDown).findViewById(R.id.shengqinBh).performClick();
        // Both applicants must leave the list, but only the accepted one is checked for in the
        // staff list below.
        waitUntil(() -> find(applied, "手机:" + taken) == null && find(applied, "手机:" + turnedDown) == null);

        MemberJobingActivity jobs = start(MemberJobingActivity.class, null);
        ListView staff = list(jobs, R.id.member_jobing_listView);
        waitUntil(() -> find(staff, "手机:" + taken) != null);
    }

    @Test
    public void personAppraisesAColleagueWhoseSignShows() throws Exception {
        String mine = freshPhone();
        String theirs = freshPhone();
        registerPerson(mine, "123456", "钟磊");
        registerPerson(theirs, "123456", "冯媛");
        String number = middleBusiness();
        addStaff(mine);
        addStaff(theirs);
        // The business logs out and the first staff member logs in, so the appraisal is made by
        // staff, not by the business.
        middleLogOut();
        middleLogIn(mine, "123456");

        SelectMyReleateCompanyActivity companies = start(SelectMyReleateCompanyActivity.class, null);
        ListView mineList = list(companies, R.id.relate_company_listView1);
        // The company list shows the business under the login name that middleBusiness answered.
        waitUntil(() -> find(mineList, number) != null);
        tapRow(mineList, number);
        SelectMemberActivity colleagues = (SelectMemberActivity) startNext();
        ListView others = list(colleagues, R.id.member_jobing_listView);
        waitUntil(() -> find(others, theirs) != null);
        find(others, "评价").performClick();
        MemberAppraiseActivity appraise = (MemberAppraiseActivity) startNext();
        waitUntil(() -> shows(appraise, "团队精神"));
        appraise.findViewById(R.id.btn_submit).performClick();
        // Submitting with no ratings must raise a toast starting with that text. String.valueOf
        // turns a missing toast into "null", so the check fails instead of throwing.
        waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("请给员工"));
        for (int bar : new int[] {R.id.power_rating, R.id.team_rating, R.id.law_rating}) {
            // The activity's listener is called directly with fromUser true, giving each of the
            // three bars 4 stars.
            appraise.onRatingChanged((RatingBar) appraise.findViewById(bar), 4f, true);
        }
        appraise.findViewById(R.id.btn_submit).performClick();
        waitUntil(appraise::isFinishing);

        // Reusing the colleague screen's intent reloads the members of the same company.
        SelectMemberActivity again = start(SelectMemberActivity.class, colleagues.getIntent());
        ListView reloaded = list(again, R.id.member_jobing_listView);
        // After the appraisal, the colleague's row shows the 4-star rating and the
        // already-appraised text.
        waitUntil(() -> find(reloaded, "4星") != null && find(reloaded, "已评价过该员工") != null);
    }

    /** Takes the person with this phone number on as staff through the add screen. */
    private void addStaff(String phone) throws Exception {
        // The search result row is labelled with the phone number, and its add button takes the
        // person on and closes the screen.
        AddmemberActivity add = start(AddmemberActivity.class, null);
        ((EditText) add.findViewById(R.id.edit_search)).setText(phone);
        add.findViewById(R.id.btn_search).performClick();
        ListView found = list(add, R.id.view_result);
        waitUntil(() -> find(found, "电话:" + phone) != null);
        row(found, phone).findViewById(R.id.btn_add).performClick();
        waitUntil(add::isFinishing);
    }

    private static ListView list(Activity activity, int id) {
        return ((PullToRefreshListView) activity.findViewById(id)).getRefreshableView();
    }

    /** The shown row of the list that holds a text containing this one. */
    private static View row(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (contains(row, text)) {
                return row;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /**
     * Walks the view tree depth first and matches any TextView whose text contains the given text,
     * so a bare phone number matches its labelled form.
     */
    private static boolean contains(View view, String text) {
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (contains(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Callers first wait until the latest dialog is showing, since a missing dialog would fail
     * here.
     */
    private static ListView dialogList() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return firstList(dialog.getWindow().getDecorView());
    }

    /**
     * Depth-first search that answers the first ListView in tree order, or null if there is none.
     */
    private static ListView firstList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ListView found = firstList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Looks up the member by login name, posting an empty JSON body, and answers the id under
     * "result".
     */
    private static String memberIdOf(String loginName) throws Exception {
        return post("memberRest/findValidMember?loginName=" + loginName, new JSONObject()).getJSONObject("result").getString("id");
    }

    /**
     * op names the lookup that turns a member id into a record id, for example
     * findBusinessByMember or findPersonByMember.
     */
    private static String recordId(String op, String memberId) throws Exception {
        return post("memberRest/" + op + "?memberId=" + memberId, new JSONObject()).getJSONObject("result").getString("id");
    }
}

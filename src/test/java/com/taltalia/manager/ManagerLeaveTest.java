/*
 * Drives the OA leave module across several logins, each reached through openOa and the 请假 tile.
 * applyForLeave fills the new-leave form and waits for it to close. decide has member 13800000001
 * open the applicant's leave under 我的审批 and pass it or send it back. thisMonth reopens the
 * applicant's 本月记录 to read the outcome. Every reason carries System.nanoTime(), so a row from
 * another run or test is never taken for this one. The last two tests check that the day count
 * refuses values that are not whole half-days and refuses a lone decimal point.
 */
package com.taltalia.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.taltalia.R;
import com.taltalia.base.QqyUrlConstants;
import com.taltalia.registform.WebChartActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;

/**
 * A leave applied for is stored and listed in this month's records and in all
 * records, whose flow link shows the leave's flow; the business's approver passes (120) or sends
 * it back (130) from "my approvals", a passed leave counts in the leave statistics and their
 * person detail, and the applicant's record shows the outcome; the chart tile opens the report.
 */
public class ManagerLeaveTest extends OaTestBase {

    @Test
    public void appliedLeaveShowsInThisMonthsRecords() throws Exception {
        String reason = "leave " + System.nanoTime();
        Activity leave = applyForLeave("13800000003", reason);
        clickItem(leave, R.id.gridview, "本月记录");
        Activity records = startNext();
        // The record is matched by its 摘要 text together with 审批中, the status before any approver
        // has acted.
        waitUntil(() -> shows(records, "摘要：" + reason) && shows(records, "审批中"));
    }

    @Test
    public void passedLeaveShowsAsPassed() throws Exception {
        String reason = "leave " + System.nanoTime();
        applyForLeave("13800000004", reason);
        // tvTG is the pass button handed to decide; the send-back test hands tvBack instead.
        Activity approver = decide("赵敏", R.id.tvTG);
        clickItem(approver, R.id.gridview, "请假统计");
        Activity statistics = startNext();
        // The statistics list is searched by the display name 赵敏, the name these tests use for
        // member 13800000004.
        clickRow(statistics, R.id.nlcStatistic, "赵敏");
        Activity person = startNext();
        // The 1.5天 expected here is the 1.5 days that applyForLeave enters on the form.
        waitUntil(() -> shows(person, "请假天数：1.5天"));

        Activity records = thisMonth("13800000004");
        waitUntil(() -> shows(records, "摘要：" + reason) && shows(records, "完成"));
    }

    @Test
    public void sentBackLeaveShowsAsSentBack() throws Exception {
        String reason = "leave " + System.nanoTime();
        applyForLeave("13800000002", reason);
        decide("李丽", R.id.tvBack);
        Activity records = thisMonth("13800000002");
        waitUntil(() -> shows(records, "摘要：" + reason) && shows(records, "退回"));
    }

    @Test
    public void allRecordsListTheLeaveAndOpenItsFlow() throws Exception {
        String reason = "leave " + System.nanoTime();
        Activity leave = applyForLeave("13800000003", reason);
        clickItem(leave, R.id.gridview, "全部记录");
        Activity records = startNext();
        waitUntil(() -> shows(records, "摘要：" + reason));
        // find returns the matching text view, not the row. The loop below climbs parents until it
        // reaches the ListView's direct child, the whole row, so that row's own tvSPL link can be
        // tapped.
        View row = find(records.findViewById(R.id.lvByl), "摘要：" + reason);
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.tvSPL).performClick();
        Activity flow = startNext();
        waitUntil(() -> shows(flow, "张伟") && shows(flow, "审批中") && shows(flow, "负责人审批") && shows(flow, "管理员"));
    }

    @Test
    public void chartTileOpensTheReportThroughAutoLogin() throws Exception {
        Activity leave = openTile(openOa("13800000001"), "请假");
        clickItem(leave, R.id.gridview, "图形统计");
        // The intent is only peeked at, so its target class and url extra are checked before
        // startNext actually runs the chart screen.
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).peekNextStartedActivity();
        assertEquals(WebChartActivity.class.getName(), next.getComponent().getClassName());
        String report = "http://www.carclub.example/qqcy-report/attendance/chart";
        assertEquals(report, next.getStringExtra("url"));
        Activity chart = startNext();
        String loaded = shadowOf((WebView) chart.findViewById(R.id.webTJT)).getLastLoadedUrl();
        // The report is expected to go through autoLogin for the logged-in member. The report
        // address arrives last as redirectUri, encoded in UTF-8, so "://" becomes %3A%2F%2F.
        assertTrue(loaded, loaded.startsWith(QqyUrlConstants.HTTPURL + "qqcy-mobile/autoLogin?device=android&accessFrom=app&username=13800000001&"));
        assertTrue(loaded, loaded.endsWith("&redirectUri=" + URLEncoder.encode(report, "UTF-8")));
    }

    @Test
    public void daysOffHalfDayStepsAreRefused() throws Exception {
        logIn("13800000003", "123456");
        ManagerLeaveNEWActivity apply = start(ManagerLeaveNEWActivity.class, null);
        ((EditText) apply.findViewById(R.id.etQjts)).setText("1.3");
        assertEquals("请假的天数只能以0.5天为单位", ShadowToast.getTextOfLatestToast());
        tap(apply.findViewById(R.id.tvFinishQJ));
        settle(500);
        // The screen was started directly and only the days were typed, so submitting is refused
        // for missing required fields and the screen stays open.
        assertEquals("请将必填信息填写完整", ShadowToast.getTextOfLatestToast());
        assertFalse(apply.isFinishing());
    }

    @Test
    public void aLoneDecimalPointForTheDaysIsRefused() throws Exception {
        Activity leave = openTile(openOa("13800000003"), "请假");
        tap(leave.findViewById(R.id.tvNew));
        Activity apply = startNext();
        tap(apply.findViewById(R.id.tvQjxz));
        pickInDialog(null);
        tap(apply.findViewById(R.id.etQSSJ));
        pickInDialog(null);
        ((EditText) apply.findViewById(R.id.etQjts)).setText(".");
        tap(apply.findViewById(R.id.tvFinishQJ));
        settle(500);
        assertEquals("请将必填信息填写完整", ShadowToast.getTextOfLatestToast());
        assertFalse(apply.isFinishing());
    }

    /** Applies for 1.5 days of leave of the first kind from today, on the new-leave screen. */
    private Activity applyForLeave(String staff, String reason) throws Exception {
        Activity leave = openTile(openOa(staff), "请假");
        tap(leave.findViewById(R.id.tvNew));
        Activity apply = startNext();
        tap(apply.findViewById(R.id.tvQjxz));
        pickInDialog(null);
        ((EditText) apply.findViewById(R.id.etQjts)).setText("1.5");
        tap(apply.findViewById(R.id.etQSSJ));
        pickInDialog(null);
        ((EditText) apply.findViewById(R.id.etZy)).setText(reason);
        tap(apply.findViewById(R.id.tvFinishQJ));
        // Waits for the apply screen to close before handing back the leave home, from which
        // callers open the record screens.
        waitUntil(apply::isFinishing);
        return leave;
    }

    /** The administrator opens the applicant's leave from "my approvals" and taps pass or back. */
    private Activity decide(String applicant, int button) throws Exception {
        Activity leave = openTile(openOa("13800000001"), "请假");
        clickItem(leave, R.id.gridview, "我的审批");
        Activity approvals = startNext();
        clickRow(approvals, R.id.lvWdsp, applicant);
        Activity detail = startNext();
        // Gives the detail time to load the leave before the comment is typed and the decision
        // button is tapped.
        settle(500);
        ((EditText) detail.findViewById(R.id.etSP)).setText("ok");
        tap(detail.findViewById(button));
        waitUntil(detail::isFinishing);
        return leave;
    }

    /**
     * Opens the member's 本月记录 from a freshly opened OA home, after decide has acted under another
     * login.
     */
    private Activity thisMonth(String staff) throws Exception {
        Activity leave = openTile(openOa(staff), "请假");
        clickItem(leave, R.id.gridview, "本月记录");
        return startNext();
    }
}

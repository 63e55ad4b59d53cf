package com.taltalia.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.taltalia.R;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * An approval request written on the add screen (type from the dictionary, approver from
 * the address-book picker) waits (status 0, 待审核) in the applicant's requests and the approver's
 * "to approve" tab; the approver copies it to a colleague and ends the flow passed (status 1, 归档),
 * or passes it on to a next approver who sends it back (status 2, 退回); the outcome shows in the
 * applicant's archive, the approver's "approved" tab and the colleague's copies, where the copy
 * opens without the approve controls.
 */
public class ManagerApproveTest extends OaPickerTestBase {

    @Test
    public void passedRequestIsArchivedAndCopied() throws Exception {
        String content = "request " + System.nanoTime();
        request("13800000002", content, "王建国");
        ListView mine = list(hub("13800000002", R.id.tvMyApplay));
        waitUntil(() -> showsRow(mine, content, "待审核"));

        ActivityController<Activity> shown = toApprove("13800000001", content);
        Activity detail = shown.get();
        waitUntil(() -> shows(detail, "待审批") && shows(detail, "费用报销"));
        tap(detail.findViewById(R.id.txt_right_text));
        pick("张伟");
        shown.pause().resume();
        waitUntil(() -> shows(detail, "张伟"));
        ((CheckBox) detail.findViewById(R.id.swichRount)).setChecked(true);
        ((EditText) detail.findViewById(R.id.etApprove)).setText("agreed");
        tap(detail.findViewById(R.id.tvEnsure));
        waitUntil(detail::isFinishing);

        ListView archive = list(hub("13800000002", R.id.tvClose));
        waitUntil(() -> showsRow(archive, content, "归档"));
        ListView copies = list(hub("13800000003", R.id.tvHope));
        waitUntil(() -> showsRow(copies, content, "归档"));
        Activity copy = openRow(copies, content).get();
        waitUntil(() -> shows(copy, "费用报销") && shows(copy, "张伟"));
        assertFalse(copy.findViewById(R.id.etApprove).isShown() || copy.findViewById(R.id.tvEnsure).isShown());
        ListView approved = tab(hub("13800000001", R.id.tvMyApprove), 1);
        waitUntil(() -> showsRow(approved, content, "归档"));
    }

    @Test
    public void requestPassedOnIsSentBackByTheNextApprover() throws Exception {
        String content = "request " + System.nanoTime();
        request("13800000004", content, "王建国");
        Activity first = toApprove("13800000001", content).get();
        tap(first.findViewById(R.id.tvApproveNext));
        pick("张伟");
        waitUntil(() -> shows(first, "张伟"));
        tap(first.findViewById(R.id.tvEnsure));
        waitUntil(first::isFinishing);

        Activity second = toApprove("13800000003", content).get();
        waitUntil(() -> shows(second, "通过") && shows(second, "王建国"));
        ((CheckBox) second.findViewById(R.id.swichRount)).setChecked(true);
        tap(second.findViewById(R.id.tvBack));
        waitUntil(second::isFinishing);

        ListView archive = list(hub("13800000004", R.id.tvClose));
        waitUntil(() -> showsRow(archive, content, "退回"));
    }

    @Test
    public void incompleteRequestsAndDecisionsAreRefusedWithTheAppsMessages() throws Exception {
        Activity add = hub("13800000002", R.id.tvApprove);
        ((EditText) add.findViewById(R.id.etTaskContent)).setText("no type, no approver");
        tap(add.findViewById(R.id.tvFinishTask));
        settle(500);
        assertEquals("请将信息填写完整", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());

        String content = "request " + System.nanoTime();
        request("13800000002", content, "王建国");
        Activity detail = toApprove("13800000001", content).get();
        tap(detail.findViewById(R.id.tvEnsure));
        settle(500);
        assertEquals("请选择下级审批人或结束流程", ShadowToast.getTextOfLatestToast());
        tap(detail.findViewById(R.id.tvBack));
        settle(500);
        assertEquals("请先结束流程", ShadowToast.getTextOfLatestToast());
        assertFalse(detail.isFinishing());
        ListView mine = list(hub("13800000002", R.id.tvMyApplay));
        waitUntil(() -> showsRow(mine, content, "待审核"));
        assertFalse(showsRow(mine, "no type, no approver", "待审核"));
    }

    /** The applicant writes a request of the first type to the approver on the add screen. */
    private void request(String applicant, String content, String approver) throws Exception {
        Activity add = hub(applicant, R.id.tvApprove);
        ((EditText) add.findViewById(R.id.etTaskContent)).setText(content);
        tap(add.findViewById(R.id.tvPerson));
        pickInDialog("费用报销");
        tap(add.findViewById(R.id.tvSPR));
        pick(approver);
        waitUntil(() -> shows(add, approver));
        tap(add.findViewById(R.id.tvFinishTask));
        waitUntil(add::isFinishing);
    }

    /** The member's approvals hub (the OA home's approval tile), and the screen its button opens. */
    private Activity hub(String member, int button) throws Exception {
        Activity hub = openTile(openOa(member), "审批");
        tap(hub.findViewById(button));
        return startNext();
    }

    /** The approver opens the request from the "to approve" tab of "my approvals". */
    private ActivityController<Activity> toApprove(String approver, String content) throws Exception {
        return openRow(tab(hub(approver, R.id.tvMyApprove), 0), content);
    }

    /** Shows the tab (0 to approve, 1 approved) of "my approvals" and returns its list. */
    private ListView tab(Activity approvals, int type) throws Exception {
        ((ViewPager) approvals.findViewById(R.id.pager)).setCurrentItem(type);
        settle(300);
        for (Fragment page : ((ManagerNeedApproveActivity) approvals).getSupportFragmentManager().getFragments()) {
            if (page instanceof ManagerAproveFragment && page.getArguments().getInt("type") == type) {
                return ((PullToRefreshListView) page.getView().findViewById(R.id.lvapprove)).getRefreshableView();
            }
        }
        throw new AssertionError("no tab " + type);
    }

    private static ListView list(Activity requests) {
        return ((PullToRefreshListView) requests.findViewById(R.id.lvmyapply)).getRefreshableView();
    }
}

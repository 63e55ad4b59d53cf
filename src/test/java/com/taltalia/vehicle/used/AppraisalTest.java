/*
 * Tests the used-car appraisal flows against the backend. An owner logged in as the demo business
 * asks for an appraisal of a saved car. The report is then searched by the query number cxno and
 * password pw read back from Info.findAppraise. Two search screens are covered, AssessQueryf and
 * AssessRecordActivity, along with the public apply form, a fragment's download receiver after a
 * back-stack round trip, and the refusal of a picture that has no file path. Because the first
 * test changes the demo business's main businesses, an @After step writes SEEDED_SCOPE back after
 * each test.
 */
package com.taltalia.vehicle.used;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.user.AssessRecordActivity;
import com.taltalia.util.Info;
import com.taltalia.util.ResponseGet;
import com.taltalia.util.Responsesss;
import com.taltalia.vehicle.used.activity.AssessActivity;
import com.taltalia.vehicle.used.activity.AssessApplyActivity;
import com.taltalia.vehicle.used.activity.AssessSearchResultActivity;
import com.taltalia.vehicle.used.activity.UsedVehicleAssessActivity;
import com.taltalia.vehicle.used.biz.HttpRequest;
import com.taltalia.vehicle.used.fragment.AssessQueryResultf;
import com.taltalia.vehicle.used.fragment.AssessQueryf;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** An owner asks an appraisal business to appraise his car, the report is found by its number and password; anyone applies. */
public class AppraisalTest extends UsedCarTestBase {

    /** The demo business's main businesses as the data file seeds them: used passenger and commercial car sales. */
    private static final String SEEDED_SCOPE = "ZYYW-ESC-XS-CYC,ZYYW-ESC-XS-SYC";

    /**
     * The demo business's main businesses are as seeded again, which the owner's test makes
     * appraisal alone (the app's save replaces them), so that the next test finds them so.
     */
    @After
    public void seededScopeAgain() throws Exception {
        // The scope is saved by a plain GET with the business id m-demo-biz and the
        // comma-separated list appended to Info.saveZyyw. It runs after each test, whether or not
        // that test changed the scope.
        ResponseGet.loginOfGet(Info.saveZyyw + "m-demo-biz&zyyw=" + SEEDED_SCOPE, "");
    }

    @Test
    public void ownerAsksForAnAppraisalWhoseReportIsFoundByNumberAndPassword() throws Exception {
        logInMiddle("hzdemo", "000000");
        // Setting the appraisal scope lets the demo business be picked as an appraisal company.
        // The id savedCar returns is passed to AssessActivity under intent_key_id.
        new HttpRequest().savakzyw("ZYYW-ESC-JDPG-YES");
        String car = savedCar(15.8, 60000, "2017-09-01", true);
        AssessActivity ask = start(AssessActivity.class,
                new Intent(app, AssessActivity.class).putExtra(app.getString(R.string.intent_key_id), car));
        // The first company in the picker list is chosen. The success toast is read only after the
        // ask screen has closed.
        ask.findViewById(R.id.txt_company).performClick();
        tapRow((ListView) ask.findViewById(R.id.pg_gongsi_listview), 0);
        ((EditText) ask.findViewById(R.id.edit_name)).setText("王建国");
        ((EditText) ask.findViewById(R.id.edit_tel)).setText("13800000000");
        ((EditText) ask.findViewById(R.id.edit_email)).setText("demo@carclub.example");
        ask.findViewById(R.id.btn_applicate).performClick();
        waitUntil(ask::isFinishing);
        assertEquals(ask.getString(R.string.assess_success), ShadowToast.getTextOfLatestToast());

        // The appraisal just made is the first entry of the car's appraisal list, and its cxno and
        // pw are the number and password to search with.
        JSONObject appraisal = new JSONArray(ResponseGet.loginOfGet(Info.findAppraise + car, "")).getJSONObject(0);
        UsedVehicleAssessActivity assess = start(UsedVehicleAssessActivity.class, null);
        // Row 1 of the assess menu opens the report query. A wrong password must give the
        // not-found toast first. The right one then opens the result screen, whose status reads
        // 待评估 for a new appraisal.
        tapRow((ListView) assess.findViewById(R.id.assess1_listView), 1);
        AssessQueryf query = (AssessQueryf) startNext();
        ((EditText) query.findViewById(R.id.edit_num)).setText(appraisal.getString("cxno"));
        ((EditText) query.findViewById(R.id.edit_pwd)).setText("wrong");
        query.findViewById(R.id.btn_select_report).performClick();
        waitUntil(() -> "未找到相关评估数据，请核实查询编号和密码后重试.".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) query.findViewById(R.id.edit_pwd)).setText(appraisal.getString("pw"));
        query.findViewById(R.id.btn_select_report).performClick();
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        AssessSearchResultActivity report = (AssessSearchResultActivity) startNext();
        assertTrue(((TextView) report.findViewById(R.id.textView2)).getText().toString().contains("王建国"));
        assertEquals("状态：待评估", ((TextView) report.findViewById(R.id.textView5)).getText().toString());
    }

    @Test
    public void reportSearchShowsTheAppraisalOfTheNumberAndPassword() throws Exception {
        logInMiddle("hzdemo", "000000");
        String car = savedCar(9.5, 30000, "2018-03-01", false);
        // Here the appraisal is saved directly through Info.saveAppraise with the car id, the demo
        // business as appraiser, and a contact name and phone.
        Responsesss.SaveC(Info.saveAppraise, new JSONObject().put("vehiclepub", new JSONObject().put("id", car))
                .put("pgsj", new JSONObject().put("id", "m-demo-biz")).put("lxr", "赵敏").put("lxdh", "13800000009").toString());
        JSONObject appraisal = new JSONArray(ResponseGet.loginOfGet(Info.findAppraise + car, "")).getJSONObject(0);
        AssessRecordActivity search = start(AssessRecordActivity.class, null);
        ((EditText) search.findViewById(R.id.et_cxnum)).setText(appraisal.getString("cxno"));
        ((EditText) search.findViewById(R.id.et_cxpassword)).setText("wrong1");
        search.findViewById(R.id.lin_search).performClick();
        // After each search the progress dialog must be closed again, after the error as well as
        // after a success.
        waitUntil(() -> "查询编号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ((EditText) search.findViewById(R.id.et_cxpassword)).setText(appraisal.getString("pw"));
        search.findViewById(R.id.lin_search).performClick();
        waitUntil(() -> search.findViewById(R.id.linResult).isShown());
        assertEquals("联系人：赵敏", ((TextView) search.findViewById(R.id.tvLxr)).getText().toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theReportPageWaitsForItsDownloadOnceAfterComingBackFromTheBackStack() throws Exception {
        // The fragment is added, replaced under a back-stack entry and popped, so its view is
        // created twice. Exactly one receiver for ACTION_DOWNLOAD_COMPLETE must be registered
        // afterwards.
        FragmentManager fragments = start(Activity.class, null).getFragmentManager();
        fragments.beginTransaction().add(android.R.id.content, new AssessQueryResultf()).commit();
        fragments.executePendingTransactions();
        fragments.beginTransaction().replace(android.R.id.content, new Fragment()).addToBackStack(null).commit();
        fragments.executePendingTransactions();
        fragments.popBackStackImmediate();
        assertEquals(1, shadowOf(app).getRegisteredReceivers().stream()
                .filter(each -> each.getIntentFilter().hasAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE)).count());
    }

    @Test
    public void aVoucherPictureWithoutAFilePathIsRefused() throws Exception {
        AssessActivity ask = start(AssessActivity.class, null);
        ask.findViewById(R.id.txt_payment).performClick();
        ask.findViewById(R.id.pg_photo).performClick();
        // The picker result is a media-documents content URI from which the screen finds no file
        // path. The screen must then show 没有找到图片.
        ShadowActivity.IntentForResult pick = nextForResult(ask);
        shadowOf(ask).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.android.providers.media.documents/document/image%3A1")));
        assertEquals("没有找到图片", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anyoneAppliesForAnAppraisalWithNameAndPhone() throws Exception {
        // Row 0 of the assess menu opens the apply form. Submitting it empty is refused with
        // 申请人不能为空. With a name and phone it closes and shows 申请成功！.
        UsedVehicleAssessActivity assess = start(UsedVehicleAssessActivity.class, null);
        tapRow((ListView) assess.findViewById(R.id.assess1_listView), 0);
        AssessApplyActivity apply = (AssessApplyActivity) startNext();
        apply.findViewById(R.id.btn_submit).performClick();
        assertEquals("申请人不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) apply.findViewById(R.id.edit_name)).setText("李先生");
        ((EditText) apply.findViewById(R.id.edit_phone)).setText("13912345678");
        apply.findViewById(R.id.btn_submit).performClick();
        waitUntil(apply::isFinishing);
        assertEquals("申请成功！", ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Drives the older customer screens through the member centre. openTypes logs in and walks from
 * FunctionActivity to the form-type list, and openList opens one type's customer list. answer runs
 * a started activity and hands its result back to the screen that asked for it, which lets nested
 * pickers be chained inside each other. Most tests seed customers with saveFollowing before any
 * list opens, then wait after each tap until the screens show the expected rows. Rows are found by
 * rebuilding them from the adapters rather than by reading the views on screen.
 */
package com.taltalia.registform.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.roomorama.caldroid.CaldroidFragment;
import com.taltalia.Adapter.CustomerReturnAdapter;
import com.taltalia.R;
import com.taltalia.common.activity.FunctionActivity;
import com.taltalia.common.net.CYHttpConstant;
import com.taltalia.common.request.CustomerImp;
import com.taltalia.model.CustomerHfDto;
import com.taltalia.model.RegistFromType;
import com.taltalia.registform.CustomerScreens;
import com.taltalia.vehicle.used.activity.CreateCustomerActivity;
import com.taltalia.vehicle.used.activity.CreateSellerActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

/**
 * The older customer forms (registform.activity with the middle version's vehicle.used screens), as
 * a sales rep of the demo business opens them from the middle member centre: the form types, my
 * customers of a type, their forms, details and visits.
 */
public class OldFormsTest extends CustomerScreens {

    /** The form types, as the logged-in member centre's registration row opens them. */
    private ChildListActivity openTypes(String name, String password) throws Exception {
        // The centre is reached through FunctionActivity's agent entry. The registration row is
        // awaited until it is shown, and the type list until it has a row, so callers always get a
        // loaded list.
        middleLogIn(name, password);
        FunctionActivity function = start(FunctionActivity.class, null);
        function.findViewById(R.id.function_agent_layout).performClick();
        Activity centre = startNext();
        waitUntil(() -> centre.findViewById(R.id.layout_registForm).isShown());
        centre.findViewById(R.id.layout_registForm).performClick();
        // The cast fails with ClassCastException if the registration row opens any other screen.
        ChildListActivity types = (ChildListActivity) startNext();
        ListView rows = types.findViewById(R.id.child_listView);
        waitUntil(() -> rows.getAdapter().getCount() > 0);
        return types;
    }

    /** My customers of a form type, as its row opens them. */
    private MyCustomerListActivity openList(ChildListActivity types, String code) throws Exception {
        ListView rows = types.findViewById(R.id.child_listView);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            // Each adapter item is cast to RegistFromType and compared by code, so the row order
            // does not matter. The first match is clicked with its position as both position and
            // id.
            if (code.equals(((RegistFromType) rows.getAdapter().getItem(i)).getCode())) {
                rows.performItemClick(rows.getAdapter().getView(i, null, rows), i, i);
                return (MyCustomerListActivity) startNext();
            }
        }
        // If no row matches, the test fails and names the code, instead of returning null to the
        // caller.
        throw new AssertionError("no form type " + code);
    }

    /** The row of my customers that shows this text, made by the list's adapter, or null. */
    private static View row(Activity list, String text) {
        // The pull-to-refresh wrapper is unwrapped to its inner ListView, whose adapter the
        // overload below walks.
        return rowWith(((PullToRefreshListView) list.findViewById(R.id.client_listView)).getRefreshableView(), text);
    }

    /** The row of a list that shows this text, made by the list's adapter, or null. */
    private static View rowWith(ListView rows, String text) {
        // Each row is built fresh with no convert view, so the result is a detached view. It can
        // be searched and clicked, but it is not the one on screen.
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            // A null row from the adapter is skipped rather than searched.
            if (row != null && find(row, text) != null) {
                return row;
            }
        }
        return null;
    }

    /** The activity the caller asked for, started and acted on, its result then handed back to the caller. */
    private Activity answer(Activity caller, Act act) throws Exception {
        // The intent is peeked before startNext consumes it, because receiveResult needs the same
        // intent the caller launched with in order to match the caller's request.
        Intent launch = shadowOf(app).peekNextStartedActivity();
        Activity picker = startNext();
        act.on(picker);
        // The picker must finish on its own. The result code and intent it set are then delivered
        // as they are, so a picker that cancels hands back its cancel code.
        waitUntil(picker::isFinishing);
        shadowOf(caller).receiveResult(launch, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The picker is returned so callers can check its class, as the form checks do.
        return picker;
    }

    /**
     * Lets the lambdas given to answer throw checked exceptions, which Runnable or Consumer would
     * not allow.
     */
    private interface Act {
        void on(Activity activity) throws Exception;
    }

    /** Taps row index of a picker's list. */
    private void tapItem(Activity picker, int list, int index) throws Exception {
        ListView rows = picker.findViewById(list);
        // Waits until the adapter exists and holds more than index rows, so index must be below
        // the count the picker eventually loads, or the wait fails.
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > index);
        rows.performItemClick(rows.getAdapter().getView(index, null, rows), index, index);
    }

    /** Taps a date field and picks the day so many days from today in the calendar that opens. */
    private static void pickDate(Activity form, int field, int fromToday) {
        form.findViewById(field).performClick();
        // Idling the main looper runs the pending fragment transaction, so the calendar dialog can
        // then be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        CaldroidFragment calendar = (CaldroidFragment) ((FragmentActivity) form).getSupportFragmentManager()
                .findFragmentByTag("CALDROID_DIALOG");
        // The day is now plus fromToday times 86,400,000 ms; for example, 1 gives this time
        // tomorrow. The L suffix keeps the product in long arithmetic, since as an int 25 days
        // would already overflow. The listener is called directly, with a null view, instead of
        // tapping a cell.
        calendar.getCaldroidListener().onSelectDate(new Date(System.currentTimeMillis() + fromToday * 86400000L), null);
    }

    /** Each older form creates a customer that then shows in my customers of its type. */
    @Test
    public void eachFormCreatesACustomerShownInMyList() throws Exception {
        // Each row holds a type code, a customer-type index or null, and the form class to expect.
        // For the two ESC rows the index also selects which row's class is expected, so rows 0 and
        // 1 must keep their order.
        Object[][] forms = {{"ESC", 0, CreateCustomerActivity.class}, {"ESC", 1, CreateSellerActivity.class},
                {"XC-JBSYC", null, CreateCustomerJBActivity.class}, {"XC-XJBSYC", null, CreateCustomerXJBActivity.class},
                {"XC-ALSYC", null, CreateCustomerALActivity.class}};
        ChildListActivity types = openTypes("13800000002", "123456");
        for (int i = 0; i < forms.length; i++) {
            // The loop index builds each name and phone; for example, i = 2 puts the third of the
            // five characters in the middle of the name and ends the phone with 2.
            String name = "邓" + "一二三四五".charAt(i) + "华";
            String phone = "1350000050" + i;
            MyCustomerListActivity list = openList(types, (String) forms[i][0]);
            list.findViewById(R.id.btn_add).performClick();
            // A type with a customer-type index first goes through a start screen. Three
            // conditions are picked there, each through its own nested answer, and next then opens
            // the form, which is answered by filling it.
            if (forms[i][1] != null) {
                int customerType = (Integer) forms[i][1];
                Activity second = answer(list, start -> {
                    start.findViewById(R.id.condition1).performClick();
                    answer(start, business -> tapItem(business, R.id.select_business_listView, 0));
                    start.findViewById(R.id.condition2).performClick();
                    // customerType is the row picked for the second condition, so 0 leads to
                    // CreateCustomerActivity and 1 to CreateSellerActivity, as the class check
                    // after it expects.
                    answer(start, picker -> tapItem(picker, R.id.local_data_select_listView, customerType));
                    start.findViewById(R.id.condition3).performClick();
                    answer(start, picker -> tapItem(picker, R.id.local_data_select_listView, 0));
                    start.findViewById(R.id.next_btn).performClick();
                    Activity form = answer(start, created -> fill(created, name, phone));
                    assertEquals(forms[customerType][2], form.getClass());
                });
                // The start screen must have finished once the form it opened has returned.
                assertTrue(second.isFinishing());
            } else {
                // A type without an index opens a business picker and then the form directly from
                // the list.
                answer(list, business -> tapItem(business, R.id.select_business_listView, 0));
                Activity form = answer(list, created -> fill(created, name, phone));
                assertEquals(forms[i][2], form.getClass());
            }
            // Integer.valueOf(1).equals copes with the null entries, on which unboxing to compare
            // with 1 would throw. Only the seller row switches the list to sellers through the
            // middle filter popup before looking for the new customer.
            if (Integer.valueOf(1).equals(forms[i][1])) {
                settle(1000);
                list.findViewById(R.id.title_bar_filter_middle_button).performClick();
                shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.txt_seller).performClick();
            }
            waitUntil(() -> row(list, name) != null);
        }
    }

    /** Fills an older customer form as a user does: name, phone, the pickers it needs, dates; then submits. */
    private void fill(Activity form, String name, String phone) throws Exception {
        ((EditText) form.findViewById(R.id.edit_name)).setText(name);
        ((EditText) form.findViewById(R.id.edit_phone)).setText(phone);
        // The customer type is always set to the first choice. The come level is set only when the
        // form has that view and shows it.
        form.findViewById(R.id.edit_customertype).performClick();
        choose(0);
        if (form.findViewById(R.id.edit_comeLevel) != null && form.findViewById(R.id.edit_comeLevel).isShown()) {
            form.findViewById(R.id.edit_comeLevel).performClick();
            choose(0);
        }
        // First visit today and return visit tomorrow, so the return never falls before the visit.
        pickDate(form, R.id.txt_time, 0);
        pickDate(form, R.id.edit_return_time, 1);
        // Submitting is the last step; the caller's answer then waits for the form to finish.
        form.findViewById(R.id.btn_submit).performClick();
    }

    /**
     * These overloads pass no brands and the REP member on to the shared saveFollowing.
     */
    private void saveFollowing(String typeCode, String name, String phone) throws Exception {
        saveFollowing(typeCode, null, name, phone);
    }

    private void saveFollowing(String typeCode, String brands, String name, String phone) throws Exception {
        saveFollowing(REP, typeCode, brands, name, phone);
    }

    /** Each type's detail screen shows its customer and takes a follow-up visit, which then shows there. */
    @Test
    public void eachDetailShowsItsCustomerAndTakesAVisit() throws Exception {
        // Each row pairs a type code with the detail class it must open. ESC expects the
        // vehicle.used class and the others expect this package's classes.
        Object[][] details = {{"ESC", com.taltalia.vehicle.used.activity.CustomerInformationActivity.class},
                {"XC-JBSYC", CustomerInformationJBActivity.class}, {"XC-XJBSYC", CustomerInformationXJBActivity.class},
                {"XC-ALSYC", CustomerInformationALActivity.class}};
        // All customers are saved before the login, so each list already holds its customer when
        // it opens.
        for (int i = 0; i < details.length; i++) {
            saveFollowing((String) details[i][0], "许" + "一二三四".charAt(i) + "平", "1340000060" + i);
        }
        ChildListActivity types = openTypes("13800000002", "123456");
        for (int i = 0; i < details.length; i++) {
            String name = "许" + "一二三四".charAt(i) + "平";
            // The note includes the customer's name, so the visit row it produces is unique to
            // that customer.
            String note = name + "约了周末看车";
            String phone = "1340000060" + i;
            MyCustomerListActivity list = openList(types, (String) details[i][0]);
            waitUntil(() -> row(list, name) != null);
            row(list, name).performClick();
            Activity detail = startNext();
            assertEquals(details[i][1], detail.getClass());
            // Waiting for the phone means the detail's record has loaded before the visit button
            // is used.
            waitUntil(() -> shows(detail, phone));

            // The visit screen is answered as a whole. Inside it, the remark screen is a second
            // nested answer whose result fills the content field before submit.
            detail.findViewById(R.id.title_bar_right_button1).performClick();
            answer(detail, visit -> {
                pickDate(visit, R.id.txt_time, 0);
                // The return visit is three days out, the same offset that the reopened-detail
                // check computes.
                pickDate(visit, R.id.edit_return_time, 3);
                visit.findViewById(R.id.edit_type).performClick();
                choose(0);
                visit.findViewById(R.id.edit_contant).performClick();
                answer(visit, remark -> {
                    ((EditText) remark.findViewById(R.id.edit_remark)).setText(note);
                    remark.findViewById(R.id.title_bar_right_button1).performClick();
                });
                visit.findViewById(R.id.btn_submit).performClick();
            });
            ListView visits = detail.findViewById(R.id.listview_return);
            // The new visit is identified in the detail's visits list by the note's text.
            waitUntil(() -> rowWith(visits, note) != null);
            // Only the first type checks the next return date, by starting the same detail class
            // with the same intent.
            if (i == 0) {
                // Opened again, the detail shows the next return visit that the visit set.
                String returnDay = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 3 * 86400000L));
                TextView next = start(detail.getClass(), detail.getIntent()).findViewById(R.id.edit_return_time);
                waitUntil(() -> next.getText().toString().startsWith(returnDay));
            }
        }
    }

    /** The detail of a new customer of this type, opened again after visits with these recordings (null: none) were saved. */
    private Activity detailWithVisits(ChildListActivity types, String type, String name, String phone, String... recordings)
            throws Exception {
        // Once opened, the detail's id extra is used to create the visits directly through
        // CustomerImp.createCallback, without the visit screen.
        saveFollowing(type, name, phone);
        MyCustomerListActivity list = openList(types, type);
        waitUntil(() -> row(list, name) != null);
        row(list, name).performClick();
        Activity opened = startNext();
        // One visit is created per array entry: a null entry gives a visit with no attachment, and
        // a string becomes its only attachment. For example, new String[16] gives sixteen visits
        // without any.
        for (String recording : recordings) {
            com.zf.qqcy.dataService.customer.api.v1.dto.CustomerHfDto visit = new com.zf.qqcy.dataService.customer.api.v1.dto.CustomerHfDto();
            visit.setCustomer(new com.zf.qqcy.dataService.customer.api.v1.dto.CustomerDto());
            visit.getCustomer().setId(opened.getIntent().getStringExtra("id"));
            if (recording != null) {
                visit.setFj(Collections.singletonList(recording));
            }
            reply(listener -> CustomerImp.createCallback(0, visit, listener));
        }
        // The detail is started again with the same intent, so it loads the visits created after
        // it first opened.
        return start(opened.getClass(), opened.getIntent());
    }

    /** A customer with more visits than a page holds shows the later ones when the detail is pulled up at its end. */
    @Test
    public void eachDetailPulledUpShowsTheNextPageOfVisits() throws Exception {
        String[] codes = {"ESC", "XC-JBSYC", "XC-XJBSYC", "XC-ALSYC"};
        ChildListActivity types = openTypes("13800000002", "123456");
        for (int i = 0; i < codes.length; i++) {
            // Sixteen visits, one more than the fifteen the first page shows, as the next wait
            // expects.
            Activity detail = detailWithVisits(types, codes[i], "卫" + "一二三四".charAt(i) + "北", "1340000072" + i, new String[16]);
            ListView visits = detail.findViewById(R.id.listview_return);
            waitUntil(() -> visits.getAdapter().getCount() == 15);
            PullToRefreshScrollView pull = detail.findViewById(R.id.scroll_customer_info);
            settle(100);
            // Scrolling by the content child's height puts the view at its end, where the pull-up
            // applies; the short settle before it gives layout time to size that child.
            pull.getRefreshableView().scrollTo(0, pull.getRefreshableView().getChildAt(0).getHeight());
            pullUp(pull);
            // A count of 16 shows that the second page was appended to the first rather than
            // replacing it.
            waitUntil(() -> visits.getAdapter().getCount() == 16);
        }
    }

    /** A recording stopped while it loads, whose loading then fails, leaves the visit shown as not playing. */
    @Test
    public void aVisitStoppedWhileLoadingThenFailingStaysStopped() throws Exception {
        // One visit with a recording. Its media info gives a 60000 ms duration and a 600000 ms
        // preparation delay, so it is still loading when it is stopped.
        ListView visits = detailWithVisits(openTypes("13800000002", "123456"), "XC-ALSYC", "卫五东", "13400000731", "hf-3.amr")
                .findViewById(R.id.listview_return);
        waitUntil(() -> visits.getAdapter().getCount() == 1);
        CustomerReturnAdapter adapter = (CustomerReturnAdapter) visits.getAdapter();
        CustomerHfDto visit = (CustomerHfDto) adapter.getItem(0);
        // The data source is the file base URL plus the visit's first attachment; Robolectric's
        // player shadow needs media info registered for each source it is given.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(CYHttpConstant.FILEHTTPURL + visit.getFj().get(0)),
                new ShadowMediaPlayer.MediaInfo(60000, 600000));
        View play = adapter.getView(0, null, visits).findViewById(R.id.ivPlay);
        // The first tap starts loading and the second stops it during the long preparation.
        play.performClick();
        play.performClick();
        // The error is raised on the adapter's player after the stop; the visit's play flag must
        // stay false.
        shadowOf(adapter.mediaPlayer).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        assertFalse(visit.isIsplay());
    }

    /** A visit's recording plays from the detail's visits, also after a row played and the list became shorter. */
    @Test
    public void aVisitPlaysAfterTheVisitsListShrinks() throws Exception {
        // Two visits, each with a recording; the preparation delay is 0 here, so playback prepares
        // at once.
        ListView visits = detailWithVisits(openTypes("13800000002", "123456"), "XC-ALSYC", "卫一东", "13400000711", "hf-1.amr", "hf-2.amr")
                .findViewById(R.id.listview_return);
        waitUntil(() -> visits.getAdapter().getCount() == 2);
        CustomerReturnAdapter adapter = (CustomerReturnAdapter) visits.getAdapter();
        for (int i = 0; i < 2; i++) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(CYHttpConstant.FILEHTTPURL
                    + ((CustomerHfDto) adapter.getItem(i)).getFj().get(0)), new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
        CustomerHfDto first = (CustomerHfDto) adapter.getItem(0);
        // Row 1 is played, then the list is cut down to the first visit alone; playing row 0
        // afterwards must still mark that visit as playing.
        adapter.getView(1, null, visits).findViewById(R.id.ivPlay).performClick();
        adapter.setList(new ArrayList<CustomerHfDto>(Collections.singletonList(first)));
        adapter.getView(0, null, visits).findViewById(R.id.ivPlay).performClick();
        assertTrue(first.isIsplay());
    }

    /**
     * The business hands a rep's customer to a colleague: the hand-over shows in its record, and the
     * customer moves from the rep's list to the colleague's.
     */
    @Test
    public void businessAssignsACustomerToAColleague() throws Exception {
        // Two customers are saved so that, after the hand-over, the rep's list still has a row.
        // This separates a loaded list without the moved customer from a list that has not loaded
        // yet.
        String name = "秦一鸣";
        saveFollowing("ESC", name, "13300000701");
        saveFollowing("ESC", "秦二鸣", "13300000702");
        // The list is opened as the business account, whose rows carry the allot button.
        ChildListActivity types = openTypes("hzdemo", "000000");
        MyCustomerListActivity list = openList(types, "ESC");
        waitUntil(() -> row(list, name) != null);
        row(list, name).findViewById(R.id.allot_button).performClick();
        Activity allot = startNext();
        assertEquals(AllotActivity.class, allot.getClass());

        // Submitting before anyone is picked must show the no-assignee toast.
        allot.findViewById(R.id.title_bar_filter_right_btn).performClick();
        assertEquals("您还没选择被指派人。", ShadowToast.getTextOfLatestToast());
        allot.findViewById(R.id.allot_name_textView2).performClick();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().getListView() != null);
        ShadowAlertDialog staff = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // The colleague is found by name among the dialog's items, so the item order does not
        // matter.
        int zhang = java.util.Arrays.asList(staff.getItems()).indexOf("张伟");
        staff.clickOnItem(zhang);
        allot.findViewById(R.id.title_bar_filter_right_btn).performClick();
        waitUntil(() -> "提交成功。".equals(ShadowToast.getTextOfLatestToast()));
        ListView records = allot.findViewById(R.id.allot_recorder_listView);
        // The record list must show a row naming the new staff member, and that same row must also
        // name the original one.
        waitUntil(() -> records.getAdapter() != null && rowWith(records, "新员工：张伟") != null);
        assertTrue(find(rowWith(records, "新员工：张伟"), "原员工：李丽") != null);

        // After switching accounts, the colleague's list must show the moved customer, while the
        // rep's list shows the second customer but not the first.
        middleLogOut();
        MyCustomerListActivity colleague = openList(openTypes("13800000003", "123456"), "ESC");
        waitUntil(() -> row(colleague, name) != null);
        middleLogOut();
        MyCustomerListActivity rep = openList(openTypes("13800000002", "123456"), "ESC");
        waitUntil(() -> row(rep, "秦二鸣") != null);
        assertNull(row(rep, name));
    }

    /** Picks entry index of the Android item dialog that shows now (e.g. the reason fragments' brands and reasons). */
    private void pickItem(int index) throws Exception {
        // Waits until the latest alert dialog is showing and has a list, so a closed dialog left
        // over from an earlier step is not clicked.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && ShadowAlertDialog.getLatestAlertDialog().getListView() != null);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
    }

    /** Taps a view of the reason steps, which runs its fragment change. */
    private static void step(Activity reason, int view) {
        // Idling the looper after the click runs the fragment change that it queues, so the next
        // step's views exist.
        reason.findViewById(view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The win steps: a brand of the customer's, then why the other lost, then submit. */
    private void win(Activity reason) throws Exception {
        // The first submit, with no brand picked, must show the no-winning-brand toast; the first
        // brand cell is then picked and submitted.
        step(reason, R.id.registform_process1_submit_button1);
        assertEquals("您还没选择战胜品牌", ShadowToast.getTextOfLatestToast());
        android.widget.GridView brands = reason.findViewById(R.id.win_gridView1);
        brands.getAdapter().getView(0, null, brands).findViewById(R.id.registform_pinpai_textView1).performClick();
        step(reason, R.id.registform_process1_submit_button1);
        lostBrandsAndSubmit(reason);
    }

    /** The failure steps: the brand bought instead, then why the customer's brand lost, then submit. */
    private void lose(Activity reason) throws Exception {
        // The brand bought instead is taken as the first item of its dialog.
        reason.findViewById(R.id.registform_buy_brand).performClick();
        pickItem(0);
        step(reason, R.id.registform_process1_submit_button_failure_all);
        lostBrandsAndSubmit(reason);
    }

    private void lostBrandsAndSubmit(Activity reason) throws Exception {
        ListView lost = reason.findViewById(R.id.failure_list);
        // Only the first lost brand's row is filled: a reason from its dialog and a text detail.
        View brand = lost.getAdapter().getView(0, null, lost);
        brand.findViewById(R.id.failure_textView3).performClick();
        pickItem(0);
        ((EditText) brand.findViewById(R.id.failure_editText1)).setText("价格高了两万");
        // Process 2's submit moves to the next step; process 3's submit is a plain click that ends
        // the steps.
        step(reason, R.id.registform_process2_submit_button1);
        reason.findViewById(R.id.registform_process3_submit_button1).performClick();
    }

    /** Customers closed from the operations of my customers: won and lost on each form, given up, with their reasons. */
    @Test
    public void customersAreWonLostAndGivenUpWithTheirReasons() throws Exception {
        // Each row holds a type code, brand codes or null, the operation to tap, the screen that
        // operation opens (null means a confirm dialog instead), and the state the customer's row
        // must show afterwards.
        Object[][] closings = {
                {"ESC", null, R.id.txt_fail, com.taltalia.newregistform.CustomerFailBuyerActivity.class, "战败待审批"},
                {"XC-JBSYC", null, R.id.txt_fail, com.taltalia.newregistform.CustomerFailSYCActivity.class, "战败待审批"},
                {"XC-SYC", "SYC-jf,SYC-df", R.id.txt_fail, ReasonActivity.class, "战败待审批"},
                {"XC-SYC", "SYC-jf,SYC-df", R.id.txt_success, ReasonActivity.class, "战胜待审批"},
                {"XC-CYC", null, R.id.txt_fail, com.taltalia.vehicle.used.activity.CustomerReasonActivity.class, "战败待审批"},
                {"XC-ALSYC", null, R.id.txt_giveup, com.taltalia.vehicle.used.activity.CustomerReasonActivity.class, "放弃待审批"},
                {"XC-XJBSYC", null, R.id.txt_success, null, "战胜待审批"}};
        for (int i = 0; i < closings.length; i++) {
            // All seven customers are saved before the login, with names and phones built from the
            // row index.
            saveFollowing((String) closings[i][0], (String) closings[i][1], "尹" + "一二三四五六七".charAt(i) + "龙",
                    "1320000080" + i);
        }
        ChildListActivity types = openTypes("13800000002", "123456");
        for (int i = 0; i < closings.length; i++) {
            String name = "尹" + "一二三四五六七".charAt(i) + "龙";
            MyCustomerListActivity list = openList(types, (String) closings[i][0]);
            waitUntil(() -> row(list, name) != null);
            // The allot button is hidden on the rep's own rows.
            assertEquals(View.GONE, row(list, name).findViewById(R.id.allot_button).getVisibility());
            row(list, name).findViewById(R.id.action_btn).performClick();
            Activity operate = startNext();
            operate.findViewById((Integer) closings[i][2]).performClick();
            // With no screen to expect, the operation is confirmed through its dialog, found by
            // the button text, and the operate screen is waited on until it finishes.
            if (closings[i][3] == null) {
                android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
                find(confirm.getWindow().getDecorView(), "确定").performClick();
                waitUntil(operate::isFinishing);
            } else {
                Activity close = startNext();
                assertEquals(closings[i][3], close.getClass());
                if (close instanceof ReasonActivity) {
                    // Idling the looper puts ReasonActivity's first fragment in place before win
                    // or lose taps its views.
                    shadowOf(Looper.getMainLooper()).idle();
                    if (closings[i][2].equals(R.id.txt_success)) {
                        win(close);
                    } else {
                        lose(close);
                    }
                } else if (close instanceof com.taltalia.vehicle.used.activity.CustomerReasonActivity) {
                    // The same reason screen serves both failure and give-up; its hint tells which
                    // one it is, and that is checked before the reason is typed.
                    assertEquals(closings[i][2].equals(R.id.txt_giveup) ? "请输入放弃原因" : "请输入战败原因",
                            ((EditText) close.findViewById(R.id.edit_reason)).getHint().toString());
                    ((EditText) close.findViewById(R.id.edit_reason)).setText("预算不够");
                    close.findViewById(R.id.btn_submit).performClick();
                } else {
                    // The SYC failure screen has brand and reason pickers, while the other screen
                    // has level, price and reason pickers; each is set to its first choice.
                    for (int picker : close instanceof com.taltalia.newregistform.CustomerFailSYCActivity
                            ? new int[] {R.id.vehicleBrand, R.id.vehicleReason}
                            : new int[] {R.id.vehicleLevel, R.id.vehiclePrice, R.id.vehicleReason}) {
                        close.findViewById(picker).performClick();
                        choose(0);
                    }
                    close.findViewById(R.id.btnSubmit).performClick();
                }
                // Every path through a screen must end with that screen finishing.
                waitUntil(close::isFinishing);
            }
            // The list is opened again, so its rows show each customer's state after the closing.
            MyCustomerListActivity after = openList(types, (String) closings[i][0]);
            String state = (String) closings[i][4];
            waitUntil(() -> row(after, name) != null && find(row(after, name), state) != null);
        }
    }

    /** My used-car buyers narrowed by the filter screen to those after a commercial vehicle. */
    @Test
    public void filterFindsMyBuyersOfAVehicleType() throws Exception {
        // One customer is saved without brands and one with an SYC brand code, so the vehicle-type
        // filter keeps only the second.
        saveFollowing("ESC", "柏一帆", "13100000901");
        saveFollowing("ESC", "SYC-jf", "柏二帆", "13100000902");
        ChildListActivity types = openTypes("13800000002", "123456");
        MyCustomerListActivity list = openList(types, "ESC");
        waitUntil(() -> row(list, "柏一帆") != null && row(list, "柏二帆") != null);
        list.findViewById(R.id.title_bar_filter_right_btn).performClick();
        Activity filter = startNext();
        assertEquals(com.taltalia.vehicle.used.activity.CustomerFilterActivity.class, filter.getClass());

        filter.findViewById(R.id.btn_cartype).performClick();
        ListView options = ((PullToRefreshListView) filter.findViewById(R.id.view_list_filter)).getRefreshableView();
        int commercial = 2; // after the pull header, 乘用车 then 商用车
        options.performItemClick(options.getAdapter().getView(commercial, null, options), commercial, commercial);
        assertTrue(shows(filter, "商用车"));
        // The results of the search appear in the same pull list that showed the options, so that
        // ListView is searched for the customers.
        filter.findViewById(R.id.btn_enter).performClick();
        waitUntil(() -> rowWith(options, "柏二帆") != null);
        assertEquals(null, rowWith(options, "柏一帆"));
    }

    /** My used-car buyers narrowed by the filter screen to those of the city its area picker gives. */
    @Test
    public void filterFindsMyBuyersOfTheCityPicked() throws Exception {
        // The last argument differs per customer and names regions in two different cities, so
        // only one of them matches the city picked.
        saveFollowing(REP, "ESC", null, "卓一鸣", "13100000911", "浙江省杭州市西湖区");
        saveFollowing(REP, "ESC", null, "卓二鸣", "13100000912", "江苏省南京市鼓楼区");
        ChildListActivity types = openTypes("13800000002", "123456");
        MyCustomerListActivity list = openList(types, "ESC");
        waitUntil(() -> row(list, "卓一鸣") != null && row(list, "卓二鸣") != null);
        list.findViewById(R.id.title_bar_filter_right_btn).performClick();
        Activity filter = startNext();

        // The right title button opens the area screen; its location entry is tapped once the city
        // shows, and answer hands the result back to the filter.
        filter.findViewById(R.id.title_bar_right_button1).performClick();
        answer(filter, area -> {
            waitUntil(() -> shows(area, "杭州"));
            area.findViewById(R.id.txt_location).performClick();
        });
        assertTrue(shows(filter, "杭州"));
        filter.findViewById(R.id.btn_enter).performClick();
        ListView options = ((PullToRefreshListView) filter.findViewById(R.id.view_list_filter)).getRefreshableView();
        waitUntil(() -> rowWith(options, "卓一鸣") != null);
        assertEquals(null, rowWith(options, "卓二鸣"));
    }

    /** The filter's company list comes whole; pulled up, it shows each company once still. */
    @Test
    public void filterCompaniesPulledUpShowEachOnce() throws Exception {
        ChildListActivity types = openTypes("13800000002", "123456");
        MyCustomerListActivity list = openList(types, "ESC");
        list.findViewById(R.id.title_bar_filter_right_btn).performClick();
        Activity filter = startNext();
        filter.findViewById(R.id.btn_company).performClick();
        PullToRefreshListView pull = filter.findViewById(R.id.view_list_filter);
        ListView options = pull.getRefreshableView();
        waitUntil(() -> rowWith(options, "杭州示例汽车贸易有限公司") != null);
        // The count is taken before the pull-up; if a list that came whole were given another
        // page, companies would repeat and the count would grow.
        int shown = options.getAdapter().getCount();

        // Scrolling by the pull view's height moves the list toward its end, where the pull-up
        // applies.
        options.scrollListBy(pull.getHeight());
        settle(100);
        pullUp(pull);
        settle(1000);
        // The count must be unchanged after the pull-up, with each company still shown once.
        assertEquals(shown, options.getAdapter().getCount());
    }
}

/*
 * Robolectric tests of the address book against the seeded business. The department tree is walked
 * down to one contact's detail. The A-Z tab is checked for order, first letters and exclusion of a
 * person who left. Search must return only matches, and the picker must hand names back to the
 * task screen that started it. Two helpers locate a person by adapter position or by scrolled-in
 * row, and tapOn sends a real touch. The picker tests depend on order: the picker has to be
 * launched, picked and finished before the task screen's fields are read.
 */
package com.taltalia.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import com.taltalia.R;
import com.taltalia.contacts.module.ContactPersonInfo;
import com.taltalia.manager.ManagerTaskAddActivity;
import com.taltalia.user.AccountsTestBase;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;

/**
 * The address book of a business: departments, sub-departments, the A-Z list (a tap on a
 * person opens them), search and a contact's detail; the picker returning several persons to the screen that asked.
 */
public class ContactsTest extends AccountsTestBase {

    @Test
    public void browsesDepartmentsDownToAContact() throws Exception {
        Intent intent = new Intent(app, ContactsPersonsActivity.class);
        // The tenant id selects the seeded business whose departments and staff the assertions
        // name.
        intent.putExtra("tenantId", "m-demo-biz");
        ContactsPersonsActivity book = start(ContactsPersonsActivity.class, intent);
        // Departments load asynchronously, so the test waits for both top-level names before
        // checking that the empty-data placeholder is absent.
        waitUntil(() -> shows(book, "销售部") && shows(book, "售后服务部"));
        assertFalse(shows(book, "暂无数据"));

        tapRow((AbsListView) book.findViewById(R.id.nslSetion), "销售部");
        Activity sales = startNext();
        assertEquals(CSectionNextActivity.class, sales.getClass());
        waitUntil(() -> shows(sales, "新车销售组") && shows(sales, "二手车组"));
        assertFalse(sales.findViewById(R.id.tvContent2).isShown()); // one level deep: one crumb

        tapRow((AbsListView) sales.findViewById(R.id.nslSetion), "新车销售组");
        Activity group = startNext();
        waitUntil(() -> shows(group, "李丽"));
        tapRow((AbsListView) group.findViewById(R.id.nclSection), "李丽");
        Activity detail = startNext();
        assertEquals(ContactDetailActivity.class, detail.getClass());
        waitUntil(() -> shows(detail, "13800000002") && shows(detail, "销售顾问"));
    }

    @Test
    public void listsStaffFromAToZAndFindsOneBySearch() throws Exception {
        Intent intent = new Intent(app, ContactsPersonsActivity.class);
        intent.putExtra("tenantId", "m-demo-biz");
        ContactsPersonsActivity book = start(ContactsPersonsActivity.class, intent);
        ((ViewPager) book.findViewById(R.id.pager)).setCurrentItem(1, false);
        ListView rows = book.findViewById(R.id.lvContact);
        // The wait is on the adapter count rather than on drawn rows, because position() reads the
        // adapter.
        waitUntil(() -> rows.getAdapter().getCount() > 0);
        // in-service staff under their pinyin initials, in letter order; 陈晨 has left
        assertTrue(position(rows, "李丽") < position(rows, "王建国") && position(rows, "王建国") < position(rows, "张伟"));
        // Each adapter item carries its own first letter, and that value is what groups the person
        // under W.
        assertEquals("W", ((ContactPersonInfo) rows.getAdapter().getItem(position(rows, "王建国"))).getFirstLetter());
        // A person who has left is not in the adapter at all, so position() answers -1.
        assertEquals(-1, position(rows, "陈晨"));
        TextView initial = shown(rows, "李丽").findViewById(R.id.tvTitle);
        assertTrue(initial.isShown() && "L".contentEquals(initial.getText()));
        // tapOn sends the touch through the window instead of calling performClick, so it reaches
        // whichever view handles that spot.
        tapOn(book, find(shown(rows, "张伟"), "张伟"));
        Activity detail = startNext();
        assertEquals(ContactDetailActivity.class, detail.getClass());
        waitUntil(() -> shows(detail, "13800000003") && shows(detail, "销售经理"));

        book.findViewById(R.id.linSearchshow).performClick();
        Activity search = startNext();
        assertEquals(ContactSearchActivity.class, search.getClass());
        EditText query = search.findViewById(R.id.etMTSearch);
        query.setText("赵");
        // Triggering the search editor action runs the query the way the keyboard's search key
        // would.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The pull-to-refresh wrapper holds the real list, and find() and tapRow() need that inner
        // AbsListView.
        AbsListView found = ((PullToRefreshListView) search.findViewById(R.id.lvSearch)).getRefreshableView();
        waitUntil(() -> shows(search, "赵敏"));
        // A staff member whose name does not match the query must not appear in the results.
        assertNull(find(found, "王建国"));
        tapRow(found, "赵敏");
        Activity hers = startNext();
        assertEquals(ContactDetailActivity.class, hers.getClass());
        waitUntil(() -> shows(hers, "13800000004") && shows(hers, "服务顾问"));
    }

    @Test
    public void pickerReturnsSeveralOrOnePersonToTheTaskThatAsked() throws Exception {
        Intent intent = new Intent(app, ManagerTaskAddActivity.class);
        intent.putExtra("businessmemberId", "m-demo-biz");
        ManagerTaskAddActivity task = start(ManagerTaskAddActivity.class, intent);
        task.findViewById(R.id.tvCSP).performClick();
        // The task screen's request to open the picker is turned into a running picker activity,
        // and its controller is kept so the test can tear it down later.
        ActivityController<ContactsPersonsActivity> several = picker();
        ContactsPersonsActivity picker = several.get();
        ((ViewPager) picker.findViewById(R.id.pager)).setCurrentItem(1);
        ListView rows = picker.findViewById(R.id.lvContact);
        waitUntil(() -> position(rows, "李丽") != -1 && position(rows, "赵敏") != -1);
        // Each tap on a row's item area toggles that person, and the shown count rises to two.
        shown(rows, "李丽").findViewById(R.id.linitem).performClick();
        shown(rows, "赵敏").findViewById(R.id.linitem).performClick();
        assertTrue(shows(picker, "2人"));
        picker.findViewById(R.id.tvChooseEnsure).performClick();
        assertTrue(picker.isFinishing());
        settle(100); // the host delivers what is pending before it destroys the finished picker
        // The finished picker is destroyed only after its pending result reaches the task screen.
        several.pause().stop().destroy();
        TextView copies = task.findViewById(R.id.tvCSP);
        waitUntil(() -> copies.getText().length() > 0);
        // The names are compared as sets, because the order of the comma-joined list is not
        // checked.
        assertEquals(new HashSet<String>(Arrays.asList("李丽", "赵敏")), new HashSet<String>(Arrays.asList(copies.getText().toString().split(","))));

        settle(1000); // the task screen drops a second tap that comes too soon after the first
        task.findViewById(R.id.tvPerson).performClick();
        // The handler field opens a second picker, and it has to be launched the same way.
        ContactsPersonsActivity single = picker().get();
        ((ViewPager) single.findViewById(R.id.pager)).setCurrentItem(1);
        ListView people = single.findViewById(R.id.lvContact);
        waitUntil(() -> position(people, "张伟") != -1 && position(people, "李丽") != -1);
        shown(people, "李丽").findViewById(R.id.linitem).performClick();
        shown(people, "张伟").findViewById(R.id.linitem).performClick();
        single.findViewById(R.id.tvChooseEnsure).performClick();
        TextView handler = task.findViewById(R.id.tvPerson);
        // Only the last person tapped is shown, because this picker keeps a single choice. Tapping
        // the first person and then the second leaves just the second.
        waitUntil(() -> "张伟".contentEquals(handler.getText()));
    }

    @Test
    public void aDepartmentOfThePickerShowsWhoIsChosenWhenTheUserComesBackToIt() throws Exception {
        Intent intent = new Intent(app, ManagerTaskAddActivity.class);
        intent.putExtra("businessmemberId", "m-demo-biz");
        ManagerTaskAddActivity task = start(ManagerTaskAddActivity.class, intent);
        task.findViewById(R.id.tvCSP).performClick();
        ContactsPersonsActivity picker = picker().get();
        waitUntil(() -> shows(picker, "销售部"));
        tapRow((AbsListView) picker.findViewById(R.id.nslSetion), "销售部");
        // The department screen is launched from the intent the picker started, so it keeps the
        // picker's extras.
        ActivityController<CSectionNextActivity> sales = launch(CSectionNextActivity.class, shadowOf(app).getNextStartedActivity());
        AbsListView persons = sales.get().findViewById(R.id.nclSection);
        waitUntil(() -> find(persons, "张伟") != null);
        TextView chosen = sales.get().findViewById(R.id.tvChooseName);
        sales.pause().resume(); // back from the search screen, say
        // Before anything is picked, a pause and resume leave the chosen-count label empty.
        assertEquals("", chosen.getText().toString());

        ((View) find(persons, "张伟").getParent()).performClick();
        // The click goes to the name's parent, which is the row area that toggles the choice, and
        // the label then reads one person.
        assertEquals("1人", chosen.getText().toString());
        sales.pause().resume();
        // A later pause and resume must keep the count rather than reset it.
        assertEquals("1人", chosen.getText().toString());
    }

    /** Taps the screen on the view, as a finger does: the touch goes to whatever takes it there. */
    private static void tapOn(Activity activity, View view) {
        // The centre of the view in window coordinates is the touch point. A view at (10, 20) that
        // measures 100×40 is touched at (60, 40).
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        // Both events share one down time, and the up follows 50 ms later, so the gesture reads as
        // a tap rather than a long press.
        long now = SystemClock.uptimeMillis();
        View window = activity.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Running the main looper lets the click that the view posts on ACTION_UP happen before
        // the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The picker that the task screen asked the host for, started. */
    private ActivityController<ContactsPersonsActivity> picker() throws InterruptedException {
        // The picker request is polled for, because the task screen may issue it after the click
        // returns.
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        // getNextStartedActivity removes the request, so a later picker() waits for a new one.
        return launch(ContactsPersonsActivity.class, shadowOf(app).getNextStartedActivity());
    }

    /** The person's place in the list's adapter, -1 when the list holds none. */
    private static int position(ListView rows, String name) {
        // The scan is linear and returns the first match, so with duplicate names the earlier one
        // wins. Every adapter item is cast to ContactPersonInfo.
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (name.equals(((ContactPersonInfo) rows.getAdapter().getItem(i)).getName())) {
                return i;
            }
        }
        return -1;
    }

    /** The person's row, scrolled into view. */
    private static View shown(ListView rows, String name) {
        int at = position(rows, name);
        // The name has to be in the list. Selecting the row scrolls it into view, and the looper
        // time lets layout create the row's view.
        rows.setSelection(at);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Child views are indexed from the first visible row. Position 12 with first visible 9
        // gives child 3.
        return rows.getChildAt(at - rows.getFirstVisiblePosition());
    }
}

package com.taltalia.manager;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.taltalia.R;
import com.taltalia.contacts.module.ContactPersonInfo;

import org.robolectric.android.controller.ActivityController;

/**
 * The task and approval tests' way through the address-book picker (contacts.ContactsPersonsActivity)
 * that their screens open, and through screens they bring back to the front.
 */
public abstract class OaPickerTestBase extends OaTestBase {

    /**
     * Ticks the person on the staff tab of the picker that the screen has opened (once its rows have
     * settled, scrolled to, as a user does), confirms, and closes the picker as the host does once
     * it has finished.
     */
    protected void pick(String name) throws Exception {
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        ActivityController<Activity> shown = next();
        Activity picker = shown.get();
        ((ViewPager) picker.findViewById(R.id.pager)).setCurrentItem(1);
        ListView rows = picker.findViewById(R.id.lvContact);
        waitUntil(() -> rows.getAdapter() != null && position(rows, name) >= 0);
        settle(1100);
        rows.setSelection(position(rows, name));
        waitUntil(() -> find(rows, name) != null);
        View row = find(rows, name);
        while (row.getParent() != rows) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.linitem).performClick();
        tap(picker.findViewById(R.id.tvChooseEnsure));
        waitUntil(picker::isFinishing);
        shown.pause().stop().destroy();
    }

    private static int position(ListView rows, String name) {
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (name.equals(((ContactPersonInfo) rows.getAdapter().getItem(i)).getName())) {
                return i;
            }
        }
        return -1;
    }

    /** Waits for the row in the list, taps it and starts the screen it opens, with its controller. */
    protected ActivityController<Activity> openRow(ListView list, String text) throws Exception {
        waitUntil(() -> find(list, text) != null);
        View item = find(list, text);
        while (item.getParent() != list) {
            item = (View) item.getParent();
        }
        int position = list.getPositionForView(item);
        list.performItemClick(item, position, list.getItemIdAtPosition(position));
        return next();
    }

    /** Whether a row of the list shows both texts. */
    protected static boolean showsRow(ListView list, String text, String state) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null && find(list.getChildAt(i), state) != null) {
                return true;
            }
        }
        return false;
    }

    /** The activity that the app asked the host to start next, started, with its controller (to pause and resume it). */
    @SuppressWarnings("unchecked")
    protected ActivityController<Activity> next() throws Exception {
        Intent next = shadowOf(app).getNextStartedActivity();
        Class<Activity> type = (Class<Activity>) Class.forName(next.getComponent().getClassName());
        return launch(type, next);
    }
}

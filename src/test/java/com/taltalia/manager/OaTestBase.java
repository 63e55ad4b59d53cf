package com.taltalia.manager;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.taltalia.AppTestBase;
import com.taltalia.R;
import com.taltalia.home.HomeActivity;

import org.robolectric.shadows.ShadowDialog;

/**
 * The OA tests' way in: a staff member logged in as the login screen does it, then the OA tile
 * of the "me" tab (PersonCenterFragment), as a user reaches the OA screens.
 */
public abstract class OaTestBase extends AppTestBase {

    /** Logs in, opens the "me" tab and its OA tile: the OA home of the member's business. */
    protected ManagerHomeActivity openOa(String loginName) throws Exception {
        logIn(loginName, "123456");
        HomeActivity home = start(HomeActivity.class, null);
        home.findViewById(R.id.btnMenuMe).performClick();
        clickItem(home, R.id.nsgBusiessApp, "亲赢OA");
        return (ManagerHomeActivity) startNext();
    }

    /** Waits for the text in the adapter view, then taps its item as a user does. */
    protected void clickItem(Activity activity, int adapterViewId, String text) throws Exception {
        waitUntil(() -> activity.findViewById(adapterViewId) != null
                && find(activity.findViewById(adapterViewId), text) != null);
        AdapterView<?> list = (AdapterView<?>) activity.findViewById(adapterViewId);
        View item = find(list, text);
        int position = list.getPositionForView(item);
        list.performItemClick(item, position, list.getItemIdAtPosition(position));
    }

    /**
     * Waits for the text in a pull-to-refresh list, then taps its row. The list's refresh header
     * is position 0 (the app's listeners read row position - 1), as in the library.
     */
    protected void clickRow(Activity activity, int pullListId, String text) throws Exception {
        waitUntil(() -> activity.findViewById(pullListId) != null
                && find(activity.findViewById(pullListId), text) != null);
        ListView list = ((PullToRefreshListView) activity.findViewById(pullListId)).getRefreshableView();
        View item = find(list, text);
        int position = list.getPositionForView(item);
        list.performItemClick(item, position, list.getItemIdAtPosition(position));
    }

    /** Taps the view as a user does: after the app's double-tap guard (ViewUtils.isDoubleClick) has passed. */
    protected void tap(View view) throws Exception {
        settle(1100);
        view.performClick();
    }

    /** Waits for the shown dialog's row with this text (any row when null), taps it, then its confirm. */
    protected void pickInDialog(String text) throws Exception {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && row(text) != null);
        View row = row(text);
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        tap(row.findViewById(R.id.layoutItem));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm));
    }

    private static View row(String text) {
        ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        if (text == null) {
            return list.getChildCount() > 0 ? ((ViewGroup) list.getChildAt(0)).getChildAt(0) : null;
        }
        return find(list, text);
    }

    /** Taps the OA home tile with this name and starts the screen it opens. */
    protected Activity openTile(ManagerHomeActivity oa, String name) throws Exception {
        clickItem(oa, R.id.gridview, name);
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        return startNext();
    }
}

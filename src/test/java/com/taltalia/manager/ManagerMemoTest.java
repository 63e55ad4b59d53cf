/*
 * Logs a member in, starts ManagerMemoActivity directly, and opens the add screen from the list's
 * right-hand button. Robolectric does not route results between activities, so after each save the
 * test hands the list a RESULT_OK result itself and then waits for the memo to show. The search
 * test writes two memos sharing a nanoTime prefix, filters to one of them, opens it, and hands
 * back RESULT_CANCELED to check that the filter survives the return. The empty-memo test expects
 * the app's toast and the add screen to stay open.
 */
package com.taltalia.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.taltalia.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** A memo written on the add screen is stored and shows in the list and on its detail; an empty one is refused. */
public class ManagerMemoTest extends OaTestBase {

    @Test
    public void memoIsSavedListedAndShown() throws Exception {
        logIn("13800000002", "123456");
        ManagerMemoActivity list = start(ManagerMemoActivity.class, null);
        list.findViewById(R.id.btn_img_right).performClick();
        Activity add = startNext();
        String note = "memo " + System.nanoTime();
        ((EditText) add.findViewById(R.id.etLogContent)).setText(note);
        add.findViewById(R.id.tvSaveLog).performClick();
        waitUntil(add::isFinishing);
        // The list learns of the save only through onActivityResult, so the result the add screen
        // would deliver is fed in here.
        shadowOf(list).receiveResult(new Intent(list, ManagerMemoAddActivity.class), Activity.RESULT_OK, null);
        waitUntil(() -> shows(list, note));

        clickRow(list, R.id.lv_release, note);
        Activity detail = startNext();
        // The detail shows the memo inside an EditText, so that field's text is compared directly.
        waitUntil(() -> note.equals(((EditText) detail.findViewById(R.id.etLogContent)).getText().toString()));
    }

    @Test
    public void searchedListStaysFilteredOnReturnFromAMemo() throws Exception {
        logIn("13800000002", "123456");
        ManagerMemoActivity list = start(ManagerMemoActivity.class, null);
        String note = "memo " + System.nanoTime();
        write(list, note + " first");
        write(list, note + " second");
        // Takes the first EditText inside searchView as the search text field, and onEditorAction
        // with IME_ACTION_SEARCH plays the keyboard's search key.
        EditText search = first(list.findViewById(R.id.searchView), EditText.class);
        search.setText(note + " first");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> shows(list, note + " first") && !shows(list, note + " second"));

        clickRow(list, R.id.lv_release, note + " first");
        Intent detail = shadowOf(list).getNextStartedActivityForResult().intent;
        // The settle gives any reload triggered by the cancelled return time to run, so that both
        // the kept row and the filtered-out row can then be checked.
        shadowOf(list).receiveResult(detail, Activity.RESULT_CANCELED, null);
        settle(1000);
        assertTrue(shows(list, note + " first"));
        assertFalse(shows(list, note + " second"));
    }

    /** Writes a memo on the add screen opened from the list, and returns to the list. */
    private void write(ManagerMemoActivity list, String note) throws Exception {
        // Waits for each memo to show before returning, so a following write starts from an
        // updated list.
        list.findViewById(R.id.btn_img_right).performClick();
        Activity add = startNext();
        ((EditText) add.findViewById(R.id.etLogContent)).setText(note);
        tap(add.findViewById(R.id.tvSaveLog));
        waitUntil(add::isFinishing);
        shadowOf(list).receiveResult(new Intent(list, ManagerMemoAddActivity.class), Activity.RESULT_OK, null);
        waitUntil(() -> shows(list, note));
    }

    @Test
    public void emptyMemoIsRefusedWithTheAppsMessage() throws Exception {
        logIn("13800000002", "123456");
        ManagerMemoActivity list = start(ManagerMemoActivity.class, null);
        list.findViewById(R.id.btn_img_right).performClick();
        Activity add = startNext();
        tap(add.findViewById(R.id.tvSaveLog));
        settle(500);
        assertEquals("备忘内容必填项", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
    }
}

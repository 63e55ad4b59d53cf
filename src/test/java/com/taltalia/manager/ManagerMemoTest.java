package com.taltalia.manager;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.taltalia.App;
import com.taltalia.AppTestBase;
import com.taltalia.R;
import com.taltalia.base.ResponseLinstener;
import com.taltalia.common.request.MemberMobileImp;
import com.taltalia.common.util.ACache;
import com.taltalia.user.model.LoginResult;

import org.junit.Test;

/** Job 13: a memo written on the add screen is stored and shows in the list and on its detail. */
public class ManagerMemoTest extends AppTestBase {

    @Test
    public void memoIsSavedListedAndShown() throws Exception {
        logIn("13800000002");
        ManagerMemoActivity list = start(ManagerMemoActivity.class, null);
        list.findViewById(R.id.btn_img_right).performClick();
        Activity add = startNext();
        String note = "memo " + System.nanoTime();
        ((EditText) add.findViewById(R.id.etLogContent)).setText(note);
        add.findViewById(R.id.tvSaveLog).performClick();
        waitUntil(add::isFinishing);
        shadowOf(list).receiveResult(new Intent(list, ManagerMemoAddActivity.class), Activity.RESULT_OK, null);
        waitUntil(() -> shows(list, note));

        // the pull-to-refresh list counts its refresh header as position 0
        ((ListView) list.findViewById(android.R.id.list)).performItemClick(null, 1, 0);
        Activity detail = startNext();
        waitUntil(() -> note.equals(((EditText) detail.findViewById(R.id.etLogContent)).getText().toString()));
    }

    /** Logs in as the login screen does: the member found by its login name goes into ACache. */
    private void logIn(String loginName) throws Exception {
        LoginResult[] got = new LoginResult[1];
        Request request = MemberMobileImp.findValidMember(loginName, 1, new ResponseLinstener() {
            public void onSuccess(int actionId, Object obj) { got[0] = (LoginResult) obj; }
            public void onError(int actionId, Object obj) { }
            public void onErrorResponse(int actionId, VolleyError error) { }
        });
        App.getRequestQueue().add(request);
        waitUntil(() -> got[0] != null);
        ACache.get(app).put("login_info_v3", got[0].getResult());
        ACache.get(app).put("login_name", got[0].getResult().getLoginName());
        ACache.get(app).put("login_pwd", "123456");
    }
}

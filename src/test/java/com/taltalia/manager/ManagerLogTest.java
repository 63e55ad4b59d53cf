package com.taltalia.manager;

import android.app.Activity;
import android.widget.EditText;

import com.taltalia.R;

import org.junit.Test;

/** Job 11: a work log written on the add screen is stored, listed under my logs and opens in its detail. */
public class ManagerLogTest extends OaTestBase {

    @Test
    public void savedLogIsListedAndShown() throws Exception {
        Activity logs = openTile(openOa("13800000004"), "日志");
        tap(logs.findViewById(R.id.btn_img_right));
        Activity add = startNext();
        String note = "log " + System.nanoTime();
        ((EditText) add.findViewById(R.id.etLogContent)).setText(note);
        tap(add.findViewById(R.id.tvSaveLog));
        waitUntil(add::isFinishing);

        clickRow(logs, R.id.lvManagerLog, note);
        Activity detail = startNext();
        waitUntil(() -> shows(detail, note));
    }
}

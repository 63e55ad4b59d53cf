package com.taltalia.manager;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.taltalia.R;

import org.junit.Test;

/**
 * A work log written on the add screen is stored, listed under my logs and opens in its
 * detail; a comment written from its row is stored and listed under it.
 */
public class ManagerLogTest extends OaTestBase {

    @Test
    public void savedLogIsListedAndShown() throws Exception {
        Activity logs = openTile(openOa("13800000004"), "日志");
        String note = writeLog(logs);

        clickRow(logs, R.id.lvManagerLog, note);
        Activity detail = startNext();
        waitUntil(() -> shows(detail, note));
        // a log without a voice clip offers no 播放语音
        assertFalse(shows(detail, "播放语音"));
    }

    @Test
    public void commentIsListedUnderTheLog() throws Exception {
        Activity logs = openTile(openOa("13800000003"), "日志");
        String note = writeLog(logs);
        waitUntil(() -> find(logs.findViewById(R.id.lvManagerLog), note) != null);
        View row = find(logs.findViewById(R.id.lvManagerLog), note);
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.linCommon).performClick();
        Activity comment = startNext();
        String text = "comment " + System.nanoTime();
        ((EditText) comment.findViewById(R.id.etCommon)).setText(text);
        comment.findViewById(R.id.tvSave).performClick();
        waitUntil(comment::isFinishing);
        waitUntil(() -> find(logs.findViewById(R.id.lvManagerLog), text) != null);
    }

    /** Writes a log on the add screen opened from the log home; returns its text. */
    private String writeLog(Activity logs) throws Exception {
        tap(logs.findViewById(R.id.btn_img_right));
        Activity add = startNext();
        String note = "log " + System.nanoTime();
        ((EditText) add.findViewById(R.id.etLogContent)).setText(note);
        tap(add.findViewById(R.id.tvSaveLog));
        waitUntil(add::isFinishing);
        return note;
    }
}

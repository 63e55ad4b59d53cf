package com.taltalia.message;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.taltalia.AppTestBase;
import com.taltalia.R;

import org.junit.Test;

/** The move-car notice, as the host starts it with its extras, greets the plate's owner with the time; its button closes it. */
public class MoveVehicleActivityTest extends AppTestBase {

    @Test
    public void noticeShowsThePlateAndTime() throws Exception {
        Intent notice = new Intent(app, MoveVehicleActivity.class);
        notice.putExtra("licensePlateNumber", "浙A12345");
        notice.putExtra("timestamp", "2026-03-02 10:15");
        MoveVehicleActivity screen = start(MoveVehicleActivity.class, notice);
        assertTrue(shows(screen, "浙A12345的车主你好"));
        assertTrue(shows(screen, "2026-03-02 10:15"));

        screen.findViewById(R.id.notice_button1).performClick();
        assertTrue(screen.isFinishing());
    }
}

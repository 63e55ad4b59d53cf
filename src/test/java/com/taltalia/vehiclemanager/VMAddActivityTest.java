package com.taltalia.vehiclemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.taltalia.R;
import com.taltalia.vehiclemanager.activity.VMAddActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1 and 2: a new archive made on the add form shows in the owner's list; a wrong plate is refused. */
public class VMAddActivityTest extends ArchiveScreens {

    @Test
    public void createdArchiveShowsInTheList() throws Exception {
        logIn("13800000001", "123456");
        addArchive("京A8K2M3");
    }

    @Test
    public void wrongPlateShowsTheCodesMessage() throws Exception {
        logIn("13800000002", "123456");
        VMAddActivity form = start(VMAddActivity.class, null);
        fillPassengerCar(form, "ABC123");
        form.findViewById(R.id.tv_submit).performClick();
        assertEquals("车牌号输入不正确", ShadowToast.getTextOfLatestToast());
        assertTrue(!form.isFinishing());
    }
}

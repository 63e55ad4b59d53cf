/*
 * Adds two archives for one owner, checks that the detail of one shows its plate and chassis
 * number, then deletes it from the hub after the confirm dialog. The other archive gives the
 * reopened list a row to wait for, so the deleted plate being absent means it is gone, not still
 * loading.
 */
package com.taltalia.vehiclemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.taltalia.R;
import com.taltalia.vehiclemanager.activity.VMOperationActivity;
import com.taltalia.vehiclemanager.activity.VManageDetailActivity;
import com.taltalia.vehiclemanager.activity.VehicleManageActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** An archive's detail shows what was saved; deleting it from the operations hub takes it off the list. */
public class VMOperationActivityTest extends ArchiveScreens {

    @Test
    public void detailShowsTheArchiveAndDeleteRemovesIt() throws Exception {
        logIn("13800000003", "123456");
        addArchive("沪B3C4D6");
        VehicleManageActivity list = addArchive("沪B3C4D5");

        row(list, "车牌号：沪B3C4D5").findViewById(R.id.lin_detail).performClick();
        Activity detail = startNext();
        assertEquals(VManageDetailActivity.class, detail.getClass());
        assertTrue(shows(detail, "沪B3C4D5"));
        // The chassis number that fillPassengerCar types.
        assertTrue(shows(detail, "LSVAB4189E2012345"));

        row(list, "车牌号：沪B3C4D5").findViewById(R.id.btn_operation).performClick();
        VMOperationActivity hub = (VMOperationActivity) startNext();
        // As in openHub, lets the hub load its archive before delete is tapped.
        settle(500);
        hub.findViewById(R.id.lin_delet).performClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        waitUntil(hub::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());

        VehicleManageActivity after = start(VehicleManageActivity.class, null);
        // Waiting for the kept plate first means the list has loaded before the deleted one is
        // checked absent.
        waitUntil(() -> shows(after, "车牌号：沪B3C4D6"));
        assertTrue(!shows(after, "车牌号：沪B3C4D5"));
    }
}

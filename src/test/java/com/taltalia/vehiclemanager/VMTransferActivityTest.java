/*
 * Covers handing an archive from one user to another. transferWithPersonFound builds the shared
 * start: 13800000003 adds an archive, opens its transfer screen and searches for 13800000004. The
 * tests then confirm the transfer and, as the receiver, accept it from the banner and find it in
 * the transfer history; check that a found person can still be chosen after the receiver type is
 * switched; accept on one pending screen and refuse the same transfer on a stale one, expecting
 * the server's message; and build the receive list adapter directly to check its controls show
 * what they were given.
 */
package com.taltalia.vehiclemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.common.widget.MsgDialog;
import com.taltalia.vehiclemanager.adapter.VehicleReceivelistAdapter;
import com.taltalia.vehiclemanager.activity.VMOperationActivity;
import com.taltalia.vehiclemanager.activity.VMTransferActivity;
import com.taltalia.vehiclemanager.activity.VMTransferRecordActivity;
import com.taltalia.vehiclemanager.activity.VehicleDaiReceiveActivity;
import com.taltalia.vehiclemanager.activity.VehicleManageActivity;

import static org.robolectric.Shadows.shadowOf;

import com.zf.qqcy.dataService.vehicle.site.usedCar.api.v1.archives.dto.VehArchivesDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.api.v1.archives.dto.VehTransferDto;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Date;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** An archive transferred to a person waits in the receiver's banner; accepting it moves it to the receiver's list, with the transfer in its history. */
public class VMTransferActivityTest extends ArchiveScreens {

    @Test
    public void transferredArchiveIsAcceptedByTheReceiver() throws Exception {
        VMTransferActivity transfer = transferWithPersonFound("浙D1F2G3");
        ListView found = transfer.findViewById(R.id.lv_search_result);
        // Row 0 is the person found; tapping it shows the transfer confirm dialog.
        found.performItemClick(null, 0, 0);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        waitUntil(transfer::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // Switches to the receiver, whose list carries the pending banner.
        logIn("13800000004", "123456");
        VehicleManageActivity mine = start(VehicleManageActivity.class, null);
        TextView banner = mine.findViewById(R.id.tv_receiveCount);
        // The banner text fills only once the pending count has arrived, so empty text means not
        // loaded yet.
        waitUntil(() -> banner.getText().length() > 0);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.lin_notify).getVisibility());
        // One transfer is pending, so the count is 1.
        assertEquals("您有1辆转让车辆等待接收", banner.getText().toString());
        mine.findViewById(R.id.lin_notify).performClick();
        Activity pending = startNext();
        assertEquals(VehicleDaiReceiveActivity.class, pending.getClass());
        waitUntil(() -> shows(pending, "车牌号：浙D1F2G3"));
        row(pending, "车牌号：浙D1F2G3").findViewById(R.id.tv_receive).performClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        // Waits on the toast text, the only completion sign checked for accepting.
        waitUntil(() -> "接收成功".equals(ShadowToast.getTextOfLatestToast()));

        VehicleManageActivity after = start(VehicleManageActivity.class, null);
        waitUntil(() -> shows(after, "车牌号：浙D1F2G3"));

        // Opening the hub's transfer entry again gives the screen whose right-hand button shows
        // the history.
        openHub(after, "浙D1F2G3").findViewById(R.id.lin_dazr).performClick();
        Activity again = startNext();
        again.findViewById(R.id.txt_right_text).performClick();
        Activity history = startNext();
        assertEquals(VMTransferRecordActivity.class, history.getClass());
        // The transfer was made during this test, so its date is today's, in the same yyyy-MM-dd
        // form.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        waitUntil(() -> shows(history, "转让时间：" + today));
    }

    @Test
    public void aPersonFoundBeforeTheTypeIsSwitchedCanStillBeChosen() throws Exception {
        VMTransferActivity transfer = transferWithPersonFound("浙D1F2G4");
        ListView found = transfer.findViewById(R.id.lv_search_result);
        pause();
        transfer.findViewById(R.id.et_jsrlx).performClick();
        // The type is switched to 企业 after the search; the found list from the 个人 search is left
        // as it was.
        choose("企业");
        found.performItemClick(null, 0, 0);
        // find gives non-null only if the confirm text is shown, so the tap still reaches the
        // confirm step.
        assertTrue(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您确定要将这辆车转让吗？") != null);
    }

    @Test
    public void aTransferReceivedOnAnotherScreenIsRefusedWithTheServersReason() throws Exception {
        VMTransferActivity transfer = transferWithPersonFound("浙D1F2G5");
        ((ListView) transfer.findViewById(R.id.lv_search_result)).performItemClick(null, 0, 0);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        waitUntil(transfer::isFinishing);

        logIn("13800000004", "123456");
        VehicleDaiReceiveActivity stale = start(VehicleDaiReceiveActivity.class, null);
        // This screen has loaded its row before the transfer is accepted elsewhere.
        waitUntil(() -> shows(stale, "车牌号：浙D1F2G5"));
        VehicleDaiReceiveActivity other = start(VehicleDaiReceiveActivity.class, null);
        waitUntil(() -> shows(other, "车牌号：浙D1F2G5"));
        row(other, "车牌号：浙D1F2G5").findViewById(R.id.tv_receive).performClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        waitUntil(() -> "接收成功".equals(ShadowToast.getTextOfLatestToast()));

        // The stale screen still shows the row, so refusing it sends a transfer already accepted.
        row(stale, "车牌号：浙D1F2G5").findViewById(R.id.tv_refuse).performClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        // Waits until the latest toast is no longer the accept toast, then checks it carries the
        // server's reason.
        waitUntil(() -> !"接收成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("该转让已处理", ShadowToast.getTextOfLatestToast());
    }

    /** A list given its receive and refuse dialogs shows them, and the QR code, when a row's controls are tapped. */
    @Test
    public void aListGivenItsDialogsShowsThemAndTheQrCode() throws Exception {
        // A plain Activity hosts the list, so no app screen or login is needed.
        Activity screen = start(Activity.class, null);
        ListView list = new ListView(screen);
        screen.setContentView(list);
        MsgDialog receive = new MsgDialog(screen, "车辆接收", "您确定要接收这辆车辆吗？", null);
        MsgDialog refuse = new MsgDialog(screen, "车辆接收", "您确定要拒绝这辆车辆吗？", null);
        VehArchivesDto archive = new VehArchivesDto();
        archive.setCphm("浙D1F2G6");
        archive.setVehicletype("VEHICLE-TYPE-CYC");
        VehTransferDto transfer = new VehTransferDto();
        transfer.setVehArchives(archive);
        // Row 0 is built by the adapter with the two dialogs passed in and the "fromDai" argument
        // as it stands.
        View row = new VehicleReceivelistAdapter(screen, new ArrayList<>(List.of(transfer)), "fromDai", receive, refuse).getView(0, null, list);
        row.findViewById(R.id.tv_receive).performClick();
        // The dialog shown is the very object handed to the adapter.
        assertTrue(receive.isShowing());
        row.findViewById(R.id.tv_refuse).performClick();
        assertTrue(refuse.isShowing());
        row.findViewById(R.id.lin_vr_erw).performClick();
        // The QR control shows a popup window.
        assertTrue(shadowOf(app).getLatestPopupWindow().isShowing());
    }

    /** 13800000003 adds an archive, opens its transfer screen and finds the person 13800000004. */
    private VMTransferActivity transferWithPersonFound(String plate) throws Exception {
        logIn("13800000003", "123456");
        VMOperationActivity hub = openHub(addArchive(plate), plate);
        hub.findViewById(R.id.lin_dazr).performClick();
        VMTransferActivity transfer = (VMTransferActivity) startNext();
        pause();
        transfer.findViewById(R.id.et_jsrlx).performClick();
        choose("个人");
        ((EditText) transfer.findViewById(R.id.et_tel)).setText("13800000004");
        // Gives the screen a focused view on the phone field, as typing into it would leave it.
        shadowOf(transfer).setCurrentFocus(transfer.findViewById(R.id.et_tel));
        transfer.findViewById(R.id.lin_search).performClick();
        ListView found = transfer.findViewById(R.id.lv_search_result);
        // Waits for at least one result, so callers can tap row 0.
        waitUntil(() -> found.getAdapter() != null && found.getAdapter().getCount() > 0);
        return transfer;
    }
}

/*
 * Drives the vehicle archive add form end to end through the shared ArchiveScreens steps. Each
 * test logs in, fills the passenger-car form and submits it, then reopens the list, detail, viewer
 * or edit screens to check what was saved. The photo tests share the private pick helper, which
 * answers the album picker with a JPEG written to the cache directory, so the form has a real file
 * to upload. The login number decides whose list is seen, and each test uses its own plate, so a
 * row found by its plate text belongs to that test's archive.
 */
package com.taltalia.vehiclemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.widget.GridView;

import com.imnjh.imagepicker.activity.PhotoPickerActivity;
import com.taltalia.R;
import com.taltalia.common.widget.showpic.ShowPictrueActivity;
import com.taltalia.vehiclemanager.activity.VMAddActivity;
import com.taltalia.vehiclemanager.activity.VManageDetailActivity;
import com.taltalia.vehiclemanager.activity.VehicleManageActivity;
import com.taltalia.vehiclemanager.modle.Pictrue;
import com.zf.qqcy.dataService.vehicle.site.usedCar.api.v1.archives.dto.VehArchivesDto;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Locale;

/** A new archive made on the add form shows in the owner's list; a wrong plate is refused; its photos are uploaded and shown. */
public class VMAddActivityTest extends ArchiveScreens {

    @Test
    public void createdArchiveShowsInTheList() throws Exception {
        logIn("13800000001", "123456");
        // addArchive already asserts the success toast and waits until the reopened list shows
        // this plate, so nothing more is checked here.
        addArchive("京A8K2M3");
    }

    @Test
    public void archiveIsSubmittedWhereTheDecimalSeparatorIsAComma() throws Exception {
        logIn("13800000001", "123456");
        // Only the FORMAT category is read and replaced, the one that number and date formatting
        // use by default; the old value is kept so it can be put back.
        Locale locale = Locale.getDefault(Locale.Category.FORMAT);
        // Locale.GERMANY writes decimals with a comma, so 5000.5 formats as "5000,5".
        Locale.setDefault(Locale.Category.FORMAT, Locale.GERMANY);
        try {
            addArchive("京D6E7F8");
        } finally {
            Locale.setDefault(Locale.Category.FORMAT, locale);
        }
    }

    @Test
    public void wrongPlateShowsTheCodesMessage() throws Exception {
        logIn("13800000002", "123456");
        // Started directly rather than from the list, since only the form's own reaction to submit
        // is checked.
        VMAddActivity form = start(VMAddActivity.class, null);
        // Every other field is filled exactly as in the passing tests, so the plate "ABC123" is
        // the one difference.
        fillPassengerCar(form, "ABC123");
        form.findViewById(R.id.tv_submit).performClick();
        assertEquals("车牌号输入不正确", ShadowToast.getTextOfLatestToast());
        // The form still open shows that submit stopped at the check and did not save and close.
        assertTrue(!form.isFinishing());
    }

    @Test
    public void modelPickerClosedWhileLoadingLoadsWhenOpenedAgain() throws Exception {
        logIn("13800000002", "123456");
        VMAddActivity form = start(VMAddActivity.class, null);
        pause();
        form.findViewById(R.id.tv_vtype).performClick();
        choose("乘用车");
        pause();
        form.findViewById(R.id.tv_cxname).performClick();
        // Backs out of the model picker right after opening it, before its rows have loaded.
        ShadowDialog.getLatestDialog().onBackPressed();
        // fillPassengerCar opens the picker again and waits for non-empty rows at each level,
        // which only passes if the reopened picker loads.
        fillPassengerCar(form, "京C3D4E5");
    }

    /** Licence and vehicle photos picked on the form are uploaded with it; the detail and the edit form show them, and a tap opens the viewer. */
    @Test
    public void pickedPhotosShowOnTheDetailAndInTheViewer() throws Exception {
        logIn("13800000001", "123456");
        VehicleManageActivity list = start(VehicleManageActivity.class, null);
        list.findViewById(R.id.viewTitle).performClick();
        VMAddActivity form = (VMAddActivity) startNext();
        fillPassengerCar(form, "京B5N6P7");
        // The licence grid's tiles use iv_content and the vehicle grid's use iv_contentlocal; pick
        // taps that view on the grid's last tile.
        pick(form, R.id.gridview_xsz_vehicle, R.id.iv_content);
        pick(form, R.id.gridview_vehicle, R.id.iv_contentlocal);
        form.findViewById(R.id.tv_submit).performClick();
        waitUntil(form::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        VehicleManageActivity shown = start(VehicleManageActivity.class, null);
        waitUntil(() -> shows(shown, "车牌号：京B5N6P7"));
        row(shown, "车牌号：京B5N6P7").findViewById(R.id.lin_detail).performClick();
        Activity detail = startNext();
        assertEquals(VManageDetailActivity.class, detail.getClass());
        // "1/1": of the two photos picked, only one is a page of the detail's header pager.
        waitUntil(() -> shows(detail, "1/1"));
        ViewPager photos = detail.findViewById(R.id.vp_detail_headimg);
        // Gives the pager time to lay out its page views before its first child is taken.
        settle(100);
        photos.getChildAt(0).performClick();
        Activity viewer = startNext();
        assertEquals(ShowPictrueActivity.class, viewer.getClass());
        assertTrue(shows(viewer, "1/1"));

        openHub(shown, "京B5N6P7").findViewById(R.id.lin_edit).performClick();
        VMAddActivity edit = (VMAddActivity) startNext();
        GridView licence = edit.findViewById(R.id.gridview_xsz_vehicle);
        // A count of 2 is the saved licence photo plus the add tile that pick treats as the last
        // one.
        waitUntil(() -> licence.getAdapter() != null && licence.getAdapter().getCount() == 2);
        licence.getAdapter().getView(0, null, licence).findViewById(R.id.iv_content).performClick();
        // Only the queued intent is checked, so the viewer is never run for the edit form.
        assertEquals(ShowPictrueActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** The photo made main on the form is the detail's first page, though another was uploaded first. */
    @Test
    public void mainPhotoIsTheDetailsFirstPage() throws Exception {
        logIn("13800000001", "123456");
        VehicleManageActivity list = start(VehicleManageActivity.class, null);
        list.findViewById(R.id.viewTitle).performClick();
        VMAddActivity form = (VMAddActivity) startNext();
        fillPassengerCar(form, "京B7Q8R9");
        pick(form, R.id.gridview_vehicle, R.id.iv_contentlocal);
        pick(form, R.id.gridview_vehicle, R.id.iv_contentlocal);
        GridView photos = form.findViewById(R.id.gridview_vehicle);
        // Position 1 is the second photo, uploaded after the first; its tvSetMain makes it the
        // main one.
        photos.getAdapter().getView(1, null, photos).findViewById(R.id.tvSetMain).performClick();
        form.findViewById(R.id.tv_submit).performClick();
        waitUntil(form::isFinishing);

        VehicleManageActivity shown = start(VehicleManageActivity.class, null);
        waitUntil(() -> shows(shown, "车牌号：京B7Q8R9"));
        row(shown, "车牌号：京B7Q8R9").findViewById(R.id.lin_detail).performClick();
        Activity detail = startNext();
        // "1/2": both vehicle photos are pages, and the first is showing.
        waitUntil(() -> shows(detail, "1/2"));
        ViewPager pages = detail.findViewById(R.id.vp_detail_headimg);
        settle(100);
        pages.getChildAt(0).performClick();
        // Tapping page 0 starts the viewer with the pager's photos under "piclist", in page order.
        ArrayList<?> shownPhotos = (ArrayList<?>) shadowOf(app).getNextStartedActivity().getSerializableExtra("piclist");
        String main = ((VehArchivesDto) detail.getIntent().getSerializableExtra("vmdetail")).getMainPicture();
        assertTrue(main != null);
        // The main picture is the viewer's first photo, though it was the second one picked.
        assertEquals(main, ((Pictrue) shownPhotos.get(0)).getUrl());
    }

    /** Taps the add tile of a photo grid, chooses the album, and answers the picker with one new picture. */
    private void pick(VMAddActivity form, int grid, int tile) throws Exception {
        GridView photos = form.findViewById(grid);
        // The last adapter position is the add tile: with one photo already in the grid,
        // getCount() is 2 and position 1 is tapped.
        photos.getAdapter().getView(photos.getAdapter().getCount() - 1, null, photos).findViewById(tile).performClick();
        settle(100);
        // The add tile shows a source dialog; the album option is found by its text.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择").performClick();
        // The album choice starts the picker for a result; the intent is taken from the queue, not
        // run.
        ShadowActivity.IntentForResult picker = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(PhotoPickerActivity.class.getName(), picker.intent.getComponent().getClassName());

        // nanoTime gives each picked file its own name, so two picks in one test do not overwrite
        // each other.
        File photo = new File(app.getCacheDir(), System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 40×30 JPEG, so the form has a decodable image to show and upload.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<String> chosen = new ArrayList<String>();
        chosen.add(photo.getAbsolutePath());
        // Answering the captured intent with RESULT_OK and the path list hands the form this one
        // file as if it were chosen in the picker.
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(PhotoPickerActivity.EXTRA_RESULT_SELECTION, chosen));
        pause();
    }
}

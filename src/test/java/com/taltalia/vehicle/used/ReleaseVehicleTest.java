/*
 * Walks the release screen's three steps — pictures, form and details — for a logged-in person.
 * The steps are shown inside one activity, the form's views appearing only once the first step's
 * button moves on. The car type stored before launch chooses which form shows. Tests check the
 * form's validation toasts, the plate picker round trip, the draft kept on pause, recreation and
 * back navigation, and that a release answered after the screen is destroyed throws nothing.
 */
package com.taltalia.vehicle.used;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.qinxin.util.SpUtil;
import com.taltalia.util.CarTypeUtil;
import com.taltalia.util.CycUtil;
import com.taltalia.util.ZtsUtil;
import com.taltalia.vehicle.used.activity.HomeActivity;
import com.taltalia.vehicle.used.activity.LicensePlateLocation;
import com.taltalia.vehicle.used.activity.MyCarInformationActivity;
import com.taltalia.vehicle.used.activity.ReleaseVechicleActivity;
import com.taltalia.vehicle.used.fragment.ReleaseVehicleInformationZts;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Publishing a used car, from the release tab through photos, form (its plate region picked
 * in the picker) and details. The publisher is a salesman of the demo business, which sells used
 * passenger cars as seeded; his car is told from the others he has by its price.
 */
public class ReleaseVehicleTest extends UsedCarTestBase {

    @Test
    public void personPublishesAPassengerCarThatShowsAmongHisCars() throws Exception {
        logInMiddle("13800000002", "123456");
        HomeActivity home = start(HomeActivity.class, null);
        ((RadioGroup) home.findViewById(R.id.layoutMenu)).check(R.id.btnMenuRelease);
        settle(200);
        home.findViewById(R.id.fb_cyc_btn).performClick();
        ReleaseVechicleActivity release = (ReleaseVechicleActivity) startNext();

        release.findViewById(R.id.photo_front_iv).performClick();
        takePicture(release);
        takePicture(release);
        release.findViewById(R.id.release_car_resource_first_step_bt).performClick();
        // The form is taken as shown once its car-type view exists.
        waitUntil(() -> release.findViewById(R.id.txt_cartype) != null);
        View form = release.getWindow().getDecorView();
        // The passenger form shows exactly one mileage field and no verification-code field.
        assertEquals(1, shownHinted(form, "行驶里程"));
        assertEquals(0, shownHinted(form, "验证码"));

        release.findViewById(R.id.txt_cartype).performClick();
        pickFirstCarModel(release);
        // The picked model's name is kept to find the new car's row in the list at the end.
        String name = ((TextView) release.findViewById(R.id.txt_cartype)).getText().toString();
        assertTrue(name, name.startsWith("奥迪"));

        ((TextView) release.findViewById(R.id.txt_carlevel)).setText("紧凑型车");
        release.findViewById(R.id.txt_carlisence).performClick();
        ShadowActivity.IntentForResult plate = nextForResult(release);
        LicensePlateLocation picker = startPicker(plate, LicensePlateLocation.class);
        // The plate is picked in two taps, province then letter, before the result is handed back
        // to the release screen.
        tapRow((ListView) picker.findViewById(R.id.Cpszd), "浙");
        tapRow((ListView) picker.findViewById(R.id.Cpszd), "A");
        returnResult(release, plate, picker);
        assertEquals("浙A", ((TextView) release.findViewById(R.id.txt_carlisence)).getText().toString());
        ((TextView) release.findViewById(R.id.txt_buytime)).setText("2019-05-01");
        ((TextView) release.findViewById(R.id.txt_area)).setText("浙江省杭州市");
        ((EditText) release.findViewById(R.id.edit_buyprice)).setText("25");
        ((EditText) release.findViewById(R.id.edit_mile)).setText("42000");
        ((EditText) release.findViewById(R.id.edit_price)).setText("13.6");
        ((EditText) release.findViewById(R.id.edit_pl)).setText(".");
        // A lone point as displacement is rejected with a toast and the form stays.
        release.findViewById(R.id.release_car_resource_next).performClick();
        assertEquals("请输正确的排量", ShadowToast.getTextOfLatestToast());
        ((EditText) release.findViewById(R.id.edit_pl)).setText("");
        release.findViewById(R.id.release_car_resource_next).performClick();
        waitUntil(() -> release.findViewById(R.id.fb_jshao_edit) != null);
        ((EditText) release.findViewById(R.id.fb_jshao_edit)).setText("一手车，按时保养");
        release.findViewById(R.id.release3_bt).performClick();

        // After the upload the release screen finishes and starts the person's list of cars, taken
        // next.
        waitUntil(release::isFinishing);
        assertEquals("上传成功，请进入个人中心 -> 二手车业务 进行更多操作", ShadowToast.getTextOfLatestToast());
        MyCarInformationActivity mine = (MyCarInformationActivity) startNext();
        // The car is told from the person's others by its price text.
        waitUntil(() -> shows(mine, "￥13.6万"));
        View car = row(mine, "￥13.6万");
        assertTrue(find(car, name) != null && find(car, "草稿") != null);
    }

    @Test
    public void releaseScreenRecreatedOnItsFormShowsTheFormAlone() throws Exception {
        ActivityController<ReleaseVechicleActivity> release = releaseForm(1, R.id.txt_cartype);
        release.recreate();
        settle(200);
        // After recreation the form must show without the pictures step's views.
        assertTrue(release.get().findViewById(R.id.txt_cartype) != null);
        assertTrue(release.get().findViewById(R.id.photo_front_iv) == null);
    }

    @Test
    public void violationFeeChosenForATruckGoesWithItsDraft() throws Exception {
        ActivityController<ReleaseVechicleActivity> release = releaseForm(2, R.id.txt_weizhang);
        release.get().findViewById(R.id.txt_weizhang).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ListView fees = dialog.findViewById(R.id.listView);
        // The first fee row's root view is clicked, then the dialog's confirm button.
        fees.getAdapter().getView(0, null, fees).findViewById(R.id.rootView).performClick();
        find(dialog, "确定").performClick();
        // Pausing the screen writes the truck draft, which is then read back from its preferences
        // file.
        release.pause();
        SpUtil draft = SpUtil.getSpUtil(app.getString(R.string.spkey_file_type_zts), Context.MODE_PRIVATE);
        assertEquals("1", ZtsUtil.getZts(draft).getVehiclepub().getWzclfy());
    }

    @Test
    public void truckLengthTypedWithAPointLeavesTheFormForTheDetails() throws Exception {
        // The test passes when truckDetails reaches the details page with the length typed with a
        // point.
        truckDetails();
    }

    @Test
    public void backFromATrucksDetailsShowsTheTruckForm() throws Exception {
        ReleaseVechicleActivity release = truckDetails().get();
        // The back view is looked up inside the current fragment's own view.
        release.getSupportFragmentManager().findFragmentById(R.id.layoutRelease).getView()
                .findViewById(R.id.txt_left).performClick();
        settle(200);
        assertEquals(ReleaseVehicleInformationZts.class,
                release.getSupportFragmentManager().findFragmentById(R.id.layoutRelease).getClass());
    }

    @Test
    public void truckReleaseAnsweredAfterTheScreenIsClosedChangesNothing() throws Exception {
        ActivityController<ReleaseVechicleActivity> release = truckDetails();
        release.get().findViewById(R.id.release3_bt).performClick();
        // The screen is destroyed right after the release tap, and the long settle lets the answer
        // arrive afterwards; the test passes if nothing throws.
        release.pause().stop().destroy();
        settle(2000);
    }

    @Test
    public void draftWithoutPicturesSendsNoPictureId() throws Exception {
        SpUtil draft = SpUtil.getSpUtil(app.getString(R.string.spkey_file_type_cyc), Context.MODE_PRIVATE);
        // Only the stored passenger draft is read, with no login or pictures, and its file id must
        // be empty.
        assertTrue(CycUtil.getCyc(draft).getVehiclepub().getFileId().isEmpty());
    }

    /** The details page of a truck, its form filled in (its length typed with a point) and left by its next button. */
    private ActivityController<ReleaseVechicleActivity> truckDetails() throws Exception {
        ActivityController<ReleaseVechicleActivity> release = releaseForm(2, R.id.txt_weizhang);
        ReleaseVechicleActivity form = release.get();
        ((EditText) form.findViewById(R.id.edit_carname)).setText("解放J6");
        ((EditText) form.findViewById(R.id.edit_cartype)).setText("J6P");
        ((TextView) form.findViewById(R.id.txt_carlisence)).setText("浙A");
        ((TextView) form.findViewById(R.id.txt_buytime)).setText("2019-05-01");
        ((EditText) form.findViewById(R.id.edit_buyprice)).setText("30");
        ((TextView) form.findViewById(R.id.txt_area)).setText("浙江省杭州市");
        ((EditText) form.findViewById(R.id.edit_price)).setText("18");
        ((EditText) form.findViewById(R.id.edit_carlength)).getText().append("4.2");
        // Next is pressed once every form field is filled; the wait then looks for the details
        // text box.
        form.findViewById(R.id.release_car_resource_next).performClick();
        waitUntil(() -> form.findViewById(R.id.fb_jshao_edit) != null);
        return release;
    }

    /** The release screen of a logged-in person on the form of this car type (2 is a truck), its two pictures taken, once the form's view shows. */
    private ActivityController<ReleaseVechicleActivity> releaseForm(int carType, int shownId) throws Exception {
        logInMiddle("13800000002", "123456");
        // The car type is stored before launch because the form chosen depends on it.
        CarTypeUtil.saveCarType(carType);
        ActivityController<ReleaseVechicleActivity> release = launch(ReleaseVechicleActivity.class,
                new Intent(app, ReleaseVechicleActivity.class));
        release.get().findViewById(R.id.photo_front_iv).performClick();
        takePicture(release.get());
        takePicture(release.get());
        release.get().findViewById(R.id.release_car_resource_first_step_bt).performClick();
        // shownId is a view that only the chosen form has, so the wait ends on the right form.
        waitUntil(() -> release.get().findViewById(shownId) != null);
        return release;
    }

    /** The list row (the list's child) that shows this text. */
    private static View row(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        // The loop climbs parents until the view's parent is a ListView and answers that view.
        while (!(view.getParent() instanceof ListView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Taps the row of the picker's list that shows this text. */
    private void tapRow(ListView list, String text) throws InterruptedException {
        // The picker fills its list after starting, so a non-empty adapter is waited for first.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (find(row, text) != null) {
                // Rows are inflated fresh, and the first one holding the text is clicked with its
                // position as both position and id.
                list.performItemClick(row, i, i);
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** How many shown text views are hinted with this word. */
    private static int shownHinted(View view, String hint) {
        // String.valueOf turns a missing hint into "null", so views without a hint never match.
        int count = view instanceof TextView && view.isShown() && hint.equals(String.valueOf(((TextView) view).getHint())) ? 1 : 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            count += shownHinted(((ViewGroup) view).getChildAt(i), hint);
        }
        return count;
    }
}

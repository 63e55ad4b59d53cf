/*
 * Drives the my-cars list through its operations picker. Each operation taps a row's action
 * button, starts the TwoLevelListActivity requested for a result, taps an entry and hands the
 * result back to the list, which then reloads. Row indices are offset by one: row() never looks at
 * adapter position 0 and answers the position minus one, so callers add one back before reading a
 * view. Other tests edit cars through the picture and form screens and read the stored result back
 * over HTTP. Two rebuild a row or a screen to check that nothing carries over.
 */
package com.taltalia.vehicle.used;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltalia.Adapter.My_vehicleinformationAdapter;
import com.taltalia.R;
import com.taltalia.common.net.CYHttpHelper;
import com.taltalia.common.net.CYHttpUtil;
import com.taltalia.model.MyVehicleInfoBean;
import com.taltalia.model.Qys;
import com.taltalia.shared.CYSharedUtil;
import com.taltalia.util.Info;
import com.taltalia.util.Responsesss;
import com.taltalia.vehicle.used.activity.EditCarpicActivity;
import com.taltalia.vehicle.used.activity.MyCarInformationActivity;
import com.taltalia.vehicle.used.activity.SelectBusinessActivity;
import com.taltalia.vehicle.used.activity.TwoLevelListActivity;
import com.taltalia.vehicle.used.biz.HttpRequest;

import org.apache.http.Header;
import org.json.JSONObject;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** My cars, put up for sale, marked sold, deleted, published to a dealer and recalled. */
public class MyCarsTest extends UsedCarTestBase {

    @Test
    public void businessPublishesSellsAndDeletesItsCars() throws Exception {
        logInMiddle("hzdemo", "000000");
        String sold = savedCar(21.5, 30000, "2018-03-01", false);
        String dropped = savedCar(9.9, 80000, "2015-06-01", false);
        MyCarInformationActivity mine = start(MyCarInformationActivity.class, null);
        waitUntil(() -> row(mine, sold) >= 0 && row(mine, dropped) >= 0);
        // A car saved with false starts as a draft.
        assertEquals("草稿", state(mine, sold));

        // On the business's draft, operation 0 publishes; on the car for sale, operation 2 marks
        // it sold.
        operate(mine, sold, 0);
        assertEquals("车辆发布成功", ShadowToast.getTextOfLatestToast());
        waitUntil(() -> "待售".equals(state(mine, sold)));

        operate(mine, sold, 2);
        assertEquals(mine.getString(R.string.selled_success), ShadowToast.getTextOfLatestToast());
        waitUntil(() -> "已售".equals(state(mine, sold)));

        // On the business's draft, position 1 is delete. The person's list puts delete at 2, so
        // positions depend on the account as well as the state.
        assertEquals("删除车辆", operate(mine, dropped, 1));
        assertEquals(mine.getString(R.string.delete_success), ShadowToast.getTextOfLatestToast());
        waitUntil(() -> row(mine, dropped) < 0);
        // Deleting one car must leave the other in the reloaded list.
        assertTrue(row(mine, sold) >= 0);
    }

    @Test
    public void personPublishesHisCarToADealerAndRecallsIt() throws Exception {
        logInMiddle("13800000002", "123456");
        String car = savedCar(12.5, 42000, "2019-05-01", false);
        MyCarInformationActivity mine = start(MyCarInformationActivity.class, null);
        waitUntil(() -> "草稿".equals(state(mine, car)));

        ListView cars = list(mine.getWindow().getDecorView());
        // One is added back because row() answers the adapter position minus one.
        cars.getAdapter().getView(row(mine, car) + 1, null, cars).findViewById(R.id.action_btn).performClick();
        // The requested intent is captured so the picker can be started from it and its result
        // returned to this list later.
        ShadowActivity.IntentForResult request = nextForResult(mine);
        TwoLevelListActivity operations = startPicker(request, TwoLevelListActivity.class);
        assertEquals("删除车辆", label(list(operations.getWindow().getDecorView()), 2));
        tapRow(list(operations.getWindow().getDecorView()), 1);
        ShadowActivity.IntentForResult choice = nextForResult(operations);
        SelectBusinessActivity dealers = startPicker(choice, SelectBusinessActivity.class);
        ListView names = list(dealers.getWindow().getDecorView());
        waitUntil(() -> names.getAdapter() != null);
        // The whole list is scanned and the last matching position is kept; dealer stays -1 when
        // no name matches.
        int dealer = -1;
        for (int i = 0; i < names.getAdapter().getCount(); i++) {
            dealer = "杭州示例汽车贸易有限公司".equals(((TextView) names.getAdapter().getView(i, null, names)
                    .findViewById(R.id.area_select_item_textView1)).getText().toString()) ? i : dealer;
        }
        tapRow(names, dealer);
        // The dealer picker finishes itself once a dealer is picked, and the publish toast is
        // shown by then.
        waitUntil(dealers::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // Results go back in reverse order of starting: the dealer pick to the operations screen,
        // then the operations screen to the list, which reloads.
        returnResult(operations, choice, dealers);
        returnResult(mine, request, operations);
        waitUntil(() -> "待审核".equals(state(mine, car)));

        // On a car waiting for review, operation 0 recalls it to a draft.
        operate(mine, car, 0);
        assertEquals(mine.getString(R.string.recall_success), ShadowToast.getTextOfLatestToast());
        waitUntil(() -> "草稿".equals(state(mine, car)));
    }

    @Test
    public void ownerEditsHisCarForSaleWhichComesBackAsADraft() throws Exception {
        logInMiddle("13800000002", "123456");
        String car = savedCar(12.5, 42000, "2019-05-01", true);
        MyCarInformationActivity mine = start(MyCarInformationActivity.class, null);
        waitUntil(() -> "待售".equals(state(mine, car)));
        ListView cars = list(mine.getWindow().getDecorView());
        // The bean gives the car's type, id and child id, the three extras the edit screen needs.
        MyVehicleInfoBean bean = (MyVehicleInfoBean) cars.getAdapter().getItem(row(mine, car) + 1);
        Intent edit = edit(bean.getCarType(), bean.getCarId(), bean.getCxId());
        EditCarpicActivity photos = start(EditCarpicActivity.class, edit);
        settle(300);
        photos.findViewById(R.id.photo_front_45_iv).performClick();
        takePicture(photos);
        takePicture(photos);
        Activity form = form(photos);
        ((TextView) form.findViewById(R.id.txt_carlevel)).setText("紧凑型车");
        ((TextView) form.findViewById(R.id.txt_carlisence)).setText("浙A");
        MyCarInformationActivity after = (MyCarInformationActivity) saved(form, "11.8");
        // An edited car for sale comes back as a draft.
        waitUntil(() -> "草稿".equals(state(after, car)));
        ListView edited = list(after.getWindow().getDecorView());
        assertEquals("￥11.8万", ((TextView) edited.getAdapter().getView(row(after, car) + 1, null, edited)
                .findViewById(R.id.My_carCsjg)).getText().toString());
        // A one-element array lets the anonymous handler hand the response body back to the test
        // thread's wait.
        String[] pictures = new String[1];
        CYHttpHelper.getCYFilesURL(car, new AsyncHttpResponseHandler() {
            public void onSuccess(int status, Header[] headers, byte[] body) {
                pictures[0] = new String(body);
            }

            public void onFailure(int status, Header[] headers, byte[] body, Throwable error) {
            }
        });
        waitUntil(() -> pictures[0] != null);
        // The stored file list must hold exactly one picture after the edit.
        assertEquals(1, new CYHttpUtil().parseImageFileList(pictures[0]).size());
        // The child record, read back by cxId, is checked to still hold its brand after the edit.
        assertEquals("CYC-ad", new HttpRequest().getCycInfo(bean.getCxId()).getVehiclepub().getPinpai());
    }

    @Test
    public void pictureCroppedWhileTheScreenIsRecreatedShowsInItsSlot() throws Exception {
        logInMiddle("13800000002", "123456");
        String car = savedCar(12.5, 42000, "2019-05-01", false);
        // A controller is used instead of start() so the screen can be recreated part way through
        // taking a picture.
        ActivityController<EditCarpicActivity> photos = launch(EditCarpicActivity.class, edit("cyc", car, null));
        settle(300);
        photos.get().findViewById(R.id.photo_front_iv).performClick();
        takePicture(photos.get());
        // The screen is recreated between the first and second takePicture calls, so the second
        // result reaches the new instance.
        photos.recreate();
        takePicture(photos.get());
        // The slot's click prompt being invisible shows the picture landed in its slot after
        // recreation.
        assertEquals(View.INVISIBLE, photos.get().findViewById(R.id.click_photo_1).getVisibility());
    }

    @Test
    public void tractorKeepsItsAreaWhenEdited() throws Exception {
        logInMiddle("13800000002", "123456");
        // The tractor is saved straight through the save call with its area code and full area
        // name set. Its vehiclepub id and record id feed the edit intent.
        JSONObject tractor = new JSONObject(Responsesss.SaveC(Info.saveQys, "{\"vehiclepub\":{\"member\":[{\"id\":\""
                + CYSharedUtil.getLoginIdInfo().getId() + "\"}],\"mt\":\"member_person\",\"cxsg\":\"解放J6\","
                + "\"cphnfullname\":\"浙A\",\"qy\":\"330106\",\"qyfullname\":\"浙江省杭州市西湖区\",\"csje\":8.5}}"));
        Intent edit = edit("qys", tractor.getJSONObject("vehiclepub").getString("id"), tractor.getString("id"));
        saved(form(start(EditCarpicActivity.class, edit)), "7.9");
        Qys stored = new HttpRequest().getQysInfo(tractor.getString("id"));
        // Delta 0 asks for the exact new price; the area was never touched on the form, so it must
        // come back unchanged.
        assertEquals(7.9, stored.getVehiclepub().getCsje(), 0);
        assertEquals("浙江省杭州市西湖区", stored.getVehiclepub().getQyfullname());
    }

    /** Nothing built starts the edit: the host does, with the extras the oldest operations list gives it. */
    private Intent edit(String type, String carId, String childId) {
        return new Intent(app, EditCarpicActivity.class).putExtra("vehicleType", type).putExtra("vehicleId", carId)
                .putExtra("cxId", childId);
    }

    /** Goes on from the pictures to the car's form, once the form shows the car. */
    private Activity form(EditCarpicActivity pictures) throws Exception {
        pictures.findViewById(R.id.release_car_resource_first_step_bt).performClick();
        Activity form = next();
        // A non-empty price field means the form has loaded the car being edited.
        waitUntil(() -> ((EditText) form.findViewById(R.id.edit_price)).length() > 0);
        return form;
    }

    /** Sets the price, goes on to the description and saves; answers the screen the app goes to. */
    private Activity saved(Activity form, String price) throws Exception {
        ((EditText) form.findViewById(R.id.edit_price)).setText(price);
        form.findViewById(R.id.release_car_resource_next).performClick();
        // The first next() is the description screen; the second is the screen shown after saving.
        next().findViewById(R.id.release3_bt).performClick();
        return next();
    }

    /** The screen the app starts next, once it has asked for it. */
    private Activity next() throws Exception {
        // Screens here start after a network answer, so the wait holds off until a start has been
        // queued.
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        return startNext();
    }

    /**
     * Taps the row's action button and the operation at that position; the list reloads after it.
     * Answers the operation's label.
     */
    private String operate(MyCarInformationActivity mine, String carId, int operation) throws Exception {
        ListView cars = list(mine.getWindow().getDecorView());
        int row = row(mine, carId);
        cars.getAdapter().getView(row + 1, null, cars).findViewById(R.id.action_btn).performClick();
        ShadowActivity.IntentForResult request = nextForResult(mine);
        TwoLevelListActivity operations = startPicker(request, TwoLevelListActivity.class);
        ListView rows = list(operations.getWindow().getDecorView());
        tapRow(rows, operation);
        // The label is read from a freshly inflated view of the same position, so the tap does not
        // change it.
        String label = label(rows, operation);
        // The picker finishes after the tap; only then is its result handed back, which makes the
        // list reload.
        waitUntil(operations::isFinishing);
        returnResult(mine, request, operations);
        return label;
    }

    @Test
    public void rowReusedForACarForSaleLosesTheSoldGrayButton() throws Exception {
        logInMiddle("hzdemo", "000000");
        ArrayList<MyVehicleInfoBean> cars = new ArrayList<MyVehicleInfoBean>();
        cars.add(myCar("35"));
        cars.add(myCar("15"));
        My_vehicleinformationAdapter adapter = new My_vehicleinformationAdapter(app, cars, new Handler());
        ListView list = new ListView(app);
        // The row is built for a sold car (35) and then reused for a car for sale (15). A gray
        // ColorDrawable left on the button would mean the sold styling carried over.
        View row = adapter.getView(0, null, list);
        adapter.getView(1, row, list);
        Drawable button = row.findViewById(R.id.action_btn).getBackground();
        assertFalse(button instanceof ColorDrawable && ((ColorDrawable) button).getColor() == app.getColor(R.color.gray_button_bg));
    }

    private static MyVehicleInfoBean myCar(String state) {
        MyVehicleInfoBean car = new MyVehicleInfoBean();
        // The id is built from the state, so the two cars in a test differ.
        car.setCarId("car-" + state);
        car.setCarName("奥迪 A4L");
        car.setCarType("cyc");
        car.setCarClzt(state);
        car.setCarCsjg("21.5");
        return car;
    }

    /** The label of an operation in the list. */
    private static String label(ListView operations, int position) {
        return ((TextView) operations.getAdapter().getView(position, null, operations)
                .findViewById(R.id.member_item_textView1)).getText().toString();
    }

    private static int row(MyCarInformationActivity mine, String carId) {
        ListView cars = list(mine.getWindow().getDecorView());
        // Position 0 is never searched, and the answer is the position minus one; -1 means no car
        // with that id.
        for (int i = 1; cars != null && i < cars.getAdapter().getCount(); i++) {
            Object item = cars.getAdapter().getItem(i);
            if (item instanceof MyVehicleInfoBean && carId.equals(((MyVehicleInfoBean) item).getCarId())) {
                return i - 1;
            }
        }
        return -1;
    }

    private static String state(Activity mine, String carId) {
        ListView cars = list(mine.getWindow().getDecorView());
        int row = row((MyCarInformationActivity) mine, carId);
        // A missing car answers null, so the waits comparing a literal with it simply stay false
        // until the car appears.
        return row < 0 ? null : ((TextView) cars.getAdapter().getView(row + 1, null, cars)
                .findViewById(R.id.My_carClzt)).getText().toString();
    }
}

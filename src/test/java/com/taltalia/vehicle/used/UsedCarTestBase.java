package com.taltalia.vehicle.used;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.taltalia.AppTestBase;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.taltalia.R;
import com.taltalia.common.activity.LoginActivity;
import com.taltalia.vehicle.used.activity.ReleaseDetailsCxListFirstFloor;
import com.taltalia.shared.CYSharedUtil;
import com.taltalia.util.Info;
import com.taltalia.util.ResponseGet;
import com.taltalia.util.Responsesss;
import com.zf.qqcy.dataService.member.remote.dto.MemberDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.VehiclepubCycDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.VehiclepubDto;

import org.json.JSONObject;

import org.junit.Before;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/** The middle version's used-car screens: its login, and the pickers a form opens for a result. */
public abstract class UsedCarTestBase extends AppTestBase {

    /** Logs in on the middle version's login screen and forgets the screens that took it there. */
    protected void logInMiddle(String name, String password) throws Exception {
        middleLogIn(name, password);
        shadowOf(app).clearNextStartedActivities();
    }

    /**
     * Saves a passenger car (Audi A4L 2016) of the signed-in member as the release screens do
     * (a draft; the app's publish call puts it up for sale when forSale); answers its id.
     */
    protected String savedCar(double price, int mileage, String bought, boolean forSale) throws Exception {
        VehiclepubDto car = new VehiclepubDto();
        List<MemberDto> owner = new ArrayList<MemberDto>();
        owner.add(new MemberDto());
        owner.get(0).setId(CYSharedUtil.getLoginIdInfo().getId());
        car.setMember(owner);
        car.setMt(CYSharedUtil.getLoginIdInfo().getMemberType());
        car.setPinpai("CYC-ad");
        car.setChexi("CYC-ad-1");
        car.setCx("CYC-ad-1-y2016-1");
        car.setCsje(price);
        car.setXslc(mileage);
        car.setXcgcsj(new SimpleDateFormat("yyyy-MM-dd").parse(bought));
        car.setQyfullname("浙江省杭州市");
        VehiclepubCycDto cyc = new VehiclepubCycDto();
        cyc.setVehiclepub(car);
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
        String id = new JSONObject(Responsesss.SaveC(Info.saveCyc, gson.toJson(cyc))).getJSONObject("vehiclepub").getString("id");
        if (forSale) {
            ResponseGet.loginOfGet(Info.SetVehicleState + id + "&state=15", "");
        }
        return id;
    }

    /** The first list that the activity shows. */
    protected static ListView list(View view) {
        if (view instanceof ListView && view.isShown()) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The picker (or camera) that the app started last for a result, and the intent that started it. */
    protected ShadowActivity.IntentForResult nextForResult(Activity caller) {
        ShadowActivity.IntentForResult latest = shadowOf(caller).getNextStartedActivityForResult();
        while (shadowOf(caller).getNextStartedActivityForResult() != null) {
            continue;
        }
        shadowOf(app).clearNextStartedActivities();
        return latest;
    }

    /** Starts the picker of that intent as the host does. */
    protected <T extends Activity> T startPicker(ShadowActivity.IntentForResult request, Class<T> type) {
        return launch(type, request.intent).get();
    }

    /** Hands the picker's result back to the caller that started it. */
    protected void returnResult(Activity caller, ShadowActivity.IntentForResult request, Activity picker) {
        shadowOf(caller).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** The device has its (external) storage in place, as a camera needs. */
    @Before
    public void mountStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** The camera (or the crop screen) writes a picture where it was asked to and returns. */
    protected void takePicture(Activity caller) throws Exception {
        ShadowActivity.IntentForResult request = nextForResult(caller);
        Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File file = new File(output.getPath());
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        shadowOf(caller).receiveResult(request.intent, Activity.RESULT_OK, new Intent());
    }

    /** Taps the row of a list (a pull-to-refresh list counts its header row). */
    protected void tapRow(ListView list, int position) throws InterruptedException {
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > position);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Picks the first brand, series and model in the car-model picker that the caller has just opened. */
    protected void pickFirstCarModel(Activity caller) throws InterruptedException {
        ShadowActivity.IntentForResult request = nextForResult(caller);
        ReleaseDetailsCxListFirstFloor picker = startPicker(request, ReleaseDetailsCxListFirstFloor.class);
        tapRow((ListView) picker.findViewById(R.id.country_lvcountry), 0);
        tapRow((ListView) picker.findViewById(R.id.cardatalv), 0);
        settle(500);
        tapRow((ListView) picker.findViewById(R.id.cardatalv), 0);
        picker.findViewById(R.id.btn_finish).performClick();
        returnResult(caller, request, picker);
    }
}

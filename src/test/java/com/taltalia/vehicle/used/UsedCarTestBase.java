package com.taltalia.vehicle.used;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ListView;

import com.taltalia.AppTestBase;
import com.taltalia.common.activity.LoginActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** The middle version's used-car screens: its login, and the pickers a form opens for a result. */
public abstract class UsedCarTestBase extends AppTestBase {

    /** Logs in on the middle version's login screen and forgets the screens that took it there. */
    protected void logInMiddle(String name, String password) throws Exception {
        LoginActivity login = middleLogIn(name, password);
        waitUntil(login::isFinishing);
        shadowOf(app).clearNextStartedActivities();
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
        return Robolectric.buildActivity(type, request.intent).setup().get();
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
}

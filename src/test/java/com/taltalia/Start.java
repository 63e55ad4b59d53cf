/*
 * Drives the app step by step until a chosen screen shows, then describes it. start alternates
 * step and follow. step runs the main looper's due work for 100 ms of simulated time, sleeps
 * briefly in real time and answers any permission request. follow starts the activity that the
 * current one asked for. The loop ends once the target class shows with the looper idle, or after
 * MAX_STEPS. A fixed stretch of real time then lets late replies and screen changes arrive, and
 * report prints the screen and saves it as a picture. The answered map, shared across steps, keeps
 * each permission request from being answered twice.
 */
package com.taltalia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import standin.server.StandInServer;

/**
 * Starts the app as the Android host would, on Robolectric: the server stand-in, then App (from
 * the manifest), then the manifest's launcher activity, idling through the splash until
 * home.HomeActivity shows. With -Dscreen=&lt;activity class&gt; (e.g. user.AccountSafeActivity or a
 * full name) it starts that activity instead, with the extras -Dextra.&lt;key&gt;=&lt;value&gt;
 * (a value "int:5", "long:5", "bool:true" or "double:1.5" is put with that type, else as a
 * string). It prints the activity, the texts and buttons that show, and saves a picture of the
 * screen under target/start/. Not a test: run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    /**
     * Compared by class name with the activity that shows, so the class need not be loaded here.
     */
    private static final String HOME = "com.taltalia.home.HomeActivity";
    /**
     * Each step advances the looper's clock by 100 ms, so MAX_STEPS of 600 allows 60 seconds of
     * simulated time.
     */
    private static final Duration STEP = Duration.ofMillis(100);
    /** Simulated time the start may take to reach its screen. */
    private static final int MAX_STEPS = 600;
    /** Real time given to replies from the server stand-in once the screen shows. */
    private static final long SETTLE_MILLIS = 3000;

    /**
     * Keyed by activity, holding the last request object that was answered, because
     * getLastRequestedPermission keeps returning the same request on later steps.
     */
    private final Map<Activity, ShadowActivity.PermissionsRequest> answered = new HashMap<>();

    @Test
    public void start() throws Exception {
        StandInServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // Granted before any activity is created, so checks made while an activity starts already
        // see the permissions as granted.
        grantDeclaredPermissions(app);

        String screen = System.getProperty("screen");
        // An empty -Dscreen= counts as unset, so the launcher path is taken.
        if (screen != null && screen.isEmpty()) {
            screen = null;
        }
        String target;
        Intent intent;
        if (screen == null) {
            intent = launcherIntent(app);
            target = HOME;
        } else {
            target = activityClass(screen).getName();
            intent = new Intent(app, activityClass(screen));
            putExtras(intent);
        }
        // Both branches give an intent with an explicit component, so getComponent is not null
        // here. setup takes the activity through create, start and resume and makes it visible.
        Activity current = Robolectric.buildActivity(activityClass(intent.getComponent().getClassName()), intent)
                .setup().get();
        System.out.println("[start] " + current.getClass().getName());

        // The loop stops only when the target's name matches, at least one step has run and the
        // looper is idle. With -Dscreen the first activity is already the target, so i > 0 still
        // runs its posted work once, and the loop ends after one step if the looper is then idle.
        for (int i = 0; i < MAX_STEPS && !(target.equals(current.getClass().getName()) && i > 0 && idleNow()); i++) {
            step(current);
            current = follow(app, current);
        }
        // Measured in real time. Each round sleeps about 60 ms (10 in step, 50 here), so 3000 ms
        // gives roughly 50 rounds, and screen changes made in that time are still followed.
        long end = System.currentTimeMillis() + SETTLE_MILLIS;
        while (System.currentTimeMillis() < end) {
            step(current);
            current = follow(app, current);
            Thread.sleep(50);
        }
        report(current);
        // Only the launcher path can fail. With -Dscreen, whatever shows is reported without a
        // check.
        if (screen == null && !target.equals(current.getClass().getName())) {
            throw new AssertionError("expected " + target + " to show, but " + current.getClass().getName() + " shows");
        }
    }

    /** Starts the activity that the current one asked for, if any; returns the one that shows. */
    private static Activity follow(Application app, Activity current) {
        // Each call takes one queued intent, so one activity is started per step and any others
        // wait for later steps.
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next == null) {
            return current;
        }
        Activity started = startActivity(app, next);
        // When the asked-for activity is not started, the current one stays the one that shows.
        if (started == null) {
            return current;
        }
        System.out.println("[start] " + started.getClass().getName());
        return started;
    }

    /** One step of the host: runs what is due on the main thread, answers permission requests. */
    private void step(Activity activity) throws InterruptedException {
        // Advancing the looper runs the main thread's due tasks. The real sleep gives background
        // threads time to deliver replies.
        shadowOf(Looper.getMainLooper()).idleFor(STEP);
        Thread.sleep(10);
        // Done after the looper has run, so a request made during this step is answered in the
        // same step.
        answerPermissionRequest(activity);
    }

    private static boolean idleNow() {
        return shadowOf(Looper.getMainLooper()).isIdle();
    }

    /** The user allows what the manifest asks for; what it does not declare Android denies. */
    private static void grantDeclaredPermissions(Application app) throws PackageManager.NameNotFoundException {
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        if (info.requestedPermissions != null) {
            shadowOf(app).grantPermissions(info.requestedPermissions);
        }
    }

    private void answerPermissionRequest(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Compared by identity: the same object means this request was already answered.
        if (request == null || answered.get(activity) == request) {
            return;
        }
        answered.put(activity, request);
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            // Each result comes from the activity's own check, so permissions the manifest
            // declares come back granted and all others come back denied.
            results[i] = activity.checkSelfPermission(request.requestedPermissions[i]);
        }
        // Delivered straight to the activity, because the system's permission dialog is never
        // started.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /**
     * Starts an activity of the app that the current one asked for; null for one elsewhere, and
     * for Android's permission dialog, which {@link #answerPermissionRequest} answers.
     */
    private static Activity startActivity(Application app, Intent intent) {
        // requestPermissions records this intent as a started activity. It is skipped because the
        // request is answered through answerPermissionRequest.
        if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
            return null;
        }
        ComponentName component = intent.getComponent();
        if (component == null) {
            // An intent without a component is resolved through the package manager, and the first
            // match is used.
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
            if (found.isEmpty()) {
                System.out.println("[start] asked for an activity outside the app: " + intent);
                return null;
            }
            component = new ComponentName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
        }
        try {
            return Robolectric.buildActivity(activityClass(component.getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            System.out.println("[start] asked for an activity outside the app: " + intent);
            return null;
        }
    }

    private static Intent launcherIntent(Application app) {
        // setPackage limits the query to the app's own launcher activities.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("the manifest names no launcher activity");
        }
        // setClassName gives the intent the component that start reads back to build the activity.
        return main.setClassName(app.getPackageName(), found.get(0).activityInfo.name);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(String name) throws ClassNotFoundException {
        // A name is tried as written first, then with "com.taltalia." in front.
        // "user.AccountSafeActivity" fails as written and loads as
        // "com.taltalia.user.AccountSafeActivity", while ".user.AccountSafeActivity" gets the
        // package prefix before the first try.
        String full = name.startsWith(".") ? "com.taltalia" + name : name;
        try {
            return (Class<? extends Activity>) Class.forName(full);
        } catch (ClassNotFoundException e) {
            return (Class<? extends Activity>) Class.forName("com.taltalia." + name);
        }
    }

    private static void putExtras(Intent intent) {
        Properties properties = System.getProperties();
        for (String key : properties.stringPropertyNames()) {
            if (!key.startsWith("extra.")) {
                continue;
            }
            String name = key.substring("extra.".length());
            String value = properties.getProperty(key);
            // Each prefix is cut off by its length: "int:" 4, "long:" and "bool:" 5, "double:" 7.
            // So -Dextra.id=int:5 puts the Integer 5 under "id", and a number that does not parse
            // throws NumberFormatException.
            if (value.startsWith("int:")) {
                intent.putExtra(name, Integer.parseInt(value.substring(4)));
            } else if (value.startsWith("long:")) {
                intent.putExtra(name, Long.parseLong(value.substring(5)));
            } else if (value.startsWith("bool:")) {
                // parseBoolean gives true only for "true", in any case, and false for anything
                // else.
                intent.putExtra(name, Boolean.parseBoolean(value.substring(5)));
            } else if (value.startsWith("double:")) {
                intent.putExtra(name, Double.parseDouble(value.substring(7)));
            } else {
                // A value with no known prefix, even "5", is put as a String.
                intent.putExtra(name, value);
            }
        }
    }

    /** Prints the activity, the texts and the buttons that show, and saves the screen as a PNG. */
    private static void report(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        List<String> buttons = new ArrayList<>();
        collect(root, texts, buttons);
        System.out.println("[screen] activity: " + activity.getClass().getName());
        System.out.println("[screen] title: " + activity.getTitle());
        for (String text : texts) {
            System.out.println("[screen] text: " + text);
        }
        for (String button : buttons) {
            System.out.println("[screen] button: " + button);
        }
        File dir = new File("target/start");
        dir.mkdirs();
        File png = new File(dir, activity.getClass().getSimpleName() + ".png");
        // A decor view that was never laid out has width and height 0. The fallback of 720 by 1280
        // pixels is 360 by 640 dp at xhdpi's factor of 2, which matches the configured qualifiers.
        int width = root.getWidth() > 0 ? root.getWidth() : 720;
        int height = root.getHeight() > 0 ? root.getHeight() : 1280;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Painted white first, because a new ARGB_8888 bitmap is transparent.
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[screen] picture: " + png.getAbsolutePath());
    }

    private static void collect(View view, List<String> texts, List<String> buttons) {
        // isShown is false when the view or any ancestor is not visible, so a hidden subtree is
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        // The order of the checks matters: Button, CompoundButton and EditText are all TextViews,
        // so they must be tested before the plain TextView branch.
        if (view instanceof WebView) {
            texts.add("(web page) " + ((WebView) view).getUrl());
        } else if (view instanceof Button || view instanceof CompoundButton) {
            String state = view instanceof CompoundButton && ((CompoundButton) view).isChecked() ? " (checked)" : "";
            buttons.add(label((TextView) view) + state);
        } else if (view instanceof EditText) {
            EditText edit = (EditText) view;
            // An empty field reports its hint instead, which prints "hint: null" when no hint is
            // set.
            texts.add("(field) " + (edit.getText().length() > 0 ? edit.getText() : "hint: " + edit.getHint()));
        } else if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                // A clickable plain text view is listed as a button.
                if (view.isClickable()) {
                    buttons.add(text.toString().trim());
                } else {
                    texts.add(text.toString().trim());
                }
            }
        } else if (view instanceof ImageButton || (view.isClickable() && view.getContentDescription() != null)) {
            CharSequence description = view.getContentDescription();
            buttons.add("(image) " + (description != null ? description : idName(view)));
        }
        // Children are walked whatever branch matched, so a WebView's children are also visited.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts, buttons);
            }
        }
    }

    private static String label(TextView view) {
        CharSequence text = view.getText();
        // An empty button text falls back to the view's id name.
        return text != null && text.length() > 0 ? text.toString().trim() : idName(view);
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID) {
            return view.getClass().getSimpleName();
        }
        // getResourceEntryName throws when the id has no resource entry, for example an id made at
        // run time, and the class's simple name is used instead.
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return view.getClass().getSimpleName();
        }
    }
}

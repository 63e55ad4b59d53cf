package com.taltalia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.os.StrictMode;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.http.RequestManager;
import com.android.volley.NetworkDispatcher;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.taltalia.base.MultiPartStack;
import com.taltalia.base.ResponseLinstener;
import com.taltalia.common.activity.FunctionActivity;
import com.taltalia.common.activity.LoginActivity;
import com.taltalia.common.request.MemberMobileImp;
import com.taltalia.common.util.ACache;
import com.taltalia.common.util.EncryptionUtil;
import com.taltalia.common.util.ViewUtils;
import com.taltalia.user.UnLoginFragment;
import com.taltalia.user.model.LoginResult;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.umeng.message.PushAgent;
import com.zf.qqcy.dataService.member.api.v1.dto.MemberDto;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import standin.server.StandInServer;

/**
 * Base of the tests: App as the manifest makes it, its screens as the host starts them, and
 * the server stand-in in the same JVM. Tests reach the stand-in only through the app or HTTP
 * (each Robolectric sandbox has its own copy of the stand-in's store), and use data of their own
 * (e.g. a fresh phone number) so that their order does not matter.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTestBase {

    /** How long the app may take to answer, on a busy machine. */
    private static final long PATIENCE_MILLIS = 60000;

    protected Application app;

    /** The threads that ran before the test: the process's own, and those of earlier tests. */
    private Set<Thread> threadsBefore;
    /** The screens the test started, in the order started. */
    private final List<ActivityController<?>> screens = new ArrayList<ActivityController<?>>();
    private boolean ended;

    @Before
    public void startHost() throws Exception {
        StandInServer.start();
        app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        if (info.requestedPermissions != null) {
            shadowOf(app).grantPermissions(info.requestedPermissions);
        }
        newProcess();
        threadsBefore = new HashSet<Thread>(Thread.getAllStackTraces().keySet());
    }

    /**
     * Each test starts as in a new process: the singletons that outlive a screen (the login form,
     * the local broadcast manager, the app's request queue, made once a process on the first
     * test's cache directory, the push agent that holds the device token, the file provider's
     * roots, made on an earlier test's
     * directories, the time of the last tap, which drops a tap within a second of it) hold
     * nothing of an earlier test's
     * screens, whose receivers would otherwise still get broadcasts; the strict-mode VM policy that
     * the oldest screens set is lifted (its death penalty ends the JVM when a later test leaks a
     * closable).
     */
    private void newProcess() throws Exception {
        clear(UnLoginFragment.class, "unloginFragment");
        clear(LocalBroadcastManager.class, "mInstance");
        clear(PushAgent.class, "instance");
        ((Map<?, ?>) field(FileProvider.class, "sCache").get(null)).clear();
        field(ViewUtils.class, "lastClickTime").setLong(null, 0);
        Field queue = App.class.getDeclaredField("mQueue");
        queue.setAccessible(true);
        queue.set(null, Volley.newRequestQueue(app, new MultiPartStack()));
        StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
    }

    /**
     * A test's screens, threads and requests end with it, so that nothing of it reaches the next
     * test: the requests still under way are cancelled (the app's and the shared Volley queues,
     * and both HTTP helpers' clients); the screens are closed, as the host closes them (paused,
     * stopped, destroyed), and the windows they leave are closed (dialogs and pop-ups dismissed,
     * as their code would, so that a helper that keeps one finds it closed), so that no later
     * frame lays them out; then the main thread runs until no thread has worked for the
     * app for a while, so that the workers' replies arrive within the test, as they do when the
     * user leaves a screen before its reply. Bases whose own teardown ends what the screens use
     * call this first; it runs once.
     */
    @After
    public void endScreens() throws Exception {
        if (ended) {
            return;
        }
        ended = true;
        stop(App.getRequestQueue());
        stop(RequestManager.getInstance().getRequestQueue());
        field(RequestManager.class, "requestQueue").set(RequestManager.getInstance(), null);
        for (Class<?> helper : new Class<?>[] {com.taltalia.net.CYHttpHelper.class, com.taltalia.common.net.CYHttpHelper.class}) {
            ((AsyncHttpClient) field(helper, "client").get(null)).cancelAllRequests(false);
        }
        for (int i = screens.size() - 1; i >= 0; i--) {
            ActivityController<?> screen = screens.get(i);
            if (screen.get().isDestroyed()) {
                continue;
            }
            if (screen.get().isResumed()) {
                screen.pause();
            }
            screen.stop().destroy();
        }
        for (Dialog dialog : new ArrayList<Dialog>(ShadowDialog.getShownDialogs())) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (window.getClass().getName().equals(PopupWindow.class.getName() + "$PopupDecorView")) {
                ((PopupWindow) field(window.getClass(), "this$0").get(window)).dismiss();
            } else {
                WindowManagerGlobal.getInstance().removeView(window, true);
            }
        }
        long end = System.currentTimeMillis() + PATIENCE_MILLIS;
        for (int quiet = 0; quiet < 5 && System.currentTimeMillis() < end; quiet = appWorking() ? 0 : quiet + 1) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void stop(RequestQueue queue) {
        if (queue != null) {
            queue.cancelAll(request -> true);
            queue.stop();
        }
    }

    /**
     * Whether a thread other than this one works for the app: runs the app's code, or a request of
     * a Volley queue or of an HTTP helper's client (cancelled ones end as they would, their replies
     * dropped), or is a worker that the test started (a plain thread) and that has not ended.
     */
    private boolean appWorking() {
        for (Map.Entry<Thread, StackTraceElement[]> each : Thread.getAllStackTraces().entrySet()) {
            Thread thread = each.getKey();
            if (thread == Thread.currentThread() || !thread.isAlive()) {
                continue;
            }
            boolean running = thread.getState() == Thread.State.RUNNABLE;
            boolean worker = !threadsBefore.contains(thread) && thread.getName().matches("Thread-\\d+");
            for (StackTraceElement frame : each.getValue()) {
                boolean request = frame.getClassName().equals(NetworkDispatcher.class.getName())
                        && frame.getMethodName().equals("processRequest")
                        || frame.getClassName().equals(AsyncHttpRequest.class.getName());
                if (frame.getClassName().startsWith("com.taltalia.") && (running || worker) || running && request) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Sets a static field, private or not, to null. */
    protected static void clear(Class<?> type, String field) throws Exception {
        field(type, field).set(null, null);
    }

    /** A field of the class that declares it, accessible. */
    protected static Field field(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /**
     * Logs in as user.UnLoginFragment does: the member found by its login name, its password
     * checked against the MD5 that the server keeps, kept in ACache under the login keys.
     */
    protected MemberDto logIn(String loginName, String password) throws Exception {
        MemberDto member = ((LoginResult) reply(listener -> MemberMobileImp.findValidMember(loginName, 0, listener))).getResult();
        assertEquals(EncryptionUtil.Md5(password), member.getPw());
        ACache.get(app).put("login_info_v3", member);
        ACache.get(app).put("login_name", member.getLoginName());
        ACache.get(app).put("login_pwd", password);
        return member;
    }

    /** The middle version's login form, as its function screen's agent entry opens it. */
    protected LoginActivity agentLogin() throws Exception {
        FunctionActivity function = start(FunctionActivity.class, null);
        function.findViewById(R.id.function_agent_layout).performClick();
        return (LoginActivity) startNext();
    }

    /** Types the name and password into the middle version's login form and sends it. */
    protected static void fillLogin(LoginActivity login, String name, String password) {
        ((EditText) login.findViewById(R.id.edit_name)).setText(name);
        ((EditText) login.findViewById(R.id.edit_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
    }

    /** Logs in to the middle version through its login form, which closes once logged in. */
    protected void middleLogIn(String name, String password) throws Exception {
        LoginActivity login = agentLogin();
        fillLogin(login, name, password);
        waitUntil(login::isFinishing);
    }

    /** Logs out through the middle version's member centre (退出), as a logged-in member does. */
    protected void middleLogOut() throws Exception {
        FunctionActivity function = start(FunctionActivity.class, null);
        function.findViewById(R.id.function_agent_layout).performClick();
        Activity centre = startNext();
        centre.findViewById(R.id.layout_exit).performClick();
        waitUntil(centre::isFinishing);
    }

    /** Sends the app's request, made with the given reply listener, and waits for its success; answers the reply. */
    protected Object reply(Function<ResponseLinstener, Request<?>> request) throws InterruptedException {
        Object[] got = new Object[1];
        App.getRequestQueue().add(request.apply(new ResponseLinstener() {
            public void onSuccess(int actionId, Object obj) {
                got[0] = obj;
            }

            public void onError(int actionId, Object obj) {
            }

            public void onErrorResponse(int actionId, VolleyError error) {
            }
        }));
        waitUntil(() -> got[0] != null);
        return got[0];
    }

    /** Starts an activity as the host does for this intent (created, started, resumed, visible). */
    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        return launch(type, intent == null ? new Intent(app, type) : intent).get();
    }

    /** Starts an activity as {@link #start} does; answers its controller. The test's end closes it. */
    protected <T extends Activity> ActivityController<T> launch(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent);
        screens.add(screen);
        return screen.setup();
    }

    /** Runs the main thread, letting the stand-in's replies arrive, until the condition holds (a minute at most). */
    protected void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + PATIENCE_MILLIS;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            Thread.sleep(20);
        }
    }

    /** Runs the main thread for a while of real time, so that pending replies arrive. */
    protected void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** Drags a pull-to-refresh view up from near its bottom, as a user does to load the next page. */
    protected static void pullUp(View pull) {
        drag(pull, pull.getHeight() - 10, -300);
    }

    /** Drags a pull-to-refresh view down from near its top, as a user does to reload a list; answers when the reload is done. */
    protected void pullDown(View pull) throws InterruptedException {
        drag(pull, 10, 300);
        waitUntil(() -> find(pull, "正在加载...") == null);
    }

    /** Presses the view at y and drags it two steps of the given length (up when negative), then lets go. */
    private static void drag(View pull, int y, int step) {
        long at = SystemClock.uptimeMillis();
        pull.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 100, y, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(at, at + 50, MotionEvent.ACTION_MOVE, 100, y + step, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(at, at + 100, MotionEvent.ACTION_MOVE, 100, y + 2 * step, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(at, at + 150, MotionEvent.ACTION_UP, 100, y + 2 * step, 0));
    }

    /** The activity that the app asked the host to start next, started; null when there is none. */
    @SuppressWarnings("unchecked")
    protected Activity startNext() throws ClassNotFoundException {
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next == null || next.getComponent() == null) {
            return null;
        }
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        return launch(type, next).get();
    }

    /** Whether a shown text view of the activity holds this text. */
    protected static boolean shows(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text) != null;
    }

    /** The first view of this type in the tree (the view itself, or one below it), or null. */
    protected static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The shown text view with this text, or null. */
    protected static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

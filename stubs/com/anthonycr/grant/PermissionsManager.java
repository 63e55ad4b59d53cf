package com.anthonycr.grant;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for the grant library's runtime permission helper. It asks Android: permissions the
 * app already holds are granted at once; the others are requested through ActivityCompat, and
 * the answers that the activity forwards through {@link #notifyPermissionsChange} call the
 * waiting actions back.
 */
public class PermissionsManager {

    private static final int REQUEST_CODE = 1;
    private static final PermissionsManager INSTANCE = new PermissionsManager();

    private final List<PermissionsResultAction> waiting = new ArrayList<PermissionsResultAction>();

    private PermissionsManager() {
    }

    public static PermissionsManager getInstance() {
        return INSTANCE;
    }

    public synchronized void requestPermissionsIfNecessaryForResult(Activity activity, String[] permissions,
                                                                    PermissionsResultAction action) {
        List<String> missing = new ArrayList<String>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            if (action != null) {
                action.onGranted();
            }
            return;
        }
        if (action != null) {
            action.pending.addAll(missing);
            waiting.add(action);
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
    }

    /** The same request; the flag is taken and changes nothing here: Android is asked either way. */
    public void requestPermissionsIfNecessaryForResult(Activity activity, String[] permissions,
                                                       PermissionsResultAction action, boolean flag) {
        requestPermissionsIfNecessaryForResult(activity, permissions, action);
    }

    public synchronized void notifyPermissionsChange(String[] permissions, int[] results) {
        List<Runnable> calls = new ArrayList<Runnable>();
        Iterator<PermissionsResultAction> it = waiting.iterator();
        while (it.hasNext()) {
            final PermissionsResultAction action = it.next();
            for (int i = 0; i < permissions.length && i < results.length; i++) {
                final String permission = permissions[i];
                if (!action.pending.contains(permission)) {
                    continue;
                }
                if (results[i] != PackageManager.PERMISSION_GRANTED) {
                    it.remove();
                    action.pending.clear();
                    calls.add(new Runnable() {
                        @Override
                        public void run() {
                            action.onDenied(permission);
                        }
                    });
                    break;
                }
                action.pending.remove(permission);
                if (action.pending.isEmpty()) {
                    it.remove();
                    calls.add(new Runnable() {
                        @Override
                        public void run() {
                            action.onGranted();
                        }
                    });
                    break;
                }
            }
        }
        for (Runnable call : calls) {
            call.run();
        }
    }
}

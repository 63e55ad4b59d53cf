package com.anthonycr.grant;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the grant library's callback: {@link #onGranted()} once every asked permission is
 * granted, or {@link #onDenied(String)} with the first one that is denied.
 */
public abstract class PermissionsResultAction {

    /** The permissions still waiting for Android's answer. */
    final Set<String> pending = new HashSet<String>();

    public abstract void onGranted();

    public abstract void onDenied(String permission);
}

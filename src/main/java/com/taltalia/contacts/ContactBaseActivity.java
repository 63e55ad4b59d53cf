package com.taltalia.contacts;

import android.os.Bundle;

import com.taltalia.base.BaseActivity;

/**
 * Base of the address-book screens: each is subscribed to the app's EventBus while it lives, so the
 * picker's ContactEventResult posts reach the screens that handle them (every subclass declares an
 * onEvent method, which EventBus requires of a subscriber).
 */
public class ContactBaseActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!app.getEventBus().isRegistered(this)) {
            app.getEventBus().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (app.getEventBus().isRegistered(this)) {
            app.getEventBus().unregister(this);
        }
    }
}

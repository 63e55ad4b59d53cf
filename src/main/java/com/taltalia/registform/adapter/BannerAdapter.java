package com.taltalia.registform.adapter;

import android.content.Context;

/**
 * The customer home screens show the same banner pages as the OA home screen.
 */
public class BannerAdapter extends com.taltalia.manager.adapter.BannerAdapter {

    public BannerAdapter(Context context) {
        super(context);
    }
}

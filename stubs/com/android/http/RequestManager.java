package com.android.http;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/** Stand-in for the RequestManager helper library: one shared Volley request queue for the app. */
public class RequestManager {

    private static final RequestManager INSTANCE = new RequestManager();

    private RequestQueue requestQueue;

    private RequestManager() {
    }

    public static RequestManager getInstance() {
        return INSTANCE;
    }

    /** Creates the queue once; later calls keep the queue that exists. */
    public synchronized void init(Context context) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }
}

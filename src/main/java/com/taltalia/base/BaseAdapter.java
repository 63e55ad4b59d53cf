package com.taltalia.base;

import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.taltalia.App;

/**
 * Base of the list adapters. On its own it is an empty list; subclasses hold their own data and
 * override the adapter methods they need. Like BaseActivity and BaseFragment it sends requests to
 * the app's queue and listens to their replies (the callbacks do nothing unless overridden).
 */
public abstract class BaseAdapter extends android.widget.BaseAdapter implements ResponseLinstener {

    protected void addReqeust(Request request) {
        request.setTag(getClass().getSimpleName());
        App.getRequestQueue().add(request);
    }

    @Override
    public void onSuccess(int actionId, Object object) {
    }

    @Override
    public void onErrorResponse(int actionId, VolleyError error) {
    }

    @Override
    public void onError(int actionId, Object object) {
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return convertView;
    }
}

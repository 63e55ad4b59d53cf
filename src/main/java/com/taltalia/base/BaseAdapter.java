package com.taltalia.base;

import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the list adapters. On its own it is an empty list; subclasses hold their own data and
 * override the adapter methods they need.
 */
public abstract class BaseAdapter extends android.widget.BaseAdapter {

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

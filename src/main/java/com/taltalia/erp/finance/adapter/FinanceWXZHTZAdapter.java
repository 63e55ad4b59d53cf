/*
 * Backs the account-detail list with one adapter_finance_wxzhmx row per entry of the shared list,
 * which it holds by reference rather than copying.
 */
package com.taltalia.erp.finance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.taltalia.R;

import java.util.ArrayList;

/**
 * 微信账户明细<br>
 * One income or expense of the account a row.
 */
public class FinanceWXZHTZAdapter extends BaseAdapter {
    private ArrayList<Object> mlist;
    private Context mcontext;

    public FinanceWXZHTZAdapter(Context mcontext, ArrayList<Object> mlist) {
        this.mcontext = mcontext;
        this.mlist = mlist;
    }

    @Override
    public int getCount() {
        return mlist.size();
    }

    @Override
    public Object getItem(int position) {
        return mlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Rows are inflated without a parent, so the list view supplies the layout params;
        // recycled rows are handed back as they are.
        if (view == null) {
            view = LayoutInflater.from(mcontext).inflate(R.layout.adapter_finance_wxzhmx, null);
        }
        return view;
    }
}

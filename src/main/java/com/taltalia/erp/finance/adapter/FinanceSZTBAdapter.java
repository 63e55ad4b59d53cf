/*
 * Shows one tab's reports as adapter_finance_ys rows: type, fixed at construction, decides for all
 * rows at once whether tvRightThree shows, and every row's tap starts FinanceSZTBdetailszActivity
 * through the adapter's context.
 */
package com.taltalia.erp.finance.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.erp.finance.sztb.FinanceSZTBdetailszActivity;

import java.util.ArrayList;

/**
 * 收入提报、支出提报列表<br>
 * Rows of one tab of FinanceSZTBActivity; a tap opens the report's detail screen.
 */
public class FinanceSZTBAdapter extends BaseAdapter {
    private ArrayList<Object> mlist;
    private Context mcontext;
    /**
     * Row state shared by every row: 0 未提交, 1 待审核（已提交）, 2 已完成, 3 被打回来. Only 0 hides
     * tvRightThree.
     */
    private int type;

    /**
     * A tab with a different state needs its own adapter, since nothing here changes type later.
     */
    public FinanceSZTBAdapter(Context mcontext, ArrayList<Object> mlist, int type) {
        this.mcontext = mcontext;
        this.mlist = mlist;
        this.type = type;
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
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mcontext).inflate(R.layout.adapter_finance_ys, null);
            holder.tvRightThree = (TextView) view.findViewById(R.id.tvRightThree);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Both branches set visibility, so a row never relies on how the layout was inflated.
        if (type == 0) {   //未提交
            holder.tvRightThree.setVisibility(View.GONE);
        } else {
            holder.tvRightThree.setVisibility(View.VISIBLE);
        }
        // A new listener is set on each call, so a recycled row always carries one; the start goes
        // through mcontext, so the adapter needs a context that can start activities, such as the
        // hosting Activity.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mcontext, FinanceSZTBdetailszActivity.class);
                mcontext.startActivity(intent);
            }
        });
        return view;
    }

    private class ViewHolder {
        private TextView tvRightThree;
    }
}

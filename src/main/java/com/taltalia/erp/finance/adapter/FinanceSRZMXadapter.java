/*
 * Turns a caller-supplied list of untyped items into rows of the adapter_finance_srzmx layout for
 * a list view. The adapter reuses recycled rows and keeps each row's looked-up text fields in a
 * ViewHolder stored as the view's tag. getView fills none of those fields from the items, so each
 * row shows what the layout itself contains.
 */
package com.taltalia.erp.finance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltalia.R;

import java.util.ArrayList;

//收入转明细
public class FinanceSRZMXadapter extends BaseAdapter {
    /**
     * Kept by reference, not copied, so getCount and getItem read the caller's current list; it
     * must be non-null because getCount calls size() on it.
     */
    private ArrayList<Object> mlist;
    private Context context;

    /**
     * The context is used only to obtain a LayoutInflater for new rows.
     */
    public FinanceSRZMXadapter(Context context, ArrayList<Object> mlist) {
        this.context = context;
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
        // The id is the position itself, so ids shift when items are inserted or removed;
        // BaseAdapter reports unstable ids by default, which matches this.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        FinanceSRZMXadapter.ViewHolder holder = null;
        // A null view means there is no recycled row to reuse, so one is inflated with a null
        // parent; the root's layout params from the XML are then not applied.
        if (view == null) {
            holder = new FinanceSRZMXadapter.ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.adapter_finance_srzmx, null);
            holder.mTvysNumber = (TextView) view.findViewById(R.id.tvysNumber);
            holder.mTvRightOne = (TextView) view.findViewById(R.id.tvRightOne);
            holder.mTvRighttwo = (TextView) view.findViewById(R.id.tvRighttwo);
            holder.mTvRightThree = (TextView) view.findViewById(R.id.tvRightThree);
            holder.mTvYSname = (TextView) view.findViewById(R.id.tvYSname);
            holder.mTvYSKM = (TextView) view.findViewById(R.id.tvYSKM);
            holder.mTvZDR = (TextView) view.findViewById(R.id.tvZDR);     //制单人
            holder.mTvJBR = (TextView) view.findViewById(R.id.tvJBR);

            holder.mTvZJE = (TextView) view.findViewById(R.id.tvZJE);     //总金额
            holder.mTvYSJE = (TextView) view.findViewById(R.id.tvYSJE);
            holder.mTvWSJE = (TextView) view.findViewById(R.id.tvWSJE);

            holder.mTvTZJE = (TextView) view.findViewById(R.id.tvTZJE);   //调账金额

            holder.mTvysCreateTime = (TextView) view.findViewById(R.id.tvysCreateTime);

            // Storing the holder in the tag lets a recycled row skip the thirteen findViewById
            // lookups.
            view.setTag(holder);
        } else {
            // The cast holds because every view this adapter returns was tagged with its own
            // ViewHolder above.
            holder = (FinanceSRZMXadapter.ViewHolder) view.getTag();
        }
        return view;
    }

    private class ViewHolder {
        private TextView mTvysNumber;
        private TextView mTvRightOne;
        private TextView mTvRighttwo;
        private TextView mTvRightThree;
        private TextView mTvYSname;
        private TextView mTvYSKM;

        private TextView mTvZDR;
        private TextView mTvJBR;

        private TextView mTvZJE;
        private TextView mTvYSJE;
        private TextView mTvWSJE;
        private TextView mTvTZJE; // 调账金额
        private TextView mTvysCreateTime;

    }
}

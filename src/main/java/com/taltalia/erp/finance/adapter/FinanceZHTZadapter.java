/*
 * Shows account rows in the adapter_finance_zhtz layout, with one account-type string fixed at
 * construction controlling every row. The string "0" hides the divider and the adjust control, and
 * any other string shows them. Tapping the adjust control opens FinanceTZactivity with no extras.
 * getView does not read the list items, so all rows of one adapter look alike.
 */
package com.taltalia.erp.finance.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.erp.finance.zhtz.FinanceTZactivity;

import java.util.ArrayList;

public class FinanceZHTZadapter extends BaseAdapter {
    private Context mcontext;
    private ArrayList<Object> mlist;
    /**
     * Must be non-null, because getView calls equals on it for every row.
     */
    private String type; //账户类型  全部为0，现金为1，银行为2


    /**
     * The list is held by reference and must be non-null for getCount; the context both inflates
     * rows and starts the adjust screen.
     */
    public FinanceZHTZadapter(Context context, ArrayList<Object> mlist, String type) {
        this.mcontext = context;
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
        ViewHolder viewHolder = null;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mcontext).inflate(R.layout.adapter_finance_zhtz, null);
            viewHolder.mTvAccountBank = (TextView) view.findViewById(R.id.tvAccountBank);  //开户行
            viewHolder.mTvAccountCash = (TextView) view.findViewById(R.id.tvAccountCash);  //现金
            viewHolder.mTvMontyye = (TextView) view.findViewById(R.id.tvMontyye);   //余额
            viewHolder.mTvBornBank = (TextView) view.findViewById(R.id.tvBornBank);     //银行账户

            viewHolder.mTvAccountzh = (TextView) view.findViewById(R.id.tvAccountzh);
            viewHolder.tvLinecz = (TextView) view.findViewById(R.id.tvLinecz);

            viewHolder.mLinTZ = (LinearLayout) view.findViewById(R.id.linTZ);
            viewHolder.mIvTZ = (ImageView) view.findViewById(R.id.ivTZ);


            view.setTag(viewHolder);
        } else {
            // The recycled row's tag holds the ViewHolder set when it was first inflated.
            viewHolder = (ViewHolder) view.getTag();
        }
        // Only the exact string "0" hides the controls; "1", "2" or any other value shows them.
        // Both branches set both views, so a recycled row never keeps stale visibility.
        if (type.equals("0")) {  //判断账户类型 全部为0，现金为1，银行为2
            viewHolder.tvLinecz.setVisibility(View.GONE);
            viewHolder.mLinTZ.setVisibility(View.GONE);

        } else {
            viewHolder.tvLinecz.setVisibility(View.VISIBLE);
            viewHolder.mLinTZ.setVisibility(View.VISIBLE);
        }

        // Attached on every bind, even when the control is GONE; GONE views take no clicks, so the
        // tap only works for types other than "0", and it passes no account to the next screen.
        viewHolder.mLinTZ.setOnClickListener(new View.OnClickListener() { //调整
            @Override
            public void onClick(View v) {
                Intent intentTZ = new Intent();
                intentTZ.setClass(mcontext, FinanceTZactivity.class);
                mcontext.startActivity(intentTZ);
            }
        });

        return view;
    }

    private class ViewHolder {

        private TextView mTvAccountBank; //开户行
        private TextView mTvAccountCash; // 现金
        private TextView mTvMontyye;  // 余额
        private TextView mTvBornBank; // 银行账户
        private TextView mTvAccountzh;
        private TextView tvLinecz; //调账按钮的线

        private LinearLayout mLinTZ;
        private ImageView mIvTZ;
    }

}

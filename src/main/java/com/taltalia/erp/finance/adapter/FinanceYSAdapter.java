/*
 * Lists rows in the adapter_finance_ys layout for a status code fixed at construction. Code 0
 * hides the right-hand action text and codes 1 to 3 show it. A row tap opens
 * FinanceYSYFdetailActivity, and a tap on the action text opens FinanceYSapproveActivity; neither
 * intent carries extras. The list items are never read in getView, so every row of one adapter
 * behaves the same.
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
import com.taltalia.erp.finance.ysyf.FinanceYSYFdetailActivity;
import com.taltalia.erp.finance.ysyf.FinanceYSapproveActivity;

import java.util.ArrayList;

public class FinanceYSAdapter extends BaseAdapter {
    private ArrayList<Object> mlist;
    private Context mcontext;
    /**
     * Status code deciding only the action text's visibility; values other than 0 to 3 leave that
     * visibility as inflated or recycled.
     */
    private int type;

    /**
     * The list is held by reference and must be non-null, since getCount calls size() on it; the
     * context must be able to start activities, because both listeners use it for that.
     */
    public FinanceYSAdapter(Context mcontext, ArrayList<Object> list, int type) {
        this.mcontext = mcontext;
        this.mlist = list;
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
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mcontext).inflate(R.layout.adapter_finance_ys, null);
            holder.mTvysNumber = (TextView) view.findViewById(R.id.tvysNumber);
            holder.mTvRightOne = (TextView) view.findViewById(R.id.tvRightOne);
            holder.mTvRighttwo = (TextView) view.findViewById(R.id.tvRighttwo);
            holder.mTvYSname = (TextView) view.findViewById(R.id.tvYSname);
            holder.mTvYSKM = (TextView) view.findViewById(R.id.tvYSKM);
            holder.mTvYSbm = (TextView) view.findViewById(R.id.tvYSbm);   //所属部门
            holder.mTvJE = (TextView) view.findViewById(R.id.tvJE);
            holder.mTvysJBR = (TextView) view.findViewById(R.id.tvysJBR);   //经办人
            holder.mTvYStime = (TextView) view.findViewById(R.id.tvYStime);

            holder.mTvysCreateTime = (TextView) view.findViewById(R.id.tvysCreateTime);
            holder.tvRightThree = (TextView) view.findViewById(R.id.tvRightThree);

            view.setTag(holder);
        } else {
            // A recycled row already holds its ViewHolder, so no lookups are repeated.
            holder = (ViewHolder) view.getTag();
        }

        // This runs on every bind so that a recycled row does not keep the visibility from its
        // earlier use; for example, type 0 gives GONE on every row.
        if (type == 0) {   //未提交
            holder.tvRightThree.setVisibility(View.GONE);
        } else if (type == 1) { //待审核（已提交）
            holder.tvRightThree.setVisibility(View.VISIBLE);
        } else if (type == 2) { //已完成
            holder.tvRightThree.setVisibility(View.VISIBLE);
        } else if (type == 3) {//被打回来
            holder.tvRightThree.setVisibility(View.VISIBLE);
        }

        // The row tap ignores both type and position, so every row opens the same detail screen
        // with an empty intent.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mcontext, FinanceYSYFdetailActivity.class);
                mcontext.startActivity(intent);
            }
        });
        // Only reachable while the text is shown (type 1 to 3), because GONE views receive no
        // clicks; the intent carries no row data.
        holder.tvRightThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mcontext, FinanceYSapproveActivity.class);
                mcontext.startActivity(intent);
            }
        });

        return view;
    }


    private class ViewHolder {
        private TextView mTvysNumber;
        private TextView mTvRightOne;
        private TextView mTvRighttwo;
        private TextView mTvYSname;
        private TextView mTvYSKM;
        private TextView mTvYSbm;
        private TextView mTvJE;   //金额
        private TextView mTvysJBR;
        private TextView mTvYStime;

        private TextView mTvysCreateTime;
        private TextView tvRightThree;
    }
}

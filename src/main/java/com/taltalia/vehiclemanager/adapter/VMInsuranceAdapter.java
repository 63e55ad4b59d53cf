/*
 * Binds a list of VehInsuranceDto records to list rows. Each row shows the kind of insurance, the
 * start and end dates, the insurer name, the agent, the mileage, the amount and the phone number,
 * each with a Chinese label. Rows reuse a ViewHolder held in the view tag, and all eight texts are
 * set again on every bind. Tapping a row starts VMInsuAddActivity with the tapped record under
 * "bxinfo", the vehicle id, and a "from" mode chosen by the boolean flag.
 */
package com.taltalia.vehiclemanager.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.common.util.DateUtil;
import com.taltalia.vehiclemanager.activity.VMInsuAddActivity;
import com.zf.qqcy.dataService.vehicle.site.usedCar.api.v1.archives.dto.VehInsuranceDto;

import java.io.Serializable;
import java.util.ArrayList;

public class VMInsuranceAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    private ArrayList<VehInsuranceDto> list;
    private String vehicleId;
    /**
     * When true, a tapped row sends "detail" as the "from" extra; when false, it sends "see".
     */
    private boolean nottransfer;

    public VMInsuranceAdapter(Context mcontext, ArrayList<VehInsuranceDto> list, String vehicleId,
            boolean nottransfer) {

        this.mContext = mcontext;
        this.inflater = LayoutInflater.from(mcontext);
        this.list = list;
        this.vehicleId = vehicleId;
        this.nottransfer = nottransfer;
    }

    @Override
    public int getCount() {

        return list.size();
    }

    @Override
    public Object getItem(int position) {

        return list.get(position);
    }

    @Override
    public long getItemId(int position) {

        // The position doubles as the id, so ids do not follow a record when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        // The eight text views are looked up only when a row is first inflated, then read back
        // from the tag when the row is recycled.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_vm_insurance, null);
            holder.mTv_ksrq = (TextView) convertView.findViewById(R.id.tv_ksrq);
            holder.mTv_jsrq = (TextView) convertView.findViewById(R.id.tv_jsrq);
            holder.mTv_bxgs = (TextView) convertView.findViewById(R.id.tv_bxgs);
            holder.mTv_jbr = (TextView) convertView.findViewById(R.id.tv_jbr);
            holder.mTv_xz = (TextView) convertView.findViewById(R.id.tv_xz);
            holder.mTv_je = (TextView) convertView.findViewById(R.id.tv_je);
            holder.mTv_lcs = (TextView) convertView.findViewById(R.id.tv_lcs);
            holder.mTv_tel = (TextView) convertView.findViewById(R.id.tv_tel);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A type of 0 gets the 交强险 label, and every other value falls to 商业险. Both branches set
        // the text, so a recycled row never keeps the previous record's label.
        if (list.get(position).getType() == 0) {
            holder.mTv_xz.setText("性质:交强险");
        } else {
            holder.mTv_xz.setText("性质:商业险");
        }

        // Both dates go through DateUtil with the year-month-day pattern; the start date comes
        // from getKsrq and the end date from getDqrq.
        holder.mTv_ksrq.setText("开始时间:" + DateUtil.dataFormat(list.get(position).getKsrq(), "yyyy-MM-dd"));
        holder.mTv_jsrq.setText("结束时间:" + DateUtil.dataFormat(list.get(position).getDqrq(), "yyyy-MM-dd"));
        holder.mTv_bxgs.setText("保险公司:" + list.get(position).getBxgsName());
        holder.mTv_lcs.setText("里程数:" + list.get(position).getCommonInfo().getMileage() + "公里");
        holder.mTv_jbr.setText("经办人:" + list.get(position).getJbr());
        // The amount is joined to the text as it comes, with no fixed decimal places, unlike the
        // certificate adapter's 0.00 format.
        holder.mTv_je.setText("金额:" + list.get(position).getCommonInfo().getAmount() + "元");
        holder.mTv_tel.setText("电话:" + list.get(position).getLxdh());
        // The listener is set on every bind, so the captured position always matches the record
        // this row now shows.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                intent.setClass(mContext, VMInsuAddActivity.class);
                if (nottransfer) {
                    intent.putExtra("from", "detail");
                } else {
                    intent.putExtra("from", "see");
                }
                // The record is passed as a Serializable extra under "bxinfo", so the DTO has to
                // implement Serializable or the cast throws.
                intent.putExtra("bxinfo", (Serializable) list.get(position));
                intent.putExtra("vehicleId", vehicleId);
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    private class ViewHolder {

        private TextView mTv_ksrq, mTv_jsrq, mTv_bxgs, mTv_jbr, mTv_xz, mTv_je, mTv_lcs, mTv_tel;
    }

}

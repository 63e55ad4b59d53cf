/*
 * Binds a list of VehCertificateDto records to list rows, one record per row. Each row shows the
 * two review dates formatted as year-month-day, the amount with two fixed decimals and the
 * mileage, all labelled in Chinese. Rows reuse a ViewHolder cached in the view tag, and every text
 * is rewritten on each bind. Tapping a row starts VMEaxmAddActivity with the tapped record, the
 * vehicle id given to the constructor and a "from" mode chosen by the boolean flag.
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
import com.taltalia.vehiclemanager.activity.VMEaxmAddActivity;
import com.zf.qqcy.dataService.vehicle.site.usedCar.api.v1.archives.dto.VehCertificateDto;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 
 * 年检适配器
 */
public class VMEaxmRecordAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Records shown one per row, kept as the caller's list; if the caller changes it, the adapter
     * must be notified before the rows update.
     */
    private ArrayList<VehCertificateDto> list;
    private String vehicleId;
    /**
     * Chooses the "from" extra sent when a row is tapped: true sends "detail" and false sends
     * "see".
     */
    private boolean nottransfering;

    public VMEaxmRecordAdapter(Context mcontext, ArrayList<VehCertificateDto> list, String vehicleId,
            boolean nottransfering) {

        this.mContext = mcontext;
        this.inflater = LayoutInflater.from(mcontext);
        this.list = list;
        this.vehicleId = vehicleId;
        this.nottransfering = nottransfering;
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

        // The row position doubles as the id, so an id stops matching its record once items are
        // reordered or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        // A new row is inflated and its four text views are looked up once, then cached in the
        // tag; later binds of a recycled row read the tag and skip the lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_vm_eaxm, null);
            holder.mTv_bzsh = (TextView) convertView.findViewById(R.id.tv_bzsh);
            holder.mTv_xzsh = (TextView) convertView.findViewById(R.id.tv_xzsh);
            holder.mTv_money = (TextView) convertView.findViewById(R.id.tv_money);
            holder.mTv_lcs = (TextView) convertView.findViewById(R.id.tv_lcs);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Two fixed decimals, padded with zeros: an amount of 12.5 shows as "12.50" and 300 as
        // "300.00".
        DecimalFormat df = new DecimalFormat("0.00");// 格式化小数，不足的补0
        String money = df.format(list.get(position).getCommonInfo().getAmount());
        holder.mTv_bzsh.setText("本次审验:" + DateUtil.dataFormat(list.get(position).getBcsyrq(), "yyyy-MM-dd"));
        holder.mTv_xzsh.setText("下次审验:" + DateUtil.dataFormat(list.get(position).getXcsyrq(), "yyyy-MM-dd"));
        holder.mTv_money.setText("金额：" + money + "元");
        holder.mTv_lcs.setText("里程数：" + list.get(position).getCommonInfo().getMileage() + "公里");
        // The listener is replaced on every bind, so a recycled row opens the record at its
        // current position rather than the one it first showed.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                intent.setClass(mContext, VMEaxmAddActivity.class);
                if (nottransfering) {
                    intent.putExtra("from", "detail");
                } else {
                    intent.putExtra("from", "see");
                }
                // The record travels in the Intent as a Serializable extra, so the DTO has to
                // implement Serializable or this cast throws ClassCastException.
                intent.putExtra("syinfo", (Serializable) list.get(position));
                intent.putExtra("vehicleId", vehicleId);
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    private class ViewHolder {

        private TextView mTv_bzsh, mTv_xzsh, mTv_money, mTv_lcs;
    }

}

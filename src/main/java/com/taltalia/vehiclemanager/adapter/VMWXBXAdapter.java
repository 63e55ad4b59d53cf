/*
 * Binds a list of VehMaintainDto records to list rows. Each row shows the date, the place, the
 * mileage and the amount, each with a Chinese label. Rows reuse a ViewHolder from the view tag,
 * and every text is rewritten on each bind. Tapping a row starts VMWxbyAddActivity with the
 * record, the vehicle id and a "from" mode chosen by the boolean flag.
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
import com.taltalia.vehiclemanager.activity.VMWxbyAddActivity;
import com.zf.qqcy.dataService.vehicle.site.usedCar.api.v1.archives.dto.VehMaintainDto;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 
 * 维修保养适配器
 */
public class VMWXBXAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    private ArrayList<VehMaintainDto> list;
    private String vehicleId;
    /**
     * When true, the "from" extra is "detail"; when false, it is "see".
     */
    private boolean nottransfer;

    public VMWXBXAdapter(Context mcontext, ArrayList<VehMaintainDto> list, String vehicleId, boolean nottransfer) {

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

        // The position doubles as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        // The view with id tv_wxbyrq is stored in the mTv_wxbysj field. All four views are looked
        // up once per inflated row and cached in the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_vm_wxby, null);
            holder.mTv_wxbysj = (TextView) convertView.findViewById(R.id.tv_wxbyrq);
            holder.mTv_wxbydd = (TextView) convertView.findViewById(R.id.tv_wxbydd);
            holder.mTv_je = (TextView) convertView.findViewById(R.id.tv_je);
            holder.mTv_lcs = (TextView) convertView.findViewById(R.id.tv_lcs);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The date comes from getWxrq and is formatted year-month-day through DateUtil.
        holder.mTv_wxbysj.setText("时间:" + DateUtil.dataFormat(list.get(position).getWxrq(), "yyyy-MM-dd"));
        holder.mTv_wxbydd.setText("地点:" + list.get(position).getWxdd());
        holder.mTv_lcs.setText("里程数:" + list.get(position).getCommonInfo().getMileage() + "公里");
        // The amount is appended unformatted, so its decimals follow the value's own string form.
        holder.mTv_je.setText("金额:" + list.get(position).getCommonInfo().getAmount() + "元");
        // The listener is replaced on every bind, so a recycled row opens the record it currently
        // shows.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                intent.setClass(mContext, VMWxbyAddActivity.class);
                if (nottransfer) {
                    intent.putExtra("from", "detail");
                } else {
                    intent.putExtra("from", "see");
                }
                // The record goes under the key "bxinfo", the same key the insurance adapter uses,
                // so VMWxbyAddActivity has to read that key. The record must be Serializable for
                // the cast to succeed.
                intent.putExtra("bxinfo", (Serializable) list.get(position));
                intent.putExtra("vehicleId", vehicleId);
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    private class ViewHolder {

        private TextView mTv_wxbysj, mTv_wxbydd, mTv_je, mTv_lcs;
    }

}

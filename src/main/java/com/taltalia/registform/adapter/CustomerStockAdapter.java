/*
 * Binds a list of stock vehicles to rows of item_customer_stock and keeps each row's views in a
 * Holder stored as the row's tag, so a reused row skips the lookups. The list is kept as passed,
 * not copied, so changes to it show once notifyDataSetChanged is called; getCount reads its size
 * on every call.
 */
package com.taltalia.registform.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltalia.R;
import com.zf.qqcy.dataService.customer.api.v1_1.dto.xcm.CustomerXcmVehicleViewDto;

import java.util.List;

/**
 * 库存车辆列表<br>
 * One vehicle a row: its type, chassis number and storage place, with the 加装 and 已预订 tags.
 */
public class CustomerStockAdapter extends BaseAdapter {
    private Context context;
    private List<CustomerXcmVehicleViewDto> data;

    public CustomerStockAdapter(Context context, List<CustomerXcmVehicleViewDto> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is only the position, so the same vehicle gets a new id if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            // Inflated with a null parent, so the layout params on the XML root are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_customer_stock, null);
            holder = new Holder();
            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            holder.tvChassisNumber = (TextView) convertView.findViewById(R.id.tvChassisNumber);
            holder.tvStorageLocation = (TextView) convertView.findViewById(R.id.tvStorageLocation);
            holder.tvTagJZ = (TextView) convertView.findViewById(R.id.tvTagJZ);
            holder.tvTagYYD = (TextView) convertView.findViewById(R.id.tvTagYYD);
            // The Holder goes on the row itself; a recycled convertView hands it back through
            // getTag.
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        CustomerXcmVehicleViewDto vehicleViewDto = data.get(position);
        holder.tvName.setText(vehicleViewDto.getBrandType());
        // A null chassis number or place becomes an empty string here.
        holder.tvChassisNumber.setText(vehicleViewDto.getChassisNumber() == null ? "" : vehicleViewDto.getChassisNumber());
        holder.tvStorageLocation.setText(vehicleViewDto.getStorageLocation() == null ? "" : vehicleViewDto.getStorageLocation());
        // Both tags are set on every bind, to VISIBLE or GONE, so a recycled row never keeps a tag
        // from the vehicle it showed before.
        holder.tvTagJZ.setVisibility(vehicleViewDto.isAdded() ? View.VISIBLE : View.GONE);
        holder.tvTagYYD.setVisibility(vehicleViewDto.isReserved() ? View.VISIBLE : View.GONE);
        return convertView;
    }

    /**
     * Holds the five views of one row, found once when the row is inflated.
     */
    private class Holder {
        private TextView tvName;
        private TextView tvChassisNumber;
        private TextView tvStorageLocation;
        private TextView tvTagJZ;
        private TextView tvTagYYD;
    }
}

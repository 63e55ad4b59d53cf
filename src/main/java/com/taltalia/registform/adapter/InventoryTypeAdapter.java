/*
 * Shows the options of one filter group as rows, keeps the checked option in checkKVDto and
 * matches it to rows by getId(), not by object. Each bind sets the row's selected state and gives
 * it a new click listener for that row's option. A tap stores the option, rebinds every row
 * through notifyDataSetChanged and then calls the listener.
 */
package com.taltalia.registform.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltalia.R;
import com.zf.qqcy.dataService.customer.api.v1.dto.CustomerKVDto;

import java.util.List;

/**
 * 库存筛选的一组选项（品牌或某一属性的值）<br>
 * One option can be checked at a time. A tap on an option that is not checked checks it and
 * tells the listener; a tap on the checked one changes nothing. setCheckKVDto(null) clears the
 * choice.
 */
public class InventoryTypeAdapter extends BaseAdapter {
    private Context context;
    private List<CustomerKVDto> data;
    /**
     * The checked option, or null when none; a different object with the same id still counts as
     * checked.
     */
    private CustomerKVDto checkKVDto;
    private OnCheckListener onCheckListener;

    public InventoryTypeAdapter(Context context, List<CustomerKVDto> data) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tvName;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_inventory_type, null);
            tvName = (TextView) convertView.findViewById(R.id.tvName);
            convertView.setTag(tvName);
        } else {
            tvName = (TextView) convertView.getTag();
        }
        final CustomerKVDto kvDto = data.get(position);
        tvName.setText(kvDto.getName());
        // Set on every bind, so a reused row drops the highlight of the option it showed before;
        // with checked id "3", only the row whose id is "3" is selected.
        tvName.setSelected(checkKVDto != null && checkKVDto.getId().equals(kvDto.getId()));
        // The listener captures this row's kvDto; binding a reused row replaces its old listener,
        // so a tap always acts on the option now shown.
        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkKVDto != null && checkKVDto.getId().equals(kvDto.getId())) {
                    return;
                }
                checkKVDto = kvDto;
                // Rebinding all rows moves the highlight from the old option to the new one before
                // the listener runs.
                notifyDataSetChanged();
                if (onCheckListener != null) {
                    onCheckListener.onCheked(kvDto);
                }
            }
        });
        return convertView;
    }

    public CustomerKVDto getCheckKVDto() {
        return checkKVDto;
    }

    public void setCheckKVDto(CustomerKVDto checkKVDto) {
        // Unlike a tap, this neither rebinds the rows nor calls the listener; the caller must call
        // notifyDataSetChanged for the change to show.
        this.checkKVDto = checkKVDto;
    }

    public void setOnCheckListener(OnCheckListener onCheckListener) {
        this.onCheckListener = onCheckListener;
    }

    public interface OnCheckListener {
        void onCheked(CustomerKVDto checkKVDto);
    }
}

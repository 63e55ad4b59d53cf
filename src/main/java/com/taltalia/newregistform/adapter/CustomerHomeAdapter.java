/*
 * Shows the registration-form types that have a matching icon, each with its name and a reminder
 * badge. The constructor fills a map from eight vehicle-type codes to drawables, then copies only
 * the input items whose code is in that map. getView reads both that filtered copy and the same
 * map, so every row it draws has an icon.
 */
package com.taltalia.newregistform.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.model.RegistFromType;
import com.zf.qqcy.dataService.common.constants.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomerHomeAdapter extends BaseAdapter {
    private Context context;
    /**
     * The adapter's own filtered list: the caller's list is only read in the constructor, so later
     * adds or removes on it never show up here.
     */
    private List<RegistFromType> data = new ArrayList<>();

    /**
     * Vehicle-type code to drawable resource id; it is filled once in the constructor and only
     * read afterwards.
     */
    private Map<String,Integer> resIv;
    public CustomerHomeAdapter(Context context,List<RegistFromType> data) {
        this.context = context;
        resIv = new HashMap<>();
        resIv.put(Constants.VehicleType.ESC.getCode(), R.drawable.v94_icon_esc);
        resIv.put(Constants.VehicleType.XC_CYC.getCode(), R.drawable.v94_icon_xccyc);
        resIv.put(Constants.VehicleType.XC_SYC.getCode(), R.drawable.v94_icon_xcsyc);
        resIv.put(Constants.VehicleType.XC_DFSYC.getCode(), R.drawable.v94_icon_dfsyc);
        resIv.put(Constants.VehicleType.XC_JBSYC.getCode(), R.drawable.v94_icon_jbsyc);
        resIv.put(Constants.VehicleType.XC_ALSYC.getCode(), R.drawable.v94_icon_alsyc);
        resIv.put(Constants.VehicleType.XC_XJBSYC.getCode(), R.drawable.v94_icon_xjbsyc);
        resIv.put(Constants.VehicleType.XC_SCXDSYC.getCode(), R.drawable.v94_icon_scxdshyc);
        // Items keep their input order, duplicates stay, and unknown codes are dropped; e.g. input
        // [ESC, an unmapped code, XC_SYC] gives two rows. Because of this filter, the lookup in
        // getView never returns null, which would otherwise throw when unboxed to int.
        for(int i = 0;i < data.size();i ++){
            if(resIv.get(data.get(i).getCode()) != null){
               this.data.add(data.get(i));
            }
        }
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

        Holder holder;
        // View-holder reuse: the child views are looked up only when a row is first inflated, and
        // recycled rows reuse the holder stored in the tag.
        if(convertView == null){
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.v94_customer_home_item, null);
            holder.ivIcon = (ImageView) convertView.findViewById(R.id.iv_item);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_item);
            holder.tvRemind = (TextView) convertView.findViewById(R.id.tvRemind);
            convertView.setTag(holder);
        }else{
            holder = (Holder) convertView.getTag();
        }
        holder.ivIcon.setImageResource(resIv.get(data.get(position).getCode()));
        holder.tvName.setText(data.get(position).getName());
        // Only a positive count shows the badge; zero or a negative count hides it with GONE, so
        // it takes no layout space.
        if (data.get(position).getRemindCount() > 0){
            holder.tvRemind.setVisibility(View.VISIBLE);
            // Appending "" passes the count as text; setText(int) would instead treat the number
            // as a string resource id.
            holder.tvRemind.setText(data.get(position).getRemindCount() + "");
        }else holder.tvRemind.setVisibility(View.GONE);
        return convertView;
    }

    private class Holder{
        private ImageView ivIcon;
        private TextView tvName;
        private TextView tvRemind;
    }
}

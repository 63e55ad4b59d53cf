/*
 * Binds CustomerCountBean rows to item_customercount views. Each row shows a name, a customer
 * count and a return count. The member type passed to the constructor picks the icon backgrounds
 * shared by all rows. setList replaces the data and redraws, and recycled rows reuse their holder
 * from the view tag.
 */
package com.taltalia.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.model.CustomerCountBean;

import java.util.ArrayList;

public class CustomerCountAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<CustomerCountBean> list;
    private String member_type;

    public CustomerCountAdapter(Context context, ArrayList<CustomerCountBean> list, String member_type) {
        this.context = context;
        this.list = list;
        this.member_type = member_type;
    }

    public void setList(ArrayList<CustomerCountBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int posion) {
        return list.get(posion);
    }

    @Override
    public long getItemId(int posion) {
        return posion;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        Holder holder = null;
        if (view == null) {
            holder = new Holder();
            view = LayoutInflater.from(context).inflate(R.layout.item_customercount, null);
            holder.txt_name = (TextView) view.findViewById(R.id.txt_name);
            holder.txt_customercount = (TextView) view.findViewById(R.id.txt_customer_count);
            holder.txt_returncount = (TextView) view.findViewById(R.id.txt_return_count);
            holder.img_customercount = (ImageView) view.findViewById(R.id.img_customercount);
            holder.img_returncount = (ImageView) view.findViewById(R.id.img_returncount);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }

        // "member_person" selects the *_business drawables, and "member_business" selects the
        // *_person ones. Any other value leaves the layout's backgrounds, or those a recycled row
        // already had. member_type must be non-null.
        if (member_type.equals("member_person")) {
            holder.img_customercount.setBackgroundResource(R.drawable.customercount_business);
            holder.img_returncount.setBackgroundResource(R.drawable.returncount_business);
        } else if (member_type.equals("member_business")) {
            holder.img_customercount.setBackgroundResource(R.drawable.customercount_person);
            holder.img_returncount.setBackgroundResource(R.drawable.returncount_person);
        }
        CustomerCountBean bean = list.get(position);
        holder.txt_name.setText(bean.getName());
        // The counts are turned into strings, because TextView.setText(int) would treat the number
        // as a string resource id.
        holder.txt_customercount.setText(bean.getTotalCustomer() + "");
        holder.txt_returncount.setText(bean.getTotalHf() + "");
        return view;
    }

    private class Holder {
        private TextView txt_name;
        private TextView txt_customercount;
        private TextView txt_returncount;

        private ImageView img_customercount;
        private ImageView img_returncount;
    }
}

/*
 * Binds a list of string maps to assess_selectcompany_item rows. Each row shows the "hymc" and
 * "sjhm" values, the "lxr" value or "--", an extra icon when "qytbs" is "10", and an avatar that
 * ImageLoader fetches from CYHttpConstant.FILEHTTPURL plus the "url" value. A recycled row gets
 * its holder back through the view tag.
 */
package com.taltalia.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.taltalia.R;
import com.taltalia.common.net.CYHttpConstant;

import java.util.ArrayList;
import java.util.Map;

public class BusinessAdapter extends BaseAdapter {
    /**
     * Holds the holder of the row most recently bound. getView overwrites it on every call.
     */
    ViewHodler view1;
    private ArrayList<Map<String, String>> listItem;
    private Context context;

    public BusinessAdapter(Context context, ArrayList<Map<String, String>> mlist) {
        listItem = mlist;
        this.context = context;
    }

    public int getCount() {
        return listItem.size();
    }

    public Object getItem(int position) {
        return listItem.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Every map must hold non-null "lxr", "hymc", "sjhm" and "qytbs" values, because they are
     * dereferenced directly.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        view1 = new ViewHodler();
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.assess_selectcompany_item, null, false);


            view1.LXR = (TextView) convertView.findViewById(R.id.bess_LXR);
            view1.Name = (TextView) convertView.findViewById(R.id.bess_Name);
            view1.Phone = (TextView) convertView
                    .findViewById(R.id.bess_phone);
            view1.bess_QYT = (ImageView) convertView
                    .findViewById(R.id.bess_QYT);
            view1.touxiang = (ImageView) convertView
                    .findViewById(R.id.touxiang);
            convertView.setTag(view1);
        } else {
            view1 = (ViewHodler) convertView.getTag();
        }

        // An empty "lxr" shows "--", so a recycled row never keeps the previous contact text.
        if (!listItem.get(position).get("lxr")
                .equals("")) {
            view1.LXR.setText(listItem.get(position).get("lxr")
                    .toString());
        } else {
            view1.LXR.setText("--");
        }

        view1.Name.setText(listItem.get(position).get("hymc")
                .toString());

        view1.Phone.setText("TEL:" + listItem.get(position).get("sjhm")
                .toString());
        // The icon is hidden for any other "qytbs" value, which resets the visibility a recycled
        // row may carry.
        if (listItem.get(position).get("qytbs").toString().equals("10")) {
            view1.bess_QYT.setVisibility(View.VISIBLE);
        } else {
            view1.bess_QYT.setVisibility(View.GONE);
        }
        // The "url" value is joined straight onto the base file URL, so a null value becomes the
        // text "null" in the address.
        String imgUrl = CYHttpConstant.FILEHTTPURL + listItem.get(position).get("url");
        if (imgUrl != null && !imgUrl.equals("")) {

            ImageLoader.getInstance().displayImage(imgUrl,
                    view1.touxiang);
        }
        return convertView;
    }

    public class ViewHodler {
        public TextView Name;
        public TextView Phone;
        public TextView LXR;
        public ImageView bess_QYT;
        public ImageView touxiang;
    }

}

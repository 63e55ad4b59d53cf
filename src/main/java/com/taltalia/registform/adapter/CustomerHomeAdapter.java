/*
 * Builds the customer home list, one row per vehicle type, with reminder badges and several
 * tappable areas. The constructor keeps the caller's list itself rather than a copy, and getView
 * rebinds every part of a recycled row on each call. Taps on the list, statistics, verification
 * and inventory areas go to the OnClickCustomerListener with the row position. The push button
 * instead opens WebViewActivity directly, reading member fields from the hosting
 * CustomerHomeActivity. setAdmin toggles the verification area.
 */
package com.taltalia.registform.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltalia.App;
import com.taltalia.R;
import com.taltalia.base.QqyUrlConstants;
import com.taltalia.common.WebViewActivity;
import com.taltalia.common.widget.CircleImageView;
import com.taltalia.registform.CustomerHomeActivity;
import com.zf.qqcy.dataService.customer.api.v1_1.dto.mobile.CustomerMobileIndexDataDto;

import java.util.ArrayList;
import java.util.List;

public class CustomerHomeAdapter extends BaseAdapter {

    /**
     * Shares the caller's list, so entries the caller adds or removes show up after a notify on
     * this adapter.
     */
    private List<CustomerMobileIndexDataDto> data = new ArrayList<>();
    private Context context;
    /**
     * Read in getView; setAdmin does not notify, so a change reaches visible rows only when they
     * are next bound.
     */
    private boolean isAdmin;
    public OnClickCustomerListener listener;

    public CustomerHomeAdapter(Context context, List<CustomerMobileIndexDataDto> data, OnClickCustomerListener listener) {
        this.context = context;
        this.data = data;
        this.listener = listener;

    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        Holder holder;
        // A new row is inflated and all its views looked up once, then cached in a Holder in the
        // view's tag for recycled rows.
        if (view == null){
            holder = new Holder();
            view = LayoutInflater.from(context).inflate(R.layout.adapter_customer_home,null);
             holder.ivIcon = (CircleImageView)view.findViewById(R.id.ivBrand);
             holder.tvName = (TextView)view.findViewById(R.id.tvBrand);
             holder.tvCount = (TextView)view.findViewById(R.id.tvCount);
            holder.layoutList = (RelativeLayout)view.findViewById(R.id.layoutList);
            holder.layoutStatistics = (RelativeLayout)view.findViewById(R.id.layoutStatistics);
            holder.layoutVer = (RelativeLayout)view.findViewById(R.id.layoutVer);
            holder.tvInventory =(TextView)view.findViewById(R.id.tvInventory);
            holder.tvCountApprove = (TextView)view.findViewById(R.id.tvCountApprove);
            holder.tvDXpush = (TextView)view.findViewById(R.id.tvDXpush);
            holder.tvCustomerPushline = (TextView)view.findViewById(R.id.tvCustomerPushline);
            holder.linRight = (LinearLayout)view.findViewById(R.id.linRight);
            view.setTag(holder);
        }else{
            holder = (Holder)view.getTag();
        }
        holder.ivIcon.setDefaultImageResId(R.mipmap.logo);
        holder.ivIcon.setErrorImageResId(R.mipmap.logo);
        holder.ivIcon.setImageUrl(data.get(position).getImgUrl(),App.getImageLoader());
        holder.tvName.setText(data.get(position).getVehTypeName());
        // Both badges follow one rule: they are shown only for a non-null positive value, so a
        // remind of 2 shows "2" and null or 0 hides the badge.
        if (data.get(position).getRemind() !=null && data.get(position).getRemind() >0){
            holder.tvCount.setVisibility(View.VISIBLE);
            holder.tvCount.setText(data.get(position).getRemind().toString());
        }else{
            holder.tvCount.setVisibility(View.GONE);
        }
        if (data.get(position).getApproveRemind() !=null && data.get(position).getApproveRemind() >0){
            holder.tvCountApprove.setVisibility(View.VISIBLE);
            holder.tvCountApprove.setText(data.get(position).getApproveRemind().toString());
        }else{
            holder.tvCountApprove.setVisibility(View.GONE);
        }

        // Hiding rather than skipping is needed so a recycled row from an admin binding does not
        // keep the area visible.
        if (isAdmin){
            holder.layoutVer.setVisibility(View.VISIBLE);
        }else{
            holder.layoutVer.setVisibility(View.GONE);
        }

        // This branch and the inventory branch below both set tvCustomerPushline, and the
        // inventory one runs last, so it decides that view's visibility. For example, market
        // allowed but no inventory leaves the line hidden.
        if (data.get(position).isHasInformationMarket()){
            //允许推销
            holder.linRight.setVisibility(View.VISIBLE);
            holder.tvCustomerPushline.setVisibility(View.VISIBLE);
        }else{
            holder.linRight.setVisibility(View.GONE);
            holder.tvCustomerPushline.setVisibility(View.GONE);
        }
        //是否有库存
        if (data.get(position).getHasInventory() != null && data.get(position).getHasInventory()){
            holder.tvInventory.setVisibility(View.VISIBLE);
            holder.tvCustomerPushline.setVisibility(View.VISIBLE);
            // The position is stored in the tag, and the handler reads it back at tap time, so the
            // callback gets the position of the data the row currently shows.
            holder.tvInventory.setTag(Integer.valueOf(position));
            holder.tvInventory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener !=null ){
                        int position = (int)view.getTag();
                        listener.openInventory(position);
                    }
                }
            });
        }else{
            holder.tvInventory.setVisibility(View.GONE);
            holder.tvCustomerPushline.setVisibility(View.GONE);
        }

        // The list, statistics and verification areas get a fresh listener and tag on every bind,
        // because recycled rows would otherwise report an earlier position.
        holder.layoutList.setTag(Integer.valueOf(position));
        holder.layoutList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener !=null ){
                    int position = (int)view.getTag();
                    listener.openCustomerList(position);
                }
            }
        });
        holder.layoutStatistics.setTag(Integer.valueOf(position));
        holder.layoutStatistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    int position = (int)view.getTag();
                    listener.openCustomerAnalyze(position);
            }
        });
        holder.layoutVer.setTag(Integer.valueOf(position));
        holder.layoutVer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = (int)view.getTag();
                listener.openCustomerVer(position);
            }
        });

        // Needs the context to be a CustomerHomeActivity, since the handler casts it to read
        // businessMemberId and businessMemberNo; any other context fails with a ClassCastException
        // on tap.
        holder.tvDXpush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(context, WebViewActivity.class);
                intent.putExtra("IsLogin", true);
                intent.putExtra("isShowTitle",false);
                intent.putExtra("businessMemberId",((CustomerHomeActivity)context).businessMemberId);
                // The page URL carries this row's customer rules id as t and the member number as
                // o, along with fixed login and mobile flags.
                intent.putExtra("URL", QqyUrlConstants.HTTPURL + "qqcy-mobile/wechat/market/create/orient?t="+data.get(position).getCustomerRulesId()+"&o="+
                        ((CustomerHomeActivity)context).businessMemberNo+"&isLogin=1&mobile=1");
                context.startActivity(intent);
            }
        });
        return view;
    }

    private class Holder{
        private CircleImageView ivIcon;
        private TextView tvName;
        private TextView tvCount;
        private RelativeLayout layoutList;
        private RelativeLayout layoutStatistics;
        private RelativeLayout layoutVer;
        private TextView tvInventory;
        private TextView tvCountApprove;
        private TextView tvDXpush;
        private TextView tvCustomerPushline;
        private LinearLayout linRight;
    }

    /**
     * Call this before the rows are bound, or notify afterwards, since this setter does not
     * refresh the list.
     */
    public void setAdmin(boolean admin) {
        isAdmin = admin;
    }

    public void setListener(OnClickCustomerListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks from the row's tappable areas, each given the adapter position of the tapped row.
     */
    public interface OnClickCustomerListener{
        void openCustomerList(int position);
        void openCustomerAnalyze(int position);
        void openCustomerVer(int position);
        void openInventory(int position);
    }
}

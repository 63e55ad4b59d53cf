/*
 * Lists customer statistics rows, each showing a name, a customer total and a follow-up count,
 * with two chart buttons that open WebChartActivity with a title and a chart URL. Two flags set at
 * construction choose which figures are shown. When isCustomerAnalyze is true, isBuyInfo selects
 * the buy-side or sell-side data; when it is false, buy-side data is shown and isBuyInfo is not
 * read. The column button sends the column chart URL and the line button the spline URL, taken
 * from the row whose position is stored in the button's tag.
 */
package com.taltalia.registform.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.registform.WebChartActivity;
import com.zf.qqcy.dataService.customer.api.v1.dto.mobile.CustomerStatDataDto;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：xxfx <br>
 */
public class StatisticsXXFXAdapter extends BaseAdapter {
    private Context context;
    /**
     * Defaults to true; getView reads it only when isCustomerAnalyze is true.
     */
    private boolean isBuyInfo = true;// 区分买方信息还是卖方信息
    /**
     * Defaults to false, so an adapter built with the two-argument constructor shows buy-side
     * data.
     */
    private boolean isCustomerAnalyze = false;//区分客户分析还是客户统计
    /**
     * The constructors replace this empty default with the caller's list without copying it.
     */
    private List<CustomerStatDataDto> data = new ArrayList<CustomerStatDataDto>();

    /**
     * Leaves both flags at their defaults: statistics mode with buy-side figures.
     */
    public StatisticsXXFXAdapter(Context context,
            List<CustomerStatDataDto> data) {
        super();
        this.context = context;
        this.data = data;
    }

    /**
     * Analysis mode is selected by passing isCustomerAnalyze as true, and the side is then chosen
     * by isBuyInfo.
     */
    public StatisticsXXFXAdapter(Context context,
            List<CustomerStatDataDto> data, boolean isBuyInfo,
            boolean isCustomerAnalyze) {
        super();
        this.context = context;
        this.data = data;
        this.isBuyInfo = isBuyInfo;
        this.isCustomerAnalyze = isCustomerAnalyze;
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

    /**
     * Binds the name and figures, then sets both click listeners again on every call, so a
     * recycled row never opens the charts of the item it showed before.
     */
    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_customer_statistics_xxfx, null);

            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // The name is shown the same way in every mode.
        holder.tvName.setText(data.get(position).getName());
        if (isCustomerAnalyze) {
            // 客户分析 买方卖方数据
            if (isBuyInfo) {
                // 买方信息
                holder.tvTotal.setText(data.get(position).getBuyData()
                        .getTotalCustomer());
                // The visit count is taken from the same side as the total.
                holder.tvVisit
                        .setText(data.get(position).getBuyData().getTotalHf());

                // The position is kept in the tag and parsed back when the button is clicked, so
                // the data row is chosen at click time.
                holder.ivColumn.setTag(position);
                holder.ivColumn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context,
                                WebChartActivity.class);
                        // The chart screen receives two extras, a fixed title under "name" and the
                        // chart address under "url".
                        intent.putExtra("name", "月度战胜率统计图");
                        intent.putExtra("url", data
                                .get(Integer.parseInt(v.getTag().toString()))
                                .getBuyData().getColumnUrl());
                        context.startActivity(intent);
                    }
                });
                // The line button uses the spline URL of the same side and a different fixed
                // title.
                holder.ivLine.setTag(position);
                holder.ivLine.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context,
                                WebChartActivity.class);

                        intent.putExtra("name", "回访客户数统计图");
                        intent.putExtra("url", data
                                .get(Integer.parseInt(v.getTag().toString()))
                                .getBuyData().getSplineUrl());
                        context.startActivity(intent);
                    }
                });
            } else {
                // 卖方信息
                holder.tvTotal.setText(data.get(position).getSellData()
                        .getTotalCustomer());
                // The sell-side branch mirrors the buy-side one, reading getSellData() for the
                // figures and for both chart URLs.
                holder.tvVisit.setText(data.get(position).getSellData()
                        .getTotalHf());

                // The tag is set again on each call because recycled buttons still carry the
                // position they had before.
                holder.ivColumn.setTag(position);
                holder.ivColumn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context,
                                WebChartActivity.class);
                       
                        intent.putExtra("name", "月度战胜率统计图");
                        intent.putExtra("url", data
                                .get(Integer.parseInt(v.getTag().toString()))
                                .getSellData().getColumnUrl());
                        context.startActivity(intent);
                    }
                });
                holder.ivLine.setTag(position);
                holder.ivLine.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context,
                                WebChartActivity.class);
                       
                        intent.putExtra("name", "回访客户数统计图");
                        intent.putExtra("url", data
                                .get(Integer.parseInt(v.getTag().toString()))
                                .getSellData().getSplineUrl());
                        context.startActivity(intent);
                    }
                });
            }
        } else {
            // 客户统计买方数据
            holder.tvTotal.setText(data.get(position).getBuyData()
                    .getTotalCustomer());
            // In statistics mode the buy-side data is used whatever isBuyInfo holds.
            holder.tvVisit
                    .setText(data.get(position).getBuyData().getTotalHf());

            holder.ivColumn.setTag(position);
            holder.ivColumn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, WebChartActivity.class);
                    
                    intent.putExtra("name", "月度战胜率统计图");
                    intent.putExtra(
                            "url",
                            data.get(Integer.parseInt(v.getTag().toString()))
                                    .getBuyData().getColumnUrl());
                    context.startActivity(intent);
                }
            });
            holder.ivLine.setTag(position);
            holder.ivLine.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, WebChartActivity.class);
                    
                    intent.putExtra("name", "回访客户数统计图");
                    intent.putExtra(
                            "url",
                            data.get(Integer.parseInt(v.getTag().toString()))
                                    .getBuyData().getSplineUrl());
                    context.startActivity(intent);
                }
            });
        }

        // Each branch has set both texts and both listeners, so the reused view reflects only this
        // position.
        return convertView;
    }

    /**
     * Holds the five child views, looked up once per inflated row and stored as the row's tag.
     */
    private class Holder {
        ImageView ivColumn;
        ImageView ivLine;
        TextView tvName;
        TextView tvTotal;
        TextView tvVisit;

        public Holder(View convertView) {

            tvName = (TextView) convertView.findViewById(R.id.tvName);
            tvTotal = (TextView) convertView.findViewById(R.id.tvTotal);
            tvVisit = (TextView) convertView.findViewById(R.id.tvVisit);
            ivColumn = (ImageView) convertView.findViewById(R.id.ivColumn);
            ivLine = (ImageView) convertView.findViewById(R.id.ivLine);
        }
    }

}

/*
 * Lists customer statistics rows that show buy-side and sell-side figures side by side, with four
 * chart buttons per row. getView fills in the name and, for each side, the customer total and the
 * follow-up count. It then sets each button to open WebChartActivity with a fixed title and a URL,
 * which is the column chart or spline chart URL of the buy or sell data. Each button keeps the row
 * position in its tag, which is parsed back when it is clicked to pick the list entry.
 */
package com.taltalia.registform.adapter;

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
 * 类描述：xxfx esc <br>
 */
public class StatisticsXXFXESCAdapter extends BaseAdapter {
    private Context context;
    /**
     * The constructor replaces this empty default with the caller's list, keeping a reference
     * rather than a copy.
     */
    private List<CustomerStatDataDto> data = new ArrayList<CustomerStatDataDto>();

    public StatisticsXXFXESCAdapter(Context context,
            List<CustomerStatDataDto> data) {
        super();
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

    /**
     * Reuses convertView with its Holder when one is given. Every text, tag and listener is set
     * again, so recycled rows show only the current item.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_customer_statistics_xxfx_esc, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Sell-side values fill the Sell views and buy-side values the Buy views, each with a
        // total and a follow-up count.
        holder.tvName.setText(data.get(position).getName());

        holder.tvTotalSell.setText(data.get(position).getSellData()
                .getTotalCustomer());
        holder.tvVisitSell.setText(data.get(position).getSellData().getTotalHf());
        holder.tvTotalBuy.setText(data.get(position).getBuyData()
                .getTotalCustomer());
        holder.tvVisitBuy.setText(data.get(position).getBuyData().getTotalHf());

        // 买方
        holder.ivColumnBuy.setTag(position);
        // Buy column chart: the title under "name" and the buy data's column URL under "url", for
        // the row stored in the tag.
        holder.ivColumnBuy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,
                        WebChartActivity.class);
              
                intent.putExtra("name", "买方月度战胜统计");
                intent.putExtra(
                        "url",
                        data.get(Integer.parseInt(v.getTag().toString()))
                                .getBuyData().getColumnUrl());
                context.startActivity(intent);
            }
        });
        holder.ivLineBuy.setTag(position);
        // Buy line chart: the buy data's spline URL with its own title.
        holder.ivLineBuy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,
                        WebChartActivity.class);
             
                intent.putExtra("name", "买方回访客户数量统计");
                intent.putExtra(
                        "url",
                        data.get(Integer.parseInt(v.getTag().toString()))
                                .getBuyData().getSplineUrl());
                context.startActivity(intent);
            }
        });
        // 卖方
        holder.ivColumnSell.setTag(position);
        // Sell column chart: the same as the buy one, but reading getSellData().
        holder.ivColumnSell.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,
                        WebChartActivity.class);
                
                intent.putExtra("name", "卖方月度战胜统计");
                intent.putExtra(
                        "url",
                        data.get(Integer.parseInt(v.getTag().toString()))
                                .getSellData().getColumnUrl());
                context.startActivity(intent);
            }
        });
        holder.ivLineSell.setTag(position);
        // Sell line chart: the sell data's spline URL with its own title.
        holder.ivLineSell.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,
                        WebChartActivity.class);
           
                intent.putExtra("name", "卖方回访客户数量统计");
                intent.putExtra(
                        "url",
                        data.get(Integer.parseInt(v.getTag().toString()))
                                .getSellData().getSplineUrl());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Holds the nine child views, looked up once per inflated row and reused through the row's
     * tag.
     */
    private class Holder {
        ImageView ivColumnBuy;
        ImageView ivColumnSell;
        ImageView ivLineBuy;
        ImageView ivLineSell;
        TextView tvName;
        TextView tvTotalBuy;
        TextView tvTotalSell;
        TextView tvVisitBuy;
        TextView tvVisitSell;

        public Holder(View convertView) {
            tvName = (TextView) convertView.findViewById(R.id.tvName);

            tvTotalBuy = (TextView) convertView.findViewById(R.id.tvTotalBuy);
            tvVisitBuy = (TextView) convertView.findViewById(R.id.tvVisitBuy);
            ivColumnBuy = (ImageView) convertView
                    .findViewById(R.id.ivColumnBuy);
            ivLineBuy = (ImageView) convertView.findViewById(R.id.ivLineBuy);

            tvTotalSell = (TextView) convertView.findViewById(R.id.tvTotalSell);
            tvVisitSell = (TextView) convertView.findViewById(R.id.tvVisitSell);
            ivColumnSell = (ImageView) convertView
                    .findViewById(R.id.ivColumnSell);
            ivLineSell = (ImageView) convertView.findViewById(R.id.ivLineSell);

        }
    }

}

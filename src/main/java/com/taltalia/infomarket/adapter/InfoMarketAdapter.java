/*
 * Binds a list of information-market entries to rows showing contact, publish time, phone and a
 * market-type label, plus a receive button. The button's look and its click both depend on one
 * shared CanReceiveDto set through setCanReceive; until it is set, the button is left unstyled and
 * clicks do nothing. An allowed click opens InfoMarketDetailActivity for the row's entry, passing
 * the ids given to the constructor; a refused click shows the DTO's message.
 */
package com.taltalia.infomarket.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.taltalia.R;
import com.taltalia.common.util.DateUtil;
import com.taltalia.infomarket.InfoMarketDetailActivity;
import com.taltalia.infomarket.module.CanReceiveDto;
import com.taltalia.infomarket.module.InformationMarkDtoC;
import com.zf.qqcy.dataService.common.constants.KeyValueEnum;
import com.zf.qqcy.dataService.common.constants.StringConstants;

import java.util.ArrayList;

public class InfoMarketAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<InformationMarkDtoC> mlist;
    private String businessMemberId;
    private String customerRulesId;
    private CanReceiveDto canReceiveDto;

    public InfoMarketAdapter(Context context, ArrayList<InformationMarkDtoC> mlist, String businessMemberId, String customerRulesId) {
        this.context = context;
        this.mlist = mlist;
        this.businessMemberId=businessMemberId;
        this.customerRulesId=customerRulesId;
        this.canReceiveDto=canReceiveDto;
    }

    /**
     * Only stores the DTO and does not refresh the list, so rows already on screen are restyled
     * only when getView binds them again. Clicks read the new value at once.
     */
    public void setCanReceive(CanReceiveDto canReceiveDto)
    {
        this.canReceiveDto=canReceiveDto;
    }

    @Override
    public int getCount() {
        return mlist.size();
    }

    @Override
    public Object getItem(int i) {
        return mlist.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the item id.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A null view means no recycled row is available, so a row is inflated and its child views
        // are cached in a ViewHolder kept as the view's tag. Recycled rows reuse that holder
        // instead of looking the views up again.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.adapter_infomarket_list, null);
            viewHolder.mTvInfoTitle = (TextView) view.findViewById(R.id.tvInfoTitle);
            viewHolder.mTvInfoDate = (TextView) view.findViewById(R.id.tvInfoDate);
            viewHolder.mTvTel=(TextView)view.findViewById(R.id.tvTel);
            viewHolder.mTvInfoType=(TextView)view.findViewById(R.id.tvInfoType);
            viewHolder.mTvRecieve=(TextView)view.findViewById(R.id.tvRecieve);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Null contact and phone values are replaced by empty text.
        viewHolder.mTvInfoTitle.setText(mlist.get(i).getContacts() == null ? "" : mlist.get(i).getContacts());
        viewHolder.mTvInfoDate.setText(DateUtil.dataFormat(mlist.get(i).getPublishTime(), "yyyy-MM-dd HH:mm"));
        viewHolder.mTvTel.setText(mlist.get(i).getPhoneNumber() == null ? "" : mlist.get(i).getPhoneNumber());

        // The entry's market-type key is turned into its display label through KeyValueEnum, using
        // the marketType group from StringConstants.
        String vehicletypename = KeyValueEnum.getValueBykey(mlist.get(i).getMarketType(), StringConstants.marketType.toString());
        viewHolder.mTvInfoType.setText("意向类型："+vehicletypename);
        if(canReceiveDto!=null)
        {
            if(canReceiveDto.isCanReceive())
            {
                viewHolder.mTvRecieve.setBackground(ContextCompat.getDrawable(context,R.drawable.bg_orang_shape_stroke));
                viewHolder.mTvRecieve.setTextColor(Color.parseColor("#da892d"));
            }
            else
            {
                viewHolder.mTvRecieve.setBackground(ContextCompat.getDrawable(context,R.drawable.bg_grey_shape_stroke));
                viewHolder.mTvRecieve.setTextColor(ContextCompat.getColor(context,R.color.text_grey));
            }
        }

        // A new listener is set on every bind and captures this position i. It reads canReceiveDto
        // when clicked, so it follows the latest setCanReceive call even if the row was drawn
        // earlier.
        viewHolder.mTvRecieve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(canReceiveDto!=null)
                {
                    if (canReceiveDto.isCanReceive()) {
                        Intent intent = new Intent();
                        intent.setClass(context, InfoMarketDetailActivity.class);
                        intent.putExtra("id", mlist.get(i).getId());
                        intent.putExtra("showPhoneNumber","0");//不显示电话号码
                        intent.putExtra("businessMemberId", businessMemberId);
                        intent.putExtra("customerRulesId", customerRulesId);
                        intent.putExtra("marketType",mlist.get(i).getMarketType());
                        context.startActivity(intent);
                    } else {
                        // When the DTO carries no message, a fixed refusal text is shown instead.
                        Toast.makeText(context, canReceiveDto.getMessage() == null ? "暂时不能领用" : canReceiveDto.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });


        return view;
    }

    private class ViewHolder {
        private TextView mTvInfoTitle, mTvInfoDate,mTvTel,mTvInfoType,mTvRecieve;
    }
}

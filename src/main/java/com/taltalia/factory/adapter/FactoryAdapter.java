/*
 * Turns each `MemberDto` in a caller-owned list into one `item_business` row showing name,
 * address, phone, registration date and logo. The list is held by reference, not copied, so the
 * owning activity adds or clears entries and calls `notifyDataSetChanged`. Row views are recycled:
 * the first inflation stores a holder of child views as the view's tag, and later calls fetch it
 * back. Every visibility is set on each bind, so a recycled row never keeps state from an earlier
 * member.
 */
package com.taltalia.factory.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.taltalia.App;
import com.taltalia.R;
import com.taltalia.base.QqyUrlConstants;
import com.taltalia.common.util.DateUtil;
import com.taltalia.common.util.StringUtils;
import com.zf.qqcy.dataService.member.api.v1.dto.MemberDto;

import java.util.List;

public class FactoryAdapter extends BaseAdapter {
    /**
     * Same list instance the activity fills, so `getCount` reflects its current size.
     */
    private List<MemberDto> data;
    private Context mContext;

        public FactoryAdapter(Context context, List<MemberDto> data) {
            this.data = data;
            mContext = context;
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
            // Positions double as ids, so ids are only stable while the list order is unchanged.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh holder is built on every call but is discarded and replaced by the tagged
            // one when a recycled view is passed in.
            ViewHodler viewHodler = new ViewHodler();
            if (convertView == null) {
                // Inflated with a null parent, so the row's root layout parameters from XML are
                // not applied by the parent.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_business, null);
                viewHodler.mIvPhoto = (NetworkImageView) convertView.findViewById(R.id.ivLogo);
                viewHodler.tvName = (TextView)convertView.findViewById(R.id.tvName);
                viewHodler.tvAddress = (TextView)convertView.findViewById(R.id.tvAddress);
                viewHodler.tvPhone = (TextView)convertView.findViewById(R.id.tvPhone);
                viewHodler.tvRelaseCount = (TextView)convertView.findViewById(R.id.tvRelaseCount);
                viewHodler.tvRegTime = (TextView)convertView.findViewById(R.id.tvRegTime);
                viewHodler.tvQYT = (TextView)convertView.findViewById(R.id.tvQYT);
                viewHodler.ivTagESC = (ImageView)convertView.findViewById(R.id.ivTagESC);
                viewHodler.ivTagXC= (ImageView)convertView.findViewById(R.id.ivTagXC);
                viewHodler.ivTagFQ = (ImageView)convertView.findViewById(R.id.ivTagFQ);
                convertView.setTag(viewHodler);
            } else {
                viewHodler = (ViewHodler) convertView.getTag();
            }
            MemberDto business  = data.get(position);
            viewHodler.tvName.setText(business.getLoginName());
            // Both branches set visibility because a recycled row may have been made visible for a
            // previous member.
            if (business.getQytdj().intValue() == 1){
                viewHodler.tvQYT.setVisibility(View.VISIBLE);
            } else {
                viewHodler.tvQYT.setVisibility(View.GONE);
            }
            viewHodler.tvAddress.setText("地址："+business.getQyfullname());
            viewHodler.tvPhone.setText("电话："+ StringUtils.formatFill(business.getSjhm()));
            // The release count row is always hidden, so the placeholder text set next is never
            // shown.
            viewHodler.tvRelaseCount.setVisibility(View.GONE);
            viewHodler.tvRelaseCount.setText("发车数量台");
            viewHodler.tvRegTime.setText("注册时间："+ DateUtil.dataFormat(business.getZcrq(), "yyyy-MM-dd"));
            // Default and error images are both the logo, so a missing or failed thumbnail looks
            // the same as one still loading.
            viewHodler.mIvPhoto.setDefaultImageResId(R.mipmap.logo);
            viewHodler.mIvPhoto.setErrorImageResId(R.mipmap.logo);
            // The full URL is the file host prefix joined directly to the member's thumbnail path,
            // and loading goes through the app-wide image loader.
            viewHodler.mIvPhoto.setImageUrl(QqyUrlConstants.FILEHTTPURL+business.getLogoThumbnail(), App.getImageLoader());

            // All three tag icons are hidden for every row.
            viewHodler.ivTagESC.setVisibility(View.GONE);
            viewHodler.ivTagXC.setVisibility(View.GONE);
            viewHodler.ivTagFQ.setVisibility(View.GONE);
            return convertView;
        }

    class ViewHodler {
        private NetworkImageView mIvPhoto;
        private TextView tvName;
        private TextView tvAddress;
        private TextView tvPhone;
        private TextView tvRelaseCount;
        private TextView tvRegTime;
        private TextView tvQYT;
        private ImageView ivTagESC;
        private ImageView ivTagXC;
        private ImageView ivTagFQ;
    }

}

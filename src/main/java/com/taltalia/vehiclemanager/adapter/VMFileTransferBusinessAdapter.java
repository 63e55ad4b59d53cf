/*
 * Binds BusinessDto entries to rows of the adapter_filetran layout, the same layout the person
 * adapter uses, for picking a merchant. Each row shows the member's logo in the square
 * NetworkImageView, the login name, the company full name when it is present, and the phone
 * number, all read through getMember(). The circular head view is hidden for these rows. Rows
 * reuse a ViewHolder from the view tag, and visibility, images and texts are set again on every
 * bind.
 */
package com.taltalia.vehiclemanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.taltalia.App;
import com.taltalia.R;
import com.taltalia.base.QqyUrlConstants;
import com.taltalia.common.util.StringUtils;
import com.taltalia.common.widget.CircleImageView;
import com.zf.qqcy.dataService.member.api.v1.dto.BusinessDto;

import java.util.List;

/**
 * 商户选择适配器
 */
public class VMFileTransferBusinessAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Merchants shown one per row, kept as the caller's list.
     */
    private List<BusinessDto> mList;

    public VMFileTransferBusinessAdapter(Context mContext, List<BusinessDto> mList) {

        super();
        this.mContext = mContext;
        this.mList = mList;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {

        return mList.size();
    }

    @Override
    public Object getItem(int position) {

        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {

        // The position doubles as the id, so ids shift when entries are added or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // Views are looked up once per inflated row and cached in the tag, so recycled rows skip
        // findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_filetran, null);
            holder.mIv_img = (NetworkImageView) convertView.findViewById(R.id.iv_img);
            holder.mIv_img_person = (CircleImageView) convertView.findViewById(R.id.ivHead);
            holder.mTel = (TextView) convertView.findViewById(R.id.tel);
            holder.mTv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.mTv_transfer = (TextView) convertView.findViewById(R.id.tv_transfer);
            holder.tvAddress = (TextView) convertView.findViewById(R.id.tvAddress);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // This is the reverse of the person adapter on the same layout: the circle is hidden and
        // the square picture is shown. Both are set on every bind because a recycled row can come
        // from either state.
        holder.mIv_img_person.setVisibility(View.GONE);
        holder.mIv_img.setDefaultImageResId(R.mipmap.img_business_default);
        holder.mIv_img.setErrorImageResId(R.mipmap.img_business_default);
        holder.mIv_img.setVisibility(View.VISIBLE);
        holder.mTv_title.setText(mList.get(position).getMember().getLoginName());

        // A non-empty logo path is appended to FILEHTTPURL. Null clears any URL left from the
        // recycled row, and NetworkImageView then falls back to the business placeholder.
        if (!StringUtils.isEmpty(mList.get(position).getMember().getLogo())) {
            holder.mIv_img.setImageUrl(QqyUrlConstants.FILEHTTPURL
                    + mList.get(position).getMember().getLogo(), App.getImageLoader());
        } else {
            holder.mIv_img.setImageUrl(null, App.getImageLoader());
        }
        // The address line is hidden only when the value is null; an empty string still shows as a
        // blank line.
        if (mList.get(position).getMember().getQyfullname() != null) {
            holder.tvAddress.setVisibility(View.VISIBLE);
            holder.tvAddress.setText(mList.get(position).getMember().getQyfullname());
        } else {
            holder.tvAddress.setVisibility(View.GONE);
        }
        // A blank phone number clears the field, so a recycled row does not keep the previous
        // merchant's number.
        if (!StringUtils.isEmpty(mList.get(position).getMember().getSjhm())) {
            holder.mTel.setText(mList.get(position).getMember().getSjhm().toString());
        } else {
            holder.mTel.setText("");
        }

        return convertView;
    }

    private class ViewHolder {
        private NetworkImageView mIv_img;
        private CircleImageView mIv_img_person;
        private TextView mTv_title, mTel;
        private TextView mTv_transfer;
        private TextView tvAddress;
    }

}

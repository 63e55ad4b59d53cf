/*
 * Fills the comment list inside a log row, one row per comment, showing the author's avatar, name,
 * time and text. Rows are reused through a holder in the view tag, and the divider under a row is
 * hidden for the last comment.
 */
package com.taltalia.manager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltalia.App;
import com.taltalia.R;
import com.taltalia.base.QqyUrlConstants;
import com.taltalia.common.util.DateUtil;
import com.taltalia.common.util.StringUtils;
import com.taltalia.common.widget.CircleImageView;
import com.zf.qqcy.dataService.oa.record.api.v1.dto.RecCommentDto;

import java.util.ArrayList;

/**
 * 评论列表
 */
public class LogCommonAdapter extends BaseAdapter {

    /**
     * The list is held as passed; count and items read it directly.
     */
    private ArrayList<RecCommentDto> data;
    private Context mcontext;

    public LogCommonAdapter(Context context, ArrayList<RecCommentDto> data) {
        this.data = data;
        this.mcontext = context;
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
     * Each row is filled from the comment StringUtils.fillObjectNull returns for the item; when
     * that is null the row keeps whatever a recycled view showed.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mcontext).inflate(R.layout.adapter_log_common, null);
            holder.mIvLogo = (CircleImageView) convertView.findViewById(R.id.ivLogo);
            holder.mTvNickName = (TextView) convertView.findViewById(R.id.tvNickName);
            holder.mTvPubTime = (TextView) convertView.findViewById(R.id.tvPubTime);
            holder.mTvCommonContent = (TextView) convertView.findViewById(R.id.tvCommonContent);
            holder.mtvgLine = (TextView) convertView.findViewById(R.id.tvgLine);


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RecCommentDto commentDto = (RecCommentDto) StringUtils.fillObjectNull(data.get(position));

        if (commentDto != null) {
            holder.mTvCommonContent.setText(commentDto.getReccomment());
            // Default and error images are set before the URL, so a missing or failing avatar
            // shows the stock person image.
            holder.mIvLogo.setDefaultImageResId(R.mipmap.img_person_default3);
            holder.mIvLogo.setErrorImageResId(R.mipmap.img_person_default3);
            // The avatar URL is the file host prefix followed by the member's logo path.
            holder.mIvLogo.setImageUrl(QqyUrlConstants.FILEHTTPURL + commentDto.getMember().getLogo(), App.getImageLoader());
            // The real name is preferred; the login name is used when the real name is empty or
            // null.
            if (!StringUtils.isEmpty(commentDto.getMember().getRealName())) {


                holder.mTvNickName.setText(commentDto.getMember().getRealName());
            } else {
                holder.mTvNickName.setText(commentDto.getMember().getLoginName());

            }
            // Same month-day hour:minute pattern as the log row title.
            holder.mTvPubTime.setText(DateUtil.dataFormat(commentDto.getCommentdate(), "MM-dd HH:mm"));
            if (data.size() != 0) {
                // With three comments, rows 0 and 1 show the divider and row 2 hides it, so no
                // line follows the last comment.
                if (position == data.size() - 1) {
                    holder.mtvgLine.setVisibility(View.GONE);

                } else {
                    holder.mtvgLine.setVisibility(View.VISIBLE);
                }

            } else {
                holder.mtvgLine.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * Views found once at inflation and reused when a row is recycled.
     */
    private class ViewHolder {

        private CircleImageView mIvLogo;
        private TextView mTvNickName;
        private TextView mTvPubTime;
        private TextView mTvCommonContent;
        private TextView mtvgLine;
    }
}

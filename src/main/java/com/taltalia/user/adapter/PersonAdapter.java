/*
 * Shows PersonDto entries as rows built from adapter_bperson_aboutus, with a name line, a second
 * text line and a thumbnail loaded over the network. Recycled rows reuse a ViewHodler kept as the
 * view's tag. Each bind reads its values from the entry's member.
 */
package com.taltalia.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.taltalia.App;
import com.taltalia.R;
import com.taltalia.base.BaseAdapter;
import com.taltalia.base.QqyUrlConstants;
import com.zf.qqcy.dataService.member.api.v1.dto.PersonDto;

import java.util.ArrayList;

/**
 * @Description: 嵌在aboutus的人员
 * @ClassName :com.taltalia.user.adapter.PersonAdapter.java
 */
public class PersonAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<PersonDto> mlist;
    private boolean isEvaluation;
    private LayoutInflater inflater;

    /**
     * isEvaluation must not be null, because the Boolean is unboxed into the boolean field and
     * null throws NullPointerException.
     */
    public PersonAdapter(Context context, ArrayList<PersonDto> list, Boolean isEvaluation) {
        super();
        this.mContext = context;
        this.mlist = list;
        this.isEvaluation = isEvaluation;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mlist.size();
    }

    @Override
    public Object getItem(int position) {
        return mlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHodler viewHodler;
        // Only a newly inflated row looks up its child views; a recycled row takes them from its
        // tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.mContext).inflate(R.layout.adapter_bperson_aboutus, null);
            viewHodler = new ViewHodler();
            viewHodler.mIvPhoto = (NetworkImageView) convertView.findViewById(R.id.ivLogo);
            viewHodler.tvName = (TextView) convertView.findViewById(R.id.tvName);
            viewHodler.ivSex = (ImageView) convertView.findViewById(R.id.ivSex);
            viewHodler.tvZW = (TextView) convertView.findViewById(R.id.tvZW);
            viewHodler.tvPersonSign= (TextView) convertView.findViewById(R.id.tvPersonSign);
            convertView.setTag(viewHodler);
        } else {
            viewHodler = (ViewHodler) convertView.getTag();
        }
        // Every entry must have a non-null member. The name shows the member's real name, the
        // signature field its sjhm.
        viewHodler.tvName.setText(mlist.get(position).getMember().getRealName());
        viewHodler.tvPersonSign.setText(mlist.get(position).getMember().getSjhm());
        // The default and error images are set before the URL, so the placeholder shows while the
        // thumbnail loads and stays if the load fails.
        viewHodler.mIvPhoto.setDefaultImageResId(R.mipmap.img_person_default3);
        viewHodler.mIvPhoto.setErrorImageResId(R.mipmap.img_person_default3);
        // The URL is the file server base with the member's thumbnail path appended directly, with
        // no separator added. On a recycled row this call points the view at the new entry's
        // image.
        viewHodler.mIvPhoto.setImageUrl(QqyUrlConstants.FILEHTTPURL + mlist.get(position).getMember().getLogoThumbnail(), App.getImageLoader());

        return convertView;
    }

    /**
     * Holds the row's child views, found once when the row is inflated.
     */
    class ViewHodler {
        private NetworkImageView mIvPhoto;
        private TextView tvName;
        private ImageView ivSex;
        private TextView tvZW;
        private TextView tvPersonSign;
    }
}

/*
 * Shows EvaluationBean entries as rows from adapter_bperson, each with an icon chosen from the
 * person's xb value, the zwmc text, evaluation controls and a thumbnail loaded over the network.
 * The isEvaluation flag, fixed at construction, decides whether any evaluation control may appear.
 * Each entry's show tag then picks which control appears. Rows are recycled through a ViewHodler
 * kept as the tag, so every branch sets both evaluation views' visibility again.
 */
package com.taltalia.user.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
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
import com.taltalia.user.model.EvaluationBean;

import java.util.ArrayList;

/**
 * @Description: 企业人员列表（可评价）
 * @ClassName :com.taltalia.user.adapter.PersonBusinessAdapter.java
 */
public class PersonBusinessAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<EvaluationBean> mlist;
    private boolean isEvaluation;
    private LayoutInflater inflater;

    /**
     * isEvaluation must not be null, because the Boolean is unboxed into the boolean field.
     */
    public PersonBusinessAdapter(Context context, ArrayList<EvaluationBean> list, Boolean isEvaluation) {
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
        if (convertView == null) {
            convertView = LayoutInflater.from(this.mContext).inflate(R.layout.adapter_bperson, null);
            viewHodler = new ViewHodler();
            viewHodler.mIvPhoto = (NetworkImageView) convertView.findViewById(R.id.ivLogo);
            viewHodler.tvName = (TextView) convertView.findViewById(R.id.tvName);
            viewHodler.ivSex = (ImageView) convertView.findViewById(R.id.ivSex);
            viewHodler.tvTagPing= (ImageView) convertView.findViewById(R.id.tvTagPing);
            viewHodler.tvZW = (TextView) convertView.findViewById(R.id.tvZW);
            viewHodler.tvTagPingcannot= (TextView) convertView.findViewById(R.id.tvTagPingcannot);
            viewHodler.tvPersonSign= (TextView) convertView.findViewById(R.id.tvPersonSign);
            convertView.setTag(viewHodler);
        } else {
            viewHodler = (ViewHodler) convertView.getTag();
        }
        // getPerson() must return non-null. Testing xb for null first keeps equals from being
        // called on null.
        if(mlist.get(position).getPerson().getXb()!=null){
            // "0" shows icon_male and "1" shows icon_female. Any other value, or null, clears the
            // image so a recycled row does not keep the previous entry's icon.
            if(mlist.get(position).getPerson().getXb().equals("0")){
                viewHodler.ivSex.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_male));
            } else if(mlist.get(position).getPerson().getXb().equals("1")){
                viewHodler.ivSex.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_female));
            }else{
                viewHodler.ivSex.setImageBitmap(null);
            }
        }else{
            viewHodler.ivSex.setImageBitmap(null);
        }
        // zwmc is read from the bean itself, not from its person.
        viewHodler.tvZW.setText(mlist.get(position).getZwmc());
        //是否可以评价
        if(isEvaluation){
            // The button is shown before the show tag is checked. Tag 2 and unknown tags hide it
            // again.
            viewHodler.tvTagPing.setVisibility(View.VISIBLE);
            //是否已经评价
            if(mlist.get(position).getShowTag() == 1){
                // Tag 1 shows the btn_evaluationed image and disables the button.
                viewHodler.tvTagPing.setImageResource(R.mipmap.btn_evaluationed);
                viewHodler.tvTagPing.setEnabled(false);//不可以点击
                viewHodler.tvTagPingcannot.setVisibility(View.GONE);
            }else if(mlist.get(position).getShowTag() == 2){
                viewHodler.tvTagPingcannot.setVisibility(View.VISIBLE);
                viewHodler.tvTagPing.setVisibility(View.GONE);
            }else if(mlist.get(position).getShowTag() == 0){
                viewHodler.tvTagPingcannot.setVisibility(View.GONE);
                // Re-enabling matters because a recycled row may still be disabled from a tag-1
                // entry.
                viewHodler.tvTagPing.setEnabled(true);
                viewHodler.tvTagPing.setImageResource(R.mipmap.btn_evaluation);
            }else{
                viewHodler.tvTagPing.setVisibility(View.GONE);
                viewHodler.tvTagPingcannot.setVisibility(View.GONE);
            }
        }else{
            viewHodler.tvTagPing.setVisibility(View.GONE);
            viewHodler.tvTagPingcannot.setVisibility(View.GONE);
        }
        viewHodler.mIvPhoto.setDefaultImageResId(R.mipmap.img_person_default3);
        viewHodler.mIvPhoto.setErrorImageResId(R.mipmap.img_person_default3);
      // The thumbnail comes from getPerson().getMember(), so both the person and the member must
      // be non-null.
      viewHodler.mIvPhoto.setImageUrl(QqyUrlConstants.FILEHTTPURL + mlist.get(position).getPerson().getMember().getLogoThumbnail(), App.getImageLoader());

        return convertView;
    }

    class ViewHodler {
        private NetworkImageView mIvPhoto;
        private TextView tvName;
        private ImageView ivSex;
        /**
         * Receives the bean's zwmc text.
         */
        private TextView tvZW;//(工作内容)职务
        private ImageView tvTagPing;//标签评价
        private TextView tvTagPingcannot;
        private TextView tvPersonSign;
    }
}

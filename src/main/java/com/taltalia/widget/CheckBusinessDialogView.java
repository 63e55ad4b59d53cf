/*
 * Shows a list of BusinessRights as swipeable pages of tiles and reports the tapped tile to a
 * DialogListener. getDialogView splits the data into pages of six, each a three-column GridView,
 * hands the prepared page list to a ViewPager through pagerAdapter, and links a CircleIndicator to
 * the pager. Each tile shows the business name, a remind marker when remindCount is above zero,
 * and a logo loaded asynchronously. For the logo, a request returns a path that
 * PhotoResponseHandler prefixes with the file host constant and passes to ImageLoader.
 */
package com.taltalia.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.taltalia.R;
import com.taltalia.common.net.CYHttpConstant;
import com.taltalia.common.widget.CircleIndicator;
import com.taltalia.common.net.CYHttpHelper;
import com.taltalia.common.net.CYHttpUtil;
import com.taltalia.model.BusinessRights;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class CheckBusinessDialogView {


    /**
     * initData must run before setAdapter because the pager asks pagerAdapter.getCount straight
     * away, and getCount reads viewList.
     */
    public View getDialogView(Context context, ArrayList<BusinessRights> data, DialogListener dialogListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_check_business_layout, null);
        initData(context, data, dialogListener);
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        viewPager.setAdapter(pagerAdapter);
        CircleIndicator indicator = (CircleIndicator) view.findViewById(R.id.indicator);
        indicator.setViewPager(viewPager);
        return view;
    }

    /**
     * One GridView per page, rebuilt on each getDialogView call and shared with pagerAdapter.
     */
    private List<View> viewList;

    private void initData(Context context, ArrayList<BusinessRights> data, final DialogListener dialogListener) {
        viewList = new ArrayList<>();
        int size = 6;
        // Ceiling division: 14 items give 14/6 = 2, plus 1 for the remainder of 2, so 3 pages; an
        // empty list gives 0 pages.
        int pageSize = data.size() / size + ((data.size() % size) == 0 ? 0 : 1);
        for (int i = 0; i < pageSize; i++) {
            ArrayList<BusinessRights> tempData = new ArrayList<>();
            // The end index is clamped to the list size, so with 14 items the pages cover 0-6,
            // 6-12 and 12-14; the slice is copied so each grid owns its own list.
            tempData.addAll(data.subList(i * size,
                    (i + 1) * size > data.size() ? data.size()
                            : ((i + 1) * size)));
            GridView gridView = new GridView(context);
            gridView.setNumColumns(3);
            gridView.setSelector(R.color.transparent);
            gridView.setAdapter(new BusinessAdapter(context, tempData));
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // getItemAtPosition returns the grid adapter's getItem, which is the
                    // BusinessRights on that page, so the position needs no page offset.
                    dialogListener.onClickItem((BusinessRights) parent.getItemAtPosition(position));
                }
            });
            viewList.add(gridView);
        }
    }

    /**
     * Pages are the prebuilt GridViews themselves, so instantiateItem returns the view as its key
     * and isViewFromObject compares by identity.
     */
    PagerAdapter pagerAdapter = new PagerAdapter() {

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {

            return arg0 == arg1;
        }

        @Override
        public int getCount() {

            return viewList.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The removed grid stays in viewList and is added back when the page is instantiated
            // again.
            container.removeView(viewList.get(position));

        }

        @Override
        public int getItemPosition(Object object) {

            return super.getItemPosition(object);

        }

        @Override
        public CharSequence getPageTitle(int position) {

            return "title";
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(viewList.get(position));

            return viewList.get(position);
        }

    };

    class BusinessAdapter extends BaseAdapter {

        private ArrayList<BusinessRights> data;
        private Context context;

        public BusinessAdapter(Context context, ArrayList<BusinessRights> data) {
            this.context = context;
            this.data = data;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public BusinessRights getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.v94_customer_business_item,
                        null);
                viewHolder.ivHead = (CircleImageView) convertView.findViewById(R.id.ivHead);
                viewHolder.tvName = (TextView) convertView.findViewById(R.id.tvName);
                viewHolder.ivHasRemind = (ImageView) convertView.findViewById(R.id.ivHasRemind);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tvName.setText(data.get(position).getBusinessName());
            // INVISIBLE rather than GONE keeps the marker's space, so tiles keep the same layout
            // with or without reminders.
            if (data.get(position).getRemindCount() > 0) {
                viewHolder.ivHasRemind.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ivHasRemind.setVisibility(View.INVISIBLE);
            }
            CYHttpHelper cyHttpHelper = new CYHttpHelper();
            // Starts a logo request for this tile's member id each time the tile is bound; the
            // handler keeps the holder's ImageView to fill in when the answer arrives.
            cyHttpHelper.getCYLogo("member_business", data.get(position).getBusinessMemberId(), new PhotoResponseHandler(viewHolder.ivHead));
            return convertView;
        }

        class ViewHolder {
            public CircleImageView ivHead;
            public TextView tvName;
            public ImageView ivHasRemind;
        }
    }

    /**
     * Puts a fetched logo into one ImageView; a failed request leaves the view as it was.
     */
    class PhotoResponseHandler extends AsyncHttpResponseHandler {
        ImageView imgView;

        public PhotoResponseHandler(ImageView imgView) {
            this.imgView = imgView;
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                              Throwable error) {
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            CYHttpUtil httpUtil = new CYHttpUtil();
            String strdata = new String(responseBody);
            // Bodies of five characters or fewer count as no logo and only reset the tag to an
            // empty string; longer bodies are parsed for a relative path, which is stored as the
            // tag and loaded from the file host.
            if (strdata.length() > 5) {
                String url = httpUtil.getCYLogoUtil(strdata);
                imgView.setTag(url);
                ImageLoader.getInstance().displayImage(CYHttpConstant.FILEHTTPURL + url,
                        imgView);
            } else {
                imgView.setTag("");
            }
        }
    }

    public interface DialogListener{
        public void onClickItem(BusinessRights businessRights);
    }
}

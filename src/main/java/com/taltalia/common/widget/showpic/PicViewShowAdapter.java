/*
 * Supplies one full-size, black-backed ImageView per picture to a ViewPager and uses that view
 * itself as the page key. isViewFromObject checks that key by identity and destroyItem removes it.
 * A "0" source is read straight from its URI; any other source, a null one included, is fetched
 * through the app's Volley image loader.
 */
package com.taltalia.common.widget.showpic;

import android.graphics.Color;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.taltalia.App;
import com.taltalia.R;
import com.taltalia.base.QqyUrlConstants;
import com.taltalia.vehiclemanager.modle.Pictrue;

import java.util.ArrayList;

/**
 * The pages of the picture viewer, one picture each: a local photo (from "0") from its file, a
 * stored one (from "1") from the file server.
 */
public class PicViewShowAdapter extends PagerAdapter {

    private final ArrayList<Pictrue> pics;

    public PicViewShowAdapter(ArrayList<Pictrue> pics) {
        // A null list is replaced by an empty one, so getCount returns 0 instead of failing.
        this.pics = pics == null ? new ArrayList<Pictrue>() : pics;
    }

    @Override
    public int getCount() {
        return pics.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setBackgroundColor(Color.BLACK);
        Pictrue pic = pics.get(position);
        if ("0".equals(pic.getFrom())) {
            imageView.setImageURI(Uri.parse(pic.getUrl()));
        } else {
            ImageLoader.ImageListener listener = ImageLoader.getImageListener(imageView,
                    R.mipmap.bg_img_up, R.mipmap.bg_img_up);
            App.getImageLoader().get(QqyUrlConstants.FILEHTTPURL + pic.getUrl(), listener);
        }
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}

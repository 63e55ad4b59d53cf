package com.taltalia.common.widget;

import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.imnjh.imagepicker.ImageLoader;

/**
 * The image loader App gives the image picker: it shows the grid's pictures through Glide,
 * centre-cropped at the cell's size.
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void bindImage(ImageView imageView, Uri uri, int width, int height) {
        Glide.with(imageView.getContext())
                .load(uri)
                .override(width, height)
                .centerCrop()
                .into(imageView);
    }
}

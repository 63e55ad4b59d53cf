package com.imnjh.imagepicker;

import android.net.Uri;
import android.widget.ImageView;

/**
 * Stand-in for SImagePicker's image loader plug-in: the app gives the picker one (App sets
 * common.widget.GlideImageLoader), and the picker's grid binds each picture through it.
 */
public interface ImageLoader {

    /** Shows the picture at uri in imageView, scaled to about width x height pixels. */
    void bindImage(ImageView imageView, Uri uri, int width, int height);
}

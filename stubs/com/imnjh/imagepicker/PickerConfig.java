package com.imnjh.imagepicker;

import android.content.Context;
import android.graphics.Color;

/** Stand-in for SImagePicker's set-up: the app context, the image loader and the toolbar colour. */
public class PickerConfig {

    private final Context appContext;
    private final ImageLoader imageLoader;
    private final int toolbarColor;

    private PickerConfig(Builder builder) {
        this.appContext = builder.appContext;
        this.imageLoader = builder.imageLoader;
        this.toolbarColor = builder.toolbarColor;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public int getToolbarColor() {
        return toolbarColor;
    }

    public static class Builder {

        private Context appContext;
        private ImageLoader imageLoader;
        private int toolbarColor = Color.DKGRAY;

        public Builder setAppContext(Context appContext) {
            this.appContext = appContext;
            return this;
        }

        public Builder setImageLoader(ImageLoader imageLoader) {
            this.imageLoader = imageLoader;
            return this;
        }

        public Builder setToolbaseColor(int color) {
            this.toolbarColor = color;
            return this;
        }

        public PickerConfig build() {
            return new PickerConfig(this);
        }
    }
}

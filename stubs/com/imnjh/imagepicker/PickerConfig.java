package com.imnjh.imagepicker;

import android.content.Context;
import android.graphics.Color;

/** Stand-in for SImagePicker's set-up: the image loader and the toolbar colour of the picker screen. */
public class PickerConfig {

    private final ImageLoader imageLoader;
    private final int toolbarColor;

    private PickerConfig(Builder builder) {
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

        private ImageLoader imageLoader;
        private int toolbarColor = Color.DKGRAY;

        /** The picker screen works with its own activity, so the app context is not kept. */
        public Builder setAppContext(Context appContext) {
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

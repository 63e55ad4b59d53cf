package com.imnjh.imagepicker;

import android.app.Activity;
import android.content.Intent;

import com.imnjh.imagepicker.activity.PhotoPickerActivity;

/**
 * Stand-in for the SImagePicker library: the app sets it up once with {@link #init}, then opens
 * the picker screen ({@link PhotoPickerActivity}) with from(activity)...forResult(requestCode).
 * The chosen file paths come back in the result's "EXTRA_RESULT_SELECTION" string list.
 * Pick modes: 1 picks up to maxCount pictures; 2 picks one picture and, given a cropFilePath,
 * writes its centre square there and returns that path.
 */
public class SImagePicker {

    public static final int MODE_IMAGE = 1;
    public static final int MODE_AVATAR = 2;

    private static PickerConfig pickerConfig;

    private final Activity activity;
    private int maxCount = 1;
    private int rowCount = 3;
    private int pickMode = MODE_IMAGE;
    private String cropFilePath;

    private SImagePicker(Activity activity) {
        this.activity = activity;
    }

    public static void init(PickerConfig config) {
        pickerConfig = config;
    }

    public static PickerConfig getPickerConfig() {
        return pickerConfig;
    }

    public static SImagePicker from(Activity activity) {
        return new SImagePicker(activity);
    }

    public SImagePicker maxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public SImagePicker rowCount(int rowCount) {
        this.rowCount = rowCount;
        return this;
    }

    public SImagePicker pickMode(int pickMode) {
        this.pickMode = pickMode;
        return this;
    }

    public SImagePicker cropFilePath(String cropFilePath) {
        this.cropFilePath = cropFilePath;
        return this;
    }

    public void forResult(int requestCode) {
        Intent intent = new Intent(activity, PhotoPickerActivity.class);
        intent.putExtra(PhotoPickerActivity.EXTRA_MAX_COUNT, pickMode == MODE_AVATAR ? 1 : maxCount);
        intent.putExtra(PhotoPickerActivity.EXTRA_ROW_COUNT, rowCount);
        intent.putExtra(PhotoPickerActivity.EXTRA_PICK_MODE, pickMode);
        intent.putExtra(PhotoPickerActivity.EXTRA_CROP_FILE_PATH, cropFilePath);
        activity.startActivityForResult(intent, requestCode);
    }
}

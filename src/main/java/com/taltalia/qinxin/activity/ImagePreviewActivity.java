package com.taltalia.qinxin.activity;

public class ImagePreviewActivity {
}

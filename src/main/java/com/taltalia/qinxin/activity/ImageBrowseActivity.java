package com.taltalia.qinxin.activity;

public class ImageBrowseActivity {
}

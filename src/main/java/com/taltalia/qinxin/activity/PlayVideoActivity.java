/*
 * Plays a local video file whose path comes in the launching Intent, with standard media controls.
 * getData must run before init, because init builds the file URI from the path.
 */
package com.taltalia.qinxin.activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.taltalia.R;
import com.taltalia.common.widget.TitleView;

import java.io.File;

/**
 * 
 * @describe 播放视频
 */
public class PlayVideoActivity extends BaseActivity {

	private String path;
	private TitleView view_title;
	private VideoView view_video;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_play_video);
		getData();
		init();
	}

	private void getData() {
		path = getIntent().getStringExtra(getString(R.string.intent_key_path));
	}

	private void init() {
		view_title = (TitleView) findViewById(R.id.view_title);
		view_title.setTitle(R.string.activity_play_video_title);
		// A missing Intent extra leaves path null, and new File(null) then throws
		// NullPointerException, so callers must supply the path.
		Uri uri = Uri.fromFile(new File(path));
		view_video = (VideoView) findViewById(R.id.view_video);
		view_video.setMediaController(new MediaController(this));
		view_video.setVideoURI(uri);
		view_video.start();
		view_video.requestFocus();
	}
}

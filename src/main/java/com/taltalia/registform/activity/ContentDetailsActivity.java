/*
 * Shows a text passed in the intent and, when the CustomerHfDto "data" extra has at least one
 * attachment, makes that text tappable to stream the attachment as audio. onCreate picks between
 * the plain and the playable display and stores the attachment address in url. onClick either
 * closes the screen or builds a fresh MediaPlayer for url, and onDestroy releases whichever player
 * is still held.
 */
package com.taltalia.registform.activity;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.common.net.CYHttpConstant;
import com.taltalia.model.CustomerHfDto;

import java.io.IOException;

public class ContentDetailsActivity extends Activity implements View.OnClickListener{

	Context mContext;
	/**
	 * Kept as a field so a later tap and onDestroy can release the player built by the previous
	 * tap.
	 */
	public MediaPlayer mediaPlayer;
	String url;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_content_details);
		mContext = this;
		Button back_btn = (Button) findViewById(R.id.title_bar_back_button100);
		back_btn.setOnClickListener(this);
		TextView content_textView = (TextView) findViewById(R.id.content_details_textView2);
		CustomerHfDto mCustomerHfDto = (CustomerHfDto) getIntent().getSerializableExtra("data");
		// The "[点击播放]" prefix, url and the click listener are set together, so the text view can
		// only be tapped once url holds an address.
		if (mCustomerHfDto!=null&&mCustomerHfDto.getFj()!=null&&!mCustomerHfDto.getFj().isEmpty()) {
			content_textView.setText("[点击播放]"+getIntent().getStringExtra("content"));
			// Only the first attachment is played.
			url = CYHttpConstant.FILEHTTPURL+mCustomerHfDto.getFj().get(0);
			content_textView.setOnClickListener(this);
		} else {
			content_textView.setText(getIntent().getStringExtra("content"));
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_back_button100:
			finish();
			break;
		case R.id.content_details_textView2:
			// Each tap releases the previous player before building a new one, so repeated taps
			// restart playback rather than stacking players.
			if (mediaPlayer != null) {
				mediaPlayer.release();
			}
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.reset();
			try {
				mediaPlayer.setDataSource(url);
				// start() runs once the source is prepared in the background. Any failure is only
				// printed.
				mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
					public void onPrepared(MediaPlayer mp) {
						mp.start();
					}
				});
				mediaPlayer.prepareAsync();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// A player exists only if the text was tapped at least once.
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
		super.onDestroy();
	}
}

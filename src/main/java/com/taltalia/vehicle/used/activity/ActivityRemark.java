/*
 * Edits a customer remark made of typed text and/or one voice clip. Holding the record button
 * captures AMR-NB audio from the microphone into a timestamped file in external storage. Releasing
 * the button stops the recorder and uploads the file; the server reply supplies the clip's id and
 * url. Tapping the sound row streams the clip from the file server. The Done button returns
 * remark, audioId and audioUrl with RESULT_OK, and a caller can prefill all three through intent
 * extras so an existing clip shows as playable.
 */
package com.taltalia.vehicle.used.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltalia.R;
import com.taltalia.common.net.CYHttpConstant;
import com.taltalia.common.net.CYHttpHelper;
import com.taltalia.qinxin.util.ToastUtil;
import com.taltalia.util.CYLog;

import java.io.IOException;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 客户备注界面
 *
 */
public class ActivityRemark extends Activity implements OnClickListener {
	private Button btn_sound;//录音
	private LinearLayout layout_sound;
	private EditText edit_Remark;//备注
	private TextView txt_sound;
	private Button btn_back;//返回
	private Button btn_finish;//完成
	private String fileName;
	private MediaRecorder recorder;
	Context context;
	/**
	 * An empty string means no clip. The Done check treats a remark with neither text nor audioId
	 * as empty.
	 */
	private String audioId = "";//语音id
	String audioUrl;//语音地址
	public MediaPlayer mediaPlayer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_remark);
		init();
	}

	private void init() {
		context = this;
		btn_sound = (Button) findViewById(R.id.btn_sound);
		edit_Remark = (EditText) findViewById(R.id.edit_remark);
		layout_sound = (LinearLayout) findViewById(R.id.layout_sound);
		txt_sound = (TextView) findViewById(R.id.txt_sound);
		btn_back = (Button) findViewById(R.id.title_bar_back_button1);
		btn_finish = (Button) findViewById(R.id.title_bar_right_button1);
		btn_back.setText("客户登记表");
		btn_finish.setVisibility(View.VISIBLE);
		btn_finish.setText("完成");
		btn_sound.setOnTouchListener(new TouchListener());
		btn_back.setOnClickListener(this);
		btn_finish.setOnClickListener(this);
		layout_sound.setOnClickListener(this);

		if(getIntent().hasExtra("remark")){
			edit_Remark.setText(getIntent().getStringExtra("remark"));
		}
		// Having an audioId extra is what reveals the playback row; audioUrl is read alongside it.
		if(getIntent().hasExtra("audioId")){
			audioId = getIntent().getStringExtra("audioId");
			audioUrl = getIntent().getStringExtra("audioUrl");
			layout_sound.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 按住录音
	 *
	 */
	class TouchListener implements OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Each touch event has exactly one action, so only one of the UP and DOWN branches
			// runs per call.
			if (event.getAction() == MotionEvent.ACTION_UP) {
				Toast.makeText(context, "结束录音", Toast.LENGTH_SHORT).show();
				try {
					// MediaRecorder.stop throws a RuntimeException when no valid audio was
					// captured, as with a very short press. In that case the recorder is released
					// and nothing is uploaded.
					recorder.stop();
				} catch (RuntimeException e) {
					e.printStackTrace();
					recorder.release();
					recorder = null;
					return false;
				}
				recorder.release();
				recorder = null;
				// The upload is asynchronous; ResponseHandler later fills audioId and audioUrl.
				new CYHttpHelper().uploadFile(fileName,
						new ResponseHandler());
			}

			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				Toast.makeText(context, "开始录音", Toast.LENGTH_SHORT).show();
				// The current time in milliseconds gives each recording its own file name.
				fileName = Environment.getExternalStorageDirectory()
						.getAbsolutePath()
						+ "/"
						+ System.currentTimeMillis()
						+ ".amr";
				recorder = new MediaRecorder();
				recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
				recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
				recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
				recorder.setOutputFile(fileName);

				try {
					// prepare must succeed before start. If either throws, the error is only
					// printed and the recorder stays non-null.
					recorder.prepare();
					recorder.start();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// Returning false leaves the event unconsumed, so the button's normal touch handling
			// still runs.
			return false;
		}

	}

	class ResponseHandler extends AsyncHttpResponseHandler {
		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] arg2) {

			String value = new String(arg2);
			// The playback row appears for any successful reply, before the JSON is parsed.
			layout_sound.setVisibility(View.VISIBLE);
			CYLog.i("QQCY", "upload:" + value);
			try {
				JSONObject object = new JSONObject(value);
				JSONArray jsonarray = object.getJSONArray("files");
				// Every entry overwrites the previous one, so the last file wins. With two
				// entries, the second entry's id and url are kept.
				for (int i = 0; i < jsonarray.length(); i++) {
					audioId = jsonarray.getJSONObject(i).optString("id");
					audioUrl = jsonarray.getJSONObject(i).optString("url");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onFailure(int arg0, Header[] arg1, byte[] arg2,
				Throwable arg3) {
			// A failed upload leaves audioId and audioUrl unchanged, so any earlier clip is still
			// returned.
			Toast.makeText(context, "上传录音失败", Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.title_bar_back_button1:
			
			finish();
			break;
		case R.id.title_bar_right_button1:
			String remark = edit_Remark.getText().toString().trim();
			// Either typed text or an uploaded clip is enough to finish. Only both missing is
			// refused.
			if(TextUtils.isEmpty(remark) && TextUtils.isEmpty(audioId)){
				ToastUtil.showToast(this, "请输入内容");
			}else{
				intent = new Intent();
				intent.putExtra("remark", remark);
				intent.putExtra("audioId", audioId);
				intent.putExtra("audioUrl", audioUrl);
				setResult(RESULT_OK, intent);
				finish();
			}
			break;
		case R.id.layout_sound:
			// Releasing the earlier player first means repeated taps never leave two streams
			// playing.
			if (mediaPlayer != null) {
				mediaPlayer.release();
			}
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.reset();
			try {
				// audioUrl is a path relative to the file server base in
				// CYHttpConstant.FILEHTTPURL.
				mediaPlayer.setDataSource(CYHttpConstant.FILEHTTPURL+audioUrl);
				mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
					@Override
					public void onPrepared(MediaPlayer mp) {
						mp.start();
					}
				});
				// Preparing asynchronously keeps the network fetch off the UI thread. Playback
				// starts in onPrepared.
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
		}
	}

	@Override
	protected void onDestroy() {
		// A non-null recorder means the screen closed mid-press. Stop may throw if nothing was
		// captured, but release still runs.
		if (recorder != null) {
			try {
				recorder.stop();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
			recorder.release();
			recorder = null;
		}
		// Frees the player so audio does not keep playing after the screen is gone.
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}
}

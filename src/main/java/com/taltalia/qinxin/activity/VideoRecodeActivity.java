/*
 * Full-screen portrait video recorder that fills in its result intent with the path of one
 * recorded clip. onCreate builds the views, a CamcorderProfile from preferences and a camera
 * preview; the start button then toggles between startRecord, which hands the camera to a
 * MediaRecorder and starts a one-second timer, and stopRecord, which stops and releases the
 * recorder and hands the camera back. The fields mCamera, mMediaRecorder, vedioPath, isRecoding
 * and isPreviewing are shared by every step, so a recorder exists only between startRecorder and
 * releaseMediaRecorder. Any failure goes through recodError, which shows a dialog and then
 * finishes the activity.
 */
package com.taltalia.qinxin.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.qinxin.util.DialogUtil;
import com.taltalia.qinxin.util.StringUtil;
import com.taltalia.qinxin.widget.CameraPreview;
import com.taltalia.qinxin.widget.CustomDialog;
import com.taltalia.common.widget.TitleView;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.List;

/**
 * Registers itself as the recorder's info and error listener in startRecorder and clears both in
 * stopRecord before stopping.
 */
public class VideoRecodeActivity extends BaseActivity implements MediaRecorder.OnInfoListener,
		MediaRecorder.OnErrorListener
{
	// 视频质量相关参数
	public static final String KEY_VIDEO_QUALITY = "pref_video_quality_key";
	// 视频质量
	public static final String DEFAULT_VIDEO_QUALITY_VALUE = "high";
	private static final String VIDEO_QUALITY_HIGH = "high";
	private static final String VIDEO_QUALITY_YOUTUBE = "youtube";
	// 最大码率
	private static final int VIDEO_BIT_RATE = 768 * 1000;
	// 视频尺寸放大倍数
	private static final float VIDEO_SIZE_RATE = 2f;
	// 闪光灯
	public static final String KEY_VIDEOCAMERA_FLASH_MODE = "pref_camera_video_flashmode_key";
	// 白加平衡
	public static final String KEY_WHITE_BALANCE = "pref_camera_whitebalance_key";
	// 滤镜
	public static final String KEY_COLOR_EFFECT = "pref_camera_coloreffect_key";
	private TitleView view_Title;
	private Button btn_Start;
	private Button btn_Send;
	private Button btn_Cancel;
	private TextView txt_RecordSize;
	private TextView txt_RecordTime;
	// 视频配置
	private CamcorderProfile mProfile;
	// 录像对象
	private MediaRecorder mMediaRecorder;
	private CameraPreview mPreview;
	private SharedPreferences mPreferences;
	// 是否正在录像
	private boolean isRecoding = false;
	/**
	 * Set only by startPreview once a camera is open and cleared in onStop, so the camera is
	 * locked again only while it is still held.
	 */
	boolean isPreviewing = false;
	private Camera mCamera;
	private Camera.Parameters mParameters;
	/**
	 * Size of the preview view, not of the recorded video; initSize overwrites these defaults from
	 * the display.
	 */
	private int video_width = 320;
	private int video_height = 480;
	/**
	 * Empty until the first recording, so the existence checks in the start button, exitRecord and
	 * send see no file on a fresh screen.
	 */
	private String vedioPath = "";
	/**
	 * handler 对象
	 */
	private Handler handler = new Handler();
	/**
	 * Seconds elapsed in the current recording, reset to zero by startRecord and advanced only by
	 * recordRunnable.
	 */
	private int recodeSecond = 0;
	/**
	 * 录制计时线程
	 */
	private Runnable recordRunnable = new Runnable()
	{
		@Override
		public void run()
		{
			// Runs once a second on the main thread; at 75 seconds, 75 / 60 is integer 1 and 75 %
			// 60.0f is 15.0, so the label reads "01:15".
			recodeSecond++;//秒数加1
			DecimalFormat df = new DecimalFormat("00");
			String min = df.format((float) (recodeSecond / 60));
			String sec = df.format(recodeSecond % 60.0f);
			// The size label reads the growing output file on each tick, so it shows 0 bytes until
			// the recorder has written data.
			txt_RecordSize.setText(StringUtil.formatFileSize(new File(vedioPath).length()));
			txt_RecordTime.setText(min + ":" + sec);
			// Recording is capped at 30 seconds by this timer, which calls stopRecord instead of
			// rescheduling; the recorder has its own 120-second limit set in startRecorder.
			if (recodeSecond >= 30)
			{
				handler.removeCallbacks(recordRunnable);
				stopRecord();
			}
			else
			{
				handler.postDelayed(recordRunnable, 1000);
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// A translucent window format is requested before the content view and its camera surface
		// are created.
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		setContentView(R.layout.activity_video_record);
		init();
	}

	/**
	 * 参数初始化
	 */
	private void init()
	{
		view_Title = (TitleView) findViewById(R.id.view_title);
		btn_Start = (Button) findViewById(R.id.btn_start);
		btn_Send = (Button) findViewById(R.id.btn_send);
		btn_Cancel = (Button) findViewById(R.id.btn_cancel);
		txt_RecordSize = (TextView) findViewById(R.id.txt_record_size);
		txt_RecordTime = (TextView) findViewById(R.id.txt_record_time);
		initSize();
		mPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		readVideoPreferences();
		// Opens the camera and adds the preview; onResume calls this again, but the isPreviewing
		// flag makes that second call do nothing on first launch.
		startPreview();
		//完事设定监听
		widgetListener();
	}
	/**
	 * 参数初始化
	 */
	private void initCameraParameters()
	{
		// Must run after readVideoPreferences, because the preview size and frame rate are taken
		// from mProfile.
		mParameters = mCamera.getParameters();
		// 视频所需要参数
		// 设定拍摄画面的旋转角度
		mParameters.setRotation(90);
		// Uses the profile size after readVideoPreferences has doubled it, so the preview matches
		// the recorded frame size.
		mParameters.setPreviewSize(mProfile.videoFrameWidth, mProfile.videoFrameHeight);
		mParameters.setPreviewFrameRate(mProfile.videoFrameRate);
		// 闪光灯模式
		String flashMode = mPreferences.getString(KEY_VIDEOCAMERA_FLASH_MODE,
				getString(R.string.pref_camera_video_flashmode_default));
		List<String> supportedFlash = mParameters.getSupportedFlashModes();
		// A stored preference is applied only if the camera lists it; a null list from the camera
		// counts as not supported.
		if (isSupported(flashMode, supportedFlash))
		{
			mParameters.setFlashMode(flashMode);
		}
		else
		{
			flashMode = mParameters.getFlashMode();
			if (flashMode == null)
			{
				flashMode = getString(R.string.pref_camera_flashmode_no_flash);
			}
		}
		// 白平衡
		String whiteBalance = mPreferences.getString(KEY_WHITE_BALANCE,
				getString(R.string.pref_camera_whitebalance_default));
		if (isSupported(whiteBalance, mParameters.getSupportedWhiteBalance()))
		{
			mParameters.setWhiteBalance(whiteBalance);
		}
		else
		{
			whiteBalance = mParameters.getWhiteBalance();
			if (whiteBalance == null)
			{
				whiteBalance = Camera.Parameters.WHITE_BALANCE_AUTO;
			}
		}
		// 镜头特殊效果
		String colorEffect = mPreferences.getString(KEY_COLOR_EFFECT,
				getString(R.string.pref_camera_coloreffect_default));
		if (isSupported(colorEffect, mParameters.getSupportedColorEffects()))
		{
			mParameters.setColorEffect(colorEffect);
		}
		try
		{
			// If the camera rejects the combined parameters, the recorder is released and the
			// error dialog closes the screen.
			mCamera.setParameters(mParameters);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			//停止录制
			releaseMediaRecorder();
			//录制失败
			recodError();
		}
	}

	/**
	 * 视频尺寸
	 */
	private void initSize()
	{
		Display display = getWindowManager().getDefaultDisplay();
		// With a 720-pixel-wide display the preview becomes 480 wide and 480 * 4 / 3 = 640 high, a
		// 3:4 portrait box.
		video_width = display.getWidth() * 2 / 3;
		video_height = video_width * 4 / 3;
	}

	/**
	 * 初始化摄相头
	 */
	private Camera getCameraInstance()
	{
		Camera c = null;
		try
		{
			// Any failure to open or rotate the camera is swallowed, and the null result is
			// handled by startPreview.
			c = Camera.open(); // attempt to get a Camera instance
			c.setDisplayOrientation(90);
		}
		catch (Exception e)
		{
			// Camera is not available (in use or does not exist)
		}
		return c; // returns null if camera is unavailable
	}

	/**
	 * 监听事件
	 */
	private void widgetListener()
	{
		View.OnClickListener click = new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				switch (v.getId())
				{
					case R.id.btn_send:
						send();
						break;
					case R.id.btn_cancel:
						exitRecord();
						break;
					case R.id.btn_start:
						if (isRecoding)
						{
							stopRecord();
						}
						else
						{
							// A previous clip is kept until the user confirms, then deleted before
							// a new path is chosen.
							if (new File(vedioPath).exists())
							{
								//删除原视频提示
								DialogUtil.showMessageDg(VideoRecodeActivity.this, "",
										getString(R.string.warning_recode_video_cover), new CustomDialog.OnClickListener()
										{
											@Override
											public void onClick(CustomDialog customDialog, int which, Object object)
											{
												new File(vedioPath).delete();
												//开始录制
												startRecord();
												//屏幕常亮
												keepScreenOn();
												customDialog.dismiss();
											}
										});
							}
							else
							{
								//开始录制
								startRecord();
								//屏幕常亮
								keepScreenOn();
							}
						}
						break;
				}
			}
		};
		btn_Start.setOnClickListener(click);
		btn_Send.setOnClickListener(click);
		btn_Cancel.setOnClickListener(click);
	}

	/**
	 * 开始录制(初始化录制器)
	 */
	private boolean startRecorder()
	{
		boolean isStart = false;
		// Send and cancel are hidden while recording; releaseMediaRecorder shows them again on
		// both stop and failure.
		btn_Cancel.setVisibility(View.GONE);
		btn_Send.setVisibility(View.GONE);
		try
		{
			// 解锁摄像头
			mCamera.unlock();
			//初始化录制器
			mMediaRecorder = new MediaRecorder();
			// Set sources
			mMediaRecorder.setCamera(mCamera);
			// MediaRecorder requires this order: camera unlocked and set, sources, profile, output
			// file, preview surface, then prepare and start; setting the profile before the
			// sources would throw IllegalStateException.
			mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
			mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			mMediaRecorder.setProfile(mProfile);
			//120秒的视频
			mMediaRecorder.setMaxDuration(120000);
			//存储路径
			vedioPath = MainApplication.PATH_USER_VIDEO + System.currentTimeMillis() + ".t";
			File file = new File(vedioPath);
			mMediaRecorder.setOutputFile(file.getPath());
			//设置预览
			mMediaRecorder.setPreviewDisplay(mPreview.getHolder().getSurface());
			//设置为竖屏
			mMediaRecorder.setOrientationHint(90);
			//设置文件超过大小或录制完成后反馈
			mMediaRecorder.setOnInfoListener(this);
			//错误反馈
			mMediaRecorder.setOnErrorListener(this);
			//录制准备
			mMediaRecorder.prepare();
			//开始录制
			mMediaRecorder.start();
			// Reached only if prepare and start both succeeded; every catch below releases the
			// recorder and shows the error dialog.
			isStart = true;
		}
		catch (IllegalStateException e)
		{
			// This is thrown if the previous calls are not called with the
			// proper order
			e.printStackTrace();
			releaseMediaRecorder();
			//录制失败
			recodError();
			isStart = false;
		}
		catch (IOException e)
		{
			e.printStackTrace();
			releaseMediaRecorder();
			//录制失败
			recodError();
			isStart = false;
		}
		catch (RuntimeException e)
		{
			e.printStackTrace();
			releaseMediaRecorder();
			//录制失败
			recodError();
			isStart = false;
		}
		return isStart;
	}

	/**
	 * 释放录像
	 */
	private void releaseMediaRecorder()
	{
		btn_Cancel.setVisibility(View.VISIBLE);
		btn_Send.setVisibility(View.VISIBLE);
		// Safe to call more than once because the field is set to null after release.
		if (mMediaRecorder != null)
		{
			// clear recorder configuration
			mMediaRecorder.reset();
			// release the recorder object
			mMediaRecorder.release();
			mMediaRecorder = null;
			// Lock camera for later use i.e taking it back from MediaRecorder.
			if (isPreviewing)
			{
				// Takes the camera back from the recorder, since it was unlocked in startRecorder.
				mCamera.lock();
			}
		}
	}
	
	/**
	 * 录制失败
	 */
	private void recodError()
	{
		// Stops the timer so it cannot call stopRecord while the error dialog is shown.
		handler.removeCallbacks(recordRunnable);
		//录制失败提示
		DialogUtil.showSingleMessageDg(this,  getString(R.string.dialog_recode_error_title),
				getString(R.string.warning_recode_video_error), new CustomDialog.OnClickListener()
				{
					@Override
					public void onClick(CustomDialog customDialog, int which, Object object)
					{
						customDialog.dismiss();
						// The only way out of the error dialog closes the activity, so a failed
						// camera or recorder is not retried here.
						finish();
					}
				});
	}

	/**
	 * 释放相机
	 */
	private void releaseCamera()
	{
		if (mCamera != null)
		{
			//释放相机，方便其他软件使用
			mCamera.release();
			//清空
			mCamera = null;
		}
	}

	/**
	 * 开始录制视频
	 */
	private void startRecord()
	{
		// The timer is posted before the recorder starts; if startRecorder fails, recodError
		// removes it again.
		recodeSecond = 0;
		//录制计时
		handler.postDelayed(recordRunnable, 1000);
		//开始录制
		startRecorder();
		//录制按钮变化
		btn_Start.setText(R.string.activity_video_record_stop);
		//录制状态
		isRecoding = true;
	}

	/**
	 * 停止录制
	 */
	private void stopRecord()
	{
		// Does nothing when no recorder exists, so calls from onStop or the timer after a stop or
		// failure are harmless.
		if (mMediaRecorder != null)
		{
			//停止监听
			mMediaRecorder.setOnErrorListener(null);
			// Both listeners are cleared first so an error raised by stop does not also run
			// onError and its dialog.
			mMediaRecorder.setOnInfoListener(null);
			//停止
			try
			{
				mMediaRecorder.stop();
			}
			catch (RuntimeException e)
			{
				// No valid video was recorded; the file is dropped so that it is not sent.
				e.printStackTrace();
				new File(vedioPath).delete();
			}
			// 把录制器释放掉
			releaseMediaRecorder();
			if (isPreviewing)
			{
				// 摄像头锁起来
				mCamera.lock();
			}
			btn_Start.setText(R.string.activity_video_record_start);
			//停止录制计时
			handler.removeCallbacks(recordRunnable);
			isRecoding = false;
		}
	}

	/**
	 * 发送视频
	 */
	private void send()
	{
		Intent intent = new Intent();
		// Returns the path under a key from resources; the path is empty if nothing was recorded.
		intent.putExtra(getString(R.string.intent_key_video), vedioPath);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		// Stopping comes first so the recorder gives up the camera before it is locked and
		// released.
		stopRecord();
		if (mCamera != null)
		{
			mCamera.lock();
			mCamera.stopPreview();
		}
		releaseCamera();
		// Cleared so a later startPreview opens a new camera and preview.
		isPreviewing = false;
		//取消屏幕常亮
		stopScreenOn();
	}

	// 按键按下时调用
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 退出录制
	 */
	private void exitRecord()
	{
		// Leaving with a recorded file asks before deleting it; with no file the activity just
		// finishes.
		if (new File(vedioPath).exists())
		{
			//删除已录制的视频
			DialogUtil.showMessageDg(this, "", getString(R.string.warning_recode_video_cancel), new CustomDialog.OnClickListener()
			{
				@Override
				public void onClick(CustomDialog customDialog, int which, Object object)
				{
					new File(vedioPath).delete();
					customDialog.dismiss();
					finish();
				}
			});
		}
		else
		{
			finish();
		}
	}

	@Override
	public void onInfo(MediaRecorder mediaRecorder, int what, int extra)
	{
	}

	@Override
	public void onError(MediaRecorder mediaRecorder, int what, int extra)
	{
		// Any recorder error ends recording, returns the camera and leads to the closing dialog.
		releaseMediaRecorder();
		recodError();
	}

	/**
	 * 设置视频质量
	 */
	private void readVideoPreferences()
	{
		//设置视频质量
		String videoQuality = mPreferences.getString(KEY_VIDEO_QUALITY,
				DEFAULT_VIDEO_QUALITY_VALUE);
		getVideoQuality(videoQuality);

		Intent intent = getIntent();
		if (intent.hasExtra(MediaStore.EXTRA_VIDEO_QUALITY))
		{
			// The quality extra from the intent is read but not stored, and quality stays low
			// below.
			intent.getIntExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
		}
		// 质量固定为低
		boolean videoQualityHigh = false;

		// Set video quality.
		int quality = CamcorderProfile.QUALITY_LOW;
		if (videoQualityHigh)
		{
			quality = CamcorderProfile.QUALITY_HIGH;
		}
		//获取质量
		mProfile = CamcorderProfile.get(quality);
		//视频尺寸
		mProfile.videoFrameWidth = (int) (mProfile.videoFrameWidth * VIDEO_SIZE_RATE);
		// A low profile of 176x144, for example, is recorded at 352x288 after doubling.
		mProfile.videoFrameHeight = (int) (mProfile.videoFrameHeight * VIDEO_SIZE_RATE);
		// Bit rate is fixed at 768000 whatever the chosen profile's own rate was.
		mProfile.videoBitRate = VIDEO_BIT_RATE;
		//固定为mp4
		CamcorderProfile p = CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH);
		// Codecs come from the high-quality profile while size stays that of the low one, and the
		// container is forced to MPEG-4.
		mProfile.videoCodec = p.videoCodec;
		mProfile.audioCodec = p.audioCodec;
		mProfile.fileFormat = MediaRecorder.OutputFormat.MPEG_4;
	}

	/**
	 * 视频质量
	 */
	public static boolean getVideoQuality(String quality)
	{
		// True only for the strings "youtube" and "high"; null gives false.
		return VIDEO_QUALITY_YOUTUBE.equals(quality) || VIDEO_QUALITY_HIGH.equals(quality);
	}

	private static boolean isSupported(String value, List<String> supported)
	{
		return supported == null ? false : supported.indexOf(value) >= 0;
	}

	private void startPreview()
	{
		if (!isPreviewing)
		{
			if (mCamera == null)
			{
				//初始化相机
				mCamera = getCameraInstance();
			}
			// A null camera leads straight to the error dialog without building a preview.
			if (mCamera == null)
			{
				//录制失败
				recodError();
				return;
			}
			//锁定相机
			mCamera.lock();
			//初始化参数
			initCameraParameters();
			//创建预览控件
			mPreview = new CameraPreview(this, mCamera);
			RelativeLayout view_Preview = (RelativeLayout) findViewById(R.id.view_video_screen);
			// The preview view is given the size from initSize, not the profile size.
			RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams(video_width, video_height);
			mPreview.setLayoutParams(para);
			view_Preview.addView(mPreview);
			isPreviewing = true;
		}
	}

	@Override
	protected void onRestart()
	{
		super.onRestart();
		// Returning to this screen after it was stopped closes it, because onStop has already
		// released the camera and the recording.
		finish();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Rebuilds mProfile each time the screen resumes, then opens the camera again only if
		// onStop released it.
		readVideoPreferences();
		startPreview();
	}

	/**
	 * 屏幕常亮
	 */
	private void keepScreenOn()
	{
		// Set when recording starts and cleared only in onStop.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	private void stopScreenOn()
	{
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
}

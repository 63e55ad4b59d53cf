/*
 * Scans QR codes from the camera preview. The camera runs only while the surface exists and
 * resume() has been called. resume() and surfaceCreated each set their own flag and start the
 * camera if the other flag is already set, while pause() or the loss of the surface stops it. Each
 * preview frame is decoded with zxing's QR reader. On the first successful decode the camera is
 * stopped before the text is passed to the OnScanResult.
 */
package com.quavalia.util.quickmark.view;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.quavalia.util.quickmark.interf.OnScanResult;

import java.io.IOException;

/**
 * 二维码扫描视图: shows the camera preview while resumed and decodes each preview frame with zxing;
 * the first QR code found goes to the OnScanResult and stops the camera.
 */
public class CaptureView extends SurfaceView implements SurfaceHolder.Callback, Camera.PreviewCallback {

	private final QRCodeReader reader = new QRCodeReader();
	private OnScanResult onScanResult;
	private Camera camera;
	private boolean surfaceReady;
	private boolean resumed;

	public CaptureView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getHolder().addCallback(this);
	}

	public void setOnScanResult(OnScanResult onScanResult) {
		this.onScanResult = onScanResult;
	}

	public void resume() {
		resumed = true;
		if (surfaceReady) {
			startCamera();
		}
	}

	public void pause() {
		resumed = false;
		stopCamera();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		surfaceReady = true;
		if (resumed) {
			startCamera();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		surfaceReady = false;
		stopCamera();
	}

	private void startCamera() {
		// Returns early so that a second start does not open another camera while one is already
		// held.
		if (camera != null) {
			return;
		}
		// Camera.open() opens the first back-facing camera and returns null when the device has
		// none.
		camera = Camera.open();
		if (camera == null) {
			// no back camera
			return;
		}
		try {
			camera.setPreviewDisplay(getHolder());
			// Rotates only the on-screen preview a quarter turn for portrait; the frames passed to
			// onPreviewFrame keep the sensor's orientation.
			camera.setDisplayOrientation(90);
			camera.setPreviewCallback(this);
			camera.startPreview();
		} catch (IOException e) {
			stopCamera();
		}
	}

	private void stopCamera() {
		if (camera != null) {
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera cam) {
		Camera.Size size = cam.getParameters().getPreviewSize();
		// Uses the luminance plane at the start of the frame over the whole preview size, with no
		// crop and no mirroring.
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0,
				size.width, size.height, false);
		try {
			Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
			// Stops the camera before notifying, which clears the preview callback, so no further
			// frames are decoded after a hit.
			stopCamera();
			if (onScanResult != null) {
				onScanResult.onResult(result.getText());
			}
		} catch (ReaderException e) {
			// no code in this frame: wait for the next one
		} finally {
			// Resets the reader after every frame, whether or not a code was found, so each decode
			// starts fresh.
			reader.reset();
		}
	}
}

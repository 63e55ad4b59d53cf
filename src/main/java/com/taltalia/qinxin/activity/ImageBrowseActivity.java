package com.taltalia.qinxin.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.taltalia.R;
import com.taltalia.qinxin.view.TitleView;
import com.taltalia.qinxin.widget.ImageBrowseViewpager;

import java.util.ArrayList;

/**
 * 图片浏览: the pictures of the list the caller hands over (intent_key_listdata or "list_data": their
 * addresses), opened at position (intent_key_position or "position"), one page each. A picture is
 * zoomed with two fingers or a double tap, and moved when zoomed; a single tap closes the
 * browser. The album browser (DetailsBrowseActivity) builds its own screen on these pages and
 * gestures.
 */
public class ImageBrowseActivity extends Activity implements GestureDetector.OnGestureListener {
	protected GestureDetector mGestureDetector;
	protected TitleView view_Title;
	protected ImageBrowseViewpager mViewPager;
	/** The picture being touched (the current page's). */
	protected ZoomImageView myImageView;
	protected boolean hasMeasured;
	protected int screen_Width, screen_Height;
	/** A finger is moving a zoomed picture (or zooming it): taps don't count then. */
	protected boolean isDrag;
	protected boolean isDoubleTap;
	/** The picture is zoomed to its maximum. */
	protected boolean isZOOM;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle extras = getIntent().getExtras();
		ArrayList<String> list = null;
		int position = 0;
		if (extras != null) {
			list = extras.getStringArrayList(getString(R.string.intent_key_listdata));
			if (list == null) {
				list = extras.getStringArrayList("list_data");
			}
			position = extras.getInt(getString(R.string.intent_key_position), extras.getInt("position", 0));
		}
		if (list == null) {
			return;
		}
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		mGestureDetector = new GestureDetector(this, this);
		mGestureDetector.setOnDoubleTapListener(new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				if (!isDrag) {
					finish();
				}
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				isDoubleTap = true;
				if (myImageView == null || myImageView.getmBitmap() == null) {
					return false;
				}
				if (isZOOM) {
					myImageView.zoomToInit();
				} else {
					myImageView.zoomToMax();
				}
				myImageView.center();
				isZOOM = !isZOOM;
				return true;
			}
		});
		LinearLayout root = new LinearLayout(this);
		root.setBackgroundColor(Color.BLACK);
		mViewPager = new ImageBrowseViewpager(this);
		root.addView(mViewPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		setContentView(root);
		final ArrayList<String> pictures = list;
		mViewPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return pictures.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				ZoomImageView image = new ZoomImageView(ImageBrowseActivity.this);
				image.setTag(position);
				ImageLoader.getInstance().displayImage(imageUri(pictures.get(position)), image);
				container.addView(image);
				return image;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		mViewPager.setCurrentItem(position);
		mViewPager.setOnTouchListener(new ViewPageOnTouchListener());
	}

	/**
	 * What the image loader is given for a picture: a web address as it is, a file path as a
	 * file: uri.
	 */
	protected static String imageUri(String path) {
		return path.contains("://") ? path : "file://" + path;
	}

	/**
	 * Hands the pager's touches to the gestures and to the current picture: two fingers zoom it,
	 * one finger moves it while it is zoomed (the pager then doesn't turn).
	 */
	protected class ViewPageOnTouchListener implements View.OnTouchListener {
		private float lastX, lastY, lastDistance;

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			mGestureDetector.onTouchEvent(event);
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				myImageView = (ZoomImageView) mViewPager.findViewWithTag(mViewPager.getCurrentItem());
				isDrag = false;
				isDoubleTap = false;
				lastX = event.getX();
				lastY = event.getY();
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				lastDistance = distance(event);
				isDrag = true;
				break;
			case MotionEvent.ACTION_POINTER_UP:
				int remaining = event.getActionIndex() == 0 ? 1 : 0;
				lastX = event.getX(remaining);
				lastY = event.getY(remaining);
				break;
			case MotionEvent.ACTION_MOVE:
				if (myImageView == null) {
					break;
				}
				if (event.getPointerCount() >= 2) {
					float d = distance(event);
					if (lastDistance > 0) {
						myImageView.zoom(d / lastDistance);
					}
					lastDistance = d;
					return true;
				}
				if (myImageView.isZoomed()) {
					float dx = event.getX() - lastX;
					float dy = event.getY() - lastY;
					if (Math.abs(dx) > 5 || Math.abs(dy) > 5) {
						isDrag = true;
					}
					myImageView.move(dx, dy);
					lastX = event.getX();
					lastY = event.getY();
					return true;
				}
				break;
			default:
				break;
			}
			return false;
		}

		private float distance(MotionEvent event) {
			float x = event.getX(0) - event.getX(1);
			float y = event.getY(0) - event.getY(1);
			return (float) Math.sqrt(x * x + y * y);
		}
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return false;
	}

	/**
	 * A picture that fits the screen (its initial scale) and can be zoomed up to three times that
	 * and moved.
	 */
	public static class ZoomImageView extends ImageView {
		private static final float MAX_ZOOM = 3f;
		private final Matrix matrix = new Matrix();
		private float initScale = 1f;

		public ZoomImageView(Context context) {
			super(context);
			setScaleType(ScaleType.MATRIX);
		}

		@Override
		protected void onSizeChanged(int w, int h, int oldw, int oldh) {
			super.onSizeChanged(w, h, oldw, oldh);
			zoomToInit();
		}

		@Override
		public void setImageDrawable(Drawable drawable) {
			super.setImageDrawable(drawable);
			zoomToInit();
		}

		@Override
		public void setImageBitmap(Bitmap bm) {
			super.setImageBitmap(bm);
			zoomToInit();
		}

		/**
		 * The picture shown, or null while it is loading.
		 */
		public Bitmap getmBitmap() {
			Drawable drawable = getDrawable();
			return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
		}

		/**
		 * Back to the whole picture fitting the view.
		 */
		public void zoomToInit() {
			Drawable drawable = getDrawable();
			if (drawable == null || getWidth() == 0 || drawable.getIntrinsicWidth() <= 0) {
				return;
			}
			initScale = Math.min((float) getWidth() / drawable.getIntrinsicWidth(),
					(float) getHeight() / drawable.getIntrinsicHeight());
			matrix.reset();
			matrix.postScale(initScale, initScale);
			setImageMatrix(matrix);
			center();
		}

		public void zoomToMax() {
			zoom(MAX_ZOOM * initScale / scale());
		}

		/**
		 * Zooms by factor about the middle of the view, between the initial scale and three times
		 * it.
		 */
		public void zoom(float factor) {
			float target = Math.max(initScale, Math.min(MAX_ZOOM * initScale, scale() * factor));
			float f = target / scale();
			matrix.postScale(f, f, getWidth() / 2f, getHeight() / 2f);
			setImageMatrix(matrix);
			center();
		}

		public boolean isZoomed() {
			return scale() > initScale * 1.01f;
		}

		public void move(float dx, float dy) {
			matrix.postTranslate(dx, dy);
			setImageMatrix(matrix);
			center();
		}

		/**
		 * Keeps the picture centred where it is smaller than the view, and its edges at the view's
		 * where it is larger.
		 */
		public void center() {
			Drawable drawable = getDrawable();
			if (drawable == null) {
				return;
			}
			RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			matrix.mapRect(rect);
			float dx = 0;
			float dy = 0;
			if (rect.width() <= getWidth()) {
				dx = (getWidth() - rect.width()) / 2 - rect.left;
			} else if (rect.left > 0) {
				dx = -rect.left;
			} else if (rect.right < getWidth()) {
				dx = getWidth() - rect.right;
			}
			if (rect.height() <= getHeight()) {
				dy = (getHeight() - rect.height()) / 2 - rect.top;
			} else if (rect.top > 0) {
				dy = -rect.top;
			} else if (rect.bottom < getHeight()) {
				dy = getHeight() - rect.bottom;
			}
			matrix.postTranslate(dx, dy);
			setImageMatrix(matrix);
		}

		private float scale() {
			float[] values = new float[9];
			matrix.getValues(values);
			return values[Matrix.MSCALE_X];
		}
	}
}

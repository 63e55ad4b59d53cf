package com.taltalia.qinxin.util;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.DatePicker;
import android.widget.TextView;

import com.taltalia.qinxin.activity.PhotoAlbumActivity;
import com.taltalia.qinxin.activity.VideoRecodeActivity;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.qinxin.widget.CustomDialog;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * The chat part's and the older screens' dialogs (CustomDialog): messages, choices, dates and
 * where a picture or a video comes from.
 */
public class DialogUtil {
	/**
	 * What a picked date is handed over as: the server's date form.
	 */
	private static final String PICKED_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
	/**
	 * A 取消 button's listener: it only closes the dialog.
	 */
	private static final CustomDialog.OnClickListener DISMISS = new CustomDialog.OnClickListener() {
		@Override
		public void onClick(CustomDialog dialog, int id, Object object) {
			dialog.dismiss();
		}
	};

	/**
	 * title and message with 取消 and 确定; 确定 calls listener.
	 */
	public static void showMessageDg(Context context, String title, String message,
			CustomDialog.OnClickListener listener) {
		CustomDialog dialog = new CustomDialog(context);
		dialog.setTitle(title);
		dialog.setMessage(message);
		dialog.setEnterBtn(listener);
		dialog.setButton2("取消", DISMISS);
		dialog.show();
	}

	/**
	 * title and message with one button (确定), which calls listener.
	 */
	public static void showSingleMessageDg(Context context, String title, String message,
			CustomDialog.OnClickListener listener) {
		CustomDialog dialog = new CustomDialog(context);
		dialog.setTitle(title);
		dialog.setMessage(message);
		dialog.setEnterBtn(listener);
		dialog.show();
	}

	/**
	 * A list to choose one item from; listener gets its index and text.
	 */
	public static void showSingleSelectDg(Context context, String title, String[] items,
			CustomDialog.OnClickListener listener) {
		showSingleSelectDg(context, title, Arrays.asList(items), listener);
	}

	public static void showSingleSelectDg(Context context, String title, List<String> items,
			CustomDialog.OnClickListener listener) {
		CustomDialog dialog = new CustomDialog(context);
		dialog.setTitle(title);
		dialog.setItems(items, listener);
		dialog.show();
	}

	/**
	 * A list of operations; listener gets the index of the one tapped.
	 */
	public static void showMultiOperDg(Context context, String[] items, CustomDialog.OnClickListener listener) {
		showSingleSelectDg(context, "", items, listener);
	}

	/**
	 * A date picker opening on date ("yyyy-MM-dd", today when empty or unreadable); 确定 hands the
	 * picked day to listener as "yyyy-MM-dd'T'HH:mm:ss.SSSZ" (midnight).
	 */
	public static void showDatePickDialog(Context context, String date, CustomDialog.OnClickListener listener) {
		showDatePickDialog(context, date, listener, null, null);
	}

	/**
	 * The date picker with title and message above it.
	 */
	public static void showDatePickDialog(Context context, String date, final CustomDialog.OnClickListener listener,
			String title, String message) {
		final DatePicker picker = new DatePicker(context);
		Calendar calendar = parse(date);
		picker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);
		picker.setCalendarViewShown(false);
		CustomDialog dialog = new CustomDialog(context);
		dialog.setTitle(title);
		dialog.setMessage(message);
		dialog.setContent(picker);
		dialog.setButton2("取消", DISMISS);
		dialog.setEnterBtn(new CustomDialog.OnClickListener() {
			@Override
			public void onClick(CustomDialog dialog, int id, Object object) {
				Calendar picked = Calendar.getInstance();
				picked.clear();
				picked.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
				dialog.dismiss();
				listener.onClick(dialog, id, new SimpleDateFormat(PICKED_PATTERN).format(picked.getTime()));
			}
		});
		dialog.show();
	}

	/**
	 * A date picker opening on date; the picked day is written into textView as "yyyy-MM-dd".
	 */
	public static void showDatePickDialog(Context context, String date, final TextView textView) {
		showDatePickDialog(context, date, new CustomDialog.OnClickListener() {
			@Override
			public void onClick(CustomDialog dialog, int id, Object object) {
				textView.setText(object.toString().substring(0, 10));
			}
		});
	}

	/**
	 * The system date picker, opening on today.
	 */
	public static void showDateDialog(Context context, DatePickerDialog.OnDateSetListener listener) {
		Calendar calendar = Calendar.getInstance();
		new DatePickerDialog(context, listener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH)).show();
	}

	/**
	 * 拍照 (the camera writes MainApplication.PATH_IMAGE_TEMP; result REQUEST_CODE_SELECT_PHOTOGRAPH)
	 * or 相册 (a picture of the phone, PhotoAlbumActivity; result REQUEST_CODE_SELECT_IMAGE).
	 */
	public static void showSelectCustomImageDg(final Activity activity) {
		showSelectCustomImageDg(null, activity);
	}

	/**
	 * As showSelectCustomImageDg(activity), the results going to fragment.
	 */
	public static void showSelectCustomImageDg(final Fragment fragment, final Activity activity) {
		showMultiOperDg(activity, new String[] {"拍照", "相册"}, new CustomDialog.OnClickListener() {
			@Override
			public void onClick(CustomDialog dialog, int id, Object object) {
				dialog.dismiss();
				Intent intent;
				int requestCode;
				if (id == 0) {
					File temp = new File(MainApplication.PATH_IMAGE_TEMP);
					temp.getParentFile().mkdirs();
					intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(temp));
					requestCode = MainApplication.REQUEST_CODE_SELECT_PHOTOGRAPH;
				} else {
					intent = new Intent(activity, PhotoAlbumActivity.class);
					requestCode = MainApplication.REQUEST_CODE_SELECT_IMAGE;
				}
				if (fragment != null) {
					fragment.startActivityForResult(intent, requestCode);
				} else {
					activity.startActivityForResult(intent, requestCode);
				}
			}
		});
	}

	/**
	 * 录像 (VideoRecodeActivity; result REQUEST_CODE_SELECT_VIDEO) or 本地视频 (a video of the
	 * gallery; result REQUEST_CODE_SELECT_LOCALVIDEO).
	 */
	public static void showSelectVideoDg(final Activity activity) {
		showMultiOperDg(activity, new String[] {"录像", "本地视频"}, new CustomDialog.OnClickListener() {
			@Override
			public void onClick(CustomDialog dialog, int id, Object object) {
				dialog.dismiss();
				if (id == 0) {
					activity.startActivityForResult(new Intent(activity, VideoRecodeActivity.class),
							MainApplication.REQUEST_CODE_SELECT_VIDEO);
				} else {
					activity.startActivityForResult(new Intent(Intent.ACTION_PICK,
							MediaStore.Video.Media.EXTERNAL_CONTENT_URI), MainApplication.REQUEST_CODE_SELECT_LOCALVIDEO);
				}
			}
		});
	}

	private static Calendar parse(String date) {
		Calendar calendar = Calendar.getInstance();
		if (date != null && date.length() >= 10) {
			try {
				calendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(date.substring(0, 10)));
			} catch (ParseException e) {
				// today
			}
		}
		return calendar;
	}
}

/*
 * Creates, shows and returns a ProgressDialog with the given title and message in a light panel
 * theme.
 */
package com.taltalia.widget;

import android.app.ProgressDialog;
import android.content.Context;

public class DialogFactory {
	public static ProgressDialog createWaitDialog(Context context,
			String title, String message) {

		ProgressDialog dialog = new ProgressDialog(context,
				android.R.style.Theme_DeviceDefault_Light_Panel);


		dialog.setTitle(title);
		dialog.setMessage(message);
		dialog.show();
		return dialog;

	}
}

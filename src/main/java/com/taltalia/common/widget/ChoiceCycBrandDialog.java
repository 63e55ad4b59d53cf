/*
 * A Dialog subclass that only passes its context to Dialog and adds nothing.
 */
package com.taltalia.common.widget;

import android.app.Dialog;
import android.content.Context;

public class ChoiceCycBrandDialog extends Dialog {
	
	public ChoiceCycBrandDialog(Context context) {
		super(context);
	}
}

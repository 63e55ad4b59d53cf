/*
 * A plain Dialog subclass that only passes its Context to the default Dialog constructor.
 */
package com.taltalia.common.widget;

import android.app.Dialog;
import android.content.Context;

public class ChoiceBusinessDialog extends Dialog{

	public ChoiceBusinessDialog(Context context) {
		super(context);
		
	}
	
}

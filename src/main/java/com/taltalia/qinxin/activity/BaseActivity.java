/*
 * Common base class for these screens; it only forwards onCreate to Activity.
 */
package com.taltalia.qinxin.activity;

import android.app.Activity;
import android.os.Bundle;

public class BaseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}

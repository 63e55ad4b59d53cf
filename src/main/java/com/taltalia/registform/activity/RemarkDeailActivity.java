/*
 * Shows the remark detail screen by inflating its layout and has no logic of its own.
 */
package com.taltalia.registform.activity;

import android.app.Activity;
import android.os.Bundle;

import com.taltalia.R;

/**
 * 备注详情的界面
 * 
 */
public class RemarkDeailActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_remark_deail);
	}

}

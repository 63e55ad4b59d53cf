/*
 * Hosts the ReleasePicture fragment in R.id.layoutRelease, behind a title bar that is configured
 * but then hidden.
 */
package com.taltalia.vehicle.used.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.taltalia.R;
import com.taltalia.vehicle.used.fragment.ReleasePicture;
import com.taltalia.common.widget.TitleView;

public class ReleaseVechicleActivity extends FragmentActivity {
	
	private ReleasePicture mReleasePicture;
	private TitleView tiltleView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_release_vechicle);
		tiltleView= (TitleView) findViewById(R.id.view_title);
		tiltleView.setTitle(getString(R.string.release_car));
		tiltleView.setLeftBtnImg(R.drawable.assessjiantou);
		tiltleView.setBack();
		tiltleView.setVisibility(View.GONE);
		init();
	}

	private void init() {
		// If the container already holds a fragment, for example one restored by the fragment
		// manager after the activity is recreated, no second fragment is added. In that case
		// mReleasePicture stays null.
		if (getSupportFragmentManager().findFragmentById(R.id.layoutRelease) != null) {
			return;
		}
		mReleasePicture = new ReleasePicture();
		FragmentTransaction fragmentTransaction = getSupportFragmentManager()
				.beginTransaction();
		fragmentTransaction.add(R.id.layoutRelease,
				mReleasePicture).commit();
	}

}

package com.taltalia.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.fragment.HInformationCarInfo;
import com.taltalia.fragment.Vehicle;
import com.taltalia.interf.CarInfomationMember;

/**
 * 车辆详情 of the oldest version: shows the vehicle (HInformationCarInfo) whose id
 * (intent_key_id), model (cxId) and kind (vehicleTypeDetail: cyc, zts or qys) the caller hands
 * over; vehicleType tells a car on sale (Vehicle.Vehicle_2) from one being bid on
 * (Vehicle.Bidding). The vehicle's name, once loaded, is the title.
 */
public class CarInformationActivity extends Activity implements CarInfomationMember {
	/** The vehicle shown: kind, model and id, read by HInformationCarInfo. */
	public static String vehicleTypeDetail;
	public static String cxId;
	public static String carid;

	/** The title of the screen showing now. */
	private static TextView titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		carid = getIntent().getStringExtra(getString(R.string.intent_key_id));
		cxId = getIntent().getStringExtra("cxId");
		vehicleTypeDetail = getIntent().getStringExtra("vehicleTypeDetail");
		if (getIntent().hasExtra("vehicleType")) {
			Vehicle.VehicleorBidding = getIntent().getIntExtra("vehicleType", Vehicle.Vehicle_2);
		}
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		titleView = new TextView(this);
		titleView.setTextSize(18);
		titleView.setPadding(20, 20, 20, 20);
		titleView.setText("车辆详情");
		root.addView(titleView);
		FrameLayout container = new FrameLayout(this);
		container.setId(View.generateViewId());
		root.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(root);
		if (savedInstanceState == null) {
			getFragmentManager().beginTransaction().replace(container.getId(), new HInformationCarInfo()).commit();
		}
	}

	/**
	 * Shows the vehicle's name as the title.
	 */
	@Override
	public void setMemberData(String carname) {
		if (titleView != null) {
			titleView.setText(carname);
		}
	}
}

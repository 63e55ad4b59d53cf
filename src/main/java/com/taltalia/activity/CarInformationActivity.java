package com.taltalia.activity;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.fragment.HBiddingCardetails;
import com.taltalia.fragment.HInformationCarInfo;
import com.taltalia.fragment.Vehicle;
import com.taltalia.interf.CarInfomationMember;

/**
 * 车辆详情 of the oldest version: shows the vehicle whose id (intent_key_id), model (cxId) and kind
 * (vehicleTypeDetail: cyc, zts or qys) the caller hands over; vehicleType tells a car on sale
 * (Vehicle.Vehicle_2, shown by HInformationCarInfo) from one being bid on (Vehicle.Bidding, shown
 * by HBiddingCardetails, which reads the auction from Vehicle: cxId is then the auction's id).
 * Started again without extras (after a deposit), it shows the vehicle it showed last. The
 * fragments fill the seller's bar below the page; the vehicle's name, once loaded, is the title.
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
		if (getIntent().hasExtra(getString(R.string.intent_key_id))) {
			carid = getIntent().getStringExtra(getString(R.string.intent_key_id));
			cxId = getIntent().getStringExtra("cxId");
			vehicleTypeDetail = getIntent().getStringExtra("vehicleTypeDetail");
		}
		if (getIntent().hasExtra("vehicleType")) {
			Vehicle.VehicleorBidding = getIntent().getIntExtra("vehicleType", Vehicle.Vehicle_2);
		}
		boolean bidding = Vehicle.VehicleorBidding == Vehicle.Bidding;
		if (bidding && getIntent().hasExtra("cxId")) {
			Vehicle.CxId = cxId;
			Vehicle.cheid = carid;
			Vehicle.Cartype = vehicleTypeDetail;
		}
		setContentView(R.layout.car_information);
		titleView = (TextView) findViewById(R.id.car_information_title);
		if (savedInstanceState == null) {
			Fragment page = bidding ? new HBiddingCardetails() : new HInformationCarInfo();
			getFragmentManager().beginTransaction().replace(R.id.detail_info_inflater_fl, page).commit();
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

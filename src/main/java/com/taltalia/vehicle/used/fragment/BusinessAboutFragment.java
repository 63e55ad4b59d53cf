/*
 * Shows a business's contact person, phone and address, and marks its location on an AMap map. The
 * fragment is created through getInstance with a Bundle holding a MemberDto under "MemberDto". On
 * the first onCreateView it inflates the layout, creates the MapView and requests the business for
 * that member's id. ResponseHandler fills the texts and, when a latitude is present, asks
 * helper.toAMapLocation to convert the coordinates. LocationResponse then drops a marker there and
 * centers the camera at zoom 15. Lifecycle callbacks forward to the MapView, and failed responses
 * are ignored.
 */
package com.taltalia.vehicle.used.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltalia.R;
import com.taltalia.common.net.CYHttpHelper;
import com.taltalia.common.net.CYHttpUtil;
import com.zf.qqcy.dataService.member.remote.dto.BusinessDto;
import com.zf.qqcy.dataService.member.remote.dto.MemberDto;

import org.apache.http.Header;

public class BusinessAboutFragment extends Fragment {

	private View mRootView;

	private MapView mapView;
	private AMap aMap;
	private TextView mTvPerson, mTvTel, mTvLoction;
	private CYHttpHelper helper = new CYHttpHelper();
	private CYHttpUtil util = new CYHttpUtil();
	private MemberDto member;

	/**
	 * The Bundle must contain a MemberDto under "MemberDto", because onCreateView calls getId on
	 * it.
	 */
	public static BusinessAboutFragment getInstance(Bundle b) {
		BusinessAboutFragment commFragment = new BusinessAboutFragment();
		commFragment.setArguments(b);
		return commFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// The root view is cached, so inflation, map setup and the business request happen once
		// per instance even when the view is recreated.
		if (mRootView == null) {
			member = (MemberDto) getArguments().getSerializable("MemberDto");
			mRootView = LayoutInflater.from(getActivity()).inflate(
					R.layout.fragment_home_business03, container, false);
			bindViews(mRootView);
			mapView = (MapView) mRootView.findViewById(R.id.about_map);
			// The MapView needs onCreate with the saved state before getMap is used. The overrides
			// below forward pause, resume, save and destroy to it.
			mapView.onCreate(savedInstanceState);
			initMap();
			helper.getBusiness(getActivity(), member.getId(),
					new ResponseHandler());
		}
		return mRootView;
	}

	private void bindViews(View rootView) {
		mTvPerson = (TextView) rootView.findViewById(R.id.tvPerson);
		mTvTel = (TextView) rootView.findViewById(R.id.tvTel);
		mTvLoction = (TextView) rootView.findViewById(R.id.tvLoction);
	}

	private void initMap() {
		if (aMap == null) {
			aMap = mapView.getMap();
		}
	}

	@Override
	public void onDestroy() {
		mapView.onDestroy();
		super.onDestroy();
	}

	@Override
	public void onPause() {
		mapView.onPause();
		super.onPause();
	}

	@Override
	public void onResume() {
		mapView.onResume();
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		mapView.onSaveInstanceState(outState);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	class ResponseHandler extends AsyncHttpResponseHandler {

		/**
		 * Failures leave the laid-out texts unchanged and place no marker.
		 */
		@Override
		public void onFailure(int arg0, Header[] arg1, byte[] arg2,
							  Throwable arg3) {

		}

		@Override
		public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
			BusinessDto business = util.parseBusinessResponse(new String(arg2));
			mTvPerson.setText("联系人："+business.getLxr());
			mTvTel.setText("联系电话："+business.getMember().getSjhm());

			// Joins company full name and detailed address with no separator, skipping empty
			// parts. For example, "A" and "B" give "地址：AB", and both empty give "地址：".
			String address = "";
			if (!TextUtils.isEmpty(business.getMember().getQyfullname())) {
				address += business.getMember().getQyfullname();
			}
			if (!TextUtils.isEmpty(business.getMember().getXxdz())) {
				address += business.getMember().getXxdz();
			}
			mTvLoction.setText("地址："+address);

			// Only the latitude is checked before both coordinates are sent for conversion.
			if (business.getMember().getWd() != null) {
				helper.toAMapLocation(business.getMember().getJd(), business
						.getMember().getWd(), new LocationResponse());
			}
		}

	}

	class LocationResponse extends AsyncHttpResponseHandler {

		@Override
		public void onFailure(int arg0, Header[] arg1, byte[] arg2,
							  Throwable arg3) {

		}

		@Override
		public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
			MarkerOptions markerOptions = new MarkerOptions();
			LatLng latLng = util.parseLocation(new String(arg2));
			markerOptions.position(latLng);
			aMap.addMarker(markerOptions);
			// Centers on the marker first, then zooms to level 15 in a separate camera move.
			aMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
			aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
		}

	}

}

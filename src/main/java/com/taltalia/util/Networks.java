package com.taltalia.util;

import android.content.Context;

import com.taltalia.common.util.NetworkUtils;

/**
 * Whether the device has a network connection.
 */
public class Networks {
	private final Context context;

	public Networks(Context context) {
		this.context = context;
	}

	public boolean isConnectingToInternet() {
		return NetworkUtils.isConnected(context);
	}
}

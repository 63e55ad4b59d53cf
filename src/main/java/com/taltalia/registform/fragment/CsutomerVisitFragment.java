package com.taltalia.registform.fragment;

import android.os.Bundle;

import com.taltalia.registform.config.fragment.ConfigCsutomerVisitFragment;

/**
 * The visits and state part of the customer detail screens. It is the config screens' fragment;
 * the arguments hold "CustomerDto" and "typeCode".
 */
public class CsutomerVisitFragment extends ConfigCsutomerVisitFragment {

	public static CsutomerVisitFragment newInstance(Bundle bundle) {
		CsutomerVisitFragment fragment = new CsutomerVisitFragment();
		fragment.setArguments(bundle);
		return fragment;
	}
}

/*
 * Runs the final step of the flow. It sends ReasonActivity.ressonDto for the customer id, using
 * failureCustomerForXCSYC when state is 2 and winCustomerForXCSYC otherwise. On success it clears
 * ressonDto and finishes the activity. Back unchecks this step's radio button and returns to
 * FailureFragment.
 */
package com.taltalia.registform.fragment;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltalia.R;
import com.taltalia.common.net.CYHttpHelper;
import com.taltalia.registform.activity.ReasonActivity;

import org.apache.http.Header;

public class SubmitFragment extends Fragment implements View.OnClickListener {
	RadioButton radio;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater
				.inflate(R.layout.regist_form_fragment_submit, container, false);
		// Looked up in the activity layout, so rbtn_process3 must be there.
		radio = (RadioButton) getActivity().findViewById(R.id.rbtn_process3);
		radio.setChecked(true);
		view.findViewById(R.id.registform_process3_back_textView1)
				.setOnClickListener(this);
		view.findViewById(R.id.registform_process3_submit_button1)
				.setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.registform_process3_submit_button1:
			Toast.makeText(getActivity(), "数据上传中...", Toast.LENGTH_SHORT).show();
			if (ReasonActivity.state == 2) {// 提交失败
				new CYHttpHelper().failureCustomerForXCSYC(getActivity(),
						ReasonActivity.customer.getId(),
						ReasonActivity.ressonDto, new Response());
			} else {
				new CYHttpHelper().winCustomerForXCSYC(getActivity(),
						ReasonActivity.customer.getId(),
						ReasonActivity.ressonDto, new Response());
			}
			break;
		case R.id.registform_process3_back_textView1:
			radio.setChecked(false);
			FragmentManager fragmentManager = getFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager
					.beginTransaction();
			fragmentTransaction.replace(R.id.registform_xc_syc_reson_layout,
					new FailureFragment());
			fragmentTransaction.commit();
			break;
		}
	}

	/**
	 * Both submit calls share this handler, so the toasts read the same for the failure path and
	 * the win path.
	 */
	class Response extends AsyncHttpResponseHandler {
		@Override
		public void onFailure(int arg0, Header[] arg1, byte[] arg2,
				Throwable arg3) {
			// ressonDto is kept on failure, so pressing submit again resends the same data.
			Toast.makeText(getActivity(), "数据提交失败。", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
			Toast.makeText(getActivity(), "数据提交成功。", Toast.LENGTH_SHORT).show();
			// 清除对象
			ReasonActivity.ressonDto = null;
			getActivity().finish();
		}
	}
}

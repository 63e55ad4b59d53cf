/*
 * Lets the user pick one server-fetched OfficeEntity that is not among the customer's
 * comma-separated getSycpinpaiName() entries, and stores the pick as the win id and name on the
 * shared static ReasonActivity.ressonDto. Tapping the text view calls getBaseInfoForBuy. The
 * Response handler then parses the reply, filters it and shows a single-choice dialog. The submit
 * button moves on to FailureFragment in the same container only once ressonDto exists. That
 * happens after a dialog pick, or earlier if the static field was already set.
 */
package com.taltalia.registform.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltalia.R;
import com.taltalia.common.net.CYHttpHelper;
import com.taltalia.common.net.CYHttpUtil;
import com.taltalia.model.OfficeEntity;
import com.taltalia.model.RegistFormReasonDto;
import com.taltalia.registform.activity.ReasonActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class FailureAllFragment extends Fragment implements
		View.OnClickListener {
	/**
	 * Shows the chosen entry's name. It is written from the dialog callback, so it must be
	 * assigned in onCreateView before any reply arrives.
	 */
	TextView mTextView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.regist_form_fragment_failure_all,
				container, false);
		mTextView = (TextView) view.findViewById(R.id.registform_buy_brand);
		mTextView.setOnClickListener(this);
		view.findViewById(R.id.registform_process1_submit_button_failure_all)
				.setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.registform_buy_brand:
			Toast.makeText(getActivity(), "数据读取中...", Toast.LENGTH_SHORT)
					.show();
			new CYHttpHelper().getBaseInfoForBuy(new Response());
			break;
		case R.id.registform_process1_submit_button_failure_all:
			// Checks only that ressonDto exists, not that a pick was made in this fragment, so a
			// dto left over from an earlier step also passes.
			if (ReasonActivity.ressonDto == null) {
				Toast.makeText(getActivity(), "您还没选择实际购买品牌", Toast.LENGTH_SHORT)
						.show();
			} else {
				FragmentManager fragmentManager = getFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				fragmentTransaction.replace(
						R.id.registform_xc_syc_reson_layout,
						new FailureFragment());
				fragmentTransaction.commit();
			}
			break;
		}
	}

	/**
	 * Handles the getBaseInfoForBuy reply by turning the body into a pick list.
	 */
	class Response extends AsyncHttpResponseHandler {
		@Override
		public void onFailure(int arg0, Header[] arg1, byte[] arg2,
				Throwable arg3) {
			Toast.makeText(getActivity(), "数据获取失败。", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
			// The body is decoded with the platform default charset before being parsed into
			// OfficeEntity items.
			final List<OfficeEntity> list = new CYHttpUtil().parseOfficeList(new String(arg2));
			String[] allBrands = new String[list.size()];
			int i;
			for(i=0;i<list.size();i++){
				allBrands[i]=list.get(i).getName();
			}
			String[] names = ReasonActivity.customer.getSycpinpaiName().split(",");
			final List<String> buyBrands = new ArrayList<String>();
			// 与 buyBrands 一一对应的品牌实体
			final List<OfficeEntity> buyOffices = new ArrayList<OfficeEntity>();
			// Keeps each fetched entry whose name equals none of the customer's names. For
			// example, fetched A, B and C with customer names "A,C" leaves only B. Matching is
			// exact, so a space after a comma in the customer string prevents a match.
			for (i = 0; i < allBrands.length; i++) {
				boolean isHas = false;
				for (int j = 0; j < names.length; j++) {
					if (allBrands[i].equals(names[j])) {
						isHas = true;
					}
				}
				if (!isHas) {
					buyBrands.add(allBrands[i]);
					buyOffices.add(list.get(i));
				}
			}
			Dialog dialog = new AlertDialog.Builder(getActivity())
					.setTitle("请选择实际购买品牌")
					.setItems(
							buyBrands.toArray(new String[buyBrands.size()]),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									mTextView.setText(buyBrands.get(which));
									// The dto is created on the first pick so that the submit
									// check later passes.
									if (ReasonActivity.ressonDto == null) {
										ReasonActivity.ressonDto = new RegistFormReasonDto();
									}
									// The index which is used on buyOffices because both lists
									// were filled in the same loop. The id and name go to the dto,
									// while only the name is shown.
									ReasonActivity.ressonDto.setWinId(buyOffices.get(which).getId());;
									ReasonActivity.ressonDto.setWinName(buyOffices.get(which).getName());
								}
							})
					.setNegativeButton("取消",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
								}
							}).create();
			dialog.show();
		}
	}
}

/*
 * Hosts the reason screens for a customer form outcome, swapping fragments into one container as
 * the three tab buttons are clicked. The "data" and "state" extras are copied into static fields,
 * which, with ressonDto, stay reachable from any class after this activity ends. A state equal to
 * failure makes the first tab show FailureAllFragment. Any other value, including the -1 default,
 * shows WinFragment. The second and third tabs always show the same FailureFragment and
 * SubmitFragment instances.
 */
package com.taltalia.registform.activity;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import com.taltalia.R;
import com.taltalia.model.Customer;
import com.taltalia.model.RegistFormReasonDto;
import com.taltalia.registform.fragment.FailureAllFragment;
import com.taltalia.registform.fragment.FailureFragment;
import com.taltalia.registform.fragment.SubmitFragment;
import com.taltalia.registform.fragment.WinFragment;

public class ReasonActivity extends Activity implements View.OnClickListener{
	
	WinFragment mWin;
	FailureFragment mFailure;
	SubmitFragment mSubmit;
	FailureAllFragment mFailureAll;
	
	/**
	 * Static, so it outlives this activity; only the back button clears it here.
	 */
	public static RegistFormReasonDto ressonDto;
	public static Customer customer; 
	public static int state;
	
	public static final int win = 1;
	public static final int failure = 2;
	
	
	Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reason);
		mContext = this;
		Button backbtn = (Button) findViewById(R.id.title_bar_back_button100);
		backbtn.setOnClickListener(this);
		
		customer = (Customer) getIntent().getSerializableExtra("data");
		mFailure = new FailureFragment();
		mSubmit = new SubmitFragment();
		state = getIntent().getIntExtra("state", -1);
		RadioButton rbtnProcess1=(RadioButton) findViewById(R.id.rbtn_process1);
		rbtnProcess1.setOnClickListener(this);
		FragmentManager manager = getFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		// Only one of mWin and mFailureAll is created, matching state; onClick repeats the same
		// check to pick the right one.
		if (state == failure) {
			rbtnProcess1.setText("客户实际购买品牌");
			mFailureAll = new FailureAllFragment();
			transaction.replace(R.id.registform_xc_syc_reson_layout, mFailureAll);
			
		}else {
			mWin = new WinFragment();
			transaction.replace(R.id.registform_xc_syc_reson_layout, mWin);
		}
		
		transaction.commit();		
		
		findViewById(R.id.rbtn_process2).setOnClickListener(this);
		findViewById(R.id.rbtn_process3).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Each click opens a new transaction, which is committed only in the branches that replace
		// a fragment.
		FragmentManager manager = getFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		switch (v.getId()) {
		case R.id.rbtn_process1:
			
			// 失败时第一个页签显示的是实际购买品牌，没有mWin
			if (state == failure) {
				transaction.replace(R.id.registform_xc_syc_reson_layout, mFailureAll);
			} else {
				transaction.replace(R.id.registform_xc_syc_reson_layout, mWin);
			}
				transaction.commit();	
			
			break;
		case R.id.rbtn_process2:
			
				transaction.replace(R.id.registform_xc_syc_reson_layout, mFailure);
				transaction.commit();
			
			
			break;
		case R.id.rbtn_process3:
			
				transaction.replace(R.id.registform_xc_syc_reson_layout, mSubmit);
				transaction.commit();
			
			
			break;
	
		case R.id.title_bar_back_button100:
			// Back clears the static ressonDto before finishing; leaving any other way keeps it.
			ressonDto = null;
			finish();
		break;
		}
		
	}
	
}

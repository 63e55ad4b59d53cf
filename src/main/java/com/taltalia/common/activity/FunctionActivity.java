/*
 * Serves as a launcher menu. On creation it enables Umeng push, logs the device registration id
 * and wires three layout rows to onClick. onClick opens the used-vehicle Menu or an about page in
 * TwoLevelListActivity. For the agent row it opens a member screen chosen from the saved login's
 * member type, or LoginActivity first when no login id is stored.
 */
package com.taltalia.common.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.taltalia.R;
import com.taltalia.qinxin.util.IntentUtil;
import com.taltalia.shared.CYSharedUtil;
import com.taltalia.util.CYLog;
import com.taltalia.vehicle.used.activity.Menu;
import com.taltalia.vehicle.used.activity.TwoLevelListActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;

public class FunctionActivity extends Activity implements View.OnClickListener{
	Context mContext;
 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_function);
		
		mContext=this;
		
		//友盟
		PushAgent mPushAgent = PushAgent.getInstance(this);
		mPushAgent.enable();
		PushAgent.getInstance(this).onAppStart();
		// The registration id is only logged here; LoginActivity later sends the id from the same
		// call to the server after a successful login.
		String device_token = UmengRegistrar.getRegistrationId(this);
		CYLog.i("QQCY", "DEVICE TOKEN:"+device_token);
		
		findViewById(R.id.function_second_vehicle_layout).setOnClickListener(this);
		findViewById(R.id.function_about_layout).setOnClickListener(this);
		findViewById(R.id.function_agent_layout).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.function_second_vehicle_layout:
			IntentUtil.gotoActivity(this, Menu.class);
			break;
		case R.id.function_about_layout:
			Intent intentAbout=new Intent(this,TwoLevelListActivity.class);
			intentAbout.putExtra("srcID", 187);
			intentAbout.putExtra("title", "关于我们");
			startActivity(intentAbout);
			
			break;
		case R.id.function_agent_layout:
			// An empty stored login id means nobody is logged in, so the login screen opens and
			// the method returns without reading the member type.
			if (TextUtils.isEmpty(CYSharedUtil.getLoginIdInfo().getId())) {
				IntentUtil.gotoActivity(this, LoginActivity.class);
				return;
			}

			// Only the three member types below lead anywhere; any other value leaves the user on
			// this screen.
			if (CYSharedUtil.getLoginIdInfo().getMemberType().equals("member_business")) {
				IntentUtil.gotoActivity(this, MemberCenterForCompany.class);
			} else if (CYSharedUtil.getLoginIdInfo().getMemberType().equals("member_person")) {
				IntentUtil.gotoActivity(this, MemberCenterForPerson.class);
			}else if (CYSharedUtil.getLoginIdInfo().getMemberType().equals("member_factory")) {				
				IntentUtil.gotoActivity(this, FactoryActivity.class);
			}
			break;
		default:
			break;
		}
		
	}

}

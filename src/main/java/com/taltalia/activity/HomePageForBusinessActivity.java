package com.taltalia.activity;

import android.os.Bundle;

import com.zf.qqcy.dataService.member.remote.dto.MemberDto;

/**
 * 商家主页 opened from the oldest screens: the business page of the middle version
 * (com.taltalia.vehicle.used.activity.BusinessClassityUsedCarActivity). The oldest screens hand
 * the business over as extras (id, name, businessId, phoneNum, memberNo, shareurl); they are put
 * into the MemberDto that page reads.
 */
public class HomePageForBusinessActivity extends com.taltalia.vehicle.used.activity.BusinessClassityUsedCarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		if (getIntent().getSerializableExtra("MemberDto") == null) {
			MemberDto member = new MemberDto();
			member.setId(getIntent().getStringExtra("id"));
			member.setLoginName(getIntent().getStringExtra("name"));
			member.setBusinessId(getIntent().getStringExtra("businessId"));
			member.setSjhm(getIntent().getStringExtra("phoneNum"));
			member.setMemberNo(getIntent().getStringExtra("memberNo"));
			member.setWapIndex(getIntent().getStringExtra("shareurl"));
			getIntent().putExtra("MemberDto", member);
		}
		super.onCreate(savedInstanceState);
	}
}

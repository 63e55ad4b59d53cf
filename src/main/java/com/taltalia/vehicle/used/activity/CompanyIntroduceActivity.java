package com.taltalia.vehicle.used.activity;

import android.os.Bundle;

import com.taltalia.home.IntroduceDetailActivity;

/**
 * 介绍/报告页 of the older version: a web page under the title in "title". The page is in "url"
 * (feature introductions) or "content" (an assessment report's URL); it is shown by the current
 * version's IntroduceDetailActivity.
 */
public class CompanyIntroduceActivity extends IntroduceDetailActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (!getIntent().hasExtra("url") && getIntent().hasExtra("content")) {
			getIntent().putExtra("url", getIntent().getStringExtra("content"));
		}
		super.onCreate(savedInstanceState);
	}
}

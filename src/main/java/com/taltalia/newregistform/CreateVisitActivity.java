package com.taltalia.newregistform;

import android.os.Bundle;

import com.google.gson.Gson;
import com.zf.qqcy.dataService.customer.api.v1.dto.CustomerDto;

import java.io.Serializable;

/**
 * 新建回访: the current version's visit form (com.taltalia.registform.CreateVisitActivity), opened from this version's
 * customer screens. They hand the customer over as the older CustomerDto
 * (com.zf.qqcy.dataService.customer.remote.dto); it is copied field by field into the form's
 * CustomerDto before the form starts.
 */
public class CreateVisitActivity extends com.taltalia.registform.CreateVisitActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Serializable customer = getIntent().getSerializableExtra("CustomerDto");
		if (customer instanceof com.zf.qqcy.dataService.customer.remote.dto.CustomerDto) {
			Gson gson = new Gson();
			getIntent().putExtra("CustomerDto", gson.fromJson(gson.toJson(customer), CustomerDto.class));
		}
		super.onCreate(savedInstanceState);
	}
}

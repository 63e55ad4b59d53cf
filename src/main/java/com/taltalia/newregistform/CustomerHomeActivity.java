/*
 * Shows the merchant passed in the "businessRights" extra (name, address and logo) above a grid of
 * customer registration types. Tapping a type opens CustomerListActivity with that type's name and
 * code, the member id and the merchant. onCreate builds an empty adapter and wires the views, then
 * every onResume asks the server for the allowed types and replaces the grid adapter with one
 * built on the parsed list, so the grid stays empty until that reply arrives. A "member_person"
 * login asks for its rights at this merchant, any other login uses the general rights request, and
 * failed requests change nothing.
 */
package com.taltalia.newregistform;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.taltalia.R;
import com.taltalia.common.net.CYHttpConstant;
import com.taltalia.common.net.CYHttpHelper;
import com.taltalia.common.net.CYHttpUtil;
import com.taltalia.model.BusinessRights;
import com.taltalia.model.RegistFromType;
import com.taltalia.newregistform.adapter.CustomerHomeAdapter;
import com.taltalia.shared.CYSharedUtil;
import com.taltalia.widget.CircleImageView;
import com.taltalia.widget.NoScrollGridView;
import com.taltalia.common.widget.TitleView;

import java.util.ArrayList;

import org.apache.http.Header;

public class CustomerHomeActivity extends Activity {

	private TitleView titleView;
	private CircleImageView ivHead;// 商户头像
	private TextView tvName;// 商户名称
	private TextView tvAddress;// 商户位置
	private NoScrollGridView gridView;// 添加客户分类列表
	/**
	 * Starts empty and is replaced, not filled, by each successful rights reply, with a new
	 * adapter built around the new list.
	 */
	private ArrayList<RegistFromType> data = new ArrayList<RegistFromType>();
	private CustomerHomeAdapter adatper;
	private String memberId;// 当前用户id

	private BusinessRights businessRights;// 当前具有客户管理权限的商户

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.v94_activity_customer_home);

		// Must run before bindViews, which sets this adapter on the grid and reads businessRights,
		// both assigned here.
		initData();

		bindViews();

	}

	@Override
	protected void onResume() {
		super.onResume();

		// Runs on every resume, so coming back from the list screen fetches the rights again and
		// rebuilds the grid.
		getCustomerPermision();

	}
	
	/**
	 * 初始化数据
	 */
	private void initData() {
		adatper = new CustomerHomeAdapter(this, data);
		businessRights = (BusinessRights) getIntent().getSerializableExtra(
				"businessRights");
		// Id of the stored login, reused for grid clicks and for the person-member rights request.
		memberId = CYSharedUtil.getLoginIdInfo().getId();

	}

	/**
	 * 加载控件
	 */
	private void bindViews() {
		titleView = (TitleView) findViewById(R.id.view_title);
		titleView.setTitle(R.string.customer_reg_home_title);
		titleView.setLeftBtnImg(R.drawable.assessjiantou);
		titleView.setBack();

		ivHead = (CircleImageView) findViewById(R.id.ivHead);
		tvName = (TextView) findViewById(R.id.tvName);
		tvAddress = (TextView) findViewById(R.id.tvAddress);
		gridView = (NoScrollGridView) findViewById(R.id.gridview);

		gridView.setAdapter(adatper);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(CustomerHomeActivity.this,
						CustomerListActivity.class);
				// Reads the grid's own item: the adapter shows only the types it has an icon for.
				RegistFromType type = (RegistFromType) parent.getItemAtPosition(position);
				intent.putExtra("titleName", type.getName());
				intent.putExtra("typeCode", type.getCode());
				intent.putExtra("memberId", memberId);
				intent.putExtra("businessRights", businessRights);
				startActivity(intent);
			}
		});

		// Requires the starting intent to carry the "businessRights" extra read in initData.
		tvName.setText(businessRights.getBusinessName());
		tvAddress.setText(businessRights.getBusinessAddr());
		// The logo loads asynchronously, and PhotoResponseHandler fills ivHead when the reply
		// comes.
		new CYHttpHelper().getCYLogo("member_business",
				businessRights.getBusinessMemberId(), new PhotoResponseHandler(
						ivHead));
	}

	/**
	 * 加载商户头像
	 */
	class PhotoResponseHandler extends AsyncHttpResponseHandler {
		ImageView imgView;

		public PhotoResponseHandler(ImageView imgView) {
			this.imgView = imgView;
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {

		}

		@Override
		public void onSuccess(int statusCode, Header[] headers,
				byte[] responseBody) {
			CYHttpUtil httpHelper = new CYHttpUtil();
			String strdata = new String(responseBody);
			// Replies of five characters or fewer count as no logo: the tag is set to "" and the
			// image keeps its layout default.
			if (strdata.length() > 5) {
				String url = httpHelper.getCYLogoUtil(strdata);
				// The tag keeps the logo path, and the full address shown is FILEHTTPURL followed
				// by that path.
				imgView.setTag(url);
				ImageLoader.getInstance().displayImage(
						CYHttpConstant.FILEHTTPURL + url, imgView);
			} else {
				imgView.setTag("");
			}
		}
	}

	/**
	 * 客户管理权限 联网取值
	 */
	private void getCustomerPermision() {
		// Member type decides the request: "member_person" checks its rights at this merchant,
		// every other type falls to the general request below.
		if (CYSharedUtil.getLoginIdInfo().getMemberType()
				.equals("member_person")) {
			CYHttpHelper httpHelper = new CYHttpHelper();
			httpHelper.hasPersonMemberCustomerRight(memberId,
					businessRights.getBusinessMemberId(),
					new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(int statusCode,
								Header[] headers, byte[] responseBody) {
							CYHttpUtil cyHttpUtil = new CYHttpUtil();
							// The parsed rights list becomes data, and a new adapter is set
							// because the old one still holds the previous list.
							data = cyHttpUtil.parseRegistFromRights(
									new String(responseBody)).getRights();
							adatper = new CustomerHomeAdapter(
									CustomerHomeActivity.this, data);
							gridView.setAdapter(adatper);
						}

						@Override
						public void onFailure(int statusCode,
								Header[] headers, byte[] responseBody,
								Throwable error) {
						}
					});
		} else {
			CYHttpHelper httpHelper = new CYHttpHelper();
			httpHelper.getRegistFormRights(new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers,
						byte[] responseBody) {
					CYHttpUtil cyHttpUtil = new CYHttpUtil();
					data = cyHttpUtil.parseRegistFromRights(
							new String(responseBody)).getRights();
					adatper = new CustomerHomeAdapter(CustomerHomeActivity.this,
							data);
					gridView.setAdapter(adatper);
				}

				@Override
				public void onFailure(int statusCode, Header[] headers,
						byte[] responseBody, Throwable error) {
				}
			});
		}

	}

}

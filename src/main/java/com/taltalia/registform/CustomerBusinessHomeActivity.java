/*
 * Shows a home screen for one business member: a header with its name, address and logo, a banner
 * pager, and a grid of customer right categories that each open a customer list. onCreate reads
 * intent extras and the cached login member, then requests the business info. onResume reloads the
 * rights on every visit, picking the request by the logged-in member type. Responses come back
 * through onSuccess, keyed by request code, and rebuild the grid adapter. A checkbox popup chooses
 * the non-group entry or one group, kept in currGroup, which decides the extras sent when a grid
 * item is clicked.
 */
package com.taltalia.registform;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taltalia.App;
import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.base.QqyConstantPool;
import com.taltalia.base.QqyUrlConstants;
import com.taltalia.common.request.CustomerImp;
import com.taltalia.common.request.MemberMobileImp;
import com.taltalia.common.util.ACache;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.util.DisplayUtil;
import com.taltalia.common.util.StringUtils;
import com.taltalia.common.widget.CircleImageView;
import com.taltalia.common.widget.CircleIndicator;
import com.taltalia.common.widget.NoScrollGridView;
import com.taltalia.common.widget.PopupMenuView;
import com.taltalia.common.widget.TitleView;
import com.taltalia.registform.adapter.BannerAdapter;
import com.taltalia.registform.adapter.CustomerBusinessHomeAdapter;
import com.taltalia.registform.config.ConfigBusineesCustomerListActivity;
import com.taltalia.registform.model.CustomerRightDtoResult;
import com.taltalia.user.model.BusinessResult;
import com.zf.qqcy.dataService.common.constants.StringConstants;
import com.zf.qqcy.dataService.common.constants.VehicleType;
import com.zf.qqcy.dataService.customer.api.v1.dto.CustomerGroupDataDto;
import com.zf.qqcy.dataService.customer.api.v1.dto.CustomerRightDataDto;
import com.zf.qqcy.dataService.customer.api.v1.dto.CustomerRightDto;
import com.zf.qqcy.dataService.member.api.v1.dto.MemberDto;

import java.util.ArrayList;
import java.util.List;

public class CustomerBusinessHomeActivity extends BaseActivity {

	private NoScrollGridView gridView;

	private CircleImageView ivHead;

	private TextView tvName;

	private TextView tvAddress;

	/**
	 * Backing list for the grid. It is replaced rather than mutated when rights arrive, and the
	 * click handler reads this field, so clicks always index the list currently shown.
	 */
	private List<CustomerRightDataDto> data = new ArrayList<CustomerRightDataDto>();

	private TitleView titleView;

	private String memberId;

	/**
	 * Recreated on every rights response. Its group flag is switched by the popup menu and
	 * restored in bindDataView.
	 */
	private CustomerBusinessHomeAdapter adatper;

	private String businessQy;

	private String businessMemberId;
	private String businessMemberName;

	private String memberType;

	private CircleIndicator indicator;

	private ViewPager viewPager;

	private CheckBox cbCustomerType;

	/**
	 * Popup labels. Index 0 is the fixed non-group entry, and index i greater than 0 maps to group
	 * data i - 1.
	 */
	private String[] customerTypes;

	private PopupMenuView custimerTypePop;

	/**
	 * Request codes, passed with each request and matched in onSuccess to tell the responses
	 * apart.
	 */
	private final int REQUEST_CODE_HASPERSONMEMBERCUSTOMERRIGHT = 1001;

	private final int REQUEST_CODE_GETREGISTFORMRIGHTS = 1002;

	private final int REQUST_CODE_GETBUSINESSINFO=1003;

	private CustomerRightDto customerRightDto;

	private MemberDto memberMobileDto;

	/**
	 * Null means the non-group entry is selected. It survives the reload in onResume and is
	 * re-matched against fresh data in bindDataView.
	 */
	private CustomerGroupDataDto currGroup;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.v94_activity_customer_home_v220);
		// initData must run first: bindViews attaches the adapter built there and reads
		// memberType, which initData sets from the intent.
		initData();
		bindViews();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Rights are fetched on each resume, so returning from a list screen refreshes the grid
		// and popup.
		getCustomerPermision();
	}

	private void initData() {
		adatper = new CustomerBusinessHomeAdapter(this, data, false);
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		indicator = (CircleIndicator) findViewById(R.id.indicator);
		indicator.setIndicatorLayoutGravity(CircleIndicator.Gravity.RIGHT);
		indicator.setIndicatorMargin(DisplayUtil.dip2px(this, 5));
		indicator.setIndicatorSelectedBackground(Color.parseColor("#6DD2FD"));
		indicator.setIndicatorBackground(Color.parseColor("#D5DCDF"));
		viewPager.setAdapter(new BannerAdapter(this));
		indicator.setViewPager(viewPager);

		businessQy = getIntent().getStringExtra("businessQy");
		businessMemberId = getIntent().getStringExtra("businessMemberId");
        businessMemberName=getIntent().getStringExtra("businessMemberName");
		memberType = getIntent().getStringExtra("memberType");
		// The cached login member must exist before this screen opens, because its id is read
		// straight away.
		memberMobileDto = (MemberDto) ACache.get(this).getAsObject(
				"login_info_v3");
		memberId=memberMobileDto.getId();
		// The response fills the header in onSuccess.
		addReqeust(MemberMobileImp.findBusinessByMember(businessMemberId, REQUST_CODE_GETBUSINESSINFO, this));
	}

	private void bindViews() {
		titleView = (TitleView) findViewById(R.id.view_title);
		titleView.setTitle(R.string.customer_reg_home_title);
		titleView.setLeftBtnImg(R.mipmap.icon_back);
		titleView.setBack();

		ivHead = (CircleImageView) findViewById(R.id.ivHead);
		tvName = (TextView) findViewById(R.id.tvName);
		tvAddress = (TextView) findViewById(R.id.tvAddress);

		cbCustomerType = (CheckBox) findViewById(R.id.cbCustomerType);

		gridView = (NoScrollGridView) findViewById(R.id.gridview);
		gridView.setAdapter(adatper);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Items whose code equals the XC_CYC_CUSTOM code open the config list with
				// hasGroup false and the item's cycType. Every other item opens the business
				// customer list.
				if (data
						.get(arg2)
						.getCode()
						.equals(VehicleType.XC_CYC_CUSTOM.getCode())) {
					Intent intent = new Intent(
							CustomerBusinessHomeActivity.this,
							ConfigBusineesCustomerListActivity.class);
					intent.putExtra("titleName", data.get(arg2).getName());
					intent.putExtra("typeCode", data.get(arg2).getCode());
					intent.putExtra("cycTypeCode", data.get(arg2).getCycType());
					intent.putExtra("memberId", memberId);
					intent.putExtra("businessQy", businessQy);
					intent.putExtra("businessMemberId", businessMemberId);
					intent.putExtra("businessMemberName", businessMemberName);
					intent.putExtra("hasGroup", false);
					startActivity(intent);
				} else {
					Intent intent = new Intent(
							CustomerBusinessHomeActivity.this,
							CustomerBusinessListActivity.class);
					intent.putExtra("titleName", data.get(arg2).getName());
					intent.putExtra("typeCode", data.get(arg2).getCode());
					// With no group selected, the logged-in member id is sent, and person members
					// also get the default personType. With a group selected, its member ids go in
					// memberId, along with the group id and the group personType.
					if (currGroup == null) {
						intent.putExtra("memberId", memberId);
						intent.putExtra("businessMemberId", businessMemberId);
						intent.putExtra("memberType", memberType);
                        if(memberType.equals(StringConstants.member_person.name())){
                            intent.putExtra("personType", QqyUrlConstants.PERSON_TYPE.PERSON_TYPE_DEFAULT.getCode());
                        }
					} else {
						intent.putExtra("memberId", currGroup.getGroupMemberIds());
						intent.putExtra("groupId", currGroup.getGroupId());
						intent.putExtra("businessMemberId", businessMemberId);
						intent.putExtra("businessMemberName", businessMemberName);
						intent.putExtra("memberType", memberType);
						intent.putExtra("personType",QqyUrlConstants.PERSON_TYPE.PERSON_TYPE_GROUP.getCode());
					}

					startActivity(intent);
				}

			}
		});
		ivHead.setDefaultImageResId(R.mipmap.logo);
		ivHead.setErrorImageResId(R.mipmap.logo);
        // The selector is shown only to person members, so memberType must be present in the
        // intent.
        if(memberType.equals(StringConstants.member_person.name())){
            cbCustomerType.setVisibility(View.VISIBLE);
            cbCustomerType.setText("销售员");
        }else{
            cbCustomerType.setVisibility(View.GONE);
        }
	}

	private void getCustomerPermision() {
		// Business members query the person member's rights; others load their own
		if (QqyConstantPool.getMT(this).equals(
				StringConstants.member_business.name())) {
			// The progress dialog is opened only on this path and is closed in onSuccess for the
			// matching code.
			DialogUtil.showProgress(this);
			addReqeust(CustomerImp.hasPersonMemberCustomerRight(memberId,
					businessMemberId, REQUEST_CODE_HASPERSONMEMBERCUSTOMERRIGHT,
					this));
		} else {
			addReqeust(CustomerImp.getRegistFormRights(memberMobileDto.getId(),
					REQUEST_CODE_GETREGISTFORMRIGHTS, this));
		}

	}

	private void bindDataView() {
		data = customerRightDto.getRights();
		// The adapter is rebuilt with group mode off; the re-matching block below turns it back on
		// when needed.
		adatper = new CustomerBusinessHomeAdapter(this, data, false);
		gridView.setAdapter(adatper);
		if (customerRightDto.getGroup() != null) {
			// There is one label per group plus the fixed first entry. With 2 groups the array
			// holds 3 labels: the fixed entry, then the formatted titles of group 0 and group 1.
			customerTypes = new String[customerRightDto.getGroup()
					.getGroupDatas().size() + 1];
			customerTypes[0] = "销售员";
			for (int i = 1; i < customerTypes.length; i++) {
				customerTypes[i] = getResources()
						.getString(
								R.string.customer_item_group_title,
								customerRightDto.getGroup().getGroupDatas()
										.get(i - 1).getGroupName());
			}
		} else {
			customerTypes = new String[] { "销售员"};
		}

		// The popup is rebuilt on every response, so its labels follow the latest groups.
		custimerTypePop = new PopupMenuView(this, customerTypes, null);
		custimerTypePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// Dismissing the popup by any means unchecks the box, so the next tap checks it
				// again and reopens the popup.
				cbCustomerType.setChecked(false);
			}
		});
		custimerTypePop
				.setOnMenuItemClickListener(new PopupMenuView.OnMenuItemClickListener() {

					@Override
					public void onClickItem(int position) {
						cbCustomerType.setText(customerTypes[position]);
						// Position 0 clears the group; position p selects group p - 1, matching
						// how customerTypes was filled.
						if (position == 0) {
							adatper.setGroup(false);
							currGroup = null;
						} else {
							adatper.setGroup(true);
							currGroup = customerRightDto.getGroup()
									.getGroupDatas().get(position - 1);
						}
					}
				});
		cbCustomerType.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					// The popup is anchored under the checkbox and shifted 150dp to the left.
					custimerTypePop.showAsDropDown(cbCustomerType,
							-DisplayUtil.dip2px(
									CustomerBusinessHomeActivity.this, 150), 0);

				} else {
					custimerTypePop.dismiss();
				}
			}
		});

		// The adapter was just rebuilt with group mode off. The selected group is swapped for the
		// matching instance from the fresh response, found by group id, so later clicks use
		// refreshed member ids, and group mode is turned back on. Without a match the selection
		// falls back to the non-group entry.
		if (currGroup != null) {
			CustomerGroupDataDto matched = null;
			if (customerRightDto.getGroup() != null) {
				for (int i = 0; i < customerRightDto.getGroup().getGroupDatas()
						.size(); i++) {
					// The loop does not break, so if ids repeat, the last matching group is kept.
					if (currGroup.getGroupId().equals(
							customerRightDto.getGroup().getGroupDatas().get(i)
									.getGroupId())) {
						matched = customerRightDto.getGroup().getGroupDatas()
								.get(i);
					}
				}
			}
			currGroup = matched;
			if (currGroup != null) {
				adatper.setGroup(true);
			} else {
				cbCustomerType.setText(customerTypes[0]);
			}
		}

	}

	@Override
	public void onSuccess(int actionId, Object object) {
		super.onSuccess(actionId, object);
		if (actionId == REQUEST_CODE_HASPERSONMEMBERCUSTOMERRIGHT) {
			DialogUtil.dismissProgress();
			CustomerRightDtoResult result = (CustomerRightDtoResult) object;
			// Only this path goes on to bindDataView, which builds the popup and the checkbox
			// listener.
			customerRightDto = result.getResult();
			bindDataView();
		} else if (actionId == REQUEST_CODE_GETREGISTFORMRIGHTS) {
			CustomerRightDtoResult result = (CustomerRightDtoResult) object;
			// This path only swaps the grid data; the popup and the checkbox listener are not set
			// up here.
			data = result.getResult().getRights();
			adatper = new CustomerBusinessHomeAdapter(this, data, false);
			gridView.setAdapter(adatper);
		}else if(actionId==REQUST_CODE_GETBUSINESSINFO){
			BusinessResult result = (BusinessResult) object;
			// The address is the full name followed by the value of getXxdz, each passed through
			// StringUtils.formatNull before joining.
			tvName.setText(result.getResult().getMember().getLoginName());
			tvAddress.setText(StringUtils.formatNull(result.getResult().getMember().getQyfullname())+StringUtils.formatNull(result.getResult().getMember().getXxdz()));
			// The logo URL is the file host prefix joined to the thumbnail path, loaded through
			// the app's shared image loader.
			ivHead.setImageUrl(QqyUrlConstants.FILEHTTPURL + result.getResult().getMember().getLogoThumbnail(), App.getImageLoader());

		}
	}

	@Override
	public void onErrorResponse(int actionId, VolleyError error) {
		// Errors are left entirely to the base activity.
		super.onErrorResponse(actionId, error);
	}

	@Override
	public void onError(int actionId, Object object) {
		// Handling is delegated to the base activity as well.
		super.onError(actionId, object);
	}

	@Override
	public void onBackPressed() {
		// The result is set before calling super, so the calling screen receives RESULT_OK when
		// the back press closes this activity.
		setResult(RESULT_OK);
		super.onBackPressed();
	}

}

/*
 * Shows a list of buy or sell customers; each row is built from a fresh inflate and shows name,
 * follow-up count, phone, handler, budget or asking price and a status badge. What a row offers
 * depends on the logged-in member type read from CYSharedUtil: person members see reminders and an
 * operate button on open leads, while other members see the handler area and an allot button. Row
 * and button clicks pack the Customer and its key fields into a Bundle and start the allot,
 * operate or detail screens. The detail screen is chosen by the vehicle type code given at
 * construction.
 */
package com.taltalia.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.model.Customer;
import com.taltalia.qinxin.util.IntentUtil;
import com.taltalia.registform.activity.AllotActivity;
import com.taltalia.registform.activity.CustomerInformationALActivity;
import com.taltalia.registform.activity.CustomerInformationJBActivity;
import com.taltalia.registform.activity.CustomerInformationXJBActivity;
import com.taltalia.registform.activity.MyCustomerListActivity;
import com.taltalia.shared.CYSharedUtil;
import com.taltalia.vehicle.used.activity.CustomerInformationActivity;
import com.taltalia.vehicle.used.activity.CustomerOperateActivity;
import com.zf.qqcy.dataService.common.constants.Constants;

import java.util.ArrayList;

@SuppressLint({ "InflateParams", "ViewHolder" }) 
public class MyCustomerAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<Customer> list;
	// customer_type picks the budget or asking-price labels; mType chooses the detail screen and
	// is passed along in the click bundles.
	private String customer_type;
	private String mType;
	public MyCustomerAdapter(Context context, ArrayList<Customer> list, String customer_type,String type) {
		this.context = context;
		this.list = list;
		this.customer_type = customer_type;
		this.mType = type;

	}

	// Replaces the data and the customer type together so the labels match the new rows; mType is
	// kept.
	public void setList(ArrayList<Customer> list,String customer_type) {
		this.list = list;
		this.customer_type = customer_type;
		notifyDataSetChanged();
	}

	// A Holder is rebuilt on every getView and never stored on the view, so it only groups the
	// lookups for a single bind.
	private class Holder {
		private TextView txt_name, txt_member, txt_tel, txt_status, txt_budget,
				txt_return,txt_budget_name;
		private RelativeLayout layout_member;
		private Button btn_operate,btn_allot;
		private ImageView remindImg;
		private TextView remindTime;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Customer customerDto = list.get(position);
		// A new layout is inflated each time and convertView is ignored, so no listeners or
		// visibility changes from earlier bindings carry over.
		Holder holder = new Holder();
		convertView = LayoutInflater.from(context).inflate(
				R.layout.item_mycustomer, null);
		holder.txt_name = (TextView) convertView.findViewById(R.id.txt_name);
		holder.txt_tel = (TextView) convertView.findViewById(R.id.txt_tel);
		holder.txt_status = (TextView) convertView
				.findViewById(R.id.txt_status);
		holder.txt_return = (TextView) convertView
				.findViewById(R.id.txt_return_no);
		holder.txt_budget = (TextView) convertView.findViewById(R.id.txt_money);
		holder.btn_operate = (Button) convertView.findViewById(R.id.action_btn);
		holder.txt_member = (TextView) convertView.findViewById(R.id.txt_member);
		holder.txt_budget_name = (TextView) convertView.findViewById(R.id.txt_budget);
		holder.layout_member = (RelativeLayout)convertView.findViewById(R.id.layout_member);

		// 判断当前用户是否是机构级别，然后判断该显示哪个按钮
		if (CYSharedUtil.getLoginIdInfo().getMemberType().equals("member_person")) {
			// INVISIBLE hides the handler area but keeps its space in the row.
			holder.layout_member.setVisibility(View.INVISIBLE);
			// Reminder views are looked up only when a reminder exists; otherwise they keep the
			// layout's default visibility.
			if(customerDto.isHasRemind()){
				holder.remindImg = (ImageView) convertView.findViewById(R.id.remind_imageView1);
				holder.remindTime = (TextView) convertView.findViewById(R.id.remind_textView1);
				holder.remindImg.setVisibility(View.VISIBLE);
				holder.remindTime.setVisibility(View.VISIBLE);
				holder.remindTime.setText("预约回访日期："+customerDto.getXshfsj());
			}
		} else {
			holder.layout_member.setVisibility(View.VISIBLE);
			// Only leads that are to be visited or already visited can be allotted; otherwise the
			// allot button keeps its layout default.
			if (Constants.KeyValueEnum.MEMBER_CUSTOMER_TO_VISIT.getKey() == customerDto.getZt() 
					|| Constants.KeyValueEnum.MEMBER_CUSTOMER_VISITED.getKey() == customerDto.getZt()) {
				holder.btn_allot = (Button) convertView.findViewById(R.id.allot_button);
				holder.btn_allot.setVisibility(View.VISIBLE);
				holder.btn_allot.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						Bundle bundle = new Bundle();
						bundle.putString("id", customerDto.getId());
						bundle.putSerializable("data", customerDto);
						IntentUtil.gotoActivity(context, AllotActivity.class, bundle);
					}
				});
			}
		}
		holder.txt_name.setText(customerDto.getCustomerName());
		holder.txt_return.setText(customerDto.getCount() + "");
		holder.txt_tel.setText(customerDto.getPhone());
		holder.txt_member.setText(customerDto.getJdr());
		// For buy customers getGcysmc is shown only when getGcys is non-empty, otherwise dashes;
		// sell customers show getCsjg, or dashes when it is empty. Any other customer type leaves
		// both texts as they are in the layout.
		if (customer_type.equals(Customer.CUSTOMER_TYPE_BUY)) {
			holder.txt_budget_name.setText("购车预算：");
			if (TextUtils.isEmpty(customerDto.getGcys())) {
				holder.txt_budget.setText("----");
			} else {
				holder.txt_budget.setText(customerDto.getGcysmc());
			}

		} else if (customer_type.equals(Customer.CUSTOMER_TYPE_SELLER)) {
			holder.txt_budget_name.setText("出售价格：");
			if (TextUtils.isEmpty(customerDto.getCsjg())) {
				holder.txt_budget.setText("----");
			} else {
				holder.txt_budget.setText(customerDto.getCsjg());
			}

		}
		
		holder.txt_status.setText(customerDto.getZtmc());
		
		// The badge and operate button follow zt. Open leads use the in-progress badge and show
		// the button only to person members; failure, give-up and success hide it; the raw codes
		// 20 and 25 reuse the in-progress and success badges. A zt matching none of these leaves
		// both as inflated.
		if (customerDto.getZt() ==Constants.KeyValueEnum.MEMBER_CUSTOMER_TO_VISIT.getKey() 
				|| customerDto.getZt() ==Constants.KeyValueEnum.MEMBER_CUSTOMER_VISITED.getKey()) {
			holder.txt_status.setBackgroundResource(R.drawable.customer_ing);
			if(CYSharedUtil.getLoginIdInfo().getMemberType().equals("member_person")){
				holder.btn_operate.setVisibility(View.VISIBLE);
			}else{
				holder.btn_operate.setVisibility(View.GONE);
			}
		} else if (customerDto.getZt() == Constants.KeyValueEnum.MEMBER_CUSTOMER_FAILURE.getKey()) {// 失败
			holder.txt_status.setBackgroundResource(R.drawable.customer_fail);
			holder.btn_operate.setVisibility(View.GONE);
		} else if (customerDto.getZt() == Constants.KeyValueEnum.MEMBER_CUSTOMER_GIVEUP.getKey()) {// 放弃
			holder.txt_status.setBackgroundResource(R.drawable.customer_giveup);
			holder.btn_operate.setVisibility(View.GONE);
		} else if (customerDto.getZt() == Constants.KeyValueEnum.MEMBER_CUSTOMER_VICTORY.getKey()) {// 成功
			holder.txt_status.setBackgroundResource(R.drawable.customer_success);
			holder.btn_operate.setVisibility(View.GONE);
		}else if (customerDto.getZt() == 20) {
			holder.txt_status.setBackgroundResource(R.drawable.customer_ing);
			holder.btn_operate.setVisibility(View.GONE);
		}else if (customerDto.getZt() == 25) {
			holder.txt_status.setBackgroundResource(R.drawable.customer_success);
			holder.btn_operate.setVisibility(View.GONE);
		}

		// 操作跳转
		holder.btn_operate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Bundle bundle = new Bundle();
				bundle.putString("id", customerDto.getId());
				bundle.putString("name", customerDto.getCustomerName());
				bundle.putString("phone", customerDto.getPhone());
				bundle.putString("budget", customerDto.getGcysmc());
				bundle.putInt("count", customerDto.getCount());
				bundle.putInt("zt", customerDto.getZt());
				bundle.putString("customerType", customer_type);
				bundle.putString("type", mType);
				bundle.putSerializable("data", customerDto);
				IntentUtil.gotoActivityForResult(context,
						CustomerOperateActivity.class, bundle,
						MyCustomerListActivity.request_add_customer);
			}
		});

		// 跳转到客户详情
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Bundle bundle = new Bundle();
				bundle.putString("id", customerDto.getId());
				bundle.putString("name", customerDto.getCustomerName());
				bundle.putString("phone", customerDto.getPhone());
				bundle.putString("budget", customerDto.getGcysmc());
				bundle.putSerializable("data", customerDto);
				bundle.putInt("zt", customerDto.getZt());
				bundle.putString("customerType", customer_type);
				bundle.putString("type", mType);
				// mType is compared against three vehicle type codes, each with its own detail
				// screen; any other value opens CustomerInformationActivity.
				if (mType.equals(Constants.VehicleType.XC_JBSYC.getCode())){
					IntentUtil
					.gotoActivity(context, CustomerInformationJBActivity.class, bundle);
				}else if (mType.equals(Constants.VehicleType.XC_ALSYC.getCode())){
					IntentUtil
					.gotoActivity(context, CustomerInformationALActivity.class, bundle);
				}else if (mType.equals(Constants.VehicleType.XC_XJBSYC.getCode())){
					IntentUtil
					.gotoActivity(context, CustomerInformationXJBActivity.class, bundle);
				}else{
					IntentUtil
					.gotoActivity(context, CustomerInformationActivity.class, bundle);
				}
			}
		});
		return convertView;
	}

}

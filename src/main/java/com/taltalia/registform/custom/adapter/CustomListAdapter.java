/*
 * Binds a list of CustomerDto records to customer list rows, using one display mode per adapter,
 * state 0 to 4, which decides which parts of a row show and which date label the time line
 * carries. getView reuses rows through a Holder stored in each view's tag. It fills name, visit
 * count, phone and one configurable field picked by listQnamev. It also wires an operation button
 * that opens CustomerListOperationActivity for that row's customer.
 */
package com.taltalia.registform.custom.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.base.QqyUrlConstants;
import com.taltalia.common.util.DateUtil;
import com.taltalia.common.util.MethodUtils;
import com.taltalia.registform.CustomerListOperationActivity;
import com.zf.qqcy.dataService.common.constants.StringConstants;
import com.zf.qqcy.dataService.customer.api.v1.dto.CustomerDto;

import java.util.ArrayList;
import java.util.List;

public class CustomListAdapter extends BaseAdapter {
	/**
	 * The constructor stores the caller's list reference, so a caller that changes that list and
	 * then calls notifyDataSetChanged sees the rows update.
	 */
	private List<CustomerDto> data = new ArrayList<CustomerDto>();
	private String typeCode;
	/**
	 * Display mode shared by every row. 0 hides the bottom area and the visit count. 1 shows the
	 * next visit date. 2, 3 and 4 each show a status date. Any other value matches no branch.
	 */
	private int state;
	private Context context;
	private String memberType,personType;
	/**
	 * Key passed to MethodUtils.getObjectValue to choose the customer value shown in tvCar.
	 */
	private String listQnamev;
	public CustomListAdapter(Context context,List<CustomerDto> data,String typeCode, int state, String memberType, String personType, String listQnamev) {
		this.context = context;
		this.data = data;
		this.typeCode = typeCode;
		this.state = state;
		this.memberType = memberType;
		this.personType = personType;
		this.listQnamev = listQnamev;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are the row positions, so an id follows the position, not the customer, when the
		// data changes.
		return position;
	}
   
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		Holder holder;
		// A null view means there is no row to recycle. A new row is inflated and its Holder kept
		// in the tag, so later calls skip the findViewById lookups.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.v94_customer_list_item, null);
			holder = new Holder(view);
			view.setTag(holder);
		} else {
			holder = (Holder) view.getTag();
		}
		final CustomerDto customer = data.get(position);

		// 客户类型不显示
		holder.ivCustomerType.setVisibility(View.GONE);
		// These defaults are set on every call, so each row starts from the same visibility before
		// the state branch below narrows it.
		holder.layoutBottom.setVisibility(View.VISIBLE);
		holder.tvVisitCount.setVisibility(View.VISIBLE);

		if (state == 0) {                 // 无单  不显示
			holder.layoutBottom.setVisibility(View.GONE);
			holder.tvVisitCount.setVisibility(View.GONE);
		} else if (state == 1) {   // 有单
			holder.tvState.setVisibility(View.GONE);
			// The operation button appears only for a person member whose personType equals the
			// default code. Any other member type or person type hides it.
			if(memberType.equals(StringConstants.member_person.name().toString()) && personType.equals(QqyUrlConstants.PERSON_TYPE.PERSON_TYPE_DEFAULT.getCode())){
				holder.tvOper.setVisibility(View.VISIBLE);
			}else{
				holder.tvOper.setVisibility(View.GONE);
			}
			// A remind value of 1 paints the next visit date red; any other value paints it grey.
			if(customer.getRemind().intValue() ==1){
				holder.tvTime.setTextColor(Color.parseColor("#ff0000"));
			}else{
				holder.tvTime.setTextColor(Color.parseColor("#777777"));
			}
			holder.tvTime.setText("下次回访时间："+DateUtil.dataFormat(customer.getXshfsj(),"yyyy-MM-dd"));
		} else if (state == 2) { // 战胜
			holder.tvState.setVisibility(View.VISIBLE);
			holder.tvOper.setVisibility(View.GONE);
			holder.tvTime.setText("战胜时间："+DateUtil.dataFormat(customer.getZtsj(),"yyyy-MM-dd"));
			holder.tvState.setText(customer.getZtmc());
		} else if (state == 3) { // 战败
			holder.tvState.setVisibility(View.GONE);
			holder.tvOper.setVisibility(View.GONE);
			holder.tvTime.setText("战败时间："+DateUtil.dataFormat(customer.getZtsj(),"yyyy-MM-dd"));
		}else if(state == 4){
			holder.tvState.setVisibility(View.GONE);
			holder.tvOper.setVisibility(View.GONE);
			holder.tvTime.setText("放弃时间："+DateUtil.dataFormat(customer.getZtsj(),"yyyy-MM-dd"));
		}
		holder.tvCustomerName.setText(customer.getCustomerName());
		holder.tvVisitCount.setText("回访" + customer.getCount() + "次");
		holder.tvPhone.setText(customer.getPhone());
		
		// If the lookup throws, the stack trace is printed and fieldValue stays null, so the row
		// shows empty car text instead of failing.
		Object fieldValue = null;
		try{
			 fieldValue = MethodUtils.getObjectValue(customer, listQnamev);
		}catch(Exception e){
			e.printStackTrace();
		}
		  
		// Setting empty text for null clears whatever a recycled row showed before.
		if(fieldValue == null){
			holder.tvCar.setText("");
		}else{
			holder.tvCar.setText(fieldValue.toString());	
		}
		
		// The customer is stored on the button's tag and the click reads it back from the clicked
		// view, so the launched screen gets the customer bound to that row at click time.
		holder.tvOper.setTag(customer);
		holder.tvOper.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CustomerDto customerDto = (CustomerDto) v.getTag();
				// The context is cast to Activity and the activity starts the screen, so the
				// result returns to that activity's onActivityResult under request code 1008, not
				// to any fragment.
				Intent intent = new Intent(context, CustomerListOperationActivity.class);
				intent.putExtra("CustomerDto", customerDto);
				intent.putExtra("typeCode", typeCode);
				((Activity)context).startActivityForResult(intent, 1008);
			}
		});
		return view;
	}

	/**
	 * Keeps the row's child views so each getView call binds data without searching the layout
	 * again.
	 */
	private class Holder {
		TextView tvCustomerName;
		TextView tvVisitCount;
		ImageView ivCustomerType;
		TextView tvPhone;
		TextView tvCar;
		Button tvOper;
		TextView tvTime;
		TextView tvState;
		LinearLayout layoutBottom;

		public Holder(View view) {
			tvCustomerName = (TextView) view.findViewById(R.id.tvCustomerName);
			tvVisitCount = (TextView) view.findViewById(R.id.tvVisitCount);
			ivCustomerType = (ImageView) view.findViewById(R.id.ivCustomerType);
			tvPhone = (TextView) view.findViewById(R.id.tvPhone);
			tvCar = (TextView) view.findViewById(R.id.tvCar);
			tvTime = (TextView) view.findViewById(R.id.tvTime);
			tvOper = (Button) view.findViewById(R.id.tvOper);
			tvState = (TextView) view.findViewById(R.id.tvState);
			layoutBottom = (LinearLayout) view.findViewById(R.id.layoutBottom);
		}
	}
}

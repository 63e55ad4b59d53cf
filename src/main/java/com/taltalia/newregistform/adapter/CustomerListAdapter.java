/*
 * Renders a customer list for one vehicle-type code and one list state, both fixed at
 * construction. For each row, getView picks the buy/sell marker by typeCode, shows the state
 * label, operation button and time text by state (0 to 3), and picks which vehicle name field to
 * show by typeCode. The operation button opens CustomerListOperationActivity with the customer and
 * typeCode through startActivityForResult with request code 1008. That call casts the context, so
 * the adapter must be built with an Activity.
 */
package com.taltalia.newregistform.adapter;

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
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.newregistform.CustomerListOperationActivity;
import com.taltalia.shared.CYSharedUtil;
import com.taltalia.util.DateUtils;
import com.zf.qqcy.dataService.common.constants.Constants;
import com.zf.qqcy.dataService.customer.remote.dto.CustomerDto;

import java.util.ArrayList;
import java.util.List;

public class CustomerListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Only 0, 1, 2 and 3 are handled; any other value leaves the state, operation and time views
     * untouched.
     */
    private int state;
    /**
     * Compared with equals on every bind, so it must not be null.
     */
    private String typeCode;
    /**
     * The caller's list is held by reference, not copied, so its changes appear once the list view
     * redraws.
     */
    private List<CustomerDto> data = new ArrayList<>();
    public CustomerListAdapter(Context context, List<CustomerDto> data, String typeCode, int state){
        this.context = context;
        this.data = data;
        this.typeCode = typeCode;
        this.state = state;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.v94_customer_list_item, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (Holder) convertView.getTag();
        }
        // The customer for this row; the button's tag and listener below are also bound to this
        // object.
        CustomerDto customer = data.get(position);
        //只有二手车显示购车-卖车标识
        if(typeCode.equals(Constants.VehicleType.ESC.getCode())){
            holder.ivCustomerType.setVisibility(View.VISIBLE);
            // Compared against literals, so getCustomerType must be non-null for ESC lists; any
            // other value leaves the image as it was.
            if(customer.getCustomerType().equals("customer_buy")){
                holder.ivCustomerType.setImageResource(R.drawable.v94_icon_customer_buy);
            }else if(customer.getCustomerType().equals("customer_sell")){
                holder.ivCustomerType.setImageResource(R.drawable.v94_icon_customer_sell);
            }
        }else{
            holder.ivCustomerType.setVisibility(View.GONE);
        }

        // State 0 hides the state label and shows the next-visit time. The operation button
        // appears only when the logged-in member type is member_person.
        if(state == 0){
            holder.tvState.setVisibility(View.GONE);
            //只有个人会员显示操作按钮
            if(CYSharedUtil.getLoginIdInfo().getMemberType().equals("member_person")){
                holder.tvOper.setVisibility(View.VISIBLE);
            }else{
                holder.tvOper.setVisibility(View.GONE);
            }
            // Only a remind value of exactly 1 gives red text; every other value gives grey.
            if(customer.getRemind() == 1){
                holder.tvTime.setTextColor(Color.parseColor("#ff0000"));
            } else {
                holder.tvTime.setTextColor(Color.parseColor("#777777"));
            }
            holder.tvTime.setText("下次回访时间：" + DateUtils.formatDate(customer.getXshfsj()));
        }else if(state == 1){
            holder.tvState.setVisibility(View.VISIBLE);
            holder.tvOper.setVisibility(View.GONE);
            holder.tvTime.setText("战胜时间：" + DateUtils.formatDate(customer.getZtsj()));
            holder.tvState.setText(customer.getZtmc());
        }else if(state == 2){
            holder.tvState.setVisibility(View.GONE);
            holder.tvOper.setVisibility(View.GONE);
            holder.tvTime.setText("战败时间：" + DateUtils.formatDate(customer.getZtsj()));
        }else if(state == 3){
            holder.tvState.setVisibility(View.GONE);
            holder.tvOper.setVisibility(View.GONE);
            holder.tvTime.setText("放弃时间：" + DateUtils.formatDate(customer.getZtsj()));
        }

        // These fields are set the same way for every state.
        holder.tvCustomerName.setText(customer.getCustomerName());
        holder.tvVisitCount.setText("回访"+customer.getCount()+"次");
        holder.tvPhone.setText(customer.getPhone());

        //按车辆类型显示整车品牌，车系，车型的名称-----start
        if(typeCode.equals(Constants.VehicleType.ESC.getCode())){
            // For ESC, the customer's vehicle style decides the text: VEHICLE_TYPE_CYC uses
            // getClmc, and any other style uses getSycpinpaiName. getVehStyle must be non-null
            // here.
            if(customer.getVehStyle().equals(Constants.VehicleType.VEHICLE_TYPE_CYC.getCode())){
                holder.tvCar.setText(customer.getClmc());
            }else{
                holder.tvCar.setText(customer.getSycpinpaiName());
            }
        }else if(typeCode.equals(Constants.VehicleType.XC_SYC.getCode())){
            holder.tvCar.setText(customer.getSycpinpaiName());
        }else if(typeCode.equals(Constants.VehicleType.XC_CYC.getCode())){
            holder.tvCar.setText(customer.getClmc());
        }else if(typeCode.equals(Constants.VehicleType.XC_DFSYC.getCode())){
            holder.tvCar.setText(customer.getSycpinpaiName());
        }else if(typeCode.equals(Constants.VehicleType.XC_SCXDSYC.getCode())){
            holder.tvCar.setText(customer.getSycmbcxName());
        }else{
            //基本车
            holder.tvCar.setText(customer.getJbclxlmc());
        }
        //按车辆类型显示整车品牌，车系，车型的名称-----end

        holder.tvOper.setTag(customer);
        // A new listener is attached on each bind, and it reads the customer from the button's
        // tag, which was set just above for this row.
        holder.tvOper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomerDto customer = (CustomerDto) v.getTag();
                // putExtra with the DTO compiles only because CustomerDto is Serializable or
                // Parcelable, and the receiving activity reads it back under the "CustomerDto"
                // key.
                Intent intent = new Intent(context, CustomerListOperationActivity.class);
                intent.putExtra("CustomerDto",customer);
                intent.putExtra("typeCode",typeCode);
                ((Activity)context).startActivityForResult(intent,1008);
            }
        });
        return convertView;
    }

    /**
     * Looks up each child view once per inflated row, so recycled rows skip findViewById.
     */
    private class Holder{
        TextView tvCustomerName;
        TextView tvVisitCount;
        ImageView ivCustomerType;
        TextView tvPhone;
        TextView tvCar;
        TextView tvTime;
        Button tvOper;
        TextView tvState;
        public Holder(View convertView) {
            tvCustomerName = (TextView) convertView.findViewById(R.id.tvCustomerName);
            tvVisitCount = (TextView) convertView.findViewById(R.id.tvVisitCount);
            ivCustomerType = (ImageView) convertView.findViewById(R.id.ivCustomerType);
            tvPhone = (TextView) convertView.findViewById(R.id.tvPhone);
            tvCar = (TextView) convertView.findViewById(R.id.tvCar);
            tvTime = (TextView) convertView.findViewById(R.id.tvTime);
            tvOper = (Button) convertView.findViewById(R.id.tvOper);
            tvState = (TextView) convertView.findViewById(R.id.tvState);
        }
    }
}

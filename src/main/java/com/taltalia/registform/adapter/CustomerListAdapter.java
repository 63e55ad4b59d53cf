/*
 * Binds a list of CustomerDto rows to recycled v94_customer_list_item views. The state, typeCode,
 * memberType and personType given to the constructor stay fixed for the adapter's life and steer
 * how every row is drawn. getView inflates a view or reuses one, keeping its child views in a
 * Holder stored as the view's tag. It then either shows the spacer block for placeholder entries
 * or fills the content block: identity label, name icon, follow-up date or outcome, vehicle name
 * and follower name. The operate button carries its row's DTO as a tag; a click starts
 * CustomerListOperationActivity for a result through the context, which the cast requires to be an
 * Activity.
 */
package com.taltalia.registform.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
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
import com.taltalia.common.util.DisplayUtil;
import com.taltalia.common.util.StringUtils;
import com.taltalia.registform.CustomerListOperationActivity;
import com.taltalia.registform.model.Customer;
import com.zf.qqcy.dataService.common.constants.StringConstants;
import com.zf.qqcy.dataService.common.constants.VehicleType;
import com.zf.qqcy.dataService.customer.api.v1.dto.CustomerDto;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 显示客户列表的适配器
 */
public class CustomerListAdapter extends BaseAdapter {
    private Context context;
    /**
     * The constructor replaces this empty list with the caller's own list object, so rows are read
     * from the caller's list by position and any change the caller makes is seen on the next
     * getView.
     */
    private List<CustomerDto> data = new ArrayList<>();
    /**
     * Because state never changes after construction, a value outside 0 to 4 matches no branch in
     * getView, and the bottom-row time, state and button keep their layout defaults for every row.
     */
    private int state;//0=新增客户，1=意向客户，2=成功客户，3=战败客户，4=放弃
    /**
     * Compared against VehicleType codes in getView to choose the name icon and which DTO field
     * fills tvCar; it is also sent as an extra to the operation screen.
     */
    private String typeCode;
    /**
     * Together with personType, decides whether the operate button shows (state 1 only) and
     * whether the follower name shows.
     */
    private String memberType;
    private String personType;

    /**
     * typeCode and memberType must be non-null, because getView calls equals on each of them for
     * every row. personType may be null.
     */
    public CustomerListAdapter(Context context,
                               List<CustomerDto> data, String typeCode,
                               int state, String memberType, String personType) {
        this.context = context;
        this.data = data;
        this.typeCode = typeCode;
        this.state = state;
        this.memberType = memberType;
        this.personType = personType;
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
        // The position doubles as the id, so ids follow list order and do not identify a customer.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null) {
            // Inflating with a null root means the item root's layout_ attributes are not resolved
            // against the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.v94_customer_list_item, null);
            holder = new Holder(convertView);
            // The holder rides on the view's tag so a recycled view skips the findViewById
            // lookups.
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        CustomerDto customer = data.get(position);
        // An entry whose customerNo is exactly "space" is drawn only as the spacer block; its
        // other fields stay untouched but hidden under the GONE content block.
        if (!StringUtils.isEmpty(customer.getCustomerNo()) && customer.getCustomerNo().equals("space")) {
            holder.linSpace.setVisibility(View.VISIBLE);
            holder.linContent.setVisibility(View.GONE);
        } else {
            if (StringUtils.isEmpty(customer.getInformationMarketText())) {
                holder.tvCustomerIdentify.setVisibility(View.GONE);
            } else {
                holder.tvCustomerIdentify.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(customer.getInformationMarketText())) {
                    holder.tvCustomerIdentify.setText(customer.getInformationMarketText());
                }
            }

            // Both blocks are set explicitly because a recycled view may last have shown a spacer
            // entry.
            holder.linSpace.setVisibility(View.GONE);
            holder.linContent.setVisibility(View.VISIBLE);
            // For used cars a buy or sell icon is drawn to the right of the name, and
            // getCustomerType must be non-null here; any other type value leaves the name's
            // drawable as it was.
            if (typeCode.equals(VehicleType.ESC.getCode())) { //二手车显示，其他车不显示
                holder.ivCustomerType.setVisibility(View.GONE);
                holder.tvCustomerName.setCompoundDrawablePadding(DisplayUtil.dip2px(context, 5));
                if (customer.getCustomerType().equals(Customer.CUSTOMER_TYPE_BUY)) {
                    holder.tvCustomerName.setCompoundDrawablesWithIntrinsicBounds(
                            null, null, context.getResources().getDrawable(R.mipmap.v94_icon_customer_buy), null);
                } else if (customer.getCustomerType().equals("customer_sell")) {
                    holder.tvCustomerName.setCompoundDrawablesWithIntrinsicBounds(
                            null, null, context.getResources().getDrawable(R.mipmap.v94_icon_customer_sell), null);
                }
            } else {
                holder.ivCustomerType.setVisibility(View.GONE);
                // Clears any icon a recycled view kept from a used-car row.
                holder.tvCustomerName.setCompoundDrawables(null, null, null, null);
            }

            // Bottom row and visit count default to visible; only state 0 hides them.
            holder.layoutBottom.setVisibility(View.VISIBLE);
            holder.tvVisitCount.setVisibility(View.VISIBLE);
            if (state == 0) {  //0=新增客户，1=意向客户，2=成功客户，3=战败客户，4=放弃
                holder.layoutBottom.setVisibility(View.GONE);
                holder.tvVisitCount.setVisibility(View.GONE);
            } else if (state == 1) {    //意向客户
                holder.tvState.setVisibility(View.GONE);
                // Shown only for member_person with the default person type; the constant is on
                // the left of equals, so a null personType hides the button.
                if (memberType.equals(StringConstants.member_person.name()) &&
                        QqyUrlConstants.PERSON_TYPE.PERSON_TYPE_DEFAULT.getCode().equals(personType)) {
                    holder.tvOper.setVisibility(View.VISIBLE);
                } else {
                    holder.tvOper.setVisibility(View.GONE);
                }

                // Formatting to day precision lets the comparison with today ignore the time of
                // day. With remind 1, a next-visit date equal to today takes the first color, and
                // any other day, earlier or later, takes the second; a remind value other than 1
                // gives the third.
                String Xshfsj = DateUtil.dataFormat(customer.getXshfsj(), "yyyy-MM-dd");
                if (customer.getRemind() == 1) {
                    if (Xshfsj.equals(DateUtil.dataFormat(Calendar.getInstance().getTime(), "yyyy-MM-dd"))) { //显示蓝色
                        holder.tvTime.setTextColor(Color.parseColor("#227bd6"));
                    } else {//显示红色
                        holder.tvTime.setTextColor(Color.parseColor("#ff0000"));
                    }
                } else {//显示灰色
                    holder.tvTime.setTextColor(Color.parseColor("#777777"));
                }
                holder.tvTime.setText("下次回访时间：" + Xshfsj);
            } else if (state == 2) { //成功用户
                // States 2, 3 and 4 share one shape: tvState shows getZtmc in a per-state color,
                // the button is hidden, and tvTime shows getZtsj to the day under a per-state
                // label.
                holder.tvState.setVisibility(View.VISIBLE);
                holder.tvOper.setVisibility(View.GONE);
                holder.tvTime.setText("战胜时间：" + DateUtil.dataFormat(customer.getZtsj(), "yyyy-MM-dd"));
                holder.tvState.setText(customer.getZtmc());
                holder.tvState.setTextColor(Color.parseColor("#3ab51a"));
            } else if (state == 3) {
                holder.tvState.setVisibility(View.VISIBLE);
                holder.tvState.setText(customer.getZtmc());
                holder.tvState.setTextColor(Color.parseColor("#ee3a45"));
                holder.tvOper.setVisibility(View.GONE);
                holder.tvTime.setText("战败时间：" + DateUtil.dataFormat(customer.getZtsj(), "yyyy-MM-dd"));
            } else if (state == 4) {
                holder.tvState.setVisibility(View.VISIBLE);
                holder.tvState.setText(customer.getZtmc());
                holder.tvState.setTextColor(Color.parseColor("#fd980a"));
                holder.tvOper.setVisibility(View.GONE);
                holder.tvTime.setText("放弃时间：" + DateUtil.dataFormat(customer.getZtsj(), "yyyy-MM-dd"));
            }

            // Name and visit count are set for every non-spacer row; in state 0 the count is still
            // set but hidden.
            holder.tvCustomerName.setText(customer.getCustomerName());
            holder.tvVisitCount.setText("回访" + customer.getCount() + "次");

            holder.tvPhone.setText(customer.getPhone());
            // typeCode decides which DTO field names the vehicle. For used cars with a null
            // vehStyle, tvCar is cleared.
            if (typeCode.equals(VehicleType.ESC.getCode())) {
                //二手车需要区分车辆和车型
                if (customer.getVehStyle() != null) {
                    // A passenger-car vehicle style shows getClmc; any other non-null style shows
                    // getSycpinpaiName.
                    if (customer.getVehStyle().equals(VehicleType.VEHICLE_TYPE_CYC.getCode())) {
                        holder.tvCar.setText(customer.getClmc());
                    } else {
                        holder.tvCar.setText(customer.getSycpinpaiName());
                    }
                } else {
                    holder.tvCar.setText("");
                }
            } else if (typeCode.equals(VehicleType.XC_SYC.getCode())) {//营运车
                // Type names are used only when type ids are present; otherwise the brand name is
                // shown.
                if (!TextUtils.isEmpty(customer.getSycTypeIds())) {
                    holder.tvCar.setText(customer.getSycTypeNames());
                } else {
                    holder.tvCar.setText(customer.getSycpinpaiName());
                }
            } else if (typeCode.equals(VehicleType.XC_CYC_SET_BRAND.getCode())) {
                holder.tvCar.setText(customer.getSeriesModelName());
            } else if (typeCode.equals(VehicleType.XC_CYC.getCode())) {//乘用车
                // Brand names first, then getClmc, then an empty string, so tvCar never gets null
                // on this path.
                String vehcileName = customer.getBrandNames();//先取品牌
                if (TextUtils.isEmpty(vehcileName)) {
                    vehcileName = customer.getClmc();
                }
                if (TextUtils.isEmpty(vehcileName)) {
                    vehcileName = "";
                }
                holder.tvCar.setText(vehcileName);
            } else if (typeCode.equals(VehicleType.XC_DFSYC.getCode())) {
                holder.tvCar.setText(customer.getSycpinpaiName());
            } else if (typeCode.equals(VehicleType.XC_SCXDSYC.getCode())) {
                holder.tvCar.setText(TextUtils.isEmpty(customer.getJbclxlmc()) ? "" : customer.getJbclxlmc());
            } else if (typeCode.equals(VehicleType.XC_ZTCYC.getCode())) {
                holder.tvCar.setText(customer.getJbclxlmc());
            } else {
                // Any type code not matched above shows getJbclxlmc, as the XC_ZTCYC branch does.
                holder.tvCar.setText(customer.getJbclxlmc());
            }

            // The listener reads the DTO back from the clicked view's tag, so a recycled button
            // opens the customer it shows now and not the one it was first bound to.
            holder.tvOper.setTag(customer);
            holder.tvOper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomerDto customerDto = (CustomerDto) v.getTag();
                    Intent intent = new Intent(context, CustomerListOperationActivity.class);
                    intent.putExtra("CustomerDto", customerDto);
                    intent.putExtra("typeCode", typeCode);
                    ((Activity) context).startActivityForResult(intent, 1008);
                }
            });

            // The follower row shows for business members, or for person members of the group
            // type, with the real name or the login name when the real name is empty; getNewMember
            // must be non-null on this path.
            if (memberType.equals(StringConstants.member_business.name()) ||
                    (memberType.equals(StringConstants.member_person.name()) &&
                            QqyUrlConstants.PERSON_TYPE.PERSON_TYPE_GROUP.getCode().equals(personType))) {
                holder.tvPersonName.setVisibility(View.VISIBLE);
                holder.tvPersonName.setText("跟进人:" + (TextUtils.isEmpty(customer.getNewMember().getRealName()) ? customer.getNewMember().getLoginName() : customer.getNewMember().getRealName()));
            } else {
                holder.tvPersonName.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    /**
     * Holds the child views found once per inflated item, so each bind only sets values.
     */
    private class Holder {
        TextView tvCustomerName;//客户名字
        TextView tvVisitCount;//回访次数
        ImageView ivCustomerType;//购买类型
        TextView tvPhone;//手机号码
        TextView tvCar;
        TextView tvCustomerIdentify;//客户身份
        TextView tvTime;//时间
        Button tvOper;
        TextView tvState;
        LinearLayout linSpace;
        LinearLayout layoutBottom;
        LinearLayout linContent;
        TextView tvPersonName;//跟进人名字
        ImageView ivNameImg;

        public Holder(View convertView) {
            tvCustomerName = (TextView) convertView.findViewById(R.id.tvCustomerName);
            tvVisitCount = (TextView) convertView.findViewById(R.id.tvVisitCount);
            ivCustomerType = (ImageView) convertView.findViewById(R.id.ivCustomerType);
            tvPhone = (TextView) convertView.findViewById(R.id.tvPhone);
            tvCar = (TextView) convertView.findViewById(R.id.tvCar);
            tvCustomerIdentify = (TextView) convertView.findViewById(R.id.tvCustomerIdentify);
            tvTime = (TextView) convertView.findViewById(R.id.tvTime);
            tvOper = (Button) convertView.findViewById(R.id.tvOper);
            tvState = (TextView) convertView.findViewById(R.id.tvState);
            linSpace = (LinearLayout) convertView.findViewById(R.id.linSpace);
            layoutBottom = (LinearLayout) convertView.findViewById(R.id.layoutBottom);
            linContent = (LinearLayout) convertView.findViewById(R.id.linContent);
            tvPersonName = (TextView) convertView.findViewById(R.id.tvPersonName);
            ivNameImg = (ImageView) convertView.findViewById(R.id.ivNameImg);
        }
    }
}

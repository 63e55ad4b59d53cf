/*
 * Binds CustomerDto rows to recycled adapter_customer_ver_item views for the
 * application-verification list, keeping child views in a Holder stored as the view's tag. Each
 * row shows the identity label, the name with an optional buy or sell icon, visit count, phone,
 * application date and a status text whose color comes from the adapter-wide state. When an
 * XccycConfigDto is given, the vehicle name is read from the DTO field its config names through
 * MethodUtils; otherwise the typeCode rules pick the field. The operate button opens
 * CustomerVerOperationActivity for a result with the row's DTO, typeCode and state, so the context
 * must be an Activity. The row icon loads through the app-wide Volley ImageLoader.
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

import com.android.volley.toolbox.ImageLoader;
import com.taltalia.App;
import com.taltalia.R;
import com.taltalia.common.util.DateUtil;
import com.taltalia.common.util.DisplayUtil;
import com.taltalia.common.util.MethodUtils;
import com.taltalia.common.util.StringUtils;
import com.taltalia.registform.CustomerVerOperationActivity;
import com.taltalia.registform.model.Customer;
import com.zf.qqcy.dataService.common.constants.VehicleType;
import com.zf.qqcy.dataService.customer.api.v1.dto.CustomerDto;
import com.zf.qqcy.dataService.customer.api.v1.dto.xccyc.XccycConfigDto;

import java.util.ArrayList;
import java.util.List;

/**
 * 在申请验证中显示客户列表的适配器
 */
public class CustomerVerListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Replaced by the caller's own list in the constructor, so rows are read straight from that
     * list by position.
     */
    private List<CustomerDto> data = new ArrayList<>();
    private String typeCode;
    /**
     * Fixed for the adapter's life; 0, 1 and 2 pick the status color, and any other value leaves
     * tvState's layout color. It is also passed to the operation screen.
     */
    private int state;

    /**
     * When non-null it replaces the typeCode rules for tvCar, and its image fields decide what
     * ivNameImg shows.
     */
    private XccycConfigDto xccycConfigDto;//行业车对应的配置实体

    public CustomerVerListAdapter(Context context, List<CustomerDto> data, String typeCode, int state, XccycConfigDto xccycConfigDto) {
        this.context = context;
        this.data = data;
        this.typeCode = typeCode;
        this.state = state;
        this.xccycConfigDto = xccycConfigDto;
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
        // The position doubles as the id, so ids follow list order only.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null) {
            // Inflating with a null root means the item root's layout_ attributes are not resolved
            // against the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_customer_ver_item, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        CustomerDto customer = data.get(position);
        // The identity label is hidden when the text is empty, so recycled rows don't keep a
        // previous customer's label.
        if (StringUtils.isEmpty(customer.getInformationMarketText())) {
            holder.tvCustomerIdentify.setVisibility(View.GONE);
        } else {
            holder.tvCustomerIdentify.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(customer.getInformationMarketText())) {
                holder.tvCustomerIdentify.setText(customer.getInformationMarketText());
            }
        }
        // For used cars a buy or sell icon sits right of the name, and getCustomerType must be
        // non-null here; the else branch clears any icon a recycled view kept.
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
            holder.tvCustomerName.setCompoundDrawables(null, null, null, null);
        }

        holder.tvCustomerName.setText(customer.getCustomerName());
        holder.tvVisitCount.setText("回访" + customer.getCount() + "次");
        holder.tvPhone.setText(customer.getPhone());

        // The application date is shown to the day from getSqsj, and the status text from getZtmc
        // is set for every state; only its color depends on state.
        holder.tvTime.setText("申请时间：" + DateUtil.dataFormat(customer.getSqsj(), "yyyy-MM-dd"));
        holder.tvState.setText(customer.getZtmc());
        if (state == 0) { //未申请
            holder.tvState.setTextColor(Color.parseColor("#73D5A6"));
        } else if (state == 1) { //申请中
            holder.tvState.setTextColor(Color.parseColor("#ff0000"));
        } else if (state == 2) {//成功客户
            holder.tvState.setTextColor(Color.parseColor("#FAAD5B"));
        }

        //没有行业车配置时按车型类型取车辆名称
        if (xccycConfigDto == null) {
            // These rules match CustomerListAdapter's vehicle-name choice: used cars split on
            // vehicle style, passenger cars fall back from brand names to getClmc to an empty
            // string, and unmatched codes use getJbclxlmc.
            if (typeCode.equals(VehicleType.ESC.getCode())) {
                //二手车需要区分车辆和车型
                if (customer.getVehStyle() != null) {
                    if (customer.getVehStyle().equals(VehicleType.VEHICLE_TYPE_CYC.getCode())) {
                        holder.tvCar.setText(customer.getClmc());
                    } else {
                        holder.tvCar.setText(customer.getSycpinpaiName());
                    }
                } else {
                    holder.tvCar.setText("");
                }
            } else if (typeCode.equals(VehicleType.XC_SYC.getCode())) {//营运车
                if (!TextUtils.isEmpty(customer.getSycTypeIds())) {
                    holder.tvCar.setText(customer.getSycTypeNames());
                } else {
                    holder.tvCar.setText(customer.getSycpinpaiName());
                }
            } else if (typeCode.equals(VehicleType.XC_CYC_SET_BRAND.getCode())) {
                holder.tvCar.setText(customer.getSeriesModelName());
            } else if (typeCode.equals(VehicleType.XC_CYC.getCode())) {//乘用车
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
                holder.tvCar.setText(customer.getJbclxlmc());
            }
        } else {//按配置的字段名反射取值，取值失败时显示空
            // fieldValue stays null when the lookup throws, so a missing or misnamed field and a
            // null field value both end in an empty tvCar; the exception is printed and not
            // rethrown.
            Object fieldValue = null;
            try {
                fieldValue = MethodUtils.getObjectValue(customer, xccycConfigDto.getListQnamev());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (fieldValue == null) {
                holder.tvCar.setText("");
            } else {
                // toString lets fields of any type be shown; a numeric field appears as its plain
                // string form.
                holder.tvCar.setText(fieldValue.toString());
            }
        }

        // The listener reads the DTO from the clicked view's tag, so a recycled button opens the
        // customer it currently shows.
        holder.tvOper.setTag(customer);
        holder.tvOper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomerDto customerDto = (CustomerDto) v.getTag();
                Intent intent = new Intent(context, CustomerVerOperationActivity.class);
                intent.putExtra("CustomerDto", customerDto);
                intent.putExtra("typeCode", typeCode);
                // The state goes along with the DTO and typeCode; the result comes back to the
                // calling activity's onActivityResult with request code 1008.
                intent.putExtra("state", state);
                ((Activity) context).startActivityForResult(intent, 1008);
            }
        });

        String followName;
        // Unlike the customer list, the follower name is shown on every row: the real name, or the
        // login name when it is empty. getNewMember must be non-null.
        if (TextUtils.isEmpty(customer.getNewMember().getRealName())) {
            followName = customer.getNewMember().getLoginName();
        } else {
            followName = customer.getNewMember().getRealName();
        }
        holder.tvPersonName.setText("跟进人:" + followName);
        // With a config that has an image URL and a detail image, the detail image loads
        // asynchronously, and the car icon is used while loading and on error.
        if (xccycConfigDto != null && xccycConfigDto.getImgUrl() != null && xccycConfigDto.getDetailImg() != null) {
            // getImageListener puts the car icon in place at the start of the load and again on
            // error, and the fetched image replaces it on success.
            App.getImageLoader().get(xccycConfigDto.getDetailImg(), ImageLoader.getImageListener(holder.ivNameImg,
                    R.mipmap.v94_icon_car, R.mipmap.v94_icon_car));
        } else {
            // Set explicitly so a recycled view does not keep an image it loaded for an earlier
            // row.
            holder.ivNameImg.setImageResource(R.mipmap.v94_icon_car);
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
        ImageView ivNameImg;
        TextView tvPhone;//手机号码
        TextView tvCar;//要买的车
        TextView tvTime;//时间
        TextView tvCustomerIdentify;//客户身份
        Button tvOper;
        TextView tvState;
        LinearLayout layoutBottom;
        TextView tvPersonName;//跟进人名字

        public Holder(View convertView) {
            tvCustomerName = (TextView) convertView.findViewById(R.id.tvCustomerName);
            tvVisitCount = (TextView) convertView.findViewById(R.id.tvVisitCount);
            ivCustomerType = (ImageView) convertView.findViewById(R.id.ivCustomerType);
            ivNameImg = (ImageView) convertView.findViewById(R.id.ivNameImg);
            tvPhone = (TextView) convertView.findViewById(R.id.tvPhone);
            tvCar = (TextView) convertView.findViewById(R.id.tvCar);
            tvTime = (TextView) convertView.findViewById(R.id.tvTime);
            tvCustomerIdentify = (TextView) convertView.findViewById(R.id.tvCustomerIdentify);
            tvOper = (Button) convertView.findViewById(R.id.tvOper);
            tvState = (TextView) convertView.findViewById(R.id.tvState);
            layoutBottom = (LinearLayout) convertView.findViewById(R.id.layoutBottom);
            tvPersonName = (TextView) convertView.findViewById(R.id.tvPersonName);
        }
    }
}

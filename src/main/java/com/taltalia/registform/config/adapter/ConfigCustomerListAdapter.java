/*
 * Binds a list of CustomerDto records into rows of the v94_customer_list_item layout for a
 * ListView-style widget. The state given at construction picks which block of fields, labels and
 * colours each row shows, while memberType and personType decide whether the operation button and
 * the follow-up person line appear. The XccycConfigDto supplies the property name whose value
 * fills tvCar, and the image that fills ivNameImg. Tapping a row's operation button starts
 * ConfigOperationActivity for a result, passing that row's customer, the config and typeCode.
 */
package com.taltalia.registform.config.adapter;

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
import com.taltalia.base.QqyUrlConstants;
import com.taltalia.common.util.DateUtil;
import com.taltalia.common.util.MethodUtils;
import com.taltalia.common.util.StringUtils;
import com.taltalia.registform.config.ConfigOperationActivity;
import com.zf.qqcy.dataService.common.constants.StringConstants;
import com.zf.qqcy.dataService.customer.api.v1.dto.CustomerDto;
import com.zf.qqcy.dataService.customer.api.v1.dto.xccyc.XccycConfigDto;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ConfigCustomerListAdapter extends BaseAdapter {
    private Context context;
    /**
     * The constructor replaces this empty list with the caller's list, so getCount and getView
     * read the caller's list directly; changes to it show once notifyDataSetChanged is called.
     */
    private List<CustomerDto> data = new ArrayList<CustomerDto>();
    private String typeCode;
    /**
     * Fixed for the adapter's life, so every row takes the same branch in getView; a value other
     * than 0 to 4 takes no branch there.
     */
    private int state;// 客户类型 ，全部-0，待跟进-1 ，战胜-2，战败-3，放弃-4
    private String memberType;// 当前角色类型
    private String personType;// 当前人员类型
    /**
     * getView reads this on every row for the tvCar property name and the image fields, so it must
     * be non-null.
     */
    private XccycConfigDto xccycConfigDto;

    public ConfigCustomerListAdapter(Context context, List<CustomerDto> data,
                                     String typeCode, int state, String memberType, String personType,XccycConfigDto xccycConfigDto) {
        this.context = context;
        this.data = data;
        this.typeCode = typeCode;
        this.state = state;
        this.memberType = memberType;
        this.personType = personType;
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
        // The id is just the position, so it does not follow a customer when the list is
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // Inflates and builds a Holder only for a new row; a recycled row reuses the Holder stored
        // in its tag, which avoids repeated findViewById calls.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.v94_customer_list_item, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        CustomerDto customer = data.get(position);

        // 客户标识显示设置
        if (StringUtils.isEmpty(customer.getInformationMarketText())) {
            holder.tvCustomerIdentify.setVisibility(View.GONE);
        } else {
            holder.tvCustomerIdentify.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(customer.getInformationMarketText())) {
                holder.tvCustomerIdentify.setText(customer.getInformationMarketText());
            }
        }
        // These visibilities are reset on every bind because a recycled row may still hold
        // settings from a customer shown in another state.
        holder.ivCustomerType.setVisibility(View.GONE);
        holder.layoutBottom.setVisibility(View.VISIBLE);
        holder.tvVisitCount.setVisibility(View.VISIBLE);
        // State 0 hides the bottom block and the visit count, and leaves tvState and tvOper as
        // they were.
        if (state == 0) {// 全部
            holder.layoutBottom.setVisibility(View.GONE);
            holder.tvVisitCount.setVisibility(View.GONE);
        } else if (state == 1) {// 待跟进
            holder.tvState.setVisibility(View.GONE);
            // 个人会员且为默认人员类型时显示操作按钮
            if (memberType.equals(StringConstants.member_person.name()) && personType.equals(QqyUrlConstants.PERSON_TYPE.PERSON_TYPE_DEFAULT.getCode())) {
                holder.tvOper.setVisibility(View.VISIBLE);
            } else {
                holder.tvOper.setVisibility(View.GONE);
            }
            // Both dates are formatted to the same day pattern, so the comparison below ignores
            // the time of day.
            String nextVisitDate = DateUtil.dataFormat(customer.getXshfsj(), "yyyy-MM-dd");
            // With remind equal to 1, a next visit on today's day turns the time blue and any
            // other day turns it red. Any other remind value gives grey.
            if (customer.getRemind().intValue() == 1) {
                if (nextVisitDate.equals(DateUtil.dataFormat(Calendar.getInstance().getTime(), "yyyy-MM-dd"))) {
                    holder.tvTime.setTextColor(Color.parseColor("#227bd6"));
                } else {
                    holder.tvTime.setTextColor(Color.parseColor("#ff0000"));
                }
            } else {
                holder.tvTime.setTextColor(Color.parseColor("#777777"));
            }
            holder.tvTime.setText("下次回访时间：" + nextVisitDate);
        } else if (state == 2) {// 战胜
            holder.tvState.setVisibility(View.VISIBLE);
            holder.tvOper.setVisibility(View.GONE);
            holder.tvTime.setText("战胜时间：" + DateUtil.dataFormat(customer.getZtsj(), "yyyy-MM-dd"));
            holder.tvState.setText(customer.getZtmc());
            holder.tvState.setTextColor(Color.parseColor("#3ab51a"));
        } else if (state == 3) {// 战败
            holder.tvOper.setVisibility(View.GONE);
            holder.tvState.setVisibility(View.VISIBLE);
            holder.tvState.setText(customer.getZtmc());
            holder.tvState.setTextColor(Color.parseColor("#ee3a45"));
            holder.tvTime.setText("战败时间：" + DateUtil.dataFormat(customer.getZtsj(), "yyyy-MM-dd"));
        } else if (state == 4) {// 放弃
            holder.tvOper.setVisibility(View.GONE);
            holder.tvState.setVisibility(View.VISIBLE);
            holder.tvState.setText(customer.getZtmc());
            holder.tvState.setTextColor(Color.parseColor("#fd980a"));
            holder.tvTime.setText("放弃时间：" + DateUtil.dataFormat(customer.getZtsj(), "yyyy-MM-dd"));
        }
        holder.tvCustomerName.setText(customer.getCustomerName());
        holder.tvVisitCount.setText("回访" + customer.getCount() + "次");
        holder.tvPhone.setText(customer.getPhone());
        // The value is read from the customer through the property name held in the config. Any
        // exception is printed and leaves the value null, so tvCar is then blank.
        Object fieldValue = null;
        try {
            fieldValue = MethodUtils.getObjectValue(customer, xccycConfigDto.getListQnamev());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (fieldValue == null) {
            holder.tvCar.setText("");
        } else {
            holder.tvCar.setText(fieldValue.toString());
        }
        // The row's customer is stored as the button's tag so the click handler reads the customer
        // bound at that moment. A new listener replaces the old one on each bind.
        holder.tvOper.setTag(customer);
        holder.tvOper.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The cast below requires the adapter's context to be an Activity. The result is
                // returned to that Activity under request code 1008.
                CustomerDto customerDto = (CustomerDto) v.getTag();
                Intent intent = new Intent(context, ConfigOperationActivity.class);
                intent.putExtra("CustomerDto", customerDto);
                intent.putExtra("XccycConfigDto", xccycConfigDto);
                intent.putExtra("typeCode",typeCode);
                ((Activity) context).startActivityForResult(intent, 1008);
            }
        });
        // The follow-up person is shown to business members and to person members of the group
        // type. It uses the real name, or the login name when the real name is empty.
        if (memberType.equals(StringConstants.member_business.name()) || (memberType.equals(StringConstants.member_person.name()) && personType.equals(QqyUrlConstants.PERSON_TYPE.PERSON_TYPE_GROUP.getCode()))) {
            holder.tvPersonName.setVisibility(View.VISIBLE);
            holder.tvPersonName.setText("跟进人:" + (TextUtils.isEmpty(customer.getNewMember().getRealName()) ? customer.getNewMember().getLoginName() : customer.getNewMember().getRealName()));
        } else {
            holder.tvPersonName.setVisibility(View.GONE);
        }

        // The remote image is requested only when both imgUrl and detailImg are non-null. The
        // Volley image listener shows the car icon while loading and on error, and otherwise the
        // icon is set directly.
        if (xccycConfigDto.getImgUrl() != null && xccycConfigDto.getDetailImg() != null) {
            App.getImageLoader().get(xccycConfigDto.getDetailImg(), ImageLoader.getImageListener(holder.ivNameImg,R.mipmap.v94_icon_car,R.mipmap.v94_icon_car));
        }else {
            holder.ivNameImg.setImageResource(R.mipmap.v94_icon_car);
        }
        return convertView;
    }

    /**
     * Holds the row's child views, looked up once when the row is inflated, and is kept in the
     * row's tag for reuse.
     */
    private class Holder {
        private TextView tvCustomerName;
        private TextView tvVisitCount;
        private ImageView ivCustomerType;
        private ImageView ivNameImg;
        private TextView tvPhone;
        private TextView tvCar;
        private TextView tvTime;
        private Button tvOper;
        private TextView tvState;
        private LinearLayout layoutBottom;
        private TextView tvPersonName;
        private TextView tvCustomerIdentify;

        public Holder(View convertView) {
            tvCustomerName = (TextView) convertView.findViewById(R.id.tvCustomerName);
            tvVisitCount = (TextView) convertView.findViewById(R.id.tvVisitCount);
            ivCustomerType = (ImageView) convertView.findViewById(R.id.ivCustomerType);
            ivNameImg = (ImageView) convertView.findViewById(R.id.ivNameImg);
            tvPhone = (TextView) convertView.findViewById(R.id.tvPhone);
            tvCar = (TextView) convertView.findViewById(R.id.tvCar);
            tvTime = (TextView) convertView.findViewById(R.id.tvTime);
            tvOper = (Button) convertView.findViewById(R.id.tvOper);
            tvState = (TextView) convertView.findViewById(R.id.tvState);
            layoutBottom = (LinearLayout) convertView.findViewById(R.id.layoutBottom);
            tvPersonName = (TextView) convertView.findViewById(R.id.tvPersonName);
            tvCustomerIdentify = (TextView) convertView.findViewById(R.id.tvCustomerIdentify);
        }
    }
}

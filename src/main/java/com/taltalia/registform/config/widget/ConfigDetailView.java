/*
 * Builds read-only label and value rows for a customer, one row per configuration entry, with
 * customer entries going into the first container and vehicle entries into the second. Each call
 * to setCustomerData stores the customer and rebuilds both containers from scratch. Each entry's
 * type decides whether its row is skipped and which key reads its value: choice types read by
 * qnamev, date and text types by id, both through MethodUtils.getObjectValue. The entry whose
 * qnamev equals the config's list qnamev is drawn with the title layout.
 */
package com.taltalia.registform.config.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.common.util.DateUtil;
import com.taltalia.common.util.MethodUtils;
import com.zf.qqcy.dataService.customer.api.v1.dto.CustomerDto;
import com.zf.qqcy.dataService.customer.api.v1.dto.xccyc.DlbmDto;
import com.zf.qqcy.dataService.customer.api.v1.dto.xccyc.XccycConfigDto;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ConfigDetailView {

    private Context context;
    private LinearLayout layoutPart1,  layoutPart2;
    private XccycConfigDto xccycConfigDto;
    private CustomerDto customerDto;

    private List<View> views =new ArrayList<>();

    /**
     * Type codes compared with each entry's getType() to pick how its value is read or whether it
     * is skipped.
     */
    private final String SINGLE="single";
    private final String MULTI="multi";
    private final String HIDDEN="hidden";
    private final String CHILD="child";
    private final String INPUT="input";
    private final String NUMBER="number";
    private final String PHONE="phone";
    private final String DATE="date";
    private final String TEXTAREA="textarea";


    public ConfigDetailView(Context context, LinearLayout layoutPart1,  LinearLayout layoutPart2, XccycConfigDto xccycConfigDto) {
        this.context = context;
        this.layoutPart1 = layoutPart1;
        this.layoutPart2 = layoutPart2;
        this.xccycConfigDto = xccycConfigDto;
    }

    public void setCustomerData(CustomerDto customerDto) {
        this.customerDto = customerDto;

        addConfigView();

    }




    private void addConfigView() {

        // Each container is cleared before it is filled, so calling setCustomerData again replaces
        // the rows instead of adding to them.
        layoutPart1.removeAllViews();
        if (xccycConfigDto.getCustomerConfig() != null) {
            List<DlbmDto> configList = xccycConfigDto.getCustomerConfig();

            for (int i = 0; i < configList.size(); i++) {
                DlbmDto config = configList.get(i);
                createConfigView(layoutPart1, config);
            }
        }
        layoutPart2.removeAllViews();
        if (xccycConfigDto.getVehConfig() != null) {
            List<DlbmDto> configList = xccycConfigDto.getVehConfig();

            for (int i = 0; i < configList.size(); i++) {
                DlbmDto config = configList.get(i);
                createConfigView(layoutPart2, config);
            }
        }

    }

    private void createConfigView(LinearLayout layout, DlbmDto config) {

        // An entry with a null type is still drawn, with its label, but no value is set for it,
        // because the value step also needs a type.
        if (config.getType()!=null)
        if (config.getType().equals(HIDDEN))
            return;

        View viewItem;
        if (config.getQnamev().equals(xccycConfigDto.getListQnamev())) {//标题
            viewItem = LayoutInflater.from(context).inflate(R.layout.view_customer_config_item_detail_title, null);
        } else {
            viewItem = LayoutInflater.from(context).inflate(R.layout.view_customer_config_item_detail, null);
        }


        TextView tvFieldName = (TextView) viewItem.findViewById(R.id.tvFieldName);
        tvFieldName.setText(config.getName() + ":");

        assignmentToValueView(viewItem, config);

        layout.addView(viewItem);
    }

    //赋值
    private void assignmentToValueView(View viewItem, DlbmDto config) {
        if (customerDto != null) {
            TextView tvFieldValue = (TextView) viewItem.findViewById(R.id.tvFieldValue);
            if (config.getType()!=null)
            if (config.getType().equals(SINGLE) || config.getType().equals(MULTI) || config.getType().equals(CHILD)) {
                try {
                    // Choice types read the value by qnamev; any exception, such as a null value,
                    // is only printed and leaves the value view unchanged.
                    tvFieldValue.setText(MethodUtils.getObjectValue(customerDto, config.getQnamev()).toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (config.getType().equals(DATE)) {
                try {
                    // Dates are read by id, must be Date objects and are shown in the pattern
                    // "yyyy-MM-dd"; a missing or wrong-typed value ends in the catch block.
                    tvFieldValue.setText(DateUtil.dataFormat((Date) MethodUtils.getObjectValue(customerDto, config.getId()), "yyyy-MM-dd"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (config.getType().equals(INPUT) || config.getType().equals(NUMBER) || config.getType().equals(PHONE)|| config.getType().equals(TEXTAREA)) {
                try {
                    tvFieldValue.setText(MethodUtils.getObjectValue(customerDto, config.getId()).toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

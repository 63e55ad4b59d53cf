/*
 * Builds form rows at runtime from a configuration object that splits fields into customer,
 * vehicle and failure lists, with one inflated row per entry and the entry stored as the row's
 * tag. Choice-type rows open a dialog, a date picker or another activity on click, then write
 * display text into the value TextView and ids or a date string into its tag. Input-type rows hold
 * an EditText whose input type comes from the entry. Callers construct, optionally prefill with
 * setCustomerData, validate with verData or verFailData, then collect with fillCustomerDto or
 * getFailValueMap, and must forward activity results to onConfigChioceResult.
 */
package com.taltalia.registform.config.widget;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.util.Base64;
import com.pelnenia.identity.remote.dto.DictionaryDto;
import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.common.util.DateUtil;
import com.taltalia.common.util.MethodUtils;
import com.taltalia.common.util.PatternUtil;
import com.taltalia.registform.config.ConfigChoiceHasChialdActivity;
import com.taltalia.registform.config.model.DlbmHasChiald;
import com.zf.qqcy.dataService.customer.api.v1.dto.CustomerDto;
import com.zf.qqcy.dataService.customer.api.v1.dto.xccyc.DlbmDto;
import com.zf.qqcy.dataService.customer.api.v1.dto.xccyc.XccycConfigDto;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 根据配置动态生成字段视图
 */
public class ConfigView implements View.OnClickListener {
    /**
     * The four-argument constructor sets the customer and vehicle layouts and the three-argument
     * one sets only the failure layout, so the other fields stay null; addConfigView and
     * verDataInLayout skip a null layout.
     */
    private LinearLayout layoutPart1;// 客户档案
    private LinearLayout layoutPart2;// 车辆档案
    private LinearLayout layoutFail;// 失败档案

    /**
     * Type codes compared against each entry's getType(); hidden entries never get a row and are
     * only written out when values are collected, and a type matching none of these produces no
     * row at all.
     */
    private final String SINGLE = "single";
    private final String MULTI = "multi";
    private final String HIDDEN = "hidden";
    private final String CHILD = "child";
    private final String INPUT = "input";
    private final String NUMBER = "number";
    private final String PHONE = "phone";
    private final String DATE = "date";
    private final String TEXTAREA = "textarea";
    /**
     * Request code for the multi-level picker activity; onConfigChioceResult ignores results
     * carrying any other code.
     */
    private final int REQUEST_HASCHIALDS = 8001;
    /**
     * Row clicked last; the multi-level picker result is written into this row, so it must still
     * be the row that launched the picker when the result arrives.
     */
    private View opCurrView;
    private List<View> views = new ArrayList<View>();


    private Context context;
    private XccycConfigDto xccycConfigDto;// 配置字段表，分客户、车辆、失败
    /**
     * Source for prefilling rows; while null, assignmentToValueView does nothing and rows start
     * empty.
     */
    private CustomerDto customerDto;

    /**
     * Rows are built immediately, before any customer data exists, so they start empty.
     */
    public ConfigView(Context context, LinearLayout layoutPart1, LinearLayout layoutPart2, XccycConfigDto xccycConfigDto) {
        this.context = context;
        this.layoutPart1 = layoutPart1;
        this.layoutPart2 = layoutPart2;
        this.xccycConfigDto = xccycConfigDto;
        addConfigView();
    }

    public ConfigView(Context context, LinearLayout layoutFail, XccycConfigDto xccycConfigDto) {
        this.context = context;
        this.layoutFail = layoutFail;
        this.xccycConfigDto = xccycConfigDto;
        addConfigView();
    }

    /**
     * Rebuilds every row from scratch, which discards anything already entered, and fills the new
     * rows from the given object.
     */
    public void setCustomerData(CustomerDto customerDto) {
        this.customerDto = customerDto;
        addConfigView();
    }

    /**
     * Each section clears its layout before adding rows, so repeated calls (constructor, then
     * setCustomerData) do not duplicate rows; rows follow config list order, which is also the
     * order validation reports problems in.
     */
    private void addConfigView() {
        //客户
        if (layoutPart1 != null) {
            layoutPart1.removeAllViews();
            if (xccycConfigDto.getCustomerConfig() != null) {
                List<DlbmDto> configList = xccycConfigDto.getCustomerConfig();
                for (int i = 0; i < configList.size(); i++) {
                    DlbmDto config = configList.get(i);
                    createConfigView(layoutPart1, config);
                }
            }
        }
        //车辆
        if (layoutPart2 != null) {
            layoutPart2.removeAllViews();
            if (xccycConfigDto.getVehConfig() != null) {
                List<DlbmDto> configList = xccycConfigDto.getVehConfig();
                for (int i = 0; i < configList.size(); i++) {
                    DlbmDto config = configList.get(i);
                    createConfigView(layoutPart2, config);
                }
            }
        }
        //失败
        if (layoutFail != null) {
            layoutFail.removeAllViews();
            if (xccycConfigDto.getFailConfig() != null) {
                List<DlbmDto> configList = xccycConfigDto.getFailConfig();
                for (int i = 0; i < configList.size(); i++) {
                    DlbmDto config = configList.get(i);
                    createConfigView(layoutFail, config);
                }
            }
        }
    }


    /**
     * The row itself carries the config entry as its tag, while the value lives in the child view
     * tvFieldValue or edFeildValue; every collecting and validating method relies on this layout.
     */
    private void createConfigView(LinearLayout layout, DlbmDto config) {
        //单选、多选、多级、日期
        if (config.getType().equals(SINGLE) || config.getType().equals(MULTI) || config.getType().equals(CHILD) || config.getType().equals(DATE)) {
            View viewItem = LayoutInflater.from(context).inflate(R.layout.view_customer_config_item_choice, null);
            TextView tvFieldName = (TextView) viewItem.findViewById(R.id.tvFieldName);
            tvFieldName.setText(config.getName());
            //显示必选
            if (config.getRequired() != null && config.getRequired()) {
                viewItem.findViewById(R.id.tvStar).setVisibility(View.VISIBLE);
            } else {
                viewItem.findViewById(R.id.tvStar).setVisibility(View.INVISIBLE);
            }
            // Read back in onClick and by the collecting methods, which cast each child's tag to
            // DlbmDto.
            viewItem.setTag(config);
            viewItem.setOnClickListener(this);
            //赋值
            assignmentToValueView(viewItem, config);
            layout.addView(viewItem);
            //输入
        } else if (config.getType().equals(INPUT) || config.getType().equals(NUMBER) || config.getType().equals(PHONE) || config.getType().equals(TEXTAREA)) {
            // Edit rows get no click listener because the EditText is typed into directly; the tag
            // is still set for collection and validation.
            View viewItem = LayoutInflater.from(context).inflate(R.layout.view_customer_config_item_edit, null);
            viewItem.setTag(config);
            TextView tvFieldName = (TextView) viewItem.findViewById(R.id.tvFieldName);
            tvFieldName.setText(config.getName());
            //显示必选
            if (config.getRequired() != null && config.getRequired()) {
                viewItem.findViewById(R.id.tvStar).setVisibility(View.VISIBLE);
            } else {
                viewItem.findViewById(R.id.tvStar).setVisibility(View.INVISIBLE);
            }
            EditText edFieldVValue = (EditText) viewItem.findViewById(R.id.edFeildValue);
            if (config.getType().equals(INPUT)) {
                edFieldVValue.setSingleLine();
                edFieldVValue.setInputType(InputType.TYPE_CLASS_TEXT);
            } else if (config.getType().equals(NUMBER)) {
                edFieldVValue.setSingleLine();
                edFieldVValue.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else if (config.getType().equals(PHONE)) {
                edFieldVValue.setSingleLine();
                edFieldVValue.setInputType(InputType.TYPE_CLASS_PHONE);
            } else if (config.getType().equals(TEXTAREA)) {
                // A textarea differs from a plain input only by allowing multiple lines; both use
                // the text input class.
                edFieldVValue.setSingleLine(false);
                edFieldVValue.setInputType(InputType.TYPE_CLASS_TEXT);
            }
            //赋值
            assignmentToValueView(viewItem, config);
            layout.addView(viewItem);
        }
    }

    /**
     * Choice fields take their display text from the customer property named by getQnamev and
     * their ids from the property named by getId, both through MethodUtils.getObjectValue. If the
     * display value is null, toString throws before the tag is set, the exception is printed, and
     * the row stays unselected.
     */
    private void assignmentToValueView(View viewItem, DlbmDto config) {
        if (customerDto != null) {
            if (config.getType().equals(SINGLE) || config.getType().equals(MULTI) || config.getType().equals(CHILD)) {
                TextView tvFieldValue = (TextView) viewItem.findViewById(R.id.tvFieldValue);
                //多级字典，获取id
                try {
                    tvFieldValue.setText(MethodUtils.getObjectValue(customerDto, config.getQnamev()).toString());
                    tvFieldValue.setTag(MethodUtils.getObjectValue(customerDto, config.getId()));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (config.getType().equals(DATE)) {
                TextView tvFieldValue = (TextView) viewItem.findViewById(R.id.tvFieldValue);
                try {
                    // The stored Date is formatted as yyyy-MM-dd, and the same string goes into
                    // the tag so collection can parse it back with that pattern.
                    tvFieldValue.setText(DateUtil.dataFormat((Date) MethodUtils.getObjectValue(customerDto, config.getId()), "yyyy-MM-dd"));
                    tvFieldValue.setTag(tvFieldValue.getText().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            //输入
            else if (config.getType().equals(INPUT) || config.getType().equals(NUMBER) || config.getType().equals(PHONE) || config.getType().equals(TEXTAREA)) {
                EditText edFeildValue = (EditText) viewItem.findViewById(R.id.edFeildValue);
                try {
                    // A null property makes toString throw; the exception is printed and the field
                    // is left empty.
                    edFeildValue.setText(MethodUtils.getObjectValue(customerDto, config.getId()).toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

    }

    @Override
    public void onClick(View v) {
        // Stored on every click, even for single, multi and date rows, whose results are written
        // through their own callbacks rather than through this field.
        opCurrView = v;
        DlbmDto config = (DlbmDto) v.getTag();
        if (config.getType().equals(SINGLE)) {
            showChiocDialog(v, config);
        } else if (config.getType().equals(MULTI)) {
            showChiocDialog(v, config);
        } else if (config.getType().equals(CHILD)) {
            showChioceHasChialdsDialog(v, config);
        } else if (config.getType().equals(DATE)) {
            showChoiceDate(v, config);
        }

    }

    /**
     * Passes the lookup URL, the optional maximum count and the title, plus the current selection
     * once the row has a tag. Requires the context to be an Activity, and the result comes back
     * only if the host forwards onActivityResult to onConfigChioceResult.
     */
    private void showChioceHasChialdsDialog(View view, DlbmDto config) {
        Intent intent = new Intent(context, ConfigChoiceHasChialdActivity.class);
        intent.putExtra("URL", config.getUrl());
        if (config.getMax() != null) {
            intent.putExtra("maxChecked", config.getMax().intValue());
        }
        intent.putExtra("titleName", config.getName());
        if (view.findViewById(R.id.tvFieldValue).getTag() != null) {
            intent.putExtra("CHECK_DATA", getTextDlbmsHasChialds(view));
        }
        ((Activity) context).startActivityForResult(intent, REQUEST_HASCHIALDS);

    }

    public void onConfigChioceResult(int requestCode, int resultCode, Intent data) {

        // A cancelled picker leaves the row unchanged.
        if (resultCode == Activity.RESULT_OK) {
            //选择字典表返回结果
            if (requestCode == REQUEST_HASCHIALDS) {
                // A null or empty returned list produces empty text and an empty, non-null tag.
                // Collection then writes an empty id string, and a required field fails validation
                // because its text is empty.
                ArrayList<DlbmHasChiald> dlbmHasChialds = (ArrayList<DlbmHasChiald>) data.getSerializableExtra("CHECK_DATA");
                TextView tvFieldValue = (TextView) opCurrView.findViewById(R.id.tvFieldValue);
                tvFieldValue.setTag(getDlbmHasChialdsNameIds(dlbmHasChialds)[1]);
                tvFieldValue.setText(getDlbmHasChialdsNameIds(dlbmHasChialds)[0]);
            }

        }
    }

    /**
     * Returns names and ids joined with commas in list order. For example, entries (id "3", name
     * "A") and (id "7", name "B") give {"A,B", "3,7"}; a null or empty list gives {"", ""}.
     */
    private String[] getDlbmHasChialdsNameIds(ArrayList<DlbmHasChiald> dlbmHasChialds) {
        String[] nameids = {"", ""};
        if (dlbmHasChialds != null && dlbmHasChialds.size() > 0) {
            for (int i = 0; i < dlbmHasChialds.size(); i++) {
                if (i != 0) {
                    nameids[0] += ",";
                    nameids[1] += ",";
                }
                nameids[0] += dlbmHasChialds.get(i).getName();
                nameids[1] += dlbmHasChialds.get(i).getId();
            }
        }
        return nameids;
    }

    /**
     * Requires the context to be a BaseActivity. The picker's month is zero-based, like
     * Calendar.MONTH, so it is stored without adjustment.
     */
    private void showChoiceDate(View view, DlbmDto config) {
        final TextView tvFieldValue = (TextView) view.findViewById(R.id.tvFieldValue);
        ((BaseActivity) context).showDateTimeDialog(context, tvFieldValue, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // The calendar keeps the current time of day and currDate is created after it, so
                // choosing today normally lands just before currDate and is rejected; in practice
                // only later days are accepted.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                Date currDate = new Date();
                if (calendar.getTime().getTime() < currDate.getTime()) {
                    Toast.makeText(context, "请选择今天以后的日期", Toast.LENGTH_SHORT).show();
                } else {
                    // Text and tag hold the same yyyy-MM-dd string, which getFailValueMap and
                    // fillCustomerDtoByLayout parse back into a Date.
                    tvFieldValue.setText(DateUtil.dataFormat(calendar.getTime(), "yyyy-MM-dd"));
                    tvFieldValue.setTag(DateUtil.dataFormat(calendar.getTime(), "yyyy-MM-dd"));
                }
            }
        });

    }


    /**
     * The current text and tag are passed as the preselection only when a tag exists. Single mode
     * is used when the type is single, and the maximum defaults to 1 when the entry has none.
     */
    private void showChiocDialog(View view, DlbmDto config) {
        String checkedName = "";
        String checkedValue = "";
        final TextView tvFieldValue = (TextView) view.findViewById(R.id.tvFieldValue);
        if (tvFieldValue.getTag() != null) {
            checkedName = tvFieldValue.getText().toString();
            checkedValue = tvFieldValue.getTag().toString();
        }
        new ChoiceDlbmDialog(context)
                .show(config.getUrl(), config.getName(), config.getType()
                                .equals(SINGLE),
                        false, config.getMax() == null ? 1 : config.getMax(),
                        checkedName, checkedValue, new ChoiceDlbmDialog.OnCheckDicListener() {

                            @Override
                            public void onCheckedItem(
                                    List<DictionaryDto> dictionaryList) {
                                assignmentToView(tvFieldValue, dictionaryList);

                            }
                        });
    }

    /**
     * 显示选择后的值
     */

    private void assignmentToView(TextView tvFieldValue,
                                  List<DictionaryDto> dictionaryList) {
        // Joins names into the text and ids into the tag with commas, in list order, matching what
        // getTextDlbmsHasChialds later splits; an empty list leaves both as "".
        String name = "";
        String id = "";
        for (int i = 0; i < dictionaryList.size(); i++) {
            if (i != 0) {
                name += ",";
                id += ",";
            }
            name += dictionaryList.get(i).getName();
            id += dictionaryList.get(i).getId();
        }
        tvFieldValue.setText(name);
        tvFieldValue.setTag(id);
    }

    /**
     * 填写客户信息
     */
    public void fillCustomerDto(CustomerDto customerDto) {
        //客户信息
        fillCustomerDtoByLayout(layoutPart1, customerDto);
        //车辆信息
        fillCustomerDtoByLayout(layoutPart2, customerDto);
        //隐藏字段
        fillHiddenToCustomer(customerDto);

    }

    /**
     * Collects the failure section into a map keyed by each entry's id. Choice rows give their
     * comma-joined id string, date rows give a Date parsed from the tag, and input rows give
     * non-empty text. Rows with no tag or empty text are left out.
     */
    public Map<String, Object> getFailValueMap() {
        Map<String, Object> map = new HashMap<String, Object>();
        if (layoutFail != null) {
            for (int i = 0; i < layoutFail.getChildCount(); i++) {
                DlbmDto config = (DlbmDto) layoutFail.getChildAt(i).getTag();
                if (config.getType().equals(SINGLE) || config.getType().equals(MULTI) || config.getType().equals(CHILD)) {
                    TextView textView = (TextView) layoutFail.getChildAt(i).findViewById(R.id.tvFieldValue);
                    if (textView.getTag() != null) {
                        String ids = textView.getTag().toString();
                        map.put(config.getId(), ids);
                    }
                } else if (config.getType().equals(DATE)) {
                    TextView textView = (TextView) layoutFail.getChildAt(i).findViewById(R.id.tvFieldValue);
                    if (textView.getTag() != null) {
                        Date date = DateUtil.getDateFromString(textView.getTag().toString(), "yyyy-MM-dd");
                        map.put(config.getId(), date);
                    }
                } else if (config.getType().equals(INPUT) || config.getType().equals(NUMBER) || config.getType().equals(PHONE) || config.getType().equals(TEXTAREA)) {
                    EditText textView = (EditText) layoutFail.getChildAt(i).findViewById(R.id.edFeildValue);
                    if (!TextUtils.isEmpty(textView.getText())) {
                        String text = textView.getText().toString();
                        map.put(config.getId(), text);
                    }
                }

            }
        }
        //隐藏字段
        if (xccycConfigDto.getFailConfig() != null) {
            for (int i = 0; i < xccycConfigDto.getFailConfig().size(); i++) {
                DlbmDto config = xccycConfigDto.getFailConfig().get(i);
                if (config.getType().equals(HIDDEN)) {
                    map.put(config.getId(), config.getStaticValue());
                }
            }
        }
        return map;
    }


    /**
     * Writes the static value of each hidden customer and vehicle entry into the object through
     * MethodUtils.invokeMethodSet. It runs after the layouts are read, so a hidden value overrides
     * a visible row with the same id.
     */
    private void fillHiddenToCustomer(CustomerDto customerDto) {
        List<DlbmDto> customerConfig = xccycConfigDto.getCustomerConfig();
        List<DlbmDto> vechConfig = xccycConfigDto.getVehConfig();
        // A missing config list is skipped, as in addConfigView.
        for (int i = 0; customerConfig != null && i < customerConfig.size(); i++) {
            DlbmDto config = customerConfig.get(i);
            if (config.getType().equals(HIDDEN)) {
                MethodUtils.invokeMethodSet(config.getId(), customerDto, config.getStaticValue());
            }
        }
        for (int i = 0; vechConfig != null && i < vechConfig.size(); i++) {
            DlbmDto config = vechConfig.get(i);
            if (config.getType().equals(HIDDEN)) {
                MethodUtils.invokeMethodSet(config.getId(), customerDto, config.getStaticValue());
            }
        }
    }

    /**
     * Writes each row's value into the customer object with MethodUtils.invokeMethodSet, using the
     * config id. Choice rows write their id string and date rows write a Date parsed from the
     * yyyy-MM-dd tag. Empty inputs and untouched choices leave the property as it was.
     */
    private void fillCustomerDtoByLayout(ViewGroup layout, CustomerDto customerDto) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            DlbmDto config = (DlbmDto) layout.getChildAt(i).getTag();
            if (config.getType().equals(SINGLE) || config.getType().equals(MULTI) || config.getType().equals(CHILD)) {
                TextView textView = (TextView) layout.getChildAt(i).findViewById(R.id.tvFieldValue);
                if (textView.getTag() != null) {
                    String ids = textView.getTag().toString();
                    MethodUtils.invokeMethodSet(config.getId(), customerDto, ids);
                }
            } else if (config.getType().equals(DATE)) {
                TextView textView = (TextView) layout.getChildAt(i).findViewById(R.id.tvFieldValue);
                if (textView.getTag() != null) {
                    Date date = DateUtil.getDateFromString(textView.getTag().toString(), "yyyy-MM-dd");
                    MethodUtils.invokeMethodSet(config.getId(), customerDto, date);
                }
            } else if (config.getType().equals(INPUT) || config.getType().equals(NUMBER) || config.getType().equals(PHONE) || config.getType().equals(TEXTAREA)) {
                EditText textView = (EditText) layout.getChildAt(i).findViewById(R.id.edFeildValue);
                if (!TextUtils.isEmpty(textView.getText())) {
                    String text = textView.getText().toString();
                    MethodUtils.invokeMethodSet(config.getId(), customerDto, text);
                }
            }

        }
    }

    /**
     * 验证所有字段
     */
    public boolean verData() {
        // The && short-circuits, so the vehicle section is checked only after the customer section
        // passes, and only the first failing field shows a toast.
        return verDataInLayout(layoutPart1) && verDataInLayout(layoutPart2);
    }


    public boolean verFailData() {
        return verDataInLayout(layoutFail);
    }

    /**
     * Walks rows in display order and stops at the first failure after showing a toast. Choice and
     * date fields count as filled by their visible text, not by their tag.
     */
    public boolean verDataInLayout(ViewGroup layout) {
        if (layout != null) {
            for (int i = 0; i < layout.getChildCount(); i++) {
                DlbmDto config = (DlbmDto) layout.getChildAt(i).getTag();

                if (config.getType().equals(SINGLE) || config.getType().equals(MULTI) || config.getType().equals(CHILD) || config.getType().equals(DATE)) {
                    if (config.getRequired() != null && config.getRequired()) {
                        TextView textView = (TextView) layout.getChildAt(i).findViewById(R.id.tvFieldValue);
                        if (TextUtils.isEmpty(textView.getText())) {
                            Toast.makeText(context, "请选择" + config.getName(), Toast.LENGTH_SHORT).show();
                            return false;
                        }
                    }
                } else if (config.getType().equals(INPUT) || config.getType().equals(NUMBER) || config.getType().equals(PHONE) || config.getType().equals(TEXTAREA)) {
                    EditText textView = (EditText) layout.getChildAt(i).findViewById(R.id.edFeildValue);
                    //如果为必填
                    if (config.getRequired() != null && config.getRequired()) {
                        if (TextUtils.isEmpty(textView.getText())) {
                            Toast.makeText(context, "请输入" + config.getName(), Toast.LENGTH_SHORT).show();
                            return false;
                        }
                    }
                    //验证正则表达式
                    if (!TextUtils.isEmpty(textView.getText()) && !TextUtils.isEmpty(config.getRegex())) {
                        try {
                            if (!PatternUtil.isValidPattern(textView.getText().toString(),
                                    new String(Base64.decodeFast(config.getRegex()), "utf-8"))) {
                                Toast.makeText(context, config.getErrorMsg(), Toast.LENGTH_SHORT).show();
                                return false;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(context, "验证失败", Toast.LENGTH_SHORT).show();
                            return false;
                        }

                    }
                }

            }
        }
        return true;
    }


    /**
     * Rebuilds the current selection by splitting tag ids and text names on commas and pairing
     * them by index. For example, tag "3,7" and text "A,B" give two entries. Mismatched counts,
     * such as a name that itself contains a comma, give an empty list, and an empty tag and text
     * give one entry with empty id and name.
     */
    private ArrayList<DlbmHasChiald> getTextDlbmsHasChialds(View view) {
        ArrayList<DlbmHasChiald> data = new ArrayList<DlbmHasChiald>();
        TextView textView = (TextView) view.findViewById(R.id.tvFieldValue);
        if (textView.getTag() != null) {
            String[] ids = textView.getTag().toString().split(",");
            String[] names = textView.getText().toString().split(",");
            if (ids.length == names.length) {
                for (int i = 0; i < ids.length; i++) {
                    data.add(new DlbmHasChiald(ids[i], names[i]));
                }
            }
        }

        return data;
    }


}

/*
 * Edits the customer filter conditions and returns them to the screen that opened it. The caller
 * passes two SerializableMap extras: "filterMap", holding the query conditions sent to the server,
 * and "filterMapName", holding the label text for each view. initData puts those labels back into
 * the views. Each click handler then updates a view and the matching filterMap entry. On submit,
 * both maps go back through setResult. bindViews must run before initData, because initData writes
 * into the views that bindViews looks up.
 */
package com.taltalia.registform;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelnenia.identity.remote.dto.DictionaryDto;
import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.base.QqyConstantPool;
import com.taltalia.base.QqyUrlConstants;
import com.taltalia.base.SerializableMap;
import com.taltalia.common.model.LocalChooiseBean;
import com.taltalia.common.util.DateUtil;
import com.taltalia.common.util.StringUtils;
import com.taltalia.common.util.ToastUtil;
import com.taltalia.common.widget.ChoiceDicLocalDialog;
import com.taltalia.common.widget.ChoiceEmployeeDialog;
import com.taltalia.common.widget.TitleView;
import com.taltalia.registform.model.EmployeeInfo;
import com.taltalia.registform.utils.CustomerUtils;
import com.taltalia.registform.widget.ChoiceCustomerLevelDialog;
import com.zf.qqcy.dataService.common.constants.StringConstants;
import com.zf.qqcy.dataService.common.constants.VehicleType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 客户筛选主界面
 *
 */
public class CustomerFilterXCXJBSYCActivity extends BaseActivity implements View.OnClickListener{

    private LinearLayout layoutBusinessFilter;

    private EditText edPhone;
    private TextView tvLevel;
    private TextView tvWrokingState;
    private TextView tvStartTime;
    private TextView tvEndTime;
    private TextView tvReset;
    private TextView tvSubmit;
    private TextView tvFollowUp;
    private EditText edRemarks;
    
    private TitleView titleView;

    private ChoiceDicLocalDialog workingStateDialog;
    private ChoiceEmployeeDialog employeeDialog;
    private ChoiceCustomerLevelDialog customerLevelDialog;

    /**
     * Each key joins an operator prefix and a field name, as in EQ_customerLevel or
     * GTE[yyyy-MM-dd]_lfsj. initData replaces this empty map with the caller's map, and the
     * dialogs and submit then change that map in place.
     */
    private Map<String,Object> filterMap = new HashMap<String,Object>();  // 服务器筛选条件
    /**
     * Holds the label text for each view, keyed by view name, so that reopening the screen can
     * show the last chosen labels again.
     */
    private Map<String,Object> filterMapName = new HashMap<String,Object>();  // 筛选条件显示名称

    /**
     * Holds the two fixed working-state choices, ZZ and LZ. They feed both the working-state
     * dialog and the tag setup in initData.
     */
    private List<LocalChooiseBean> wrkingData = new ArrayList<>();  // 在职状态

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v94_activity_customer_filer_xcxjbsyc);

        bindViews();
        // Runs after bindViews because it fills in views that bindViews looks up.
        initData();
    }

    private void initData(){

        wrkingData.add(new LocalChooiseBean("ZZ", "在职"));
        wrkingData.add(new LocalChooiseBean("LZ", "离职"));

        // Both extras must be present, since getMap is called on each cast result with no null
        // check.
        SerializableMap serializableMap = (SerializableMap)getIntent().getSerializableExtra("filterMap");
        filterMap = serializableMap.getMap();
        SerializableMap serializableMapName = (SerializableMap)getIntent().getSerializableExtra("filterMapName");
        filterMapName = serializableMapName.getMap();

        this.edPhone.setText((filterMapName.get("edPhone") == null ? "" : filterMapName.get("edPhone").toString()));

        this.tvLevel.setText((filterMapName.get("tvLevel") == null ? "全部" : filterMapName.get("tvLevel").toString()));
        // With no level condition, the tag defaults to "ALL". The level dialog later gets this tag
        // as the id of the current selection.
        this.tvLevel.setTag(filterMap.get("EQ_customerLevel") == null ? "ALL": filterMap.get("EQ_customerLevel"));

        this.tvStartTime.setText((filterMapName.get("tvStartTime") == null ? "" : filterMapName.get("tvStartTime").toString()));
        this.tvEndTime.setText((filterMapName.get("tvEndTime") == null ? "" : filterMapName.get("tvEndTime").toString()));

        // The working state shows "在职" when no saved label exists. The follow-up dialog reads this
        // label to decide its isWorking flag.
        this.tvWrokingState.setText((filterMapName.get("tvWrokingState") == null ? "在职" : (filterMapName.get("tvWrokingState").toString())));
        CustomerUtils.setLacalCHooiseCodeToTag(wrkingData, tvWrokingState);

        this.tvFollowUp.setText((filterMapName.get("tvFollowUp") == null ? "全部" : (filterMapName.get("tvFollowUp").toString())));

    }

    private void bindViews(){
        this.titleView=(TitleView)findViewById(R.id.view_title);
        this.titleView.setTitle("筛选");
        this.titleView.setLeftBtnImg(R.mipmap.icon_back);
        this.titleView.setBack();
        this.edPhone=(EditText)findViewById(R.id.edPhone);
        this.tvLevel = (TextView)findViewById(R.id.tvLevel);
        this.tvStartTime = (TextView)findViewById(R.id.tvStartTime);
        this.tvEndTime = (TextView)findViewById(R.id.tvEndTime);
        this.tvSubmit = (TextView)findViewById(R.id.tvSubmit);
        this.tvReset = (TextView)findViewById(R.id.tvReset);

        this.layoutBusinessFilter = (LinearLayout)findViewById(R.id.layoutBusinessFilter);
        this.tvWrokingState = (TextView)findViewById(R.id.tvWrokingState);
        this.tvFollowUp = (TextView)findViewById(R.id.tvFollowUp);
        this.edRemarks = (EditText)findViewById(R.id.edRemarks);

        this.tvLevel.setOnClickListener(this);
        this.tvStartTime.setOnClickListener(this);
        this.tvEndTime.setOnClickListener(this);
        this.tvSubmit.setOnClickListener(this);
        this.tvReset.setOnClickListener(this);

        this.tvWrokingState.setOnClickListener(this);
        this.tvFollowUp.setOnClickListener(this);

        // The business-filter block is shown only when the member type from QqyConstantPool equals
        // the member_business constant name; for any other type it is GONE.
        if(QqyConstantPool.getMT(this).equals(StringConstants.member_business.name())){
            // 业务员
            this.layoutBusinessFilter.setVisibility(View.VISIBLE);

        }else {
            // 非业务员
            this.layoutBusinessFilter.setVisibility(View.GONE);
        }

        // The three dialogs are built once here and reused on every click.
        this.workingStateDialog = new ChoiceDicLocalDialog(this);
        this.employeeDialog = new ChoiceEmployeeDialog(this);
        this.customerLevelDialog = new ChoiceCustomerLevelDialog(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // 提交
            case R.id.tvSubmit: {
                
                // Phone input longer than 11 characters after trimming is rejected, and the screen
                // stays open.
                if (edPhone.getText().toString().trim().length() > 11) {
                    
                    Toast.makeText(this, "电话号码不能大于11位", Toast.LENGTH_SHORT).show();
                    
                } else {
                    // LIKE_phone is written even when the field is empty, so an empty string is
                    // sent as the condition.
                    filterMap.put("LIKE_phone", edPhone.getText().toString().trim());
                    
                    if (edRemarks.getText().toString().trim().length() > 0) {
                        filterMap.put("OR_LIKE_customerName[phone,bz,orgName,contactName,contactPhone,customerHfList.content]", edRemarks.getText().toString().trim());
                    } else {
                        // Removing the key when the remarks are blank stops an earlier keyword
                        // from being sent again.
                        filterMap.remove("OR_LIKE_customerName[phone,bz,orgName,contactName,contactPhone,customerHfList.content]");
                    }
                    
                    // These labels come back through the "filterMapName" extra the next time the
                    // screen opens, and initData shows them again.
                    filterMapName.put("edPhone", edPhone.getText().toString().trim());
                    filterMapName.put("tvLevel", tvLevel.getText().toString());
                    filterMapName.put("tvStartTime", tvStartTime.getText().toString());
                    filterMapName.put("tvEndTime", tvEndTime.getText().toString());
                    filterMapName.put("tvWrokingState", tvWrokingState.getText().toString());
                    filterMapName.put("tvFollowUp", tvFollowUp.getText().toString());
                    
                    SerializableMap serializableMapName = new SerializableMap();  // 筛选名称map
                    serializableMapName.setMap(filterMapName);
                    SerializableMap serializableMap = new SerializableMap();  // 筛选数据型参数map
                    serializableMap.setMap(filterMap);
                    
                    Intent intent = new Intent();
                    intent.putExtra("filterMap", serializableMap);
                    intent.putExtra("filterMapName", serializableMapName);
                    
                    // RESULT_OK, with both maps wrapped in SerializableMap, hands the new filter
                    // back to the caller.
                    setResult(RESULT_OK, intent);
                    
                    finish();
                }
                
            }
            break;
            // 重置
            case R.id.tvReset: {
                // Clearing both maps removes every condition, including any the caller passed that
                // this screen does not edit. The views are then set back to the defaults that
                // initData uses.
                this.filterMap.clear();
                this.filterMapName.clear();

                this.tvLevel.setText("全部");
                this.tvLevel.setTag("ALL");

                this.tvStartTime.setText("");
                this.tvEndTime.setText("");

                this.edPhone.setText("");

                this.tvWrokingState.setText("在职");
                this.tvWrokingState.setTag("ALL");

                this.tvFollowUp.setText("全部");
                this.tvFollowUp.setTag("ALL");

                this.edRemarks.setText("");

            }
            break;
            //选择客户等级
            case R.id.tvLevel:{

                // The dialog gets the current label and tag so it can mark the existing choice as
                // selected.
                customerLevelDialog.show(VehicleType.XC_XJBSYC.getCode(),"CREATECUSTOMER",true,true,
                        this.tvLevel.getText().toString(), StringUtils.objectToStr(this.tvLevel.getTag()),
                        new ChoiceCustomerLevelDialog.OnCheckDicListener() {
                            @Override
                            public void onCheckedItem(List<DictionaryDto> dictionaryList) {

                                if (dictionaryList.size() > 0) {
                                    CustomerFilterXCXJBSYCActivity.this.tvLevel.setText(dictionaryList.get(0).getName());
                                    CustomerFilterXCXJBSYCActivity.this.tvLevel.setTag(dictionaryList.get(0).getId());

                                    // The "ALL" id means no level condition, so the key is removed
                                    // instead of being sent.
                                    if (dictionaryList.get(0).getId().equals("ALL")) {
                                        CustomerFilterXCXJBSYCActivity.this.filterMap.remove("EQ_customerLevel");
                                    } else {
                                        CustomerFilterXCXJBSYCActivity.this.filterMap.put("EQ_customerLevel", dictionaryList.get(0).getId());
                                    }
                                }else {
                                    // An empty selection blanks the label and tag without touching
                                    // filterMap.
                                    CustomerFilterXCXJBSYCActivity.this.tvLevel.setText("");
                                    CustomerFilterXCXJBSYCActivity.this.tvLevel.setTag("");
                                }

                                customerLevelDialog.dismiss();
                            }
                        });
            }
            break;
            case R.id.tvStartTime:
                showDateTimeDialog(this, this.tvStartTime, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, monthOfYear);
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                        String endDate = tvEndTime.getText().toString().trim();

                        // The dates are compared as "yyyy-MM-dd" strings. Zero-padding keeps
                        // character order the same as date order; for example, month "09" sorts
                        // before "10", where "9" would sort after it. A start date equal to the
                        // end date is accepted.
                        if (endDate.length() > 0 && endDate.compareTo(DateUtil.dataFormat(calendar.getTime(),"yyyy-MM-dd"))<0) {
                            Toast.makeText(CustomerFilterXCXJBSYCActivity.this, "开始时间不能晚于结束时间", Toast.LENGTH_SHORT).show();
                        }
                        else{
                            tvStartTime.setText(DateUtil.dataFormat(calendar.getTime(),"yyyy-MM-dd"));
                            // The start date is stored from the text just set, so the view and the
                            // condition always match.
                            filterMap.put("GTE[yyyy-MM-dd]_lfsj", tvStartTime.getText().toString().trim());
                        }

                    }
                });
                break;
            case R.id.tvEndTime:
                showDateTimeDialog(this, this.tvStartTime, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, monthOfYear);
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                        String startDate = tvStartTime.getText().toString().trim();

                        // This is the mirror of the start-date check: the end date is rejected
                        // only when it is strictly earlier than a start date that is already set.
                        if (startDate.length() > 0 && startDate.compareTo(DateUtil.dataFormat(calendar.getTime(),"yyyy-MM-dd"))>0) {
                            Toast.makeText(CustomerFilterXCXJBSYCActivity.this, "结束时间不能早于开始时间", Toast.LENGTH_SHORT).show();
                        }
                        else {
                            tvEndTime.setText(DateUtil.dataFormat(calendar.getTime(),"yyyy-MM-dd"));
                            // Stored as the upper bound of the same lfsj field that the start date
                            // bounds from below.
                            filterMap.put("LTE[yyyy-MM-dd]_lfsj", tvEndTime.getText().toString().trim());
                        }
                    }
                });
                break;
                //在职状态
            case R.id.tvWrokingState: {

                workingStateDialog.show(QqyUrlConstants.DictionaryType.ZZZT, true, wrkingData,
                        this.tvWrokingState.getText().toString(), this.tvWrokingState.getTag().toString(),
                        new ChoiceDicLocalDialog.OnCheckDicListener() {
                            @Override
                            public void onCheckedItem(List<LocalChooiseBean> dictionaryList) {
                                // An empty selection shows a toast and leaves the dialog open,
                                // because dismiss is never reached.
                                if (dictionaryList.size() == 0) {
                                    ToastUtil.showToast(app, "请选择在职状态");
                                    return;
                                }

                                if(dictionaryList.get(0).getCode().equals("ZZ")){
                                    // The follow-up person is cleared only when the state really
                                    // changes. The follow-up list depends on the working state
                                    // (see isWorking below), so an earlier pick may not belong to
                                    // the new list.
                                    if(!tvWrokingState.getText().equals("在职")){
                                        tvFollowUp.setText("全部");

                                        filterMap.remove("EQ_newMember.id");
                                        filterMap.remove("EQ_memberZt");
                                    }
                                }
                                else if(dictionaryList.get(0).getCode().equals("LZ")){
                                    if(!tvWrokingState.getText().equals("离职")){
                                        tvFollowUp.setText("全部");

                                        filterMap.remove("EQ_newMember.id");
                                        // The leaving state adds an EQ_memberZt condition with
                                        // value 25. The working state removes that condition in
                                        // the branch above.
                                        filterMap.put("EQ_memberZt",25);
                                    }
                                }

                                CustomerFilterXCXJBSYCActivity.this.tvWrokingState.setText(dictionaryList.get(0).getName());
                                CustomerFilterXCXJBSYCActivity.this.tvWrokingState.setTag(dictionaryList.get(0).getCode());

                                workingStateDialog.dismiss();
                            }
                        });

            }
            break;
            //跟进人
            case R.id.tvFollowUp: {

                // Selects whether the employee dialog lists current staff or staff who have left.
                // It follows the working-state label as it currently reads.
                boolean isWorking = tvWrokingState.getText().toString().equals("在职") ? true : false;  // 是否在职

                employeeDialog.show(QqyConstantPool.getID(this), isWorking, true, new ChoiceEmployeeDialog.OnCheckDicListener() {
                    @Override
                    public void onCheckedItem(List<EmployeeInfo> dictionaryList) {
                        // Choosing the "全部" entry removes the follow-up condition. Any other entry
                        // stores its id as EQ_newMember.id and shows its ygbzm text.
                        if(dictionaryList.get(0).getYgbzm().equals("全部")){

                            tvFollowUp.setText("全部");
                            filterMap.remove("EQ_newMember.id");

                        }else{
                            filterMap.put("EQ_newMember.id", dictionaryList.get(0).getId());
                            tvFollowUp.setText(dictionaryList.get(0).getYgbzm());
                        }
                    }
                });

            }
            break;
        }

    }
}

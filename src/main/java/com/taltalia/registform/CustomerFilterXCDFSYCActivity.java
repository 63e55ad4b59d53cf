/*
 * Lets the user build the customer-list filter for the XC_DFSYC vehicle type and hands it back to
 * the calling screen. onCreate binds the views, then refills them from two maps passed in the
 * starting Intent. One map holds query conditions under operator-prefixed keys such as EQ_gclx or
 * LIKE_phone, and the other holds the text each view showed. Each picker dialog writes its choice
 * both into a view and into the query map. Submit copies the view texts into the name map and
 * returns both maps with RESULT_OK, while reset empties both maps and restores the default texts
 * and tags.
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
import com.taltalia.common.widget.ChoiceDictionaryDialog;
import com.taltalia.common.widget.ChoiceEmployeeDialog;
import com.taltalia.common.widget.TitleView;
import com.taltalia.common.widget.VehicleTypeSycDialog;
import com.taltalia.registform.model.EmployeeInfo;
import com.taltalia.registform.utils.CustomerUtils;
import com.taltalia.registform.widget.ChoiceCustomerLevelDialog;
import com.zf.qqcy.dataService.common.constants.CustomerConstants;
import com.zf.qqcy.dataService.common.constants.StringConstants;
import com.zf.qqcy.dataService.common.constants.VehicleType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 客户筛选 <br>
 */
public class CustomerFilterXCDFSYCActivity extends BaseActivity implements View.OnClickListener {
    private TitleView titleView;
    /**
     * tvArgetType shows the vehicle-type choice; tvSubmit returns the filter and tvReset clears
     * it.
     */
    private TextView tvSubmit, tvReset, tvArgetType;
    private EditText edPhone;
    private TextView tvType;      // 购车类型
    private TextView tvLevel;     // 客户等级
    private TextView tvStartTime;  // 开始时间
    private TextView tvEndTime;    // 结束时间
    /**
     * Holds the working-state and follow-up rows; bindViews shows it only for business members.
     */
    private LinearLayout layoutBusinessFilter;
    private TextView tvWrokingState; // 在职状态
    private TextView tvFollowUp;     // 跟进人
    private EditText edRemarks;      // 搜索栏

    /**
     * Offers the two local options in wrkingData rather than server dictionary entries.
     */
    private ChoiceDicLocalDialog workingStateDialog; // 在职状态对话框
    private ChoiceDictionaryDialog buyTypeDialog;  // 购车类型对话框
    private ChoiceCustomerLevelDialog customerLevelDialog; // 客户等级对话框
    private ChoiceEmployeeDialog employeeDialog;   // 员工列表对话框
    /**
     * Picks the vehicle sub-type whose code becomes EQ_sycmbcx.
     */
    private VehicleTypeSycDialog vehicleTypeSycDialog;

    /**
     * Fixed option list of codes ZZ and LZ, filled once in initData and reused by each
     * workingStateDialog.show call.
     */
    private List<LocalChooiseBean> wrkingData = new ArrayList<>();

    /**
     * Query conditions sent back to the caller, keyed as operator_field; initData replaces this
     * instance with the map from the Intent.
     */
    private Map<String, Object> filterMap = new HashMap<String, Object>();
    /**
     * Display text for each view, keyed by the view's field name, so the next visit can show what
     * was picked; also replaced in initData.
     */
    private Map<String, Object> filterMapName = new HashMap<String, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v94_activity_customer_filer_xcdfsyc);
        // bindViews must run first, since initData writes into the views it looks up.
        bindViews();
        initData();
    }

    private void initData() {
        // 设置在职状态
        wrkingData.add(new LocalChooiseBean("ZZ", "在职"));
        wrkingData.add(new LocalChooiseBean("LZ", "离职"));


        // Expects the caller to put both "filterMap" and "filterMapName" extras; the maps received
        // are the ones edited and returned, not fresh copies.
        SerializableMap myMap = (SerializableMap) getIntent().getSerializableExtra("filterMap");  //获取传过来的值
        filterMap = myMap.getMap();
        SerializableMap myMapName = (SerializableMap) getIntent().getSerializableExtra("filterMapName");  //获取传过来的值
        filterMapName = myMapName.getMap();

        // A key missing from the name map means the field was never chosen, so the default label
        // "全部" (all) is shown.
        tvArgetType.setText(filterMapName.get("tvArgetType") == null ? "全部" : filterMapName.get("tvArgetType").toString());


        edPhone.setText(filterMapName.get("edPhone") == null ? "" : filterMapName.get("edPhone").toString());
        tvType.setText(filterMapName.get("tvType") == null ? "全部" : filterMapName.get("tvType").toString());
        // The tag carries the selected dictionary id and is passed to the dialog as the current
        // choice; "ALL" marks no type filter, matching the absent EQ_gclx key.
        tvType.setTag(filterMap.get("EQ_gclx" ) == null ? "ALL" : filterMap.get("EQ_gclx" ));
        tvLevel.setText(filterMapName.get("tvLevel") == null ? "全部" : filterMapName.get("tvLevel").toString());
        // Same pattern as the type tag: no EQ_customerLevel key means the level tag is "ALL".
        tvLevel.setTag(filterMap.get("EQ_customerLevel" ) == null ? "ALL" : filterMap.get("EQ_customerLevel" ));

        tvStartTime.setText(filterMapName.get("tvStartTime") == null ? "" : filterMapName.get("tvStartTime").toString());
        tvEndTime.setText(filterMapName.get("tvEndTime") == null ? "" : filterMapName.get("tvEndTime").toString());
        // Working state defaults to "在职" (employed), which the reset branch also uses, and the
        // tvWrokingState click reads its tag with toString().
        tvWrokingState.setText(filterMapName.get("tvWrokingState") == null ? "在职" : filterMapName.get("tvWrokingState").toString());
        CustomerUtils.setLacalCHooiseCodeToTag(wrkingData, tvWrokingState);
        // Only the follow-up name is restored here; the chosen employee id stays in filterMap
        // under EQ_newMember.id.
        tvFollowUp.setText(filterMapName.get("tvFollowUp") == null ? "全部" : filterMapName.get("tvFollowUp").toString());

    }

    /**
     * 绑定控件
     */
    private void bindViews() {

        titleView = (TitleView) findViewById(R.id.view_title);
        titleView.setTitle("筛选");
        titleView.setLeftBtnImg(R.mipmap.icon_back);
        titleView.setBack();

        tvArgetType = (TextView) findViewById(R.id.tvArgetType);

        edPhone = (EditText) findViewById(R.id.edPhone);
        tvType = (TextView) findViewById(R.id.tvType);
        tvLevel = (TextView) findViewById(R.id.tvLevel);
        tvStartTime = (TextView) findViewById(R.id.tvStartTime);
        tvEndTime = (TextView) findViewById(R.id.tvEndTime);
        tvSubmit = (TextView) findViewById(R.id.tvSubmit);
        tvReset = (TextView) findViewById(R.id.tvReset);
        layoutBusinessFilter = (LinearLayout) findViewById(R.id.layoutBusinessFilter);

        tvWrokingState = (TextView) findViewById(R.id.tvWrokingState);

        tvFollowUp = (TextView) findViewById(R.id.tvFollowUp);

        edRemarks = (EditText) findViewById(R.id.edRemarks);


        tvArgetType.setOnClickListener(this);
        tvType.setOnClickListener(this);
        tvLevel.setOnClickListener(this);
        tvStartTime.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        tvReset.setOnClickListener(this);
        tvWrokingState.setOnClickListener(this);
        tvFollowUp.setOnClickListener(this);

        // Compares the member type from QqyConstantPool with member_business; any other type hides
        // the working-state and follow-up filters.
        if (QqyConstantPool.getMT(this).equals(StringConstants.member_business.name())) {
            layoutBusinessFilter.setVisibility(View.VISIBLE);
        } else {
            layoutBusinessFilter.setVisibility(View.GONE);
        }

        // Each dialog is built once and reused for every click of its field.
        workingStateDialog = new ChoiceDicLocalDialog(this);
        employeeDialog = new ChoiceEmployeeDialog(this);
        buyTypeDialog = new ChoiceDictionaryDialog(this);
        customerLevelDialog = new ChoiceCustomerLevelDialog(this);
        vehicleTypeSycDialog = new VehicleTypeSycDialog(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSubmit:
                // The trimmed phone must be at most 11 characters; a longer value shows a toast
                // and returns before either map is touched.
                if (edPhone.getText().toString().trim().length() > 11) {
                    Toast.makeText(this, "电话号码不能大于11位", Toast.LENGTH_SHORT).show();
                    return;
                }
                // LIKE_phone is always written, even as an empty string when the box is blank.
                filterMap.put("LIKE_phone", edPhone.getText().toString().trim());

                // A non-empty search text matches across the fields in the key's bracket list; a
                // blank box removes the key so an older keyword does not linger.
                if (edRemarks.getText().toString().trim().length() > 0) {
                    filterMap.put("OR_LIKE_customerName[phone,bz,orgName,contactName,contactPhone,customerHfList.content]", edRemarks.getText().toString().trim());
                } else {
                    filterMap.remove("OR_LIKE_customerName[phone,bz,orgName,contactName,contactPhone,customerHfList.content]");
                }

                // Captures what each view currently shows so initData can restore it next time;
                // edRemarks has no entry here, so initData does not refill the search box.
                filterMapName.put("tvArgetType", tvArgetType.getText().toString());
                filterMapName.put("edPhone", edPhone.getText().toString().trim());
                filterMapName.put("tvLevel", tvLevel.getText().toString());
                filterMapName.put("tvType", tvType.getText().toString());
                filterMapName.put("tvStartTime", tvStartTime.getText().toString());
                filterMapName.put("tvEndTime", tvEndTime.getText().toString());
                filterMapName.put("tvWrokingState", tvWrokingState.getText().toString());
                filterMapName.put("tvFollowUp", tvFollowUp.getText().toString());

                // Both maps are wrapped in SerializableMap so they can travel as Intent extras
                // under the same names initData reads.
                SerializableMap myMapName = new SerializableMap();
                myMapName.setMap(filterMapName);
                SerializableMap myMap = new SerializableMap();
                myMap.setMap(filterMap);

                Intent intent = new Intent();

                intent.putExtra("filterMap", myMap);
                intent.putExtra("filterMapName", myMapName);

                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.tvReset: // 重置
                // Clearing filterMap also drops EQ_memberZt, which matches the "在职" state set
                // below, since only the departed state adds that key.
                filterMap.clear();
                filterMapName.clear();
                tvArgetType.setText("全部");
                tvArgetType.setTag("ALL");
                tvType.setText("全部");
                tvType.setTag("ALL");
                tvLevel.setText("全部");
                tvLevel.setTag("ALL");
                tvStartTime.setText("");
                tvEndTime.setText("");
                edPhone.setText("");

                tvWrokingState.setText("在职");
                // Tags mirror the defaults set in initData: "ALL" for the pickers and "ZZ" for
                // employed.
                tvWrokingState.setTag("ZZ");
                tvFollowUp.setText("全部");
                tvFollowUp.setTag("ALL");

                edRemarks.setText("");

                break;
            case R.id.tvLevel:
                // The two true flags, the current text and the current tag let the dialog mark the
                // existing level choice.
                customerLevelDialog.show(VehicleType.XC_DFSYC.getCode(), "CREATECUSTOMER",
                        true, true, tvLevel.getText().toString(), StringUtils.objectToStr(tvLevel.getTag()),
                        new ChoiceCustomerLevelDialog.OnCheckDicListener() {
                            @Override
                            public void onCheckedItem(List<DictionaryDto> dictionaryList) {
                                // Only the first checked item is used; its id "ALL" removes the
                                // level condition, otherwise the id is used as EQ_customerLevel.
                                if (dictionaryList.size() > 0) {
                                    tvLevel.setText(dictionaryList.get(0).getName());
                                    tvLevel.setTag(dictionaryList.get(0).getId());
                                    if (dictionaryList.get(0).getId().equals("ALL")) {
                                        filterMap.remove("EQ_customerLevel");
                                    } else {
                                        filterMap.put("EQ_customerLevel", dictionaryList.get(0).getId());
                                    }
                                } else {
                                    // An empty selection blanks the text and tag but leaves any
                                    // EQ_customerLevel already in filterMap.
                                    tvLevel.setText("");//未选择时置空
                                    tvLevel.setTag("");
                                }
                                // Dismissed in both branches, unlike the purchase-type dialog.
                                customerLevelDialog.dismiss();
                            }
                        });
                break;
            case R.id.tvStartTime:
                showDateTimeDialog(this, tvStartTime, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // Starts from the current time and replaces only year, month and day;
                        // monthOfYear is zero-based, as Calendar.MONTH expects.
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, monthOfYear);
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        String endDate = tvEndTime.getText().toString().trim();
                        // Both dates are zero-padded yyyy-MM-dd strings, so plain string
                        // comparison orders them by date; a start later than the end is refused
                        // and both text and filter stay unchanged.
                        if (endDate.length() > 0 && endDate.compareTo(DateUtil.dataFormat(calendar.getTime(), "yyyy-MM-dd")) < 0) {
                            Toast.makeText(CustomerFilterXCDFSYCActivity.this, "开始时间不能晚于结束时间", Toast.LENGTH_SHORT).show();
                        } else {
                            tvStartTime.setText(DateUtil.dataFormat(calendar.getTime(), "yyyy-MM-dd"));
                            // The start date is stored as an inclusive lower bound on lfsj.
                            filterMap.put("GTE[yyyy-MM-dd]_lfsj", tvStartTime.getText().toString().trim());
                        }
                    }
                });
                break;
            case R.id.tvEndTime:
                showDateTimeDialog(this, tvStartTime, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, monthOfYear);
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        String startDate = tvStartTime.getText().toString().trim();
                        // Mirror of the start check: an end date earlier than a non-empty start
                        // date shows a toast and is not stored.
                        if (startDate.length() > 0 && startDate.compareTo(DateUtil.dataFormat(calendar.getTime(), "yyyy-MM-dd")) > 0) {
                            Toast.makeText(CustomerFilterXCDFSYCActivity.this, "结束时间不能早于开始时间", Toast.LENGTH_SHORT).show();
                        } else {
                            tvEndTime.setText(DateUtil.dataFormat(calendar.getTime(), "yyyy-MM-dd"));
                            // The end date is stored as an inclusive upper bound on lfsj.
                            filterMap.put("LTE[yyyy-MM-dd]_lfsj", tvEndTime.getText().toString().trim());
                        }
                    }
                });
                break;
            case R.id.tvType: // 购车类型
                buyTypeDialog.show(CustomerConstants.DLBM.GCLX, null, true, true, tvType.getText().toString(), StringUtils.objectToStr(tvType.getTag()),
                        new ChoiceDictionaryDialog.OnCheckDicListener() {
                            @Override
                            public void onCheckedItem(List<DictionaryDto> dictionaryList) {
                                // An empty selection only shows a toast; the dialog stays open
                                // because dismiss is called only after a valid pick.
                                if (dictionaryList.size() == 0) {
                                    ToastUtil.showToast(app, "请选择购车类型");
                                } else {
                                    tvType.setText(dictionaryList.get(0).getName());
                                    tvType.setTag(dictionaryList.get(0).getId());
                                    // The "ALL" id removes EQ_gclx rather than sending it as a
                                    // value.
                                    if (dictionaryList.get(0).getId().equals("ALL")) {
                                        filterMap.remove("EQ_gclx");
                                    } else {
                                        filterMap.put("EQ_gclx", dictionaryList.get(0).getId());
                                    }
                                    buyTypeDialog.dismiss();
                                }
                            }
                        });
                break;
            case R.id.tvWrokingState: // 在职状态
                workingStateDialog.show(QqyUrlConstants.DictionaryType.ZZZT, true, wrkingData, tvWrokingState.getText().toString(), tvWrokingState.getTag().toString(),
                        new ChoiceDicLocalDialog.OnCheckDicListener() {
                            @Override
                            public void onCheckedItem(List<LocalChooiseBean> dictionaryList) {
                                if (dictionaryList.size() == 0) {
                                    ToastUtil.showToast(app, "请选择在职状态");
                                } else {
                                    // Filter keys change only when the state really changes,
                                    // compared by the shown text; a switch clears the follow-up
                                    // person, since the employee list offered depends on this
                                    // state.
                                    if (dictionaryList.get(0).getCode().equals("ZZ")) {//在职
                                        if (!tvWrokingState.getText().equals("在职")) {
                                            tvFollowUp.setText("全部");
                                            filterMap.remove("EQ_newMember.id");
                                            // Back to employed: both the employee id and the
                                            // EQ_memberZt condition are removed.
                                            filterMap.remove("EQ_memberZt");
                                        }

                                    } else if (dictionaryList.get(0).getCode().equals("LZ")) {//离职
                                        if (!tvWrokingState.getText().equals("离职")) {
                                            tvFollowUp.setText("全部");
                                            filterMap.remove("EQ_newMember.id");
                                            // Switching to departed stores the fixed value 25
                                            // under EQ_memberZt and drops any chosen employee.
                                            filterMap.put("EQ_memberZt", 25);
                                        }
                                    }
                                    // The new text and code are written only after the comparisons
                                    // above, which read the old text.
                                    tvWrokingState.setText(dictionaryList.get(0).getName());
                                    tvWrokingState.setTag(dictionaryList.get(0).getCode());
                                    workingStateDialog.dismiss();
                                }
                            }
                        });
                break;
            case R.id.tvFollowUp:  // 跟进人
                // The employee dialog is asked for employed or departed staff according to the
                // shown working state.
                boolean isWorking = tvWrokingState.getText().toString().equals("在职");
                employeeDialog.show(QqyConstantPool.getID(this), isWorking, true,
                        new ChoiceEmployeeDialog.OnCheckDicListener() {
                            @Override
                            public void onCheckedItem(List<EmployeeInfo> dictionaryList) {
                                // The first item decides the result: the "全部" entry removes the
                                // employee condition, any other entry stores its id as
                                // EQ_newMember.id.
                                if (dictionaryList.get(0).getYgbzm().equals("全部")) {
                                    tvFollowUp.setText("全部");
                                    filterMap.remove("EQ_newMember.id");
                                } else {
                                    filterMap.put("EQ_newMember.id", dictionaryList.get(0).getId());
                                    tvFollowUp.setText(dictionaryList.get(0).getYgbzm());
                                }
                            }
                        });
                break;
            case R.id.tvArgetType://车型类别
                vehicleTypeSycDialog.show(VehicleType.XC_DFSYC, true, new VehicleTypeSycDialog.OnCheckVehicleTypeZTSListener() {
                    @Override
                    public void onCheckedVehicleType(final VehicleTypeSycDialog.VehicleTypeZTS vehicleType) {
                        // A null vehicle sub-type means only the category was chosen, so its title
                        // is shown and EQ_sycmbcx is removed; otherwise the title and sub-type
                        // name are joined and the sub-type code is stored.
                        if (vehicleType.getVehicleType() == null) {
                            tvArgetType.setText(vehicleType.getTitle());
                            filterMap.remove("EQ_sycmbcx");
                        } else {
                            tvArgetType.setText(vehicleType.getTitle() + vehicleType.getVehicleType().getName());
                            filterMap.put("EQ_sycmbcx", vehicleType.getVehicleType().getCode());
                        }
                    }
                });

                break;
        }
    }
}

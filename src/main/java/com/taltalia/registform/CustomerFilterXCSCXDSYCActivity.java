/*
 * Edits a customer search filter and hands it back to the screen that opened it. The caller passes
 * two SerializableMap extras: "filterMap" holds query keys and values, and "filterMapName" holds
 * the display texts keyed by view field name. initData restores the views from both maps. Each
 * picker callback writes its condition straight into filterMap as soon as a choice is made. Submit
 * copies the current label texts into filterMapName and returns both maps with RESULT_OK; reset
 * clears both maps without finishing the screen.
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
import com.taltalia.common.widget.VehicleTypeSycDialog;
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

public class CustomerFilterXCSCXDSYCActivity extends BaseActivity implements View.OnClickListener {

    private TitleView titleView;//标题栏
    private TextView tvLevel, tvStartTime, tvEndTime, tvSubmit, tvReset, tvWrokingState, tvFollowUp,
            tvArgetType;
    private ChoiceCustomerLevelDialog customerLevelDialog;//选择客户级别
    private ChoiceEmployeeDialog employeeDialog;
    private ChoiceDicLocalDialog workingStateDialog;
    private VehicleTypeSycDialog vehicleTypeSycDialog;
    private EditText edPhone, edRemarks;
    private LinearLayout layoutBusinessFilter;
    /**
     * Replaced in initData by the caller's map, so conditions the user does not touch go back to
     * the caller unchanged.
     */
    private Map<String, Object> filterMap = new HashMap<String, Object>();
    /**
     * Holds only display texts, keyed by the view field names, so a later visit can restore the
     * labels exactly; it never feeds the query itself.
     */
    private Map<String, Object> filterMapName = new HashMap<String, Object>();

    /**
     * The two local working-state choices, codes "ZZ" and "LZ", used both by the working-state
     * dialog and to derive that label's tag.
     */
    private List<LocalChooiseBean> wrkingData = new ArrayList<LocalChooiseBean>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bindViews must run before initData because initData writes into the views it looks up.
        setContentView(R.layout.v94_activity_customer_filer_xcjbsyc);
        bindViews();
        initData();
    }

    private void initData() {
        //初始化在职状态数据
        wrkingData.add(new LocalChooiseBean("ZZ", "在职"));
        wrkingData.add(new LocalChooiseBean("LZ", "离职"));

        //显示筛选的条件
        SerializableMap tmpFilterMap = (SerializableMap) getIntent().getSerializableExtra("filterMap");
        // Both extras are required: getMap is called on each cast result with no null check, so
        // opening this screen without them fails here.
        filterMap = tmpFilterMap.getMap();

        SerializableMap tmpFilterMapName = (SerializableMap) getIntent().getSerializableExtra("filterMapName");
        filterMapName = tmpFilterMapName.getMap();

        // A missing key falls back to the same defaults that reset uses ("全部" for all, an empty
        // date, "在职" for working state).
        tvArgetType.setText(filterMapName.get("tvArgetType") == null ? "全部" : filterMapName.get("tvArgetType").toString());

        edPhone.setText(filterMapName.get("edPhone") == null ? "" : filterMapName.get("edPhone").toString());
        tvLevel.setText(filterMapName.get("tvLevel") == null ? "全部" : filterMapName.get("tvLevel").toString());
        // The tag carries the level id rather than the label, with "ALL" when filterMap has no
        // EQ_customerLevel key; the level dialog later receives this tag.
        tvLevel.setTag(filterMap.get("EQ_customerLevel") == null ? "ALL" : filterMap.get("EQ_customerLevel"));

        tvStartTime.setText(filterMapName.get("tvStartTime") == null ? "" : filterMapName.get("tvStartTime").toString());
        tvEndTime.setText(filterMapName.get("tvEndTime") == null ? "" : filterMapName.get("tvEndTime").toString());
        //初始化在职效果
        tvWrokingState.setText(filterMapName.get("tvWrokingState") == null ? "在职" : filterMapName.get("tvWrokingState").toString());
        // The working-state dialog later calls getTag().toString() on this view, so the tag has to
        // be non-null before that click.
        CustomerUtils.setLacalCHooiseCodeToTag(wrkingData, tvWrokingState);

        tvFollowUp.setText(filterMapName.get("tvFollowUp") == null ? "全部" : filterMapName.get("tvFollowUp").toString());

    }

    private void bindViews() {
        titleView = (TitleView) findViewById(R.id.view_title);
        titleView.setTitle("筛选");
        titleView.setLeftBtnImg(R.mipmap.icon_back);
        titleView.setBack();
        tvArgetType = (TextView) findViewById(R.id.tvArgetType);

        edPhone = (EditText) findViewById(R.id.edPhone);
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
        tvLevel.setOnClickListener(this);
        tvStartTime.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        tvReset.setOnClickListener(this);
        tvWrokingState.setOnClickListener(this);
        tvFollowUp.setOnClickListener(this);

        // Only members whose type equals member_business see the extra business filter block;
        // everyone else has it removed from the layout.
        if (QqyConstantPool.getMT(this).equals(StringConstants.member_business.name())) {
            layoutBusinessFilter.setVisibility(View.VISIBLE);
        } else {
            layoutBusinessFilter.setVisibility(View.GONE);
        }

        // Each dialog is built once here and reused on every click, so its listener is supplied
        // again at each show call.
        workingStateDialog = new ChoiceDicLocalDialog(this);
        employeeDialog = new ChoiceEmployeeDialog(this);
        customerLevelDialog = new ChoiceCustomerLevelDialog(this);
        vehicleTypeSycDialog = new VehicleTypeSycDialog(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.tvSubmit:
                // The check uses the trimmed text, so 11 digits pass and 12 are rejected; on
                // rejection nothing is saved and the screen stays open.
                if (edPhone.getText().toString().trim().length() > 11) {
                    Toast.makeText(this, "电话号码不能大于11位", Toast.LENGTH_SHORT).show();
                    return;
                }

                //模糊查询
                filterMap.put("LIKE_phone", edPhone.getText().toString().trim());
                //备注搜索
                if (edRemarks.getText().toString().trim().length() > 0) {
                    // One remark text is matched against several fields under a single OR LIKE
                    // key. When the box is empty the key is removed, so a remark search carried in
                    // from the caller's map does not linger.
                    filterMap.put("OR_LIKE_customerName[phone,bz,orgName,contactName,contactPhone,customerHfList.content]", edRemarks.getText().toString().trim());
                } else {
                    filterMap.remove("OR_LIKE_customerName[phone,bz,orgName,contactName,contactPhone,customerHfList.content]");
                }

                // Only label texts are stored here; the coded values already went into filterMap
                // when each picker was confirmed.
                filterMapName.put("tvArgetType", tvArgetType.getText().toString());
                filterMapName.put("edPhone", edPhone.getText().toString().trim());
                filterMapName.put("tvLevel", tvLevel.getText().toString());
                filterMapName.put("tvStartTime", tvStartTime.getText().toString());
                filterMapName.put("tvEndTime", tvEndTime.getText().toString());
                filterMapName.put("tvWrokingState", tvWrokingState.getText().toString());
                filterMapName.put("tvFollowUp", tvFollowUp.getText().toString());

                // Both maps are wrapped in SerializableMap under the same extra names initData
                // reads, so the result can be passed straight back into this screen next time.
                SerializableMap tmpFilterMapName = new SerializableMap();
                tmpFilterMapName.setMap(filterMapName);

                SerializableMap tmpFilterMap = new SerializableMap();
                tmpFilterMap.setMap(filterMap);
                Intent intent = new Intent();
                intent.putExtra("filterMap", tmpFilterMap);
                intent.putExtra("filterMapName", tmpFilterMapName);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.tvReset:
                // Reset clears the conditions but does not return them; the caller sees the
                // cleared state only after a later submit. Leaving EQ_memberZt absent matches the
                // "ZZ" working state restored below.
                filterMap.clear();
                filterMapName.clear();

                tvArgetType.setText("全部");
                tvArgetType.setTag("ALL");

                tvLevel.setText("全部");
                tvLevel.setTag("ALL");
                tvStartTime.setText("");
                tvEndTime.setText("");
                edPhone.setText("");

                tvWrokingState.setText("在职");
                tvWrokingState.setTag("ZZ");
                tvFollowUp.setText("全部");
                tvFollowUp.setTag("ALL");
                edRemarks.setText("");
                break;
            case R.id.tvLevel:
                // The current label and tag are passed to the dialog, with the tag turned into a
                // string through StringUtils.objectToStr.
                customerLevelDialog.show(VehicleType.XC_SCXDSYC.getCode(), "CREATECUSTOMER", true, true, tvLevel.getText().toString(), StringUtils.objectToStr(tvLevel.getTag()), new ChoiceCustomerLevelDialog.OnCheckDicListener() {

                    @Override
                    public void onCheckedItem(List<DictionaryDto> dictionaryList) {
                        // Only the first selected entry counts. Choosing the entry whose id is
                        // "ALL" drops the level condition. An empty selection blanks the label and
                        // tag but leaves filterMap as it was.
                        if (dictionaryList.size() > 0) {
                            tvLevel.setText(dictionaryList.get(0).getName());
                            tvLevel.setTag(dictionaryList.get(0).getId());

                            if (dictionaryList.get(0).getId().equals("ALL")) {
                                filterMap.remove("EQ_customerLevel");
                            } else {
                                filterMap.put("EQ_customerLevel", dictionaryList.get(0).getId());
                            }

                        } else {
                            tvLevel.setText("");
                            tvLevel.setTag("");
                        }
                        customerLevelDialog.dismiss();
                    }
                });
                break;
            case R.id.tvStartTime:
                // The Calendar starts at the current moment and only year, month and day are
                // replaced, so only the formatted date matters.
                showDateTimeDialog(CustomerFilterXCSCXDSYCActivity.this, tvStartTime, new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        Calendar cc = Calendar.getInstance();
                        cc.set(Calendar.YEAR, year);
                        cc.set(Calendar.MONTH, monthOfYear);
                        cc.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                        String sDate = tvEndTime.getText().toString().trim();
                        // Dates are compared as "yyyy-MM-dd" strings. Zero-padded fields make text
                        // order match date order, so month "09" sorts before "10". A start later
                        // than an existing end is refused; an equal date is accepted.
                        if (sDate.length() > 0 && sDate.compareTo(DateUtil.dataFormat(cc.getTime(), "yyyy-MM-dd")) < 0) {
                            Toast.makeText(CustomerFilterXCSCXDSYCActivity.this, "开始时间不能晚于结束时间", Toast.LENGTH_SHORT).show();
                        } else {
                            tvStartTime.setText(DateUtil.dataFormat(cc.getTime(), "yyyy-MM-dd"));

                            // The bound is stored as the same formatted text shown on the label.
                            filterMap.put("GTE[yyyy-MM-dd]_lfsj", tvStartTime.getText().toString().trim());
                        }


                    }
                });

                break;
            case R.id.tvEndTime:
                showDateTimeDialog(CustomerFilterXCSCXDSYCActivity.this, tvStartTime, new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        Calendar cc = Calendar.getInstance();
                        cc.set(Calendar.YEAR, year);
                        cc.set(Calendar.MONTH, monthOfYear);
                        cc.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                        String sDate = tvStartTime.getText().toString().trim();
                        // This mirrors the start-date check: an end earlier than an existing start
                        // is refused, and the same day is accepted.
                        if (sDate.length() > 0 && sDate.compareTo(DateUtil.dataFormat(cc.getTime(), "yyyy-MM-dd")) > 0) {
                            Toast.makeText(CustomerFilterXCSCXDSYCActivity.this, "结束时间不能早于开始时间", Toast.LENGTH_SHORT).show();
                        } else {
                            tvEndTime.setText(DateUtil.dataFormat(cc.getTime(), "yyyy-MM-dd"));
                            filterMap.put("LTE[yyyy-MM-dd]_lfsj", tvEndTime.getText().toString().trim());
                        }


                    }
                });

                break;
            case R.id.tvArgetType://车型
                vehicleTypeSycDialog.show(VehicleType.XC_SCXDSYC, true, new VehicleTypeSycDialog.OnCheckVehicleTypeZTSListener() {

                    @Override
                    public void onCheckedVehicleType(VehicleTypeSycDialog.VehicleTypeZTS vehicleType) {
                        // A choice with no vehicle type shows only its title and drops the type
                        // condition. Otherwise the label joins the title and the type name, and
                        // the type code becomes the filter value.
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
            case R.id.tvWrokingState://在职  离职
                // When nothing is selected, a toast is shown and the dialog stays open, because
                // dismiss runs only in the else branch.
                workingStateDialog.show(QqyUrlConstants.DictionaryType.ZZZT, true, wrkingData, tvWrokingState.getText().toString(), tvWrokingState.getTag().toString(), new ChoiceDicLocalDialog.OnCheckDicListener() {
                    public void onCheckedItem(List<LocalChooiseBean> dictionaryList) {
                        if (dictionaryList.size() == 0) {
                            ToastUtil.showToast(app, "请选择在职状态");
                        } else {
                            // The label still holds the previous state here, since it is updated
                            // only after these checks. The follow-up employee is cleared only on
                            // an actual change. A change to "ZZ" drops EQ_memberZt; a change to
                            // "LZ" sets it to 25. Re-picking the same state leaves filterMap
                            // untouched.
                            if (dictionaryList.get(0).getCode().equals("ZZ")) {
                                if (!tvWrokingState.getText().equals("在职")) {
                                    tvFollowUp.setText("全部");
                                    filterMap.remove("EQ_newMember.id");
                                    filterMap.remove("EQ_memberZt");
                                }
                            } else if (dictionaryList.get(0).getCode().equals("LZ")) {
                                if (!tvWrokingState.getText().equals("离职")) {
                                    tvFollowUp.setText("全部");
                                    filterMap.remove("EQ_newMember.id");
                                    filterMap.put("EQ_memberZt", 25);
                                }
                            }
                            tvWrokingState.setText(dictionaryList.get(0).getName());
                            tvWrokingState.setTag(dictionaryList.get(0).getCode());
                            workingStateDialog.dismiss();
                        }
                    }
                });
                break;

            case R.id.tvFollowUp://跟进业务员
                // The flag is true only when the working-state label reads "在职". It is passed to
                // the employee dialog together with the current member id.
                boolean isWorking = false;
                if (tvWrokingState.getText().toString().equals("在职")) {
                    isWorking = true;
                }
                employeeDialog.show(QqyConstantPool.getID(this), isWorking, true, new ChoiceEmployeeDialog.OnCheckDicListener() {
                    @Override
                    public void onCheckedItem(List<EmployeeInfo> dictionaryList) {
                        // The first selected entry is read without a size check, so the dialog
                        // must deliver at least one entry. A name of "全部" removes the employee
                        // condition; any other entry stores its id.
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
            default:
                break;
        }
    }
}

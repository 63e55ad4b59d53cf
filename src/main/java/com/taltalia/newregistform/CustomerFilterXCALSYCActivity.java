/*
 * Lets the user edit a set of customer filter criteria, seeded from the launching intent and
 * returned to it with RESULT_OK on submit. The filterMap holds query keys and values, and
 * filterMapName holds the label shown in each view so the screen can be rebuilt next time. Each
 * picker (target type, level, working state, follow-up person) first loads its choices over HTTP
 * when its list is empty, then calls itself again to show a choice dialog. The date pickers and
 * Submit write straight into filterMap, and Reset clears both maps.
 */
package com.taltalia.newregistform;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltalia.Adapter.TreeNode;
import com.taltalia.R;
import com.taltalia.common.net.CYHttpHelper;
import com.taltalia.common.net.CYHttpUtil;
import com.taltalia.model.BusinessRights;
import com.taltalia.model.EmployeeInfo;
import com.taltalia.model.EmployeeWorkingStateList;
import com.taltalia.model.ParId;
import com.taltalia.model.SerializableMap;
import com.taltalia.model.VehicleType;
import com.taltalia.qinxin.util.ToastUtil;
import com.taltalia.shared.CYSharedUtil;
import com.taltalia.util.DateUtils;
import com.taltalia.util.DialogUtil;
import com.taltalia.widget.CheckDialogView;
import com.taltalia.widget.CheckSycTypeDialogView;
import com.taltalia.common.widget.TitleView;
import com.roomorama.caldroid.CaldroidListener;
import com.zf.qqcy.dataService.common.constants.Constants;
import com.zf.qqcy.dataService.common.constants.CustomerConstants;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

public class CustomerFilterXCALSYCActivity extends FragmentActivity implements
        View.OnClickListener {

    /**
     * Views are looked up in bindViews, which must run before initData because initData writes
     * into them.
     */
    private TitleView titleView;
    private TextView tvArgetType;
    private EditText edPhone;
    private TextView tvLevel;
    private TextView tvStartTime;

    private TextView tvEndTime;


    private TextView tvSubmit;
    private TextView tvReset;
    private LinearLayout layoutBusinessFilter;
    /**
     * The working state shown here decides which employee list showFollowUp offers, and
     * showWrokingState changes filter keys only when this text actually changes.
     */
    private TextView tvWrokingState;//在职状态
    private TextView tvFollowUp;//跟进人
    /**
     * Read from the launching intent but not used by any code in this class.
     */
    private BusinessRights businessRights;
    private String memberId;
    /**
     * Follow-up candidates split by working state and filled together from one HTTP response; an
     * empty pair of lists is what makes showFollowUp fetch again.
     */
    private ArrayList<EmployeeInfo> dataLzEE = new ArrayList<EmployeeInfo>();
    private ArrayList<EmployeeInfo> dataZzEE = new ArrayList<EmployeeInfo>();
    //筛选条件map
    private Map<String, Object> filterMap = new HashMap<>();
    /**
     * Keyed by view name rather than query key, holding display text only; it is sent back beside
     * filterMap so initData can restore the labels.
     */
    private Map<String, Object> filterMapName = new HashMap<>();
    /**
     * 弹出框用的车型数据
     */
    private ArrayList<TreeNode> dataVehicleType = new ArrayList<TreeNode>();
    /**
     * 客户等级List
     */
    private ArrayList<ParId> dataComeLevel = new ArrayList<ParId>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bindViews calls findViewById, or every lookup returns
        // null.
        setContentView(R.layout.v94_activity_customer_filer_xcjbsyc);

        bindViews();
        initData();
    }

    /**
     * Calls getMap on both serializable extras with no null check, so the caller must always pass
     * both filterMap and filterMapName. The maps received replace the empty defaults, so later
     * puts and removes change the instances that Submit sends back.
     */
    private void initData() {
        memberId = getIntent().getStringExtra("memberId");
        businessRights = (BusinessRights) getIntent().getSerializableExtra("businessRights");
        SerializableMap serializableMap = (SerializableMap) getIntent()
                .getSerializableExtra("filterMap");
        filterMap = serializableMap.getMap();

        SerializableMap serializableMapName = (SerializableMap) getIntent()
                .getSerializableExtra("filterMapName");
        filterMapName = serializableMapName.getMap();

        // A missing label falls back to the same default that Reset writes: "全部" for pickers,
        // empty for the phone and dates, and "在职" for working state.
        tvArgetType.setText(filterMapName.get("tvArgetType") == null ? "全部" : filterMapName.get("tvArgetType").toString());
        edPhone.setText(filterMapName.get("edPhone") == null ? "" : filterMapName.get("edPhone").toString());
        tvLevel.setText(filterMapName.get("tvLevel") == null ? "全部" : filterMapName.get("tvLevel").toString());
        tvStartTime.setText(filterMapName.get("tvStartTime") == null ? "" : filterMapName.get("tvStartTime").toString());
        tvEndTime.setText(filterMapName.get("tvEndTime") == null ? "" : filterMapName.get("tvEndTime").toString());
        tvWrokingState.setText(filterMapName.get("tvWrokingState") == null ? "在职" : filterMapName.get("tvWrokingState").toString());
        tvFollowUp.setText(filterMapName.get("tvFollowUp") == null ? "全部" : filterMapName.get("tvFollowUp").toString());
    }

    private void bindViews() {
        titleView = (TitleView) findViewById(R.id.view_title);
        titleView.setTitle("筛选");
        titleView.setLeftBtnImg(R.drawable.assessjiantou);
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

        tvArgetType.setOnClickListener(this);
        tvLevel.setOnClickListener(this);

        tvStartTime.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);


        tvSubmit.setOnClickListener(this);
        tvReset.setOnClickListener(this);

        tvWrokingState.setOnClickListener(this);
        tvFollowUp.setOnClickListener(this);
        // The working-state and follow-up rows sit inside layoutBusinessFilter, so they can only
        // be used when the logged-in member type equals "member_business".
        if (CYSharedUtil.getLoginIdInfo().getMemberType().equals("member_business")) {
            layoutBusinessFilter.setVisibility(View.VISIBLE);
        } else {
            layoutBusinessFilter.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        // The cases for the four pickers, the two date fields, Submit and Reset cover every view
        // that bindViews registers with this listener.
        switch (v.getId()) {
            case R.id.tvArgetType:
                showVehicleType();
                break;
            case R.id.tvLevel:
                showComeLevel();
                break;

            case R.id.tvStartTime:
                DialogUtil.showDateTimeDialog(this, new CaldroidListener() {
                    @Override
                    public void onSelectDate(Date date, View view) {
                        DialogUtil.dismissCaldroidDialog();
                        // The check compares the formatted strings lexicographically, with an
                        // empty end date counting as no limit. If the start is later, the choice
                        // is refused and neither the view nor GTE_xslfsj changes.
                        String endDate = tvEndTime.getText().toString().trim();
                        if (endDate.length() > 0 && endDate.compareTo(DateUtils.formatDate(date)) < 0) {
                            Toast.makeText(CustomerFilterXCALSYCActivity.this, "开始时间不能晚于结束时间", Toast.LENGTH_SHORT).show();
                        } else {
                            tvStartTime.setText(DateUtils.formatDate(date));
                            // The value stored is the text just written to the view, so the filter
                            // and the label always match.
                            filterMap.put("GTE_xslfsj", tvStartTime.getText().toString().trim());
                        }
                    }

                });
                break;
            case R.id.tvEndTime:
                DialogUtil.showDateTimeDialog(this, new CaldroidListener() {
                    @Override
                    public void onSelectDate(Date date, View view) {
                        DialogUtil.dismissCaldroidDialog();
                        String startDate = tvStartTime.getText().toString().trim();
                        // This mirrors the start-date check: if a start date is set and sorts
                        // after the chosen end date, a toast is shown and LTE_xslfsj keeps its old
                        // value.
                        if (startDate.length() > 0 && startDate.compareTo(DateUtils.formatDate(date)) > 0) {
                            Toast.makeText(CustomerFilterXCALSYCActivity.this, "结束时间不能早于开始时间", Toast.LENGTH_SHORT).show();
                        } else {
                            tvEndTime.setText(DateUtils.formatDate(date));
                            filterMap.put("LTE_xslfsj", tvEndTime.getText().toString().trim());
                        }
                    }

                });
                break;

            case R.id.tvSubmit:
                // The phone is checked only for length, so 12 or more characters after trimming
                // block submission and anything shorter is accepted as a partial match.
                if (edPhone.getText().toString().trim().length() > 11) {
                    Toast.makeText(CustomerFilterXCALSYCActivity.this, "电话号码不能大于11位", Toast.LENGTH_SHORT).show();
                } else {
                    // LIKE_phone is always put, even when empty, unlike the picker keys, which are
                    // removed when set to all.
                    filterMap.put("LIKE_phone", edPhone.getText().toString().trim());
                    // Every visible label is saved so that reopening the screen with this
                    // filterMapName restores exactly what the user saw.
                    filterMapName.put("tvArgetType", tvArgetType.getText().toString());
                    filterMapName.put("edPhone", edPhone.getText().toString().trim());
                    filterMapName.put("tvLevel", tvLevel.getText().toString());
                    filterMapName.put("tvStartTime", tvStartTime.getText().toString());
                    filterMapName.put("tvEndTime", tvEndTime.getText().toString());
                    filterMapName.put("tvWrokingState", tvWrokingState.getText().toString());
                    filterMapName.put("tvFollowUp", tvFollowUp.getText().toString());

                    // Both maps are wrapped in SerializableMap so they can travel as intent extras
                    // under the same keys that initData reads.
                    SerializableMap serializableMapName = new SerializableMap();
                    serializableMapName.setMap(filterMapName);
                    SerializableMap serializableMap = new SerializableMap();
                    serializableMap.setMap(filterMap);

                    Intent intent = new Intent();
                    intent.putExtra("filterMap", serializableMap);
                    intent.putExtra("filterMapName", serializableMapName);
                    // The result must be set before finish(); otherwise the caller gets no data.
                    setResult(RESULT_OK, intent);
                    finish();
                }

                break;
            case R.id.tvReset: {
                // Clearing filterMap also drops EQ_memberZt, which matches the label being reset
                // to "在职". Nothing is returned until Submit is pressed.
                filterMap.clear();
                filterMapName.clear();
                tvArgetType.setText("全部");
                tvLevel.setText("全部");
                tvStartTime.setText("");
                tvEndTime.setText("");
                edPhone.setText("");
                tvWrokingState.setText("在职");
                tvFollowUp.setText("全部");
            }

            break;
            case R.id.tvWrokingState: {
                showWrokingState();
            }
            break;
            case R.id.tvFollowUp: {
                showFollowUp();
            }
            break;
            default:
                break;
        }

    }
    /**
     * Works in two phases. If both employee lists are empty, it fetches them, then calls itself
     * again to open the dialog. Otherwise it builds the choices from the list that matches the
     * working-state label.
     */
    private void showFollowUp() {

        if (dataLzEE.size() > 0 || dataZzEE.size() > 0) {
            // If the label is neither "在职" nor "离职", the dialog is opened with this empty array
            // and dataValue stays empty.
            String[] data = new String[0];
            final List<EmployeeInfo> dataValue = new ArrayList<EmployeeInfo>();
            if (tvWrokingState.getText().toString().equals("在职")) {
                // Slot 0 is the "全部" entry, so names are shifted by one. With three employees the
                // array has length 4, and picking position 2 maps to dataValue.get(1), the second
                // employee.
                data = new String[dataZzEE.size() + 1];
                data[0] = "全部";
                for (int i = 0; i < dataZzEE.size(); i++) {
                    data[i + 1] = dataZzEE.get(i).getYgbzm();
                    dataValue.add(dataZzEE.get(i));
                }
            } else if (tvWrokingState.getText().toString().equals("离职")) {
                data = new String[dataLzEE.size() + 1];
                data[0] = "全部";
                for (int i = 0; i < dataLzEE.size(); i++) {
                    data[i + 1] = dataLzEE.get(i).getYgbzm();
                    dataValue.add(dataLzEE.get(i));
                }
            }
            View view = new CheckDialogView().getDialogView(this, "请选择跟进人", data, true, new CheckDialogView.DialogListener() {
                @Override
                public void onClickRightBtn(int postion) {
                    DialogUtil.dissmissDialog();
                    // Choosing "全部" removes the follow-up key rather than storing an empty id, so
                    // the query is not limited to one person.
                    if (postion == 0) {
                        tvFollowUp.setText("全部");
                        filterMap.remove("EQ_newMember.id");
                    } else {
                        // The id comes from dataValue, which is built in the same order as the
                        // names shown, so the position minus one picks the employee whose name was
                        // tapped.
                        filterMap.put("EQ_newMember.id", dataValue.get(postion - 1).getId());
                        tvFollowUp.setText(dataValue.get(postion - 1).getYgbzm());
                    }

                }

                @Override
                public void onClickRightBtn(Integer[] postions) {

                }

                // Clearing behaves the same as choosing "全部".
                @Override
                public void onClear() {
                    DialogUtil.dissmissDialog();
                    tvFollowUp.setText("全部");
                    filterMap.remove("EQ_newMember.id");
                }
            });
            DialogUtil.showDialog(this, view);
        } else {
            DialogUtil.showProgress(this);
            // The lookup uses the logged-in member's id from CYSharedUtil; both the employed and
            // the departed lists come back in one response.
            new CYHttpHelper().findPersonYgbzmListByBusinessMemberIdAndZt(CYSharedUtil.getLoginIdInfo().getId(), new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                    DialogUtil.dismissProgress();
                    // Both lists are cleared before refilling, so a repeated fetch cannot
                    // duplicate entries.
                    dataZzEE.clear();
                    dataLzEE.clear();
                    EmployeeWorkingStateList employeeWorkingStateList = new CYHttpUtil().parseEmployeeWorkingStateList(new String(arg2));
                    dataLzEE.addAll(employeeWorkingStateList.getLzList());
                    dataZzEE.addAll(employeeWorkingStateList.getZzList());
                    // Calling showFollowUp again only when something came back prevents an endless
                    // fetch loop on an empty response; instead the user sees a toast and can tap
                    // again.
                    if (dataZzEE.size() > 0 || dataLzEE.size() > 0){
                        showFollowUp();
                    }else {
                        ToastUtil.showToast(CustomerFilterXCALSYCActivity.this, "获取购跟进人失败，请重新获取");
                    }


                }

                @Override
                public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
                    ToastUtil.showToast(CustomerFilterXCALSYCActivity.this, "获取购跟进人失败，请重新获取");
                    DialogUtil.dismissProgress();
                }
            });
        }
    }

    /**
     * Offers two fixed choices whose positions match the data array: 0 for "在职" and 1 for "离职".
     */
    private void showWrokingState() {
        final String[] data = new String[]{"在职", "离职"};
        View view = new CheckDialogView().getDialogView(this, "请选择在职状态", data, true, new CheckDialogView.DialogListener() {
            @Override
            public void onClickRightBtn(int postion) {
                DialogUtil.dissmissDialog();
                // Filter keys change only when the state actually changes. Switching clears the
                // selected follow-up person because it came from the other list.
                if (postion == 0 ){
                    if (!tvWrokingState.getText().equals("在职")) {
                        tvFollowUp.setText("全部");
                        filterMap.remove("EQ_newMember.id");
                        // Going back to "在职" removes EQ_memberZt entirely instead of storing a
                        // value.
                        filterMap.remove("EQ_memberZt");
                    }
                }else if (postion == 1){
                    if (!tvWrokingState.getText().equals("离职")) {
                        tvFollowUp.setText("全部");
                        filterMap.remove("EQ_newMember.id");
                        // Selecting "离职" stores the constant 25 under EQ_memberZt; the same choice
                        // made twice in a row leaves the map as it is.
                        filterMap.put("EQ_memberZt", 25);
                    }
                }
                // The label is updated after the comparisons above, because they read the previous
                // state from this view.
                tvWrokingState.setText(data[postion]);


            }

            @Override
            public void onClickRightBtn(Integer[] postions) {

            }

            @Override
            public void onClear() {
                DialogUtil.dissmissDialog();
            }
        });
        DialogUtil.showDialog(this, view);
    }

    /**
     * Follows the same fetch-then-show pattern as showFollowUp. Here the cache is the tree of
     * target types requested for the XC_ALSYC code.
     */
    private void showVehicleType() {
        // dataVehicleType holds the top-level nodes, with a "全部" node placed first when it is
        // built.
        if (dataVehicleType.size() > 0) {
            final View view = new CheckSycTypeDialogView().getDialogView(this,
                    dataVehicleType, new CheckSycTypeDialogView.DialogListener() {
                        @Override
                        public void onClear() {
                            DialogUtil.dissmissDialog();
                            DialogUtil.dissmissDialog();
                            tvArgetType.setText("");
                            filterMap.remove("EQ_sycmbcx");
                        }

                        @Override
                        public void onClickRightBtn(TreeNode treeNode, String fullName) {
                            DialogUtil.dissmissDialog();
                            tvArgetType.setText(fullName);
                            // The "全部" node is built with an empty code, so choosing it removes
                            // EQ_sycmbcx instead of storing an empty code. The label always shows
                            // the full name that the dialog passes back.
                            if (TextUtils.isEmpty(treeNode.getCode())) {
                                filterMap.remove("EQ_sycmbcx");
                            } else {
                                filterMap.put("EQ_sycmbcx", treeNode.getCode());
                            }
                        }
                    });
            DialogUtil.showDialog(this, view);

        } else {
            DialogUtil.showProgress(this);
            // The request passes Constants.VehicleType.XC_ALSYC's code, so only that type's list
            // is fetched.
            new CYHttpHelper().getVehicleTypeEnum(Constants.VehicleType.XC_ALSYC.getCode(), new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                    DialogUtil.dismissProgress();
                    ArrayList<VehicleType> list = new CYHttpUtil().parseVehicleType(new String(arg2));
                    if (list.size() > 0) {
                        // A temporary root gathers the converted nodes, and only its children are
                        // kept as the cache.
                        TreeNode root = new TreeNode();
                        new CheckSycTypeDialogView().vehicleTypeToTreeNode(list, root);
                        // Placing the all node at index 0 makes it the first choice the dialog
                        // offers.
                        root.getChildren().add(0,
                                new TreeNode("全部", "", ""));
                        // The cache is replaced only after a non-empty parse, so a failed or empty
                        // response leaves it empty and the next tap fetches again.
                        dataVehicleType.clear();
                        dataVehicleType.addAll(root.getChildren());
                        showVehicleType();
                    } else {
                        ToastUtil.showToast(CustomerFilterXCALSYCActivity.this,
                                "目标车型列表获取失败，请重新获取");
                    }
                }

                @Override
                public void onFailure(int arg0, Header[] arg1, byte[] arg2,
                                      Throwable arg3) {
                    DialogUtil.dismissProgress();
                    ToastUtil.showToast(CustomerFilterXCALSYCActivity.this,
                            "目标车型列表获取失败，请重新获取");
                }
            });
        }
    }

    /**
     * Follows the same two-phase pattern for customer levels, taken from the dictionary path given
     * by CustomerConstants.DLBM.KHJB's code and level.
     */
    private void showComeLevel() {
        if (dataComeLevel.size() > 0) {
            // Each entry joins the level's name and note with four tabs. Index 0 is "全部", so with
            // two levels the array has length 3.
            String[] mVehicleTypeValue = new String[dataComeLevel.size() + 1];
            mVehicleTypeValue[0] = "全部";
            for (int i = 0; i < dataComeLevel.size(); i++) {
                mVehicleTypeValue[i + 1] = (dataComeLevel.get(i).getName()
                        + "\t\t\t\t" + dataComeLevel.get(i).getNote());
            }
            View view = new CheckDialogView().getDialogView(this, "请选择客户级别",
                    mVehicleTypeValue, true, new CheckDialogView.DialogListener() {

                        @Override
                        public void onClickRightBtn(Integer[] postions) {

                        }

                        @Override
                        public void onClickRightBtn(int postion) {
                            DialogUtil.dissmissDialog();
                            // Position 0 removes EQ_customerLevel. Any other position p reads
                            // dataComeLevel.get(p - 1): it shows that item's name only and stores
                            // its id string.
                            if (postion == 0) {
                                tvLevel.setText("全部");
                                filterMap.remove("EQ_customerLevel");
                            } else {
                                tvLevel.setText(dataComeLevel.get(postion - 1).getName());
                                filterMap.put("EQ_customerLevel", dataComeLevel.get(postion - 1).getIdString());
                            }

                        }

                        @Override
                        public void onClear() {
                            DialogUtil.dissmissDialog();
                            tvLevel.setText("全部");
                            filterMap.remove("EQ_customerLevel");
                        }
                    });
            DialogUtil.showDialog(this, view);
        } else {
            // The progress dialog is dismissed in both callbacks, so it closes whether the request
            // succeeds or fails.
            DialogUtil.showProgress(this);
            String code = CustomerConstants.DLBM.KHJB.getCode();
            int level = CustomerConstants.DLBM.KHJB.getLevel();
            new CYHttpHelper().findDictionaryByPathCode(code, level,
                    new AsyncHttpResponseHandler() {

                        @Override
                        public void onSuccess(int arg0, Header[] arg1,
                                              byte[] arg2) {
                            DialogUtil.dismissProgress();
                            // The list is cleared before addAll so a repeated fetch replaces
                            // entries rather than appending them. Re-entering showComeLevel only
                            // when the list is non-empty keeps an empty response from looping.
                            dataComeLevel.clear();
                            dataComeLevel.addAll(new CYHttpUtil()
                                    .parseGcys(new String(arg2)));
                            if (dataComeLevel.size() > 0) {
                                showComeLevel();
                            } else {
                                ToastUtil.showToast(
                                        CustomerFilterXCALSYCActivity.this,
                                        "获取客户级别失败，请重新获取");
                            }

                        }

                        @Override
                        public void onFailure(int arg0, Header[] arg1,
                                              byte[] arg2, Throwable arg3) {
                            ToastUtil.showToast(CustomerFilterXCALSYCActivity.this,
                                    "获取客户级别失败，请重新获取");
                            DialogUtil.dismissProgress();
                        }
                    });
        }
    }
}

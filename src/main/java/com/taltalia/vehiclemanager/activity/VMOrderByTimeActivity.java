/*
 * Shows one vehicle's archive records (certificate, insurance, maintenance and other-expense
 * entries) in a single paged, pull-to-refresh list, under a header with the vehicle picture,
 * certification status image, plate, body type and a running amount total. The vehicle DTO arrives
 * as the intent extra read in initData, and every list request uses its id. Requests go out
 * through addReqeust and come back to onSuccess, onError or onErrorResponse, tagged with the
 * action id constants. The list action replaces or extends the shared bxlist, which the inner
 * adapter reads directly. The four detail actions each open a view-only screen for the fetched
 * record, and the page counter is shared between the refresh listeners and the result handlers.
 */
package com.taltalia.vehiclemanager.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.NetworkImageView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.taltalia.App;
import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.base.QqyUrlConstants;
import com.taltalia.common.request.VehiclepubMobileImp;
import com.taltalia.common.util.DateUtil;
import com.taltalia.common.util.NumberUtil;
import com.taltalia.common.util.ViewUtils;
import com.taltalia.common.widget.TitleView;
import com.taltalia.vehiclemanager.modle.VMTimeOrderedListResult;
import com.zf.qqcy.dataService.vehicle.site.usedCar.api.v1.archives.dto.VehArchivesDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.api.v1.archives.dto.VehCertificateDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.api.v1.archives.dto.VehExtraCommonInfoDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.api.v1.archives.dto.VehInsuranceDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.api.v1.archives.dto.VehMaintainDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.api.v1.archives.dto.VehOtherExpensesDto;

import java.util.ArrayList;

/**
 * 档案管理
 */
public class VMOrderByTimeActivity extends BaseActivity {
    /**
     * Action ids sent with each request and matched in onSuccess and the error callbacks to tell
     * which call returned, so they must stay distinct.
     */
    private final int INSTULIST = 1001;
    private final int FIND_VEHCERTIFICATE = 1002;
    private final int FIND_MAINTAIN = 1003;
    private final int FIND_INSURANCE = 1004;
    private final int FIND_OTHERCONSUME = 1005;
    /**
     * Values of getType() on list items; an item click sends the detail request for its type, and
     * a type outside these four does nothing.
     */
    private static final int VEH_ARCH_CERTIFICATION = 10; // 证照信息
    private static final int VEH_ARCH_INSURANCE = 20; // 保险信息
    private static final int VEH_ARCH_MAINTENANCE = 30; // 保养信息
    private static final int VEH_ARCH_OTHER = 40; // 其他费用
    private TitleView mLayout_title;
    private NetworkImageView mIv_ins_img;

    /**
     * 1-based number of the last requested list page. Pull-down sets it to 1, pull-up increments
     * it before requesting, and a failed list request steps it back.
     */
    int page = 1;
    private PullToRefreshListView mLvTimeOrdered;
    private VMTimeOrderAdapter madapter;
    /**
     * The adapter holds this same list object, so the list refreshes by mutating it and calling
     * notifyDataSetChanged; assigning a new list here would detach the adapter.
     */
    private ArrayList<VehExtraCommonInfoDto> bxlist = new ArrayList<VehExtraCommonInfoDto>();

    private ImageView mTv_ins_stats;
    private TextView mTv_vins_name;
    private TextView mTv_vins_cph, mTv_vins_cx, mTv_ins_titlemoney;

    /**
     * Vehicle whose records are listed; set once in initData from the "vehArchivesDto" extra.
     */
    private VehArchivesDto dto;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initView must run before initData, because initData writes into the views that initView
        // looks up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_ordered);
        initView();
        initData();
        addLisener();
    }

    private void initView() {
        mLayout_title = (TitleView) findViewById(R.id.layout_title);
        mIv_ins_img = (NetworkImageView) findViewById(R.id.iv_ins_img);
        mTv_ins_stats = (ImageView) findViewById(R.id.tv_ins_stats);
        mTv_vins_name = (TextView) findViewById(R.id.tv_vins_name);
        mTv_vins_cph = (TextView) findViewById(R.id.tv_vins_cph);
        mTv_vins_cx = (TextView) findViewById(R.id.tv_vins_cx);
        mTv_ins_titlemoney = (TextView) findViewById(R.id.tv_ins_titlemoney);
        mLvTimeOrdered = (PullToRefreshListView) findViewById(R.id.lv_ins_clsyjl);
        // BOTH enables pull-down, which reloads page 1, and pull-up, which loads the next page.
        mLvTimeOrdered.setMode(PullToRefreshBase.Mode.BOTH);

        mLayout_title.setTitle("按时间排序");
        mLayout_title.setLeftBtnImg(R.mipmap.icon_back);
        mLayout_title.setBack();


    }

    private void addLisener() {
        mLvTimeOrdered.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting to 1 before the request makes onSuccess clear bxlist when this result
                // arrives, instead of appending to it.
                page = 1;
                addReqeust(VehiclepubMobileImp.VehicleTimeOrderedList(INSTULIST, dto.getId(), VMOrderByTimeActivity.this, page));
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The pre-increment asks for the next page, e.g. page 3 after page 2; if that
                // request fails, the error callbacks drop page back to 2.
                addReqeust(VehiclepubMobileImp.VehicleTimeOrderedList(INSTULIST, dto.getId(), VMOrderByTimeActivity.this, ++page));
            }
        });

        mLvTimeOrdered.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Skips rapid repeat taps so that one click sends only one detail request.
                if (!ViewUtils.isDoubleClick()) {
                    // Click positions are one higher than bxlist indexes, so position 1 maps to
                    // index 0.
                    int type = bxlist.get(position - 1).getType();

                    switch (type) {
                        case VEH_ARCH_CERTIFICATION:
                            addReqeust(VehiclepubMobileImp.FindCertificate(FIND_VEHCERTIFICATE, (bxlist.get(position - 1).getId()),
                                    VMOrderByTimeActivity.this));
                            break;
                        case VEH_ARCH_INSURANCE:
                            addReqeust(VehiclepubMobileImp.FindInsurance(FIND_INSURANCE, (bxlist.get(position - 1).getId()),
                                    VMOrderByTimeActivity.this));
                            break;
                        case VEH_ARCH_MAINTENANCE:
                            addReqeust(VehiclepubMobileImp.FindMaintain(FIND_MAINTAIN, (bxlist.get(position - 1).getId()),
                                    VMOrderByTimeActivity.this));
                            break;
                        case VEH_ARCH_OTHER:
                            addReqeust(VehiclepubMobileImp.FindOtherExpenses(FIND_OTHERCONSUME, (bxlist.get(position - 1).getId()),
                                    VMOrderByTimeActivity.this));
                            break;
                    }
                }
            }
        });
    }

    private void initData() {

        dto = (VehArchivesDto) getIntent().getSerializableExtra("vehArchivesDto");
        // An rzzt of 0 selects img_vm_status_wrz; any other value selects img_vm_status_yrz.
        if (dto.getRzzt() == 0) {
            mTv_ins_stats.setImageResource(R.mipmap.img_vm_status_wrz);
        } else {
            mTv_ins_stats.setImageResource(R.mipmap.img_vm_status_yrz);
        }

        mIv_ins_img.setImageUrl(QqyUrlConstants.FILEHTTPURL + dto.getMainPicture(), App.getImageLoader());
        // "VEHICLE-TYPE-CYC" vehicles show their own clmc name; any other type takes its name from
        // the commercial brand's tree node.
        if (dto.getVehicletype().equals("VEHICLE-TYPE-CYC")) {
            mTv_vins_name.setText(dto.getClmc());
        } else {
            mTv_vins_name.setText(dto.getCommercialBrand().getTreeName());
        }
        mTv_vins_cph.setText("车牌号：" + dto.getCphm());
        // The same type check picks the body-type label: passenger car for "VEHICLE-TYPE-CYC",
        // commercial vehicle otherwise.
        if (dto.getVehicletype().equals("VEHICLE-TYPE-CYC")) {
            mTv_vins_cx.setText("车型：乘用车");
        } else {
            mTv_vins_cx.setText("车型：商用车");
        }
        // The adapter starts on the still-empty bxlist; the first load is sent from onResume.
        madapter = new VMTimeOrderAdapter(this, bxlist);
        mLvTimeOrdered.setAdapter(madapter);

    }

    @Override
    public void onResume() {
        super.onResume();
        if (dto == null) {
            Toast.makeText(VMOrderByTimeActivity.this, R.string.code_parama_error, Toast.LENGTH_SHORT).show();
        } else {
            // Each resume, including the first one after onCreate, reloads page 1, so the list is
            // fetched again when returning from a detail screen.
            page = 1;
            addReqeust(VehiclepubMobileImp.VehicleTimeOrderedList(INSTULIST, dto.getId(), VMOrderByTimeActivity.this, page));
            madapter.notifyDataSetChanged();

        }

    }

    @Override
    public void onSuccess(int actionId, Object object) {
        // Stops the refresh indicator for every action, including the detail lookups.
        mLvTimeOrdered.onRefreshComplete();
        Intent intent = new Intent();
        switch (actionId) {
            case INSTULIST:
                VMTimeOrderedListResult result = (VMTimeOrderedListResult) object;
                if (result != null) {
                    ArrayList<VehExtraCommonInfoDto> templist = result.getResult();
                    // A page-1 result replaces the list, and any later page is appended.
                    if (page == 1) {
                        bxlist.clear();
                    }

                    if (templist != null && templist.size() > 0) {
                        bxlist.addAll(templist);
                        // The total is summed over all of bxlist, not just the new page. For
                        // example, if page 1 holds 100 and 50.5 and page 2 holds 20, the header
                        // shows 150.50 and then 170.50.
                        Double totalMoney = 0.0;
                        for (VehExtraCommonInfoDto insu : bxlist) {
                            totalMoney += insu.getAmount();
                        }
                        mTv_ins_titlemoney.setText("（总计金额" + NumberUtil.formatNumber(totalMoney, "0.00") + "元）");
                    } else if (page == 1) {
                        mLvTimeOrdered.setEmptyView(LayoutInflater.from(this).inflate(R.layout.view_common_no_data, null));
                    }
                    madapter.notifyDataSetChanged();
                }
                break;
            case FIND_VEHCERTIFICATE:
            	// Each detail result opens its form screen with "from" set to "see" and the DTO
            	// under the key that screen reads: "syinfo" for certificates and "bxinfo" for the
            	// other three types.
            	VehCertificateDto cerResult = (VehCertificateDto) object;
                intent.setClass(VMOrderByTimeActivity.this, VMEaxmAddActivity.class);
                intent.putExtra("from", "see");
                intent.putExtra("syinfo", cerResult);
                startActivity(intent);
                break;
            case FIND_INSURANCE:
            	VehInsuranceDto insurance = 	(VehInsuranceDto) object;
                intent.setClass(VMOrderByTimeActivity.this, VMInsuAddActivity.class);
                intent.putExtra("from", "see");
                intent.putExtra("bxinfo", insurance);
                startActivity(intent);
                break;
            case FIND_MAINTAIN:
            	VehMaintainDto maintainResult = (VehMaintainDto) object;
                intent.setClass(VMOrderByTimeActivity.this, VMWxbyAddActivity.class);
                intent.putExtra("from", "see");
                intent.putExtra("bxinfo", maintainResult);
                startActivity(intent);
                break;


            case FIND_OTHERCONSUME:
            	VehOtherExpensesDto expenDto = (VehOtherExpensesDto) object;
                intent.setClass(VMOrderByTimeActivity.this, VMOtherConsumeAddActivity.class);
                intent.putExtra("from", "see");
                intent.putExtra("bxinfo", expenDto);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onErrorResponse(int actionId, VolleyError error) {
        mLvTimeOrdered.onRefreshComplete();
        // Only a failed list request rolls page back, and only when page is above 1. If page 3
        // fails it returns to 2, so the next pull-up asks for page 3 again.
        if (actionId == INSTULIST && page > 1) {
            page--;
        }
    }

    @Override
    public void onError(int actionId, Object object) {
        // Same rollback as onErrorResponse, applied on the other failure path.
        mLvTimeOrdered.onRefreshComplete();
        if (actionId == INSTULIST && page > 1) {
            page--;
        }
    }

    /**
     * Renders rows from the list passed at construction, which is the activity's bxlist, using
     * each row's position as its item id.
     */
    public class VMTimeOrderAdapter extends BaseAdapter {
        private Context mContext;
        private LayoutInflater inflater;
        private ArrayList<VehExtraCommonInfoDto> list;

        public VMTimeOrderAdapter(Context mcontext, ArrayList<VehExtraCommonInfoDto> list) {
            this.mContext = mcontext;
            inflater = LayoutInflater.from(mcontext);
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled row keeps its ViewHolder in the tag, so findViewById runs only when a row
            // is first inflated.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.adapter_vm_timeordered, null);
                holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                holder.tv_event = (TextView) convertView.findViewById(R.id.tv_event);
                holder.mTv_je = (TextView) convertView.findViewById(R.id.tv_je);

                holder.mTv_lcs = (TextView) convertView.findViewById(R.id.tv_lcs);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Each row shows the entry date as yyyy-MM-dd, the event type name, the mileage in
            // kilometres and the amount with two decimals.
            holder.tv_time.setText("录入日期:" + DateUtil.dataFormat(list.get(position).getCreateDate(), "yyyy-MM-dd"));
            holder.tv_event.setText("事件:" + list.get(position).getTypeName());
            holder.mTv_lcs.setText("里程:" + list.get(position).getMileage() + "公里");
            holder.mTv_je.setText("金额:" + NumberUtil.formatNumber(list.get(position).getAmount(), "0.00") + "元");
            return convertView;
        }

        /**
         * Holds the four text views of one inflated row, so rebinding the row needs no lookups.
         */
        private class ViewHolder {
            private TextView tv_time;
            private TextView tv_event;
            private TextView mTv_je;

            private TextView mTv_lcs;
        }
    }
}

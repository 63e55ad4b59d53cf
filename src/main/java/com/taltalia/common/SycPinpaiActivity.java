/*
 * Lets the user pick up to three commercial-vehicle brands, and series under them, from a
 * two-level expandable list, then returns the picks to the caller. The list entries come from the
 * "brand_data" intent extra, and earlier picks arrive in "CHECK_BRAND". A request keyed by the
 * business member id is also sent, with this activity as the listener. A tap on a row's check icon
 * goes to checkedAction, which edits dataChecked (a nested tree of brands, each holding its chosen
 * series), and the adapter then redraws from that tree. The title's right button sends dataChecked
 * back under "CHECK_BRAND" with RESULT_OK.
 */
package com.taltalia.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.common.model.SycPinpaiChecked;
import com.taltalia.common.request.VehiclepubMobileImp;
import com.taltalia.common.util.ToastUtil;
import com.taltalia.common.widget.TitleView;
import com.zf.qqcy.dataService.vehicle.site.usedCar.api.v1.dto.VehicleSycTypeDto;

import java.util.ArrayList;
import java.util.List;

public class SycPinpaiActivity extends BaseActivity {

    private TitleView titleView;
    private ExpandableListView listView;
    /**
     * Brand entries with their series as children. The adapter reads this list directly, so every
     * change needs notifyDataSetChanged before the list redraws.
     */
    private List<VehicleSycTypeDto> data = new ArrayList<>();//数据源
    private MyExpandableListViewAdapter adapter;

    /**
     * The selection tree holds at most three brand entries, each with a child list of selected
     * series. Entries match dto rows by the dto id stored as the entry's code. onCreate replaces
     * this list with the caller's CHECK_BRAND list.
     */
    private ArrayList<SycPinpaiChecked> dataChecked = new ArrayList<>();//已选中的品牌及车系
    private String businessMemberId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_sycpinpai);
        businessMemberId = getIntent().getStringExtra("businessMemberId");
        // Previous selections are preloaded, so the list shows them checked and further taps edit
        // them.
        dataChecked = (ArrayList<SycPinpaiChecked>) getIntent().getSerializableExtra("CHECK_BRAND");
        bindView();
        addReqeust(VehiclepubMobileImp.findVehSycTypeListByBusinessMemberId(0, businessMemberId, this));
    }

    /**
     * 绑定view
     */
    private void bindView() {
        titleView = (TitleView) findViewById(R.id.layout_title);
        titleView.setTitle("请选择品牌");
        titleView.setLeftBtnImg(R.mipmap.icon_back);
        titleView.setBack();
        titleView.setRightTxt("确定");
        titleView.setRightTxtClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Confirming with nothing picked only shows a toast. The activity's own intent is
                // reused as the result, so its other extras go back too.
                if (dataChecked.size() == 0) {
                    ToastUtil.showToast(SycPinpaiActivity.this,"请选择商用车品牌！");
                    return;
                }
                Intent intent = getIntent();
                intent.putExtra("CHECK_BRAND", dataChecked);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        listView = (ExpandableListView) findViewById(R.id.listView);
        //去left按钮
        listView.setGroupIndicator(null);

        //设置数据
        adapter = new MyExpandableListViewAdapter(this);
        listView.setAdapter(adapter);
        // Returning true consumes group taps, so a tap cannot collapse a group; selection happens
        // only through the check icons.
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });

        ArrayList<VehicleSycTypeDto> systypelist = (ArrayList<VehicleSycTypeDto>) getIntent().getSerializableExtra("brand_data");
        if (systypelist != null) {
            data.clear();
            data.addAll(systypelist);
            adapter.notifyDataSetChanged();
            // Every group is expanded once, so all series are visible from the start.
            for (int i = 0; i < data.size(); i++) {
                listView.expandGroup(i);
            }
        }

    }


    /**
     * 判断该品牌或车系是否被选中
     */
    private boolean isChecked(String code, List<SycPinpaiChecked> data) {
        // A linear scan by code; code must be non-null because equals is called on it. This serves
        // both the brand list and one brand's series list.
        for (int i = 0; i < data.size(); i++) {
            if (code.equals(data.get(i).getCode())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取所属车系
     */
    private List<SycPinpaiChecked> getChilds(String code, List<SycPinpaiChecked> data) {
        // Returns the brand's selected-series list itself, so callers see live state. A brand that
        // is not selected yields a new empty list, which makes all its series draw as unchecked.
        for (int i = 0; i < data.size(); i++) {
            if (code.equals(data.get(i).getCode())) {
                return data.get(i).getChilds();
            }
        }
        return new ArrayList<>();
    }

    /**
     * 移除选中的
     */
    private void removeChecked(String code, String parentCode) {
        // An empty parentCode means a brand, and removing its entry also drops all of its series.
        // Otherwise the series is removed from the matching brand's children, and the brand stays
        // selected even if no series remain.
        if (TextUtils.isEmpty(parentCode)) {
            for (int i = 0; i < dataChecked.size(); i++) {
                if (dataChecked.get(i).getCode().equals(code)) {
                    dataChecked.remove(i);
                    break;
                }
            }
        } else {
            // The break exits only the series loop, so at most one series entry is removed per
            // matching brand.
            for (int i = 0; i < dataChecked.size(); i++) {
                if (dataChecked.get(i).getCode().equals(parentCode)) {
                    for (int n = 0; n < dataChecked.get(i).getChilds().size(); n++) {
                        if (dataChecked.get(i).getChilds().get(n).getCode().equals(code)) {
                            dataChecked.get(i).getChilds().remove(n);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * 车系被选中的触发事件
     */
    private void checkedAction(VehicleSycTypeDto itemData, VehicleSycTypeDto parentItem) {
        // A brand tap toggles that brand. Adding is refused with a toast once three brands are
        // held; for example, tapping a fourth brand leaves the list at three.
        if (parentItem == null) {//点击的是品牌
            if (isChecked(itemData.getId(), dataChecked)) {//该品牌已经被选择
                removeChecked(itemData.getId(), null);
            } else {//该品牌未被选中
                if (dataChecked.size() == 3) {
                    ToastUtil.showToast(this, "最多只能选择三个品牌");
                } else {
                    dataChecked.add(new SycPinpaiChecked(itemData.getId(), itemData.getTreeName()));
                }
            }
        } else {//点击的是车系
            // A series tap toggles the series under its brand when that brand is already selected.
            // If the brand is not selected, the brand is added with this series as its first
            // child, under the same three-brand cap. Picking a series therefore also picks its
            // brand.
            boolean flag = false;//所属品牌是否被选中
            for (int i = 0; i < dataChecked.size(); i++) {
                if (dataChecked.get(i).getCode().equals(parentItem.getId())) {
                    flag = true;
                    if (isChecked(itemData.getId(), dataChecked.get(i).getChilds())) {//该车系已经被选中
                        removeChecked(itemData.getId(), parentItem.getId());
                    } else {//该车系未被选中
                        dataChecked.get(i).getChilds().add(new SycPinpaiChecked(itemData.getId(), itemData.getTreeName()));
                    }
                }
            }
            if (!flag) {//所属品牌未被选中
                if (dataChecked.size() == 3) {
                    ToastUtil.showToast(this, "最多只能选择三个品牌");
                } else {
                    SycPinpaiChecked temp = new SycPinpaiChecked(parentItem.getId(), parentItem.getTreeName());
                    temp.getChilds().add(new SycPinpaiChecked(itemData.getId(), itemData.getTreeName()));
                    dataChecked.add(temp);
                }
            }
        }
    }

    /**
     * ExpandableListView适配器
     */
    class MyExpandableListViewAdapter extends BaseExpandableListAdapter {
        private Context context;

        public MyExpandableListViewAdapter(Context context) {
            this.context = context;
        }

        /**
         * Counts and items are read straight from data. A brand whose childs list is null counts
         * as having no series.
         */
        @Override
        public int getGroupCount() {
            return data.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return data.get(groupPosition).getChilds() != null ? data.get(groupPosition).getChilds().size() : 0;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return data.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return data.get(groupPosition).getChilds().get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded,
                                 View convertView, ViewGroup parent) {
            // Holder pattern: the inflated row's views are cached in its tag, so recycled rows
            // skip findViewById.
            GroupHolder groupHolder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.adapter_view_chose_sycpinpai, null);

                groupHolder = new GroupHolder();
                groupHolder.tvName = (TextView) convertView.findViewById(R.id.tvName);
                groupHolder.ivChose = (ImageView) convertView.findViewById(R.id.ivChose);

                convertView.setTag(groupHolder);
            } else {
                groupHolder = (GroupHolder) convertView.getTag();
            }
            groupHolder.tvName.setText(data.get(groupPosition).getTreeName());
            if (isChecked(data.get(groupPosition).getId(), dataChecked)) {//被选中
                groupHolder.ivChose.setImageResource(R.mipmap.btn_operation_checked);
            } else {
                groupHolder.ivChose.setImageResource(R.mipmap.btn_operation_unchecked);
            }
            // The position is stored on the icon's tag and read back at click time; the listener
            // itself is rebuilt on every bind.
            groupHolder.ivChose.setTag(groupPosition);
            groupHolder.ivChose.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int postion = Integer.parseInt(v.getTag().toString());
                    //品牌数据获取
                    VehicleSycTypeDto itemData = data.get(postion);
                    // A null parent marks this as a brand tap. The notifyDataSetChanged that
                    // follows redraws every checkmark, both brands and series.
                    checkedAction(itemData, null);
                    //刷新
                    notifyDataSetChanged();
                }
            });
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {
            ItemHolder itemHolder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.adapter_view_chose_sycpinpai_subsets, null);
                itemHolder = new ItemHolder();
                itemHolder.tvName = (TextView) convertView.findViewById(R.id.tvName);
                itemHolder.ivChose = (ImageView) convertView.findViewById(R.id.ivChose);
                convertView.setTag(itemHolder);
            } else {
                itemHolder = (ItemHolder) convertView.getTag();
            }
            itemHolder.tvName.setText(data.get(groupPosition).getChilds().get(childPosition).getTreeName());
            // A series draws as checked only if it appears among its own brand's selected series,
            // which getChilds looks up.
            if (isChecked(data.get(groupPosition).getChilds().get(childPosition).getId(), getChilds(data.get(groupPosition).getId(), dataChecked))) {//被选中
                itemHolder.ivChose.setImageResource(R.mipmap.btn_operation_checked);
            } else {
                itemHolder.ivChose.setImageResource(R.mipmap.btn_operation_unchecked);
            }
            // Both positions travel in the tag, so the click handler can find the series and its
            // parent brand.
            itemHolder.ivChose.setTag(new Integer[]{groupPosition, childPosition});
            itemHolder.ivChose.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Integer[] position = (Integer[]) v.getTag();
                    //车系数据获取
                    VehicleSycTypeDto itemData = data.get(position[0]).getChilds().get(position[1]);
                    VehicleSycTypeDto parentItem = data.get(position[0]);
                    checkedAction(itemData, parentItem);
                    //刷新
                    notifyDataSetChanged();
                }
            });
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }

    /**
     * Caches the brand row's name text and check icon.
     */
    class GroupHolder {
        public TextView tvName;
        public ImageView ivChose;
    }

    /**
     * Caches a series row's name text and check icon.
     */
    class ItemHolder {
        public TextView tvName;
        public ImageView ivChose;

    }

}

/*
 * Lets the user pick up to five vehicle series, grouped by brand, and returns them in the
 * CHECK_BRAND extra. The brand list is fetched for businessMemberId and shown fully expanded in an
 * expandable list with brands as groups and series as children. A series without sub-items toggles
 * directly in dataChecked. A series with sub-items opens CycPinpaiChildsActivity with the current
 * selection, and the list it returns replaces dataChecked. The confirm button in the title bar
 * hands the selection back to the caller through the launching intent.
 */
package com.taltalia.registform;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taltalia.App;
import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.common.request.CustomerImp;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.util.ToastUtil;
import com.taltalia.common.widget.CircleImageView;
import com.taltalia.common.widget.TitleView;
import com.taltalia.registform.model.CYCTypeInfo;
import com.taltalia.registform.model.CYCTypeResult;
import com.taltalia.registform.model.CYCbrandInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 车辆品牌
 */
public class CycPinpaiActivity extends BaseActivity {
    private TitleView titleView;
    private ExpandableListView listView;
    /**
     * Brand groups from the server; each brand's seriesList supplies the child rows.
     */
    private List<CYCbrandInfo> data = new ArrayList<>();
    /**
     * Current selection, matched by series id; onCreate replaces this initial list with the
     * CHECK_BRAND extra from the caller.
     */
    private ArrayList<CYCTypeInfo> dataChecked = new ArrayList<>();
    private MyExpandableListViewAdapter adapter;
    private String businessMemberId;

    /**
     * Request code for the sub-item screen, checked in onActivityResult.
     */
    private final int request_code_checked = 1001;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_sycpinpai);
        businessMemberId = getIntent().getStringExtra("businessMemberId");
        dataChecked = (ArrayList<CYCTypeInfo>) getIntent().getSerializableExtra("CHECK_BRAND");
        bindView();
        DialogUtil.showProgress(this);
        // The result arrives in onSuccess, which does not check the action id and treats any
        // success payload as a CYCTypeResult.
        addReqeust(CustomerImp.findCustomerSetXccyc(businessMemberId, 0, this));
    }

    private void bindView() {

        titleView = (TitleView) findViewById(R.id.layout_title);
        titleView.setTitle("选择品牌");
        titleView.setLeftBtnImg(R.mipmap.icon_back);
        titleView.setBack();
        titleView.setRightTxt("确定");
        titleView.setRightTxtClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm needs at least one selected series. It reuses the launching intent so
                // the caller gets its own extras back with CHECK_BRAND overwritten by the
                // selection.
                if (dataChecked.size() == 0) {
                    ToastUtil.showToast(CycPinpaiActivity.this, "请选择车型！");
                } else {
                    Intent intent = getIntent();
                    intent.putExtra("CHECK_BRAND", dataChecked);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

        listView = (ExpandableListView) findViewById(R.id.listView);
        // Removes the default expand arrow, since groups are kept expanded.
        listView.setGroupIndicator(null);
        adapter = new MyExpandableListViewAdapter(this);
        listView.setAdapter(adapter);
        // Returning true consumes every group click, so brands cannot be collapsed; together with
        // expandGroup in onSuccess all series stay visible.
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
                return true;
            }
        });

    }

    @Override
    public void onSuccess(int actionId, Object object) {
        super.onSuccess(actionId, object);
        DialogUtil.dismissProgress();
        // The list is replaced rather than appended, and the adapter is notified before
        // expandGroup so the group indices exist in the view.
        data.clear();
        data.addAll(((CYCTypeResult) object).getResult());
        adapter.notifyDataSetChanged();
        for (int i = 0; i < data.size(); i++) {
            listView.expandGroup(i);
        }
    }

    @Override
    public void onErrorResponse(int actionId, VolleyError error) {
        super.onErrorResponse(actionId, error);
        DialogUtil.dismissProgress();
    }

    @Override
    public void onError(int actionId, Object object) {
        super.onError(actionId, object);
        DialogUtil.dismissProgress();
    }

    /**
     * View holder cached in the group row's tag to avoid repeated findViewById on recycled rows.
     */
    class GroupHolder {
        public CircleImageView ivBrand;
        public TextView tvName;
    }

    /**
     * View holder for series rows, cached in the row's tag like GroupHolder.
     */
    class ItemHolder {
        public TextView tvName;
        public ImageView ivChose;
        public ImageView ivRight;
        public RelativeLayout layoutItem;
    }

    class MyExpandableListViewAdapter extends BaseExpandableListAdapter {
        private Context context;

        public MyExpandableListViewAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getGroupCount() {
            return data.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return data.get(groupPosition).getSeriesList().size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return data.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return data.get(groupPosition).getSeriesList().get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are plain positions; hasStableIds reports true although they shift if data is
            // replaced.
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
        public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            GroupHolder groupHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.adapter_view_chose_cycpinpai, null);
                groupHolder = new GroupHolder();
                groupHolder.ivBrand = (CircleImageView) convertView.findViewById(R.id.ivBrand);
                groupHolder.tvName = (TextView) convertView.findViewById(R.id.tvName);
                convertView.setTag(groupHolder);
            } else {
                groupHolder = (GroupHolder) convertView.getTag();
            }
            // The logo serves as placeholder and error image, so a recycled row shows it instead
            // of the previous brand's picture while the new URL loads.
            groupHolder.ivBrand.setDefaultImageResId(R.mipmap.logo);
            groupHolder.ivBrand.setErrorImageResId(R.mipmap.logo);
            groupHolder.ivBrand.setImageUrl(data.get(groupPosition).getImageUrl(), App.getImageLoader());
            groupHolder.tvName.setText(data.get(groupPosition).getBrandName());
            return convertView;
        }

        @Override
        public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ItemHolder itemHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.adapter_view_chose_sycpinpai_subsets, null);
                itemHolder = new ItemHolder();
                itemHolder.layoutItem = (RelativeLayout) convertView.findViewById(R.id.layoutItem);
                itemHolder.tvName = (TextView) convertView.findViewById(R.id.tvName);
                itemHolder.ivChose = (ImageView) convertView.findViewById(R.id.ivChose);
                itemHolder.ivRight = (ImageView) convertView.findViewById(R.id.ivRight);
                convertView.setTag(itemHolder);
            } else {
                itemHolder = (ItemHolder) convertView.getTag();
            }

            itemHolder.tvName.setText(data.get(groupPosition).getSeriesList().get(childPosition).getName());
            // The check mark reflects whether this series id is present in dataChecked, so it is
            // recomputed on every bind.
            if (isChecked(data.get(groupPosition).getSeriesList().get(childPosition).getId(), dataChecked)) {
                itemHolder.ivChose.setImageResource(R.mipmap.btn_operation_checked);
            } else {
                itemHolder.ivChose.setImageResource(R.mipmap.btn_operation_unchecked);
            }

            // A series with no sub-items is selectable in place: the arrow is hidden and any row
            // click listener left on a recycled view is cleared.
            if (data.get(groupPosition).getSeriesList().get(childPosition).getChilds().size() == 0) {//无子集
                itemHolder.ivRight.setVisibility(View.GONE);
                itemHolder.ivChose.setVisibility(View.VISIBLE);
                itemHolder.layoutItem.setOnClickListener(null);
                // Group and child positions are stored on the view and read at click time, because
                // the view may be rebound to another row.
                itemHolder.ivChose.setTag(new Integer[]{groupPosition, childPosition});
                itemHolder.ivChose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Integer[] positions = (Integer[]) view.getTag();
                        checkedAction(data.get(positions[0]).getSeriesList().get(positions[1]));
                        // Redraws all rows so the check marks and list match the new selection.
                        notifyDataSetChanged();
                    }
                });


            } else {//有子集
                // A series with sub-items shows an arrow and hides the check box; tapping the row
                // opens the sub-item screen instead.
                itemHolder.ivRight.setVisibility(View.VISIBLE);
                itemHolder.ivChose.setVisibility(View.GONE);
                itemHolder.layoutItem.setTag(new Integer[]{groupPosition, childPosition});
                itemHolder.layoutItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Integer[] positions = (Integer[]) view.getTag();
                        Intent intent = new Intent(CycPinpaiActivity.this, CycPinpaiChildsActivity.class);
                        // The sub-item screen receives the children, the parent series, its brand
                        // and the whole current selection, so it can count against the five-item
                        // limit.
                        intent.putExtra("DATA", data.get(positions[0]).getSeriesList().get(positions[1]).getChilds());
                        intent.putExtra("parentInfo", (Serializable) data.get(positions[0]).getSeriesList().get(positions[1]));
                        intent.putExtra("brandInfo", (Serializable) data.get(positions[0]));
                        intent.putExtra("CHECK_BRAND", dataChecked);
                        startActivityForResult(intent, request_code_checked);
                    }
                });
            }

            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }

    /**
     * Linear scan comparing code with each entry's id; returns false for an empty list.
     */
    private boolean isChecked(String code, List<CYCTypeInfo> data) {
        boolean found = false;
        for (int i = 0; i < data.size(); i++) {
            if (code.equals(data.get(i).getId())) {
                found = true;
                break;
            }
        }
        return found;
    }

    /**
     * Toggles one series. An entry with the same id is removed; otherwise it is added unless five
     * are already selected. For example, with five selected, tapping a selected series drops the
     * count to four, while tapping a new one only shows the limit toast and leaves the label
     * unchanged.
     */
    private void checkedAction(CYCTypeInfo checkModel) {
        boolean isRemove = false;
        for (int i = 0; i < dataChecked.size(); i++) {
            if (dataChecked.get(i).getId().equals(checkModel.getId())) {
                dataChecked.remove(i);
                isRemove = true;
                break;
            }
        }
        if (!isRemove) {
            if (dataChecked.size() == 5) {
                ToastUtil.showToast(this, "意向车型最多选5个！");
                return;
            }
            dataChecked.add(checkModel);
        }

        // The confirm label shows the count, e.g. "确定(3)" after three selections.
        titleView.setRightTxt("确定(" + dataChecked.size() + ")");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The returned list replaces the selection wholesale instead of being merged, then rows
        // and the confirm count are refreshed.
        if (resultCode == RESULT_OK && requestCode == request_code_checked) {
            dataChecked.clear();
            dataChecked.addAll((ArrayList<CYCTypeInfo>) data.getSerializableExtra("CHECK_BRAND"));
            adapter.notifyDataSetChanged();
            titleView.setRightTxt("确定(" + dataChecked.size() + ")");
        }
    }

}

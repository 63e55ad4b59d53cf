/*
 * Lists the sub-models under one parent vehicle type of a brand and lets the user tick up to five
 * of them. The parent type, the brand, the sub-model list and the current selection all arrive as
 * intent extras in onCreate, and bindView fills the header and title from them. Tapping a row's
 * check icon calls checkedAction, which toggles that item in dataChecked and refreshes the count
 * shown on the title's right button. Pressing that button returns dataChecked under "CHECK_BRAND"
 * with RESULT_OK and closes the screen.
 */
package com.taltalia.registform;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.NetworkImageView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.taltalia.App;
import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.util.ToastUtil;
import com.taltalia.common.widget.TitleView;
import com.taltalia.registform.model.CYCTypeInfo;
import com.taltalia.registform.model.CYCbrandInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择品牌意向车型子集列表
 */
public class CycPinpaiChildsActivity extends BaseActivity {
    private TitleView titleView;
    private PullToRefreshListView listView;
    private MyAdapter adapter;
    private NetworkImageView ivLogo;//车型logo
    private TextView tvBrand;//车型品牌
    private TextView tvType;//车型类型

    private CYCTypeInfo parentInfo;
    private CYCbrandInfo brandInfo;

    /**
     * Replaced in onCreate by the "DATA" extra; the adapter reads this field directly, so it must
     * be set before bindView attaches the adapter.
     */
    private List<CYCTypeInfo> data = new ArrayList<>();//车型子集列表
    /**
     * Replaced in onCreate by the "CHECK_BRAND" extra. It may hold items picked under other parent
     * types, and it is the list handed back to the caller.
     */
    private ArrayList<CYCTypeInfo> dataChecked = new ArrayList<>();//已经选中的

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cyctype_childs_list);
        // bindView dereferences parentInfo, brandInfo and dataChecked, so a launch without any of
        // these extras fails there.
        parentInfo = (CYCTypeInfo)getIntent().getSerializableExtra("parentInfo");
        brandInfo = (CYCbrandInfo)getIntent().getSerializableExtra("brandInfo");
        data = (ArrayList)getIntent().getSerializableExtra("DATA");
        dataChecked = (ArrayList<CYCTypeInfo>)getIntent().getSerializableExtra("CHECK_BRAND");
        bindView();
    }

    private void bindView() {
        titleView = (TitleView)findViewById(R.id.titleView);
        titleView.setTitle("选择车型");
        titleView.setLeftBtnImg(R.mipmap.icon_back);
        titleView.setBack();
        // Button label shows the current selection count, for example "确定(3)" for three items;
        // checkedAction rewrites it after every toggle.
        titleView.setRightTxt("确定("+ dataChecked.size()+")");
        titleView.setRightTxtClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reuses the launching intent, so the caller's other extras go back unchanged
                // alongside the updated list.
                Intent intent = getIntent();
                intent.putExtra("CHECK_BRAND",dataChecked);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
        listView = (PullToRefreshListView)findViewById(R.id.listView);

        adapter = new MyAdapter(this);
        listView.setAdapter(adapter);

        ivLogo = (NetworkImageView)findViewById(R.id.ivLogo);
        tvBrand = (TextView)findViewById(R.id.tvBrand);
        tvType = (TextView)findViewById(R.id.tvType);

        // The default and error images are both set to the app logo before the URL is given, so
        // the logo shows while the image loads or if it fails.
        ivLogo.setDefaultImageResId(R.mipmap.logo);
        ivLogo.setErrorImageResId(R.mipmap.logo);
        ivLogo.setImageUrl(brandInfo.getImageUrl(), App.getImageLoader());
        tvBrand.setText(brandInfo.getBrandName());
        tvType.setText(parentInfo.getName());
    }

    @Override
    public void onSuccess(int actionId, Object object) {
        super.onSuccess(actionId, object);
        DialogUtil.dismissProgress();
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
     * 判断code是否包含在列表中已选中
     */
    private boolean isChecked(String code, List<CYCTypeInfo> data){
        // Matches by id rather than by object identity, so items deserialized separately from the
        // intent still count as checked; code must be non-null.
        for (int i = 0; i < data.size(); i++) {
            if (code.equals(data.get(i).getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 当前已选中数据中找到id相同的移除，没有找到就增加
     */
    private void checkedAction(CYCTypeInfo info){
        // Toggle: the first entry with the same id is removed; otherwise the item is added. With
        // five entries selected, tapping a checked row drops the count to 4, while tapping an
        // unchecked row only shows the toast and leaves the list unchanged.
        boolean hasType = false;
        for (int i = 0; i < dataChecked.size(); i++) {
            if (dataChecked.get(i).getId().equals(info.getId())) {
                dataChecked.remove(i);
                hasType = true;
                break;
            }
        }
        if(!hasType){
            if(dataChecked.size() == 5){
                ToastUtil.showToast(this,"意向车型最多选5个！");
                return;
            }

            // Tags the item with this screen's parent so the returned list records which parent
            // type each pick came from; getDataByParentId filters on this tag.
            info.setParentId(parentInfo.getId());
            info.setParentName(parentInfo.getName());
            dataChecked.add(info);
        }

        titleView.setRightTxt("确定("+ dataChecked.size()+")");
    }

    /**
     * 通过parentId查找对应数据
     */
    private ArrayList<CYCTypeInfo> getDataByParentId(String parentId){
        // Returns the checked entries whose parentId equals the argument; entries with an empty
        // parentId are skipped, and an empty list is returned if nothing matches.
        ArrayList<CYCTypeInfo> dataType = new ArrayList<>();
        for (int i = 0; i < dataChecked.size(); i++) {
            if(!TextUtils.isEmpty(dataChecked.get(i).getParentId())&&dataChecked.get(i).getParentId().equals(parentId)){
                dataType.add(dataChecked.get(i));
            }
        }
        return dataType;
    }

    class MyAdapter extends BaseAdapter {
        private Context context;

        public MyAdapter(Context context) {
            this.context = context;

        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int i) {
            return data.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position doubles as the item id.
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            ItemHolder itemHolder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.adapter_view_chose_sycpinpai_subsets, null);
                itemHolder = new ItemHolder();
                itemHolder.layoutItem = (RelativeLayout)convertView.findViewById(R.id.layoutItem);
                itemHolder.tvName = (TextView)convertView.findViewById(R.id.tvName);
                itemHolder.ivChose = (ImageView)convertView.findViewById(R.id.ivChose);
                convertView.setTag(itemHolder);
            } else {
                itemHolder = (ItemHolder)convertView.getTag();
            }
            itemHolder.tvName.setText(data.get(position).getName());
            // Recycled rows keep their old icon, so the checked state is recomputed on every bind.
            if(isChecked(data.get(position).getId(),dataChecked)){
                itemHolder.ivChose.setImageResource(R.mipmap.btn_operation_checked);
            }else{
                itemHolder.ivChose.setImageResource(R.mipmap.btn_operation_unchecked);
            }
            itemHolder.ivChose.setVisibility(View.VISIBLE);
            // The position is stored on the icon and read back in the listener, so a reused view
            // always acts on the row it currently shows.
            itemHolder.ivChose.setTag(position);
            itemHolder.ivChose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int)v.getTag();
                    checkedAction(data.get(position));
                    // Redraws every row so the toggled icon reflects the new selection.
                    notifyDataSetChanged();
                }
            });
            return convertView;
        }
    }

    /**
     * Cached on the row view's tag so that findViewById runs only when a row is first inflated.
     */
    class ItemHolder {
        public RelativeLayout layoutItem;
        public TextView tvName;
        public ImageView ivChose;
    }
}

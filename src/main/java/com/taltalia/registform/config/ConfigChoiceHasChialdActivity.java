/*
 * Lets the user pick up to maxChecked child entries from a two-level list fetched from the URL
 * given in the intent. Groups are always expanded, cannot be collapsed and show no check icon, so
 * only children can be chosen. The selection lives in dataChecked, which is seeded from the
 * CHECK_DATA extra, matched by id and returned under the same key. Confirming with nothing chosen
 * shows a toast instead of finishing.
 */
package com.taltalia.registform.config;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.common.request.BaseInfoImp;
import com.taltalia.common.util.ToastUtil;
import com.taltalia.common.widget.TitleView;
import com.taltalia.registform.config.model.DlbmHasChiald;

import java.util.ArrayList;
import java.util.List;

public class ConfigChoiceHasChialdActivity extends BaseActivity {
    private String titleName;
    private TitleView titleView;
    private  String url;
    private ExpandableListView listView;
    private MyExpandableListViewAdapter adapter;
    private List<DlbmHasChiald> data = new ArrayList<DlbmHasChiald>();
    private ArrayList<DlbmHasChiald> dataChecked = new ArrayList<DlbmHasChiald>();
    /**
     * Defaults to 3, but onCreate overwrites it with the intent extra, which also falls back to 3.
     */
    private int maxChecked=3;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_sycpinpai);
        if(getIntent().hasExtra("CHECK_DATA")) {
            // Restores a previous selection; entries are compared by id, so they count as checked
            // even though they are different objects from the loaded list.
            dataChecked= (ArrayList<DlbmHasChiald>) getIntent().getSerializableExtra("CHECK_DATA");
        }
        maxChecked=getIntent().getIntExtra("maxChecked",3);
        titleName=getIntent().getStringExtra("titleName");
        url=getIntent().getStringExtra("URL");
        bindView();
        // Only one request is made here, so onSuccess handles every response without checking
        // actionId 0.
        addReqeust(BaseInfoImp.findDlBMHasChialdByUrl(url, 0, this));

    }
    private void bindView() {
        titleView = (TitleView) findViewById(R.id.layout_title);
        titleView.setTitle(titleName);
        titleView.setLeftBtnImg(R.mipmap.icon_back);
        titleView.setBack();
        titleView.setRightTxt("确定");
        titleView.setRightTxtClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dataChecked.size()==0){
                    ToastUtil.showToast(ConfigChoiceHasChialdActivity.this,"请选择"+titleName+"！");
                }else {
                    // Reuses the launching intent, so its other extras such as URL and titleName
                    // go back together with the new CHECK_DATA.
                    Intent intent = getIntent();
                    intent.putExtra("CHECK_DATA",dataChecked);
                    setResult(RESULT_OK,intent);
                    finish();
                }
            }
        });
        listView = (ExpandableListView) findViewById(R.id.listView);
        listView.setGroupIndicator(null);
        adapter = new MyExpandableListViewAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                // Returning true consumes group clicks, so groups never collapse after onSuccess
                // expands them.
                return true;
            }
        });
    }
    @Override
    public void onSuccess(int actionId, Object object) {
        super.onSuccess(actionId, object);
        // Clears before refilling so a repeated response does not duplicate groups; each
        // JSONObject is serialized again and parsed into a DlbmHasChiald.
        data.clear();
        ArrayList<JSONObject> list= (ArrayList<JSONObject>) object;
        for(int i=0;i<list.size();i++){
            data.add(JSON.parseObject(list.get(i).toJSONString(),DlbmHasChiald.class));
        }
        adapter.notifyDataSetChanged();
        // Groups can only be expanded after notifyDataSetChanged has registered them with the
        // list.
        for (int i = 0; i < data.size(); i++) {
            listView.expandGroup(i);
        }
    }
    @Override
    public void onErrorResponse(int actionId, VolleyError error) {
        super.onErrorResponse(actionId, error);
    }
    @Override
    public void onError(int actionId, Object object) {
        super.onError(actionId, object);
    }
    //用于ExpandableListView
    class GroupHolder {
        public TextView tvName;
        public ImageView ivChose;
    }
    class ItemHolder {
        public TextView tvName;
        public ImageView ivChose;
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
            // A group whose child list is null counts as having zero children instead of throwing.
            return data.get(groupPosition).getChilds()==null?0:data.get(groupPosition).getChilds().size();
        }
        @Override
        public Object getGroup(int groupPosition) {
            return data.get(groupPosition);
        }
        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return  data.get(groupPosition).getChilds().get(childPosition) ;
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
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            GroupHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.adapter_view_chose_sycpinpai, null);
                holder = new GroupHolder();
                holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
                holder.ivChose = (ImageView) convertView.findViewById(R.id.ivChose);
                convertView.setTag(holder);
            } else {
                holder = (GroupHolder) convertView.getTag();
            }
            holder.tvName.setText(data.get(groupPosition).getName());
            // The check icon is hidden on group rows because only children can be selected.
            holder.ivChose.setVisibility(View.GONE);
            return convertView;
        }
        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ItemHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.adapter_view_chose_sycpinpai_subsets, null);
                holder = new ItemHolder();
                holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
                holder.ivChose = (ImageView) convertView.findViewById(R.id.ivChose);
                convertView.setTag(holder);
            } else {
                holder = (ItemHolder) convertView.getTag();
            }
            holder.tvName.setText(data.get(groupPosition).getChilds().get(childPosition).getName());
            // Checked state is looked up by id on every bind rather than stored on the view, so
            // recycled rows always show the current selection.
            if(isChecked(data.get(groupPosition).getChilds().get(childPosition).getId(),dataChecked)){
                holder.ivChose.setImageResource(R.mipmap.btn_operation_checked);
            }else {
                holder.ivChose.setImageResource(R.mipmap.btn_operation_unchecked);
            }
            // The positions are stored on the icon because row views are recycled; the listener
            // reads them at click time, not from the variables of this bind.
            holder.ivChose.setTag(new Integer[]{groupPosition,childPosition});
            holder.ivChose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Integer[] pos=(Integer[]) v.getTag();
                    // Updates the selection, then redraws every row so all icons match
                    // dataChecked.
                    checkedAction(data.get(pos[0]).getChilds().get(pos[1]));
                    adapter.notifyDataSetChanged();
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
     * Linear scan by id; id must be non-null because equals is called on it.
     */
    private boolean isChecked(String id,List<DlbmHasChiald> data){
        for(int i=0;i<data.size();i++){
            if(id.equals(data.get(i).getId())){
                return true;
            }
        }
        return false;
    }

    /**
     * Removes only the first match, which is enough because checkedAction never adds an id that is
     * already checked when maxChecked is above 1.
     */
    private void removeChecked(String id){
        for(int i=0;i<dataChecked.size();i++){
            if(dataChecked.get(i).getId().equals(id)){
                dataChecked.remove(i);
                break;
            }
        }
    }

    /**
     * With maxChecked 1 it acts like a radio button: the tapped item replaces the selection, and
     * tapping it again keeps it selected. Otherwise a tap toggles the item; with maxChecked 3 and
     * three items checked, a fourth tap only shows a toast. Added entries are new objects holding
     * only id and name.
     */
    private void checkedAction(DlbmHasChiald dlbm){
        if(maxChecked==1){
            dataChecked.clear();
            dataChecked.add(new DlbmHasChiald(dlbm.getId(),dlbm.getName()));
        }else {
            if (isChecked(dlbm.getId(), dataChecked)) {
                removeChecked(dlbm.getId());
            } else {
                if (dataChecked.size() < maxChecked) {
                    dataChecked.add(new DlbmHasChiald(dlbm.getId(), dlbm.getName()));
                } else {
                    Toast.makeText(this, "最多只能选择"+maxChecked+"项", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}

/*
 * Shows a bottom-anchored dialog that loads a vehicle brand list over Volley and lets the user
 * toggle entries. In single mode a tap replaces the selection, and otherwise up to three entries
 * can be selected. The constructor sizes and positions the window, and onCreate inflates the views
 * and wires the confirm button. show(...) records the mode and listener, rebuilds the preselection
 * from comma-separated strings and starts the request only while the list is empty. The response
 * callback fills data and refreshes DicAdapter, which renders check marks from dataChecked and
 * toggles entries on tap. dismiss cancels pending requests that carry this class's tag.
 */
package com.taltalia.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.taltalia.App;
import com.taltalia.R;
import com.taltalia.base.BaseAdapter;
import com.taltalia.base.ResponseLinstener;
import com.taltalia.common.request.VehiclepubMobileImp;
import com.taltalia.common.util.DisplayUtil;
import com.taltalia.registform.model.VehicleSycTypeListResult;
import com.taltalia.registform.model.VehicleSycTypeResult;
import com.zf.qqcy.dataService.vehicle.site.usedCar.api.v1.dto.VehicleSycTypeDto;

import java.util.ArrayList;
import java.util.List;

public class VehicleBrandDialog extends Dialog{

    private DicAdapter adapter;
    private ProgressWheel progressWheel;
    private TextView tvMsg;
    /**
     * Cached across shows; once filled it is never reloaded unless a request left it empty.
     */
    private List<VehicleSycTypeDto> data = new ArrayList<>();
    private OnCheckDicListener onCheckDicListener;
    /**
     * The shared selection, read by the adapter for check marks and passed to the confirm
     * listener; entries are matched by id, not by reference.
     */
    private List<VehicleSycTypeDto> dataChecked = new ArrayList<VehicleSycTypeDto>();
    private boolean isSingle;
    private Context context;
    /**
     * Full screen width in pixels and 250dp converted through DisplayUtil; both are applied in
     * show() after the window exists.
     */
    private int w;
    private int h;
    private TextView tvTitle;
    private TextView tvConfirm;
    private boolean hasAll;

    private String businessName;//名称

    public VehicleBrandDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
        // Window features must be requested before content is set, so this runs in the constructor
        // ahead of onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogAnimationstyle);
        w = context.getResources().getDisplayMetrics().widthPixels;
        h = DisplayUtil.dip2px(context, 250);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choice_dictionary);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        progressWheel = (ProgressWheel)findViewById(R.id.progressWheel);
        tvConfirm = (TextView)findViewById(R.id.tvConfirm);
        tvMsg = (TextView)findViewById(R.id.tvMsg);
        ListView listView = (ListView)findViewById(R.id.listView);
        adapter = new DicAdapter();
        listView.setAdapter(adapter);
        // Passes the live dataChecked list, not a copy, and does not dismiss the dialog; closing
        // is left to the listener.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onCheckDicListener!=null){
                    onCheckDicListener.onCheckedItem(dataChecked);
                }
            }
        });
    }

    /**
     * isSingle is unboxed into a boolean field, so passing null throws. checkedName and checkedId
     * are parallel comma-separated lists.
     */
    public void show(Boolean isSingle, boolean hasAll, String memberId, String type, String
            checkedName, String checkedId, OnCheckDicListener onCheckDicListener) {
        // Must come first: onCreate runs on the first show() and creates tvTitle, progressWheel
        // and the adapter used below.
        show();
        this.isSingle = isSingle;
        this.hasAll = hasAll;
        this.onCheckDicListener = onCheckDicListener;
        getWindow().setLayout(w, h);

        tvTitle.setText("车辆品牌");

        // Loading happens only while the cache is empty, so later calls reuse the first list
        // whatever memberId or type they pass.
        if(data.size()==0) {
            progressWheel.setVisibility(View.VISIBLE);
            requestData(memberId, type);
        }

        dataChecked.clear();
        // Pairs names and ids by index, e.g. "A,B" with "1,2" gives entries (1,A) and (2,B). If
        // the counts differ or either string is empty, nothing is preselected, and the three-item
        // limit is not applied here.
        if (!TextUtils.isEmpty(checkedName) && !TextUtils.isEmpty(checkedId)
                && checkedName.split(",").length == checkedId.split(",").length) {
            for (int i = 0; i < checkedName.split(",").length; i++) {
                VehicleSycTypeDto dictionary = new VehicleSycTypeDto();
                dictionary.setId(checkedId.split(",")[i]);
                dictionary.setTreeName(checkedName.split(",")[i]);
                dataChecked.add(dictionary);
            }
        }

        // Redraws so cached rows show the restored check marks even when no request was made.
        adapter.notifyDataSetChanged();
    }

    private void requestData(String memberId, String type) {
        addReqeust(VehiclepubMobileImp.getVehicleBrand(memberId, type, 0, new ResponseLinstener() {
            @Override
            public void onSuccess(int actionId, Object object) {
                progressWheel.setVisibility(View.GONE);
                data.clear();
                // The synthetic "ALL" entry is prepended before the server items, so with hasAll
                // set data is never empty and the empty-list message below cannot appear.
                if (hasAll) {
                    VehicleSycTypeDto dictionaryDto = new VehicleSycTypeDto();
                    dictionaryDto.setId("ALL");
                    dictionaryDto.setTreeCode("ALL");
                    dictionaryDto.setTreeName("全部");
                    data.add(dictionaryDto);
                }
                // Two result shapes are accepted. Only the VehicleSycTypeResult branch updates the
                // empty-list message, and any other type throws ClassCastException.
                if(object instanceof VehicleSycTypeListResult){
                    VehicleSycTypeListResult result = (VehicleSycTypeListResult)object;
                    if(result.getData()!=null){
                        data.addAll(result.getData());
                    }
                }else{
                    VehicleSycTypeResult result = (VehicleSycTypeResult)object;
                    if(result.getResult()!=null){
                        data.addAll(result.getResult());
                    }
                    if(data.size() == 0){
                        tvMsg.setText("请先设置该公司新车商用车主营品牌");
                        tvMsg.setVisibility(View.VISIBLE);
                    }else{
                        tvMsg.setVisibility(View.GONE);
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onErrorResponse(int actionId, VolleyError error) {
                // A failure only hides the spinner; data stays empty, so the next show() requests
                // again.
                progressWheel.setVisibility(View.GONE);
            }

            @Override
            public void onError(int actionId, Object object) {
                progressWheel.setVisibility(View.GONE);
            }
        }));
    }

    @Override
    public void dismiss() {
        // Cancelling by tag before dismissing means Volley does not deliver a late response into
        // the hidden dialog.
        cancelReqeust();
        super.dismiss();
    }


    private boolean hasCheckedData(VehicleSycTypeDto dic){
        for(int i=0; i<dataChecked.size(); i++){
            if(dataChecked.get(i).getId().equals(dic.getId())){
                return true;
            }
        }
        return false;
    }


    /**
     * Removes only the first entry whose id matches, so a duplicate id preselected through show()
     * stays selected.
     */
    private void removeCheckedData(VehicleSycTypeDto dic){
        for(int i=0; i<dataChecked.size(); i++){
            if(dataChecked.get(i).getId().equals(dic.getId())){
                dataChecked.remove(i);
                break;
            }
        }
    }




    class DicAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHodler viewHodler = new ViewHodler();
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.dialog_choice_dictionary_item, null);
                viewHodler.tvName = (TextView) convertView.findViewById(R.id.tvName);
                viewHodler.ivCheck = (ImageView) convertView.findViewById(R.id.ivCheck);
                viewHodler.layoutItem = (RelativeLayout) convertView.findViewById(R.id.layoutItem);
                convertView.setTag(viewHodler);
            }else{
                viewHodler = (ViewHodler) convertView.getTag();
            }

            VehicleSycTypeDto dictionaryDto = data.get(position);
            viewHodler.tvName.setText(dictionaryDto.getTreeName());
            if(hasCheckedData(dictionaryDto)){
                viewHodler.tvName.setTextColor(Color.parseColor("#25aae8"));
                viewHodler.ivCheck.setVisibility(View.VISIBLE);
            }else{
                viewHodler.tvName.setTextColor(Color.parseColor("#425157"));
                viewHodler.ivCheck.setVisibility(View.GONE);
            }

            // The tag carries the item bound at this position, so the shared click logic reads the
            // right item even after convertView is recycled for another row.
            viewHodler.layoutItem.setTag(dictionaryDto);
            viewHodler.layoutItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VehicleSycTypeDto dic = (VehicleSycTypeDto) v.getTag();
                    // Toggle rule: a checked item is removed. Otherwise, in single mode the list
                    // is cleared so the new item always fits; in multi mode, with 3 already
                    // checked, a fourth tap only shows a toast and adds nothing.
                    if (hasCheckedData(dic)) {
                        removeCheckedData(dic);
                    } else {
                        if (isSingle) {
                            dataChecked.clear();
                        }
                        if(dataChecked.size()>=3){
                            Toast.makeText(context, "最多可选3项", Toast.LENGTH_SHORT).show();
                        }else{
                            dataChecked.add(dic);
                        }
                    }
                    // The whole list is redrawn because a single-mode tap can uncheck another
                    // visible row.
                    notifyDataSetChanged();
                }
            });

            return convertView;
        }

        class ViewHodler{
            private TextView tvName;
            private ImageView ivCheck;
            private RelativeLayout layoutItem;
        }
    }

    public interface OnCheckDicListener{
        void onCheckedItem(List<VehicleSycTypeDto> dicList);
    }

    /**
     * The tag is the simple class name, so cancelReqeust cancels every request from any
     * VehicleBrandDialog in the shared App queue, not just this instance's.
     */
    protected void addReqeust(Request o) {
        o.setTag(getClass().getSimpleName());
        App.getRequestQueue().add(o);
    }

    protected void cancelReqeust() {
        App.getRequestQueue().cancelAll(getClass().getSimpleName());
    }

}

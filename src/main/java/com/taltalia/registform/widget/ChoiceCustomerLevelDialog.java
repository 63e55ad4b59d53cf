/*
 * Bottom-anchored dialog that lists customer-level dictionary entries loaded from the server and
 * lets the user toggle them, at most three, or one in single mode. The confirm button hands the
 * list of checked entries to the listener. Two lists are shared by the adapter and the dialog:
 * data, fetched once and reused while it is non-empty, and dataChecked, which is reseeded from
 * comma-separated names and ids on every show call. Callers must use the seven-argument show,
 * which sets the listener and flags before the window appears. Requests are tagged with the class
 * name so that dismiss can cancel any still pending.
 */
package com.taltalia.registform.widget;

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
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.pelnenia.identity.remote.dto.DictionaryDto;
import com.taltalia.App;
import com.taltalia.R;
import com.taltalia.base.ResponseLinstener;
import com.taltalia.common.model.DictionaryItemResult;
import com.taltalia.common.request.CustomerImp;
import com.taltalia.common.util.DisplayUtil;
import com.taltalia.common.widget.ProgressWheel;

import java.util.ArrayList;
import java.util.List;

/**
 * 多选字典值弹出框
 */
public class ChoiceCustomerLevelDialog extends Dialog {

    private TextView tvTitle;
    private ProgressWheel progressWheel;
    private DicAdapter adapter;
    private OnCheckDicListener onCheckDicListener;

    private List<DictionaryDto> data;  //数据
    /**
     * Entries are matched by id only, so the preselected entries built in show, which carry just
     * an id and a name, count as checked.
     */
    private List<DictionaryDto> dataChecked;  // 选中的数据
    /**
     * Read only when a fetch succeeds, so it has no effect on later shows while the cached data is
     * reused.
     */
    private boolean hasAll;
    private DictionaryDto dictionaryDtoALL;

    private TextView tvConfirm;
    private boolean isSingle; //是否是单选


    private Context context;
    /**
     * Width is the full screen width and height is 250dp converted to pixels, both applied after
     * each show.
     */
    private int w, h;

    public ChoiceCustomerLevelDialog(Context context) {
        super(context, R.style.CustomDialog);
        data = new ArrayList<>();
        dataChecked = new ArrayList<>();
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogAnimationstyle);
        w = context.getResources().getDisplayMetrics().widthPixels;
        h = DisplayUtil.dip2px(context, 250);
        //设置全部
        dictionaryDtoALL = new DictionaryDto();
        dictionaryDtoALL.setId("ALL");
        dictionaryDtoALL.setCode("ALL");
        dictionaryDtoALL.setName("全部");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choice_dictionary);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        progressWheel = (ProgressWheel) findViewById(R.id.progressWheel);
        tvConfirm = (TextView) findViewById(R.id.tvConfirm);
        ListView listView = (ListView) findViewById(R.id.listView);
        adapter = new DicAdapter();
        listView.setAdapter(adapter);

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCheckDicListener != null) {
                    // The listener receives the live dataChecked list itself, which the next show
                    // clears. Confirming doesn't dismiss the dialog.
                    onCheckDicListener.onCheckedItem(dataChecked);
                }
            }
        });

    }


    /**
     * vehType and pageType are used only when a fetch is needed. checkedName and checkedId are
     * comma-separated lists paired by position.
     */
    public void show(String vehType, String pageType, Boolean isSingle, Boolean hasAll,
                          String checkedName, String checkedId, OnCheckDicListener onCheckDicListener) {
        this.isSingle = isSingle;
        this.hasAll = hasAll;
        this.onCheckDicListener = onCheckDicListener;
        // The first show triggers onCreate, so the views used below exist only after this call.
        show();
        getWindow().setLayout(w, h);
        tvTitle.setText("客户级别");

        // Loads only while the list is empty, so an earlier failed or empty response causes
        // another fetch the next time the dialog is shown.
        if (data.size() == 0) {
            progressWheel.setVisibility(View.VISIBLE);
            requestData(vehType, pageType);
        }

        dataChecked.clear();
        if (!TextUtils.isEmpty(checkedName) && !TextUtils.isEmpty(checkedId)) {
            // For example, names "A,B" with ids "1,2" give (1,A) and (2,B). Names "A,B" with id
            // "1" differ in count, so nothing is preselected.
            if (checkedName.split(",").length == checkedId.split(",").length) {
                for (int i = 0; i < checkedName.split(",").length; i++) {
                    DictionaryDto dictionary = new DictionaryDto();
                    dictionary.setId(checkedId.split(",")[i]);
                    dictionary.setName(checkedName.split(",")[i]);
                    dataChecked.add(dictionary);
                }
            }
        }

        // Redraws the rows so that cached data shows the newly seeded selection.
        adapter.notifyDataSetChanged();
    }

    private void requestData(String vehType, String typeCode) {
        addReqeust(CustomerImp.findCustomerLevelDictionary(vehType, typeCode, 0, new ResponseLinstener() {
            @Override
            public void onSuccess(int actionId, Object object) {
                progressWheel.setVisibility(View.GONE);
                DictionaryItemResult result = (DictionaryItemResult) object;
                // Clearing first keeps the "ALL" entry at the top exactly once on each reload.
                data.clear();
                if (hasAll) {
                    data.add(dictionaryDtoALL);
                }
                if (result.getData() != null) {
                    data.addAll(result.getData());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onErrorResponse(int actionId, VolleyError error) {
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
        // Cancels pending requests before closing, so a late response can't update the views of a
        // dismissed dialog.
        cancelReqeust();
        super.dismiss();
    }

    protected void addReqeust(Request request) {
        // Every instance shares this tag, so dismissing one instance also cancels requests queued
        // by another instance of this class.
        request.setTag(this.getClass().getSimpleName());
        App.getRequestQueue().add(request);
    }

    protected void cancelReqeust() {
        App.getRequestQueue().cancelAll(this.getClass().getSimpleName());
    }

    /**
     * 判断某个dic是否是已选定的
     */
    private boolean hasCheckedData(DictionaryDto dic) {
        for (int i = 0; i < dataChecked.size(); i++) {
            if (dataChecked.get(i).getId().equals(dic.getId())) {
                return true;
            }
        }
        return false;
    }

    private void removeCheckedData(DictionaryDto dic) {
        for (int i = 0; i < dataChecked.size(); i++) {
            if (dataChecked.get(i).getId().equals(dic.getId())) {
                // Removes only the first entry with that id. Breaking out right after the removal
                // keeps the index loop valid.
                dataChecked.remove(i);
                break;
            }
        }
    }


    class DicAdapter extends BaseAdapter {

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
            // A fresh holder is created on every call but is replaced by the stored one when a
            // recycled view is passed in.
            ViewHodler viewHodler = new ViewHodler();
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.dialog_choice_dictionary_item, null);
                viewHodler.tvName = (TextView) convertView.findViewById(R.id.tvName);
                viewHodler.ivCheck = (ImageView) convertView.findViewById(R.id.ivCheck);
                viewHodler.layoutItem = (RelativeLayout) convertView.findViewById(R.id.layoutItem);
                convertView.setTag(viewHodler);
            } else {
                viewHodler = (ViewHodler) convertView.getTag();
            }
            DictionaryDto dictionaryDto = data.get(position);

            // When a note exists, it is shown after the name, separated by spaces.
            if (!TextUtils.isEmpty(dictionaryDto.getNote())) {
                viewHodler.tvName.setText(dictionaryDto.getName() + "      " + dictionaryDto.getNote());
            } else {
                viewHodler.tvName.setText(dictionaryDto.getName());
            }
            // 更新显示的选中/取消选状态
            if (hasCheckedData(dictionaryDto)) {
                viewHodler.tvName.setTextColor(Color.parseColor("#25aae8"));
                viewHodler.ivCheck.setVisibility(View.VISIBLE);
            } else {
                ArrayList<String> tempIdList = new ArrayList<String>();
                for (DictionaryDto currdto : dataChecked) {
                    tempIdList.add(currdto.getId());
                }
                if (tempIdList.contains(dictionaryDto.getId())) {
                    viewHodler.tvName.setTextColor(Color.parseColor("#25aae8"));
                    viewHodler.ivCheck.setVisibility(View.VISIBLE);
                }
                else {
                    viewHodler.tvName.setTextColor(Color.parseColor("#425157"));
                    viewHodler.ivCheck.setVisibility(View.GONE);
                }
            }
            // The entry is stored as the row's tag on every bind, so the click handler on a
            // recycled row acts on the entry it currently shows.
            viewHodler.layoutItem.setTag(dictionaryDto);
            viewHodler.layoutItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DictionaryDto dic = (DictionaryDto) v.getTag();

                    if (hasCheckedData(dic)) {  // 已选中的
                        removeCheckedData(dic);
                    } else {  // 未选中
                        // Single mode clears the selection first, so a tap replaces the previous
                        // choice and the cap check below then sees zero.
                        if (isSingle) {  // 单选
                            dataChecked.clear();
                        }
                        // With three entries already checked, a fourth tap only shows "at most 3
                        // items" and adds nothing; unchecking one frees a slot.
                        if (dataChecked.size() >= 3) {  // 选择太多
                            Toast.makeText(context, "最多可选3项", Toast.LENGTH_SHORT).show();
                        } else {
                            dataChecked.add(dic);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            });
            return convertView;
        }

        class ViewHodler {
            private TextView tvName;
            private ImageView ivCheck;
            private RelativeLayout layoutItem;
        }
    }


    /**
     * Receives the dialog's own selection list, with entries matched by id.
     */
    public interface OnCheckDicListener {
         void onCheckedItem(List<DictionaryDto> item);
    }
}

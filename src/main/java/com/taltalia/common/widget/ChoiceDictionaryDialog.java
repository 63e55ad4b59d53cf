/*
 * Shows a bottom-anchored dialog that loads a list of dictionary entries over Volley and lets the
 * user tick entries, then hands the ticked list to a listener when the confirm button is tapped.
 * Each show overload stores the mode flags and listener, shows and sizes the window, fetches the
 * list only if it is still empty, and rebuilds the selection from two comma-separated strings. The
 * adapter marks rows whose id is in the selection, and row taps toggle entries under single-choice
 * and three-item limits. Every request is tagged with the class's simple name so that dismissing
 * cancels pending ones.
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
import com.taltalia.base.QqyUrlConstants;
import com.taltalia.base.ResponseLinstener;
import com.taltalia.common.model.DictionaryItemResult;
import com.taltalia.common.request.BaseInfoImp;
import com.taltalia.common.util.DisplayUtil;
import com.zf.qqcy.dataService.common.constants.CustomerConstants;

import java.util.ArrayList;
import java.util.List;

public class ChoiceDictionaryDialog extends Dialog {

    private Context context;
    private TextView tvTitle;
    private ProgressWheel progressWheel;
    private TextView tvConfirm;
    /**
     * Rows shown by the adapter, filled only by the request callbacks; once non-empty it is kept
     * for the life of this instance, so later show calls reuse it whatever code they pass.
     */
    private List<DictionaryDto> data = new ArrayList<DictionaryDto>();
    /**
     * Current selection, matched against rows by id only; entries built in show carry only an id
     * and a name, and this same list object is what the listener receives.
     */
    private List<DictionaryDto> dataChecked = new ArrayList<DictionaryDto>();
    private DicAdapter adapter;
    private int w;
    private int h;
    private boolean isSingle;
    private OnCheckDicListener onCheckDicListener;
    private String currCode = "";//当前要展示的字典项代码，用于判断是否限制选择数量
    /**
     * Read when a response arrives, not when the request is sent, so the value set by the latest
     * show call decides whether the "ALL" row is prepended.
     */
    private boolean hasAll;//是否有全部，默认没有
    private DictionaryDto dictionaryDtoALL;//全部

    public ChoiceDictionaryDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogAnimationstyle);
        w = context.getResources().getDisplayMetrics().widthPixels;//对话框宽度
        h = DisplayUtil.dip2px(context, 250);//对话框高度
        // One shared synthetic row; because matching is by id, a preselected id of "ALL" shows it
        // as ticked.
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
        // Confirm only passes the live selection list to the listener; it does not dismiss the
        // dialog.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCheckDicListener != null) {
                    onCheckDicListener.onCheckedItem(dataChecked);
                }
            }
        });
    }

    /**
     * Unlike the other overloads this one never sets hasAll, so it keeps whatever an earlier call
     * left (false at first); an empty level sends requestData down the item-lookup branch.
     */
    public void show(String title, String pathCode, String level, Boolean isSingle, String checkedName, String checkedId, OnCheckDicListener onCheckDicListener) {
        currCode = pathCode;
        this.isSingle = isSingle;
        this.onCheckDicListener = onCheckDicListener;
        // show() must come first because Dialog runs onCreate on the first show, and tvTitle,
        // progressWheel and adapter are created there.
        show();
        getWindow().setLayout(w, h);
        tvTitle.setText(title);
        // A failed or empty response leaves data empty, so the next show retries the request.
        if (data.size() == 0) {
            progressWheel.setVisibility(View.VISIBLE);
            requestData(pathCode, level);
        }
        dataChecked.clear();
        // Names and ids pair up by index: "A,B" with "1,2" gives (1,A) and (2,B); "A,B" with "1"
        // has unequal counts and leaves the selection empty. The three-item limit is not applied
        // here.
        if (!TextUtils.isEmpty(checkedName) && !TextUtils.isEmpty(checkedId) && checkedName.split(",").length == checkedId.split(",").length) {
            for (int i = 0; i < checkedName.split(",").length; i++) {
                DictionaryDto dictionary = new DictionaryDto();
                dictionary.setId(checkedId.split(",")[i]);
                dictionary.setName(checkedName.split(",")[i]);
                dataChecked.add(dictionary);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Passes an empty level, so this overload always uses the item-lookup request.
     */
    public void show(QqyUrlConstants.DictionaryType type, Boolean isSingle, Boolean hasAll, String checkedName, String checkedId, OnCheckDicListener onCheckDicListener) {
        currCode = type.getCode();
        this.isSingle = isSingle;
        this.hasAll = hasAll;
        this.onCheckDicListener = onCheckDicListener;
        show();
        getWindow().setLayout(w, h);
        tvTitle.setText(type.getName());
        if (data.size() == 0) {
            progressWheel.setVisibility(View.VISIBLE);
            requestData(type.getCode(), "");
        }
        dataChecked.clear();
        if (!TextUtils.isEmpty(checkedName) && !TextUtils.isEmpty(checkedId) && checkedName.split(",").length == checkedId.split(",").length) {
            for (int i = 0; i < checkedName.split(",").length; i++) {
                DictionaryDto dictionary = new DictionaryDto();
                dictionary.setId(checkedId.split(",")[i]);
                dictionary.setName(checkedName.split(",")[i]);
                dataChecked.add(dictionary);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The level is turned into a decimal string, which is never empty, so this overload always
     * uses the level-based request; a blank title falls back to the DLBM name.
     */
    public void show(CustomerConstants.DLBM DLDM, String title, Boolean isSingle, Boolean hasAll, String checkedName, String checkedId, OnCheckDicListener onCheckDicListener) {
        currCode = DLDM.getCode();
        this.hasAll = hasAll;
        this.isSingle = isSingle;
        this.onCheckDicListener = onCheckDicListener;
        show();
        getWindow().setLayout(w, h);
        tvTitle.setText(TextUtils.isEmpty(title) ? DLDM.getName() : title);
        if (data.size() == 0) {
            progressWheel.setVisibility(View.VISIBLE);
            requestData(DLDM.getCode(), Integer.toString(DLDM.getLevel()));
        }
        dataChecked.clear();
        if (!TextUtils.isEmpty(checkedName) && !TextUtils.isEmpty(checkedId) && checkedName.split(",").length == checkedId.split(",").length) {
            for (int i = 0; i < checkedName.split(",").length; i++) {
                DictionaryDto dictionary = new DictionaryDto();
                dictionary.setId(checkedId.split(",")[i]);
                dictionary.setName(checkedName.split(",")[i]);
                dataChecked.add(dictionary);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * An empty or null level chooses findDictionaryItemByPathCode, any other value
     * findDictionaryByPathCode with that level; both success handlers replace data the same way.
     */
    private void requestData(String pathCode, String level) {
        if (TextUtils.isEmpty(level)) {
            addReqeust(BaseInfoImp.findDictionaryItemByPathCode(pathCode, 0, new ResponseLinstener() {
                @Override
                public void onSuccess(int actionId, Object object) {
                    progressWheel.setVisibility(View.GONE);
                    DictionaryItemResult result = (DictionaryItemResult) object;
                    // Clearing first keeps a repeated response from appending duplicate rows.
                    data.clear();
                    if (hasAll) {
                        data.add(dictionaryDtoALL);
                    }
                    // A null payload leaves only the "ALL" row, or nothing when hasAll is false.
                    if (result.getData() != null) {
                        data.addAll(result.getData());
                    }
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onErrorResponse(int actionId, VolleyError error) {
                    // Failures only hide the spinner; data keeps its previous contents.
                    progressWheel.setVisibility(View.GONE);
                }

                @Override
                public void onError(int actionId, Object object) {
                    progressWheel.setVisibility(View.GONE);
                }
            }));
        } else {
            addReqeust(BaseInfoImp.findDictionaryByPathCode(pathCode, level, 0, new ResponseLinstener() {
                @Override
                public void onSuccess(int actionId, Object object) {
                    progressWheel.setVisibility(View.GONE);
                    DictionaryItemResult result = (DictionaryItemResult) object;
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
    }

    @Override
    public void dismiss() {
        // Cancelled Volley requests do not deliver their responses, so no callback touches the
        // views after dismissal.
        cancelReqeust();
        super.dismiss();
    }

    protected void addReqeust(Request request) {
        // Every instance uses the same tag, so cancelReqeust cancels the pending requests of all
        // instances of this dialog in the shared queue.
        request.setTag(getClass().getSimpleName());
        App.getRequestQueue().add(request);
    }

    protected void cancelReqeust() {
        App.getRequestQueue().cancelAll(getClass().getSimpleName());
    }

    /**
     * 判断该项是否在已选择中
     */
    private boolean hasCheckedData(DictionaryDto dic) {
        boolean flag = false;
        for (int i = 0; i < dataChecked.size(); i++) {
            if (dataChecked.get(i).getId().equals(dic.getId())) {
                flag = true;
                return flag;
            }
        }
        return flag;
    }

    /**
     * Only the first entry with a matching id is removed; a second copy, possible when show
     * receives "1,1", stays in the list.
     */
    private void removeCheckedData(DictionaryDto dic) {
        for (int i = 0; i < dataChecked.size(); i++) {
            if (dataChecked.get(i).getId().equals(dic.getId())) {
                dataChecked.remove(i);
                break;
            }
        }
    }

    public interface OnCheckDicListener {
        public void onCheckedItem(List<DictionaryDto> checkedDicData);
    }

    /**
     * Reads the outer data and dataChecked directly, so each change to either must be followed by
     * notifyDataSetChanged.
     */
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
            // The position serves as the id, so ids are not stable across reloads.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // This fresh holder is used only when a new row is inflated; recycled rows swap it for
            // the one stored in the view's tag.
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
            // A non-empty note is appended after six spaces on the same line as the name.
            if (!TextUtils.isEmpty(dictionaryDto.getNote())) {
                viewHodler.tvName.setText(dictionaryDto.getName() + "      " + dictionaryDto.getNote());
            } else {
                viewHodler.tvName.setText(dictionaryDto.getName());
            }
            // Both branches set the colour and the icon visibility, so a recycled row never keeps
            // the ticked state of the item it showed before.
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
                } else {
                    viewHodler.tvName.setTextColor(Color.parseColor("#425157"));
                    viewHodler.ivCheck.setVisibility(View.GONE);
                }

            }
            // The row carries its item in the tag, so the click handler acts on whatever the view
            // shows now, not on the position it had when it was bound.
            viewHodler.layoutItem.setTag(dictionaryDto);
            viewHodler.layoutItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DictionaryDto dic = (DictionaryDto) v.getTag();
                    // Tapping a ticked row unticks it. In single mode the list is cleared first,
                    // so a second pick replaces the first and the limit of three is never reached;
                    // in multi mode a fourth pick shows a toast and is not added.
                    if (hasCheckedData(dic)) {
                        removeCheckedData(dic);
                    } else {
                        if (isSingle) {
                            dataChecked.clear();
                        }
                        // For this one code the selection has no size limit.
                        if (currCode.equals("vehicleCLPZ")) {
                            //该字典不限制选择的数量
                            dataChecked.add(dic);
                        } else {
                            if (dataChecked.size() >= 3) {
                                Toast.makeText(context, "最多可选3项", Toast.LENGTH_SHORT).show();
                            } else {
                                dataChecked.add(dic);
                            }
                        }
                    }
                    // Redraws every row so that ticks cleared by single mode disappear as well.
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
}

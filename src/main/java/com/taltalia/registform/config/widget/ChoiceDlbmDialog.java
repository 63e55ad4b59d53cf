/*
 * A dialog pinned to the bottom of the screen that loads a list of dictionary entries from a URL,
 * shows them in a list and lets the user tick entries, then passes the ticked list to a listener
 * when confirm is pressed. The caller constructs it once and then calls the long show method,
 * which sets the options, shows the window (building the views and adapter on the first show) and
 * seeds the ticked list from comma-separated names and ids. The loaded list is kept in data across
 * shows, and rows count as ticked by id alone. Network requests go on the app's shared queue,
 * tagged with the class name, so dismiss can cancel them.
 */
package com.taltalia.registform.config.widget;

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
import com.taltalia.common.request.BaseInfoImp;
import com.taltalia.common.util.DisplayUtil;
import com.taltalia.common.widget.ProgressWheel;

import java.util.ArrayList;
import java.util.List;

public class ChoiceDlbmDialog extends Dialog {
    private TextView tvTitle, tvConfirm;
    private ProgressWheel progressWheel;
    /**
     * Upper bound on ticked entries, checked only when a row is clicked; entries seeded from show
     * are not limited by it.
     */
    private int maxChecked;
    private List<DictionaryDto> data = new ArrayList<>();
    private List<DictionaryDto> dataChecked = new ArrayList<>();
    private boolean isSingle, hasAll;
    /**
     * Window size in pixels: full screen width and a fixed 250dp height, applied in show once the
     * window exists.
     */
    private int w, h;
    private OnCheckDicListener onCheckDicListener;
    private Context context;
    private DicAdapter adapter;
    /**
     * Synthetic entry with id and code "ALL", put first in the list when hasAll is set; it is
     * ticked and matched by id like any other entry.
     */
    private   DictionaryDto dictionaryDtoALL;

    public interface OnCheckDicListener {
        void onCheckedItem(List<DictionaryDto> checkedList);
    }


    public ChoiceDlbmDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow(); // 得到对话框的窗口
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogAnimationstyle);
        w = context.getResources().getDisplayMetrics().widthPixels;
        h = DisplayUtil.dip2px(context, 250);

        dictionaryDtoALL=new DictionaryDto();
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

        // Confirm hands over the live dataChecked list itself, then dismisses, which also cancels
        // any pending load.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCheckDicListener != null) {
                    onCheckDicListener.onCheckedItem(dataChecked);
                }
                dismiss();
            }
        });

    }

    public void show(String url, String titleName, Boolean isSingle, Boolean hasAll, int maxChecked, String checkedName, String checkedId, OnCheckDicListener onCheckDicListener) {
        this.dataChecked = dataChecked;
        this.maxChecked = maxChecked;
        this.isSingle = isSingle;
        this.hasAll = hasAll;
        this.onCheckDicListener = onCheckDicListener;

        // show() must run before the views are touched, because tvTitle and adapter are only
        // created in onCreate on the first show.
        show();
        getWindow().setLayout(w, h);

        tvTitle.setText(titleName);
        // The list is fetched only while data is empty, so once it is loaded a later call with a
        // different url still shows the first list.
        if (data.size() == 0) {
            progressWheel.setVisibility(View.VISIBLE);
            requestData(url);
        }


        dataChecked.clear();
        // Seeds the ticked list from two parallel comma-separated strings: names "A,B" with ids
        // "1,2" give id 1 named A and id 2 named B. If either is empty or the counts differ,
        // nothing is ticked.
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

    private void requestData(String url) {
        addReqeust(BaseInfoImp.findDlBMByUrl(url, 0, new ResponseLinstener() {
            @Override
            public void onSuccess(int actionId, Object object) {
                progressWheel.setVisibility(View.GONE);
                DictionaryItemResult result = (DictionaryItemResult) object;

                // hasAll is read when the response arrives, so it uses the value from the latest
                // show call.
                data.clear();
                if (hasAll) {
                    data.add(dictionaryDtoALL);
                }
                if (result.getData() != null)
                    data.addAll(result.getData());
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
        cancelReqeust();
        super.dismiss();
    }

    protected void addReqeust(Request request) {
        request.setTag(getClass().getSimpleName());
        App.getRequestQueue().add(request);
    }

    protected void cancelReqeust() {
        App.getRequestQueue().cancelAll(getClass().getSimpleName());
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
            // A fresh holder is built per call but replaced by the tagged one when a recycled row
            // is reused.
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
            if (!TextUtils.isEmpty(dictionaryDto.getNote()))
                viewHodler.tvName.setText(dictionaryDto.getName() + "      " + dictionaryDto.getNote());
            else
                viewHodler.tvName.setText(dictionaryDto.getName());
            // Ticked rows get the highlight colour and the tick icon; all other rows get the plain
            // colour with the icon hidden, since recycled views may still carry the previous row's
            // state.
            if (hasCheckedData(dictionaryDto)) {
                viewHodler.tvName.setTextColor(Color.parseColor("#25aae8"));
                viewHodler.ivCheck.setVisibility(View.VISIBLE);
            } else {
                List<String> tempIdList=new ArrayList<>();
                for (DictionaryDto currdto:dataChecked){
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
            // The row's entry is stored on the clicked view, so the listener reads it from the
            // view and does not rely on position.
            viewHodler.layoutItem.setTag(dictionaryDto);
            viewHodler.layoutItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    DictionaryDto dic = (DictionaryDto) v.getTag();
                    if (hasCheckedData(dic)) {
                        removeCheckedData(dic);
                    } else {
                        // In single mode the old tick is cleared first, so the size check below
                        // sees 0 and the new entry replaces the old one whenever maxChecked is at
                        // least 1.
                        if (isSingle) {
                            dataChecked.clear();
                        }

                        // With maxChecked 3 and three entries ticked, a fourth click shows a toast
                        // naming the limit and adds nothing.
                        if (dataChecked.size() >= maxChecked) {
                            Toast.makeText(context, "最多可选" + maxChecked + "项", Toast.LENGTH_SHORT).show();
                        } else {
                            dataChecked.add(dic);

                        }

                    }
                    // Redraws every row so the tick icons and colours follow the changed
                    // selection.
                    notifyDataSetChanged();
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
     * Linear scan by id, so a seeded entry holding only id and name still matches the fully loaded
     * entry with the same id.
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
                // Stops after the first match because removing shifts later indexes; any
                // duplicates with that id stay in the list.
                dataChecked.remove(i);
                break;
            }
        }

    }


}

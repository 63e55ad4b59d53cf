/*
 * Shows a bottom-anchored list of PersonDto entries, labelled by member real name, for picking one
 * or many. Each show stores the dictionary code, title and a copy of the preselection, then opens
 * the dialog, calling requestData only while no rows are held. Row clicks toggle entries in
 * dataChecked, matching them by member id through hasCheckedData and removeCheckedData. The
 * confirm button reports dataChecked to OnCheckDicListener, and dismiss cancels pending requests
 * tagged with this class's name.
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

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.taltalia.App;
import com.taltalia.R;
import com.taltalia.base.QqyUrlConstants;
import com.taltalia.common.util.DisplayUtil;
import com.zf.qqcy.dataService.member.api.v1.dto.PersonDto;

import java.util.ArrayList;
import java.util.List;

/**
 * 经办人选择 dialog
 * 
 */
public class ChoiceJBRDialog extends Dialog {

    private TextView tvTitle;
    private TextView tvConfirm;

    private Context context;

    private DicAdapter adapter;
    private List<PersonDto> data = new ArrayList<PersonDto>();

    /**
     * Current selection; each show replaces it with a copy of the caller's list, so clicks never
     * change the caller's list.
     */
    private List<PersonDto> dataChecked = new ArrayList<PersonDto>();

    private int w;
    private int h;

    private OnCheckDicListener onCheckDicListener;

    /**
     * Code of the dictionary type passed to the most recent show.
     */
    private String currCode = "";

    private List<PersonDto> tempcheckedId = new ArrayList<PersonDto>();

    private boolean isSingle;
    private PersonDto dictionaryDtoALL;
    private ProgressWheel progressWheel;

    public ChoiceJBRDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogAnimationstyle);
        w = context.getResources().getDisplayMetrics().widthPixels;
        h = DisplayUtil.dip2px(context, 250);
        dictionaryDtoALL = new PersonDto();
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
                    if (dataChecked != null) {
                        // Passes dataChecked itself, which the next show replaces with a new list.
                        // Reporting does not close the dialog.
                        onCheckDicListener.onCheckedItem(dataChecked);
                    } else {
                        dismiss();
                    }
                }
            }
        });
    }

    /**
     * isSingle and the listener are stored before show(). checkedId must be non-null, because the
     * ArrayList copy constructor throws on null. The title falls back to DLDM.getName() when the
     * given title is null or empty.
     */
    public void show(QqyUrlConstants.DictionaryType DLDM, boolean isSingle, String title, String businessmemberId,
            List<PersonDto> checkedId, OnCheckDicListener onCheckDicListener) {
        currCode = DLDM.getCode();
        this.onCheckDicListener = onCheckDicListener;
        this.isSingle = isSingle;
        show();
        getWindow().setLayout(w, h);
        tvTitle.setText(TextUtils.isEmpty(title) ? DLDM.getName() : title);
        dataChecked = new ArrayList<PersonDto>(checkedId);
        // requestData runs only while data is empty; otherwise the held rows are redrawn with the
        // new selection.
        if (data.size() == 0) {
            progressWheel.setVisibility(View.VISIBLE);
            requestData(businessmemberId);
        }
        adapter.notifyDataSetChanged();
    }

    private void requestData(String businessmemberId) {
    }

    @Override
    public void dismiss() {
        // Cancels every pending request tagged with this class's simple name on the shared queue,
        // including those added by other instances.
        cancelReqeust();
        super.dismiss();
    }

    protected void addReqeust(Request request) {
        request.setTag(getClass().getSimpleName());
        RequestQueue queue = App.getRequestQueue();
        queue.add(request);
    }

    protected void cancelReqeust() {
        App.getRequestQueue().cancelAll(getClass().getSimpleName());
    }

    /**
     * Matches by member id, so a preselected PersonDto from the caller counts as checked against a
     * different row object for the same member. Each checked entry needs a non-null member and id.
     * The linear scan runs once per drawn row.
     */
    private boolean hasCheckedData(PersonDto dic) {
        boolean b = false;
        for (int i = 0; i < dataChecked.size(); i++) {
            if (dataChecked.get(i).getMember().getId().equals(dic.getMember().getId())) {
                b = true;
                break;
            }
        }
        return b;
    }

    /**
     * Removes only the first entry with the same member id.
     */
    private void removeCheckedData(PersonDto dic) {
        for (int i = 0; i < dataChecked.size(); i++) {
            if (dataChecked.get(i).getMember().getId().equals(dic.getMember().getId())) {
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

        /**
         * Row state is rewritten from dataChecked on every call, because recycled rows keep the
         * previous item's look.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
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
            PersonDto dictionaryDto = data.get(position);
            viewHodler.tvName.setText(dictionaryDto.getMember().getRealName());
            if (hasCheckedData(dictionaryDto)) {
                viewHodler.tvName.setTextColor(Color.parseColor("#25aae8"));
                viewHodler.ivCheck.setVisibility(View.VISIBLE);
            } else {
                viewHodler.tvName.setTextColor(Color.parseColor("#425157"));
                viewHodler.ivCheck.setVisibility(View.GONE);
            }

            viewHodler.layoutItem.setTag(dictionaryDto);
            viewHodler.layoutItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PersonDto dic = (PersonDto) v.getTag();
                    // A checked row is unchecked even in single mode, which leaves the selection
                    // empty; an unchecked row is added, after clearing the others in single mode.
                    // Example in single mode: [A], then click B gives [B], and clicking B again
                    // gives [].
                    if (hasCheckedData(dic)) {
                        removeCheckedData(dic);
                    } else {
                        if (isSingle) {
                            dataChecked.clear();
                        }
                        dataChecked.add(dic);
                    }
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
     * Receives the dialog's own dataChecked, which may be empty.
     */
    public interface OnCheckDicListener {
        public void onCheckedItem(List<PersonDto> checkedList);
    }
}

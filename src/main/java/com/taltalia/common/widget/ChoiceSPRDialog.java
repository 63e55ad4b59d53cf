/*
 * Bottom-anchored single-choice dialog that lists PersonDto rows by member real name and returns
 * one picked person. The constructor fixes the window gravity, animation and pixel size, and
 * onCreate binds the views and the adapter. show() stores the listener, opens the window and sets
 * the title, then either calls requestData or re-marks the earlier pick among the rows already
 * held. Rows and the confirm button share dataChecked: tapping a row toggles it, the adapter
 * redraws from it, and confirm hands it to the listener. Requests go through the app-wide queue
 * under this class's tag, so dismiss() can cancel them.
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
import com.taltalia.App;
import com.taltalia.R;
import com.taltalia.common.util.DisplayUtil;
import com.zf.qqcy.dataService.member.api.v1.dto.PersonDto;

import java.util.ArrayList;
import java.util.List;

/**
 * 单选
 */
public class ChoiceSPRDialog extends Dialog {
    private TextView tvTitle;
    private ProgressWheel progressWheel;
    private TextView tvConfirm;
    private ListView listView;
    private DicAdapter adapter;

    /**
     * The single selected person, or null; rows are compared against it by member id in
     * hasCheckedData.
     */
    private PersonDto dataChecked;
    /**
     * Rows shown by the adapter; show() treats an empty list as not yet loaded.
     */
    private List<PersonDto> data = new ArrayList<PersonDto>();

    private String tempcheckedId = "";

    private Context context;

    private OnCheckDicListener onCheckDicListener;

    /**
     * Window width in pixels (the full screen width) and height in pixels (250dp converted by
     * DisplayUtil), applied in show() once the window is open.
     */
    private int w;
    private int h;
    private View viewnodata;
    private PersonDto dictionaryDtoALL;

    public ChoiceSPRDialog(Context context) {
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
        listView = (ListView) findViewById(R.id.listView);
        viewnodata = LayoutInflater.from(context).inflate(R.layout.view_common_no_data, null);
        adapter = new DicAdapter();
        listView.setAdapter(adapter);

        tvConfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With no listener set, a tap does nothing. With a pick, the listener receives it
                // and this code leaves the dialog open; with no pick, the dialog closes without a
                // callback.
                if (onCheckDicListener != null) {
                    if (dataChecked != null) {
                        onCheckDicListener.onCheckedItem(dataChecked);
                    } else {
                        dismiss();
                    }
                }
            }
        });
    }

    private String cjrId = "";

    public void show(
                     String title, String businessmemberId, String cjrId,
                     String checkedId, OnCheckDicListener onCheckDicListener
    ) {
        this.onCheckDicListener = onCheckDicListener;
        this.cjrId = cjrId;
        // show() must run first: on the first call it runs onCreate, which assigns tvTitle and the
        // adapter used below.
        show();
        getWindow().setLayout(w, h);
        tvTitle.setText(title);

        tempcheckedId = checkedId;

        // Only an empty list triggers requestData, with the progress wheel shown. Otherwise the
        // rows already held are reused and checkedId is matched against their member ids.
        if (data.size() == 0) {// 请求一次
            progressWheel.setVisibility(View.VISIBLE);
            requestData(businessmemberId);
        } else {
            if (!TextUtils.isEmpty(tempcheckedId) && data != null && data.size() > 0) {
                // The loop has no break, so if several rows share the member id the last one
                // becomes the pick. If none match, the previous dataChecked stays.
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).getMember().getId().equals(checkedId)) {
                        dataChecked = data.get(i);
                    }
                }

            }
        }
        // Redraws the rows so the check mark follows dataChecked.
        adapter.notifyDataSetChanged();
    }

    private void requestData(String civilId) {
    }

    @Override
    public void dismiss() {
        // Cancels pending tagged requests before closing, so their responses are not delivered to
        // a dismissed dialog.
        cancelReqeust();
        super.dismiss();
    }

    protected void addReqeust(Request<?> request) {
        // The tag is the simple class name, which every instance of this class shares, so
        // cancelAll in cancelReqeust drops the requests of all ChoiceSPRDialog instances at once.
        request.setTag(this.getClass().getSimpleName());
        App.getRequestQueue().add(request);
    }

    protected void cancelReqeust() {
        App.getRequestQueue().cancelAll(this.getClass().getSimpleName());
    }

    /**
     * 判断数据是否被选择
     */
    private boolean hasCheckedData(PersonDto dic) {
        boolean isCheck = false;
        // A pick whose own id is null never counts as selected. Otherwise the match is by member
        // id, so both members and their ids must be non-null.
        if (dataChecked != null && dataChecked.getId() != null) {
            if (dataChecked.getMember().getId().equals(dic.getMember().getId())) {
                isCheck = true;
            }
        }
        return isCheck;
    }

    /**
     * 移除数据中选中项
     */
    private void removeCheckedData(PersonDto dic) {
        // This compares person ids rather than member ids. It expects dataChecked to be non-null,
        // which the row click ensures by calling it only after hasCheckedData returned true.
        if (dataChecked.getId().equals(dic.getId())) {
            dataChecked = null;
        }
    }

    /**
     * Adapter over data that uses the position as the item id. Each row shows the member's real
     * name and a check icon, and toggles the selection when tapped.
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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row reuses the holder stored in its tag, and the fresh holder is
            // discarded; a holder is filled only when the row is inflated.
            ViewHodler viewHodler = new ViewHodler();
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.dialog_choice_dictionary_item, null);
                viewHodler.tvName = (TextView) convertView.findViewById(R.id.tvName);
                viewHodler.ivCheck = (ImageView) convertView.findViewById(R.id.ivCheck);
                viewHodler.layoutItem = (RelativeLayout) convertView.findViewById(R.id.layoutItem);
                convertView.setTag(viewHodler);
            } else {
                viewHodler = (ViewHodler) convertView.getTag();
            }

            PersonDto dictionaryDto = data.get(position);
            viewHodler.tvName.setText(dictionaryDto.getMember().getRealName());

            // A selected row gets the highlight text colour and a visible check icon. Any other
            // row gets the plain colour, and its icon is removed from the layout (GONE).
            if (hasCheckedData(dictionaryDto)) {
                viewHodler.tvName.setTextColor(Color.parseColor("#25aae8"));
                viewHodler.ivCheck.setVisibility(View.VISIBLE);
            } else {
                viewHodler.tvName.setTextColor(Color.parseColor("#425157"));
                viewHodler.ivCheck.setVisibility(View.GONE);
            }

            // The row's person is kept in the tag, so the click handler reads the item of the
            // current binding even after the view is recycled to another position.
            viewHodler.layoutItem.setTag(dictionaryDto);
            viewHodler.layoutItem.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    PersonDto dic = (PersonDto) v.getTag();
                    // Toggle: tapping the selected row clears the pick, and tapping another row
                    // replaces it. For example, with A picked, tapping B makes B the pick, and A
                    // loses its mark on the redraw.
                    if (hasCheckedData(dic)) {
                        removeCheckedData(dic);
                    } else {
                        dataChecked = dic;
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
     * Callback that receives the confirmed person.
     */
    public interface OnCheckDicListener {
        void onCheckedItem(PersonDto dic);
    }
}

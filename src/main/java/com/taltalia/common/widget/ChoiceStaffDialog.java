/*
 * Bottom-anchored dialog that loads a business's persons and lets the user pick one (single mode)
 * or several, then returns the picked list. show() records the mode, the listener and the persons
 * already chosen, clears the previous picks, opens the window and fires requestData on every call.
 * The success handler fills data, first removing in multi mode the persons already chosen, and the
 * adapter redraws. Row taps edit dataChecked, which the adapter reads to mark rows and which the
 * confirm button hands to the listener. Request failures show a toast and close the dialog, and
 * dismiss() cancels pending requests tagged with the class name.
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
import com.taltalia.App;
import com.taltalia.R;
import com.taltalia.base.QqyUrlConstants;
import com.taltalia.base.ResponseLinstener;
import com.taltalia.common.request.MemberMobileImp;
import com.taltalia.common.util.DisplayUtil;
import com.taltalia.common.util.NetworkUtils;
import com.taltalia.common.util.StringUtils;
import com.taltalia.correlation.modle.CorrelationPersonResult;
import com.zf.qqcy.dataService.member.api.v1.dto.PersonDto;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择员工
 */
public class ChoiceStaffDialog extends Dialog {
    private TextView tvTitle;
    private ProgressWheel progressWheel;
    private TextView tvConfirm;
    private DicAdapter adapter;

    private List<PersonDto> dataChecked = new ArrayList<>();// 选中数据
    private List<PersonDto> data = new ArrayList<>();// 所有数据
    /**
     * Persons the caller has already chosen; in multi mode they are dropped from the loaded rows.
     * show() replaces it with the caller's list.
     */
    private List<PersonDto> deleteChecked = new ArrayList<>();
    private String currCode = "";
    private List<PersonDto> tempcheckedId = new ArrayList<>();

    private Context context;

    private OnCheckDicListener onCheckDicListener;

    /**
     * True for single choice, where a new tap replaces the pick instead of adding to it.
     */
    private boolean isSingle;

    private int w;
    private int h;
    private PersonDto dictionaryDtoALL;

    public ChoiceStaffDialog(Context context) {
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
                // dataChecked is created once and only cleared or edited, so with a listener set
                // the listener always receives this list, possibly empty. It is the dialog's own
                // list, which the next show() clears, so a caller that keeps it needs a copy.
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

    public void show(QqyUrlConstants.DictionaryType DLDM, boolean isSingle, String title, String businessmemberId,
                     List<PersonDto> checkedIds, OnCheckDicListener onCheckDicListener) {
        this.currCode = DLDM.getCode();
        this.onCheckDicListener = onCheckDicListener;
        this.isSingle = isSingle;
        // In multi mode checkedIds must be non-null, because the success handler iterates it. It
        // is kept by reference, not copied.
        this.deleteChecked = checkedIds;
        show();
        getWindow().setLayout(w, h);
        // Falls back to the dictionary type's name when title is null or empty.
        tvTitle.setText(TextUtils.isEmpty(title) ? DLDM.getName() : title);

        // The picks are reset on every show, so reopening starts with nothing selected. The rows
        // are also reloaded each time, whatever data already holds.
        dataChecked.clear();
        progressWheel.setVisibility(View.VISIBLE);
        requestData(businessmemberId);
        adapter.notifyDataSetChanged();
    }

    private void requestData(String civilId) {
        // The request is tagged through addReqeust so that dismiss() can cancel it. The success
        // handler casts the result to CorrelationPersonResult.
        addReqeust(MemberMobileImp.findBusinessPersonByFilter(1,1000, civilId,1,0,
                new ResponseLinstener() {

            @Override
            public void onSuccess(int taskId, Object result) {
                progressWheel.setVisibility(View.GONE);
                CorrelationPersonResult mResult = (CorrelationPersonResult) result;
                // A null result list leaves data and the rows unchanged; only the wheel is hidden.
                if (mResult.getResult() != null) {
                    List<PersonDto> mlist = mResult.getResult();
                    if(!isSingle){
                        // For each person already chosen, the inner loop removes the first loaded
                        // row with the same person id and then breaks, so it never walks on over
                        // shifted indexes. For example, chosen [A] and loaded [A, B, C] give rows
                        // [B, C]; a chosen person missing from the load removes nothing.
                        for(int i=0;i<deleteChecked.size();i++){
                            for(int j=0;j<mlist.size();j++){
                                if(deleteChecked.get(i).getId().equals(mlist.get(j).getId())){
                                    mlist.remove(mlist.get(j));
                                    break;
                                }
                            }
                        }
                    }
                    // data is replaced rather than appended to, so repeated show() calls do not
                    // duplicate rows.
                    data.clear();
                    data.addAll(mlist);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onErrorResponse(int taskId, VolleyError error) {
                // A Volley error shows a retry toast and closes the dialog.
                progressWheel.setVisibility(View.GONE);
                Toast.makeText(context, "数据开小差了，请稍后重试", Toast.LENGTH_SHORT).show();
                dismiss();
            }

            @Override
            public void onError(int taskId, Object result) {
                progressWheel.setVisibility(View.GONE);
                // The toast depends on connectivity: with no connection it asks the user to check
                // the network, otherwise it shows a retry message. In both cases the dialog
                // closes.
                if (!NetworkUtils.isConnected(context)) {
                    Toast.makeText(context, "请检查网络连接", Toast.LENGTH_SHORT)
                            .show();
                } else {
                    Toast.makeText(context, "网络不给力，请稍后重试", Toast.LENGTH_SHORT)
                            .show();
                }
                dismiss();
            }
        }));
    }

    @Override
    public void dismiss() {
        cancelReqeust();
        super.dismiss();
    }

    protected void addReqeust(Request<?> request) {
        // The tag is the simple class name, which all instances share, so cancelReqeust cancels
        // the requests of every ChoiceStaffDialog at once.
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
        // Matches by member id and stops at the first hit. Every row and every pick needs a
        // non-null member with a non-null id.
        for (int i = 0; i < dataChecked.size(); i++) {
            if (dataChecked.get(i).getMember().getId().equals(dic.getMember().getId())) {
                isCheck = true;
                break;
            }
        }
        return isCheck;
    }

    /**
     * 移除数据中选中项
     */
    private void removeCheckedData(PersonDto dic) {
        // Removes only the first pick with the same member id and then breaks, so the indexes
        // shifted by remove are never walked.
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

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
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
            // Shows getNc() when it is non-empty, otherwise the member's real name.
            if (!StringUtils.isEmpty(dictionaryDto.getNc())) {
                viewHodler.tvName.setText(dictionaryDto.getNc());
            } else {
                viewHodler.tvName.setText(dictionaryDto.getMember().getRealName());
            }

            // A picked row gets the highlight colour and a visible check icon. Any other row gets
            // the plain colour, and its icon is removed from the layout.
            if (hasCheckedData(dictionaryDto)) {
                viewHodler.tvName.setTextColor(Color.parseColor("#25aae8"));
                viewHodler.ivCheck.setVisibility(View.VISIBLE);
            } else {
                viewHodler.tvName.setTextColor(Color.parseColor("#425157"));
                viewHodler.ivCheck.setVisibility(View.GONE);
            }

            // The tag holds the person of the current binding, so a recycled view's click acts on
            // the right row.
            viewHodler.layoutItem.setTag(dictionaryDto);
            viewHodler.layoutItem.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    PersonDto dic = (PersonDto) v.getTag();
                    if (hasCheckedData(dic)) {
                        removeCheckedData(dic);
                    } else {
                        // In single mode the list is emptied before the add, so it holds at most
                        // one person. For example, with A picked, tapping B leaves [B] in single
                        // mode and [A, B] in multi mode.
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
     * Receives the confirmed picks.
     */
    public interface OnCheckDicListener {
        void onCheckedItem(List<PersonDto> dics);
    }
}

/*
 * Shows a bottom-anchored list of employees for picking one or many, with a leading "全部" row that
 * stands for all of them. One of three show overloads opens the dialog. Until a response is cached
 * in result, it fetches the list through Volley; after that it rebuilds the rows from the cache,
 * where isWorking picks getZzList or getLzList and the team-member overload also drops already
 * chosen people through deleteChiosed. Row clicks edit dataCurrChecked, a working copy seeded from
 * dataChecked. Confirm copies it back into dataChecked and hands that list to OnCheckDicListener.
 * dismiss cancels pending requests and clears the working copy, while clearChecked also forgets
 * the confirmed selection.
 */
package com.taltalia.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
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
import com.android.volley.VolleyError;
import com.taltalia.App;
import com.taltalia.R;
import com.taltalia.base.ResponseLinstener;
import com.taltalia.common.request.MemberMobileImp;
import com.taltalia.common.util.DisplayUtil;
import com.taltalia.registform.model.EmployeeInfo;
import com.taltalia.registform.model.EmployeeListResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择员工 dialog
 * 
 */
public class ChoiceEmployeeDialog extends Dialog {

    private TextView tvTitle;
    private TextView tvConfirm;

    private Context context;

    private DicAdapter adapter;
    /**
     * Rows in display order; index 0 is employeeInfoAll whenever a show or a response has filled
     * the list.
     */
    private List<EmployeeInfo> data = new ArrayList<EmployeeInfo>();

    /**
     * Last confirmed selection; it survives dismiss and seeds dataCurrChecked on each show that
     * uses the cached result, and only clearChecked empties it.
     */
    private List<EmployeeInfo> dataChecked = new ArrayList<EmployeeInfo>();

    /**
     * Working selection edited by row clicks; dismiss clears it, so clicks that were never
     * confirmed are dropped.
     */
    private List<EmployeeInfo> dataCurrChecked = new ArrayList<EmployeeInfo>();

    /**
     * Window size applied after each show: full display width, and 250dp converted to pixels.
     */
    private int w;
    private int h;

    private OnCheckDicListener onCheckDicListener;

    private boolean isSingle;
    private boolean hasAll;
    /**
     * Sentinel row that has only its label set; click handling recognises it by that label text,
     * so any row with the same label is treated the same way.
     */
    private EmployeeInfo employeeInfoAll;
    private ProgressWheel progressWheel;
    /**
     * Cached response shared by all three show overloads; once set, later shows rebuild from it
     * without requesting again, and it stays null if the request fails or is cancelled.
     */
    private EmployeeListResult result;
    /** 是否在工作 */
    private boolean isWorking;
    /** 已选人员，新增班组时要从列表中删除 */
    private List<EmployeeInfo> deleteChecked = new ArrayList<EmployeeInfo>();
    /** 参数：是否是新增班组的人员选择(true是 )，如果是新增班组还要删除已选人员 */
    private boolean isTeamMemberChiose = false;

    /**
     * Window setup has to run before the first show; the sentinel is built once, so the same
     * instance goes into data and dataCurrChecked on every show.
     */
    public ChoiceEmployeeDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogAnimationstyle);
        w = context.getResources().getDisplayMetrics().widthPixels;
        h = DisplayUtil.dip2px(context, 250);
        employeeInfoAll = new EmployeeInfo();
        employeeInfoAll.setYgbzm("全部");
    }

    /**
     * Runs on the first show() call, so tvTitle, progressWheel and adapter stay null until then;
     * every show overload calls show() before touching them.
     */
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
                    // Reports only when a working selection exists; an empty one, which can follow
                    // deselecting the last item in multi mode, leaves dataChecked unchanged, yet
                    // the dialog still closes.
                    if (dataCurrChecked.size() > 0) {
                        dataChecked.clear();
                        dataChecked.addAll(dataCurrChecked);
                        // The listener receives dataChecked itself, so its contents change on a
                        // later confirm or on clearChecked.
                        onCheckDicListener.onCheckedItem(dataChecked);
                    }
                }
                dismiss();
            }
        });
    }

    /**
     * isWorking and isSingle are unboxed, so passing null for either throws; show() comes first so
     * that onCreate has built the views used below.
     */
    public void show(String businessId, Boolean isWorking, Boolean isSingle, OnCheckDicListener onCheckDicListener) {
        show();
        this.isSingle = isSingle;
        this.isWorking = isWorking;
        this.onCheckDicListener = onCheckDicListener;
        getWindow().setLayout(w, h);

        tvTitle.setText("员工");

        // The employee list is fetched once per dialog, and later shows rebuild the rows from the
        // cached result. The deleteChiosed filtering runs in the network callback and in the
        // team-member overload.
        if (result == null) {
            progressWheel.setVisibility(View.VISIBLE);
            requestData(businessId);
        } else {
            data.clear();
            data.add(employeeInfoAll);
            if (isWorking) {
                data.addAll(result.getResult().getZzList());
            } else {
                data.addAll(result.getResult().getLzList());
            }
            // Start from the last confirmed selection, or preselect the "全部" row when there is
            // none. Example: dataChecked [A] gives [A], and an empty dataChecked gives
            // [employeeInfoAll].
            dataCurrChecked.clear();
            dataCurrChecked.addAll(dataChecked);
            if (dataCurrChecked.size() == 0) {
                dataCurrChecked.add(data.get(0));
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 新增班组时，调用本方法 : 参数: 类型1.新增班组的人员选择(已选为空时) 2.新增班组的人员选择(已经选择过人员时)(要在已选人员删除)
     * 
     * @param isTeamMemberChiose
     * @param checkedlist
     * @param businessId
     * @param isWorking
     * @param isSingle
     * @param onCheckDicListener
     */
    public void show(boolean isTeamMemberChiose, ArrayList<EmployeeInfo> checkedlist, String businessId, Boolean isWorking,
            Boolean isSingle, OnCheckDicListener onCheckDicListener) {
        show();
        this.isSingle = isSingle;
        this.isWorking = isWorking;
        this.onCheckDicListener = onCheckDicListener;
        this.isTeamMemberChiose = isTeamMemberChiose;
        // Keeps the caller's list itself, so changes the caller makes to it later affect the next
        // filtering.
        this.deleteChecked = checkedlist;
        getWindow().setLayout(w, h);
        tvTitle.setText("员工");
        if (result == null) {
            progressWheel.setVisibility(View.VISIBLE);
            requestData(businessId);
        } else {
            data.clear();
            data.add(employeeInfoAll);
            if (isWorking) {
                // Filtering applies only to the getZzList branch and only for team-member
                // selection; getLzList is shown unfiltered.
                if (isTeamMemberChiose) {
                    data.addAll(deleteChiosed(result.getResult().getZzList()));
                } else {
                    data.addAll(result.getResult().getZzList());
                }
            } else {
                data.addAll(result.getResult().getLzList());
            }
            dataCurrChecked.clear();
            dataCurrChecked.addAll(dataChecked);
            if (dataCurrChecked.size() == 0) {
                dataCurrChecked.add(data.get(0));
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Same flow as the first overload, but an empty cache is filled by the query keyed by
     * businessMemberId and memberIds.
     */
    public void show(String businessMemberId, String memberIds, Boolean isWorking, Boolean isSingle,
            OnCheckDicListener onCheckDicListener) {
        show();
        this.isSingle = isSingle;
        this.isWorking = isWorking;
        this.onCheckDicListener = onCheckDicListener;
        getWindow().setLayout(w, h);

        tvTitle.setText("员工");

        if (result == null) {
            progressWheel.setVisibility(View.VISIBLE);
            requestData(businessMemberId, memberIds);
        } else {
            data.clear();
            data.add(employeeInfoAll);
            if (isWorking) {
                data.addAll(result.getResult().getZzList());
            } else {
                data.addAll(result.getResult().getLzList());
            }
            dataCurrChecked.clear();
            dataCurrChecked.addAll(dataChecked);
            if (dataCurrChecked.size() == 0) {
                dataCurrChecked.add(data.get(0));
            }
            adapter.notifyDataSetChanged();
        }
    }

    /** 获取员工信息 */
    private void requestData(String businessId, String memberIds) {
        // Unlike the cached path, this callback does not copy dataChecked in; it only adds
        // employeeInfoAll when dataCurrChecked is empty.
        addReqeust(MemberMobileImp.findPersonYgbzmListByMemberIdsAndZt(businessId, memberIds, 0, new ResponseLinstener() {

            @Override
            public void onSuccess(int actionId, Object object) {
                progressWheel.setVisibility(View.GONE);
                result = (EmployeeListResult) object;
                data.clear();
                data.add(employeeInfoAll);
                if (isWorking) {
                    data.addAll(result.getResult().getZzList());
                } else {
                    data.addAll(result.getResult().getLzList());
                }
                if (dataCurrChecked.size() == 0) {
                    dataCurrChecked.add(employeeInfoAll);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onErrorResponse(int actionId, VolleyError error) {
                // On either failure only the spinner is hidden; result stays null, so the next
                // show requests again.
                progressWheel.setVisibility(View.GONE);
            }

            @Override
            public void onError(int actionId, Object object) {
                progressWheel.setVisibility(View.GONE);
            }
        }));
    }

    private void requestData(String businessId) {
        // Fetch used by the first two overloads; isWorking and isTeamMemberChiose are read when
        // the response arrives, not when the request is sent.
        addReqeust(MemberMobileImp.findPersonYgbzmListByBusinessMemberIdAndZt(businessId, 0, new ResponseLinstener() {

            @Override
            public void onSuccess(int actionId, Object object) {
                progressWheel.setVisibility(View.GONE);
                result = (EmployeeListResult) object;
                data.clear();
                data.add(employeeInfoAll);
                if (!isWorking) {
                    data.addAll(result.getResult().getLzList());// 离职人员
                } else {
                    List<EmployeeInfo> listInfo = new ArrayList<EmployeeInfo>();
                    if (isTeamMemberChiose) {// 有人已经选择员工的话，删除已选的人员
                        listInfo = deleteChiosed(result.getResult().getZzList());
                    } else {
                        listInfo = result.getResult().getZzList();
                    }
                    data.addAll(listInfo);// 在职人员
                }
                if (dataCurrChecked.size() == 0) {
                    dataCurrChecked.add(employeeInfoAll);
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

    /** 删除已经选择过人员 */
    private List<EmployeeInfo> deleteChiosed(List<EmployeeInfo> data) {
        // Returns the input list itself when there is nothing to remove; otherwise it returns a
        // copy without the first entry whose id matches each chosen id. Example: data [A(1), B(2),
        // C(3)] with deleteChecked [B(2)] gives [A(1), C(3)]. Chosen entries need a non-null id,
        // because equals is called on it.
        List<EmployeeInfo> deleteInfo = null;
        if (deleteChecked != null && deleteChecked.size() != 0) {
            deleteInfo = new ArrayList<EmployeeInfo>();
            deleteInfo.addAll(data);
            for (int j = 0; j < deleteChecked.size(); j++) {
                for (int i = 0; i < data.size(); i++) {
                    if (deleteChecked.get(j).getId().equals(data.get(i).getId())) {
                        // remove(Object) drops the first element equal to the matched row, and the
                        // break limits each chosen entry to one removal.
                        deleteInfo.remove(data.get(i));
                        break;
                    }
                }
            }
        } else {
            deleteInfo = data;
        }
        return deleteInfo;
    }

    @Override
    public void dismiss() {
        // Cancelling first keeps a late response from refilling the rows after close; dataChecked
        // is kept, but unconfirmed clicks are dropped.
        cancelReqeust();
        dataCurrChecked.clear();
        super.dismiss();
    }

    /**
     * Forgets both selections, so the next show preselects the "全部" row.
     */
    public void clearChecked() {
        dataChecked.clear();
        dataCurrChecked.clear();
    }

    protected void addReqeust(Request request) {
        // The tag is the class's simple name, so cancelReqeust cancels every pending request of
        // any instance of this class on the shared App queue.
        request.setTag(getClass().getSimpleName());
        RequestQueue queue = App.getRequestQueue();
        queue.add(request);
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

        /**
         * Reuses the holder stored on a recycled row, then rewrites text, color and check mark
         * from dataCurrChecked every time, because a recycled row still shows another item's
         * state.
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
            EmployeeInfo dictionaryDto = data.get(position);
            viewHodler.tvName.setText(dictionaryDto.getYgbzm());
            if (dataCurrChecked.contains(dictionaryDto)) {
                viewHodler.tvName.setTextColor(Color.parseColor("#25aae8"));
                viewHodler.ivCheck.setVisibility(View.VISIBLE);
            } else {
                viewHodler.tvName.setTextColor(Color.parseColor("#425157"));
                viewHodler.ivCheck.setVisibility(View.GONE);
            }

            // The item travels in the tag, so a click reads the row's current item even after
            // recycling.
            viewHodler.layoutItem.setTag(dictionaryDto);
            viewHodler.layoutItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EmployeeInfo dic = (EmployeeInfo) v.getTag();
                    // In single mode, or on the "全部" row, the selection is cleared first, so the
                    // clicked row ends up the only one checked. In multi mode the "全部" row is
                    // dropped and the clicked row toggles. Example: [全部], then click A gives [A],
                    // click B gives [A, B], and clicking A again gives [B].
                    if (isSingle || dic.getYgbzm().equals("全部")) {
                        dataCurrChecked.clear();
                    } else {
                        if (dataCurrChecked.contains(employeeInfoAll)) {
                            dataCurrChecked.remove(employeeInfoAll);
                        }
                    }
                    if (dataCurrChecked.contains(dic)) {
                        dataCurrChecked.remove(dic);
                    } else {
                        dataCurrChecked.add(dic);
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
     * Called only from confirm, and the list passed is never empty.
     */
    public interface OnCheckDicListener {
        public void onCheckedItem(List<EmployeeInfo> checkedList);
    }
}

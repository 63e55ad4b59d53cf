/*
 * Builds a list view that lets the user drill down a hierarchy of ParId entries one level at a
 * time and then confirm a leaf. The top level is fetched once when the view is created and kept in
 * orgData. Tapping a row appends its name to the shown path and requests that row's children: if
 * any come back they replace the list, otherwise the row becomes the pending choice. The submit
 * text passes that choice and its dash-joined path to the DialogListener, or calls onClear when
 * nothing is chosen, while the delete view resets everything to the top level. All state lives in
 * instance fields shared between the click handlers and the asynchronous HTTP callbacks.
 */
package com.taltalia.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltalia.R;
import com.taltalia.common.net.CYHttpHelper;
import com.taltalia.common.net.CYHttpUtil;
import com.taltalia.model.ParId;
import com.taltalia.qinxin.util.ToastUtil;
import com.taltalia.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class CheckAreaDialogView {
    private Context context;
    private View viewDel;
    private TextView tvCheck;
    private ListView listView;
    private TextView tvSubmit;

    private CheckAdapter adapter;
    /**
     * Rows currently on screen; the adapter reads this list directly, so every change to it must
     * be followed by notifyDataSetChanged.
     */
    private List<ParId> data = new ArrayList<>();

    // 初始化存原始数据
    private List<ParId> orgData = new ArrayList<>();
    private DialogListener dialogListener;

    /**
     * Path of the levels already drilled into, names joined with '-'; it only grows when a tapped
     * row turns out to have children.
     */
    private String checkTypeStr = "";
    /**
     * Path including the most recently tapped row, rebuilt from checkTypeStr on each tap and sent
     * with the confirmed ParId. Example: after entering A, tapping B gives A-B; if B is a leaf,
     * tapping C instead gives A-C, because checkTypeStr is still A.
     */
    private String checkType = "";

    // 提交之前上次选择的ParId
    private ParId checkedParId;

    /**
     * Must be called before anything else: it stores the context and listener, wires both buttons,
     * and starts the top-level request last, after the adapter is attached, because the response
     * callback calls adapter.notifyDataSetChanged.
     */
    public View getDialogView(Context context, DialogListener dialogListener) {
        this.context = context;
        this.dialogListener = dialogListener;
        View view = LayoutInflater.from(context).inflate(R.layout.view_check_area_layout, null);
        viewDel = view.findViewById(R.id.viewDel);
        tvCheck = (TextView) view.findViewById(R.id.txt_left);
        tvSubmit = (TextView) view.findViewById(R.id.txt_right_text);
        listView = (ListView) view.findViewById(R.id.listView);

        viewDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restores the cached top level without a new request and clears the label and the
                // pending choice; checkType is left as is but is rebuilt from the now empty
                // checkTypeStr on the next tap.
                data.clear();
                data.addAll(orgData);
                adapter.notifyDataSetChanged();
                checkTypeStr = "";
                tvCheck.setText(checkTypeStr);
                tvCheck.setVisibility(View.GONE);
                checkedParId = null;
            }
        });
        adapter = new CheckAdapter(context);
        listView.setAdapter(adapter);
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogListener != null) {
                    // Only a leaf, a row whose child request came back empty, sets checkedParId,
                    // so confirming while on a level that was just entered reports onClear.
                    if (checkedParId != null) {
                        dialogListener.onClickRightBtn(checkedParId, checkType);
                    } else {
                        dialogListener.onClear();
                    }
                }
            }
        });
        getProvinceList();
        return view;
    }

    /**
     * Requests the children of parid, keyed by its path code concatenated with its own code. A
     * non-empty result becomes the new level and commits the tapped name into checkTypeStr; an
     * empty result marks parid as the chosen leaf and leaves the list unchanged.
     */
    private void getCityList(final ParId parid) {
        CYHttpHelper cyHttpHelper = new CYHttpHelper();
        cyHttpHelper.getBaseCustomerInfo(parid.getPathCode() + parid.getCode(), new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                CYHttpUtil httpUtil = new CYHttpUtil();
                // Decodes the body with the platform default charset.
                String json = new String(responseBody);
                List<ParId> listtem = httpUtil.parseGcys(json);
                if (listtem.size() > 0) {
                    data.clear();
                    data.addAll(listtem);
                    adapter.notifyDataSetChanged();
                    checkTypeStr = checkType;
                    // Entering a new level drops any leaf chosen on the previous one.
                    checkedParId = null;
                } else {
                    // Tapping an item that has children later resets this, as does the clear
                    // button.
                    checkedParId = parid;
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });
    }

    /**
     * Loads the top level; the result is cached in orgData so the delete view can restore it
     * without another request.
     */
    private void getProvinceList() {
        CYHttpHelper cyHttpHelper = new CYHttpHelper();
        cyHttpHelper.findDictionaryByPathCode("XZQY", 4, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                CYHttpUtil httpUtil = new CYHttpUtil();
                String json = new String(responseBody);
                orgData.clear();
                orgData.addAll(httpUtil.parseGcys(json));
                // An empty result is handled like a failed request: a toast is shown and the
                // dialog is dismissed through DialogUtil, since there is nothing to pick from.
                if (orgData.size() > 0) {
                    data.clear();
                    data.addAll(orgData);
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showToast(context, "获取省份失败，请重新获取");
                    DialogUtil.dissmissDialog();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                ToastUtil.showToast(context, "获取省份失败，请重新获取");
                DialogUtil.dissmissDialog();
            }
        });
    }

    /**
     * Renders data as plain name rows; progress is shown through the path label rather than a
     * per-row marker.
     */
    class CheckAdapter extends BaseAdapter {
        private Context context;

        public CheckAdapter(Context context) {
            this.context = context;
        }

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
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_check_dialog,
                        null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tvName.setText(data.get(position).getName());
            // 不显示选择框
            viewHolder.ivCheck.setVisibility(View.GONE);
            // The row position is stored as the tag and read back at click time, so a recycled row
            // acts on the position it currently shows.
            viewHolder.rootLayout.setTag(position);
            viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int position = Integer.parseInt(v.getTag().toString());
                    tvCheck.setVisibility(View.VISIBLE);
                    checkType = checkTypeStr;
                    // The '-' separator is added only when a parent path exists, so a top-level
                    // tap gives just the name.
                    if (checkType.length() > 0) {
                        checkType += "-";
                    }
                    checkType += data.get(position).getName();
                    tvCheck.setText(checkType);
                    // The label updates at once; the list only changes when the child request
                    // answers.
                    getCityList(data.get(position));
                }
            });
            return convertView;
        }

        class ViewHolder {
            public TextView tvName;
            public ImageView ivCheck;
            public RelativeLayout rootLayout;

            public ViewHolder(View v) {
                tvName = (TextView) v.findViewById(R.id.tvName);
                ivCheck = (ImageView) v.findViewById(R.id.ivCheck);
                rootLayout = (RelativeLayout) v.findViewById(R.id.rootView);

            }
        }
    }

    /**
     * 简单的点击事件 不处理数据
     */
    public interface DialogListener {
        public void onClickRightBtn(ParId parId, String checkType);

        public void onClear();
    }
}

/*
 * Shows a paged, pull-to-refresh list of pending member applications fetched from the server, and
 * lets the user approve or reject each one. onCreate sets up the title bar and requests page 1.
 * MyResponseHandler then either replaces mListData (page 1) or appends to it (later pages), and
 * DataAdapter renders its rows from that same shared list. Rejecting sends a reject request and
 * drops the row at once. Approving first fetches the applicant's last leaving time, asks for a
 * start date in a dialog, checks that date against the leaving time or the business registration
 * date, and only then audits the applicant and removes the row by id.
 */
package com.taltalia.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.taltalia.R;
import com.taltalia.model.CYBusinessAndPerson;
import com.taltalia.model.CYResult;
import com.taltalia.net.CYHttpHelper;
import com.taltalia.net.CYHttpUtil;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.qinxin.util.DialogUtil;
import com.taltalia.qinxin.util.IntentUtil;
import com.taltalia.qinxin.util.ToastUtil;
import com.taltalia.qinxin.widget.CustomDialog;
import com.taltalia.util.CYLog;
import com.taltalia.util.FormatTool;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class MemberApplyActivity extends Activity {

    Context mContext;
    /**
     * 1-based index of the page most recently requested. Pull-down resets it to 1, pull-up
     * increments it before sending, and a failed response steps it back.
     */
    private int mPage = 1;

    private PullToRefreshListView mPullRefreshListView;
    private ListView mListView;
    DataAdapter mAdapter;
    /**
     * Rows shown by the adapter. It stays null until the first successful response with mPage at
     * 1; after that, page-1 responses replace it and later pages append to it.
     */
    List<CYBusinessAndPerson> mListData;
    /**
     * Tracks whether mAdapter has been attached to mListView. The first page-1 success attaches
     * it, and later ones only notify it.
     */
    private boolean isInit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_apply);
        initView();
    }

    private void initView() {
        mContext = this;
        isInit = false;
        Button backBtn = (Button) findViewById(R.id.title_bar_back_button1);
        Button rightBtn = (Button) findViewById(R.id.title_bar_right_button1);
        rightBtn.setText("添加员工");
        rightBtn.setVisibility(View.VISIBLE);
        TextView textView = (TextView) findViewById(R.id.modules_name_textView1);
        textView.setText("申请人员列表");

        mPullRefreshListView = (PullToRefreshListView) findViewById(
                R.id.member_apply_listView);
        mListView = mPullRefreshListView.getRefreshableView();
        mPullRefreshListView.setOnRefreshListener(new MyRefreshListener());

        final MyClickListener listener = new MyClickListener();
        backBtn.setOnClickListener(listener);
        rightBtn.setOnClickListener(listener);

        // The adapter is created here but attached only after data arrives, because getCount reads
        // mListData, which is still null at this point.
        mAdapter = new DataAdapter();
        // Asks for the first page; the rows come back through MyResponseHandler.
        getNetData(mPage);
    }

    /**
     * Every request gets a fresh handler. That handler reads mPage when the response arrives, not
     * the page value passed in here.
     */
    private void getNetData(int page) {
        CYHttpHelper helper = new CYHttpHelper();
        helper.CYProposer(mContext, page, new MyResponseHandler());
    }

    /**
     * listView的刷新监听
     *
     */
    class MyRefreshListener implements
            PullToRefreshBase.OnRefreshListener2<ListView> {

        @Override
        public void onPullDownToRefresh(
                PullToRefreshBase<ListView> refreshView) {
            // Resetting to 1 makes the success path replace the whole list instead of appending.
            mPage = 1;
            getNetData(mPage);
        }

        @Override
        public void onPullUpToRefresh(
                PullToRefreshBase<ListView> refreshView) {
            // The page is advanced before the request is sent, once a first page has loaded;
            // MyResponseHandler decides between appending and replacing by reading mPage when the
            // response arrives.
            if (mListData != null) {
                mPage++;
            }
            getNetData(mPage);
        }

    }

    /**
     * Serves both pull directions. Which page a response belongs to is inferred only from the
     * current mPage.
     */
    class MyResponseHandler extends JsonHttpResponseHandler {
        @Override
        public void onFailure(int statusCode, Header[] headers,
                Throwable throwable, JSONObject errorResponse) {
            mPullRefreshListView.onRefreshComplete();
            // Undoes the pull-up increment so the next pull-up asks for the same page again. For
            // example, a failure with mPage at 3 returns it to 2, while page 1 is left unchanged.
            if (mPage > 1) {
                mPage--;
            }
            Toast.makeText(mContext, "网络出错，请稍后重试.", Toast.LENGTH_SHORT)
                    .show();
            super.onFailure(statusCode, headers, throwable, errorResponse);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers,
                org.json.JSONObject response) {
            mPullRefreshListView.onRefreshComplete();
            super.onSuccess(statusCode, headers, response);
            Log.i("apply", response.toString());
            CYHttpUtil httpUtil = new CYHttpUtil();
            ArrayList<CYBusinessAndPerson> tempData = httpUtil
                    .CYSeparatingEmployeeUtil(response);
            // There are three cases. A later page with no rows only shows a toast. A later page
            // with rows is appended, so with mPage at 2, ten returned rows land after the page-1
            // rows. Any response with mPage at 1 replaces the list.
            if (mPage > 1 && tempData.size() == 0) {
                Toast.makeText(mContext, "没有啦！", Toast.LENGTH_SHORT).show();
            } else if (mPage > 1 && tempData.size() > 0) {
                for (CYBusinessAndPerson bpd : tempData) {
                    mListData.add(bpd);
                }
                mAdapter.notifyDataSetChanged();
            } else {
                mListData = null;
                mListData = tempData;
                // setAdapter is called once, on the first page-1 load. After that, a replaced list
                // is shown through notifyDataSetChanged, which works because getCount and getItem
                // read mListData on each call.
                if (isInit) {
                    mAdapter.notifyDataSetChanged();
                } else {
                    isInit = true;
                    mListView.setAdapter(mAdapter);
                }
            }
        }
    }

    class MyClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            // The back button closes this screen, and the right title button opens
            // AddmemberActivity to add an employee.
            switch (v.getId()) {
                case R.id.title_bar_back_button1:
                    MemberApplyActivity.this.finish();
                    break;
                case R.id.title_bar_right_button1:
                    IntentUtil.gotoActivity(mContext, AddmemberActivity.class);
                    break;
            }
        }
    }

    /**
     * Builds one row per application from mListData. The row buttons and the approve flow
     * (getQuitTime, selectTime, setting) live here so they can notify this adapter after changing
     * the list.
     */
    @SuppressLint("SimpleDateFormat")
	class DataAdapter extends BaseAdapter {

        LayoutInflater flater;

        public DataAdapter() {
            super();
            // The inflater comes from the application-wide context held by MainApplication, not
            // from this activity.
            flater = LayoutInflater.from(MainApplication.context);
        }

        @Override
        public int getCount() {
            // This depends on mListData having been set before the adapter is attached, which
            // MyResponseHandler guarantees by attaching only after assigning the list.
            return mListData.size();
        }

        @Override
        public Object getItem(int position) {
            return mListData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The list position serves as the item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View itemView = null;
            ViewHolder holder = null;
            // A new row view is inflated on every call and convertView is ignored. Each bind
            // therefore creates fresh button listeners and starts a fresh logo request.
            itemView = flater.inflate(
                    R.layout.my_vip_merchant_personnelmanager_shenqing_item,
                    null);
            holder = new ViewHolder();
            CYBusinessAndPerson bpd = mListData.get(position);
            // 头像
            holder.photo = (ImageView) itemView
                    .findViewById(R.id.My_shenyingPic);
            // 账号
            holder.account = (TextView) itemView.findViewById(R.id.shenqingZh);
            // 性别
            holder.sex = (TextView) itemView.findViewById(R.id.shenqingXb);
            // 手机
            holder.mobile = (TextView) itemView.findViewById(R.id.shenqingPh);
            // qq
            holder.qq = (TextView) itemView.findViewById(R.id.shenqingQq);
            // 按钮
            holder.passBtn = (Button) itemView.findViewById(R.id.shengqinTg);
            holder.rejectBtn = (Button) itemView.findViewById(R.id.shengqinBh);

            // Both buttons share one listener class, which branches on the clicked view's id. The
            // position and item are captured at bind time.
            holder.passBtn.setOnClickListener(new AdapterClickListner(position, bpd));
            holder.rejectBtn.setOnClickListener(new AdapterClickListner(
                    position,bpd));

            CYHttpHelper helper = new CYHttpHelper();
            String mt = bpd.getPerson().getMember().getMt();
            String id = bpd.getPerson().getMember().getId();
            // The avatar is requested asynchronously using the member's mt and id. PhotoResponse
            // fills holder.photo when the reply arrives.
            helper.getCYLogo(mt, id, new PhotoResponse(holder.photo));

            // Shows the nickname when present; otherwise falls back to the login name.
            if (bpd.getPerson().getNc() != null) {
                holder.account.setText(bpd.getPerson().getNc());
            } else {
                holder.account.setText(bpd.getPerson().getMember()
                        .getLoginName());
            }

            // The filtered xb value "0" shows male and "1" shows female. Any other value shows a
            // placeholder.
            if (FormatTool.stringFilter(bpd.getPerson().getXb()).equals("0")) {
                holder.sex.setText("性别:男");
            } else if (FormatTool.stringFilter(bpd.getPerson().getXb()).equals(
                    "1")) {
                holder.sex.setText("性别:女");
            } else {
                holder.sex.setText("性别:--");
            }
            holder.mobile.setText("手机:" + bpd.getPerson().getMember().getSjhm());
            // The QQ number passes through stringFilter, but the mobile number is concatenated as
            // returned.
            holder.qq.setText("QQ:"
                    + FormatTool
                            .stringFilter(bpd.getPerson().getMember().getQq()));

            return itemView;
        }

        /**
         * Holds the looked-up views of one row. It is used only inside getView, since rows are not
         * recycled.
         */
        class ViewHolder {
            public ImageView photo; // 头像
            public TextView account; // 账号
            public TextView sex;// 性别
            public TextView mobile; // 手机
            public TextView qq; // qq
            public Button passBtn; // 通过
            public Button rejectBtn; // 驳回
        }

        /**
         * Treats the logo response body as text and turns it into an image path. That path is
         * appended to a fixed server base and loaded by ImageLoader into the ImageView captured at
         * construction.
         */
        class PhotoResponse extends AsyncHttpResponseHandler {

            ImageView img;

            public PhotoResponse(ImageView imageView) {
                img = imageView;
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                    byte[] data, Throwable error) {

            }

            @Override
            public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                CYHttpUtil util = new CYHttpUtil();
                String strurl = new String(arg2);
                // Bodies of five characters or fewer are ignored, so the row keeps its layout's
                // default image.
                if (strurl.length() > 5) {
                    String url = util.getCYLogoUtil(strurl);
                    ImageLoader.getInstance().displayImage("http://203.0.113.10:8899/" + url, img);
                }
            }
        }

        /**
         * Holds the position and item of the row it was bound to, for the approve and reject
         * buttons.
         */
        class AdapterClickListner implements View.OnClickListener {

            private int mPosition;
            private CYBusinessAndPerson bpd;


            public AdapterClickListner(int position, CYBusinessAndPerson dto) {
                mPosition = position;
                bpd = dto;
            }

            @Override
            public void onClick(View v) {
                CYHttpHelper helper = new CYHttpHelper();
                switch (v.getId()) {
                    case R.id.shengqinTg:
                        // Approval runs through getQuitTime, then selectTime, then setting. The
                        // row is removed only after the audit succeeds.
                        getQuitTime(bpd, mPosition);
                        break;
                    case R.id.shengqinBh:
                        // Reject uses the id of the row now at the bound position and removes that
                        // row immediately, without waiting for the reply. ApplyTypeResponse only
                        // reports the outcome as a toast.
                        helper.backApplyFor(mListData.get(mPosition).getId(),
                                new ApplyTypeResponse());
                        mListData.remove(mPosition);
                        DataAdapter.this.notifyDataSetChanged();
                        break;
                }

            }

        }

        /**
         * Fetches the applicant's last leaving time for this person and business, then hands it to
         * selectTime. If the request fails, only a toast is shown and the dialog never opens.
         */
        private void getQuitTime(final CYBusinessAndPerson bDto,
                final int position) {
            CYHttpHelper helper = new CYHttpHelper();
            helper.getLastQuitTime(MemberApplyActivity.this, bDto.getPerson()
                    .getId(), bDto.getBusiness().getId(),
                    new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int arg0, Header[] arg1,
                                byte[] arg2) {
                            CYHttpUtil util = new CYHttpUtil();
                            String leave_time = util
                                    .parseLastQuitTimeResponse(new String(arg2));
                            // An empty leave_time means selectTime will use the business
                            // registration date as the lower bound.
                            selectTime(bDto, leave_time, position);
                        }

                        @Override
                        public void onFailure(int arg0, Header[] arg1,
                                byte[] arg2, Throwable arg3) {
                            ToastUtil.showToast(MemberApplyActivity.this,
                                    "获取数据失败！");
                        }
                    });
        }

        /**
         * Builds a hint naming the lower bound, then opens a date picker. The chosen date is
         * validated in the dialog callback before setting is called.
         */
        private void selectTime(final CYBusinessAndPerson dto,
                final String leave_time, final int position) {
            CYLog.i("QQCY", "选择时间审核");
            String toast = "";

            // The hint text tells the user which date the start date must follow. It names the
            // registration date when there is no leaving time, and the leaving time otherwise.
            if (TextUtils.isEmpty(leave_time)) {
                toast = "入职时间必须在公司注册时间之后，公司注册时间为:"
                        + getdateString(dto.getBusiness().getClsj());
            } else {
                toast = "入职时间必须在上次离职时间之后，上次离职时间为:" + leave_time;
            }
            DialogUtil.showDatePickDialog(MemberApplyActivity.this, "",
                    new CustomDialog.OnClickListener() {

                        @Override
                        public void onClick(CustomDialog dialog, int id,
                                Object object) {
                            CYLog.i("QQCY", "点击通过时间审核");
                            // The dialog delivers the chosen date as an object, and its string
                            // form is parsed as yyyy-MM-dd. If parsing fails, the stack trace is
                            // printed and nothing is sent.
                            String date = object.toString();
                            SimpleDateFormat sdf = new SimpleDateFormat(
                                    "yyyy-MM-dd");
                            try {
                                Date d = sdf.parse(date);
                                if (TextUtils.isEmpty(leave_time)) {
                                    // Only a date strictly earlier than the registration date is
                                    // refused, so the same day passes. When clsj is null, any date
                                    // passes.
                                    if (dto.getBusiness().getClsj() != null
                                            && dto.getBusiness().getClsj().getTime() > d
                                            .getTime()) {
                                        ToastUtil.showToast(
                                                MemberApplyActivity.this,
                                                "入职时间必须大于企业注册时间");
                                    } else {
                                        CYLog.i("QQCY", "通过企业注册时间");
                                        setting(d, dto.getId(), position);
                                    }
                                } else {
                                    // leave_time must match the same yyyy-MM-dd pattern. Otherwise
                                    // the ParseException is caught below and the approval stops.
                                    Date leaveDate = sdf.parse(leave_time);
                                    if (leaveDate.getTime() > d.getTime()) {
                                        ToastUtil.showToast(
                                                MemberApplyActivity.this,
                                                "入职时间必须大于上次离职时间");
                                    } else {
                                        CYLog.i("QQCY", "通过上次离职时间");
                                        setting(d, dto.getId(), position);
                                    }
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    }, "请选择入职时间", toast);
        }

        /**
         * Sends the audit with the applicant id, the chosen start date and the fixed value 0. On
         * result code "0" it removes the row by id; position is not used for the removal.
         */
        private void setting(Date date, final String id, final int position) {
            CYHttpHelper helper = new CYHttpHelper();
            helper.auditPerson(MemberApplyActivity.this, id, null, null, date,
                    0, new AsyncHttpResponseHandler() {

                        @Override
                        public void onSuccess(int arg0, Header[] arg1,
                                byte[] arg2) {
                            CYLog.i("QQCY", "申请审核结果：" + new String(arg2));
                            CYHttpUtil util = new CYHttpUtil();
                            CYResult result = util.parseApplyResponse(new String(
                                    arg2));
                            if (result.getResultCode().equals("0")) {
                                ToastUtil.showToast(MemberApplyActivity.this,
                                        "审核成功！");
                                // Searching by id finds the row wherever it now sits, even if the
                                // list shifted while the request was in flight. Only the first
                                // match is removed.
                                for (int i = 0; i < mListData.size(); i++) {
                                    if (TextUtils.equals(id, mListData.get(i).getId())) {
                                        mListData.remove(i);
                                        break;
                                    }
                                }

                                DataAdapter.this.notifyDataSetChanged();
                            } else {
                                ToastUtil.showToast(MemberApplyActivity.this,
                                        result.getMessage());
                            }
                        }

                        @Override
                        public void onFailure(int arg0, Header[] arg1,
                                byte[] arg2, Throwable arg3) {
                            // The failure body can be null, so it is converted to text only when
                            // present.
                            CYLog.i("QQCY", "failure审核结果：" + (arg2 != null ? new String(arg2) : ""));
                            ToastUtil.showToast(MemberApplyActivity.this, "审核失败，请重新审核！");
                        }
                    });
        }

        /**
         * Formats a date as yyyy-MM-dd. A null date gives an empty string, so the hint then ends
         * without a date.
         */
        private String getdateString(Date date) {
            if (date == null)
                return "";
            String s = "";
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            s = format.format(date);
            return s;
        }
    }

    /**
     * 申请类型返回
     *
     */
    class ApplyTypeResponse extends AsyncHttpResponseHandler {

        @Override
        public void onFailure(int arg0, Header[] arg1, byte[] arg2,
                Throwable arg3) {
            Toast.makeText(mContext, "网络出错，请稍后重试.", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onSuccess(int argn0, Header[] arg1, byte[] arg2) {
            CYHttpUtil util = new CYHttpUtil();
            // Only the code "0" from backApplyForUtil counts as success. Any other code shows the
            // same network-error text as a failed request.
            if (util.backApplyForUtil(new String(arg2)).equals("0")) {
                Toast.makeText(mContext, "操作成功.", Toast.LENGTH_SHORT).show();

            } else {
                Toast.makeText(mContext, "网络出错，请稍后重试.", Toast.LENGTH_SHORT).show();
            }
        }
    }
}

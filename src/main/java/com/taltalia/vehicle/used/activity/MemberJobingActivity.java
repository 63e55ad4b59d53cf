/*
 * Shows the employed members as a paged list that can be pulled down to reload or pulled up for
 * more, with data fetched from the server. onCreate builds the views and asks for page 1.
 * MyRefreshListener then asks for page 1 again or for the next page, and MyResponseHandler either
 * replaces or extends mListData depending on mPage. DataAdapter draws rows from that list, fetches
 * each row's photo, and lets a row be removed or edited in MemberSettingActivity, whose OK result
 * reloads page 1. A row tap opens the person's home page, and mPage and mListData are shared by
 * all of these classes.
 */
package com.taltalia.vehicle.used.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.taltalia.common.net.CYHttpConstant;
import com.taltalia.common.net.CYHttpHelper;
import com.taltalia.common.net.CYHttpUtil;
import com.taltalia.model.CYBusinessAndPerson;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.qinxin.util.IntentUtil;
import com.taltalia.util.CYLog;
import com.taltalia.util.FormatTool;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 在职人员列表
 */
public class MemberJobingActivity extends Activity {

    /**
     * Current page, starting at 1: pull-up raises it, a failed request lowers it, and pull-down or
     * a settings return resets it. MyResponseHandler reads it when the reply arrives to choose
     * between replacing and appending.
     */
    private int mPage = 1;
    /**
     * The adapter is attached only after mListData is first assigned, because getCount reads
     * mListData.size() and mListData is null until then.
     */
    private boolean isInit = false; // 标记ListView是否设置过adapter
    Context mContext;
    private PullToRefreshListView mPullRefreshListView;
    private ListView mListView;

    DataAdapter mAdapter;

    /**
     * Null until the first page-1 reply succeeds. A page-1 reply replaces it, later pages append
     * to it, and AdapterClickListner removes entries from it.
     */
    List<CYBusinessAndPerson> mListData;

    /**
     * Request code passed when opening MemberSettingActivity, so that onActivityResult can
     * recognise that screen's result.
     */
    private int request_setting = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_jobing);
        initView();
    }

    private void initView() {
        mContext = this;
        isInit = false;
        Button btnBack = (Button) findViewById(R.id.title_bar_back_button1);
        Button btn_new = (Button) findViewById(R.id.title_bar_right_button1);
        TextView modulesName = (TextView) findViewById(R.id.modules_name_textView1);
        modulesName.setText("在职人员列表");

        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.member_jobing_listView);
        mListView = mPullRefreshListView.getRefreshableView();
        mPullRefreshListView.setOnRefreshListener(new MyRefreshListener());

        // 点击事件
        MyClickListener listener = new MyClickListener();
        btnBack.setOnClickListener(listener);

        // Created here but not attached until MyResponseHandler receives the first page.
        mAdapter = new DataAdapter();
        getNetData(mPage);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The positions here count the header row that the pull-to-refresh list puts above
                // the data, so position 1 is index 0 of mListData.
                CYBusinessAndPerson dto = mListData.get(position - 1);
                Intent intent = new Intent();
                intent.putExtra("name", dto.getPerson().getNc());
                intent.putExtra("id", dto.getPerson().getMember().getId());
                intent.putExtra("businessId", dto.getPerson().getMember().getBusinessId());
                intent.putExtra("phoneNum", dto.getPerson().getMember().getSjhm());
                intent.putExtra("memberNo", dto.getPerson().getMember().getMemberNo());
                intent.putExtra("shareurl", dto.getPerson().getMember().getWapIndex());
                intent.setClass(mContext, HomePageForPersonalActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result from the settings screen triggers a fresh page-1 load, which replaces
        // every row shown so far.
        if (requestCode == request_setting && resultCode == RESULT_OK) {
            mPage = 1;
            getNetData(mPage);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The page argument only shapes the request. The reply handler decides what to do from mPage
     * as it stands when the reply arrives, not from this argument.
     */
    private void getNetData(int page) {
        CYHttpHelper helper = new CYHttpHelper();
        helper.CYPayRoll(mContext, page, new MyResponseHandler());
    }

    /**
     * 下拉刷新监听
     */
    class MyRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            // Setting page 1 sends the reply into the replace branch of onSuccess, which drops any
            // appended pages.
            mPage = 1;
            getNetData(mPage);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            // The page is raised before the request, once a first page has loaded. onFailure lowers
            // it again if the load fails.
            if (mListData != null) {
                mPage++;
            }
            // Do work to refresh the list here.
            getNetData(mPage);

        }
    }

    /**
     * 回调接口
     */
    class MyResponseHandler extends JsonHttpResponseHandler {

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            mPullRefreshListView.onRefreshComplete();
            // Undoes the pull-up increment so the same page is requested again next time. For
            // example, if page 3 fails, mPage drops back to 2 and the next pull-up asks for 3
            // again. A failed page 1 stays at 1.
            if (mPage > 1) mPage--;
            Toast.makeText(mContext, "网络出错，请稍后重试.", Toast.LENGTH_SHORT).show();
            super.onFailure(statusCode, headers, throwable, errorResponse);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            mPullRefreshListView.onRefreshComplete();
            super.onSuccess(statusCode, headers, response);

            CYLog.i("QQCY", "在职人员response：" + response.toString());
            CYHttpUtil httpUtil = new CYHttpUtil();
            ArrayList<CYBusinessAndPerson> tempData = httpUtil.CYSeparatingEmployeeUtil(response);
            CYLog.i("QQCY", "在职人员count：" + tempData.size());
            // The reply is handled in one of three ways: a later page with no rows only shows a
            // toast, a later page with rows is appended, and page 1 replaces the whole list.
            if (mPage > 1 && tempData.size() == 0) {
                Toast.makeText(mContext, "没有啦！", Toast.LENGTH_SHORT).show();
            } else if (mPage > 1 && tempData.size() > 0) {
                for (CYBusinessAndPerson item : tempData) {
                    mListData.add(item);
                }
                mAdapter.notifyDataSetChanged();
            } else {
                // The list is swapped for the new one rather than cleared, so the adapter, which
                // always reads mListData, picks up the new rows once notified.
                mListData = null;
                mListData = tempData;

                // The first successful load attaches the adapter; after that only a change
                // notification is needed.
                if (isInit) {
                    mAdapter.notifyDataSetChanged();
                } else {
                    isInit = true;
                    mListView.setAdapter(mAdapter);
                }
            }
        }
    }


    /**
     * 监听器
     */
    private class MyClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Only the back button is wired to this listener, and it closes the screen.
            switch (v.getId()) {
                case R.id.title_bar_back_button1:
                    finish();
                    break;

            }
        }
    }

    class DataAdapter extends BaseAdapter {
        /**
         * Built from the application context held in MainApplication rather than from the
         * activity.
         */
        LayoutInflater flater = LayoutInflater.from(MainApplication.context);

        @Override
        public int getCount() {
            // Reads the live list, so any add or remove shows up after notifyDataSetChanged.
            return mListData.size();
        }

        @Override
        public Object getItem(int position) {
            return mListData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is not reused, so the holder,
            // the listeners and the photo request are all new each time a row is drawn.
            convertView = flater.inflate(R.layout.my_vip_merchant_personnelmanager_zaizhi_item, null);
            ViewHolder holder = new ViewHolder();
            final CYBusinessAndPerson bpd = mListData.get(position);
            holder.photo = (ImageView) convertView.findViewById(R.id.My_carPic);
            holder.name = (TextView) convertView.findViewById(R.id.My_carName_zz);
            holder.remarks = (TextView) convertView.findViewById(R.id.My_carClzt);
            holder.department = (TextView) convertView.findViewById(R.id.department02);
            holder.post = (TextView) convertView.findViewById(R.id.post02);
            holder.sex = (TextView) convertView.findViewById(R.id.sex02);
            holder.mobile = (TextView) convertView.findViewById(R.id.mobile02);
            holder.qq = (TextView) convertView.findViewById(R.id.qq02);
            holder.level = (TextView) convertView.findViewById(R.id.txt_level);
            holder.relieveBtn = (Button) convertView.findViewById(R.id.btn_cancle);
            // The listener keeps the position at the moment the row is drawn and uses it as an
            // index into mListData when the button is clicked.
            holder.relieveBtn.setOnClickListener(new AdapterClickListner(position, holder.relieveBtn));
            holder.btn_setting = (Button) convertView.findViewById(R.id.btn_setting);
            holder.btn_setting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bd = new Bundle();
                    // The bundle keys come from string resources and must match what
                    // MemberSettingActivity reads; the business and person ids go under literal
                    // keys.
                    bd.putString(getString(R.string.intent_key_code), bpd.getZw() );
                    bd.putString(getString(R.string.intent_key_username), bpd.getZwmc() );
                    bd.putString(getString(R.string.intent_key_nick), bpd.getYgbzm() );
                    bd.putString(getString(R.string.intent_key_id), bpd.getId() );
                    bd.putInt(getString(R.string.intent_key_path), bpd.getSfxs() );
                    bd.putString(getString(R.string.intent_key_time), bpd.getStartDate() );
                    // The business date goes through getdateString, so a null date becomes an
                    // empty string rather than a formatted value.
                    bd.putString(getString(R.string.intent_key_content), getdateString(bpd.getBusiness().getClsj() ));
                    bd.putString("business_id",bpd.getBusiness().getId());
                    bd.putString("person_id",bpd.getPerson().getId());
                    // Opened for a result with request_setting, so a successful save there leads
                    // onActivityResult to reload page 1.
                    IntentUtil.gotoActivityForResult( MemberJobingActivity.this, MemberSettingActivity.class,bd ,request_setting);
                }
            });

            CYHttpHelper helper = new CYHttpHelper();
            String mt = bpd.getPerson().getMember().getMt();
            String id = bpd.getPerson().getMember().getId();
            // A logo request is sent every time the row is drawn, using the member's mt and id.
            // The handler holds this row's ImageView and writes into it when the reply arrives.
            helper.getCYLogo(mt, id, new PhotoResponse(holder.photo));

            // 姓名
            if (bpd.getPerson().getNc() != null)
                holder.name.setText(bpd.getPerson().getNc());
            else
                holder.name.setText(bpd.getPerson().getMember().getLoginName());
            // 备注名
            holder.remarks.setText("备注名:" + FormatTool.stringFilter(bpd.getYgbzm()));
            // 职务
            holder.post.setText("职务:" + FormatTool.stringFilter(bpd.getZwmc()));
            // 性别
            if (FormatTool.stringFilter(bpd.getPerson().getXb()).equals("0")) {
                // After stringFilter, code "0" shows male, "1" shows female, and any other value
                // shows "--".
                holder.sex.setText("性别:男");
            } else if (FormatTool.stringFilter(bpd.getPerson().getXb()).equals("1")) {
                holder.sex.setText("性别:女");
            } else {
                holder.sex.setText("性别:--");
            }
            // 电话
            holder.mobile.setText("手机:" + bpd.getPerson().getMember().getSjhm());
            // QQ
            holder.qq.setText("QQ:" + FormatTool.stringFilter(bpd.getPerson().getMember().getQq()));
            // 会员等级
            if (TextUtils.isEmpty(bpd.getMemberSign())) {
                // TextUtils.isEmpty treats both null and "" as having no level, and in that case
                // the label is removed from the layout.
                holder.level.setVisibility(View.GONE);
            } else {
                holder.level.setVisibility(View.VISIBLE);
                holder.level.setText(bpd.getMemberSign());
            }

            return convertView;
        }

        class ViewHolder {
            public ImageView photo;// 图像
            public TextView name;// 姓名
            public TextView remarks;// 备注名
            public TextView department;// 部门
            public TextView post;// 职务
            public TextView sex;// 性别
            public TextView mobile;// 手机号
            public TextView qq;// QQ
            public TextView level;// 会员等级
            public Button relieveBtn;// 解雇按钮
            private Button btn_setting;
        }

        class PhotoResponse extends AsyncHttpResponseHandler {
            /**
             * The view captured when the row was drawn; the image is loaded into it whenever the
             * reply arrives.
             */
            ImageView img;

            public PhotoResponse(ImageView img) {
                this.img = img;
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                CYHttpUtil httpUtil = new CYHttpUtil();
                String strUrl = new String(bytes);
                // A body of five characters or fewer is treated as having no logo and the image is
                // left as it is. A longer body is reduced to a path by getCYLogoUtil and loaded
                // from under FILEHTTPURL.
                if (strUrl.length() > 5) {
                    strUrl = httpUtil.getCYLogoUtil(strUrl);
                    ImageLoader.getInstance().displayImage(CYHttpConstant.FILEHTTPURL + strUrl, img);
                }
            }
        }

        class AdapterClickListner implements View.OnClickListener {
            /**
             * These are fixed when the row is drawn; mPosition indexes mListData at click time.
             */
            private int mPosition;
            private Button mButton;

            public AdapterClickListner(int position, Button button) {
                mPosition = position;
                mButton = button;
            }

            @Override
            public void onClick(View v) {
                CYHttpHelper helper = new CYHttpHelper();
                // The id is read before the entry is removed, because both use the same index. The
                // row then disappears at once, whatever the server replies; ApplyTypeResponse only
                // shows a toast.
                helper.cancel(mListData.get(mPosition).getId(), new ApplyTypeResponse());
                mListData.remove(mPosition);
                notifyDataSetChanged();
            }
        }

        /**
         * Returns "" for a null date and otherwise formats it as year-month-day, for example
         * 2-digit month and day after a 4-digit year, joined by dashes.
         */
        private String getdateString(Date time) {
            String tempString = "";
            if (time == null) {
                tempString = "";
            } else {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                tempString = dateFormat.format(time);
            }
            return tempString;
        }
    }

    class ApplyTypeResponse extends AsyncHttpResponseHandler {

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
            // The failure toast is the same one MyResponseHandler shows for a failed page load.
            Toast.makeText(mContext, "网络出错，请稍后重试.", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
            CYHttpUtil httpUtil = new CYHttpUtil();
            String strReturn = httpUtil.backApplyForUtil(new String(bytes));
            // The body is reduced by backApplyForUtil to a status string. Only "0" counts as
            // success, and any other value shows the same message as a network failure.
            if (strReturn.equals("0")) {

                Toast.makeText(mContext, "操作成功.", Toast.LENGTH_SHORT).show();

            } else {
                Toast.makeText(mContext, "网络出错，请稍后重试.", Toast.LENGTH_SHORT).show();
            }
        }
    }


}

/*
 * Shows a paged list of public notices, requested with an id from QqyConstantPool and the business
 * member id passed in by the caller. Pulling down reloads page 1 and pulling up asks for the next
 * page. Tapping a row opens SystemMsgDetailActivity with that notice's id. The page counter and
 * mlist are shared by the refresh listener, onResume, the callbacks and the adapter. mlist and the
 * adapter are created in onCreate, before onResume sends the first request.
 */
package com.taltalia.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.taltalia.App;
import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.base.QqyConstantPool;
import com.taltalia.base.QqyUrlConstants;
import com.taltalia.common.request.MsgImp;
import com.taltalia.common.util.DateUtil;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.widget.TitleView;
import com.taltalia.user.model.SysMsgResult;
import com.zf.qqcy.dataService.sys.site.api.v1.dto.PublicNoticeDto;

import java.util.ArrayList;

//系统消息
public class SystemMsgActivity extends BaseActivity {
    private TitleView mTitleView;
    private ArrayList<PublicNoticeDto> mlist;
    private PullToRefreshListView mLvsysMsg;
    private SysMsgAdapter msgAdapter;
    /**
     * Action id checked in onSuccess; the error callbacks ignore it.
     */
    private final int REQUEST_MSG_LIST = 1001;
    /**
     * One-based page number; page 1 means the next success replaces the list instead of appending
     * to it.
     */
    private int page = 1;
    private String  businessMemberId="";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sys_msg);
        initView();
        initData();
    }

    private void initView() {
        mTitleView = (TitleView) findViewById(R.id.titleView);
        mLvsysMsg = (PullToRefreshListView) findViewById(R.id.lvsysMsg);
        // BOTH enables pull-down (reload) and pull-up (next page) gestures.
        mLvsysMsg.setMode(PullToRefreshBase.Mode.BOTH);
        mLvsysMsg.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                // 下拉刷新
                page = 1;
                requestList();
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                page++;
                requestList();
            }
        });
        mLvsysMsg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(SystemMsgActivity.this, SystemMsgDetailActivity.class);
                // The pull-to-refresh list puts its header at position 0, so the rows are offset
                // by one: position 1 is mlist index 0.
                intent.putExtra("id", mlist.get(position - 1).getId());
                startActivity(intent);

            }
        });
    }

    private void initData() {
        mTitleView.setTitle("消息");
        mTitleView.setLeftBtnImg(R.mipmap.icon_back);
        mTitleView.setBack();
        mlist = new ArrayList<PublicNoticeDto>();
        msgAdapter = new SysMsgAdapter();
        mLvsysMsg.setAdapter(msgAdapter);
        // The dialog opened here is closed by whichever callback answers the request that onResume
        // sends.
        DialogUtil.showProgress(SystemMsgActivity.this);
        // getStringExtra yields null when the caller did not pass "businessmemberId", replacing
        // the empty default.
        businessMemberId=getIntent().getStringExtra("businessmemberId");

    }

    private void requestList() {
        addReqeust(MsgImp.findSysMsgList(REQUEST_MSG_LIST, QqyConstantPool.getID(this),businessMemberId, page, SystemMsgActivity.this));
    }
    @Override
    public void onResume() {
        super.onResume();
       // onResume runs after onCreate and again each time the screen comes back into view, for
       // example after the detail screen. So the list is reloaded from page 1 each time.
       page = 1;
       requestList();
    }
    @Override
    public void onSuccess(int actionId, Object object) {
        super.onSuccess(actionId, object);
        DialogUtil.dismissProgress();
        // Ends the pull indicator whether the request came from a gesture or from onResume.
        mLvsysMsg.onRefreshComplete();
        if (actionId == REQUEST_MSG_LIST) {
        	SysMsgResult msgInfo = (SysMsgResult) object;
            if (msgInfo != null) {
            	// Page 1 replaces the content and later pages append. After three pages have been
            	// loaded, a pull-down resets page to 1 and the list is cleared before the first
            	// page is added again.
            	if(page == 1){
                    mlist.clear();
                }
                // A null result list leaves the current rows as they are; the adapter is still
                // notified.
                if(msgInfo.getResult()!=null){
                    mlist.addAll(msgInfo.getResult());
                }
                msgAdapter.notifyDataSetChanged();
            }
        }
    }
    @Override
    public void onError(int actionId, Object object) {
        super.onError(actionId, object);
        mLvsysMsg.onRefreshComplete();
        DialogUtil.dismissProgress();
        // Both error paths end the refresh and close the dialog before showing the error, so
        // neither the indicator nor the dialog is left running.
        showNetworkError(SystemMsgActivity.this);
    }

    @Override
    public void onErrorResponse(int actionId, VolleyError volleyError) {
        super.onErrorResponse(actionId, volleyError);
        mLvsysMsg.onRefreshComplete();
        DialogUtil.dismissProgress();
        showNetworkError(SystemMsgActivity.this);
    }

    private class SysMsgAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mlist.size();
        }

        @Override
        public Object getItem(int position) {
            return mlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions; nothing depends on them being stable.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled, so each view holder is created once per inflated row and reused
            // through its tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(SystemMsgActivity.this).inflate(R.layout.adapter_sys_msg, null);
                holder.mMsgtitle = (TextView) convertView.findViewById(R.id.msgtitle);
                holder.mMsgContent = (TextView) convertView.findViewById(R.id.msgContent);
                holder.mTvNew = (TextView) convertView.findViewById(R.id.tvNew);
                holder.ivMainPic = (ImageView) convertView.findViewById(R.id.ivMainPic);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // A null title is shown as an empty string instead of passing null to setText.
            holder.mMsgtitle.setText(mlist.get(position).getBt()==null?"":mlist.get(position).getBt());
            // optime is formatted as date plus time with extra spaces between them.
            holder.mMsgContent.setText(DateUtil.dataFormat(mlist.get(position).getOptime(), "yyyy-MM-dd   HH:mm"));

            // Visibility is set in both branches because a recycled row keeps the previous
            // notice's state.
            if (mlist.get(position).isNewNotice()) {
                holder.mTvNew.setVisibility(View.VISIBLE);
            }else {
                holder.mTvNew.setVisibility(View.GONE);
            }
            if (mlist.get(position).getMainPic() != null){
                // The listener shows img_default_system as the placeholder while loading and on
                // error; the URL is FILEHTTPURL followed by the stored mainPic path.
                ImageLoader.ImageListener listener = ImageLoader.getImageListener(holder.ivMainPic, R.mipmap.img_default_system, R.mipmap.img_default_system);
                App.getImageLoader().get(QqyUrlConstants.FILEHTTPURL + mlist.get(position).getMainPic(), listener);
            }



            return convertView;
        }

        private class ViewHolder {
            private TextView mMsgtitle;
            private TextView mMsgContent;
            private TextView mTvNew;
            private ImageView ivMainPic;
        }
    }
}

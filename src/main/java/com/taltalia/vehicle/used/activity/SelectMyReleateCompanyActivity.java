/*
 * Shows a paged, pull-to-refresh list of approved related companies and, when one is tapped, opens
 * SelectMemberActivity for a result. Pulling down reloads page 1 and pulling up requests the next
 * page. Both go through getCompanyList, and the responses arrive in ResponseHandler. mPage and
 * list are shared between the refresh listener and the response handler: the listener moves the
 * page forward, and the handler appends rows or steps the page back. When SelectMemberActivity
 * returns RESULT_OK, this screen also finishes with RESULT_OK, so both close together.
 */
package com.taltalia.vehicle.used.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltalia.R;
import com.taltalia.common.net.CYHttpHelper;
import com.taltalia.common.net.CYHttpUtil;
import com.taltalia.model.RelateCompanyBean;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.qinxin.util.IntentUtil;
import com.taltalia.util.DialogUtil;
import com.zf.qqcy.dataService.common.constants.Constants;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class SelectMyReleateCompanyActivity extends Activity {

    ListView mListView;

    /**
     * Built once in init around the same list instance that the handlers mutate, so
     * notifyDataSetChanged is enough to refresh the rows.
     */
    private DataAdapter adapter;

    private PullToRefreshListView mPullRefreshListView;

    /**
     * This instance is never replaced, only cleared and appended to, because the adapter holds a
     * reference to it.
     */
    private ArrayList<RelateCompanyBean> list = new ArrayList<>();

    /**
     * 初始化为第一页
     */
    private int mPage = 1;

    /**
     * Request code used when launching SelectMemberActivity, and matched again in
     * onActivityResult.
     */
    private int request_create_customer = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_myrelatecompany);
        init();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only an OK result from SelectMemberActivity is forwarded, without its data. Cancelling
        // there leaves this list open.
        if (requestCode == request_create_customer && resultCode == RESULT_OK) {

            setResult(RESULT_OK);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void init() {
        // Starts every fresh initialisation from the first page.
        mPage = 1;
        final Button backBtn = (Button) findViewById(R.id.title_bar_for_add_back_button1);
        backBtn.setText("选择公司");
        View rightBigBtn = findViewById(R.id.add_img);
        // Hides the add icon, so the title bar shows only the back button.
        rightBigBtn.setVisibility(View.GONE);
        backBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        findViewById(R.id.title_bar_for_add_right_button1).setVisibility(View.INVISIBLE);
        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.relate_company_listView1);
        mListView = mPullRefreshListView.getRefreshableView();
        // OnRefreshListener2 gives separate pull-down and pull-up callbacks, which this screen
        // uses for reload and next page.
        mPullRefreshListView.setOnRefreshListener(new MyRefreshListener());
        adapter = new DataAdapter(list);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new ItemListener());
        getCompanyList(mPage);
    }

    private void getCompanyList(int mPage2) {
        CYHttpHelper httpHelper = new CYHttpHelper();
        // Filters the server query to companies whose status key is APPROVED.
        httpHelper.getReletadeCompany(this, mPage2, Constants.KeyValueEnum.APPROVED.getKey(),new ResponseHandler());
    }


    class MyRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            mPage = 1;
            // The list is cleared before the request, so the rows disappear until page 1 returns.
            list.clear();
            getCompanyList(mPage);

        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            // The page is advanced before the request. ResponseHandler undoes this step when the
            // request fails.
            mPage++;
            getCompanyList(mPage);

        }

    }

    class ItemListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            RelateCompanyBean bean = (RelateCompanyBean) parent.getItemAtPosition(position);
            Bundle bundle = new Bundle();
            // The related company id goes under "business_Id" and the company's own id under "Id",
            // for SelectMemberActivity to read.
            bundle.putString("business_Id", bean.getRelatecompany_Id());
            bundle.putString("Id", bean.getCompany_Id());
            // Launched for a result with request_create_customer, so that onActivityResult can
            // recognise its return.
            IntentUtil.gotoActivityForResult(SelectMyReleateCompanyActivity.this, SelectMemberActivity.class, bundle, request_create_customer);


        }

    }

    class DataAdapter extends BaseAdapter {
        List<RelateCompanyBean> list;
        LayoutInflater flater;

        public DataAdapter(List<RelateCompanyBean> data) {
            this.list = data;
            flater = LayoutInflater.from(MainApplication.context);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RelateCompanyBean bean = list.get(position);
            ViewHolder holder = new ViewHolder();
            // Every row is inflated anew because convertView is overwritten.
            convertView = flater.inflate(R.layout.area_select_item, null);
            holder.text = (TextView) convertView.findViewById(R.id.area_select_item_textView1);
            holder.text.setText(bean.getCompany_Name());
            return convertView;
        }

        class ViewHolder {
            public TextView text;
        }
    }

    class ResponseHandler extends AsyncHttpResponseHandler {

        public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
            // Stops the pull indicator before parsing, whatever the response holds.
            mPullRefreshListView.onRefreshComplete();
            CYHttpUtil util = new CYHttpUtil();
            ArrayList<RelateCompanyBean> temp = util.parseCompanyList(new String(arg2));
            // Page 1 replaces the rows. For a later page, the page number is stepped back only if
            // the displayed list is empty, and temp is still appended. Example: mPage 2, empty
            // list, 5 items parsed gives mPage 1 and 5 rows.
            if (mPage == 1) {
                list.clear();
            } else if (list.size() == 0) {
                mPage--;
            }
            // Appends even when temp is empty, and assumes parseCompanyList returned a non-null
            // list.
            list.addAll(temp);
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onFailure(int arg0, Header[] arg1, byte[] arg2,
                              Throwable arg3) {
            // Dismisses any progress dialog held by DialogUtil, then ends the pull animation.
            DialogUtil.dismissProgress();
            mPullRefreshListView.onRefreshComplete();
            // Undoes the increment from pull-up, but never drops below page 1. Example: a failed
            // request for page 3 leaves mPage at 2, so the next pull-up asks for 3 again.
            if (mPage > 1) {
                mPage--;
            }
        }

    }
}

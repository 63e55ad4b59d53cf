/*
 * Lists businesses for the type passed in the launch intent and returns the tapped entry's
 * business id under intent_key_id as a RESULT_OK result. A worker thread calls FindReleaseBusiness
 * for the current page and posts the result to the handler. The handler merges it into list and
 * refreshes the adapter on the main thread. page starts at 1 and advances only after a non-empty
 * page.
 */
package com.taltalia.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.taltalia.Adapter.SelectCompanyAdapter;
import com.taltalia.R;
import com.taltalia.biz.FindReleaseBusiness;
import com.taltalia.model.ReleaseBusinessBean;
import com.taltalia.qinxin.util.HandlerUtil;
import com.taltalia.qinxin.util.ProgressDialogUtil;
import com.taltalia.qinxin.view.TitleView;

import java.util.ArrayList;

/**
 * 选择商家
 */
public class SelectCompanyActivity extends Activity {
    private ListView listView;
    private SelectCompanyAdapter adapter;
    private ArrayList<ReleaseBusinessBean> list;
    private TitleView view_title;
    /**
     * 1-based page number sent with the request; the handler increments it only when a page
     * returns entries, so an empty page would be requested again.
     */
    private int page;
    private String type;
    private Handler handler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // msg.obj is the list returned by findReleaseB, posted through HandlerUtil
                    // with what=1.
                    ArrayList<ReleaseBusinessBean> list_data = (ArrayList<ReleaseBusinessBean>) msg.obj;
                    // Page 1 replaces the contents and closes the loading dialog; later pages only
                    // append.
                    if (page == 1) {
                        ProgressDialogUtil.dismissDialog();
                        list.clear();
                        list.addAll(list_data);
                    } else {
                        list.addAll(list_data);
                    }
                    if (list_data.size() > 0) {
                        page = page + 1;
                    }
                    adapter.notifyDataSetChanged();
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_select_car_area);
        // getData runs before init because init issues the request that reads type.
        getData();
        init();
    }

    private void getData() {
        type = getIntent().getStringExtra(
                getString(R.string.intent_key_code));
    }
    private void init() {
        page = 1;
        view_title = (TitleView) findViewById(R.id.view_title);
        listView = (ListView) findViewById(R.id.ssq_lv);
        view_title.setTitle(getString(R.string.select_tocompany));
        // The adapter holds this same list instance, so the handler changes it in place and
        // notifyDataSetChanged is enough to redraw.
        list = new ArrayList<ReleaseBusinessBean>();
        adapter = new SelectCompanyAdapter(SelectCompanyActivity.this, list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                    int position, long arg3) {
                Intent intent = new Intent();
                // position indexes list directly, which matches the adapter's data.
                intent.putExtra(getString(R.string.intent_key_id), list.get(position)
                        .getBusinessId());
                SelectCompanyActivity.this.setResult(RESULT_OK, intent);
                SelectCompanyActivity.this.finish();
            }
        });
        getCompanyList();
    }

    /**
     * 获取商家列表
     */
    private void getCompanyList() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                FindReleaseBusiness biBusiness = new FindReleaseBusiness();
                // Runs off the main thread; the result reaches the UI only through the handler.
                HandlerUtil.sendMessage(handler, 1,biBusiness.findReleaseB(SelectCompanyActivity.this, String.valueOf(page), type));
            }
        });
        ProgressDialogUtil.showDialog(SelectCompanyActivity.this,
                getString(R.string.process_loading_wait), thread);
    }

}

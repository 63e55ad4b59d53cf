/*
 * Loads the province list off the UI thread and shows it, then drills down to city selection when
 * a province is tapped. getProvinceList runs HttpRequest.getProvinceList in a Thread handed to
 * DialogUtil.showProgress. The result is posted to handler with what 1, and handleMessage appends
 * it to the shared list or shows a toast. Tapping a row starts SelectCityActivity with the
 * province name and id under request code 1. An OK result from it is passed on with its data, and
 * this screen finishes.
 */
package com.taltalia.vehicle.used.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.taltalia.Adapter.Area_Adapter;
import com.taltalia.R;
import com.taltalia.model.City;
import com.taltalia.qinxin.util.HandlerUtil;
import com.taltalia.qinxin.util.IntentUtil;
import com.taltalia.qinxin.util.ToastUtil;
import com.taltalia.util.DialogUtil;
import com.taltalia.vehicle.used.biz.HttpRequest;
import com.taltalia.common.widget.TitleView;

import java.util.ArrayList;

/**
 * Silences the lint warning raised by the anonymous Handler subclass below, which keeps a
 * reference to the activity.
 */
@SuppressLint("HandlerLeak")
public class SelectProvinceActivity extends Activity {
    private TitleView view_title;
    private ListView listview;
    private ArrayList<City> list;
    Area_Adapter adapter;

    /**
     * Created while the activity is being constructed on the main thread, so handleMessage runs on
     * the UI thread and may touch the adapter.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    // The dialog is dismissed before the result is checked, so it closes on both
                    // success and failure.
                    DialogUtil.dismissProgress();

                    // message.obj is whatever getProvinceList returned, cast without a check.
                    ArrayList<City> list_temp = (ArrayList<City>) message.obj;
                    // A null result and an empty list both show the same toast. Only a non-empty
                    // list is added, appended after any rows already present.
                    if (list_temp != null) {
                        if (list_temp.size() == 0) {
                            ToastUtil.showToast(SelectProvinceActivity.this, "省份列表获取失败，请重新获取");
                        } else {
                            list.addAll(list_temp);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        ToastUtil.showToast(SelectProvinceActivity.this, "省份列表获取失败，请重新获取");
                    }
                    break;
            }
        }

    };

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_select_car_area);
        // init must run first, because handleMessage uses list and adapter.
        init();
        getProvinceList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 comes from the row click. The city activity's data is forwarded
        // unchanged, so the original caller receives the final selection.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK, data);
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void init() {
        view_title = (TitleView) findViewById(R.id.view_title);
        listview = (ListView) findViewById(R.id.ssq_lv);
        view_title.setLeftBtnImg(R.drawable.assessjiantou);
        view_title.setLeftTxt(getString(R.string.back));
        view_title.setBack();

        // Shared by reference with Area_Adapter. handleMessage adds to it and then calls
        // notifyDataSetChanged.
        list = new ArrayList<City>();
        adapter = new Area_Adapter(this, list);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Bundle bundle = new Bundle();
                // The tapped province's name and id go to SelectCityActivity under "name" and
                // "id".
                bundle.putString("name", list.get(position).getName());
                bundle.putString("id", list.get(position).getId());
                IntentUtil.gotoActivityForResult(SelectProvinceActivity.this, SelectCityActivity.class, bundle, 1);
            }
        });
    }


    private void getProvinceList() {
        DialogUtil.showProgress(this, new Thread(new Runnable() {
            @Override
            public void run() {
                HttpRequest httprequest = new HttpRequest();
                // Runs on the background thread. Only the message with what 1 carries the result
                // back to the UI thread.
                HandlerUtil.sendMessage(handler, 1, httprequest.getProvinceList());
            }
        }));
    }
}

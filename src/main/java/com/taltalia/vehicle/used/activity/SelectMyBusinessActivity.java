/*
 * Fetches the businesses for the vehicle type given in the launching intent, lists them by company
 * name, and hands the tapped one back to the caller. onCreate reads the "vehType" extra, sets up
 * the back button and starts getNetData. The success callback parses the response into
 * CompanyRegisterBean objects, then installs a DataAdapter and the ItemListener. ItemListener
 * returns the chosen bean under the "data" key with RESULT_OK and closes the screen. A failed
 * request leaves the list empty.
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

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltalia.R;
import com.taltalia.common.net.CYHttpHelper;
import com.taltalia.common.net.CYHttpUtil;
import com.taltalia.model.CompanyRegisterBean;
import com.taltalia.qinxin.interf.MainApplication;

import java.util.List;

import org.apache.http.Header;

/**
 * 商家选择
 *
 */
public class SelectMyBusinessActivity extends Activity {
    ListView mListView;

    /**
     * Holds the "vehType" intent extra; it is null when the caller did not supply one.
     */
    private String vehType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_business);

        Button backBtn = (Button)findViewById(R.id.title_bar_back_button100);

        // Must be read before getNetData runs, because the request is built from this field.
        vehType = getIntent().getStringExtra("vehType");

        backBtn.setText("请选择商家");
        backBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });

        mListView = (ListView)findViewById(R.id.select_business_listView);

        // The request is asynchronous, so the list stays empty until the response arrives.
        getNetData();

    }

    public void getNetData() {
        CYHttpHelper helper = new CYHttpHelper();
        helper.getCustomerBusiness(vehType, new AsyncHttpResponseHandler() {

            // The body is turned into text with the platform default charset. The adapter and
            // click listener are attached only here, so no row can be tapped before data has
            // loaded.
            public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                CYHttpUtil httpUtil = new CYHttpUtil();
                List<CompanyRegisterBean> list = httpUtil.parseCompany(new String(arg2));
                mListView.setAdapter(new DataAdapter(list));
                mListView.setOnItemClickListener(new ItemListener());

            }

            // A failure shows no message and leaves the screen open with an empty list.
            @Override
            public void onFailure(int arg0, Header[] arg1, byte[] arg2,
                                  Throwable arg3) {

            }


        });
    }

    class ItemListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // getItemAtPosition delegates to DataAdapter.getItem, so this is the bean at that
            // index of the parsed list.
            CompanyRegisterBean bean = (CompanyRegisterBean) parent.getItemAtPosition(position);
            Intent backIntent = new Intent();
            // This putExtra overload compiles only because CompanyRegisterBean is Serializable or
            // Parcelable. The caller reads the bean back under "data".
            backIntent.putExtra("data", bean);
            setResult(RESULT_OK, backIntent);
            finish();
        }

    }

    class DataAdapter extends BaseAdapter {
        List<CompanyRegisterBean> list;
        LayoutInflater flater;

        /**
         * Keeps the list passed in by reference rather than copying it, and assumes it is
         * non-null, since getCount calls size() on it.
         */
        public DataAdapter(List<CompanyRegisterBean> data) {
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
            // The row position doubles as the item id.
            return arg0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CompanyRegisterBean bean = list.get(position);
            ViewHolder holder = new ViewHolder();
            // convertView is overwritten, so each row is inflated anew and the holder is never
            // stored as a tag.
            convertView = flater.inflate(R.layout.area_select_item, null);
            holder.text = (TextView) convertView.findViewById(R.id.area_select_item_textView1);
            holder.text.setText(bean.getCompanyname());
            return convertView;
        }

        class ViewHolder {
            public TextView text;
        }
    }
}

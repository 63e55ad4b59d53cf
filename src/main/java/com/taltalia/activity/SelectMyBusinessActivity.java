/*
 * Lists the user's businesses fetched through CYHttpHelper and, when one is tapped, opens
 * CreateCustomerActivity with its business id. The success callback parses the response body into
 * CompanyRegisterBean entries, then installs DataAdapter and ItemListener together, so rows become
 * clickable only after data loads. A failed request leaves the list empty. When the customer
 * screen returns RESULT_OK, this activity passes RESULT_OK to its own caller and closes.
 */
package com.taltalia.activity;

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
import com.taltalia.model.CompanyRegisterBean;
import com.taltalia.net.CYHttpHelper;
import com.taltalia.net.CYHttpUtil;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.qinxin.util.IntentUtil;

import java.util.List;

import org.apache.http.Header;

public class SelectMyBusinessActivity extends Activity {
    ListView                            mListView;
    /**
     * Request code for CreateCustomerActivity; onActivityResult matches on it.
     */
    private int	request_create_customer	= 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_business);
        Button backBtn = (Button)findViewById(R.id.title_bar_back_button100);
        backBtn.setText("请选择商家");
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                SelectMyBusinessActivity.this.finish();
            }
        });
        mListView = (ListView)findViewById(R.id.select_business_listView);
        getNetData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == request_create_customer
                && resultCode == RESULT_OK ) {
            // Forwards only the result code, with no data. Any other result code keeps this screen
            // open so another business can be chosen.
            setResult(Activity.RESULT_OK);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void getNetData() {
        CYHttpHelper httpHelper = new CYHttpHelper();
        httpHelper.selectBusinessMemberList(this, null, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                CYHttpUtil httpUtil = new CYHttpUtil();
                // The body bytes are decoded with the platform default charset before parsing.
                List<CompanyRegisterBean> companyList = httpUtil.parseReleaseCompanyList(new String(arg2));
                mListView.setAdapter(new DataAdapter(companyList));
                mListView.setOnItemClickListener(new ItemListener());

            }

            @Override
            public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
            }
        });
    }

    class ItemListener implements AdapterView.OnItemClickListener{
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // getItemAtPosition returns DataAdapter.getItem, the bean at that index.
            CompanyRegisterBean bean = (CompanyRegisterBean)parent.getItemAtPosition(position);
            Bundle bundle = new Bundle();
            // Passed to CreateCustomerActivity under the key business_Id.
            bundle.putString("business_Id", bean.getBusiness_id());
            IntentUtil.gotoActivityForResult(SelectMyBusinessActivity.this, CreateCustomerActivity.class,
                    bundle,request_create_customer);
        }

    }

    class DataAdapter extends BaseAdapter {
        List<CompanyRegisterBean> list;
        LayoutInflater flater;
        public DataAdapter(List<CompanyRegisterBean> data) {
            this.list = data;
            // The inflater comes from the application context, not from this activity.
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
        public long getItemId(int position) {
            // The row id is simply the position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CompanyRegisterBean item = list.get(position);
            ViewHolder viewHolder = new ViewHolder();
            // Each call inflates a fresh row, ignoring the passed convertView; the holder is used
            // only within this call.
            convertView = flater.inflate(R.layout.area_select_item, null);
            viewHolder.text = (TextView)convertView.findViewById(R.id.area_select_item_textView1);
            viewHolder.text.setText(item.getCompanyname());
            return convertView;
        }

        class ViewHolder {
            public TextView text;
        }

    }
}

/*
 * Shows one customer's registration details and a paged list of follow-up visit records, and lets
 * the user play an attached audio note or start a new follow-up. onCreate reads the customer, id
 * and state code from the launching intent, and init then binds the views and starts two
 * background requests for that id. Each worker thread posts its result to the main-thread handler
 * under its own message code. The handler either fills the detail fields or merges a page of
 * follow-ups into the shared list and resizes the ListView. Pull-to-refresh, the handler and the
 * result callback all share the page field, so each reload sets or advances it before requesting.
 */
package com.taltalia.registform.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.taltalia.Adapter.CustomerReturnAdapter;
import com.taltalia.R;
import com.taltalia.common.net.CYHttpConstant;
import com.taltalia.model.Customer;
import com.taltalia.model.CustomerDto;
import com.taltalia.model.CustomerHfDto;
import com.taltalia.qinxin.util.HandlerUtil;
import com.taltalia.qinxin.util.IntentUtil;
import com.taltalia.shared.CYSharedUtil;
import com.taltalia.util.DateUtils;
import com.taltalia.util.DialogUtil;
import com.taltalia.vehicle.used.activity.CreateCustomerReturnActivity;
import com.taltalia.vehicle.used.biz.HttpRequest;
import com.zf.qqcy.dataService.common.constants.Constants;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The handler is an anonymous inner class that keeps a reference to the activity; this suppression
 * silences the lint warning about that.
 */
@SuppressLint("HandlerLeak")
public class CustomerInformationJBActivity extends Activity implements View.OnClickListener {

    private Button btn_back;
    private Button btn_add;

    private ListView listView;
    private PullToRefreshScrollView scrollView;
    private CustomerReturnAdapter adapter;

    private TextView txt_name;
    private TextView txt_phone;
    private TextView txt_time;
    private TextView txt_budget;
    private TextView txt_carSeries;
    private TextView txt_next_time;
    private TextView txt_customertype;
    private TextView txt_address;
    private TextView txt_remark;
    private TextView companyNameTxt;
    private TextView channelTxt;
    private TextView stateTxt;
    private TextView explainTxt;
    private TextView explainNameTxt;
    private LinearLayout reasonLayout;

    /**
     * State code from the "zt" extra. It is -1 when the extra is absent, which matches none of the
     * state keys tested in init, so the add button keeps its layout visibility.
     */
    private int zt = -1;

    private ArrayList<CustomerHfDto> list;

    /**
     * 1-based page index for follow-up records. Pull-down sets it to 1 and pull-up increments it.
     * An empty page makes the handler decrement it, so after requesting page 3 and getting nothing
     * it returns to 2, and the next pull-up asks for page 3 again.
     */
    private int page;
    private String id;

    private String mType;

    /**
     * setdata reads the state, state time, reasons, explanation and attachments from this intent
     * object rather than from the fetched CustomerDto, so it must be non-null by the time the
     * detail response arrives.
     */
    Customer mCustomer;

    private TextView tvCarType;
    private TextView tvComeLevel;

    private TextView tvEngine;
    private TextView tvFuelType;

    private TextView tvWheelbase;
    private TextView tvCabForm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_info_jb);
        // getdata must run before init, because init reads zt and id when it decides on the add
        // button and starts the requests.
        getdata();
        init();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the create-follow-up screen reloads. Resetting page to 1
        // makes the handler clear the list before adding the refreshed first page.
        if (requestCode == request_add && resultCode == Activity.RESULT_OK) {
            page = 1;
            getCustomerInformation();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void getdata() {
        Intent intent = getIntent();
        mCustomer = (Customer) intent.getSerializableExtra("data");
        id = intent.getStringExtra("id");
        mType = intent.getStringExtra("type");
        zt = intent.getIntExtra("zt", -1);
    }

    private void init() {
        page = 1;

        scrollView = (PullToRefreshScrollView) findViewById(R.id.scroll_customer_info);
        scrollView.setMode(PullToRefreshBase.Mode.BOTH);
        scrollView.setOnRefreshListener(new Myrefresh());
        listView = (ListView) findViewById(R.id.listview_return);
        listView.setOnItemClickListener(new ItemClickListener());
        list = new ArrayList<CustomerHfDto>();
        adapter = new CustomerReturnAdapter(this, list);
        listView.setAdapter(adapter);
        // Sizes the ListView to the total height of its items. The handler repeats this after each
        // page is merged, so the list is always laid out at full height.
        setListViewHeightBasedOnChildren();

        btn_back = (Button) findViewById(R.id.title_bar_back_button1);
        btn_add = (Button) findViewById(R.id.title_bar_right_button1);
        btn_back.setText("金杯商用车客户登记表");
        // The add button is shown only when zt equals one of the three listed state keys and the
        // logged-in member type is "member_person"; otherwise its visibility comes from the
        // layout.
        if ((zt == Constants.KeyValueEnum.MEMBER_CUSTOMER_TO_VISIT.getKey() || zt == Constants.KeyValueEnum.MEMBER_CUSTOMER_VISITED.getKey() || zt == Constants.KeyValueEnum.MEMBER_CUSTOMER_VICTORY_GJZ.getKey()) && CYSharedUtil.getLoginIdInfo().getMemberType().equals("member_person")) {
            btn_add.setVisibility(View.VISIBLE);
            btn_add.setText("创建回访");
        }

        btn_back.setOnClickListener(this);
        btn_add.setOnClickListener(this);

        txt_name = (TextView) findViewById(R.id.edit_name);
        txt_phone = (TextView) findViewById(R.id.edit_phone);
        txt_time = (TextView) findViewById(R.id.txt_time);
        txt_budget = (TextView) findViewById(R.id.edit_budget);
        txt_carSeries = (TextView) findViewById(R.id.edit_cartype);
        txt_next_time = (TextView) findViewById(R.id.edit_return_time);
        txt_customertype = (TextView) findViewById(R.id.edit_customertype);
        txt_address = (TextView) findViewById(R.id.edit_address);
        txt_remark = (TextView) findViewById(R.id.edit_remark);
        companyNameTxt = (TextView) findViewById(R.id.edit_company_name);//公司
        channelTxt = (TextView) findViewById(R.id.edit_channel); //渠道
        stateTxt = (TextView) findViewById(R.id.edit_state);
        explainTxt = (TextView) findViewById(R.id.edit_reason);
        explainNameTxt = (TextView)findViewById(R.id.text_reason);
        reasonLayout = (LinearLayout)findViewById(R.id.reason_layout);
        tvComeLevel = (TextView) findViewById(R.id.tvComeLevel);

        tvEngine = (TextView) findViewById(R.id.tvEngine);
        tvWheelbase = (TextView) findViewById(R.id.tvWheelbase);
        tvCarType = (TextView) findViewById(R.id.tvCarType);
        tvFuelType = (TextView) findViewById(R.id.tvFuelType);
        tvCabForm = (TextView) findViewById(R.id.tvCabForm);

        reasonLayout.setOnClickListener(this);

        // Both requests run concurrently. Their responses can arrive in either order because each
        // is handled under its own message code.
        getCustomerInfo();
        getCustomerInformation();
    }

    private void getCustomerInfo() {
        // The worker is handed to DialogUtil.showProgress along with the progress dialog; the
        // handler dismisses that dialog when the detail message arrives.
        DialogUtil.showProgress(this, new Thread(new Runnable() {
            @Override
            public void run() {
                HttpRequest request = new HttpRequest();
                // The fetched CustomerDto travels as the message object, so setdata runs on the
                // main thread, where views may be touched.
                HandlerUtil.sendMessage(handler, response_get_information, request.getCustomerDtoById(id));
            }
        }));
    }

    private void getCustomerInformation() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpRequest request = new HttpRequest();
                // The worker reads page when it runs, so it requests whatever value the refresh
                // listener or result callback last set.
                HandlerUtil.sendMessage(handler, response_getHfInformation, request.getCustomerHf(id, page));
            }
        }).start();
    }

    private void setdata(CustomerDto customer) {
        String address = "";
        // Region name and street address are joined with no separator, and empty parts are
        // skipped. For example, "A" and "B" give "AB", and "A" with an empty address gives "A".
        address += TextUtils.isEmpty(customer.getQyfullname()) ? "" : customer.getQyfullname();
        address += TextUtils.isEmpty(customer.getAddress()) ? "" : customer.getAddress();
        txt_address.setText(address);
        txt_budget.setText(customer.getGcysmc());
        channelTxt.setText(customer.getLdqdmc());
        txt_name.setText(customer.getCustomerName());
        txt_next_time.setText(DateUtils.formatDate(customer.getXshfsj()));
        txt_phone.setText(customer.getPhone());
        // The state name comes from the intent's Customer, not from the fetched record.
        stateTxt.setText(mCustomer.getZtmc());
        txt_budget.setText(customer.getGcysmc());
        tvEngine.setText(customer.getJbfdjmc());
        tvWheelbase.setText(customer.getJbzjmc());
        tvCarType.setText(customer.getSycmbcxName());
        tvFuelType.setText(customer.getJbryzlmc());
        tvCabForm.setText(customer.getJbjssxsmc());
        txt_time.setText(DateUtils.formatDate(customer.getLfsj()));
        txt_customertype.setText(customer.getLxmc());
        companyNameTxt.setText(customer.getBusinessMember().getHymc());
        txt_carSeries.setText(customer.getJbclxlmc());
        tvComeLevel.setText(customer.getCustomerLevelmc());

        // Branches on the intent customer's state. Only the failure and give-up states show the
        // reason layout and fill it with HTML text; the other states leave that layout as the XML
        // declares it.
        if(mCustomer.getZt().intValue()==Constants.KeyValueEnum.MEMBER_CUSTOMER_TO_VISIT.getKey() || mCustomer.getZt().intValue()==Constants.KeyValueEnum.MEMBER_CUSTOMER_VISITED.getKey()){
            // no extra details for customers still being visited
        }else if(mCustomer.getZt().intValue()==Constants.KeyValueEnum.MEMBER_CUSTOMER_FAILURE.getKey()){
            reasonLayout.setVisibility(View.VISIBLE);
            StringBuffer htmlStr = new StringBuffer();
            // Keeps only the part of getZtsj before its last "T", so a value shaped like dateTtime
            // shows just the date part.
            htmlStr.append("<color=\"#88000000\">"+"战败时间:\t"+mCustomer.getZtsj().substring(0,mCustomer.getZtsj().lastIndexOf("T"))+"</color> <br/>");
            htmlStr.append("<color=\"#88000000\">实际购买商用车品牌:\t"+mCustomer.getLoseCljbmc()+"</color>  <br/>");
            htmlStr.append("<color=\"#88000000\">战败原因:\t"+mCustomer.getReasonmc()+"</color>  <br/>");
            htmlStr.append("<color=\"#88000000\">备        注:\t"+mCustomer.getExplain()+"</color>");
            explainTxt.setText(Html.fromHtml(htmlStr.toString()));
        } else if(mCustomer.getZt().intValue()==Constants.KeyValueEnum.MEMBER_CUSTOMER_GIVEUP.getKey()){
            reasonLayout.setVisibility(View.VISIBLE);
            explainTxt.setText(Html.fromHtml("<color=\"#88000000\">放弃原因:\t"+mCustomer.getExplain()+"</color>"));
            // The give-up branch also relabels the reason heading. The failure branch keeps the
            // layout's own label.
            explainNameTxt.setText("放弃原因");
        } else if(mCustomer.getZt().intValue()==Constants.KeyValueEnum.MEMBER_CUSTOMER_VICTORY.getKey()){
            // no extra details for won customers
        }
        // Only when getFj() is non-empty does the remark get the play prefix and act as a click
        // target.
        if (mCustomer.getFj() != null && !mCustomer.getFj().isEmpty()) {
            txt_remark.setText("[点击播放]" + customer.getBz());
            txt_remark.setOnClickListener(this);
        } else {
            txt_remark.setText(customer.getBz());
        }
    }

    /**
     * Sums the measured height of every item plus one divider between each pair. For 3 items of
     * 100px with a 2px divider, the height is 300 + 2*2 = 304.
     */
    private void setListViewHeightBasedOnChildren() {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();

        if (listAdapter != null) {
            int totalHeight = 0;
            int len = listAdapter.getCount();
            for (int i = 0; i < len; i++) { // listAdapter.getCount()返回数据项的数目
                View listItem = listAdapter.getView(i, null, listView);
                // Both specs 0 mean UNSPECIFIED with size 0, so each item reports its natural
                // height, unconstrained by the parent.
                listItem.measure(0, 0); // 计算子项View 的宽高
                totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
            }
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
            // listView.getDividerHeight()获取子项间分隔符占用的高度
            // params.height最后得到整个ListView完整显示需要的高度
            listView.setLayoutParams(params);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_back_button1:
                finish();
                break;

            case R.id.edit_remark:
                // Releases the player left by an earlier tap before creating a new one, so only
                // the latest player is held, and onDestroy releases that one.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.reset();
                try {
                    // Plays the first entry of getFj(). The stream is prepared in the background,
                    // and any error is only printed.
                    mediaPlayer.setDataSource(CYHttpConstant.FILEHTTPURL + mCustomer.getFj().get(0));
                    // Playback starts in the prepared callback because prepareAsync returns before
                    // the source is ready.
                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        public void onPrepared(MediaPlayer mp) {
                            mp.start();
                        }
                    });
                    mediaPlayer.prepareAsync();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (SecurityException e) {
                    e.printStackTrace();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.title_bar_right_button1:
                // Passes this customer's id to the create-follow-up screen. request_add links its
                // result back to onActivityResult.
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                IntentUtil.gotoActivityForResult(this, CreateCustomerReturnActivity.class, bundle, request_add);
                break;
            default:
                break;
        }
    }

    /**
     * Item clicks are received but do nothing.
     */
    private class ItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long arg3) {
        }
    }

    /**
     * Kept as a field so that the next tap on the remark and onDestroy can release it.
     */
    public MediaPlayer mediaPlayer;

    /**
     * Message codes that tell the handler which of the two background responses it received.
     */
    private final int response_get_information = 0x01;
    private final int response_getHfInformation = 0x02;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case response_get_information:
                    DialogUtil.dismissProgress();
                    CustomerDto customer = (CustomerDto) msg.obj;
                    setdata(customer);
                    break;
                case response_getHfInformation:
                    // Ends the refresh indicator for both pull directions and for loads not
                    // started by a pull.
                    scrollView.onRefreshComplete();
                    @SuppressWarnings("unchecked")
                    ArrayList<CustomerHfDto> list_CustomerHf = (ArrayList<CustomerHfDto>) msg.obj;
                    // Page 1 replaces the list contents; later pages append to what is already
                    // shown.
                    if (page == 1)
                        list.clear();
                    // list_CustomerHf must be non-null. An empty page only rolls the page counter
                    // back and appends nothing.
                    if (list_CustomerHf.size() == 0) {
                        page--;
                    }
                    list.addAll(list_CustomerHf);
                    // The adapter receives the same list object it was built with, so this and
                    // notifyDataSetChanged redraw the merged contents.
                    adapter.setList(list);
                    // Resizes using the merged items before notifying, so the new height covers
                    // every row.
                    setListViewHeightBasedOnChildren();
                    adapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Pull-down reloads from the first page; pull-up requests the next page and adds it below.
     */
    private class Myrefresh implements PullToRefreshBase.OnRefreshListener2<ScrollView> {

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
            page = 1;
            getCustomerInformation();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
            page++;
            getCustomerInformation();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the player from the last remark tap, if there was one, before the activity is
        // torn down.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        super.onDestroy();
    }

    /**
     * Request code used only to recognise the create-follow-up result in onActivityResult.
     */
    private int request_add = 1;
}

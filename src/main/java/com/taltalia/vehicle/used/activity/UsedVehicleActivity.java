/*
 * Shows a paged, pull-to-refresh list of used passenger ("cyc") or commercial ("syc") vehicles,
 * which the user can reorder by age, price or mileage. Every request goes through getVehicleList,
 * which reads the fields vehicletype, page, sort and current_type, so each trigger sets those
 * fields before calling it. LOADSTATE tells the response handler whether to replace the list
 * (REFRESH) or append to it (LOAD_MORE). Tapping a row opens CarInformationActivity with that
 * row's values, and the filter label opens CarFilterActivity for the current vehicle type.
 */
package com.taltalia.vehicle.used.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltalia.Adapter.VehiclepubCycListAdapter;
import com.taltalia.R;
import com.taltalia.common.net.CYHttpHelper;
import com.taltalia.common.net.CYHttpUtil;
import com.taltalia.util.CYUtil;
import com.taltalia.util.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

/**
 *  二手车列表页面
 *
 */
public class UsedVehicleActivity extends Activity
implements View.OnClickListener 
{
	/**
	 * Sort buttons. The age, price and mileage labels show ▲ while that field is sorted ascending
	 * and ▼ otherwise.
	 */
	private RadioButton	rbtn_carage, rbtn_price, rbtn_mile, rbtn_default;
    private PullToRefreshListView refreshListView;
    private ListView listView;    
    private static final int REFRESH = 1;
	private static final int LOAD_MORE = 2;
	/**
	 * Mode of the latest request, set just before getVehicleList and read in its callbacks. It is
	 * static, so one value is shared by every instance of this activity.
	 */
	private static int LOADSTATE = 1;
	/**
	 * Time of the last pull-down in milliseconds, used to skip pulls that come less than two
	 * seconds apart. It starts at 0, so the first pull always fetches.
	 */
	private long exitTime;
    /**
     * Page number sent to the server, starting at 1. Each request asks for 15 rows.
     */
    private int page;
    private VehiclepubCycListAdapter veiclepubcycadpter;

    /**
     * Row maps shown by the adapter. The same list object is cleared and refilled, so the adapter
     * built in init always sees the current rows.
     */
    private ArrayList<HashMap<String, Object>> vehicleList;
    private ImageView btnBack;
    private Button btn_title;
    private PopupWindow mFilterMenu;
    private View view;
    private TextView txt_filter;
    /**
     * Sort field code sent with each request: 0 is default order, 1 age, 2 mileage and 3 price, as
     * set in onClick.
     */
    private int current_type;
    /**
     * "asc", "desc", or "" for the default order.
     */
    private String sort = "";
    /**
     * "cyc" or "syc". It selects both the requested type and the parser applied to the response.
     */
    private String vehicletype = "cyc";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.fragment_vehicle);
            init();
    }

    /**
     * Wires the views and listeners and binds the empty list to the adapter. It then takes the
     * vehicle type from the intent and fires the first page-1 request with a progress dialog.
     * initVehucleType must run before getVehicleList because the request reads vehicletype.
     */
    void init()
    {
            page = 1;
            current_type = 0;
            btnBack = (ImageView) findViewById(R.id.back_btn);
            btnBack.setVisibility(View.VISIBLE);
            btnBack.setOnClickListener(this);
            txt_filter = (TextView) findViewById(R.id.txt_location);
            btn_title = (Button)findViewById(R.id.car_type_filter_button);
            txt_filter.setOnClickListener(this);

            rbtn_carage = (RadioButton)findViewById(R.id.rbtn_age);
            rbtn_price = (RadioButton)findViewById(R.id.rbtn_price);
            rbtn_mile = (RadioButton)findViewById(R.id.rbtn_mile);
            rbtn_default = (RadioButton)findViewById(R.id.rbtn_default);
            rbtn_carage.setOnClickListener(this);
            rbtn_price.setOnClickListener(this);
            rbtn_mile.setOnClickListener(this);
            rbtn_default.setOnClickListener(this);
            refreshListView = (PullToRefreshListView)findViewById(R.id.xlistview);
            listView = refreshListView.getRefreshableView();
            refreshListView.setOnRefreshListener(new MyRefreshListener());

            vehicleList = new ArrayList<HashMap<String, Object>>();
            veiclepubcycadpter = new VehiclepubCycListAdapter(this, vehicleList);
            listView.setAdapter(veiclepubcycadpter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                    		int position, long id) {
                            // Rows are the maps the parsers put into vehicleList, so the keys read
                            // here ("veIdString", "mt", "cx", "vehicletype", "shareUrl") must
                            // match what CYHttpUtil produces.
                            HashMap<String, Object> hashmap = (HashMap) parent.getItemAtPosition(position);
                            if(hashmap != null){
                            		Intent intent = new Intent(UsedVehicleActivity.this, CarInformationActivity.class);
                                    intent.putExtra(getString(R.string.intent_key_id), hashmap.get("veIdString").toString());
                                    intent.putExtra("member_type", hashmap.get("mt").toString());
                                    intent.putExtra("cxId", hashmap.get("cx").toString());
                                    intent.putExtra("vehicleTypeDetail", hashmap.get("vehicletype").toString());
                                    // A missing share URL is passed as an empty string, so the
                                    // detail screen always receives a value for this key.
                                    if(hashmap.get("shareUrl") == null)
                                    {
                                            intent.putExtra("shareUrl","");
                                    }
                                    else
                                    {
                                            intent.putExtra("shareUrl", hashmap.get("shareUrl").toString());
                                    }
                                    startActivity(intent);
                            }
                    }
            });
            initVehucleType();
            DialogUtil.showProgress(this);
            getVehicleList();
    }

    /**
     * Resets paging to page 1 in REFRESH mode with default sort. It then picks the type from the
     * "VehucleType" extra: 0 or absent means passenger ("cyc"), and any other value means
     * commercial ("syc").
     */
    private void initVehucleType()
    {
            page = 1;
            LOADSTATE = REFRESH;
            sort ="";
            int type = getIntent().getIntExtra("VehucleType", 0);
            if(type == 0){
                    btn_title.setText("二手乘用车");
                    vehicletype = "cyc";
            }else{
                    btn_title.setText("二手商用车");
                    vehicletype = "syc";
            }
    }

    /**
     * Builds a popup list from the car_filter01 string array, one row per item keyed "text".
     * Choosing a row shows its text as the title and resets paging and sort. Position 0 reloads
     * passenger vehicles and position 1 commercial ones, while any later position only changes the
     * title without a request. The popup closes after any choice.
     */
    private void initMenu()
    {
            View view = LayoutInflater.from(this).inflate(R.layout.car_type_poplist, null);
            ListView listView = (ListView) view.findViewById(R.id.poplist);
            String[] items = this.getResources().getStringArray(R.array.car_filter01);

            List<Map<String, String>> data = new ArrayList<Map<String, String>>();
            for (int i = 0; i < items.length; i++) {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("text", items[i]);
                    data.add(map);
            }

            SimpleAdapter adapter = new SimpleAdapter(this, data,
                            R.layout.business_and_personal_poplist_item, new String[] { "text" },
                            new int[] { R.id.pop_list_item_textView1 });
            listView.setAdapter(adapter);

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            @SuppressWarnings("unchecked")
                            Map<String, String> map = (Map<String, String>) parent.getItemAtPosition(position);
                            btn_title.setText(map.get("text"));
                            page = 1;
                            LOADSTATE = REFRESH;
                            sort ="";
                            switch (position) {
                                    case 0:
                                            vehicletype = "cyc";
                                            DialogUtil.showProgress(UsedVehicleActivity.this);
                                            getVehicleList();
                                            break;
                                    case 1:
                                            vehicletype = "syc";
                                            DialogUtil.showProgress(UsedVehicleActivity.this);
                                            getVehicleList();
                                            break;
                            }
            
                            if (mFilterMenu != null && mFilterMenu.isShowing()) {
                                    mFilterMenu.dismiss();
                            }
                    }
            });
            // The popup is 150 dip wide, converted to pixels, and as tall as its content.
            mFilterMenu = new PopupWindow(view, CYUtil.convertDIP2PX(150), ViewGroup.LayoutParams.WRAP_CONTENT);
            // PopupWindow needs a background drawable, even an empty one, for setOutsideTouchable
            // to close the popup on outside touches.
            mFilterMenu.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
            mFilterMenu.setFocusable(true);
            mFilterMenu.setTouchable(true);
            mFilterMenu.setOutsideTouchable(true);
    }

    /**
     * Requests 15 rows of the current page with the current type, sort order and sort field. The
     * callbacks run after the network call returns, so they read LOADSTATE and page as they are at
     * that moment, not as they were when the call was made.
     */
    private void getVehicleList()
    {
            CYHttpHelper httpHelper = new CYHttpHelper();
            httpHelper.getVehicleList(UsedVehicleActivity.this,vehicletype , page, 15, sort, current_type, new AsyncHttpResponseHandler(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
                CYHttpUtil util = new CYHttpUtil();
                ArrayList<HashMap<String ,Object>> datalist = new  ArrayList<HashMap<String ,Object>> ();
                // Stops the pull indicator on every success, whether the request came from a pull,
                // a sort button or the menu.
                refreshListView.onRefreshComplete();
                // The parser is chosen by type. If vehicletype held neither value, datalist would
                // stay empty.
                if(vehicletype.equals("cyc")){
                	datalist = util.parseVehicleListForPersonal(new String(binaryData));
                }else if(vehicletype.equals("syc")){
                	datalist = util.parseVehicleListForBusiness(new String(binaryData));
                }
                // A refresh replaces all rows and closes the progress dialog its caller opened.
                // Load-more keeps the existing rows, and pull-up never opens a dialog.
                if(LOADSTATE == REFRESH){
                          DialogUtil.dismissProgress();
                          vehicleList.clear();
                }
                else if(LOADSTATE == LOAD_MORE){
                         // An empty extra page undoes the page++ from onPullUpToRefresh. For
                         // example, if page 4 returns nothing, page goes back to 3, so the next
                         // pull-up asks for page 4 again.
                         if(datalist.size() == 0){
                                 page--;
                         }
                }
                vehicleList.addAll(datalist);
                veiclepubcycadpter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
                // Failure always closes the indicator and the dialog. A failed load-more rolls
                // page back so the same page is requested next time, while a failed refresh leaves
                // the current rows on screen.
                refreshListView.onRefreshComplete();
                DialogUtil.dismissProgress();
                if(LOADSTATE == LOAD_MORE){
                         page--;
                }
            }
            
            });
    }

    @Override
    public void onClick(View v) {
            switch (v.getId()) {
                    case R.id.txt_location:
                            // The filter screen receives 1 for passenger and 2 for commercial
                            // vehicles.
                            Intent intent = new Intent(getApplicationContext(), CarFilterActivity.class);
                            if(vehicletype.equals("cyc"))
                            intent.putExtra("vehicle_type", 1);
                            else if(vehicletype.equals("syc"))
                            intent.putExtra("vehicle_type", 2);
                            startActivity(intent);
                            break;
                    case R.id.back_btn:
                            this.finish();
                            break;
                    case R.id.rbtn_default://默认
                    	// Default order reloads only when another field is active, so tapping it
                    	// again does nothing. Switching back to default resets all three arrow
                    	// labels.
                    	if(current_type != 0){
                    		current_type = 0;
                    		sort = "";
                            page = 1;
                            LOADSTATE = REFRESH;
                            rbtn_carage.setText("车龄▼");
                            rbtn_mile.setText("里程▼");
                            rbtn_price.setText("价格▼");
                            DialogUtil.showProgress(this);
                            getVehicleList();
                    	}
                    	break;
                    case R.id.rbtn_age://车龄
                    	 // Tapping the active field flips between asc and desc. Switching to it
                    	 // from another field starts ascending and resets the other two labels to
                    	 // ▼. Either way the list reloads from page 1.
                    	 if(current_type == 1){
                    		if(sort.equals("asc")){
                					sort = "desc";
                					rbtn_carage.setText("车龄▼");
                			}else{
                					sort = "asc";
                					rbtn_carage.setText("车龄▲");
                			}
                    	}else{
                    		current_type = 1;
                    		sort ="asc";
                    		rbtn_carage.setText("车龄▲");
                    		rbtn_mile.setText("里程▼");
                    		rbtn_price.setText("价格▼");
                    	}
                    	 page = 1;
                         LOADSTATE = REFRESH;
                         DialogUtil.showProgress(this);
                         getVehicleList();
                    	 break;
                    case R.id.rbtn_price://价格
                    	 // Same toggle as car age, with field code 3.
                    	 if(current_type == 3){
                     		if(sort.equals("asc")){
                 					sort = "desc";
                 					rbtn_price.setText("价格▼");
                 			}else{
                 					sort = "asc";
                 					rbtn_price.setText("价格▲");
                 			}
                     	}else{
                     		current_type = 3;
                     		sort ="asc";
                     		rbtn_price.setText("价格▲");
                     		rbtn_mile.setText("里程▼");
                     		rbtn_carage.setText("车龄▼");
                     	}
                     	 page = 1;
                         LOADSTATE = REFRESH;
                         DialogUtil.showProgress(this);
                         getVehicleList();
                    	break;
                    case R.id.rbtn_mile://里程
                    	   // Same toggle as car age, with field code 2.
                    	   if(current_type == 2){
                     		if(sort.equals("asc")){
                	 					sort = "desc";
                	 					rbtn_mile.setText("里程▼");
                 			}else{
                 					sort = "asc";
                 					rbtn_mile.setText("里程▲");
                 			}
                     	}else{
                     		current_type = 2;
                     		sort ="asc";
                     		rbtn_mile.setText("里程▲");
                     		rbtn_carage.setText("车龄▼");
                     		rbtn_price.setText("价格▼");
                     	}
                     	 page = 1;
                         LOADSTATE = REFRESH;
                         DialogUtil.showProgress(this);
                         getVehicleList();
                         break;
                    default:
                            break;
            }
    }

    class MyRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

            @Override
            public void onPullDownToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                    // Page and mode are reset even when the request below is skipped.
                    page = 1;
                    LOADSTATE = REFRESH;
                    // 两秒内重复下拉时不再请求
                    if (System.currentTimeMillis() - exitTime < 2000) {
                            exitTime = System.currentTimeMillis();
                            // A skipped pull still has to end the refresh, or the list header
                            // would keep showing its loading state.
                            refreshListView.onRefreshComplete();
                    } else {
                            getVehicleList();
                    }
                    // Updated on every pull, including skipped ones. With pulls at 0 s, 1.5 s, 3 s
                    // and 5.1 s, the first fetches, the 1.5 s and 3 s pulls are each under 2 s
                    // after the previous one and are skipped, and the 5.1 s pull fetches.
                    exitTime = System.currentTimeMillis();
            }

            @Override
            public void onPullUpToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                    // Advances to the next page in append mode. onSuccess undoes the increment
                    // when the page comes back empty, and onFailure undoes it when the request
                    // fails.
                    page++;
                    LOADSTATE = LOAD_MORE;
                    getVehicleList();
            }
    }

}

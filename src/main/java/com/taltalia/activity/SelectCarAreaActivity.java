/*
 * Lets the user pick a region in up to three levels (province, then city, then district) and
 * returns the chosen id and joined name to the caller as a RESULT_OK intent. A background thread
 * fetches each level, parses a JSON array into name/pathCode maps and posts it to kcHandler. On
 * the main thread, kcHandler swaps the ListView adapter and raises the did level counter. The
 * click listener branches on did and stores the selection in static fields that the next fetch
 * thread reads. Picking one of four named municipalities, or a city with no districts, ends the
 * choice at the city level.
 */
package com.taltalia.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.taltalia.Adapter.Kcqq_Adapter;
import com.taltalia.R;
import com.taltalia.qinxin.view.TitleView;
import com.taltalia.util.CYUtil;
import com.taltalia.util.ResponseGet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SelectCarAreaActivity extends Activity {

     /**
      * Rebuilt from kclist for every level and set on the ListView; no adapter is reused across
      * levels.
      */
     Kcqq_Adapter kcqq_Adapter;
    /**
     * Holds the list on screen. The province fetch replaces it before its request; city and
     * district fetches post a new list that kcHandler installs from the message bundle.
     */
    static ArrayList<Map<String,String>> kclist;
    /**
     * Scratch map shared by all three fetch threads; each loop pass assigns a fresh HashMap before
     * filling it, so every list entry is a distinct map.
     */
    private Map<String,String> map;

    private ListView kcqq_ssq_lv;
    private Handler handler;
    /**
     * Static, so the last selected code survives across instances of this activity in the same
     * process; set by the province click for MyTread2 and by the city click for MyThread3.
     */
    static String pathCode;
    /**
     * Province name from level 1; compared with the municipality names and used as the first part
     * of the returned path.
     */
    static String shengname;
    /**
     * City name from level 2; the middle part of the returned path.
     */
    static String shiname;
    static String quname="";
    /**
     * Id returned under intent_key_id: the city map's id when selection ends at level 2, otherwise
     * the district map's pathCode entry, which MyThread3 fills with the district id.
     */
    private String ssqId;
    /**
     * Path returned under intent_key_path, joined with no separator, e.g. province P, city C and
     * district D give PCD.
     */
    private String ssqName;
    private TitleView view_title;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_select_car_area);
        init();
        // Started only after init() so handler is already assigned when the thread posts the
        // province list.
        new  MyThread().start();

    }

    public void  init(){
        CYUtil.initThreadSetting();
        view_title=(TitleView) findViewById(R.id.view_title);
        kcqq_ssq_lv = (ListView) findViewById(R.id.ssq_lv);

        view_title.setLeftBtnImg(R.drawable.assessjiantou);
        view_title.setLeftTxt(getString(R.string.province));
        view_title.setBack();

        kcqq_ssq_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                // did stays 1 until the city list arrives, so a tap here is on a province entry,
                // whose pathCode becomes the city query key.
                if (did==1){

                    view_title.setLeftTxt(getString(R.string.province));
                    // position indexes kclist directly, which holds the province maps shown by
                    // case 1 of kcHandler.
                    Map<String, String> hashmap1 = kclist.get(position);
                    pathCode=hashmap1.get("pathCode");
                    shengname = hashmap1.get("name");
                    new MyTread2().start();
                    // did moves to 2 when the city list arrives (see kcHandler).
                }else if (did==2) {
                    view_title.setLeftTxt(getString(R.string.city));
                    Map<String, String> hashmap = kclist.get(position);

                    // This city pathCode is the key MyThread3 uses for the district query.
                    pathCode = hashmap.get("pathCode");
                        // 直辖市没有下级区县，选中即返回
                        if(shengname.equals("重庆")||shengname.equals("天津")||
                                shengname.equals("上海")||shengname.equals("北京")){

                            shiname = hashmap.get("name");
                             // Here the city map's id, not its pathCode, is returned, and no
                             // district query is made.
                             ssqId = hashmap.get("id");
                            ssqName = shengname + shiname;
                            Intent intent = new Intent();
                            intent.putExtra(getString(R.string.intent_key_id), ssqId);
                            intent.putExtra(getString(R.string.intent_key_path), ssqName);
                            SelectCarAreaActivity.this.setResult(RESULT_OK, intent);
                            SelectCarAreaActivity.this.finish();

                    }else {
                            shiname = hashmap.get("name");
                            // Kept as the fallback ssqId in case MyThread3 finds no districts.
                            ssqId = hashmap.get("id");
                            new MyThread3().start();
                        }


                }else if(did==3){
                    // Indexes kclist by the adapter row id rather than position; the district
                    // map's pathCode key holds the district id.
                    Map<String, String> hashmap = kclist.get((int)id);
                    quname = hashmap.get("name");
                    ssqName = shengname + shiname+quname;
                    ssqId = hashmap.get("pathCode");
                    Intent intent = new Intent();
                    intent.putExtra(getString(R.string.intent_key_id), ssqId);
                    intent.putExtra(getString(R.string.intent_key_path), ssqName);
                    SelectCarAreaActivity.this.setResult(RESULT_OK, intent);
                    SelectCarAreaActivity.this.finish();
                }
            }
        });
        handler = new kcHandler();
    }

    //根据城市编码查询区县
    public class MyThread3 extends Thread {
        /**
         * Runs off the main thread and reads the static pathCode set by the city click.
         */
        @Override
        public void run() {

            try {  ArrayList<Map<String, String>> list=new ArrayList<Map<String, String>>();

                // The body must parse as a JSON array; otherwise the exception is only printed, no
                // message is sent, and the city list and did stay as they were.
                String qu = ResponseGet.loginOfGet("http://www.carapp.example/utility/baseInfoRest/findDictionaryItemByPathCode?pathCode="+pathCode ,"");

                JSONArray jsonArray = new JSONArray(qu);
                for (int i = 0; i < jsonArray.length(); i++) {
                    map = new HashMap<String, String>();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String name = jsonObject.optString("name");
                    String ids = jsonObject.optString("id");
                    Log.i("", "sp = " + name);
                    map.put("name",name);
                    // The district id goes under the pathCode key, which the level-3 click reads
                    // back as ssqId.
                    map.put("pathCode",ids);
                    list.add(map);

                }

                // An empty array means the city has no districts, so the city is returned at once
                // with the ssqId from the city click; this result and finish run on the worker
                // thread, not through the handler.
                if(list.size()==0){
                    ssqName = shengname + shiname;
                    Intent intent = new Intent();
                    intent.putExtra(getString(R.string.intent_key_id), ssqId);
                    intent.putExtra(getString(R.string.intent_key_path), ssqName);
                    SelectCarAreaActivity.this.setResult(RESULT_OK, intent);
                    SelectCarAreaActivity.this.finish();
                }else {

                Message msg = new Message();
                Bundle data = new Bundle();
                data.putSerializable("mlist", list);
                // what=3 makes kcHandler show the list as districts and set did to 3.
                msg.what = 3;
                msg.setData(data);
                handler.sendMessage(msg);
                }


            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }


    //根据省份编码查询城市
    public class MyTread2 extends Thread {
        @Override
        public void run() {
              try {
                  ArrayList<Map<String, String>> list=new ArrayList<Map<String, String>>();
                  // Same dictionary query as for districts, keyed by the province pathCode.
                  String sq = ResponseGet.loginOfGet("http://www.carapp.example/utility/baseInfoRest/findDictionaryItemByPathCode?pathCode="+pathCode ,"");

                      JSONArray jsonArray = new JSONArray(sq);
                      for (int i = 0; i < jsonArray.length(); i++) {
                          map = new HashMap<String, String>();
                          JSONObject jsonObject = jsonArray.getJSONObject(i);
                          String zhuCode=jsonObject.optString("pathCode");
                          String code=jsonObject.optString("code");

                          // The child query key is the item's own pathCode followed by its code,
                          // e.g. A and 01 give A01.
                          String pathCode=zhuCode+code;
                          String name = jsonObject.optString("name");
                          String id = jsonObject.optString("id");
                          map.put("name", name);
                          map.put("pathCode", pathCode);
                          // The id is kept because a municipality's city, or a city without
                          // districts, is returned by this id.
                          map.put("id", id);
                          list.add(map);

                      }

                  Message msg = new Message();
                  Bundle data = new Bundle();
                  data.putSerializable("mlist", list);
                  // what=2 moves the screen to the city level in kcHandler.
                  msg.what = 2;
                  msg.setData(data);
                  handler.sendMessage(msg);


            } catch (Exception e) {
                e.printStackTrace();
          }

        }

    }


   /**
    * Drill-down level: 1 provinces, 2 cities, 3 districts. Only kcHandler raises it, after a list
    * arrives, so taps made while a fetch is pending still act on the previous level.
    */
   int did=1;
    //查询省份列表
    public class MyThread extends Thread {
        @Override
        public void run() {
            try {
                // Filled in place; case 1 of kcHandler shows this same static list instead of
                // reading the bundle copy.
                kclist=new ArrayList<Map<String, String>>();
                // Top-level region query; unlike the other two, it takes no user selection.
                String sf = ResponseGet.loginOfGet("http://www.carapp.example/utility/baseInfoRest/findDictionaryByPathCode?pathCode=XZQY&level=4","");

                JSONArray jsonArray = new JSONArray(sf);
                for (int i = 0; i < jsonArray.length(); i++) {
                    map = new HashMap<String, String>();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String zhuCode=jsonObject.optString("pathCode");
                    String code=jsonObject.optString("code");

                     String pathCode=zhuCode+code;
                    String name = jsonObject.optString("name");
                    map.put("name",name);
                    map.put("pathCode",pathCode);
                    kclist.add(map);
                }
                Message msg = new Message();
                Bundle data = new Bundle();
                data.putSerializable("mlist", kclist);
                // what=1 only installs the adapter; did stays 1.
                msg.what = 1;
                msg.setData(data);
                handler.sendMessage(msg);


            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }




    /**
     * Created in init() on the main thread, so it binds to the main looper; its cases update the
     * ListView there, while the fetch threads only build lists.
     */
    public class kcHandler extends Handler {

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    msg.getData();
    switch (msg.what) {

        case 1:
            kcqq_Adapter = new Kcqq_Adapter(SelectCarAreaActivity.this, kclist);
            kcqq_ssq_lv.setAdapter(kcqq_Adapter);

            break;
        case 2:
            // kclist is replaced with the bundled city list so later clicks index the new level's
            // maps.
            kclist = (ArrayList<Map<String, String>>) msg.getData().getSerializable("mlist");
            did = 2;
            kcqq_Adapter = new Kcqq_Adapter(SelectCarAreaActivity.this,
                    kclist);
            kcqq_ssq_lv.setAdapter(kcqq_Adapter);
            break;
        case 3:
            // Same swap for districts; after this, clicks take the did==3 branch and finish the
            // activity.
            kclist = (ArrayList<Map<String, String>>) msg.getData().getSerializable("mlist");
            did = 3;
            kcqq_Adapter = new Kcqq_Adapter(SelectCarAreaActivity.this,
                    kclist);
            kcqq_ssq_lv.setAdapter(kcqq_Adapter);
            break;

        default:
            break;
    }

}

}
}

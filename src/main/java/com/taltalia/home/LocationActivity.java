/*
 * Shows a city picker made of hard-coded hot cities followed by every province and its cities from
 * a bundled JSON asset, sorted by pinyin initial, plus a row showing the city reported by the
 * Baidu location service. onCreate builds the list and adapter, onStart starts location updates
 * that fill cityName, and a side letter bar jumps through alphaIndexer, which the adapter
 * constructor fills. Tapping a city row or the located-city row saves the name under
 * "location_name" in ACache, sends a local broadcast "com.location.reback" with an AreaInfoBean
 * extra "choosecity", and finishes the screen.
 */
package com.taltalia.home;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.taltalia.App;
import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.common.locationservice.LocationService;
import com.taltalia.common.util.ACache;
import com.taltalia.common.util.StringUtils;
import com.taltalia.common.util.ViewUtils;
import com.taltalia.common.widget.PinyinBar;
import com.taltalia.common.widget.TitleView;
import com.taltalia.home.model.AreaInfoBean;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class LocationActivity extends BaseActivity implements PinyinBar.OnTouchingLetterChangedListener {

    private TitleView mViewTitle;
    private ListView mLvLocation;
    private PinyinBar mAlphaView;
    /**
     * Rows shown by the ListView in display order: a "@" header at index 0, hot cities at 1 to 25,
     * then the sorted provinces and cities from index 26 on.
     */
    private ArrayList<AreaInfoBean> list;
    /**
     * Maps a section letter to the list index of the first province row that starts that letter;
     * it is filled only by the ListAdapter constructor.
     */
    private HashMap<String, Integer> alphaIndexer;
    private TextView tvLocation;
    private RelativeLayout mrelKJlocation;
    private LocationService locationService;
    /**
     * Last city name from the location listener, read by the located-city row's click handler; it
     * stays null until a location arrives.
     */
    private String cityName;
    private AreaInfoBean chooseCity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        // The grant and deny callbacks are empty, so the screen is built the same way whatever the
        // user answers.
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(LocationActivity.this,  new String[]{Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS}, new PermissionsResultAction() {
            @Override
            public void onGranted() {

            }

            @Override
            public void onDenied(String permission) {

            }
        });

        // Builds the views and data right away, without waiting for the permission result.
        intiview();
    }


    private void intiview() {
        mViewTitle = (TitleView) findViewById(R.id.viewTitle);
        mViewTitle.setTitle("选择城市");
        mViewTitle.setLeftBtnImg(R.mipmap.icon_back);
        mViewTitle.setBack();

        mLvLocation = (ListView) findViewById(R.id.lvLocation);
        mAlphaView = (PinyinBar) findViewById(R.id.alphaView);
        tvLocation = (TextView) findViewById(R.id.tvLocation);
        mrelKJlocation = (RelativeLayout) findViewById(R.id.relKJlocation);

        mAlphaView.setOnTouchingLetterChangedListener(this);
        mLvLocation.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Both collections must exist before initData runs, because initData fills list and the
        // adapter it creates writes into alphaIndexer.
        list = new ArrayList<>();
        alphaIndexer = new HashMap<String, Integer>();
        initData();
    }

    private void initData() {
        try {
            // Reads the whole asset into one buffer sized by available() and decodes it as UTF-8
            // before FastJSON parses it into province beans with nested city lists.
            Context ctx = createPackageContext(getPackageName(), Context.CONTEXT_IGNORE_SECURITY);
            InputStream jsonStream = ctx.getAssets().open("areajson.json");
            int size = jsonStream.available();
            byte[] bytesbuffer = new byte[size];
            jsonStream.read(bytesbuffer);
            String json = new String(bytesbuffer, "UTF-8");
            jsonStream.close();
            ArrayList<AreaInfoBean> arearListJSONArray = (ArrayList<AreaInfoBean>) JSON.parseArray(json, AreaInfoBean.class);
            ArrayList<AreaInfoBean> templist = new ArrayList<>();
            if (arearListJSONArray != null && arearListJSONArray.size() > 0) {
                for (int i = 0; i < arearListJSONArray.size(); i++) {
                    String provinceName = arearListJSONArray.get(i).getName();
                    // The section letter comes from the pinyin of the province's first character,
                    // and every city under that province gets the same letter.
                    String provinceLetter = ViewUtils.getSpells(provinceName.substring(0, 1));
                    // Chongqing is forced into the "C" section whatever getSpells returns for its
                    // first character.
                    if (provinceName.equals("重庆")) {
                        provinceLetter = "C";
                    }
                    arearListJSONArray.get(i).setLetter(provinceLetter);
                    arearListJSONArray.get(i).setIsProvince(true);
                    templist.add(arearListJSONArray.get(i));
                    ArrayList<AreaInfoBean> citytemplist = arearListJSONArray.get(i).getList();
                    for (int j = 0; j < citytemplist.size(); j++) {
                        citytemplist.get(j).setLetter(provinceLetter);
                        templist.add(citytemplist.get(j));
                    }
                }
                PinyinComparator pcc = new PinyinComparator();
                // Collections.sort is stable, so within one letter each province stays ahead of
                // its own cities, the order in which templist was filled.
                Collections.sort(templist, pcc);
                // The "@" header row is marked as a province so getView draws it as a section
                // title, and the item click handler ignores it.
                list.add(new AreaInfoBean("", "热门城市", "", true, "@"));
                list.add(new AreaInfoBean("", "全国", "", false, "#"));
                list.add(new AreaInfoBean("", "北京", "", false, "#"));
                list.add(new AreaInfoBean("", "上海", "", false, "#"));
                list.add(new AreaInfoBean("", "广州", "", false, "#"));
                list.add(new AreaInfoBean("", "深圳", "", false, "#"));
                list.add(new AreaInfoBean("", "成都", "", false, "#"));
                list.add(new AreaInfoBean("", "沈阳", "", false, "#"));
                list.add(new AreaInfoBean("", "大连", "", false, "#"));
                list.add(new AreaInfoBean("", "天津", "", false, "#"));
                list.add(new AreaInfoBean("", "济南", "", false, "#"));
                list.add(new AreaInfoBean("", "青岛", "", false, "#"));
                list.add(new AreaInfoBean("", "西安", "", false, "#"));
                list.add(new AreaInfoBean("", "汉中", "", false, "#"));
                list.add(new AreaInfoBean("", "太原", "", false, "#"));
                list.add(new AreaInfoBean("", "郑州", "", false, "#"));
                list.add(new AreaInfoBean("", "杭州", "", false, "#"));
                list.add(new AreaInfoBean("", "宁波", "", false, "#"));
                list.add(new AreaInfoBean("", "苏州", "", false, "#"));
                list.add(new AreaInfoBean("", "南京", "", false, "#"));
                list.add(new AreaInfoBean("", "无锡", "", false, "#"));
                list.add(new AreaInfoBean("", "武汉", "", false, "#"));
                list.add(new AreaInfoBean("", "重庆", "", false, "#"));
                list.add(new AreaInfoBean("", "昆明", "", false, "#"));
                list.add(new AreaInfoBean("", "长沙", "", false, "#"));
                list.add(new AreaInfoBean("", "福州", "", false, "#"));
                // The sorted rows follow the 26 fixed rows, so the first of them sits at index 26.
                list.addAll(templist);
                // If the JSON is null or empty, or reading it throws, no adapter is set and the
                // list stays blank, but the click listeners below are still attached.
                mLvLocation.setAdapter(new ListAdapter());
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        mLvLocation.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                chooseCity = list.get(position);
                // Only the "@" header is skipped; province rows, hot cities and ordinary cities
                // are all returned as a choice.
                if (!chooseCity.getLetter().equals("@")) {
                    Intent intent = new Intent();
                    intent.setAction("com.location.reback");
                    intent.putExtra("choosecity", chooseCity);
                    //保存城市名称
                    ACache.get(LocationActivity.this).put("location_name", chooseCity.getName());
                    LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(LocationActivity.this);
                    lbm.sendBroadcast(intent);
                    finish();
                }
            }
        });
        mrelKJlocation.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //尚未定位到城市
                if (cityName == null || cityName.length() == 0) {
                    return;
                }
                //去掉城市名最后一个字
                cityName = cityName.substring(0, cityName.length() - 1);
                // This bean carries only a name, unlike list rows, which come from the JSON or the
                // hot-city constructor.
                AreaInfoBean bean = new AreaInfoBean();
                bean.setName(cityName);
                Intent intent = new Intent();
                intent.setAction("com.location.reback");
                intent.putExtra("choosecity", bean);
                ACache.get(LocationActivity.this).put("location_name", bean.getName());
                LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(LocationActivity.this);
                lbm.sendBroadcast(intent);
                finish();
            }
        });
    }

    /**
     * Called by PinyinBar while the user drags across it; letters with no province row in
     * alphaIndexer leave the list where it is.
     */
    @Override
    public void onTouchingLetterChanged(String s) {
        if (s != null && s.trim().length() > 0) {
            if (alphaIndexer.get(s) != null) {
                int position = alphaIndexer.get(s);
                mLvLocation.setSelection(position);
            }

        }
    }

    /**
     * 定位SDK监听函数
     */
    private BDLocationListener mListener = new BDLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Results that are null or report a server error are ignored, and the label keeps its
            // old text.
            if (null != location && location.getLocType() != BDLocation.TypeServerError) {
                //错误返回的定位结果
                if (location.getLocType() == BDLocation.TypeNetWorkException) {
                    // Network and criteria failures only raise a toast; the code still goes on to
                    // read the city from the same result.
                    Toast.makeText(LocationActivity.this, "请检查网络是否通畅", Toast.LENGTH_SHORT).show();
                } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                    Toast.makeText(LocationActivity.this, "请检查手机GPS是否打开或者手机是否处于飞行模式下", Toast.LENGTH_SHORT).show();
                }
                cityName = location.getCity();
                // Updates stop after the first non-empty city, so later movement does not change
                // the label or cityName.
                if (!StringUtils.isEmpty(cityName)) {
                    locationService.stop();
                }
                tvLocation.setText(cityName);
            }

        }

    };

    @Override
    protected void onStart() {
        super.onStart();
        // The service is shared through the App instance, and the listener is attached here before
        // start so the first result is not missed.
        locationService = ((App) getApplication()).locationService;
        //注册监听
        locationService.registerListener(mListener);
        // The "from" extra picks the option set: 0 or absent uses the default client option, 1
        // uses getOption, and any other value keeps whatever option the service already has.
        int type = getIntent().getIntExtra("from", 0);
        if (type == 0) {
            locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        } else if (type == 1) {
            locationService.setLocationOption(locationService.getOption());
        }
        locationService.start();
    }

    /**
     * Hands the system result to PermissionsManager, which is needed for the callbacks passed in
     * onCreate to fire.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        //回调 需要在Activity中onRequestPermissionsResult加入
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }


    /**
     * Sorts by section letter, with any "#" entry placed after all others: comparing "#" with "A"
     * returns 1 when "#" is first and -1 when it is second.
     */
    public class PinyinComparator implements Comparator<AreaInfoBean> {

        public int compare(AreaInfoBean o1, AreaInfoBean o2) {
            if (o2.getLetter().equals("#")) {
                return -1;
            } else if (o1.getLetter().equals("#")) {
                return 1;
            } else {
                return o1.getLetter().compareTo(o2.getLetter());
            }
        }
    }

    private class ListAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        public ListAdapter() {
            inflater = LayoutInflater.from(LocationActivity.this);
            // Walks the whole list once; a province row becomes a section start only when its
            // letter differs from the row above it, using " " for index 0, so "@" maps to 0 and
            // the first sorted province maps to 26.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isProvince()) {
                    String currentAlpha = list.get(i).getLetter();
                    String previewAlpha = " ";
                    if (i - 1 >= 0) {
                        previewAlpha = list.get(i - 1).getLetter();
                    }
                    if (!previewAlpha.equals(currentAlpha)) {
                        String alpha = list.get(i).getLetter();
                        alphaIndexer.put(alpha, i);
                    }
                }
            }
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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Inflates a row only when no recycled view is given and caches its child views in the
            // tag, so a scrolled-back row skips findViewById.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.list_item, null);
                holder.alpha = (TextView) convertView.findViewById(R.id.alpha_text);
                holder.cityname = (TextView) convertView.findViewById(R.id.tvName);
                holder.linCityName = (LinearLayout) convertView.findViewById(R.id.linCityName);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            AreaInfoBean item = list.get(position);
            // Province rows show their name in the letter-style header and hide the city line,
            // while other rows do the reverse; both branches set visibility because recycled views
            // keep the previous row's state.
            if (item.isProvince()) {
                holder.alpha.setVisibility(View.VISIBLE);
                holder.linCityName.setVisibility(View.GONE);
                holder.alpha.setText(item.getName());
            } else {
                holder.alpha.setVisibility(View.GONE);
                holder.linCityName.setVisibility(View.VISIBLE);
                holder.cityname.setText(item.getName());
            }
            return convertView;
        }

        private class ViewHolder {
            TextView alpha;
            TextView cityname;
            LinearLayout linCityName;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration made in onStart and stops updates that may still be running
        // because no city was found.
        locationService.unregisterListener(mListener);
        locationService.stop();
    }
}

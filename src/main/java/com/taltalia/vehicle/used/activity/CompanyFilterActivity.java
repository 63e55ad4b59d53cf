/*
 * Shows a paged list of members fetched from the server and lets the user open a detail screen for
 * any row. The member type comes from the launching intent, the category code from a radio group,
 * and an optional city from AreaSelectActivity. Each change of filter or city refetches page 1,
 * and pulling up fetches the next page. getNetData tags every request with its page and a
 * generation counter, so the response handler can drop replies from superseded requests and then
 * either replace or append to the shared list. Each row then fires its own requests for a logo
 * and, for persons, a level and a nickname.
 */
package com.taltalia.vehicle.used.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.taltalia.R;
import com.taltalia.common.net.CYHttpConstant;
import com.taltalia.common.net.CYHttpHelper;
import com.taltalia.common.net.CYHttpUtil;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.util.CYUtil;
import com.zf.qqcy.dataService.member.remote.dto.MemberDto;
import com.zf.qqcy.dataService.member.remote.dto.PersonDto;

import java.io.Serializable;
import java.util.ArrayList;

import org.apache.http.Header;

public class CompanyFilterActivity extends Activity {

    private Button btn_left, btn_right;
    private ListView mListView;
    private ArrayList<MemberDto> list;
    private ListAdapter mListAdapter;
    /**
     * Overwritten in onCreate by the "userType" extra. Only "member_business" and "member_person"
     * are acted on, both for choosing the detail screen and for how rows are filled.
     */
    private String filter_member_type = "member_business";// 判断是要筛选企业还是个人
    /**
     * Stays false until the first reply that replaces the list. That reply attaches the adapter,
     * and later replacements only call notifyDataSetChanged.
     */
    private boolean isInit = false;
    /**
     * Null means all cities. It is set from the AreaSelectActivity result and passed with every
     * list request.
     */
    private String city;// 判断过滤的城市
    private PullToRefreshListView pulllistView;// 下拉刷新
    /**
     * Page of the most recent request. Pull-up increments it, a filter or city change resets it to
     * 1, and a failed later page steps it back.
     */
    private int mPage = 1;
    /**
     * Incremented only by page-1 requests, and each handler keeps the value current at its
     * creation. Example: a page-2 request made under generation 3 is still in flight when the city
     * changes and page 1 is requested under generation 4, so the page-2 reply is ignored.
     */
    private int mRequestGeneration = 0;
    private RadioGroup group_type;// 分类过滤
    /**
     * Category code sent as the yw argument of every list request; the radio group replaces it.
     */
    private String FILTER = "ZYYW-ESC-XS"; // 主营业务过滤条件
    /**
     * Request code for the city picker, matched in onActivityResult.
     */
    private int request_select_city = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_companyfilter);
        filter_member_type = getIntent().getStringExtra("userType");
        init();
    }

    private void init() {
        group_type = (RadioGroup) findViewById(R.id.group_type);
        pulllistView = (PullToRefreshListView) findViewById(R.id.view_list_filter);
        // Only pull-up is enabled, so only onPullUpToRefresh of MyRefreshListener is ever
        // triggered.
        pulllistView.setMode(PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
        mListView = pulllistView.getRefreshableView();
        pulllistView.setOnRefreshListener(new MyRefreshListener());
        btn_left = (Button) findViewById(R.id.title_bar_back_button1);
        btn_right = (Button) findViewById(R.id.title_bar_right_button1);
        mListAdapter = new ListAdapter();
        // The adapter is not attached here. The response handler attaches it only after list has
        // been assigned, because getCount reads list.size().
        getNetData(mPage, filter_member_type, FILTER);
        widgetLisener();
    }

    private void widgetLisener() {
        btn_left.setText("筛选");
        btn_left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn_right.setVisibility(View.VISIBLE);
        btn_right.setText(getString(R.string.location_allCity));
        btn_right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent locationIntent = new Intent(CompanyFilterActivity.this, AreaSelectActivity.class);
                startActivityForResult(locationIntent, request_select_city);

            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // 列表有头部，位置需减一
                position = position - 1;
                // The name comes from the row's text view rather than the DTO, so for persons it
                // can be the nickname loaded by NickResponseHandler instead of the login name.
                intent.putExtra("name", ((TextView) view.findViewById(R.id.textView1)).getText().toString());
                intent.putExtra("id", list.get(position).getId());
                intent.putExtra("businessId", list.get(position).getBusinessId());
                intent.putExtra("phoneNum", list.get(position).getSjhm());
                intent.putExtra("memberNo", list.get(position).getMemberNo());
                intent.putExtra("shareurl", list.get(position).getWapIndex());
                // 地址
                StringBuffer addressBuffer = new StringBuffer();
                if (list.get(position).getQyfullname() != null) {
                    addressBuffer.append(list.get(position).getQyfullname());
                }
                if (list.get(position).getXxdz() != null) {
                    addressBuffer.append(list.get(position).getXxdz());
                }
                intent.putExtra("address", addressBuffer.toString());
                // Businesses open BusinessClassityUsedCarActivity and also receive the whole
                // MemberDto; persons open HomePageForPersonalActivity with only the scalar extras.
                if (filter_member_type.equals("member_business")) {
                    intent.putExtra("MemberDto", (Serializable) list.get(position));
                    intent.setClass(CompanyFilterActivity.this, BusinessClassityUsedCarActivity.class);
                } else if (filter_member_type.equals("member_person")) {
                    intent.setClass(CompanyFilterActivity.this, HomePageForPersonalActivity.class);
                }
                startActivity(intent);
            }
        });
        group_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkId) {
                // Resetting to page 1 makes the reply replace the list and starts a new
                // generation, which discards any later page still in flight.
                mPage = 1;
                switch (checkId) {
                    case R.id.btn_sale:
                        FILTER = "ZYYW-ESC-XS";
                        break;
                    case R.id.btn_repurchase:
                        FILTER = "ZYYW-ESC-HS";
                        break;
                    case R.id.btn_appraisal:
                        FILTER = "ZYYW-ESC-JDPG-YES";
                        break;
                    case R.id.btn_invoice:
                        FILTER = "ZYYW-ESC-FP";
                        break;
                    // An unrecognised id keeps the previous FILTER but still triggers a refetch.
                    default:
                        break;
                }
                getNetData(mPage, filter_member_type, FILTER);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == request_select_city && resultCode == Activity.RESULT_OK && data != null) {
            city = data.getStringExtra("location");
            // The picker returns "0" for all cities; city goes back to null, the same state as
            // before any pick.
            if (city.equals("0")) {
                btn_right.setText(getString(R.string.location_allCity));
                city = null;
            } else {
                btn_right.setText(city);
            }
            // The city changed, so paging restarts at page 1.
            mPage = 1;
            getNetData(mPage, filter_member_type, FILTER);
        }
    }

    private void getNetData(int page, String mt, String yw) {
        // Only a fresh first page starts a new generation; later pages share the generation of the
        // page 1 they extend.
        if (page == 1) {
            mRequestGeneration++;
        }
        CYHttpHelper httpHelper = new CYHttpHelper();
        httpHelper.getCYBusinessToPerson(this, page, mt, yw, city, null, null,
                new MyBusinessToPersonResponseHandler(page, mRequestGeneration));
    }

    /**
     * Handles every list request. The page it was created for tells it whether the reply is page
     * 1, which replaces the list, or a later page, which is appended.
     */
    class MyBusinessToPersonResponseHandler extends AsyncHttpResponseHandler {
        private final int page;
        private final int generation;

        MyBusinessToPersonResponseHandler(int page, int generation) {
            this.page = page;
            this.generation = generation;
        }

        @Override
        public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
            // A reply from an older generation must not touch the refresh state or mPage.
            if (generation != mRequestGeneration) {
                return;
            }
            pulllistView.onRefreshComplete();
            // This undoes the pull-up increment so the next pull retries the same page; page 1 is
            // never decremented.
            if (mPage > 1) {
                mPage--;
            }
            Toast.makeText(CompanyFilterActivity.this,
                    getResources().getString(R.string.exception_net_except), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
            if (generation != mRequestGeneration) {
                return;
            }
            pulllistView.onRefreshComplete();
            CYHttpUtil httpUtil = new CYHttpUtil();
            ArrayList<MemberDto> tempData = httpUtil.getCYBusinessToPersonUtil(new String(arg2));
            // Three outcomes follow. A later page with no items only shows a toast and leaves the
            // list as it is. A later page with items is appended when a list already exists.
            // Anything else, meaning page 1, or a later page arriving before any list, replaces
            // the list.
            if (page > 1 && tempData.size() == 0) {
                Toast.makeText(CompanyFilterActivity.this, "没有啦！", Toast.LENGTH_SHORT).show();
            } else if (page > 1 && tempData.size() > 0 && list != null) {
                for (MemberDto md : tempData) {
                    list.add(md);
                }
                mListAdapter.notifyDataSetChanged();
            } else {
                list = null;
                list = tempData;
                // The first replacement attaches the adapter and later ones just refresh it. The
                // adapter reads the outer list field directly, so the new list is what it shows.
                if (isInit) {
                    mListAdapter.notifyDataSetChanged();
                } else {
                    isInit = true;
                    mListView.setAdapter(mListAdapter);
                }
            }
        }
    }

    /**
     * Reads the activity's list field directly instead of keeping its own copy, so list must be
     * non-null before this adapter is attached.
     */
    class ListAdapter extends BaseAdapter {
        LayoutInflater flater = LayoutInflater.from(MainApplication.context);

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
            MemberDto md = list.get(position);
            // A new row and holder are inflated on every call and convertView is ignored. Each
            // asynchronous handler below therefore writes only into the views created by this
            // call.
            ViewHolder holder = new ViewHolder();
            View rowView = flater.inflate(R.layout.business_and_personal_list_item, null);
            holder.logoImage = (ImageView) rowView.findViewById(R.id.imageView1);
            holder.nickText = (TextView) rowView.findViewById(R.id.textView1);
            holder.phoneNumText = (TextView) rowView.findViewById(R.id.business_and_personal_textView2);
            holder.levelText = (TextView) rowView.findViewById(R.id.business_and_personal_level);
            holder.addressText = (TextView) rowView.findViewById(R.id.business_and_personal_address);

            // The login name is shown first; for persons, NickResponseHandler may later replace it
            // with the nickname.
            holder.nickText.setText(md.getLoginName());
            CYHttpHelper httpHelper = new CYHttpHelper();
            // 获取商家或者个人的logo
            if (filter_member_type.equals("member_business")) {
                holder.levelText.setVisibility(View.GONE);
                httpHelper.getCYLogo("member_business", md.getId(), new PhotoResponseHandler(holder.logoImage));
            } else if (filter_member_type.equals("member_person")) {
                holder.levelText.setVisibility(View.VISIBLE);
                httpHelper.getMemberSign(md.getId(), new LevelResponseHandler(holder.levelText));
                httpHelper.getCYLogo("member_person", md.getId(), new PhotoResponseHandler(holder.logoImage));
                httpHelper.getPerson(MainApplication.context, md.getId(), new NickResponseHandler(holder.nickText));
            }
            holder.nickText.setTag(md.getLoginName());
            holder.phoneNumText.setText(CYUtil.formatString(R.string.phone_number, md.getSjhm()));
            // 地址
            StringBuffer strBuffer = new StringBuffer();
            if (md.getQyfullname() != null) {
                strBuffer.append(md.getQyfullname());
            }
            if (md.getXxdz() != null) {
                strBuffer.append(md.getXxdz());
            }
            holder.addressText.setText(CYUtil.formatString(R.string.user_address, strBuffer.toString()));
            return rowView;
        }

        /**
         * A reply of 5 characters or fewer is treated as having no logo, and the tag is set to "".
         * Otherwise the parsed path becomes the tag and is loaded from FILEHTTPURL plus that path.
         * Failures are ignored, so the row keeps the layout's image.
         */
        class PhotoResponseHandler extends AsyncHttpResponseHandler {
            ImageView imgView;

            public PhotoResponseHandler(ImageView imageView) {
                imgView = imageView;
            }

            @Override
            public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
            }

            @Override
            public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                CYHttpUtil httpUtil = new CYHttpUtil();
                String strdata = new String(arg2);
                if (strdata.length() > 5) {
                    String url = httpUtil.getCYLogoUtil(strdata);
                    imgView.setTag(url);
                    ImageLoader.getInstance().displayImage(CYHttpConstant.FILEHTTPURL + url, imgView);
                } else {
                    imgView.setTag("");
                }
            }

        }

        /**
         * Replaces the row's login name only when the parsed person has a non-empty nickname;
         * failures leave the login name in place.
         */
        class NickResponseHandler extends AsyncHttpResponseHandler {
            TextView nick;

            public NickResponseHandler(TextView nickTextView) {
                nick = nickTextView;
            }

            @Override
            public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
            }

            @Override
            public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                CYHttpUtil httpUtil = new CYHttpUtil();
                PersonDto person = httpUtil.parsePersonResponse(new String(arg2));
                if (!TextUtils.isEmpty(person.getNc())) {
                    nick.setText(person.getNc());
                }
            }
        }

        /**
         * Sets the level view to whatever getMemberSignUtil parses from the reply; failures leave
         * the view unchanged.
         */
        class LevelResponseHandler extends AsyncHttpResponseHandler {
            TextView level;

            public LevelResponseHandler(TextView levelTextView) {
                level = levelTextView;
            }

            @Override
            public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
            }

            @Override
            public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                CYHttpUtil httpUtil = new CYHttpUtil();
                String levelStr = httpUtil.getMemberSignUtil(new String(arg2));
                level.setText(levelStr);
            }
        }

        /**
         * Only groups the views of one row for the duration of getView; it is never stored as the
         * row's tag.
         */
        class ViewHolder {
            public ImageView logoImage;
            public TextView nickText;
            public TextView phoneNumText;
            public TextView levelText;
            public TextView addressText;
        }
    }

    /**
     * Pull-down does nothing because the list only allows pull-up. Pull-up advances mPage before
     * requesting, and the failure handler undoes that advance.
     */
    class MyRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            mPage++;
            getNetData(mPage, filter_member_type, FILTER);
        }

    }
}

/*
 * Shows a company's staff in a grid and its introduction page in a WebView, for the member passed
 * in the arguments. onCreateView inflates and binds the view once, then sends two requests. The
 * staff list handler fills empDataAll and copies up to four entries into empData, which is the
 * list the grid adapter shows. The business lookup handler loads the returned intro URL. The radio
 * group requests the staff list again with a flag, and the more button switches empData between
 * the first four entries and the full list.
 */
package com.taltalia.vehicle.used.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltalia.Adapter.EmpGridViewAdapter;
import com.taltalia.R;
import com.taltalia.common.net.CYHttpHelper;
import com.taltalia.common.net.CYHttpUtil;
import com.taltalia.model.CYBusinessAndPerson;
import com.taltalia.util.CYLog;
import com.taltalia.vehicle.used.activity.HomePageForPersonalActivity;
import com.taltalia.widget.NoScrollGridView;
import com.zf.qqcy.dataService.member.remote.dto.BusinessDto;
import com.zf.qqcy.dataService.member.remote.dto.MemberDto;
import com.zf.qqcy.dataService.member.remote.dto.PersonDto;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 企业页面
 */
public class BusinessCompanyFragment extends Fragment implements View.OnClickListener {

    private View mRootView;// 缓存Fragment view
    private LinearLayout mLayoutUsed;
    private RadioGroup mLayoutUsedType;
    private RadioButton mBtnUsedType01, mBtnUsedType02;
    private NoScrollGridView mGridUsedCar;
    private Button mBtnMoreUsed;
    private LinearLayout mLayoutInfo;
    private WebView mWebView;

    private MemberDto member;
    private EmpGridViewAdapter adapter;
    /**
     * Rows the grid adapter displays. This is always a prefix of empDataAll, either its first four
     * entries or all of them, so a grid position points to the same person in both lists.
     */
    private List<CYBusinessAndPerson> empData = new ArrayList<CYBusinessAndPerson>();
    /**
     * Full staff list parsed from the latest staff response, cleared and refilled as a whole on
     * each response.
     */
    private List<CYBusinessAndPerson> empDataAll = new ArrayList<CYBusinessAndPerson>();

    private CYHttpHelper helper = new CYHttpHelper();
    private CYHttpUtil util = new CYHttpUtil();

    /**
     * 使用Bundle实例化一个BusinessCompanyFragment对象
     */
    public static BusinessCompanyFragment getInstance(Bundle bundle) {
        BusinessCompanyFragment commFragment = new BusinessCompanyFragment();
        commFragment.setArguments(bundle);
        return commFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (mRootView == null) {// 缓存View判断
            // The arguments must hold a MemberDto under the key "MemberDto". Its business id
            // drives the staff request and its member id drives the intro request.
            this.member = (MemberDto) this.getArguments().getSerializable("MemberDto");
            mRootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_home_business02, container, false);
            bindViews(mRootView);// 绑定控件
            init();
            // The first staff request passes false for the flag that the radio group later sets
            // from the checked button. Both requests run asynchronously and report back through
            // the inner handlers below.
            helper.findCompanyPerson(getActivity(), member.getBusinessId(), 1, false, new ResponseHandler());
            helper.getBusiness(getActivity(), member.getId(), new IntroductionResponseHandler());
        }
        return mRootView;
    }

    /**
     * 绑定控件
     */
    private void bindViews(View v) {
        this.mLayoutUsed = (LinearLayout) v.findViewById(R.id.layoutUsed);
        this.mLayoutUsedType = (RadioGroup) v.findViewById(R.id.layoutUsedType);
        this.mBtnUsedType01 = (RadioButton) v.findViewById(R.id.btnUsedType01);
        this.mBtnUsedType02 = (RadioButton) v.findViewById(R.id.btnUsedType02);
        this.mGridUsedCar = (NoScrollGridView) v.findViewById(R.id.gridUsedCar);
        this.mBtnMoreUsed = (Button) v.findViewById(R.id.btnMoreUsed);
        this.mLayoutInfo = (LinearLayout) v.findViewById(R.id.layoutInfo);
        this.mWebView = (WebView) v.findViewById(R.id.webView);

        this.mGridUsedCar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Reads from empDataAll rather than the adapter list. This works because empData
                // is a prefix of it, so the tapped position names the same person. The extras pass
                // the person's nickname field and member details to the personal homepage.
                PersonDto person = empDataAll.get(position).getPerson();
                Intent intent = new Intent();
                intent.putExtra("name", person.getNc()); // 姓名
                intent.putExtra("id", person.getMember().getId()); // id
                intent.putExtra("businessId", person.getMember().getBusinessId());
                intent.putExtra("phoneNum", person.getMember().getSjhm());
                intent.putExtra("memberNo", person.getMember().getMemberNo());
                intent.putExtra("shareurl", person.getMember().getWapIndex());

                intent.setClass(getActivity(), HomePageForPersonalActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 初始化
     */
    private void init() {
        // The adapter is given empData itself, so clearing and refilling that list and then
        // calling notifyDataSetChanged refreshes the grid without a new adapter.
        adapter = new EmpGridViewAdapter(getActivity(), empData);
        this.mGridUsedCar.setAdapter(adapter);

        this.mBtnMoreUsed.setOnClickListener(this);
        this.mLayoutUsedType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any change of the checked button reloads the staff list, passing true only when
                // the second button is checked. The response then replaces both lists and resets
                // the more button.
                helper.findCompanyPerson(getActivity(), member.getBusinessId(), 1, checkedId == R.id.btnUsedType02, new ResponseHandler());
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnMoreUsed:// 展开或者收起
                // The tag marks the collapsed state: UP means four entries are shown and a tap
                // expands to all of them, and any other tag collapses back. The button is only
                // visible after a response with more than four entries, and that response also
                // sets UP, so subList(0, 4) below has enough elements.
                if (mBtnMoreUsed.getTag().equals("UP")) {
                    empData.clear();
                    empData.addAll(empDataAll);
                    adapter.notifyDataSetChanged();

                    mBtnMoreUsed.setTag("DOWN");
                    mBtnMoreUsed.setText("收起");
                } else {
                    empData.clear();
                    empData.addAll(empDataAll.subList(0, 4));
                    adapter.notifyDataSetChanged();

                    mBtnMoreUsed.setTag("UP");
                    mBtnMoreUsed.setText("全部展开");
                }
                break;

            default:
                break;
        }
    }


    class ResponseHandler extends AsyncHttpResponseHandler {
        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] data) {
            // Decodes the body with the platform default charset before parsing it as JSON.
            String dataStr = new String(data);
            CYLog.i("StaffListActivity", "result:" + dataStr);
            try {
                // Both lists are emptied before parsing, so the grid never mixes staff from an
                // earlier request with the new ones.
                empData.clear();
                empDataAll.clear();
                JSONObject jo = new JSONObject(dataStr);
                empDataAll.addAll(util.findCompanyPersonUtil(jo));

                // Example: nine staff put the first four in empData, tag the button UP and show
                // it, while four or fewer are shown in full and the button is hidden. The button
                // label is reset to the expand text in both cases.
                if (empDataAll.size() > 4) {
                    empData.addAll(empDataAll.subList(0, 4));
                    mBtnMoreUsed.setTag("UP");
                    mBtnMoreUsed.setVisibility(View.VISIBLE);
                } else {
                    empData.addAll(empDataAll);
                    mBtnMoreUsed.setVisibility(View.GONE);
                }
                mBtnMoreUsed.setText("全部展开");
                adapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    class IntroductionResponseHandler extends AsyncHttpResponseHandler {
        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] data) {
            // The intro response is parsed into a BusinessDto, and its wap intro URL is loaded
            // straight into the WebView.
            BusinessDto dto = util.parseBusinessResponse(new String(data));
            mWebView.loadUrl(dto.getWapIntro());
        }
    }


}

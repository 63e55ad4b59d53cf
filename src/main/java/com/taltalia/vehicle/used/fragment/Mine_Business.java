/*
 * Builds the business member screen. On each resume it either starts the login activity when no
 * login id is stored, or loads the company profile, the business list and the portrait. The
 * profile and business list are fetched on background threads and delivered to the handler field
 * by message code. handleMessage then fills in the name and address and shows or hides the
 * used-vehicle row. The portrait arrives through an asynchronous response handler that sets the
 * image itself.
 */
package com.taltalia.vehicle.used.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.taltalia.R;
import com.taltalia.common.activity.LoginActivity;
import com.taltalia.common.net.CYHttpConstant;
import com.taltalia.common.net.CYHttpHelper;
import com.taltalia.common.net.CYHttpUtil;
import com.taltalia.model.RegistFormRight;
import com.taltalia.qinxin.util.HandlerUtil;
import com.taltalia.qinxin.util.IntentUtil;
import com.taltalia.registform.activity.ChildListActivity;
import com.taltalia.shared.CYSharedUtil;
import com.taltalia.vehicle.used.activity.MyCarInformationActivity;
import com.taltalia.vehicle.used.activity.TreeActivity;
import com.taltalia.vehicle.used.biz.HttpRequest;
import com.taltalia.common.widget.TitleView;
import com.zf.qqcy.dataService.member.remote.dto.BusinessDto;

import java.util.ArrayList;

import org.apache.http.Header;

public class Mine_Business extends Fragment implements View.OnClickListener {

    View view = null;
    private ImageView img_portrait;
    private TextView txt_nick, txt_address;
    private RelativeLayout layout_secondhandcar, layout_ywsetting, layout_customer;
    private TitleView view_title;
    /**
     * The login id read by the getBusinessInfo worker thread. onResume assigns it before any
     * thread starts.
     */
    private String member_Id;
    RegistFormRight right;
    private BusinessDto businessDto;
    // 用于请求 获取企业信息
    private final int response_get_info = 1;
    /**
     * Message code for the getMyKzyw result. It must differ from response_get_info because both
     * share one handler.
     */
    private final int response_get_yw = 3;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Only inflation is cached here. init runs on every onCreateView call, so views are looked
        // up and listeners set again each time.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_mine_business, container, false);
        }
        init();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // An empty stored id sends the user to LoginActivity with source 1 and request code 1 and
        // skips every load.
        if (TextUtils.isEmpty(CYSharedUtil.getLoginIdInfo().getId())) {
            Bundle bundle = new Bundle();
            bundle.putInt("source", 1);
            IntentUtil.gotoActivityForResult(getActivity(), LoginActivity.class, bundle, 1);
        } else {
            // The id is copied before the threads start because the getBusinessInfo worker reads
            // member_Id.
            member_Id = CYSharedUtil.getLoginIdInfo().getId();
            getBusinessInfo();
            getYwsetting();
            CYHttpHelper httpHelper = new CYHttpHelper();
            // The same logo request as the personal screen, but with the type "member_business".
            httpHelper.getCYLogo("member_business", member_Id, new PhotoResponseHandler(
                    img_portrait));
        }

    }

    private void init() {
        // The member id is read here and read again in onResume before its requests start.
        member_Id = CYSharedUtil.getLoginIdInfo().getId();
        view_title = (TitleView) view.findViewById(R.id.view_title);
        view_title.setTitle("我");
        img_portrait = (ImageView) view.findViewById(R.id.img_portrait);
        txt_nick = (TextView) view.findViewById(R.id.txt_nick);
        txt_address = (TextView) view.findViewById(R.id.txt_address);
        layout_customer = (RelativeLayout) view.findViewById(R.id.layout_customer);
        layout_secondhandcar = (RelativeLayout) view.findViewById(R.id.layout_secondhandcar);
        layout_ywsetting = (RelativeLayout) view.findViewById(R.id.layout_ywsetting);

        // Only the used-vehicle and business-setting rows get this listener, and onClick
        // dispatches by view id.
        layout_secondhandcar.setOnClickListener(this);
        layout_ywsetting.setOnClickListener(this);
    }

    private void getBusinessInfo() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                // A blocking request on the worker thread. The BusinessDto result reaches
                // handleMessage as msg.obj under response_get_info.
                HandlerUtil.sendMessage(
                        handler,
                        response_get_info,
                        new HttpRequest()
                                .getCompanysetUp(member_Id));
            }
        }).start();
    }


    private void getYwsetting() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                // The list result arrives under response_get_yw and decides whether the
                // used-vehicle row is visible.
                HandlerUtil.sendMessage(handler, response_get_yw, new HttpRequest().getMyKzyw());
            }
        }).start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_ywsetting:// 业务设置
                startActivity(new Intent(getActivity(), TreeActivity.class));
                break;
            case R.id.layout_customer:
                Intent form = new Intent(getActivity(), ChildListActivity.class);
                form.putParcelableArrayListExtra("child", right.getRights());
                form.putParcelableArrayListExtra("messages", right.getBusinessMessageRights());
                // Type 101 and the two rights lists from right are handed to ChildListActivity as
                // extras.
                form.putExtra("type", 101);
                startActivity(form);
                break;

            case R.id.layout_secondhandcar:// 客户的 我的二手车
                IntentUtil.gotoActivity(getActivity(), MyCarInformationActivity.class);
                break;
            default:
                break;

        }
    }

    /**
     * 头像
     *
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
        public void onSuccess(int arg0, Header[] arg1, byte[] responseBytes) {
            CYHttpUtil cyUtil = new CYHttpUtil();
            String strdata = new String(responseBytes);
            // The same rule as the personal screen: a response of five characters or fewer sets
            // the tag to empty and leaves the current image.
            if (strdata.length() > 5) {
                String url = cyUtil.getCYLogoUtil(strdata);
                imgView.setTag(url);
                ImageLoader.getInstance().displayImage(CYHttpConstant.FILEHTTPURL + url, imgView);
            } else {
                imgView.setTag("");
            }
        }
    }

    /**
     * Bound to the looper of the thread that constructs the fragment. Both worker threads post
     * here, and all their view updates run in handleMessage.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case response_get_info:
                    businessDto = (BusinessDto) msg.obj;
                    if (businessDto != null) {
                        txt_nick.setText(businessDto.getMember().getHymc());
                        // The address is getQyfullname followed directly by getXxdz, with no
                        // separator, each included only when non-empty. For example, "A" and "B"
                        // give "AB". When both are empty, the earlier address text is left
                        // unchanged.
                        StringBuffer address = new StringBuffer();
                        if (!TextUtils.isEmpty(businessDto.getMember().getQyfullname())) {
                            address.append(businessDto.getMember().getQyfullname());
                        }
                        if (!TextUtils.isEmpty(businessDto.getMember().getXxdz())) {
                            address.append(businessDto.getMember().getXxdz());
                        }
                        if (!TextUtils.isEmpty(address)) {
                            txt_address.setText(address.toString());
                        }
                    }
                    break;
                case response_get_yw:
                    ArrayList<String> list = (ArrayList<String>) msg.obj;
                    // The used-vehicle row is hidden when getMyKzyw returns an empty list and
                    // shown otherwise.
                    if (list.size() == 0) {
                        layout_secondhandcar.setVisibility(View.GONE);
                    } else {
                        layout_secondhandcar.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
        }

        ;
    };
}

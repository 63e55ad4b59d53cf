/*
 * Shows a received-vehicle record: the launching Intent carries a VehTransferDto under "vmdetail",
 * and its nested VehArchivesDto supplies every displayed value. onCreate binds the views in
 * initView, then initData fills them, so each view and the empty picture list exist before data is
 * written. initVMDetail sets the header labels, builds a six-row key/value list, stores the
 * main-picture path and requests the archive's pictures. onSuccess puts the main picture first
 * into mpicList, which ImgPagerVMAdapter pages over; tapping a page opens ShowPictrueActivity at
 * that index.
 */
package com.taltalia.vehiclemanager.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.taltalia.App;
import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.base.QqyUrlConstants;
import com.taltalia.common.model.KeyValueBean;
import com.taltalia.common.request.FileMobileImp;
import com.taltalia.common.util.DateUtil;
import com.taltalia.common.util.NumberUtil;
import com.taltalia.common.util.StringUtils;
import com.taltalia.common.widget.NoScrollListView;
import com.taltalia.common.widget.TitleView;
import com.taltalia.common.widget.showpic.ShowPictrueActivity;
import com.taltalia.vehiclemanager.adapter.VehicleManageDetailAdapter;
import com.taltalia.vehiclemanager.modle.Pictrue;
import com.taltalia.vehiclemanager.modle.UploadFileDtoList;
import com.zf.qqcy.dataService.file.api.v1.dto.UploadFileDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.api.v1.archives.dto.VehArchivesDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.api.v1.archives.dto.VehTransferDto;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆管家的收车详情
 */
public class VManageReceiveDetailActivity extends BaseActivity {


    /**
     * Action id sent with the picture request; onSuccess matches the returned actionId against it.
     */
    private final int REQUEST_IMG_FILEURL = 1001;
    private TitleView mViewTitle;                    //标头
    private ViewPager mVp_detail_headimg;            //轮播viewpager
    private TextView mTv_carpage;                    //具体哪一个轮播页面
    private TextView tvVehcileType;                    //车辆类型
    private TextView mTvName;                        //车辆名字
    private TextView mTv_wrz;                        //是否认证
    private TextView mTv_bxlxfs;                    //显示是否联系方式
    /**
     * Filled only in onSuccess; the adapter, the counter and the full-screen viewer share this one
     * list object.
     */
    private ArrayList<Pictrue> mpicList;            //图片列表
    private VehicleManageDetailAdapter madapter;    //详情信息列表
    private NoScrollListView mLv_vm_detail;            //列表
    /**
     * Kept non-null so the equals call in onSuccess never runs on null; with no matching URL, the
     * first returned picture leads.
     */
    private String picmainurl = "";                    //获取主图相对路径


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vm_list_detial);
        // Order matters: initVMDetail writes into the views that initView looks up, and onSuccess
        // appends to the list initView creates.
        initView();
        initData();
    }

    /**
     * 初始化监听事件和视图
     */
    private void initView() {
        mViewTitle = (TitleView) findViewById(R.id.viewTitle);

        mVp_detail_headimg = (ViewPager) findViewById(R.id.vp_detail_headimg);

        mTv_carpage = (TextView) findViewById(R.id.tv_carpage);

        tvVehcileType = (TextView) findViewById(R.id.tvVehcileType);

        mTvName = (TextView) findViewById(R.id.tvName);

        mTv_wrz = (TextView) findViewById(R.id.tv_wrz);

        mTv_bxlxfs = (TextView) findViewById(R.id.tv_tel);

        mpicList = new ArrayList<>();

        mLv_vm_detail = (NoScrollListView) findViewById(R.id.lv_vm_detail);

        mViewTitle.setTitle("详情");
        mViewTitle.setLeftBtnImg(R.mipmap.icon_back);
        mViewTitle.setBack();

        //设置viewpager滚动监听
        mVp_detail_headimg.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Turns the zero-based index into a one-based counter; for example, index 0 of 4
                // pictures shows "1/4".
                mTv_carpage.setText(position + 1 + "/" + mpicList.size());
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 获取Intent的车辆
     */
    private void initData() {
        // Without this extra, no fields are filled and no picture request is sent.
        if (getIntent().hasExtra("vmdetail")) {
            initVMDetail();
        }

    }

    /**
     * 初始化车辆数据
     */
    private void initVMDetail() {
        VehTransferDto vdto = (VehTransferDto) getIntent().getSerializableExtra("vmdetail");

        // A null transfer record or a null nested archive leaves every view unfilled and skips the
        // picture request, so the pager never gets an adapter.
        if (vdto!=null){
            VehArchivesDto dto = vdto.getVehArchives();
            if (dto!=null){
                //判断是否是乘用车
                if (dto.getVehicletype().equals("VEHICLE-TYPE-CYC")) {
                    mTvName.setText(dto.getClmc());
                    tvVehcileType.setText("乘用车");
                } else {
                    mTvName.setText(dto.getCommercialBrand().getTreeName());
                    String cllxn = "";
                    if (!StringUtils.isEmpty(dto.getCommercialTypeName())) {
                        cllxn = dto.getCommercialTypeName();
                    }
                    tvVehcileType.setText(cllxn);
                }


                //是否认证标识
                if (dto.getRzzt() == 0) {
                    mTv_wrz.setText("未认证");
                } else {
                    mTv_wrz.setText("已认证");
                }

                //是否显示联系方式
                if (dto.getShowContacts() == 0) {
                    mTv_bxlxfs.setText("不显示联系方式");
                } else {
                    mTv_bxlxfs.setText("显示联系方式");
                }

                //初始化车辆详情信息列表
                ArrayList<KeyValueBean> baseinfoList = new ArrayList<>();

                // Each row is added unconditionally in this fixed order, giving the adapter six
                // rows every time.
                baseinfoList.add(new KeyValueBean("车牌号", dto.getCphm()));

                baseinfoList.add(new KeyValueBean("发动机号", dto.getFdjh()));

                baseinfoList.add(new KeyValueBean("底盘号", dto.getDph()));

                // A null date still adds its row with an empty value, so positions in the list do
                // not shift.
                if (dto.getRegisterDate() != null) {
                    baseinfoList.add(new KeyValueBean("新车入户时间", DateUtil.dataFormat(dto.getRegisterDate(), "yyyy-MM-dd")));
                } else {
                    baseinfoList.add(new KeyValueBean("新车入户时间", ""));
                }

                if (dto.getPurchaseDate() != null) {
                    baseinfoList.add(new KeyValueBean("购买时间", DateUtil.dataFormat(dto.getPurchaseDate(), "yyyy-MM-dd")));
                } else {
                    baseinfoList.add(new KeyValueBean("购买时间", ""));
                }

                // The price is converted to a double and formatted with the "0.00" pattern before
                // 万 is appended. A null price gives an empty value instead.
                if (dto.getPrice() != null) {
                    baseinfoList.add(new KeyValueBean("购买价格（不含附加税）", NumberUtil.formatNumber(dto.getPrice().doubleValue(), "0.00") + "万"));
                } else {
                    baseinfoList.add(new KeyValueBean("购买价格（不含附加税）", ""));
                }


                madapter = new VehicleManageDetailAdapter(this, baseinfoList);
                mLv_vm_detail.setAdapter(madapter);

                // 主图相对路径；车辆没有主图时第一张图作首页
                if (dto.getMainPicture() != null) {
                    picmainurl = dto.getMainPicture();
                }
                //获取车辆详情图
                addReqeust(FileMobileImp.getPicRecordByIDandType(REQUEST_IMG_FILEURL, dto.getId(), "vehArchivesPic", this));
            }
        }

    }

    @Override
    public void onSuccess(int actionId, Object object) {

        switch (actionId) {
            case REQUEST_IMG_FILEURL:
                if (object != null) {
                    UploadFileDtoList mlist = (UploadFileDtoList) object;
                    List<UploadFileDto> slist = mlist.getData();
                    // Stays 0 when no returned URL equals the main path.
                    int mainpicposition = 0;
                    if (slist != null && slist.size() > 0) {
                        //获得主标签站哪个位置图片
                        for (int i = 0; i < slist.size(); i++) {
                            if (picmainurl.equals(slist.get(i).getUrl())) {
                                mainpicposition = i;
                            }
                        }
                        // The main picture is added first, then removed from slist by index (the
                        // int overload) so the next loop does not add it again. For example, [a,
                        // b, c] with main c gives index 2, mpicList [c, a, b] and the counter
                        // "1/3".
                        mpicList.add(new Pictrue("", slist.get(mainpicposition).getUrl(), slist.get(mainpicposition).getThumbnailUrl(), "1"));
                        slist.remove(mainpicposition);

                        for (int i = 0; i < slist.size(); i++) {
                            mpicList.add(new Pictrue("", slist.get(i).getUrl(), slist.get(i).getThumbnailUrl(), "1"));
                        }
                        mTv_carpage.setText("1/" + mpicList.size());
                        mVp_detail_headimg.setAdapter(new ImgPagerVMAdapter(mpicList, VManageReceiveDetailActivity.this));
                    } else {
                        // For a null or empty list, the pager shows the default background, the
                        // counter reads "0/0", and the adapter has zero pages.
                        mVp_detail_headimg.setBackgroundResource(R.mipmap.iv_card_efault);
                        mTv_carpage.setText("0/0");
                        mVp_detail_headimg.setAdapter(new ImgPagerVMAdapter(mpicList, VManageReceiveDetailActivity.this));
                    }
                }
                break;
        }
    }

    /**
     * @introduction 图片滚动页的适配器
     */
    private class ImgPagerVMAdapter extends PagerAdapter {

        /**
         * This is the same object as mpicList, so getCount reflects what onSuccess appended.
         */
        private List<Pictrue> mList;

        private Context mContext;

        private NetworkImageView imgCar;

        public ImgPagerVMAdapter(List<Pictrue> mlist, Context context) {
            super();
            mList = mlist;
            mContext = context;

        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            // A new NetworkImageView is built for each page; the imgCar field only refers to the
            // most recent one.
            imgCar = new NetworkImageView(mContext);
            imgCar.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // Stored URLs are relative and get the FILEHTTPURL prefix before loading through the
            // app's shared image loader.
            imgCar.setImageUrl(QqyUrlConstants.FILEHTTPURL + mList.get(position).getUrl(), App.getImageLoader());

            imgCar.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, ShowPictrueActivity.class);
                    // The viewer gets the full list and this page's index, so it opens on the
                    // tapped picture.
                    intent.putExtra("piclist", mpicList);
                    intent.putExtra("position", position);
                    mContext.startActivity(intent);
                }
            });
            container.addView(imgCar);


            return imgCar;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The key object from instantiateItem is the page view itself, so it can be removed
            // directly; isViewFromObject relies on the same identity.
            container.removeView((NetworkImageView) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}

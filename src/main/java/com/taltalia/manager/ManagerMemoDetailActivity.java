/*
 * Shows one memo's note, time and attached pictures, with buttons to edit or delete it. The memo
 * arrives as the "info" extra, and onResume re-requests it by id on every showing. The detail
 * response replaces memoDto and calls updateView, which fills the text, clears mpicList and
 * requests the pictures. The picture response appends to mpicList and attaches a fresh PicAdapter
 * to the grid. Delete first asks for confirmation, then sends the request and finishes the screen
 * when any response arrives.
 */
package com.taltalia.manager;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.NetworkImageView;
import com.taltalia.App;
import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.base.BaseResult;
import com.taltalia.base.QqyUrlConstants;
import com.taltalia.common.request.FileMobileImp;
import com.taltalia.common.request.ManagerImp;
import com.taltalia.common.util.DateUtil;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.widget.MsgDialog;
import com.taltalia.common.widget.NoScrollGridView;
import com.taltalia.common.widget.TitleView;
import com.taltalia.common.widget.showpic.ShowPictrueActivity;
import com.taltalia.vehiclemanager.modle.Pictrue;
import com.taltalia.vehiclemanager.modle.UploadFileDtoList;
import com.zf.qqcy.dataService.file.api.v1.dto.UploadFileDto;
import com.zf.qqcy.dataService.oa.memo.api.v1.dto.MemoDto;

import java.util.ArrayList;

public class ManagerMemoDetailActivity extends BaseActivity {
    /**
     * Recreated in updateView just before each picture request, so the REQUEST_GET_PIC branch
     * always appends to an existing list that holds only the current load's items.
     */
    private ArrayList<Pictrue> mpicList;
    private TitleView mTitleViewLog;

    private EditText mEtLogContent;
    private TextView mTvPicCount;
    private NoScrollGridView mGridview_task;
    private LinearLayout mlinPic;
    private TextView mtvTime;
    private TextView tvEdit;
    private TextView tvDelete;
    /**
     * Kept in a field so the dialog's own confirm and cancel callbacks can reach and dismiss it.
     */
    private MsgDialog msgDialog;

    //实体类
    private MemoDto memoDto;
    /**
     * Read from the launching intent and used here only to pass on to the edit screen.
     */
    private String userRealName="";

    private PicAdapter madapter;
    /**
     * Action ids sent with each request and matched in onSuccess to tell the picture, delete and
     * detail responses apart.
     */
    private final int REQUEST_GET_PIC=1001;
    private final int REQUEST_MEMO_DELETE=1002;
    private final int REQUEST_MEMO_DETAIL=1003;

    /**
     * Caches one grid cell's child views on the cell's tag, so a recycled cell is rebound without
     * repeated findViewById calls.
     */
    private class PicViewHolder {
        private NetworkImageView imgContent;
        private ImageView imgDel;//删除图片
        private ImageView ivContentlocal;
        private ImageView ivMainpic;//是否是首图
        private TextView tvSetMain;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_memo_detail);
        initView();
        initData();
    }

    private void initView() {
        mTitleViewLog = (TitleView) findViewById(R.id.titleViewLog);
        mTitleViewLog.setTitle("备忘详情");
        mTitleViewLog.setLeftBtnImg(R.mipmap.icon_back);
        mTitleViewLog.setBack();

        mEtLogContent = (EditText) findViewById(R.id.etLogContent);
        mTvPicCount = (TextView) findViewById(R.id.tvPicCount);
        tvEdit = (TextView) findViewById(R.id.tvEdit);
        tvDelete = (TextView) findViewById(R.id.tvDelete);
        mlinPic = (LinearLayout) findViewById(R.id.linPic);
        mtvTime = (TextView) findViewById(R.id.tvTime);
        mGridview_task = (NoScrollGridView) findViewById(R.id.gridview_task);
    }

    /**
     * The "info" extra must hold a MemoDto, because onResume and the delete confirmation both read
     * memoDto.getId() without a null check.
     */
    private void initData() {
        //传递实体类
        memoDto = (MemoDto) getIntent().getSerializableExtra("info");

        userRealName=getIntent().getStringExtra("userRealName");

        // Opens the add screen in "edit" mode with the current memo. When it returns, onResume
        // fires again and re-fetches the memo, which is how edits appear here.
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ManagerMemoDetailActivity.this, ManagerMemoAddActivity.class);
                intent.putExtra("info", memoDto);
                intent.putExtra("userRealName", userRealName);
                intent.putExtra("type", "edit");
                startActivityForResult(intent, 0);
            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The delete request is sent only from the confirm callback; cancel just closes
                // the dialog.
                msgDialog = new MsgDialog(ManagerMemoDetailActivity.this, "备忘", "您确定要删除此条备忘记录吗？", new MsgDialog.SubmitListener() {
                    @Override
                    public void onClick() {
                        msgDialog.dismiss();
                        addReqeust(ManagerImp.DeleteMemo(REQUEST_MEMO_DELETE, memoDto.getId(), ManagerMemoDetailActivity.this));
                    }
                }, new MsgDialog.CanclListener() {
                    @Override
                    public void onClick() {
                        msgDialog.dismiss();
                    }
                });
                msgDialog.show();

            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on first display and on each return to this screen, so the note, time and pictures
        // are reloaded every time.
        addReqeust(ManagerImp.findMemoById(REQUEST_MEMO_DETAIL, memoDto.getId(), this));
    }

    @Override
    public void onSuccess(int actionId, Object object) {
        super.onSuccess(actionId, object);

        switch (actionId) {
            case REQUEST_GET_PIC:
                UploadFileDtoList picfileDto = (UploadFileDtoList) object;
                if (picfileDto != null) {
                    ArrayList<UploadFileDto> mlistpic = picfileDto.getData();

                    // A non-empty list shows the picture area and hides the count label. An empty
                    // or null list hides the whole picture area.
                    if (mlistpic != null && mlistpic.size() > 0) {
                        mlinPic.setVisibility(View.VISIBLE);
                        for (int i = 0; i < mlistpic.size(); i++) {
                            // Each file becomes a Pictrue with its id, its relative url and the
                            // marker "1". getView loads a network image only for items carrying
                            // that marker.
                            mpicList.add(new Pictrue(mlistpic.get(i).getId(), mlistpic.get(i).getUrl(), "1"));
                        }
                        mTvPicCount.setVisibility(View.GONE);
                    } else {
                        mlinPic.setVisibility(View.GONE);
                    }

                    // A new adapter is set even when no pictures came back, so the grid always
                    // reflects the list built for this load.
                    madapter = new PicAdapter(mpicList);
                    mGridview_task.setAdapter(madapter);
                }

                break;
            case REQUEST_MEMO_DELETE:
                // The success toast shows only when the result code is 0, but finish() runs for
                // any delete response that reaches onSuccess.
                DialogUtil.dismissProgress();
                BaseResult saveresult = (BaseResult) object;
                if (saveresult.getCode() == 0) {
                    Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show();
                }
                finish();
                break;
            case REQUEST_MEMO_DETAIL:
                // A null detail leaves the previous memoDto and the shown content unchanged and
                // starts no picture request.
                MemoDto memoDtotemp = (MemoDto) object;
                if (memoDtotemp != null) {
                    memoDto = memoDtotemp;
                    updateView();
                }
                break;
        }
    }

    /**
     * Fills the note and formatted time, then starts a fresh picture load. Because the list is
     * reset first, repeated resumes do not pile up duplicate pictures.
     */
    private void updateView() {
        mEtLogContent.setText(memoDto.getNote());


        mtvTime.setText(DateUtil.dataFormat(memoDto.getOptime(), "yyyy-MM-dd HH:mm"));
        //图片信息

        mpicList = new ArrayList<Pictrue>();
        // The memo's id is the key for the picture request, and the response is handled in the
        // REQUEST_GET_PIC branch of onSuccess.
        addReqeust(FileMobileImp.getPicByVehicleId(REQUEST_GET_PIC, memoDto.getId(), this));
    }


    /*****
     * 获取图片
     */
    private class PicAdapter extends BaseAdapter {
        /**
         * The same list object the activity built, so getCount and getView read exactly what the
         * picture response appended.
         */
        ArrayList<Pictrue> picList;

        public PicAdapter(ArrayList<Pictrue> picList) {
            this.picList = picList;
        }

        @Override
        public int getCount() {
            return picList.size();
        }

        @Override
        public Object getItem(int position) {
            return picList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            PicViewHolder holder;

            // A new cell is inflated only when no recycled view is offered. Inflating against a
            // null parent means the cell's root layout params come from the grid rather than the
            // layout file.
            if (convertView == null) {
                holder = new PicViewHolder();
                convertView = LayoutInflater.from(ManagerMemoDetailActivity.this).inflate(R.layout.adapter_imgup_rv_mainpic,
                        null);

                holder.imgContent = (com.android.volley.toolbox.NetworkImageView) convertView.findViewById(R.id.iv_content);
                holder.imgDel = (ImageView) convertView.findViewById(R.id.iv_del);

                holder.ivContentlocal = (ImageView) convertView.findViewById(R.id.iv_contentlocal);

                holder.ivMainpic = (ImageView) convertView.findViewById(R.id.iv_mainpic);
                holder.tvSetMain = (TextView) convertView.findViewById(R.id.tvSetMain);

                // 设置首图暂时隐藏
                holder.ivMainpic.setVisibility(View.GONE);
                // The main-picture marker and "set main" label are hidden once, at inflation, so
                // every cell shows them hidden.
                holder.tvSetMain.setVisibility(View.GONE);

                convertView.setTag(holder);
            } else {
                holder = (PicViewHolder) convertView.getTag();
            }

            // Only a real remote item, meaning a url other than "default" and the marker "1", is
            // shown as a network image with its delete icon hidden. For example, url "a/b.jpg"
            // loads FILEHTTPURL + "a/b.jpg" through the app's shared ImageLoader.
            if (!picList.get(position).getUrl().equals("default") && picList.get(position).getFrom().equals("1")) {
                holder.imgContent.setVisibility(View.VISIBLE);
                holder.ivContentlocal.setVisibility(View.GONE);
                holder.imgContent.setImageUrl(QqyUrlConstants.FILEHTTPURL + picList.get(position).getUrl(),
                        App.getImageLoader());
                holder.imgDel.setVisibility(View.GONE);

            }


            // The listener is set on every bind, so a recycled cell always opens the viewer at its
            // current position.
            holder.imgContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (picList.size() > 0) {
                        // Placeholder items whose url is "default" are dropped before the viewer
                        // opens. The position passed on is still the index in the unfiltered list.
                        ArrayList<Pictrue> tempPicList = new ArrayList<>();
                        for (int i = 0; i < picList.size(); i++) {
                            if (!picList.get(i).getUrl().equals("default")) {//将没添加的noimage过滤
                                tempPicList.add(picList.get(i));
                            }
                        }

                        Intent intent = new Intent();
                        intent.setClass(ManagerMemoDetailActivity.this, ShowPictrueActivity.class);
                        intent.putExtra("piclist", tempPicList);
                        intent.putExtra("position", position);
                        startActivity(intent);

                    }
                }
            });
            return convertView;
        }
    }
}

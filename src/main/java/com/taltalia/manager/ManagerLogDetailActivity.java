/*
 * Shows one log record passed in as the "loginfo" extra. It asks the server for the record's
 * details and its attachments, then fills in the time and note text, a picture list and an
 * optional voice row. Responses arrive through onSuccess keyed by request id, so the three request
 * constants decide which branch handles each result. Attachments are split by their field value
 * into pictures for the adapter and a single voice file, which the checkbox plays through a
 * MediaPlayer created on first use. The edit button forwards the record and its pictures to
 * ManagerLogAddActivity, and delete broadcasts a refresh to the log list before the screen closes.
 */
package com.taltalia.manager;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.base.QqyUrlConstants;
import com.taltalia.common.request.FileMobileImp;
import com.taltalia.common.request.ManagerImp;
import com.taltalia.common.util.DateUtil;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.util.NetworkUtils;
import com.taltalia.common.widget.NoScrollListView;
import com.taltalia.common.widget.TitleView;
import com.taltalia.manager.adapter.PicAdapter;
import com.taltalia.vehiclemanager.modle.Pictrue;
import com.taltalia.vehiclemanager.modle.UploadFileDtoList;
import com.zf.qqcy.dataService.common.dto.WSResult;
import com.zf.qqcy.dataService.file.api.v1.dto.UploadFileDto;
import com.zf.qqcy.dataService.oa.record.api.v1.dto.RecorderDto;

import java.io.IOException;
import java.util.ArrayList;

public class ManagerLogDetailActivity extends BaseActivity{


    private TitleView mMtitleView;
    private TextView mTvTime;
    private TextView  mTvContent;
    private TextView tvPicLine;
    private NoScrollListView mNlvPic;
    private TextView mTvDelete;
    /**
     * Doubles as the play control: checked is the stopped state and unchecked is the playing
     * state.
     */
    private CheckBox mIvVideo;
    private LinearLayout mlinYuyin;
    private PicAdapter picadapter;
    /**
     * Handed to picadapter once; onSuccess refills this same object instead of assigning a new
     * list, then calls notifyDataSetChanged.
     */
    private ArrayList<UploadFileDto> mlistpic;
    private RecorderDto recorderDto;
    /**
     * Each request carries one of these ids and onSuccess switches on it; the values only need to
     * differ from one another within this activity.
     */
    private final int REQUEST_GET_PIC=1002;
    private final int REQUEST_MANAGER_LOG=1003;
    private final int REQUEST_LOG_DETAIL=1001;
    /**
     * Created on the first play and reused after that; stop and onPause act on it only when it is
     * non-null.
     */
    private MediaPlayer mediaPlayer;
    /**
     * The attachment whose field is "recorderMP3Attachment". It is reset to null on every
     * attachment response, and when several attachments match, the last one wins.
     */
    private UploadFileDto yuyinFile=null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_log_detail);
        // initView must run first, because it creates mlistpic, the adapter and the views whose
        // listeners initData attaches.
        initView();
        initData();
    }

    private void initView() {
        mMtitleView = (TitleView) findViewById(R.id.mtitleView);
        mMtitleView.setTitle("我的日志");
        mMtitleView.setBack();
        mMtitleView.setLeftBtnImg(R.mipmap.icon_back);
        mMtitleView.setRightBtn(R.mipmap.img_log_eidt, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turns each loaded attachment into a Pictrue with its id, url and the flag "1",
                // so the edit screen receives the pictures shown here. If the attachment response
                // has not arrived yet, the list is empty.
                ArrayList<Pictrue> tempPicList = new ArrayList<>();
                for (int i = 0; i < mlistpic.size(); i++) {
                    tempPicList.add(new Pictrue(mlistpic.get(i).getId(), mlistpic.get(i).getUrl(), "1"));
                }
                Intent intent = new Intent();
                intent.setClass(ManagerLogDetailActivity.this, ManagerLogAddActivity.class);
                intent.putExtra("type", "edit");
                // This is the record taken from the launching intent; the refreshed detail result
                // in onSuccess is only used for display and does not replace it.
                intent.putExtra("info", recorderDto);
                intent.putExtra("piclist",tempPicList);
                startActivity(intent);
            }
        });
        mTvTime = (TextView) findViewById(R.id.tvTime);
        mTvContent = (TextView) findViewById(R.id.tvContent);
        tvPicLine=(TextView)findViewById(R.id.tvPicLine);
        mNlvPic = (NoScrollListView) findViewById(R.id.nlvPic);
        mTvDelete = (TextView) findViewById(R.id.tvDelete);
        mIvVideo=(CheckBox)findViewById(R.id.ivVideo);
        mlinYuyin=(LinearLayout)findViewById(R.id.linYuyin);
        // Set before initData attaches the listener, so this call starts nothing.
        mIvVideo.setChecked(true);
        mlistpic=new ArrayList<>();
         picadapter=new PicAdapter(mlistpic ,this);
        mNlvPic.setAdapter(picadapter);

    }

    private void initData() {
        // The extra is required: every request below and the delete handler read its id and
        // tenantId, so a missing extra fails here.
        recorderDto=(RecorderDto)getIntent().getSerializableExtra("loginfo");
        addReqeust(ManagerImp.getLogDetail(REQUEST_LOG_DETAIL,recorderDto.getId(),recorderDto.getTenantId(),this));
        addReqeust(FileMobileImp.getPicByVehicleId(REQUEST_GET_PIC,recorderDto.getId(),this));
        mTvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sent without a confirmation step; the REQUEST_MANAGER_LOG branch of onSuccess
                // handles the reply.
                addReqeust(ManagerImp.DeleteLog(REQUEST_MANAGER_LOG,recorderDto.getId(),
                        recorderDto.getTenantId(),ManagerLogDetailActivity.this));
            }
        });
        mIvVideo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Setting the same checked value again does not fire this listener, so these calls
                // only hold the state. Unchecking when no voice file is loaded leaves the box
                // unchecked and plays nothing.
                if(isChecked){
                    mIvVideo.setChecked(true);
                    stop();
                }else{
                    if(yuyinFile != null){
                        mIvVideo.setChecked(false);
                        play(yuyinFile.getUrl());
                    }
                }
            }
        });
    }

    @Override
    public void onResume(){
        super.onResume();
        // onResume also runs right after onCreate and again when returning from the edit screen,
        // so both requests reload the record. The handlers overwrite rather than append, so
        // repeated responses just replace the shown data.
        addReqeust(ManagerImp.getLogDetail(REQUEST_LOG_DETAIL,recorderDto.getId(),recorderDto.getTenantId(),this));
        addReqeust(FileMobileImp.getPicByVehicleId(REQUEST_GET_PIC,recorderDto.getId(),this));
    }

    @Override
    public void onSuccess(int actionId, Object object) {
        switch (actionId){
            case REQUEST_LOG_DETAIL:
                RecorderDto result=(RecorderDto)object;
                if(result !=null) {
                    // Time and note update only when the record has a date; a record without one
                    // keeps the previous text. For example, a date at 14:05 shows "14:05    记录".
                    if(result.getRecorderDate() !=null) {
                        mTvTime.setText(DateUtil.dataFormat(result.getRecorderDate(), "HH:mm") + "    记录");
                        mTvContent.setText(result.getNote() ==null?"":result.getNote());
                    }
                }
                break;
            case REQUEST_GET_PIC:
                UploadFileDtoList picfileDto=(UploadFileDtoList)object;
                if(picfileDto !=null){
                    mlistpic.clear();
                    yuyinFile=null;
                    ArrayList<UploadFileDto> tempPicList=picfileDto.getData();
                    if(tempPicList !=null && tempPicList.size() >0){
                        for(int i=0;i<tempPicList.size();i++){
                            // Attachments whose field matches neither name are ignored.
                            if(tempPicList.get(i).getField().equals("recorderPICAttachment")) {
                                mlistpic.add(tempPicList.get(i));
                            }else if(tempPicList.get(i).getField().equals("recorderMP3Attachment") ){
                                yuyinFile=tempPicList.get(i);
                            }
                        }
                        // tvPicLine shows only when there are no attachments at all. A response
                        // holding only a voice file hides it even though the picture list stays
                        // empty.
                        tvPicLine.setVisibility(View.GONE);
                        if(yuyinFile !=null){
                            mlinYuyin.setVisibility(View.VISIBLE);
                        }else{
                            mlinYuyin.setVisibility(View.GONE);
                        }
                    }else{
                        // The empty-list branch hides the voice row.
                        tvPicLine.setVisibility(View.VISIBLE);
                        mlinYuyin.setVisibility(View.GONE);
                    }
                    // Runs in both branches, so an empty response also clears any pictures shown
                    // before.
                    picadapter.notifyDataSetChanged();
                }
                break;
            case REQUEST_MANAGER_LOG:
                WSResult wsResult = new WSResult<>();
                if (wsResult.getCode().equals("0")) {
                    Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show();
                    LocalBroadcastManager lbm = LocalBroadcastManager
                            .getInstance(this);
                    // This action matches the one ManagerLogworkFragment registers for, so that
                    // list reloads from page 1 as this screen closes.
                    Intent intent = new Intent("com.manager.log.refresh");
                    lbm.sendBroadcast(intent);
                    ManagerLogDetailActivity.this.finish();
                } else {
                    Toast.makeText(this, "删除失败", Toast.LENGTH_SHORT).show();
                }
        }

    }

    @Override
    public void onErrorResponse(int actionId, VolleyError error) {
        // Only two network states produce a message; any other Volley error just dismisses the
        // progress dialog.
        DialogUtil.dismissProgress();
        if (!NetworkUtils.isConnected(this)) {
            Toast.makeText(this, "请检查网络连接", Toast.LENGTH_SHORT).show();
        } else if (NetworkUtils.isConnectedToWeakNetwork(this)) {
            Toast.makeText(this, "网络不给力，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(int actionId, Object object) {
        DialogUtil.dismissProgress();
        Toast.makeText(this, "数据开小差了，请稍后重试", Toast.LENGTH_SHORT).show();
    }
    private void play(String url){

        // Built once on the music stream and reused for later plays.
        if(mediaPlayer == null){
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        }
        // Calling stop and then reset brings the player back to the idle state, so setDataSource
        // can take a new url. reset alone also covers a player that is prepared or has completed.
        if(mediaPlayer.isPlaying()){
            mediaPlayer.stop();
        }
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(QqyUrlConstants.FILEHTTPURL + url);
            // prepareAsync() does not block; start() runs once the stream is prepared.
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // If the user checked the box again while the stream was preparing, playback
                    // does not start.
                    if (!mIvVideo.isChecked()) {
                        mp.start();
                    }
                }
            });
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Setting the box back to checked fires the listener, which calls stop as
                    // well. The direct stop call then finds the player no longer playing.
                    mIvVideo.setChecked(true);
                    stop();
                }
            });
        } catch (IllegalArgumentException | SecurityException | IOException e) {
            // Errors are printed and otherwise ignored; the checkbox is not reset here.
            e.printStackTrace();
        }catch(IllegalStateException e){
            e.printStackTrace();
        }

    }
    private void stop(){
        if(mediaPlayer != null ){
            // A player that is still preparing is not playing and is left alone; onPrepared then
            // reads the checkbox before it starts.
            if(mediaPlayer.isPlaying()){
                mediaPlayer.stop();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Audio stops when the screen leaves the foreground, and a stream still preparing is
        // dropped so it cannot start later. The checkbox state is not changed here.
        if(mediaPlayer != null ) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            } else {
                mediaPlayer.reset();
            }
        }
    }
}

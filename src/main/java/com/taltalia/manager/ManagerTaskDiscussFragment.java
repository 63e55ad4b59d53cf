/*
 * Lists a task's discussion entries, each with text, optional pictures and an optional voice clip.
 * getInstance puts a parcelable list of TaskDiscuss into the arguments. onCreateView copies each
 * entry into a TaskDiscussDto, then inflates one row per entry, fills its name, time and content,
 * and starts a file request keyed by the entry id. Each response sorts that entry's files by field
 * into a picture grid and an audio button. A single MediaPlayer field is shared by all rows, and
 * onDestroy releases it.
 */
package com.taltalia.manager;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taltalia.R;
import com.taltalia.base.BaseFragment;
import com.taltalia.base.QqyUrlConstants;
import com.taltalia.base.ResponseLinstener;
import com.taltalia.common.request.FileMobileImp;
import com.taltalia.common.util.DateUtil;
import com.taltalia.common.widget.ExpannerTextViewutil.ExpannerTextViewUtil;
import com.taltalia.common.widget.GifView;
import com.taltalia.common.widget.NoScrollGridView;
import com.taltalia.manager.adapter.PicSquareSmallAdapter;
import com.taltalia.manager.model.TaskDiscuss;
import com.taltalia.vehiclemanager.modle.UploadFileDtoList;
import com.zf.qqcy.dataService.file.api.v1.dto.UploadFileDto;
import com.zf.qqcy.dataService.oa.task.api.v1.dto.TaskDiscussDto;

import java.util.ArrayList;

/**
 * 功能：管理-任务-评论讨论
 **/
public class ManagerTaskDiscussFragment extends BaseFragment{

    private LinearLayout linCL;
    private LinearLayout lvManagerRWTL;
    private ArrayList<TaskDiscussDto> discussInfoslist;
    private MediaPlayer mediaPlayer;

    /**
     * Written only by getInstance. Being static, it holds the most recently created instance,
     * shared across all instances.
     */
    private static ManagerTaskDiscussFragment taskDiscussFragment;

    /**
     * The list travels only through the arguments bundle, so it is available again when the
     * fragment is recreated.
     */
    public static ManagerTaskDiscussFragment getInstance(ArrayList<TaskDiscuss> discussInfos) {
        taskDiscussFragment = new ManagerTaskDiscussFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("discussInfos", discussInfos);
        taskDiscussFragment.setArguments(bundle);
        return taskDiscussFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout_ attributes on the layout's root element are
        // not applied.
        View rootView = inflater.inflate(R.layout.fragment_manager_task_discuss,null);
        linCL = (LinearLayout) rootView.findViewById(R.id.linCL);
        lvManagerRWTL = (LinearLayout) rootView.findViewById(R.id.lvManagerRWTL);
        // Rebuilt on each onCreateView, so recreating the view does not duplicate entries.
        discussInfoslist = new ArrayList<TaskDiscussDto>();
        ArrayList<TaskDiscuss> discussInfos = getArguments().getParcelableArrayList("discussInfos");
        // A missing list leaves discussInfoslist empty, and then no rows are added.
        if (discussInfos != null) {
            for (int i = 0; i < discussInfos.size(); i++) {
                TaskDiscussDto taskDiscuss = new TaskDiscussDto();
                taskDiscuss.setId(discussInfos.get(i).getId());
                taskDiscuss.setContent(discussInfos.get(i).getContent());
                taskDiscuss.setFileId(discussInfos.get(i).getFileId());
                taskDiscuss.setInvokeNoError(discussInfos.get(i).isInvokeNoError());
                taskDiscuss.setMemberId(discussInfos.get(i).getMemberId());
                taskDiscuss.setOptime(discussInfos.get(i).getOptime());
                taskDiscuss.setPicId(discussInfos.get(i).getPicId());
                taskDiscuss.setRealName(discussInfos.get(i).getRealName());
                taskDiscuss.setSchema(discussInfos.get(i).getSchema());
                taskDiscuss.setTaskId(discussInfos.get(i).getTaskId());
                taskDiscuss.setTenantId(discussInfos.get(i).getTenantId());
                discussInfoslist.add(taskDiscuss);
            }
        }

        // One row per entry, in list order. Each row starts its own file request.
        for (int j = 0; j < discussInfoslist.size(); j++) {
            View convertView = LayoutInflater.from(getActivity()).inflate(R.layout.adapter_task_discuss, null);
            TextView mTvTitleName = (TextView) convertView.findViewById(R.id.tvTitleName);
            TextView mTvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            TextView mTvContent = (TextView) convertView.findViewById(R.id.tvContent);
            LinearLayout mLinyuyin = (LinearLayout) convertView.findViewById(R.id.linyuyin);
            GifView mIvPaly = (GifView) convertView.findViewById(R.id.ivPaly);
            NoScrollGridView mNgvImg = (NoScrollGridView) convertView.findViewById(R.id.ngvImg);

            mTvTitleName.setText(discussInfoslist.get(j).getRealName());
            // Shown as two-digit month-day, two spaces, then 24-hour hour:minute.
            mTvTitle.setText(DateUtil.dataFormat(discussInfoslist.get(j).getOptime(), "MM-dd  HH:mm"));
            ExpannerTextViewUtil.toggleEllipsize(mTvContent, discussInfoslist.get(j).getContent());
            // The row's views are captured by the callback, so each response fills its own row
            // even if responses arrive out of order.
            addReqeust(FileMobileImp.getPicByVehicleId(1, discussInfoslist.get(j).getId(), new ResponseLinstener() {
                @Override
                public void onSuccess(int actionId, Object object) {
                    ArrayList<UploadFileDto> mlistpic = new ArrayList<UploadFileDto>();
                    ArrayList<UploadFileDto> mlistMp3 = new ArrayList<UploadFileDto>();
                    UploadFileDtoList picfileDto = (UploadFileDtoList) object;
                    if (picfileDto != null) {
                        mlistpic.clear();
                        ArrayList<UploadFileDto> tempPicList = picfileDto.getData();
                        if (tempPicList != null && tempPicList.size() > 0) {
                            for (int i = 0; i < tempPicList.size(); i++) {
                                if (tempPicList.get(i).getField().equals("todoTaskDiscuss")) {
                                    mlistpic.add(tempPicList.get(i));
                                } else if (tempPicList.get(i).getField().equals("taskDiscussMP3Attachment")) {
                                    mlistMp3.add(tempPicList.get(i));
                                }
                            }
                            //加载图片
                            if (mlistpic.size() > 0) {
                                // For example, a reply with two picture files and one MP3 fills
                                // the grid with two images and also shows the voice button.
                                PicSquareSmallAdapter picadapter = new PicSquareSmallAdapter(mlistpic, getActivity());
                                mNgvImg.setAdapter(picadapter);
                                picadapter.notifyDataSetChanged();
                            } else {
                                mNgvImg.setVisibility(View.GONE);
                            }
                            //加载声音
                            if (mlistMp3.size() > 0) {
                                // Only the first MP3 of the row is ever played.
                                mLinyuyin.setVisibility(View.VISIBLE);
                                mIvPaly.setVisibility(View.VISIBLE);
                                // Idle look: no animation, static voice background. The click and
                                // completion handlers reset the icon to this same look.
                                mIvPaly.setMovie(null);
                                mIvPaly.setBackgroundResource(R.mipmap.bg_logo_yuyin);
                                mIvPaly.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // A tap on any row's button while some clip is playing
                                        // stops that clip. Otherwise the tap starts this row's
                                        // clip.
                                        if (mediaPlayer != null && mediaPlayer.isPlaying()){
                                            mIvPaly.setPaused(true);
                                            mIvPaly.setMovie(null);
                                            mIvPaly.setBackgroundResource(R.mipmap.bg_logo_yuyin);
                                            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                                                mediaPlayer.stop();
                                            }
                                        } else {
                                            // The animation starts before the clip is prepared, so
                                            // it shows while the audio loads.
                                            mIvPaly.setBackgroundDrawable(null);
                                            mIvPaly.setMovieResource(R.mipmap.gif_log_radio);
                                            mIvPaly.setPaused(false);
                                            try {
                                                // A new player is created for every start, and the
                                                // previous one is released. start() runs once the
                                                // file at FILEHTTPURL plus the file url is prepared.
                                                if (mediaPlayer != null) {
                                                    mediaPlayer.release();
                                                }
                                                mediaPlayer = new MediaPlayer();
                                                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                                                mediaPlayer.reset();
                                                mediaPlayer.setDataSource(QqyUrlConstants.FILEHTTPURL +
                                                        mlistMp3.get(0).getUrl());
                                                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                                    @Override
                                                    public void onPrepared(MediaPlayer mp) {
                                                        mp.start();
                                                    }
                                                });
                                                mediaPlayer.prepareAsync();
                                                // When the clip ends, the icon goes back to its idle
                                                // look.
                                                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                                    @Override
                                                    public void onCompletion(MediaPlayer mp) {
                                                        mIvPaly.setPaused(true);
                                                        mIvPaly.setMovie(null);
                                                        mIvPaly.setBackgroundResource(R.mipmap.bg_logo_yuyin);
                                                    }
                                                });
                                            } catch (Exception e) {
                                                // Failures from setDataSource or the player setup
                                                // are only printed.
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                });
                            } else {
                                mLinyuyin.setVisibility(View.GONE);
                            }
                        } else {
                            // An empty or missing file list hides both the picture grid and the
                            // play button.
                            mNgvImg.setVisibility(View.GONE);
                            mIvPaly.setVisibility(View.GONE);
                        }
                    }


                }

                @Override
                public void onErrorResponse(int actionId, VolleyError error) {

                }

                @Override
                public void onError(int actionId, Object object) {

                }
            }));

            // The row is added at once; its pictures and audio appear later, when its response
            // arrives.
            lvManagerRWTL.addView(convertView);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Releasing here frees the player of whichever row played last. Setting the field to null
        // means no later check sees a released player.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }
}

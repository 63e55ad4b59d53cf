/*
 * Binds a list of log records to rows that show a formatted date title, the note text, and
 * comment, edit and delete actions. getView reuses rows through a holder kept in the view tag,
 * then sends two requests through addReqeust: one for the record's attached files and one for its
 * comments. File results are split by field name into a picture grid and a voice button. Deletion
 * does not touch the list here; on success it sends a local broadcast so a listener can reload.
 * One MediaPlayer and one playing icon are kept on the adapter and shared by every row, so
 * starting a clip releases any earlier one.
 */
package com.taltalia.manager.adapter;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.taltalia.R;
import com.taltalia.base.BaseAdapter;
import com.taltalia.base.QqyUrlConstants;
import com.taltalia.base.ResponseLinstener;
import com.taltalia.common.request.FileMobileImp;
import com.taltalia.common.request.ManagerImp;
import com.taltalia.common.util.DateUtil;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.util.NetworkUtils;
import com.taltalia.common.util.StringUtils;
import com.taltalia.common.widget.ExpannerTextViewutil.ExpannerTextViewUtil;
import com.taltalia.common.widget.GifView;
import com.taltalia.common.widget.NoScrollGridView;
import com.taltalia.common.widget.NoScrollListView;
import com.taltalia.manager.ManagerLogAddActivity;
import com.taltalia.manager.ManagerLogAddCommonActivity;
import com.taltalia.manager.model.LogCommonListResult;
import com.taltalia.manager.model.SaveResult;
import com.taltalia.vehiclemanager.modle.UploadFileDtoList;
import com.zf.qqcy.dataService.file.api.v1.dto.UploadFileDto;
import com.zf.qqcy.dataService.oa.record.api.v1.dto.RecCommentDto;
import com.zf.qqcy.dataService.oa.record.api.v1.dto.RecorderDto;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Lists log records. Each bound row sends its own attachment and comment requests and fills its
 * views when the responses arrive, if the row still shows that record.
 */
public class LogAdapter extends BaseAdapter {

    /**
     * Used for inflating rows, starting activities, toasts, the progress dialog and the local
     * broadcast manager.
     */
    private Context mcontext;
    /**
     * The caller's list is kept as passed, not copied; count, items and every click handler read
     * it directly.
     */
    private ArrayList<RecorderDto> mlist;
    private MediaRecorder recorder;
    /**
     * Shared by all rows and null when no clip is loaded; a tap sets it, and a stop tap or
     * playback completion clears it.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Icon of the row that last started playback; it is reset when another row starts, and
     * compared on a tap to decide between stop and restart.
     */
    private GifView playingView;
    /**
     * Action id sent with the attachment request; the callbacks here do not read actionId.
     */
    private final int REQUEST_FILES = 1001;

    public LogAdapter(Context mcontext, ArrayList<RecorderDto> mlist) {
        this.mcontext = mcontext;
        this.mlist = mlist;
    }

    @Override
    public int getCount() {
        return mlist.size();
    }

    @Override
    public Object getItem(int position) {
        return mlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list order changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final Viewholder viewholder;
        if (convertView == null) {
            viewholder = new Viewholder();
            // No parent is passed, so the inflated row is not attached here; the list attaches the
            // returned view.
            convertView = LayoutInflater.from(mcontext).inflate(R.layout.item_manager_log, null);
            viewholder.mTvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            viewholder.mTvContent = (TextView) convertView.findViewById(R.id.tvContent);
            viewholder.mTvEdit = (TextView) convertView.findViewById(R.id.tvEdit);
            viewholder.mTvDelete = (TextView) convertView.findViewById(R.id.tvDelete);
            viewholder.mTvCommon = (TextView) convertView.findViewById(R.id.tvCommon);
            viewholder.mNgvImg = (NoScrollGridView) convertView.findViewById(R.id.ngvImg);
            viewholder.mNlvCommon = (NoScrollListView) convertView.findViewById(R.id.nlvCommon);
            viewholder.mIvPaly = (GifView) convertView.findViewById(R.id.ivPaly);
            viewholder.linCommon = (LinearLayout) convertView.findViewById(R.id.linCommon);
            viewholder.linyuyin = (LinearLayout) convertView.findViewById(R.id.linyuyin);
            // Keeping the holder in the tag lets recycled rows skip the findViewById lookups in
            // the else branch.
            convertView.setTag(viewholder);
        } else {

            viewholder = (Viewholder) convertView.getTag();
        }
        final RecorderDto record = mlist.get(position);
        // Each callback compares this field with the record captured for this call by reference,
        // so a response for a record the row no longer shows is dropped.
        viewholder.record = record;
        // A record without a date shows an empty title.
        if (mlist.get(position).getRecorderDate() != null) {
            // The date is formatted as month-day hour:minute and followed by two spaces and a
            // fixed label.
            String showTime = DateUtil.dataFormat(mlist.get(position).getRecorderDate(), "MM-dd HH:mm");
            viewholder.mTvTitle.setText(showTime + "  记录");
        } else {
            viewholder.mTvTitle.setText("");
        }

        // An empty or null note shows empty content.
        if (!StringUtils.isEmpty(mlist.get(position).getNote())) {

            ExpannerTextViewUtil.toggleEllipsize(viewholder.mTvContent, mlist.get(position).getNote());
        } else {
            viewholder.mTvContent.setText("");
        }
        // The handler reads the list at click time, not at bind time, and passes the record id and
        // tenant id as "recordId" and "businessmemberId".
        viewholder.linCommon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mcontext, ManagerLogAddCommonActivity.class);
                intent.putExtra("recordId", mlist.get(position).getId());
                intent.putExtra("businessmemberId", mlist.get(position).getTenantId());
                mcontext.startActivity(intent);
            }
        });
        viewholder.mTvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                intent.setClass(mcontext, ManagerLogAddActivity.class);
                // The whole record is sent under "info"; the cast needs RecorderDto to be
                // Serializable at runtime, and "type" is a marker extra whose value is the word
                // itself.
                intent.putExtra("info", (Serializable) mlist.get(position));
                intent.putExtra("type", "type");
                mcontext.startActivity(intent);

            }
        });
        viewholder.mTvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress dialog opens before the request, and each of the three callbacks
                // dismisses it.
                DialogUtil.showProgress(mcontext);
                addReqeust(ManagerImp.DeleteLog(1, mlist.get(position).getId(), mlist.get(position).getTenantId(), new ResponseLinstener() {
                    @Override
                    public void onSuccess(int actionId, Object object) {
                        DialogUtil.dismissProgress();
                        SaveResult result = (SaveResult) object;
                        // Only a non-null result with code 0 counts as success; any other code
                        // closes the dialog without a message.
                        if (result != null && result.getCode() == 0) {
                            Toast.makeText(mcontext, "删除成功", Toast.LENGTH_SHORT).show();
                            LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(mcontext);
                            // The adapter does not remove the row; it relies on a receiver of this
                            // action to reload the list.
                            lbm.sendBroadcast(new Intent("com.manager.log.refresh"));
                        }
                    }

                    @Override
                    public void onErrorResponse(int actionId, VolleyError error) {
                        DialogUtil.dismissProgress();

                        // A missing connection and a weak connection each get their own toast; any
                        // other network failure shows nothing.
                        if (!NetworkUtils.isConnected(mcontext)) {
                            Toast.makeText(mcontext, "请检查网络连接", Toast
                                    .LENGTH_SHORT).show();
                        } else if (NetworkUtils.isConnectedToWeakNetwork(mcontext)) {
                            Toast.makeText(mcontext, "网络不给力，请稍后重试", Toast
                                    .LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(int actionId, Object object) {
                        DialogUtil.dismissProgress();
                        // Errors reported through onError rather than as network failures get a
                        // generic retry toast.
                        Toast.makeText(mcontext, "数据开小差了，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                }));

            }
        });

        //查询照片
        addReqeust(FileMobileImp.getPicByVehicleId(REQUEST_FILES, mlist.get(position).getId(), new ResponseLinstener() {
            @Override
            public void onSuccess(int actionId, Object object) {
                // Stale responses are skipped before any view is touched.
                if (viewholder.record != record) {
                    return;
                }
                // Files are sorted by field name and any other field is ignored; for example,
                // files with fields PIC, MP3, PIC give two grid images and one voice clip. A null
                // response leaves the attachment views unchanged.
                ArrayList<UploadFileDto> mlistpic = new ArrayList<UploadFileDto>();
                final ArrayList<UploadFileDto> mlistMp3 = new ArrayList<UploadFileDto>();
                UploadFileDtoList picfileDto = (UploadFileDtoList) object;
                if (picfileDto != null) {
                    mlistpic.clear();
                    ArrayList<UploadFileDto> tempPicList = picfileDto.getData();
                    if (tempPicList != null && tempPicList.size() > 0) {
                        for (int i = 0; i < tempPicList.size(); i++) {
                            if (tempPicList.get(i).getField().equals("recorderPICAttachment")) {
                                mlistpic.add(tempPicList.get(i));
                            } else if (tempPicList.get(i).getField().equals("recorderMP3Attachment")) {
                                mlistMp3.add(tempPicList.get(i));
                            }
                        }
                        if (mlistpic.size() > 0) {
                            viewholder.mNgvImg.setVisibility(View.VISIBLE);
                            // A new picture adapter is made for each response instead of updating
                            // an earlier one.
                            PicSquareAdapter picadapter = new PicSquareAdapter(mlistpic, mcontext);
                            viewholder.mNgvImg.setAdapter(picadapter);
                        } else {

                            viewholder.mNgvImg.setVisibility(View.GONE);
                        }

                        if (mlistMp3.size() > 0) {
                            viewholder.linyuyin.setVisibility(View.VISIBLE);
                            viewholder.mIvPaly.setVisibility(View.VISIBLE);
                            // The animation is cleared and the static icon set, since a recycled
                            // row may still show the animated state.
                            viewholder.mIvPaly.setMovie(null);
                            viewholder.mIvPaly.setBackgroundResource(R.mipmap.bg_logo_yuyin);
                            viewholder.mIvPaly.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // A tap on the row that is playing stops the shared player.
                                    // Otherwise any earlier player is released and playback of
                                    // this row's first MP3 attachment starts.
                                    if (mediaPlayer != null && mediaPlayer.isPlaying() && playingView == viewholder.mIvPaly) {
                                        viewholder.mIvPaly.setPaused(true);
                                        viewholder.mIvPaly.setMovie(null);
                                        viewholder.mIvPaly.setBackgroundResource(R.mipmap.bg_logo_yuyin);
                                        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                                            mediaPlayer.stop();
                                        }
                                        mediaPlayer.release();
                                        mediaPlayer = null;
                                    } else {
                                        if (mediaPlayer != null) {
                                            if (playingView != null) {
                                                playingView.setPaused(true);
                                                playingView.setMovie(null);
                                                playingView.setBackgroundResource(R.mipmap.bg_logo_yuyin);
                                            }
                                            mediaPlayer.release();
                                            mediaPlayer = null;
                                        }
                                        // This row becomes the playing row before its source is
                                        // prepared. While preparing, isPlaying() is still false,
                                        // so a second tap takes this branch again and restarts
                                        // playback.
                                        playingView = viewholder.mIvPaly;

                                        // The static background is swapped for the animated
                                        // resource while the clip plays.
                                        viewholder.mIvPaly.setBackgroundDrawable(null);
                                        viewholder.mIvPaly.setMovieResource(R.mipmap.gif_log_radio);
                                        viewholder.mIvPaly.setPaused(false);
                                        try {
                                            mediaPlayer = new MediaPlayer();
                                            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                                            mediaPlayer.reset();

                                            // Only the first MP3 attachment is played; its URL is
                                            // appended to the file host prefix.
                                            mediaPlayer.setDataSource(QqyUrlConstants.FILEHTTPURL + mlistMp3.get(0).getUrl());
                                            // prepareAsync() loads the network source off the UI
                                            // thread and start() runs once it is prepared.
                                            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                                @Override
                                                public void onPrepared(MediaPlayer mp) {
                                                    mp.start();
                                                }
                                            });
                                            mediaPlayer.prepareAsync();
                                            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                                @Override
                                                public void onCompletion(MediaPlayer mp) {
                                                    viewholder.mIvPaly.setPaused(true);
                                                    viewholder.mIvPaly.setMovie(null);
                                                    viewholder.mIvPaly.setBackgroundResource(R.mipmap.bg_logo_yuyin);
                                                    // The shared field is cleared only if it still holds
                                                    // this player, so a newer player started from
                                                    // another row is kept.
                                                    if (mediaPlayer == mp) {
                                                        mediaPlayer = null;
                                                    }
                                                    mp.release();
                                                }
                                            });
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }

                            });
                        } else {
                            // The voice section is hidden when the record has no MP3 attachment.
                            viewholder.linyuyin.setVisibility(View.GONE);
                        }
                    } else {

                        // An empty or null file list hides the grid and the play icon.
                        viewholder.mNgvImg.setVisibility(View.GONE);
                        viewholder.mIvPaly.setVisibility(View.GONE);
                    }
                }
            }

            // Network and server errors leave the row's attachment views as they were.
            @Override
            public void onErrorResponse(int actionId, VolleyError error) {

            }

            @Override
            public void onError(int actionId, Object object) {

            }
        }));
        //查询评论
        addReqeust(ManagerImp.findCommentByRecId(1, mlist.get(position).getId(), mlist.get(position).getTenantId(), new ResponseLinstener() {
            @Override
            public void onSuccess(int actionId, Object object) {
                if (viewholder.record != record) {
                    return;
                }
                // A null result and an empty list are handled alike: the count shows "0" and the
                // comment list is hidden.
                LogCommonListResult result = (LogCommonListResult) object;
                if (result != null) {
                    ArrayList<RecCommentDto> data = result.getData();
                    if (data != null && data.size() > 0) {
                        // The count text is the list size, so three comments show "3".
                        viewholder.mTvCommon.setText((data.size()) + "");
                        viewholder.mNlvCommon.setVisibility(View.VISIBLE);
                        // Comments go into a nested list row by row, each with its own new
                        // adapter.
                        LogCommonAdapter adapter = new LogCommonAdapter(mcontext, data);
                        viewholder.mNlvCommon.setAdapter(adapter);
                    } else {
                        viewholder.mTvCommon.setText("0");
                        viewholder.mNlvCommon.setVisibility(View.GONE);

                    }
                } else {

                    viewholder.mTvCommon.setText("0");
                    viewholder.mNlvCommon.setVisibility(View.GONE);
                }
            }

            @Override
            public void onErrorResponse(int actionId, VolleyError error) {

            }

            // Failed comment requests leave the count and list as they were.
            @Override
            public void onError(int actionId, Object object) {

            }
        }));

        return convertView;
    }

    /**
     * Holds the row's views, found once at inflation, and the record the row currently shows.
     */
    private class Viewholder {

        private TextView mTvTitle;
        private TextView mTvContent;
        private TextView mTvEdit;
        private TextView mTvDelete;
        private TextView mTvCommon;
        private GifView mIvPaly;
        private NoScrollGridView mNgvImg;
        private NoScrollListView mNlvCommon;
        private LinearLayout linCommon;
        private LinearLayout linyuyin;
        /**
         * Set on each bind and read by the async callbacks to detect reuse.
         */
        private RecorderDto record;
    }


}

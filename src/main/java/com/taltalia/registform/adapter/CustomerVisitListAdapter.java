/*
 * Shows a customer's follow-up visits as a timeline list and plays the first voice attachment of a
 * visit through one shared MediaPlayer. getView binds each row and wires its play button to toggle
 * playback. play() resets the player, loads the URL asynchronously and starts it once prepared,
 * while stop(), mediaSwitch() and onPause() stop the clip or cancel its loading. Playback state is
 * shared in three fields: currentPlayIndex (-1 when the clip did not come from a list row),
 * currentView (the button showing the stop icon) and preparing. Rows choose their icon from each
 * bean's isplay flag, so stop(), play() and the completion listener call notifyDataSetChanged()
 * after changing that flag.
 */
package com.taltalia.registform.adapter;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.base.QqyUrlConstants;
import com.taltalia.common.util.DateUtil;
import com.taltalia.common.util.Log;
import com.taltalia.registform.model.CustomerHfBean;

import java.io.IOException;
import java.util.ArrayList;

/**
 * 类描述：客户详情回访列表adapter <br>
 */
public class CustomerVisitListAdapter extends BaseAdapter {
    /**
     * Used only to get the LayoutInflater for new rows.
     */
    private Context                    context;
    /**
     * The constructor replaces this empty default with the caller's list, so positions,
     * currentPlayIndex and the row flags all refer to that list.
     */
    private ArrayList<CustomerHfBean> data             = new ArrayList<CustomerHfBean>();
                                                       
    /**
     * Created by the first play() and reused after that; it stays null until then, which is why
     * every check first tests it for null.
     */
    public MediaPlayer                 mediaPlayer;
                                                       
    /**
     * Index in data of the row whose clip is loaded, or -1. It must be set before play() so that
     * play() can mark that row, and changed only after stop() so that stop() unmarks the row that
     * was playing.
     */
    public int                         currentPlayIndex= -1;
    /**
     * Button whose icon play() switched to the stop image; stop(), onPause() and the completion
     * listener switch it back to the play image.
     */
    private ImageView                  currentView;
    /**
     * True from prepareAsync() in play() until the clip starts, ends or is stopped. The toggles
     * treat a clip that is still preparing as playing.
     */
    private boolean                    preparing;

    /**
     * Keeps a reference to the caller's list without copying it, so later changes to that list
     * show after notifyDataSetChanged().
     */
    public CustomerVisitListAdapter(Context context,
            ArrayList<CustomerHfBean> data) {
        super();
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id does not stay with its item when the list
        // changes.
        return position;
    }

    /**
     * Reuses convertView and its Holder when one is passed in, then sets every view on each call,
     * so a recycled row keeps nothing from the item it showed before.
     */
    @SuppressWarnings("deprecation")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.v94_customer_visit_list_item, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
            
        } else {
            holder = (Holder) convertView.getTag();
        }

        // The first row hides the timeline segment above its dot. The else branch is needed
        // because a recycled view may have been row 0.
        if (position == 0) {
            holder.ivTimeLineTop.setVisibility(View.INVISIBLE);
        }
        else{
            holder.ivTimeLineTop.setVisibility(View.VISIBLE);
        }
        
        CustomerHfBean customerVisit = data.get(position);

        // Both the visit date and the next visit date are formatted by DateUtil with the pattern
        // yyyy-MM-dd.
        holder.tvTime.setText(DateUtil.dataFormat(customerVisit.getHfsj(),
                "yyyy-MM-dd"));
        holder.tvVisitType.setText(customerVisit.getLxmc());
        // TextUtils.isEmpty is true for null as well as "", so a visit without content shows empty
        // text.
        holder.tvVisitContent.setText(TextUtils.isEmpty(customerVisit
                .getContent()) ? "" : customerVisit.getContent());
        holder.tvNextVisitTime.setText(DateUtil.dataFormat(
                customerVisit.getXshfsj(), "yyyy-MM-dd"));

        // Without a level the block is set to GONE, so it takes no space; recycled rows are reset
        // either way.
        if (customerVisit.isHasCustomerLevel()) {
            holder.tvCustomerLevel.setText(customerVisit.getCustomerLevelmc());
            holder.linCustomerLevel.setVisibility(View.VISIBLE);
        } else {
            holder.linCustomerLevel.setVisibility(View.GONE);
        }

        // 语音播放
        if (customerVisit.getFj() != null && customerVisit.getFj().size() > 0) {
            // 有语音
            holder.ivPaly.setVisibility(View.VISIBLE);
            // The position is stored on the button, and the click handler reads the row index back
            // from this tag when the button is clicked.
            holder.ivPaly.setTag(position);
            // The icon follows the bean's isplay flag, not the player's state.
            if (customerVisit.isIsplay()) {
                holder.ivPaly.setImageResource(R.mipmap.video_stop);
            } else {
                holder.ivPaly.setImageResource(R.mipmap.video_player);
            }

            holder.ivPaly.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    final int i = Integer.parseInt(v.getTag().toString());
                    // A clip that is still loading counts as playing, so a second tap during
                    // loading stops it instead of starting another clip.
                    if (mediaPlayer != null && (mediaPlayer.isPlaying() || preparing)) {
                        // 正在播放
                        if (currentPlayIndex == -1) {
                            // 侦听器中播放的，先停止
                            stop(null);
                            // The clip came from mediaSwitch(), so stop() had no row flag to
                            // clear. The index is set only afterwards, so that play() marks row i.
                            currentPlayIndex = i;

                            // Only the first attachment is played; its value is appended to the
                            // FILEHTTPURL prefix to form the URL.
                            play(QqyUrlConstants.FILEHTTPURL + data.get(i).getFj().get(0), (ImageView) v);
                        } else {
                            // 不等于-1，当前播放的是回访中内容
                            if (data.get(i).isIsplay()) {
                                // 点击的是当前正在播放的，停止播放
                                stop(null);
                                // Tapping the row that is playing only stops it, and -1 then
                                // records that no row is loaded.
                                currentPlayIndex = -1;
                            } else {
                                // 点击的不是正在播放的，先停止正在播放，再播放点击的
                                stop(null);
                                // stop() runs while currentPlayIndex still names the old row, so
                                // that row's flag is cleared first. Example: row 2 is playing and
                                // row 5 is tapped, so flag 2 becomes false, the index becomes 5
                                // and play() sets flag 5 to true.
                                currentPlayIndex = i;
                                play(QqyUrlConstants.FILEHTTPURL + data.get(i).getFj().get(0), (ImageView) v);
                            }
                        }
                    } else {
                        // 没有播放,播放点击的
                        currentPlayIndex = i;

                        // Nothing is playing or loading, so row i is marked as current and its
                        // clip is started.
                        play(QqyUrlConstants.FILEHTTPURL + data.get(i).getFj().get(0), (ImageView) v);
                    }
                }
            });
        } else {
            // 没有语音
            holder.ivPaly.setVisibility(View.GONE);
        }
        
        // The last row hides its divider and shows the bottom spacer; the else branch undoes this
        // for recycled views.
        if(position == data.size()-1){
            holder.line.setVisibility(View.GONE);
            holder.tvSpace.setVisibility(View.VISIBLE);
        }
        else{
            holder.line.setVisibility(View.VISIBLE);
            holder.tvSpace.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Holds the child views, looked up once per inflated row and kept in the row's tag for reuse.
     */
    private class Holder {
        private TextView  tvTime;
        private TextView  tvVisitType;
        private TextView  tvVisitContent;
        private TextView  tvNextVisitTime;
        private TextView  tvCustomerLevel;
        private TextView  tvSpace;
        private LinearLayout linCustomerLevel;
        private View line;  
        private ImageView ivTimeLineTop;
        private View viewTop;
        private ImageView ivPaly;

        public Holder(View convertView) {
            tvTime = (TextView) convertView.findViewById(R.id.tvTime);
            tvVisitType = (TextView) convertView.findViewById(R.id.tvVisitType);
            tvVisitContent = (TextView) convertView
                    .findViewById(R.id.tvVisitContent);
            tvNextVisitTime = (TextView) convertView
                    .findViewById(R.id.tvNextVisitTime);
            tvCustomerLevel = (TextView) convertView
                    .findViewById(R.id.tvCustomerLevel);
            tvSpace = (TextView) convertView.findViewById(R.id.tvSpace);
            linCustomerLevel = (LinearLayout) convertView
                    .findViewById(R.id.linCustomerLevel);
            line = convertView
                    .findViewById(R.id.line);
            ivTimeLineTop = (ImageView) convertView.findViewById(R.id.ivTimelineTop);
            viewTop = convertView.findViewById(R.id.viewTop);
            ivPaly = (ImageView) convertView.findViewById(R.id.ivPaly);
        }

    }
    
    /**
     * 停止正在播放的 <br>
     * @param ivPaly
     */
    public void stop(ImageView ivPaly) {
        // The player is stopped (or its preparation cancelled) but kept, so play() can reuse it
        // after reset().
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            // stop() is called only while playing; a player that is still preparing is reset
            // instead, which returns it to the idle state.
            mediaPlayer.stop();
        } else if (preparing) {
            mediaPlayer.reset();
        }
        // Cleared in every case, so the toggles treat the player as idle afterwards.
        preparing = false;
        // Only clips started from a row have a flag to clear. currentPlayIndex itself is left
        // unchanged, so callers set it afterwards.
        if (currentPlayIndex != -1) {
            data.get(currentPlayIndex).setIsplay(false);
            notifyDataSetChanged();
        }
        // The button whose icon is restored can be one outside the list, because mediaSwitch()
        // also records its button here.
        if (currentView != null) {
            currentView.setImageResource(R.mipmap.video_player);
        }

    }

    /**
     * 侦听器按钮 <br>
     * @param url
     * @param ivPaly
     */
    public void mediaSwitch(String url, ImageView ivPaly) {
        // Toggle for a play button that is not a list row; the button is matched to currentView by
        // reference. Tapping the same button while a clip plays or loads only stops it.
        if (mediaPlayer != null && (mediaPlayer.isPlaying() || preparing)) {
            Log.d("", "正在播放");
            if (ivPaly == currentView) {
                Log.d("", "当前按钮是内容中按钮");
                // 正在播放，又是本条按钮
                stop(null);
            } else {
                Log.d("", "当前按钮是回访中按钮");
                // 正在播放，不是本条按钮
                stop(null);
                // The index is cleared after stop(), so the row that was playing is unmarked first
                // and the new clip marks no row.
                currentPlayIndex = -1;
                play(url, ivPaly);
            }
        } else {
            Log.d("", "没有正在播放");
            // 没有正在播放
            currentPlayIndex = -1;
            // -1 keeps play() and the completion listener from touching any row flag.
            play(url, ivPaly);
        }
    }

    /**
     * 播放 <br>
     * @param path
     *            播放路径
     * @param ivPaly
     */
    public void play(String path, final ImageView ivPaly) {
        // 播放器中开始，图片给停止图标
        if (null != ivPaly) {
            // The stop icon appears as soon as loading begins, before any sound is heard.
            ivPaly.setImageResource(R.mipmap.video_stop);
        }

        // Recorded even when null; stop() and onPause() check it for null before using it.
        currentView = ivPaly;

        // 播放器必须是新建或者reset 后的状态，不然容易出错。
        if (mediaPlayer == null) {
            // The player is created on the first call only and set to the music stream before any
            // data source is set.
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        }
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        // After reset() the player is idle whatever state it was in, and setDataSource() requires
        // that; a clip that is sounding is stopped first.
        mediaPlayer.reset();
        // The reset abandoned any loading still pending, so the flag is cleared until
        // prepareAsync() succeeds.
        preparing = false;
        // prepareAsync() returns at once; start() runs once the source is ready.
        try {
            // 设置文件地址
            mediaPlayer.setDataSource(path);
            // The listener is registered before prepareAsync(), so it is in place when preparation
            // finishes.
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    preparing = false;
                    mp.start();// 开始播放
                }
            });
            // 设置已经准备（机子拿文件到播放需要时间）
            mediaPlayer.prepareAsync();
            // Set only once prepareAsync() has returned; if an exception is thrown, preparing
            // stays false.
            preparing = true;
            // 设置播放结束监听
            mediaPlayer
                    .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // 播放结束之后的操作
                            preparing = false;

                            // currentPlayIndex is read when playback ends, so the row current at
                            // that moment is unmarked; a mediaSwitch() clip (-1) unmarks none.
                            if (currentPlayIndex != -1) {
                                data.get(currentPlayIndex).setIsplay(false);
                            }
                            if (null != ivPaly) {
                                // ivPaly is the button passed to this play() call, captured by the
                                // listener.
                                ivPaly.setImageResource(R.mipmap.video_player);
                            }

                            // The list is refreshed so that row icons follow the flags again.
                            notifyDataSetChanged();
                        }
                    });

            // Reached only if prepareAsync() returned without throwing. On any caught exception the
            // row flag is left unchanged.
            if (currentPlayIndex != -1) {
                data.get(currentPlayIndex).setIsplay(true);
                // The refresh redraws the marked row with the stop icon.
                notifyDataSetChanged();
            }

        } catch (IllegalArgumentException e) {
            // Each of the four exceptions is only printed. preparing stays false, so the toggles
            // then treat the player as idle.
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * 页面暂停时停止播放 <br>
     */
    public void onPause() {
        // Only the player and the button icon are reset. The row flags and currentPlayIndex keep
        // their values. A clip still preparing is cancelled, so it does not start after the
        // screen left.
        if (mediaPlayer != null && (mediaPlayer.isPlaying() || preparing)) {
            if (preparing) {
                mediaPlayer.reset();
                preparing = false;
            } else {
                mediaPlayer.stop();
            }
            if (currentView != null) {
                currentView.setImageResource(R.mipmap.video_player);
            }
        }

    }
}

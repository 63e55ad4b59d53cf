/*
 * Shows visit records as a timeline and plays the first attachment of a record as audio through
 * one shared, lazily created MediaPlayer. Playback state lives in three places: the per-item
 * isplay flags, currentPlayIndex and currentView. A tap always calls stop() first, then either
 * selects the row and calls play(), or sets the index back to -1. play() and the completion
 * callback set or clear the item flag and call notifyDataSetChanged, so getView redraws the play
 * and stop icons from the flags. The host is expected to call onPause, and the player is never
 * released here.
 */
package com.taltalia.newregistform.adapter;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.common.net.CYHttpConstant;
import com.taltalia.model.CustomerHfDto;
import com.taltalia.util.DateUtils;

import java.io.IOException;
import java.util.ArrayList;

public class CustomerVisitListAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<CustomerHfDto> data = new ArrayList<>();
    /**
     * Null until the first play() call; after that, every item uses this one instance.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Position of the item being played, or -1 when none is selected.
     */
    public int currentPlayIndex = -1;
    /**
     * The icon view passed to the last play() call; stop() sets it back to the play icon.
     */
    private ImageView currentView;
    public CustomerVisitListAdapter(Context context,ArrayList<CustomerHfDto> data){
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.v94_customer_visit_list_item, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (Holder) convertView.getTag();
        }

        // The first row hides the upper line segment, so the timeline starts at the first record.
        if(position == 0){
            holder.ivTimeLineTop.setVisibility(View.INVISIBLE);
        }else{
            holder.ivTimeLineTop.setVisibility(View.VISIBLE);
        }
        CustomerHfDto customerVisit = data.get(position);
        holder.tvTime.setText(DateUtils.formatDate(customerVisit.getHfsj()));
        holder.tvVisitType.setText(customerVisit.getLxmc());
        holder.tvVisitContent.setText(customerVisit.getContent());
        holder.tvNextVisitTime.setText(DateUtils.formatDate(customerVisit.getXshfsj()));
        // The button is shown only when there is at least one attachment, and only the first one
        // is ever played.
        if(customerVisit.getFj() != null && customerVisit.getFj().size()>0){
            holder.ivPaly.setVisibility(View.VISIBLE);
            // The position is stored in the tag so that, on a recycled row, the listener reads the
            // position from the latest bind.
            holder.ivPaly.setTag(position);
            // The icon follows the item's flag, so recycled rows show the right state after
            // notifyDataSetChanged.
            if(customerVisit.isIsplay()){
                holder.ivPaly.setImageResource(R.drawable.video_stop);
            }else{
                holder.ivPaly.setImageResource(R.drawable.video_player);
            }
            holder.ivPaly.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = Integer.parseInt(v.getTag().toString());
                    // Example: row 0 is playing and row 2 is tapped. stop() clears row 0's flag,
                    // the index becomes 2, and play() starts row 2. Tapping row 2 again finds its
                    // flag true, so stop() clears it and the index goes back to -1.
                    if(data.get(index).isIsplay() == false){
                        stop(null);
                        currentPlayIndex = index;
                        // The URL is FILEHTTPURL joined directly with the first attachment path,
                        // with no separator added.
                        play(CYHttpConstant.FILEHTTPURL+data.get(index).getFj().get(0), (ImageView)v);
                    }else{
                        stop(null);
                        currentPlayIndex = -1;
                    }
                }
            });
        }else{
            holder.ivPaly.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Stops only a player that is actually playing, then clears the flag of the current item. It
     * leaves currentPlayIndex itself unchanged, so the caller sets it afterwards.
     */
    public void stop(ImageView ivPaly){
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        if(currentPlayIndex != -1){
            data.get(currentPlayIndex).setIsplay(false);
            notifyDataSetChanged();
        }
        if(currentView != null){
            currentView.setImageResource(R.drawable.video_player);
        }
    }

    /**
     * reset() returns the player to the idle state, which MediaPlayer requires before
     * setDataSource. prepareAsync() loads the source in the background and playback starts once it
     * is prepared, unless the item was stopped meanwhile. If any listed exception occurs, it is
     * only printed and the item is not marked as playing.
     */
    public void play(final String uri, final ImageView ivPaly){
        // Recorded before the try block, so stop() can reset this icon even if setting the data
        // source fails.
        currentView = ivPaly;
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        mediaPlayer.reset();
        // The index is captured so the prepared callback can tell whether this same item is still
        // selected and still flagged when preparation ends.
        final int index = currentPlayIndex;
        try {
            mediaPlayer.setDataSource(uri);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // An index of -1 means play() was called with no selected row, and playback
                    // starts anyway. Otherwise it starts only if this row is still current and
                    // still flagged, so a stop during preparation keeps it silent.
                    if(index == -1 || (currentPlayIndex == index && data.get(index).isIsplay())){
                        mp.start();
                    }
                }
            });
            mediaPlayer.prepareAsync();
            // At completion this reads the current index, not the captured one, and clears that
            // item's flag before redrawing.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                //播放完成时执行该方法
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if(currentPlayIndex != -1){
                        data.get(currentPlayIndex).setIsplay(false);
                    }
                    if(ivPaly != null){
                        ivPaly.setImageResource(R.drawable.video_player);
                    }
                    notifyDataSetChanged();

                }
            });
            // The flag is set right after prepareAsync is queued, so it is already true when
            // onPrepared runs its check.
            if(currentPlayIndex != -1){
                data.get(currentPlayIndex).setIsplay(true);
                notifyDataSetChanged();
            }
            if(ivPaly != null){
                ivPaly.setImageResource(R.drawable.video_stop);
            }

        } catch (IllegalArgumentException e) {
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
     * Stops playback, or cancels a pending preparation. Item flags, currentPlayIndex and the player
     * instance are left as they
     * are.
     */
    public void onPause(){
        if(mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        } else if(mediaPlayer != null) {
            mediaPlayer.reset();
        }
    }


    /**
     * Caches one row's child views, so getView does not repeat findViewById on recycled rows.
     */
    private class Holder{
        private TextView tvTime;
        private TextView tvVisitType;
        private TextView tvVisitContent;
        private TextView tvNextVisitTime;
        private ImageView ivTimeLineTop;
        private View viewTop;
        private ImageView ivPaly;
        public Holder(View convertView) {
            tvTime = (TextView) convertView.findViewById(R.id.tvTime);
            tvVisitType = (TextView) convertView.findViewById(R.id.tvVisitType);
            tvVisitContent = (TextView) convertView.findViewById(R.id.tvVisitContent);
            tvNextVisitTime = (TextView) convertView.findViewById(R.id.tvNextVisitTime);
            ivTimeLineTop = (ImageView) convertView.findViewById(R.id.ivTimelineTop);
            viewTop = convertView.findViewById(R.id.viewTop);
            ivPaly = (ImageView) convertView.findViewById(R.id.ivPaly);
        }
    }
}

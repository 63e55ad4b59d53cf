/*
 * Shows a customer's follow-up records in a list, where each row can play its attached audio clip,
 * and only one clip plays at a time. getView fills a row from the record and shows the play button
 * only when the record has attachments. A tap on that button goes through stop() and play(), which
 * share one MediaPlayer. The row that is playing is tracked in two places: currentPlayIndex, and
 * the record's isplay flag, which getView reads to pick the stop or play icon. Both are kept in
 * step and the list is redrawn after each change.
 */
package com.taltalia.Adapter;

import android.annotation.SuppressLint;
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
import com.taltalia.widget.ListSrollTextView;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class CustomerReturnAdapter extends BaseAdapter{
	private Context context;
	private ArrayList<CustomerHfDto> list;
	/**
	 * Position of the row whose clip is loading or playing, or -1 when no row is. Listener
	 * callbacks and stop() read it later, so it must be set before play() is called.
	 */
	private int currentPlayIndex = -1;
	public CustomerReturnAdapter(Context context, ArrayList<CustomerHfDto> list) {
		this.context = context;
		this.list = list;
	}

	public void setList(ArrayList<CustomerHfDto> list) {
		// A new list that no longer holds the playing row at its index (a reload's new rows, a
		// shorter list) stops the player, and no row plays; an appended page keeps it playing.
		if (currentPlayIndex != -1 && (currentPlayIndex >= list.size() || !list.get(currentPlayIndex).isIsplay())) {
			currentPlayIndex = -1;
			stop();
		}
		this.list = list;
		notifyDataSetChanged();
	}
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder;
		// Rows are recycled. A reused view keeps its Holder in the view tag, which saves repeating
		// the findViewById lookups.
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.item_customerhf, null);
			holder = new Holder();
			holder.txt_return_time = (TextView)convertView.findViewById(R.id.txt_return_time);
			holder.txt_contant = (ListSrollTextView)convertView.findViewById(R.id.txt_contant);
			holder.txt_type = (TextView)convertView.findViewById(R.id.txt_type);
			holder.txt_time = (TextView)convertView.findViewById(R.id.txt_time);
			holder.ivPlay = (ImageView)convertView.findViewById(R.id.ivPlay);
			convertView.setTag(holder);
		}else{
			holder = (Holder)convertView.getTag();
		}
		final CustomerHfDto dto = list.get(position);
		holder.txt_time.setText(getdateString(dto.getHfsj()));
		holder.txt_return_time.setText(getdateString(dto.getXshfsj()));
		holder.txt_contant.setText(dto.getContent());
		holder.txt_type.setText(dto.getLx());
		if(dto.getFj()!=null){
			holder.ivPlay.setVisibility(View.VISIBLE);
			// The button's tag carries the row position. A recycled button is retagged on every
			// bind, so the click handler always reads the position that is currently bound.
			holder.ivPlay.setTag(position);
			if(dto.isIsplay()){
				holder.ivPlay.setImageResource(R.drawable.video_stop);
			}else{
				holder.ivPlay.setImageResource(R.drawable.video_player);
			}
			
			holder.ivPlay.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					int index = Integer.parseInt(v.getTag().toString());
					// A tap on an idle row first stops the current clip, which clears the old
					// row's flag while currentPlayIndex still points at it, and then plays the
					// first attachment. For example, with row 2 playing, a tap on row 5 clears row
					// 2, sets the index to 5 and loads row 5's clip. A tap on the playing row only
					// stops it.
					if(!list.get(index).isIsplay()){
						stop();
						currentPlayIndex = index;
						play(CYHttpConstant.FILEHTTPURL+list.get(index).getFj().get(0));
					}else{
						stop();
						currentPlayIndex = -1;
					}
				}
			});
			
		}else{
			holder.ivPlay.setVisibility(View.GONE);
		}
		return convertView;
	}
	
	/**
	 * Turns a null date into an empty string and formats any other date as year-month-day. A new
	 * formatter is made on each call.
	 */
	private String getdateString(Date date){
		String dateStr = "";
		if (date == null) {
			
		} else {
			SimpleDateFormat stf = new SimpleDateFormat("yyyy-MM-dd");
			dateStr = stf.format(date);
		}
		return dateStr;
	}
	private class Holder{
		private TextView txt_return_time;
		private ListSrollTextView txt_contant;
		private TextView txt_type;
		private TextView txt_time;
		private ImageView ivPlay;
	}
	
	/**播放控制相关变量**/
	public MediaPlayer mediaPlayer;

	/**
	 * Stops the player only if it is actually playing. It then clears the isplay flag of whatever
	 * row currentPlayIndex names at the moment, so callers that change the index must call this
	 * first.
	 */
	private void stop(){
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.stop();
		}
		if(currentPlayIndex != -1){
			list.get(currentPlayIndex).setIsplay(false);
			notifyDataSetChanged();
		}
	}
	private void play(String path) {
		// The player is created on the first play and then reused for every later clip.
		if(mediaPlayer == null){
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		}
		if (mediaPlayer.isPlaying()) {
			mediaPlayer.stop();
		}
		// reset() returns the player to its idle state. setDataSource can only be called from that
		// state, whether the player has just been stopped or has finished.
		mediaPlayer.reset();
		// Records which row this preparation belongs to, so that a preparation that completes late
		// can tell whether the user has since moved to another row or stopped.
		final int index = currentPlayIndex;
		try {
			mediaPlayer.setDataSource(path);
			// prepareAsync() loads the source in the background; playback starts once it is
			// ready, unless the row was stopped meanwhile.
			mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					if (currentPlayIndex == index) {
						mp.start();
					}
				}
			});
			mediaPlayer.prepareAsync();// 准备
			mediaPlayer
					.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {  //播放完毕时更改播放按钮状态
						@Override
						public void onCompletion(MediaPlayer mp) {
							// Reads currentPlayIndex when playback finishes, not when the listener
							// was set. A clip stopped while loading whose loading then fails ends
							// here too, with no row playing.
							if (currentPlayIndex != -1) {
								list.get(currentPlayIndex).setIsplay(false);
								notifyDataSetChanged();
							}
						}
					});
			// The row is marked playing once preparation has begun. If one of the caught
			// exceptions is thrown, the flag stays unchanged.
			if(currentPlayIndex != -1){
				list.get(currentPlayIndex).setIsplay(true);
				notifyDataSetChanged();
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
}

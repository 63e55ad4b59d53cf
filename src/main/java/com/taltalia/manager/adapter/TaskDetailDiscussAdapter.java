/*
 * Binds each discussion entry of a task to a recycled row view, showing the author's real name,
 * the entry date formatted as yyyy-MM-dd and the text. Every bind also requests that entry's
 * attachments. The response is split by each file's field into pictures, shown in a grid through
 * PicSquareAdapter, and MP3 files, whose first one can be played from a voice icon. A single
 * MediaPlayer field on the adapter serves all rows: a tap while it plays stops it, and any other
 * tap releases the old player and streams the clip with a new one.
 */
package com.taltalia.manager.adapter;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taltalia.R;
import com.taltalia.base.BaseAdapter;
import com.taltalia.base.QqyUrlConstants;
import com.taltalia.base.ResponseLinstener;
import com.taltalia.common.request.FileMobileImp;
import com.taltalia.common.util.DateUtil;
import com.taltalia.common.widget.GifView;
import com.taltalia.common.widget.NoScrollGridView;
import com.taltalia.vehiclemanager.modle.UploadFileDtoList;
import com.zf.qqcy.dataService.file.api.v1.dto.UploadFileDto;
import com.zf.qqcy.dataService.oa.task.api.v1.dto.TaskDiscussDto;

import java.util.ArrayList;

/**
 * 事务详情评论列表
 */
public class TaskDetailDiscussAdapter extends BaseAdapter {
	/**
	 * Kept by reference, not copied; getCount, getItem and getView all read it directly.
	 */
	private ArrayList<TaskDiscussDto> mlist;
	private Context mcontext;

	public TaskDetailDiscussAdapter(ArrayList<TaskDiscussDto> mlist,
			Context mcontext) {
		this.mlist = mlist;
		this.mcontext = mcontext;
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
		// The position doubles as the id, so an id follows list order rather than the entry.
		return position;
	}

	/**
	 * 音频流媒体播发器
	 */
	public MediaPlayer mediaPlayer;

	/**
	 * Reuses the ViewHolder in convertView's tag when given one, otherwise inflates the row and
	 * caches its child views, then binds text and starts the attachment request.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mcontext).inflate(
					R.layout.adapter_task_discuss, null);
			viewHolder.mTvTitleName = (TextView) convertView
					.findViewById(R.id.tvTitleName);
			viewHolder.mTvTitle = (TextView) convertView
					.findViewById(R.id.tvTitle);
			viewHolder.mTvContent = (TextView) convertView
					.findViewById(R.id.tvContent);
			viewHolder.mLinyuyin = (LinearLayout) convertView
					.findViewById(R.id.linyuyin);
			viewHolder.mIvPaly = (GifView) convertView.findViewById(R.id.ivPaly);
			viewHolder.mNgvImg = (NoScrollGridView) convertView
					.findViewById(R.id.ngvImg);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		final TaskDiscussDto taskDiscussDto = mlist.get(position);

		// A null entry sets no text, so a recycled row keeps its previous text.
		if (taskDiscussDto != null) {
			viewHolder.mTvTitleName.setText(taskDiscussDto.getRealName());
			viewHolder.mTvTitle.setText(DateUtil.dataFormat(
					taskDiscussDto.getOptime(), "yyyy-MM-dd"));
			viewHolder.mTvContent.setText(taskDiscussDto.getContent());

		}

		final ViewHolder holder = viewHolder;
		// Stamps the holder with the entry now bound; the asynchronous callback compares against
		// this to detect that the row was reused.
		holder.mDiscuss = taskDiscussDto;

		// The attachment list for this entry's id is requested through the base adapter's
		// addReqeust; onSuccess runs later, possibly after the row shows another entry.
		addReqeust(FileMobileImp.getPicByVehicleId(1,
				taskDiscussDto.getId(), new ResponseLinstener() {

					@Override
					public void onSuccess(int actionId, Object object) {
						// A mismatch means the view now belongs to another entry, so this late
						// response is dropped instead of overwriting that row's attachments.
						if (holder.mDiscuss != taskDiscussDto) {
							return;
						}
						ArrayList<UploadFileDto> mlistpic = new ArrayList<UploadFileDto>();
						ArrayList<UploadFileDto> mlistMp3 = new ArrayList<UploadFileDto>();
						final UploadFileDtoList picfileDto = (UploadFileDtoList) object;
						if (picfileDto != null) {
							mlistpic.clear();
							ArrayList<UploadFileDto> tempPicList = picfileDto
									.getData();
							if (tempPicList != null && tempPicList.size() > 0) {
								for (int i = 0; i < tempPicList.size(); i++) {
									if (tempPicList.get(i).getField()
											.equals("todoTaskDiscuss")) {
										mlistpic.add(tempPicList.get(i));
									} else {
										if (tempPicList.get(i).getField()
												.equals("taskDiscussMP3Attachment")) {
											mlistMp3.add(tempPicList.get(i));
										}
									}
								}
								if (mlistpic.size() > 0) {
									holder.mNgvImg.setVisibility(View.VISIBLE);
									PicSquareAdapter picadapter = new PicSquareAdapter(
											mlistpic, mcontext);
									holder.mNgvImg.setAdapter(picadapter);
									picadapter.notifyDataSetChanged();
								} else {
									holder.mNgvImg.setVisibility(View.GONE);
								}
								if (mlistMp3.size() > 0) {

									holder.mLinyuyin
											.setVisibility(View.VISIBLE);
									// The icon starts idle, with no animation and the static voice
									// image as background.
									holder.mIvPaly.setVisibility(View.VISIBLE);
									holder.mIvPaly.setMovie(null);
									holder.mIvPaly
											.setBackgroundResource(R.mipmap.bg_logo_yuyin);
									// The isPlaying check reads the adapter-wide player, so it
									// also catches a clip started from another row.
									holder.mIvPaly
											.setOnClickListener(new View.OnClickListener() {

												@Override
												public void onClick(View v) {
													if (mediaPlayer != null
															&& mediaPlayer
																	.isPlaying()) {
														holder.mIvPaly
																.setPaused(true);
														holder.mIvPaly
																.setMovie(null);
														holder.mIvPaly
																.setBackgroundResource(R.mipmap.bg_logo_yuyin);
														if (mediaPlayer != null
																&& mediaPlayer
																		.isPlaying()) {

															mediaPlayer.stop();
														}
													} else {
														// Clears the idle image so the animated resource set
														// next is what shows while the clip loads and plays.
														holder.mIvPaly
																.setBackgroundDrawable(null);

														holder.mIvPaly
																.setMovieResource(R.mipmap.gif_log_radio);
														holder.mIvPaly
																.setPaused(false);

														try {
															// The previous player's resources are freed before
															// the field is pointed at a new one.
															if (mediaPlayer != null) {
																mediaPlayer.release();
															}
															mediaPlayer = new MediaPlayer();
															mediaPlayer
																	.setAudioStreamType(AudioManager.STREAM_MUSIC);
															mediaPlayer
																	.reset();
															// Streams from the file server base URL joined with
															// the first clip's url; later clips are never
															// played.
															mediaPlayer
																	.setDataSource(QqyUrlConstants.FILEHTTPURL
																			+ mlistMp3
																					.get(0)
																					.getUrl());
															// prepareAsync() returns at once; playback starts when
															// the remote stream is ready.
															mediaPlayer
																	.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
																		@Override
																		public void onPrepared(
																				MediaPlayer mp) {
																			mp.start();
																		}
																	});
															mediaPlayer
																	.prepareAsync();
															// On natural end the icon returns to its idle look.
															mediaPlayer
																	.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
																		@Override
																		public void onCompletion(
																				MediaPlayer mp) {
																			holder.mIvPaly
																					.setPaused(true);
																			holder.mIvPaly
																					.setMovie(null);
																			holder.mIvPaly
																					.setBackgroundResource(R.mipmap.bg_logo_yuyin);
																		}

																	});
														} catch (Exception e) {
															// Setup failures are printed and otherwise ignored.
															e.printStackTrace();
														}

													}
												}
											});
								} else {
									holder.mLinyuyin.setVisibility(View.GONE);
								}

							} else {
								// An empty or missing file list hides both the grid and the play
								// icon.
								holder.mNgvImg.setVisibility(View.GONE);
								holder.mIvPaly.setVisibility(View.GONE);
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

		return convertView;
	}

	/**
	 * Caches one row's child views so rebinding skips findViewById, plus the entry currently bound
	 * to that row.
	 */
	private class ViewHolder {

		/**
		 * 标题
		 */
		private TextView mTvTitleName;
		/**
		 * 标题
		 */
		private TextView mTvTitle;
		/**
		 * 内容
		 */
		private TextView mTvContent;

		/* 语音layout */
		private LinearLayout mLinyuyin;
		/* 语音播放按钮 */
		private GifView mIvPaly;
		/* 展示图片 */
		private NoScrollGridView mNgvImg;
		/* 当前绑定的评论 */
		private TaskDiscussDto mDiscuss;

	}

}

/*
 * Binds work-log records to list rows. Each row shows the author's name and avatar, the note and
 * the record time, and tapping the comment area opens a comment screen. On every bind, two
 * requests go out through addReqeust: one for the record's attachments and one for its comments.
 * Their callbacks fill the row's picture grid, voice player and comment list. Each row keeps its
 * child views in a Viewholder, which also records the last position bound to that row. One
 * MediaPlayer field is shared by all rows, so starting a recording releases whichever player was
 * active before.
 */
package com.taltalia.manager.adapter;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taltalia.App;
import com.taltalia.R;
import com.taltalia.base.BaseAdapter;
import com.taltalia.base.QqyUrlConstants;
import com.taltalia.base.ResponseLinstener;
import com.taltalia.common.request.FileMobileImp;
import com.taltalia.common.request.ManagerImp;
import com.taltalia.common.util.DateUtil;
import com.taltalia.common.util.StringUtils;
import com.taltalia.common.widget.CircleImageView;
import com.taltalia.common.widget.ExpannerTextViewutil.ExpannerTextViewUtil;
import com.taltalia.common.widget.GifView;
import com.taltalia.common.widget.NoScrollGridView;
import com.taltalia.common.widget.NoScrollListView;
import com.taltalia.manager.ManagerLogAddCommonActivity;
import com.taltalia.manager.model.LogCommonListResult;
import com.taltalia.vehiclemanager.modle.UploadFileDtoList;
import com.zf.qqcy.dataService.file.api.v1.dto.UploadFileDto;
import com.zf.qqcy.dataService.oa.record.api.v1.dto.RecCommentDto;
import com.zf.qqcy.dataService.oa.record.api.v1.dto.RecorderDto;

import java.util.ArrayList;

public class LogWorkAdapter extends BaseAdapter {

	private Context mcontext;

	private ArrayList<RecorderDto> mlist;

	/**
	 * Shared by every row. It is null until the first playback and is set back to null when the
	 * current player finishes.
	 */
	private MediaPlayer mediaPlayer;

	/**
	 * Action id sent with the attachment request; the comment request passes 1 instead.
	 */
	private final int REQUEST_FILES = 1001;

	public LogWorkAdapter(Context mcontext, ArrayList<RecorderDto> mlist) {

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
		// The row position doubles as the id, so an id follows the row's index rather than the
		// record.
		return position;
	}

	/**
	 * Each call starts two requests. Their callbacks write into the holder captured for this call
	 * once the responses arrive, unless the row has been bound to another position since.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final Viewholder viewholder;

		if (convertView == null) {
			viewholder = new Viewholder();
			// Inflated without a parent, so the root layout params of item_manager_log_work are
			// not resolved against the list.
			convertView = LayoutInflater.from(mcontext).inflate(R.layout.item_manager_log_work, null);

			viewholder.mTvTitle = (TextView) convertView.findViewById(R.id.tvTitleName);
			viewholder.mTvContent = (TextView) convertView.findViewById(R.id.tvContent);
			viewholder.mTvEdit = (TextView) convertView.findViewById(R.id.tvEdit);
			viewholder.mTvCommon = (TextView) convertView.findViewById(R.id.tvCommon);
			viewholder.mivLogo = (CircleImageView) convertView.findViewById(R.id.ivLogo);
			viewholder.mIvPaly = (GifView) convertView.findViewById(R.id.ivPaly);
			viewholder.mNgvImg = (NoScrollGridView) convertView.findViewById(R.id.ngvImg);
			viewholder.mNlvCommon = (NoScrollListView) convertView.findViewById(R.id.nlvCommon);
			viewholder.mIvPaly = (GifView) convertView.findViewById(R.id.ivPaly);
			viewholder.linCommon = (LinearLayout) convertView.findViewById(R.id.linCommon);
			viewholder.linyuyin = (LinearLayout) convertView.findViewById(R.id.linyuyin);

			convertView.setTag(viewholder);
		} else {
			viewholder = (Viewholder) convertView.getTag();
		}

		// Must be written before the two requests below are issued. Their callbacks compare it
		// with the captured position to tell whether this row view has since been reused for
		// another record.
		viewholder.boundPosition = position;

		RecorderDto recorderDto = (RecorderDto) StringUtils.fillObjectNull(mlist.get(position));

		if (recorderDto != null) {
			// The avatar URL is set only when a real name exists; otherwise the title falls back
			// to a fixed placeholder text.
			if (recorderDto.getMember().getRealName() != null) {

				viewholder.mTvTitle.setText(recorderDto.getMember().getRealName());

				viewholder.mivLogo.setImageUrl(QqyUrlConstants.FILEHTTPURL + recorderDto.getMember().getLogo(),
						App.getImageLoader());
			} else {
				viewholder.mTvTitle.setText("暂无名称");
			}

			ExpannerTextViewUtil.toggleEllipsize(viewholder.mTvContent, recorderDto.getNote());

			// The same default person icon serves as both the placeholder and the error image.
			viewholder.mivLogo.setDefaultImageResId(R.mipmap.img_person_default3);
			viewholder.mivLogo.setErrorImageResId(R.mipmap.img_person_default3);

			// Formatted as two-digit month and day plus 24-hour time, so the year is not shown.
			String showTime = DateUtil.dataFormat(recorderDto.getRecorderDate(), "MM-dd HH:mm");

			viewholder.mTvEdit.setText(showTime);

			viewholder.linCommon.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					Intent intent = new Intent();
					intent.setClass(mcontext, ManagerLogAddCommonActivity.class);

					// Reads the record from mlist again at click time rather than using the filled
					// copy. A null id or tenant id is sent as an empty string.
					intent.putExtra("recordId", mlist.get(position).getId() == null ? "" : mlist.get(position).getId());

					intent.putExtra("businessmemberId",
							mlist.get(position).getTenantId() == null ? "" : mlist.get(position).getTenantId());

					mcontext.startActivity(intent);

				}
			});

		}

		// Load the record's attachments and split them into pictures and voice recordings
		addReqeust(FileMobileImp.getPicByVehicleId(REQUEST_FILES, mlist.get(position).getId(),
				new ResponseLinstener() {
					@Override
					public void onSuccess(int actionId, Object object) {
						// Drops the response when this view was rebound to another position while
						// the request was in flight.
						if (viewholder.boundPosition != position) {
							return;
						}

						// New lists are built for each response. The voice list is captured by the
						// play listener below, so each bind keeps its own recordings.
						ArrayList<UploadFileDto> mlistpic = new ArrayList<>();
						ArrayList<UploadFileDto> mlistMp3 = new ArrayList<>();

						UploadFileDtoList picfileDto = (UploadFileDtoList) object;
						if (picfileDto != null) {

							mlistpic.clear();

							ArrayList<UploadFileDto> tempPicList = picfileDto.getData();

							if (tempPicList != null && tempPicList.size() > 0) {
								for (int i = 0; i < tempPicList.size(); i++) {
									// Attachments are sorted by their field tag, and entries with
									// any other tag are ignored.
									if (tempPicList.get(i).getField().equals("recorderPICAttachment")) {

										mlistpic.add(tempPicList.get(i));

									} else if (tempPicList.get(i).getField().equals("recorderMP3Attachment")) {
										mlistMp3.add(tempPicList.get(i));
									}

								}

								if (mlistpic.size() > 0) {
									viewholder.mNgvImg.setVisibility(View.VISIBLE);

									// A new PicSquareAdapter is built and set on the grid for
									// every response.
									PicSquareAdapter picadapter = new PicSquareAdapter(mlistpic, mcontext);
									viewholder.mNgvImg.setAdapter(picadapter);
									picadapter.notifyDataSetChanged();

								} else {
									viewholder.mNgvImg.setVisibility(View.GONE);
								}

								if (mlistMp3.size() > 0) {

									viewholder.linyuyin.setVisibility(View.VISIBLE);

									viewholder.mIvPaly.setVisibility(View.VISIBLE);
									// Clearing the movie and showing the static voice icon puts
									// the row in its idle, not-playing state.
									viewholder.mIvPaly.setMovie(null);
									viewholder.mIvPaly.setBackgroundResource(R.mipmap.bg_logo_yuyin);

									// Toggles playback of the first voice recording
									viewholder.mIvPaly.setOnClickListener(new OnClickListener() {

										@Override
										public void onClick(View v) {

											// If any recording is playing, the tap stops it and
											// resets this row's icon. Otherwise the tap starts
											// this row's first recording.
											if (mediaPlayer != null && mediaPlayer.isPlaying()) {
												viewholder.mIvPaly.setPaused(true);
												viewholder.mIvPaly.setMovie(null);
												viewholder.mIvPaly.setBackgroundResource(R.mipmap.bg_logo_yuyin);
												if (mediaPlayer != null && mediaPlayer.isPlaying()) {
													mediaPlayer.stop();
												}

											} else {
												// Swaps the static icon for the animated GIF while
												// the recording loads and plays.
												viewholder.mIvPaly.setBackgroundDrawable(null);
												viewholder.mIvPaly.setMovieResource(R.mipmap.gif_log_radio);
												viewholder.mIvPaly.setPaused(false);
												try {
													// A new player is created for every start, replacing
													// any earlier one. The remote stream is prepared
													// asynchronously and starts once ready.
													if (mediaPlayer != null) {
														mediaPlayer.release();
													}
													mediaPlayer = new MediaPlayer();
													mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
													mediaPlayer.reset();
													mediaPlayer.setDataSource(QqyUrlConstants.FILEHTTPURL
															+ mlistMp3.get(0).getUrl());
													mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

														@Override
														public void onPrepared(MediaPlayer mp) {
															// Playback begins only after asynchronous
															// preparation completes, so the UI thread does not
															// wait on the network.
															mp.start();
														}
													});
													mediaPlayer.prepareAsync();
													mediaPlayer.setOnCompletionListener(new OnCompletionListener() {

														@Override
														public void onCompletion(MediaPlayer mp) {
															mp.release();
															// Clears the shared field only if no newer player
															// has replaced this one in the meantime.
															if (mediaPlayer == mp) {
																mediaPlayer = null;
															}
															viewholder.mIvPaly.setPaused(true);
															viewholder.mIvPaly.setMovie(null);
															viewholder.mIvPaly
																	.setBackgroundResource(R.mipmap.bg_logo_yuyin);
														}
													});
												} catch (Exception e) {
													// Errors from setting up the player are printed and
													// otherwise ignored.
													e.printStackTrace();
												}

											}

										}
									});

								} else {
									viewholder.linyuyin.setVisibility(View.GONE);
								}
							} else {
								// With an empty or missing attachment list, both the picture grid
								// and the play icon are hidden.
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
					public void onError(int actionId, Object errorInfo) {

					}
				}));

		// Requests the comments for the same record, scoped by its tenant id, with action id 1.
		addReqeust(ManagerImp.findCommentByRecId(1, mlist.get(position).getId(), mlist.get(position).getTenantId(),
				new ResponseLinstener() {
					@Override
					public void onSuccess(int actionId, Object object) {
						if (viewholder.boundPosition != position) {
							return;
						}

						LogCommonListResult result = (LogCommonListResult) object;
						if (result != null) {

							ArrayList<RecCommentDto> data = result.getData();

							if (data != null && data.size() > 0) {
								// The count label shows the number of comments; for example, three
								// comments display as 3.
								viewholder.mTvCommon.setText("" + data.size());
								viewholder.mNlvCommon.setVisibility(View.VISIBLE);
								LogCommonAdapter adapter = new LogCommonAdapter(mcontext, data);

								viewholder.mNlvCommon.setAdapter(adapter);

							} else {
								viewholder.mTvCommon.setText("0");
								viewholder.mNlvCommon.setVisibility(View.GONE);
							}

						} else {
							// A null result is shown the same way as an empty comment list.
							viewholder.mTvCommon.setText("0");
							viewholder.mNlvCommon.setVisibility(View.GONE);
						}
					}

					// Errors leave the comment count and list unchanged.
					@Override
					public void onErrorResponse(int actionId, VolleyError error) {

					}

					@Override
					public void onError(int actionId, Object errorInfo) {

					}
				}));

		return convertView;
	}

	/**
	 * Caches the row's child views and is stored as the row's tag. boundPosition is rewritten on
	 * every bind.
	 */
	private class Viewholder {

		private TextView mTvTitle;
		private TextView mTvContent;
		private TextView mTvEdit;
		private TextView mTvCommon;
		private CircleImageView mivLogo;
		private GifView mIvPaly;
		private NoScrollGridView mNgvImg;
		private NoScrollListView mNlvCommon;
		private LinearLayout linCommon;
		private LinearLayout linyuyin;
		private int boundPosition;
	}

}

/*
 * Reads every image path from the shared image store into a field once, at creation. Shows them as
 * a three-column grid of square thumbnails and returns the tapped path as the activity result. The
 * list is filled before the adapter is set and is not changed afterwards.
 */
package com.taltalia.qinxin.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.taltalia.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册: the phone's pictures, newest first; the one tapped is answered as its file path
 * (intent_key_image_path).
 */
public class PhotoAlbumActivity extends BaseActivity {
	private final List<String> paths = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before the grid exists, so the adapter's count is final from the start.
		loadPaths();
		GridView grid = new GridView(this);
		grid.setNumColumns(3);
		// Each cell is a third of the screen width. On a 1080 px screen each is 360 px square.
		final int size = getResources().getDisplayMetrics().widthPixels / 3;
		grid.setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				return paths.size();
			}

			@Override
			public Object getItem(int position) {
				return paths.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Reuses a recycled cell when there is one. Size and scale type are set again
				// either way.
				ImageView image = convertView instanceof ImageView ? (ImageView) convertView
						: new ImageView(PhotoAlbumActivity.this);
				image.setLayoutParams(new AbsListView.LayoutParams(size, size));
				image.setScaleType(ImageView.ScaleType.CENTER_CROP);
				ImageLoader.getInstance().displayImage("file://" + paths.get(position), image);
				return image;
			}
		});
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent data = new Intent();
				data.putExtra(getString(R.string.intent_key_image_path), paths.get(position));
				setResult(RESULT_OK, data);
				finish();
			}
		});
		setContentView(grid);
	}

	private void loadPaths() {
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] {MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
		// With no cursor the grid simply stays empty.
		if (cursor == null) {
			return;
		}
		try {
			while (cursor.moveToNext()) {
				// Column 0 is DATA, the only column the query asks for.
				paths.add(cursor.getString(0));
			}
		} finally {
			cursor.close();
		}
	}
}

/*
 * Lets the user pick an album cover from a grid of four drawable choices. onCreate inflates the
 * layout, finds the views, attaches the tap handler and then fills the grid. Each grid cell pairs
 * a thumbnail with a source image taken from two parallel arrays by the same index. Tapping a cell
 * saves that cell's position in the current user's preferences and closes the screen.
 */
package com.taltalia.qinxin.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;

import com.taltalia.R;
import com.taltalia.qinxin.adapter.AlbumCoverGridAdapter;
import com.taltalia.qinxin.bean.AlbumCoverBean;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.qinxin.util.SpUtil;
import com.taltalia.common.widget.TitleView;

import java.util.ArrayList;

/**
 * 
 * @describe 更改相册封面
 */
public class AlbumCoverActivity extends BaseActivity {

	private GridView gridView;

	private TitleView view_Title;

	private AlbumCoverGridAdapter adapter;

	private ArrayList<AlbumCoverBean> list_Beans;

	/**
	 * initCoverList reads this array and SOURCEIMAGE by the same index, so SOURCEIMAGE needs at
	 * least as many entries as this array, or the loop throws ArrayIndexOutOfBoundsException.
	 */
	private int thumImage[] = new int[] { R.drawable.memberinfo_top_bg,
			R.drawable.memberinfo_top_bg, R.drawable.memberinfo_top_bg,
			R.drawable.memberinfo_top_bg };

	/**
	 * The saved grid position follows this order: tapping the third cell stores 2, which is the
	 * bean built from SOURCEIMAGE[2].
	 */
	public static int SOURCEIMAGE[] = new int[] { R.drawable.memberinfo_top_bg,
			R.drawable.memberinfo_top_bg, R.drawable.memberinfo_top_bg,
			R.drawable.memberinfo_top_bg };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_albumcover);

		// init must run first, because widgetListener and initCoverList both use view_Title and
		// gridView, which stay null until init finds them.
		init();
 
		widgetListener();

		initCoverList();
	}

	private void init() {
		view_Title = (TitleView) findViewById(R.id.view_title);
		view_Title.setTitle(R.string.activity_albumcover_title);
		gridView = (GridView) findViewById(R.id.activity_albumcover_gridview);
	}

	private void widgetListener() {
		view_Title.setBack();
		gridView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Store the chosen cover index for the current user
				SpUtil spUtil= SpUtil.getSpUtil(MainApplication.userInfoBean.getUserName(), Activity.MODE_PRIVATE);
				// The preference store is picked by the current user's name, so
				// MainApplication.userInfoBean must be set before a tap.
				spUtil.putSPValue(AlbumCoverActivity.this.getString(R.string.spkey_value_coverbg), position);
				finish();
			}
		});
	}

	private void initCoverList() {
		list_Beans = new ArrayList<AlbumCoverBean>();
		AlbumCoverBean bean;
		for (int index = 0; index < thumImage.length; index++) {
			bean = new AlbumCoverBean();
			bean.setThumId(thumImage[index]);
			bean.setSourceId(SOURCEIMAGE[index]);
			list_Beans.add(bean);
		}
		adapter = new AlbumCoverGridAdapter(this, list_Beans);
		gridView.setAdapter(adapter);
	}

}

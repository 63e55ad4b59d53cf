/*
 * Sets up the bidding record screen: binds the list view and configures the title bar with a back
 * arrow and label. This class attaches no adapter to the list.
 */
package com.taltalia.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;

import com.taltalia.R;
import com.taltalia.qinxin.view.TitleView;

/* 拍卖记录 */
public class BiddingRecordActivity extends Activity {

	private ListView mBiddingRecordLv;// 竟拍记录列表
	private TitleView view_title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.bidding_record);
		mBiddingRecordLv = (ListView) this.findViewById(R.id.biddingrecordlv);
		view_title = (TitleView) this.findViewById(R.id.view_title);
		view_title.setTitle("竞价记录");
		view_title.setLeftBtnImg(R.drawable.assessjiantou);
		view_title.setLeftTxt(this.getString(R.string.back));
		// The listener finishes only this activity, which returns the user to whichever screen
		// launched it.
		view_title.setBack(new OnClickListener() {

			@Override
			public void onClick(View v) {
				BiddingRecordActivity.this.finish();
			}
		});
	}
}

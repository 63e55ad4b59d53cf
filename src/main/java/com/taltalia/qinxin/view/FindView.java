/*
 * Builds a screen of eight tile layouts. It inflates view_find, sets the title and the title's
 * left text, and wires the eight tiles to one shared ClickListener. The listener switches on the
 * clicked view's id: only the scan tile opens ScanActivity and only the friend circle tile opens
 * CircleActivity, while the other six ids fall through with no action. All three constructors call
 * init, so the view is built the same way from code or from XML.
 */
package com.taltalia.qinxin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.taltalia.R;
import com.taltalia.qinxin.activity.CircleActivity;
import com.taltalia.qinxin.activity.ScanActivity;
import com.taltalia.qinxin.util.IntentUtil;

public class FindView extends RelativeLayout{

	private View view_Parent;
	private TitleView titleView;
	private RelativeLayout layout_Add_Net,layout_Bidding_Car, layout_Friend_Circle,layout_Game;
	private RelativeLayout layout_Honey_Helper, layout_Honey_Travel,layout_Scan,layout_Used_Car;

	private Context context;

	public static final int REQUEST_GOTO_SCAN = 1;

	public FindView(Context context) {
		super(context);
		init(context);
	}

	public FindView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public FindView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		view_Parent = LayoutInflater.from(context).inflate(R.layout.view_find, null);
		addView(view_Parent);
		
		titleView = (TitleView)view_Parent.findViewById(R.id.view_title);
		titleView.setTitle(R.string.find_title);
		layout_Add_Net = (RelativeLayout)view_Parent.findViewById(R.id.layout_addnet);
		layout_Bidding_Car = (RelativeLayout)view_Parent.findViewById(R.id.layout_bidding_car);
		layout_Friend_Circle = (RelativeLayout)view_Parent.findViewById(R.id.layout_friend_circle);
		layout_Game = (RelativeLayout)view_Parent.findViewById(R.id.layout_game);
		layout_Honey_Helper = (RelativeLayout)view_Parent.findViewById(R.id.layout_honey_helper);
		layout_Honey_Travel = (RelativeLayout)view_Parent.findViewById(R.id.layout_honey_travel);
		layout_Scan = (RelativeLayout)view_Parent.findViewById(R.id.layout_scan);
		layout_Used_Car = (RelativeLayout)view_Parent.findViewById(R.id.layout_used_car);
		widgetListener();
		titleView.setLeftTxt(context.getString(R.string.back));
		// The back handler is empty, so a tap on it does nothing here.
		titleView.setBack(new OnClickListener() {
			@Override
			public void onClick(View view) {
			}
		});
	}
	
	private void widgetListener(){
		// One instance serves every tile, which is why the listener dispatches by view id.
		ClickListener listener = new ClickListener();
		layout_Add_Net.setOnClickListener(listener);
		layout_Bidding_Car.setOnClickListener(listener);
		layout_Friend_Circle.setOnClickListener(listener);
		layout_Game.setOnClickListener(listener);
		layout_Honey_Helper.setOnClickListener(listener);
		layout_Honey_Travel.setOnClickListener(listener);
		layout_Scan.setOnClickListener(listener);
		layout_Used_Car.setOnClickListener(listener);
	}
	
	/**
	 * An inner class, so it can reach the outer context when starting activities.
	 */
	class ClickListener implements OnClickListener {

		@Override
		public void onClick(View view) {
			// Ids without a case here are ignored.
			switch(view.getId()){
			case R.id.layout_scan:
				IntentUtil.gotoActivity(context, ScanActivity.class);
				break;
			case R.id.layout_friend_circle:
				IntentUtil.gotoActivity(context, CircleActivity.class);
				break;
			}
		}
		
	}
	
}

/*
 * Shows one insurance record received as a serialized "safety" extra. initView reads the record,
 * fills eight text fields and binds one grid of attachment images, choosing the list by the
 * record's type. Tapping a grid cell opens ImageBrowseActivity with the tapped position and that
 * same list, each path prefixed with CYHttpConstant.FILEHTTPURL. The title-bar back button
 * finishes the activity.
 */
package com.taltalia.vehicle.used.vehiclemanage;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.taltalia.Adapter.ImgGridViewAdapter;
import com.taltalia.R;
import com.taltalia.common.net.CYHttpConstant;
import com.taltalia.model.SafetyEntity;
import com.taltalia.qinxin.activity.ImageBrowseActivity;
import com.taltalia.qinxin.util.IntentUtil;
import com.taltalia.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class SafetyDetailActivity extends Activity implements View.OnClickListener{
	Context mContext;
	/**
	 * Read once in initView from the intent, then read again by the grid listener on every tap, so
	 * it must already be set before any click.
	 */
	SafetyEntity satefy;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_safety_detail);
		initView();
	}
	private void initView(){
		mContext=this;
		Button backBtn=(Button)findViewById(R.id.title_bar_back_button100);
		backBtn.setText("保险记录");
		backBtn.setOnClickListener(this);
		satefy=(SafetyEntity)getIntent().getSerializableExtra("safety");
		TextView text1=(TextView)findViewById(R.id.safety_detail_textView1);
		TextView text2=(TextView)findViewById(R.id.safety_detail_textView2);
		TextView text3=(TextView)findViewById(R.id.safety_detail_textView3);
		TextView text4=(TextView)findViewById(R.id.safety_detail_textView4);
		TextView text5=(TextView)findViewById(R.id.safety_detail_textView5);
		TextView text6=(TextView)findViewById(R.id.safety_detail_textView6);
		TextView text7=(TextView)findViewById(R.id.safety_detail_textView7);
		TextView text8=(TextView)findViewById(R.id.safety_detail_textView8);
		text1.setText(DateUtils.cutTimeString(satefy.getKsrq()));
		text2.setText(DateUtils.cutTimeString(satefy.getDqrq()));
		text3.setText(satefy.getBxgsName());
		// Amount and mileage are concatenated with an empty string so that setText receives a
		// String value.
		text4.setText(satefy.getCommonInfo().getAmount()+"");
		text5.setText(satefy.getJbdw());
		text6.setText(satefy.getJbr());
		text7.setText(satefy.getLxdh());
		text8.setText(satefy.getCommonInfo().getMileage()+"");
		GridView girdView1=(GridView)findViewById(R.id.safety_detail_gridView1);
		// Type 0 shows the getJqxfjUrl list and type 1 shows the getSyxfjUrl list; any other type
		// leaves the grid without an adapter.
		if(satefy.getType()==0){
			girdView1.setAdapter(new ImgGridViewAdapter(satefy.getJqxfjUrl(),1));
		}else if(satefy.getType()==1){
			girdView1.setAdapter(new ImgGridViewAdapter(satefy.getSyxfjUrl(),1));
		}
		girdView1.setOnItemClickListener(new GridListener1());
	}
	class GridListener1 implements AdapterView.OnItemClickListener{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Bundle bundle=new Bundle();
			bundle.putInt("position", position);
			// Uses the same type rule as initView, so the tapped position indexes the same list
			// the grid is showing.
			if(satefy.getType()==0){
				bundle.putStringArrayList("list_data", addHostUrl(satefy.getJqxfjUrl()));
			}else if(satefy.getType()==1){
				bundle.putStringArrayList("list_data", addHostUrl(satefy.getSyxfjUrl()));
			}
			IntentUtil.gotoActivity(mContext, ImageBrowseActivity.class, bundle);			
		}
		/**
		 * Builds a new list with FILEHTTPURL prepended to each path, keeping the order; for
		 * example, the path "a.jpg" becomes FILEHTTPURL + "a.jpg". The record's own list is not
		 * modified.
		 */
		private ArrayList<String> addHostUrl(List<String> list){
			ArrayList<String> tempList=new ArrayList<String>();
			for(String str : list){
				tempList.add(CYHttpConstant.FILEHTTPURL+str);
			}
			return tempList;
		}
	}
	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.title_bar_back_button100:
			finish();
			break;
		default:
			break;
		}
	}
}

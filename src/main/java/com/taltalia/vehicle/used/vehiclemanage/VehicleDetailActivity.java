/*
 * Shows one vehicle archive passed as a serialized "vehicleRecord" extra. initView fills the
 * labelled text fields through CYUtil.formatString with string resources, then binds two image
 * grids: one from getRzfjUrl and one from getClzpUrl. Each grid has its own click listener, which
 * opens ImageBrowseActivity with the tapped position and that grid's list, every path prefixed
 * with CYHttpConstant.FILEHTTPURL by addHostUrl. The title-bar back button finishes the activity.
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
import com.taltalia.model.VehArchivesDto;
import com.taltalia.qinxin.activity.ImageBrowseActivity;
import com.taltalia.qinxin.util.IntentUtil;
import com.taltalia.util.CYUtil;

import java.util.ArrayList;
import java.util.List;

public class VehicleDetailActivity extends Activity implements View.OnClickListener{
	Context mContext;
	/**
	 * Set from the intent in initView, and read again by both grid listeners on each tap.
	 */
	VehArchivesDto mRecord;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vehicle_detail);
		initView();
	}
	private void initView(){
		mContext=this;
		Button backBtn=(Button)findViewById(R.id.title_bar_back_button100);
		backBtn.setText("车辆详情");
		backBtn.setOnClickListener(this);
		mRecord=(VehArchivesDto)getIntent().getSerializableExtra("vehicleRecord");
		TextView textView1=(TextView)findViewById(R.id.textView1);
		TextView textView8=(TextView)findViewById(R.id.textView8);
		TextView textView9=(TextView)findViewById(R.id.textView9);
		TextView textView2=(TextView)findViewById(R.id.textView2);
		TextView textView3=(TextView)findViewById(R.id.textView3);
		TextView textView4=(TextView)findViewById(R.id.textView4);
		TextView textView5=(TextView)findViewById(R.id.textView5);
		TextView textView6=(TextView)findViewById(R.id.textView6);
		TextView textView7=(TextView)findViewById(R.id.textView7);
		// Only the exact string "VEHICLE-TYPE-CYC" takes the first branch, which uses getClmc and
		// the 乘用车 label. Every other value, including one that differs only in letter case, uses
		// the commercial brand's tree name and 商用车. Because equals is called on getVehicletype(),
		// that value must be non-null here.
		if(mRecord.getVehicletype().equals("VEHICLE-TYPE-CYC")){
			textView1.setText(CYUtil.formatString(R.string.chexing_text, mRecord.getClmc()));
			textView9.setText(CYUtil.formatString(R.string.cheliang_type, "乘用车"));
		}
		else{
			textView1.setText(CYUtil.formatString(R.string.chexing_text, mRecord.getCommercialBrand().getTreeName()));
			textView9.setText(CYUtil.formatString(R.string.cheliang_type, "商用车"));
		}
		textView8.setText(CYUtil.formatString(R.string.fadongji_number, mRecord.getFdjh()));
		textView2.setText(CYUtil.formatString(R.string.dipan_number, mRecord.getDph()));
		textView3.setText(CYUtil.formatString(R.string.cheliang_number, mRecord.getArchivesNo()));
		textView4.setText(CYUtil.formatString(R.string.chepai_number, mRecord.getCphm()));
		textView5.setText(CYUtil.formatString(R.string.newcarTime_text, mRecord.getRegisterDate()));
		textView6.setText(CYUtil.formatString(R.string.buyTime_text, mRecord.getPurchaseDate()));
		// The price is concatenated with an empty string so that it is passed to formatString as a
		// String.
		textView7.setText(CYUtil.formatString(R.string.buyprice_text, mRecord.getPrice()+""));
		GridView girdView1=(GridView)findViewById(R.id.gridView1);
		GridView girdView2=(GridView)findViewById(R.id.gridView2);
		// The adapters are built from the same lists that the listeners later pass on, so a tapped
		// position opens the matching entry in ImageBrowseActivity.
		girdView1.setAdapter(new ImgGridViewAdapter(mRecord.getRzfjUrl(),1));
		girdView2.setAdapter(new ImgGridViewAdapter(mRecord.getClzpUrl(),1));
		girdView1.setOnItemClickListener(new GridListener1());
		girdView2.setOnItemClickListener(new GridListener2());
	}
	/**
	 * Opens the image browser on the first grid's list. GridListener2 does the same for the second
	 * grid, so each grid browses only its own images.
	 */
	class GridListener1 implements AdapterView.OnItemClickListener{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Bundle bundle=new Bundle();
			bundle.putInt("position", position);
			bundle.putStringArrayList("list_data", addHostUrl(mRecord.getRzfjUrl()));
			IntentUtil.gotoActivity(mContext, ImageBrowseActivity.class, bundle);			
		}
	}
	class GridListener2 implements AdapterView.OnItemClickListener{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Bundle bundle=new Bundle();
			bundle.putInt("position", position);
			bundle.putStringArrayList("list_data", addHostUrl(mRecord.getClzpUrl()));			
			IntentUtil.gotoActivity(mContext, ImageBrowseActivity.class, bundle);	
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
	
	/**
	 * Returns a new list of full URLs, one for each input path in the same order; an empty input
	 * list gives an empty result.
	 */
	private ArrayList<String> addHostUrl(List<String> list){
		ArrayList<String> tempList=new ArrayList<String>();
		for(String str : list){
			tempList.add(CYHttpConstant.FILEHTTPURL+str);
		}
		return tempList;
	}
}

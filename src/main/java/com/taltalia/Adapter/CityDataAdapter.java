/*
 * Flattens a list of Province objects into one City list, in which each province appears as a
 * level-1 row followed by its own cities. getView shows the names with a white background on
 * province rows. getPositionForSection maps an index letter to the first province row whose head
 * character matches. The flattened list is built once, in the constructor.
 */
package com.taltalia.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.model.Area;
import com.taltalia.model.City;
import com.taltalia.model.Province;
import com.taltalia.qinxin.interf.MainApplication;

import java.util.ArrayList;
import java.util.List;

public class CityDataAdapter extends BaseAdapter{
	
	
	List<City> list;
	LayoutInflater flater = LayoutInflater.from(MainApplication.context);

	public CityDataAdapter(List<Province> list) {
		this.list = parseCityData(list);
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
	public View getView(int position, View view, ViewGroup group) {
		City data = list.get(position);
		Holder vh = new Holder();
		// A new row is inflated on every call. Non-province rows therefore keep the layout's
		// default background, with no need to reset it.
		view =flater.inflate(R.layout.area_select_item, null);
		vh.text = (TextView) view.findViewById(R.id.area_select_item_textView1);
		vh.text.setText(data.getName());
		
		if(data.getLevelCode() == 1){
			vh.text.setBackgroundColor(MainApplication.context.getResources().getColor(R.color.white));
		}

		return view;
	}
	
	  /**
	   * Compares the uppercased first character of each province's headChar with the section's
	   * char code. A section of 'B' matches headChar "b". Only level-1 rows are checked, and each
	   * one needs a non-empty headChar. The result is -1 when nothing matches.
	   */
	  public int getPositionForSection(int section) {  
	        for (int i = 0; i < getCount(); i++) {  
	        	if(list.get(i).getLevelCode() == 1){
	                String sortStr = list.get(i).getHeadChar();  
	                char firstChar = sortStr.toUpperCase().charAt(0);  
	                if (firstChar == section) {  
	                    return i;  
	                }  
	        	}
	        }  
	  
	        return -1;  
	    } 
	  
	  /**
	   * The Area argument is ignored. This only redraws, and does not run parseCityData again.
	   */
	  public void notifyChange(Area data){
		  notifyDataSetChanged();
	  }

	class Holder{
		public TextView text;
		
	}
	
	// 省份作为一级条目，其后紧跟所属城市
private List<City> parseCityData(List<Province> list) {
		
		// Each province is copied into a City with levelCode 1, and its city list is appended
		// after it. Provinces P1 (cities a, b) and P2 (city c) give P1, a, b, P2, c.
		List<City> cities = new ArrayList<City>();
		for (Province province : list) {
			City p = new City();
			p.setId(province.getId());
			p.setName(province.getName());
			p.setParentId(province.getParentId());
			p.setLevelCode(1);
			p.setHeadChar(province.getHeadChar());
			cities.add(p);
			cities.addAll(province.getCityList());
		}
		
		
		return cities;
	}

}

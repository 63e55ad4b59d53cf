/*
 * Shows a list of ParId names in item_brand_listview rows, optionally with a letter header over
 * the first row of each sort-letter group. setList swaps the data and type, rebuilds the header
 * map with initHead, then refreshes the list, so getView's header check reads a map that matches
 * the current list. With type "1" no headers are drawn. Any other type uses map_IsHead, which
 * holds the first index of each sort letter.
 */
package com.taltalia.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.model.ParId;

import java.util.HashMap;
import java.util.List;

/**
 * Type "1" hides every letter header. The constructor sets it but does not call initHead, so the
 * map stays empty until setList or initHead runs.
 */
public class BrandAdapter extends BaseAdapter{
	private Context context;
	private List<ParId> list;
	public HashMap<String, Integer> map_IsHead=new HashMap<String, Integer>();
	private String type;
	
	public BrandAdapter(List<ParId> list,Context mContext) {
		this.list=list;
		this.context=mContext;
		type="1";
	}
	
	/**
	 * Rebuilds the header map before notifying, so the redraw that follows finds the first index
	 * of each letter in the new list.
	 */
	public void setList(List<ParId> list,String type){
		this.list=list;
		this.type=type;
		initHead();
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
	public View getView(int position, View view, ViewGroup parent) {
		Holder holder=null;
		if(view==null){
			holder=new Holder();
			view =LayoutInflater.from(context).inflate(R.layout.item_brand_listview,null);
			holder.txt_letter=(TextView)view.findViewById(R.id.txt_letter);
			holder.txt_name=(TextView)view.findViewById(R.id.txt_name);
			view.setTag(holder);
		}else{
			holder=(Holder)view.getTag();
		}
		
		holder.txt_name.setText(list.get(position).getName());
		if("1".equals(type)){
			holder.txt_letter.setVisibility(View.GONE);
		}else{
			// An empty or null sort letter never gets a header, even though initHead may have
			// stored an index under that key.
			String headChar=list.get(position).getSortLetters();
			if(TextUtils.isEmpty(headChar)){
				holder.txt_letter.setVisibility(View.GONE);
			}else{
				if(isHead(headChar,position)){
					holder.txt_letter.setVisibility(View.VISIBLE);
					holder.txt_letter.setText(headChar);
				}else{
					holder.txt_letter.setVisibility(View.GONE);
				}
			}
		}
		
		return view;
	}
	/**
	 * True only when this row is the first row carrying headChar; a letter missing from the map
	 * gives false.
	 */
	private boolean isHead(String headChar,int position){
		if(map_IsHead.containsKey(headChar)){
			int headPosition=map_IsHead.get(headChar);
			if(headPosition==position){
				return true;
			}else{
				return false;
			}
		}
		return false;
	}
	
	/**
	 * Stores the first index of each distinct sort letter, in list order. For letters A, A, B the
	 * map becomes {A:0, B:2}, so only rows 0 and 2 show a header. The list should be grouped by
	 * letter, or a letter that comes back later shows no second header.
	 */
	public void initHead(){
		map_IsHead.clear();
		for(int i=0;i<list.size();i++){
			if(!map_IsHead.containsKey(list.get(i).getSortLetters())){
				map_IsHead.put(list.get(i).getSortLetters(), i);
			}
		}
	}
	
	private class Holder{
		private TextView txt_letter;
		private TextView txt_name;
	}

}

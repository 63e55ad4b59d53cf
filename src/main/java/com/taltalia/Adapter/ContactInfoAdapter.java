/*
 * Edits a list of contact entries, either BusinessLxfsDto or PersonLxfsDto depending on the type
 * given to the constructor. Each row pairs a Spinner of contact kinds with an EditText for the
 * value, plus a delete icon. getView records each row's widgets by position so that callers can
 * read the edited values back through getEditTexts and getSpinners. Deleting removes the entry
 * from the shared list and calls notifyChange, which clears the widget lists before the redraw
 * fills them again.
 */
package com.taltalia.Adapter;

import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.taltalia.R;
import com.taltalia.qinxin.interf.MainApplication;
import com.zf.qqcy.dataService.member.remote.dto.BusinessLxfsDto;
import com.zf.qqcy.dataService.member.remote.dto.PersonLxfsDto;

import java.util.ArrayList;
import java.util.List;

public class ContactInfoAdapter extends BaseAdapter{

	public static final int PERSONAL = 2;
	public static final int BUSINESS = 1;

	List<PersonLxfsDto> listPerson;
	List<BusinessLxfsDto> list;
	List<EditText> editList;
	List<Spinner> spinnerList;

	int type;
	LayoutInflater flater = LayoutInflater.from(MainApplication.context);
	/**
	 * type must be BUSINESS or PERSONAL, or neither list is set. The caller's list is kept by
	 * reference, so deletes here change it too.
	 */
	public ContactInfoAdapter(List data,int type){
		if(type == BUSINESS){
			this.list = data;
		}else if(type == PERSONAL){
			this.listPerson = data;
		}
	
		this.type = type;
		editList = new ArrayList<EditText>();
		spinnerList = new ArrayList<Spinner>();
	}

	@Override
	public int getCount() {
		// Any type other than BUSINESS reads the personal list.
		if(type == BUSINESS){
			return 	list.size();
		}else{
			return listPerson.size();
		}

	}

	@Override
	public Object getItem(int position) {
		if(type == BUSINESS){
			return list.get(position);
		}else{
			return listPerson.get(position);
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * These return the live lists, indexed by the row position getView last drew.
	 */
	public List<EditText> getEditTexts(){
		return editList;
	}
	public List<Spinner> getSpinners(){
		return spinnerList;
	}
	
	/**
	 * Clears the recorded widgets first, so that entries for removed rows do not survive. The
	 * redraw then records the current rows again.
	 */
	public void notifyChange(){
		editList.clear();
		spinnerList.clear();
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View view, ViewGroup group) {
		ViewHolder holder = new ViewHolder();
		// A new row is inflated every time, so each call stores its own EditText and Spinner in the
		// lists at the row's position.
		view =flater.inflate(R.layout.contact_info_item, null);
		holder.names = (Spinner)view.findViewById(R.id.contact_info_textView1);
		holder.values = (EditText)view.findViewById(R.id.contact_info_editText);
		holder.edit = (ImageView)view.findViewById(R.id.contact_info_imageView2);
		holder.delete = (ImageView)view.findViewById(R.id.contact_info_imageView1);
		
		String[] key = MainApplication.context.getResources().getStringArray(R.array.contact_info_filter01);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(MainApplication.context, 
                R.layout.my_simple_spinner, key);
		adapter.setDropDownViewResource(R.layout.my_simple_spinner_item);
          //绑定 Adapter到控件
		holder.names.setAdapter(adapter);
		
			// Each of the five lx ids picks a spinner position from 0 to 4 and an input type
			// matching the listener's switch for that position. An unknown id leaves the spinner
			// at its default and the input type unchanged.
			if(type ==BUSINESS){
				BusinessLxfsDto dto = list.get(position);
				if(dto.getLx().equals("c1b80a87b41545ee87300f9a7123cd02")){
					holder.names.setSelection(0,true);
					holder.values.setInputType(InputType.TYPE_CLASS_PHONE);
				}else if(dto.getLx().equals("2278ba1c4523405fae3806f7ba4e98c0")){
					holder.names.setSelection(1,true);
					holder.values.setInputType(InputType.TYPE_CLASS_NUMBER);
				}else if(dto.getLx().equals("fa4d97a4f4fd445da8d8181be7047ec0")){
					holder.names.setSelection(2,true);
					holder.values.setInputType(InputType.TYPE_CLASS_TEXT);
				}else if(dto.getLx().equals("0ad0fed84e73455bb49a83a70f9edd0d")){
					holder.names.setSelection(3,true);
					holder.values.setInputType(InputType.TYPE_CLASS_PHONE);
				}else if(dto.getLx().equals("01e6c7b63acf482abb461c97dbd50ac0")){
					holder.names.setSelection(4,true);
					holder.values.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
				}

				holder.values.setText(dto.getCode());
				
			}else if(type == PERSONAL){
				PersonLxfsDto dto = listPerson.get(position);
				if(dto.getLx().equals("c1b80a87b41545ee87300f9a7123cd02")){
					holder.names.setSelection(0,true);
					holder.values.setInputType(InputType.TYPE_CLASS_PHONE);
				}else if(dto.getLx().equals("2278ba1c4523405fae3806f7ba4e98c0")){
					holder.names.setSelection(1,true);
					holder.values.setInputType(InputType.TYPE_CLASS_NUMBER);
				}else if(dto.getLx().equals("fa4d97a4f4fd445da8d8181be7047ec0")){
					holder.names.setSelection(2,true);
					holder.values.setInputType(InputType.TYPE_CLASS_TEXT);
				}else if(dto.getLx().equals("0ad0fed84e73455bb49a83a70f9edd0d")){
					holder.values.setInputType(InputType.TYPE_CLASS_PHONE);
					holder.names.setSelection(3,true);
				}else if(dto.getLx().equals("01e6c7b63acf482abb461c97dbd50ac0")){
					holder.names.setSelection(4,true);
					holder.values.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
					
				}

				holder.values.setText(dto.getCode());
			}
           
				 // Each row's widgets are stored at the row's position, replacing any earlier
				 // widgets drawn for that position.
				 while(editList.size() <= position){
					 editList.add(null);
					 spinnerList.add(null);
				 }
				 editList.set(position, holder.values);
				 spinnerList.set(position, holder.names);
				 
				 // The listeners capture this row's position. After a delete, notifyChange redraws
				 // the rows so their positions match the shortened list again.
				 holder.delete.setOnClickListener(new MyButtonClickListener(position));
		            MyOnItemSelectedListener selectedListener = new MyOnItemSelectedListener(position);
		            selectedListener.target = holder.values;
		            holder.names.setOnItemSelectedListener(selectedListener);

		return view;
	}

	
	  /**
	   * Changes the target EditText's input type to match the chosen spinner position, using the
	   * same mapping that getView applies when it first binds the row. target must be set before a
	   * selection arrives.
	   */
	  class MyOnItemSelectedListener implements AdapterView.OnItemSelectedListener{
		  int position;

		  EditText target;

		  public MyOnItemSelectedListener(int posi){
			  position = posi;
		  }

		  @Override
		  public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
				  long arg3) {

			  EditText editText = target;
			  switch(arg2){
			  case 0:
				  //电话
				  editText.setInputType(InputType.TYPE_CLASS_PHONE);
				  break;
			  case 1:
				  //传真
				  editText.setInputType(InputType.TYPE_CLASS_NUMBER);
				  break;
			  case 2:
				  //邮箱
				  editText.setInputType(InputType.TYPE_CLASS_TEXT);
				  break;
			  case 3:
				  //微信
				  editText.setInputType(InputType.TYPE_CLASS_PHONE);
				  break;
			  case 4:
				  //QQ
				  editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
				  break;
			  default:
				  break;
			  }

		  }

		  @Override
		  public void onNothingSelected(AdapterView<?> arg0) {

		  }

	  }

	class ViewHolder{
		public Spinner names;
		public EditText values;
		public ImageView edit;
		public ImageView delete;
		
	}
	
	class MyButtonClickListener implements View.OnClickListener{

		int position;
		public MyButtonClickListener(int posi){
			
			position = posi;
		}

		@Override
		public void onClick(View v) {

			// Removes the entry at the captured position from whichever list the type uses, then
			// rebuilds the rows.
			if(type  == BUSINESS){
				list.remove(position);
			}else{
				listPerson.remove(position);
			}
			notifyChange();
		}


	}
	
	


}

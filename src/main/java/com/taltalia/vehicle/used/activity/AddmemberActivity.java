/*
 * Looks up employees by mobile number so they can be added. The number is checked locally for
 * being present and well formed before any request is made. The server's member list then replaces
 * the rows shown. checkvalue stores the number in the phone field, and searchMember reads it from
 * there, so checkvalue must run first.
 */
package com.taltalia.vehicle.used.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltalia.Adapter.AddMemberAdapter;
import com.taltalia.R;
import com.taltalia.common.net.CYHttpHelper;
import com.taltalia.common.net.CYHttpUtil;
import com.taltalia.qinxin.util.PatternUtil;
import com.taltalia.qinxin.util.ToastUtil;
import com.zf.qqcy.dataService.member.remote.dto.MemberDto;

import java.util.ArrayList;

import org.apache.http.Header;

/**
 * 这个类是新增员工的界面 用户通过手机号搜索到员工 然后进行新增员工
 *
 */
public class AddmemberActivity extends Activity{

	private EditText edit_search;
	private Button btn_search;

	private PullToRefreshListView listView;
	private ArrayList<MemberDto> list;
	private AddMemberAdapter adapter;
	
	/**
	 * This is set by checkvalue and sent by searchMember.
	 */
	String phone;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addmember);
		init();
	}
	private void init(){
		edit_search = (EditText)findViewById(R.id.edit_search);
		btn_search = (Button)findViewById(R.id.btn_search);
		listView = (PullToRefreshListView)findViewById(R.id.view_result);

		list = new ArrayList<MemberDto>();
		adapter = new AddMemberAdapter(this,list);
		// The adapter is built over this same list, which searchMember refills in place.
		listView.setAdapter(adapter);
		
		Button btn_back=(Button)findViewById(R.id.title_bar_back_button100);
		btn_back.setText("添加员工");
		
		btn_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		btn_search.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if(checkvalue()){
					searchMember();
				}
			}
		});
	}
	private boolean checkvalue(){
		boolean is_ok = false;
		// The trimmed input is kept even when it fails validation. searchMember is only reached
		// after it passes.
		phone = edit_search.getText().toString().trim();
		if(TextUtils.isEmpty(phone)){
			ToastUtil.showToast(this, getString(R.string.please_input_phone));
		}else if(!PatternUtil.isValidMobilePhone(phone)){
			ToastUtil.showToast(this, "请输入正确的手机号码！");
		}else{
			is_ok = true;
		}
		return is_ok;
	}
	
	/**
	 * 搜索员工信息
	 */
	private void searchMember(){
		CYHttpHelper helper=new CYHttpHelper();
		helper.selectMemberList(this, phone, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] data) {
				CYHttpUtil util = new CYHttpUtil();
				ArrayList<MemberDto> dataList = util.parseMemberList(new String(data));
				// An empty result keeps the previous rows on screen and only shows a toast.
				if(dataList.size()>0){
					// The list is cleared and refilled rather than replaced, because the adapter
					// holds this instance.
					list.clear();
					list.addAll(dataList);
					adapter.notifyChange(list);
				}else{
					ToastUtil.showToast(AddmemberActivity.this, "没有查询到相关数据");
				}
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers,byte[] errorResponse, Throwable error) {
				ToastUtil.showToast(AddmemberActivity.this, "查找失败，请重新查找");
			}
		});
	}
}

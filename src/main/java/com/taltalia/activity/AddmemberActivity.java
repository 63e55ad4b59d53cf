/*
 * Searches for members by phone number so they can be added as staff. The button checks that the
 * number is present and matches the mobile pattern, then sends the search. A non-empty reply
 * replaces the shown results in place; an empty reply or a network failure only shows a toast and
 * leaves the previous results on screen.
 */
package com.taltalia.activity;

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
import com.taltalia.net.CYHttpHelper;
import com.taltalia.net.CYHttpUtil;
import com.taltalia.qinxin.util.PatternUtil;
import com.taltalia.qinxin.util.ToastUtil;
import com.taltalia.util.CYLog;
import com.zf.qqcy.qqcym.remote.dto.member.MemberDto;

import java.util.ArrayList;

import org.apache.http.Header;

public class AddmemberActivity extends Activity
{

	private EditText	edit_search;
	private Button		btn_search;
	String				phone;

	/**
	 * The same list instance is handed to the adapter, so it is refilled in place rather than
	 * replaced.
	 */
	private ArrayList<MemberDto>	list;	// 返回结果集合
	private AddMemberAdapter		adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addmember);
		init();
	}

	private PullToRefreshListView	listView;

	private void init()
	{
		edit_search = (EditText) findViewById(R.id.edit_search);
		btn_search = (Button) findViewById(R.id.btn_search);
		listView = (PullToRefreshListView) findViewById(R.id.view_result);
		list = new ArrayList<MemberDto>();
		adapter = new AddMemberAdapter(this, list);
		listView.setAdapter(adapter);

		Button btn_back = (Button) findViewById(R.id.title_bar_back_button100);
		btn_back.setText("添加员工");
		btn_back.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View arg0)
			{
				finish();
			}
		});
		btn_search.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View arg0)
			{
				if (checkvalue())
				{
					searchMember();
				}
			}
		});
	}

	/**
	 * 检查
	 * 
	 * @return
	 */
	private boolean checkvalue()
	{
		boolean is_aboveboard = false;
		// Stored in the field because searchMember sends this value.
		phone = edit_search.getText().toString().trim();

		// Emptiness is checked before format, so a blank field gets the input prompt rather than
		// the format error.
		if (TextUtils.isEmpty(phone))
		{
			ToastUtil.showToast(this, getString(R.string.please_input_phone));
			return is_aboveboard;
		}
		else if (!PatternUtil.isValidMobilePhone(phone))
		{
			ToastUtil.showToast(this, "请输入正确的手机号码！");
			return is_aboveboard;
		}
		is_aboveboard = true;

		return is_aboveboard;
	}

	/**
	 * 搜索
	 */
	private void searchMember()
	{
		CYHttpHelper httpHelper = new CYHttpHelper();
		httpHelper.selectMemberList(AddmemberActivity.this, phone, new AsyncHttpResponseHandler()
		{

			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2)
			{
				CYHttpUtil httpUtil = new CYHttpUtil();
				CYLog.i("AddPerson", "添加人员返回数据：" + (new String(arg2)));
				ArrayList<MemberDto> rslt_list = httpUtil.parseMemberList(new String(arg2));
				CYLog.i("AddPerson", "添加人员返回数据list size：" + rslt_list.size());
				// An empty result keeps the earlier results visible and only shows a toast.
				if (rslt_list.size() > 0)
				{
					// Clear and refill in place because the adapter was built on this list.
					list.clear();
					list.addAll(rslt_list);
					adapter.notifyChange(list);
				}
				else
				{
					ToastUtil.showToast(AddmemberActivity.this, "没有查询到相关数据");
				}
			}

			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3)
			{
				// Only a transport failure lands here; the previous results stay shown.
				ToastUtil.showToast(AddmemberActivity.this, "查找失败，请重新查找");
			}
		});
	}
}

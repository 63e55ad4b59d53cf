/*
 * Shows a one-level menu whose rows come from CYDataFactory.createChildListData for the "srcID"
 * intent extra, with the "title" extra as the back button's text. Row clicks are routed by the
 * same srcID. A value of 2 opens member apply, jobing or quit screens. A value of 5 opens account
 * screens, passing each one a title. A value of 9 opens the shop address or car information
 * screen. A click under any other srcID value does nothing.
 */
package com.taltalia.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.model.CYChildItemEntity;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.qinxin.util.IntentUtil;
import com.taltalia.util.CYDataFactory;

import java.util.List;

public class ThreeLevelListActivity extends Activity implements View.OnClickListener {

	Context mContext;
	ListView mListView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_two_level_list);
		mContext = this;
		mListView = (ListView)findViewById(R.id.two_level_listView);
		// A missing srcID defaults to 0.
		List<CYChildItemEntity> data = CYDataFactory.createChildListData(getIntent().getIntExtra("srcID", 0));
		mListView.setAdapter(new MyAdapter(data));
		mListView.setOnItemClickListener(new MyItemClickListener());
		
		Button backBtn= (Button)findViewById(R.id.title_bar_back_button100);
		backBtn.setText(getIntent().getStringExtra("title"));
		backBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_back_button100:
			finish();
			break;

		default:
			break;
		}
	}

	class MyAdapter extends BaseAdapter{

		List<CYChildItemEntity> list;
		LayoutInflater flater;
		
		public MyAdapter(List<CYChildItemEntity> data) {
			this.list = data;
			// The inflater is taken from the application context held by MainApplication, not from
			// this activity.
			flater = LayoutInflater.from(MainApplication.context);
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			final CYChildItemEntity entity = list.get(position);
			final ViewHolder holder;
				// A new row is inflated on every call and convertView is not reused, so the holder
				// only groups the two views for the current call.
				holder = new ViewHolder();
				convertView = flater.inflate(R.layout.member_item, null);
				holder.icon = (ImageView)convertView.findViewById(R.id.member_item_imageView1);
				holder.text = (TextView)convertView.findViewById(R.id.member_item_textView1);
			holder.icon.setImageResource(entity.getImgID());
			holder.text.setText(entity.getText());
			
			return convertView;
		}
		
		class ViewHolder{
			public ImageView icon;
			public TextView text;
		}
	}
	
	class MyItemClickListener implements AdapterView.OnItemClickListener{

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// srcID is read again from the same intent that built the list, so click positions
			// match the rows shown.
			switch (getIntent().getIntExtra("srcID", 0)) {
			case 2:
				toPersonalManage3(position);
				break;
			case 5:
				toAccountSafe3(position);
				break;
			case 9:
				// Only rows 0 and 1 lead anywhere under srcID 9.
				switch (position) {
				case 0:
					IntentUtil.gotoActivity(ThreeLevelListActivity.this, ShopAdressActivity.class);
					break;
				case 1:
					IntentUtil.gotoActivity(ThreeLevelListActivity.this, MyCarInformationActivity.class);
					break;
				default:
					break;
				}
				break;
			}
		}
		
		private void toPersonalManage3(int position) {
			Intent intent = new Intent();
			// Rows 0, 1 and 2 map to apply, jobing and quit, in that order.
			switch (position) {
			case 0:
				intent.setClass(mContext, MemberApplyActivity.class);
				break;
			case 1:
				intent.setClass(mContext, MemberJobingActivity.class);
				break;
			case 2:
				intent.setClass(mContext, MemberQuitActivity.class);
				break;

			default:
				break;
			}
			startActivity(intent);
		}
		
		private void toAccountSafe3(int position) {
			Intent intent = new Intent();
			// Here startActivity is called inside each case, so a position past 3 starts nothing;
			// each screen receives its row's label under "title".
			switch (position) {
			case 0:
				intent.setClass(mContext, AccountSecurityPhoneActivity.class);
				intent.putExtra("title", "关联手机");
				startActivity(intent);
				break;
			case 1:
				intent.setClass(mContext, RelevanceQinXin.class);
				intent.putExtra("title", "关联邮箱");
				startActivity(intent);
				break;
			case 2:
				intent.setClass(mContext, AccountSecurityPasswordActivity.class);
				intent.putExtra("title", "修改密码");
				startActivity(intent);
				break;
			case 3:
				intent.setClass(mContext, MyQinxinNoActivity.class);
				intent.putExtra("title", "我的亲信号");
				startActivity(intent);
				break;

			default:
				break;
			}
		}
		
	}
		

}

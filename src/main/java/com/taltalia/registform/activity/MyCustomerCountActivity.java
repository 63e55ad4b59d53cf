/*
 * Lists customer statistics and lets a personal member switch between a personal list and a
 * business list. The logged-in member type decides the setup: "member_business" gets the business
 * title and no switcher, while other types get a popup menu and a business list read from the
 * intent's "messages" extra. Clicking the title opens or closes the popup only for
 * "member_person", and the popup entries swap the adapter's list and title. Pull-to-refresh
 * changes only the page counter.
 */
package com.taltalia.registform.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.taltalia.Adapter.CustomerCountAdapter;
import com.taltalia.R;
import com.taltalia.model.CustomerCountBean;
import com.taltalia.qinxin.widget.CustomDialog;
import com.taltalia.shared.CYSharedUtil;
import com.taltalia.util.CYUtil;
import com.taltalia.util.DialogUtil;
import com.taltalia.common.widget.TitleView;

import java.util.ArrayList;

public class MyCustomerCountActivity extends Activity implements View.OnClickListener{

	private PullToRefreshListView pulllistView;
	private ListView listView;
	private CustomerCountAdapter adapter;
	private ArrayList<CustomerCountBean> list;

	private int page;

	private ArrayList<CustomerCountBean> list_business;
	private TextView txt_business,txt_person;
	private PopupWindow mFilterMenu;
	/**
	 * 0 while the personal list is shown, 1 while the business list is shown.
	 */
	private int list_type;
	private String member_type;
	private TitleView titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myclientlist);
		init();
	}

	private void init() {
		page=1;
		member_type=CYSharedUtil.getLoginIdInfo().getMemberType();
		titleView=(TitleView) findViewById(R.id.view_title);
		String title="个人 ∨";
		if(member_type.equals("member_business")){
			title="企业  ∨";
		}else{
			initPop();
			list_type=0;
			list_business=new ArrayList<CustomerCountBean>();
			// Replaces the empty list built just above with the intent's parcelable list.
			list_business=getIntent().getParcelableArrayListExtra("messages");
		}
		
		titleView.setTitle(title);
		titleView.setLeftBtnImg(R.drawable.assessjiantou);
		titleView.setBack();
		pulllistView=(PullToRefreshListView) findViewById(R.id.client_listView);
		pulllistView.setOnRefreshListener(new MyRefresh());
		listView=pulllistView.getRefreshableView();
		list=new ArrayList<CustomerCountBean>();
		adapter=new CustomerCountAdapter(this,list,member_type);
		listView.setAdapter(adapter);
		
		titleView.titleClick(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(member_type.equals("member_person")){
					// Builds the popup on first use if init did not already build it.
					if(mFilterMenu==null){
						initPop();
					}
					if (mFilterMenu.isShowing()) {
						mFilterMenu.dismiss();
					} else {
						// Roughly centres the 150dp-wide popup under the title. The x offset is
						// half the title width minus 50dp, so a 360px title at density 1 gives 180
						// − 50 = 130px.
						mFilterMenu.showAsDropDown(titleView, titleView.getWidth() / 2 - CYUtil.convertDIP2PX(50), 0);
					}
				}
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				
			}
		});
		getCustomerCount();
	}

	private void initPop() {
		View view=LayoutInflater.from(this).inflate(R.layout.view_membertype_pop, null);
		mFilterMenu=new PopupWindow(view, CYUtil.convertDIP2PX(150),WindowManager.LayoutParams.WRAP_CONTENT);
		txt_person=(TextView) view.findViewById(R.id.txt_person);
		txt_business=(TextView) view.findViewById(R.id.txt_business);
		txt_person.setOnClickListener(this);
		txt_business.setOnClickListener(this);
		
		// A background combined with outside-touchable lets a touch outside the popup dismiss it.
		mFilterMenu.setBackgroundDrawable(new BitmapDrawable(
				this.getResources(), (Bitmap) null));
		mFilterMenu.setFocusable(true);
		mFilterMenu.setTouchable(true);
		mFilterMenu.setOutsideTouchable(true);
	}

	private void getCustomerCount() {//客户统计
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.txt_person:
			list_type=0;
			titleView.setTitle("个人 ∨");
			mFilterMenu.dismiss();
			// Swaps the adapter back to the personal list.
			adapter.setList(list);
			break;
		case R.id.txt_business:
			list_type=1;
			titleView.setTitle("企业  ∨");
			adapter.setList(list_business);
			mFilterMenu.dismiss();
			// An empty business list shows a notice that the linked company has not granted access
			// to business data.
			if(list_business.size()==0){
				showTipMessage();
			}
			break;
		}
		
	}

	private void showTipMessage() {
		 DialogUtil.showSingleMessageDg(this, "提示", "您所关联的公司尚未给您开通查看企业数据权限",
				 new CustomDialog.OnClickListener() {
				@Override
				public void onClick(CustomDialog dialog, int id, Object object) {
					dialog.dismiss();
				}
			});
	}

	
	// 上拉下啦监听
	private class MyRefresh implements PullToRefreshBase.OnRefreshListener2<ListView> {

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			// Pull-down resets the counter to the first page.
			page = 1;
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			// Pull-up moves the counter to the next page.
			page++;
		}
	}
	
}

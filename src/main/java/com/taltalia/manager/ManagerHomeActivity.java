/*
 * Builds the OA home screen for one business member: a banner pager with a dot indicator above a
 * grid of module entries. Each onResume asks the server for per-module counts. onSuccess then
 * rebuilds the grid from that reply, adding only the modules the reply names plus the fixed
 * clock-in and contacts entries, and sorts them by sort key. A grid tap is routed by module code
 * to that module's screen along with the business member id. The leave module is the exception: it
 * first fetches the person record, and its screen opens only when that second request succeeds.
 */
package com.taltalia.manager;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.base.QqyConstantPool;
import com.taltalia.common.adapter.HomeAdapter;
import com.taltalia.common.model.HomeItemInfo;
import com.taltalia.common.request.ManagerImp;
import com.taltalia.common.request.MemberMobileImp;
import com.taltalia.common.util.NetworkUtils;
import com.taltalia.common.widget.CircleIndicator;
import com.taltalia.common.widget.NoScrollGridView;
import com.taltalia.common.widget.TitleView;
import com.taltalia.contacts.ContactsPersonsActivity;
import com.taltalia.manager.adapter.BannerAdapter;
import com.taltalia.manager.model.MsgCountArrayResult;
import com.taltalia.user.model.PersonResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ManagerHomeActivity extends BaseActivity {
	//request
	private final int REQUEST_MSG_COUNT = 1001;
	/**
	 * Action ids echoed back to onSuccess: the count reply refills the grid, and the person reply
	 * opens the leave screen.
	 */
	private final int REQUEST_FIND_PERSON_INFO = 1002;
	private TitleView titleView;
	private ViewPager viewPager;
	private CircleIndicator indicator;
	private NoScrollGridView gridView;
	private HomeAdapter adatper;
	/**
	 * Counts from the last count reply, passed on to the leave and approval screens; they stay 0
	 * until a reply includes those modules.
	 */
	private int leaveCount;//请假数量
	private int approveCount;//审批数量

	private String businessmemberId;
	private String companyName;
	/**
	 * Grid items shared with HomeAdapter; the list is empty until the first count reply arrives.
	 */
	private List<HomeItemInfo> data = new ArrayList<>();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manager_home);
		// Views have to be bound before initData, which sets the title and the adapters on them.
		bindViews();
		initData();
		addLisener();

	}

	private void bindViews() {
		titleView = (TitleView) findViewById(R.id.view_title);
		titleView.setLeftBtnImg(R.mipmap.icon_back);
		titleView.setBack();
		//轮播图
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		indicator = (CircleIndicator)findViewById(R.id.indicator);
		gridView = (NoScrollGridView) findViewById(R.id.gridview);

	}

	private void addLisener() {
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
				// arg2 indexes data directly, which holds items in the sorted order the grid
				// shows.
				if(data.get(arg2).getModuleCode().equals("manager_qd")) {
					Intent intent = new Intent(ManagerHomeActivity.this, ManagerSignActivity.class);
					intent.putExtra("businessmemberId", businessmemberId);
					startActivity(intent);
				} else if (data.get(arg2).getModuleCode().equals("manager_qj")) {
					// The leave screen needs the person id, so this only sends a request; the
					// screen is opened in onSuccess under REQUEST_FIND_PERSON_INFO.
					addReqeust(MemberMobileImp.findPersonByMember(QqyConstantPool.getID(ManagerHomeActivity.this), REQUEST_FIND_PERSON_INFO, ManagerHomeActivity.this));
				} else if (data.get(arg2).getModuleCode().equals("manager_rw")) {
					Intent intent = new Intent(ManagerHomeActivity.this, ManagerTaskActivity.class);
					intent.putExtra("businessmemberId", businessmemberId);
					startActivity(intent);
				} else if (data.get(arg2).getModuleCode().equals("manager_gg")) {
					Intent intent = new Intent(ManagerHomeActivity.this, ManagerNotifyActivity.class);
					intent.putExtra("businessmemberId", businessmemberId);
					startActivity(intent);
				} else if (data.get(arg2).getModuleCode().equals("manager_sp")) {
					Intent intent = new Intent(ManagerHomeActivity.this, ManagerApproveActivity.class);
					intent.putExtra("businessmemberId", businessmemberId);
					intent.putExtra("approveCount", approveCount);
					startActivity(intent);
				} else if (data.get(arg2).getModuleCode().equals("manager_ra")) {
					Intent intent = new Intent(ManagerHomeActivity.this, ManagerLogHomeActivity.class);
					intent.putExtra("businessmemberId", businessmemberId);
					startActivity(intent);
				} else if (data.get(arg2).getModuleCode().equals("manager_zj")) {
					Intent intent = new Intent(ManagerHomeActivity.this, ManagerZJHomeActivity.class);
					intent.putExtra("businessmemberId", businessmemberId);
					startActivity(intent);
				} else if (data.get(arg2).getModuleCode().equals("manager_txl")) {
					Intent intentContact = new Intent(ManagerHomeActivity.this, ContactsPersonsActivity.class);
					// The contacts screen takes the business member id under the key tenantId.
					intentContact.putExtra("tenantId",businessmemberId);
					startActivity(intentContact);
				}
			}
		});
	}

	private void initData() {
		// Read under the all-lowercase key businessmemberid, but passed on to other screens as
		// businessmemberId.
		businessmemberId = getIntent().getStringExtra("businessmemberid");
		companyName = getIntent().getStringExtra("companyName");

		// Without a company name the title falls back to the bare suffix.
		if(companyName != null)
		{
			titleView.setTitle(companyName + "亲赢OA");
		}
		else
		{
			titleView.setTitle("亲赢OA");
		}


		viewPager.setAdapter(new BannerAdapter(this));
		indicator.setViewPager(viewPager);
		adatper = new HomeAdapter(this,data);
		gridView.setAdapter(adatper);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Sent on every resume so the counts refresh after the user returns from a module screen.
		addReqeust(ManagerImp.getQYBZCount(REQUEST_MSG_COUNT, businessmemberId, QqyConstantPool.getID(this), this));
	}

	@Override
	public void onSuccess(int actionId, Object object) {
		switch (actionId) {
			case REQUEST_MSG_COUNT:
				MsgCountArrayResult msgReuslt = (MsgCountArrayResult) object;
				if (msgReuslt != null) {
					// The grid is cleared and rebuilt only when the reply has at least one count;
					// a null or empty list keeps the previous items.
					if (msgReuslt.getResult() != null && msgReuslt.getResult().size() > 0) {
						data.clear();
						// Clock-in is always present, with no count, under sort key 1.
						data.add(new HomeItemInfo("打卡", "manager_qd", R.mipmap.icon_manager_qd, 0, 1));
						for(int i =0; i < msgReuslt.getResult().size();i++)
						{
							// Names that are not recognised are skipped; each known name adds its
							// module with the count from the reply and a fixed sort key.
							if(msgReuslt.getResult().get(i).getName().equals("Task"))
							{
								data.add(new HomeItemInfo("任务","manager_rw",R.mipmap.icon_manager_rw,msgReuslt.getResult().get(i).getCount(),6));
							}
							else if(msgReuslt.getResult().get(i).getName().equals("Audit"))
							{
								approveCount = msgReuslt.getResult().get(i).getCount();
								data.add(new HomeItemInfo("审批","manager_sp",R.mipmap.icon_manager_sp,msgReuslt.getResult().get(i).getCount(),5));
							}
							else if(msgReuslt.getResult().get(i).getName().equals("Attendance"))
							{
								leaveCount = msgReuslt.getResult().get(i).getCount();
								data.add(new HomeItemInfo("请假","manager_qj",R.mipmap.icon_manager_qj,msgReuslt.getResult().get(i).getCount(),2));
							}
							else if(msgReuslt.getResult().get(i).getName().equals("Notice"))
							{
								data.add(new HomeItemInfo("公告","manager_gg",R.mipmap.icon_manager_gg,msgReuslt.getResult().get(i).getCount(),9));
							}
							else if(msgReuslt.getResult().get(i).getName().equals("Recorder"))
							{
								data.add(new HomeItemInfo("日志","manager_ra",R.mipmap.icon_manager_rz,msgReuslt.getResult().get(i).getCount(),8));
							}
							else if (msgReuslt.getResult().get(i).getName().equals("Fontprint")) {
								// No number is shown for footprint: any positive count becomes -1,
								// e.g. a count of 4 gives -1, while 0 or less gives 0.
								if (msgReuslt.getResult().get(i).getCount() > 0) {  // 未查看标记为-1
									data.add(new HomeItemInfo("足迹", "manager_zj", R.mipmap.icon_manager_zj, -1, 3));
								} else {
									data.add(new HomeItemInfo("足迹", "manager_zj", R.mipmap.icon_manager_zj, 0, 3));
								}
							}
						}
						//加通讯录
						data.add(new HomeItemInfo("通讯录", "manager_txl", R.mipmap.icon_address_book, 0, 4));
					}
					// Sorts ascending by sort key: clock-in 1, leave 2, footprint 3, contacts 4,
					// approval 5, task 6, log 8, notice 9, so the grid order does not depend on
					// the order of the reply.
					Comparator comp = new SortComparator();
					Collections.sort(data,comp);
					adatper.notifyDataSetChanged();
				}
				break;
			case REQUEST_FIND_PERSON_INFO:
				PersonResult result = (PersonResult) object;
				// A missing result at either level counts as a failure and shows a toast instead
				// of opening the screen.
				if(result != null && result.getResult() != null)
				{
					Intent intent = new Intent(this, ManagerLeaveActivity.class);
					intent.putExtra("businessmemberId", businessmemberId);
					intent.putExtra("leaveCount", leaveCount);
					intent.putExtra("personId", result.getResult().getId());
					startActivity(intent);
				}
				else
				{
					Toast.makeText(this, "数据请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
				}

				break;
		}
	}


	private class SortComparator implements Comparator
	{
		@Override
		public int compare(Object lhs, Object rhs) {
			HomeItemInfo a = (HomeItemInfo)lhs;
			HomeItemInfo b = (HomeItemInfo)rhs;
			// The sign of the sort key difference gives the order; e.g. task 6 against approval 5
			// gives 1, so approval comes first.
			return a.getSort() - b.getSort();
		}
	}

	@Override
	public void onErrorResponse(int actionId, VolleyError error) {
		// Only connection problems get a message; any other Volley error leaves the grid as it is,
		// with no toast.
		if (!NetworkUtils.isConnected(this)) {
			Toast.makeText(this, "请检查网络连接", Toast.LENGTH_SHORT).show();
		} else if (NetworkUtils.isConnectedToWeakNetwork(this)) {
			Toast.makeText(this, "网络不给力，请稍后重试", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Any request-layer error, whether from the count request or the person lookup, shows the same
	 * generic toast.
	 */
	@Override
	public void onError(int actionId, Object object) {
		Toast.makeText(this, "数据开小差了，请稍后重试", Toast.LENGTH_SHORT).show();
	}
}

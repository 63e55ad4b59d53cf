/*
 * Approval home screen: it reads a member id from the launching intent, turns five text entries
 * into buttons that open the approval sub-screens, and shows badge counts for pending approvals
 * and copies. On each resume it requests message counts, and the reply only changes the two
 * badges. The member id read in initView is passed unchanged to every sub-screen and to the count
 * request. Failed requests only show a toast, so the badges keep their last values.
 */
package com.taltalia.manager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.base.QqyConstantPool;
import com.taltalia.common.request.ManagerImp;
import com.taltalia.common.util.NetworkUtils;
import com.taltalia.common.util.StringUtils;
import com.taltalia.common.util.ViewUtils;
import com.taltalia.common.widget.TitleView;
import com.taltalia.manager.model.MsgCountArrayResult;
import com.taltalia.manager.model.MsgCountResult;

/**
 * 审批主页
 * 
 * */

public class ManagerApproveActivity extends BaseActivity {
	/**
	 * 消息数量请求
	 * */
	private final int REQUEST_MSG_COUNT = 1001;
	/**
	 * Set from the intent in initView, replacing this empty default, so it is null when the extra
	 * is absent.
	 */
	private String businessmemberId = "";
	private TitleView mViewTitle;
	private TextView mTvMyApplay;// 我的申请
	private TextView mTvMyApprove;// 待我审批
	/**
	 * Badge for the copied-to-me count; it is not given a click listener.
	 */
	private TextView mtvCscount;// cs：抄送给我
	private TextView mTvHope;// 我的抄送
	private TextView mTvClose;// 归档附件
	private TextView mTvApprove;// 添加审批
	/**
	 * Badge for the approval count; visible only while that count is above zero.
	 */
	private TextView tvRemind;
	private int approveCount;// 审批数量
	/**
	 * Copy count from the last successful count reply, 0 until one arrives.
	 */
	private int ccCount;// 抄送数量

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_approve);
		initView();
		addLisener();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The count request is sent on every resume, not once in onCreate, so the badges are
		// reloaded each time the user comes back from a sub-screen.
		addReqeust(ManagerImp.getQYBZCount(REQUEST_MSG_COUNT,
				businessmemberId, QqyConstantPool.getID(this),
				ManagerApproveActivity.this));
	}

	private void initView() {
		// 获取传入的数值
		businessmemberId = getIntent().getStringExtra("businessmemberId");
		// Defaults to 0 when the extra is missing; a successful count reply overwrites it, and the
		// badge is only drawn from that reply.
		approveCount = getIntent().getIntExtra("approveCount", 0);
		mViewTitle = (TitleView) findViewById(R.id.viewTitle);
		mTvMyApplay = (TextView) findViewById(R.id.tvMyApplay);
		mTvMyApprove = (TextView) findViewById(R.id.tvMyApprove);
		mtvCscount = (TextView) findViewById(R.id.tvCscount);
		tvRemind = (TextView) findViewById(R.id.tvRemind);
		mTvClose = (TextView) findViewById(R.id.tvClose);
		mTvHope = (TextView) findViewById(R.id.tvHope);
		mTvApprove = (TextView) findViewById(R.id.tvApprove);
		mViewTitle.setTitle("审批");
		mViewTitle.setBack();
		mViewTitle.setLeftBtnImg(R.mipmap.icon_back);
	}

	private void addLisener() {
		mTvMyApplay.setOnClickListener(this);
		mTvMyApprove.setOnClickListener(this);
		mTvClose.setOnClickListener(this);
		mTvHope.setOnClickListener(this);
		mTvApprove.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// A click that ViewUtils reports as a double click is dropped, so a fast second tap does
		// not open a second copy of a sub-screen.
		if (ViewUtils.isDoubleClick()) {
			return;
		}
		switch (v.getId()) {
		case R.id.tvMyApplay:
			Intent intent = new Intent(ManagerApproveActivity.this,
					ManagerApproveSQActivity.class);
			intent.putExtra("businessmemberId", businessmemberId);
			startActivity(intent);
			break;
		// 我的审批
		case R.id.tvMyApprove:
			Intent intentneeddo = new Intent(ManagerApproveActivity.this,
					ManagerNeedApproveActivity.class);
			intentneeddo.putExtra("businessmemberId", businessmemberId);
			startActivity(intentneeddo);
			break;
		// 我的抄送
		case R.id.tvHope:
			Intent intentWDCS = new Intent(ManagerApproveActivity.this,
					ManagerApproveCSGWDActivity.class);
			intentWDCS.putExtra("businessmemberId", businessmemberId);
			startActivity(intentWDCS);
			break;
		// 归档附件
		case R.id.tvClose:
			Intent intentGDFG = new Intent(ManagerApproveActivity.this,
					 ManagerApproveGDActivity.class);
			intentGDFG.putExtra("businessmemberId", businessmemberId);
			startActivity(intentGDFG);
			break;
		// 添加审批
		case R.id.tvApprove:
			Intent intentAdd = new Intent(ManagerApproveActivity.this,
					 ManagerApproveAddActivity.class);
			intentAdd.putExtra("businessmemberId",businessmemberId);
			startActivity(intentAdd);
			break;
		}
	}

	@Override
	public void onSuccess(int actionId, Object object) {
		switch (actionId) {
		// 消息
		case REQUEST_MSG_COUNT:
			MsgCountArrayResult msgReuslt = (MsgCountArrayResult) object;
			// An empty or null reply changes nothing, so the badges keep their earlier state.
			if (msgReuslt != null && msgReuslt.getResult() != null && msgReuslt.getResult().size() > 0) {
				for (int i = 0; i < msgReuslt.getResult().size(); i++) {
					MsgCountResult msgCount = (MsgCountResult) StringUtils
							.fillObjectNull(msgReuslt.getResult().get(i));
					// Only an entry named "Audit" updates the badges; other names are skipped, and
					// if several entries carry that name the last one wins.
					if (msgCount.getName().equals("Audit")) {
						approveCount = msgCount.getSpCount();
						ccCount = msgCount.getCcCount();
						// Example: spCount 3 shows "3"; spCount 0 sets GONE, so the badge also
						// stops taking up layout space.
						if (approveCount > 0) {
							tvRemind.setVisibility(View.VISIBLE);
							tvRemind.setText(String.valueOf(approveCount));
						} else {
							tvRemind.setVisibility(View.GONE);
						}
						if (ccCount > 0) {
							mtvCscount.setVisibility(View.VISIBLE);
							mtvCscount.setText(String.valueOf(ccCount));
						} else {
							mtvCscount.setVisibility(View.GONE);
						}
					}
				}
			}
			break;
		}
	}

	@Override
	public void onErrorResponse(int actionId, VolleyError error) {
		// The no-connection toast takes priority; the weak-network toast appears only while
		// connected, and in any other case nothing is shown.
		if (!NetworkUtils.isConnected(this)) {
			Toast.makeText(this, "请检查网络连接", Toast.LENGTH_SHORT).show();
		} else if (NetworkUtils.isConnectedToWeakNetwork(this)) {
			Toast.makeText(this, "网络不给力，请稍后重试", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onError(int actionId, Object object) {
		// Every server-side failure gets the same toast, whatever the action id.
		Toast.makeText(this, "数据开小差了，请稍后重试", Toast.LENGTH_SHORT).show();
	}

}

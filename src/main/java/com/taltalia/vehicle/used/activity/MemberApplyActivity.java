/*
 * Shows a paged list of people applying to join a business, and lets the user approve or reject
 * each one or tap a row to open that person's profile. initView wires the pull-to-refresh list and
 * loads page 1 through CYHttpHelper.CYProposer. MyResponseHandler then either replaces mListData
 * (page 1) or appends to it (later pages), and the adapter reads that shared list directly.
 * Approval runs in three steps in the adapter: getQuitTime fetches the last leave date, selectTime
 * asks for a start date and checks it, and setting sends the audit and drops the row. Rejection
 * sends its request and removes the row at once.
 */
package com.taltalia.vehicle.used.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.taltalia.R;
import com.taltalia.common.net.CYHttpConstant;
import com.taltalia.common.net.CYHttpHelper;
import com.taltalia.common.net.CYHttpUtil;
import com.taltalia.model.CYBusinessAndPerson;
import com.taltalia.model.CYResult;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.qinxin.util.IntentUtil;
import com.taltalia.qinxin.util.LogUtil;
import com.taltalia.qinxin.util.ToastUtil;
import com.taltalia.qinxin.widget.CustomDialog;
import com.taltalia.util.CYLog;
import com.taltalia.util.DialogUtil;
import com.taltalia.util.FormatTool;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 正在申请人员界面
 */
public class MemberApplyActivity extends Activity {

	private PullToRefreshListView mPullRefreshListView;
	private ListView mListView;
	/**
	 * Current page number, starting at 1: pull-down resets it to 1, pull-up advances it, and a
	 * failed request steps it back.
	 */
	private int mPage = 1;
	/**
	 * Whether the adapter has been attached to the list yet; the first successful page-1 load
	 * attaches it, and later loads only notify it.
	 */
	private boolean isInit = false;
	DataAdapter mAdapter;
	/**
	 * Stays null until the first successful response. Page-1 loads replace it and later pages
	 * append to it; item clicks and both approve and reject paths read or change it.
	 */
	List<CYBusinessAndPerson> mListData;
	Context mContext;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_member_apply);
		initView();
	}
	
	/** 
	 * 初始化界面
	 */
	private void initView() {
		// Must be set before getNetData below, which passes it to the request and whose handlers
		// use it for toasts.
		mContext= MemberApplyActivity.this;
		isInit = false;
		Button button = (Button) findViewById(R.id.title_bar_back_button1);//返回
		Button But_add = (Button) findViewById(R.id.title_bar_right_button1);//添加员工
		But_add.setText("添加员工");
		But_add.setVisibility(View.VISIBLE);
		TextView title =(TextView)findViewById(R.id.modules_name_textView1);
		title.setText("申请人员列表");
		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.member_apply_listView);
		mListView = mPullRefreshListView.getRefreshableView();
		mPullRefreshListView.setOnRefreshListener(new MyRefreshListener());  //添加刷新监听
		MyClickListener listener = new MyClickListener();
		button.setOnClickListener(listener);
		But_add.setOnClickListener(listener);
		// The adapter is created here but attached only once data arrives, because getCount calls
		// mListData.size() and the list is still null at this point.
		mAdapter=new DataAdapter();
		getNetData(mPage);//获取数据
		//设置点击监听
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The position is shifted down by one before indexing mListData, so a tap reported
				// at position 1 reads element 0.
				CYBusinessAndPerson dto=mListData.get(position-1);
				Intent intent=new Intent();
				intent.putExtra("name", dto.getPerson().getNc());
				intent.putExtra("id", dto.getPerson().getMember().getId());
				intent.putExtra("businessId", dto.getPerson().getMember().getBusinessId());
				intent.putExtra("phoneNum", dto.getPerson().getMember().getSjhm());
				intent.putExtra("memberNo", dto.getPerson().getMember().getMemberNo());//编码
				intent.putExtra("shareurl", dto.getPerson().getMember().getWapIndex());//分享网址
				intent.setClass(mContext,HomePageForPersonalActivity.class);
				startActivity(intent);
			}
		});
	}
	
	//android系统按键监听
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only logs the key; the super call keeps the default handling, so back still closes the
        // screen.
        LogUtil.out("按下了返回键！！！！！！！！！！！！！！！！！1");
        return super.onKeyDown(keyCode, event);
    }
	
	/** 
	 * 从网络获取数据
	 */
	private void getNetData(int page) {
		// The result arrives asynchronously in MyResponseHandler, which decides between replacing
		// and appending from mPage as it stands when the response comes back.
		CYHttpHelper helper=new CYHttpHelper();
		helper.CYProposer(mContext, page, new MyResponseHandler());
	}
	
	/**
	 * 下拉上拉刷新控件监听,获取更多数据
	 */
	class MyRefreshListener implements
			PullToRefreshBase.OnRefreshListener2<ListView> {
		@Override
		public void onPullDownToRefresh(
				PullToRefreshBase<ListView> refreshView) {
			// Pull-down always reloads page 1, so the success handler replaces the whole list
			// rather than appending.
			mPage = 1;
			getNetData(mPage);
		}
		@Override
		public void onPullUpToRefresh(
				PullToRefreshBase<ListView> refreshView) {
			// The page is advanced before the request is sent, once a first page has loaded.
			// onFailure undoes this if the request fails.
			if (mListData != null) {
				mPage++;
			}
			getNetData(mPage);
		}
	}	

	
	/**
	 *	添加网络监听
	 */
	class MyResponseHandler extends JsonHttpResponseHandler {
		@Override
		public void onFailure(int statusCode, Header[] headers,
				Throwable throwable, JSONObject errorResponse) {
			// The refresh indicator is stopped first, whatever the outcome.
			mPullRefreshListView.onRefreshComplete();
			// Undoes the pull-up increment and never drops below 1: with mPage at 3 after a
			// pull-up, a failure sets it to 2, so the next pull-up asks for page 3 again.
			if (mPage > 1) {
				mPage--;
			}
			Toast.makeText(mContext,"网络出错，请稍后重试.",Toast.LENGTH_SHORT).show();
			super.onFailure(statusCode, headers, throwable, errorResponse);
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers,
				JSONObject response) {
			mPullRefreshListView.onRefreshComplete();
			super.onSuccess(statusCode, headers, response);
				Log.i("apply",response.toString());
			CYHttpUtil httpUtil=new CYHttpUtil();
			// The code below calls size() on the result, so this parse must return a list,
			// possibly empty, rather than null.
			ArrayList<CYBusinessAndPerson>tempData= httpUtil.CYSeparatingEmployeeUtil(response);
			//加载下一页但没有数据
			if(mPage>1&&tempData.size()==0){
				Toast.makeText(mContext, "没有啦！", Toast.LENGTH_SHORT).show();
			}else {
				//是否有下一页
				if(mPage>1&&tempData.size()>0){
					// New rows go on the end of the list in the order the server sent them.
					for(CYBusinessAndPerson bpd:tempData){
						mListData.add(bpd);
					}
					mAdapter.notifyDataSetChanged();
				} else
				{
					// A page-1 result, from either the first load or a pull-down, replaces the
					// list reference entirely.
					mListData=null;
					mListData=tempData;
					// The adapter is attached on the first load; after that it is only told the
					// data changed.
					if (isInit) {
						mAdapter.notifyDataSetChanged();
					} else {
						isInit = true;
						mListView.setAdapter(mAdapter);
					} 
				}
			}
		}
	}
	
	
	/*** 
	 * 适配器
	 */
	@SuppressLint("SimpleDateFormat")
	class DataAdapter extends BaseAdapter{
	        LayoutInflater flater = LayoutInflater.from(MainApplication.context);
			@Override
			public int getCount() {
				// Reads the activity's shared list on every call, which is why the adapter is
				// attached only after that list exists.
				return mListData.size();
			}

			@Override
			public Object getItem(int position) {
				return mListData.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView,
					ViewGroup parent) {
				// A fresh row is inflated on every call and convertView is not reused, so the
				// holder lives only for this call.
				View view = flater.inflate(R.layout.my_vip_merchant_personnelmanager_shenqing_item, null);
				ViewHolder holder =new ViewHolder();
				final CYBusinessAndPerson bpd=mListData.get(position);
				//根据控件ID得到界面
				holder.photo = (ImageView) view.findViewById(R.id.My_shenyingPic);
				holder.account = (TextView) view.findViewById(R.id.shenqingZh);
				holder.sex = (TextView) view.findViewById(R.id.shenqingXb);
				holder.mobile= (TextView) view.findViewById(R.id.shenqingPh);
				holder.qq=(TextView) view.findViewById(R.id.shenqingQq);
				holder.passBtn=(Button) view.findViewById(R.id.shengqinTg);
				holder.rejectBtn=(Button) view.findViewById(R.id.shengqinBh);
				holder.level=(TextView) view.findViewById(R.id.txt_level);

				//绑定按钮监听
				holder.passBtn.setOnClickListener(new AdapterClickListner(position,bpd));
				holder.rejectBtn.setOnClickListener(new AdapterClickListner(position,bpd));
				//头像
				CYHttpHelper helper = new CYHttpHelper();
				String mt=bpd.getPerson().getMember().getMt();
				String id=bpd.getPerson().getMember().getId();
				// Each binding requests the applicant's logo; PhotoResponse loads the result into
				// this row's ImageView.
				helper.getCYLogo(mt, id, new PhotoResponse(holder.photo));
				//填充数据
				if(bpd.getPerson().getNc()!=null){
					holder.account.setText(bpd.getPerson().getNc());//昵称
				}else{
					holder.account.setText(bpd.getPerson().getMember().getLoginName());//账号
				}
				// Sex code "0" shows male and "1" female; any other value, after stringFilter,
				// shows dashes.
				if(FormatTool.stringFilter(bpd.getPerson().getXb()).equals("0")){
					holder.sex.setText("性别:男");
				}else if(FormatTool.stringFilter(bpd.getPerson().getXb()).equals("1")){
					holder.sex.setText("性别:女");
				}else{
					holder.sex.setText("性别:--");
				}
				
				holder.mobile.setText("手机:"+bpd.getPerson().getMember().getSjhm()); //手机号码
				holder.qq.setText("QQ:"+FormatTool.stringFilter(bpd.getPerson().getMember().getQq()));//QQ
				//申请人员等级
				if(TextUtils.isEmpty(bpd.getMemberSign())){
					holder.level.setVisibility(View.GONE);
				}else{
					holder.level.setVisibility(View.VISIBLE);
					holder.level.setText(bpd.getMemberSign());
				}
				return view;
			}
			
			/**
			 * 获取上次离职时间
			 */
			private void getQuitTime(final CYBusinessAndPerson bDto,final int position ){
				CYHttpHelper helper = new CYHttpHelper();
				helper.getLastQuitTime(MemberApplyActivity.this, bDto.getPerson().getId(), bDto.getBusiness().getId(), new AsyncHttpResponseHandler(){
					@Override
					public void onSuccess(int statusCode, Header[] headers,	byte[] responseBody) {
						CYHttpUtil util = new CYHttpUtil();
						String leave_time = util.parseLastQuitTimeResponse(new String(responseBody));				
						selectTime(bDto,leave_time,position);
					}
					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
						ToastUtil.showToast(MemberApplyActivity.this, "获取数据失败！");
					}
					
				});
					
			}
			/**
			 * 选择入职时间
			 */
			private void selectTime(final CYBusinessAndPerson dto,final String leave_time,final int position){
				// The hint names the business registration date when there is no leave date;
				// getdateString renders a null registration date as an empty string.
				String str = "";
				if(TextUtils.isEmpty(leave_time))
					str = "入职时间必须在公司注册时间之后，公司注册时间为:"+getdateString(dto.getBusiness().getClsj());
				else
					str = "入职时间必须在上次离职时间之后，上次离职时间为:"+leave_time;
				 // The value the dialog passes back is turned into a string and parsed with the
				 // yyyy-MM-dd pattern.
				 DialogUtil.showDatePickDialog(MemberApplyActivity.this, "", new CustomDialog.OnClickListener() {
						@Override
						public void onClick(CustomDialog customDialog, int id, Object object) {
							CYLog.i("QQCY", "点击通过时间审核");
							String date= object.toString();
							SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
							try {
								Date d = sdf.parse(date);
								//校验时间
								if(TextUtils.isEmpty(leave_time)){
									// Without a leave date the pick is checked against the
									// registration date, and a null registration date skips the
									// check. A date equal to the limit passes, since only a
									// strictly earlier one is rejected.
									if(dto.getBusiness().getClsj()!=null&&dto.getBusiness().getClsj().getTime()>d.getTime()){
										ToastUtil.showToast(MemberApplyActivity.this, "入职时间必须大于企业注册时间");
									}else{
										CYLog.i("QQCY", "通过企业注册时间");
										setting(d,dto.getId(),position);
									}
								}else {
									Date leaveDate = null;
										// The leave date is parsed with the same pattern; the same
										// strictly-earlier rule applies to it.
										leaveDate = sdf.parse(leave_time);
									if(leaveDate.getTime()>d.getTime()){
										ToastUtil.showToast(MemberApplyActivity.this, "入职时间必须大于上次离职时间");
									}else{
										CYLog.i("QQCY", "通过上次离职时间");
										setting(d,dto.getId(),position);
									}
								}
							} catch (ParseException e) {
								// A parse failure of either date only prints the trace: no toast
								// is shown and nothing is sent.
								e.printStackTrace();
							}
							}
					}, "请选择入职时间", str);
			}
			/**
			 * 点击同意后的操作
			 */
			private void setting(final Date date,final String id,final int position){
				CYHttpHelper helper = new CYHttpHelper();
				// Sends the audit for the applicant record id with the chosen start date; the two
				// nulls and the 0 are passed as they stand.
				helper.auditPerson(MemberApplyActivity.this, id, null, null, date, 0, new AsyncHttpResponseHandler(){
					@Override
					public void onSuccess(int statusCode, Header[] headers,byte[] responseBody) {
						CYLog.i("QQCY", "申请审核结果："+new String(responseBody));
						CYHttpUtil util = new CYHttpUtil();
						CYResult result =util.parseApplyResponse(new String(responseBody));
						// Result code "0" means the audit succeeded. Only then is the row of that
						// applicant removed, wherever it is now.
						if(result.getResultCode().equals("0")){
							ToastUtil.showToast(MemberApplyActivity.this, "审核成功！");
							// The scan stops at the first row whose id matches, so at most one row
							// is removed.
							for (int i = 0; i < mListData.size(); i++) {
								if (TextUtils.equals(id, mListData.get(i).getId())) {
									mListData.remove(i);//去掉该条数据
									break;
								}
							}
							notifyDataSetChanged();
						}else{
							ToastUtil.showToast(MemberApplyActivity.this, result.getMessage());
						}
					}
					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
						// The body can be null on failure, so an empty string is logged in that
						// case.
						CYLog.i("QQCY", "failure审核结果："+(responseBody == null ? "" : new String(responseBody)));
						ToastUtil.showToast(MemberApplyActivity.this, "审核失败，请重新审核！");
					}
				});
			
			}
			/**
			 * 格式化时间
			 */
			private String getdateString(Date date){
				// A null date gives an empty string; any other date is formatted as yyyy-MM-dd.
				String s="";
				if(date==null){
					 s="";
				}else{
					SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
					 s = format.format(date);
				}
				return s;
			}
			
			/**
			 * 成员变量（临时控件）
			 */
			class ViewHolder{
				public ImageView photo;
				public TextView account;
				public TextView sex;
				public TextView mobile;
				public TextView qq;
				public Button passBtn;
				public Button rejectBtn;
				public TextView level;
			}

			/**
			 * 适配器按钮监听
			 */
			class AdapterClickListner implements View.OnClickListener{
	  
	            /**
	             * Position captured at bind time; the reject branch uses it to index mListData
	             * when clicked.
	             */
	            private int mPosition;  
	            private CYBusinessAndPerson bpd;
	            public AdapterClickListner( int position,CYBusinessAndPerson dto) {  
	                mPosition = position;  
	            	bpd=dto;
	            }
				@Override
				public void onClick(View v) {
					// Only the reject branch uses this helper; approval builds its own in
					// getQuitTime.
					CYHttpHelper helper = new CYHttpHelper();
					switch (v.getId()) {
						case R.id.shengqinTg:
							getQuitTime(bpd,mPosition);
							break;
						case R.id.shengqinBh:
							//传过来第几个
							helper.backApplyFor(mListData.get(mPosition).getId(),
									new ApplyTypeResponse());
							mListData.remove(mPosition); //删除本地（UI）数据
							notifyDataSetChanged();
							break;
						default:
							break;
					}
					
				}
				
	        }  
			
			/**
			 * 网络监听
			 */
			class PhotoResponse extends AsyncHttpResponseHandler{
				ImageView img;
				public PhotoResponse(ImageView img){
					this.img=img;
				}
				
				/**
				 * Failures are ignored, leaving the row's image as inflated.
				 */
				@Override
				public void onFailure(int statusCode, Header[] headers,	byte[] responseBody, Throwable error) {
					
				}
				@Override
				public void onSuccess(int statusCode, Header[] headers,	byte[] responseBody) {
					CYHttpUtil util=new CYHttpUtil();
					String strurl=new String(responseBody);
					// A body of five characters or fewer is treated as having no logo. Otherwise
					// the logo path is extracted, prefixed with FILEHTTPURL and loaded by
					// ImageLoader into the row's ImageView.
					if(strurl.length()>5){
						String url=util.getCYLogoUtil(strurl);
						ImageLoader.getInstance().displayImage(CYHttpConstant.FILEHTTPURL+url, img);
					}
					
				}
				
			}
	}
	
	/**  
	 * 网络监听
	 */
	class ApplyTypeResponse extends AsyncHttpResponseHandler{

		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
			Toast.makeText(mContext,"网络出错，请稍后重试.",Toast.LENGTH_SHORT).show();
		}

		
		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			CYHttpUtil util=new CYHttpUtil();
			String result=	util.backApplyForUtil(new String(responseBody));
			// Only the code "0" counts as success; any other value shows the same network-error
			// toast as a failed request.
			if(result.equals("0")){
				Toast.makeText(mContext, "操作成功.", Toast.LENGTH_SHORT).show();
			}else{
				Toast.makeText(mContext,"网络出错，请稍后重试.",Toast.LENGTH_SHORT).show();
			}
		}
		
	}
	
	/**
	 * 按钮监听
	 */
	class MyClickListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			// The back button closes this screen; the right title button opens AddmemberActivity.
			switch (view.getId()) {
					case R.id.title_bar_back_button1:												
						finish();
						break;
					case R.id.title_bar_right_button1:
						IntentUtil.gotoActivity(mContext, AddmemberActivity.class);
						break;
					default:
						break;
			}
		}
	}
	
}

/*
 * Lets the user edit a customer filter and hands it back to the launching screen. The launching
 * intent carries two maps: filterMap holds the query keys sent to the server (EQ_gclx, LIKE_phone
 * and others), and filterMapName holds the label texts, keyed by view name, that restore the
 * screen next time. Each field opens a picker dialog. The type, level, vehicle and follow-up
 * pickers first load their options over HTTP, cache them in a list field, then call themselves
 * again to show the dialog. Submit copies the phone and labels into the maps and finishes with
 * RESULT_OK; reset clears both maps and restores the default labels.
 */
package com.taltalia.newregistform;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltalia.Adapter.TreeNode;
import com.taltalia.R;
import com.taltalia.common.net.CYHttpHelper;
import com.taltalia.common.net.CYHttpUtil;
import com.taltalia.model.BusinessRights;
import com.taltalia.model.EmployeeInfo;
import com.taltalia.model.EmployeeWorkingStateList;
import com.taltalia.model.ParId;
import com.taltalia.model.SerializableMap;
import com.taltalia.model.VehicleType;
import com.taltalia.qinxin.util.ToastUtil;
import com.taltalia.shared.CYSharedUtil;
import com.taltalia.util.DateUtils;
import com.taltalia.util.DialogUtil;
import com.taltalia.widget.CheckDialogView;
import com.taltalia.widget.CheckSycTypeDialogView;
import com.taltalia.common.widget.TitleView;
import com.roomorama.caldroid.CaldroidListener;
import com.zf.qqcy.dataService.common.constants.Constants;
import com.zf.qqcy.dataService.common.constants.CustomerConstants;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

/**
 * 客户筛选页面
 */
public class CustomerFilterXCDFSYCActivity extends FragmentActivity implements View.OnClickListener{

	private TitleView titleView;
	private TextView tvArgetType;
	private EditText edPhone;
	private TextView tvType;
	private TextView tvLevel;
	private TextView tvStartTime;
	private TextView tvEndTime;
	private TextView tvSubmit;
	private TextView tvReset;
	private LinearLayout layoutBusinessFilter;
	private TextView tvWrokingState;
	private TextView tvFollowUp;
	/** 离职/在职员工信息 */
	private ArrayList<EmployeeInfo> dataLzEE=new ArrayList<EmployeeInfo>();
	/**
	 * Staff still in service. dataLzEE holds staff who have left. One request in showFollowUp
	 * fills both, and the request is repeated only while both are empty.
	 */
	private ArrayList<EmployeeInfo> dataZzEE=new ArrayList<EmployeeInfo>();
	
	/** 筛选条件 */
	private Map<String, Object> filterMap=new HashMap<String, Object>();
	/** 筛选条件 名称*/
	private Map<String, Object> filterMapName=new HashMap<String, Object>();
	/** 目标车型*/
	private ArrayList<TreeNode> dataVehicleType=new ArrayList<TreeNode>();

	/** 客户级别*/
	private ArrayList<ParId> dataComeLevel=new ArrayList<ParId>();

	/** 购车类型*/
	private ArrayList<ParId> dataType=new ArrayList<ParId>();
	
	private String memberId;
	
	private BusinessRights businessRights;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.v94_activity_customer_filer_xcdfsyc);
		// bindViews must run first, because initData writes text into the views it looks up.
		bindViews();
		initData();
	}

	/**
	* @描述:初始化数据
	*/
	private void initData()
	{
		memberId=getIntent().getStringExtra("memberId");
		businessRights=(BusinessRights) getIntent().getSerializableExtra("businessRights");
		//筛选条件赋值
		SerializableMap serializableMap = (SerializableMap) getIntent()
				.getSerializableExtra("filterMap");
		// The caller must pass both the filterMap and the filterMapName extras; if one is missing,
		// the cast yields null and getMap throws.
		filterMap = serializableMap.getMap();
		SerializableMap serializableMapName = (SerializableMap) getIntent()
				.getSerializableExtra("filterMapName");
		filterMapName = serializableMapName.getMap();
		
		//初始化控件数据
		tvArgetType.setText(filterMapName.get("tvArgetType")==null?"全部":filterMapName.get("tvArgetType").toString());
		// Missing labels fall back to defaults: "全部" for pickers and an empty string for the phone
		// and dates, so a first open shows an unfiltered screen.
		edPhone.setText(filterMapName.get("edPhone")==null?"":filterMapName.get("edPhone").toString());
		tvType.setText(filterMapName.get("tvType")==null?"全部":filterMapName.get("tvType").toString());
		tvLevel.setText(filterMapName.get("tvLevel")==null?"全部":filterMapName.get("tvLevel").toString());
		tvStartTime.setText(filterMapName.get("tvStartTime")==null?"":filterMapName.get("tvStartTime").toString());
		tvEndTime.setText(filterMapName.get("tvEndTime")==null?"":filterMapName.get("tvEndTime").toString());
		
		// The default "在职" matters, because showFollowUp chooses its list by comparing this
		// label's text.
		tvWrokingState.setText(filterMapName.get("tvWrokingState")==null?"在职":filterMapName.get("tvWrokingState").toString());
		tvFollowUp.setText(filterMapName.get("tvFollowUp")==null?"全部":filterMapName.get("tvFollowUp").toString());
	}

	

	private void bindViews() {
		titleView=(TitleView) findViewById(R.id.view_title);
		titleView.setTitle("筛选");
		titleView.setLeftBtnImg(R.drawable.assessjiantou);
		titleView.setBack();
		
		tvArgetType=(TextView) findViewById(R.id.tvArgetType);
		edPhone=(EditText) findViewById(R.id.edPhone);
		tvType=(TextView) findViewById(R.id.tvType);
		tvLevel=(TextView) findViewById(R.id.tvLevel);
		tvStartTime=(TextView) findViewById(R.id.tvStartTime);
		tvEndTime=(TextView) findViewById(R.id.tvEndTime);
		tvSubmit=(TextView) findViewById(R.id.tvSubmit);
		tvReset=(TextView) findViewById(R.id.tvReset);
		layoutBusinessFilter=(LinearLayout) findViewById(R.id.layoutBusinessFilter);
		tvWrokingState=(TextView) findViewById(R.id.tvWrokingState);
		tvFollowUp=(TextView) findViewById(R.id.tvFollowUp);
		
		tvArgetType.setOnClickListener(this);
		tvType.setOnClickListener(this);
		tvLevel.setOnClickListener(this);
		tvStartTime.setOnClickListener(this);
		tvEndTime.setOnClickListener(this);
		tvSubmit.setOnClickListener(this);
		tvReset.setOnClickListener(this);
		tvWrokingState.setOnClickListener(this);
		tvFollowUp.setOnClickListener(this);
		
		
		
	    // The business-only filters are shown only for the member_business login type;
	    // getMemberType must be non-null, since equals is called on it.
	    if(CYSharedUtil.getLoginIdInfo().getMemberType().equals("member_business"))//商家
	    	layoutBusinessFilter.setVisibility(View.VISIBLE);
	    else
	    	layoutBusinessFilter.setVisibility(View.GONE);
	}



	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//客户级别
		case R.id.tvLevel:
			showComeLevel();
			break;
		//提交
		case R.id.tvSubmit:
		{
			// The length is checked after trim, so inner spaces still count; "138 0000 0000" has
			// 13 characters and is rejected, and nothing is saved or returned.
			if(edPhone.getText().toString().trim().length()>11)
			{
				Toast.makeText(this, "电话号码不能大于11位", Toast.LENGTH_SHORT).show();
			}
			else
			{
				// An empty box stores "" under LIKE_phone rather than removing the key.
				filterMap.put("LIKE_phone", edPhone.getText().toString().trim());
			
				// The labels are saved so that initData can show the same choices when the screen
				// is opened again with this map.
				filterMapName.put("tvArgetType",tvArgetType.getText().toString());
				filterMapName.put("edPhone",edPhone.getText().toString().trim());
				filterMapName.put("tvLevel", tvLevel.getText().toString());
				filterMapName.put("tvType", tvType.getText().toString());
				filterMapName.put("tvStartTime",tvStartTime.getText().toString());
				filterMapName.put("tvEndTime", tvEndTime.getText().toString());
				
				filterMapName.put("tvWrokingState",tvWrokingState.getText().toString());
				filterMapName.put("tvFollowUp", tvFollowUp.getText().toString());
				
				
				// Both maps are wrapped in SerializableMap so that they can travel as Serializable
				// intent extras.
				SerializableMap serializableMapName = new SerializableMap();
				serializableMapName.setMap(filterMapName);
				SerializableMap serializableMap = new SerializableMap();
				serializableMap.setMap(filterMap);
				
				Intent intent = new Intent();
				intent.putExtra("filterMap", serializableMap);
				intent.putExtra("filterMapName", serializableMapName);
				setResult(RESULT_OK, intent);
				// Only this path sets a result; leaving by the back button returns without
				// RESULT_OK, and the caller keeps its old filter.
				finish();
			}
		}
			break;
		//购车类型
		case R.id.tvType:
			showType();
			break;
			//在职状态
		case R.id.tvWrokingState:
			showWrokingState();
			break;
			//购跟进业务员
		case R.id.tvFollowUp:
			showFollowUp();
			break;
		//客户来访时间
		case R.id.tvStartTime:
			DialogUtil.showDateTimeDialog(this, new CaldroidListener() {
				
				@Override
				public void onSelectDate(Date date, View view) {
					DialogUtil.dismissCaldroidDialog();
					// The dates are compared as formatted strings. The order is right only while
					// formatDate yields a fixed-width, year-first text. Equal dates give 0 and are
					// accepted, while a start later than the end is refused and the old start is
					// kept.
					String endDate=tvEndTime.getText().toString().trim();
					//如果所选的开始时间晚于结束时间则提示
					if(endDate.length()>0 && tvEndTime.getText().toString().trim().compareTo(DateUtils.formatDate(date))<0)
						Toast.makeText(CustomerFilterXCDFSYCActivity.this, "开始时间不能晚于结束时间", Toast.LENGTH_SHORT).show();
					else
					{
						tvStartTime.setText(DateUtils.formatDate(date));
						// GTE_xslfsj is the inclusive lower bound of the visit time; it is set
						// only when the check passes.
						filterMap.put("GTE_xslfsj", tvStartTime.getText().toString().trim());
					}
				}
			});
			break;
		//客户来访时间
		case R.id.tvEndTime:
			DialogUtil.showDateTimeDialog(this, new CaldroidListener() {
				
				@Override
				public void onSelectDate(Date date, View view) {
					DialogUtil.dismissCaldroidDialog();
					// This mirrors the start-date check: an end earlier than a non-empty start is
					// refused, and the end may equal the start.
					String startDate=tvStartTime.getText().toString().trim();
					//如果所选的开始时间晚于结束时间则提示
					if(startDate.length()>0 && tvStartTime.getText().toString().trim().compareTo(DateUtils.formatDate(date))>0)
						Toast.makeText(CustomerFilterXCDFSYCActivity.this, "结束时间不能早于开始时间", Toast.LENGTH_SHORT).show();
					else
					{
						tvEndTime.setText(DateUtils.formatDate(date));
						filterMap.put("LTE_xslfsj", tvEndTime.getText().toString().trim());
					}
				}
			});
			break;
			//重置
		case R.id.tvReset:
			// Clearing filterMap also drops EQ_memberZt, which matches the "在职" label restored
			// below. The cached option lists are kept, so the pickers do not reload.
			filterMap.clear();
			filterMapName.clear();
			tvArgetType.setText("全部");
			tvType.setText("全部");
			tvLevel.setText("全部");
			tvStartTime.setText("");
			tvEndTime.setText("");
			edPhone.setText("");
			
			tvWrokingState.setText("在职");
			tvFollowUp.setText("全部");
			break;
		// Opens the target vehicle picker.
		case R.id.tvArgetType:
			//目标车型
			showVehicleType();
			break;
		default:
			break;
		}
	}

	/**
	* @描述:购跟进人
	*/
	private void showFollowUp()
	{
		// Either cached list being non-empty counts as loaded; otherwise the else branch fetches
		// both lists and then re-enters this method.
		if(dataLzEE.size()>0||dataZzEE.size()>0)
		{
			String[] data=new String[0];
			final List<EmployeeInfo> dataValue=new ArrayList<EmployeeInfo>();
			if(tvWrokingState.getText().toString().equals("在职"))
			{
				// Slot 0 is "全部", so dialog position p maps to dataValue index p-1; for example,
				// position 3 selects the third employee in service.
				data=new String[dataZzEE.size()+1];
				data[0]="全部";
				for(int i=0;i<dataZzEE.size();i++)
				{
					data[i+1]=dataZzEE.get(i).getYgbzm();
					dataValue.add(dataZzEE.get(i));
				}
			}
			else if(tvWrokingState.getText().toString().equals("离职"))
			{
				data=new String[dataLzEE.size()+1];
				data[0]="全部";
				for(int i=0;i<dataLzEE.size();i++)
				{
					data[i+1]=dataLzEE.get(i).getYgbzm();
					dataValue.add(dataLzEE.get(i));
				}	
			}
			View dialogView= new CheckDialogView().getDialogView(this,
					"请选择跟进人", data, true,
					new CheckDialogView.DialogListener() {
						@Override
						public void onClickRightBtn(int postion) {
							
							DialogUtil.dissmissDialog();
							// Choosing "全部" removes the member key instead of storing an empty id.
							if(postion==0)
							{
								tvFollowUp.setText("全部");
								filterMap.remove("EQ_newMember.id");
							}
							else
							{
								filterMap.put("EQ_newMember.id",dataValue.get(postion-1).getId());
								tvFollowUp.setText(dataValue.get(postion-1).getYgbzm());
							}
						}

						@Override
						public void onClickRightBtn(Integer[] postions) {
							
						}
						
						@Override
						public void onClear() {
							DialogUtil.dissmissDialog();
							tvFollowUp.setText("全部");
							filterMap.remove("EQ_newMember.id");
						}
					});
			DialogUtil.showDialog(this, dialogView);
		}
		else
		{
			DialogUtil.showProgress(this);
			CYHttpHelper cyHttpHelper=new CYHttpHelper(); 
			// Employees are requested for the logged-in member's id, and the response holds both
			// the departed list and the in-service list.
			cyHttpHelper.findPersonYgbzmListByBusinessMemberIdAndZt(CYSharedUtil.getLoginIdInfo().getId(), new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers,
						byte[] responseBody) {
					DialogUtil.dismissProgress();
					//先清空再添加
					dataZzEE.clear();
					dataLzEE.clear();
					EmployeeWorkingStateList employeeWorkingStateList=new CYHttpUtil().parseEmployeeWorkingStateList(new String(responseBody));
					dataLzEE.addAll(employeeWorkingStateList.getLzList());
					dataZzEE.addAll(employeeWorkingStateList.getZzList());
					// Recursing only when data arrived stops a loop: an empty response shows a
					// toast instead of starting another request.
					if(dataZzEE.size()<=0&&dataLzEE.size()<=0)
					{
						ToastUtil.showToast(CustomerFilterXCDFSYCActivity.this, "获取购跟进人失败，请重新获取");
					}
					else
						showFollowUp();
					
				}

				@Override
				public void onFailure(int statusCode, Header[] headers,
						byte[] responseBody, Throwable error) {
					// The progress dialog is closed on failure as well, so the screen is not left
					// blocked.
					ToastUtil.showToast(CustomerFilterXCDFSYCActivity.this, "获取购跟进人失败，请重新获取");
					DialogUtil.dismissProgress();
				}
			});
		}
	}
	/**
	* @描述:在职状态筛选
	*/
	private void showWrokingState()
	{
		// This picker uses a fixed list and needs no request.
		final String[] data = {"在职","离职"};
		View dialogView= new CheckDialogView().getDialogView(this,
				"请选择在职状态", data, true,
				new CheckDialogView.DialogListener() {
					@Override
					public void onClickRightBtn(int postion) {
						DialogUtil.dissmissDialog();
						if(postion==0)
						{
							// The follow-up person is reset only when the state really changes,
							// because the chosen person belongs to the other state's list.
							if(!tvWrokingState.getText().equals("在职"))
							{
								tvFollowUp.setText("全部");
								filterMap.remove("EQ_newMember.id");
								filterMap.remove("EQ_memberZt");
							}
						}
						else if(postion==1)
						{
							if(!tvWrokingState.getText().equals("离职"))
							{
								tvFollowUp.setText("全部");
								filterMap.remove("EQ_newMember.id");
								// Choosing "离职" adds the EQ_memberZt key with 25, and choosing
								// "在职" (branch above) removes it, so the in-service filter is sent
								// without this key.
								filterMap.put("EQ_memberZt",25);
							}
						}
						
						// The label is updated last, because the checks above compare against the
						// previous label.
						tvWrokingState.setText(data[postion]);
					}
					@Override
					public void onClickRightBtn(Integer[] postions) {
						
					}
					@Override
					public void onClear() {
						// Clear only closes the dialog and keeps the current state.
						DialogUtil.dissmissDialog();
					}
				});
		DialogUtil.showDialog(this, dialogView);
	}
	
	/**
	* @描述:目标车型筛选
	*/
	private void showVehicleType()
	{
		// A non-empty cache shows the tree at once; otherwise the types are fetched, and this
		// method is called again.
		if(dataVehicleType.size()>0)
		{
			View dialogView = new CheckSycTypeDialogView().getDialogView(
					CustomerFilterXCDFSYCActivity.this, dataVehicleType,
					new CheckSycTypeDialogView.DialogListener() {
						@Override
						public void onClickRightBtn(TreeNode treeNode,String fullName) {
							DialogUtil.dissmissDialog();
							tvArgetType.setText(fullName);
							// The "全部" node added after loading has an empty code, so picking it
							// removes EQ_sycmbcx rather than storing "".
							if(TextUtils.isEmpty(treeNode.getCode()))
								filterMap.remove("EQ_sycmbcx");
							else
								filterMap.put("EQ_sycmbcx", treeNode.getCode());
						}
						@Override
						public void onClear() {
							DialogUtil.dissmissDialog();
							DialogUtil.dissmissDialog();
							// Clearing leaves the label empty, where other pickers show "全部".
							tvArgetType.setText("");
							filterMap.remove("EQ_sycmbcx");
						}
			});			
			DialogUtil.showDialog(CustomerFilterXCDFSYCActivity.this, dialogView);
		}
		else
		{
			DialogUtil.showProgress(CustomerFilterXCDFSYCActivity.this);
			CYHttpHelper cyHttpHelper=new CYHttpHelper();
			// Vehicle types are requested for the XC_DFSYC type code.
			cyHttpHelper.getVehicleTypeEnum(Constants.VehicleType.XC_DFSYC.getCode(), new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers,
									  byte[] responseBody) {
					DialogUtil.dismissProgress();
					ArrayList<VehicleType> vehicleType=new CYHttpUtil().parseVehicleType(new String(responseBody));
					if(vehicleType.size()>0)
					{
						// The tree is built under a temporary root, and only the root's children
						// are kept. "全部" is put at index 0 with an empty code so that it always
						// heads the list.
						TreeNode root = new TreeNode();
						vehicleTypeToTreeNode(vehicleType, root);
						root.getChildren().add(0, new TreeNode("全部", "", ""));
						dataVehicleType.clear();
						dataVehicleType.addAll(root.getChildren());
						// The recursion cannot loop, because dataVehicleType now holds at least
						// the "全部" node.
						showVehicleType();
					}
					else
					{
						ToastUtil.showToast(CustomerFilterXCDFSYCActivity.this, "目标车型列表获取失败，请重新获取");
					}
				}
				
				@Override
				public void onFailure(int statusCode, Header[] headers,
									  byte[] responseBody, Throwable error) {
					DialogUtil.dismissProgress();
					// On failure the cache stays empty, so the next tap tries the request again.
					ToastUtil.showToast(CustomerFilterXCDFSYCActivity.this, "目标车型列表获取失败，请重新获取");
				}
			});
		}
	}
	/********
	 * 将VehicleType 转换成 TreeNode
	 ********/
	private void vehicleTypeToTreeNode(List<VehicleType> list,
									   TreeNode root) {
		// Walks the list depth first; each VehicleType becomes a node linked both ways with its
		// parent, and its children are added only when isParent is true.
		for (VehicleType  vehicleType : list) {
			TreeNode node = new TreeNode(vehicleType.getName(), vehicleType.getCode(),vehicleType.getId());
			node.setParent(root);
			root.add(node);
			if (vehicleType.isParent()) {
				vehicleTypeToTreeNode(vehicleType.getChildren(),
						node);
			}
		}

	}
	
	/**
	* @描述:购车类型筛选
	*/
	private void showType()
	{
		// A non-empty cache builds the dialog; otherwise the GCLX dictionary is fetched, and this
		// method is called again.
		if(dataType.size()>0)
		{
			//购车类型
			final String[] mVehicleTypeValue=new String[dataType.size()+1];
			// Index 0 is "全部", so dialog position p maps to dataType index p-1, and position 0
			// removes EQ_gclx.
			mVehicleTypeValue[0]="全部";
			for(int i=0;i<dataType.size();i++)
			{
				mVehicleTypeValue[i+1]=dataType.get(i).getName();
			}
			View dialogView= new CheckDialogView().getDialogView(this,
					"请选择购车类型", mVehicleTypeValue, true,
					new CheckDialogView.DialogListener() {
						@Override
						public void onClickRightBtn(int postion) {
							DialogUtil.dissmissDialog();
							tvType.setText(mVehicleTypeValue[postion]);
							if(postion==0)
								filterMap.remove("EQ_gclx");
							else
								filterMap.put("EQ_gclx",dataType.get(postion-1).getIdString());
						}

						@Override
						public void onClickRightBtn(Integer[] postions) {
							
						}
						
						@Override
						public void onClear() {
							DialogUtil.dissmissDialog();
							tvType.setText("全部");
							filterMap.remove("EQ_gclx");
						}
					});
			DialogUtil.showDialog(this, dialogView);
		}
		else
		{
			DialogUtil.showProgress(this);
			String code=CustomerConstants.DLBM.GCLX.getCode();
			int level=CustomerConstants.DLBM.GCLX.getLevel();
			CYHttpHelper cyHttpHelper=new CYHttpHelper(); 
			cyHttpHelper.findDictionaryByPathCode(code, level, new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers,
						byte[] responseBody) {
					DialogUtil.dismissProgress();
					dataType.clear();
					// parseGcys turns the dictionary response into ParId entries; the same parser
					// serves the customer level list.
					dataType.addAll(new CYHttpUtil().parseGcys(new String(responseBody)));
					if(dataType.size()>0)
					{
						// This call happens only when entries arrived, so an empty dictionary
						// shows a toast instead of looping.
						showType();
					}
					else
					{
						ToastUtil.showToast(CustomerFilterXCDFSYCActivity.this, "获取购车类型失败，请重新获取");
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers,
						byte[] responseBody, Throwable error) {
					ToastUtil.showToast(CustomerFilterXCDFSYCActivity.this, "获取购车类型失败，请重新获取");
					DialogUtil.dismissProgress();
				}
			});
		}
	}
	/**
	* @描述:客户级别筛选
	*/
	private void showComeLevel()
	{
		// This works like showType, but it reads the KHJB dictionary into dataComeLevel.
		if(dataComeLevel.size()>0)
		{
			final String[] mVehicleTypeValue=new String[dataComeLevel.size()+1];
			mVehicleTypeValue[0]="全部";
			for(int i=0;i<dataComeLevel.size();i++)
			{
				// Each option shows the name and note separated by four tabs, while the field
				// shows only the name.
				mVehicleTypeValue[i+1]=dataComeLevel.get(i).getName()+"\t\t\t\t"+dataComeLevel.get(i).getNote();
			}
			View dialogView= new CheckDialogView().getDialogView(this,
					"请选择客户级别", mVehicleTypeValue, true,
					new CheckDialogView.DialogListener() {
						@Override
						public void onClickRightBtn(int postion) {
							DialogUtil.dissmissDialog();
							if(postion==0)
							{
								tvLevel.setText("全部");
								filterMap.remove("EQ_customerLevel");
							}
							else
							{
								tvLevel.setText(dataComeLevel.get(postion-1).getName());
								// The level filter stores the id string of the entry at position
								// p-1.
								filterMap.put("EQ_customerLevel",dataComeLevel.get(postion-1).getIdString());
							}
						}
						@Override
						public void onClickRightBtn(Integer[] postions) {
							
						}
						@Override
						public void onClear() {
							DialogUtil.dissmissDialog();
							tvLevel.setText("全部");
							filterMap.remove("EQ_customerLevel");
						}
					});
			DialogUtil.showDialog(this, dialogView);
		}
		else
		{
			DialogUtil.showProgress(this);
			String code=CustomerConstants.DLBM.KHJB.getCode();
			int level=CustomerConstants.DLBM.KHJB.getLevel();
			CYHttpHelper cyHttpHelper=new CYHttpHelper(); 
			cyHttpHelper.findDictionaryByPathCode(code, level, new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers,
						byte[] responseBody) {
					DialogUtil.dismissProgress();
					dataComeLevel.clear();
					// The cache is cleared before it is refilled, so a repeat load does not
					// duplicate levels.
					dataComeLevel.addAll(new CYHttpUtil().parseGcys(new String(responseBody)));
					if(dataComeLevel.size()>0)
					{
						showComeLevel();
					}
					else
					{
						ToastUtil.showToast(CustomerFilterXCDFSYCActivity.this, "获取客户级别失败，请重新获取");
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers,
						byte[] responseBody, Throwable error) {
					// On failure the cache stays empty, so the next tap requests the list again.
					ToastUtil.showToast(CustomerFilterXCDFSYCActivity.this, "获取客户级别失败，请重新获取");
					DialogUtil.dismissProgress();
				}
			});
		}
	}
}

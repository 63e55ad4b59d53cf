/*
 * Lets the signed-in user file a leave request by choosing a leave type, a department, a starting
 * half-day and a number of days. The screen then works out the matching end and return-to-work
 * half-days and sends everything to the server. onCreate binds the views, asks for the departments
 * the user may file under, and attaches listeners; the department reply preselects the first
 * entry. Picking a start or editing the day count calls updateEndandWorkTime, which sets
 * endTimechecked and workTimechecked and their labels. Submitting copies those values, qjxzDic and
 * sectionId into an AttendanceDto, and a save reply with code 0 closes the screen.
 */
package com.taltalia.manager;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.pelnenia.identity.remote.dto.DictionaryDto;
import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.base.BaseResult;
import com.taltalia.base.QqyConstantPool;
import com.taltalia.base.QqyUrlConstants;
import com.taltalia.common.model.DateChooiseBean;
import com.taltalia.common.model.LocalChooiseBean;
import com.taltalia.common.request.ManagerImp;
import com.taltalia.common.util.DateUtil;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.util.NetworkUtils;
import com.taltalia.common.util.StringUtils;
import com.taltalia.common.util.ViewUtils;
import com.taltalia.common.widget.ChoiceDateAMandPMDialog;
import com.taltalia.common.widget.ChoiceDicLocalDialog;
import com.taltalia.common.widget.ChoiceDictionaryDialog;
import com.taltalia.common.widget.TitleView;
import com.taltalia.manager.model.PersonSectionResult;
import com.taltalia.manager.model.SectionInfo;
import com.zf.qqcy.dataService.oa.attendance.api.v1.dto.AttendanceDto;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Describe:经理助手-添加请假
 */

public class ManagerLeaveNEWActivity extends BaseActivity {
	private TextView mEtQjr;//请假人
	private TextView mTvQjxz;//请假性质
	private EditText mEtQjts;//请假天数
	private TextView mEtQSSJ;//开始时间
	private TextView mEtJssj;//结束时间
	private TextView mEtSbsj;//销假时间
	private TextView mEtSsbm;//所属部门
	private EditText mEtZy;//请假摘要
	private TextView mTvFinishQJ;
	private TitleView mTitleview;
	/**
	 * Tenant id read from the launching intent; used for the department request and as the DTO
	 * tenant id.
	 */
	private String businessmemberId="";
	
/**
 * Name and id of the current leave type, handed back to the picker so it can mark the existing
 * choice.
 */
private String checkName="";
	
	private String checkId="";
	private ChoiceDictionaryDialog qjyyDialog;
	/**
	 * Set only by the leave-type picker and read at submit.
	 */
	private DictionaryDto qjxzDic;
	
	
	/**
	 * Stays null until a department reply with at least one entry arrives; the department picker
	 * opens only when it holds more than one.
	 */
	private ArrayList<SectionInfo> data;//该用户所负责的部门集合
	
	/**
	 * Start-date choices built in initView from the current date, passing 30 and the yyyy-MM-dd
	 * pattern.
	 */
	private ArrayList<DateChooiseBean> startTime;//开始时间选择集合
	
	/**
	 * In all three beans, flag "0" means morning (上午) and any other value means afternoon (下午).
	 */
	private DateChooiseBean startTimechecked;  //选中的开始时间
	private DateChooiseBean endTimechecked;    //选中的结束时间
	private DateChooiseBean workTimechecked;   //选中的上班时间
	/**
	 * Action ids that route each reply in onSuccess.
	 */
	final private int REQUEST_MANAGER_LEARVE_SAVE = 1001;
	
	final private int REQUEST_PERSON_SECTION=1002;//请求负责部门的接口
	
	private RelativeLayout mrelBM;
	
	private String sectionId="";//选中的部门id
	/**
	 * Tree path of the chosen department, sent together with sectionId.
	 */
	private String treePath = "";
	private ChoiceDicLocalDialog dialog=null;
	/**
	 * Picker rows of (id, treePath, treeName), filled from the department reply only when it has
	 * several entries.
	 */
	private List<LocalChooiseBean> dataLocal=new ArrayList<>();

	
	private ChoiceDateAMandPMDialog dpd;
	
	
	
	
	/**
	 * initView must run first, because initdata writes into the bound views and addLisener
	 * attaches listeners to them.
	 */
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_leave_new);
        initView();
        initdata();
        addLisener();
        
    }

	private void initView() {
		//绑定
		mTitleview=(TitleView) findViewById(R.id.titleview);
		//设置上面的布局
		mTitleview.setTitle("请假");
		mTitleview.setBack();
		mTitleview.setLeftBtnImg(R.mipmap.icon_back);
		
		mEtQjr=(TextView) findViewById(R.id.etQjr);
		mTvQjxz=(TextView) findViewById(R.id.tvQjxz);
		mEtQjts=(EditText) findViewById(R.id.etQjts);
		mEtQSSJ=(TextView) findViewById(R.id.etQSSJ);
		mEtJssj=(TextView) findViewById(R.id.etJssj);
		mEtSbsj=(TextView) findViewById(R.id.etSbsj);
		mEtSsbm=(TextView) findViewById(R.id.etSsbm);
		mEtZy=(EditText) findViewById(R.id.etZy);
		mrelBM=(RelativeLayout) findViewById(R.id.relBM);
		//默认给半天
		mEtQjts.setText("0.5");
		dialog = new ChoiceDicLocalDialog(this);
		
		startTime = DateUtil.getDateListByFilter(new Date(System.currentTimeMillis()), 30, "yyyy-MM-dd");
		mTvFinishQJ=(TextView) findViewById(R.id.tvFinishQJ);
		qjyyDialog = new ChoiceDictionaryDialog(this);
		dpd = new ChoiceDateAMandPMDialog(this);
	}
	
	private void initdata() {
		businessmemberId = getIntent().getStringExtra("businessmemberId");
		mEtQjr.setText(QqyConstantPool.getUserRealName(this));
		
		
		// The reply is handled in onSuccess under REQUEST_PERSON_SECTION.
		addReqeust(ManagerImp.findPermissionCodeByUser(REQUEST_PERSON_SECTION, businessmemberId,
				QqyConstantPool.getID(this), this));


	}
	
	private void addLisener() {
		mEtQSSJ.setOnClickListener(this);
		mTvQjxz.setOnClickListener(this);
		mTvFinishQJ.setOnClickListener(this);
		mrelBM.setOnClickListener(this);
		mEtQjts.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				String qjstr=mEtQjts.getText().toString();
				// Empty text or a lone point would make parseDouble throw, so both are skipped.
				if(!StringUtils.isEmpty(qjstr) && !qjstr.equals("."))
				{
					// For example, 1.5 % 0.5 is 0 and passes, while 1.3 leaves a remainder and
					// shows the warning.
					if(Double.parseDouble(qjstr)%0.5!=0){
						Toast.makeText(ManagerLeaveNEWActivity.this, "请假的天数只能以0.5天为单位", Toast.LENGTH_SHORT).show();
					}else if(Double.parseDouble(qjstr)>365){
						Toast.makeText(ManagerLeaveNEWActivity.this, "请假的天数只能小于365", Toast.LENGTH_SHORT).show();
					} else{
						// End and return times can only be derived once a start exists; choosing a
						// start later runs the same update.
						if(startTimechecked!=null)
						{
							updateEndandWorkTime();
						}
					}
				}
			}
		});
		
	}

	@Override
	public void onClick(View v) {
		// Taps that ViewUtils treats as double clicks are ignored.
		if(!ViewUtils.isDoubleClick()) {
			switch (v.getId()) {
				case R.id.relBM:
					//选择好部门
					if (data != null && data.size() > 1) {
						dialog.show(QqyUrlConstants.DictionaryType.sectionCheck, true, dataLocal, mEtSsbm.getText().toString(), sectionId, new ChoiceDicLocalDialog.OnCheckDicListener() {
							@Override
							public void onCheckedItem(List<LocalChooiseBean> dictionaryList) {
								if (dictionaryList != null && dictionaryList.size() > 0) {
									mEtSsbm.setText(dictionaryList.get(0).getName());
									sectionId = dictionaryList.get(0).getCode();   //选中部门的id
									// secondeCode carries the tree path, because each dataLocal
									// row was built from (id, treePath, treeName).
									treePath = dictionaryList.get(0).getSecondeCode();   //选中部门的树路径
									dialog.dismiss();
								}
							}
						});
					}
					break;
				case R.id.tvQjxz:
					qjyyDialog.show(QqyUrlConstants.DictionaryType.leaveType, true, false, checkName, checkId, new ChoiceDictionaryDialog.OnCheckDicListener() {
						@Override
						public void onCheckedItem(List<DictionaryDto> dictionaryList) {
							if (dictionaryList != null && dictionaryList.size() > 0) {
								qjxzDic = dictionaryList.get(0);
								checkName = qjxzDic.getName();
								checkId = qjxzDic.getId();
								mTvQjxz.setText(qjxzDic.getName());
								qjyyDialog.dismiss();
							}
						}
					});
					break;

				case R.id.etQSSJ:
					//开始时间

					dpd.show(startTime, startTimechecked, new ChoiceDateAMandPMDialog.OnCheckDicListener() {

						@Override
						public void onCheckedItem(DateChooiseBean dictionary) {
							// The visible label adds a morning or afternoon suffix to the date
							// name, following the flag.
							if (dictionary.getFlag().equals("0")) {
								mEtQSSJ.setText(dictionary.getName() + "    上午");
							} else {
								mEtQSSJ.setText(dictionary.getName() + "    下午");
							}

							startTimechecked = dictionary;
							dpd.dismiss();
							// A new start moves the end and return times on, keeping the current
							// day count.
							updateEndandWorkTime();
						}
					});
					break;
				case R.id.tvFinishQJ:
					// The progress dialog opens before validation, so each failure branch below
					// closes it itself; the save path leaves it to the reply callbacks.
					DialogUtil.showProgress(this);
					String qjstr = mEtQjts.getText().toString();
					// Within this class, the end and return labels are written only by
					// updateEndandWorkTime, right after it sets endTimechecked and
					// workTimechecked.
					if (!StringUtils.isEmpty(qjstr) && !qjstr.equals(".") && !StringUtils.isEmpty(mEtQjr.getText().toString())
							&& !StringUtils.isEmpty(mTvQjxz.getText().toString())
							&& !StringUtils.isEmpty(mEtQSSJ.getText().toString())
							&& !StringUtils.isEmpty(mEtJssj.getText().toString())
							&& !StringUtils.isEmpty(mEtSbsj.getText().toString())) {
						// Only the half-day step is checked again here; the 365-day limit is
						// checked only in the text watcher.
						if (Double.parseDouble(qjstr) % 0.5 != 0) {
							DialogUtil.dismissProgress();
							Toast.makeText(this, "请假的天数只能以0.5天为单位", Toast.LENGTH_SHORT).show();
						} else {

							AttendanceDto attendanceDto = new AttendanceDto();
							attendanceDto.setTenantId(businessmemberId);//租户id
							attendanceDto.setLx(qjxzDic.getId()); //请假性质

							attendanceDto.setTs(Double.valueOf(qjstr));//请假天数
							attendanceDto.setStartTime(startTimechecked.getDate()); //开始时间
							attendanceDto.setStartsx(startTimechecked.getFlag());  //开始上下午
							attendanceDto.setEndTime(endTimechecked.getDate()); //结束时间
							attendanceDto.setEndsx(endTimechecked.getFlag());  //结束上下午
							attendanceDto.setWorkTime(workTimechecked.getDate()); //上班时间
							attendanceDto.setWorksx(workTimechecked.getFlag());  //上班上下午

							attendanceDto.setQjr(QqyConstantPool.getID(this));//请假人id
							attendanceDto.setQjrName(QqyConstantPool.getUserRealName(this));//请假人姓名
							// sectionId stays empty if the department reply held no entries.
							attendanceDto.setOrgId(sectionId);//部门id
							if(!StringUtils.isEmpty(mEtSsbm.getText().toString()))
							{
								attendanceDto.setOrgName(mEtSsbm.getText().toString());//部门名称
							}

							attendanceDto.setOrgTreePath(treePath);

							if(!StringUtils.isEmpty(mEtZy.getText().toString()))
								attendanceDto.setBz(mEtZy.getText().toString());//备注

							// The reply arrives in onSuccess under REQUEST_MANAGER_LEARVE_SAVE.
							addReqeust(ManagerImp.saveLeave(attendanceDto, REQUEST_MANAGER_LEARVE_SAVE, this));
						}
					} else {
						DialogUtil.dismissProgress();
						Toast.makeText(this, "请将必填信息填写完整", Toast.LENGTH_SHORT).show();
					}
					break;
				default:
					break;
			}
		}
	}
	
	/**
	 * 根据选择的请假天数变更结束时间和上班时间
	 */
	private void updateEndandWorkTime()
	{
		// Reads the day count straight from the field, so it also picks up edits made after the
		// start was chosen.
		String qjts=mEtQjts.getText().toString();
		// 天数未填写时无法计算
		if(StringUtils.isEmpty(qjts) || qjts.equals("."))
		{
			return;
		}
		Double qjtsd=Double.parseDouble(qjts);
		// Warns and returns without touching the earlier end and return values.
		if(qjtsd%0.5!=0)
		{
			Toast.makeText(ManagerLeaveNEWActivity.this, "请假天数的最小单位必须是半天（0.5）", Toast.LENGTH_SHORT).show();
		}else
		{
			// matches needs the whole text to be digits, so "2" counts as whole days while "1.5",
			// or any text with a point, takes the half-day branch.
			boolean result=qjts.matches("[0-9]+$");
			
			//选中的请假时间是上午的时候
			if (startTimechecked.getFlag().equals("0")) 
			{
				// Morning start with n whole days: the end is the afternoon of start+(n-1) and the
				// return is the morning of start+n, e.g. Monday morning with 2 days ends Tuesday
				// afternoon and returns Wednesday morning.
				if (result) {  //天数是整数
					Date endTimedate = DateUtil.getDateAfter(startTimechecked.getDate(), Integer.parseInt(qjts) - 1);
					endTimechecked = new DateChooiseBean();
					endTimechecked.setDate(endTimedate);
					endTimechecked.setName(DateUtil.dataFormat(endTimedate, "yyyy-MM-dd"));
					endTimechecked.setCode(endTimedate.getTime());
					endTimechecked.setFlag("1");
					Date workTimedate = DateUtil.getDateAfter(startTimechecked.getDate(), Integer.parseInt(qjts));
					workTimechecked = new DateChooiseBean();
					workTimechecked.setDate(workTimedate);
					workTimechecked.setName(DateUtil.dataFormat(workTimedate, "yyyy-MM-dd"));
					workTimechecked.setCode(workTimedate.getTime());
					workTimechecked.setFlag("0");
				}else{
					// Adding 0.5 and truncating rounds a half value up: 0.5 becomes 1 and 1.5
					// becomes 2.
					int offQjsj = (int)(Double.valueOf(qjts) + 0.5);
					// Morning start with 1.5 days: the offset is 2, so the end is Tuesday morning
					// and the return is Tuesday afternoon for a Monday start.
					Date endTimedate = DateUtil.getDateAfter(startTimechecked.getDate(), offQjsj-1);
					endTimechecked = new DateChooiseBean();
					endTimechecked.setDate(endTimedate);
					endTimechecked.setName(DateUtil.dataFormat(endTimedate, "yyyy-MM-dd"));
					endTimechecked.setCode(endTimedate.getTime());
					endTimechecked.setFlag("0");
					Date workTimedate = DateUtil.getDateAfter(startTimechecked.getDate(), offQjsj-1);
					workTimechecked = new DateChooiseBean();
					workTimechecked.setDate(workTimedate);
					workTimechecked.setName(DateUtil.dataFormat(workTimedate, "yyyy-MM-dd"));
					workTimechecked.setCode(workTimedate.getTime());
					workTimechecked.setFlag("1");
				}
			}else{    //选中的请假时间是下午的时候
				// Afternoon start with n whole days: both dates are start+n, ending in the morning
				// and returning in the afternoon, e.g. Monday afternoon with 1 day ends and
				// returns on Tuesday.
				if (result) {  //天数是整数
					Date endTimedate = DateUtil.getDateAfter(startTimechecked.getDate(), Integer.parseInt(qjts));
					endTimechecked = new DateChooiseBean();
					endTimechecked.setDate(endTimedate);
					endTimechecked.setName(DateUtil.dataFormat(endTimedate, "yyyy-MM-dd"));
					endTimechecked.setCode(endTimedate.getTime());
					endTimechecked.setFlag("0");
					Date workTimedate = DateUtil.getDateAfter(startTimechecked.getDate(), Integer.parseInt(qjts));
					workTimechecked = new DateChooiseBean();
					workTimechecked.setDate(workTimedate);
					workTimechecked.setName(DateUtil.dataFormat(workTimedate, "yyyy-MM-dd"));
					workTimechecked.setCode(workTimedate.getTime());
					workTimechecked.setFlag("1");
				}else{
					// Afternoon start with 2.5 days: the offset is 3, so a Monday start ends
					// Wednesday afternoon and returns Thursday morning; with 0.5 days it ends the
					// same afternoon.
					int offQjsj = (int)(Double.valueOf(qjts)+0.5);
					Date endTimedate = DateUtil.getDateAfter(startTimechecked.getDate(), offQjsj - 1);
					endTimechecked = new DateChooiseBean();
					endTimechecked.setDate(endTimedate);
					endTimechecked.setName(DateUtil.dataFormat(endTimedate, "yyyy-MM-dd"));
					endTimechecked.setCode(endTimedate.getTime());
					endTimechecked.setFlag("1");
					Date workTimedate = DateUtil.getDateAfter(startTimechecked.getDate(), offQjsj);
					workTimechecked = new DateChooiseBean();
					workTimechecked.setDate(workTimedate);
					workTimechecked.setName(DateUtil.dataFormat(workTimedate, "yyyy-MM-dd"));
					workTimechecked.setCode(workTimedate.getTime());
					workTimechecked.setFlag("0");
				}
			} 
			
			// The labels use the same morning/afternoon wording as the start field.
			if (endTimechecked != null) {
				if(endTimechecked.getFlag().equals("0"))
				{
					mEtJssj.setText(endTimechecked.getName()+"    上午");
				}else{
					mEtJssj.setText(endTimechecked.getName()+"    下午");
				}
			}
			
			
			
			if (workTimechecked != null) {
				if(workTimechecked.getFlag().equals("0"))
				{
					mEtSbsj.setText(workTimechecked.getName()+"    上午");
				}else{
					mEtSbsj.setText(workTimechecked.getName()+"    下午");
				}
			}
		}
		

	}
	
	

	@Override
	public void onSuccess(int actionId, Object object) {
		// Dismissed for every reply, including the department lookup.
		DialogUtil.dismissProgress();
    	switch(actionId)
    	{
        	case REQUEST_MANAGER_LEARVE_SAVE:
        		BaseResult result = (BaseResult) object;
        		// A non-zero code leaves the screen open and shows no message.
        		if(result.getCode()==0)
        		{
        			Toast.makeText(this, "请假保存成功", Toast.LENGTH_SHORT).show();
        			finish();
        		}
        		break;

    		case REQUEST_PERSON_SECTION:
    			PersonSectionResult perSection = (PersonSectionResult) object;
    			// A missing or empty reply leaves the department blank and data null, so the
    			// picker never opens.
    			if(perSection!=null&&perSection.getData()!=null && perSection.getData().size()>0){
    				data = perSection.getData();
    				// The first entry is preselected in both branches; only the multi-entry case
    				// also fills dataLocal.
    				if(data.size()==1){
    					mEtSsbm.setText(data.get(0).getTreeName());
    					sectionId = data.get(0).getId();
    					treePath=data.get(0).getTreePath();
    				}else{
    					mEtSsbm.setText(data.get(0).getTreeName());
    					sectionId = data.get(0).getId();
    					treePath=data.get(0).getTreePath();
    					// Rows are appended, not replaced; initdata is called only from onCreate,
    					// so this runs once per screen.
    					for (int i = 0; i<data.size(); i++){
							LocalChooiseBean chooiseBean = new LocalChooiseBean(data.get(i).getId(),
									data.get(i).getTreePath(),data.get(i).getTreeName());
							dataLocal.add(chooiseBean);
    					}
    				}
    				
    			}
    			break;
    		default:
    			break;

    	}
	}

	@Override
	public void onErrorResponse(int actionId, VolleyError error) {
		DialogUtil.dismissProgress();
		// When the device is connected and the network is not weak, no message is shown.
		if (!NetworkUtils.isConnected(this)) {
			// 无网络连接
			Toast.makeText(this, "请检查网络连接", Toast.LENGTH_SHORT).show();
		} else if (NetworkUtils.isConnectedToWeakNetwork(this)) {
			Toast.makeText(this, "网络不给力，请稍后重试", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onError(int actionId, Object object) {
		DialogUtil.dismissProgress();
		// The same generic message is shown for every action id.
		Toast.makeText(this, "数据开小差了，请稍后重试", Toast.LENGTH_SHORT).show();
	}
		

}

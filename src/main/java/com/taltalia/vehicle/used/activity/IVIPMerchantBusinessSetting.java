/*
 * An Android screen for editing the logged-in member's business settings: company name, contact
 * person, region, detailed address and a list of contact methods. init fetches the stored record
 * with HttpRequest.getCompanysetUp and fills the form and the ContactInfoAdapter list. On save,
 * onClick fetches the record again, copies the edited fields onto it and posts it with
 * SetCompanysetUp. The region comes back from SelectProvinceActivity through onActivityResult into
 * company_area and company_area_Id, which the next save reads, and setList turns the adapter's row
 * widgets back into contact DTOs.
 */
package com.taltalia.vehicle.used.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.taltalia.Adapter.ContactInfoAdapter;
import com.taltalia.R;
import com.taltalia.common.net.CYHttpConstant;
import com.taltalia.qinxin.widget.CustomDialog;
import com.taltalia.shared.CYSharedUtil;
import com.taltalia.util.CYLog;
import com.taltalia.util.CYUtil;
import com.taltalia.util.DialogUtil;
import com.taltalia.vehicle.used.biz.HttpRequest;
import com.zf.qqcy.dataService.member.remote.dto.BusinessDto;
import com.zf.qqcy.dataService.member.remote.dto.BusinessLxfsDto;
import com.zf.qqcy.dataService.member.remote.dto.MemberDto;

import java.util.ArrayList;
import java.util.List;

public class IVIPMerchantBusinessSetting extends Activity implements View.OnClickListener{

	/**
	 * Request code passed to startActivityForResult for the region picker; onActivityResult
	 * accepts a result only when it sees this code.
	 */
	public static final int REQUEST_SELECT_ADDRESS = 0x01;
	//公司名称
	private TextView company_setting_gsName;
	//联系人
	private EditText company_setting_Lxr;
	//公司区域
	private RelativeLayout company_setting_Qy;
	private TextView company_setting_Qytext;
	//详细地址
	private EditText company_setting_xxdz;

	private TextView mAddcontactway;
	
	private RelativeLayout mQrLayout;
	private ImageView mQrImage;

	private Button mSubmitbtn;

	/**
	 * mContactsListData is the same list instance the adapter holds, so it is changed in place and
	 * the adapter is then notified.
	 */
	ListView mContactList;
	ContactInfoAdapter mContactAdapter;
	List<BusinessLxfsDto> mContactsListData;
	
	/**
	 * Starts as an empty MemberDto in init; on save it is replaced by the fetched record's member
	 * when that member is not null.
	 */
	private MemberDto memberDto;
	/**
	 * Reused by setList as a scratch reference, reassigned for every row it builds.
	 */
	private BusinessLxfsDto businessLxfsDto;
	private BusinessDto businessDto;

	/**
	 * Read once when the activity object is built and used as the key for both the fetch and the
	 * save request.
	 */
	String id =CYSharedUtil.getLoginIdInfo().getId();
	/**
	 * Both stay null until a region is picked, and a later cancelled pick does not clear them.
	 */
	private String company_area,company_area_Id;
	
	LinearLayout.LayoutParams LP_FW;
	Gson gson = new GsonBuilder()
	.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
	.create();
	
	List<ImageView> imagelistview=new ArrayList<ImageView>();
	List<RelativeLayout> relativeLayoutlistview=new ArrayList<RelativeLayout>();
	List<EditText> mContactWayEdt=new ArrayList<EditText>();
	List<Spinner> mContactWaySpinner=new ArrayList<Spinner>();

    List<BusinessLxfsDto> mList;
    
	List<String> mContactWayid=new ArrayList<String>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		CYUtil.initThreadSetting();
		
		setContentView(R.layout.my_vip_merchant_businesssetting);

		init();
	}

	public void init() {
		// 标题设置
		((TextView) findViewById(R.id.modules_name_textView1)).setText(R.string.base_info_setting);

		findViewById(R.id.title_bar_back_button1).setOnClickListener(this);
		
		mContactList=(ListView) findViewById(R.id.contact_info_listView);
		LP_FW=new LinearLayout.LayoutParams(
    			LinearLayout.LayoutParams.FILL_PARENT, 
    			LinearLayout.LayoutParams.WRAP_CONTENT);
		
		RelativeLayout rl=new RelativeLayout(this);
		mAddcontactway=(TextView) findViewById(R.id.addcontactway);
		mAddcontactway.setOnClickListener(this);
		
		mSubmitbtn=(Button) findViewById(R.id.title_bar_right_button1);
		mSubmitbtn.setVisibility(View.VISIBLE);
		mSubmitbtn.setText("保存");
		mSubmitbtn.setOnClickListener(this);

		company_setting_gsName = (TextView) findViewById(R.id.company_setting_gsName);
		company_setting_Lxr = (EditText) findViewById(R.id.company_setting_Lxr);
		company_setting_Qy = (RelativeLayout) findViewById(R.id.company_setting_Qy);
		company_setting_Qy.setOnClickListener(this);
		company_setting_Qytext = (TextView) findViewById(R.id.company_setting_Qytext);
		company_setting_xxdz = (EditText) findViewById(R.id.company_setting_xxdz);
		
		mQrLayout = (RelativeLayout)findViewById(R.id.company_setting_qinxin);
		mQrImage = (ImageView)findViewById(R.id.company_setting_qinxinh);
		
		memberDto=new MemberDto();
		// Synchronous fetch; a null result leaves the form and the contact list empty.
		businessDto=new HttpRequest().getCompanysetUp(id);
		
		mContactsListData = new ArrayList<BusinessLxfsDto>();  
		mContactAdapter = new ContactInfoAdapter(mContactsListData,ContactInfoAdapter.BUSINESS);
		mContactList.setAdapter(mContactAdapter); 
		
		if(businessDto!=null){
			company_setting_gsName.setText(businessDto.getMember().getHymc());
			company_setting_Lxr.setText(businessDto.getLxr());
			company_setting_Qytext.setText(businessDto.getMember().getQyfullname());
			company_setting_xxdz.setText(businessDto.getMember().getXxdz());
			mContactsListData.addAll(businessDto.getBusinessLxfsList());
			// The list height is set from the row count before the adapter redraws.
			setListViewHeight();
    		mContactAdapter.notifyDataSetChanged();
		}
		
		String memberNo = CYSharedUtil.getLoginIdInfo().getMemberNo();
		if(!TextUtils.isEmpty(memberNo)){
			// For example, memberNo "M1" gives FILEHTTPURL + "qrcode/business/M1/150_150.png".
			// When memberNo is empty, qrUrl stays null and the QR layout gets no click listener,
			// so the company_setting_qinxin case only runs with a URL set.
			qrUrl = CYHttpConstant.FILEHTTPURL + "qrcode/business/" + memberNo + "/150_150.png";
			ImageLoader.getInstance().displayImage(qrUrl, mQrImage);
			mQrLayout.setOnClickListener(this);
		}
	}
	
	private void setListViewHeight() {
		// Each row is given 42 dp, converted to pixels; 3 rows give 126 dp, and an empty list
		// gives a height of 0.
		int height = mContactsListData.size()*42;
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				CYUtil.convertDIP2PX(height));
		mContactList.setLayoutParams(lp);
	}

	String qrUrl;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//保存
		case R.id.title_bar_right_button1:
			try {
			mList=new ArrayList<BusinessLxfsDto>();
			// The record is fetched again so that fields this screen does not edit are sent back
			// with their stored values.
			businessDto=new HttpRequest().getCompanysetUp(id);
			businessDto.setLxr(company_setting_Lxr.getText().toString());
			// company_area and company_area_Id stay null until a region is chosen in this screen;
			// until then the stored area is kept in the member that is sent, with zt set to 15.
			if (businessDto.getMember() != null) {
				memberDto = businessDto.getMember();
			}
			if (company_area_Id != null) {
				memberDto.setQy(company_area_Id);
				memberDto.setQyfullname(company_area);
			}
			// zt is set to 15 on every save, whether or not the region changed.
			memberDto.setZt(15);
			memberDto.setXxdz(company_setting_xxdz.getText().toString());
			businessDto.setMember(memberDto);
        	
        	// The adapter is always set after init, so the saved contact list is rebuilt from the
        	// rows currently on screen.
        	if(mContactAdapter!=null){
        		mList.addAll(setList());
        		businessDto.setBusinessLxfsList(mList);
        	}
			// Only the response string "0" counts as success; any other value shows the failure
			// toast.
			if(new HttpRequest().SetCompanysetUp(businessDto).equals("0")){
				
				DialogUtil.showSingleMessageDg(this, getString(R.string.prompt), "修改账户成功",  new CustomDialog.OnClickListener()  {
					public void onClick(CustomDialog dialog, int which,
							Object typeHolder)
					{
						dialog.dismiss();
					}
				});
				
			}else{
				Toast.makeText(this, "修改信息失败", Toast.LENGTH_SHORT).show();
			}
			} catch (Exception e) {
				CYLog.i("BUSINESS", "exception:"+ e.toString());
				e.printStackTrace();
			}
			break; 
		//区域
		case R.id.company_setting_Qy:
			startActivityForResult(
					new Intent().setClass(this, SelectProvinceActivity.class), REQUEST_SELECT_ADDRESS);
			break;
		case R.id.company_setting_qinxin:
			Intent intent = new Intent(this, TwodimensionActivity.class);
			intent.putExtra("url", qrUrl);
			startActivity(intent);
			break;
		//添加联系信息
		case R.id.addcontactway:
			// Rows are rebuilt from the current widget contents before a row is added, so text
			// already typed is kept when the adapter redraws.
			if(mContactAdapter!=null){
        		mContactsListData.clear();
				mContactsListData.addAll(setList());
			}
		    // A new row gets a fixed type id and an empty code for the user to fill in.
		    BusinessLxfsDto businessLxfsDto=new BusinessLxfsDto();
		    businessLxfsDto.setLx("c1b80a87b41545ee87300f9a7123cd02");
		    businessLxfsDto.setCode("");
			mContactsListData.add(businessLxfsDto);
			setListViewHeight();
    		mContactAdapter.notifyChange();
			break;
		case R.id.title_bar_back_button1:
			finish();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Pairs the adapter's EditText and Spinner at each index i. The spinner's label picks an id by
	 * position from company_person_lifs_id: 固定电话 gives [0], QQ [1], 微信 [2], 手机 [3] and 邮箱 [4]. Any
	 * other label leaves lx unset. For example, "QQ" with text "12345" gives lx = itemsStrings[1]
	 * and code "12345". The loop runs once per EditText and reads the spinner at the same index.
	 */
	private ArrayList<BusinessLxfsDto> setList() {
		ArrayList<BusinessLxfsDto> list=new ArrayList<BusinessLxfsDto>();
		List<EditText> mContactWayEdts = mContactAdapter.getEditTexts();
		List<Spinner>	mContactWaySpinners = mContactAdapter.getSpinners();
		String[] itemsStrings=getResources().getStringArray(R.array.company_person_lifs_id);
		
		for (int i = 0; i < mContactWayEdts.size(); i++) {
			businessLxfsDto=new BusinessLxfsDto();
			if(mContactWaySpinners.get(i).getSelectedItem().equals("固定电话")){
				businessLxfsDto.setLx(itemsStrings[0]);
			}else if(mContactWaySpinners.get(i).getSelectedItem().equals("QQ")){
				businessLxfsDto.setLx(itemsStrings[1]);
			}else if(mContactWaySpinners.get(i).getSelectedItem().equals("微信")){
				businessLxfsDto.setLx(itemsStrings[2]);
			}else if(mContactWaySpinners.get(i).getSelectedItem().equals("手机")){
				businessLxfsDto.setLx(itemsStrings[3]);
			}else if(mContactWaySpinners.get(i).getSelectedItem().equals("邮箱")){
				businessLxfsDto.setLx(itemsStrings[4]);
			}
			businessLxfsDto.setCode(mContactWayEdts.get(i).getText().toString());
			list.add(businessLxfsDto);
		}
		return list;
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick or missing data leaves the previous region and label unchanged.
		if (requestCode == REQUEST_SELECT_ADDRESS
				&& resultCode == Activity.RESULT_OK &&data!=null) {
			// The name and id are read with the keys held in the intent_key_path and intent_key_id
			// string resources; the name is also shown in the region label.
			company_area = data
					.getStringExtra(getString(R.string.intent_key_path));
			company_area_Id=data.getStringExtra(getString(R.string.intent_key_id));
			company_setting_Qytext.setText(company_area);
		}
	}
}

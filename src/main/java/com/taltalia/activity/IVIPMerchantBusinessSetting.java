/*
 * Loads a merchant's business profile by the logged-in user's id, shows its name, contact person,
 * area, detailed address and a list of contact ways, and lets the user edit and save them. A
 * contact list adapter is created on load or when the first row is added, and the add and save
 * paths both work through it. The area is picked in a separate screen and comes back through
 * onActivityResult into two fields that saving reads. Saving fetches the profile again, copies the
 * on-screen values into it, and sends it back.
 */
package com.taltalia.activity;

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
import com.taltalia.biz.MerchantsBasicSetup;
import com.taltalia.qinxin.util.DialogUtil;
import com.taltalia.qinxin.widget.CustomDialog;
import com.taltalia.shared.CYSharedUtil;
import com.taltalia.util.CYLog;
import com.taltalia.util.CYUtil;
import com.zf.qqcy.qqcym.remote.dto.member.BusinessDto;
import com.zf.qqcy.qqcym.remote.dto.member.BusinessLxfsDto;
import com.zf.qqcy.qqcym.remote.dto.member.MemberDto;

import java.util.ArrayList;
import java.util.List;

public class IVIPMerchantBusinessSetting extends Activity implements View.OnClickListener{
	private Button mSubmitbtn;//提交
	private TextView company_setting_gsName;
	private EditText company_setting_Lxr;
	private RelativeLayout company_setting_Qy;
	private TextView company_setting_Qytext;
	private EditText company_setting_xxdz;
	
	//二维码
	private RelativeLayout mQrLayout;
	private ImageView mQrImage;
	/**
	 * Request code for the area picker; onActivityResult compares against it to accept the
	 * returned area.
	 */
	private int request_select_address = 1;
	/**
	 * Area name and id, both null until an area is picked in this visit; saving only overwrites
	 * the member's area when the id is set.
	 */
	private String company_area,company_area_Id;
	private MemberDto memberDto;
	private BusinessDto businessDto;
	private BusinessLxfsDto businessLxfsDto;
	/**
	 * Read once when the activity is constructed and used both to load and to re-fetch the profile
	 * before saving.
	 */
	String id = CYSharedUtil.getLoginIdInfo().getId();
	Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
	List<BusinessLxfsDto> mList;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CYUtil.initThreadSetting();
		setContentView(R.layout.my_vip_merchant_businesssetting);
		init();
	}
	LinearLayout.LayoutParams LP_FW;
	private TextView mAddcontactway;
	ListView mContactList;
	List<BusinessLxfsDto> mContactsListData;
	ContactInfoAdapter mContactAdapter;
	public void init(){
		((TextView)findViewById(R.id.modules_name_textView1)).setText(R.string.base_info_setting);
		findViewById(R.id.title_bar_back_button1).setOnClickListener(this);
		
		mContactList = (ListView) findViewById(R.id.contact_info_listView);

		//填满全屏
		LP_FW = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		//线段
		RelativeLayout lineRL = new RelativeLayout(this);
		mAddcontactway = (TextView) findViewById(R.id.addcontactway);
		mAddcontactway.setOnClickListener(this);
		
		
		
		mSubmitbtn = (Button)findViewById(R.id.title_bar_right_button1);
		mSubmitbtn.setVisibility(View.VISIBLE);
		mSubmitbtn.setText("保存");
		mSubmitbtn.setOnClickListener(this);
		company_setting_gsName =(TextView)findViewById(R.id.company_setting_gsName);
		company_setting_Lxr = (EditText)findViewById(R.id.company_setting_Lxr);
		company_setting_Qy = (RelativeLayout)findViewById(R.id.company_setting_Qy);
		company_setting_Qy.setOnClickListener(this);
		company_setting_Qytext = (TextView)findViewById(R.id.company_setting_Qytext);
		company_setting_xxdz = (EditText)findViewById(R.id.company_setting_xxdz);
		
		mQrLayout = (RelativeLayout)findViewById(R.id.company_setting_qinxin);
		mQrImage = (ImageView)findViewById(R.id.company_setting_qinxinh);
		
		
		
		memberDto = new MemberDto();
		// When this returns null the fields stay empty and no adapter is made; the add-contact
		// click creates one later.
		businessDto = new MerchantsBasicSetup().getCompanysetUp(id);
		if (businessDto!= null) {
			company_setting_gsName.setText(businessDto.getMember().getHymc());
			//联系人
			company_setting_Lxr.setText(businessDto.getLxr());
			//企业地址
			company_setting_Qytext.setText(businessDto.getMember().getQyfullname());
			//详细地址
			company_setting_xxdz.setText(businessDto.getMember().getXxdz());
			mContactsListData = businessDto.getBusinessLxfsList();
			// A missing contact list is replaced with an empty one so the adapter and the height
			// calculation have a list to work on.
			if (mContactsListData == null) {
				mContactsListData = new ArrayList<BusinessLxfsDto>();
			}
			mContactAdapter = new ContactInfoAdapter(mContactsListData,1);
			// The list height is set from the row count, so it must be recomputed whenever rows
			// are added.
			setListViewHeight(mContactsListData);
			mContactList.setAdapter(mContactAdapter);
		} 
		/**展示二维码*/
		String memberNo = CYSharedUtil.getLoginIdInfo().getMemberNo();
		// The click listener is attached only when a member number exists, so the QR click case
		// always has a URL to pass on.
		if(TextUtils.isEmpty(memberNo) == false){
			qrUrl = "http://203.0.113.10:8899/qrcode/"+memberNo+"/150_150.png";
			ImageLoader.getInstance().displayImage(qrUrl, mQrImage);
			mQrLayout.setOnClickListener(this);
		}
	}
	
	String qrUrl; /**二维码路径地址*/
	private void setListViewHeight(List mContactsListData2) {
		// Each row gets 42 dip; for 3 contacts the height is 126 dip, converted to pixels before
		// it is applied.
		int height = mContactsListData2.size()*42;
		LinearLayout.LayoutParams lp_filparent = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				CYUtil.convertDIP2PX(height));
		mContactList.setLayoutParams(lp_filparent);
		
	}
	List<ImageView> imagelistview = new ArrayList<ImageView>();
	List<RelativeLayout> relativeLayoutlistview = new ArrayList<RelativeLayout>();
	List<EditText> mContactWayEdt = new ArrayList<EditText>();
	List<Spinner> mContactWaySpinner = new ArrayList<Spinner>();
	List<String> mContactWayid = new ArrayList<String>();

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.company_setting_Qy:
			// The chosen area arrives in onActivityResult under request code 1.
			startActivityForResult(new Intent().setClass(this, SelectCarAreaActivity.class), request_select_address);
			break;
		case R.id.company_setting_qinxin:
			Intent intent = new Intent(this,TwodimensionActivity.class);
			intent.putExtra("url", qrUrl);
			this.startActivity(intent);
			break;
		case R.id.addcontactway:
			// A new row starts with a fixed type id and an empty code for the user to fill in.
			BusinessLxfsDto contactDto = new BusinessLxfsDto();
			contactDto.setLx("c1b80a87b41545ee87300f9a7123cd02");
			contactDto.setCode("");
			// No profile was loaded, so the list and adapter are made here; the adapter shares
			// this list, which is why adding to it below shows the row.
			if (mContactAdapter == null) {
				mContactsListData = new ArrayList<BusinessLxfsDto>();
				mContactAdapter = new ContactInfoAdapter(mContactsListData,1);
				mContactList.setAdapter(mContactAdapter);
			}
			mContactsListData.add(contactDto);
			setListViewHeight(mContactsListData);
			mContactAdapter.notifyChange();
			
			break;
		case R.id.title_bar_back_button1:
			finish();
			break;
		case R.id.title_bar_right_button1:
			try{
				mList = new ArrayList<BusinessLxfsDto>();
				// The profile is fetched again and edited, rather than kept from load; if it comes
				// back null the next line throws and the catch below ends the save.
				businessDto = new MerchantsBasicSetup().getCompanysetUp(id);
				businessDto.setLxr(company_setting_Lxr.getText().toString());
				// The area fields hold values only if an area was picked during this visit;
				// otherwise the stored area is kept in the member that is sent.
				if (businessDto.getMember() != null) {
					// If the profile has no member, the empty MemberDto made in init is filled and
					// attached instead.
					memberDto = businessDto.getMember();
				}
				if (company_area_Id != null) {
					memberDto.setQy(company_area_Id);
					memberDto.setQyfullname(company_area);
				}
				memberDto.setZt(15);
				memberDto.setXxdz(company_setting_xxdz.getText().toString());
				businessDto.setMember(memberDto);
				/**
				 * 建议:0座机，1QQ，2微信，3移动电话，4邮箱
				 */
				if(mContactAdapter!=null){
					// Edit fields and spinners are read by the same index, so row j of one is
					// assumed to belong to row j of the other.
					List<EditText> editList = mContactAdapter.getEditTexts();
					List<Spinner> spinnerList = mContactAdapter.getSpinners();
					String[] itemArray = getResources().getStringArray(R.array.company_person_lifs_id);
					for (int j = 0; j < editList.size(); j++) {
						businessLxfsDto = new BusinessLxfsDto();
						// The spinner's shown label picks a type id from the resource array, e.g.
						// "QQ" maps to index 1; a label matching none of the five leaves the type
						// unset.
						if(spinnerList.get(j).getSelectedItem().equals("固定电话")){
							businessLxfsDto.setLx(itemArray[0]);
						}else if(spinnerList.get(j).getSelectedItem().equals("QQ")){
							businessLxfsDto.setLx(itemArray[1]);
						}else if(spinnerList.get(j).getSelectedItem().equals("微信")){
							businessLxfsDto.setLx(itemArray[2]);
						}else if(spinnerList.get(j).getSelectedItem().equals("手机")){
							businessLxfsDto.setLx(itemArray[3]);
						}else if(spinnerList.get(j).getSelectedItem().equals("邮箱")){
							businessLxfsDto.setLx(itemArray[4]);
						}
						businessLxfsDto.setCode(editList.get(j).getText().toString());
						mList.add(businessLxfsDto);
					}
					// The contact list is replaced only when an adapter exists; otherwise the list
					// from the fresh fetch is sent unchanged.
					businessDto.setBusinessLxfsList(mList);
				}
				String jsonResult = new MerchantsBasicSetup().SetCompanysetUp(businessDto);
				// Only the string "0" counts as success; any other reply shows the failure toast.
				if (jsonResult.equals("0")) {
					DialogUtil.showSingleMessageDg(IVIPMerchantBusinessSetting.this, getString(R.string.prompt), "修改账户成功", new CustomDialog.OnClickListener() {
						@Override
						public void onClick(CustomDialog dialog, int position, Object bean) {
							dialog.dismiss();
						}
					});
				} else {
					Toast.makeText(IVIPMerchantBusinessSetting.this, "修改信息失败", 0).show();
				}
			}catch(Exception e){
				CYLog.i("BUSINESS","exception:"+e.toString());
				e.printStackTrace();
			}
			
			break;
		}
		
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an accepted result with data from the area picker updates the stored area and its
		// label.
		if (requestCode == request_select_address) {
			if (resultCode == Activity.RESULT_OK) {
				if (data != null) {
					company_area = data.getStringExtra(getString(R.string.intent_key_path));
					company_area_Id = data.getStringExtra(getString(R.string.intent_key_id));
					company_setting_Qytext.setText(company_area);
				}
			}
		}
	}
	
	


}

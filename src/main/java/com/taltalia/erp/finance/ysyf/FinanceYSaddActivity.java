/*
 * Provides the form screen for adding a receivable or payable entry, with the kind chosen by the
 * "module" intent extra. Startup builds the views, attaches listeners and asks the server for the
 * current user's organisation sections. Clicks on the subject and handler fields start
 * asynchronous requests, and their results come back through onSuccess, matched by action id, or
 * through a local broadcast. Photos go from a permission check to the camera or the album, then to
 * a crop screen and into addPictoList. mpicList holds the chosen pictures plus a trailing
 * "default" placeholder cell and is shared with PicAdapter, which draws the grid.
 */
package com.taltalia.erp.finance.ysyf;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.NetworkImageView;
import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.taltalia.App;
import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.base.QqyConstantPool;
import com.taltalia.base.QqyUrlConstants;
import com.taltalia.base.ResponseLinstener;
import com.taltalia.common.model.LocalChooiseBean;
import com.taltalia.common.request.FinanceImp;
import com.taltalia.common.request.ManagerImp;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.util.FileUtils;
import com.taltalia.common.util.NetworkUtils;
import com.taltalia.common.util.ToastUtil;
import com.taltalia.common.widget.ChoiceDicLocalDialog;
import com.taltalia.common.widget.ChoicePhotoDialog;
import com.taltalia.common.widget.NoScrollGridView;
import com.taltalia.common.widget.TitleView;
import com.taltalia.common.widget.showpic.ShowPictrueActivity;
import com.taltalia.contacts.ContactsPersonsActivity;
import com.taltalia.contacts.module.ContactPersonInfo;
import com.taltalia.contacts.utils.ContactDataUtil;
import com.taltalia.erp.finance.model.SubjectsResult;
import com.taltalia.manager.model.CBRInfoResult;
import com.taltalia.manager.model.PersonSectionResult;
import com.taltalia.manager.model.SectionInfo;
import com.taltalia.vehiclemanager.modle.Pictrue;
import com.zf.qqcy.dataService.finance.api.v1.dto.SubjectDto;
import com.zf.qqcy.dataService.member.api.v1.dto.PersonDto;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Passes itself both as the click listener for its views and as the response listener for requests
 * built with addReqeust, so clicks arrive in onClick and results in onSuccess, onErrorResponse and
 * onError.
 */
public class FinanceYSaddActivity extends BaseActivity{
	private TitleView mTitleview;//标题栏

	private LinearLayout mLinChooseKM;
	private TextView mTvChooseKM;
	private EditText mEtName;
	private EditText mEtMoney;
	private TextView mTvJBR;
	private TextView mRvSection;
	private TextView mTvydtime;
	private EditText mEtZY;
	private TextView mTvZYcount;
	private TextView mTvPicCount;
	private NoScrollGridView mNgwYSadd;
	private TextView mTvYSsubmit;
	
	/**
	 * Read from the launching intent in initData and sent with the subject list request; it stays
	 * null if the caller omits the extra.
	 */
	private String systemUniqueSign="";
	/**
	 * Also read from the intent; sent with the section, subject and handler list requests.
	 */
	private String tenantId = "";
	private LocalBroadcastManager lbm;
	private BroadcastReceiver receiver;
	/**
	 * Set only by the broadcast receiver; its member id is sent to the contacts screen as the
	 * preselected handler the next time the handler field is tapped.
	 */
	private ContactPersonInfo jbrchoosePerson = null;
	private ChoiceDicLocalDialog cdld;
	private DatePickerDialog timeDialog;
	private Calendar calendar;

	/**
	 * Rebuilt from the server result each time the subject list arrives and handed to cdld for
	 * display.
	 */
	private ArrayList<LocalChooiseBean> kmlist;
	/**
	 * Holds the code of the subject last picked in the dialog; it and financeKMname are passed
	 * back to the dialog so the current choice shows as selected.
	 */
	private String financeKMid;//ID
	private String financeKMname;

	private ChoiceDicLocalDialog subjectDialog;
	private ArrayList<SectionInfo> data;
	/**
	 * The value "ysz" selects the receivable title; any other non-null value selects the payable
	 * title.
	 */
	private String module;//初始类型    ysz：应收账  其他：应付账

	//图片相关
	private File mCurrentPhotoFile;
	/**
	 * Request codes for startActivityForResult; onActivityResult tells album, camera and crop
	 * results apart by them, so the three must differ.
	 */
	private static final int PHOTO_PICKED_WITH_DATA = 3021;
	private static final int CAMERA_WITH_DATA = 3023;
	/**
	 * Static, so it is shared by every instance; it keeps the camera file name so the file can be
	 * rebuilt after the activity is recreated.
	 */
	private static String FileName;
	private static final File PHOTO_DIR = new File(QqyConstantPool.CAMERA_PATH);
	private PicAdapter picmadapter;
	/**
	 * Target file for the crop output, created in startPhotoZoom and read back when the crop
	 * result arrives; it is saved in the instance state so a recreated activity still finds it.
	 */
	private File mCacheFile;
	private static final int CROP_PHOTO = 101;
	/**
	 * Shared by reference with PicAdapter, so changing it and calling notifyDataSetChanged redraws
	 * the grid. Its last element is a "default" placeholder until ten real pictures are held.
	 */
	private ArrayList<Pictrue> mpicList;
	private ArrayList<Pictrue> tempPicList;
	/**
	 * Action ids that onSuccess uses to tell the subject list response from the section response.
	 */
	private final static int GET_SUBJECT_FROMTYPE=1001;//查询科目类型列表
	private final int REQUEST_PERSON_SECTION =1002; //查询人员所在的组织机构
	private String jbrCheckedId;
	private String jbrchoosePersonMemberId;
	private ArrayList<Pictrue> picIdUrlMap = new ArrayList<Pictrue>();
	/**
	 * Stay empty until the section response arrives, then hold the first section returned.
	 */
	private String sectionId = "";
	private String treePath = "";
	/**
	 * Filled only when more than one section comes back; it is appended to and never cleared.
	 */
	private List<LocalChooiseBean> dataLocal = new ArrayList<LocalChooiseBean>();

	/**
	 * @see android.app.Activity#onCreate(Bundle)
	 */
	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the crop output path saved in onSaveInstanceState, because the crop screen can
		// come back to a recreated activity that would otherwise hold a null mCacheFile.
		if (savedInstanceState != null && savedInstanceState.getString("cropFile") != null) {
			mCacheFile = new File(savedInstanceState.getString("cropFile"));
		}
		if (savedInstanceState != null) {
			// The second argument keeps the current static value when the key is missing from the
			// bundle.
			FileName = savedInstanceState.getString("photoFileName", FileName);
		}
		setContentView(R.layout.activity_finance_ys_add);
		// Order matters: initView creates the views, adapter and list that addLisener and initData
		// use.
		initView();
		addLisener();
		initData();
	};

	/**
	 * (初始化控件)
	 */
	private void initView() {
		mTitleview = (TitleView) findViewById(R.id.titleview);

		module = getIntent().getStringExtra("module");
		// The caller must supply the "module" extra, since equals is called on it directly.
		if (module.equals("ysz")){
			mTitleview.setTitle("新增应收账");
		}else{
			mTitleview.setTitle("新增应付账");
		}
		mTitleview.setBack();
		mTitleview.setLeftBtnImg(R.mipmap.icon_back);

		mLinChooseKM = (LinearLayout) findViewById(R.id.linChooseKM);
		mTvChooseKM = (TextView) findViewById(R.id.tvChooseKM);
		mEtName = (EditText) findViewById(R.id.etName);

		mEtMoney = (EditText) findViewById(R.id.etMoney);
		mTvJBR = (TextView) findViewById(R.id.tvJBR);
		mRvSection = (TextView) findViewById(R.id.rvSection);
		mTvydtime = (TextView) findViewById(R.id.tvydtime);
		mEtZY = (EditText) findViewById(R.id.etZY);
		mTvZYcount = (TextView) findViewById(R.id.tvZYcount);
		mTvPicCount = (TextView) findViewById(R.id.tvPicCount);
		mNgwYSadd = (NoScrollGridView) findViewById(R.id.ngwYSadd);
		mTvYSsubmit = (TextView) findViewById(R.id.tvYSsubmit);

		subjectDialog = new ChoiceDicLocalDialog(FinanceYSaddActivity.this);

		lbm = LocalBroadcastManager.getInstance(FinanceYSaddActivity.this);
		// Listens for the person-chosen broadcast and shows the chosen person's name in the
		// handler field; it is registered here and unregistered in onDestroy.
		receiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				if (intent.getAction().equals("com.contacts.choosed.personinfo")) {
					jbrchoosePerson = intent.getParcelableExtra("info");
					if (jbrchoosePerson != null) {
						mTvJBR.setText(jbrchoosePerson.getName());
					}
				}
			}
		};
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.contacts.choosed.personinfo");
		lbm.registerReceiver(receiver, filter);

		// The adapter holds this same list object rather than a copy.
		mpicList = new ArrayList<Pictrue>();
		picmadapter = new PicAdapter(mpicList);
		mNgwYSadd.setAdapter(picmadapter);

		cdld = new ChoiceDicLocalDialog(FinanceYSaddActivity.this);
	}

	/**
	 * (添加监听)
	 */
	private void addLisener() {
		mLinChooseKM.setOnClickListener(this);
		mTvJBR.setOnClickListener(this);
		mTvydtime.setOnClickListener(this);
		// Keeps the counter under the summary field in step with its text.
		mEtZY.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,	int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				String str = mEtZY.getText().toString().trim();
				// Counts the trimmed length, so leading and trailing spaces are not counted; 12
				// characters show "12/500", and 500 or more show "500/500".
				if (str.length() < 500) {
					mTvZYcount.setText(str.length() + "/500");
				} else {
					mTvZYcount.setText("500/500");
				}
			}
		});
	}

	/**
	 * (数据)
	 */
	private void initData() {
		kmlist = new ArrayList<LocalChooiseBean>();
		calendar = Calendar.getInstance();

		//上个页面传入参数信息
		systemUniqueSign = getIntent().getStringExtra("systemUniqueSign");
		tenantId = getIntent().getStringExtra("tenantId");


		// Seeds the grid with a single placeholder whose url "default" marks the add-picture cell.
		if (mpicList.size()==0){
			mpicList.add(new Pictrue("","default","0"));
		}
		// The section request below is made once per creation, and its result is handled under
		// REQUEST_PERSON_SECTION in onSuccess.
		picmadapter.notifyDataSetChanged();

		//查询组织机构
		addReqeust(ManagerImp.findPermissionCodeByUser(REQUEST_PERSON_SECTION, tenantId, QqyConstantPool.getID(FinanceYSaddActivity.this), this));
	}

	/**
	 * (功能性代码)
	 * @see android.view.View.OnClickListener#onClick(View)
	 */
	@Override
	public void onClick(View v) {
		// The base class gets the click first, and then the switch handles this screen's own
		// fields.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.linChooseKM: //选择科目
			// The list is fetched again on every tap, and onSuccess opens the dialog once it
			// arrives.
			addReqeust(FinanceImp.getSubjectFromType(GET_SUBJECT_FROMTYPE, systemUniqueSign, tenantId, this));
			break;
		case R.id.tvJBR: //选择经办人
			// Records the current handler's member id so that initOriginDate can pass it on as the
			// preselected entry.
			if (jbrchoosePerson != null) {
				jbrchoosePersonMemberId = jbrchoosePerson.getMemberId();
			}
			// tenantId is what is passed as businessMemberId for the handler list.
			initOriginDate(tenantId);
			break;
		case R.id.tvydtime: //选择应支付时间
			timeDialog = new DatePickerDialog(FinanceYSaddActivity.this, new DatePickerDialog.OnDateSetListener() {
						@Override
						public void onDateSet(DatePicker view, int year, int monthOfYear,int dayOfMonth) {
							// monthOfYear starts at 0, so it is shifted by one; month index 2 and
							// day 5 give "year-3-5", with no zero padding.
							mTvydtime.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
						}
					}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH));
			// A minimum of now minus one second blocks every day before today while keeping today
			// selectable.
			timeDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
			timeDialog.show();
			break;
		default:
			break;
		}
	}

	/**
	 *  选择联系人列表
	 */
	public void initOriginDate(String businessMemberId) {
		// The progress dialog is dismissed in each of the three callbacks below.
		DialogUtil.showProgress(FinanceYSaddActivity.this);
		final ArrayList<ContactPersonInfo> mlistorigin = new ArrayList<ContactPersonInfo>();
		// Requests page 1 with a page size of 500, so at most 500 people are offered.
		addReqeust(ManagerImp.getJBRList(1, 500, businessMemberId, 1, new ResponseLinstener() {
			@Override
			public void onSuccess(int actionId, Object object) {
				DialogUtil.dismissProgress();
				CBRInfoResult cbrInfoResult = (CBRInfoResult) object;
				if (cbrInfoResult != null && cbrInfoResult.getResult() != null&& cbrInfoResult.getResult().size() > 0) {
					ArrayList<PersonDto> tempPersons = cbrInfoResult.getResult();
					for (int i = 0; i < tempPersons.size(); i++) {
						ContactPersonInfo personInfo = new ContactPersonInfo();
						personInfo.setId(tempPersons.get(i).getId());
						personInfo.setName(tempPersons.get(i).getMember().getRealName());
						personInfo.setMemberId(tempPersons.get(i).getMember().getId());
						personInfo.setIsChoose(2);
						personInfo.setLogo(tempPersons.get(i).getMember().getLogo());
						mlistorigin.add(personInfo);
					}
				}
				// The contacts screen opens only when at least one person came back; an empty
				// result simply closes the progress dialog.
				if (mlistorigin.size() > 0) {
					// Stores the list in the ContactDataUtil singleton before
					// ContactsPersonsActivity starts. The choice made there reaches this screen
					// through the receiver registered in initView.
					ContactDataUtil.getInstance().SaveOriginalData(FinanceYSaddActivity.this, mlistorigin);
					Intent intentTask = new Intent();
					intentTask.setClass(FinanceYSaddActivity.this, ContactsPersonsActivity.class);
					intentTask.putExtra("checkType", "10001");
					intentTask.putExtra("tenantId", tenantId);
					intentTask.putExtra("typleRole","jbr");
					if (jbrchoosePersonMemberId != null) {
						intentTask.putExtra("TaskJbrcheckedId", jbrchoosePersonMemberId);
					}
					startActivity(intentTask);
				}
			}
			@Override
			public void onErrorResponse(int actionId, VolleyError error) {
				DialogUtil.dismissProgress();
			}

			@Override
			public void onError(int actionId, Object object) {
				DialogUtil.dismissProgress();
				if (!NetworkUtils.isConnected(FinanceYSaddActivity.this)) {
					Toast.makeText(FinanceYSaddActivity.this, "请检查网络连接", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(FinanceYSaddActivity.this, "网络不给力，请稍后重试", Toast.LENGTH_SHORT).show();
				}
			}
		}));
	}

	/**
	 * (获取设置的科目列表)
	 * @see com.taltalia.base.BaseActivity#onSuccess(int, Object)
	 */
	@Override
	public void onSuccess(int actionId, Object object) {
		// The base class handles the response first; the switch then picks this screen's handling
		// by action id.
		super.onSuccess(actionId, object);
		switch (actionId) {
		case GET_SUBJECT_FROMTYPE:  //查询科目列表
			SubjectsResult result = (SubjectsResult) object;
			if (result !=null){
				ArrayList<SubjectDto> subjectList = result.getData();

				if (subjectList !=null && subjectList.size() > 0){

					// Clearing first stops entries from piling up when the subject field is tapped
					// more than once.
					kmlist.clear();
					for (SubjectDto subjectDto : subjectList) {
						kmlist.add(new LocalChooiseBean(subjectDto.getId(),subjectDto.getName()));
					}

					// financeKMname and financeKMid are null until a first choice, so the dialog
					// then opens with nothing preselected.
					cdld.show(QqyUrlConstants.DictionaryType.financeYsKM, true, kmlist, financeKMname,financeKMid, new ChoiceDicLocalDialog.OnCheckDicListener() {

						@Override
						public void onCheckedItem(List<LocalChooiseBean> dictionaryList) {
							// Only the first selected item is used, and the dialog closes only
							// when something was selected.
							if (dictionaryList != null && dictionaryList.size() > 0) {
								mTvChooseKM.setText(dictionaryList.get(0).getName());
								financeKMid = dictionaryList.get(0).getCode();
								financeKMname = dictionaryList.get(0).getName();
								cdld.dismiss();
							}
						}
					});
				}else{
					// An empty or missing subject list shows this hint instead of the dialog; a
					// null result does nothing at all.
					ToastUtil.showToast(this,"请登录电脑端管理系统，在财务系统中设置科目");
				}

			}
			break;
			// A single section is shown directly. With several, the first one is still recorded as
			// the default and all of them are copied into dataLocal.
			case REQUEST_PERSON_SECTION:  //组织机构结果返回
				PersonSectionResult perSection  = (PersonSectionResult) object;
				if (perSection !=null && perSection.getData() !=null && perSection.getData().size() >0){
					data = perSection.getData();
					if (data.size()==1){
						mRvSection.setText(data.get(0).getTreeName());
						sectionId = data.get(0).getId();
						treePath = data.get(0).getTreePath();
					}else{
						//防止没有选择，也记录第一个值进去
						mRvSection.setText(data.get(0).getTreeName());
						sectionId = data.get(0).getId();
						treePath = data.get(0).getTreePath();

						for (int i=0; i<data.size();i++){
							LocalChooiseBean chooiseBean = new LocalChooiseBean(data.get(i).getId(),data.get(i).getTreePath(),data.get(i).getTreeName());
							dataLocal.add(chooiseBean);
						}
					}
				}
				break;

		}
	}

	/**
	 * (请求失败实现的方法)
	 * @see com.taltalia.base.BaseActivity#onErrorResponse(int, VolleyError)
	 */
	@Override
	public void onErrorResponse(int actionId, VolleyError error) {
		// Only delegates to the base class; request failures get no handling of their own here.
		super.onErrorResponse(actionId, error);
	}

	/**
	 * (请求出错实现的方法)
	 * @see com.taltalia.base.BaseActivity#onError(int, Object)
	 */
	@Override
	public void onError(int actionId, Object object) {
		super.onError(actionId, object);
	}

	/**
	 * (显示添加图片的方式)
	 */
	private void showPicChooseView() {
		// Camera and storage permissions are requested together, and the photo source dialog opens
		// only from onGranted.
		PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(
				FinanceYSaddActivity.this,
				new String[]{Manifest.permission.CAMERA,
						Manifest.permission.WRITE_EXTERNAL_STORAGE},
				new PermissionsResultAction() {
					@Override
					public void onGranted() {
						DialogUtil.showOpenPhoto(FinanceYSaddActivity.this, new ChoicePhotoDialog.CheckListener() {

							@Override
							public void onClickCamera() {
								// The camera capture is written to external storage, so the flow
								// stops with a toast when that storage is not mounted.
								if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
									if (!PHOTO_DIR.exists()) {
										PHOTO_DIR.mkdirs();
									}
									// A timestamp name such as "1700000000000.jpg" is kept in the
									// static FileName, so the camera result can rebuild the file
									// if mCurrentPhotoFile was lost.
									FileName = System.currentTimeMillis() + ".jpg";
									mCurrentPhotoFile = new File(PHOTO_DIR, FileName);
									Intent intenta = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
									if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
										Uri imageUri = FileProvider.getUriForFile(FinanceYSaddActivity.this, "com.taltalia.fileprovider", mCurrentPhotoFile);
										intenta.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
										intenta.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
									} else {
										intenta.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCurrentPhotoFile));
									}
									startActivityForResult(intenta, CAMERA_WITH_DATA);
								} else {
									Toast.makeText(FinanceYSaddActivity.this, "没有SD卡", Toast.LENGTH_LONG).show();
								}
							}

							@Override
							public void onClickAlbum() {
								//判断系统版本, 适配4.4版本以上
								Intent intent = new Intent();
								intent.addCategory(Intent.CATEGORY_OPENABLE);
								intent.setType("image/*");
								// Below 4.4 the album is opened with GET_CONTENT; from 4.4 on it
								// uses OPEN_DOCUMENT.
								if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
									intent.setAction(Intent.ACTION_GET_CONTENT);
								} else {
									intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
								}
								startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
							}

							@Override
							public void onCancel() {

							}
						});
					}

					@Override
					public void onDenied(String permission) {
						Toast.makeText(FinanceYSaddActivity.this, "您刚禁止了获取图片，可重新点击允许权限", Toast.LENGTH_LONG).show();
					}
				});

	}

	/**
	 * 相册、相机及裁剪返回数据
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a cancelled result is skipped; any other result code is handled as a success.
		if (resultCode == RESULT_CANCELED) {
			return;
		}
		switch (requestCode) {
			case PHOTO_PICKED_WITH_DATA://相册
				// The album returns a URI; FileUtils turns it into a file path before cropping.
				Uri uri = data.getData();
				String selectedImagePath = FileUtils.getPath(FinanceYSaddActivity.this, uri);
				mCurrentPhotoFile = new File(selectedImagePath);
				startPhotoZoom(Uri.fromFile(mCurrentPhotoFile));
				break;
			case CAMERA_WITH_DATA://相机
				// After recreation mCurrentPhotoFile can be null, so the camera file is rebuilt
				// from PHOTO_DIR and the static FileName.
				if (mCurrentPhotoFile == null || !mCurrentPhotoFile.exists()) {
					mCurrentPhotoFile = new File(PHOTO_DIR, FileName);
				}
				startPhotoZoom(Uri.fromFile(mCurrentPhotoFile));
				break;
			case CROP_PHOTO://裁剪返回数据
				// The crop screen writes its output into mCacheFile, set by startPhotoZoom or
				// restored in onCreate, so its path is what gets added to the grid.
				String url = mCacheFile.getAbsolutePath();
				addPictoList(url);
				break;
		}

	}

	/**
	 * Draws each Pictrue in three ways: the "default" placeholder as the add image, from "0" as a
	 * local file URI, and any other from value as a network image under FILEHTTPURL.
	 */
	private class PicAdapter extends BaseAdapter {
		private class PicViewHolder {
			private TextView tvSetMain;
			private ImageView imgDel;
			private NetworkImageView imgContent;
			private ImageView ivContentlocal;
			private ImageView ivMainpic;
		}

		ArrayList<Pictrue> picList;

		public PicAdapter(ArrayList<Pictrue> picList) {
			this.picList = picList;
		}

		@Override
		public int getCount() {
			return picList.size();
		}

		@Override
		public Object getItem(int position) {
			return picList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			PicViewHolder holder = null;
			// Each cell is inflated once and then reused through the holder kept in its tag; the
			// main-picture views are hidden in every case.
			if (convertView == null) {
				holder = new PicViewHolder();
				convertView = LayoutInflater.from(FinanceYSaddActivity.this)
						.inflate(R.layout.adapter_imgup_rv_mainpic, null);
				holder.imgContent = (NetworkImageView) convertView.findViewById(R.id.iv_content);
				holder.imgDel = (ImageView) convertView.findViewById(R.id.iv_del);
				holder.ivContentlocal = (ImageView) convertView.findViewById(R.id.iv_contentlocal);
				holder.ivMainpic = (ImageView) convertView.findViewById(R.id.iv_mainpic);
				holder.tvSetMain = (TextView) convertView.findViewById(R.id.tvSetMain);
				holder.ivMainpic.setVisibility(View.GONE);
				holder.tvSetMain.setVisibility(View.GONE);
				convertView.setTag(holder);
			} else {
				holder = (PicViewHolder) convertView.getTag();
			}
			// The placeholder hides and disables the delete button, so it cannot be removed.
			if (picList.get(position).getUrl().equals("default")) {
				holder.imgContent.setVisibility(View.GONE);
				holder.ivContentlocal.setVisibility(View.VISIBLE);
				holder.ivContentlocal.setImageResource(R.mipmap.bg_img_up);
				holder.imgDel.setVisibility(View.GONE);
				holder.imgDel.setClickable(false);
			} else {
				if (picList.get(position).getFrom().equals("0")) {//本地图片
					holder.imgContent.setVisibility(View.GONE);
					holder.ivContentlocal.setVisibility(View.VISIBLE);
					holder.ivContentlocal.setImageURI(Uri.parse(picList.get(position).getUrl()));
					holder.imgDel.setVisibility(View.VISIBLE);
					holder.imgDel.setClickable(true);
				} else {
					holder.imgContent.setVisibility(View.VISIBLE);
					holder.ivContentlocal.setVisibility(View.GONE);
					holder.imgContent.setImageUrl(QqyUrlConstants.FILEHTTPURL + picList.get(position).getUrl(),
							App.getImageLoader());
					holder.imgDel.setVisibility(View.VISIBLE);
					holder.imgDel.setClickable(true);
				}
			}

			// Builds the viewer's list without the placeholder. Because the placeholder is always
			// last, the cell position still indexes the same picture in the filtered list.
			holder.imgContent.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (picList.size() > 0) {
						ArrayList<Pictrue> tempPicList = new ArrayList<Pictrue>();
						for (int i = 0; i < picList.size(); i++) {
							if (!picList.get(i).getUrl().equals("default")) {
								tempPicList.add(picList.get(i));
							}
						}
						Intent intent = new Intent();
						intent.setClass(FinanceYSaddActivity.this,ShowPictrueActivity.class);
						intent.putExtra("piclist", tempPicList);
						intent.putExtra("position", position);
						startActivity(intent);
					}
				}
			});

			holder.ivContentlocal.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// A tap on the placeholder opens the photo chooser, and a tap on a real
					// picture opens the viewer. With nine pictures plus the placeholder the list
					// holds ten entries, and the check on index 9 still allows one more picture.
					if (mpicList.size() < 10 || !picList.get(position).getUrl().equals("default")) {
						if (picList.get(position).getUrl().equals("default")) {
							showPicChooseView();
						} else {
							ArrayList<Pictrue> tempPicList = new ArrayList<Pictrue>();
							for (int i = 0; i < picList.size(); i++) {
								if (!picList.get(i).getUrl().equals("default")) {
									tempPicList.add(picList.get(i));
								}
							}
							Intent intent = new Intent();
							intent.setClass(FinanceYSaddActivity.this,ShowPictrueActivity.class);
							intent.putExtra("piclist", tempPicList);
							intent.putExtra("position", position);
							startActivity(intent);
						}
					} else if (mpicList.size() == 10) {
						if (mpicList.get(9).getUrl().equals("default")) {
							showPicChooseView();
						} else {
							Toast.makeText(FinanceYSaddActivity.this,
									"最多只能上传10张图片", Toast.LENGTH_SHORT).show();
						}
					}
				}
			});
			// With ten real pictures, removing one also appends a new placeholder so adding is
			// possible again; with the placeholder at index 9 it is just removed. Below ten
			// entries the item is removed by index.
			holder.imgDel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mpicList.size() == 10) {
						if (mpicList.get(9).getUrl().equals("default")) {
							mpicList.remove(mpicList.get(position));
						} else {
							mpicList.remove(mpicList.get(position));
							mpicList.add(new Pictrue("", "default", "0"));
						}
					} else {
						mpicList.remove(position);
					}
					picIdUrlMap.remove(mpicList.get(position));
					// One is subtracted for the placeholder cell; with three pictures and the
					// placeholder the counter reads "3/10".
					mTvPicCount.setText((mpicList.size() - 1) + "/10");
					picmadapter.notifyDataSetChanged();
				}
			});
			return convertView;
		}

	}

	/**
	 * 显示图片
	 *
	 * @param url
	 *            图片存储路径
	 */
	private void addPictoList(String url) {
		// Takes the placeholder off the end, appends the new picture and puts the placeholder
		// back. Starting from [placeholder], the list becomes [picture, placeholder] and the
		// counter reads "1/10".
		if ((mpicList.size() >= 1) && (mpicList.size() < 10)) {
			mpicList.remove(mpicList.size() - 1);
			mpicList.add(new Pictrue("", url, "0"));
			mpicList.add(new Pictrue("", "default", "0"));
			mTvPicCount.setText((mpicList.size() - 1) + "/10");
		} else if (mpicList.size() == 10) {
			if (mpicList.get(9).getUrl().equals("default")) {
				mpicList.remove(9);
				mpicList.add(new Pictrue("", url, "0"));
			}
			mTvPicCount.setText(mpicList.size() + "/10");
		}
		picmadapter.notifyDataSetChanged();
	}

	/**
	 * 裁剪
	 *
	 * @param uri
	 */
	public void startPhotoZoom(Uri uri) {
		// Each crop gets a new timestamped output file in PHOTO_DIR, kept in mCacheFile for the
		// crop result.
		String fileName = System.currentTimeMillis() + ".jpg";
		if (!PHOTO_DIR.exists()) {
			PHOTO_DIR.mkdirs();
		}
		mCacheFile = new File(PHOTO_DIR, fileName);
		Uri output = Uri.fromFile(new File(mCacheFile.getPath()));
		// The source is turned into a file path and then into a FileProvider URI on N and later,
		// or a file URI on 4.4 to N; older versions pass the given URI unchanged.
		String url = FileUtils.getPath(this, uri);
		// An implicit crop intent, so it needs an installed app that handles this action.
		Intent intent = new Intent("com.android.camera.action.CROP");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			Uri imageUri = FileProvider.getUriForFile(FinanceYSaddActivity.this, "com.taltalia.fileprovider", new File(url));
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			intent.putExtra("noFaceDetection", true);
			intent.setDataAndType(imageUri, "image/*");
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
			intent.setDataAndType(Uri.fromFile(new File(url)), "image/*");
		} else {
			intent.setDataAndType(uri, "image/*");
		}
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 2.5);
		intent.putExtra("aspectY", 3);
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", 500);
		intent.putExtra("outputY", 600);
		// The cropped image is written to mCacheFile's location, which is where the CROP_PHOTO
		// branch reads it from.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
		intent.putExtra("outputFormat", "JPEG");
		startActivityForResult(intent, CROP_PHOTO);
	}


	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Uses the same keys that onCreate reads, so the crop target and camera file name survive
		// recreation.
		if (mCacheFile != null) {
			outState.putString("cropFile", mCacheFile.getAbsolutePath());
		}
		outState.putString("photoFileName", FileName);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in initView, so the receiver does not outlive the activity.
		lbm.unregisterReceiver(receiver);
	}

}

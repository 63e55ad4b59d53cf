/*
 * Searches the contact directory by a typed keyword and lists the hits, either for browsing (a tap
 * opens ContactDetailActivity) or for picking people, chosen by the "checkType" extra held in
 * from: empty means browse, "10001" single choice, "10002" multiple choice. Each ContactPersonInfo
 * carries a choice state read by the adapter: 0 shown unticked and not tappable, 1 chosen, 2 not
 * chosen, 3 a grey placeholder row. Hits take their states from ContactDataUtil's chosen data and
 * are then filtered by the role extra held in type. Row taps post the tapped person on the app
 * event bus, rebuild the summary label through updateChooseView and send a local broadcast. The
 * confirm button saves carbon-copy recipients or group members on the server, or broadcasts the
 * choice back and closes.
 */
package com.taltalia.contacts;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.taltalia.App;
import com.taltalia.R;
import com.taltalia.base.BaseResult;
import com.taltalia.base.QqyConstantPool;
import com.taltalia.base.QqyUrlConstants;
import com.taltalia.base.ResponseLinstener;
import com.taltalia.common.request.ManagerImp;
import com.taltalia.common.request.MemberMobileImp;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.util.NetworkUtils;
import com.taltalia.common.util.StringUtils;
import com.taltalia.common.util.ViewUtils;
import com.taltalia.common.widget.CircleImageView;
import com.taltalia.common.widget.DeleteEditText;
import com.taltalia.common.widget.TitleView;
import com.taltalia.contacts.module.ContactEventResult;
import com.taltalia.contacts.module.ContactPersonInfo;
import com.taltalia.contacts.module.ContactSearchResult;
import com.taltalia.contacts.utils.ContactDataUtil;
import com.taltalia.user.model.AddMemberInfo;
import com.zf.qqcy.dataService.member.api.v1.dto.PersonDto;
import com.zf.qqcy.dataService.oa.flow.api.v1.dto.CarbonCopyDto;

import java.util.ArrayList;

public class ContactSearchActivity extends ContactBaseActivity {
	private TitleView mMtitleView;
	private PullToRefreshListView mLvSearch;
	private LinearLayout mRelChoosePerson;
	// 已选中的人
	private TextView mTvyx;
	// 确定
	private TextView mTvChooseEnsure;
	// 人名
	private TextView mTvChooseName;
	// 无数据
	private TextView tvNodata;
	/**
	 * Business member id from the intent; sent with each search request, passed to the detail
	 * screen and used as tenant id on saved carbon-copy entries.
	 */
	private String businessmemberId;
	// 顶部搜索
	private LinearLayout mLinSearch;
	private DeleteEditText mEtMTSearch;
	private TextView mTvSearchCancel;
	// 选择人员的角色类型
	private String type = "";

	/**
	 * Single-choice result; updateChooseView sets it to the last entry whose state is 1, or to
	 * null when no entry is.
	 */
	private ContactPersonInfo choosePerson = null;
	/**
	 * Starts as the "chooseedInfo" extra, the choices made before this screen opened; after a row
	 * tap it is replaced by a one-element list holding only the tapped person, which is what gets
	 * posted on the event bus.
	 */
	private ArrayList<ContactPersonInfo> mChoosedlisttemp = new ArrayList<>();
	// 添加群成员
	private String businessGDid = "";
	/**
	 * Carries the result and change broadcasts; local broadcasts reach only receivers inside this
	 * app's process.
	 */
	private LocalBroadcastManager lbm;
	// 搜索请求
	private final int REQUEST_CONTACT_SEARCH = 1001;
	private PersonAdapter mpersonAdapter;
	/**
	 * Rows shown by the adapter; cleared when a new search starts or the screen is cancelled, and
	 * replaced wholesale by each search response that has data.
	 */
	private ArrayList<ContactPersonInfo> msearchlist;
	private String from = "";
	private String taskId = "";
	// 多选人员
	private ArrayList<ContactPersonInfo> choosePersons = new ArrayList<>();
	/**
	 * Flow id from the intent; 0 means it was not passed, and it is then left out of the result
	 * broadcast.
	 */
	private int processId;
	// 抄送人和审批人需要的值
	private int spcsrCheckedcount;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Views are built before initData because initData writes into them, and listeners come
		// last because addLisener reads from, which initData sets.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact_search);
		initView();
		initData();
		addLisener();
	}

	private void initView() {
		mMtitleView = (TitleView) findViewById(R.id.mtitleView);
		mMtitleView.setTitle("通讯录");

		mMtitleView.setLeftBtnImg(R.mipmap.icon_back);
		mMtitleView.setBack();
		mLvSearch = (PullToRefreshListView) findViewById(R.id.lvSearch);
		mRelChoosePerson = (LinearLayout) findViewById(R.id.relChoosePerson);
		mTvyx = (TextView) findViewById(R.id.tvyx);
		mTvChooseEnsure = (TextView) findViewById(R.id.tvChooseEnsure);
		mTvChooseName = (TextView) findViewById(R.id.tvChooseName);
		tvNodata = (TextView) findViewById(R.id.tvNodata);
		mLinSearch = (LinearLayout) findViewById(R.id.linSearch);
		mEtMTSearch = (DeleteEditText) findViewById(R.id.etMTSearch);
		mTvSearchCancel = (TextView) findViewById(R.id.tvSearchCancel);
		tvNodata.setVisibility(View.GONE);
		// Focus goes to the search box so the keyboard shown next types into it.
		mEtMTSearch.requestFocus();
		// 让软键盘自动弹出
		ViewUtils.showSoftInput(this);
		msearchlist = new ArrayList<>();
		mpersonAdapter = new PersonAdapter();
		mLvSearch.setAdapter(mpersonAdapter);
		// Pull-to-refresh is switched off; the widget serves only as a plain list.
		mLvSearch.setMode(PullToRefreshBase.Mode.DISABLED);
		lbm = LocalBroadcastManager.getInstance(this);
	}

	private void initData() {
		businessmemberId = getIntent().getStringExtra("businessmemberId");
		businessGDid = getIntent().getStringExtra("businessGDid");
		taskId = getIntent().getStringExtra("taskId");
		from = getIntent().getStringExtra("checkType");
		type = getIntent().getStringExtra("typleRole");
		processId = getIntent().getIntExtra("processId", 0);
		mChoosedlisttemp = getIntent().getParcelableArrayListExtra("chooseedInfo");
		spcsrCheckedcount = getIntent().getIntExtra("spcsrCheckedcount", 0);
		// The bar with the chosen name or count and the confirm button appears only when a picking
		// mode is given.
		if (!StringUtils.isEmpty(from)) {
			mRelChoosePerson.setVisibility(View.VISIBLE);
			mMtitleView.setTitle("选择人员");
		} else {
			mRelChoosePerson.setVisibility(View.GONE);
			mMtitleView.setTitle("通讯录");
		}
		// Prefills the label from the choices passed in: the first name for single choice,
		// otherwise a head count.
		if (mChoosedlisttemp != null && mChoosedlisttemp.size() > 0) {
			if (from.equals("10001")) {
				// 单选
				mTvChooseName.setText((mChoosedlisttemp.get(0).getName()));

			} else {
				// 多选
				// 抄送人部分处理
				if (spcsrCheckedcount > 0) {
					// Example: 2 prior choices with spcsrCheckedcount 3 show "5人".
					int count = mChoosedlisttemp.size() + spcsrCheckedcount;
					mTvChooseName.setText(count + "人");
				} else {
					mTvChooseName.setText((mChoosedlisttemp.size()) + "人");
				}
			}

			// updateChooseView then recomputes the label from ContactDataUtil's original data, so
			// for "10001" and "10002" the text set just above is replaced.
			ArrayList<ContactPersonInfo> originaldata = ContactDataUtil.getInstance().getOriginalData(this);
			updateChooseView(originaldata, false);
		}
		
	}

	private void addLisener() {
		// 顶部搜索
		mEtMTSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the keyboard's search action starts a query; returning false for other
				// actions leaves them to default handling.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					// Old hits are cleared before anything is sent, so a blank query leaves an
					// empty list and sends no request.
					msearchlist.clear();
					mpersonAdapter.notifyDataSetChanged();
					// 隐藏软键盘
					ViewUtils.hideSoftInput(ContactSearchActivity.this, mEtMTSearch);

					if (!StringUtils.isEmpty(mEtMTSearch.getText().toString().trim())) {
						DialogUtil.showProgress(ContactSearchActivity.this);
						// The response comes back to this activity's onSuccess with
						// REQUEST_CONTACT_SEARCH as its action id.
						addReqeust(MemberMobileImp.contactsearch(REQUEST_CONTACT_SEARCH, businessmemberId,
								mEtMTSearch.getText().toString().trim(), ContactSearchActivity.this));
					}
					return true;
				}
				return false;
			}
		});

		mEtMTSearch.setCallBack(new DeleteEditText.OperationInterface() {
			@Override
			public void operationCallBack() {
				// The DeleteEditText callback reopens the soft keyboard.
				ViewUtils.showSoftInput(ContactSearchActivity.this);
			}
		});
		// 取消
		mTvSearchCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				ViewUtils.hideSoftInput(ContactSearchActivity.this, mEtMTSearch);
				msearchlist.clear();
				mEtMTSearch.setText("");
				mpersonAdapter.notifyDataSetChanged();
				finish();
			}
		});
		// 监听列表
		if (StringUtils.isEmpty(from)) {
			mLvSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					Intent intent = new Intent();
					// The list view reports positions one ahead of msearchlist, so one is
					// subtracted before indexing it.
					intent.putExtra("personId", msearchlist.get(position - 1).getId());
					intent.putExtra("businessMemberId", businessmemberId);
					intent.setClass(ContactSearchActivity.this, ContactDetailActivity.class);
					startActivity(intent);
				}
			});
		}
		// Role "spcsr" saves carbon-copy recipients and "normal" saves group members, each closing
		// only after a successful response; any other role broadcasts the current choice and
		// closes at once.
		mTvChooseEnsure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// 审批抄送人的保存
				if ("spcsr".equals(type)) {
					submitCS();
				} else if ("normal".equals(type)) {
					// 添加群成员的保存
					submitTeamMember();
				} else {
					Intent intent = new Intent();
					// Single choice sends choosePerson, or an empty string under "info" when
					// nothing is chosen, so receivers find the extra either way.
					if (from.equals("10001")) {
						intent.setAction("com.contacts.choosed.personinfo");
						if (choosePerson != null) {
							intent.putExtra("info", choosePerson);
							if (processId != 0) {
								intent.putExtra("processId", processId);
							}
						} else {
							intent.putExtra("info", "");
							if (processId != 0) {
								intent.putExtra("processId", processId);
							}
						}
					} else if (from.equals("10002")) {
						intent.setAction("com.contacts.choosed.personinfo.mulit");
						intent.putParcelableArrayListExtra("info", choosePersons);
						if (processId != 0) {
							intent.putExtra("processId", processId);
						}
					}
					// When from is neither "10001" nor "10002" the intent is sent with no action
					// set.
					lbm.sendBroadcast(intent);
					finish();
				}

			}
		});

		
	}

	/**
	 * 添加群成员的保存
	 */
	private void submitTeamMember() {
		DialogUtil.showProgress(ContactSearchActivity.this);
		// Only entries in state 1 of ContactDataUtil's chosen data become members, each with role
		// "0"; a null result sends an empty list.
		ArrayList<ContactPersonInfo> chooseDatas = ContactDataUtil.getInstance().returnChoosedData(ContactSearchActivity.this);
		ArrayList<AddMemberInfo> employee = new ArrayList<>();
		if (chooseDatas != null) {
			for (int j = 0; j < chooseDatas.size(); j++) {
				if (chooseDatas.get(j).getIsChoose() == 1) {
					AddMemberInfo info = new AddMemberInfo();
					info.setId(chooseDatas.get(j).getId());
					info.setRole("0");
					employee.add(info);
				}
			}

		}

		// The progress dialog is dismissed in all three callbacks; a success response with a
		// non-zero code leaves the screen open with no message.
		addReqeust(MemberMobileImp.saveBusinessPersonGroup(1, businessGDid,
				employee, new ResponseLinstener() {
					@Override
					public void onErrorResponse(int actionId, VolleyError error) {
						DialogUtil.dismissProgress();
						// A weak network is checked before disconnection; when neither holds, no
						// toast appears.
						if (NetworkUtils.isConnectedToWeakNetwork(ContactSearchActivity.this)) {
							Toast.makeText(ContactSearchActivity.this, "网络不给力，请稍后重试", Toast.LENGTH_SHORT).show();
						} else if (!NetworkUtils.isConnected(ContactSearchActivity.this)) {
							Toast.makeText(ContactSearchActivity.this, "请检查网络设置", Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onSuccess(int actionId, Object object) {
						DialogUtil.dismissProgress();
						BaseResult result = (BaseResult) object;
						if (result.getCode() == 0) {
							Intent intent = new Intent();
							intent.setAction("com.addmember.finish");
							lbm.sendBroadcast(intent);
							finish();
						}

					}

					@Override
					public void onError(int actionId, Object object) {
						DialogUtil.dismissProgress();
						if (NetworkUtils.isConnectedToWeakNetwork(ContactSearchActivity.this)) {
							Toast.makeText(ContactSearchActivity.this, "网络不给力，请稍后重试", Toast.LENGTH_SHORT).show();
						} else if (!NetworkUtils.isConnected(ContactSearchActivity.this)) {
							Toast.makeText(ContactSearchActivity.this, "请检查网络设置", Toast.LENGTH_SHORT).show();
						}

					}
				}));

	}

	/**
	 * 抄送人的保存
	 */
	private void submitCS() {

		// One CarbonCopyDto is built per entry in state 1 of the original data, tagged with taskId
		// as audit flow id and businessmemberId as tenant id.
		ArrayList<CarbonCopyDto> taskinfo = new ArrayList<>();
		ArrayList<ContactPersonInfo> originalData = ContactDataUtil.getInstance().getOriginalData(ContactSearchActivity.this);
		// With no original data nothing is sent and no message is shown.
		if (originalData.size() > 0) {

			for (int i = 0; i < originalData.size(); i++) {
				if (originalData.get(i).getIsChoose() == 1) {
					CarbonCopyDto dto = new CarbonCopyDto();
					dto.setAuditFlowId(taskId);
					dto.setRealName(originalData.get(i).getName());
					dto.setMemberId(originalData.get(i).getMemberId());
					dto.setTenantId(businessmemberId);
					taskinfo.add(dto);
				}
			}
			if (taskinfo.size() == 0) {
				Toast.makeText(ContactSearchActivity.this, "请选择抄送人", Toast.LENGTH_SHORT).show();
				return;
			}
			// No progress dialog is shown here and both error callbacks are empty, so a failed
			// save leaves the screen unchanged and silent.
			addReqeust(ManagerImp.SaveCS(2, taskinfo, new ResponseLinstener() {
				@Override
				public void onErrorResponse(int actionId, VolleyError error) {

				}

				@Override
				public void onSuccess(int actionId, Object object) {
					BaseResult result = (BaseResult) object;
					if (result != null) {
						if (result.getCode() == 0) {
							Toast.makeText(ContactSearchActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
							LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(ContactSearchActivity.this);
							Intent intent = new Intent();
							// Unlike the confirm path, processId is not added to this broadcast;
							// the payload is whatever choosePerson or choosePersons holds at that
							// moment.
							if (from.equals("10001")) {
								intent.setAction("com.contacts.choosed.personinfo");
								intent.putExtra("info", choosePerson);
							} else if (from.equals("10002")) {
								intent.setAction("com.contacts.choosed.personinfo.mulit");
								intent.putParcelableArrayListExtra("info", choosePersons);
							}
							lbm.sendBroadcast(intent);
							finish();
						}
					}
				}

				@Override
				public void onError(int actionId, Object object) {

				}
			}));
		}
	}
	/**
	 * Rebuilds choosePerson or choosePersons from the given list and rewrites the summary label.
	 * With isFromSearch false, multiple choice keeps every entry whose state is not 2 and clears
	 * the label when none remain; with true, only state 1 counts and zero shows "0人". Every call
	 * in this class passes false.
	 */
	public void updateChooseView(ArrayList<ContactPersonInfo> mChoosedPersonlist, boolean isFromSearch) {

		if (isFromSearch) {
			if (from.equals("10001")) {
				choosePerson = null;
				for (int i = 0; i < mChoosedPersonlist.size(); i++) {
					if (mChoosedPersonlist.get(i).getIsChoose() == 1) {
						choosePerson = mChoosedPersonlist.get(i);
					}
				}
				if (choosePerson != null) {
					mTvChooseName.setText(choosePerson.getName());
				} else {
					mTvChooseName.setText("");
				}

			} else if (from.equals("10002")) {
				choosePersons.clear();
				for (int i = 0; i < mChoosedPersonlist.size(); i++) {
					if (mChoosedPersonlist.get(i).getIsChoose() == 1) {
						choosePersons.add(mChoosedPersonlist.get(i));
					}
				}
				// 需要额外处理抄送和审批人
				int cSRandSprCount = 0;
				if (!StringUtils.isEmpty(type)) {
					if (type.equals("spcsr")) {
						// The extra count is re-read from the intent only for the "spcsr" role and
						// added to the chosen count.
						cSRandSprCount = getIntent().getIntExtra("spcsrCheckedcount", 0);
					}
				}

				if (cSRandSprCount > 0) {
					int count = choosePersons.size() + cSRandSprCount;
					mTvChooseName.setText(count + "人");
				} else {
					mTvChooseName.setText(choosePersons.size() + "人");
				}
			}
		} else {
			// 判断是单选还是多选
			if (from.equals("10001")) {
				choosePerson = null;
				for (int i = 0; i < mChoosedPersonlist.size(); i++) {
					if (mChoosedPersonlist.get(i).getIsChoose() == 1) {
						choosePerson = mChoosedPersonlist.get(i);
					}
				}
				if (choosePerson != null) {
					mTvChooseName.setText(choosePerson.getName());
				} else {
					mTvChooseName.setText("");
				}

			} else if (from.equals("10002")) {
				choosePersons.clear();
				for (int i = 0; i < mChoosedPersonlist.size(); i++) {
					// Example: entries in states 1, 0, 2 and 1 give three people and the label
					// "3人", or "6人" with an "spcsr" count of 3.
					if (mChoosedPersonlist.get(i).getIsChoose() != 2) {
						choosePersons.add(mChoosedPersonlist.get(i));
					}
				}
				if (choosePersons.size() == 0) {
					mTvChooseName.setText("");
				} else {
					// 需要额外处理抄送和审批人
					int cSRandSprCount = 0;
					if (type != null) {
						if (type.equals("spcsr")) {
							cSRandSprCount = getIntent().getIntExtra("spcsrCheckedcount", 0);
						}
					}

					if (cSRandSprCount > 0) {
						int count = choosePersons.size() + cSRandSprCount;
						mTvChooseName.setText(count + "人");
					} else {
						mTvChooseName.setText(choosePersons.size() + "人");
					}
				}
			}
		}
	}

	/**
	 * Renders msearchlist; item ids are simply the positions.
	 */
	private class PersonAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return msearchlist.size();
		}

		@Override
		public Object getItem(int position) {
			return msearchlist.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder viewholder;
			// View holder pattern: the child views are looked up once per inflated row and kept in
			// its tag.
			if (convertView == null) {
				viewholder = new ViewHolder();
				convertView = LayoutInflater.from(ContactSearchActivity.this).inflate(R.layout.adapter_contact_person, null);
				viewholder.mIvHead = (CircleImageView) convertView.findViewById(R.id.ivHead);
				viewholder.mTvName = (TextView) convertView.findViewById(R.id.tvName);
				viewholder.mTvTel = (TextView) convertView.findViewById(R.id.tvTel);
				viewholder.checkBox = (ImageView) convertView.findViewById(R.id.checkBox);
				viewholder.linitem = (LinearLayout) convertView.findViewById(R.id.linitem);
				convertView.setTag(viewholder);
			} else {
				viewholder = (ViewHolder) convertView.getTag();
			}
			// 控制checkBox
			if (!StringUtils.isEmpty(from)) {
				viewholder.checkBox.setVisibility(View.VISIBLE);
				viewholder.mIvHead.setVisibility(View.VISIBLE);
				convertView.setBackgroundColor(ContextCompat.getColor(ContactSearchActivity.this, R.color.white));
				if (msearchlist.get(position).getIsChoose() == 2) {
					viewholder.checkBox.setImageResource(R.mipmap.img_check_o);
				} else if (msearchlist.get(position).getIsChoose() == 1) {
					viewholder.checkBox.setImageResource(R.mipmap.img_check_on);
				} else if (msearchlist.get(position).getIsChoose() == 0) {
					viewholder.checkBox.setImageResource(R.mipmap.img_check_off);
				} else if (msearchlist.get(position).getIsChoose() == 3) {
					// 占位项
					viewholder.checkBox.setVisibility(View.GONE);
					viewholder.mIvHead.setVisibility(View.GONE);
					convertView.setBackgroundColor(ContextCompat.getColor(ContactSearchActivity.this, R.color.gridView_line));
				}
				// The position is kept on the row so the listener reads the row it belongs to at
				// tap time.
				viewholder.linitem.setTag(position);
				// 监听linitem的事件
				if (msearchlist.get(position).getIsChoose() != 0 && msearchlist.get(position).getIsChoose() != 3) {
					viewholder.linitem.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							int position = (int) v.getTag();
							// Single choice: tapping a chosen row unchooses it; otherwise it
							// becomes 1 and every other row except the placeholder becomes 2.
							// Example: rows in states 2, 1, 3 and a tap on the first give 1, 2, 3.
							if (from.equals("10001")) {
								// 单选
								if (msearchlist.get(position).getIsChoose() == 1) {
									msearchlist.get(position).setIsChoose(2);

								} else {
									msearchlist.get(position).setIsChoose(1);
									for (int i = 0; i < msearchlist.size(); i++) {
										if (i != position) {
											if (msearchlist.get(i).getIsChoose() != 3) {
												msearchlist.get(i).setIsChoose(2);
											}
										}

									}
								}
							} else if (from.equals("10002")) {
								// 多选，点击切换选中与未选中

								if (msearchlist.get(position).getIsChoose() == 1) {
									// Multiple choice toggles between 1 and 2; rows in state 0 or
									// 3 never reach this listener.
									msearchlist.get(position).setIsChoose(2);
								} else if (msearchlist.get(position).getIsChoose() == 2) {
									msearchlist.get(position).setIsChoose(1);
								}
							}

							// Only the tapped person is posted; the summary is then rebuilt from
							// ContactDataUtil's original data, "com.contacts.choose.change.search"
							// is broadcast and the rows are redrawn.
							mChoosedlisttemp = new ArrayList<>();
							mChoosedlisttemp.add(msearchlist.get(position));
							app.getEventBus().post(new ContactEventResult(ContactEventResult.EVENT_UPDATE_DATA, mChoosedlisttemp));
							ArrayList<ContactPersonInfo> originaldata = ContactDataUtil.getInstance().getOriginalData(
									ContactSearchActivity.this);
							updateChooseView(originaldata, false);
							LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(ContactSearchActivity.this);
							Intent intent = new Intent();
							intent.setAction("com.contacts.choose.change.search");
							lbm.sendBroadcast(intent);
							notifyDataSetChanged();

						}
					});
				} else {
					viewholder.linitem.setOnClickListener(null);
				}

			} else {
				// Browse mode hides only the checkbox; the head image stays.
				viewholder.checkBox.setVisibility(View.GONE);
			}
			viewholder.mIvHead.setDefaultImageResId(R.mipmap.img_person_default3);
			viewholder.mIvHead.setErrorImageResId(R.mipmap.img_person_default3);
			// The logo path is appended to the file server base URL, with the default person image
			// shown while loading and on error.
			viewholder.mIvHead.setImageUrl(QqyUrlConstants.FILEHTTPURL + msearchlist.get(position).getLogo(), App.getImageLoader());
			viewholder.mTvName.setText(msearchlist.get(position).getName());
			viewholder.mTvTel.setText(msearchlist.get(position).getLoginName());
			return convertView;

		}

		private class ViewHolder {
			private CircleImageView mIvHead;
			private TextView mTvName;
			private TextView mTvTel;
			private ImageView checkBox;
			private LinearLayout linitem;

		}

	}

	@Override
	public void onSuccess(int actionId, Object object) {
		// The progress dialog is dismissed for every action, while only search responses fill the
		// list.
		super.onSuccess(actionId, object);
		DialogUtil.dismissProgress();
		if (actionId == REQUEST_CONTACT_SEARCH) {
			ContactSearchResult result = (ContactSearchResult) object;
			if (result != null) {
				if (result.getData() != null && result.getData().size() > 0) {
					ArrayList<ContactPersonInfo> templist = result.getData();
					// 获取已选择的数据
					ArrayList<ContactPersonInfo> chooseDatas = ContactDataUtil.getInstance().returnChoosedData(this);
					// 初始化状态
					if (chooseDatas != null) {
						// Each hit is reset to 2 and then takes the state of the chosen entry with
						// the same id; when the chosen data is null, hits keep the states they
						// arrived with.
						for (int i = 0; i < templist.size(); i++) {
							// 初始化未选中状态
							templist.get(i).setIsChoose(2);
							for (int j = 0; j < chooseDatas.size(); j++) {
								if (templist.get(i).getId().equals(chooseDatas.get(j).getId())) {
									templist.get(i).setIsChoose(chooseDatas.get(j).getIsChoose());
									break;
								}
							}
						}
					}
					// Role filters, the no-data label and the placeholder apply only when type is
					// set; otherwise the label keeps whatever visibility it last had.
					if (!StringUtils.isEmpty(type)) {
						if (type.equals("spr")) {
							// 添加审批人，需要过滤自己
							for (int i = 0; i < templist.size(); i++) {
								if (templist.get(i).getMemberId() != null) {
									if (templist.get(i).getMemberId().equals(QqyConstantPool.getID(this))) {
										// Only the first hit that is the current user is removed;
										// the break also keeps the loop from running on shifted
										// indices.
										templist.remove(i);
										break;
									}
								}
							}

						} else if (type.equals("xjspr")) {
							// 流程中的增加审批人，这边要过滤已选中的
							ArrayList<String> unableChecked = getIntent().getStringArrayListExtra("sprandsqr");
							ArrayList<ContactPersonInfo> removelist = new ArrayList<>();
							if (unableChecked != null) {
								for (int i = 0; i < templist.size(); i++) {
									for (int k = 0; k < unableChecked.size(); k++) {
										if (templist.get(i).getMemberId() != null) {
											if (templist.get(i).getMemberId().equals(unableChecked.get(k))) {
												removelist.add(templist.get(i));
												break;
											}
										}
									}
								}
							}
							if (removelist.size() > 0) {
								templist.removeAll(removelist);
							}
						} else if (type.equals("spcsr")) {
							// 审批抄送人
							ArrayList<String> unableChecked = getIntent().getStringArrayListExtra("sprandsqr");
							ArrayList<ContactPersonInfo> removelist = new ArrayList<>();
							if (unableChecked != null && removelist != null) {
								for (int i = 0; i < templist.size(); i++) {
									for (int k = 0; k < unableChecked.size(); k++) {
										if (templist.get(i).getMemberId() != null) {
											if (templist.get(i).getMemberId().equals(unableChecked.get(k))) {
												removelist.add(templist.get(i));
												break;
											}
										}
									}
								}
							}

							if (removelist.size() > 0) {
								templist.removeAll(removelist);
							}
							// 已出现人员不可选
							ArrayList<String> unClickChecked = getIntent().getStringArrayListExtra("ycsPersons");
							if (unClickChecked != null && unClickChecked.size() > 0) {
								for (int i = 0; i < templist.size(); i++) {
									for (int k = 0; k < unClickChecked.size(); k++) {
										if (templist.get(i).getMemberId() != null) {
											if (templist.get(i).getMemberId().equals(unClickChecked.get(k))) {
												templist.get(i).setIsChoose(0);
												break;
											}
										}
									}
								}
							}

						} else if (type.equals("normal")) {
							// 需要过滤，已选中的
							ArrayList<ContactPersonInfo> deleteData = new ArrayList<>();
							// Removes hits whose id equals the id of any PersonDto in the
							// "checkedIds" extra.
							ArrayList<PersonDto> checkedIds = (ArrayList<PersonDto>) getIntent().getSerializableExtra("checkedIds");
							if (checkedIds != null) {
								for (int j = 0; j < checkedIds.size(); j++) {
									for (int i = 0; i < templist.size(); i++) {
										if (checkedIds.get(j).getId().equals(templist.get(i).getId())) {
											deleteData.add(templist.get(i));
										}
									}
								}
							}

							if (deleteData.size() > 0) {
								templist.removeAll(deleteData);
							}
						}
						// The label is set from the filtered count before the placeholder is
						// added, so a fully filtered result shows the label plus the placeholder
						// row.
						if (templist.size() == 0) {
							tvNodata.setVisibility(View.VISIBLE);
						} else {
							tvNodata.setVisibility(View.GONE);
						}
						// 末尾追加一个占位项
						ContactPersonInfo personInfo = new ContactPersonInfo();
						personInfo.setIsChoose(3);
						personInfo.setId("");
						personInfo.setLoginName("");
						personInfo.setMemberId("");
						personInfo.setLogo("");
						personInfo.setLoginName("");
						templist.add(personInfo);

					}
					msearchlist.clear();
					msearchlist.addAll(templist);
				} else {
					// With no data the list is not touched here, but it was already emptied when
					// the search started.
					tvNodata.setVisibility(View.VISIBLE);
				}

			} else {
				tvNodata.setVisibility(View.VISIBLE);
			}
			mpersonAdapter.notifyDataSetChanged();
		}

	}

	@Override
	public void onErrorResponse(int actionId, VolleyError error) {
		// Here disconnection is checked first and a weak network second; when neither holds, no
		// toast appears.
		DialogUtil.dismissProgress();
		if (!NetworkUtils.isConnected(this)) {
			Toast.makeText(this, "请检查网络链接", Toast.LENGTH_SHORT).show();
		} else if (NetworkUtils.isConnectedToWeakNetwork(this)) {
			Toast.makeText(this, "网络不给力请稍后重试", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onError(int actionId, Object object) {
		// Any error result from a request ends the progress dialog and shows one generic message.
		DialogUtil.dismissProgress();
		Toast.makeText(this, "数据开小差了，请稍后重试", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Receives lists posted on the event bus; the body is empty, so such posts change nothing on
	 * this screen.
	 */
	public void onEvent(ArrayList<ContactPersonInfo> e) {

	}
}

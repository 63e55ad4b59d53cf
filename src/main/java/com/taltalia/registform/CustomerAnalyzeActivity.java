/*
 * Shows customer statistics for one member or a team as a summary grid, chart tiles and a
 * per-member list. onCreate binds the views and listeners, reads the launching intent, then calls
 * refreshData. refreshData sends one request, and a success goes through onSuccess to updateView,
 * which stores the payload in cmsdto. cmsdto is the state shared by every click handler and by the
 * buy/sell toggle, so switching sides redraws from it without a new request. When vehType equals
 * "ESC" the buy/sell toggle is shown and either the buy or the sell half is drawn; otherwise only
 * the buy half is drawn under a plain title. The filter button alternates between opening
 * CustomerAnalyzeFilterActivity, whose result triggers a filtered request, and clearing that
 * filter with an unfiltered request.
 */
package com.taltalia.registform;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.base.BaseResult;
import com.taltalia.common.request.CustomerImp;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.util.NetworkUtils;
import com.taltalia.common.util.StringUtils;
import com.taltalia.common.util.ViewUtils;
import com.taltalia.common.widget.NoScrollGridView;
import com.taltalia.common.widget.NoScrollListView;
import com.taltalia.registform.adapter.CustomerAnalyzeAdapter;
import com.taltalia.registform.adapter.StatisticsGraphicsAdapter;
import com.taltalia.registform.adapter.StatisticsXXFXAdapter;
import com.taltalia.registform.model.CustomerAnalyzeInfoResult;
import com.zf.qqcy.dataService.customer.api.v1.dto.mobile.CustomerGraphicsDataDto;
import com.zf.qqcy.dataService.customer.api.v1.dto.mobile.CustomerMobileStatAnalysisDto;
import com.zf.qqcy.dataService.customer.api.v1.dto.mobile.CustomerMobileStatDto;
import com.zf.qqcy.dataService.customer.api.v1.dto.mobile.CustomerMobileStatGraphicsDto;
import com.zf.qqcy.dataService.customer.api.v1.dto.mobile.CustomerStatDataDto;

import java.util.List;

/**
 * Function:客户分析
 * 
 */
public class CustomerAnalyzeActivity extends BaseActivity {

	private RelativeLayout mView_title;
	private ImageView mIvBack;
	private TextView mTvTitle;
	private RadioGroup mRgChooseTitle;
	private RadioButton mRbbuy;
	private RadioButton mRbsale;
	private TextView mTvFilter;
	
	private TextView mTvTimeQJbuy;  
	private NoScrollGridView mNoSGkhfxbuy;  
	private LinearLayout mLinHfkhtjbuy;  
	private LinearLayout mLinYdzsltjbuy;

	private LinearLayout mlinMemberInfo;  //员工信息统计

	private NoScrollGridView mNoSGkhfxt; //客户分析图
	private NoScrollGridView mNoSGzbkhtj;// 战败客户
	private NoScrollListView mNoLVygxxtj;// 员工信息

	private LinearLayout mlinTopBuy; //买家营销情况
	private LinearLayout mlinkhxxfxt;  //客户信息分析图
	private LinearLayout mlinZbkhtj; // 战败客户统计的分析图

	private CustomerAnalyzeAdapter topmadapterbuy; // 营销情况的适配器 -- 买家的。
	private CustomerAnalyzeAdapter topmadaptersale; // 营销情况的适配器 -- 卖家的。

	/**
	 * Action id sent with the request and matched in onSuccess; it is the only id handled there.
	 */
	private final int REQUEST_CUSTOMER_ANALYZE_INFO = 1001;

	/**
	 * Compared with vehType in updateView to choose the layout with the buy/sell toggle over the
	 * single-title layout.
	 */
	private final String TYPE_TAG_ESC = "ESC";

	private String vehType; // 获取是ESC订单，还是商品车订单
	/**
	 * Set only from the filter result in onActivityResult; the first request and the filter reset
	 * pass empty strings directly instead of reading these fields.
	 */
	private String startTime = "", endTime = "";
	private String memberId = "";
	/**
	 * Value from the launching intent that is never overwritten; it drives the unfiltered request,
	 * is forwarded to the filter screen, and is the fallback when a filter returns no members.
	 */
	private String memberIds = "";
	private String memberIdsName = ""; // 名字
	/**
	 * Overwritten by each filter result and falls back to memberIds when that result is empty.
	 */
	private String memberIdsFilter ="";//筛选条件中的memberIds
	private String businessMemberId;
	
	/**
	 * Selects which half of cmsdto is drawn and which half the click handlers read chart urls
	 * from.
	 */
	private boolean isBuy = true; // 是否是买入的排行榜 ，默认选中买家
	
	/**
	 * When false, the chart and member sections stay hidden on every render. The value is also
	 * forwarded to the filter screen.
	 */
	private boolean hasGroup; //true 查看团队统计，false 查看个人统计
	
	/**
	 * True while a filter is applied; the filter button then reads "全部", and its next tap clears
	 * the filter instead of opening the filter screen.
	 */
	private boolean isRequestAll = false;
	
	/**
	 * Last successful payload. It stays null until the first success, and the handlers that check
	 * it show the failure toast instead of opening a chart.
	 */
	private CustomerMobileStatDto cmsdto;
	/**
	 * Stays empty unless the launching intent carries "cycType"; sent with every request.
	 */
	private String cycType = "";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The order matters: initView must run before addLisener and initData, because both
		// dereference the view fields, and initData fires the first request.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_customer_analyze);
		initView();
		addLisener();
		initData();
	}

	private void initView() {
		mView_title = (RelativeLayout)findViewById(R.id.view_title);
		mIvBack = (ImageView)findViewById(R.id.ivBack);
		
		mIvBack.setImageResource(R.mipmap.icon_back);
		
		mTvTitle = (TextView)findViewById(R.id.tvTitle);
		
		mRgChooseTitle = (RadioGroup)findViewById(R.id.rgChooseTitle);
		mRbbuy = (RadioButton)findViewById(R.id.rbbuy);
		mRbsale = (RadioButton)findViewById(R.id.rbsale);
		
		mTvFilter = (TextView)findViewById(R.id.tvFilter);
		
		mTvTimeQJbuy = (TextView)findViewById(R.id.tvTimeQJbuy);
		mNoSGkhfxbuy = (NoScrollGridView)findViewById(R.id.noSGkhfxbuy);
		mLinHfkhtjbuy = (LinearLayout)findViewById(R.id.linHfkhtjbuy);
		mLinYdzsltjbuy = (LinearLayout)findViewById(R.id.linYdzsltjbuy);
		
		mlinMemberInfo = (LinearLayout)findViewById(R.id.linMemberInfo);
		
		mNoSGkhfxt = (NoScrollGridView)findViewById(R.id.noSGkhfxt);
		mNoSGzbkhtj = (NoScrollGridView)findViewById(R.id.noSGzbkhtj);
		mNoLVygxxtj = (NoScrollListView)findViewById(R.id.noLVygxxtj);
		mlinTopBuy = (LinearLayout)findViewById(R.id.linTopBuy);
		
		mlinkhxxfxt = (LinearLayout)findViewById(R.id.linkhxxfxt);
		mlinZbkhtj = (LinearLayout)findViewById(R.id.linZbkhtj);
	}

	private void addLisener() {
		// These four views send their clicks to this activity's onClick, which dispatches on the
		// view id.
		mLinHfkhtjbuy.setOnClickListener(this);  
		mLinYdzsltjbuy.setOnClickListener(this);
		mTvFilter.setOnClickListener(this); 
		mIvBack.setOnClickListener(this);   
		
		/**
		 * Function:选择营销情况展示数据，买方或卖方 
		 */
		mRgChooseTitle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radio, int checkedId) {
				// Switching sides redraws from the cached cmsdto without a new request. The label
				// and flag are reset so the next filter tap opens the filter screen.
				mTvFilter.setText("筛选");
				isRequestAll = false;
				switch (checkedId) {
					case R.id.rbbuy:
						isBuy = true;
						if (null != cmsdto) {
							escBuyAnalyzeInfo(cmsdto);
						} else {
							Toast.makeText(CustomerAnalyzeActivity.this, "数据请求失败，请稍后重新进入本页面重试", Toast.LENGTH_SHORT).show();
						}
						break;
					case R.id.rbsale:
						isBuy = false;
						if (null != cmsdto) {
							escSaleAnalyzeInfo(cmsdto);
						} else {
							Toast.makeText(CustomerAnalyzeActivity.this, "数据请求失败，请稍后重新进入本页面重试", Toast.LENGTH_SHORT).show();
						}
						break;
				}
			}
		});
		
		mNoSGkhfxt.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes the buy or sell stat-graphics list, matching the list the grid
				// adapter was last built from. Entries with an empty chart url, such as the
				// padding entry added when rendering, open nothing.
				if (isBuy) {
					CustomerGraphicsDataDto cgddto = cmsdto.getBuyGraphics().getStatGraphics().get(position);
					if (null != cgddto && !StringUtils.isEmpty(cgddto.getChatUrl())) {
						Intent intent = new Intent(CustomerAnalyzeActivity.this, WebChartActivity.class);
						intent.putExtra("name", cgddto.getChatName());
						intent.putExtra("url", cgddto.getChatUrl());
						startActivity(intent);
					}
				} else {
					CustomerGraphicsDataDto cgddto = cmsdto.getSellGraphics().getStatGraphics().get(position);
					if (null != cgddto && !StringUtils.isEmpty(cgddto.getChatUrl())) {
						Intent intent = new Intent(CustomerAnalyzeActivity.this, WebChartActivity.class);
						intent.putExtra("name", cgddto.getChatName());
						intent.putExtra("url", cgddto.getChatUrl());
						startActivity(intent);
					}
				}
			}
		});
		
		mNoSGzbkhtj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The list is always read from the buy graphics because only buy-side renders fill
				// this grid; the isBuy check keeps a tap from opening a chart while the sell side
				// is selected.
				CustomerGraphicsDataDto cgddtoFail = cmsdto.getBuyGraphics().getFailGraphics().get(position); // 此处只有买方才会使用，直接取BuyGraphics中的获取值
				if (null != cgddtoFail && !StringUtils.isEmpty(cgddtoFail.getChatUrl()) && isBuy) {
					Intent intent = new Intent(CustomerAnalyzeActivity.this, WebChartActivity.class);
					intent.putExtra("name", cgddtoFail.getChatName());
					intent.putExtra("url", cgddtoFail.getChatUrl());
					startActivity(intent);
				}
			}
		});  
	}
	
	private void initData() {
		// The progress dialog shown here is dismissed in onSuccess, onError or onErrorResponse.
		DialogUtil.showProgress(this);
		memberId = getIntent().getStringExtra("memberId");
		businessMemberId = getIntent().getStringExtra("businessMemberId");
		// memberIdsFilter and memberIds both start from the same "memberIds" extra.
		memberIdsFilter = getIntent().getStringExtra("memberIds");
		memberIds = getIntent().getStringExtra("memberIds"); //不变的给统计中的员工使用
		vehType = getIntent().getStringExtra("vehType");
		if (getIntent().hasExtra("cycType")) {
			cycType = getIntent().getStringExtra("cycType");
		}
		hasGroup = getIntent().getBooleanExtra("hasGroup", false);
		// Buy is forced as the starting side so the first render shows buy data.
		mRbbuy.setChecked(true);
		isBuy = true;
		refreshData("", "", memberIds);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Taps that ViewUtils.isDoubleClick reports are ignored entirely, for every view handled
		// here.
		if (!ViewUtils.isDoubleClick()) {
			switch (v.getId()) { 
			case R.id.ivBack:
				onBackPressed();
				break;
			case R.id.tvFilter:
				// Filtered state: drop the filter and reload with empty times and the original
				// memberIds.
				if (isRequestAll) {
					mTvFilter.setText("筛选");
					isRequestAll = false;
					DialogUtil.showProgress(this);
					refreshData("", "", memberIds);
				} else {
					Intent intent = new Intent();
					intent.putExtra("memberIds", memberIds);
					intent.putExtra("businessMemberId", businessMemberId);
					intent.putExtra("hasGroup", hasGroup);
					intent.setClass(this, CustomerAnalyzeFilterActivity.class);
					// Request code 0; onActivityResult checks neither the request code nor the
					// result code, only whether data is non-null.
					startActivityForResult(intent, 0);
				}
				break;
			case R.id.linHfkhtjbuy:
				// Opens the spline chart url of the selected side under a fixed title. If cmsdto
				// exists but that side's stat is null, the tap does nothing.
				if (isBuy) {
					if (null != cmsdto) {
						if (null != cmsdto.getBuyStat()) {
							String column = cmsdto.getBuyStat().getSplineUrl();
							Intent intent = new Intent(this, WebChartActivity.class);
							intent.putExtra("name", "回访客户数统计");
							intent.putExtra("url", column);
							startActivity(intent);
						}
					} else {
						Toast.makeText(this, "数据请求失败，请稍后重新进入本页面重试", Toast.LENGTH_SHORT).show();
					}
				} else {
					if (null != cmsdto) {
						if (null != cmsdto.getSellStat()) {
							String column = cmsdto.getSellStat().getSplineUrl();
							Intent intent = new Intent(this, WebChartActivity.class);
							intent.putExtra("name", "回访客户数统计");
							intent.putExtra("url", column);
							startActivity(intent);
						}
					} else {
						Toast.makeText(this, "数据请求失败，请稍后重新进入本页面重试", Toast.LENGTH_SHORT).show();
					}
				}
				break;
			case R.id.linYdzsltjbuy:
				// Same flow as the row above, but it opens the column chart url of the selected
				// side.
				if (isBuy) {
					if (null != cmsdto) {
						if (null != cmsdto.getBuyStat()) {
							String spline = cmsdto.getBuyStat().getColumnUrl();
							Intent intent = new Intent(this, WebChartActivity.class);
							intent.putExtra("name", "月度战胜率统计");
							intent.putExtra("url", spline);
							startActivity(intent);
						}
					} else {
						Toast.makeText(this, "数据请求失败，请稍后重新进入本页面重试", Toast.LENGTH_SHORT).show();
					}
				} else {
					if (null != cmsdto) {
						if (null != cmsdto.getSellStat()) {
							String spline = cmsdto.getSellStat().getColumnUrl();
							Intent intent = new Intent(this, WebChartActivity.class);
							intent.putExtra("name", "月度战胜率统计");
							intent.putExtra("url", spline);
							startActivity(intent);
						}
					} else {
						Toast.makeText(this, "数据请求失败，请稍后重新进入本页面重试", Toast.LENGTH_SHORT).show();
					}
				}
				break;
		}
		}
		
	}
	
	/**
	 * 方法描述：显示刷新
	 */
	private void refreshData(String starttime, String endtime, String memberIds) {
		// memberId, businessMemberId, vehType and cycType come from fields, so only the times and
		// member ids change between calls. The response arrives through onSuccess, onError or
		// onErrorResponse with REQUEST_CUSTOMER_ANALYZE_INFO as the action id.
		addReqeust(CustomerImp.findPersonCustomerMobileStatIndex(memberId, memberIds, businessMemberId, vehType, cycType, starttime, endtime, REQUEST_CUSTOMER_ANALYZE_INFO, this));
	}

	@Override
	public void onSuccess(int actionId, Object object) {
		// The dialog is dismissed before the id check, so it closes for any action id. A null
		// result leaves cmsdto and the screen unchanged.
		DialogUtil.dismissProgress();
		switch (actionId) {
			case REQUEST_CUSTOMER_ANALYZE_INFO:
				CustomerAnalyzeInfoResult result = (CustomerAnalyzeInfoResult)object;
				if (null != result) {
					updateView(result);
				}
				break;
		}
		
	}

	@Override
	public void onErrorResponse(int actionId, VolleyError error) {
		DialogUtil.dismissProgress();
		// A toast appears only when the device is offline or on a weak network; other Volley
		// errors just close the dialog.
		if (!NetworkUtils.isConnected(this)) {
			Toast.makeText(this, "请检查网络链接", Toast.LENGTH_SHORT).show();
		} else if (NetworkUtils.isConnectedToWeakNetwork(this)) {
			Toast.makeText(this, "网络不给力，请稍后重试", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onError(int actionId, Object object) {
		DialogUtil.dismissProgress();
		// The error object is cast to BaseResult and its message shown as is.
		BaseResult baseresult = (BaseResult)object;
		Toast.makeText(this, baseresult.getMessage(), Toast.LENGTH_SHORT).show();
	}
	
	private void updateView(CustomerAnalyzeInfoResult result) {
		// cmsdto is replaced before drawing so later clicks and side switches read the new data,
		// even when the new payload is null.
		cmsdto = result.getResult();
		// Any vehType other than "ESC" takes the single-title path, which draws only buy-side
		// data.
		if (vehType.equals(TYPE_TAG_ESC)) {
			mTvTitle.setVisibility(View.GONE);
			mRgChooseTitle.setVisibility(View.VISIBLE);
			escUpdateview(cmsdto); 
		} else {
			mTvTitle.setVisibility(View.VISIBLE);
			mRgChooseTitle.setVisibility(View.GONE);
			newUpdateview(cmsdto); // 新车的
		}
	}
	
	private void escUpdateview(CustomerMobileStatDto cmsdto) {
		// Dispatches on isBuy so a refresh keeps whichever side the user last picked.
		if (isBuy) {
			if (null != cmsdto) {
				escBuyAnalyzeInfo(cmsdto);
			} else {
				Toast.makeText(this, "数据请求失败，请稍后重新进入本页面重试", Toast.LENGTH_SHORT).show();
			}
		} else {
			if (null != cmsdto) {
				escSaleAnalyzeInfo(cmsdto);
			} else {
				Toast.makeText(this, "数据请求失败，请稍后重新进入本页面重试", Toast.LENGTH_SHORT).show();
			}
		}
		
	}
	
	private void escSaleAnalyzeInfo(final CustomerMobileStatDto cmsdto) {
		// 营销情况
		CustomerMobileStatAnalysisDto csadtosale = cmsdto.getSellStat();
		// The sell side reuses the buy-side views and fields, such as mlinTopBuy and mNoSGkhfxbuy,
		// rather than separate ones.
		CustomerMobileStatGraphicsDto cmsgdtosale = cmsdto.getSellGraphics();
		// 个人信息
		List<CustomerStatDataDto> memberStats = cmsdto.getMemberStats();
		if (null != csadtosale) {
			mlinTopBuy.setVisibility(View.VISIBLE);
			mTvTimeQJbuy.setText(csadtosale.getTitle());//营销情况
			topmadaptersale = new CustomerAnalyzeAdapter(this);
			mNoSGkhfxbuy.setAdapter(topmadaptersale);
			topmadaptersale.refreshData(csadtosale.getTotalCustomer(), csadtosale.getTotalHf(),
					csadtosale.getHfRate(), csadtosale.getVictoryRate(), csadtosale.getFailRate(), csadtosale.getGiveupRate());
		} else {//现在还没有数据--不显示
			mlinTopBuy.setVisibility(View.GONE);
		}
	
		// Each section is first made visible, then hidden again below if its own data is missing.
		if (hasGroup) { // 是否有团队，hasGroup查看全公司的 团队统计
			mlinMemberInfo.setVisibility(View.VISIBLE);
			mlinkhxxfxt.setVisibility(View.VISIBLE);  
			mlinZbkhtj.setVisibility(View.VISIBLE);
			List<CustomerGraphicsDataDto> graphicsale = cmsgdtosale.getStatGraphics();// 客户信息分析图
			//客户分析
			if (null != graphicsale) {
				mlinkhxxfxt.setVisibility(View.VISIBLE);
				// A list of one or two charts gets one blank entry appended (2 becomes 3), while
				// an empty or longer list is left as is. The blank entry has an empty url, so the
				// item click ignores it. The append changes the list inside cmsdto, so drawing the
				// same payload again can append again while the size stays below three (1, then 2,
				// then 3).
				if (graphicsale.size() > 0 && graphicsale.size() < 3) {
					graphicsale.add(new CustomerGraphicsDataDto("", ""));
				}
				StatisticsGraphicsAdapter sgadapter = new StatisticsGraphicsAdapter(this, graphicsale);
				mNoSGkhfxt.setAdapter(sgadapter);
			} else {
				mlinkhxxfxt.setVisibility(View.GONE);
			}
			
			// The failed-customer section is hidden on the sell side even when hasGroup is true.
			mlinZbkhtj.setVisibility(View.GONE); //卖家：不需要显示
			
			//员工信息分析
			if (null != memberStats) {
				mlinMemberInfo.setVisibility(View.VISIBLE);
				// 卖家时标题不一致
				StatisticsXXFXAdapter ygfx = new StatisticsXXFXAdapter(this, memberStats, false, true);
				mNoLVygxxtj.setAdapter(ygfx);
			} else {
				mlinMemberInfo.setVisibility(View.GONE);
			}
		} else {
			mlinMemberInfo.setVisibility(View.GONE);
			mlinkhxxfxt.setVisibility(View.GONE);  
			mlinZbkhtj.setVisibility(View.GONE);
		}
	}
	
	private void escBuyAnalyzeInfo(final CustomerMobileStatDto cmsdto) {
		// Drawn for the ESC buy side, both after a response and on toggling back to buy.
		if (null != cmsdto) {
			// 买入排名
			CustomerMobileStatAnalysisDto csadtobuy = cmsdto.getBuyStat();
			CustomerMobileStatGraphicsDto cmsgdtobuy = cmsdto.getBuyGraphics();
			// 员工信息
			List<CustomerStatDataDto> memberStats = cmsdto.getMemberStats();
			/**买入排行榜练习**/
			if (null != csadtobuy) {
				mTvTimeQJbuy.setText(csadtobuy.getTitle());
				mlinTopBuy.setVisibility(View.VISIBLE);
				topmadapterbuy = new CustomerAnalyzeAdapter(this);
				mNoSGkhfxbuy.setAdapter(topmadapterbuy);
				topmadapterbuy.refreshData(csadtobuy.getTotalCustomer(), csadtobuy.getTotalHf(),
						csadtobuy.getHfRate(), csadtobuy.getVictoryRate(), csadtobuy.getFailRate(), csadtobuy.getGiveupRate());
			} else {
				mlinTopBuy.setVisibility(View.GONE);
			}
			
			if (hasGroup) {
				mlinMemberInfo.setVisibility(View.VISIBLE);//员工信息统计
				mlinkhxxfxt.setVisibility(View.VISIBLE);  
				mlinZbkhtj.setVisibility(View.VISIBLE);
				List<CustomerGraphicsDataDto> graphicbuy = cmsgdtobuy.getStatGraphics();// 客户信息分析图
				List<CustomerGraphicsDataDto> failGraphics = cmsgdtobuy.getFailGraphics();//战败客户统计图
				// 客户分析
				if (null != graphicbuy) {
					mlinkhxxfxt.setVisibility(View.VISIBLE);
					// Same padding rule as the sell side: one or two entries get a blank entry
					// appended; zero or three and more stay unchanged.
					if (graphicbuy.size() > 0 && graphicbuy.size() < 3) {
						graphicbuy.add(new CustomerGraphicsDataDto("", ""));
					}
					StatisticsGraphicsAdapter sgadapter = new StatisticsGraphicsAdapter(this, graphicbuy);
					mNoSGkhfxt.setAdapter(sgadapter);
				} else {
					mlinkhxxfxt.setVisibility(View.GONE);
				}

				// 战败客户
				if (null != failGraphics && failGraphics.size() > 0) {
					mlinZbkhtj.setVisibility(View.VISIBLE);
					StatisticsGraphicsAdapter failsgadapter = new StatisticsGraphicsAdapter(this, failGraphics);
					mNoSGzbkhtj.setAdapter(failsgadapter);
				} else {
					mlinZbkhtj.setVisibility(View.GONE);
				}
				
				//员工信息分析
				  if (null != memberStats) {
					mlinMemberInfo.setVisibility(View.VISIBLE);
					StatisticsXXFXAdapter ygfx = new StatisticsXXFXAdapter(this, memberStats, true, true);
					  mNoLVygxxtj.setAdapter(ygfx);
				  } else {
					  mlinMemberInfo.setVisibility(View.GONE);
				  }
			} else {
				mlinMemberInfo.setVisibility(View.GONE);//员工信息统计
				mlinkhxxfxt.setVisibility(View.GONE);  
				mlinZbkhtj.setVisibility(View.GONE);
			}
		}
	}
	
	
	private void newUpdateview(CustomerMobileStatDto cmsdto) {
		// Path used when vehType is not "ESC". It matches the ESC buy render except for the null
		// toast here and the two-argument member adapter below.
		if (null == cmsdto) {
			Toast.makeText(this, "数据请求失败，请稍后重新进入本页面重试", Toast.LENGTH_SHORT).show();
		} else {
			// 买入排名
			CustomerMobileStatAnalysisDto csadtobuy = cmsdto.getBuyStat();
			CustomerMobileStatGraphicsDto cmsgdtobuy = cmsdto.getBuyGraphics();
			// 员工信息
			List<CustomerStatDataDto> memberStats = cmsdto.getMemberStats();
			/**买入排行榜练习**/
			if (null != csadtobuy) {
				mTvTimeQJbuy.setText(csadtobuy.getTitle());
				mlinTopBuy.setVisibility(View.VISIBLE);
				topmadapterbuy = new CustomerAnalyzeAdapter(this);
				mNoSGkhfxbuy.setAdapter(topmadapterbuy);
				topmadapterbuy.refreshData(csadtobuy.getTotalCustomer(), csadtobuy.getTotalHf(),
						csadtobuy.getHfRate(), csadtobuy.getVictoryRate(), csadtobuy.getFailRate(), csadtobuy.getGiveupRate());
			} else {
				mlinTopBuy.setVisibility(View.GONE);
			}
			
			if (hasGroup) {
				mlinMemberInfo.setVisibility(View.VISIBLE);//员工信息统计
				mlinkhxxfxt.setVisibility(View.VISIBLE);  
				mlinZbkhtj.setVisibility(View.VISIBLE);
				List<CustomerGraphicsDataDto> graphicbuy = cmsgdtobuy.getStatGraphics();// 客户信息分析图
				List<CustomerGraphicsDataDto> failGraphics = cmsgdtobuy.getFailGraphics();//战败客户统计图
				// 客户分析
				if (null != graphicbuy) {
					mlinkhxxfxt.setVisibility(View.VISIBLE);
					// The padding here uses the same one-or-two-entry rule as the ESC renders.
					if (graphicbuy.size() > 0 && graphicbuy.size() < 3) {
						graphicbuy.add(new CustomerGraphicsDataDto("", ""));
					}
					StatisticsGraphicsAdapter sgadapter = new StatisticsGraphicsAdapter(this, graphicbuy);
					mNoSGkhfxt.setAdapter(sgadapter);
				} else {
					mlinkhxxfxt.setVisibility(View.GONE);
				}

				// 战败客户
				if (null != failGraphics && failGraphics.size() > 0) {
					mlinZbkhtj.setVisibility(View.VISIBLE);
					StatisticsGraphicsAdapter failsgadapter = new StatisticsGraphicsAdapter(this, failGraphics);
					mNoSGzbkhtj.setAdapter(failsgadapter);
				} else {
					mlinZbkhtj.setVisibility(View.GONE);
				}
				
				//员工信息分析
				  if (null != memberStats) {
					mlinMemberInfo.setVisibility(View.VISIBLE);
					// Built with the two-argument constructor, unlike the ESC renders, which pass
					// two extra flags.
					StatisticsXXFXAdapter ygfx = new StatisticsXXFXAdapter(this, memberStats);
					  mNoLVygxxtj.setAdapter(ygfx);
				  } else {
					  mlinMemberInfo.setVisibility(View.GONE);
				  }
				  
			} else {
				mlinMemberInfo.setVisibility(View.GONE);//员工信息统计
				mlinkhxxfxt.setVisibility(View.GONE);  
				mlinZbkhtj.setVisibility(View.GONE);
			}
		}
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned data counts as applying a filter, whatever the codes. A missing extra
        // resets its field to empty, so values from an earlier filter are not carried over.
        if (null != data) {
        	DialogUtil.showProgress(this);
        	if (data.hasExtra("startTime")) {
        		startTime = data.getStringExtra("startTime");
        	} else {
        		startTime = "";
        	}
        	if (data.hasExtra("endTime")) {
        		endTime = data.getStringExtra("endTime");
        	} else {
        		endTime = "";
        	}
        	if (data.hasExtra("memberIdsName")) {
        		memberIdsName = data.getStringExtra("memberIdsName");
        	} else {
        		memberIdsName = "";
        	}
        	if (data.hasExtra("memberIds")) {
        		memberIdsFilter = data.getStringExtra("memberIds");
        	} else {
        		memberIdsFilter = "";
        	}
        	// An empty member selection falls back to the memberIds received at launch, keeping
        	// the query scoped to the original members.
        	if (TextUtils.isEmpty(memberIdsFilter)) {
        	    memberIdsFilter=memberIds;
            }
        	// The label and flag flip so that the next filter tap clears this filter instead of
        	// opening the filter screen.
        	mTvFilter.setText("全部");
			isRequestAll = true;
        	refreshData(startTime, endTime, memberIdsFilter);
        }
    }
	
	
}

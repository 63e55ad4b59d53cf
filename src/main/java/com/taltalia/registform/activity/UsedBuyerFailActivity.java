/*
 * Records a lost-sale entry for a used-vehicle buyer, taking the Customer passed under the intent
 * extra "data". The user picks the actual purchase type, level, price and failure reason from
 * pick-list dialogs, and each chosen index is stored in the matching view's tag. Level, price and
 * reason options load on the first tap: level through a background thread and the Handler, price
 * and reason through async HTTP. Each successful load calls the same show method again to open the
 * dialog. On submit, the stored indices are mapped to ids and posted, and a reply code of "0" sets
 * RESULT_OK and finishes.
 */
package com.taltalia.registform.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltalia.R;
import com.taltalia.common.net.CYHttpHelper;
import com.taltalia.common.net.CYHttpUtil;
import com.taltalia.model.Customer;
import com.taltalia.model.ParId;
import com.taltalia.qinxin.util.HandlerUtil;
import com.taltalia.qinxin.util.ToastUtil;
import com.taltalia.util.DialogUtil;
import com.taltalia.vehicle.used.biz.HttpRequest;
import com.taltalia.widget.CheckDialogView;
import com.taltalia.common.widget.TitleView;
import com.zf.qqcy.dataService.common.constants.Constants;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 旧车买家战败记录
 */
public class UsedBuyerFailActivity extends Activity implements View.OnClickListener{
	private TitleView mTitleView;
	private TextView mVehicleType;//车辆类型 (旧车/新车)
	private TextView mVehicleLevel;//车辆级别
	private TextView mVehiclePrice;//车辆价格
	private TextView mVehicleReason;//战败原因
	private EditText mVehicleMarks;//备注
	private Button mBtnSubmit;
	private LinearLayout layoutOldCar;
	private Customer customer;
	/**
	 * Message `what` code shared by getLevelList and the handler's switch, so both must use this
	 * same value.
	 */
	private final int request_levellist_response=3;
	/**
	 * Index 0 is the value that submit checks as tag "0" and that reveals layoutOldCar.
	 */
	private String[] mVehicleTypeValue={"旧车","新车"};
	/**
	 * These lists start empty and are filled on first use; a view's tag holds an index into its
	 * list, so the lists must not change between selection and submit.
	 */
	private ArrayList<ParId> levelData=new ArrayList<ParId>();//车辆级别集合
	private ArrayList<ParId> budgetData=new ArrayList<ParId>();//购车预算集合
	private ArrayList<ParId> reasonData=new ArrayList<ParId>();//战败原因集合

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_customer_buyer_fail);
		// submit reads customer.getId(), so the caller must supply a Customer under "data".
		customer=(Customer)getIntent().getSerializableExtra("data");
		bindViews();
	}

	private void bindViews(){
		mTitleView=(TitleView)findViewById(R.id.titleView);
		mVehicleType=(TextView)findViewById(R.id.vehicleType);
		mVehicleLevel=(TextView)findViewById(R.id.vehicleLevel);
		mVehiclePrice=(TextView)findViewById(R.id.vehiclePrice);
		mVehicleReason=(TextView)findViewById(R.id.vehicleReason);
		mVehicleMarks=(EditText)findViewById(R.id.vehicleMarks);
		mBtnSubmit=(Button)findViewById(R.id.btnSubmit);
		layoutOldCar=(LinearLayout) findViewById(R.id.layoutOldCar);

		// Stays hidden until type index 0 is chosen in showVehicleType.
		layoutOldCar.setVisibility(View.GONE);//先隐藏

		mVehicleType.setOnClickListener(this);
		mVehicleLevel.setOnClickListener(this);
		mVehiclePrice.setOnClickListener(this);
		mVehicleReason.setOnClickListener(this);
		mBtnSubmit.setOnClickListener(this);

		mTitleView.setTitle("战败");
		mTitleView.setLeftBtnImg(R.drawable.assessjiantou);
		mTitleView.setBack();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.vehicleType://实际购车类型
				showVehicleType();
				break;
			case R.id.vehicleLevel://实际购车级别
				showCarLevel();
				break;
			case R.id.vehiclePrice://实际购车价格
				showVehiclePrice();
				break;
			case R.id.vehicleReason://选择战败原因
				showFailureReason();
				break;
			case R.id.btnSubmit://提交
				submit();
				break;
		}
	}

	private void submit() {
		// A tag stays null until a dialog choice sets it to the chosen Integer position.
		if(mVehicleType.getTag()==null){
			ToastUtil.showToast(this, "请选择实际购车类型");
			return;
		}

		// Level, price and reason are only required when type 0 is chosen; for type 1 they may
		// stay unset and are sent as empty strings.
		if(mVehicleType.getTag().toString().equals("0")){
			if(mVehicleLevel.getTag()==null){
				ToastUtil.showToast(this, "请选择实际购车级别");
				return;
			}
			if(mVehiclePrice.getTag()==null){
				ToastUtil.showToast(this, "请选择实际购车价格");
				return;
			}
			if(mVehicleReason.getTag()==null){
				ToastUtil.showToast(this, "请选择战败原因");
				return;
			}
		}

		String loseSjgmlx="";
		String loseCljb="";
		String loseSjgmjg="";
		String reason="";
		 loseSjgmlx=mVehicleType.getTag().toString();
		// Tags hold list positions, so a tag of 2 resolves to levelData.get(2).getIdString().
		if(mVehicleLevel.getTag()!=null){
			loseCljb=levelData.get(Integer.parseInt(mVehicleLevel.getTag().toString())).getIdString();
		}
		if(mVehiclePrice.getTag()!=null){
			loseSjgmjg=budgetData.get(Integer.parseInt(mVehiclePrice.getTag().toString())).getIdString();
		}
		if(mVehicleReason.getTag()!=null){
			reason=reasonData.get(Integer.parseInt(mVehicleReason.getTag().toString())).getIdString();
		}
		String explain=mVehicleMarks.getText().toString();

		// The progress dialog is shown before the request, and both callbacks dismiss it.
		DialogUtil.showProgress(this);
		CYHttpHelper mCYHttpHelper=new CYHttpHelper();
		// Sends the used-vehicle type code, the customer id, the four selected ids and the
		// free-text remark.
		mCYHttpHelper.saveCustomerFailure(this, Constants.VehicleType.ESC.getCode(),customer.getId(),loseSjgmlx,loseCljb,loseSjgmjg,reason,explain, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				DialogUtil.dismissProgress();
				try {
					JSONObject jsonObject=new JSONObject(new String(arg2));
					// optString returns "" for a missing "code", so a reply without it takes the
					// failure branch.
					if(jsonObject.optString("code").equals("0")){
						ToastUtil.showToast(UsedBuyerFailActivity.this,"数据提交成功");
						// Lets the starting activity see that the record was saved.
						setResult(Activity.RESULT_OK);
						finish();
					}else{
						ToastUtil.showToast(UsedBuyerFailActivity.this, "数据提交失败，请重试");
					}
				} catch (Exception e) {
					e.printStackTrace();
					ToastUtil.showToast(UsedBuyerFailActivity.this, "数据提交失败，请重试");
				}
			}
			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
				ToastUtil.showToast(UsedBuyerFailActivity.this, "数据提交失败，请重试");
				DialogUtil.dismissProgress();
			}
		});

	}
	private void showVehicleType() {
		CheckDialogView carView=new CheckDialogView();
		View contentView = carView.getDialogView(UsedBuyerFailActivity.this,"请选择车辆类型",mVehicleTypeValue,true, new CheckDialogView.DialogListener() {
			@Override
			public void onClickRightBtn(int postion) {
				DialogUtil.dissmissDialog();
				mVehicleType.setText(mVehicleTypeValue[postion]);
				// The position is boxed to an Integer, so its toString is "0" or "1", which submit
				// compares.
				mVehicleType.setTag(postion);
				if(postion==0){
					layoutOldCar.setVisibility(View.VISIBLE);
				}else{
					layoutOldCar.setVisibility(View.GONE);
				}
			}

			@Override
			public void onClickRightBtn(Integer[] postions) {
			}
		});
		DialogUtil.showDialog(UsedBuyerFailActivity.this, contentView);
	}
	private void showCarLevel() {
		// An empty list means the options are not loaded yet; the loader calls this method again
		// once data arrives.
		if(levelData.size()>0){
			String[] data=new String[levelData.size()];
			for(int i=0;i<data.length;i++){
				data[i]=levelData.get(i).getName();
			}
			CheckDialogView carView=new CheckDialogView();
			View contentView = carView.getDialogView(UsedBuyerFailActivity.this,"请选择车辆级别",
					data,true, new CheckDialogView.DialogListener() {
						@Override
						public void onClickRightBtn(int postion) {
							DialogUtil.dissmissDialog();
							// data is the name array built above, so position indexes both it and
							// levelData identically.
							mVehicleLevel.setText(data[postion]);
							mVehicleLevel.setTag(postion);
						}
						@Override
						public void onClickRightBtn(Integer[] postions) {
						}
					});

			DialogUtil.showDialog(UsedBuyerFailActivity.this, contentView);
		}else{
			getLevelList();
		}
	}

	private void getLevelList() {
		 // getLevelList blocks, so it runs on the thread handed to the progress dialog, and its
		 // result is posted to handler to be applied on the main thread.
		 DialogUtil.showProgress(UsedBuyerFailActivity.this,new Thread(new Runnable() {
			 public void run() {
				 HttpRequest request = new HttpRequest();
				 HandlerUtil.sendMessage(handler, request_levellist_response,request.getLevelList());
			 }
		 }));
	}
	private void showFailureReason() {
		// The same lazy-load pattern as showCarLevel, here loading through getFailureReason.
		if(reasonData.size()>0){
			String[] data=new String[reasonData.size()];
			for(int i=0;i<data.length;i++){
				data[i]=reasonData.get(i).getName();
			}

			CheckDialogView carView=new CheckDialogView();
			View contentView = carView.getDialogView(UsedBuyerFailActivity.this,"请选择战败原因",
					data,true, new CheckDialogView.DialogListener() {
						@Override
						public void onClickRightBtn(int postion) {
							DialogUtil.dissmissDialog();
							mVehicleReason.setText(data[postion]);
							mVehicleReason.setTag(postion);
						}
						@Override
						public void onClickRightBtn(Integer[] postions) {
						}
					});

			DialogUtil.showDialog(UsedBuyerFailActivity.this, contentView);

		}else{
			getFailureReason();
		}
	}
	private void getFailureReason() {
		DialogUtil.showProgress(UsedBuyerFailActivity.this);
		CYHttpHelper mCYHttpHelper=new CYHttpHelper();
		// The result is parsed with parseGcys, the same parser used for the budget list.
		mCYHttpHelper.getBaseCustomerInfo("vehicleESCZBYY",new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				DialogUtil.dismissProgress();
				// Clearing first keeps a repeated load from appending duplicates, which would
				// shift the stored indices.
				reasonData.clear();
				reasonData.addAll(new CYHttpUtil().parseGcys(new String(arg2)));
				// The list is non-empty here, so the recursive call opens the dialog instead of
				// fetching again; an empty result shows a toast rather than looping.
				if(reasonData.size()>0){
					showFailureReason();
				}else{
					ToastUtil.showToast(UsedBuyerFailActivity.this, "获取战败原因失败，请重新获取");
				}
			}
			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
				ToastUtil.showToast(UsedBuyerFailActivity.this, "获取战败原因失败，请重新获取");
				DialogUtil.dismissProgress();
			}
		});
	}
	private void showVehiclePrice() {
		// The same lazy-load pattern, here loading through getBudget.
		if(budgetData.size()>0){
			String[] data=new String[budgetData.size()];
			for(int i=0;i<data.length;i++){
				data[i]=budgetData.get(i).getName();
			}

			CheckDialogView carView=new CheckDialogView();
			View contentView = carView.getDialogView(UsedBuyerFailActivity.this,"请选择购车价格",
					data,true, new CheckDialogView.DialogListener() {
						@Override
						public void onClickRightBtn(int postion) {
							DialogUtil.dissmissDialog();
							mVehiclePrice.setText(data[postion]);
							mVehiclePrice.setTag(postion);
						}
						@Override
						public void onClickRightBtn(Integer[] postions) {
						}
					});

			DialogUtil.showDialog(UsedBuyerFailActivity.this, contentView);

		}else{
			getBudget();
		}
	}
	private void getBudget() {
		DialogUtil.showProgress(UsedBuyerFailActivity.this);
		CYHttpHelper mCYHttpHelper=new CYHttpHelper();
		mCYHttpHelper.getBaseCustomerInfo("vehicleGCYS",new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				DialogUtil.dismissProgress();
				// Clearing before adding keeps earlier picks' indices aligned with a single copy
				// of the list.
				budgetData.clear();
				budgetData.addAll(new CYHttpUtil().parseGcys(new String(arg2)));
				// Re-entering showVehiclePrice with data present opens the price dialog.
				if(budgetData.size()>0){
					showVehiclePrice();
				}else{
					ToastUtil.showToast(UsedBuyerFailActivity.this, "获取购车价格失败，请重新获取");
				}

			}
			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
				ToastUtil.showToast(UsedBuyerFailActivity.this, "获取购车价格失败，请重新获取");
				DialogUtil.dismissProgress();
			}
		});

	}
	/**
	 * The handler is created during activity construction on the main thread, so handleMessage
	 * runs there and can touch views.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case request_levellist_response://获取车辆级别列表
					DialogUtil.dismissProgress();
					levelData.clear();
					// The unchecked cast relies on getLevelList's result being an ArrayList of
					// ParId.
					levelData.addAll((ArrayList<ParId>) msg.obj);
					// An empty result ends with a toast instead of calling showCarLevel, which
					// would start another fetch.
					if(levelData.size()>0){
						showCarLevel();
					}else{
						ToastUtil.showToast(UsedBuyerFailActivity.this,"级别列表获取失败，请重新获取");
					}
					break;
			}
		}
	};
}

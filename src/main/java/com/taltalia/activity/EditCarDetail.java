/*
 * Lets the user edit a vehicle's description and send the updated listing to the server. On
 * creation, intent extras give the vehicle type, ids and current description, and the type picks
 * which SpUtil store holds the draft. Pressing the button hands a thread to the progress dialog
 * helper. That thread saves the description into the store, builds the DTO for the type from that
 * store, stamps it with the ids and posts the server result to the handler. The handler closes the
 * dialog and, on code "0", clears the store and navigates according to whether the account has a
 * business id.
 */
package com.taltalia.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.taltalia.R;
import com.taltalia.biz.ReleaseCycCar;
import com.taltalia.biz.ReleaseQysCar;
import com.taltalia.biz.ReleaseZtsCar;
import com.taltalia.fragment.ReleaseVehicleInformationCyc;
import com.taltalia.model.CYResult;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.qinxin.util.HandlerUtil;
import com.taltalia.qinxin.util.IntentUtil;
import com.taltalia.qinxin.util.ProgressDialogUtil;
import com.taltalia.qinxin.util.SpUtil;
import com.taltalia.qinxin.view.TitleView;
import com.taltalia.shared.CYSharedUtil;
import com.taltalia.util.CycUtil;
import com.taltalia.util.DescripitonUtil;
import com.taltalia.util.QysUtil;
import com.taltalia.util.ZtsUtil;
import com.zf.qqcy.qqcym.remote.dto.vehicle.VehiclepubCycDto;
import com.zf.qqcy.qqcym.remote.dto.vehicle.VehiclepubQysDto;
import com.zf.qqcy.qqcym.remote.dto.vehicle.VehiclepubZtsDto;

public class EditCarDetail extends Activity implements View.OnClickListener{
	private SpUtil spUtil;
	/**
	 * Set in initsp from the vehicle type; names the SpUtil store shared by the back button, the
	 * release thread and the handler.
	 */
	private String keyString="";		//存于sharePreference中的标识符
	private EditText fb_jshao_edit;   //车辆描述
	private Button fbButton;   	//发布
	private ReleaseVehicleInformationCyc mRelease2;
	private String car_type;     //标识车辆种类
	/**
	 * Message code shared by the release thread and the handler to route the server result.
	 */
	private final int what_release_response=1;
	private TitleView view_title;
	private String car_detail;//车辆描述
	private String carId;
	private String cxId;//用于车型id
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.releasedetailsf);
		// initsp must run before init, because init opens the store with keyString and fills the
		// field from car_detail.
		initsp();
		init();
	}
	public void init(){
		view_title=(TitleView) findViewById(R.id.view_title);
		view_title.setTitle("编辑");
		view_title.setLeftBtnImg(R.drawable.assessjiantou);
		view_title.setBack(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Backing out discards the draft kept under keyString before closing.
				spUtil =SpUtil.getSpUtil(keyString, 0);
				spUtil.clear();
				finish();
			}
		});
		fb_jshao_edit=(EditText) findViewById(R.id.fb_jshao_edit);	//车辆描述
		fbButton=(Button) findViewById(R.id.release3_bt);
		// A non-empty business id relabels the button "下一步"; the handler repeats this check to
		// choose where to go after success.
		if(!CYSharedUtil.getLoginIdInfo().getBusinessId().equals("")){//判断当前账户
			fbButton.setText("下一步");
		}
		fbButton.setOnClickListener(this);
		spUtil=SpUtil.getSpUtil(keyString, 0);
		fb_jshao_edit.setText(car_detail);
	
	}
	//根据车辆种类设置keyString，便于保存沙盒
		private void initsp() {
			carId=getIntent().getStringExtra("vehicleId");	//车id
			car_type=getIntent().getStringExtra("vehicleType");		//车辆种类
			cxId=getIntent().getStringExtra("cxId");
			car_detail=getIntent().getStringExtra("ckms");//车辆描述
			// Only "cyc", "zts" and "qys" set keyString; any other type leaves it unchanged.
			if(car_type.equals("cyc")){
				keyString=MainApplication.context.getString(R.string.spkey_file_type_cyc);	//设置标识符
			}else if(car_type.equals("zts")){
				keyString=MainApplication.context.getString(R.string.spkey_file_type_zts);	//设置标识符
			}else if(car_type.equals("qys")){
				keyString=MainApplication.context.getString(R.string.spkey_file_type_qys);	//设置标识符
			}
		}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.release3_bt:
			reaseCar();
			break;

		default:
			break;
		}
		
	}
	//发布车辆信息
					private void reaseCar() {
						// The release runs on the thread handed to the dialog helper, and its
						// result comes back only through handler.
						ProgressDialogUtil.showDialog(EditCarDetail.this,
								getString(R.string.process_send_require_wait),
								new Thread(new Runnable() {

									@Override
									public void run() {		
										spUtil = SpUtil.getSpUtil(keyString, 0);
										String mayMainDIscript = fb_jshao_edit.getText().toString();		//获得车辆描述
										// The edited description goes into the store first, before
										// the DTO is built from that same store.
										DescripitonUtil.saveMainPic(mayMainDIscript, spUtil);				//将车辆描述保存
										switch (car_type) {
										case "cyc":
											VehiclepubCycDto cyc=CycUtil.getCyc(spUtil);
											// cxId goes on the outer DTO, carId and the type on
											// its vehiclepub.
											cyc.setId(cxId);cyc.getVehiclepub().setId(carId);cyc.getVehiclepub().setVehicletype(car_type);
											ReleaseCycCar mReleaseCar=new ReleaseCycCar();
											// The release call's return value becomes msg.obj,
											// which handleMessage casts to CYResult.
											HandlerUtil.sendMessage(handler, what_release_response,
													mReleaseCar.getCycCar(cyc));	//发布车辆到服务器
											break;
										case "qys":
											VehiclepubQysDto qysDto=QysUtil.getQysDto(spUtil);
											qysDto.setId(cxId);qysDto.getVehiclepub().setId(carId);qysDto.getVehiclepub().setVehicletype(car_type);
											ReleaseQysCar qysCar=new ReleaseQysCar();
											HandlerUtil.sendMessage(handler, what_release_response,
													qysCar.setQysCar(qysDto));	//发布车辆到服务器
											break;
										case "zts":
											VehiclepubZtsDto zts=ZtsUtil.getZts(spUtil);
											zts.setId(cxId);	zts.getVehiclepub().setId(carId);	zts.getVehiclepub().setVehicletype(car_type);
											ReleaseZtsCar ztsCar=new ReleaseZtsCar();
											HandlerUtil.sendMessage(handler, what_release_response,
													ztsCar.getZtsCar(zts));	//发布车辆到服务器
											break;
										// An unknown type sends no message.
										default:
											break;
										}

									}
								}));
					}
					/**
					 * Created during construction on the main thread, so handleMessage runs there,
					 * where toasts and navigation are allowed.
					 */
					private Handler handler = new Handler() {

						@Override
						public void handleMessage(Message msg) {
							switch (msg.what) {
							case what_release_response:	//发送车辆信息到服务器
								ProgressDialogUtil.dismissDialog();		//关闭进度框
								CYResult r = (CYResult) msg.obj;
								// "0" means success; any other code only shows a failure toast and
								// keeps the stored draft for another try.
								switch (r.getResultCode()) {
								case "0":
									// Business accounts go to MyCarInformationActivity; others get
									// a toast, an emptied field and Menu, with the store cleared
									// in both branches.
									if(!CYSharedUtil.getLoginIdInfo().getBusinessId().equals("")){
										//清除保存在sp中的数据
										spUtil = SpUtil.getSpUtil(keyString, 0);
										spUtil.clear();
										IntentUtil.gotoActivityToTop(EditCarDetail.this, MyCarInformationActivity.class);
									}else{
									Toast.makeText(EditCarDetail.this,
											"发布成功", Toast.LENGTH_LONG)
											.show();
									fb_jshao_edit.setText("");
									//发布完成后清除保存在sp中的数据
									spUtil = SpUtil.getSpUtil(keyString, 0);
									spUtil.clear();
									IntentUtil.gotoActivityToTop(EditCarDetail.this, Menu.class);
									}
									break;	
								default:
									Toast.makeText(EditCarDetail.this,
											"发布失败，请重新发布", Toast.LENGTH_LONG)
											.show();	
									break;
								}
								break;
							}
						}
					};

}

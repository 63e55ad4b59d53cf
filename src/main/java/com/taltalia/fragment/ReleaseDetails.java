/*
 * Final description step of the vehicle release flow. It shows a description box, restores it from
 * a preferences store chosen by the car type, saves it there, and on the button builds that type's
 * DTO from the store and sends it. initsp must run before init, because init and every later store
 * access use the car_type and keyString that initsp sets. The send runs on a thread handed to
 * ProgressDialogUtil, and the result comes back through handler as what_release_response. The back
 * arrow records that type's previous page and swaps in its vehicle-information fragment.
 */
package com.taltalia.fragment;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.taltalia.R;
import com.taltalia.activity.Menu;
import com.taltalia.activity.MyCarInformationActivity;
import com.taltalia.biz.ReleaseCycCar;
import com.taltalia.biz.ReleaseQysCar;
import com.taltalia.biz.ReleaseZtsCar;
import com.taltalia.model.CYResult;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.qinxin.util.HandlerUtil;
import com.taltalia.qinxin.util.IntentUtil;
import com.taltalia.qinxin.util.ProgressDialogUtil;
import com.taltalia.qinxin.util.SpUtil;
import com.taltalia.qinxin.view.TitleView;
import com.taltalia.shared.CYSharedUtil;
import com.taltalia.util.CarTypeUtil;
import com.taltalia.util.CycUtil;
import com.taltalia.util.DescripitonUtil;
import com.taltalia.util.QysUtil;
import com.taltalia.util.ReleasePageSaveAndGet;
import com.taltalia.util.ZtsUtil;
import com.zf.qqcy.qqcym.remote.dto.vehicle.VehiclepubCycDto;
import com.zf.qqcy.qqcym.remote.dto.vehicle.VehiclepubQysDto;
import com.zf.qqcy.qqcym.remote.dto.vehicle.VehiclepubZtsDto;

public class ReleaseDetails extends Fragment implements View.OnClickListener{

	/**
	 * Inflated once and kept, so a return to this fragment reuses the same view tree, including
	 * the text left in the box.
	 */
	private View view;
	private TitleView view_title;
	private EditText fb_jshao_edit;
	private Button fbButton;
	private Fragment mRelease2;
	private SpUtil spUtil;
	/**
	 * Set in initsp from CarTypeUtil; values 1, 2 and 3 choose the store, the back target and the
	 * release call, and with any other value the send thread posts no message.
	 */
	private int car_type;
	/**
	 * Message code that the send thread posts and handler matches.
	 */
	private final int what_release_response=1;
	/**
	 * Name of the SpUtil file holding this release's draft; it stays empty until initsp picks it
	 * from car_type.
	 */
	private String keyString="";
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Because of this guard, initsp and init run only the first time, and later calls keep the
		// earlier car_type and keyString.
		if (view == null) {
			view = inflater.inflate(R.layout.releasedetailsf, null);
			initsp();
			init(view);
		}
		return view;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Writes the current description on every pause, so the draft holds it when the user
		// leaves the page or the app goes to the background.
		spUtil=SpUtil.getSpUtil(keyString, 0);
		DescripitonUtil.saveMainPic(fb_jshao_edit.getText().toString(), spUtil);
	}
	public void init(View view) {
		view_title = (TitleView) view.findViewById(R.id.view_title);
		view_title.setTitle(getString(R.string.release));
		view_title.setLeftBtnImg(R.drawable.assessjiantou);
		view_title.setBack(new View.OnClickListener() {
			public void onClick(View arg0) {
				FragmentManager fragmentManager = getFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				// Car types 1 to 3 map to their vehicle-information page name for
				// ReleasePageSaveAndGet; any other value saves an empty name.
				String type = "";
				switch (car_type) {
				case 1:
					type = getString(R.string.ReleaseVehicleInformationcyc);
					break;
				case 2:
					type = getString(R.string.ReleaseVehicleInformationzts);
					break;
				case 3:
					type = getString(R.string.ReleaseVehicleInformationqys);
					break;
				}
				ReleasePageSaveAndGet.savepage(getActivity(), type);
				// Only types 2 and 3 get their own page; every other value, including 1, falls
				// back to the Cyc page.
				mRelease2 = car_type == 2 ? new ReleaseVehicleInformationZts()
						: car_type == 3 ? new ReleaseVehicleInformationQys() : new ReleaseVehicleInformationCyc();
				fragmentTransaction.setCustomAnimations(
						R.anim.fragment_slide_left_enter,
						R.anim.fragment_slide_left_exit);
				fragmentTransaction.replace(R.id.menu_fragmentcontainer,
						mRelease2);
				fragmentTransaction.commit();
			}
		});
		
		fb_jshao_edit=(EditText) view.findViewById(R.id.fb_jshao_edit);
		fbButton=(Button) view.findViewById(R.id.release3_bt);
		// A non-empty business id relabels the button as "next step"; the click still performs the
		// same release.
		if (!CYSharedUtil.getLoginIdInfo().getBusinessId().equals("")) {
			fbButton.setText("下一步");
		}
		fbButton.setOnClickListener(this);
		// Restores a saved description; an empty one leaves the layout's default text in place.
		spUtil=SpUtil.getSpUtil(keyString, 0);
		String string=DescripitonUtil.getDescription(spUtil);
		if (!TextUtils.isEmpty(string)) {
			fb_jshao_edit.setText(string);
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
	/**
	 * init sp
	 */
	private void initsp()
	{
		car_type=CarTypeUtil.getCarType();
		if(car_type==1){
			keyString=MainApplication.context.getString(R.string.spkey_file_type_cyc);
		}else if(car_type==2){
			keyString=MainApplication.context.getString(R.string.spkey_file_type_zts);
		}else if(car_type==3){
			keyString=MainApplication.context.getString(R.string.spkey_file_type_qys);
		}
	}
	/**
	 * 发布车辆
	 */
	private void reaseCar()
	{
		ProgressDialogUtil.showDialog(getActivity(), getString(R.string.process_send_require_wait), new Thread(new Runnable() {
			public void run() {
				// The description is saved into the store before the DTO is built from that same
				// store.
				spUtil=SpUtil.getSpUtil(keyString, 0);
				String description=fb_jshao_edit.getText().toString();
				DescripitonUtil.saveMainPic(description, spUtil);
				switch (car_type) {
				case 1://cyc车型发布
					VehiclepubCycDto mCyc=CycUtil.getCyc(spUtil);
					ReleaseCycCar mCycCar=new ReleaseCycCar();
					// Each branch posts the release call's return value as msg.obj, and handler
					// casts it to CYResult.
					HandlerUtil.sendMessage(handler, what_release_response, mCycCar.getCycCar(mCyc));
					break;
				case 2://整体式车发布
					VehiclepubZtsDto mZts=ZtsUtil.getZts(spUtil);
					ReleaseZtsCar mZtsCar=new ReleaseZtsCar();
					HandlerUtil.sendMessage(handler, what_release_response, mZtsCar.getZtsCar(mZts));
					break;
				case 3://牵引式车发布
					VehiclepubQysDto mQys=QysUtil.getQysDto(spUtil);
					ReleaseQysCar mQysCar=new ReleaseQysCar();
					HandlerUtil.sendMessage(handler, what_release_response, mQysCar.setQysCar(mQys));
					break;
				}
			}
		}));
	}
	/**
	 * Created with the fragment on the main thread, so handleMessage runs on the UI thread and can
	 * touch the views.
	 */
	private Handler handler=new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case what_release_response:
				// Dismissed before the isAdded check, so the dialog closes even when the fragment
				// is gone.
				ProgressDialogUtil.dismissDialog();
				// The user may have left the page before the reply came.
				if (!isAdded()) {
					break;
				}
				CYResult mResult=(CYResult) msg.obj;
				// A result code of "0" is success, and the saved page resets to the vehicle-type
				// step so the next release starts from the beginning.
				if(mResult.getResultCode().equals("0")){
					ReleasePageSaveAndGet.savepage(getActivity(), getString(R.string.ReleaseVehicleType));
					// With a business id, success clears the draft, restarts Menu and opens
					// MyCarInformationActivity; without one it toasts "published successfully" and
					// only returns to Menu.
					if(!CYSharedUtil.getLoginIdInfo().getBusinessId().equals("")){
						fb_jshao_edit.setText("");
						spUtil=SpUtil.getSpUtil(keyString, 0);
						spUtil.clear();
						IntentUtil.gotoActivityAndFinish(getActivity(), Menu.class);
						IntentUtil.gotoActivity(getActivity(), MyCarInformationActivity.class);
					}else{
						Toast.makeText(getActivity().getApplicationContext(), "发布成功",
								Toast.LENGTH_LONG).show();
						fb_jshao_edit.setText("");
						spUtil=SpUtil.getSpUtil(keyString, 0);
						spUtil.clear();
						IntentUtil.gotoActivityAndFinish(getActivity(), Menu.class);
					}
				}else{
					// Any other code keeps the draft and the text, so the user can press again;
					// the toast asks them to publish again.
					Toast.makeText(getActivity().getApplicationContext(), "发布失败，请重新发布",
							Toast.LENGTH_LONG).show();
				}
				break;
			}
		};
	};
	
}

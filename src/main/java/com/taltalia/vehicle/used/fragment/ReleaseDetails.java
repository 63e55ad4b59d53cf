/*
 * A vehicle-publishing fragment where the user writes a description and submits a vehicle
 * assembled from data saved by the earlier pages. initsp chooses the SharedPreferences file name
 * from the car type (1, 2 or 3). init and onPause read and save the description in that file. The
 * title's back button stores the previous page name and swaps in the matching information
 * fragment. Submitting builds the DTO for the car type from the saved preferences, sends it, and
 * posts the CYResult to `handler`. On result code "0", the handler clears the saved file and
 * finishes the activity.
 */
package com.taltalia.vehicle.used.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.taltalia.R;
import com.taltalia.model.CYResult;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.qinxin.util.HandlerUtil;
import com.taltalia.qinxin.util.IntentUtil;
import com.taltalia.qinxin.util.SpUtil;
import com.taltalia.shared.CYSharedUtil;
import com.taltalia.util.CarTypeUtil;
import com.taltalia.util.CycUtil;
import com.taltalia.util.DescripitonUtil;
import com.taltalia.util.DialogUtil;
import com.taltalia.util.QysUtil;
import com.taltalia.util.ReleasePageSaveAndGet;
import com.taltalia.util.ZtsUtil;
import com.taltalia.vehicle.used.activity.MyCarInformationActivity;
import com.taltalia.vehicle.used.biz.HttpRequest;
import com.taltalia.common.widget.TitleView;
import com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.VehiclepubCycDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.VehiclepubQysDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.VehiclepubZtsDto;

/**
 * 发布页三
 */
@SuppressLint("HandlerLeak")
public class ReleaseDetails extends Fragment implements View.OnClickListener {

	private View view;
	private TitleView view_title;//标题
	private EditText fb_jshao_edit;
	private Button fbButton;
	private final int what_release_response = 1;// 发布响应
	private SpUtil spUtil;
	// 上一页
	private Fragment mRelease2;
	private int car_type;
	/**
	 * Preferences file name for the current car type; it stays "" when the type is not 1, 2 or 3.
	 */
	private String keyString = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// initsp must run before init, because init reads the saved description from the file
		// named by keyString.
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
		// Saves the current text through saveMainPic whenever the page pauses, so leaving the page
		// keeps the description.
		spUtil = SpUtil.getSpUtil(keyString, Context.MODE_PRIVATE);
		DescripitonUtil.saveMainPic(fb_jshao_edit.getText().toString(), spUtil);
	}

	public void init(View view) {
		view_title = (TitleView) view.findViewById(R.id.view_title);
		view_title.setTitle(getString(R.string.release));
		view_title.setLeftBtnImg(R.drawable.assessjiantou);
		view_title.setBack(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				FragmentManager fragmentManager = getFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				String type = "";
				// The car type picks the page name saved for the back step and the form shown.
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
				default:
					break;
				}
				ReleasePageSaveAndGet.savepage(getActivity(), type);
				// Type 2 gives the Zts form and 3 the Qys form; any other value falls back to the
				// Cyc form, although the saved page name stays "" for such values.
				mRelease2 = car_type == 2 ? new ReleaseVehicleInformationZts()
						: car_type == 3 ? new ReleaseVehicleInformationQys() : new ReleaseVehicleInformationCyc();
				fragmentTransaction.replace(R.id.layoutRelease, mRelease2);
				fragmentTransaction.commit();
			}
		});
		fb_jshao_edit = (EditText) view.findViewById(R.id.fb_jshao_edit);
		fbButton = (Button) view.findViewById(R.id.release3_bt);
		// A non-empty business id only changes the button label; the click still calls reaseCar.
		if (!CYSharedUtil.getLoginIdInfo().getBusinessId().equals("")) {
			fbButton.setText("下一步");
		}
		fbButton.setOnClickListener(this);
		// 读取已保存的描述
		spUtil = SpUtil.getSpUtil(keyString, Context.MODE_PRIVATE);
		String string = DescripitonUtil.getDescription(spUtil);
		if (!TextUtils.isEmpty(string)) {
			fb_jshao_edit.setText(string);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.release3_bt:// 发布
			reaseCar();
			break;

		default:
			break;
		}
	}

	/**
	 * 初始化sp
	 */
	private void initsp() {
		car_type = CarTypeUtil.getCarType();
		if (car_type == 1) {
			keyString = MainApplication.context
					.getString(R.string.spkey_file_type_cyc);
		} else if (car_type == 2) {
			keyString = MainApplication.context
					.getString(R.string.spkey_file_type_zts);
		} else if (car_type == 3) {
			keyString = MainApplication.context
					.getString(R.string.spkey_file_type_qys);
		}
	}

	/**
	 * 发布车辆基本信息
	 * 
	 */
	private void reaseCar() {
		// The work is wrapped in a Runnable handed to DialogUtil.showProgress. It saves the
		// current description first, so the DTO builders read the latest text from the same file.
		DialogUtil.showProgress(getActivity(), new Thread(new Runnable() {

			@Override
			public void run() {
				spUtil = SpUtil.getSpUtil(keyString, Context.MODE_PRIVATE);
				String description = fb_jshao_edit.getText().toString();
				DescripitonUtil.saveMainPic(description, spUtil);
				switch (car_type) {
				case 1:
					VehiclepubCycDto vehiclepubCycDto = CycUtil
							.getCyc(spUtil);
					if (TextUtils.isEmpty(vehiclepubCycDto.getVehiclepub()
							.getWzclfy())) {
						// Only for car type 1: an empty wzclfy is sent as "0" and an empty clghfy
						// as "1".
						vehiclepubCycDto.getVehiclepub().setWzclfy("0");
					}
					if (TextUtils.isEmpty(vehiclepubCycDto.getVehiclepub()
							.getClghfy())) {
						vehiclepubCycDto.getVehiclepub().setClghfy("1");
					}
					HandlerUtil.sendMessage(handler, what_release_response,
							new HttpRequest().getCycCar(vehiclepubCycDto));
					break;
				case 2:
					// 发布车辆
					VehiclepubZtsDto vehiclepubZtsDto = ZtsUtil
							.getZts(spUtil);
					HandlerUtil.sendMessage(handler, what_release_response,
							new HttpRequest().getZtsCar(vehiclepubZtsDto));
					break;
				case 3:
					VehiclepubQysDto vehiclepubQysDto = QysUtil
							.getQysDto(spUtil);
					HandlerUtil.sendMessage(handler, what_release_response,
							new HttpRequest().setQysCar(vehiclepubQysDto));
					break;
				default:
					break;
				}
			}
		}));
	}

	/**
	 * 发布相应
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case what_release_response:
				// The dialog is dismissed before the isAdded check, so it closes even when the
				// page has already gone.
				DialogUtil.dismissProgress();
				// The user may have left the page before the reply came.
				if (!isAdded()) {
					break;
				}
				CYResult result = (CYResult) msg.obj;
				// Result code "0" means success. The vehicle-type page name is then stored as the
				// saved page.
				if (result.getResultCode().equals("0")) {
					ReleasePageSaveAndGet.savepage(getActivity(),
							getString(R.string.ReleaseVehicleType));
					// With an empty business id the page shows a success toast and finishes.
					// Otherwise it also opens MyCarInformationActivity and shows a hint about
					// where to continue.
					if (CYSharedUtil.getLoginIdInfo().getBusinessId()
							.equals("")) {
						Toast.makeText(
								getActivity().getApplicationContext(), "发布成功",
								Toast.LENGTH_LONG).show();
						fb_jshao_edit.setText("");
						spUtil = SpUtil.getSpUtil(keyString, Context.MODE_PRIVATE);
						// Clearing the file drops every saved field for this car type, so the next
						// publish starts with an empty form.
						spUtil.clear();
						getActivity().finish();
					} else {
						fb_jshao_edit.setText("");
						spUtil = SpUtil.getSpUtil(keyString, Context.MODE_PRIVATE);
						spUtil.clear();
						getActivity().finish();
						IntentUtil.gotoActivity(getActivity(),
								MyCarInformationActivity.class);
						Toast.makeText(
								getActivity().getApplicationContext(),
								"上传成功，请进入个人中心 -> 二手车业务 进行更多操作",
								Toast.LENGTH_LONG).show();
					}
				} else {
					// Any other code keeps the saved file and the typed text, so the user can
					// submit again.
					Toast.makeText(getActivity().getApplicationContext(),
							"发布失败，请重新发布", Toast.LENGTH_LONG).show();
				}
				break;

			default:
				break;
			}
		}
	};
}

/*
 * Edits the condition description of an existing vehicle listing and submits the whole listing
 * again. onCreate first reads the vehicle id, type, model id and current description from the
 * launching intent and picks a per-type SharedPreferences file name, then binds the views.
 * Pressing the button saves the typed text into that preferences file on a background thread,
 * rebuilds the type-specific DTO from the file, stamps it with the ids and sends it through
 * HttpRequest. The result is posted back to the main-thread handler, and the preferences draft is
 * cleared on success or on back navigation.
 */
package com.taltalia.vehicle.used.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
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
import com.taltalia.util.CycUtil;
import com.taltalia.util.DescripitonUtil;
import com.taltalia.util.DialogUtil;
import com.taltalia.util.QysUtil;
import com.taltalia.util.ZtsUtil;
import com.taltalia.vehicle.used.biz.HttpRequest;
import com.taltalia.vehicle.used.fragment.ReleaseVehicleInformationCyc;
import com.taltalia.common.widget.TitleView;
import com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.VehiclepubCycDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.VehiclepubQysDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.VehiclepubZtsDto;

public class EditCarDetail extends Activity implements View.OnClickListener {
    private TitleView view_title;
    private EditText fb_jshao_edit;// 车况描述
    private Button fbButton;
    private SpUtil spUtil;

    /**
     * Message what code linking the worker thread's post in reaseCar to the matching case in
     * handler.
     */
    private final int what_release_response = 1;

    private ReleaseVehicleInformationCyc mRelease2;

    /**
     * Expected to be "cyc", "zts" or "qys"; it selects both the preferences file and the DTO type.
     */
    private String car_type;// 车辆类型
    private String carId;// 车辆id
    /**
     * Written into the DTO's own id, while carId goes into its nested vehiclepub.
     */
    private String cxId;// 车型Id
    private String car_detail;// 车况描述

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.releasedetailsf);

        // initsp must run first, because init fills the text box from car_detail and opens the
        // preferences file named by keyString, and both are set there.
        initsp();
        init();

    }

    public void init() {
        view_title = (TitleView) findViewById(R.id.view_title);
        view_title.setTitle("编辑");
        view_title.setLeftBtnImg(R.drawable.assessjiantou);
        view_title.setBack(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Leaving through the back button wipes the draft stored for this vehicle type, so
                // a later edit starts from nothing.
                spUtil = SpUtil.getSpUtil(keyString, MODE_PRIVATE);
                spUtil.clear();
                finish();

            }
        });

        fb_jshao_edit = (EditText) findViewById(R.id.fb_jshao_edit);
        fbButton = (Button) findViewById(R.id.release3_bt);
        // A non-empty business id marks a business account, whose flow goes on to the vehicle list
        // after success, so the button reads "next step" instead.
        String loginName = CYSharedUtil.getLoginIdInfo().getBusinessId();
        if (!loginName.equals("")) {
            fbButton.setText("下一步");
        }
        fbButton.setOnClickListener(this);

        spUtil = SpUtil.getSpUtil(keyString, MODE_PRIVATE);
        fb_jshao_edit.setText(car_detail);
    }

    /**
     * Stays empty if the vehicle type matches none of the three cases in initsp.
     */
    private String keyString = "";

    /**
     * 初始化sp表
     */
    private void initsp() {
        carId = getIntent().getStringExtra("vehicleId");
        car_type = getIntent().getStringExtra("vehicleType");
        cxId = getIntent().getStringExtra("cxId");
        car_detail = getIntent().getStringExtra("ckms");

        // car_type must be present in the intent, since equals is called on it directly.
        if (car_type.equals("cyc")) {
            keyString = MainApplication.context
                    .getString(R.string.spkey_file_type_cyc);

        } else if (car_type.equals("zts")) {
            keyString = MainApplication.context
                    .getString(R.string.spkey_file_type_zts);

        } else if (car_type.equals("qys")) {
            keyString = MainApplication.context
                    .getString(R.string.spkey_file_type_qys);

        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.release3_bt:
                reaseCar();
                break;
        }
    }

    /**
     * Runs the upload inside the thread handed to the progress dialog, so the network call stays
     * off the main thread; the dialog is dismissed only when the handler receives the response.
     */
    private void reaseCar() {

        DialogUtil.showProgress(EditCarDetail.this, new Thread(new Runnable() {

            @Override
            public void run() {
                spUtil = SpUtil.getSpUtil(keyString, MODE_PRIVATE);
                String desc = fb_jshao_edit.getText().toString();
                // The description is stored first so that the DTO builders below, which read
                // everything from spUtil, pick up the edited text.
                DescripitonUtil.saveMainPic(desc, spUtil);


                switch (car_type) {

                    case "cyc":

                        VehiclepubCycDto cycInfo = CycUtil.getCyc(spUtil);
                        // Example for a "cyc" vehicle with cxId "A" and vehicleId "B": the DTO id
                        // becomes "A", the vehiclepub id "B" and the vehicletype "cyc", so the
                        // submission refers to the existing record.
                        cycInfo.setId(cxId);
                        cycInfo.getVehiclepub().setId(carId);
                        cycInfo.getVehiclepub().setVehicletype(car_type);

                        // Posts the CYResult returned by the request as msg.obj, with what set to
                        // 1.
                        HandlerUtil.sendMessage(handler, what_release_response,
                                new HttpRequest().getCycCar(cycInfo));
                        break;
                    case "zts":

                        VehiclepubZtsDto ztsInfo = ZtsUtil.getZts(spUtil);
                        ztsInfo.setId(cxId);
                        ztsInfo.getVehiclepub().setId(carId);
                        ztsInfo.getVehiclepub().setVehicletype(car_type);

                        HandlerUtil.sendMessage(handler, what_release_response,
                                new HttpRequest().getZtsCar(ztsInfo));
                        break;
                    case "qys":

                        VehiclepubQysDto qysInfo = QysUtil.getQysDto(spUtil);
                        qysInfo.setId(cxId);
                        qysInfo.getVehiclepub().setId(carId);
                        qysInfo.getVehiclepub().setVehicletype(car_type);

                        HandlerUtil.sendMessage(handler, what_release_response,
                                new HttpRequest().setQysCar(qysInfo));
                        break;

                }

            }
        }));
    }


    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case what_release_response:
                    DialogUtil.dismissProgress();
                    CYResult MyCarResult = (CYResult) msg.obj;
                    // Result code "0" means success; any other code leaves the draft in place so
                    // the user can submit again.
                    if (MyCarResult.getResultCode().equals("0")) {
                        String loginName = CYSharedUtil.getLoginIdInfo()
                                .getBusinessId();
                        if (!loginName.equals("")) {
                            // The draft is cleared before leaving, as the back button does.
                            spUtil = SpUtil.getSpUtil(keyString, MODE_PRIVATE);
                            spUtil.clear();
                            IntentUtil.gotoActivityToTop(EditCarDetail.this,
                                    MyCarInformationActivity.class);
                        } else {
                            // Non-business users get a success toast, an emptied text box and a
                            // return to Menu.
                            Toast.makeText(EditCarDetail.this, "发布成功",
                                    Toast.LENGTH_LONG).show();
                            fb_jshao_edit.setText("");
                            spUtil = SpUtil.getSpUtil(keyString, MODE_PRIVATE);
                            spUtil.clear();
                            IntentUtil.gotoActivityToTop(EditCarDetail.this,
                                    Menu.class);

                        }

                    } else {
                        Toast.makeText(EditCarDetail.this, "发布失败，请重新发布",
                                Toast.LENGTH_LONG).show();

                    }
                    break;
            }
        }
    };
}

/*
 * Edits an existing vehicle listing in several steps. On start, the listing is fetched by cxId on
 * a worker thread and passed back through the Handler into setData, which fills the form and seeds
 * the shared ReleaseQys object with the ids and names of the picker-backed fields. After that,
 * picker results from other activities, choice dialogs and date dialogs update the views, and the
 * choice dialogs and activity results also update qys. Tapping next validates the form, and for a
 * user who is not logged in it also checks the SMS code. savedata then copies the typed text into
 * qys, stores it in the preferences file named by keyString, and opens EditCarDetail with the ids
 * and description.
 */
package com.taltalia.vehicle.used.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltalia.R;
import com.taltalia.common.net.CYHttpHelper;
import com.taltalia.common.net.CYHttpUtil;
import com.taltalia.model.ParId;
import com.taltalia.model.Qys;
import com.taltalia.model.ReleaseQys;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.qinxin.util.HandlerUtil;
import com.taltalia.qinxin.util.IntentUtil;
import com.taltalia.qinxin.util.SpUtil;
import com.taltalia.qinxin.util.ToastUtil;
import com.taltalia.shared.CYSharedUtil;
import com.taltalia.util.DialogUtil;
import com.taltalia.util.FormatTool;
import com.taltalia.util.QysUtil;
import com.taltalia.vehicle.used.biz.HttpRequest;
import com.taltalia.common.widget.TitleView;

import java.util.ArrayList;

import org.apache.http.Header;

/**
 * HandlerLeak suppresses lint's warning about the anonymous Handler subclass assigned to the
 * handler field further down.
 */
@SuppressLint({"HandlerLeak", "SimpleDateFormat"})
public class EditCarQys extends Activity implements View.OnClickListener {
    private Button btn_next;
    private TitleView view_title;
    private EditText edit_carname;// 车辆名称
    private TextView edit_enginebrand;// 发动机品牌
    private EditText edit_horsepower;// 马力
    private TextView edit_tire;// 轮胎规格
    private EditText edit_people;// 载重人数
    private EditText edit_tgcartype;// 拖挂车型
    private EditText edit_tgouterlength;// 货箱外长
    private EditText edit_tgouterwidth;
    private EditText edit_tgouterheight;
    private EditText edit_tginterlength;// 货箱内长
    private EditText edit_tginterwidth;
    private EditText edit_tginterheight;
    private EditText edit_price;// 出售价格
    private EditText edit_address;// 所在地址
    private EditText edit_phone;// 手机号码
    private EditText edit_checkcode;// 验证码
    private TextView txt_carlicense;// 车牌所在地
    private TextView txt_buytime;// 初次购车时间
    private EditText edit_buyprice;// 新车购买价格
    private EditText edit_mile;// 里程
    private TextView txt_power;// 动力来源
    private TextView txt_bsx;// 变速箱
    private TextView txt_pfstantards;// 排放标准
    private TextView txt_drivemode;// 驱动方式
    private TextView txt_jqxtime;// 交强险到期时间
    private TextView txt_syxtime;// 商业险到期时间
    private TextView txt_xsztime;// 行驶证到期时间
    private TextView txt_yyztime;// 营运证到期时间
    private TextView txt_tgcarlicense;// 拖挂车牌所在地
    private TextView txt_tgjqxtime;// 交强险到期时间
    private TextView txt_tgsyxtime;// 商业险到期时间
    private TextView txt_tgyyztime;// 运营证到期时间
    private TextView txt_tgxsztime;// 行驶证到期时间
    private TextView txt_area;// 选择区域
    private TextView txt_person_info;// 个人信息标题
    private LinearLayout layout_person_info;
    private FrameLayout view_frame;

    // Caches of server-provided option lists for power source, gearbox, drive mode and emission
    // standard. An empty list means it has not been fetched yet, and onClick uses size() to choose
    // between fetching and showing the dialog.
    private ArrayList<ParId> list_donglist, list_bxs, list_qudong, list_pfbz;
    private Button btn_checkcode;// 获取验证码按钮

    // The three request codes are how onActivityResult tells the pickers apart, so they must stay
    // distinct. The two plate pickers start the same activity and differ only by code.
    private int request_select_qys_license = 5;// 请求选择车牌
    private int request_select_qys_address = 6;// 请求选择看车区域
    private int request_select_qys_tuogua_license = 7;// 请求选择拖挂车牌

    // cxId keys the server lookup in getCarInfo and is forwarded to the next screen. carId comes
    // from the "vehicleId" extra and is only forwarded.
    private String cxId,carId;
    // Holds the listing being edited. setData, the choice dialogs and onActivityResult write ids
    // and names into it, and savedata adds the typed text before it is persisted.
    private ReleaseQys qys;
    SpUtil spUtil;
    // Name of the preferences file that savedata writes qys into and the back button clears. init
    // reads it from a string resource.
    private String keyString = "";
    private TimeCount time;
    // id is the logged-in user's id. When it is empty, the personal-info section is shown and an
    // SMS code is required. sjhm is the login phone, used instead of the typed phone when id is
    // set.
    String id, sjhm;

    // The description taken from the fetched listing. It is not shown on this screen and is only
    // passed to EditCarDetail under "ckms".
    private String car_detail;
    // Static, so it holds whatever the most recent sendSms call returned, across instances. The
    // next button compares the typed code with it.
    public static String smsCode;// 验证码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.releasevehicleinformationf);
        init();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Every branch requires RESULT_OK, so a cancelled picker leaves both the view and qys
        // unchanged.
        if (requestCode == request_select_qys_license && RESULT_OK == resultCode) {

            if (data != null) {
                // Both the id and the display name are stored: the id identifies the plate region
                // in qys, and the name fills the text view.
                qys.setQyst_cpszdid(data.getStringExtra(getString(R.string.intent_key_id)));
                txt_carlicense.setText(data
                        .getStringExtra(getString(R.string.intent_key_license)));
                qys.setQyst_cpName(data
                        .getStringExtra(getString(R.string.intent_key_license)));
            }
        } else if (requestCode == request_select_qys_address && RESULT_OK == resultCode) {
            // The area picker returns a display path plus an id. Both go into qys so savedata does
            // not need to read txt_area again.
            String area = data.getStringExtra(getString(R.string.intent_key_path));
            txt_area.setText(area);
            qys.setQys_kcqqName(area);
            qys.setQys_kcqqid(data.getStringExtra(getString(R.string.intent_key_id)));

        } else if (requestCode == request_select_qys_tuogua_license && RESULT_OK == resultCode) {

            // Trailer plate result. It is stored in the separate Qysg_ fields, so the tractor and
            // trailer plates stay independent.
            txt_tgcarlicense.setText(data
                    .getStringExtra(getString(R.string.intent_key_license)));
            qys.setQysg_cpszdid(data.getStringExtra(getString(R.string.intent_key_id)));
            qys.setQysg_cpszdName(data.getStringExtra(getString(R.string.intent_key_license)));
        }
        // The superclass is called after local handling, whatever the request code was.
        super.onActivityResult(requestCode, resultCode, data);
    }

    // Order matters here: qys and the four lists are created before getCarInfo starts the fetch,
    // so setData and the choice dialogs always have non-null targets.
    private void init() {
        qys = new ReleaseQys();
        list_donglist = new ArrayList<>();
        list_bxs = new ArrayList<>();
        list_qudong = new ArrayList<>();
        list_pfbz = new ArrayList<>();


        //从上个界面获取的id
        cxId = getIntent().getStringExtra("cxId");
        carId = getIntent().getStringExtra("vehicleId");
        // The preferences key comes from the application-wide context rather than this activity.
        // The resource string is the same either way.
        keyString = MainApplication.context
                .getString(R.string.spkey_file_type_qys);

        //titleView
        view_title = (TitleView) findViewById(R.id.view_title);
        view_title.setTitle("编辑");
        view_title.setLeftBtnImg(R.drawable.assessjiantou);
        // Back clears the preferences file before finishing, so a draft that savedata stored from
        // this screen is discarded when the user leaves this way.
        view_title.setBack(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                spUtil = SpUtil.getSpUtil(keyString, MODE_PRIVATE);
                spUtil.clear();
                finish();
            }
        });

        // The form layout is inflated into view_frame, so the form widgets are looked up on the
        // inflated view. btn_next lives in the activity layout and is found on the activity.
        view_frame = (FrameLayout) findViewById(R.id.view_frame);
        View view = LayoutInflater.from(this).inflate(R.layout.release_sycqys,
                null);
        view_frame.addView(view);

        edit_carname = (EditText) view.findViewById(R.id.edit_carname);

        edit_buyprice = (EditText) view.findViewById(R.id.edit_buyprice);
        edit_mile = (EditText) view.findViewById(R.id.edit_mile);

        edit_enginebrand = (TextView) view.findViewById(R.id.edit_enginebrand);
        edit_tire = (TextView) view.findViewById(R.id.edit_tire);
        edit_people = (EditText) view.findViewById(R.id.edit_people);

        edit_horsepower = (EditText) view.findViewById(R.id.edit_horsepower);
        edit_tgcartype = (EditText) view.findViewById(R.id.edit_tgcartype);
        // The cargo box dimension fields map to edit_car* and edit_cartons* ids in the layout, not
        // to ids named after the fields.
        edit_tgouterlength = (EditText) view.findViewById(R.id.edit_carlength);
        edit_tgouterwidth = (EditText) view.findViewById(R.id.edit_carwidth);
        edit_tgouterheight = (EditText) view.findViewById(R.id.edit_carheight);
        edit_tginterlength = (EditText) view.findViewById(R.id.edit_cartonslength);
        edit_tginterwidth = (EditText) view.findViewById(R.id.edit_cartonswidth);
        edit_tginterheight = (EditText) view.findViewById(R.id.edit_cartonsheight);
        edit_price = (EditText) view.findViewById(R.id.edit_price);
        edit_address = (EditText) view.findViewById(R.id.edit_address);
        edit_phone = (EditText) view.findViewById(R.id.edit_phone);
        edit_checkcode = (EditText) view.findViewById(R.id.edit_checkcode);
        txt_carlicense = (TextView) view.findViewById(R.id.txt_carlisence);
        txt_buytime = (TextView) view.findViewById(R.id.txt_buytime);
        txt_bsx = (TextView) view.findViewById(R.id.txt_bsx);
        txt_power = (TextView) view.findViewById(R.id.txt_power);
        txt_pfstantards = (TextView) view.findViewById(R.id.txt_pfstantards);
        txt_drivemode = (TextView) view.findViewById(R.id.txt_drivemode);
        txt_jqxtime = (TextView) view.findViewById(R.id.txt_jqxtime);
        txt_syxtime = (TextView) view.findViewById(R.id.txt_syxtime);
        txt_xsztime = (TextView) view.findViewById(R.id.txt_xsztime);
        txt_yyztime = (TextView) view.findViewById(R.id.txt_yyztime);
        txt_tgcarlicense = (TextView) view.findViewById(R.id.txt_tgcarlisence);
        txt_tgjqxtime = (TextView) view.findViewById(R.id.txt_tgjqxtime);
        txt_tgsyxtime = (TextView) view.findViewById(R.id.txt_tgsyxtime);
        txt_tgxsztime = (TextView) view.findViewById(R.id.txt_tgxsztime);
        txt_tgyyztime = (TextView) view.findViewById(R.id.txt_tgyyztime);
        txt_area = (TextView) view.findViewById(R.id.txt_area);
        txt_person_info = (TextView) view.findViewById(R.id.txt_person_info);
        // These text views are not typed into. A tap goes to onClick, which opens a picker
        // activity, a choice dialog or a date dialog.
        txt_carlicense.setOnClickListener(this);
        txt_bsx.setOnClickListener(this);
        txt_power.setOnClickListener(this);
        txt_buytime.setOnClickListener(this);
        txt_pfstantards.setOnClickListener(this);
        txt_drivemode.setOnClickListener(this);
        txt_jqxtime.setOnClickListener(this);
        txt_syxtime.setOnClickListener(this);
        txt_xsztime.setOnClickListener(this);
        txt_yyztime.setOnClickListener(this);
        txt_tgcarlicense.setOnClickListener(this);
        txt_tgjqxtime.setOnClickListener(this);
        txt_tgsyxtime.setOnClickListener(this);
        txt_tgxsztime.setOnClickListener(this);
        txt_tgyyztime.setOnClickListener(this);
        txt_area.setOnClickListener(this);
        layout_person_info = (LinearLayout) view
                .findViewById(R.id.layout_info);
        btn_checkcode = (Button) view.findViewById(R.id.btn_checkcode);
        btn_next = (Button) findViewById(R.id.release_car_resource_next);
        // Login id and phone are read once here. Their values decide both the section visibility
        // below and the branch taken by the next button.
        id = CYSharedUtil.getLoginIdInfo().getId();
        sjhm = CYSharedUtil.getLoginIdInfo().getPhone();

        btn_checkcode.setOnClickListener(this);
        btn_next.setOnClickListener(this);

        // An empty id (null or "") means no logged-in user. The contact and verification section
        // is then shown so a phone and SMS code can be entered.
        if (TextUtils.isEmpty(id)) {
            txt_person_info.setVisibility(View.VISIBLE);
            layout_person_info.setVisibility(View.VISIBLE);
        } else {
            txt_person_info.setVisibility(View.GONE);
            layout_person_info.setVisibility(View.GONE);
        }
        // 60000 ms in total, ticking every 1000 ms, so the code button stays disabled for about 60
        // ticks after each request.
        time = new TimeCount(60000, 1000);
        // Runs last, so every view and listener is ready before the result can reach setData.
        getCarInfo();
    }

    // The what value that ties the worker thread's message to the branch in handleMessage.
    private final int request_carInfo_response = 1;
    // Created during construction on the main thread, so it handles messages on the main looper
    // and can touch views in setData.
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case request_carInfo_response:
                    // The progress dialog is dismissed before the result is checked, so it closes
                    // on both success and failure.
                    DialogUtil.dismissProgress();
                    Qys dto = (Qys) msg.obj;
                    // A null result (the lookup failed) only shows a toast. The form stays empty
                    // and can still be submitted.
                    if (dto == null) {
                        ToastUtil.showToast(EditCarQys.this, "获取信息失败，请重新获取");
                    } else {
                        setData(dto);
                    }
                    break;


                default:
                    break;
            }
        }
    };

    // The runnable makes the blocking getQysInfo call for cxId and posts the result, which may be
    // null, to handler with request_carInfo_response. The thread is handed to
    // DialogUtil.showProgress together with the progress dialog.
    private void getCarInfo() {//获取车辆信息
        DialogUtil.showProgress(this, new Thread(new Runnable() {

            @Override
            public void run() {
                HttpRequest request = new HttpRequest();
                HandlerUtil.sendMessage(handler, request_carInfo_response,
                        request.getQysInfo(cxId));
            }
        }));
    }

    // Fills every form view from the fetched record, then copies into qys the ids and names of the
    // fields that are changed only through pickers. This way, a field the user never reopens is
    // still saved with its loaded value.
    private void setData(Qys dto) {
        car_detail = dto.getVehiclepub().getCkms();
        edit_carname.setText(dto.getVehiclepub().getCxsg());
        txt_carlicense.setText(dto.getVehiclepub().getCphnfullname());
        txt_buytime.setText(dto.getVehiclepub().getXcgcsj());
        // The null guards matter because null + "" produces the text "null". For example, a null
        // mileage would otherwise show "null" in edit_mile.
        if (dto.getVehiclepub().getFpyjg() != null)
            edit_buyprice.setText(dto.getVehiclepub().getFpyjg() + "");
        if (dto.getVehiclepub().getXslc() != null)
            edit_mile.setText(dto.getVehiclepub().getXslc() + "");
        txt_power.setText(dto.getVehiclepub().getDllyname());
        txt_bsx.setText(dto.getVehiclepub().getBsxname());
        // Horsepower, engine brand, tire spec and the operating-permit date come from the top
        // level of dto, not from getVehiclepub().
        edit_horsepower.setText(dto.getMl());
        edit_enginebrand.setText(dto.getFdjpp());
        edit_tire.setText(dto.getLtgg());
        if (dto.getVehiclepub().getCzrs() != null)
            edit_people.setText(dto.getVehiclepub().getCzrs() + "");
        txt_jqxtime.setText(dto.getVehiclepub().getJqxrqe());
        txt_syxtime.setText(dto.getVehiclepub().getSyxrqe());
        txt_xsztime.setText(dto.getVehiclepub().getClnjrqe());
        txt_yyztime.setText(dto.getYyzdqrq());
        txt_drivemode.setText(dto.getVehiclepub().getQdfsname());

        // The trailer fields are all read from the top level of dto.
        edit_tgcartype.setText(dto.getTgcx());
        txt_tgcarlicense.setText(dto.getTgcphnfullname());
        edit_tgouterlength.setText(dto.getTgwc());
        edit_tgouterwidth.setText(dto.getTgwk());
        edit_tgouterheight.setText(dto.getTgwg());
        edit_tginterlength.setText(dto.getTgnc());
        edit_tginterwidth.setText(dto.getTgnk());
        edit_tginterheight.setText(dto.getTgng());
        txt_tgjqxtime.setText(dto.getTgjqxrqe());
        txt_tgsyxtime.setText(dto.getTgsyxrqe());
        txt_tgyyztime.setText(dto.getTgyyzdqrq());
        txt_tgxsztime.setText(dto.getTgclnjrqe());

        txt_area.setText(dto.getVehiclepub().getQyfullname());
        edit_address.setText(dto.getVehiclepub().getKcdd());
        edit_price.setText(dto.getVehiclepub().getCsje() + "");
        edit_phone.setText(dto.getVehiclepub().getFbrdh());
        txt_pfstantards.setText(dto.getVehiclepub().getPfbzname());


        //保存数据

        qys.setQyst_cpName(dto.getVehiclepub().getCphnfullname());
        qys.setQyst_cpszdid(dto.getVehiclepub().getCphm());
        qys.setQyst_dllyid(dto.getVehiclepub().getDlly());
        qys.setQyst_dllyname(dto.getVehiclepub().getDllyname());
        qys.setQyst_bsxid(dto.getVehiclepub().getBsx());
        qys.setQyst_bsxName(dto.getVehiclepub().getBsxname());
        qys.setQyst_qdfs(dto.getVehiclepub().getQdfs());
        qys.setQyst_qdfsName(dto.getVehiclepub().getQdfsname());
        qys.setQys_pfbz(dto.getVehiclepub().getPfbzname());
        qys.setQys_pfbz_id(dto.getVehiclepub().getPfbz());
        qys.setQys_kcqqName(dto.getVehiclepub().getQyfullname());
        qys.setQys_kcqqid(dto.getVehiclepub().getQy());

        // The trailer plate id and name are seeded separately from the tractor plate so the two
        // stay independent.
        qys.setQysg_cpszdid(dto.getTgcphm());
        qys.setQysg_cpszdName(dto.getTgcphnfullname());
    }

    // Copies every free-text and date field into qys, trimmed. The picker ids are not touched
    // because they are already in qys. It then persists the whole object through QysUtil.saveQys
    // into the keyString preferences file.
    private void savedata() {

        qys.setQyst_cxName(edit_carname.getText().toString().trim());
        qys.setQyst_xgcsj(txt_buytime.getText().toString().trim());
        qys.setQyst_fpyjg(edit_buyprice.getText().toString().trim());
        qys.setQyst_xslc(edit_mile.getText().toString().trim());
        qys.setQyst_ml(edit_horsepower.getText().toString().trim());
        qys.setQyst_fdjpp(edit_enginebrand.getText().toString().trim());
        qys.setQyst_ltgg(edit_tire.getText().toString().trim());
        qys.setQyst_czrs(edit_people.getText().toString().trim());
        qys.setQyst_jqxjzrq(txt_jqxtime.getText().toString().trim());
        qys.setQyst_syxjzrq(txt_syxtime.getText().toString().trim());
        qys.setQyst_xszjzrq(txt_xsztime.getText().toString().trim());
        qys.setQyst_yyzjzrq(txt_yyztime.getText().toString().trim());
        qys.setQysg_cxName(edit_tgcartype.getText().toString().trim());
        qys.setQysg_tgwc(edit_tgouterlength.getText().toString().trim());
        qys.setQysg_tgwk(edit_tgouterwidth.getText().toString().trim());
        qys.setQysg_tgwg(edit_tgouterheight.getText().toString().trim());
        qys.setQysg_tgnc(edit_tginterlength.getText().toString().trim());
        qys.setQysg_tgnk(edit_tginterwidth.getText().toString().trim());
        qys.setQysg_tgng(edit_tginterheight.getText().toString().trim());
        qys.setQysg_jqxjzrq(txt_tgjqxtime.getText().toString().trim());
        qys.setQysg_syxjzrq(txt_tgsyxtime.getText().toString().trim());
        qys.setQysg_yyzjzrq(txt_tgyyztime.getText().toString().trim());
        qys.setQysg_clnjjzrq(txt_tgxsztime.getText().toString().trim());
        qys.setQys_clxxdz(edit_address.getText().toString().trim());
        qys.setQys_csjg(edit_price.getText().toString().trim());
        // A user who is not logged in must type a phone. Otherwise the login phone replaces it,
        // even though edit_phone was filled from the fetched listing.
        if (TextUtils.isEmpty(id)) {
            qys.setQys_fbrph(edit_phone.getText().toString().trim());

        } else {
            qys.setQys_fbrph(sjhm);
        }

        spUtil = SpUtil.getSpUtil(keyString, MODE_PRIVATE);
        QysUtil.saveQys(spUtil, qys);

    }

    // Checks the four required fields in order (name, plate region, area, price) and toasts only
    // the first one that is empty. It returns true only when all four are non-empty. The text is
    // not trimmed, so a field holding only spaces counts as filled.
    private boolean checkQysValue() {
        boolean flag = false;
        if (TextUtils.isEmpty(edit_carname.getText().toString())) {
            Toast.makeText(getApplicationContext(), "请填写车辆名称", Toast.LENGTH_SHORT)
                    .show();
        } else if (TextUtils.isEmpty(txt_carlicense.getText().toString())) {
            Toast.makeText(getApplicationContext(), "请选择车牌所在地", Toast.LENGTH_SHORT)
                    .show();
        } else if (TextUtils.isEmpty(txt_area.getText().toString())) {
            Toast.makeText(getApplicationContext(), "请选择看车区域", Toast.LENGTH_SHORT)
                    .show();
        } else if (TextUtils.isEmpty(edit_price.getText().toString())) {
            Toast.makeText(getApplicationContext(), "请填写出售价格", Toast.LENGTH_SHORT)
                    .show();
        } else {
            flag = true;
        }
        return flag;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. The txt_carlicense view is registered under
        // R.id.txt_carlisence, and the trailer plate under R.id.txt_tgcarlisence.
        switch (v.getId()) {
            case R.id.txt_area:
                startActivityForResult(new Intent().setClass(EditCarQys.this, SelectProvinceActivity.class),
                        request_select_qys_address);
                break;
            case R.id.txt_buytime:
                // Each date field passes its current text as the starting value and itself as the
                // view that receives the chosen date.
                DialogUtil.showDatePickDialog(this, txt_buytime.getText()
                        .toString(), txt_buytime);
                break;
            case R.id.txt_power:
                // Lazy loading: the first tap fetches the list and opens the dialog from the
                // response. Later taps reuse the cached list.
                if (list_donglist.size() > 0) {
                    selectdongli();
                } else {
                    getDongli();
                }
                break;
            case R.id.txt_bsx:
                if (list_bxs.size() > 0) {
                    selectBiansuxiang();
                } else {
                    getBsx();
                }
                break;
            case R.id.txt_carlisence:
                // The tractor and trailer plates share LicensePlateLocation, and the request code
                // decides which fields onActivityResult fills.
                Intent intent = new Intent(EditCarQys.this,
                        LicensePlateLocation.class);
                startActivityForResult(intent, request_select_qys_license);
                break;
            case R.id.txt_tgcarlisence:
                Intent intent1 = new Intent(EditCarQys.this,
                        LicensePlateLocation.class);
                startActivityForResult(intent1,
                        request_select_qys_tuogua_license);
                break;
            case R.id.txt_pfstantards:
                if (list_pfbz.size() > 0) {
                    selectPfbz();
                } else {
                    getPfbz();
                }
                break;
            case R.id.txt_jqxtime:
                DialogUtil.showDatePickDialog(this, txt_jqxtime.getText()
                        .toString(), txt_jqxtime);
                break;
            case R.id.txt_syxtime:
                DialogUtil.showDatePickDialog(this, txt_syxtime.getText()
                        .toString(), txt_syxtime);
                break;
            case R.id.txt_xsztime:
                DialogUtil.showDatePickDialog(this, txt_xsztime.getText()
                        .toString(), txt_xsztime);
                break;

            case R.id.btn_checkcode:
                // The phone is sent untrimmed. Whatever sendSms returns is stored in smsCode for
                // the comparison on next, and the countdown starts at once.
                String ph = edit_phone.getText().toString();
                if (!TextUtils.isEmpty(ph)) {
                    CYHttpHelper httpHelper = new CYHttpHelper();
                    smsCode = httpHelper.sendSms(this, ph);
                    time.start();
                } else {
                    Toast.makeText(EditCarQys.this, "手机号码为空", Toast.LENGTH_SHORT)
                            .show();
                }
                break;
            case R.id.txt_drivemode:
                if (list_qudong.size() > 0) {
                    selectQudong();
                } else {
                    getQudong();
                }
                break;
            case R.id.txt_yyztime:
                DialogUtil.showDatePickDialog(this, txt_yyztime.getText()
                        .toString(), txt_yyztime);
                break;
            case R.id.txt_tgjqxtime:
                DialogUtil.showDatePickDialog(this, txt_tgjqxtime.getText()
                        .toString(), txt_tgjqxtime);
                break;
            case R.id.txt_tgsyxtime:
                DialogUtil.showDatePickDialog(this, txt_tgsyxtime.getText()
                        .toString(), txt_tgsyxtime);
                break;
            case R.id.txt_tgxsztime:
                DialogUtil.showDatePickDialog(this, txt_tgxsztime.getText()
                        .toString(), txt_tgxsztime);
                break;
            case R.id.txt_tgyyztime:
                DialogUtil.showDatePickDialog(this, txt_tgyyztime.getText()
                        .toString(), txt_tgyyztime);
                break;

            case R.id.release_car_resource_next:
                // A logged-in user only needs checkQysValue. Both branches then save and open
                // EditCarDetail with the same four extras.
                if (!TextUtils.isEmpty(id)) {
                    if (checkQysValue()) {
                        savedata();
                        // vehicleType is fixed to "qys" for this screen. ckms passes on the
                        // description loaded in setData.
                        Bundle bundle = new Bundle();
                        bundle.putString("cxId", cxId);
                        bundle.putString("vehicleType", "qys");
                        bundle.putString("vehicleId", carId);
                        bundle.putString("ckms", car_detail);
                        IntentUtil.gotoActivity(EditCarQys.this,
                                EditCarDetail.class, bundle);
                    }
                } else {
                    // The code is compared first, and && short-circuits, so the missing-field
                    // toasts appear only once the code matches. If no code was requested, smsCode
                    // is null and equals returns false, so nothing happens. For example, typed
                    // "4821" proceeds only if smsCode is "4821".
                    if (edit_checkcode.getText().toString().equals(smsCode) && checkQysValue()) {
                        savedata();
                        Bundle bundle = new Bundle();
                        bundle.putString("cxId", cxId);
                        bundle.putString("vehicleType", "qys");
                        bundle.putString("vehicleId", carId);
                        bundle.putString("ckms", car_detail);
                        IntentUtil.gotoActivity(EditCarQys.this,
                                EditCarDetail.class, bundle);
                    }

                }

                break;

            default:
                break;
        }

    }


    /**
     * 请求获取动力来源信息
     */
    private void getDongli() {
        // Fetches the power-source options under the key "vehicleDLLY". On success it decodes the
        // body with the platform default charset, parses it with parseGcys, appends the items to
        // the cache and opens the dialog. On failure the list stays empty, so the next tap fetches
        // again.
        CYHttpHelper cy = new CYHttpHelper();
        cy.getBaseCustomerInfo("vehicleDLLY", new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  byte[] responseBody) {
                String data = new String(responseBody);
                CYHttpUtil http = new CYHttpUtil();
                list_donglist.addAll(http.parseGcys(data));
                selectdongli();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  byte[] responseBody, Throwable error) {
            }
        });
    }

    /**
     * 选择动力
     */
    private void selectdongli() {
        // The names array is index-aligned with list_donglist, so the position the dialog reports
        // also selects the matching ParId for its id.
        final String arrayDLLY[] = new String[list_donglist.size()];
        for (int i = 0; i < list_donglist.size(); i++) {
            arrayDLLY[i] = list_donglist.get(i).getName();
        }

        Dialog DLLYDialog = new AlertDialog.Builder(this)
                .setTitle("选择你的动力来源").setItems(arrayDLLY, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int position) {

                        // The view, the name and the id are updated together, so qys matches what
                        // is shown.
                        txt_power.setText(arrayDLLY[position]);
                        qys.setQyst_dllyname(arrayDLLY[position]);
                        qys.setQyst_dllyid(list_donglist.get(position).getIdString());
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    // Cancel only dismisses the dialog. The previous choice stays in the view and
                    // in qys.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).create();
        DLLYDialog.show();
    }

    /**
     * 请求获取变速箱信息
     */
    private void getBsx() {
        // Same fetch-then-show flow as getDongli, using the "vehicleBSQ" key and the gearbox
        // cache.
        CYHttpHelper cy = new CYHttpHelper();
        cy.getBaseCustomerInfo("vehicleBSQ", new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  byte[] responseBody) {
                String data = new String(responseBody);
                CYHttpUtil http = new CYHttpUtil();
                list_bxs.addAll(http.parseGcys(data));
                selectBiansuxiang();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  byte[] responseBody, Throwable error) {
            }
        });
    }

    /**
     * 选择变速箱信息
     */
    private void selectBiansuxiang() {
        // Builds gearbox names in list order, so position maps directly back to list_bxs for the
        // id.
        final String arrayBSX[] = new String[list_bxs.size()];
        for (int i = 0; i < list_bxs.size(); i++) {
            arrayBSX[i] = list_bxs.get(i).getName();
        }

        Dialog BSXDialog = new AlertDialog.Builder(this)
                .setTitle("选择你的变速箱").setItems(arrayBSX, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int position) {

                        txt_bsx.setText(arrayBSX[position]);
                        qys.setQyst_bsxName(arrayBSX[position]);
                        qys.setQyst_bsxid(list_bxs.get(position).getIdString());
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).create();
        BSXDialog.show();
    }

    // Fetches drive-mode options under "vehicleQDFS" into list_qudong, then opens selectQudong.
    private void getQudong() {
        CYHttpHelper cy = new CYHttpHelper();
        cy.getBaseCustomerInfo("vehicleQDFS", new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  byte[] responseBody) {
                String data = new String(responseBody);
                CYHttpUtil http = new CYHttpUtil();
                list_qudong.addAll(http.parseGcys(data));
                selectQudong();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  byte[] responseBody, Throwable error) {
            }
        });
    }

    /**
     * 驱动方式
     */
    private void selectQudong() {
        // Same index-aligned name array as the other pickers, built here from list_qudong.
        final String arrayBSX[] = new String[list_qudong.size()];
        for (int i = 0; i < list_qudong.size(); i++) {
            arrayBSX[i] = list_qudong.get(i).getName();
        }

        Dialog BSXDialog = new AlertDialog.Builder(this)
                .setTitle("选择你的车辆驱动方式")
                .setItems(arrayBSX, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int position) {
                        // Drive mode stores its id through setQyst_qdfs and its name through
                        // setQyst_qdfsName.
                        txt_drivemode.setText(arrayBSX[position]);
                        qys.setQyst_qdfs(list_qudong.get(position).getIdString());
                        qys.setQyst_qdfsName(arrayBSX[position]);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).create();
        BSXDialog.show();
    }

    /**
     * 排放标准
     */
    private void getPfbz() {
        // Unlike the other three lists, emission standards come from getBaseInfo with the key
        // "PFBZ". The parsing and the show-after-load steps are the same.
        CYHttpHelper cy = new CYHttpHelper();
        cy.getBaseInfo("PFBZ", new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  byte[] responseBody) {
                String data = new String(responseBody);
                CYHttpUtil http = new CYHttpUtil();
                list_pfbz.addAll(http.parseGcys(data));
                selectPfbz();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  byte[] responseBody, Throwable error) {
            }
        });

    }

    /**
     * 排放标准
     */
    private void selectPfbz() {
        // Names are built in list_pfbz order so the chosen position selects the matching id.
        final String arrayCLgb[] = new String[list_pfbz.size()];
        for (int i = 0; i < list_pfbz.size(); i++) {
            arrayCLgb[i] = list_pfbz.get(i).getName();
        }

        Dialog CLJBDialog = new AlertDialog.Builder(this)
                .setTitle("选择你的排放标准").setItems(arrayCLgb, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int position) {
                        // The name goes to setQys_pfbz and the id to setQys_pfbz_id, the same pair
                        // that setData seeded.
                        txt_pfstantards.setText(arrayCLgb[position]);
                        qys.setQys_pfbz(arrayCLgb[position]);
                        qys.setQys_pfbz_id(list_pfbz.get(position).getIdString());
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).create();
        CLJBDialog.show();
    }

    // Inner class, so it drives btn_checkcode of this activity directly. init creates one
    // instance, and the code button starts it.
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // When the countdown ends, the button shows the retry label and becomes clickable
            // again so a new code can be requested.
            btn_checkcode.setText("重新验证");
            btn_checkcode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Clickability is turned off on every tick, which keeps the button locked for the
            // whole countdown. The label is produced by FormatTool.yanzhenma from the remaining
            // milliseconds.
            btn_checkcode.setClickable(false);
            btn_checkcode.setText(FormatTool.yanzhenma(millisUntilFinished));

        }
    }
}

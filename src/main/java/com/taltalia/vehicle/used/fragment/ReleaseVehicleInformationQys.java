/*
 * Runs one step of a multi-step listing form for a vehicle and its trailer: it shows the form,
 * restores a saved draft into it, checks the input and moves on to the next step. A single
 * ReleaseQys draft object holds the state. Picker dialogs and activity results write ids and
 * display names into it as soon as the user chooses. On every pause, savedata copies the typed
 * text into it and stores it in shared preferences under keyString, and getSpData reads it back
 * when the form is first built. Option lists for the pickers are fetched over HTTP on first use
 * and then cached in ArrayLists. The next button goes forward only after checkQysValue passes, and
 * anonymous users must also pass SMS code verification.
 */
package com.taltalia.vehicle.used.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.taltalia.model.ReleaseQys;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.qinxin.util.SpUtil;
import com.taltalia.shared.CYSharedUtil;
import com.taltalia.util.DialogUtil;
import com.taltalia.util.FormatTool;
import com.taltalia.util.QysUtil;
import com.taltalia.util.ReleasePageSaveAndGet;
import com.taltalia.vehicle.used.activity.LicensePlateLocation;
import com.taltalia.vehicle.used.activity.SelectProvinceActivity;
import com.taltalia.widget.CheckDialogView;
import com.taltalia.common.widget.TitleView;
import com.roomorama.caldroid.CaldroidListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.apache.http.Header;

/**
 * Fragment that serves as the click listener for every picker, button and text view on the form,
 * so onClick dispatches on the view id.
 */
public class ReleaseVehicleInformationQys extends Fragment implements View.OnClickListener {

    /**
     * Root view, inflated only once and then kept. When the fragment comes back from the back
     * stack, onCreateView returns the same widgets with their contents, and init does not run
     * again.
     */
    private View view_all;
    private TitleView view_title;
    private FrameLayout view_frame;

    private TextView edit_enginebrand, edit_tire, txt_carlicense, txt_bsx,
            txt_power;
    private EditText edit_address, edit_checkcode, edit_phone;
    private EditText edit_carname, edit_buyprice, edit_mile, edit_people,
            edit_horsepower, edit_price;// 车辆信息

    private EditText edit_tgcartype, edit_tgouterlength, edit_tgouterwidth,
            edit_tgouterheight, edit_tginterlength, edit_tginterwidth,
            edit_tginterheight;
    private Button btn_checkcode;
    private Button btn_next;

    SpUtil spUtil;
    /**
     * Static, so every instance of this fragment shares it. The check-code button sets it from the
     * sendSms result, and checkQysValue compares the typed code against it.
     */
    public static String smsCode;
    /**
     * The draft being edited. Dialog listeners and onActivityResult write selection ids and names
     * into it directly, savedata adds the typed values, and QysUtil persists the whole object.
     */
    private ReleaseQys qys;

    private TextView txt_area;
    private TextView txt_buytime, txt_pfstantards, txt_drivemode, txt_jqxtime,
            txt_syxtime, txt_xsztime, txt_yyztime;
    private TextView txt_tgcarlicense, txt_tgjqxtime, txt_tgsyxtime,
            txt_tgxsztime, txt_tgyyztime;

    private TextView txt_person_info;
    private LinearLayout layout_person_info;
    /**
     * Cache of power-source options. It stays empty until showPowerSourceDialog fetches it the
     * first time.
     */
    private ArrayList<ParId> list_donglist;

    /**
     * Option caches for the other pickers, filled in the same lazy way by their dialog methods. An
     * empty list means "not loaded yet" and triggers a fetch.
     */
    private ArrayList<ParId> listEngine, listTire, list_bxs, list_qudong,
            list_pfbz;

    /**
     * The values must differ from one another. Both license pickers launch the same
     * LicensePlateLocation activity, so in onActivityResult the request code is the only way to
     * tell the main vehicle's result from the trailer's.
     */
    private int request_select_qys_license = 5, request_select_qys_address = 6,
            request_select_qys_tuogua_license = 7;

    private TextView txt_weizhang, txt_guohu;

    /**
     * Built once in init and reused by every tap of the title bar's back action.
     */
    private ReleasePicture mRelease1;

    /**
     * Countdown that locks the check-code button after an SMS is sent.
     */
    private TimeCount time;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflating and initialising only on the first call keeps the widgets and the loaded draft
        // in place across view re-creation.
        if (view_all == null) {
            view_all = inflater.inflate(R.layout.releasevehicleinformationf,
                    container, false);
            init();
        }
        return view_all;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saving on every pause also covers the moment this fragment is replaced by the back or
        // next action, so typed text is stored before the transition.
        savedata();
    }

    /**
     * Name of the preference file that holds the draft. It is empty until init sets it, so
     * getSpData and savedata are only valid after init.
     */
    private String keyString = "";

    private void getSpData() {
        spUtil = SpUtil.getSpUtil(keyString, Context.MODE_PRIVATE);

        // Replaces the empty ReleaseQys created in init with the draft stored under keyString.
        qys = QysUtil.getQysdata(spUtil);
        if (!TextUtils.isEmpty(qys.toString())) {
            // Only display text is pushed into the widgets. The selection ids loaded with the
            // draft stay in qys untouched, so each restored name keeps its matching id.
            edit_carname.setText(qys.getQyst_cxName());
            txt_carlicense.setText(qys.getQyst_cpName());
            txt_buytime.setText(qys.getQyst_xgcsj());
            edit_buyprice.setText(qys.getQyst_fpyjg());
            edit_mile.setText(qys.getQyst_xslc());
            txt_power.setText(qys.getQyst_dllyname());
            txt_bsx.setText(qys.getQyst_bsxName());
            edit_horsepower.setText(qys.getQyst_ml());
            edit_enginebrand.setText(qys.getQyst_fdjppMC());
            edit_tire.setText(qys.getQyst_ltggMC());
            edit_people.setText(qys.getQyst_czrs());
            txt_jqxtime.setText(qys.getQyst_jqxjzrq());
            txt_syxtime.setText(qys.getQyst_syxjzrq());
            txt_xsztime.setText(qys.getQyst_xszjzrq());
            txt_yyztime.setText(qys.getQyst_yyzjzrq());

            txt_drivemode.setText(qys.getQyst_qdfsName());

            edit_tgcartype.setText(qys.getQysg_cxName());
            txt_tgcarlicense.setText(qys.getQysg_cpszdName());
            edit_tgouterlength.setText(qys.getQysg_tgwc());
            edit_tgouterwidth.setText(qys.getQysg_tgwk());
            edit_tgouterheight.setText(qys.getQysg_tgwg());
            edit_tginterlength.setText(qys.getQysg_tgnc());
            edit_tginterwidth.setText(qys.getQysg_tgnk());
            edit_tginterheight.setText(qys.getQysg_tgng());
            txt_tgjqxtime.setText(qys.getQysg_jqxjzrq());
            txt_tgsyxtime.setText(qys.getQysg_syxjzrq());
            txt_tgxsztime.setText(qys.getQysg_clnjjzrq());
            txt_tgyyztime.setText(qys.getQysg_yyzjzrq());

            txt_area.setText(qys.getQys_kcqqName());
            edit_address.setText(qys.getQys_clxxdz());
            edit_price.setText(qys.getQys_csjg());

            // For a logged-in user this field sits in the hidden section, because savedata stored
            // the account phone rather than typed text.
            edit_phone.setText(qys.getQys_fbrph());

            txt_pfstantards.setText(qys.getQys_pfbz());

            // When nothing was chosen yet, a default wording is shown on screen only. qys.getWzcl
            // stays empty until the user picks in showIncludeCostDialog.
            if (TextUtils.isEmpty(qys.getWzcl())) {
                txt_weizhang.setText("卖家承担");
            } else {
                txt_weizhang.setText(qys.getWzcl());
            }
            // Same on-screen-only default for the transfer-fee field, filled from clghf.
            if (TextUtils.isEmpty(qys.getClghf())) {
                txt_guohu.setText("买家承担");
            } else {
                txt_guohu.setText(qys.getClghf());
            }
        }
    }

    /**
     * Copies every free-text field, trimmed, into qys and persists it. Picker-based fields such as
     * gearbox, power source, license place and area are not read here, because their dialogs and
     * onActivityResult already wrote both name and id into qys when the user chose.
     */
    private void savedata() {
        qys.setQyst_cxName(edit_carname.getText().toString().trim());
        qys.setQyst_xgcsj(txt_buytime.getText().toString().trim());
        qys.setQyst_fpyjg(edit_buyprice.getText().toString().trim());
        qys.setQyst_xslc(edit_mile.getText().toString().trim());
        qys.setQyst_ml(edit_horsepower.getText().toString().trim());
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
        qys.setQysg_clnjjzrq(txt_tgxsztime.getText().toString().trim());
        qys.setQysg_yyzjzrq(txt_tgyyztime.getText().toString().trim());

        qys.setQys_clxxdz(edit_address.getText().toString().trim());
        qys.setQys_csjg(edit_price.getText().toString().trim());

        // An empty login id means an anonymous user, whose phone comes from the visible phone
        // field. Otherwise the account phone replaces whatever the hidden field holds.
        if (TextUtils.isEmpty(CYSharedUtil.getLoginIdInfo().getId())) {
            qys.setQys_fbrph(edit_phone.getText().toString().trim());
        } else {
            qys.setQys_fbrph(CYSharedUtil.getLoginIdInfo().getPhone());
        }

        // Looks up the preference handle again with the same keyString used by getSpData, so the
        // draft is written to the same file it was read from.
        spUtil = SpUtil.getSpUtil(keyString, Context.MODE_PRIVATE);
        QysUtil.saveQys(spUtil, qys);
    }

    /**
     * Sets up state in a fixed order: empty containers first, then keyString, then all widget
     * lookups and listeners, and getSpData last, because restoring needs both the key and the
     * widgets.
     */
    public void init() {
        // Temporary object. getSpData replaces it with the stored draft at the end of this method.
        qys = new ReleaseQys();
        list_donglist = new ArrayList<ParId>();
        list_bxs = new ArrayList<ParId>();
        list_qudong = new ArrayList<ParId>();
        list_pfbz = new ArrayList<ParId>();
        listEngine = new ArrayList<ParId>();
        listTire = new ArrayList<ParId>();

        // Must be assigned before getSpData runs below. savedata also relies on it later.
        keyString = MainApplication.context
                .getString(R.string.spkey_file_type_qys);

        view_title = (TitleView) view_all.findViewById(R.id.view_title);
        view_title.setTitle(getString(R.string.release));
        view_title.setLeftBtnImg(R.drawable.assessjiantou);

        view_title.setBack(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The back action records ReleasePicture as the current page and swaps the shared
                // container back to mRelease1.
                FragmentManager fragmentManager = getActivity()
                        .getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager
                        .beginTransaction();

                ReleasePageSaveAndGet.savepage(getActivity(), getString(R.string.ReleasePicture));

                // No back-stack entry is added, so this is a plain replacement. The same mRelease1
                // instance is shown every time.
                fragmentTransaction.replace(R.id.layoutRelease, mRelease1);
                fragmentTransaction.commit();

            }
        });

        view_frame = (FrameLayout) view_all.findViewById(R.id.view_frame);

        // The form body is a separate layout added into view_frame. Most widgets are therefore
        // looked up in this child view, while the title bar and the next button come from
        // view_all.
        View view = LayoutInflater.from(getActivity()).inflate(
                R.layout.release_sycqys, null);
        view_frame.addView(view);
        edit_carname = (EditText) view.findViewById(R.id.edit_carname);
        edit_buyprice = (EditText) view.findViewById(R.id.edit_buyprice);
        edit_mile = (EditText) view.findViewById(R.id.edit_mile);
        edit_enginebrand = (TextView) view.findViewById(R.id.edit_enginebrand);
        edit_tire = (TextView) view.findViewById(R.id.edit_tire);
        edit_people = (EditText) view.findViewById(R.id.edit_people);
        edit_horsepower = (EditText) view.findViewById(R.id.edit_horsepower);
        edit_tgcartype = (EditText) view.findViewById(R.id.edit_tgcartype);
        edit_tgouterlength = (EditText) view.findViewById(R.id.edit_carlength);
        edit_tgouterwidth = (EditText) view.findViewById(R.id.edit_carwidth);
        edit_tgouterheight = (EditText) view.findViewById(R.id.edit_carheight);
        edit_tginterlength = (EditText) view
                .findViewById(R.id.edit_cartonslength);
        edit_tginterwidth = (EditText) view
                .findViewById(R.id.edit_cartonswidth);
        edit_tginterheight = (EditText) view
                .findViewById(R.id.edit_cartonsheight);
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

        txt_weizhang = (TextView) view.findViewById(R.id.txt_weizhang);
        txt_guohu = (TextView) view.findViewById(R.id.txt_guohu);

        // These text views behave as pickers rather than inputs. Each click reaches onClick, which
        // opens a date dialog, an option dialog or a selection activity.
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
        edit_enginebrand.setOnClickListener(this);
        edit_tire.setOnClickListener(this);

        layout_person_info = (LinearLayout) view
                .findViewById(R.id.layout_info);
        btn_checkcode = (Button) view.findViewById(R.id.btn_checkcode);
        btn_next = (Button) view_all.findViewById(R.id.release_car_resource_next);
        btn_checkcode.setOnClickListener(this);
        btn_next.setOnClickListener(this);

        txt_weizhang.setOnClickListener(this);
        txt_guohu.setOnClickListener(this);

        // The phone and check-code section appears only when there is no login id, matching the
        // extra SMS checks in checkQysValue and the phone choice in savedata.
        if (TextUtils.isEmpty(CYSharedUtil.getLoginIdInfo().getId())) {
            txt_person_info.setVisibility(View.VISIBLE);
            layout_person_info.setVisibility(View.VISIBLE);
        } else {
            txt_person_info.setVisibility(View.GONE);
            layout_person_info.setVisibility(View.GONE);
        }

        // 60000 ms total with 1000 ms ticks gives roughly sixty updates of the button text before
        // onFinish.
        time = new TimeCount(60000, 1000);

        mRelease1 = new ReleasePicture();

        // Must come last: it writes into the widgets looked up above and replaces qys.
        getSpData();
    }

    /**
     * Receives the results of the three selection activities started from onClick. Results that
     * are not RESULT_OK, or that carry another request code, change nothing here. Each accepted
     * result stores the id and the display text in qys immediately, so savedata does not need to
     * handle these fields.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == request_select_qys_license && Activity.RESULT_OK == resultCode) {
            if (data != null) {
                // Only this branch checks data for null. The id extra becomes qyst_cpszdid, and
                // the license extra is used both as the displayed text and as qyst_cpName.
                qys.setQyst_cpszdid(data.getStringExtra(getString(R.string.intent_key_id)));
                txt_carlicense.setText(data.getStringExtra(getString(R.string.intent_key_license)));
                qys.setQyst_cpName(data.getStringExtra(getString(R.string.intent_key_license)));
            }
        } else if (requestCode == request_select_qys_address && Activity.RESULT_OK == resultCode) {
            // For request code 6, the path extra is the area text shown to the user, and the id
            // extra is saved as qys_kcqqid.
            String area = data.getStringExtra(getString(R.string.intent_key_path));
            txt_area.setText(area);
            qys.setQys_kcqqName(area);
            qys.setQys_kcqqid(data.getStringExtra(getString(R.string.intent_key_id)));
        } else if (requestCode == request_select_qys_tuogua_license && Activity.RESULT_OK == resultCode) {
            // Request code 7 fills the trailer's license fields in the same way as the main
            // vehicle's, but into the qysg_ fields.
            txt_tgcarlicense.setText(data.getStringExtra(getString(R.string.intent_key_license)));
            qys.setQysg_cpszdid(data.getStringExtra(getString(R.string.intent_key_id)));
            qys.setQysg_cpszdName(data.getStringExtra(getString(R.string.intent_key_license)));
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Validates in a fixed order and shows a toast for the first problem found. Required, in
     * order: vehicle name, license place, purchase date, viewing area, sale price, then invoice
     * price. Optional numeric fields are range-checked only when filled. Anonymous users must also
     * give a phone and a check code that matches smsCode. Returns true only when every step
     * passes.
     */
    private boolean checkQysValue(boolean isAnonymous) {
        if (TextUtils.isEmpty(edit_carname.getText().toString())) {
            Toast.makeText(getActivity().getApplicationContext(), "请填写车辆名称", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(txt_carlicense.getText().toString())) {
            Toast.makeText(getActivity().getApplicationContext(), "请选择车牌所在地", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(txt_buytime.getText().toString())) {
            Toast.makeText(getActivity().getApplicationContext(), "请选择新购车时间", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(txt_area.getText().toString())) {
            Toast.makeText(getActivity().getApplicationContext(), "请选择看车区域", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(edit_price.getText().toString())) {
            Toast.makeText(getActivity().getApplicationContext(), "请填写出售价格", Toast.LENGTH_SHORT).show();
        } else {
            // A passenger count is optional. When present it must lie in 1..99: "5" passes, while
            // "0" or "100" shows a toast and returns false.
            if (!TextUtils.isEmpty(edit_people.getText().toString())) {
                int number = Integer.parseInt(edit_people.getText().toString());

                if (number < 1 || number > 99) {
                    Toast.makeText(getActivity().getApplicationContext(), "请填写正确的乘坐人数", Toast.LENGTH_SHORT).show();
                    return false;
                }
            }

            // The invoice price is checked after the passenger count. An empty value therefore
            // gives its toast only once the earlier checks have passed, and then falls through to
            // the final return false.
            if (TextUtils.isEmpty(edit_buyprice.getText().toString())) {
                Toast.makeText(getActivity().getApplicationContext(), "请填新车发票价格", Toast.LENGTH_SHORT).show();
            } else {
                // Each of the six trailer dimensions is optional and, when filled, must lie in
                // 1..9999. For example, "250" passes while "0" and "10000" fail with their own
                // toast.
                if (!TextUtils.isEmpty(edit_tgouterlength.getText().toString())) {
                    int number = Integer.parseInt(edit_tgouterlength.getText().toString());

                    if (number < 1 || number > 9999) {
                        Toast.makeText(getActivity().getApplicationContext(), "请填写正确的拖挂外长度", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                }
                if (!TextUtils.isEmpty(edit_tgouterwidth.getText().toString())) {
                    int number = Integer.parseInt(edit_tgouterwidth.getText().toString());

                    if (number < 1 || number > 9999) {
                        Toast.makeText(getActivity().getApplicationContext(), "请填写正确的拖挂外宽度", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                }
                if (!TextUtils.isEmpty(edit_tgouterheight.getText().toString())) {
                    int number = Integer.parseInt(edit_tgouterheight.getText().toString());

                    if (number < 1 || number > 9999) {
                        Toast.makeText(getActivity().getApplicationContext(), "请填写正确的拖挂外高度", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                }

                if (!TextUtils.isEmpty(edit_tginterlength.getText().toString())) {
                    int number = Integer.parseInt(edit_tginterlength.getText().toString());

                    if (number < 1 || number > 9999) {
                        Toast.makeText(getActivity().getApplicationContext(), "请填写正确的拖挂内长度", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                }
                if (!TextUtils.isEmpty(edit_tginterwidth.getText().toString())) {
                    int number = Integer.parseInt(edit_tginterwidth.getText().toString());

                    if (number < 1 || number > 9999) {
                        Toast.makeText(getActivity().getApplicationContext(), "请填写正确的拖挂内宽度", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                }
                if (!TextUtils.isEmpty(edit_tginterheight.getText().toString())) {
                    int number = Integer.parseInt(edit_tginterheight.getText().toString());

                    if (number < 1 || number > 9999) {
                        Toast.makeText(getActivity().getApplicationContext(), "请填写正确的拖挂内高度", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                }

                // The extra checks apply only to users without a login id, who fill in the
                // person-info section shown by init.
                if (TextUtils.isEmpty(CYSharedUtil.getLoginIdInfo().getId())) {
                    if (TextUtils.isEmpty(edit_phone.getText().toString())) {
                        Toast.makeText(getActivity().getApplicationContext(), "请填写验手机号码", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                    if (TextUtils.isEmpty(edit_checkcode.getText().toString())) {
                        Toast.makeText(getActivity().getApplicationContext(), "请填写验证码", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                    // Compares the typed code with the code kept from the last SMS request. If no
                    // SMS was requested in this process, smsCode is null, and equals returns false
                    // for any input.
                    if (!edit_checkcode.getText().toString().equals(smsCode)) {
                        Toast.makeText(getActivity().getApplicationContext(), "验证码有误!", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                }
                return true;
            }
        }

        // Reached when one of the required fields is empty, after its toast has been shown.
        return false;
    }

    @Override
    public void onClick(View v) {
        // Each case matches a widget id registered in init; ids not listed fall through to default
        // and do nothing.
        switch (v.getId()) {
            case R.id.txt_area:
                // The area result comes back through onActivityResult with request code 6.
                startActivityForResult(new Intent().setClass(getActivity(), SelectProvinceActivity.class),
                        request_select_qys_address);
                break;

            case R.id.txt_buytime:
                DialogUtil.showDateTimeDialog(getActivity(), new CaldroidListener() {
                    @Override
                    public void onSelectDate(Date date, View view) {
                        DialogUtil.dismissCaldroidDialog();
                        // Both dates are formatted as zero-padded yyyy-MM-dd, so string order
                        // equals date order. A date one day after today compares greater than 0
                        // and is rejected, while today compares equal to 0 and is accepted.
                        if (new SimpleDateFormat("yyyy-MM-dd").format(date).compareTo(
                                new SimpleDateFormat("yyyy-MM-dd").format(new Date())) > 0) {
                            Toast.makeText(getActivity(), "购车时间不能晚于当前时间", Toast.LENGTH_SHORT).show();
                        } else {
                            txt_buytime.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
                        }
                    }
                });
                break;

            case R.id.txt_power:

                showPowerSourceDialog();

                break;
            case R.id.txt_bsx:
                showGearBoxDialog();
                break;

            // Both license cases open the same activity and differ only in the request code, which
            // onActivityResult uses to decide whether the vehicle or the trailer fields are
            // filled.
            case R.id.txt_carlisence:
                Intent intent1 = new Intent(getActivity(),
                        LicensePlateLocation.class);
               startActivityForResult(intent1, request_select_qys_license);
                break;
            case R.id.txt_tgcarlisence:
                Intent intent2 = new Intent(getActivity(),
                        LicensePlateLocation.class);
               startActivityForResult(intent2,
                        request_select_qys_tuogua_license);
                break;
            case R.id.txt_pfstantards:

                showFESDialog();
                break;

            // Unlike the purchase date, this picker and the other expiry-date pickers accept any
            // date, including future ones, and only format it as yyyy-MM-dd.
            case R.id.txt_jqxtime:
                DialogUtil.showDateTimeDialog(getActivity(), new CaldroidListener() {
                    @Override
                    public void onSelectDate(Date date, View view) {
                        DialogUtil.dismissCaldroidDialog();
                        txt_jqxtime.setText(new SimpleDateFormat("yyyy-MM-dd")
                                .format(date));
                    }
                });

                break;
            case R.id.txt_syxtime:

                DialogUtil.showDateTimeDialog(getActivity(), new CaldroidListener() {
                    @Override
                    public void onSelectDate(Date date, View view) {
                        DialogUtil.dismissCaldroidDialog();

                        txt_syxtime.setText(new SimpleDateFormat("yyyy-MM-dd")
                                .format(date));
                    }
                });
                break;
            case R.id.txt_xsztime:
                DialogUtil.showDateTimeDialog(getActivity(), new CaldroidListener() {
                    @Override
                    public void onSelectDate(Date date, View view) {
                        DialogUtil.dismissCaldroidDialog();
                        txt_xsztime.setText(new SimpleDateFormat("yyyy-MM-dd")
                                .format(date));
                    }
                });
                break;
            // Type 1 selects the wording and ids for the violation-fee field in
            // showIncludeCostDialog.
            case R.id.txt_weizhang:// 违章费用

                showIncludeCostDialog(1);

                break;
            // Type 2 selects the transfer-fee field.
            case R.id.txt_guohu:// 过户费用
                showIncludeCostDialog(2);
                break;

            case R.id.btn_checkcode:
                // Only checks that the field is non-empty before requesting the SMS.
                String ph = edit_phone.getText().toString();
                if (!TextUtils.isEmpty(ph)) {
                    CYHttpHelper helper = new CYHttpHelper();
                    // The code that sendSms returns is kept in the static smsCode for the later
                    // comparison in checkQysValue.
                    smsCode = helper.sendSms(getActivity(), ph);
                    // Starts the 60-second lock on this button. TimeCount makes it clickable again
                    // in onFinish.
                    time.start();
                } else {
                    Toast.makeText(getActivity(),
                            "手机号码为空",
                            Toast.LENGTH_SHORT).show();
                }
                break;

            // Drive-mode options load on first use and are cached in list_qudong.
            case R.id.txt_drivemode:// 选择驱动方式

                showDrivingModeDialog();

                break;

            case R.id.edit_enginebrand:// 选择发动机品牌

                showEngineBrandDialog();

                break;
            case R.id.edit_tire:// 选择轮胎规格
                showTireSizeDialog();

                break;
            case R.id.txt_yyztime:

                DialogUtil.showDateTimeDialog(getActivity(), new CaldroidListener() {
                    @Override
                    public void onSelectDate(Date date, View view) {
                        DialogUtil.dismissCaldroidDialog();
                        txt_yyztime.setText(new SimpleDateFormat("yyyy-MM-dd")
                                .format(date));
                    }
                });

                break;

            case R.id.txt_tgjqxtime:
                DialogUtil.showDateTimeDialog(getActivity(), new CaldroidListener() {
                    @Override
                    public void onSelectDate(Date date, View view) {
                        DialogUtil.dismissCaldroidDialog();
                        txt_tgjqxtime.setText(new SimpleDateFormat("yyyy-MM-dd")
                                .format(date));
                    }
                });

                break;

            case R.id.txt_tgsyxtime:

                DialogUtil.showDateTimeDialog(getActivity(), new CaldroidListener() {
                    @Override
                    public void onSelectDate(Date date, View view) {
                        DialogUtil.dismissCaldroidDialog();
                        txt_tgsyxtime.setText(new SimpleDateFormat("yyyy-MM-dd")
                                .format(date));
                    }
                });
                break;
            case R.id.txt_tgxsztime:
                DialogUtil.showDateTimeDialog(getActivity(), new CaldroidListener() {
                    @Override
                    public void onSelectDate(Date date, View view) {
                        DialogUtil.dismissCaldroidDialog();
                        txt_tgxsztime.setText(new SimpleDateFormat("yyyy-MM-dd")
                                .format(date));
                    }
                });
                break;
            case R.id.txt_tgyyztime:

                DialogUtil.showDateTimeDialog(getActivity(), new CaldroidListener() {
                    @Override
                    public void onSelectDate(Date date, View view) {
                        DialogUtil.dismissCaldroidDialog();
                        txt_tgyyztime.setText(new SimpleDateFormat("yyyy-MM-dd")
                                .format(date));
                    }
                });
                break;

            // The two branches do the same thing and differ only in the flag passed to
            // checkQysValue, whose result decides whether navigation happens.
            case R.id.release_car_resource_next:

                if (!TextUtils.isEmpty(CYSharedUtil.getLoginIdInfo().getId())) {
                    if (checkQysValue(true)) {
                        // Records ReleaseDetails as the current page before the swap.
                        ReleasePageSaveAndGet.savepage(getActivity(), getString(R.string.ReleaseDetails));

                        Fragment ActivityRelease3 = new ReleaseDetails();
                        FragmentManager fragmentManager = getFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager
                                .beginTransaction();
                        fragmentTransaction.replace(R.id.layoutRelease, ActivityRelease3);
                        // With a back-stack entry, pressing back returns to this fragment. The
                        // cached view_all then brings the form back as it was.
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.commit();
                    }
                } else {
                    if (checkQysValue(false)) {
                        ReleasePageSaveAndGet.savepage(getActivity(), getString(R.string.ReleaseDetails));

                        Fragment ActivityRelease3 = new ReleaseDetails();
                        FragmentManager fragmentManager = getFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager
                                .beginTransaction();
                        fragmentTransaction.replace(R.id.layoutRelease, ActivityRelease3);
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.commit();

                    }
                }

                break;

            default:
                break;
        }
    }

    /**
     * Shows a two-choice dialog for either the violation fee (type 1) or the transfer fee (type
     * 2). Choosing stores the chosen text and its id in qys, and clearing blanks both. Any other
     * type gives an empty title and a selection that writes nothing.
     */
    private void showIncludeCostDialog(final int type) {
        final String[] arrayCLJB = getActivity().getResources().getStringArray(
                R.array.car_select_fee);

        // Ids are matched to the option list by position: position 0 stores "1" and position 1
        // stores "0". This assumes car_select_fee has two entries in that order.
        final String[] array_levelId = {"1", "0"};
        String title = "";
        if (type == 1) {
            title = "是否包含违章处理费用";
        } else if (type == 2) {
            title = "是否包含车辆过户费用";
        }

        View dialogView = new CheckDialogView().getDialogView(getActivity(),
                title, arrayCLJB, true,
                new CheckDialogView.DialogListener() {
                    @Override
                    public void onClickRightBtn(int postion) {
                        DialogUtil.dissmissDialog();
                        if (type == 1) {
                            txt_weizhang.setText(arrayCLJB[postion]);
                            qys.setWzcl(arrayCLJB[postion]);
                            qys.setWzclid(array_levelId[postion]);
                        } else if (type == 2) {
                            txt_guohu.setText(arrayCLJB[postion]);
                            qys.setClghf(arrayCLJB[postion]);
                            qys.setClghfid(array_levelId[postion]);
                        }
                    }

                    @Override
                    public void onClickRightBtn(Integer[] postions) {
                    }

                    // Clearing resets both the display text and the qys fields to empty strings.
                    // Unlike the other dialogs, this listener does not call dissmissDialog itself.
                    @Override
                    public void onClear() {
                        if (type == 1) {
                            txt_weizhang.setText("");
                            qys.setWzcl("");
                            qys.setWzclid("");
                        } else if (type == 2) {
                            txt_guohu.setText("");
                            qys.setClghf("");
                            qys.setClghfid("");
                        }
                    }
                }
        );
        DialogUtil.showDialog(getActivity(), dialogView);
    }

    /**
     * Shows the engine-brand picker, loading its options first when needed. With a non-empty cache
     * it builds the name array and shows the dialog. Otherwise it fetches "essycFDJPP", fills
     * listEngine and calls itself again, which then takes the dialog branch.
     */
    private void showEngineBrandDialog() {
        if (listEngine.size() > 0) {
            // The array mirrors listEngine position for position, so a chosen index i maps to both
            // arrayEngine[i] and listEngine.get(i). With three brands, choosing index 1 stores the
            // second brand's name and id.
            final String[] arrayEngine = new String[listEngine.size()];
            for (int i = 0; i < listEngine.size(); i++) {
                arrayEngine[i] = listEngine.get(i).getName();
            }
            View dialogView = new CheckDialogView().getDialogView(
                    getActivity(), "选择发动机品牌", arrayEngine, true,
                    new CheckDialogView.DialogListener() {
                        @Override
                        public void onClickRightBtn(int postion) {
                            DialogUtil.dissmissDialog();
                            edit_enginebrand.setText(arrayEngine[postion]);
                            // Stores the option id in qyst_fdjpp and the readable name in
                            // qyst_fdjppMC. getSpData later shows only the name.
                            qys.setQyst_fdjpp(listEngine.get(postion).getIdString());
                            qys.setQyst_fdjppMC(arrayEngine[postion]);
                        }

                        @Override
                        public void onClickRightBtn(Integer[] postions) {
                        }

                        @Override
                        public void onClear() {
                            DialogUtil.dissmissDialog();
                            edit_enginebrand.setText("");
                            qys.setQyst_fdjpp("");
                            qys.setQyst_fdjppMC("");
                        }
                    });
            DialogUtil.showDialog(getActivity(), dialogView);
        } else {
            // The progress dialog is closed in both callbacks, on success and on failure.
            DialogUtil.showProgress(getActivity());
            new CYHttpHelper(
            ).getBaseCustomerInfo("essycFDJPP", new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int arg0, Header[] arg1, byte[] data) {
                    DialogUtil.dismissProgress();
                    // The response bytes are turned into a String and parsed into ParId items,
                    // which are appended to the cache.
                    listEngine.addAll(new CYHttpUtil().parseGcys(new String(data)));
                    if (listEngine.size() > 0) {
                        // Calling itself again now takes the non-empty branch and opens the
                        // dialog. If parsing gave no items, the toast is shown and the cache stays
                        // empty, so the next tap fetches again.
                        showEngineBrandDialog();
                    } else {
                        Toast.makeText(getActivity(), "获取发动机品牌失败,请重试！",
                                Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
                    // On failure the cache stays empty, so the next tap fetches again.
                    DialogUtil.dismissProgress();
                    Toast.makeText(getActivity(), "获取发动机品牌失败,请重试！",
                            Toast.LENGTH_SHORT).show();
                }
            }
           );
        }
    }

    /**
     * Same fetch-cache-show pattern as showEngineBrandDialog, using key "essycLTGG" and listTire.
     * A choice fills qyst_ltgg with the id and qyst_ltggMC with the name.
     */
    private void showTireSizeDialog() {
        if (listTire.size() > 0) {
            final String[] arrayTire = new String[listTire.size()];
            for (int i = 0; i < listTire.size(); i++) {
                arrayTire[i] = listTire.get(i).getName();
            }
            View dialogView = new CheckDialogView().getDialogView(
                    getActivity(), "选择轮胎规格", arrayTire, true,
                    new CheckDialogView.DialogListener() {
                        @Override
                        public void onClickRightBtn(int postion) {
                            DialogUtil.dissmissDialog();
                            edit_tire.setText(arrayTire[postion]);
                            qys.setQyst_ltgg(listTire.get(postion).getIdString());
                            qys.setQyst_ltggMC(arrayTire[postion]);
                        }

                        @Override
                        public void onClickRightBtn(Integer[] postions) {
                        }

                        @Override
                        public void onClear() {
                            DialogUtil.dissmissDialog();
                            edit_tire.setText("");
                            qys.setQyst_ltgg("");
                            qys.setQyst_ltggMC("");
                        }
                    });
            DialogUtil.showDialog(getActivity(), dialogView);
        } else {
            DialogUtil.showProgress(getActivity());
            new CYHttpHelper(
            ).getBaseCustomerInfo("essycLTGG", new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int arg0, Header[] arg1, byte[] data) {
                    DialogUtil.dismissProgress();
                    // Appends the parsed tire sizes. The recursive call below relies on this to
                    // leave the list non-empty.
                    listTire.addAll(new CYHttpUtil().parseGcys(new String(data)));
                    if (listTire.size() > 0) {
                        showTireSizeDialog();
                    } else {
                        Toast.makeText(getActivity(), "获取轮胎规格失败,请重试！",
                                Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
                    DialogUtil.dismissProgress();
                    Toast.makeText(getActivity(), "获取轮胎规格失败,请重试！",
                            Toast.LENGTH_SHORT).show();
                }
            }
           );

        }
    }

    /**
     * Same lazy pattern for the power source, using key "vehicleDLLY" and list_donglist. Both the
     * name (qyst_dllyname) and the id (qyst_dllyid) go into qys on selection.
     */
    private void showPowerSourceDialog() {
        if (list_donglist.size() > 0) {
            final String[] arrayDLLY = new String[list_donglist.size()];
            for (int i = 0; i < list_donglist.size(); i++) {
                arrayDLLY[i] = list_donglist.get(i).getName();
            }
            View dialogView = new CheckDialogView().getDialogView(
                    getActivity(), "选择动力来源", arrayDLLY, true,
                    new CheckDialogView.DialogListener() {

                        @Override
                        public void onClickRightBtn(int postion) {
                            DialogUtil.dissmissDialog();

                            txt_power.setText(arrayDLLY[postion]);
                            qys.setQyst_dllyname(arrayDLLY[postion]);
                            qys.setQyst_dllyid(list_donglist.get(postion).getIdString());
                        }

                        @Override
                        public void onClickRightBtn(Integer[] postions) {
                        }

                        @Override
                        public void onClear() {
                            DialogUtil.dissmissDialog();

                            txt_power.setText("");
                            qys.setQyst_dllyname("");
                            qys.setQyst_dllyid("");
                        }
                    });
            DialogUtil.showDialog(getActivity(), dialogView);
        } else {

            DialogUtil.showProgress(getActivity());
            new CYHttpHelper(
            ).getBaseCustomerInfo("vehicleDLLY", new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int arg0, Header[] arg1, byte[] data) {
                    DialogUtil.dismissProgress();
                    // The parsed power-source options are appended to the cache before the size
                    // check that decides between reopening and the failure toast.
                    list_donglist.addAll(new CYHttpUtil().parseGcys(new String(data)));
                    if (list_donglist.size() > 0) {
                        showPowerSourceDialog();
                    } else {
                        Toast.makeText(getActivity(), "获取动力来源失败,请重试！",
                                Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
                    DialogUtil.dismissProgress();
                    Toast.makeText(getActivity(), "获取动力来源失败,请重试！",
                            Toast.LENGTH_SHORT).show();

                }
            }
           );
        }
    }

    /**
     * Same lazy pattern for the gearbox, using key "vehicleBSQ" and list_bxs. Selection fills
     * qyst_bsxName and qyst_bsxid.
     */
    private void showGearBoxDialog() {
        if (list_bxs.size() > 0) {
            final String[] arrayBSX = new String[list_bxs.size()];
            for (int i = 0; i < list_bxs.size(); i++) {
                arrayBSX[i] = list_bxs.get(i).getName();
            }
            View dialogView = new CheckDialogView().getDialogView(
                    getActivity(), "选择你的变速箱", arrayBSX, true,
                    new CheckDialogView.DialogListener() {

                        @Override
                        public void onClickRightBtn(int postion) {
                            DialogUtil.dissmissDialog();
                            txt_bsx.setText(arrayBSX[postion]);
                            qys.setQyst_bsxName(arrayBSX[postion]);
                            qys.setQyst_bsxid(list_bxs.get(postion).getIdString());
                        }

                        @Override
                        public void onClickRightBtn(Integer[] postions) {
                        }

                        @Override
                        public void onClear() {
                            DialogUtil.dissmissDialog();
                            txt_bsx.setText("");
                            qys.setQyst_bsxName("");
                            qys.setQyst_bsxid("");
                        }
                    });
            DialogUtil.showDialog(getActivity(), dialogView);
        } else {
            DialogUtil.showProgress(getActivity());
            new CYHttpHelper(
            ).getBaseCustomerInfo("vehicleBSQ", new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int arg0, Header[] arg1, byte[] data) {
                    DialogUtil.dismissProgress();
                    // The parsed gearbox options are appended to the cache. An empty parse result
                    // leads to the failure toast instead of reopening.
                    list_bxs.addAll(new CYHttpUtil().parseGcys(new String(data)));
                    if (list_bxs.size() > 0) {
                        showGearBoxDialog();
                    } else {
                        Toast.makeText(getActivity(), "获取变速箱失败,请重试！",
                                Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
                    DialogUtil.dismissProgress();
                    Toast.makeText(getActivity(), "获取变速箱失败,请重试！",
                            Toast.LENGTH_SHORT).show();

                }
            }
           );
        }
    }

    /**
     * Same lazy pattern for the drive mode, using key "vehicleQDFS" and list_qudong. The local
     * array arrayBSX here holds the names from list_qudong.
     */
    private void showDrivingModeDialog() {
        if (list_qudong.size() > 0) {
            final String[] arrayBSX = new String[list_qudong.size()];
            for (int i = 0; i < list_qudong.size(); i++) {
                arrayBSX[i] = list_qudong.get(i).getName();
            }

            View dialogView = new CheckDialogView().getDialogView(
                    getActivity(), "选择你的车辆驱动方式", arrayBSX, true,
                    new CheckDialogView.DialogListener() {
                        @Override
                        public void onClickRightBtn(int postion) {
                            DialogUtil.dissmissDialog();
                            txt_drivemode.setText(arrayBSX[postion]);
                            // Stores the id in qyst_qdfs and the name in qyst_qdfsName, by the
                            // same position as the name array.
                            qys.setQyst_qdfs(list_qudong.get(postion).getIdString());
                            qys.setQyst_qdfsName(arrayBSX[postion]);
                        }

                        @Override
                        public void onClickRightBtn(Integer[] postions) {
                        }

                        @Override
                        public void onClear() {
                            DialogUtil.dissmissDialog();
                            txt_drivemode.setText("");
                            qys.setQyst_qdfs("");
                            qys.setQyst_qdfsName("");
                        }
                    });
            DialogUtil.showDialog(getActivity(), dialogView);
        } else {
            DialogUtil.showProgress(getActivity());
            new CYHttpHelper(
            ).getBaseCustomerInfo("vehicleQDFS", new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int arg0, Header[] arg1, byte[] data) {
                    DialogUtil.dismissProgress();
                    // The parsed drive-mode options are appended to the cache. A non-empty result
                    // reopens the dialog through the recursive call.
                    list_qudong.addAll(new CYHttpUtil().parseGcys(new String(data)));
                    if (list_qudong.size() > 0) {
                        showDrivingModeDialog();
                    } else {
                        Toast.makeText(getActivity(), "获取驱动方式失败,请重试！",
                                Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
                    DialogUtil.dismissProgress();
                    Toast.makeText(getActivity(), "获取驱动方式失败,请重试！",
                            Toast.LENGTH_SHORT).show();

                }
            }
           );
        }
    }

    /**
     * Same lazy pattern for the emission standard, but loaded through getBaseInfo with key "PFBZ"
     * rather than getBaseCustomerInfo. The result is cached in list_pfbz.
     */
    private void showFESDialog() {
        if (list_pfbz.size() > 0) {
            final String[] arrayCLgb = new String[list_pfbz.size()];
            for (int i = 0; i < list_pfbz.size(); i++) {
                arrayCLgb[i] = list_pfbz.get(i).getName();

            }

            View dialogView = new CheckDialogView().getDialogView(
                    getActivity(), "选择你的排放标准", arrayCLgb, true,
                    new CheckDialogView.DialogListener() {
                        @Override
                        public void onClickRightBtn(int postion) {
                            DialogUtil.dissmissDialog();
                            txt_pfstantards.setText(arrayCLgb[postion]);
                            // Fills qys_pfbz with the displayed name and qys_pfbz_id with the
                            // option id. getSpData restores only the name into txt_pfstantards.
                            qys.setQys_pfbz(arrayCLgb[postion]);
                            qys.setQys_pfbz_id(list_pfbz.get(postion).getIdString());
                        }

                        @Override
                        public void onClickRightBtn(Integer[] postions) {
                        }

                        @Override
                        public void onClear() {
                            DialogUtil.dissmissDialog();
                            txt_pfstantards.setText("");
                            qys.setQys_pfbz("");
                            qys.setQys_pfbz_id("");
                        }
                    });
            DialogUtil.showDialog(getActivity(), dialogView);
        } else {
            DialogUtil.showProgress(getActivity());
            new CYHttpHelper(
            ).getBaseInfo("PFBZ", new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int arg0, Header[] arg1, byte[] data) {
                    DialogUtil.dismissProgress();
                    // The parsed emission options are appended to list_pfbz. An empty result shows
                    // the toast and leaves the cache empty for a retry.
                    list_pfbz.addAll(new CYHttpUtil().parseGcys(new String(data)));
                    if (list_pfbz.size() > 0) {
                        showFESDialog();
                    } else {
                        Toast.makeText(getActivity(), "获取排放标准失败,请重试！",
                                Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
                    DialogUtil.dismissProgress();
                    Toast.makeText(getActivity(), "获取排放标准失败,请重试！",
                            Toast.LENGTH_SHORT).show();

                }
            }
           );
        }
    }

    /**
     * Countdown that drives btn_checkcode. With the values from init (60000 ms, 1000 ms) it ticks
     * about once per second for a minute.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // At the end of the countdown, the button is labelled for a new request and becomes
            // clickable again.
            btn_checkcode.setText("重新验证");
            btn_checkcode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick keeps the button unclickable and shows the remaining milliseconds as
            // formatted by FormatTool.yanzhenma.
            btn_checkcode.setClickable(false);
            btn_checkcode.setText(FormatTool.yanzhenma(millisUntilFinished));
        }
    }

    Handler handler;
}

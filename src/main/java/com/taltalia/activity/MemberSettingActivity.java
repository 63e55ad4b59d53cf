/*
 * Lets the user edit one member's post, entry date, note and a show flag, starting from values
 * passed in the launching intent, and then submits them to the server. While reading the intent it
 * starts an asynchronous request for the member's last quit date; that answer sets is_leave, which
 * picks the lower bound the entry date must not precede, or sets is_get_data on failure. The post
 * list is fetched on the first tap of the post field and cached for later picks. On submit,
 * checkvalue copies the displayed date into time and validates it, and only then does setting send
 * the edit and, on success, finish with RESULT_OK.
 */
package com.taltalia.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltalia.R;
import com.taltalia.model.OfficeEntity;
import com.taltalia.net.CYHttpHelper;
import com.taltalia.net.CYHttpUtil;
import com.taltalia.qinxin.util.DialogUtil;
import com.taltalia.qinxin.util.ToastUtil;
import com.taltalia.qinxin.widget.CustomDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.apache.http.Header;

/**
 * 成员设置界面
 */
public class MemberSettingActivity extends Activity {
    /**
     * Id of the chosen post; it starts from the intent and is replaced when a post is picked, and
     * it is what editPerson receives.
     */
    private String office_code = null;
    private String office_name;
    private String id;
    private String business_id;
    private String person_id;
    /**
     * Entry date as "yyyy-MM-dd" text; the date dialog writes only to txt_time, and this field
     * catches up when checkvalue runs on submit.
     */
    private String time;
    private String note = null;
    /**
     * 0 while the show checkbox is checked and 1 otherwise, both on load and after each toggle.
     */
    private int is_show;
    private String register_time;
    private String leave_time;
    /**
     * Becomes true only when the last-quit-time response yields a non-empty leave_time; it then
     * makes leave_time, not register_time, the lower bound.
     */
    private boolean is_leave = false;
    /**
     * Set when the quit-time request fails; from then on every submit is refused with a toast.
     */
    private boolean is_get_data = false;
    private TextView txt_office;
    private TextView txt_time;
    private EditText edit_note;
    private CheckBox check_show;
    private Button btn_submit;
    /**
     * list and list_officename are filled in the same order, so an index from the name picker is
     * valid in both.
     */
    private ArrayList<OfficeEntity> list;
    private ArrayList<String> list_officename;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_setting);
        getdata();
        init();
    }

    /**
     * Expects the intent to carry extras, since getExtras() is dereferenced directly; is_show
     * defaults to 0 if its extra is absent.
     */
    private void getdata() {
        Intent intent = getIntent();
        office_code = intent.getExtras().getString(getString(R.string.intent_key_code));
        office_name = intent.getExtras().getString(getString(R.string.intent_key_username));
        time = intent.getExtras().getString(getString(R.string.intent_key_time));
        note = intent.getExtras().getString(getString(R.string.intent_key_nick));
        is_show = intent.getIntExtra(getString(R.string.intent_key_path), 0);
        id = intent.getExtras().getString(getString(R.string.intent_key_id));
        register_time = intent.getExtras().getString(getString(R.string.intent_key_content));
        business_id = intent.getExtras().getString("business_id");
        person_id = intent.getExtras().getString("person_id");
        // Must follow the reads of person_id and business_id, which the request sends.
        getQuitTime();
    }

    private void init() {
        txt_office = (TextView) findViewById(R.id.txt_select_office);
        txt_time = (TextView) findViewById(R.id.txt_select_time);
        edit_note = (EditText) findViewById(R.id.edit_note);
        check_show = (CheckBox) findViewById(R.id.check_show);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        Button btn_back = (Button) findViewById(R.id.title_bar_back_button100);
        btn_back.setText("人员设置");
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        txt_office.setText(office_name);
        txt_time.setText(time);
        edit_note.setText(note);
        if (is_show == 0) {
            check_show.setChecked(true);
        } else {
            check_show.setChecked(false);
        }
        // Both lists start empty, so the first tap on the post field triggers a fetch.
        list = new ArrayList<OfficeEntity>();
        list_officename = new ArrayList<String>();
        widgetLisener();
    }

    private void widgetLisener() {
        // 选择职务
        txt_office.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty list means nothing has loaded yet (or the last fetch failed); the fetch
                // opens the picker itself once data arrives.
                if (list.size() == 0) {
                    getOfficeList();
                } else {
                    showSelectOffice();
                }
            }
        });
        // 选择入职时间
        txt_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hint reflects is_leave at the moment of the tap, so before the quit-time
                // answer arrives it names the registration date.
                String toast;
                if (is_leave) {
                    toast = "入职时间必须在上次离职时间之后，上次离职时间为:" + leave_time;
                } else {
                    toast = "入职时间必须在公司注册时间之后，公司注册时间为:" + register_time;
                }
                DialogUtil.showDatePickDialog(MemberSettingActivity.this, time, new CustomDialog.OnClickListener() {
                    @Override
                    public void onClick(CustomDialog dialog, int id, Object object) {
                        txt_time.setText(object.toString());
                    }
                }, "请选择入职时间", toast);
            }
        });
        check_show.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    is_show = 0;
                } else {
                    is_show = 1;
                }
            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed so that surrounding spaces in the note are not sent.
                note = edit_note.getText().toString().trim();
                if (is_get_data) {
                    ToastUtil.showToast(MemberSettingActivity.this, "网络连接不到，请重新设置");
                } else {
                    // checkvalue has to run before the parse below because it refreshes time from
                    // txt_time; a parse failure ends the submit with no message.
                    if (checkvalue()) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        try {
                            Date date = sdf.parse(time);
                            setting(date);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    private void getQuitTime() {
        CYHttpHelper helper = new CYHttpHelper();
        helper.getLastQuitTime(MemberSettingActivity.this, person_id, business_id, new AsyncHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                CYHttpUtil util = new CYHttpUtil();
                leave_time = util.parseLastQuitTimeResponse(new String(responseBody));
                // A null or empty result leaves is_leave false, so the registration date stays the
                // bound.
                if (!TextUtils.isEmpty(leave_time)) {
                    is_leave = true;
                }
            };

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                ToastUtil.showToast(MemberSettingActivity.this, "获取数据失败！");
                is_get_data = true;
            }
        });
    }

    /**
     * Returns true only for a date that is not before the bound; e.g. with leave_time
     * "2015-03-10", "2015-03-10" passes and "2015-03-09" is refused with a toast.
     */
    private boolean checkvalue() {
        boolean flag = false;
        time = txt_time.getText().toString();
        if (TextUtils.isEmpty(time)) {
            ToastUtil.showToast(MemberSettingActivity.this, "请选择入职时间");
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date d = sdf.parse(time);
                Date date;
                if (is_leave) {
                    date = sdf.parse(leave_time);
                } else {
                    date = sdf.parse(register_time);
                }
                // This local shadows the field and holds the bound in milliseconds.
                long time = date.getTime();
                long dtime = d.getTime();
                // Strict comparison, so a date equal to the bound is accepted.
                if (time > dtime) {
                    String toast;
                    if (is_leave) {
                        toast = "入职时间必须大于上次离职时间";
                    } else {
                        toast = "入职时间必须大于企业注册时间";
                    }
                    ToastUtil.showToast(MemberSettingActivity.this, toast);
                } else {
                    flag = true;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return flag;
    }

    /**
     * 获取职务列表
     */
    private void getOfficeList() {
        CYHttpHelper helper = new CYHttpHelper();
        helper.getBaseInfo("ZW", new AsyncHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Guards against a second response appending duplicates when the field was tapped
                // again before the first fetch returned.
                if (list.size() > 0) {
                    return;
                }
                CYHttpUtil util = new CYHttpUtil();
                list.addAll(util.parseOfficeList(new String(responseBody)));
                for (OfficeEntity o : list) {
                    list_officename.add(o.getName());
                }
                showSelectOffice();

            };

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                ToastUtil.showToast(MemberSettingActivity.this, "职务列表获取失败，请重新获取");
            }
        });
    }

    private void showSelectOffice() {
        DialogUtil.showSingleSelectDg(this, "", list_officename, new CustomDialog.OnClickListener() {
            @Override
            public void onClick(CustomDialog dialog, int id, Object object) {
                // The picker's id is the row index, used to look up both code and name.
                office_code = list.get(id).getId();
                office_name = list.get(id).getName();
                txt_office.setText(office_name);
                dialog.dismiss();
            }
        });
    }

    /**
     * Sends the edit with the parsed date; only a response that parseResponseCodeResult accepts
     * closes the screen, otherwise the user stays to retry.
     */
    private void setting(Date time) {
        CYHttpHelper helper = new CYHttpHelper();
        helper.editPerson(MemberSettingActivity.this, id, office_code, note, time, is_show, new AsyncHttpResponseHandler() {
            public void onSuccess(int statusCode, org.apache.http.Header[] headers, byte[] responseBody) {
                CYHttpUtil util = new CYHttpUtil();
                boolean is_success = util.parseResponseCodeResult(new String(responseBody));
                if (is_success) {
                    ToastUtil.showToast(MemberSettingActivity.this, "设置成功！");
                    MemberSettingActivity.this.setResult(RESULT_OK);
                    MemberSettingActivity.this.finish();
                } else {
                    ToastUtil.showToast(MemberSettingActivity.this, "设置失败，请重新设置！");
                }
            };

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                ToastUtil.showToast(MemberSettingActivity.this, "设置失败，请重新设置！");
            }
        });
    }
}

/*
 * Collects a free-text remark and hands it back to the calling screen through setResult. The title
 * back button finishes with no result set, which the caller receives as RESULT_CANCELED. The
 * right-hand button, labelled "完成", returns the trimmed text under the "remark" extra with
 * RESULT_OK.
 */
package com.taltalia.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.qinxin.util.ToastUtil;

public class ActivityRemark extends Activity implements View.OnClickListener {
    private Button btn_back,btn_finish,btn_sound;
    private EditText edit_Remark;
    private LinearLayout layout_sound;
    private TextView txt_sound;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remark);
        init();
    }

    private void init() {
        btn_sound = (Button) findViewById(R.id.btn_sound);
        edit_Remark = (EditText) findViewById(R.id.edit_remark);
        layout_sound = (LinearLayout) findViewById(R.id.layout_sound);
        txt_sound = (TextView) findViewById(R.id.txt_sound);
        btn_back = (Button) findViewById(R.id.title_bar_back_button1);
        btn_finish = (Button) findViewById(R.id.title_bar_right_button1);
        btn_back.setText("客户登记表");
        // The right title button is made visible here, so it shows whatever its visibility is in
        // the layout.
        btn_finish.setVisibility(View.VISIBLE);
        btn_finish.setText("完成");
        btn_sound.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        btn_finish.setOnClickListener(this);
        layout_sound.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_bar_back_button1:
                finish();
                break;
            case R.id.title_bar_right_button1:
                String remark = edit_Remark.getText().toString().trim();
                // Trimming first means input made only of whitespace counts as empty: a toast asks
                // for content and the screen stays open.
                if (TextUtils.isEmpty(remark)){
                    ToastUtil.showToast(this, "请输入内容");
                }else {
                    Intent intent = new Intent();
                    intent.putExtra("remark",remark);
                    // The result is set before finish so that it travels with the closing activity
                    // to the caller's onActivityResult.
                    setResult(RESULT_OK,intent);
                    finish();
                }
                break;
        }

    }
}

package com.taltalia.manager;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.common.request.ManagerImp;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.util.NetworkUtils;
import com.taltalia.common.util.ViewUtils;
import com.taltalia.common.widget.TitleView;
import com.taltalia.manager.model.TaskCLSaveResult;
import com.zf.qqcy.dataService.oa.task.api.v1.dto.TodoTaskDto;

/**
 * 功能：完成任务
 **/
public class ManagerTaskCLActivity extends BaseActivity {

    /**意见输入框*/
    private EditText mEtDo;

    /**完成*/
    private TextView mTvFinishTask;

    /**输入字数提示*/
    private TextView mTvCount;


    /**
     * Action id that lets onSuccess recognise the submit response.
     */
    private final int REQUEST_DEALWITH = 1001;


    /**
     * Must be present by the time finish is tapped, because its id and tenant id are read then.
     */
    private TodoTaskDto todoTaskDto;

    private TitleView mTitleview;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taskcl);
        initView();
        initData();
        addLisener();
    }

    private void initView() {
        mTitleview = (TitleView) findViewById(R.id.titleview);
        mTitleview.setTitle("完成任务");
        mTitleview.setBack();
        mTitleview.setLeftBtnImg(R.mipmap.icon_back);
        mEtDo = (EditText) findViewById(R.id.etDo);
        mTvCount = (TextView) findViewById(R.id.tvCount);
        mTvFinishTask = (TextView) findViewById(R.id.tvFinishTask);

    }

    private void initData() {
        todoTaskDto = (TodoTaskDto) getIntent().getSerializableExtra("todoTaskDto");
    }

    private void addLisener() {
        mEtDo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter updates only for lengths 1 to 200, for example 37 characters shows
                // "37/200". Longer text shows a toast instead and leaves the counter at its last
                // value, and an emptied field also leaves it unchanged.
                String dispose = mEtDo.getText().toString();
                if (dispose.length() > 0) {
                    if (dispose.length() > 200) {
                        Toast.makeText(ManagerTaskCLActivity.this,"最多只能输入200个字",Toast.LENGTH_SHORT).show();
                    } else {
                        mTvCount.setText(dispose.length() + "/200");
                    }
                }

            }
        });
        // The activity itself is the listener; the tap is handled in the onClick override below.
        mTvFinishTask.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Taps that ViewUtils.isDoubleClick flags are ignored, which avoids duplicate submissions.
        if (!ViewUtils.isDoubleClick()) {
            switch (v.getId()) {
                case R.id.tvFinishTask: // 完成任务
                    // Each response path below dismisses this progress dialog, whatever the
                    // outcome.
                    DialogUtil.showProgress(this);
                    String etDo = mEtDo.getText().toString();
                    // Only id, tenant id, remark text and state are set on the submitted DTO; no
                    // other field of the received task is sent.
                    TodoTaskDto todoTaskDtoTemp = new TodoTaskDto();
                    todoTaskDtoTemp.setId(todoTaskDto.getId());
                    todoTaskDtoTemp.setTenantId(todoTaskDto.getTenantId());
                    todoTaskDtoTemp.setWcqk(etDo);
                    todoTaskDtoTemp.setState(100);

                    addReqeust(ManagerImp.cltjTask(todoTaskDtoTemp, REQUEST_DEALWITH, this));

                    break;
            }
        }
    }

    @Override
    public void onSuccess(int actionId, Object object) {
        switch (actionId) {
            case REQUEST_DEALWITH:
                DialogUtil.dismissProgress();
                TaskCLSaveResult saveresult = (TaskCLSaveResult) object;
                // Only code "0" counts as success. Any other code just dismisses the dialog and
                // keeps the screen open with the entered text.
                if (saveresult.getCode().equals("0")) {
                    Toast.makeText(this,"提交成功",Toast.LENGTH_SHORT).show();
                    LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(this);
                    Intent intent = new Intent("com.task.add.finish");
                    // Page 0 tells the task list to show its first tab when it receives the
                    // broadcast.
                    intent.putExtra("showPagecount", 0);
                    lbm.sendBroadcast(intent);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onErrorResponse(int actionId, VolleyError error) {
        DialogUtil.dismissProgress();
        // With no connection the user is asked to check the network. A weak connection gets a
        // retry hint, and any other connected state shows no message.
        if (!NetworkUtils.isConnected(this)) {
            Toast.makeText(this,"请检查网络连接", Toast.LENGTH_SHORT).show();
        } else {
            if (NetworkUtils.isConnectedToWeakNetwork(this)) {
                Toast.makeText(this,"网络不给力，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onError(int actionId, Object object) {
        DialogUtil.dismissProgress();
        // Any error reply, for any action id, shows the same generic retry toast.
        Toast.makeText(this,"数据开小差了，请稍后重试", Toast.LENGTH_SHORT).show();
    }
}

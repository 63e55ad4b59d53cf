/*
 * Lets the user pick colleagues to copy on an audit flow. initData reads the business member id,
 * task id, flow steps and the flow itself from the launching Intent, then requests the candidate
 * list. onSuccess turns each returned person into a BusinessPersonChooseDto whose flag marks it
 * selectable (2), selected (1) or already copied (0), then drops the flow's approvers. The adapter
 * draws and toggles those flags, and updateView mirrors the picks into the header text. The copy
 * button sends one CarbonCopyDto per selected person and closes the screen when the save succeeds;
 * mlist, hasChoosed and stringCSR are shared between the response handler, the adapter and the
 * button.
 */
package com.taltalia.manager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.taltalia.App;
import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.base.BaseResult;
import com.taltalia.base.QqyUrlConstants;
import com.taltalia.common.request.ManagerImp;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.util.NetworkUtils;
import com.taltalia.common.util.StringUtils;
import com.taltalia.common.util.ViewUtils;
import com.taltalia.common.widget.CircleImageView;
import com.taltalia.common.widget.TitleView;
import com.taltalia.manager.model.BusinessPersonChooseDto;
import com.taltalia.manager.model.CBRInfoResult;
import com.zf.qqcy.dataService.member.api.v1.dto.PersonDto;
import com.zf.qqcy.dataService.oa.flow.api.v1.dto.AuditFlowDto;
import com.zf.qqcy.dataService.oa.flow.api.v1.dto.CarbonCopyDto;
import com.zf.qqcy.dataService.oa.flow.api.v1.dto.FlowStepDto;

import java.util.ArrayList;
import java.util.List;

public class ManagerApproveCSRActivity extends BaseActivity {
    /**
     * Candidate rows for the list; the adapter reads this field directly, so reassigning it in
     * onSuccess is picked up on the next notifyDataSetChanged.
     */
    private ArrayList<BusinessPersonChooseDto> mlist = new ArrayList<BusinessPersonChooseDto>();
    private ApproveAdapter mapproveadapter;
    private TitleView mTitleView;
    private ListView mLvCSR;
    private TextView mTvCSR, mBtnCS;
    private String businessmemberId;
    private AuditFlowDto auditFlowDto;
    /**
     * Action ids passed with each request and matched again in onSuccess to tell the save reply
     * from the candidate-list reply.
     */
    private final int REQUEST_SAVE_SCR = 1001;
    private final int REQUEST_SCR = 1002;
    /**
     * Sent as the auditFlowId of every CarbonCopyDto built by the copy button.
     */
    private String taskId = "";
    /**
     * Flow steps whose approver ids are removed from the candidates by NotApplicationAndApprover,
     * which calls size() on it without a null check, so the Intent must carry it.
     */
    private ArrayList<FlowStepDto> flowStepDtos;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_approval_csr);
        initView();
        initData();
    }

    private void initView() {
        mTitleView = (TitleView) findViewById(R.id.titleView);
        mTitleView.setBack();
        mTitleView.setLeftBtnImg(R.mipmap.icon_back);
        mTitleView.setTitle("抄送给");
        mLvCSR = (ListView) findViewById(R.id.lvCSR);
        mTvCSR = (TextView) findViewById(R.id.tvCSR);
        mBtnCS = (TextView) findViewById(R.id.btnCS);
        mLvCSR.setFadingEdgeLength(0);
        mapproveadapter = new ApproveAdapter();
        mLvCSR.setAdapter(mapproveadapter);
    }

    private void initData() {
        // All four extras are read before the request goes out, because the response handler needs
        // auditFlowDto and flowStepDtos to mark and filter the candidates.
        businessmemberId = getIntent().getStringExtra("businessmemberId");
        taskId = getIntent().getStringExtra("taskId");
        flowStepDtos = (ArrayList<FlowStepDto>) getIntent().getSerializableExtra("FlowStepDtos");
        auditFlowDto = (AuditFlowDto) getIntent().getSerializableExtra("auditFlowDto");
        // The progress dialog is closed in the REQUEST_SCR branch of onSuccess or in either error
        // callback.
        DialogUtil.showProgress(this); //这里从抄送获取集保人列表
        addReqeust(ManagerImp.getJBRList(1, 500, businessmemberId, REQUEST_SCR, this));
        mBtnCS.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Returns early when ViewUtils reports a double click, so a quick second tap does not
        // build and send a second save request.
        if (ViewUtils.isDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btnCS: {
                // Collects one CarbonCopyDto for each row flagged 1, meaning picked on this
                // screen; rows flagged 0 are already copied on the flow and are not sent again.
                // Example: flags [0,1,2,1] yield two DTOs, for the second and fourth people.
                ArrayList<CarbonCopyDto> taskinfo = new ArrayList<CarbonCopyDto>();
                if (mlist.size() > 0) {
                    for (int i = 0; i < mlist.size(); i++) {
                        if (mlist.get(i).getFlag() == 1) {
                            CarbonCopyDto dto = new CarbonCopyDto();
                            dto.setAuditFlowId(taskId);
                            dto.setRealName(mlist.get(i).getPersonDto().getMember().getRealName());
                            dto.setMemberId(mlist.get(i).getPersonDto().getMember().getId());
                            dto.setTenantId(businessmemberId);
                            taskinfo.add(dto);
                        }
                    }

                    // When anyone on this flow was already copied and nobody new is picked, the
                    // button closes the screen without sending the save request.
                    if (hasChoosed && taskinfo.isEmpty()) {
                        finish();
                    } else {
                        // The reply to the save arrives in onSuccess under REQUEST_SAVE_SCR.
                        saveCS(taskinfo);
                    }
                } else {
                    // With no candidates at all, the screen closes if someone was already copied;
                    // otherwise it asks the user to choose a recipient.
                    if (hasChoosed) {
                        finish();
                    } else
                        Toast.makeText(this, "请选择抄送人", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Set in onSuccess when any returned candidate already appears in the flow's ccList; lets the
     * copy button close without saving.
     */
    private boolean hasChoosed =false;

    private void saveCS(ArrayList<CarbonCopyDto> taskCCDtos) {
        addReqeust(ManagerImp.SaveCS(REQUEST_SAVE_SCR, taskCCDtos, this));
    }


    /**
     * Comma-joined names of people already copied on the flow, built once in onSuccess and kept as
     * the prefix of the header text.
     */
    private String stringCSR = "";

    /**
     * Rebuilds the header text from stringCSR followed by the names flagged 1, in list order.
     * Example: stringCSR "A" and picks "B" and "C" give "B,C" once the trailing comma is cut, then
     * "A,B,C". With an empty mlist the text is left as it was.
     */
    private void updateView() {
        if (mlist.size() > 0) {
            String chooseName = "";
            for (int i = 0; i < mlist.size(); i++) {
                if (mlist.get(i).getFlag() == 1) {
                    chooseName += mlist.get(i).getPersonDto().getMember().getRealName() + ",";
                }
            }
            if (!StringUtils.isEmpty(chooseName)) {
                // Drops the comma added after the last name.
                chooseName = chooseName.substring(0, chooseName.length() - 1);
            }
            if (!StringUtils.isEmpty(stringCSR)) {
                chooseName = stringCSR.concat("," + chooseName);
            }
            mTvCSR.setText(chooseName);
        }
    }

    /**
     * adapter
     */
    private class ApproveAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Row count follows the current mlist, so rows appear only after onSuccess fills it.
            return mlist.size();
        }

        @Override
        public Object getItem(int position) {
            return mlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; rows are identified by position instead.
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Reuses a recycled row and its ViewHolder when one is offered, inflating and caching
            // the child views only for new rows.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(ManagerApproveCSRActivity.this).inflate(R.layout.view_approve_csr, null);
                viewHolder.mLinChoose = (RelativeLayout) convertView.findViewById(R.id.linChoose);
                viewHolder.mIvLogo = (CircleImageView) convertView.findViewById(R.id.ivLogo);
                viewHolder.mTvName = (TextView) convertView.findViewById(R.id.tvName);
                viewHolder.mTvNumber = (TextView) convertView.findViewById(R.id.tvNumber);
                viewHolder.mIvCheck = (ImageView) convertView.findViewById(R.id.ivCheck);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // Default and error images are set before the URL, so a placeholder shows while the
            // thumbnail loads or if it fails. The URL is the QqyUrlConstants.FILEHTTPURL prefix
            // plus the member's thumbnail path.
            viewHolder.mIvLogo.setDefaultImageResId(R.mipmap.img_person_default3);
            viewHolder.mIvLogo.setErrorImageResId(R.mipmap.img_person_default3);
            viewHolder.mIvLogo.setImageUrl(QqyUrlConstants.FILEHTTPURL + mlist.get(position).getPersonDto().getMember().getLogoThumbnail(), App.getImageLoader());
            viewHolder.mTvName.setText(mlist.get(position).getPersonDto().getMember().getRealName());
            viewHolder.mTvNumber.setText(mlist.get(position).getPersonDto().getMember().getSjhm());
            // Flag 2 shows an enabled, unchecked row, and flag 1 an enabled, checked row. Any
            // other value, 0 for people already copied, gives a disabled row with the off icon.
            if (mlist.get(position).getFlag() == 2) {//可以选择
                viewHolder.mLinChoose.setClickable(true);
                viewHolder.mLinChoose.setEnabled(true);
                viewHolder.mIvCheck.setImageResource(R.mipmap.img_check_o);
            } else if (mlist.get(position).getFlag() == 1) {//选择后
                viewHolder.mLinChoose.setClickable(true);
                viewHolder.mLinChoose.setEnabled(true);
                viewHolder.mIvCheck.setImageResource(R.mipmap.img_check_on);
            } else {//不可以选择
                viewHolder.mLinChoose.setClickable(false);
                viewHolder.mLinChoose.setEnabled(false);
                viewHolder.mIvCheck.setImageResource(R.mipmap.img_check_off);
            }
            // The position is stored on the clickable view at every bind, because a recycled view
            // may now stand for a different row; the listener reads it back from the tag.
            viewHolder.mLinChoose.setTag(position);
            viewHolder.mLinChoose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int i = (int) v.getTag();
                    // Toggles between selectable (2) and selected (1). The list is then redrawn
                    // for the new icon, and updateView refreshes the header names.
                    if (mlist.get(i).getFlag() == 2) {
                        mlist.get(i).setFlag(1);
                    } else {
                        mlist.get(i).setFlag(2);
                    }
                    notifyDataSetChanged();
                    updateView();
                }
            });
            return convertView;
        }

        private class ViewHolder {
            private RelativeLayout mLinChoose;
            private CircleImageView mIvLogo;
            private TextView mTvName;
            private TextView mTvNumber;
            private ImageView mIvCheck;
        }

    }

    /**
     * 请求结束后的处理
     */
    @Override
    public void onSuccess(int actionId, Object object) {
        // Routes each reply by the action id it was sent with.
        switch (actionId) {
            case REQUEST_SAVE_SCR:
                BaseResult result = (BaseResult) object;

                // On a null result or a non-zero code the screen stays open with no message, and
                // the user can press the button again.
                if (result != null && result.getCode() == 0) {
                    Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;
            case REQUEST_SCR:
                // Closes the dialog opened in initData before the result is processed.
                DialogUtil.dismissProgress();
                CBRInfoResult cbrInfoResult = (CBRInfoResult) object;
                if (cbrInfoResult != null) {
                    ArrayList<PersonDto> datatemp = cbrInfoResult.getResult();
                    if (datatemp != null && datatemp.size() > 0) {
                        // Member ids found in the flow's ccList get flag 0 and set hasChoosed; all
                        // others start at 2, selectable. Matching is by member id.
                        List<CarbonCopyDto> cclist = auditFlowDto.getCcList();
                        for (int i = 0; i < datatemp.size(); i++) {
                            BusinessPersonChooseDto dto = new BusinessPersonChooseDto();
                            dto.setPersonDto(datatemp.get(i));
                            dto.setFlag(2);
                            if (cclist != null) {
                                for (int j = 0; j < cclist.size(); j++) {//选中的
                                    if (cclist.get(j).getMemberId().equals(datatemp.get(i).getMember().getId())) {
                                        dto.setFlag(0); //不能重复选择
                                        hasChoosed = true;
                                        break;
                                    }
                                }
                            }
                            mlist.add(dto);
                        }

                        // stringCSR is built from the flag-0 rows before approvers are filtered
                        // out below. An approver who is already copied therefore still shows in
                        // the header text, though not in the list.
                        if (cclist != null && cclist.size() > 0) {
                            for (int j = 0; j < mlist.size(); j++) {
                                if (mlist.get(j).getFlag() == 0) {
                                    stringCSR += mlist.get(j).getPersonDto().getMember().getRealName() + ",";
                                }
                            }
                        }
                        if (!StringUtils.isEmpty(stringCSR)) {
                            stringCSR = stringCSR.substring(0, stringCSR.length() - 1);
                            mTvCSR.setText(stringCSR);
                        }


                        // NotApplicationAndApprover edits mlist in place and returns the same
                        // list, so this reassignment keeps the same object.
                        ArrayList<BusinessPersonChooseDto> datafinaltemp = NotApplicationAndApprover(mlist);
                        mlist = datafinaltemp;
                    }
                }
                // Runs even when the result is null or empty, redrawing the list from whatever
                // mlist now holds.
                mapproveadapter.notifyDataSetChanged();


                break;

            default:
                break;
        }
    }

    /**
     * Removes from datatemp, in place, the first entry whose member id equals each flow step's
     * approver id, and returns the same list. Example: approvers [p1, p3] and candidates [p1, p2,
     * p3] leave [p2]. Only one match is removed per approver id, so a person listed twice keeps
     * one row.
     */
    private ArrayList<BusinessPersonChooseDto> NotApplicationAndApprover(ArrayList<BusinessPersonChooseDto> datatemp) {
        //审批人不能被选为抄送人
        ArrayList<String> approverIds = new ArrayList<String>();
        ArrayList<String> applicationIds = new ArrayList<String>();
        for (int j = 0; j < flowStepDtos.size(); j++) {
            approverIds.add(flowStepDtos.get(j).getApprover());
        }
        if (approverIds.size() > 0) {
            for (int i = 0; i < approverIds.size(); i++) {
                for (int j = 0; j < datatemp.size(); j++) {
                    if (approverIds.get(i).equals(datatemp.get(j).getPersonDto().getMember().getId())) {
                        datatemp.remove(j);
                        break;
                    }
                }
            }
        }


        return datatemp;

    }

    /**
     * 请求错误的处理
     */
    @Override
    public void onErrorResponse(int actionId, VolleyError error) {
        // Closes the progress dialog and shows a generic retry message for any action id; after a
        // failed candidate request the list stays empty.
        DialogUtil.dismissProgress();
        Toast.makeText(this, "数据开小差了，请稍后重试", Toast.LENGTH_SHORT).show();
    }

    /**
     * 请求异常的处理
     */
    @Override
    public void onError(int actionId, Object object) {
        // Tells the user to check the connection when the device is offline, and otherwise to
        // retry later.
        DialogUtil.dismissProgress();
        if (!NetworkUtils.isConnected(ManagerApproveCSRActivity.this)) {
            Toast.makeText(this, "请检查网络连接", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "网络不给力，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }

}

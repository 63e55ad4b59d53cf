/*
 * Lists staff PersonDto entries, each row showing the member's real name and login name with a
 * delete control. Tapping delete opens a MsgDialog confirmation. Confirming sends
 * MemberMobileImp.personRemove for that member through the base adapter's addReqeust. The
 * loginName and businessId given to the constructor mark the row whose delete control is hidden
 * and supply the business sent with each removal.
 */
package com.taltalia.user.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.taltalia.R;
import com.taltalia.base.BaseAdapter;
import com.taltalia.base.BaseResult;
import com.taltalia.base.ResponseToViewLinstener;
import com.taltalia.common.request.MemberMobileImp;
import com.taltalia.common.widget.MsgDialog;
import com.zf.qqcy.dataService.member.api.v1.dto.PersonDto;

import java.util.ArrayList;

/**
 * @Description:企业注册认证的添加员工listview的共用信息adapter
 */
public class RegisterStaffAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<PersonDto> mlist;
    /**
     * Must not be null, because getView calls equals on it for every row.
     */
    private String loginName;
    /**
     * Sent as the first argument of every removal request.
     */
    private String businessId;

    public RegisterStaffAdapter(Context context, ArrayList<PersonDto> mlist, String loginName,String businessId) {
        this.context = context;
        this.mlist = mlist;
        this.loginName = loginName;
        this.businessId = businessId;
    }

    @Override
    public int getCount() {
        return mlist.size();
    }

    @Override
    public Object getItem(int position) {
        return mlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.adapter_registerstaff, null);
            viewHolder.mTvName = (TextView) convertView.findViewById(R.id.tvName);
            viewHolder.mTvTel = (TextView) convertView.findViewById(R.id.tvTel);
            viewHolder.mLinDelete = (LinearLayout) convertView.findViewById(R.id.linDelete);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //注册人员不显示删除按钮
        if(loginName.equals(mlist.get(position).getMember().getLoginName())){
            viewHolder.mLinDelete.setVisibility(View.GONE);
        }else{
            // The control is made visible explicitly because a recycled row may still be hidden
            // from the entry whose login name matches.
            viewHolder.mLinDelete.setVisibility(View.VISIBLE);
        }
        viewHolder.mTvName.setText(mlist.get(position).getMember().getRealName());
        // The tel field shows the member's login name.
        viewHolder.mTvTel.setText(mlist.get(position).getMember().getLoginName());
        // The position is stored in the control's tag at bind time, so the click handler reads the
        // position of the entry the row currently shows.
        viewHolder.mLinDelete.setTag(position);
        // Each bind sets a fresh listener, which replaces the one a recycled row carried.
        viewHolder.mLinDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The entry object is fetched when delete is tapped, not when it is confirmed. The
                // later removal therefore targets this object even if positions shift while the
                // dialog or request is pending.
                final PersonDto item = mlist.get((Integer)v.getTag());
                MsgDialog msgDialog = new MsgDialog(context, "温馨提示", "确定删除吗？", new MsgDialog.SubmitListener() {
                    @Override
                    public void onClick() {
                        // The request carries the business, the member's id, an empty string, the
                        // tapped view and 0. Only a success callback changes the list.
                        addReqeust(MemberMobileImp.personRemove(businessId,item.getMember().getId(),"",v,0,new ResponseToViewLinstener() {
                            @Override
                            public void onSuccess(int actionId, Object object, Object view) {
                                // Removes the item captured at click time, then redraws. When
                                // the list becomes empty, a local "com.refresh" broadcast lets a
                                // listener reload.
                                mlist.remove(item);
                                if(mlist.size()==0){
                                    LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(context);
                                    lbm.sendBroadcast(new Intent("com.refresh"));
                                }
                                notifyDataSetChanged();
                            }

                            @Override
                            public void onErrorResponse(int actionId, VolleyError error, Object view) {
                                // On a Volley network failure a generic request_error toast
                                // appears and the list stays as it was.
                                Toast.makeText(context, R.string.request_error, Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onError(int actionId, Object object, Object view) {
                                // The error payload is expected to be a BaseResult; its message is
                                // shown in a toast and the list is left unchanged.
                                BaseResult result = (BaseResult)object;
                                Toast.makeText(context, result.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }));

                    }
                }, new MsgDialog.CanclListener() {
                    // Cancelling sends no request and leaves the list unchanged.
                    @Override
                    public void onClick() {

                    }
                });
                msgDialog.show();
            }
        });


        return convertView;
    }

    /**
     * Caches the row's name, login-name and delete views for reuse through the tag.
     */
    private class ViewHolder {
        private LinearLayout mLinDelete;
        private TextView mTvName, mTvTel;

    }

}

/*
 * Hosts the signed-in user's center page and picks which child page to show from the cached member
 * and the member type. updateData runs once when the view is created and again on each
 * "com.login.success" local broadcast. With a cached member it shows the business or person center
 * by type; without one it removes all child fragments and forgets them. updateFragment shows one
 * child at a time in frameContent by hiding the current child and adding or showing the target.
 * The receiver registered in onCreateView is unregistered in onDestroy.
 */
package com.taltalia.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.taltalia.R;
import com.taltalia.base.BaseFragment;
import com.taltalia.base.QqyConstantPool;
import com.taltalia.common.util.ACache;
import com.zf.qqcy.dataService.common.constants.StringConstants;
import com.zf.qqcy.dataService.member.api.v1.dto.MemberDto;

import java.util.List;

/**
 * @Description 用户当前身份入口
 */
public class UserFragmentCurrent extends BaseFragment {


    private View rootView;
    private RelativeLayout mLayoutRoot;
    private FrameLayout mFrameContent;

    private BusinessCenterFragment businessCenterFragment;
    private PersonCenterFragment personCenterFragment;

    /**
     * Child currently shown; updateFragment reads it to choose between add, hide-and-add and
     * hide-and-show.
     */
    private BaseFragment currentFragment;

    private MemberDto memberDto;

    private LocalBroadcastManager lbm;
    private BroadcastReceiver receiver;


    /**
     * Creates a new instance with an empty arguments bundle, unlike the login fragment, which is
     * shared through getInstance.
     */
    public static UserFragmentCurrent newInstance() {
        UserFragmentCurrent fragment = new UserFragmentCurrent();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_usercurrent, container, false);
        mLayoutRoot = (RelativeLayout) rootView.findViewById(R.id.layoutRoot);
        mFrameContent = (FrameLayout) rootView.findViewById(R.id.frameContent);
        // Runs before the receiver is registered, so the first content comes from whatever is
        // already in the cache.
        updateData();

        //接收登录广播
        lbm = LocalBroadcastManager.getInstance(getActivity());
        receiver= new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("com.login.success")){
                    updateData();
                }
            }
        };
        IntentFilter filter=new IntentFilter();
        filter.addAction("com.login.success");
        lbm.registerReceiver(receiver,filter);

        return rootView;
    }


    public void updateData(){

        memberDto = (MemberDto) ACache.get(getActivity()).getAsObject("login_info_v3");
        if(memberDto !=null){
            // The member type is matched against the enum constant names. A type that matches
            // neither leaves the current child as it is.
            if (QqyConstantPool.getMT(getActivity()).equals(StringConstants.member_business.name())){
                // The first time, the child is obtained and added through updateFragment; later
                // calls refresh the existing child before showing it again.
                if (null == businessCenterFragment){
                    businessCenterFragment = BusinessCenterFragment.getInstance(getActivity());
                }else{
                    businessCenterFragment.updateData();
                }
                updateFragment(businessCenterFragment);
            }else if (QqyConstantPool.getMT(getActivity()).equals(StringConstants.member_person.name())){
                if (null == personCenterFragment){
                    personCenterFragment = PersonCenterFragment.getInstance(getActivity());
                }else{
                    personCenterFragment.updateData();
                }
                updateFragment(personCenterFragment);
            }
        }else{
            initUnLoginView();
        }
    }

    public void initUnLoginView(){
        List<Fragment> children = getChildFragmentManager().getFragments();
        if (!children.isEmpty()) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            for (Fragment child : children) {
                transaction.remove(child);
            }
            // commitAllowingStateLoss lets this run even after the host has saved its state, for
            // example when triggered by the broadcast, at the cost of the change possibly being
            // lost on restore.
            transaction.commitAllowingStateLoss();
        }
        // Dropping the references makes the next login obtain new children and take the add path
        // in updateFragment.
        memberDto = null;
        personCenterFragment =null;
        businessCenterFragment = null;
        currentFragment = null;
    }

    /**
     * Handles three cases: nothing is current yet, so the target is added; the target is not yet
     * added, so the current child is hidden and the target added; the target is already added, so
     * the current child is hidden and the target shown. For example, switching from person to
     * business for the first time takes the middle case.
     */
    private void updateFragment(BaseFragment toFragment) {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (currentFragment == null) {
            transaction.add(R.id.frameContent, toFragment).commitAllowingStateLoss();
        } else if (!toFragment.isAdded()) {
            transaction.hide(currentFragment).add(R.id.frameContent, toFragment).commitAllowingStateLoss();
        } else {
            transaction.hide(currentFragment).show(toFragment).commitAllowingStateLoss();
        }
        currentFragment = toFragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView, so the receiver stops getting login
        // broadcasts once the fragment is destroyed.
        lbm.unregisterReceiver(receiver);
    }
}

/*
 * Shows the discovery tab. On first creation it inflates the layout, caches it in a field and sets
 * the title bar text, and later calls return the cached view without inflating again.
 */
package com.taltalia.vehicle.used.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taltalia.R;
import com.taltalia.common.widget.TitleView;

/**
 * 发现页面
 */
public class DiscoveryFragment extends Fragment implements View.OnClickListener {
    private TitleView titleView;
    private View view;

    /**
     * 使用Bundle实例化一个DiscoveryFragment对象
     */
    public static DiscoveryFragment getInstance(Bundle bundle) {
        DiscoveryFragment fragment = new DiscoveryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {// 缓存View判断
            view = inflater.inflate(R.layout.fragment_discovery, container, false);
            init();
        }

        return view;
    }

    /**
     * Must run after view is assigned, since it looks up the title bar inside that view.
     */
    void init() {
        titleView = (TitleView) view.findViewById(R.id.viewTitle);
        titleView.setTitle("发现");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

}

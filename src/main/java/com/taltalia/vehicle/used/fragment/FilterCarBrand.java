/*
 * Drives a three-level vehicle picker: brand, then series, then style. Each choice is reported to
 * the hosting activity through OnFilterInterface with a level of 0, 1 or 2. Brand data is fetched
 * once on a worker thread and delivered through handler, which sorts it with the pinyin comparator
 * and shows the first list. Tapping a brand or series fetches its children the same way into
 * list_style, shown in the second list. is_carstyle records whether list_style holds series or
 * styles, and clearSelected returns to the brand list and resets every selection.
 */
package com.taltalia.vehicle.used.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.taltalia.Adapter.CarDataAdapter;
import com.taltalia.Adapter.PinyinComparator;
import com.taltalia.Adapter.SideBar;
import com.taltalia.Adapter.SortAdapter;
import com.taltalia.R;
import com.taltalia.interf.OnFilterInterface;
import com.taltalia.model.CarData;
import com.taltalia.model.ParId;
import com.taltalia.qinxin.util.HandlerUtil;
import com.taltalia.util.DialogUtil;
import com.taltalia.vehicle.used.biz.HttpRequest;
import com.taltalia.common.widget.TitleView;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 选择品牌
 */
public class FilterCarBrand extends Fragment {

    private SortAdapter adapter_type;
    private TitleView view_title;
    private View view = null;
    /**
     * Taken from the host activity, which must implement OnFilterInterface or the cast in
     * initViews throws.
     */
    private OnFilterInterface filterInterface;
    private String type_id;
    private String type_name;
    private String cx_id;
    private String cx_name;
    private String style_id;
    private String style_name;
    private ListView list_first;
    private FrameLayout layout_firstLayout;
    private LinearLayout layout_secondLayout;
    private TextView txt_selected_type;
    private ListView list_second;
    private TextView dialog;
    private SideBar sideBar;
    private PinyinComparator pinyinComparator;
    private LinearLayout layout_finish;
    private CarDataAdapter adapter_style;
    /**
     * Children of the last tapped item: series after a brand tap, styles after a series tap. One
     * adapter and one list view serve both levels.
     */
    ArrayList<CarData> list_style;

    private ArrayList<ParId> list_type;

    private final int WHAT_GETCARLIST_RESPONSE = 1;
    private final int WHAT_GETSTYLELIST_RESPONSE = 2;
    /**
     * False while list_style holds series, and true once a series has been chosen and its styles
     * requested.
     */
    private boolean is_carstyle = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (this.view == null) {
            this.view = inflater.inflate(R.layout.model_selection, container, false);
            initViews(this.view);
        }
        return this.view;
    }

    public void initViews(View view) {
        filterInterface = (OnFilterInterface) getActivity();
        pinyinComparator = new PinyinComparator();
        sideBar = (SideBar) view.findViewById(R.id.sidrbar);
        dialog = (TextView) view.findViewById(R.id.dialog);
        sideBar.setTextView(dialog);
        view_title = (TitleView) view.findViewById(R.id.view_title);
        view_title.setVisibility(View.GONE);

        layout_finish = (LinearLayout) view.findViewById(R.id.layout_finish);
        layout_finish.setVisibility(View.GONE);

        //设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = adapter_type.getPositionForSection(s.charAt(0));
                // -1 means no brand starts with that letter, so the list is not scrolled.
                // adapter_type is read on each touch, so the lookup uses the adapter installed by
                // the brand response.
                if (position != -1) {
                    list_first.setSelection(position);
                }

            }
        });

        list_type = new ArrayList<ParId>();
        adapter_type = new SortAdapter(getActivity(), list_type);

        list_style = new ArrayList<CarData>();
        adapter_style = new CarDataAdapter(getActivity(), list_style);
        layout_firstLayout = (FrameLayout) view.findViewById(R.id.fatherCx);
        layout_secondLayout = (LinearLayout) view.findViewById(R.id.sunCx);
        list_first = (ListView) view.findViewById(R.id.country_lvcountry);
        list_second = (ListView) view.findViewById(R.id.cardatalv);
        txt_selected_type = (TextView) view.findViewById(R.id.txt_selected_type);

        list_first.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The brand list is only visible at first or after clearSelected, and both leave
                // is_carstyle false, so the next tap in the second list picks a series.
                type_id = list_type.get(position).getIdString();
                type_name = list_type.get(position).getName();

                filterInterface.onfilterFinish(type_name, type_id, 0);

                getCarStyle(type_id);
            }
        });


        list_second.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (is_carstyle) {
                    // Style level: the label joins the brand, series and style names, and only the
                    // style id is reported, at level 2.
                    style_name = list_style.get(position).getTitle() + list_style.get(position).getData();
                    style_id = list_style.get(position).getThree_id();
                    filterInterface.onfilterFinish(type_name + cx_name + style_name, style_id, 2);
                } else {
                    // Series level: the flag flips before the style request so the next tap in the
                    // same list counts as a style pick. For example, brand A then series B reports
                    // "AB" at level 1.
                    cx_name = list_style.get(position).getTitle() + list_style.get(position).getData();
                    cx_id = list_style.get(position).getThree_id();
                    is_carstyle = true;
                    filterInterface.onfilterFinish(type_name + cx_name, cx_id, 1);
                    getCarStyle(cx_id);
                }

            }
        });

        txt_selected_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearSelected();
            }
        });


        getCarTypelist();

    }

    private void getCarTypelist() {
        // The fetch runs on the thread handed to the progress helper. Its result arrives in
        // handler, which also dismisses the progress.
        DialogUtil.showProgress(getActivity(), new Thread(new Runnable() {
            @Override
            public void run() {
                HandlerUtil.sendMessage(handler, WHAT_GETCARLIST_RESPONSE,
                        new HttpRequest().getCxfather());
            }
        }));
    }

    private void getCarStyle(final String id) {
        // Unlike the brand fetch, no progress is shown here: the thread is started directly and
        // posts its result to handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HandlerUtil.sendMessage(handler, WHAT_GETSTYLELIST_RESPONSE,
                        new HttpRequest().getChildMethod(id));
            }
        }).start();
    }

    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs the fragment, and handleMessage runs there, where views may be touched. msg.obj
     * is cast to the list type that each request returns.
     */
    Handler handler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_GETCARLIST_RESPONSE:
                    DialogUtil.dismissProgress();
                    list_type.addAll((ArrayList<ParId>) msg.obj);
                    // Sorting by pinyin groups brands by initial letter, which the side bar's
                    // section lookup relies on. A fresh SortAdapter is then bound to the sorted
                    // list.
                    Collections.sort(list_type, pinyinComparator);
                    layout_firstLayout.setVisibility(View.VISIBLE);
                    layout_secondLayout.setVisibility(View.GONE);
                    adapter_type = new SortAdapter(getActivity(), list_type);
                    list_first.setAdapter(adapter_type);
                    adapter_type.notifyDataSetChanged();

                    break;
                case WHAT_GETSTYLELIST_RESPONSE:
                    list_style.clear();
                    list_style.addAll((ArrayList<CarData>) msg.obj);
                    adapter_style.notifyDataSetChanged();
                    // With no children the visible layout is not switched. Otherwise the second
                    // level is shown with the chosen brand name as its header and a new adapter
                    // over list_style.
                    if(list_style.size() > 0){
                        layout_secondLayout.setVisibility(View.VISIBLE);
                        layout_firstLayout.setVisibility(View.GONE);
                        txt_selected_type.setText(type_name);
                        adapter_style = new CarDataAdapter(getActivity(), list_style);
                        list_second.setAdapter(adapter_style);
                        adapter_style.notifyDataSetChanged();
                    }
                    break;
                default:
                    break;
            }
        }
    };



    private void clearSelected() {
        // Returns to the brand list and empties every id and name, so the next brand tap starts a
        // fresh three-level choice. list_style keeps its rows but stays hidden until the next
        // response replaces them.
        layout_firstLayout.setVisibility(View.VISIBLE);
        layout_secondLayout.setVisibility(View.GONE);
        is_carstyle = false;
        type_id = "";
        type_name = "";
        cx_id = "";
        cx_name = "";
        style_id = "";
        style_name = "";
        txt_selected_type.setText("");
    }
}

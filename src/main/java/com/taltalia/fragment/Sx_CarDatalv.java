/*
 * Shows the lower levels of a vehicle type tree in a list and reports the user's final pick to the
 * hosting activity. Two worker threads fetch JSON from a REST endpoint: each asks for the children
 * of one parent id, then for the children of each child, and flattens them into
 * parent-name/child-name/child-id rows that it posts to MHandler. MHandler rebuilds the list on
 * the main thread and sets is_finish, which decides what a tap does. The first tap stores a choice
 * in static fields and loads the next levels; the second tap joins both choices and calls
 * onfilterFinish.
 */
package com.taltalia.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.taltalia.Adapter.CarDataAdapter;
import com.taltalia.R;
import com.taltalia.interf.OnFilterInterface;
import com.taltalia.model.CarData;
import com.taltalia.model.Cx_two;
import com.taltalia.qinxin.view.TitleView;
import com.taltalia.util.ResponseGet;
import com.zf.qqcy.qqcym.remote.dto.vehicle.VehicleTypeDto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于选择车辆三级结构 最后一级数据
 * 
 */
public class Sx_CarDatalv extends Fragment
{

    /**
     * Rows currently shown; MHandler replaces this list as a whole and the item click listener
     * reads it, so a tap resolves against the last list posted.
     */
    List<CarData> mSortList;
    private View view;
    private Button cx_father_btnButton, cx_zfather_btn;
    ListView mCarDatalv;
    Handler handler;
    VehicleTypeDto vehicleTypeDto, vehicleTypeDto_zi;
    private List<Cx_two> vehicleType;
    CarData mCarDataModel;
    Cx_two cx_two;
    CarDataAdapter adapter;
    private TitleView view_title;
    private OnFilterInterface filterInterface;
    /**
     * False while the list shows the first fetch (what 1), true after the deeper fetch (what 2); a
     * tap finishes the selection only when true.
     */
    private boolean is_finish = false;
    /**
     * These static strings hold the chosen text and ids and are shared by every instance of this
     * fragment, so a value from an earlier instance stays until overwritten.
     */
    static String twString;
    static String two_idString;
    static String twString1;
    static String two_idStringZ;
    static String twStringZ;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        // The inflated view is kept in a field, so setup and the first fetch happen only on the
        // first call; later calls return the same view.
        if (view == null)
        {
            view = inflater.inflate(R.layout.cardatalist, container, false);
            // init must run before the thread starts because it creates the handler the thread
            // posts its result to.
            init(view);
            new Mthread().start();

        }
        return view;
    }

    private void init(View view)
    {
        view_title = (TitleView) view.findViewById(R.id.view_title);
        view_title.setVisibility(View.GONE);

        // The hosting activity must implement OnFilterInterface or this cast throws.
        filterInterface = (OnFilterInterface) getActivity();
        cx_zfather_btn = (Button) view.findViewById(R.id.cx_zfather_btn);
        cx_zfather_btn.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // Going back: the button hides and the first fetch runs again; its what 1 result
                // resets is_finish, so the next tap is a first-level choice again.
                cx_zfather_btn.setVisibility(View.GONE);
                new Mthread().start();

            }
        });
        mCarDatalv = (ListView) view.findViewById(R.id.cardatalv);
        mCarDatalv.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id)
            {
                if (is_finish)
                {
                    CarData hashmap = mSortList.get((int) id);
                    twString = hashmap.getTitle() + " " + hashmap.getData();
                    two_idStringZ = hashmap.getThree_id();

                    Toast.makeText(getActivity().getApplicationContext(),
                        twString, Toast.LENGTH_LONG).show();
                    // Example: a first tap on a row titled A with data B gives twString1 "A B"; a
                    // second tap on title C with data D gives twString "C D", and the callback
                    // gets "A B C D".
                    twStringZ = twString1 + " " + twString;
                    // The joined text, the three_id of the tapped row and its position go to the
                    // activity; the fragment does not change its own state here.
                    filterInterface.onfilterFinish(twStringZ, two_idStringZ,
                        position);

                } else
                {
                    // First-level choice: its id becomes two_idString, the parent id TwoThread
                    // asks for, so it must be stored before that thread starts.
                    CarData hashmap = mSortList.get((int) id);
                    twString1 = hashmap.getTitle() + " " + hashmap.getData();
                    two_idString = hashmap.getThree_id();
                    Toast.makeText(getActivity().getApplicationContext(),
                        twString1, Toast.LENGTH_SHORT).show();
                    // The button now shows the chosen text and lets the user return to the first
                    // list.
                    cx_zfather_btn.setVisibility(View.VISIBLE);
                    cx_zfather_btn.setText(twString1);
                    new TwoThread().start();
                }

            }
        });
        cx_father_btnButton = (Button) view.findViewById(R.id.cx_father_btn);
        // Arguments must be set, since getArguments is read without a null check here and in
        // Mthread.
        cx_father_btnButton.setText(getArguments().getString(
            getString(R.string.intent_key_carbrand)));
        // Created on the thread running onCreateView, so its messages are handled there and may
        // touch the ListView.
        handler = new MHandler();

    }

    /**
     * 
     * 处理一下获取子车型结构的方法
     * 
     */
    class MHandler extends Handler
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            // After the fragment is detached getActivity is null; the result is dropped because
            // the adapter needs a context.
            if (getActivity() == null)
            {
                return;
            }
            Bundle bund = msg.getData();

            switch (msg.what)
            {
                case 1:
                    // 回到上一级选择，重新选择前不能结束
                    is_finish = false;
                    mSortList = new ArrayList<CarData>();
                    @SuppressWarnings("unchecked")
                    List<Cx_two> fvehicDtos = (List<Cx_two>) bund
                            .getSerializable("vehicleType_zi");
                    for (int i = 0; i < fvehicDtos.size(); i++)
                    {
                        // Each row keeps the parent treeName as title, the child treeName as data
                        // and the child id as three_id.
                        mCarDataModel = new CarData();
                        mCarDataModel.setData(fvehicDtos.get(i).getZ_cx());
                        Log.i("", "veh=" + fvehicDtos.get(i).getF_cx());
                        mCarDataModel.setTitle(fvehicDtos.get(i).getF_cx());
                        mCarDataModel.setThree_id(fvehicDtos.get(i).getZ_id());

                        mSortList.add(mCarDataModel);
                    }
                    // A new adapter over the new list replaces the old one each time instead of
                    // updating it.
                    adapter = new CarDataAdapter(getActivity()
                            .getApplicationContext(), mSortList);
                    mCarDatalv.setAdapter(adapter);
                    break;
                case 2:
                    // Rows now come from TwoThread, so the next tap completes the choice.
                    is_finish = true;
                    mSortList = new ArrayList<CarData>();
                    @SuppressWarnings("unchecked")
                    List<Cx_two> fvehic = (List<Cx_two>) bund
                            .getSerializable("vehicleType");
                    for (int i = 0; i < fvehic.size(); i++)
                    {
                        mCarDataModel = new CarData();
                        mCarDataModel.setData(fvehic.get(i).getZ_cx());
                        Log.i("", "veh=" + fvehic.get(i).getF_cx());
                        mCarDataModel.setTitle(fvehic.get(i).getF_cx());
                        mCarDataModel.setThree_id(fvehic.get(i).getZ_id());
                        mSortList.add(mCarDataModel);
                    }

                    adapter = new CarDataAdapter(getActivity()
                            .getApplicationContext(), mSortList);
                    mCarDatalv.setAdapter(adapter);

                    break;

                default:
                    break;
            }

        }
    }

    /**
     * 处理第二三位的车型数据
     * 
     */
    class Mthread extends Thread
    {
        @Override
        public void run()
        {
            String F_cx;
            try
            {
                // Asks for the children of the id passed in the arguments; the response must parse
                // as a JSON array or JSONException ends the run.
                F_cx = ResponseGet
                        .loginOfGet(
                            "http://api.vehicles.example/qqcym/vehicleTypeRest/findType?parentId="
                                    + getArguments().getString(
                                        getString(R.string.intent_key_id)), "");
                JSONArray jsonArray = new JSONArray(F_cx);

                List<Cx_two> vehicleType = new ArrayList<Cx_two>();
                Cx_two cx_two;
                // One more request per child: with 2 children holding 3 and 1 entries, this makes
                // 3 requests in all and 4 rows, each row naming its parent.
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    JSONObject item = jsonArray.getJSONObject(i);
                    // 查询二级车型数据
                    String Z_cx = ResponseGet
                            .loginOfGet(
                                "http://api.vehicles.example/qqcym/vehicleTypeRest/findType?parentId="
                                        + item.optString("id"), "");
                    JSONArray jsonA = new JSONArray(Z_cx);

                    for (int j = 0; j < jsonA.length(); j++)
                    {
                        cx_two = new Cx_two();

                        JSONObject Z_json = jsonA.getJSONObject(j);
                        // optString does not throw on a missing key, so incomplete entries still
                        // become rows.
                        String F_treeName = item.optString("treeName");
                        String Z_treeName = Z_json.optString("treeName");
                        String z_idString = Z_json.optString("id");

                        Log.i("", new StringBuilder().append("F_treeName =")
                                .append(F_treeName).append(",Z_treeName =")
                                .append(Z_treeName).append(",z_idString=")
                                .append(z_idString).toString());
                        cx_two.setF_cx(F_treeName);
                        cx_two.setZ_cx(Z_treeName);
                        cx_two.setZ_id(z_idString);
                        vehicleType.add(cx_two);

                    }

                }
                Bundle bundle = new Bundle();
                Message msg = new Message();
                // The list travels in a Bundle as Serializable; MHandler reads it back under the
                // same key.
                bundle.putSerializable("vehicleType_zi",
                    (Serializable) vehicleType);
                msg.setData(bundle);
                msg.what = 1;
                // Posting through the handler moves the result to the UI thread; this worker
                // thread never touches the list view.
                handler.sendMessage(msg);

            } catch (JSONException e)
            {
                // On a JSON error no message is sent, so the list and is_finish keep their
                // previous state.
                e.printStackTrace();
            }

        }
    }

    /**
     * 处理所选车型的下级车型数据
     * 
     */
    class TwoThread extends Thread
    {
        @Override
        public void run()
        {
            String Three;
            try
            {
                // Same two-level walk as Mthread, but rooted at the id stored by the first tap.
                Three = ResponseGet
                        .loginOfGet(
                            "http://api.vehicles.example/qqcym/vehicleTypeRest/findType?parentId="
                                    + two_idString, "");
                JSONArray jsonArray = new JSONArray(Three);

                List<Cx_two> vehicleType = new ArrayList<Cx_two>();
                Cx_two cx_two;
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    JSONObject item = jsonArray.getJSONObject(i);
                    // 查询二级车型数据
                    String Z_cx = ResponseGet
                            .loginOfGet(
                                "http://api.vehicles.example/qqcym/vehicleTypeRest/findType?parentId="
                                        + item.optString("id"), "");
                    JSONArray jsonA = new JSONArray(Z_cx);

                    for (int j = 0; j < jsonA.length(); j++)
                    {
                        cx_two = new Cx_two();

                        JSONObject Z_json = jsonA.getJSONObject(j);
                        String F_treeName = item.optString("treeName");
                        String Z_treeName = Z_json.optString("treeName");
                        String z_idString = Z_json.optString("id");

                        Log.i("", new StringBuilder().append("F_treeName =")
                                .append(F_treeName).append(",Z_treeName =")
                                .append(Z_treeName).append(",z_idString=")
                                .append(z_idString).toString());
                        cx_two.setF_cx(F_treeName);
                        cx_two.setZ_cx(Z_treeName);
                        cx_two.setZ_id(z_idString);
                        vehicleType.add(cx_two);

                    }

                }
                Bundle bundle = new Bundle();
                Message msg = new Message();
                bundle.putSerializable("vehicleType", (Serializable) vehicleType);
                msg.setData(bundle);
                // what 2 tells MHandler to set is_finish, which makes the next tap final.
                msg.what = 2;
                handler.sendMessage(msg);

            } catch (JSONException e)
            {
                e.printStackTrace();
            }

        }
    }
}

/*
 * Fragment counterpart of the base activity. On create it keeps the App and inflates the same
 * three placeholder views, and it tags the requests it adds to the shared queue with the
 * subclass's simple name. Unlike the activity, it does not cancel requests on destroy;
 * cancellation happens only when a subclass calls cancelReqeust. Its click handler only writes a
 * log line.
 */
package com.taltalia.base;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.taltalia.App;
import com.taltalia.R;

import java.util.Calendar;

public class BaseFragment extends Fragment implements ResponseLinstener,View.OnClickListener {

    protected App app;

    public View noSearchDataView;
    public View netWorkErrorView;
    public View noDataView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity() is available here because a fragment is attached before its onCreate runs.
        app = (App) getActivity().getApplication();
        noDataView=LayoutInflater.from(getActivity()).inflate(R.layout.view_common_no_data,null);
        netWorkErrorView=LayoutInflater.from(getActivity()).inflate(R.layout.view_common_network_error,null);
        noSearchDataView=LayoutInflater.from(getActivity()).inflate(R.layout.view_common_no_data_search, null);
    }

    /**
     * Uses the same tag scheme as BaseActivity, so a fragment and an activity with the same simple
     * name share a tag.
     */
    protected void addReqeust(Request request) {
        request.setTag(getClass().getSimpleName());
        App.getRequestQueue().add(request);
    }
    protected void cancelReqeust() {
        App.getRequestQueue().cancelAll(getClass().getSimpleName());
    }

    private DatePickerDialog datePickerDialog;

    @Override
    public void onSuccess(int actionId, Object object) {}

    @Override
    public void onErrorResponse(int actionId, VolleyError error) {
    }

    @Override
    public void onError(int actionId, Object object) {
    }

    @Override
    public void onClick(View v) {
        Log.i("--", "--");
    }

    /**
     * Parses the text like BaseActivity does: three dash-separated parts preset the year, the
     * month minus one and the day; otherwise the picker shows today.
     */
    public void showDateTimeDialog(Context context,TextView show,DatePickerDialog.OnDateSetListener listener) {
        // Process to get Current Date
        final Calendar c = Calendar.getInstance();
        if (!TextUtils.isEmpty(show.getText())){
            String date=show.getText().toString().trim();
            if (date.split("-").length==3){
                c.set(Calendar.YEAR, Integer.parseInt(date.split("-")[0]));
                c.set(Calendar.MONTH, Integer.parseInt(date.split("-")[1])-1);
                c.set(Calendar.DAY_OF_MONTH, Integer.parseInt(date.split("-")[2]));
            }

        }
        datePickerDialog = new DatePickerDialog(context,
                listener, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }
    /**
     * Only calls super, so tagged requests still in the queue are left running.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}

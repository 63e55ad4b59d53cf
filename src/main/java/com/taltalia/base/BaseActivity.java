/*
 * Base for activities. On create it removes the title bar, reports the app start to push, and
 * inflates three shared placeholder views for no data, network error and no search results. On
 * resume and pause it reports page start and page end to analytics. Requests go to the app's
 * shared queue, tagged with the subclass's simple name, and onDestroy cancels every request
 * carrying that tag. The ResponseLinstener callbacks and onClick are empty defaults, and helpers
 * open date pickers or show a network-error toast.
 */
package com.taltalia.base;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.taltalia.App;
import com.taltalia.R;
import com.taltalia.common.util.NetworkUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.Calendar;

public class BaseActivity extends FragmentActivity implements ResponseLinstener,View.OnClickListener {

    protected App app;

    public View noSearchDataView;
    public View netWorkErrorView;
    public View noDataView;

    public  boolean hasPermissionRecordAudio = false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate and any setContentView, because window features cannot
        // be requested once content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        app = (App) this.getApplication();
        PushAgent.getInstance(this).onAppStart();
        // Inflated without a parent; they stay off screen until a subclass adds them somewhere.
        noDataView= LayoutInflater.from(this).inflate(R.layout.view_common_no_data, null);
        netWorkErrorView= LayoutInflater.from(this).inflate(R.layout.view_common_network_error, null);
        noSearchDataView=LayoutInflater.from(this).inflate(R.layout.view_common_no_data_search, null);
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }
    public void addReqeust(Request request) {
        // The tag is only the simple class name, so two live instances of the same activity share
        // it, and cancelling in one also cancels the other's requests.
        request.setTag(getClass().getSimpleName());
        App.getRequestQueue().add(request);
    }

    public void cancelReqeust() {
        App.getRequestQueue().cancelAll(getClass().getSimpleName());
    }

    @Override
    public void onDestroy() {
        // Cancels before super, so Volley delivers no callbacks for this tag once destruction
        // starts.
        cancelReqeust();
        super.onDestroy();
    }

    private DatePickerDialog datePickerDialog;

    @Override
    public void onSuccess(int actionId, Object object) {
    }

    @Override
    public void onErrorResponse(int actionId, VolleyError error) {

    }

    @Override
    public void onError(int actionId, Object object) {
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Preselects the date from the TextView when its trimmed text has three dash-separated parts:
     * year, then month, stored minus one because Calendar months start at 0 (month 3 becomes index
     * 2), then day. Any other text falls back to today. A part that is not a number throws
     * NumberFormatException.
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
     * Opens the picker on today's date.
     */
    public void showDateTimeDialog(Context context,DatePickerDialog.OnDateSetListener listener){
        Calendar calendar = Calendar.getInstance();
        datePickerDialog = new DatePickerDialog(context,listener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }
    public void updateData() {}

    /**
     * 网络失败时，提示
     */
    public void showNetworkError(Context mcontext ) {
        // Checks for no connection first, then for a weak connection; any other state gets a
        // generic retry message.
        if(!NetworkUtils.isConnected(mcontext)) {
            Toast.makeText(mcontext,"请检查网络连接", Toast.LENGTH_SHORT).show();
        } else if ( NetworkUtils.isConnectedToWeakNetwork(mcontext)) {
            Toast.makeText(mcontext,"网络不给力，请稍后重试", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(mcontext, "请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }
}

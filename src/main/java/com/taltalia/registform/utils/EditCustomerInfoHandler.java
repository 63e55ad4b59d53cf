/*
 * Opens an edit dialog prefilled with a customer's name and phone, and on submit sends an update
 * request through the hosting activity's request queue. The dialog is kept in a field so the
 * success callback can dismiss it and then ask the activity to refresh its data. Both failure
 * callbacks only show a toast and leave the dialog open, so the user can correct the values and
 * submit again.
 */
package com.taltalia.registform.utils;

import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.taltalia.base.BaseActivity;
import com.taltalia.base.BaseResult;
import com.taltalia.base.ResponseLinstener;
import com.taltalia.common.request.CustomerImp;
import com.taltalia.registform.widget.CustomerInfoDialog;

public class EditCustomerInfoHandler {

    /**
     * Reassigned on each editCustomerInfo call, so the success callback dismisses the dialog that
     * was opened most recently.
     */
    private CustomerInfoDialog dialog;

    public void editCustomerInfo(final BaseActivity activity, final String id,
                                 String initname, String initTel) {
             dialog = new CustomerInfoDialog(initname, initTel, activity,
                    new CustomerInfoDialog.SubmitListener() {
                        @Override
                        public void onClick(String name, String tel) {
                            // Reached only after CustomerInfoDialog's own checks on name and phone
                            // pass.
                            requestData(activity, id, name, tel);
                        }

                    });
            dialog.show();
    }

    private void requestData(final BaseActivity baseActivity, String customerId,
                             String name, String mobile) {
        Request request = CustomerImp.updateMobileCustomer(customerId, name, mobile,
                0, new ResponseLinstener() {
                    @Override
                    public void onSuccess(int actionId, Object object) {
                        BaseResult result = (BaseResult) object;
                            Toast.makeText(baseActivity, result.getMessage(), Toast.LENGTH_SHORT).show();
                            // The dialog is dismissed only on success, so after a failure the
                            // values the user entered are still there for a retry.
                            dialog.dismiss();
                            baseActivity.updateData();
                    }

                    @Override
                    public void onErrorResponse(int actionId, VolleyError error) {
                        // A transport-level VolleyError gets a fixed "request failed, please
                        // retry" message, because there is no server result to show.
                        Toast.makeText(baseActivity, "请求失败，请重试！", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(int actionId, Object object) {
                        // A rejection from the server arrives as a BaseResult, and its message is
                        // shown as it is.
                        BaseResult result = (BaseResult) object;
                        Toast.makeText(baseActivity, result.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
        baseActivity.addReqeust(request);
    }



}

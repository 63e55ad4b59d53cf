/*
 * Checks the server for a newer APK and, if one is found, guides the user to download it.
 * checkForDialog stores the settings flag in a static field and adds this fragment without a view.
 * Attaching the fragment starts checkForUpdates, whose success callback compares the server
 * version with the installed versionCode and calls showDialog. Confirming the dialog goes straight
 * to goToDownload on Wi-Fi, or through showEnsureDialog otherwise. goToDownload asks for storage
 * permissions before starting DownloadAppService, and onRequestPermissionsResult must pass the
 * results on so that this permission callback can run.
 */
package com.taltalia.checkupdate;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.taltalia.base.BaseFragment;
import com.taltalia.base.ResponseLinstener;
import com.taltalia.common.request.BaseInfoImp;
import com.taltalia.common.util.NetworkUtils;
import com.taltalia.common.widget.MsgDialog;
import com.zf.qqcy.dataService.sys.ms.api.v1.dto.ApkMetaDto;

public class UpdateChecker extends BaseFragment {
    /**
     * The host activity, captured in onAttach; it supplies the package manager, the permission
     * request target and the toast context.
     */
    private FragmentActivity mContext;
    private MsgDialog msgDialog;
    private MsgDialog ensuremsgDialog;
    /**
     * Static so that checkForDialog can set it before the fragment instance exists; every instance
     * shares it, and it is passed on to the download service.
     */
    private static boolean isFromSettings;

    /**
     * The fragment is added with a null tag and never given a view, so it only acts as a lifecycle
     * hook: committing the transaction leads to onAttach, which starts the check.
     */
    public static void checkForDialog(FragmentActivity context, boolean isFormSettings) {
        FragmentTransaction ft = context.getSupportFragmentManager().beginTransaction();
        UpdateChecker checker = new UpdateChecker();
        isFromSettings = isFormSettings;
        ft.add(checker, null).commit();
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        mContext = (FragmentActivity) context;
        checkForUpdates();
    }

    private void checkForUpdates() {
        // All three callbacks receive action code 1001. Error and failed responses are ignored, so
        // in those cases no dialog appears.
        addReqeust(BaseInfoImp.findNewVersionForApk(1001, new ResponseLinstener() {
            @Override
            public void onSuccess(int action, Object dto) {
                ApkMetaDto apkMetaDto = (ApkMetaDto) dto;
                // The server version string is parsed as a float and compared with the integer
                // versionCode. For example, "23" gives 23.0, which beats an installed code of 22
                // and shows the dialog; an equal or lower value shows nothing.
                float version = Float.parseFloat(apkMetaDto.getVersion());
                String updateContent = apkMetaDto.getNewFun();
                String url = apkMetaDto.getDownload();
                PackageManager pm = mContext.getPackageManager();
                try {
                    int code = pm.getPackageInfo(mContext.getPackageName(), 0).versionCode;
                    if (version > code) { // 当版本号大于本地版本号的时候
                        showDialog(updateContent, url, version);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int action, Object errorString) {

            }

            @Override
            public void onErrorResponse(int action, VolleyError error) {

            }
        }));
    }

    public void showDialog(final String content, final String apkUrl, float apkcode) {
        if (apkcode != 0) {
            // The parity of apkcode picks the dialog form. An odd value such as 23.0 (23.0 % 2 =
            // 1.0) builds the dialog with only a submit listener. An even value such as 24.0 also
            // gets a cancel listener that just dismisses it.
            if (apkcode % 2 != 0) {//强制更新
                msgDialog = new MsgDialog(getActivity(), "发现新版本", content, new MsgDialog.SubmitListener() {
                    @Override
                    public void onClick() {
                        // On Wi-Fi the download starts at once; otherwise a second dialog asks for
                        // confirmation. The first dialog is dismissed either way.
                        if (NetworkUtils.isWifi(getActivity())) {
                            goToDownload(apkUrl);
                        } else {
                            //不是wifi,弹出提示确定下载
                            showEnsureDialog(apkUrl);

                        }
                        msgDialog.dismiss();
                    }
                });
            } else {
                msgDialog = new MsgDialog(getActivity(), "发现新版本", content, new MsgDialog.SubmitListener() {
                    @Override
                    public void onClick() {
                        if (NetworkUtils.isWifi(getActivity())) {
                            goToDownload(apkUrl);
                        } else {
                            //不是wifi,弹出提示确定下载
                            showEnsureDialog(apkUrl);

                        }
                        msgDialog.dismiss();
                    }
                }, new MsgDialog.CanclListener() {
                    @Override
                    public void onClick() {
                        msgDialog.dismiss();
                    }
                });
            }
        }
        // Both branches end here: the built dialog is marked non-cancelable and shown.
        msgDialog.setCancelable(false);
        msgDialog.show();
    }

    /**
     * This dialog is reached only off Wi-Fi. Its confirm button starts the download and its cancel
     * button just closes it.
     */
    private void showEnsureDialog(final String apkUrl) {
        ensuremsgDialog = new MsgDialog(getActivity(), "温馨提示", "您现在处于非WiFi条件下，确定要下载吗？", new MsgDialog.SubmitListener() {
            @Override
            public void onClick() {
                goToDownload(apkUrl);
                ensuremsgDialog.dismiss();
            }
        }, new MsgDialog.CanclListener() {
            @Override
            public void onClick() {
                ensuremsgDialog.dismiss();
            }
        });
        ensuremsgDialog.show();
    }

    private void goToDownload(final String apkUrl) {
        // Both storage permissions are requested through PermissionsManager. The service starts
        // only in onGranted; on denial a toast asks the user to allow access.
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(mContext, new String[]{
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE",
        }, new PermissionsResultAction() {
            @Override
            public void onGranted() {
                // The service receives the APK url and the static isFromSettings flag as extras.
                Intent intent = new Intent(getActivity().getApplicationContext(), DownloadAppService.class);
                intent.putExtra("url", apkUrl);
                intent.putExtra("isFromSettings", isFromSettings);
                // 启动下载服务
                getActivity().startService(intent);
            }

            @Override
            public void onDenied(String permission) {
                Toast.makeText(mContext, "获取权限失败，请点击后允许获取", Toast.LENGTH_SHORT).show();
            }
        }, true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passes the system's permission result to PermissionsManager so it can invoke the
        // onGranted or onDenied callback registered in goToDownload.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }
}

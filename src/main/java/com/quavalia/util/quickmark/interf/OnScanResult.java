/*
 * Declares one callback through which a scan result is handed over as a string.
 */
package com.quavalia.util.quickmark.interf;

/***
 * 扫描结果回调接口
 *
 */
public interface OnScanResult {
    public void onResult(String result);
}

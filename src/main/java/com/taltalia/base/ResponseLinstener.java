/*
 * Receives request outcomes by actionId: a parsed success, a parsed result carrying an error code,
 * or a Volley failure.
 */
package com.taltalia.base;

import com.android.volley.VolleyError;

/**
 * 获取到返回数据的监听
 *
 */

public interface ResponseLinstener {
    public void onSuccess(int actionId, Object obj);

    public void onError(int actionId, Object obj);

    public void onErrorResponse(int actionId, VolleyError error);
}

/*
 * The same three callbacks as ResponseLinstener, each with one more extra-object parameter
 * alongside the result.
 */
package com.taltalia.base;

import com.android.volley.VolleyError;

/**
 * 获取到返回数据的监听
 *
 */

public interface ResponseToViewLinstener {
    public void onSuccess(int actionId, Object obj,Object extraObject);

    public void onError(int actionId, Object obj,Object extraObject);

    public void onErrorResponse(int actionId, VolleyError error,Object extraObject);
}

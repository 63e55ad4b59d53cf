/*
 * Volley request that gathers named file and string parts and parses the JSON reply into a
 * caller-given class. Parts go into two maps through addFileUpload and addStringUpload and leave
 * only through the two getters. getBody is not overridden, so this class writes none of them into
 * a body itself. Results reach a ResponseLinstener tagged with the actionId.
 */
package com.taltalia.base;

import com.alibaba.fastjson.JSON;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 上传多媒体文件的Request
 */
public class MultiPartStringRequest<T> extends Request<T> implements MultiPartRequest {
    private Response.Listener<T> successListener;
    private Response.ErrorListener errorListener;
    private Class<T> mClass;
    private int actionId;
    private ResponseLinstener linstener;
    /**
     * Keyed by part name; adding the same name again replaces the earlier file or string.
     */
    private Map<String, File> fileUploads = new HashMap<String, File>();
    private Map<String, String> stringUploads = new HashMap<String, String>();

    /**
     * Keeps the success listener for deliverResponse; the error listener reaches onErrorResponse
     * through Volley's base deliverError.
     */
    private MultiPartStringRequest(final int actionId, int method, String url,
                                   Class<T> clazz, final Response.Listener<T> listener, final Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.mClass = clazz;
        this.actionId = actionId;
        this.successListener = listener;
        this.errorListener = errorListener;
    }

    public MultiPartStringRequest(final int actionId, int method,
                                  Class<T> clazz, String url, final ResponseLinstener linstener) {
        // Same routing as JsonObjectRequest: a BaseResult with code 0 goes to onSuccess, other
        // codes go to onError, and any other type goes to onSuccess.
        this(actionId, method, url, clazz,
                new Response.Listener<T>() {
                    @Override
                    public void onResponse(T response) {
                        if (linstener != null){
                            if (response instanceof BaseResult) {
                                BaseResult baseResult = (BaseResult) response;
                                if (baseResult.code == 0) {
                                    linstener.onSuccess(actionId, response);
                                } else {
                                    linstener.onError(actionId, response);
                                }
                            } else {
                                linstener.onSuccess(actionId, response);
                            }
                        }
                    }

                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (linstener != null){
                            linstener.onErrorResponse(actionId, error);
                        }
                    }
                });
        this.linstener = linstener;
        this.actionId = actionId;
        // 30-second timeout with zero retries and no backoff growth.
        setRetryPolicy(new DefaultRetryPolicy(30 * 1000, 0, 1f));
    }

    @Override
    public void addFileUpload(String param, File file) {
        fileUploads.put(param, file);
    }

    @Override
    public void addStringUpload(String param, String content) {
        stringUploads.put(param, content);
    }

    @Override
    public Map<String, File> getFileUploads() {
        // Returns the live map, so changes made through it alter this request's parts.
        return fileUploads;
    }

    @Override
    public Map<String, String> getStringUploads() {
        return stringUploads;
    }

    /**
     * Required abstract methods
     */
    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            String jsonString =
                    new String(response.data,
                            HttpHeaderParser.parseCharset(response.headers));
            // Parsed as-is; unlike JsonObjectRequest, list results are not wrapped in a data
            // field.
            T resultListener = JSON.parseObject(jsonString,mClass);
            return Response.success(resultListener,
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        successListener.onResponse(response);
    }

    @Override
    public String getBodyContentType() {
        // Null replaces Volley's form-encoded default, so this class declares no body type of its
        // own.
        return null;
    }

}

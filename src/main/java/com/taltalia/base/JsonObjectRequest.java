/*
 * Volley request that sends either query or form parameters, or a JSON body serialized with
 * fastjson, and parses the JSON reply into a caller-given class. One public constructor takes an
 * HTTP method and a string map. The other always posts an arbitrary object. Whichever of params or
 * paramsObject is set then decides the headers, content type, URL and body. Both constructors wrap
 * a ResponseLinstener in Volley listeners, so results reach it tagged with the actionId. The
 * header map and serializer config are static and shared by all instances.
 */
package com.taltalia.base;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alibaba.fastjson.serializer.SimpleDateFormatSerializer;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.taltalia.common.util.HttpUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class JsonObjectRequest<T> extends Request<T> {
    /**
     * Static, so every instance but a form POST returns this same header map and JSON content type.
     */
    private static Map<String, String> mHeader = new HashMap<String, String>();
    /**
     * Shared fastjson config whose Date serializer writes dates in request bodies with a literal T
     * between date and time and a numeric zone offset such as +0800.
     */
    private static SerializeConfig mapping = new SerializeConfig();
    private Object paramsObject;
    private Map<String, String> params;
    private Response.Listener<T> successListener;
    private Response.ErrorListener errorListener;
    /**
     * Target type for fastjson parsing; its immediate superclass also decides the list wrapping in
     * parseNetworkResponse.
     */
    private Class<T> mClass;
    private int actionId;
    private ResponseLinstener linstener;


    static {
        mHeader.put("Content-Type", "application/json;charset=UTF-8");
        mapping.put(Date.class, new SimpleDateFormatSerializer("yyyy-MM-dd'T'HH:mm:ss.SSSZ"));

    }

    /**
     * Keeps the success listener for deliverResponse; the error listener also goes to super, which
     * is what Volley's base deliverError calls.
     */
    private JsonObjectRequest(int actionId, int method, String url, Class<T> clazz, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.mClass = clazz;
        this.actionId = actionId;
        this.successListener = listener;
        this.errorListener = errorListener;
    }

    /**
     * For GET or PUT the map goes into the URL; for other methods it becomes the form body through
     * getParams.
     */
    public JsonObjectRequest(final int actionId, int method, Class<T> clazz, String url, Map<String, String> params, final ResponseLinstener linstener) {
        this(actionId, method, url, clazz, new Response.Listener<T>() {
            @Override
            public void onResponse(T response) {
                if (linstener != null) {
                    // A BaseResult with code 0 counts as success; any other code still arrives as
                    // a parsed object, but through onError. Types that are not BaseResult always
                    // go to onSuccess.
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
                if (linstener != null) {
                    linstener.onErrorResponse(actionId, error);
                }
            }
        });
        this.params = params;
        this.linstener = linstener;
        this.actionId = actionId;
        Log.i("--url-->", url);
        // 30-second timeout, zero retries and backoff multiplier 1, so a slow or failed call fails
        // once with no second attempt.
        setRetryPolicy(new DefaultRetryPolicy(30 * 1000, 0, 1f));
    }

    /**
     * Always a POST; the object is serialized to JSON in getBody, and params stays null.
     */
    public JsonObjectRequest(final int actionId, Class<T> clazz, String url, Object parmas, final ResponseLinstener linstener) {
        // Same result routing as the other constructor.
        this(actionId, Method.POST, url, clazz, new Response.Listener<T>() {
            @Override
            public void onResponse(T response) {
                if (linstener != null) {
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
                if (linstener != null) {
                    linstener.onErrorResponse(actionId, error);
                }
            }
        });
        this.paramsObject = parmas;
        this.linstener = linstener;
        this.actionId = actionId;
        Log.i("--url-->", url);
        setRetryPolicy(new DefaultRetryPolicy(30 * 1000, 0, 1f));
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // The map returned below is the static one itself, so changing it alters the headers of
        // every request that returns it.
        if (paramsObject == null && getMethod() == Method.POST) {
            return super.getHeaders();
        }
        return mHeader;
    }

    @Override
    public String getBodyContentType() {
        // Without an object body this is Volley's form-encoded default, which matches the body
        // super.getBody builds from getParams.
        if (paramsObject == null) {
            return super.getBodyContentType();
        }
        return mHeader.get("Content-Type");
    }

    @Override
    public String getUrl() {
        // GET and PUT carry params in the URL built by HttpUtils.getGetURL; other methods keep the
        // URL as given.
        if (getMethod() == Method.GET) {
            return HttpUtils.getGetURL(super.getUrl(), params);
        } else if (getMethod() == Method.PUT) {
            return HttpUtils.getGetURL(super.getUrl(), params);
        } else {
            return super.getUrl();
        }
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        if (getMethod() == Method.GET || getMethod() == Method.PUT) {
            // Returning null keeps GET and PUT from also sending their params as a form body.
            return null;
        } else if (params == null) {
            return super.getParams();
        } else {
            return params;
        }
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            String jsonString =
                    new String(response.data,
                            HttpHeaderParser.parseCharset(response.headers));
            Log.i("--test-result->", jsonString);
            // list results are wrapped so they parse into the "data" field
            if(this.mClass.getSuperclass().getName().equals(BaseListResult.class.getName())){
                // Wraps the raw body, so a reply of [1,2] becomes {"data":[1,2]}; only classes
                // whose immediate superclass is BaseListResult get this.
                String temp = "{\"data\":";
                temp += jsonString + "}";
                jsonString = temp;
            }
            // Any exception from decoding, wrapping or parsing, including a class with no
            // superclass, lands in the catch and becomes a ParseError.
            T resultListener = JSON.parseObject(jsonString,mClass);
            return Response.success(resultListener,
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        byte[] body = null;
        // Form and query requests defer to Volley, which encodes getParams.
        if (paramsObject == null) {
            return super.getBody();
        }
        try {
            // The empty feature array leaves fastjson's default output, apart from the Date format
            // set in mapping.
            String json = JSON.toJSONString(paramsObject, mapping, new SerializerFeature[0]);
            Log.i("---params参数-->", json);
            // getParamsEncoding is Volley's UTF-8 unless overridden, which matches the charset in
            // the Content-Type header.
            body = json.getBytes(getParamsEncoding());
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("", e.getMessage());
        }
        // Stays null when serialization or encoding threw, so the POST goes out with no body.
        return body;
    }

    @Override
    protected void deliverResponse(T response) {
        // Runs on Volley's delivery thread; the wrapped listener picks onSuccess or onError.
        successListener.onResponse(response);
    }

    @Override
    public void deliverError(VolleyError error) {
        // Volley's base implementation calls the error listener passed to super, which forwards to
        // onErrorResponse.
        super.deliverError(error);
    }


}

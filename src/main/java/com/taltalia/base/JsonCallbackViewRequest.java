/*
 * Volley request that sends either form parameters or an object serialized as JSON, and parses the
 * reply with fastjson into a given class. The public constructors wrap a ResponseToViewLinstener.
 * A reply that is a BaseResult goes to onSuccess when its code is 0 and to onError otherwise, and
 * any other reply goes to onSuccess. Transport and parse failures go to onErrorResponse. Every
 * callback receives the action id and the caller's callback object. For GET and PUT the map
 * parameters are appended to the URL; other methods send them as the body, unless a filter object
 * is given, in which case its JSON is the body.
 */
package com.taltalia.base;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.alibaba.fastjson.serializer.SimpleDateFormatSerializer;
import com.android.volley.AuthFailureError;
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

public class JsonCallbackViewRequest<T> extends Request<T> {

    /**
     * Shared by all instances and returned as-is whenever the JSON content type applies.
     */
    private static Map<String, String> mHeader;
    /**
     * Writes Date fields as date-time text with milliseconds and a zone offset; used only when a
     * filter object is serialized.
     */
    private static SerializeConfig mapping;
    private ResponseToViewLinstener linstener;
    private int actionId;
    private Object paramsObject;
    private Map<String, String> params;
    private Class<T> mClass;
    private Response.ErrorListener errorListener;
    private Response.Listener<T> successListener;

    static  {
        mHeader = new HashMap<String, String>();
        mHeader.put("Content-Type", "application/json;charset=UTF-8");
        mapping = new SerializeConfig();
        mapping.put(Date.class, new SimpleDateFormatSerializer("yyyy-MM-dd'T'HH:mm:ss.SSSZ"));
    }
    /**
     * Stores the class, the action id and both listeners. The callback object reaches the
     * listeners through the public constructors' captured parameters, not through this
     * constructor.
     */
    private JsonCallbackViewRequest(final int actionId, final int method, String url, Class<T> clazz, final Object callbackObject, final Response.Listener<T> listener,  Response.ErrorListener errorListener){
        super(method, url, errorListener);
        this.mClass = clazz;
        this.actionId = actionId;
        this.successListener = listener;
        this.errorListener = errorListener;
    }
    /**
     * Map-parameter form, with the HTTP method chosen by the caller. Here clazz comes before url,
     * while the other constructors take url first.
     */
    public JsonCallbackViewRequest(final int actionId, final int method,
                                   final Class<T> clazz, String url, final Map<String, String> params,
                                   final Object callBackObject, final ResponseToViewLinstener linstener){
        this(actionId, method, url, clazz, callBackObject, new Response.Listener<T>() {
            @Override
            public void onResponse(T response)
            {
                if (linstener != null) {
                    if(response instanceof  BaseResult){
                        BaseResult baseResult= (BaseResult) response;
                        // Code 0 means success. Any other code, for example 1, sends the parsed
                        // result to onError together with the object.
                        if (baseResult.code==0){
                            linstener.onSuccess(actionId,baseResult,callBackObject);
                        }else{
                            linstener.onError(actionId,baseResult,callBackObject);
                        }
                    }else{
                        linstener.onSuccess(actionId,response,callBackObject);
                    }
                }
            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                if (linstener != null) {
                    linstener.onErrorResponse(actionId, error, callBackObject);
                }
            }
        });
        // These fields are assigned only after delegation, because this() must be the first
        // statement.
        this.linstener = linstener;
        this.actionId = actionId;
        this.params = params;
    }
    /**
     * Filter-object form: always POST, with searchFilter serialized as the JSON body; params stay
     * null.
     */
    public JsonCallbackViewRequest(final int actionId, Class<T> clazz, String url, Object searchFilter, final Object callBackObject, final ResponseToViewLinstener linstener){
        this(actionId,Method.POST, url, clazz, callBackObject, new Response.Listener<T>() {

            @Override
            public void onResponse(T response)
            {
                if (linstener != null) {
                    if(response instanceof  BaseResult){
                        BaseResult baseResult= (BaseResult) response;
                        if (baseResult.code==0){
                            linstener.onSuccess(actionId,baseResult,callBackObject);
                        }else{
                            linstener.onError(actionId,baseResult,callBackObject);
                        }
                    }else{
                        linstener.onSuccess(actionId,response,callBackObject);
                    }
                }
            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                if (linstener != null) {
                    linstener.onErrorResponse(actionId, error, callBackObject);
                }
            }
        });
        this.linstener = linstener;
        this.actionId = actionId;
        this.paramsObject = searchFilter;
    }
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        if(paramsObject == null && getMethod() == Method.POST) {
            // Form body: let getBodyContentType() supply the matching content type.
            Map<String, String> headers = new HashMap<String, String>(mHeader);
            headers.remove("Content-Type");
            return headers;
        }
        return mHeader;
    }

    @Override
    public String getUrl() {
        String url = super.getUrl();
        String newUrl = "";
        // GET and PUT append params through HttpUtils.getGetURL; every other method uses the URL
        // unchanged.
        if(getMethod() == Request.Method.GET) {
            newUrl = HttpUtils.getGetURL(url, params);
        } else if(getMethod() == Request.Method.PUT) {
            newUrl = HttpUtils.getGetURL(url, params);
        } else if(getMethod() == Request.Method.POST) {
            newUrl = url;
        } else {
            newUrl = url;
        }
        return newUrl;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = null;
        if(getMethod() == Method.GET || getMethod() == Method.PUT) {
            // GET and PUT carry their parameters in the URL
            params = null;
        } else {
            // Without a map it falls back to the base implementation.
            params = this.params == null ? super.getParams() : this.params;
        }
        return params;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        Response<T> rsp = null;
        try {
            String jsonString;
            // Decodes the bytes with the charset named in the response headers.
            jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            Log.i("--test-result->", jsonString);
            // Only the direct superclass is compared, so a class that extends BaseListResult
            // through an intermediate class is not wrapped. A reply [1,2] becomes {"data":[1,2]}
            // before parsing.
            if(mClass.getSuperclass().getName().equals(BaseListResult.class.getName())) {
                jsonString = "{\"data\":" + jsonString + "}";
            }
            // Any failure, such as malformed JSON or an unknown charset, becomes a ParseError that
            // reaches onErrorResponse.
            rsp = Response.success(JSON.parseObject(jsonString, mClass), HttpHeaderParser.parseCacheHeaders(response));
        }catch (Exception e){
            rsp = Response.error(new ParseError(e));
        }
        return rsp;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        byte[] result = null;
        if(paramsObject == null) {
            // Without a filter object, Volley builds a form-encoded body from getParams; for GET
            // and PUT that map is null, so no body is sent.
            return super.getBody();
        }else {
            try {
                String parStr = JSON.toJSONString(paramsObject, mapping);
                Log.i("--test-params->", parStr);
                // If serialization or encoding fails, the error is logged and null is returned, so
                // the request is sent without a body.
                result = parStr.getBytes(getParamsEncoding());
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("", e.getMessage());
            }
        }
        return result;
    }

    @Override
    protected void deliverResponse(T response)
    {
        // Request declares deliverResponse abstract, so success delivery goes through the listener
        // stored here.
        successListener.onResponse(response);
    }

    @Override
    public void deliverError(VolleyError error)
    {
        super.deliverError(error);
    }
}

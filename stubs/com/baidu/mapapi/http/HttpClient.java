package com.baidu.mapapi.http;

/**
 * Stand-in for the Baidu map SDK's HTTP helper types that com.baidu.platform.comapi extends: the
 * result callback and the failure states it receives.
 */
public class HttpClient {

    public enum HttpStateError {
        NO_ERROR, NETWORK_ERROR, INNER_ERROR, REQUEST_ERROR, SERVER_ERROR
    }

    public static abstract class ProtoResultCallback {

        public abstract void onSuccess(String response);

        public abstract void onFailed(HttpStateError error);
    }
}

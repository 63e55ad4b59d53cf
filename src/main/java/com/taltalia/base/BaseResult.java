package com.taltalia.base;

/**
 * The reply envelope of the data service: code 0 is success, anything else an error whose text
 * is in message. The *Result classes extend it and add their own result or data field.
 * JsonObjectRequest, JsonCallbackViewRequest and MultiPartStringRequest route code 0 to onSuccess
 * and every other code to onError.
 */
public class BaseResult {

    protected int code;
    protected String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}

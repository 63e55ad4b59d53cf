package com.taltalia.common.model;

/**
 * Base of the events posted on the app's EventBus: code tells the subscriber what to do, msg
 * describes it.
 */
public class BaseEventResult {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}

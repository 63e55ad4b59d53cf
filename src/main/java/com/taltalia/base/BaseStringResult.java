package com.taltalia.base;

/**
 * A reply envelope whose code comes as text ("0" is success). It is not a BaseResult, so the
 * requests always hand it to onSuccess and the caller compares the code itself.
 */
public class BaseStringResult {

    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}

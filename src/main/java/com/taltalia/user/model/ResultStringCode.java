package com.taltalia.user.model;

/**
 * A reply whose code is a string ("0" on success), so it cannot be a BaseResult; callers check
 * the code themselves.
 */
public class ResultStringCode {
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}

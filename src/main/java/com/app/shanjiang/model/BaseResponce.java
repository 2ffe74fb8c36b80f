/*
 * Reply that adds a message string, which callers such as MainActivity show as a toast.
 */
package com.app.shanjiang.model;

/**
 * 带提示信息的应答
 */
public class BaseResponce extends BaseBean {

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}

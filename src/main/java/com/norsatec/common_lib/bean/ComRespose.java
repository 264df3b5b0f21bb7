package com.norsatec.common_lib.bean;

/**
 * The server's reply envelope: success flag, message and the payload.
 */
public class ComRespose<T> {
    public boolean success;
    public T data;
    public String msg;

    public boolean isSuccess() {
        return success;
    }

    public boolean isOk() {
        return success;
    }

    public T getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }
}

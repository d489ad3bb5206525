package com.garbeto.aicraft.model;

import androidx.annotation.Keep;

/**
 * The backend's second envelope, of the same shape as BaseResp: code (200 on success), msg and data.
 */
@Keep
public class BaseResp2<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccessful() {
        return code == 200;
    }
}

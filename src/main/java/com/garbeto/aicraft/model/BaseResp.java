package com.garbeto.aicraft.model;

import androidx.annotation.Keep;

/**
 * The backend's envelope: code (200 on success), msg and data.
 */
@Keep
public class BaseResp<T> {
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

// Stand-in for Umeng one-key login (UMVerify), which is not served here: only the members this app calls.
package com.umeng.umverify.model;

import com.google.gson.Gson;

/** Result JSON of the stand-in: {"code":..., "msg":..., "token":...}. */
public class UMTokenRet {
    private static final Gson GSON = new Gson();

    private String code;
    private String msg;
    private String token;

    public UMTokenRet() {}

    public UMTokenRet(String code, String msg, String token) {
        this.code = code;
        this.msg = msg;
        this.token = token;
    }

    /** A null or blank input gives a result with no fields set. */
    public static UMTokenRet fromJson(String json) {
        if (json == null || json.trim().isEmpty()) return new UMTokenRet();
        UMTokenRet ret = GSON.fromJson(json, UMTokenRet.class);
        return ret != null ? ret : new UMTokenRet();
    }

    public String toJsonString() {
        return GSON.toJson(this);
    }

    public String getCode() { return code; }

    public String getMsg() { return msg; }

    public String getToken() { return token; }
}

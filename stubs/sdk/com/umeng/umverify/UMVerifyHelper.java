// Stand-in for Umeng one-key login (UMVerify), which is not served here: only the members this app calls.
package com.umeng.umverify;

import android.content.Context;
import android.util.Log;

import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.model.UMTokenRet;
import com.umeng.umverify.view.UMAuthRegisterXmlConfig;
import com.umeng.umverify.view.UMAuthUIConfig;

/**
 * One shared helper. The SIM's phone number (known to the carrier on a real phone) is read from the
 * system property "umverify.phone"; without it one-key login is unavailable. Results are reported
 * synchronously to the listener last given to getInstance or setAuthListener:
 * checkEnvAvailable: onTokenSuccess code "600024" when a number is known, else onTokenFailed "600008";
 * getLoginToken: onTokenSuccess code "600000" with token "umv:" + number, else onTokenFailed "600008".
 */
public class UMVerifyHelper {
    public static final String PHONE_PROPERTY = "umverify.phone";
    public static final String CODE_TOKEN_SUCCESS = "600000";
    public static final String CODE_ENV_AVAILABLE = "600024";
    public static final String CODE_NO_NUMBER = "600008";
    private static final String TAG = "UMVerifyHelper";
    private static UMVerifyHelper instance;

    private UMTokenResultListener listener;

    private UMVerifyHelper() {}

    public static synchronized UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        if (instance == null) instance = new UMVerifyHelper();
        instance.listener = listener;
        return instance;
    }

    public void setAuthListener(UMTokenResultListener listener) {
        this.listener = listener;
    }

    public void setAuthSDKInfo(String secret) {
        Log.d(TAG, "setAuthSDKInfo");
    }

    public void checkEnvAvailable(int type) {
        String phone = phone();
        if (phone != null) {
            success(new UMTokenRet(CODE_ENV_AVAILABLE, "one-key login available", null));
        } else {
            failed(new UMTokenRet(CODE_NO_NUMBER, "no SIM phone number", null));
        }
    }

    public void getLoginToken(Context context, int timeout) {
        String phone = phone();
        if (phone != null) {
            success(new UMTokenRet(CODE_TOKEN_SUCCESS, "token ok", "umv:" + phone));
        } else {
            failed(new UMTokenRet(CODE_NO_NUMBER, "no SIM phone number", null));
        }
    }

    public void quitLoginPage() {}

    public void hideLoginLoading() {}

    public void setAuthUIConfig(UMAuthUIConfig config) {}

    public void addAuthRegisterXmlConfig(UMAuthRegisterXmlConfig config) {}

    public void removeAuthRegisterXmlConfig() {}

    private static String phone() {
        String phone = System.getProperty(PHONE_PROPERTY);
        return phone == null || phone.trim().isEmpty() ? null : phone.trim();
    }

    private void success(UMTokenRet ret) {
        Log.d(TAG, "onTokenSuccess " + ret.getCode());
        UMTokenResultListener l = listener;
        if (l != null) l.onTokenSuccess(ret.toJsonString());
    }

    private void failed(UMTokenRet ret) {
        Log.d(TAG, "onTokenFailed " + ret.getCode());
        UMTokenResultListener l = listener;
        if (l != null) l.onTokenFailed(ret.toJsonString());
    }
}

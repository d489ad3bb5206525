// Stand-in for Umeng one-key login (UMVerify), which is not served here: only the members this app calls.
package com.umeng.umverify.listener;

/** Receives a UMTokenRet JSON string (see UMTokenRet.fromJson). */
public interface UMTokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}

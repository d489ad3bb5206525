// Stand-in for the MSA OAID SDK, which is not served here: only the members this app calls.
package com.bun.miitmdid.core;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.pojo.IdSupplierImpl;

/**
 * No device id here. InitSdk hands the listener, once and synchronously, an IdSupplier that is not
 * supported and has empty ids, and returns 1008610 (result delivered synchronously), so the caller
 * does not report a second time.
 */
public class MdidSdkHelper {
    public static final int INIT_INFO_RESULT_OK = 1008610;

    private MdidSdkHelper() {}

    /** There is no certificate checker here, so no certificate is accepted. */
    public static boolean InitCert(Context context, String cert) {
        Log.d("MdidSdkHelper", "InitCert: no certificate check here");
        return false;
    }

    public static void setGlobalTimeout(long timeoutMillis) {}

    public static int InitSdk(Context context, boolean isLogOn, boolean isGetOaid, boolean isGetVaid,
                              boolean isGetAaid, IIdentifierListener listener) {
        if (listener != null) listener.onSupport(new IdSupplierImpl());
        return INIT_INFO_RESULT_OK;
    }
}

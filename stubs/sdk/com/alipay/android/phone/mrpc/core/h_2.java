// Stand-in for the Alipay SDK's RPC service factory (mrpc core), which is not served here: only the members this app calls.
package com.alipay.android.phone.mrpc.core;

import android.content.Context;
import android.util.Log;

/** No RPC gateway is reachable here, so no service is made: a() answers null. */
public class h_2 {
    public h_2(Context context) {}

    public Object a(Class<?> service, ab config) {
        Log.d("mrpc", "no RPC service for " + service.getName());
        return null;
    }
}

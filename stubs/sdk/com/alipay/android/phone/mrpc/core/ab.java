// Stand-in for the Alipay SDK's RPC config (mrpc core), which is not served here: only the members this app calls.
package com.alipay.android.phone.mrpc.core;

/** Holds the gateway URL; nothing is sent anywhere. */
public class ab {
    private String url;

    public void a(String url) {
        this.url = url;
    }
}

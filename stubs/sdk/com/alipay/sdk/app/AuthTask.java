// Stand-in for the Alipay SDK (AuthTask), which is not served here: only the members this app calls.
package com.alipay.sdk.app;

/** Shows no loading UI, so there is nothing to dismiss. */
public class AuthTask {
    public static void a(AuthTask task) {}
}

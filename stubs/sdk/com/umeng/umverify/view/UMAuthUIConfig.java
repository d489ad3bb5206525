// Stand-in for Umeng one-key login (UMVerify), which is not served here: only the members this app calls.
package com.umeng.umverify.view;

/** Auth-page look; the stand-in shows no auth page, so it holds nothing. */
public class UMAuthUIConfig {
    private UMAuthUIConfig() {}

    public static class Builder {
        public UMAuthUIConfig build() {
            return new UMAuthUIConfig();
        }
    }
}

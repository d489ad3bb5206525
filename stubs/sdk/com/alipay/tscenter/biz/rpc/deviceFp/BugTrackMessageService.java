// Stand-in for the Alipay SDK's device-fingerprint RPC interface, which is not served here: only the members this app calls.
package com.alipay.tscenter.biz.rpc.deviceFp;

public interface BugTrackMessageService {
    String logCollect(String content);
}

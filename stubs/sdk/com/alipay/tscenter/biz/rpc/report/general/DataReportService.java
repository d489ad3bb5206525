// Stand-in for the Alipay SDK's data-report RPC interface, which is not served here: only the members this app calls.
package com.alipay.tscenter.biz.rpc.report.general;

/** No caller in the app invokes a method on it; it is only a type. */
public interface DataReportService {
}

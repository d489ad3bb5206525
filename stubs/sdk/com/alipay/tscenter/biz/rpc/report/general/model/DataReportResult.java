// Stand-in for the Alipay SDK's data-report result model, which is not served here: only the members this app calls.
package com.alipay.tscenter.biz.rpc.report.general.model;

import java.util.Map;

public class DataReportResult {
    public boolean success;
    public String resultCode;
    public Map<String, String> resultData;
}

/*
 * toString builds one comma-separated line. The fields are, in order, a timestamp, appId, userId,
 * a fixed SDK tag, deviceToken, deviceInfo and extraData. The current time is read on each call.
 */
package security;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class SecurityInfo {
    public String appId;
    public String userId;
    public String deviceToken;
    public String extraData;
    public String deviceInfo;

    @Override
    public final String toString() {
        // The pattern gives 17 digits with no separators: year, month, day, hour, minute, second
        // and milliseconds.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        StringBuffer stringBuffer = new StringBuffer(simpleDateFormat.format(Calendar.getInstance().getTime()));
        // A null appId or userId is written as the text null, because string concatenation does
        // not skip nulls.
        stringBuffer.append("," + this.appId);
        stringBuffer.append("," + this.userId);
        stringBuffer.append(",APPSecuritySDK-ALIPAYSDK,3.4.0.202507280853");
        // the last three values are cut to at most 20 characters
        String str = this.deviceToken;
        // A 25-character token keeps its first 20 characters; a 12-character, empty or null one
        // passes through unchanged, and null becomes the text null.
        StringBuffer append = stringBuffer.append("," + ((TextUtils.isEmpty(str) || str.length() < 20) ? str : str.substring(0, 20)));
        String str2 = this.deviceInfo;
        // deviceInfo is written before extraData, which differs from the order the fields are
        // declared in.
        StringBuffer append2 = append.append("," + ((TextUtils.isEmpty(str2) || str2.length() < 20) ? str2 : str2.substring(0, 20)));
        String str3 = this.extraData;
        append2.append("," + ((TextUtils.isEmpty(str3) || str3.length() < 20) ? str3 : str3.substring(0, 20)));
        return stringBuffer.toString();
    }
}

// Stand-in for Umeng analytics (MobclickAgent), which is not served here: only the members this app calls.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {
    private MobclickAgent() {}

    /** Sends nothing: the event is only logged. */
    public static void onEventObject(Context context, String eventId, Map<String, Object> params) {
        Log.d("MobclickAgent", "onEventObject " + eventId + " " + params);
    }
}

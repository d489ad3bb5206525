// Stand-in for the ByteDance ads convert SDK, which is not served here: only the members this app calls.
package com.bytedance.ads.convert.flat.d;

import org.json.JSONObject;

import kotlin.jvm.functions.Function0;

/** Initializer of a conversion model's JSON parameters: starts empty. */
public final class c$b implements Function0<JSONObject> {
    public c$b(Object model) {}

    @Override
    public JSONObject invoke() {
        return new JSONObject();
    }
}

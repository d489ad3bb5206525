// Stand-in for the ByteDance ads convert SDK, which is not served here: only the members this app calls.
package com.bytedance.ads.convert.flat.d;

import java.util.HashMap;

import kotlin.jvm.functions.Function0;

/** Initializer of a conversion model's map parameters: starts empty. */
public final class c$a implements Function0<HashMap<String, Object>> {
    public c$a(Object model) {}

    @Override
    public HashMap<String, Object> invoke() {
        return new HashMap<>();
    }
}

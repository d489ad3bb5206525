/*
 * Builds a fresh map on each call that pairs the keys "1", "2" and "3" with the three parts of
 * SdkState.configs, wrapped in NetworkCache with indices 0, 1 and 2.
 */
package com.bytedance.ads.convert.flat.config

import shared.Config
import shared.NetworkCache
import shared.SdkState

object ConfigPairsProvider : () -> Map<String, NetworkCache> {

    override fun invoke(): Map<String, NetworkCache> {

        val pairs = SdkState.configs
        // A part that is not a Config fails its cast with ClassCastException, so no map is
        // returned.
        return mapOf(
            "1" to NetworkCache(pairs.first as Config, 0),
            "2" to NetworkCache(pairs.second as Config, 1),
            "3" to NetworkCache(pairs.third as Config, 2),
        )
    }
}

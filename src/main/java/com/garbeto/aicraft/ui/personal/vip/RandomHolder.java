/*
 * Exposes Kotlin's shared default Random as a static constant.
 */
package com.garbeto.aicraft.ui.personal.vip;

import kotlin.random.Random;

public abstract class RandomHolder {
    public static final Random.Default DEFAULT_RANDOM = Random.Default;
}

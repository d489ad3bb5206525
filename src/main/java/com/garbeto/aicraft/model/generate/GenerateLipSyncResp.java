/*
 * Lip sync generation response: a BaseResp whose payload is a single string, kept under code
 * shrinking.
 */
package com.garbeto.aicraft.model.generate;

import androidx.annotation.Keep;
import androidx.compose.runtime.internal.StabilityInferred;

import com.garbeto.aicraft.model.BaseResp;

@Keep
@StabilityInferred(parameters = 0)
public final class GenerateLipSyncResp extends BaseResp<String> {
   public static final int $stable = 8;
}

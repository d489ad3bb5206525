/*
 * File upload response: a BaseResp whose payload is a list of strings, kept intact under code
 * shrinking by @Keep.
 */
package com.garbeto.aicraft.model.generate;

import androidx.annotation.Keep;
import androidx.compose.runtime.internal.StabilityInferred;

import com.garbeto.aicraft.model.BaseResp;

import java.util.List;

@Keep
@StabilityInferred(parameters = 0)
public final class UploadFileResp extends BaseResp<List<? extends String>> {
   public static final int $stable = 8;
}

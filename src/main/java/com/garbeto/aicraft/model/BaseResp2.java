package com.garbeto.aicraft.model;

import androidx.annotation.Keep;

/**
 * The backend's second envelope, of the same shape as BaseResp.
 */
@Keep
public class BaseResp2<T> extends BaseResp<T> {
}

/*
 * Wraps one integer page value; @Keep stops shrinking tools from removing or renaming it.
 */
package com.garbeto.aicraft.model.templates

import androidx.annotation.Keep

@Keep
data class IndexOrVipPageData(
    val indexOrVipPage: Int
)

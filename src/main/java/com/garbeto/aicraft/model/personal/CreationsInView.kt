/*
 * One creation entry; status is a nullable var, so it can be changed in place.
 */
package com.garbeto.aicraft.model.personal

import androidx.annotation.Keep

@Keep
data class CreationsInView(
    val coverImg: String?,
    val id: String,
    val imgVideo: Int,
    val title: String?,
    var status: Int?,
    val errMsg: String?,
    val waitMsg: String?
)

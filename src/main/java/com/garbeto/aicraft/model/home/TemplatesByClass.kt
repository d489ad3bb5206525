/*
 * Bundles one class's templates with its name and tags.
 */
package com.garbeto.aicraft.model.home

import androidx.annotation.Keep

/**
 * Only textInfo may be null here.
 */
@Keep
data class TemplatesByClass(
    val templateList: List<HomeTemplate>,
    val textInfo: String?,
    val className: String,
    val tags: List<String>
)

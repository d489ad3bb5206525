package com.garbeto.aicraft.model.templates

import com.google.gson.annotations.JsonAdapter

/**
 * Page layout of a template, identified by its numeric id.
 */
@JsonAdapter(TemplatePageIdDeserializer::class)
enum class TemplatePageId(val id: Int) {
    DANTU_EDGE_LIST(1),
    SHUANGTU(2),
    DANTU_EDGE_NOLIST(3),
    DANTU_FILL_NOLIST(4);

    companion object {
        /**
         * Returns null for any id not listed here, rather than throwing.
         */
        fun fromId(id: Int): TemplatePageId? {
            return entries.find { it.id == id }
        }
    }
}

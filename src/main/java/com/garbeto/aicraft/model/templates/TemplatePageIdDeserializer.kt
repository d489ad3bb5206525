package com.garbeto.aicraft.model.templates

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class TemplatePageIdDeserializer : JsonDeserializer<TemplatePageId> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): TemplatePageId? {
        // A non-numeric value makes asInt throw. An unknown number falls back to DANTU_EDGE_LIST,
        // as the recommend dialog does for a missing item, since the fields that hold it are
        // non-null.
        val id = json.asInt
        return TemplatePageId.fromId(id) ?: TemplatePageId.DANTU_EDGE_LIST
    }
}

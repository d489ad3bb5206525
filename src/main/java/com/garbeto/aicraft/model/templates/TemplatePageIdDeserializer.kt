package com.garbeto.aicraft.model.templates

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class TemplatePageIdDeserializer : JsonDeserializer<TemplatePageId> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): TemplatePageId? {
        // A non-numeric value makes asInt throw, and an unknown number yields null.
        val id = json.asInt
        return TemplatePageId.fromId(id)
    }
}

package com.garbeto.aicraft.ui.digihost

/**
 * equals and the hashCode below both use only name and type, so they stay consistent.
 */
data class DubActor(
    val name: String,
    val type: DubActorType,
) {
    // The avatar is always empty: it shows blank and adds nothing to the hash.
    override fun hashCode(): Int = name.hashCode() * 961 + type.hashCode()

    override fun toString(): String = "DubActor(name=$name, avatar=, type=$type)"
}

/*
 * Builds the navigation arguments for the single-image template screen from a Bundle. templateId,
 * edge and noList are required, and a missing key throws IllegalArgumentException. classId is
 * optional and becomes null when absent. typeName falls back to a fixed label when its key is
 * absent. Keys are read in a fixed order, so the first missing required key decides which error is
 * raised.
 */
package com.garbeto.aicraft.ui.templates.dantu

import android.os.Bundle
import androidx.navigation.NavArgs

data class DantuTemplateFragmentArgs(
    val templateId: Int,
    val edge: Boolean,
    val noList: Boolean,
    val classId: String?,
    val typeName: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DantuTemplateFragmentArgs {
            // The class loader is set before any read, so values that need class loading are
            // unparcelled with this app's loader.
            bundle.classLoader = DantuTemplateFragmentArgs::class.java.classLoader
            val templateId: Int
            if (bundle.containsKey("templateId")) {
                templateId = bundle.getInt("templateId")
            } else {
                throw IllegalArgumentException("Required argument \"templateId\" is missing and does not have an android:defaultValue")
            }
            val classId: String?
            if (bundle.containsKey("classId")) {
                classId = bundle.getString("classId")
            } else {
                classId = null
            }
            val typeName: String
            // An absent key and a present key holding null behave differently: the first uses the
            // default label, while the second throws because typeName is non-null.
            if (bundle.containsKey("typeName")) {
                typeName = bundle.getString("typeName")
                    ?: throw IllegalArgumentException("Argument \"typeName\" is marked as non-null but was passed a null value.")
            } else {
                typeName = "分类名称"
            }
            val edge: Boolean
            if (bundle.containsKey("edge")) {
                edge = bundle.getBoolean("edge")
            } else {
                throw IllegalArgumentException("Required argument \"edge\" is missing and does not have an android:defaultValue")
            }
            val noList: Boolean
            if (bundle.containsKey("noList")) {
                noList = bundle.getBoolean("noList")
            } else {
                throw IllegalArgumentException("Required argument \"noList\" is missing and does not have an android:defaultValue")
            }
            // The constructor order (templateId, edge, noList, classId, typeName) differs from the
            // read order, so the positions here must match the data class parameters.
            return DantuTemplateFragmentArgs(templateId, edge, noList, classId, typeName)
        }
    }
}

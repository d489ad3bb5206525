/*
 * Builds the double-image template screen's navigation arguments from a Bundle. A missing
 * templateId throws IllegalArgumentException. A missing classId becomes null. A missing typeName
 * uses a fixed label, but a typeName key present with a null value throws.
 */
package com.garbeto.aicraft.ui.templates.shuangtu

import android.os.Bundle
import androidx.navigation.NavArgs

data class ShuangTuTemplateFragmentArgs(
    val templateId: Int,
    val classId: String?,
    val typeName: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ShuangTuTemplateFragmentArgs {
            // The loader is set before reading so that unparcelling uses this app's classes.
            bundle.classLoader = ShuangTuTemplateFragmentArgs::class.java.classLoader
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
            if (bundle.containsKey("typeName")) {
                typeName = bundle.getString("typeName")
                    ?: throw IllegalArgumentException("Argument \"typeName\" is marked as non-null but was passed a null value.")
            } else {
                typeName = "分类名称"
            }
            // Argument order matches the data class parameters.
            return ShuangTuTemplateFragmentArgs(templateId, classId, typeName)
        }
    }
}

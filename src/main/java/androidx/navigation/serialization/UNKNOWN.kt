package androidx.navigation.serialization

import android.os.Bundle
import androidx.navigation.NavType

/**
 * Stores nothing: get always returns null, and parseValue turns every input into the text "null".
 */
object UNKNOWN : NavType<String>(false) {
    override fun get(bundle: Bundle, key: String): String? {
        return null
    }

    override fun put(bundle: Bundle, key: String, value: String) {
    }

    override fun parseValue(value: String): String {
        return "null"
    }

    override val name: String
        get() = "unknown"
}

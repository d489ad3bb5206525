/*
 * Forwards info-level messages to Android's log under the given tag.
 */
package androidx.navigation.internal

class Log {
    companion object {
        fun i(tag: String, message: String) {
            android.util.Log.i(tag, message)
        }
    }
}

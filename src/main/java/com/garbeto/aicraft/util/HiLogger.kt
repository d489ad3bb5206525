/*
 * Logs to Logcat under tagName, but only when enabled is true. The shared instance is created
 * lazily under a class lock and starts disabled, so its calls print nothing unless another logger
 * is assigned to it.
 */
package com.garbeto.aicraft.util

import android.util.Log

class HiLogger(val tagName: String, val enabled: Boolean) {

    companion object {
        var instance: HiLogger? = null
            get() {
                if (field == null) {
                    synchronized(HiLogger::class.java) { // 加锁，防止线程安全问题
                        if (field == null) {
                            field = HiLogger("HiLogger", false)
                        }
                    }
                }
                return field!!
            }
    }

    fun d(message: String) {
        if (enabled) Log.d(tagName, message, null)
    }

    fun error(message: String) {
        if (enabled) Log.e(tagName, message, null)
    }
}

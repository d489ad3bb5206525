/*
 * A class that plays several roles, chosen by the kind value `a` set in its constructor, with the
 * untyped slots c, b_3 and d_3 meaning something different in each role. Kind 0 acts as a type
 * variable with equality and hashing, and kind 6 is a linked list of name/value entries printed by
 * toString. Kind 8 describes a URL with headers. The instance also serves as a view binding, a
 * token listener and a source for three key builders. a() reads the shared companion fields to
 * build an event report and sends it on a new thread. Most methods cast the slots without checking
 * `a`, so callers must use the constructor that matches the methods they call.
 */
package com.google.common.reflect

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.LogUtils
import com.google.common.base.t_2
import com.google.common.collect.ImmutableList
import com.garbeto.aicraft.ui.startup.login.ui.LoginActivity
import com.garbeto.aicraft.util.OneKeyLoginHelper
import com.garbeto.aicraft.util.OneKeyTokenListener
import com.garbeto.aicraft.util.TextCallback
import com.umeng.umverify.listener.UMTokenResultListener
import com.umeng.umverify.model.UMTokenRet
import configsync.ConfigCallbackState
import eventreport.EventReportTask
import org.json.JSONException
import org.json.JSONObject
import sdkinit.SdkInitState
import shared.DialogGeneratingBinding
import shared.NetworkResult2
import shared.SdkState
import java.lang.reflect.GenericDeclaration
import java.lang.reflect.Proxy
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * A method used on an instance built for another role fails with ClassCastException, because only
 * getRoot, toString, equals and hashCode check `a`.
 */
class y_2 : UMTokenResultListener, ViewBinding {

    /**
     * Role selector read by getRoot, toString, equals and hashCode: 0 means type variable, 6 means
     * entry list, 8 means URL description, and 9 or 10 select the root view type.
     */
    @JvmField
    val a: Int

    /**
     * Holds the type declaration for kind 0, the list head for kind 6, the content bytes for kind
     * 8, the lookup map for kind 2, the parameters for the key builders, the root view, and the
     * event params JSON.
     */
    @JvmField
    var c: Any? = null

    /**
     * Holds the name for kind 0, the list label for kind 6, the URL for kind 8, the key material
     * for the builders, and the event version in a().
     */
    @JvmField
    var b_3: Any? = null

    /**
     * Holds the bounds for kind 0, the list tail for kind 6, the headers for kind 8, the optional
     * ID requirement for the builders, and the event name in a().
     */
    @JvmField
    var d_3: Any? = null

    companion object {
        /**
         * Shared header object; a() adds fields to it in place, so each change stays for later
         * reports from every instance.
         */
        @JvmField
        var e_3: JSONObject? = null

        /**
         * Sent as oaid_callback_time; -1 is reported while it still has its initial value.
         */
        @JvmField
        @Volatile
        var f: Long = -1L

        /**
         * Written into the header as "oaid" on every a() call; it starts empty.
         */
        @JvmField
        @Volatile
        var g: String = ""

        /**
         * Sent as inode_callback_time; unlike f and g it is not volatile.
         */
        @JvmField
        var h: Long = -1L
    }

    /**
     * Kind 10 casts c to RelativeLayout; kind 9 and every other kind cast it to CardView, so c
     * must hold the matching view.
     */
    override fun getRoot(): View {
        return when (a) {
            9 -> c as CardView
            10 -> c as RelativeLayout
            else -> c as CardView
        }
    }

    /**
     * Wraps the bytes with S0.o before looking them up in the map held in c; a missing entry
     * returns an empty list instead of null.
     */
    fun h(key: ByteArray): List<*> {
        val byteArrayWrapper = S0.o(key)
        return (c as ConcurrentHashMap<Any, List<*>>)[byteArrayWrapper]
            ?: Collections.emptyList<Any>()
    }

    /**
     * Requires parameters in c and key material in b_3. The parameters' b_3 must equal the key
     * byte length. Variant Y0.d.o forbids an ID requirement in d_3, and every other variant needs
     * one. The output prefix comes from the ID in big-endian order: with d_3 = 0x01020304, Y0.d.l
     * gives 01 01 02 03 04, Y0.d.n or Y0.d.m give 00 01 02 03 04, and Y0.d.o gives no bytes.
     */
    @Throws(GeneralSecurityException::class)
    fun g(): Y0.k {
        val varObj = c as Y0.m?
        if (varObj != null) {
            val keyMaterial = b_3 as B.a_2?
            if (keyMaterial != null) {
                val keyBytes = (keyMaterial.b_3 as f1.a_2).a.size
                if (varObj.b_3 != keyBytes) {
                    throw GeneralSecurityException("Key size mismatch")
                }
                val variant = varObj.d_3
                // This check and the next one make the presence of an ID match the variant in both
                // directions.
                if (variant != Y0.d.o && (d_3 as Int?) == null) {
                    throw GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement")
                }
                if (variant == Y0.d.o && (d_3 as Int?) != null) {
                    throw GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement")
                }
                val rawBytes: f1.a_2
                when {
                    variant == Y0.d.o -> {
                        rawBytes = f1.a_2.a(ByteArray(0))
                    }

                    variant == Y0.d.n || variant == Y0.d.m -> {
                        rawBytes = f1.a_2.a(ByteBuffer.allocate(5).put(0.toByte()).putInt(d_3 as Int).array())
                    }

                    variant == Y0.d.l -> {
                        rawBytes = f1.a_2.a(ByteBuffer.allocate(5).put(1.toByte()).putInt(d_3 as Int).array())
                    }

                    else -> throw IllegalStateException("Unknown HmacParameters.Variant: " + (c as Y0.m).d_3)
                }
                return Y0.k(c as Y0.m, rawBytes)
            }
        }
        // Reached whenever c or b_3 is null.
        throw GeneralSecurityException("Cannot build without parameters and/or key material")
    }

    /**
     * Runs the same size and ID checks as g on T0.q parameters, where variant T0.k.h is the one
     * that forbids an ID, and returns a new T0.p.
     */
    @Throws(GeneralSecurityException::class)
    fun e(): T0.p {
        val varObj = c as T0.q?
        if (varObj != null) {
            val keyMaterial = b_3 as B.a_2?
            if (keyMaterial != null) {
                val keyBytes = (keyMaterial.b_3 as f1.a_2).a.size
                if (varObj.b_3 != keyBytes) {
                    throw GeneralSecurityException("Key size mismatch")
                }
                val variant = varObj.e
                if (variant != T0.k.h && (d_3 as Int?) == null) {
                    throw GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement")
                }
                if (variant == T0.k.h && (d_3 as Int?) != null) {
                    throw GeneralSecurityException(
                        "Cannot create key with ID requirement with parameters without ID requirement"
                    )
                }
                when {
                    variant == T0.k.h -> {
                        f1.a_2.a(ByteArray(0))
                    }

                    variant == T0.k.g -> {
                        f1.a_2.a(ByteBuffer.allocate(5).put(0.toByte()).putInt(d_3 as Int).array())
                    }

                    variant == T0.k.f -> {
                        f1.a_2.a(ByteBuffer.allocate(5).put(1.toByte()).putInt(d_3 as Int).array())
                    }

                    else -> throw IllegalStateException("Unknown AesGcmParameters.Variant: " + (c as T0.q).e)
                }
                return T0.p()
            }
        }
        throw GeneralSecurityException("Cannot build without parameters and/or key material")
    }

    /**
     * Same flow as g for Y0.e parameters: Y0.d.f takes no ID, Y0.d.e and Y0.d.d use prefix byte 0,
     * Y0.d.c uses prefix byte 1, and any other variant throws IllegalStateException.
     */
    @Throws(GeneralSecurityException::class)
    fun f(): Y0.a_2 {
        val varObj = c as Y0.e?
        if (varObj != null) {
            val keyMaterial = b_3 as B.a_2?
            if (keyMaterial != null) {
                val keyBytes = (keyMaterial.b_3 as f1.a_2).a.size
                if (varObj.b_3 != keyBytes) {
                    throw GeneralSecurityException("Key size mismatch")
                }
                val variant = varObj.d_3
                if (variant != Y0.d.f && (d_3 as Int?) == null) {
                    throw GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement")
                }
                if (variant == Y0.d.f && (d_3 as Int?) != null) {
                    throw GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement")
                }
                val rawBytes: f1.a_2
                when {
                    variant == Y0.d.f -> {
                        rawBytes = f1.a_2.a(ByteArray(0))
                    }

                    variant == Y0.d.e || variant == Y0.d.d -> {
                        rawBytes = f1.a_2.a(ByteBuffer.allocate(5).put(0.toByte()).putInt(d_3 as Int).array())
                    }

                    variant == Y0.d.c -> {
                        rawBytes = f1.a_2.a(ByteBuffer.allocate(5).put(1.toByte()).putInt(d_3 as Int).array())
                    }

                    else -> throw IllegalStateException("Unknown AesCmacParametersParameters.Variant: " + (c as Y0.e).d_3)
                }
                return Y0.a_2(c as Y0.e, rawBytes)
            }
        }
        throw GeneralSecurityException("Cannot build without parameters and/or key material")
    }

    /**
     * For kind 6, one DialogGeneratingBinding acts as both the empty head (c) and the tail (d_3),
     * and text becomes the label. For example, y_2("Foo", 6) followed by b(1, "x") prints
     * "Foo{x=1}". Any other kind stores text in d_3 only.
     */
    constructor(text: String?, i: Int) {
        a = i
        when (i) {
            6 -> {
                DialogGeneratingBinding(5).run {
                    this@y_2.d_3 = this
                    this@y_2.c = this
                    this@y_2.b_3 = text
                }
            }

            else -> d_3 = text
        }
    }

    /**
     * Links a new node after the current tail and makes it the new tail, so toString prints
     * entries in insertion order; d_3 must already hold a node.
     */
    fun b(value: Any?, name: String?) {
        DialogGeneratingBinding(5).also {
            (d_3 as DialogGeneratingBinding).next = it
            d_3 = it
            it.value = value
            it.name = name
        }
    }

    /**
     * Appends a t_2 node that stores message under key, with the same tail handling as b.
     */
    fun d(key: String?, message: String?) {
        message.also {
            t_2(5).also {
                (d_3 as DialogGeneratingBinding).next = it
                d_3 = it
                it.value = message
                it.name = key
            }
        }
    }

    /**
     * Stores the number as decimal text through d, so c("n", 42L) adds n=42.
     */
    fun c(key: String?, message: Long) {
        message.toString().also {
            d(key, it)
        }
    }

    /**
     * Sets only the kind; all three slots stay null.
     */
    constructor(kind: Int) {
        this.a = kind
    }

    /**
     * The branch value becomes the kind, and the other arguments fill c, b_3 and d_3 in that
     * order.
     */
    constructor(varA: Any?, branch: Int, varB: Any?, varC: Any?) {
        this.a = branch
        this.c = varA
        this.b_3 = varB
        this.d_3 = varC
    }

    /**
     * A null declaration or name throws NullPointerException. A_2.b receives the bounds first, and
     * Guava's ImmutableList.copyOf then stores an immutable copy.
     */
    constructor(
        typeParameter: GenericDeclaration?,
        name: String?,
        bounds: Array<Type>,
    ) {
        this.a = 0
        A_2.b(bounds, "bound for type variable")
        this.c = typeParameter!!
        this.b_3 = name!!
        this.d_3 = ImmutableList.copyOf(bounds)
    }

    /**
     * Kind 2: the map placed in c is the one h() searches.
     */
    constructor(cvp: ConcurrentHashMap<*, *>?, entry: S0.n?, key: a1.a_2?, clazz: Class<*>?) : this(kind = 2) {
        this.c = cvp
        this.b_3 = entry
        this.d_3 = key
    }

    /**
     * Kind 8: toString prints b_3 as the URL and d_3 as the headers.
     */
    constructor(typeId: String?, parameters: Map<*, *>?, content: ByteArray?) : this(kind = 8) {
        this.b_3 = typeId
        this.c = content
        this.d_3 = parameters
    }

    /**
     * Each callback builds a new OneKeyTokenListener from c, b_3 and d_3 and forwards the data to
     * it, so no listener state is kept between calls.
     */
    override fun onTokenSuccess(data: String?) =
        OneKeyTokenListener(c as OneKeyLoginHelper, b_3 as Context?, d_3 as TextCallback?).onTokenSuccess(data)

    override fun onTokenFailed(data: String?) =
        OneKeyTokenListener(c as OneKeyLoginHelper, b_3 as Context?, d_3 as TextCallback?).onTokenFailed(data)

    override fun toString(): String {
        when (a) {
            6 -> {
                val builder = StringBuilder(32).append(b_3 as String?).append('{')
                var separator = ""
                // Starts after the head node, because the head holds no entry.
                var entry = (c as DialogGeneratingBinding).next as DialogGeneratingBinding?
                while (entry != null) {
                    val value: Any? = entry.value
                    val isPresent = entry is t_2
                    builder.append(separator)

                    val name: String? = entry.name as String?
                    if (name != null) {
                        builder.append(name).append('=')
                    }

                    // Arrays are wrapped once more and their outer brackets are cut off. For
                    // example, deepToString on a wrapped intArrayOf(1, 2) gives "[[1, 2]]", which
                    // is trimmed to "[1, 2]".
                    if (value != null && value.javaClass.isArray) {
                        val text = Arrays.deepToString(arrayOf(value))
                        builder.append(text, 1, text.length - 1)
                    } else {
                        builder.append(value)
                    }
                    entry = entry.next as DialogGeneratingBinding?
                    separator = ", "
                }
                return builder.append('}').toString()
            }

            // Kind 8 prints the URL and the headers map.
            8 -> return String.format(
                "<UrlConnectionConfigure url=%s headers=%s>",
                b_3 as String?,
                d_3 as Map<*, *>?
            )

            0 -> return b_3 as String
            else -> return super.toString()
        }
    }

    override fun equals(other: Any?): Boolean {
        when (a) {
            0 -> {
                // When w_2.a is true, only a proxy whose handler is z_2 can be equal, and name,
                // declaration and bounds are compared against the handler's field a. Otherwise any
                // TypeVariable with the same name and declaration is equal, and bounds are
                // ignored.
                val nativeEquals = w_2.a
                val declaration = c as GenericDeclaration
                val name = b_3 as String
                return if (nativeEquals) {
                    if (other == null ||
                        !Proxy.isProxyClass(other.javaClass) ||
                        Proxy.getInvocationHandler(other) !is z_2
                    ) {
                        return false
                    }
                    val that = (Proxy.getInvocationHandler(other) as z_2).a
                    name == that.b_3 as String &&
                            declaration == that.c as GenericDeclaration &&
                            (this.d_3 as ImmutableList<*>) == that.d_3 as ImmutableList<*>
                } else {
                    if (other !is TypeVariable<*>) {
                        return false
                    }
                    val that = other
                    name == that.name &&
                            declaration == that.genericDeclaration
                }
            }
        }
        // Kinds other than 0 fall back to identity equality.
        return super.equals(other)
    }

    override fun hashCode(): Int {
        when (a) {
            // Bounds are left out, so objects that are equal in either mode of equals still share
            // a hash.
            0 -> return (this.c as GenericDeclaration).hashCode() xor (this.b_3 as String).hashCode()
        }
        return super.hashCode()
    }


    // 提交上报的事件数据

    fun a(tag: String) {
        // The shared header is read once. If it is null, Android's JSONObject.put with a null
        // value leaves "header" out of the report.
        val header = e_3
        //header新增字段
        if (header != null) {
            try {
                header.put("oaid", g)
            } catch (e: JSONException) {
                "update params failed" + e.message
            }
        }
        // The uaid lookup is skipped for event version "3"; errors there are caught so the report
        // still goes out.
        if ((b_3 as String?) != "3") {
            try {
                //对应uaid
                val userAuthenticationResult: NetworkResult2 = SdkState.uaidResult()
                // Only result code "01128" attaches the payload under "u_t", and the payload must
                // parse as a JSON object.
                if (userAuthenticationResult.code == "01128" && header != null) {
                    header.put("u_t", JSONObject(userAuthenticationResult.payload().toString()))
                }
            } catch (e: Exception) {
                "update uaid params failed" + e.message
            }
        }
        val version = b_3 as String?
        val eventKey = (d_3 as String) + (version ?: "")
        try {
            val json = JSONObject()
            json.put("header", header)
            json.put("event_name", d_3 as String?)
            // Every timestamp is sent as text, so the -1 initial values appear as "-1".
            json.put("local_time", System.currentTimeMillis().toString())
            json.put("sdk_init_time", SdkInitState.initTime.toString())
            json.put("oaid_callback_time", f.toString())
            json.put("inode_callback_time", h.toString())
            json.put("config_callback_time", ConfigCallbackState.callbackTime.toString())
            //event_version
            json.put("event_version", b_3 as String?)
            //params
            json.put("params", (c as JSONObject?)?.toString())

            val reportTask = EventReportTask(eventKey, json, tag)

            // Each call starts its own thread and returns without waiting for the report to
            // finish.
            val thread = Thread(reportTask)
            thread.start()
        } catch (e: Exception) {
            // If building the JSON fails, the stack trace is printed and no report is sent.
            e.printStackTrace()
            "create request params failed, eventName: $eventKey error:${e.message}"
        }
    }
}

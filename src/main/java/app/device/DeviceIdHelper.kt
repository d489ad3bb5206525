/*
 * Bundles many unrelated single-purpose adapters in one class: the integer kind together with the
 * untyped delegate decides what each interface method does, and most methods just cast delegate to
 * the type they need and forward to it. The instance methods read a device advertising ID from a
 * content provider, from SharedPreferences or from two binder services, resolve generic type
 * variables, create objects for Gson, build a Hilt service component, forward payment, login,
 * serialization-module and Retrofit callbacks, and act as a memory cache that keeps nothing
 * itself. The companion collects device state as short strings, each catching its own failures and
 * falling back to an empty or zero value, and assembles a byte packet padded with random bytes.
 * Because delegate has no fixed type, each instance must be built with the delegate and kind that
 * match the methods later called on it, or the call fails at the cast.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.device

import aidl.CoolpadDeviceIdManager
import aidl.CoolpadDeviceIdManagerProxy
import aidl.HonorOaidService
import aidl.HonorOaidServiceProxy

import oaid.OaidRecord
import oaid.OaidResult
import oaid.ResultCallback

import oaidprovider.ConfigListener
import oaidprovider.CoolpadOaidProvider
import oaidprovider.HonorOaidProvider
import oaidprovider.SupportCheck

import android.app.KeyguardManager
import android.app.Service
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.database.Cursor
import android.media.AudioManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.RemoteException
import android.os.StatFs
import android.os.SystemClock
import android.provider.Settings
import android.text.TextUtils
import android.util.Log


import com.alipay.sdk.app.AuthTask
import com.alipay.sdk.app.PayTask
import com.google.common.collect.ImmutableMap
import com.google.common.reflect.A_2
import com.google.common.reflect.j
import com.google.common.reflect.w_2
import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.UnsafeAllocator
import com.garbeto.aicraft.DaggerNgaiApp_HiltComponents_SingletonC
import com.garbeto.aicraft.Hilt_NgaiApp
import com.garbeto.aicraft.ui.startup.login.LoginViewModel
import com.garbeto.aicraft.util.TextCallback
import com.garbeto.aicraft.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.SendReqCallback
import com.umeng.umverify.listener.UMTokenResultListener

import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.managers.ComponentSupplier
import dagger.hilt.android.internal.modules.ApplicationContextModule

import app.di.ServiceComponentImpl

import bytes.ByteSequence
import checks.Preconditions
import coroutines.CancellationHandler
import crypto.SecretKeyAccess
import memory.MemoryCacheKey
import memory.MemoryCacheValue
import memory.StrongMemoryCache
import memory.WeakMemoryCache
import options.PacketOptions
import packet.PacketParams
import payment.DismissListener
import random.RandomProvider
import reflection.ReflectionHelper
import verify.OneKeyEnvListener

import coil3.Image

import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.Reader
import java.io.UnsupportedEncodingException
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.util.Arrays
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern

import kotlin.reflect.KClass

import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.serialization.KSerializer

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/**
 * delegate is reassigned only by service(); kind is fixed at construction and is tested only by
 * dismiss, call, asInterface and construct, where one listed value picks a branch and every other
 * value falls to the else branch.
 */
class DeviceIdHelper(@JvmField var delegate: Any?, @JvmField val kind: Int) : DismissListener, ConfigListener,
    ResultCallback, ObjectConstructor<Any?>, TextCallback, UMTokenResultListener, SendReqCallback,
    ServiceComponentBuilder, ComponentSupplier, kotlinx.serialization.modules.g, Callback<Any?>,
    IWXAPIEventHandler, StrongMemoryCache {

    /**
     * Leaves delegate null, so only methods that never cast delegate, or that set it first as
     * service() does, can run on such an instance.
     */
    constructor(kind: Int) : this(null, kind)

    /**
     * Keeps the app's private preferences file as delegate, which is the shape loadOaidRecord
     * expects.
     */
    constructor(context: Context) : this(context.getSharedPreferences("device_register_oaid_refine", Context.MODE_PRIVATE), 3)

    /**
     * An empty map as delegate means every lookup in resolveTypeVariable misses, so that method
     * always takes its bounds path on this instance.
     */
    constructor() : this(ImmutableMap.of<Any, Any>(), 11)

    // Reads the OAID exposed by the Meizu OpenID content provider.
    override fun queryOaid(context: Context): OaidResult? {
        val uri = Uri.parse("content://com.meizu.flyme.openidsdk/")
        val contentResolver: ContentResolver = context.contentResolver
        // Declared outside the try so both the catch path and the normal path can close the same
        // cursor.
        var cursor: Cursor? = null
        var result: OaidResult? = null
        try {
            // The selection is null while arrayOf("oaid") is passed as selection arguments; the
            // provider is left to interpret them.
            cursor = contentResolver.query(uri, null, null, arrayOf("oaid"), null)
            if (cursor == null) {
                return null
            }
            // From here on the result is non-null even when no value is found, so callers can tell
            // "provider answered without a value" (oaid null) from "provider unavailable or
            // failed" (null result).
            result = OaidResult()
            var value: String? = null
            // The value is read only from the first row and only when a column named value exists;
            // a closed cursor or a missing column leaves oaid null.
            if (!cursor.isClosed) {
                cursor.moveToFirst()
                val columnIndex = cursor.getColumnIndex("value")
                if (columnIndex >= 0) {
                    value = cursor.getString(columnIndex)
                }
            }
            result.oaid = value
        } catch (e: Throwable) {
            // The finally makes sure the cursor is closed even if printing the stack trace itself
            // throws, and the method then always reports failure as null.
            try {
                e.printStackTrace()
            } finally {
                cursor?.close()
            }
            return null
        }
        cursor?.close()
        return result
    }

    /**
     * kind 0 treats delegate as the auth task; any other kind treats it as the pay task and hides
     * its loading indicator.
     */
    override fun dismiss() {
        when (kind) {
            0 -> AuthTask.a(delegate as AuthTask)
            else -> (delegate as PayTask).dismissLoading()
        }
    }

    /**
     * Expects the service object built by asInterface for the same kind, since both branches cast
     * it to the proxy class to reach its remote binder; a null service returns null without any
     * call.
     */
    @Throws(RemoteException::class)
    override fun call(service: Any?): Any? {
        var result: Any? = null
        when (kind) {
            4 -> {
                val manager = service as CoolpadDeviceIdManager?
                if (manager != null) {
                    val packageName = (delegate as CoolpadOaidProvider).context.packageName
                    val proxy = manager as CoolpadDeviceIdManagerProxy
                    // Both parcels come from the shared pool and are recycled in finally, so they
                    // are returned even when transact or readException throws.
                    val data = Parcel.obtain()
                    val reply = Parcel.obtain()
                    try {
                        // The interface token must match the descriptor asInterface queried; the
                        // package name follows it as the only argument.
                        data.writeInterfaceToken("com.coolpad.deviceidsupport.IDeviceIdManager")
                        data.writeString(packageName)
                        proxy.remote.transact(2, data, reply, 0)
                        // readException rethrows an error reported by the remote side before the
                        // reply string is read, so a remote failure surfaces here as an exception
                        // instead of a null ID.
                        reply.readException()
                        result = reply.readString()
                    } finally {
                        reply.recycle()
                        data.recycle()
                    }
                }
            }
            else -> {
                // Any kind other than 4 goes here and requires delegate to be the provider that
                // owns both callback binders.
                val oaidService = service as HonorOaidService?
                if (oaidService != null) {
                    val provider = delegate as HonorOaidProvider
                    val oaidCallback = provider.oaidCallback
                    val remote = (oaidService as HonorOaidServiceProxy).remote
                    val data = Parcel.obtain()
                    val reply = Parcel.obtain()
                    try {
                        data.writeInterfaceToken("com.hihonor.cloudservice.oaid.IOAIDService")
                        // Only the callback binder is sent; the reply carries no ID, so the value
                        // is not returned from this method.
                        data.writeStrongBinder(oaidCallback)
                        remote.transact(2, data, reply, 0)
                        reply.readException()
                    } finally {
                        reply.recycle()
                        data.recycle()
                    }
                    // This second transaction runs only after the first one returned without
                    // throwing; an exception from the first skips it.
                    val limitCallback = provider.limitCallback
                    val limitData = Parcel.obtain()
                    val limitReply = Parcel.obtain()
                    try {
                        limitData.writeInterfaceToken("com.hihonor.cloudservice.oaid.IOAIDService")
                        limitData.writeStrongBinder(limitCallback)
                        remote.transact(3, limitData, limitReply, 0)
                        limitReply.readException()
                    } finally {
                        limitReply.recycle()
                        limitData.recycle()
                    }
                    // An empty string rather than null tells the caller that both requests were
                    // sent, as opposed to null for a missing service.
                    result = ""
                }
            }
        }
        return result
    }

    /**
     * Each of a, b, e, g and k forwards to the delegate module builder with a trailing true,
     * differing only in which builder method receives the arguments.
     */
    override fun a(baseClass: KClass<*>, provider: (Any?) -> Any?) {
        (delegate as kotlinx.serialization.modules.f).d(baseClass, provider, true)
    }

    /**
     * Looks the variable up in the delegate map using a key built by g; a hit is passed through
     * j(guardedTable).b and returned.
     */
    fun resolveTypeVariable(variable: TypeVariable<*>, guardedTable: com.google.common.reflect.f): Type {
        val key = com.google.common.reflect.g(variable)
        val type = (delegate as ImmutableMap<Any, Type>)[key]
        if (type == null) {
            // With no mapping, a variable that declares no bounds is returned unchanged.
            val bounds = variable.bounds
            if (bounds.isEmpty()) {
                return variable
            }
            val resolved = j(guardedTable).c(bounds)
            // The original variable is kept only when w_2.a is set and the transformed bounds
            // equal the originals element by element, e.g. bounds [Number] mapped to [Number].
            if (w_2.a && Arrays.equals(bounds, resolved)) {
                return variable
            }
            // Otherwise a new type variable with the same declaring element and name but the
            // transformed bounds is built.
            return A_2.e(variable.genericDeclaration, variable.name, resolved)
        }
        return j(guardedTable).b(type)
    }

    override fun b(baseClass: KClass<*>, provider: (Any?) -> Any?) {
        (delegate as kotlinx.serialization.modules.f).f(baseClass, provider, true)
    }

    /**
     * service() must be called before build(), since the cast of delegate to a non-null Service
     * throws when it is still null; the check runs before the component is created.
     */
    override fun build(): ServiceComponent {
        Preconditions.checkBuilderRequirement(delegate as Service, Service::class.java)
        return ServiceComponentImpl()
    }

    /**
     * The memory cache methods on this class never store anything: lookups miss, removals report
     * false, clear and trim do nothing, size stays 0, and set passes the entry straight to the
     * delegate weak cache.
     */
    override fun get(key: MemoryCacheKey): MemoryCacheValue? {
        return null
    }

    override fun clear() {}

    override fun remove(key: MemoryCacheKey) = false

    override fun e(baseClass: KClass<*>, actualClass: KClass<*>, actualSerializer: KSerializer<*>) {
        (delegate as kotlinx.serialization.modules.f).h(baseClass, actualClass, actualSerializer, true)
    }

    override fun asInterface(binder: IBinder?): Any? {
        var service: Any? = null
        when (kind) {
            4 -> {
                if (binder != null) {
                    val local: IInterface? = binder.queryLocalInterface("com.coolpad.deviceidsupport.IDeviceIdManager")
                    if (local is CoolpadDeviceIdManager) {
                        service = local
                    } else {
                        val proxy = CoolpadDeviceIdManagerProxy()
                        service = proxy
                        proxy.remote = binder
                    }
                }
            }
            else -> {
                if (binder != null) {
                    val local: IInterface? = binder.queryLocalInterface("com.hihonor.cloudservice.oaid.IOAIDService")
                    if (local is HonorOaidService) {
                        service = local
                    } else {
                        val proxy = HonorOaidServiceProxy()
                        service = proxy
                        proxy.remote = binder
                    }
                }
            }
        }
        return service
    }

    override fun g(kClass: KClass<*>, serializer: KSerializer<*>) {
        // Wraps the serializer in a provider first, so the module builder receives the same
        // provider shape as in a and b.
        val provider = kotlinx.serialization.modules.a_2(serializer)
        (delegate as kotlinx.serialization.modules.f).i(kClass, provider, true)
    }

    /**
     * Builds a fresh singleton component on every call, seeded with delegate as the application
     * context.
     */
    override fun get(): Any {
        return DaggerNgaiApp_HiltComponents_SingletonC.builder()
            .applicationContextModule(ApplicationContextModule(delegate as Hilt_NgaiApp))
            .build()
    }

    override val size: Long
        get() = 0L

    /**
     * A null context answers false without touching the delegate; otherwise the delegate check
     * decides, and its result must be a Boolean or the cast fails.
     */
    override fun isSupported(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        return (delegate as SupportCheck).check(context) as Boolean
    }

    override fun construct(): Any? {
        when (kind) {
            // kind 12 allocates the delegate class without running any constructor, so its fields
            // keep default values; failures are wrapped in a RuntimeException that names the
            // class.
            12 -> {
                val type = delegate as Class<Any>
                try {
                    return UnsafeAllocator.INSTANCE.newInstance(type)
                } catch (e: Exception) {
                    throw RuntimeException("Unable to create instance of " + type
                            + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                            e)
                }
            }
            else -> {
                // Every other kind calls the delegate's no-argument constructor.
                val constructor = delegate as Constructor<*>
                try {
                    return constructor.newInstance()
                } catch (e: InstantiationException) {
                    throw RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args", e)
                } catch (e: InvocationTargetException) {
                    // The wrapped exception is the constructor's own cause, not the reflection
                    // wrapper, so callers see what the constructor threw.
                    throw RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args", e.cause)
                } catch (e: IllegalAccessException) {
                    throw RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.10.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                            e)
                }
            }
        }
    }

    override fun set(key: MemoryCacheKey, image: Image, extras: Map<*, *>, size: Long) {
        (delegate as WeakMemoryCache).set(key, image, extras, size)
    }

    /**
     * Same forwarding as g, but the navigation provider is first wrapped by b.
     */
    override fun k(kClass: KClass<*>, provider: androidx.navigation.internal.a_2) {
        val contextualProvider = kotlinx.serialization.modules.b(provider)
        (delegate as kotlinx.serialization.modules.f).i(kClass, contextualProvider, true)
    }

    override fun trim(size: Long) {}

    /**
     * Logs only the event name, never the token, before starting the one-key login with it.
     */
    override fun onText(token: String) {
        Log.i("LoginViewModel", "onTokenReturn")
        (delegate as LoginViewModel).oneKeyLogin(token)
    }

    fun loadOaidRecord(): OaidRecord? {
        // A missing key yields an empty default, and an empty string skips parsing and returns
        // null.
        val json = (delegate as SharedPreferences).getString("oaid", "")
        val empty = TextUtils.isEmpty(json)
        var record: OaidRecord? = null
        if (!empty) {
            try {
                val jsonObject = JSONObject(json)
                val oaid = jsonObject.optString("", null)
                val requestId = jsonObject.optString("req_id", null)
                // Each optional field is null when its key is absent and falls back to -1 only
                // when the key exists but cannot be read as a number; for example {"take_ms":"x"}
                // gives takeMs -1, while {} gives null.
                val trackLimited = if (jsonObject.has("is_track_limited")) jsonObject.optBoolean("is_track_limited") else null
                val takeMs = if (jsonObject.has("take_ms")) jsonObject.optLong("take_ms", -1L) else null
                val time = if (jsonObject.has("time")) jsonObject.optLong("time", -1L) else null
                val queryTimes = if (jsonObject.has("query_times")) jsonObject.optInt("query_times", -1) else null
                val versionCode = if (jsonObject.has("hw_id_version_code")) jsonObject.optLong("hw_id_version_code", -1L) else null
                record = OaidRecord(oaid, requestId, trackLimited, takeMs, time, queryTimes, versionCode)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        return record
    }

    /**
     * A transport failure resumes the waiting coroutine with the throwable as a failed Result.
     */
    override fun onFailure(call: Call<Any?>, t: Throwable) {
        (delegate as CancellableContinuationImpl<Any?>).resumeWith(Result.failure(t))
    }

    override fun onReq(baseReq: BaseReq?) {}

    override fun onResp(baseResp: BaseResp?) {
        (delegate as WXPayEntryActivity).onResp(baseResp)
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        // A successful response must carry a body: the !! throws on a null body before resuming. A
        // non-success status resumes with an HttpException that wraps the response.
        val successful = response.isSuccessful
        val continuation = delegate as CancellableContinuationImpl<Any?>
        if (successful) {
            val body = response.body()!!
            continuation.resume(body, CancellationHandler.INSTANCE)
        } else {
            continuation.resumeWith(Result.failure(HttpException(response)))
        }
    }

    /**
     * The flag is ignored; the delegate function runs for every completed send.
     */
    override fun onSendFinish(b1: Boolean) {
        (delegate as () -> Any?).invoke()
    }

    override fun onTokenFailed(result: String?) {
        (delegate as OneKeyEnvListener).onTokenFailed(result)
    }

    override fun onTokenSuccess(result: String?) {
        (delegate as OneKeyEnvListener).onTokenSuccess(result)
    }

    /**
     * Stores the service and returns this, so a caller can chain service(s).build().
     */
    override fun service(service: Service): ServiceComponentBuilder {
        this.delegate = service
        return this
    }

    companion object {
        /**
         * Shared instance with kind 7 and a null delegate; any method that casts delegate to a
         * non-null type throws on it.
         */
        @JvmField
        val DEFAULT = DeviceIdHelper(7)

        // "0:0" when no secure lock is set, otherwise "1:" plus the latest lock file modification time.
        @JvmStatic
        fun lockScreenState(context: Context): String {
            try {
                // A device without a secure lock stops here without touching the file system.
                if (!(context.getSystemService("keyguard") as KeyguardManager).isKeyguardSecure) {
                    return "0:0"
                }
                val paths = arrayOf("/data/system/password.key", "/data/system/gesture.key",
                        "/data/system/gatekeeper.password.key", "/data/system/gatekeeper.gesture.key",
                        "/data/system/gatekeeper.pattern.key")
                // Starts at 0 so files that cannot be read, reported as -1, never lower the
                // result; if none of the files exist the answer is "1:0".
                var latest = 0L
                // The bound 5 matches the size of paths; adding a path requires raising it.
                for (i in 0 until 5) {
                    val path = paths[i]
                    var modified = -1L
                    try {
                        modified = File(path).lastModified()
                    } catch (e: Throwable) {
                    }
                    // Keeps the newest timestamp seen, e.g. times 0, 1700, -1, 900, 0 give
                    // "1:1700".
                    latest = Math.max(modified, latest)
                }
                return "1:$latest"
            } catch (e: Throwable) {
                // Any failure, such as the keyguard service being unavailable, yields an empty
                // string instead of a partial answer.
                return ""
            }
        }

        // "<charging>:<level>" from the sticky battery broadcast.
        @JvmStatic
        fun batteryState(context: Context): String {
            try {
                val filter = IntentFilter("android.intent.action.BATTERY_CHANGED")
                // Registering a null receiver only returns the current sticky intent; API 33 and
                // above use the overload that takes a flags argument.
                val intent: Intent? = if (Build.VERSION.SDK_INT >= 33) {
                    context.registerReceiver(null, filter, 2)
                } else {
                    context.registerReceiver(null, filter)
                }
                // A null intent makes !! throw, which the catch turns into an empty string; a
                // missing level gives -1.
                val level = intent!!.getIntExtra("level", -1)
                val status = intent.getIntExtra("status", -1)
                // Status 2 or 5 counts as charging, any other status as not, so status 5 with
                // level 80 gives "1:80".
                val charging = if (status != 2 && status != 5) 0 else 1
                return (if (charging != 0) "1" else "0") + ":" + level
            } catch (e: Throwable) {
                return ""
            }
        }

        // Concatenates the fixed, random and parameter parts into one byte array.
        @JvmStatic
        @Throws(UnsupportedEncodingException::class)
        fun createPacket(prefix: String, time: Long, params: PacketParams, sequence: Short, options: PacketOptions): DeviceIdHelper {
            // head, gap and none are empty, so the packet is prefix (2) + random (2) + kind (1) +
            // flags (1) + payload + sequence (2) + random (2) + zero (1) + random (4); an 8-byte
            // payload gives 23 bytes.
            val head = byteArrayOf()
            // Only the low byte of each of the first two characters is kept, so prefix must have
            // at least two characters or indexing throws.
            val prefixBytes = byteArrayOf((prefix[0].code and 0xff).toByte(), (prefix[1].code and 0xff).toByte())
            val gap = byteArrayOf()
            val firstRandom = ByteArray(2)
            RandomProvider.get().nextBytes(firstRandom)
            params.prepare()
            val kindBytes = byteArrayOf(params.kind)
            val flagBytes = byteArrayOf(params.flags)
            // The payload array is cloned, so later changes to params.payload do not reach the
            // packet.
            val payload = params.payload.clone()
            // The sequence is written low byte first, e.g. 0x0102 becomes bytes 02 01.
            val sequenceBytes = byteArrayOf(sequence.toByte(), (sequence.toInt() shr 8).toByte())
            val secondRandom = ByteArray(2)
            RandomProvider.get().nextBytes(secondRandom)
            val none = ByteArray(0)
            val zero = byteArrayOf(0)
            val noneCopy = none.clone()
            val thirdRandom = ByteArray(4)
            RandomProvider.get().nextBytes(thirdRandom)
            val parts = arrayOf(head, prefixBytes, gap, firstRandom, kindBytes, flagBytes, payload, sequenceBytes,
                    secondRandom, zero, noneCopy, thirdRandom)
            var total = 0
            // The bound 12 matches the size of parts; adding a part requires raising both loop
            // bounds.
            for (i in 0 until 12) {
                total += parts[i].size
            }
            var result: ByteArray? = null
            var offset = 0
            for (i in 0 until 12) {
                val part = parts[i]
                // The first part, here the empty head, creates the full-size array through copyOf,
                // which zero-fills the tail; every later part is copied at the running offset.
                if (result == null) {
                    result = Arrays.copyOf(part, total)
                    offset = part.size
                } else {
                    System.arraycopy(part, 0, result, offset, part.size)
                    offset += part.size
                }
            }
            // The finished array becomes the delegate of a kind-8 instance.
            return DeviceIdHelper(result, 8)
        }

        @JvmStatic
        fun lacksPermission(context: Context, permission: String): Boolean {
            // Returns true unless the package manager answers 0 for this package and permission.
            return !(context.packageManager.checkPermission(permission, context.packageName) == 0)
        }

        @JvmStatic
        fun availableDataSpace(): String {
            var available = 0L
            try {
                val fs = StatFs(Environment.getDataDirectory().path)
                val blockSize = fs.blockSize.toLong()
                // The block count is multiplied by the block size to get bytes; any failure, such
                // as an unreadable path, leaves 0.
                available = fs.availableBlocks * blockSize
            } catch (e: Throwable) {
            }
            return "" + available
        }

        @JvmStatic
        fun availableSdcardSpace(): String {
            var available = 0L
            try {
                val fs = StatFs("/sdcard")
                // Same computation as availableDataSpace, but for the fixed external storage path,
                // with 0 when it cannot be read.
                available = fs.blockSize.toLong() * fs.availableBlocks
            } catch (e: Throwable) {
            }
            return "" + available
        }

        @JvmStatic
        fun airplaneMode(context: Context): String {
            var mode = 0
            try {
                // Only the value 1 reports "1"; a missing setting or a failure reports "0".
                mode = Settings.System.getInt(context.contentResolver, "airplane_mode_on", 0)
            } catch (e: Throwable) {
            }
            return if (mode == 1) "1" else "0"
        }

        @JvmStatic
        fun audioState(context: Context): String {
            val jsonObject = JSONObject()
            try {
                // Values put before a failure stay in the object, so a failure can yield partial
                // JSON, and a failure before the first put yields "{}".
                val audioManager = context.getSystemService("audio") as AudioManager
                // Ringer mode 0 is stored as 1 and every other mode as 0.
                val silent = if (audioManager.ringerMode == 0) 1 else 0
                val callVolume = audioManager.getStreamVolume(0)
                val systemVolume = audioManager.getStreamVolume(1)
                val ringVolume = audioManager.getStreamVolume(2)
                val musicVolume = audioManager.getStreamVolume(3)
                val alarmVolume = audioManager.getStreamVolume(4)
                jsonObject.put("ringermode", "" + silent)
                jsonObject.put("call", "" + callVolume)
                jsonObject.put("system", "" + systemVolume)
                jsonObject.put("ring", "" + ringVolume)
                jsonObject.put("music", "" + musicVolume)
                jsonObject.put("alarm", "" + alarmVolume)
            } catch (e: Throwable) {
            }
            return jsonObject.toString()
        }

        @JvmStatic
        fun fromSecretBytes(bytes: ByteArray, access: SecretKeyAccess?): DeviceIdHelper {
            // The access token is only checked for null and is not otherwise used; the bytes
            // become the delegate of a kind-17 instance.
            if (access == null) {
                throw NullPointerException("SecretKeyAccess required")
            }
            return DeviceIdHelper(ByteSequence.copyFrom(bytes), 17)
        }

        @JvmStatic
        fun cpuInfo(): String {
            var reader: Reader? = null
            var bufferedReader: BufferedReader? = null
            try {
                reader = FileReader("/proc/cpuinfo")
                bufferedReader = BufferedReader(reader)
                // Only the first line of the file is read; its second split part is returned, and
                // a file with no such part yields an empty string.
                val parts = Pattern.compile("").split(bufferedReader.readLine(), 2)
                if (parts != null && parts.size > 1) {
                    return parts[1]
                }
            } catch (e: Throwable) {
            } finally {
                // Both readers are closed separately, each with its own guard, so a failure
                // closing one does not stop the other.
                try {
                    reader?.close()
                } catch (e: Throwable) {
                }
                try {
                    bufferedReader?.close()
                } catch (e: Throwable) {
                }
            }
            return ""
        }

        @JvmStatic
        fun locale(): String {
            val fallback = ""
            var locale: String? = ""
            try {
                locale = Locale.getDefault().toString()
            } catch (e: Throwable) {
            }
            // Any failure leaves the empty string, and a null result also maps to the fallback.
            return locale ?: fallback
        }

        @JvmStatic
        fun timeZoneName(): String {
            val fallback = ""
            var name: String? = ""
            try {
                // The daylight flag is false, so the standard-time name is returned even while
                // daylight time is in effect.
                name = TimeZone.getDefault().getDisplayName(false, 0)
            } catch (e: Throwable) {
            }
            return name ?: fallback
        }

        // Boot time in milliseconds, rounded down to whole seconds.
        @JvmStatic
        fun bootTime(): String {
            var bootTime = ""
            try {
                // Wall clock minus time since boot gives the boot instant in milliseconds.
                val time = System.currentTimeMillis() - SystemClock.elapsedRealtime()
                // Subtracting the remainder drops the sub-second part, e.g. 1234567 becomes
                // 1234000; a failure returns an empty string.
                bootTime = "" + (time - time % 1000L)
            } catch (e: Throwable) {
            }
            return bootTime
        }

        @JvmStatic
        fun networkType(context: Context): String? {
            // Without the network-state permission the answer is an empty string, while no active
            // network returns null.
            if (lacksPermission(context, "android.permission.ACCESS_NETWORK_STATE")) {
                return ""
            }
            var type: String? = null
            try {
                val activeNetworkInfo: NetworkInfo? = (context.getSystemService("connectivity") as ConnectivityManager)
                        .activeNetworkInfo
                if (activeNetworkInfo != null) {
                    // Type 1 reports "WIFI"; a type other than 1 or 0 leaves null.
                    if (activeNetworkInfo.type == 1) {
                        type = "WIFI"
                    } else if (activeNetworkInfo.type == 0) {
                        val subtype = activeNetworkInfo.subtype
                        // Every listed subtype, 13 included, yields an empty string; any other
                        // mobile subtype yields "UNKNOW".
                        type = if (subtype != 4 && subtype != 1 && subtype != 2 && subtype != 7 && subtype != 11) {
                            if (subtype != 3 && subtype != 5 && subtype != 6 && subtype != 8 && subtype != 9
                                    && subtype != 10 && subtype != 12 && subtype != 14 && subtype != 15) {
                                if (subtype == 13) "" else "UNKNOW"
                            } else {
                                ""
                            }
                        } else {
                            ""
                        }
                    }
                }
            } catch (e: Throwable) {
            }
            return type
        }
    }
}

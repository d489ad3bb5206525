/*
 * A multi-role task object whose int kind and two untyped slots, primary and secondary, are filled
 * by whichever constructor is used; each interface method then casts those slots to the types its
 * role needs. A call made in the wrong role fails with a ClassCastException. The roles include an
 * OpenID lookup with a config fallback, a carrier-token fetch that signals completion through a
 * CountDownLatch, verification and unpacking of a downloaded zip, and an image memory cache that
 * splits entries between a size-bounded strong store and a weak store. Other roles are lazily
 * filled per-class value caches, a registry of Tink primitive constructors and wrappers, a Hilt
 * component builder and a view-binding root. The companion uploads and prunes log files.
 */
package app.dorbenor

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.net.ConnectivityManager
import android.net.Network
import android.os.Bundle
import android.os.IBinder
import android.os.Message
import android.os.Messenger
import android.os.Parcel
import android.os.RemoteException
import android.text.TextUtils
import android.view.View
import androidx.compose.ui.graphics.painter.Painter
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import binding.IdentityOpenIdServiceConnection
import app.serialization.CacheEntry
import app.serialization.CacheKey
import app.serialization.ConcurrentCacheMap
import app.serialization.ResultCache
import cache.ValueHolder
import carrier.CarrierRequest
import carrier.CarrierTokenFetcher
import carrier.CarrierTokenResult
import coil3.Image
import coil3.compose.g
import coil3.compose.j
import coil3.compose.s_2
import coil3.request.h_2
import com.alipay.android.phone.mrpc.core.ab
import com.alipay.tscenter.biz.rpc.deviceFp.BugTrackMessageService
import com.alipay.tscenter.biz.rpc.report.general.DataReportService
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult
import com.google.crypto.tink.internal.PrimitiveConstructor
import com.google.crypto.tink.internal.p
import com.google.crypto.tink.internal.q
import app.util.FileHashUtil
import common.Logger
import compute.ComputedValue
import config.ConfigFallback
import config.ConfigListener
import config.ConfigSource
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import app.di.ActivityRetainedComponentImpl
import app.di.AppComponentImpl
import download.DownloadInfo
import factory.ClassFactory
import factory.ParameterizedFactory
import files.FileUtils
import helpers.TextUtil
import helpers.ZipUtil
import identity.IdResult
import identity.ResultCallback
import logs.LogFiles
import memory.BoundedValueCache
import memory.CacheListener
import memory.CachedImage
import memory.MemoryKey
import memory.SizedValue
import memory.WeakCache
import network.CellularCallback
import network.NetworkHelper
import network.RequestListener
import openid.OpenIdService
import openid.OpenIdServiceProxy
import org.json.JSONException
import org.json.JSONObject
import primitive.RegisteredPrimitive
import sdk.SdkClient
import target.ImageTarget
import webpay.LocalWebPayManager
import wrapper.WrapperSpec
import java.io.File
import java.lang.ref.SoftReference
import java.security.GeneralSecurityException
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import kotlin.reflect.KClass
import kotlin.reflect.KType

class DeviceIdentityTask : RequestListener, ConfigListener, ResultCallback, ImageTarget,
    ActivityRetainedComponentBuilder, ViewBinding, CacheListener {

    /**
     * Only onComplete, both get(KClass...) overloads and toString branch on kind; the other
     * methods depend only on what the slots hold.
     */
    @JvmField
    val kind: Int

    @JvmField
    var primary: Any? = null

    @JvmField
    var secondary: Any? = null

    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * Stores both slots as given and leaves kind to the caller; queryOpenId uses this constructor
     * with kind 4 and the context in primary, which call later reads.
     */
    constructor(kind: Int, secondary: Any?, flag: Boolean, primary: Any?) {
        this.kind = kind
        this.secondary = secondary
        this.primary = primary
    }

    /**
     * Kind 5 is the OpenID role: queryOpenId and isSupported consult the ConfigSource in secondary
     * and fall back to the optional ConfigFallback in primary.
     */
    constructor(fallback: ConfigFallback?) {
        kind = 5
        secondary = ConfigSource(3)
        primary = fallback
    }

    /**
     * Kind 0 builds two RPC service proxies from one config carrying the url: the bug-track
     * service goes into primary and the data-report service into secondary.
     */
    constructor(context: Context, url: String?) {
        kind = 0
        primary = null
        secondary = null
        val config = ab()
        config.a(url)
        val rpcFactory = com.alipay.android.phone.mrpc.core.h_2(context)
        primary = rpcFactory.a(BugTrackMessageService::class.java, config) as BugTrackMessageService?
        secondary = rpcFactory.a(DataReportService::class.java, config) as DataReportService?
    }

    constructor(primary: Any?, secondary: Any?, kind: Int) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Kind 14 starts with empty registries: primary maps keys to primitive constructors and
     * secondary maps input classes to wrappers.
     */
    constructor() {
        kind = 14
        primary = HashMap<Any, Any>()
        secondary = HashMap<Any, Any>()
    }

    /**
     * Kind 9 gets a plain ConcurrentHashMap, which get(KClass) reads in its non-7 branch; every
     * other kind gets a ConcurrentCacheMap of softly referenced entries.
     */
    constructor(factory: ClassFactory, kind: Int) {
        this.kind = kind
        when (kind) {
            9 -> {
                primary = factory
                secondary = ConcurrentHashMap<Any, Any>()
            }
            else -> {
                primary = factory
                secondary = ConcurrentCacheMap()
            }
        }
    }

    /**
     * Copies both maps from the registry, so registrations made here do not change the registry's
     * own maps.
     */
    constructor(registry: q) {
        kind = 14
        primary = HashMap(registry.a)
        secondary = HashMap(registry.b)
    }

    /**
     * Kind 21 is the image memory cache: entries up to maxSize live in the BoundedValueCache,
     * which gets this object as its listener, and larger ones go to the weak cache in primary.
     */
    constructor(maxSize: Long, weakCache: WeakCache) {
        kind = 21
        primary = weakCache
        secondary = BoundedValueCache(maxSize, this)
    }

    /**
     * Same split as the ClassFactory constructor, but kind 10 selects the ConcurrentHashMap used
     * by the non-8 branch of get(KClass, types).
     */
    constructor(factory: ParameterizedFactory, kind: Int) {
        this.kind = kind
        when (kind) {
            10 -> {
                primary = factory
                secondary = ConcurrentHashMap<Any, Any>()
            }
            else -> {
                primary = factory
                secondary = ConcurrentCacheMap()
            }
        }
    }

    /**
     * Kind 19 is the Hilt builder; secondary stays null until savedStateHandleHolder stores the
     * holder.
     */
    constructor(component: AppComponentImpl) {
        kind = 19
        primary = component
    }

    override fun queryOpenId(context: Context): IdResult {
        // The fallback is used only when one exists and the config source's cached flag is false;
        // otherwise the service bound through the intent is asked directly.
        val fallback = primary as ConfigFallback?
        if (fallback != null && !((secondary as ConfigSource).cachedValue() as Boolean)) {
            return fallback.queryOpenId(context)
        }
        val intent = Intent()
        intent.component = ComponentName("com.heytap.openid", "com.heytap.openid.IdentifyService")
        intent.action = "action.com.heytap.openid.OPEN_ID_SERVICE"
        // The helper task built here carries the context in primary for call; the returned OUID
        // string, possibly null, is wrapped in a new IdResult.
        val ouid = IdentityOpenIdServiceConnection(context, intent, DeviceIdentityTask(4, this, false, context))
            .connect() as String?
        val result = IdResult()
        result.value = ouid
        return result
    }

    override fun onComplete() {
        // Kind 1 belongs to the carrier-token flow and shares its latch with onResponse; every
        // other kind is treated as the download listener of the local data manager.
        when (kind) {
            1 -> {
                val latch = secondary as CountDownLatch
                latch.countDown()
                (primary as CarrierTokenFetcher).result.errorCode = "51128"
                latch.countDown()
            }
            else -> {
                Logger.info("LocalWebPayManager", "checkAndUpdateLocalData downloadListener onSuccess")
                val manager = secondary as LocalWebPayManager
                // A null DownloadInfo skips verification entirely, but the updating flag at the
                // end is still cleared, so a new update can start either way.
                val info = primary as DownloadInfo?
                if (info != null) {
                    val expectedSha256 = info.sha256
                    Logger.info("LocalWebPayManager", "unzipAndCheckSHA256 dataSHA256:" + expectedSha256)
                    try {
                        val files = File(manager.tempDir).listFiles()
                        var zipFile: File? = null
                        // If several .zip files exist, the last one listed wins; the listing order
                        // comes from File.listFiles and is not sorted.
                        for (index in 0 until files.size) {
                            if (files[index].name.endsWith(".zip")) {
                                zipFile = files[index]
                            }
                        }
                        val fileSha256 = FileHashUtil.sha256(zipFile)
                        Logger.info("LocalWebPayManager", "unzipAndCheckSHA256 fileSha256:" + fileSha256)
                        // Unpacking happens only when the file's SHA-256 matches the one announced
                        // in the download info; on a mismatch the temp directory is left as it is.
                        if (TextUtils.equals(fileSha256, expectedSha256)) {
                            Logger.info("LocalWebPayManager", "unzipAndCheckSHA256 unzip")
                            ZipUtil.unzip(zipFile!!.absolutePath, manager.tempDir)
                            val dataDir = File(manager.dataDir)
                            val tempDir = File(manager.tempDir)
                            // The old data directory is deleted first so the rename can move the
                            // temp directory into its place; the rename result is only logged.
                            if (dataDir.exists()) {
                                FileUtils.deleteDir(manager.dataDir)
                            }
                            Logger.info(
                                "LocalWebPayManager",
                                "unzipAndCheckSHA256 resultReNameTo:" + tempDir.renameTo(dataDir)
                            )
                        }
                    } catch (e: Throwable) {
                        // Any failure during hashing, unzipping or renaming is logged and
                        // reported, then the method continues, so the updating flag is still
                        // reset.
                        Logger.error(e)
                        FileHashUtil.reportError(manager.context, "biz", "LocalWebPayManager.unzipAndCheckSHA256Error", e)
                    }
                }
                (secondary as LocalWebPayManager).updating = false
            }
        }
    }

    /** Asks the bound OpenID service for the OUID of this package, signed with its certificate fingerprint. */
    @Throws(RemoteException::class)
    override fun call(service: Any?): Any? {
        val context = primary as Context
        val openIdService = service as OpenIdService?
        var ouid: String? = null
        if (openIdService != null) {
            var signatures: Array<Signature>? = null
            try {
                // Flag 64 requests the signing certificates; a missing package or any exception
                // leaves signatures null, and no fingerprint is built.
                val packageInfo: PackageInfo? = context.packageManager.getPackageInfo(context.packageName, 64)
                if (packageInfo != null) {
                    signatures = packageInfo.signatures
                } else {
                    signatures = null
                }
            } catch (e: Exception) {
                e.printStackTrace()
                signatures = null
            }
            var fingerprint: String? = null
            if (signatures != null && signatures.size > 0) {
                // Only the first signature is hashed into the fingerprint sent to the service.
                val certificate = signatures[0].toByteArray()
                try {
                    val digest: MessageDigest? = MessageDigest.getInstance("SHA1")
                    if (digest != null) {
                        val hash = digest.digest(certificate)
                        val builder = StringBuilder()
                        for (b in hash) {
                            // Each byte is masked to 0..255 and 0x100 is added so toHexString
                            // always yields three digits; keeping characters 1 and 2 gives two
                            // lowercase digits with a leading zero, e.g. 0x0A becomes "10a" and
                            // then "0a".
                            builder.append(Integer.toHexString((b.toInt() and 0xff) or 0x100).substring(1, 3))
                        }
                        fingerprint = builder.toString()
                    } else {
                        fingerprint = null
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    fingerprint = null
                }
            } else {
                fingerprint = null
            }
            // Without a fingerprint no transaction is made and the method returns null.
            if (!TextUtils.isEmpty(fingerprint)) {
                val packageName = context.packageName
                val proxy = openIdService as OpenIdServiceProxy
                val data = Parcel.obtain()
                val reply = Parcel.obtain()
                try {
                    // The parcel must follow the service's interface layout: interface token,
                    // package name, fingerprint, then the requested id type, sent as transaction
                    // code 1.
                    data.writeInterfaceToken("com.heytap.openid.IOpenID")
                    data.writeString(packageName)
                    data.writeString(fingerprint)
                    data.writeString("OUID")
                    proxy.remote.transact(1, data, reply, 0)
                    // readException rethrows an exception reported by the remote side before the
                    // reply string is read.
                    reply.readException()
                    ouid = reply.readString()
                } finally {
                    // The finally block recycles both parcels even when transact or readException
                    // throws.
                    reply.recycle()
                    data.recycle()
                }
            }
        }
        return ouid
    }

    override fun onResponse(response: String) {
        var token = ""
        var errorCode: String
        try {
            // Any JSON error, including a missing body, resultCode or token, ends in the catch
            // block, which sets error code 51128 and leaves the token empty.
            val body = JSONObject(response).getJSONObject("body")
            errorCode = body.getString("resultCode")
            // Only result code 103000 yields a token; that case is stored as 01128, and any other
            // code is stored unchanged with an empty token.
            if ("103000" == errorCode) {
                val responseToken = body.getString("token")
                errorCode = "01128"
                token = responseToken
            }
        } catch (e: Exception) {
            errorCode = "51128"
        }
        // The shared result is overwritten in full, timestamp included, and then the latch is
        // counted down, so anything waiting on the latch sees the finished result.
        val result = (primary as CarrierTokenFetcher).result
        result.token = token
        result.errorCode = errorCode
        result.vendor = "1"
        result.carrier = "1"
        result.status = 0
        result.timestamp = System.currentTimeMillis()
        (secondary as CountDownLatch).countDown()
    }

    override fun onSuccess(image: Image) {}

    override fun onStart(image: Image?) {
        val painter = secondary as j
        // A null image gives a null painter; otherwise s_2.a converts the image using a field of
        // the request held in primary.
        val placeholder: Painter? = if (image != null) s_2.a(image, (primary as h_2).a, painter.k_2) else null
        j.b(painter, g(placeholder))
    }

    override fun build(): ActivityRetainedComponent {
        // savedStateHandleHolder must have been called before build, because the holder it stores
        // in secondary is checked here.
        Logger.checkBuilderRequirement(secondary as SavedStateHandleHolder?, SavedStateHandleHolder::class.java)
        return ActivityRetainedComponentImpl(primary as AppComponentImpl)
    }

    override fun get(key: MemoryKey): CachedImage? {
        // Only the strong store is read; entries that set() moved to the weak cache are not found
        // here.
        val value = (secondary as BoundedValueCache).map.get(key) as SizedValue?
        return if (value != null) CachedImage(value.image, value.extras) else null
    }

    /**
     * Trims to -1, a target below any entry total, which asks the bounded cache to evict down to
     * nothing.
     */
    override fun clear() {
        (secondary as BoundedValueCache).trimToSize(-1L)
    }

    override fun remove(key: MemoryKey): Boolean {
        val cache = secondary as BoundedValueCache
        val removed = cache.map.remove(key)
        if (removed != null) {
            // The tracked size drops by the removed entry's size, and entryRemoved gets a null new
            // value to mark a removal rather than a replacement; the weak cache is not touched.
            cache.currentSize = cache.size() - cache.sizeOf(key, removed)
            cache.entryRemoved(key, removed, null)
        }
        return removed != null
    }

    override fun asInterface(binder: IBinder?): Any? {
        val service: OpenIdService?
        if (binder == null) {
            service = null
        } else {
            // A binder from the same process that already implements the interface is returned
            // directly; a remote binder is wrapped in a proxy whose remote field call() later uses
            // for transact.
            val local = binder.queryLocalInterface("com.heytap.openid.IOpenID")
            if (local != null && local is OpenIdService) {
                service = local
            } else {
                val proxy = OpenIdServiceProxy()
                proxy.remote = binder
                service = proxy
            }
        }
        return service
    }

    override fun onError(image: Image?) {}

    override fun getRoot(): View {
        return primary as ConstraintLayout
    }

    override fun getSize(): Long {
        return (secondary as BoundedValueCache).size()
    }

    /**
     * A null context is never supported; the fallback is asked only when the config source reports
     * false.
     */
    override fun isSupported(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        val supported = (secondary as ConfigSource).load(context) as Boolean
        val fallback = primary as ConfigFallback?
        if (fallback != null && !supported) {
            return fallback.isSupported(context)
        }
        return supported
    }

    override fun set(key: MemoryKey, image: Image, extras: Map<*, *>, size: Long) {
        val cache = secondary as BoundedValueCache
        val maxSize = cache.maxSize
        val entries = cache.map
        // Example: with maxSize 100 and 90 in use, adding 30 raises the total to 120, and the trim
        // evicts until the total is back within 100; replacing a key first subtracts the old
        // entry's size.
        if (size <= maxSize) {
            val value = SizedValue(image, extras, size)
            val previous = entries.put(key, value)
            val currentSize = cache.size()
            cache.currentSize = cache.sizeOf(key, value) + currentSize
            if (previous != null) {
                cache.currentSize = cache.size() - cache.sizeOf(key, previous)
                cache.entryRemoved(key, previous, value)
            }
            cache.trimToSize(cache.maxSize)
        } else {
            // Too large for the strong cache: drop any old entry and keep it only weakly.
            val previous = entries.remove(key)
            if (previous != null) {
                cache.currentSize = cache.size() - cache.sizeOf(key, previous)
                cache.entryRemoved(key, previous, null)
            }
            (primary as WeakCache).put(key, image, extras, size)
        }
    }

    fun onNetworkAvailable(network: Network) {
        val fetcher = secondary as CarrierTokenFetcher
        val context = (primary as CarrierRequest).context as Context
        val result: CarrierTokenResult = synchronized(fetcher) {
            if (!fetcher.settings.enabled) {
                CarrierTokenResult("101128")
            } else {
                // Error code -11128 marks a result that has not been filled yet; only then is a
                // token saved by an earlier run restored from preferences.
                if (fetcher.result.errorCode == "-11128") {
                    // Restore a still valid token saved by an earlier run.
                    val prefs = context.getSharedPreferences("sp_name_bd_convert_uid_0", Context.MODE_PRIVATE)
                    val savedAt = prefs.getLong(fetcher.cacheKeyPrefix() + "uid_time", 0L)
                    // A stored time of 0 means nothing was saved; otherwise the saved fields are
                    // reused while they are younger than validityMillis, and the timestamp is
                    // reset to now, which starts a new validity window.
                    if (savedAt != 0L && System.currentTimeMillis() - savedAt < fetcher.validityMillis) {
                        val carrier = prefs.getString(fetcher.cacheKeyPrefix() + "uid_carrier", fetcher.result.carrier)
                        val vendor = prefs.getString(fetcher.cacheKeyPrefix() + "uid_vendor", fetcher.result.vendor)
                        val errorCode = prefs.getString(fetcher.cacheKeyPrefix() + "uid_errCode", fetcher.result.errorCode)
                        val token = prefs.getString(fetcher.cacheKeyPrefix() + "uid_token", fetcher.result.token)
                        val province = prefs.getString(fetcher.cacheKeyPrefix() + "uid_province", fetcher.result.province)
                        val cached = fetcher.result
                        cached.token = token
                        cached.errorCode = errorCode
                        cached.vendor = vendor
                        cached.carrier = carrier
                        cached.status = 0
                        cached.province = province
                        cached.timestamp = System.currentTimeMillis()
                    }
                }
                val fetchedAt = fetcher.result.timestamp
                // A fresh fetch over the given network happens when the result is older than
                // validityMillis or has an empty token; otherwise the current result is reused.
                if (System.currentTimeMillis() - fetchedAt > fetcher.validityMillis || TextUtils.isEmpty(fetcher.result.token)) {
                    fetcher.fetch(context, network)
                } else {
                    fetcher.result
                }
            }
        }
        val helper = NetworkHelper.getInstance((primary as CarrierRequest).context as Context)
        synchronized(helper) {
            // After the token work, the cellular callback is unregistered and the helper's
            // callback and network are cleared; failures while unregistering are ignored.
            val connectivityManager = helper.connectivityManager as ConnectivityManager?
            if (connectivityManager != null) {
                try {
                    val callback = helper.networkCallback as CellularCallback?
                    if (callback != null) {
                        connectivityManager.unregisterNetworkCallback(callback)
                        helper.networkCallback = null
                        helper.network = null
                    }
                } catch (e: Exception) {
                }
            }
        }
        // The result is delivered only when the request carries a listener; when it has none, the
        // result is dropped.
        if (((primary as CarrierRequest).listener as SdkClient?) != null) {
            SdkClient.deliverResult(result)
        }
    }

    override fun trimToSize(size: Long) {
        (secondary as BoundedValueCache).trimToSize(size)
    }

    /**
     * Wraps success, the random value from secondary, the code and the status into one JSON object
     * and sends it through the NetworkHelper in primary; a JSONException silently skips the send.
     */
    fun sendResult(code: JSONObject?, status: String?, success: Boolean) {
        try {
            (primary as NetworkHelper)
                .send(JSONObject().put("success", success).put("random", secondary as String?).put("code", code).put("status", status))
        } catch (e: JSONException) {
        }
    }

    fun parseJson(): JSONObject? {
        val text = secondary as String?
        val empty = TextUtils.isEmpty(text)
        var json: JSONObject? = null
        // A null or empty string returns null at once; malformed JSON is logged and also yields
        // null.
        if (empty) {
            return null
        }
        try {
            json = JSONObject(text)
        } catch (e: Exception) {
            Logger.error(e)
        }
        return json
    }

    fun get(key: KClass<*>): ComputedValue? {
        when (kind) {
            // Kind 7 keeps each value behind a SoftReference, so the garbage collector may clear
            // it and the next call will recompute it; the second read inside the lock stops two
            // threads from both creating it.
            7 -> {
                val entry = (secondary as ConcurrentCacheMap).get(key.java) as CacheEntry
                var holder: Any? = entry.reference.get()
                if (holder == null) {
                    synchronized(entry) {
                        holder = entry.reference.get()
                        if (holder == null) {
                            // The ValueHolder wraps the result, so a null from the factory is
                            // cached like any other value.
                            holder = ValueHolder((primary as ClassFactory).invoke(key) as ComputedValue?)
                            entry.reference = SoftReference(holder)
                        }
                    }
                }
                return (holder as ValueHolder).value
            }
            else -> {
                val cache = secondary as ConcurrentHashMap<Class<*>, Any>
                // For a ConcurrentMap, getOrPut may run the factory more than once under
                // contention, but only one holder is stored and returned.
                val holder = cache.getOrPut(key.java) {
                    ValueHolder((primary as ClassFactory).invoke(key) as ComputedValue?)
                }
                return (holder as ValueHolder).value
            }
        }
    }

    fun get(key: KClass<*>, types: ArrayList<KType>): Result<ComputedValue?> {
        when (kind) {
            // Kind 8 keeps one softly referenced ResultCache per class, created under the entry
            // lock if the reference was cleared.
            8 -> {
                val entry = (secondary as ConcurrentCacheMap).get(key.java) as CacheEntry
                var holder: Any? = entry.reference.get()
                if (holder == null) {
                    synchronized(entry) {
                        holder = entry.reference.get()
                        if (holder == null) {
                            holder = ResultCache()
                            entry.reference = SoftReference(holder)
                        }
                    }
                }
                val resultCache = holder as ResultCache
                // Results are keyed by the list of type arguments, so Foo with [String] and Foo
                // with [Int] are cached separately.
                val keys = types.map { CacheKey(it) }
                val results = resultCache.results as ConcurrentHashMap<Any, Any>
                // runCatching stores a thrown exception as a failed Result, so a failing factory
                // is not retried for the same class and type list.
                val result = results.getOrPut(keys) {
                    runCatching { (primary as ParameterizedFactory).invoke(key, types) as ComputedValue? }
                }
                return result as Result<ComputedValue?>
            }
            else -> {
                val cache = secondary as ConcurrentHashMap<Class<*>, Any>
                val resultCache = cache.getOrPut(key.java) { ResultCache() } as ResultCache
                val keys = types.map { CacheKey(it) }
                val results = resultCache.results as ConcurrentHashMap<Any, Any>
                val result = results.getOrPut(keys) {
                    runCatching { (primary as ParameterizedFactory).invoke(key, types) as ComputedValue? }
                }
                return result as Result<ComputedValue?>
            }
        }
    }

    /**
     * The key is computed by p from the constructor's field a; re-registering the same key is
     * allowed only when both objects report each other as equal.
     */
    fun registerPrimitiveConstructor(constructor: PrimitiveConstructor<*, *>) {
        val index = p(constructor.a, RegisteredPrimitive::class.java)
        val constructors = primary as HashMap<Any, Any>
        if (constructors.containsKey(index)) {
            val existing = constructors[index] as PrimitiveConstructor<*, *>
            // Equality is checked both ways, so a one-sided equals implementation still counts as
            // a mismatch; the first registration stays in place.
            if (!existing.equals(constructor) || !constructor.equals(existing)) {
                throw GeneralSecurityException(
                    "Attempt to register non-equal PrimitiveConstructor object for already existing object of type: "
                        + index
                )
            }
        } else {
            constructors[index] = constructor
        }
    }

    /**
     * Wrappers are keyed by their input primitive class; duplicates follow the same two-way
     * equality rule as constructors.
     */
    fun registerPrimitiveWrapper(wrapper: WrapperSpec<*, *>?) {
        if (wrapper == null) {
            throw NullPointerException("wrapper must be non-null")
        }
        val inputClass = wrapper.inputPrimitiveClass()
        val wrappers = secondary as HashMap<Any, Any>
        if (wrappers.containsKey(inputClass)) {
            val existing = wrappers[inputClass] as WrapperSpec<*, *>
            if (!existing.equals(wrapper) || !wrapper.equals(existing)) {
                throw GeneralSecurityException(
                    "Attempt to register non-equal PrimitiveWrapper object or input class object for already existing object of type"
                        + inputClass
                )
            }
        } else {
            wrappers[inputClass] = wrapper
        }
    }

    /**
     * Each message carries arg1 = 1; Messenger.send throws RemoteException when the target handler
     * no longer exists.
     */
    @Throws(RemoteException::class)
    fun sendMessage(what: Int, bundle: Bundle?, replyTo: Messenger?) {
        val message = Message.obtain()
        message.what = what
        message.arg1 = 1
        message.setData(bundle)
        message.replyTo = replyTo
        (primary as Messenger).send(message)
    }

    /**
     * Stores the holder that build() checks and returns this, so the call can be chained before
     * build().
     */
    override fun savedStateHandleHolder(holder: SavedStateHandleHolder): ActivityRetainedComponentBuilder {
        secondary = holder
        return this
    }

    /**
     * Only kind 18 has a readable form, built from the two slots as strings.
     */
    override fun toString(): String {
        return when (kind) {
            18 -> "<Letter envelop=" + (primary as String?) + " body=" + (secondary as String?) + ">"
            else -> super.toString()
        }
    }

    companion object {
        @JvmField
        var instance: DeviceIdentityTask? = null

        @JvmField
        var dataReportResult: DataReportResult? = null

        /**
         * Uploads the newest finished log file of the log directory and deletes the older ones;
         * today's log is left alone, and the uploaded file is kept when the upload fails.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun uploadLogs(task: DeviceIdentityTask) {
            // Locking on the task keeps two concurrent uploads from reading and deleting files in
            // the same directory at once.
            synchronized(task) {
                val logDir = task.primary as File?
                if (logDir != null) {
                    if (logDir.exists() && (task.primary as File).isDirectory && (task.primary as File).list().size != 0) {
                        val names = ArrayList<String>()
                        val fileNames = (task.primary as File).list()
                        for (name in fileNames) {
                            names.add(name)
                        }
                        // Log names sort lexicographically; for names of the form yyyyMMdd.log
                        // that puts the newest day last.
                        Collections.sort(names)
                        var logName = names[names.size - 1]
                        var count = names.size
                        val now = Calendar.getInstance().time
                        // Today's log may still be written to, so the one before it is uploaded
                        // instead; if today's is the only file, nothing happens.
                        if (logName == SimpleDateFormat("yyyyMMdd").format(now) + ".log") {
                            if (names.size < 2) {
                                return
                            }
                            logName = names[names.size - 2]
                            count--
                        }
                        // count is the number of sorted names, from the oldest, that will be
                        // deleted at the end.
                        val content = LogFiles.read((task.primary as File).absolutePath, logName)
                        val json = JSONObject()
                        val putFailed = try {
                            json.put("type", "id")
                            json.put("error", content)
                            false
                        } catch (e: Exception) {
                            true
                        }
                        // A failed JSON put leads to an empty payload, which counts as a failed
                        // upload.
                        val payload: String = if (putFailed) "" else json.toString()
                        val rpcClient = SdkClient.rpcClient
                        val uploaded: Boolean
                        if (!TextUtil.isEmpty(payload)) {
                            val service = rpcClient.primary as BugTrackMessageService?
                            if (service != null) {
                                val response: String? = try {
                                    service.logCollect(TextUtil.encode(payload))
                                } catch (e: Throwable) {
                                    null
                                }
                                // The upload counts as done only when the response is non-empty
                                // and its success field is true; an exception from the call gives
                                // a null response.
                                if (!TextUtil.isEmpty(response)) {
                                    uploaded = JSONObject(response).get("success") as Boolean
                                } else {
                                    uploaded = false
                                }
                            } else {
                                uploaded = false
                            }
                        } else {
                            uploaded = false
                        }
                        // Example: with three files and today's last, a successful upload deletes
                        // the first two; a failed one lowers count to 1, so only the oldest is
                        // deleted.
                        if (!uploaded) {
                            count--
                        }
                        for (index in 0 until count) {
                            val name = names[index]
                            File(task.primary as File, name).delete()
                        }
                    }
                }
            }
        }
    }
}

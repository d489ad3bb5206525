/*
 * Groups several unrelated behaviours behind one class whose integer vendor field picks the branch
 * that runs in each overridden method. Instances are built with a fixed vendor value, such as the
 * singleton with 0 and the companion instances with 6, 7 and 8. The identifier paths either query
 * a content provider, bind a system service and send raw Binder transactions, or call a reflected
 * provider, and they return the identifier or null. asInterface wraps a raw IBinder in a typed
 * proxy that parseIdentifier then drives with a Parcel transaction. The companion holds
 * process-wide state, including the singleton, the application context, a worker HandlerThread and
 * the pendingId/cachedId pair that queryIds hands off under a lock, while queryReport blocks its
 * caller while it polls a static field filled by a worker thread.
 */
package app.state

import app.ads.model.UaidHolder
import app.cache.CacheKeyProvider
import app.deviceid.AsusDidInterface
import app.deviceid.AsusDidProxy
import app.deviceid.BunMsaInterface
import app.deviceid.BunMsaProxy
import app.deviceid.OpenDeviceInterface
import app.deviceid.OpenDeviceProxy
import app.deviceid.SamsungDeviceIdInterface
import app.deviceid.SamsungDeviceIdProxy
import app.deviceid.ZuiDeviceIdInterface
import app.deviceid.ZuiDeviceIdProxy
import app.identifier.IdentifierManagerHolder
import app.identity.IdResult
import app.identity.IdStore
import app.identity.ResultCallback
import app.lifecycle.ActivityLifecycleTracker
import app.dorbenor.DeviceIdentityTask
import app.logging.LogSink
import app.meizu.MeizuCacheEntry
import app.meizu.MeizuQueryResult
import app.network.NetworkContext
import app.network.NetworkResult2
import app.oaid.FeedBackCallback
import app.oaid.NullIdResult
import app.openid.MeizuIdHelper
import app.pathio.OkioBuffer
import app.pathio.OkioPath
import app.report.ReportServiceBinder
import app.report.model.ReportInput
import app.report.model.ReportResult
import app.samsung.SamsungDeviceIdStub
import app.samsung.SamsungIdResult
import app.service.ServiceConnectionImpl
import app.text.TextChecks
import app.ui.dialog.ReportCallback
import app.util.ActivityThreadCache
import app.vivo.CursorObserver
import app.vivo.WorkHandler
import com.alipay.tscenter.biz.rpc.report.general.DataReportService
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult
import com.google.common.base.Function
import com.google.common.reflect.y_2
import com.google.gson.internal.ObjectConstructor
import android.content.ContentProviderClient
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.NetworkInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.HandlerThread
import android.os.IBinder
import android.os.Message
import android.os.Parcel
import android.os.RemoteException
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import java.io.File
import java.lang.reflect.Method
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.Timer
import java.util.TreeSet
import java.util.concurrent.atomic.AtomicLong

/**
 * Handles vendor device identifier (OAID) retrieval and related helpers; the behaviour is selected by [vendor].
 */
class IdentifierHelper(
    val vendor: Int           // provider type
) : ReportServiceBinder, ReportCallback, FeedBackCallback, ResultCallback,
    CacheKeyProvider, Function<Any?, Any?>, ObjectConstructor<Any> {

    /**
     * For vendor 19 this returns null when the provider is missing, the call fails or the bundle's
     * code is not 0. Every other vendor gets a NullIdResult that is filled from the bundle only if
     * the provider answered, so that branch never returns null.
     */
    override fun queryOpenId(context: Context): IdResult? {
        when (vendor) {
            19 -> { //NUBIA
                var result: IdResult? = null
                val uri: Uri = Uri.parse("content://cn.nubia.identity/identity")
                var acquireContentProviderClient: ContentProviderClient? = null
                try {
                    // acquireContentProviderClient returns null when no provider is registered for
                    // the authority, and the check below turns that case into a null result.
                    acquireContentProviderClient =
                        context.getContentResolver().acquireContentProviderClient(uri)
                    if (acquireContentProviderClient != null) {
                        // The inner finally closes the client as soon as call returns or throws,
                        // so the client is released before the bundle is read. An exception from
                        // call still reaches the outer catch.
                        var call: Bundle? = try {
                            acquireContentProviderClient.call("getOAID", null, null)
                        } finally {
                            acquireContentProviderClient.close()
                        }
                        if (call != null) {
                            // A missing code key yields -1, so only an explicit 0 counts as
                            // success. For example, code 0 with an id gives an IdResult carrying
                            // that id, while code 1 leaves result null.
                            val code = call.getInt("code", -1)
                            if (code == 0) {
                                val oaidResult = IdResult()
                                oaidResult.id = call.getString("id")
                                result = oaidResult
                            } else {
                                TextUtils.isEmpty(call.getString("message"))
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Any failure from the resolver or the call is swallowed here, and the method
                    // returns result, which is still null on these paths.
                    e.message
                }
                return result
            }

            else -> { //PICO
                // Starts as a non-null NullIdResult, so callers of this branch get an object even
                // when no identifier was obtained.
                var result: IdResult? = NullIdResult()
                var contentProviderClient: ContentProviderClient? = null
                var bundle: Bundle? = null
                try {
                    // This branch uses the unstable client variant. Only RemoteException is
                    // caught, so any other exception from acquire or call propagates after the
                    // finally closes the client.
                    contentProviderClient = context.getContentResolver()
                        .acquireUnstableContentProviderClient(Uri.parse("content://com.pico.idprovider"))
                    bundle = contentProviderClient?.call("request_oaid", null, null)
                } catch (e: RemoteException) {
                    e.printStackTrace()
                } finally {
                    contentProviderClient?.close()
                }
                if (bundle != null) {
                    // The id defaults to null and forbidden defaults to false when the provider's
                    // bundle lacks those keys.
                    result!!.id = bundle.getString("oaid", null)
                    result!!.forbidden = bundle.getBoolean("forbidden", false);
                }
                return result
            }
        }
    }

    /**
     * Null is accepted for every vendor. Vendor 3 accepts only NetworkInfo and every other vendor
     * accepts only String, so a String passed with vendor 3 gives false.
     */
    override fun isValidValue(o: Any?): Boolean? {
        when (vendor) {
            2 -> {
                return o is String || o == null
            }

            3 -> {
                var isShare = o is NetworkInfo
                return isShare || o == null
            }

            4 -> {
                var isShare = o is String
                return isShare || o == null
            }

            else -> {
                var isShare = o is String
                return isShare || o == null
            }
        }
    }

    override fun getId(context: Context): String? {
        when (vendor) {
            9 -> {//HUAWEI
                var conn = ServiceConnectionImpl(0);
                var intent = Intent("com.uodis.opendevice.OPENIDS_SERVICE")
                intent.setPackage("com.huawei.hwid")
                // A false return from bindService means the service could not be bound, so the
                // branch returns null without calling unbindService.
                if (context.bindService(intent, conn, Context.BIND_AUTO_CREATE)) {
                    var oaid: String? = null
                    try {
                        // An exception from getBinder or from the transaction is swallowed, and
                        // oaid stays null.
                        val binder: IBinder = conn.getBinder()
                        val data = Parcel.obtain()
                        val reply = Parcel.obtain()
                        val _result: String?
                        try {
                            // The interface token must match the descriptor that the remote stub
                            // checks. FIRST_CALL_TRANSACTION + 0 selects the first method of that
                            // interface.
                            data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService")
                            binder.transact(IBinder.FIRST_CALL_TRANSACTION + 0, data, reply, 0)
                            // readException rethrows an exception raised on the service side
                            // before the string is read, so a failing service ends in the empty
                            // catch with oaid null.
                            reply.readException()
                            _result = reply.readString()

                        } finally {
                            // Parcels come from a pool and are recycled in finally on both success
                            // and failure.
                            reply.recycle()
                            data.recycle()
                        }
                        oaid = _result
                    } catch (e: Exception) {

                    } finally {
                        // Unbinding in finally releases the connection whether or not the
                        // transaction succeeded.
                        context.unbindService(conn)
                    }

                    return oaid
                }
                return null
            }

            10 -> {//MEIZU
                if (context == null) return null
                var app: Context? = null
                try {
                    // The reflected ActivityThread.currentApplication method is looked up once and
                    // stored in ActivityThreadCache, so later calls only invoke it.
                    if (ActivityThreadCache.currentApplicationMethod == null) {
                        val currentApplicationMethod: Method =
                            Class.forName("android.app.ActivityThread")
                                .getMethod("currentApplication", *arrayOfNulls<Class<*>>(0))
                        ActivityThreadCache.currentApplicationMethod = currentApplicationMethod
                        ActivityThreadCache.currentApplicationMethod!!.isAccessible = true
                    }
                    // The method is invoked statically with a null receiver. A failure is logged
                    // and leaves app null, which makes the branch return null.
                    val holder: Any? =
                        ActivityThreadCache.currentApplicationMethod!!.invoke(null, *arrayOfNulls<Any>(0))
                    app = holder as Context?
                } catch (e: Exception) {
                    Log.e("OpenIdHelper", "ActivityThread:currentApplication --> " + e.toString())
                }
                if (app != null && MeizuIdHelper.getInstance().checkSupport(app, false)) {
                    val holder: MeizuIdHelper = MeizuIdHelper.getInstance()
                    val appContext: Context = context.getApplicationContext()
                    val spConfig: MeizuCacheEntry = holder.cache as MeizuCacheEntry
                    // The stored value is returned while its expiry, compared against wall-clock
                    // milliseconds, lies in the future. An expiry 1000 ms ahead returns
                    // spConfig.value with no provider query.
                    if (spConfig.expiry > System.currentTimeMillis()) {
                        return spConfig.value
                    } else if (holder.checkSupport(appContext, true)) {
                        var oaid: String? = null
                        var cursor: Cursor? = null
                        try {
                            // The id type travels in the selectionArgs slot with a null selection
                            // string.
                            cursor = appContext.getContentResolver()
                                .query(
                                    Uri.parse("content://com.meizu.flyme.openidsdk/"),
                                    null,
                                    null,
                                    arrayOf(spConfig.idType),
                                    null
                                )
                            if (cursor != null) {
                                val result: MeizuQueryResult =
                                    MeizuIdHelper.parseCursor(cursor)
                                // The parsed value and expiry are written back into the shared
                                // entry, so the next call within the new expiry window skips the
                                // query.
                                oaid = result.value as String?
                                spConfig.value = oaid;
                                spConfig.expiry = result.expiry;
                                // Any result code other than 1000 resets the helper's state for
                                // this context. The oaid just read is still returned.
                                if (result.code != 1000) {
                                    holder.reset(appContext)
                                    if (!holder.checkSupport(appContext, false)) {
                                        "not support, forceQuery isSupported: " + holder.checkSupport(
                                            appContext,
                                            true
                                        )
                                    }
                                }
                            } else if (holder.checkSupport(appContext, false)) {
                                "forceQuery isSupported : " + holder.checkSupport(appContext, true)
                            }
                        } catch (e: java.lang.Exception) {
                            // A failure in the query or the parse is swallowed, and oaid keeps
                            // whatever was assigned before the failure.
                            e.message
                        } finally {
                            // The cursor is closed in finally on every path that opened it.
                            cursor?.close()
                        }
                        return oaid
                    }
                }
                // Reached when the reflected application is null, when the support check fails, or
                // when the entry is stale and the second support check fails.
                return null
            }

            11 -> { //NUBIA
                if (context == null) return null
                val uri =
                    Uri.parse("content://cn.nubia.provider.deviceid.dataid/oaid")
                // This query is not wrapped in a try, so an exception from the resolver propagates
                // to the caller.
                val cursor =
                    context.getContentResolver().query(uri, null, null, null, null)
                if (cursor != null) {
                    var oaid: String? = null
                    // Only the first row is read, and an empty cursor yields null.
                    if (cursor.moveToNext()) {
                        oaid =
                            cursor.getString(cursor.getColumnIndex("device_ids_grndid"))
                    }
                    // The cursor is closed before returning in both the empty and the non-empty
                    // case.
                    cursor.close()
                    return oaid
                }
                return null
            }

            12 -> {
                //SAMSUNG
                var oaid: String? = null
                var conn = ServiceConnectionImpl(1);
                var intent = Intent()
                // The service is bound by explicit component name. If that component cannot be
                // bound, bindService returns false and the branch returns null.
                intent.setClassName(
                    "com.samsung.android.deviceidservice",
                    "com.samsung.android.deviceidservice.DeviceIdService"
                )
                if (context.bindService(intent, conn, Context.BIND_AUTO_CREATE)) {
                    try {
                        // The binder is wrapped by SamsungDeviceIdStub.asInterface and cast to
                        // SamsungIdResult. A failed cast or a remote error is swallowed, and oaid
                        // stays null.
                        val _result: SamsungIdResult =
                            SamsungDeviceIdStub.asInterface(conn.getBinder()) as SamsungIdResult
                        oaid = _result.getOaid()
                    } catch (e: Exception) {

                    } finally {
                        context.unbindService(conn)
                    }
                    return oaid
                }
                return null
            }

            13 -> { //VIVO
                if (context == null) return null
                // On first use, getInstance starts the worker thread and loads isSupported. It
                // must therefore run before the isSupported check below, and it also supplies the
                // helper the observer is given.
                val vivoHelper: IdentifierHelper = getInstance(context)
                if (isSupported) {
                    getInstance(context)
                    if (!isSupported) {
                        return null
                    }
                    // A previously fetched id is returned at once, which skips the blocking worker
                    // query.
                    val cached: String? = cachedId
                    if (cached != null) {
                        return cached
                    }
                    // Blocks for up to 2000 ms while the worker thread answers. On success with
                    // type 0, queryIds moves pendingId into cachedId.
                    queryIds(0)
                    // The observer is created and registered only while cursorObserver is null. It
                    // is registered with descendant notification for the OAID URI, so changes
                    // under that URI are delivered to it.
                    if (cursorObserver == null) {
                        val context: Context? = appContext
                        CursorObserver(1, null).also { observer ->
                            observer.helper = vivoHelper
                            observer.type = 0
                        }.also { cursorObserver = it }
                        context!!.getContentResolver().registerContentObserver(
                            Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID"),
                            true,
                            cursorObserver!!
                        )
                    }
                    // This can still be null when the worker timed out or supplied no id.
                    return cachedId
                }
                return null
            }

            else -> {
                if (context == null) return null
                // Both the reflected provider class and the provider instance must be non-null,
                // otherwise the branch returns null.
                if (IdentifierManagerHolder.providerClass != null && IdentifierManagerHolder.idProvider != null) {
                    try {
                        val id: Any? = IdentifierManagerHolder.idProvider?.let {
                            // oaidMethod is invoked on the provider with the context. A null
                            // method or a null result gives null, and any reflection or cast
                            // failure is logged and returns null.
                            IdentifierManagerHolder.oaidMethod?.invoke(
                                it,
                                context
                            )
                        }
                        if (id != null) {
                            return id as String
                        }
                    } catch (e: java.lang.Exception) {
                        Log.e("IdentifierManager", "invoke exception!", e)
                        return null
                    }
                }
                return null
            }
        }
    }

    /**
     * Expects the object returned by asInterface for the same vendor, cast to that vendor's proxy
     * type so its remote binder can be used. Nothing here catches remote exceptions, so
     * readException failures reach the caller.
     */
    override fun parseIdentifier(service: Any?): Any? {
        when (vendor) {
            15 -> { //ASUS
                val asusService = service as AsusDidInterface?
                if (asusService != null) {
                    val proxy = asusService as AsusDidProxy
                    val data = Parcel.obtain()
                    val reply = Parcel.obtain()
                    try {
                        data.writeInterfaceToken("com.asus.msa.SupplementaryDID.IDidAidlInterface")
                        // This branch sends transaction code 3, while the other branches send 1 or
                        // 2. The reply holds an exception header followed by the identifier
                        // string.
                        proxy.remote.transact(3, data, reply, 0)
                        reply.readException()
                        return reply.readString()
                    } finally {
                        reply.recycle()
                        data.recycle()
                    }
                }
                return null
            }

            // Same pattern as the vendor 15 branch, with this interface's token and transaction
            // code 1.
            16 -> { //MSA
                val msaService = service as BunMsaInterface?
                if (msaService != null) {
                    val proxy = msaService as BunMsaProxy
                    val data = Parcel.obtain()
                    val reply = Parcel.obtain()
                    try {
                        data.writeInterfaceToken("com.bun.lib.MsaIdInterface")
                        proxy.remote.transact(1, data, reply, 0)
                        reply.readException()
                        return reply.readString()
                    } finally {
                        reply.recycle()
                        data.recycle()
                    }
                }
                return null
            }

            // Returns a Pair of the identifier and a flag from a second transaction on the same
            // binder, not a plain string.
            17 -> { //HUAWEI
                val openDeviceService = service as OpenDeviceInterface?
                if (openDeviceService != null) {
                    val binder: IBinder = (openDeviceService as OpenDeviceProxy).remote
                    var oaid: String? = null
                    val data = Parcel.obtain()
                    val reply = Parcel.obtain()
                    try {
                        data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService")
                        // The first transaction reads the identifier string, and its parcels are
                        // recycled before the second transaction begins.
                        binder.transact(1, data, reply, 0)
                        reply.readException()
                        oaid = reply.readString()
                    } finally {
                        reply.recycle()
                        data.recycle()
                    }
                    // second call: whether tracking is limited
                    var limited = false
                    val limitData = Parcel.obtain()
                    val limitReply = Parcel.obtain()
                    try {
                        limitData.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService")
                        binder.transact(2, limitData, limitReply, 0)
                        limitReply.readException()
                        // The reply's int is mapped to a boolean, so 1 gives limited = true and 0
                        // gives false.
                        limited = limitReply.readInt() != 0
                    } finally {
                        limitReply.recycle()
                        limitData.recycle()
                    }
                    return Pair<String?, Boolean>(oaid, limited)
                }
                return null
            }

            // Same single-transaction pattern as vendors 15 and 16, with this interface's token.
            18 -> { //ZUI
                val zuiService = service as ZuiDeviceIdInterface?
                if (zuiService != null) {
                    val proxy = zuiService as ZuiDeviceIdProxy
                    val data = Parcel.obtain()
                    val reply = Parcel.obtain()
                    try {
                        data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface")
                        proxy.remote.transact(1, data, reply, 0)
                        reply.readException()
                        return reply.readString()
                    } finally {
                        reply.recycle()
                        data.recycle()
                    }
                }
                return null
            }

            else -> {
                // This default branch has no null check, so a null service fails the cast instead
                // of returning null as the vendor 15 to 18 branches do.
                var samsungDevice = service as SamsungDeviceIdInterface as SamsungDeviceIdProxy;
                var data = Parcel.obtain()
                var reply = Parcel.obtain()
                try {
                    data.writeInterfaceToken("com.samsung.android.deviceidservice.IDeviceIdService");
                    samsungDevice.remote.transact(1, data, reply, 0)
                    reply.readException()
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * Vendor 25 wraps the map in a read-only view, so later changes to the backing map stay
     * visible through it. Every other vendor expects an AtomicLong and returns its current value,
     * and any other input throws ClassCastException.
     */
    override fun apply(obj: Any?): Any? {
        when (vendor) {
            25 -> {
                return Collections.unmodifiableMap(obj as Map<out Any?, Any?>)
            }

            else -> {
                var j = obj as AtomicLong
                return j.get();
            }
        }
    }

    /**
     * Each branch follows the AIDL pattern. queryLocalInterface returns the in-process
     * implementation when caller and service share a process, otherwise a new proxy is created
     * with the raw binder stored in its remote field. A null binder gives null.
     */
    override fun asInterface(localInterface: IBinder?): Any? {
        when (vendor) {
            15 -> {
                var asusDeviceIdService: AsusDidInterface? = null
                if (localInterface != null) {
                    var iInterface =
                        localInterface.queryLocalInterface("com.asus.msa.SupplementaryDID.IDidAidlInterface");
                    // A local object of the wrong type also falls through to the proxy path, so
                    // the result always implements the vendor's interface.
                    if (iInterface != null && (iInterface is AsusDidInterface)) {
                        asusDeviceIdService = iInterface as AsusDidInterface;
                    } else {
                        val proxy = AsusDidProxy();
                        asusDeviceIdService = proxy;
                        proxy.remote = localInterface;
                    }
                }
                return asusDeviceIdService;
            }

            16 -> {
                var bunDeviceIdService: BunMsaInterface? = null
                if (localInterface != null) {
                    var iInterface = localInterface.queryLocalInterface("com.bun.lib.MsaIdInterface");
                    if (iInterface != null && (iInterface is BunMsaInterface)) {
                        bunDeviceIdService = iInterface as BunMsaInterface;
                    } else {
                        val proxy = BunMsaProxy();
                        bunDeviceIdService = proxy;
                        proxy.remote = localInterface;
                    }
                }
                return bunDeviceIdService;
            }

            17 -> {
                var openDeviceService: OpenDeviceInterface? = null
                if (localInterface != null) {
                    var iInterface =
                        localInterface.queryLocalInterface("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                    if (iInterface != null && (iInterface is OpenDeviceInterface)) {
                        openDeviceService = iInterface as OpenDeviceInterface;
                    } else {
                        val proxy = OpenDeviceProxy();
                        openDeviceService = proxy;
                        proxy.remote = localInterface;
                    }
                }
                return openDeviceService;
            }

            18 -> {
                var deviceIdService: ZuiDeviceIdInterface? = null
                if (localInterface != null) {
                    var iInterface =
                        localInterface.queryLocalInterface("com.zui.deviceidservice.IDeviceidInterface");
                    if (iInterface != null && (iInterface is ZuiDeviceIdInterface)) {
                        deviceIdService = iInterface as ZuiDeviceIdInterface;
                    } else {
                        val proxy = ZuiDeviceIdProxy();
                        deviceIdService = proxy;
                        proxy.remote = localInterface;
                    }
                }
                return deviceIdService;
            }

            else -> {
                var idService: SamsungDeviceIdInterface? = null
                if (localInterface != null) {
                    var iInterface =
                        localInterface.queryLocalInterface("com.samsung.android.deviceidservice.IDeviceIdService");
                    if (iInterface != null && (iInterface is SamsungDeviceIdInterface)) {
                        idService = iInterface as SamsungDeviceIdInterface;
                    } else {
                        val proxy = SamsungDeviceIdProxy();
                        idService = proxy;
                        proxy.remote = localInterface;
                    }
                }
                return idService;
            }
        }
    }

    /**
     * Vendor 19 is supported only above API level 28 (P), so SDK_INT 29 gives true and 28 gives
     * false. Every other vendor always reports true.
     */
    override fun checkSupport(context: Context): Boolean {
        when (vendor) {
            19 -> {
                var os = Build.VERSION.SDK_INT
                if (os > Build.VERSION_CODES.P) {
                    return true;
                }
                return false
            }

            else -> {
                return true;
            }
        }
    }

    /**
     * Each call returns a new empty set. Vendor 28 gets a TreeSet, whose elements must be mutually
     * comparable, and other vendors get a LinkedHashSet that keeps insertion order.
     */
    override fun construct(): Any {
        when (vendor) {
            28 -> {
                return TreeSet<Any?>();
            }

            else -> {
                return LinkedHashSet<Any?>();
            }
        }
    }

    /**
     * Builds a request from the input, runs it on a new thread and blocks the caller until the
     * worker sets DeviceIdentityTask.lastReport or the wait runs out. It then copies the answer
     * into a ReportResult. The method returns null for null input, when the task's state is null,
     * or on timeout.
     */
    @Throws(InterruptedException::class)
    fun queryReport(reportInput: ReportInput?): ReportResult? {
        var dataReportRequest: DataReportRequest? = null;
        if (reportInput != null) {
            dataReportRequest = DataReportRequest();

            dataReportRequest.os = reportInput.os;
            dataReportRequest.rpcVersion = reportInput.rpcVersion;
            dataReportRequest.bizType = "1";
            // The four token fields are copied into a fresh map under their own names, and null
            // values are stored as they are because HashMap allows them.
            dataReportRequest.bizData = HashMap<String, String>();
            dataReportRequest.bizData.put("apdid", reportInput.apdid);
            dataReportRequest.bizData.put("apdidToken", reportInput.apdidToken);
            dataReportRequest.bizData.put("umidToken", reportInput.umidToken);
            dataReportRequest.bizData.put("dynamicKey", reportInput.dynamicKey);
            dataReportRequest.deviceData = reportInput.deviceData;
        }
        var result: DataReportResult? = null;
        // reporter must be assigned before this call, because it is dereferenced even when the
        // input is null.
        val deviceIdentityTask = reporter!!
        if (dataReportRequest != null) {
            // The task's state is cast to DataReportService. A null state skips the request, and
            // the method returns null.
            if (deviceIdentityTask.state as DataReportService? != null) {
                // lastReport is cleared before the worker starts, so the poll below waits for a
                // new value instead of reading an earlier report.
                DeviceIdentityTask.lastReport = null;
                Thread(
                    NetworkContext(
                        3,
                        deviceIdentityTask,
                        false,
                        dataReportRequest
                    )
                ).start();
                // poll every 50 ms until the worker stores a result
                val timeout: Int = 300000;
                // 300000 ms polled in 50 ms steps allows 6001 checks, about five minutes, before
                // the loop gives up and result stays null.
                var waitTime = timeout;
                while (DeviceIdentityTask.lastReport == null && waitTime >= 0) {
                    Thread.sleep(50);
                    waitTime -= 50;
                }
                result = DeviceIdentityTask.lastReport;
            }
        }
        var res: ReportResult? = null;
        if (result != null) {
            res = ReportResult();
            res.success = false;
            res.resultCode = "";
            res.apseDegrade = "";
            res.success = result.success;
            res.resultCode = result.resultCode;
            var data = result.resultData;
            if (data != null) {
                res.apdid = data.get("apdid")
                res.apdidToken = data.get("apdidToken")
                res.dynamicKey = data.get("dynamicKey")
                res.timeInterval = data.get("timeInterval")
                res.webrtcUrl = data.get("webrtcUrl")
                res.extraData = "";
                var drm = data.get("drmSwitch");
                // drmSwitch is read by character position. For a value such as "101", the first
                // character goes to drmSwitchFirst and the third to drmSwitchThird, while a
                // two-character value sets only the first.
                if (TextChecks.hasText(drm)) {
                    if (drm!!.length >= 1) {
                        res.drmSwitchFirst = drm[0].toString();
                    }
                    if (drm.length >= 3) {
                        res.drmSwitchThird = drm[2].toString();
                    }
                }
                // apseDegrade keeps the empty string unless the key is present.
                if (data.containsKey("apse_degrade")) {
                    res.apseDegrade = data.get("apse_degrade");
                }
            }
        }
        return res;
    }


    /**
     * Sets the shared launched flag before building the event, so later calls return without
     * sending it again.
     */
    @Synchronized
    fun reportLaunch() {
        if (!launched) {
            launched = true;
            y_2("launch_app", 1).apply {
                b_3 = "2";
                c = null
            }.a("Convert:EventReporterV2");
        }
    }

    companion object {
        /**
         * Volatile so that the null checks in getInstance see writes made by other threads.
         */
        @Volatile
        var instance: IdentifierHelper? = null

        @Volatile
        var dataStore: IdStore? = null

        /**
         * Three fixed-vendor instances, created when the companion is initialised.
         */
        val vendorDevice = IdentifierHelper(6)
        val vendorRegistry = IdentifierHelper(7)
        val vendorBundle = IdentifierHelper(8)

        val factory = ActivityLifecycleTracker(0)

        @JvmStatic
        var appContext: Context? = null
        /**
         * Set by loadSupportFlag, and it stays false until getInstance first creates the data
         * store.
         */
        var isSupported = false
        var cursorObserver: CursorObserver? = null
        var workThread: HandlerThread? = null
        var workHandler: WorkHandler? = null
        /**
         * Holds the value read back after a queryIds request. queryIds copies it into cachedId for
         * type 0 and clears it for types 0, 1, 2 and 4.
         */
        var pendingId: String? = null
        var cachedId: String? = null
        var launched = false
        var cacheEntry: LogSink? = null
        var retryCount = 1
        var timer: Timer? = null
        var enabled = true
        var secondaryInstance: IdentifierHelper? = null
        var reporter: DeviceIdentityTask? = null
        /**
         * queryIds waits on this monitor, so another thread must notify on this same object for a
         * wait to end before 2000 ms.
         */
        val lock = Any()

        /**
         * Runs two independent lazy steps: creating the vendor-0 singleton, and starting the
         * worker thread together with the IdStore. The second step is re-checked inside the lock,
         * so only one HandlerThread is started. Both steps store the application context, not the
         * caller's context.
         */
        @JvmStatic
        fun getInstance(context: Context): IdentifierHelper {
            // id helper singleton
            if (instance == null) {
                synchronized(IdentifierHelper::class.java) {
                    appContext = context.applicationContext
                    instance = IdentifierHelper(0)
                }
            }
            // data store / worker thread init
            if (dataStore == null) {
                synchronized(IdentifierHelper::class.java) {
                    if (dataStore != null) return instance!!
                    appContext = context.applicationContext
                    // The handler is bound to this thread's looper, so messages sent by queryIds
                    // are handled off the caller's thread.
                    workThread = HandlerThread("SqlWorkThread").apply { start() }
                    workHandler = WorkHandler(workThread!!.looper, 1)
                    dataStore = IdStore().also { it.context = appContext }
                    // Runs under the lock, so isSupported is set before getInstance returns to the
                    // first caller.
                    loadSupportFlag()
                }
            }
            return instance!!
        }

        /**
         * Posts a message with what 11 and the request type, then waits on lock. workHandler must
         * already exist, so getInstance has to run first. The elapsed time decides the outcome.
         * For example, waking after 1500 ms with pendingId "abc" and type 0 sets cachedId to
         * "abc", while a full 2000 ms wait only logs a timeout.
         */
        @JvmStatic
        fun queryIds(i: Int) {
            synchronized(lock) {
                val message: Message = workHandler!!.obtainMessage()
                message.what = 11
                val bundle = Bundle()
                bundle.putInt("type", i)
                // Types 1 and 2 also carry an appid key, which is always null here.
                if (i == 1 || i == 2) {
                    bundle.putString("appid", null)
                }
                message.data = bundle
                workHandler!!.sendMessage(message)
                val uptimeMillis = SystemClock.uptimeMillis()
                try {
                    (lock as Object).wait(2000)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
                if (SystemClock.uptimeMillis() - uptimeMillis >= 2000) {
                    Log.d("VMS_IDLG_SDK_Client", "query timeout")
                } else {
                    // Only type 0 keeps the result. Types 1, 2 and 4 discard pendingId, and any
                    // other type leaves it untouched.
                    when (i) {
                        0 -> {
                            cachedId = pendingId
                            pendingId = null
                        }

                        1 -> if (pendingId != null) {
                            pendingId = null
                        } else {
                            Log.e("VMS_IDLG_SDK_Client", "get vaid failed")
                        }

                        2 -> {
                            if (pendingId != null) {
                                pendingId = null
                            } else {
                                Log.e("VMS_IDLG_SDK_Client", "get aaid failed")
                            }
                            pendingId = null
                        }

                        4 -> pendingId = null
                    }
                }
            }
        }

        @JvmStatic
        fun dispatchUaid(uaidResult: NetworkResult2) {
            UaidHolder.dataModel.setDeviceInfo(uaidResult);
        }

        /**
         * Reads a system property by reflection on SystemProperties, with "unknown" as the default
         * when the property is unset. Only the exact value "1" turns support on. Any failure
         * leaves the "0" default, which gives false.
         */
        @JvmStatic
        fun loadSupportFlag() {
            var readFlag: String? = "0"
            try {
                try {
                    val clazz = Class.forName("android.os.SystemProperties")
                    readFlag = clazz.getMethod("get", String::class.java, String::class.java)
                        .invoke(clazz, "persist.sys.identifierid.supported", "unknown") as String?;
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } catch (t: Throwable) {
            }
            isSupported = "1" == readFlag
        }

        @JvmStatic
        fun pathFromFile(file: File): OkioPath {
            // Converts the file's string form with the flag set to false.
            return pathFromString(file.toString(), false)
        }

        @JvmStatic
        fun pathFromString(str: String, z: Boolean): OkioPath {
            // A fresh buffer is created on each call, so separate conversions share no state.
            val buffer = OkioBuffer()
            buffer.writeUtf8(str)
            return okio.internal.c_2.d(buffer, z)
        }
    }



}

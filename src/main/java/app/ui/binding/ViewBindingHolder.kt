/*
 * One binding-style holder with several modes, chosen by kind, and the untyped fields mean
 * something different in each mode. Kinds 0 and 1 query an OpenID binder service through
 * getOpenId. Kind 3 wraps a layout's views, with the RelativeLayout as root. Kind 2 is built from
 * a coil3 source object and fills pending and listeners with mapped lists. getOpenId fills
 * packageName and signatureHash on its first call and reuses them on later calls.
 */
package app.ui.binding

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Parcel
import android.os.RemoteException
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.dispatch.LoginDialogCallback
import app.serialization.SwitchAction
import coil3.decode.i
import com.airbnb.lottie.LottieAnimationView
import factory.ComponentFactory
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import kotlin.collections.s_2
import kotlin.jvm.internal.d
import mapping.ComponentMapper
import openid.OpenIdProxy
import openidbinder.OpenIdBinderProxy

class ViewBindingHolder : ViewBinding {

    val kind: Int
    val pending: Any
    val listeners: Any
    /**
     * Holds the OpenID proxy for kinds 0 and 1, and the root RelativeLayout for kind 3.
     */
    var openIdService: Any? = null
    var packageName: Any? = null
    var signatureHash: Any? = null

    constructor(kind: Int) {
        this.kind = kind
        pending = Any()
        when (kind) {
            // Any kind other than 1, including negative values, gets an OpenIdConnection built
            // with 0.
            1 -> listeners = OpenIdConnection(this, 1)
            else -> listeners = OpenIdConnection(this, 0)
        }
    }

    /**
     * Kind 3 reuses the generic fields for views: pending is the image, listeners is the Lottie
     * view, and the last three hold the root, text and linear layouts.
     */
    constructor(rootView: RelativeLayout, textView: TextView, linearLayout: LinearLayout, imageView: ImageView, lottieView: LottieAnimationView) {
        kind = 3
        pending = imageView
        listeners = lottieView
        openIdService = rootView
        packageName = textView
        signatureHash = linearLayout
    }

    constructor(source: coil3.d) {
        kind = 2
        openIdService = s_2.l0(source.a)
        packageName = s_2.l0(source.b)
        signatureHash = s_2.l0(source.c)
        pending = (source.f.value as List<Pair<*, *>>).map { LoginDialogCallback(it, 10) }
        listeners = (source.g.value as List<i>).map { coil3.c_2(it, 0) }
    }

    /**
     * Assumes packageName holds an ArrayList; it appends the (mapper, type) pair to it.
     */
    fun addEntry(mapper: ComponentMapper, type: d?) {
        (packageName as ArrayList<Any?>).add(mapper to type)
    }

    /**
     * Assumes pending holds an ArrayList; it appends a SwitchAction built with the code 6.
     */
    fun addListener(factory: ComponentFactory, type: d?) {
        (pending as ArrayList<Any?>).add(SwitchAction(factory, type, 6))
    }

    @Throws(RemoteException::class)
    fun getOpenId(context: Context): String = when (kind) {
        0 -> {
            if (TextUtils.isEmpty(packageName as CharSequence?)) {
                packageName = context.packageName
            }
            if (TextUtils.isEmpty(signatureHash as CharSequence?)) {
                // SHA1 of the first signing certificate, as lowercase hex
                var hash: String? = null
                val signatures: Array<Signature>? = try {
                    // Flag 64 is PackageManager.GET_SIGNATURES. A missing package is logged and
                    // leaves the hash null.
                    context.packageManager.getPackageInfo(packageName as String, 64).signatures
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                    null
                }
                if (signatures != null && signatures.isNotEmpty()) {
                    val bytes = signatures[0].toByteArray()
                    try {
                        val digest = MessageDigest.getInstance("SHA1")
                        if (digest != null) {
                            val hashed = digest.digest(bytes)
                            val builder = StringBuilder()
                            for (b in hashed) {
                                // OR-ing 0x100 forces three hex digits, and substring(1, 3) keeps
                                // the last two. For example, byte 0x0a gives "10a", which becomes
                                // "0a", so each byte always adds exactly two characters.
                                builder.append(Integer.toHexString((b.toInt() and 0xff) or 0x100).substring(1, 3))
                            }
                            hash = builder.toString()
                        }
                    } catch (e: NoSuchAlgorithmException) {
                        e.printStackTrace()
                    }
                }
                // On lookup or digest failure this stores null, so the next call tries again.
                // Meanwhile null is written into the request.
                signatureHash = hash
            }

            val proxy = openIdService as OpenIdProxy
            val data = Parcel.obtain()
            val reply = Parcel.obtain()
            val str: String? = try {
                // The request is the interface token followed by three strings: package name,
                // signature hash and the literal "OUID". Transaction code 1 is used and no flags
                // are set.
                data.writeInterfaceToken("com.heytap.openid.IOpenID")
                data.writeString(packageName as String)
                data.writeString(signatureHash as String?)
                data.writeString("OUID")
                proxy.remote.transact(1, data, reply, 0)
                // Rethrows any exception the remote side wrote into the reply before the string
                // result is read.
                reply.readException()
                reply.readString()
            } finally {
                // Both parcels go back to the pool even when transact or readException throws.
                reply.recycle()
                data.recycle()
            }
            if (TextUtils.isEmpty(str)) "" else str!!
        }

        else -> {
            if (TextUtils.isEmpty(packageName as CharSequence?)) {
                packageName = context.packageName
            }
            if (TextUtils.isEmpty(signatureHash as CharSequence?)) {
                // SHA1 of the first signing certificate, as lowercase hex
                var hash: String? = null
                val signatures: Array<Signature>? = try {
                    context.packageManager.getPackageInfo(packageName as String, 64).signatures
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                    null
                }
                if (signatures != null && signatures.isNotEmpty()) {
                    val bytes = signatures[0].toByteArray()
                    try {
                        val digest = MessageDigest.getInstance("SHA1")
                        if (digest != null) {
                            val hashed = digest.digest(bytes)
                            val builder = StringBuilder()
                            for (b in hashed) {
                                builder.append(Integer.toHexString((b.toInt() and 0xff) or 0x100).substring(1, 3))
                            }
                            hash = builder.toString()
                        }
                    } catch (e: NoSuchAlgorithmException) {
                        e.printStackTrace()
                    }
                }
                signatureHash = hash
            }

            val proxy = openIdService as OpenIdBinderProxy
            val data = Parcel.obtain()
            val reply = Parcel.obtain()
            val str: String? = try {
                data.writeInterfaceToken("com.heytap.openid.IOpenID")
                data.writeString(packageName as String)
                data.writeString(signatureHash as String?)
                data.writeString("OUID")
                proxy.remote.transact(1, data, reply, 0)
                reply.readException()
                reply.readString()
            } finally {
                reply.recycle()
                data.recycle()
            }
            if (TextUtils.isEmpty(str)) "" else str!!
        }
    }

    /**
     * Only valid for kind 3, where openIdService holds the root RelativeLayout.
     */
    override fun getRoot(): View = openIdService as RelativeLayout

}

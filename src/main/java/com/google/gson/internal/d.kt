package com.google.gson.internal

import com.bun.miitmdid.interfaces.IIdentifierListener
import com.bun.miitmdid.interfaces.IdSupplier

/**
 * The OAID listener MainViewModel.getOaid hands to the MSA SDK: it keeps the certificate (d) and
 * whether it was accepted (b_3), and passes the OAID the SDK reports to onOaid.
 */
class d(private val onOaid: (String?) -> Unit, @JvmField val d: Any?) : IIdentifierListener {
    @JvmField
    var b_3 = false

    override fun onSupport(supplier: IdSupplier?) {
        f_2 = System.nanoTime()
        onOaid(supplier?.getOAID())
    }

    companion object {
        /** When the SDK was asked, and when it answered, in System.nanoTime. */
        @JvmField
        var e = 0L

        @JvmField
        var f_2 = 0L
    }
}

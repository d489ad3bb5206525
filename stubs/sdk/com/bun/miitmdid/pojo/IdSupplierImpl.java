// Stand-in for the MSA OAID SDK, which is not served here: only the members this app calls.
package com.bun.miitmdid.pojo;

import com.bun.miitmdid.interfaces.IdSupplier;

/** No device id here: not supported, and every id is empty. */
public class IdSupplierImpl implements IdSupplier {
    public IdSupplierImpl() {}

    @Override public boolean isSupported() { return false; }

    @Override public boolean isLimited() { return false; }

    @Override public String getOAID() { return ""; }

    @Override public String getVAID() { return ""; }

    @Override public String getAAID() { return ""; }
}

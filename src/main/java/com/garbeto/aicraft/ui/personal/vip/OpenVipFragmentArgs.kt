/*
 * Builds the open-VIP screen's navigation arguments from a Bundle, applying defaults and
 * required-argument checks.
 */
package com.garbeto.aicraft.ui.personal.vip

import android.os.Bundle
import androidx.navigation.NavArgs

public data class OpenVipFragmentArgs(
  public val vipExpireDate: String?,
  public val from: String,
  public val isVip: Boolean,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): OpenVipFragmentArgs {
      bundle.classLoader = OpenVipFragmentArgs::class.java.classLoader
      val __isVip : Boolean
      // isVip is optional and defaults to false when the key is absent.
      if (bundle.containsKey("isVip")) {
        __isVip = bundle.getBoolean("isVip")
      } else {
        __isVip = false
      }
      val __vipExpireDate : String?
      if (bundle.containsKey("vipExpireDate")) {
        // vipExpireDate must be present, but a stored null is accepted because the field is
        // nullable.
        __vipExpireDate = bundle.getString("vipExpireDate")
      } else {
        throw IllegalArgumentException("Required argument \"vipExpireDate\" is missing and does not have an android:defaultValue")
      }
      val __from : String?
      if (bundle.containsKey("from")) {
        __from = bundle.getString("from")
        // from must be present and non-null; a missing key and a null value each throw
        // IllegalArgumentException, with different messages.
        if (__from == null) {
          throw IllegalArgumentException("Argument \"from\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"from\" is missing and does not have an android:defaultValue")
      }
      return OpenVipFragmentArgs(__vipExpireDate, __from, __isVip)
    }
  }
}

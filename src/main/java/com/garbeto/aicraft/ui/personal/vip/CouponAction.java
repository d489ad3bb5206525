/*
 * Defers a coupon click to one of two static handlers and passes them the captured coupon together
 * with a data object and its owner.
 */
package com.garbeto.aicraft.ui.personal.vip;

import com.garbeto.aicraft.model.personal.UserCoupon;

import java.util.List;

// Zero-argument callback; kind selects how the captured coupon is handled
public final class CouponAction implements F1.a_2 {
    public final int kind;
    public final Object data;
    public final Object owner;
    public final UserCoupon coupon;

    public CouponAction(Object data, Object owner, UserCoupon coupon, int kind) {
        this.kind = kind;
        this.data = data;
        this.owner = owner;
        this.coupon = coupon;
    }

    @Override
    public final Object invoke() {
        // Kind 0 calls matchCouponItem with data as a List and owner as a BuyVipActivity. Any
        // other kind calls onCouponSelected with a VipUiState and an OpenVipFragment, and a
        // mismatched pair throws ClassCastException at the cast.
        switch (kind) {
            case 0: {
                return BuyVipActivity$CountdownSection$1$1.matchCouponItem((List) data, (BuyVipActivity) owner, coupon);
            }
            default: {
                return OpenVipFragment$CouponComposable$1$1.onCouponSelected((VipUiState) data, (OpenVipFragment) owner, coupon);
            }
        }
    }
}

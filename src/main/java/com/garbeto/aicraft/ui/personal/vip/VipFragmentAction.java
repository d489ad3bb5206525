/*
 * Runs one of several actions on an OpenVipFragment or its view model, and the kind set at
 * construction picks the action. Most branches go through getViewModel, one opens an in-app web
 * page, and all of them return Unit.
 */
package com.garbeto.aicraft.ui.personal.vip;

import android.content.Context;
import android.content.Intent;

import com.garbeto.aicraft.R;
import com.garbeto.aicraft.ui.setttings.WebViewActivity;

import kotlin.jvm.functions.Function0;

// Zero-argument callback; kind selects which fragment action runs
public final class VipFragmentAction implements Function0 {
    public final int kind;
    public final OpenVipFragment fragment;

    public VipFragmentAction(OpenVipFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Kind 0 starts the coupon animation and kind 1 runs the buy-and-join handler. Kind 2
        // opens the agreement page, kinds 3 and 4 update the UI state, and any other value fetches
        // the VIP payments.
        switch (kind) {
            case 0: {
                fragment.getViewModel().startCouponEnabledAnime();
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                UiEventHandlerKt.BuyVipAndJoin(fragment);
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                // Opens the membership service agreement page
                Context context = fragment.getContext();
                // getContext returns null when the fragment is not attached, and in that case no
                // activity is started.
                if (context != null) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("url",
                            "https://vip.example/apk/membership-agreement.html");
                    intent.putExtra("title", context.getString(R.string.vip_serve_protocol));
                    context.startActivity(intent);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                // Cases 3 and 4 differ only in the selector handed to VipFunctionSwitch.
                fragment.getViewModel().updateUiState(state -> (VipUiState) new VipFunctionSwitch(16).invoke(state));
                return kotlin.Unit.INSTANCE;
            }
            case 4: {
                fragment.getViewModel().updateUiState(state -> (VipUiState) new VipFunctionSwitch(15).invoke(state));
                return kotlin.Unit.INSTANCE;
            }
            default: {
                fragment.getViewModel().fetchVipPayments();
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}

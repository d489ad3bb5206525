/*
 * Supplies values on demand through Kotlin's no-argument function interface, and kind picks one of
 * seven behaviours for the stored receiver. Kinds 0, 1, 2, 4, 5 and every unlisted kind cast the
 * receiver to a specific fragment type and return that fragment's arguments Bundle, throwing
 * instead of returning null. Kind 3 opens a web page screen from the VIP purchase activity and
 * returns Unit. If the receiver's type does not match its kind, the cast fails with
 * ClassCastException.
 */
package com.garbeto.aicraft.ui.home;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.garbeto.aicraft.R;
import com.garbeto.aicraft.ui.personal.mycreations.BgmListFragment;
import com.garbeto.aicraft.ui.personal.mycreations.MyCreationDetailFragment;
import com.garbeto.aicraft.ui.personal.vip.BuyVipActivity;
import com.garbeto.aicraft.ui.personal.vip.OpenVipFragment;
import com.garbeto.aicraft.ui.setttings.WebViewActivity;
import com.garbeto.aicraft.ui.templates.dantu.DantuTemplateFragment;
import com.garbeto.aicraft.ui.templates.shuangtu.ShuangTuTemplateFragment;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ArgumentsLambda implements Function0 {
    /**
     * Final and set once, so each instance always takes the same branch of invoke.
     */
    public final int kind;
    public final Object receiver;

    public ArgumentsLambda(Object receiver, int kind) {
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                Fragment fragment = (TemplateListFragment) receiver;
                Bundle arguments = fragment.getArguments();
                // A missing Bundle becomes an IllegalStateException that names the fragment, so
                // callers never receive null. A null receiver fails earlier, with
                // NullPointerException on getArguments.
                if (arguments == null) {
                    throw new IllegalStateException("Fragment " + fragment + " has null arguments");
                }
                return arguments;
            }
            case 1: {
                Fragment fragment = (BgmListFragment) receiver;
                Bundle arguments = fragment.getArguments();
                if (arguments == null) {
                    throw new IllegalStateException("Fragment " + fragment + " has null arguments");
                }
                return arguments;
            }
            case 2: {
                Fragment fragment = (MyCreationDetailFragment) receiver;
                Bundle arguments = fragment.getArguments();
                if (arguments == null) {
                    throw new IllegalStateException("Fragment " + fragment + " has null arguments");
                }
                return arguments;
            }
            case 3:
                BuyVipActivity buyVipActivity = (BuyVipActivity) receiver;
                // A null activity skips the launch entirely, but Unit is still returned.
                if (buyVipActivity != null) {
                    String protocolUrl = "https://files.example/apk/vip-service-agreement.html";

                    // The explicit intent targets WebViewActivity. It carries the page address
                    // under the key "url" and the localized vip_serve_protocol string under the
                    // key "title".
                    Intent vipProtocolIntent = new Intent(buyVipActivity, WebViewActivity.class);
                    vipProtocolIntent.putExtra("url", protocolUrl);
                    vipProtocolIntent.putExtra("title", buyVipActivity.getString(R.string.vip_serve_protocol));
                    buyVipActivity.startActivity(vipProtocolIntent);
                }
                return Unit.INSTANCE;
            case 4: {
                Fragment fragment = (OpenVipFragment) receiver;
                Bundle arguments = fragment.getArguments();
                if (arguments == null) {
                    throw new IllegalStateException("Fragment " + fragment + " has null arguments");
                }
                return arguments;
            }
            case 5: {
                Fragment fragment = (DantuTemplateFragment) receiver;
                Bundle arguments = fragment.getArguments();
                if (arguments == null) {
                    throw new IllegalStateException("Fragment " + fragment + " has null arguments");
                }
                return arguments;
            }
            // Catches every kind not listed above, so kind 6 and kind -1 both expect a
            // ShuangTuTemplateFragment.
            default: {
                Fragment fragment = (ShuangTuTemplateFragment) receiver;
                Bundle arguments = fragment.getArguments();
                if (arguments == null) {
                    throw new IllegalStateException("Fragment " + fragment + " has null arguments");
                }
                return arguments;
            }
        }
    }
}

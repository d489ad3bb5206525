/*
 * Performs one of two navigation actions depending on kind. Kind 0 treats the target as a Context
 * and opens WebViewActivity on the payment service agreement page, with a title from string
 * resources. Any other kind treats the target as PointRulesFragment and pops back one step with
 * its NavController.
 */
package com.garbeto.aicraft.ui.personal.vip;

import android.content.Context;
import android.content.Intent;

import androidx.navigation.fragment.FragmentKt;

import com.garbeto.aicraft.R;
import com.garbeto.aicraft.ui.setttings.WebViewActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ProtocolOrBackAction implements Function0 {
    /**
     * Held as Object because it is a Context for kind 0 and a PointRulesFragment otherwise; the
     * kind must match or the cast throws.
     */
    public final Object target;
    public final int kind;

    public ProtocolOrBackAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Unit unit=Unit.INSTANCE;
        Object target = this.target;
        switch (this.kind) {
            case 0:
                Context context = (Context) target;
                // A null context makes this action do nothing and return Unit instead of throwing.
                if (context != null) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    // WebViewActivity reads the url and title extras; the page address is fixed
                    // here.
                    intent.putExtra("url", "https://docs.example/apk/pay-service-agreement.html");
                    intent.putExtra("title", context.getString(R.string.pay_serve_protocol));
                    context.startActivity(intent);
                    return unit;
                }
                return unit;
            default:
                // navigateUp pops the current destination; if the fragment has no NavController,
                // findNavController throws.
                FragmentKt.findNavController((PointRulesFragment) target).navigateUp();
                return unit;
        }
    }
}

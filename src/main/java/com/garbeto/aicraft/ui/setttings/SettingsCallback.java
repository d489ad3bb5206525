/*
 * Kotlin no-argument callback whose action number picks one of four jobs on the held target. It
 * can close a point detail screen, report a list's size, run another callback, or open a fixed
 * page in WebViewActivity from a fragment.
 */
package com.garbeto.aicraft.ui.setttings;

import android.content.Context;
import android.content.Intent;

import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * The type of target depends on action: 0 PointDetailActivity, 1 List, 2 another Function0,
 * otherwise TeenagerModeFragment. A mismatched pair throws ClassCastException.
 */
public final class SettingsCallback implements Function0<Object> {
    public final int action;
    public final Object target;

    public SettingsCallback(Object target, int i) {
        this.action = i;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Object obj = this.target;
        switch (this.action) {
            case 0:
                PointDetailActivity pointDetailActivity = (PointDetailActivity) obj;
                pointDetailActivity.finish();
                break;
            case 1:
                List list = (List) obj;
                // This is the only branch that returns something other than Unit; e.g. a
                // three-item list gives 3.
                return Integer.valueOf(list.size());
            case 2:
                ((Function0<?>) obj).invoke();
                break;
            default:
                Context context = ((TeenagerModeFragment) obj).getContext();
                // A detached fragment has no context, so the call does nothing instead of starting
                // the activity.
                if (context != null) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("url", "https://static.example/apk/findPassword.html");
                    intent.putExtra("title", "修改密码");
                    intent.putExtra("light", false);
                    context.startActivity(intent);
                }
                break;
        }
        return unit;
    }
}

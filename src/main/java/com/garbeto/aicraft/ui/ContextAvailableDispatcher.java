/*
 * One listener class serves many Hilt activity bases, each registering it with its own fixed
 * index; Hilt_MainActivity passes 0 and Hilt_BaseActivity passes 11. When the activity's context
 * becomes available, onContextAvailable casts the stored activity to the base that matches the
 * index and calls its inject().
 */
package com.garbeto.aicraft.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.garbeto.aicraft.ui.base.Hilt_BaseActivity;
import com.garbeto.aicraft.ui.detail.Hilt_CreationDetailActivity;
import com.garbeto.aicraft.ui.make.Hilt_AiGenerateActivity2;
import com.garbeto.aicraft.ui.personal.mycreations.Hilt_MyCreationDetailActivity;
import com.garbeto.aicraft.ui.personal.vip.Hilt_BuyPointActivity;
import com.garbeto.aicraft.ui.personal.vip.Hilt_BuyVipActivity;
import com.garbeto.aicraft.ui.setttings.Hilt_DeleteUserActivity;
import com.garbeto.aicraft.ui.setttings.Hilt_FeedBackActivity;
import com.garbeto.aicraft.ui.setttings.Hilt_PointDetailActivity;
import com.garbeto.aicraft.ui.setttings.Hilt_SettingsActivity;
import com.garbeto.aicraft.ui.startup.Hilt_StartupActivity;
import com.garbeto.aicraft.ui.startup.login.ui.Hilt_LoginActivity;
import com.garbeto.aicraft.ui.templates.Hilt_TemplateActivity;

// Runs the dependency injection of the activity selected by index once its context is available.
public final class ContextAvailableDispatcher implements OnContextAvailableListener {
    /**
     * Selects the case in onContextAvailable, so it must match the concrete base class of
     * activity; otherwise the cast in that case throws ClassCastException.
     */
    public final int index;
    /**
     * The activity that registered this listener, stored as the common base type and narrowed by a
     * cast for each index.
     */
    public final Hilt_BaseActivity activity;

    public ContextAvailableDispatcher(Hilt_BaseActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // Each case returns right after inject(), so exactly one injection runs per callback.
        switch (this.index) {
            case 0:
                ((Hilt_MainActivity) this.activity).inject();
                return;
            case 1:
                ((Hilt_CreationDetailActivity) this.activity).inject();
                return;
            case 2:
                ((Hilt_AiGenerateActivity2) this.activity).inject();
                return;
            case 3:
                ((Hilt_MyCreationDetailActivity) this.activity).inject();
                return;
            case 4:
                ((Hilt_BuyPointActivity) this.activity).inject();
                return;
            case 5:
                ((Hilt_BuyVipActivity) this.activity).inject();
                return;
            case 6:
                ((Hilt_DeleteUserActivity) this.activity).inject();
                return;
            case 7:
                ((Hilt_FeedBackActivity) this.activity).inject();
                return;
            case 8:
                ((Hilt_PointDetailActivity) this.activity).inject();
                return;
            case 9:
                ((Hilt_SettingsActivity) this.activity).inject();
                return;
            case 10:
                ((Hilt_LoginActivity) this.activity).inject();
                return;
            // No cast is needed here because inject() is declared on Hilt_BaseActivity itself, so
            // the call is virtual and runs a subclass override such as the one in
            // Hilt_MainActivity.
            case 11:
                this.activity.inject();
                return;
            case 12:
                ((Hilt_StartupActivity) this.activity).inject();
                return;
            // Any index not listed above, including negative values and values over 12, lands here
            // and is treated as a Hilt_TemplateActivity.
            default:
                ((Hilt_TemplateActivity) this.activity).inject();
                return;
        }
    }
}

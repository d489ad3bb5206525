/*
 * A single click listener is shared by the teenager mode dialog's buttons, and the action index
 * chosen at construction decides what each click does.
 */
package com.garbeto.aicraft.ui;

import android.content.Context;
import android.view.View;

import androidx.core.os.BundleKt;

import com.garbeto.aicraft.ui.setttings.SettingsActivity;

import util.AnalyticsKt;

// Handles the buttons of the teenager mode dialog; action 1 also opens the settings screen.
public final class TeenagerModeClickListener implements View.OnClickListener {
    public final int action;
    public final TeenagerModeDialog dialog;

    public TeenagerModeClickListener(TeenagerModeDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        TeenagerModeDialog dialog = this.dialog;
        // Every action dismisses the dialog first; only action 1 does more, and an unknown action
        // behaves like 0.
        switch (this.action) {
            case 0:
                dialog.dismiss();
                return;
            case 1:
                dialog.dismiss();
                Context context = dialog.getContext();
                // The launch is skipped when the dialog has no context, so in that case the click
                // only dismisses the dialog.
                if (context != null) {
                    int i = SettingsActivity.requestCode;
                    AnalyticsKt.launch(context, BundleKt.bundleOf());
                }
                return;
            default:
                dialog.dismiss();
                return;
        }
    }
}

/*
 * Click listener with no visible effect: a tap is accepted and nothing follows.
 */
package com.garbeto.aicraft.ui.setttings;

import android.view.View;

public final class AboutUsNoOpClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        int i = AboutUsActivity.stability;
    }
}

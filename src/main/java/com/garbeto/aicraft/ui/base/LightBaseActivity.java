/*
 * Activity base that paints the status bar, the navigation bar and the window background solid
 * white or solid black in onCreate, depending on lightTheme.
 */
package com.garbeto.aicraft.ui.base;

import android.graphics.Color;
import android.os.Bundle;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.core.view.WindowInsetsControllerCompat;

@StabilityInferred(parameters = 0)
public class LightBaseActivity extends BaseActivity {
    /**
     * Read only in onCreate, so a subclass must change it before calling super.onCreate for the
     * black scheme to apply.
     */
    public boolean lightTheme = true;

    public LightBaseActivity() {
        this(0);
    }

    public LightBaseActivity(int i) {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowInsetsControllerCompat controllerCompat  = new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView());
        if (lightTheme) {
            // A light appearance switches the bar icons to dark so they stay visible on the white
            // bars; the black branch turns that off for the same reason.
            controllerCompat .setAppearanceLightNavigationBars(true);
            controllerCompat .setAppearanceLightStatusBars(true);
            getWindow().setStatusBarColor(Color.WHITE);
            getWindow().setNavigationBarColor(Color.WHITE);
            getWindow().getDecorView().setBackgroundColor(Color.WHITE);
        } else {
            controllerCompat .setAppearanceLightNavigationBars(false);
            controllerCompat .setAppearanceLightStatusBars(false);
            getWindow().setStatusBarColor(Color.BLACK);
            getWindow().setNavigationBarColor(Color.BLACK);
            getWindow().getDecorView().setBackgroundColor(Color.BLACK);
        }
    }


}

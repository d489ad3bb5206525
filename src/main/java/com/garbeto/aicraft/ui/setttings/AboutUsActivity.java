/*
 * Shows the about screen. onCreate inflates its layout and puts a fixed version string in the
 * app_version label. It then gives the icp, doubao and close views each an AboutUsClickListener
 * holding this activity and its own index, 0, 1 and 2 in that order.
 */
package com.garbeto.aicraft.ui.setttings;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.compose.runtime.internal.StabilityInferred;

import com.garbeto.aicraft.R;
import com.garbeto.aicraft.ui.base.BaseActivity;

@StabilityInferred(parameters = 0)
public final class AboutUsActivity extends BaseActivity {
    public static final int stability;

    static {
        stability = 0;
    }

    public AboutUsActivity() {
        new Handler(Looper.getMainLooper());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        TextView version = findViewById(R.id.app_version);
        // The label shows this literal rather than a value read from the installed package at
        // runtime.
        version.setText("3.3.0");
        ((TextView) findViewById(R.id.icp)).setOnClickListener(new AboutUsClickListener(this, 0));
        ((TextView) findViewById(R.id.doubao)).setOnClickListener(new AboutUsClickListener(this, 1));
        findViewById(R.id.close).setOnClickListener(new AboutUsClickListener(this, 2));
        findViewById(R.id.app_version).setOnClickListener(new AboutUsNoOpClickListener());
    }
}

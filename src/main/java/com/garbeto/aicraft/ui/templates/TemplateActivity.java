/*
 * Hosts the template screens in a navigation graph whose start destination comes from the
 * "template_page" intent extra. It also shows a TeenagerModeDialog whenever a local broadcast with
 * action "action_show_teenager_dialog" arrives. onCreate sets the content view, picks the
 * destination, sets the graph with the intent extras as start arguments, and registers the
 * receiver. onDestroy unregisters that same receiver instance, and field injection comes from
 * Hilt_TemplateActivity.
 */
package com.garbeto.aicraft.ui.templates;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewbinding.ViewBindings;

import com.blankj.utilcode.util.LogUtils;
import com.garbeto.aicraft.R;
import com.garbeto.aicraft.ui.TeenagerModeDialog;
import com.garbeto.aicraft.ui.ContextAvailableDispatcher;

import dagger.hilt.android.AndroidEntryPoint;

@StabilityInferred(parameters = 0)
@AndroidEntryPoint
public final class TemplateActivity extends Hilt_TemplateActivity {
    public static final int $stable = 0;
    /**
     * Any exception from showing the dialog, such as a fragment transaction after state is saved,
     * is logged and swallowed, so a broadcast cannot crash the activity.
     */
    public final BroadcastReceiver showTeenagerDialogReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            try {
                new TeenagerModeDialog().show(TemplateActivity.this.getSupportFragmentManager(), "teenager_dialog");
            } catch (Exception e) {
                LogUtils.e(e);
            }
        }
    };

    public TemplateActivity() {
        // super(false) reaches ImmersiveActivity through the constructor that registers no
        // listener, so the listener is added here; it is registered once.
        super(false);
        injected = false;
        addOnContextAvailableListener(new ContextAvailableDispatcher(this, 13));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent; the root must be a ConstraintLayout, or the cast passed to
        // setContentView throws ClassCastException.
        View view = getLayoutInflater().inflate(R.layout.activity_template, null, false);
        int navHostFragmentId = R.id.navHostFragment;
        // Fails at once, naming the missing resource, if the layout has no navHostFragment view.
        if ((FragmentContainerView) ViewBindings.findChildViewById(view, navHostFragmentId) == null) {
            String resourceName = view.getResources().getResourceName(navHostFragmentId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        setContentView((ConstraintLayout) view);
        Fragment findFragmentById = getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        // If the fragment is missing or is not a NavHostFragment, no graph is set, but the
        // receiver is still registered below.
        if (findFragmentById instanceof NavHostFragment) {
            NavHostFragment navHostFragment = (NavHostFragment) findFragmentById;
            NavController navController = navHostFragment.getNavController();
            NavGraph inflate = navController.getNavInflater().inflate(R.navigation.template_nav_graph);
            String stringExtra = getIntent().getStringExtra("template_page");
            int startDestination;
            if (stringExtra != null) {
                // Each case confirms the exact string with equals, so only "shuangtu",
                // "template_list" and "dantu" choose their own screens; for example
                // "template_list" starts at templateListFragment, while null or "other" falls back
                // to dantuTemplateFragment.
                switch (stringExtra.hashCode()) {
                    case -186600165:
                        if (stringExtra.equals("shuangtu")) {
                            startDestination = R.id.shuangtuTemplateFragment;
                            break;
                        }
                        startDestination = R.id.dantuTemplateFragment;
                        break;
                    case -180266685:
                        if (stringExtra.equals("template_list")) {
                            startDestination = R.id.templateListFragment;
                            break;
                        }
                        startDestination = R.id.dantuTemplateFragment;
                        break;
                    case 95351250:
                        if (stringExtra.equals("dantu")) {
                            startDestination = R.id.dantuTemplateFragment;
                            break;
                        }
                        startDestination = R.id.dantuTemplateFragment;
                        break;
                    default:
                        startDestination = R.id.dantuTemplateFragment;
                        break;
                }
            } else {
                startDestination = R.id.dantuTemplateFragment;
            }
            // The start destination must be set on the graph before setGraph; the intent extras
            // become that destination's arguments.
            inflate.setStartDestination(startDestination);
            navController.setGraph(inflate, getIntent().getExtras());
        }
        // The same receiver instance must be passed to unregisterReceiver in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(this.showTeenagerDialogReceiver, new IntentFilter("action_show_teenager_dialog"));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.showTeenagerDialogReceiver);
    }
}

/*
 * Hosts the settings screens in a navigation host and chooses which one opens first from the
 * settings_page extra. onCreate inflates the layout, checks that the host view exists and finds
 * its NavController. It then inflates the settings graph, sets the start destination, and only
 * then installs the graph with the intent's extras.
 */
package com.garbeto.aicraft.ui.setttings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.NavInflater;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewbinding.ViewBindings;

import com.garbeto.aicraft.R;
import com.garbeto.aicraft.ui.ContextAvailableDispatcher;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
@StabilityInferred(
    parameters = 0
)
public final class SettingsActivity extends Hilt_SettingsActivity {
    public static final int requestCode = 0;
    public NavController navController;

    public SettingsActivity() {
        super(false);
        // Injection is marked not done; the listener added next runs once the activity gets its
        // context.
        injected = false;
        addOnContextAvailableListener(new ContextAvailableDispatcher(this, 9));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = this.getLayoutInflater();
        View root = layoutInflater.inflate(R.layout.activity_settings, null, false);
        int navHostFragmentId = R.id.navHostFragment;
        // The layout must contain the navigation host
        if (ViewBindings.findChildViewById(root, navHostFragmentId) == null) {
            // Stops onCreate with a NullPointerException that names the missing ID, before any
            // content is set.
            String resourceName = root.getResources().getResourceName(navHostFragmentId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // The root must be a ConstraintLayout, or this cast throws.
        this.setContentView((ConstraintLayout) root);
        Fragment fragment = this.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        // If the found fragment is not a NavHostFragment, no controller is stored and no graph is
        // set up at all.
        if (fragment instanceof NavHostFragment) {
            NavController controller = ((NavHostFragment) fragment).getNavController();
            this.navController = controller;
            NavInflater navInflater;
            if (controller != null) {
                navInflater = controller.getNavInflater();
            } else {
                navInflater = null;
            }

            NavGraph graph;
            if (navInflater != null) {
                graph = navInflater.inflate(R.navigation.settings_nav_graph);
            } else {
                graph = null;
            }

            String settingsPage = this.getIntent().getStringExtra("settings_page");
            // Default start screen, kept when the extra is absent or matches none of the three
            // names.
            int destId = R.id.settingsFragment2;
            if (settingsPage != null) {
                // The hash narrows the choice and equals confirms it, so a different string with a
                // colliding hash still keeps the default; e.g. settings_teenager_mode selects
                // teenagerModeFragment.
                switch (settingsPage.hashCode()) {
                    case -1041731460:
                        if (settingsPage.equals("settings_point_record")) {
                            destId = R.id.pointRecordFragment;
                        }
                        break;
                    case -604364715:
                        if (settingsPage.equals("settings_main")) {
                            destId = R.id.settingsFragment2;
                        }
                        break;
                    case 954748505:
                        if (settingsPage.equals("settings_teenager_mode")) {
                            destId = R.id.teenagerModeFragment;
                        }
                        break;
                }
            }

            // The start destination must be set before setGraph, because setGraph navigates to
            // whatever start the graph holds at that moment.
            if (graph != null) {
                graph.setStartDestination(destId);
            }

            if (graph != null) {
                NavController currentController = this.navController;
                if (currentController != null) {
                    // The intent's extras become the arguments of the start destination.
                    currentController.setGraph(graph, this.getIntent().getExtras());
                }
            }
        }
    }
}

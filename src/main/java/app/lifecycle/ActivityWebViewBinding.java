/*
 * Collects the fragment for one fragment component and builds that component on top of the
 * application, retained and activity components supplied by the caller. fragment(...) must be
 * called before build(), and it returns this builder for chaining.
 */
package app.lifecycle;

import androidx.fragment.app.Fragment;

import app.di.ActivityRetainedComponentImpl;
import app.di.AppComponentImpl;
import app.di.SingletonComponentImpl;
import app.di.ViewWithFragmentComponentImpl;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Builds the fragment component for one fragment of an activity.
 */
public final class ActivityWebViewBinding implements FragmentComponentBuilder {
    private final AppComponentImpl appState;
    private final ActivityRetainedComponentImpl activityRetainedComponent;
    private final SingletonComponentImpl activityComponent;
    private Fragment fragment;

    public ActivityWebViewBinding(AppComponentImpl appState, ActivityRetainedComponentImpl activityRetainedComponent, SingletonComponentImpl activityComponent) {
        this.appState = appState;
        this.activityRetainedComponent = activityRetainedComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public ActivityWebViewBinding fragment(Fragment fragment) {
        this.fragment = Preconditions.checkNotNull(fragment);
        return this;
    }

    @Override
    public ViewWithFragmentComponentImpl build() {
        // Throws IllegalStateException if fragment(...) was never called. A null passed to
        // fragment(...) already throws NullPointerException there. Each build makes a new
        // component.
        Preconditions.checkBuilderRequirement(fragment, Fragment.class);
        return new ViewWithFragmentComponentImpl(appState, activityRetainedComponent, activityComponent);
    }
}

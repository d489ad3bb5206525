/*
 * Collects the activity for one activity component and then builds that component from the
 * application component and the retained component given at construction. activity(...) must be
 * called before build(), and it returns this same builder so the calls can be chained.
 */
package app.builder;

import android.app.Activity;

import app.di.ActivityRetainedComponentImpl;
import app.di.AppComponentImpl;
import app.di.SingletonComponentImpl;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Builds the activity component for one activity of a retained scope.
 */
public final class DialogGeneratingBinding implements ActivityComponentBuilder {
    private final AppComponentImpl appState;
    private final ActivityRetainedComponentImpl activityRetainedComponent;
    private Activity activity;

    public DialogGeneratingBinding(AppComponentImpl appState, ActivityRetainedComponentImpl activityRetainedComponent) {
        this.appState = appState;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public DialogGeneratingBinding activity(Activity activity) {
        this.activity = Preconditions.checkNotNull(activity);
        return this;
    }

    @Override
    public SingletonComponentImpl build() {
        // Throws IllegalStateException when activity(...) was never called. Each successful call
        // returns a new component.
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        return new SingletonComponentImpl(appState, activityRetainedComponent);
    }
}

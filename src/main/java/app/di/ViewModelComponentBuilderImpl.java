/*
 * Collects the two inputs Hilt requires for a view model component, checks that both are present,
 * then builds a component bound to the app-level and activity-retained graphs.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Preconditions;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

public final class ViewModelComponentBuilderImpl implements ViewModelComponentBuilder {
    public final AppComponentImpl appState;
    public final ActivityRetainedComponentImpl activityRetainedComponent;
    /**
     * Both stay null until their setter runs; the setters may be called in any order, and a later
     * call replaces the earlier value.
     */
    public SavedStateHandle savedStateHandle;
    public ViewModelLifecycle viewModelLifecycle;

    public ViewModelComponentBuilderImpl(AppComponentImpl appState, ActivityRetainedComponentImpl activityRetainedComponent) {
        this.appState = appState;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public final ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        // getClass() rejects a null handle with NullPointerException, so a null argument fails
        // here rather than in build().
        handle.getClass();
        this.savedStateHandle = handle;
        return this;
    }

    @Override
    public final ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
        lifecycle.getClass();
        this.viewModelLifecycle = lifecycle;
        return this;
    }

    @Override
    public final ViewModelComponent build() {
        // Either check throws IllegalStateException when its setter was skipped, so build() fails
        // before any component exists.
        Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
        Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
        return new ViewModelComponentImpl(appState, activityRetainedComponent);
    }
}

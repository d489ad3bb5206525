/*
 * Component at activity-retained scope that hands out one lazily created lifecycle object and
 * fresh activity component builders, each tied to the app-level state and to this component.
 */
package app.di;

import app.builder.DialogGeneratingBinding;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

public final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
    public final AppComponentImpl appState;
    public final ActivityRetainedComponentImpl selfComponent = this;
    public final dagger.internal.Provider activityRetainedLifecycleProvider;

    public ActivityRetainedComponentImpl(AppComponentImpl appState) {
        this.appState = appState;
        // DoubleCheck makes the lifecycle a single object per component instance: the first get()
        // creates it and later calls return that same object.
        this.activityRetainedLifecycleProvider = dagger.internal.DoubleCheck.provider(new ActivityRetainedLifecycleProvider());
    }

    @Override
    public final ActivityComponentBuilder activityComponentBuilder() {
        return new DialogGeneratingBinding(appState, selfComponent);
    }

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return (ActivityRetainedLifecycle) activityRetainedLifecycleProvider.get();
    }

}

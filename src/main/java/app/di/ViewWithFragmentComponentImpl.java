/*
 * Fragment-level component whose view model factory comes from the activity-level component and
 * whose view builder is a fresh ViewComponentBuilderImpl on each call.
 */
package app.di;

import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public final class ViewWithFragmentComponentImpl extends FragmentComponentBase {
    public final AppComponentImpl appState;
    public final SingletonComponentImpl singletonComponent;

    public ViewWithFragmentComponentImpl(AppComponentImpl appState, ActivityRetainedComponentImpl activityRetainedComponent, SingletonComponentImpl singletonComponent) {
        this.appState = appState;
        this.singletonComponent = singletonComponent;
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Delegating means views inside fragments resolve view models through the same key map and
        // retained-scope builder as the activity.
        return singletonComponent.getHiltInternalFactoryFactory();
    }

    @Override
    public final ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
        return new ViewComponentBuilderImpl();
    }

}

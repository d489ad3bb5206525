/*
 * Builder for view components that must receive a View before build() returns a new, memberless
 * component.
 */
package app.di;

import android.view.View;

import dagger.internal.Preconditions;

import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;

// One builder serves both interfaces through covariant return types.
public final class ViewComponentBuilderImpl implements ViewComponentBuilder, ViewWithFragmentComponentBuilder {
    public View view;

    @Override
    public final ViewComponentBuilderImpl view(View construct) {
        // Calling getClass() throws NullPointerException on a null view at once, before the field
        // changes.
        construct.getClass();
        this.view = construct;
        return this;
    }

    @Override
    public final ViewComponentImpl build() {
        // Throws IllegalStateException if view() was never called.
        Preconditions.checkBuilderRequirement(view, View.class);
        return new ViewComponentImpl();
    }
}

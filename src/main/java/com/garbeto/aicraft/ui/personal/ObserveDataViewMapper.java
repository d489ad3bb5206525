/*
 * Adapts a View to ComponentFactory by passing it to onBuyPointClick and returning that call's
 * result.
 */
package com.garbeto.aicraft.ui.personal;

import android.view.View;

import functions.ComponentFactory;

public final class ObserveDataViewMapper implements ComponentFactory {
    @Override
    public final Object invoke(Object view) {
        return MyFragment$observeData$1$1.onBuyPointClick((View) view);
    }
}

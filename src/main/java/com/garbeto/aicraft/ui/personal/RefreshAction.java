/*
 * Callback that reloads a paging list and clears a refreshing flag held in Compose state.
 */
package com.garbeto.aicraft.ui.personal;

import androidx.compose.runtime.MutableState;
import androidx.paging.compose.LazyPagingItems;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class RefreshAction implements Function0<Object> {
    public final LazyPagingItems $pagingItems;
    public final MutableState<Boolean> $refreshing$delegate;

    public RefreshAction(LazyPagingItems lazyPagingItems, MutableState<Boolean> mutableState) {
        this.$pagingItems = lazyPagingItems;
        this.$refreshing$delegate = mutableState;
    }

    @Override
    public final Object invoke() {
        // refresh() only asks LazyPagingItems to reload. The flag is cleared as soon as the call
        // returns, not when new data arrives.
        this.$pagingItems.refresh();
        this.$refreshing$delegate.setValue(false);
        return Unit.INSTANCE;
    }
}

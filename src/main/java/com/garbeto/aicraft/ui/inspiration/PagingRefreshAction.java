/*
 * No-argument callback that refreshes a LazyPagingItems list each time it is invoked. Every mode
 * value, including 0 and 1, reaches the same refresh call.
 */
package com.garbeto.aicraft.ui.inspiration;

import androidx.paging.compose.LazyPagingItems;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * 无参回调：无论 mode 为何值，都刷新分页数据。
 */
public final class PagingRefreshAction implements Function0 {

    public final int mode;
    /**
     * Held by reference, so a refresh acts on the list's paging state at the moment the callback
     * is invoked.
     */
    public final LazyPagingItems items;

    public PagingRefreshAction(LazyPagingItems items, int mode) {
        this.mode = mode;
        this.items = items;
    }

    @Override
    public Object invoke() {
        switch (mode) {
            case 0:
            case 1:
            default:
                items.refresh();
                break;
        }
        return Unit.INSTANCE;
    }
}

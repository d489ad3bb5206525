/*
 * Recompose callback for a single creation item. Each time the runtime invokes it, it calls the
 * fragment's CreationItem again with the stored item, tags and saved flags.
 */
package com.garbeto.aicraft.ui.inspiration;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garbeto.aicraft.model.inspiration.HomeItemUI;

import java.util.List;

import kotlin.Unit;

/**
 * 重组回调：以保存的 flags 再次调用 fragment.CreationItem。
 */
public final class InspirationItemContent implements Function2 {

    public final int mode;
    public final InspirationListFragment fragment;
    public final HomeItemUI item;
    public final List tags;
    /**
     * The changed flags captured when the item was first composed. They are reused on every
     * recompose instead of the incoming value.
     */
    public final int flags;

    public InspirationItemContent(InspirationListFragment fragment, HomeItemUI item,
                                  List tags, int flags, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.item = item;
        this.tags = tags;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer cmp = (Composer) composer;
        ((Integer) changed).intValue();
        // Bit 0 is set on the saved flags before they pass through updateChangedFlags. For
        // example, saved flags of 6 become 7 on input.
        int updatedChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        // Every mode value calls CreationItem.
        switch (mode) {
            case 0:
            default:
                fragment.CreationItem(item, tags, cmp, updatedChangedFlags);
                break;
        }
        return Unit.INSTANCE;
    }
}

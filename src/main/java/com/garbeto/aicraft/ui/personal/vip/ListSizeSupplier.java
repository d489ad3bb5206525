/*
 * Reports the current size of a captured list, boxed as an Integer, each time it is invoked.
 */
package com.garbeto.aicraft.ui.personal.vip;

import java.util.List;

import kotlin.jvm.functions.Function0;

// Zero-argument callback that reports the size of the captured list
public final class ListSizeSupplier implements Function0 {
    public final int kind;
    public final List list;

    public ListSizeSupplier(List list, int kind) {
        this.kind = kind;
        this.list = list;
    }

    @Override
    public final Object invoke() {
        List list = this.list;
        // Both branches return the same size, so kind has no effect, and a null list throws when
        // size() is called.
        switch (kind) {
            case 0: {
                return list.size();
            }
            default: {
                return list.size();
            }
        }
    }
}

/*
 * Wraps one call to MyBaseFragment.CreationItem as a Compose Function2. The item, its list, its
 * position and a set of changed flags are captured when the object is built. Each invoke calls
 * CreationItem again with those stored values and the composer it is given. The int variant is
 * fixed at construction, and invoke branches on it.
 */
package com.garbeto.aicraft.ui.personal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garbeto.aicraft.model.personal.CreationsInView;

import kotlin.jvm.functions.Function2;

import java.util.List;

import kotlin.Unit;

public final class CreationListLambda implements Function2<Object, Object, Object> {
    // Selects the branch in invoke; both branches render the same item
    public final int variant;
    /**
     * The item, list and position are set once in the constructor. Every invoke passes them to
     * CreationItem unchanged.
     */
    public final CreationsInView $creations;
    public final List<CreationsInView> $items;
    public final MyBaseFragment this$0;
    public final int $position;
    public final int $$changed;

    /**
     * The fourth argument is stored as $position and the fifth as $$changed. Swapping them at a
     * call site would pass the flags as the index.
     */
    public CreationListLambda(MyBaseFragment myBaseFragment, CreationsInView creationsInView, List<CreationsInView> list, int i, int i2, int variant) {
        this.variant = variant;
        this.this$0 = myBaseFragment;
        this.$creations = creationsInView;
        this.$items = list;
        this.$position = i;
        this.$$changed = i2;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (variant) {
            case 0:
                {
                    Composer composer = (Composer) o;
                    MyBaseFragment myBaseFragment = this.this$0;
                    // The second argument o1 is not read. The flags come from $$changed with bit 1
                    // set, so a stored value of 4 becomes 5 before updateChangedFlags receives it.
                    myBaseFragment.CreationItem(this.$creations, this.$items, this.$position, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) o;
                    MyBaseFragment myBaseFragment = this.this$0;
                    myBaseFragment.CreationItem(this.$creations, this.$items, this.$position, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                    return Unit.INSTANCE;
                }
        }
    }
}

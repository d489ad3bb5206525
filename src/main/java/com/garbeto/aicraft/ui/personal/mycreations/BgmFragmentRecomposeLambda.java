/*
 * Recomposes one of two BgmFragment composables. The Compose runtime calls invoke with a Composer
 * and an int, and classId picks which method runs again with the change flags captured at
 * construction; each call returns Unit.
 */
package com.garbeto.aicraft.ui.personal.mycreations;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BgmFragmentRecomposeLambda implements Function2 {
    public final int classId;
    public final BgmFragment this$0;
    public final int $$changed;

    public BgmFragmentRecomposeLambda(BgmFragment bgmFragment, int changed, int classId) {
        this.classId = classId;
        this.this$0 = bgmFragment;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // A classId of 0 reruns BgmComposable; any other value, such as 1, reruns BgmHeader.
        switch (this.classId) {
            case 0:
                // OR-ing 1 sets the lowest bit, so captured flags of 6 become 7 before
                // updateChangedFlags.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                this.this$0.BgmComposable(composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
            default:
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                this.this$0.BgmHeader(composer, iUpdateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}

/*
 * Restart callback that stores every argument of one of two composables in shared untyped fields,
 * then replays the call when the runtime invokes it with a Composer. Kind 0 rebuilds an
 * AiDubActivity.dubActorItem call and kind 1 an AppComposeWidgets.coilImage call. Each constructor
 * fixes the kind, so the casts in invoke follow the types that constructor stored.
 */
package com.garbeto.aicraft.ui.digihost;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;

import com.garbeto.aicraft.widgets.AppComposeWidgets;

import kotlin.Unit;

// Restarts either a dub actor item or a coil image; kind selects which.
public final class ComposableParamWrapper implements functions.SuspendAction {
    public final int kind;
    public final Object owner;
    /**
     * Plain int argument of dubActorItem in kind 0; in kind 1 it holds the changed flags instead.
     */
    public final int number;
    public final Object first;
    public final Object second;
    public final boolean flag;
    public final Object third;
    /**
     * Changed flags for kind 0; in kind 1 it is a second int passed unchanged after the flags.
     */
    public final int mask;

    public ComposableParamWrapper(AiDubActivity aiDubActivity, int number, String first, String second, boolean flag, functions.ZeroArgFunction third, int mask) {
        this.kind = 0;
        this.owner = aiDubActivity;
        this.number = number;
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.third = third;
        this.mask = mask;
    }

    public ComposableParamWrapper(AppComposeWidgets widgets, Object first, Modifier modifier, ContentScale contentScale, boolean flag, int number, int mask) {
        this.kind = 1;
        this.owner = widgets;
        this.first = first;
        this.second = modifier;
        this.third = contentScale;
        this.flag = flag;
        this.number = number;
        this.mask = mask;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerObject;
                ((AiDubActivity) this.owner).dubActorItem(this.number,
                        (String) this.first,
                        (String) this.second,
                        this.flag,
                        (functions.ZeroArgFunction) this.third,
                        composer, RecomposeScopeImplKt.updateChangedFlags(this.mask | 1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerObject;
                ((AppComposeWidgets) this.owner).coilImage(
                        this.first,
                        (Modifier) this.second,
                        (ContentScale) this.third,
                        this.flag,
                        composer2,
                        RecomposeScopeImplKt.updateChangedFlags(this.number | 1),
                        this.mask
                        );
                return Unit.INSTANCE;
        }
    }
}

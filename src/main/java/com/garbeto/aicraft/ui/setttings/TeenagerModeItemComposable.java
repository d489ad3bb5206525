/*
 * Recompose callback for TeenagerModeFragment.otpCodeField. It keeps the call's label, content
 * function, title resource, width and height. invoke reruns that call with the Composer from its
 * first argument, ignores the second, and returns Unit.
 */
package com.garbeto.aicraft.ui.setttings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class TeenagerModeItemComposable implements Function2<Object, Object, Object> {
    public final TeenagerModeFragment fragment;
    public final String label;
    public final Function1 content;
    public final int titleRes;
    public final float width;
    public final float height;
    public final int changedFlags;

    public TeenagerModeItemComposable(TeenagerModeFragment teenagerModeFragment, String str, Function1 componentFactory, int i, float f, float f2, int i2) {
        this.fragment = teenagerModeFragment;
        this.label = str;
        this.content = componentFactory;
        this.titleRes = i;
        this.width = f;
        this.height = f2;
        this.changedFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The stored flags get bit 0 set before updateChangedFlags, so 4 becomes 5; unlike the
        // settings row callback, no second flags value is passed.
        this.fragment.otpCodeField(this.label, this.content, this.titleRes, this.width, this.height, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}

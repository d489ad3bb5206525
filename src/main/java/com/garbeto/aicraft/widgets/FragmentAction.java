/*
 * Wraps a TemplateBaseFragment callback as a Kotlin Function0 so that it can be handed to code
 * expecting a no-argument function. Each invoke runs one fragment callback and returns
 * Unit.INSTANCE.
 */
package com.garbeto.aicraft.widgets;

import com.garbeto.aicraft.ui.templates.TemplateBaseFragment;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class FragmentAction implements Function0<Unit> {
    /**
     * Kind 0 runs onImageRequired; any other value runs onReady.
     */
    public final int kind;
    public final TemplateBaseFragment fragment;

    public FragmentAction(TemplateBaseFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke() {
        // Negative values and values above 0 alike fall to the default branch and run onReady.
        switch (this.kind) {
            case 0:
                this.fragment.onImageRequired();
                return Unit.INSTANCE;
            default:
                this.fragment.onReady();
                return Unit.INSTANCE;
        }
    }
}

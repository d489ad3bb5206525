package com.garbeto.aicraft.widgets;

import com.garbeto.aicraft.ui.templates.TemplateBaseFragment;

import functions.ZeroArgFunction;

import kotlin.Unit;

public final class FragmentAction implements ZeroArgFunction {
    /**
     * Kind 0 runs performAction; any other value runs onReady.
     */
    public final int kind;
    public final TemplateBaseFragment fragment;

    public FragmentAction(TemplateBaseFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.fragment.performAction();
                return Unit.INSTANCE;
            default:
                this.fragment.onReady();
                return Unit.INSTANCE;
        }
    }
}

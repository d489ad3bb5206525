/*
 * Zero-argument function that builds a new MyContentDataSource from the owner's API service on
 * every invoke, with the kind field choosing the data source's first constructor argument.
 */
package com.garbeto.aicraft.ui.personal.vm;

import kotlin.jvm.functions.Function0;

public final class ViewModelProviderLambda implements Function0<MyContentDataSource> {
    public final int kind;
    public final MyApiHolder owner;

    public ViewModelProviderLambda(MyApiHolder myApiHolder, int i) {
        this.kind = i;
        this.owner = myApiHolder;
    }

    @Override
    public final MyContentDataSource invoke() {
        // Kind 0 passes 2; any other kind, not just 1, passes 1.
        switch (this.kind) {
            case 0:
                return new MyContentDataSource(2, this.owner.getApiService());
            default:
                return new MyContentDataSource(1, this.owner.getApiService());
        }
    }
}

/*
 * Wraps a source Flow so that each collection hands the source a new PagingMapCollector built
 * around the downstream collector, and the source's emissions go to that wrapper rather than
 * straight to the caller.
 */
package com.garbeto.aicraft.ui.inspiration;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * 用 PagingMapCollector 包装下游收集器后收集源 Flow。
 */
public final class CollectorMappedFlow implements Flow {
    public final Flow source;

    public CollectorMappedFlow(Flow source) {
        this.source = source;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        PagingMapCollector mapCollector = new PagingMapCollector(collector);
        Object result = source.collect(mapCollector, continuation);
        // When the source suspends, the COROUTINE_SUSPENDED marker has to be passed back unchanged
        // so the coroutine resumes later; any other result means collection finished, and Unit is
        // returned.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) return result;
        return Unit.INSTANCE;
    }
}

/*
 * Wraps a receiver as a two-argument callable reference to LiveHomeListFragmentV2.onItemClick and
 * forwards the card and count on each invoke.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.fragments

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.livehome.bean.LiveMediaCard
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 2 matches the two Function2 parameters, and the descriptor names onItemClick taking a
 * LiveMediaCard and an int and returning void.
 */
private class ItemClickReference(receiver: Any) : FunctionReferenceImpl(
    2,
    receiver,
    LiveHomeListFragmentV2::class.java,
    "onItemClick",
    "onItemClick(Lcom/zentezo/zalnera/live/livehome/bean/LiveMediaCard;I)V",
    0
),
    Function2<LiveMediaCard?, Int, Unit> {
    /**
     * The receiver is typed Any, so a receiver that is not a LiveHomeListFragmentV2 throws
     * ClassCastException here.
     */
    override fun invoke(card:  LiveMediaCard?, count: Int) {
        MethodTracer.i(105793);
        (receiver as LiveHomeListFragmentV2).onItemClick(
            card,
            count
        )
        MethodTracer.o(105793);
    }
}

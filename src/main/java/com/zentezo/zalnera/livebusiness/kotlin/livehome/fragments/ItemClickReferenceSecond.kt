/*
 * Exposes onItemClick of a receiver as a two-argument callable reference; invoke casts the
 * receiver, so anything other than a LiveHomeListFragmentV2 fails with ClassCastException.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.fragments

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.livehome.bean.LiveMediaCard
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 2 matches Function2, and the JVM descriptor names onItemClick taking a LiveMediaCard and
 * an int and returning void.
 */
private class ItemClickReferenceSecond(receiver: Any) : FunctionReferenceImpl(
    2,
    receiver,
    LiveHomeListFragmentV2::class.java,
    "onItemClick",
    "onItemClick(Lcom/zentezo/zalnera/live/livehome/bean/LiveMediaCard;I)V",
    0
),
    Function2<LiveMediaCard?, Int, Unit> {
    override fun invoke(card:  LiveMediaCard?, count: Int) {
        MethodTracer.i(105795);
        (receiver as LiveHomeListFragmentV2).onItemClick(
            card,
            count
        )
        MethodTracer.o(105795);
    }
}

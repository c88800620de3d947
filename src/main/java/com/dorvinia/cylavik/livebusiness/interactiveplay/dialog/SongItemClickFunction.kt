/*
 * Acts as a two-argument function bound to a song detail fragment. The object passed in becomes
 * the receiver, and invoking it with an index and a song forwards both, with that fragment, to
 * selectSongStatic.
 */
package com.dorvinia.cylavik.livebusiness.interactiveplay.dialog

import com.zentezo.zalnera.live.service.roomInteractivePlay.bean.LiveInteractiveSong

import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to itemClick of a LiveInteractivePlaySongDetailFragment
internal class SongItemClickFunction(obj: Any?) :
    FunctionReferenceImpl(
        2,
        obj,
        LiveInteractivePlaySongDetailFragment::class.java,
        "itemClick",
        "itemClick(ILcom/dorvinia/cylavik/livebusiness/interactiveplay/bean/LiveInteractiveSong;)V",
        0
    ), Function2<Int, LiveInteractiveSong, Unit> {
    /**
     * The cast throws ClassCastException if the bound object is not a
     * LiveInteractivePlaySongDetailFragment.
     */
    override fun invoke(p1: Int, p2: LiveInteractiveSong) {
        LiveInteractivePlaySongDetailFragment.selectSongStatic(receiver as LiveInteractivePlaySongDetailFragment, p1, p2)
    }
}

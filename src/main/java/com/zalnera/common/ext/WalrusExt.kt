/*
 * Extension functions that start animations on three view types, either from a file fetched by
 * resource key or from a bundled asset path. The ResKey variants ask PPResxManager for a file and
 * play only inside its callback. Playback is skipped when that file is null or absent on disk. The
 * wave-effect functions pass a fixed asset path with a cache key, and all four of them use
 * SvgaLocalManager.LIVE_PLAYING.
 */
package com.zalnera.common.ext

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.bridge.WalrusAnimType
import com.zentezo.walrus.bridge.model.WalrusAnimParams
import com.zentezo.walrus.widget.WalrusAnimView
import com.zalnera.base.resx.PPResxManager
import com.zalnera.common.svga.SvgaLocalManager
import com.zalnera.common.widget.CommonEffectWalrusView
import com.zalnera.common.widget.effect.CommonWalrusAnimView
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo

fun WalrusAnimView.loadSvgaByResKey(resKey: String) {
    MethodTracer.i(46799);
    PPResxManager.queryResource(resKey) {
        MethodTracer.i(46793);
        // A null or missing file does nothing, and no error reaches the caller.
        if (it != null && it.exists()) {
            playAnim(
                WalrusAnimType.TYPE_SVGA,
                WalrusAnimParams(it).apply {
                    loop = 0
                }
            )
        }
        MethodTracer.o(46793);
    }
    MethodTracer.o(46799);
}


fun WalrusAnimView.loadPagByResKey(resKey: String) {
    MethodTracer.i(46800);
    PPResxManager.queryResource(resKey) {
        MethodTracer.i(46789);
        if (it != null && it.exists()) {
            playAnim(
                WalrusAnimType.TYPE_PAG,
                WalrusAnimParams(it).apply {
                    loop = 0
                }
            )
        }
        MethodTracer.o(46789);
    }
    MethodTracer.o(46800);
}


fun CommonEffectWalrusView.loadSvgaByResKey(resKey: String) {
    MethodTracer.i(46801);
    PPResxManager.queryResource(resKey) {
        MethodTracer.i(46795);
        // Unlike the WalrusAnimView versions, these wrap the file in a CommonEffectInfo whose type
        // (3 here, 5 in the Pag variant) is the only difference between the two functions.
        if (it != null && it.exists()) {
            showEffectWithResource(
                CommonEffectInfo(
                    type = 3
                ), it
            )
        }
        MethodTracer.o(46795);
    }
    MethodTracer.o(46801);
}


fun CommonEffectWalrusView.loadPagByResKey(resKey: String) {
    MethodTracer.i(46803);
    PPResxManager.queryResource(resKey) {
        MethodTracer.i(46791);
        if (it != null && it.exists()) {
            showEffectWithResource(
                CommonEffectInfo(
                    type = 5
                ), it
            )
        }
        MethodTracer.o(46791);
    }
    MethodTracer.o(46803);
}


fun CommonEffectWalrusView.loadSvgaByResKeyCache(resKey: String, cacheKey: String) {
    MethodTracer.i(46802);
    PPResxManager.queryResource(resKey) {
        MethodTracer.i(46797);
        if (it != null && it.exists()) {
            // Same as loadSvgaByResKey, except that showEffectFull also receives the caller's
            // cacheKey.
            showEffectFull(
                CommonEffectInfo(
                    type = 3
                ),
                it,
                cacheKey
            )
        }
        MethodTracer.o(46797);
    }
    MethodTracer.o(46802);
}


fun CommonEffectWalrusView.loadLivePlayingWaveEffect() {
    MethodTracer.i(46804);
    // The effect comes from a packaged asset path rather than PPResxManager, so no lookup or
    // existence check happens.
    showEffectWithCacheKey(
        CommonEffectInfo(
            "assets://svga/anim_live_playing.svga",
            3
        ), cachePookKey = SvgaLocalManager.LIVE_PLAYING
    )
    MethodTracer.o(46804);
}


fun CommonEffectWalrusView.loadLivePlayingBlueWaveEffect() {
    MethodTracer.i(46805);
    // Uses the blue-wave asset but the same LIVE_PLAYING cache key as the white wave.
    showEffectWithCacheKey(
        CommonEffectInfo(
            "assets://svga/anim_wave_blue.svga",
            3
        ), cachePookKey = SvgaLocalManager.LIVE_PLAYING
    )
    MethodTracer.o(46805);
}

fun CommonWalrusAnimView.loadWhiteWaveEffect() {
    MethodTracer.i(46806);
    // Same asset and cache key as loadLivePlayingWaveEffect, but played through
    // CommonWalrusAnimView.playEffectByKey.
    this.playEffectByKey(
        CommonEffectInfo(
            "assets://svga/anim_live_playing.svga",
            3
        ), cachePookKey = SvgaLocalManager.LIVE_PLAYING
    )

    MethodTracer.o(46806);
}

fun CommonWalrusAnimView.loadBlueWaveEffect() {
    MethodTracer.i(46807);
    this.playEffectByKey(
        CommonEffectInfo(
            "assets://svga/anim_wave_blue.svga",
            3
        ), cachePookKey = SvgaLocalManager.LIVE_PLAYING
    )
    MethodTracer.o(46807);
}

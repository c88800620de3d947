/*
 * Gives code that holds only the Provider interface access to a WalrusPAGAnimView's state: its
 * scale type, measured size, listener, PAG player and audio player, plus a hook that sets up audio
 * from a PAGFile. Each getter reads from the wrapped view when it is called, so it returns the
 * view's current state and not a snapshot. Every call is wrapped in matching MethodTracer enter
 * and exit numbers.
 */
package com.zentezo.walrus.pag

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.bridge.IAnimListener
import com.zentezo.walrus.bridge.widgets.IWalrusView
import com.zentezo.walrus.pag.audio.exoplayer.IWalrusAudioPlayer
import com.zentezo.walrus.pag.player.PAGPlayViewDelegate
import org.libpag.PAGFile

class WalrusPAGAnimViewProvider(private val view: WalrusPAGAnimView) : WalrusPAGAnimView.Provider {

    override fun getScaleType(): Int? {
        MethodTracer.i(59524)
        // This is null when the view has no walrus view; apply on a null receiver still runs the
        // exit trace.
        return view.getWalrusView()?.getScaleType().apply {
            MethodTracer.o(59524)
        }
    }

    override fun getContainerHeight(): Int {
        MethodTracer.i(59526)
        // measuredHeight, like measuredWidth below, is zero until the view has been measured.
        return view.measuredHeight.apply {
            MethodTracer.o(59526)
        }
    }

    override fun getContainerWidth(): Int {
        MethodTracer.i(59525)
        return view.measuredWidth.apply {
            MethodTracer.o(59525)
        }
    }

    override fun getListener(): IAnimListener? {
        MethodTracer.i(59520)
        return view.mListener.apply {
            MethodTracer.o(59520)
        }
    }

    override fun getPAGPlayer(): PAGPlayViewDelegate {
        MethodTracer.i(59521)
        return view.mPAGPlayer.apply {
            MethodTracer.o(59521)
        }
    }

    override fun getAudioPlayer(): IWalrusAudioPlayer? {
        MethodTracer.i(59523)
        return view.mAudioPlayer.apply {
            MethodTracer.o(59523)
        }
    }

    override fun initAudioPlayer(pagFile: PAGFile) {
        MethodTracer.i(59522)
        // Forwards to the view's initAudioPlayerIfExistAudio, so any check on the file's audio
        // happens there.
        view.initAudioPlayerIfExistAudio(pagFile)
        MethodTracer.o(59522)
    }

}

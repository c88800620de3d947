/*
 * Holds process-wide state for one RTC adapter, its configuration, and a music player and system
 * scorer created on first request, all guarded by a single lock. The getters return null until
 * setConfig has run. setConfig builds a new adapter, swaps it in with the config, sets ready and
 * drops the cached player and scorer. Outside the lock it then releases the old player and pushes
 * the volume config and every registered callback to the new adapter. Callbacks live in a
 * copy-on-write list, so they survive adapter swaps and can be iterated without the lock.
 */
package com.zentezo.bizarch.dolphin.vocalcore

import com.zentezo.bizarch.dolphin.vocalcore.adapter.DolphinDoreRTCAdapter
import com.zentezo.bizarch.dolphin.vocalcore.enums.DolphinRtcVendor
import com.zentezo.bizarch.dolphin.vocalcore.interfaces.DolphinVocalPlayCallback
import com.zentezo.bizarch.dolphin.vocalcore.interfaces.IDolphinRTCAdapter
import com.zentezo.bizarch.dolphin.vocalcore.model.DolphinVocalConfig
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Singleton entry point.
 * Creates the RTC adapter and provides the music player and system scorer.
 */
object DolphinVocalManager {
    private var rtcAdapter: IDolphinRTCAdapter? = null
    private var ready: Boolean = false
    private var config: DolphinVocalConfig? = null
    private var musicPlayer: DolphinMusicPlayer? = null
    private var systemScorer: DolphinSystemScorer? = null
    private val lock = Any()
    private val callbacks = CopyOnWriteArrayList<DolphinVocalPlayCallback>()

    fun getMusicPlayer(): DolphinMusicPlayer? {
        synchronized(lock) {
            musicPlayer?.let { return it }
            val adapter = rtcAdapter ?: return null
            val vocalConfig = config ?: return null
            if (!ready) {
                return null
            }
            // The player and getSystemScorer share one scorer instance, so its scoring flag is the
            // same through either path until the next setConfig drops both.
            val scorer = systemScorer ?: DolphinSystemScorer(adapter).also { systemScorer = it }
            return DolphinMusicPlayer(adapter, scorer, vocalConfig.volumeConfig).also { musicPlayer = it }
        }
    }

    fun getSystemScorer(): DolphinSystemScorer? {
        synchronized(lock) {
            systemScorer?.let { return it }
            val adapter = rtcAdapter ?: return null
            if (!ready) return null
            return DolphinSystemScorer(adapter).also { systemScorer = it }
        }
    }

    private fun createAdapter(vendor: DolphinRtcVendor): IDolphinRTCAdapter {
        return when (vendor) {
            DolphinRtcVendor.DORE -> createDoreAdapter()
        }
    }

    private fun createDoreAdapter(): IDolphinRTCAdapter {
        val version = getVersion()
        return DolphinDoreRTCAdapter(version)
    }

    private fun getVersion(): String {
        return "1.0.0"
    }

    fun addCallback(cb: DolphinVocalPlayCallback) {
        // A callback already in the list is ignored and not applied again. A new one is applied to
        // the current adapter outside the lock, or only stored while no adapter exists, to be
        // applied later by setConfig.
        val adapterToNotify = synchronized(lock) {
            if (!callbacks.contains(cb)) {
                callbacks.add(cb)
                rtcAdapter
            } else null
        }
        // Apply to current adapter, if any
        adapterToNotify?.setCallback(cb)
    }

    fun setConfig(vocalConfig: DolphinVocalConfig) {
        // The adapter is built before the lock is taken, so its construction does not block the
        // getters or addCallback.
        val newAdapter = createAdapter(vocalConfig.vendor)

        // Capture and reset state under lock, then clean up outside the lock.
        val (oldAdapter, oldPlayer) = synchronized(lock) {
            val oa = rtcAdapter
            val op = musicPlayer
            musicPlayer = null
            systemScorer = null
            rtcAdapter = newAdapter
            config = vocalConfig
            ready = true
            Pair(oa, op)
        }

        // Outside lock: release the previous player
        oldPlayer?.release()

        // Outside lock: previous adapter
        oldAdapter?.start()

        // Apply volumeConfig to new adapter
        newAdapter.setVolumeConfig(vocalConfig.volumeConfig)

        // Register all callbacks on the new adapter
        for (c in callbacks) {
            newAdapter.setCallback(c)
        }
    }
}

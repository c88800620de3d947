package com.zentezo.walrus.vap.soft

import android.app.Application
import com.tencent.qgame.animplayer.AnimPlayer
import com.tencent.qgame.animplayer.FileContainer
import com.zalnera.anim.compare.vap.VapAnimListener
import com.zentezo.walrus.vap.WalrusVapDebugConfig
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The VAP decoder pipeline with the decode mode forced through the debug config: when the forced tier
 * fails (here the file has no VAP config), no other tier is tried and the caller's listener, taken
 * away during the fallback, is given back and hears that all decoders failed, with the tier's reason.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VapDecoderFallbackTest {

    @After
    fun clearForce() {
        WalrusVapDebugConfig.forceDecodeMode = null
    }

    @Test
    fun forcedTierFailureReachesListener() {
        WalrusVapDebugConfig.forceDecodeMode = WalrusVapDecodeMode.HARD
        val file = File.createTempFile("anim", ".mp4").apply { writeBytes(ByteArray(64)); deleteOnExit() }
        val player = AnimPlayer()
        val done = CountDownLatch(1)
        var type = 0
        var msg: String? = null
        val listener = object : VapAnimListener() {
            override fun onFailed(errorType: Int, errorMsg: String?) {
                type = errorType
                msg = errorMsg
                done.countDown()
            }
        }
        player.animListener = listener
        val pipeline = WalrusVapDecoderPipeline(player)

        pipeline.start(FileContainer(file))

        assertTrue(done.await(5, TimeUnit.SECONDS))
        assertEquals(10002, type)
        assertTrue(msg!!, msg!!.contains("last=HARD") && msg!!.contains("parse config"))
        assertEquals(listener, player.animListener)
        assertEquals("[HARD] 0x5 parse config fail", pipeline.lastFallbackReason)
    }

    @Test
    fun unavailableSoftTierFailureReachesListener() {
        val file = File.createTempFile("anim", ".mp4").apply { writeBytes(ByteArray(64)); deleteOnExit() }
        val player = AnimPlayer()
        val done = CountDownLatch(1)
        var type = 0
        var msg: String? = null
        val listener = object : VapAnimListener() {
            override fun onFailed(errorType: Int, errorMsg: String?) {
                type = errorType
                msg = errorMsg
                done.countDown()
            }
        }
        player.animListener = listener
        val pipeline = WalrusVapDecoderPipeline(player)

        // HARD fails on the config, and the software tier has no native library on the host.
        pipeline.start(FileContainer(file))

        assertTrue(done.await(5, TimeUnit.SECONDS))
        assertEquals(10002, type)
        assertTrue(msg!!, msg!!.contains("[WALRUS_SW]") && msg!!.contains("not available"))
        assertEquals(listener, player.animListener)
    }
}

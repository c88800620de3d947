/*
 * Drives PPVideoPlay's seek-bar callbacks against a fake media interface that reports a 200,000 ms
 * duration and records every seekTo call. After the player is attached to a container, the seek
 * bar and loading view are found by id inside that container. The bar is set to 50, and a drag
 * start and release are simulated. The release must seek once to half the duration and show the
 * loading view until notifySeekComplete hides it.
 */
package com.zalnera.common.utils

import android.app.Application
import android.graphics.SurfaceTexture
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import com.dorvinia.cylavik.authentication.utils.LZAuthApplicationContext
import com.dorvinia.cylavik.common.mediacontroller.CommonMediaInterface
import com.dorvinia.cylavik.commonbusiness.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The plain video player's controls: releasing the dragged seek bar seeks the player to the
 * bar's share of the duration, and the spinner shown meanwhile goes when the seek completes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PPVideoPlayTest {

    @Test
    fun releasingTheSeekBarSeeksToItsShareOfTheDuration() {
        val app = RuntimeEnvironment.getApplication()
        LZAuthApplicationContext.init(app)
        val player = PPVideoPlay(app)
        val container = FrameLayout(app)
        // The id lookups below search this container, so they depend on attachTo having put the
        // player's views into it.
        player.attachTo(container) {}
        val seeks = ArrayList<Long>()
        // The interface is set after attaching, so the seek reaches this fake. isPlaying is true,
        // the position is 0 and the duration is fixed at 200,000.
        player.mediaInterface = object : CommonMediaInterface(player) {
            override fun prepare() {}
            override fun start() {}
            override fun pause() {}
            override fun isPlaying() = true
            override fun seekTo(time: Long) { seeks.add(time) }
            override fun release() {}
            override fun getCurrentPosition() = 0L
            override fun getDuration() = 200_000L
            override fun setVolume(left: Float, right: Float) {}
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {}
            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}
            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture) = true
            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
        }
        val bar = container.findViewById<SeekBar>(R.id.dev_bottom_seek_progress).apply { progress = 50 }
        val loading = container.findViewById<View>(R.id.dev_loading)

        // The start callback comes first, so the release is handled as the end of a drag.
        player.onStartTrackingTouch(bar)
        player.onStopTrackingTouch(bar)

        // The bar's 50 is read as half of the 200,000 duration, which gives 100,000. Exactly one
        // seek is expected.
        assertEquals(listOf(100_000L), seeks)
        assertEquals(View.VISIBLE, loading.visibility)
        player.notifySeekComplete()
        assertEquals(View.GONE, loading.visibility)
    }
}

package com.zalnera.voicecall

import android.app.Application
import com.zalnera.voicecall.biz.PostDelayHandleCallStateAction
import com.zalnera.voicecall.biz.VoiceCallManager
import io.reactivex.Notification
import io.reactivex.disposables.Disposables
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The delayed end-of-call handling: when its timer fires, the action ends that timer before the
 * held call state is handled, so the state is handled once.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VoiceCallDelayedStateTest {

    @Test
    fun firedDelayEndsItsTimer() {
        val timer = Disposables.empty()
        VoiceCallManager.postDelayDisposable = timer
        assertFalse(timer.isDisposed)

        PostDelayHandleCallStateAction(3).invoke(Notification.createOnNext(1L))

        assertTrue(timer.isDisposed)
    }
}

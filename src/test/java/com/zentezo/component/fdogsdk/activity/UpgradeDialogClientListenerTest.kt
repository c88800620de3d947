package com.zentezo.component.fdogsdk.activity

import android.app.Application
import com.zentezo.component.fdogsdk.config.FDogUpdateBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import kotlin.jvm.internal.Ref

/**
 * The update dialog's buttons: cancel reports its status to the SDK's dialog receiver and closes
 * the update screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UpgradeDialogClientListenerTest {

    @Test
    fun cancelReportsAndClosesTheUpdateScreen() {
        val activity = Robolectric.buildActivity(FDogHandleUpdateDialogActivity::class.java).get()
        val listener = UpgradeDialogClientListener(
            activity, FDogUpdateBean(), "1.0.0", activity, Ref.ObjectRef<Int?>(), Ref.BooleanRef()
        )

        listener.cancleClick()

        val sent = shadowOf(activity.application).broadcastIntents.last()
        assertEquals("com.zentezo.component.fdog.callback", sent.action)
        assertEquals(2, sent.getIntExtra("status", -1))
        assertTrue(activity.isFinishing)
    }
}

/*
 * Registers a listener that records each dialog event as a word, starts the update screen through
 * FDogHandleUpdateDialogActivity.startIntent, and builds the screen from the started intent. In
 * paused looper mode, queued main-thread work, including broadcast delivery, runs only when the
 * main looper is idled, so every check follows an idle. The listener is removed afterwards from
 * the receiver's static set, because that registration outlives the test.
 */
package com.zentezo.component.fdogsdk.receiver

import android.app.Application
import android.os.Looper
import android.view.View
import com.dorvinia.cylavik.R
import com.zentezo.component.fdogsdk.FDogSdkManager
import com.zentezo.component.fdogsdk.activity.FDogHandleUpdateDialogActivity
import com.zentezo.component.fdogsdk.config.FDogUpdateBean
import com.zentezo.component.fdogsdk.interfaces.IDialogEventListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * The app's broadcast receivers in the manifest: the update dialog's screen tells the update SDK's
 * dialog listeners (FDogSdkManager.addDialogEventListener) what happened through the manifest's
 * FDogDialogEventCallbackReceiver: shown, then cancelled and dismissed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@LooperMode(LooperMode.Mode.PAUSED)
class AppBroadcastReceiversTest {

    private val events = mutableListOf<String>()
    private val listener = object : IDialogEventListener {
        override fun onShow() { events += "show" }
        override fun onCancel() { events += "cancel" }
        // Update is recorded too, so an unexpected update event would break the exact lists
        // asserted below.
        override fun onUpdate() { events += "update" }
        override fun onDismiss() { events += "dismiss" }
    }

    @Test
    fun theUpdateDialogsStatusesReachTheSdksListeners() {
        val app = RuntimeEnvironment.getApplication()
        // Registered before the screen starts, so its "show" event is heard.
        FDogSdkManager.instance.addDialogEventListener(listener)
        val bean = FDogUpdateBean().apply {
            config = FDogUpdateBean.Config().apply { apkInfo = FDogUpdateBean.ApkInfo().apply { title = "New version" } }
        }
        FDogHandleUpdateDialogActivity.startIntent(app, bean, null, null)
        val screen = Robolectric.buildActivity(FDogHandleUpdateDialogActivity::class.java,
            shadowOf(app).nextStartedActivity).create().get()
        shadowOf(Looper.getMainLooper()).idle()
        // After create and one idle, only "show" has arrived.
        assertEquals(listOf("show"), events)

        screen.dialog!!.findViewById<View>(R.id.dialog_cancel).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The exact list shows that cancel comes before dismiss and that no update event is sent.
        assertEquals(listOf("show", "cancel", "dismiss"), events)
    }

    @After
    fun removeTheListener() {
        // The receiver's static listeners set is reached by reflection. Left in place, this
        // listener would keep recording later tests' events.
        val field = FDogDialogEventCallbackReceiver::class.java.getDeclaredField("listeners")
        field.isAccessible = true
        (field.get(null) as MutableSet<*>).remove(listener)
    }
}

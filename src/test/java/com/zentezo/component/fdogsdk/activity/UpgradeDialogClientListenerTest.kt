/*
 * The first test builds the listener on an update screen that is instantiated but not created,
 * using an empty bean and version "1.0.0". It calls the cancel handler and reads the last
 * broadcast the application sent. The second test starts the screen with a bean and the app's own
 * update layout, then reads the title and update text from the dialog that create() shows.
 */
package com.zentezo.component.fdogsdk.activity

import android.app.Application
import android.content.Intent
import android.widget.TextView
import com.dorvinia.cylavik.R
import com.zentezo.component.fdogsdk.config.FDogUpdateBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
        // The activity is only instantiated; no lifecycle step is run.
        val activity = Robolectric.buildActivity(FDogHandleUpdateDialogActivity::class.java).get()
        // The same activity fills two parameter positions. The Ref holders start empty, as null
        // and false.
        val listener = UpgradeDialogClientListener(
            activity, FDogUpdateBean(), "1.0.0", activity, Ref.ObjectRef<Int?>(), Ref.BooleanRef()
        )

        listener.cancleClick()

        val sent = shadowOf(activity.application).broadcastIntents.last()
        assertEquals("com.zentezo.component.fdog.callback", sent.action)
        // Cancel reports status 2; -1 is only the fallback used if the extra were missing.
        assertEquals(2, sent.getIntExtra("status", -1))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theAppsUpdateLayoutShowsTheUpdate() {
        val bean = FDogUpdateBean().apply {
            config = FDogUpdateBean.Config().apply {
                apkInfo = FDogUpdateBean.ApkInfo().apply { title = "New version"; content = "Fixes" }
            }
        }
        val intent = Intent().putExtra("update_bean", bean)
            .putExtra("update_layout", R.layout.app_fdog_update_version_dialog)
        val activity = Robolectric.buildActivity(FDogHandleUpdateDialogActivity::class.java, intent)
            .create().get()

        val dialog = activity.dialog!!
        assertEquals("New version", dialog.findViewById<TextView>(R.id.dialog_title).text.toString())
        // The shown update text is a fixed label and a line break, followed by the bean's content.
        assertEquals("更新说明：\nFixes", dialog.findViewById<TextView>(R.id.dialog_update_info).text.toString())
        assertNotNull(dialog.findViewById<TextView>(R.id.dialog_ok))
        // Finished so the screen does not stay open after the test.
        activity.finish()
    }
}

/*
 * The first test feeds runUpdateRule an update bean whose apk url points at a loopback server. It
 * builds the update screen from the intent the app was asked to start, taps ok, and waits for the
 * served bytes to appear at the version's apk cache path. The second test opens the download
 * dialog directly on a plain activity, once for an optional update not yet downloaded and once for
 * a forced update whose file exists, and checks in both cases that ok is enabled.
 */
package com.zentezo.component.fdogsdk.activity

import android.app.Activity
import android.app.Application
import android.view.View
import androidx.core.content.FileProvider
import com.dorvinia.cylavik.R
import com.zentezo.component.fdogsdk.config.FDogUpdateBean
import com.zentezo.component.fdogsdk.impl.FDogRule
import com.zentezo.component.fdogsdk.utils.CachePathUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.LoopbackHttpServer
import standin.MainLooperWait.idleUntil
import java.io.File

/**
 * The update SDK's check answer (FDogRule.runUpdateRule, a newer version) opens the update dialog's
 * screen; its ok button downloads the update's apk url into the apk cache, named by its version.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FDogHandleUpdateActivityTest {

    @Test
    fun okDownloadsTheUpdatesApkIntoTheCache() {
        val app = RuntimeEnvironment.getApplication()
        // FileProvider keeps the roots of the first app it served (an earlier test's folders)
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
            .let { (it.get(null) as MutableMap<*, *>).clear() }
        // use closes the server when the block ends, even if an assertion fails.
        LoopbackHttpServer().use { server ->
            server.setReply("apk bytes")
            val bean = FDogUpdateBean().apply {
                status = 1
                config = FDogUpdateBean.Config().apply {
                    apkInfo = FDogUpdateBean.ApkInfo().apply {
                        title = "New version"; versionName = "9.9.9"; versionCode = "999"
                        url = server.url() + "/update/app.apk"
                    }
                }
            }
            FDogRule.instance.runUpdateRule(app, bean)
            // The screen is built from the intent runUpdateRule started, so it receives the bean;
            // after create() its dialog is already available.
            val screen = Robolectric.buildActivity(FDogHandleUpdateDialogActivity::class.java,
                shadowOf(app).nextStartedActivity).create().get()

            screen.dialog!!.findViewById<View>(R.id.dialog_ok).performClick()

            // take waits up to ten seconds for a request, which shows that the tap started a
            // download from the bean's url.
            assertEquals("/update/app.apk", server.take(10_000)!!.path)
            // idleUntil runs the main looper until the file exists. The cache path is named by the
            // versionName "9.9.9".
            val apk = idleUntil { File(CachePathUtils.apkCachePath(app, "9.9.9")).takeIf { it.isFile } }
            assertEquals("apk bytes", apk.readText())
            // After ok is tapped, the screen finishes itself.
            assertTrue(screen.isFinishing)
        }
    }

    @Test
    fun theDownloadDialogsOkButtonCanBeTapped() {
        val apk = File.createTempFile("fdog", ".apk")
        apk.deleteOnExit()
        // A sibling of the temp file that is never created, standing for an apk not yet
        // downloaded.
        val notYetDownloaded = File(apk.parentFile, "missing-" + apk.name)
        // the optional update before its download, and the forced one whose apk is already there
        for ((path, force) in listOf(notYetDownloaded.path to false, apk.path to true)) {
            val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
            // Nothing is fetched from this url in the test; only the dialog it opens is checked.
            FDogRule().downLoadFileWithDialog(screen, "http://127.0.0.1:9/app.apk", path, force)

            val dialog = ShadowDialog.getLatestDialog()
            assertTrue("force=$force", dialog.findViewById<View>(R.id.dialog_ok).isEnabled)
            // Closed before the next iteration builds a new screen and dialog.
            dialog.dismiss()
        }
    }
}

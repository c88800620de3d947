/*
 * download() points a fresh FDogRule at a loopback server that replies with a fixed JSON string.
 * It gives the rule a bean carrying only the expected md5 and starts a background download into
 * the target file. It then idles the main looper every 20 ms, for up to ten seconds, until the
 * callback sets finished; null means no callback came. The two tests supply the md5 of that same
 * reply or a mismatching one.
 */
package com.zentezo.component.fdogsdk.impl

import android.app.Application
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.zentezo.component.basetool.algorithm.Md5Util
import com.zentezo.component.fdogsdk.config.FDogUpdateBean
import com.zentezo.component.fdogsdk.interfaces.IDownLoadCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.LoopbackHttpServer
import java.io.File

/**
 * The update SDK's background download: the installer is fetched and checked against the md5 of
 * the update; a file whose md5 differs is deleted and the download reported as failed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FDogRuleBackgroundDownloadTest {

    /**
     * Served as the download's body; the keep test expects the md5 of exactly these bytes.
     */
    private val reply = "{\"rcode\":0,\"apk\":\"bytes\"}"

    private fun download(md5: String, target: File): Boolean? {
        val context = RuntimeEnvironment.getApplication()
        val rule = FDogRule()
        // Only apkInfo.md5 is set on the bean; the downloaded file is compared against it.
        rule.mFDogUpdateBean = FDogUpdateBean().apply {
            config = FDogUpdateBean.Config().apply {
                apkInfo = FDogUpdateBean.ApkInfo().apply { this.md5 = md5 }
            }
        }
        var finished: Boolean? = null
        LoopbackHttpServer().use { server ->
            server.setReply(reply)
            val url = server.url() + "/update.apk"
            rule.downLoadFileInBackground(context, url, target.path, object : IDownLoadCallback {
                override fun onDownloadFinish(url: String?, filePath: String?, success: Boolean) {
                    finished = success
                }
            })
            val end = System.currentTimeMillis() + 10_000
            while (finished == null && System.currentTimeMillis() < end) {
                Thread.sleep(20)
                // The main looper is idled on each pass so callback work posted to it can run.
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        // Read after the server is closed; it stays null if no callback came within the time
        // limit.
        return finished
    }

    @Test
    fun installerWithTheUpdatesMd5IsKept() {
        // Writing the same reply to a file gives the md5 the downloaded file will have.
        val sample = File.createTempFile("sample", ".apk").apply { writeText(reply) }
        // The temp file is deleted and recreated as a directory, so the target's parent exists
        // while the target itself does not.
        val target = File(File.createTempFile("fdog", "dir").apply { delete(); mkdirs() }, "a.apk")

        assertEquals(true, download(Md5Util.getFileMD5String(sample), target))
        assertTrue(target.exists())
    }

    @Test
    fun installerWithAnotherMd5IsDeleted() {
        val target = File(File.createTempFile("fdog", "dir").apply { delete(); mkdirs() }, "b.apk")

        // A well-formed 32-hex-digit md5 that differs from the reply's, so the check fails.
        assertEquals(false, download("0123456789abcdef0123456789abcdef", target))
        assertFalse(target.exists())
    }
}

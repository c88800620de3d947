package com.zalnera.loach.download.downloader

import android.app.Application
import android.content.ComponentName
import com.zalnera.base.gift.BasicEffectConfigManager
import com.zalnera.base.utils.PPFilePathHelper
import com.dorvinia.cylavik.common.base.models.bean.live.AnimEffect
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.zalnera.loach.download.unit.LoachDownloadConfig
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
import standin.LoopbackHttpServer
import standin.MainLooperWait.idleUntil
import java.io.ByteArrayOutputStream
import java.io.File
import java.math.BigInteger
import java.security.MessageDigest
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * The live effect download: an effect asked for (BasicEffectConfigManager.downloadEffect, as the
 * room's gift effects and web animations ask) starts and binds the manifest's LoachDownLoadService,
 * whose downloader fetches the package, checks its md5 and unzips it into the folder the players
 * read (PPFilePathHelper.getEffectDirPath, by effect id).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@LooperMode(LooperMode.Mode.PAUSED)
class EffectDownloadServiceTest {

    @Test
    fun anEffectPackageIsUnzippedWhereThePlayersReadIt() {
        val app = RuntimeEnvironment.getApplication()
        ApplicationContext.init(app)
        // the system hands the bind the service's own binder
        val service = Robolectric.buildService(LoachDownLoadService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, LoachDownLoadService::class.java), service.onBind(null))
        val zip = ByteArrayOutputStream().also { bytes ->
            ZipOutputStream(bytes).use { it.putNextEntry(ZipEntry("index.svga")); it.write("svga".toByteArray()) }
        }.toByteArray()
        val md5 = "%032x".format(BigInteger(1, MessageDigest.getInstance("MD5").digest(zip)))
        LoopbackHttpServer().use { server ->
            // the stand-in answers the package's bytes at an op path
            server.answerOp(4242, zip)
            val effect = AnimEffect().apply { effectId = 4242L; url = server.url() + "/op/4242"; this.md5 = md5 }
            BasicEffectConfigManager.get().downloadEffect(effect, true)

            val path = idleUntil { BasicEffectConfigManager.get().findEffectPath(4242L) }
            assertEquals(File(PPFilePathHelper.getEffectDirPath(), "4242/index.svga").canonicalPath, File(path).canonicalPath)
            assertEquals("svga", File(path).readText())
            assertEquals(LoachDownLoadService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        }
    }

    @After
    fun unbind() {
        DownloadHelper.instance.release()
        LoachDownloadConfig.setDownloadPath("")
    }
}

package com.dorvinia.cylavik

import android.app.Application
import android.content.ComponentName
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct
import com.dorvinia.cylavik.common.base.models.bean.live.AnimEffect
import com.dorvinia.cylavik.common.base.models.db.AnimEffectStorage
import com.dorvinia.cylavik.downloader.DownLoadService
import com.dorvinia.cylavik.downloader.DownloadHelper
import com.dorvinia.cylavik.sdk.AppFunStrategyManager
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.dorvinia.cylavik.sdk.platformtools.db.BuildTable
import com.dorvinia.cylavik.sdk.platformtools.db.SqliteDB
import com.zalnera.base.utils.PPFilePathHelper
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.live.service.roomGift.mvvm.LiveGiftProductViewModel
import org.junit.After
import org.junit.Assert.assertArrayEquals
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
import java.io.File
import java.math.BigInteger
import java.security.MessageDigest

/**
 * The app's own services of the manifest. Only DownLoadService is started in the build: with the
 * server's switches loachComponentPolicy 2 and effectPackage 1, a gift picked in the room's gift
 * panel (LiveGiftProductViewModel.updateSelectProduct) goes to DownloadDecisioner, whose
 * DownloadHelper starts and binds the service; its Downloader fetches the effect's package and
 * marks it ready (state 4). AssistService, StopPlayerService, JobService, LivePlayerService and
 * MyLiveService are started by nothing in the build.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@LooperMode(LooperMode.Mode.PAUSED)
class AppServicesTest {

    @Test
    fun aPickedGiftsEffectIsDownloadedByDownLoadService() {
        val app = RuntimeEnvironment.getApplication()
        ApplicationContext.init(app)
        val tables = hashMapOf<String, BuildTable>("anim_effect" to AnimEffectStorage.AnimEffectStorageBuildTable())
        SqliteDB.getInstance().openDatabase(File(app.filesDir, "services-test.db").path, "services-test.db", 1, tables)
        AppFunStrategyManager.getInstance().updateStrategies(listOf(
            ZalneRaBusiness.appFunStrategy.newBuilder().setName("loachComponentPolicy").setStrategy(2).build(),
            ZalneRaBusiness.appFunStrategy.newBuilder().setName("effectPackage").setStrategy(1).build()))
        // the system hands the bind the service's own binder
        val service = Robolectric.buildService(DownLoadService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, DownLoadService::class.java), service.onBind(null))
        val zip = "effect package".toByteArray()
        val md5 = "%032x".format(BigInteger(1, MessageDigest.getInstance("MD5").digest(zip)))
        LoopbackHttpServer().use { server ->
            server.answerOp(5151, zip)
            val effect = AnimEffect().apply { effectId = 5151L; url = server.url() + "/op/5151"; this.md5 = md5 }
            AnimEffectStorage.getInstance().saveEffect(effect, 0)

            LiveGiftProductViewModel().updateSelectProduct(LiveGiftProduct().apply { productId = 1L; effectPackageId = 5151L })

            assertEquals(4, idleUntil { AnimEffectStorage.getInstance().getAnimEffect(5151L)?.state?.takeIf { it == 4 } })
            // the package is kept under the old downloader's folder, by effect id
            assertArrayEquals(zip, File(PPFilePathHelper.getAnimResDir() + "5151", "5151.zip").readBytes())
            assertEquals(DownLoadService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        }
    }

    @After
    fun reset() {
        AppFunStrategyManager.getInstance().updateStrategies(null)
        DownloadHelper.instance = null
        AnimEffectStorage.getInstance().deleteEffect(5151L)
        SqliteDB.getInstance().closeDb()
    }
}

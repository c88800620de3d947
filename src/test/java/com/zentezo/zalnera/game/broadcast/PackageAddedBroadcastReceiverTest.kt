package com.zentezo.zalnera.game.broadcast

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Intent
import android.net.Uri
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.zentezo.zalnera.game.managers.GameAdDownloadManager
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

/**
 * An installed package reaches the receiver the manifest declares for PACKAGE_ADDED: when the game ad page
 * asked about it, the download manager deletes its downloaded installer; another package's stays.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PackageAddedBroadcastReceiverTest {

    @Test
    fun anInstalledAdPackageDropsItsInstaller() {
        val app = RuntimeEnvironment.getApplication()
        ApplicationContext.init(app)
        val manager = GameAdDownloadManager.getInstance()
        manager.setGameAdList(listOf("com.game.demo"))
        val watched = installer(manager, "com.game.demo")
        val other = installer(manager, "com.other.app")

        // The system hands PACKAGE_ADDED to the receivers the manifest declares for it.
        for (pkg in listOf("com.game.demo", "com.other.app")) {
            val added = Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:$pkg"))
            val declared = app.packageManager.queryBroadcastReceivers(added, 0).single().activityInfo.name
            (Class.forName(declared).getDeclaredConstructor().newInstance() as BroadcastReceiver).onReceive(app, added)
        }
        val deadline = System.currentTimeMillis() + 5000
        while (watched.exists() && System.currentTimeMillis() < deadline) Thread.sleep(20)

        assertFalse(watched.exists())
        assertTrue(other.exists())
        manager.setGameAdList(emptyList<String>())
    }

    private fun installer(manager: GameAdDownloadManager, pkg: String): File =
        File(manager.getApkPath(pkg)).apply {
            parentFile?.mkdirs()
            writeBytes(ByteArray(8))
        }
}

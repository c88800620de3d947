/*
 * Initializes KTVManager with a KTVConchDownloader, then reads that downloader back from the
 * common config. It downloads an LRC lyric from a loopback server inside a coroutine on the main
 * dispatcher. The test thread keeps idling the main looper until onSuccess or onFailed fires or 15
 * seconds pass. It then checks that no failure occurred, that the server saw the lyric path, and
 * that the parsed lines carry the right text and times.
 */
package com.zentezo.ktv.downloader

import android.app.Application
import android.os.Looper
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.zentezo.ktv.config.bean.KTVDownloadParams
import com.zentezo.ktv.downloader.enums.KTVDownloadType
import com.zentezo.ktv.enums.KTVLyricType
import com.zentezo.ktv.lyric.bean.KTVLyricModel
import com.zentezo.ktv.manager.KTVManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.LoopbackHttpServer

/**
 * KTV on the conch resource managers: `KTVManager.initialize` brings up `ConchManager` with the
 * KTV header provider, and the conch downloader set there fetches a song's lyric through the
 * conch managers (lyric task, download helper, parser) and hands back the parsed lines.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KTVConchDownloaderTest {

    /**
     * ApplicationContext is global, so the context found before the test is restored in tearDown.
     */
    private val savedContext = ApplicationContext.getAppContext()
    /**
     * Under Robolectric, Main.immediate runs on the main looper, which the test idles by hand.
     * SupervisorJob keeps one failed child from cancelling the scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    @After
    fun tearDown() {
        // Cancels any download still running, re-initializes KTVManager with an empty config block
        // so the conch downloader does not carry into later tests, and then restores the context.
        scope.cancel()
        KTVManager.get().initialize { }
        ApplicationContext.setContext(savedContext)
    }

    @Test
    fun lyricOfASongComesThroughTheConchManagers() {
        ApplicationContext.setContext(RuntimeEnvironment.getApplication())
        // The config block receives the config object, and setDownloader puts the conch downloader
        // on it.
        KTVManager.get().initialize { it.setDownloader(KTVConchDownloader()) }
        val downloader = KTVManager.get().getKtvCommonConfig().downloader
        var lyric: KTVLyricModel? = null
        var failure: String? = null
        LoopbackHttpServer().use { server ->
            server.setReply("[ti:Night]\n[ar:Singer]\n[00:01.00]Good night\n[00:03.50]Sleep well\n")
            scope.launch {
                with(downloader) {
                    download(
                        KTVDownloadParams(
                            songId = "song7",
                            songName = "Night",
                            validationCode = "v1",
                            type = KTVDownloadType.LYRIC,
                            lyricUrl = server.url() + "/song7.lrc",
                            lyricType = KTVLyricType.LRC,
                            parseLyric = true,
                            onFailed = { failure = it },
                            onSuccess = { _, _, model -> lyric = model }
                        )
                    )
                }
            }
            // Each pass sleeps 20 ms and then runs the tasks queued on the main looper; these do
            // not run by themselves while the test thread waits. The loop ends on success, on
            // failure or after 15 seconds.
            val end = System.currentTimeMillis() + 15_000
            while (lyric == null && failure == null && System.currentTimeMillis() < end) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }
            // Failure is checked first, so a failed download shows its message instead of a null
            // lyric.
            assertEquals(null, failure)
            assertEquals("/song7.lrc", server.requests().first().path)
        }
        // These run after the server is closed and read the lyric captured by onSuccess.
        assertEquals(listOf("Good night", "Sleep well"), lyric!!.lines!!.map { it.content })
        assertEquals(listOf(1000L, 3500L), lyric!!.lines!!.map { it.beginTime })
    }
}

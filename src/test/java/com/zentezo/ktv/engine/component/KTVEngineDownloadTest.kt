/*
 * Calls KTVEngineDownload.downloadLyric with a SimpleDownloader, inside a KTVEngineCoroutineScope,
 * for a QRC lyric served from a loopback server. onLyricDownload records each download status, and
 * onLyricParseCompletion captures the parsed model. The test thread idles the main looper until
 * the model arrives or 10 seconds pass. The invokeLyric gate answers true only for a parsing
 * request of transaction 3, the id passed in. The second test repeats the download with a URL path
 * that has no file extension.
 */
package com.zentezo.ktv.engine.component

import android.app.Application
import android.os.Looper
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.zentezo.ktv.config.bean.KTVDownloadModel
import com.zentezo.ktv.downloader.SimpleDownloader
import com.zentezo.ktv.enums.KTVDownloadStatus
import com.zentezo.ktv.enums.KTVLyricType
import com.zentezo.ktv.lyric.bean.KTVLyricModel
import java.io.File
import kotlinx.coroutines.cancel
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
 * The KTV engine's download part: a song's lyric is fetched from its URL through the downloader,
 * parsed, and handed to the engine's lyric callbacks (download states, then the parsed lyric) while
 * the song's transaction is still the current one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KTVEngineDownloadTest {

    /**
     * ApplicationContext is global, so the context found before the test is restored in tearDown.
     */
    private val savedContext = ApplicationContext.getAppContext()
    /**
     * The scope that downloadLyric runs in; tearDown cancels it so no download outlives the test.
     */
    private val scope = KTVEngineCoroutineScope()

    @After
    fun tearDown() {
        scope.cancel()
        ApplicationContext.setContext(savedContext)
    }

    @Test
    fun lyricOfTheSongIsDownloadedAndParsed() {
        val app = RuntimeEnvironment.getApplication()
        ApplicationContext.setContext(app)
        // Deletes the "walrus" directory under the cache dir before each download, removing files
        // left there by earlier runs.
        File(app.cacheDir, "walrus").deleteRecursively()
        // The engine download is given a cache size of 5 and the plain SimpleDownloader.
        val download = KTVEngineDownload(maxSongCacheSize = 5, downloader = SimpleDownloader())
        val states = mutableListOf<KTVDownloadStatus>()
        var lyric: KTVLyricModel? = null
        // Each callback's model carries a status, and the list keeps them in arrival order.
        download.onLyricDownload = { model: KTVDownloadModel -> states.add(model.status) }
        // The wait loop below ends once this callback sets lyric.
        download.onLyricParseCompletion = { lyric = it }
        LoopbackHttpServer().use { server ->
            server.setReply(
                "<?xml version=\"1.0\" encoding=\"utf-8\"?><QrcInfos><LyricInfo LyricCount=\"1\">" +
                    "<Lyric_1 LyricType=\"1\" LyricContent=\"[ti:Night][ar:Singer] [1000,900]晚(1000,400)安(1400,500)\"/>" +
                    "</LyricInfo></QrcInfos>"
            )
            with(download) {
                // downloadLyric is called on the scope, with the download part as receiver through
                // with().
                scope.downloadLyric(
                    songId = "song1",
                    songName = "Night",
                    validationCode = "",
                    lyricUrl = server.url() + "/song1.qrc",
                    lyricType = KTVLyricType.QRC,
                    transactionId = 3L,
                    thirdPlatformId = 0L,
                    parseLyric = true,
                    retry = true,
                    invokeLyric = { transactionId, parse -> parse && transactionId == 3L },
                    getSong = { _, _, _, _ -> null }
                )
            }
            // Each pass sleeps 20 ms and then runs the tasks queued on the main looper. The loop
            // ends when the lyric arrives or after 10 seconds.
            val end = System.currentTimeMillis() + 10_000
            while (lyric == null && System.currentTimeMillis() < end) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }
            // single() also checks that the retry option caused no second request.
            assertEquals("/song1.qrc", server.requests().single().path)
        }
        // Statuses start with START and end with SUCCESS.
        assertEquals(KTVDownloadStatus.START, states.first())
        assertEquals(KTVDownloadStatus.SUCCESS, states.last())
        assertEquals("Night", lyric!!.name)
        // The QRC line "晚(1000,400)安(1400,500)" gives two tones, one per character.
        assertEquals(listOf("晚", "安"), lyric!!.lines!!.single().tones!!.map { it.word })
    }

    @Test
    fun lyricWhoseUrlPathHasNoExtensionIsDownloadedAndParsed() {
        val app = RuntimeEnvironment.getApplication()
        ApplicationContext.setContext(app)
        File(app.cacheDir, "walrus").deleteRecursively()
        val download = KTVEngineDownload(maxSongCacheSize = 5, downloader = SimpleDownloader())
        val states = mutableListOf<KTVDownloadStatus>()
        var lyric: KTVLyricModel? = null
        download.onLyricDownload = { model: KTVDownloadModel -> states.add(model.status) }
        download.onLyricParseCompletion = { lyric = it }
        LoopbackHttpServer().use { server ->
            server.setReply(
                "<?xml version=\"1.0\" encoding=\"utf-8\"?><QrcInfos><LyricInfo LyricCount=\"1\">" +
                    "<Lyric_1 LyricType=\"1\" LyricContent=\"[ti:Night][ar:Singer] [1000,900]晚(1000,400)安(1400,500)\"/>" +
                    "</LyricInfo></QrcInfos>"
            )
            with(download) {
                // The only dots in this URL are in the host "127.0.0.1".
                scope.downloadLyric(
                    songId = "song2",
                    songName = "Night",
                    validationCode = "",
                    lyricUrl = server.url() + "/lyric/song2",
                    lyricType = KTVLyricType.QRC,
                    transactionId = 3L,
                    thirdPlatformId = 0L,
                    parseLyric = true,
                    retry = true,
                    invokeLyric = { transactionId, parse -> parse && transactionId == 3L },
                    getSong = { _, _, _, _ -> null }
                )
            }
            val end = System.currentTimeMillis() + 10_000
            while (lyric == null && System.currentTimeMillis() < end) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }
            // The server saw the extensionless path exactly once.
            assertEquals("/lyric/song2", server.requests().single().path)
        }
        // The download still ends in SUCCESS, and the parsed title shows the QRC content was read.
        assertEquals(KTVDownloadStatus.SUCCESS, states.last())
        assertEquals("Night", lyric!!.name)
    }
}

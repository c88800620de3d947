/*
 * Binds DownloadService as an AIDL client would, queues one Download whose URL points at an
 * in-process HTTP server, then alerts the service. The test pumps the main looper until the
 * callback's downloadFinished fires, and compares the written file with the bytes served. One
 * route serves the plain audio. The other serves the same audio behind a large ID3 tag, with a
 * generic binary Content-Type.
 */
package com.dorvinia.cylavik.voicedownload.service

import android.app.Application
import android.content.Intent
import android.os.Looper
import com.dorvinia.cylavik.sdk.platformtools.AppContextHolder
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.dorvinia.cylavik.voicedownload.IDownloader
import com.dorvinia.cylavik.voicedownload.IDownloaderCallback
import com.dorvinia.cylavik.voicedownload.model.Download
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The download service, bound as the app binds it: a program queued and alerted is fetched from its url
 * (here a loopback server with MPEG audio bytes) into its file, and the callback hears the download end.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DownloadServiceTest {

    /**
     * Port 0 lets the system choose a free port, which is read back from server.address when the
     * URLs are built; a backlog of 0 means the system default.
     */
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    /**
     * 2048 bytes repeating one four-byte pattern, so a file that is cut short or has bytes out of
     * place fails the comparison.
     */
    private val audio = ByteArray(2048) { i -> if (i % 4 == 0) 0xFF.toByte() else if (i % 4 == 1) 0xFB.toByte() else if (i % 4 == 2) 0x90.toByte() else 0x64 }
    /** The same audio after an ID3 tag of 5000 bytes (as with cover art), longer than one read of 4096. */
    private val tagged = byteArrayOf(0x49, 0x44, 0x33, 3, 0, 0, 0, 0, 39, 8) + ByteArray(5000) + audio

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        ApplicationContext.init(app)
        AppContextHolder.setContext(app)
        server.createContext("/voice.mp3") {
            // A positive length sends a fixed Content-Length matching the body exactly, rather
            // than chunked encoding.
            it.sendResponseHeaders(200, audio.size.toLong())
            it.responseBody.use { body -> body.write(audio) }
        }
        server.createContext("/tagged.mp3") {
            // Unlike /voice.mp3, this route declares a generic binary content type.
            it.responseHeaders.add("Content-Type", "application/octet-stream")
            it.sendResponseHeaders(200, tagged.size.toLong())
            it.responseBody.use { body -> body.write(tagged) }
        }
        server.start()
    }

    @After
    fun tearDown() {
        // stop(0) closes the server without waiting for open exchanges. Each test instance creates
        // its own server on a fresh port.
        server.stop(0)
    }

    @Test
    fun downloadsAQueuedProgramIntoItsFile() {
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(DownloadService::class.java).create().get()
        // For a binder from the same process, asInterface returns the service's own object, so the
        // calls below reach it directly without IPC.
        val downloader = IDownloader.Stub.asInterface(service.onBind(Intent(app, DownloadService::class.java)))
        var finished = false
        // Only downloadFinished is recorded; the notification callbacks are left empty because
        // nothing about them is checked.
        downloader.setDownloadCallback(object : IDownloaderCallback.Stub() {
            override fun showNewDownloadNotification(download: Download?, size: Int) {}
            override fun refreshDownloadingNotification(title: String?, progress: Float, count: Int, id: Int, index: Int) {}
            override fun refreshDownloadSuccessNotification(count: Int) {}
            override fun refreshDownloadFailedNotification(count: Int) {}
            override fun downloadFinished() {
                finished = true
            }
        })
        val file = File(app.cacheDir, "voice.mp3")
        // Deleting first keeps a file left over from an earlier run from passing the byte check.
        file.delete()
        val download = Download()
        download.id = 7
        download.name = "voice"
        download.realDownloadUrl = "http://127.0.0.1:${server.address.port}/voice.mp3"
        download.downloadPath = file.absolutePath
        downloader.addToDownload(download)
        downloader.alertDownload()

        // The download and its callback may complete on other threads. Each 20 ms round idles the
        // main looper so that anything posted there runs, for up to 20 s.
        val deadline = System.currentTimeMillis() + 20_000
        while (!finished && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(finished)
        // The whole 2048-byte body must arrive unchanged.
        assertArrayEquals(audio, file.readBytes())
    }

    @Test
    fun downloadsAProgramWhoseId3TagIsLongerThanOneRead() {
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(DownloadService::class.java).create().get()
        val downloader = IDownloader.Stub.asInterface(service.onBind(Intent(app, DownloadService::class.java)))
        var finished = false
        downloader.setDownloadCallback(object : IDownloaderCallback.Stub() {
            override fun showNewDownloadNotification(download: Download?, size: Int) {}
            override fun refreshDownloadingNotification(title: String?, progress: Float, count: Int, id: Int, index: Int) {}
            override fun refreshDownloadSuccessNotification(count: Int) {}
            override fun refreshDownloadFailedNotification(count: Int) {}
            override fun downloadFinished() {
                finished = true
            }
        })
        // Same flow against the tagged route. The body is 10 + 5000 + 2048 = 7058 bytes, so
        // copying it takes more than one 4096-byte read.
        val file = File(app.cacheDir, "tagged.mp3")
        file.delete()
        val download = Download()
        download.id = 8
        download.name = "tagged"
        download.realDownloadUrl = "http://127.0.0.1:${server.address.port}/tagged.mp3"
        download.downloadPath = file.absolutePath
        downloader.addToDownload(download)
        downloader.alertDownload()

        val deadline = System.currentTimeMillis() + 20_000
        while (!finished && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(finished)
        // the tag and the audio after it are kept whole
        assertArrayEquals(tagged, file.readBytes())
    }
}

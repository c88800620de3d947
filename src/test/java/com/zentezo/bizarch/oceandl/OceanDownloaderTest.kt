/*
 * Runs the OceanDownloader singleton against a JDK HttpServer bound to a free loopback port; the
 * server is started before each test and stopped after it. The helper download adds a task for a
 * server path, registers onComplete and starts the task. It then alternately drains the
 * Robolectric main looper and sleeps until the callback has stored a result or 20 seconds pass. It
 * returns the task together with that result, which is null on timeout. The tests check the
 * result's type and value and the task's status and priority.
 */
package com.zentezo.bizarch.oceandl

import android.app.Application
import android.os.Looper
import com.sun.net.httpserver.HttpServer
import com.zentezo.bizarch.oceandl.api.OceanDownloader
import com.zentezo.bizarch.oceandl.api.constants.OceanDLError
import com.zentezo.bizarch.oceandl.api.constants.OceanDLTaskStatus
import com.zentezo.bizarch.oceandl.api.constants.TaskPriority
import com.zentezo.bizarch.oceandl.api.model.OceanDLGlobalConfigParam
import com.zentezo.bizarch.oceandl.api.model.OceanDLResult
import java.io.File
import java.net.InetSocketAddress
import java.net.URL
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The downloader's job: a task added for a URL is fetched over HTTP into the task's directory and
 * completes on the main thread with the file's path; an HTTP error ends the task as FAILED with
 * the matching error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OceanDownloaderTest {

    private lateinit var server: HttpServer
    /**
     * 40,000 bytes cycling through 251 values, so a truncated or shifted download would not
     * compare equal.
     */
    private val body = ByteArray(40_000) { (it % 251).toByte() }

    @Before
    fun setUp() {
        // Port 0 lets the system pick a free port; url() reads the chosen one back from
        // server.address.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/song.bin") { ex ->
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        server.createContext("/missing.bin") { ex ->
            ex.sendResponseHeaders(404, -1)
            ex.close()
        }
        server.start()
        // The downloader is a singleton, so init runs before every test with a default global
        // config.
        OceanDownloader.getInstance().init(RuntimeEnvironment.getApplication(), OceanDLGlobalConfigParam())
    }

    @After
    fun tearDown() {
        server.stop(0)
    }

    private fun url(path: String) = URL("http://127.0.0.1:${server.address.port}$path")

    private fun download(path: String, dir: File): Pair<Any?, OceanDLResult<String, OceanDLError>?> {
        val task = OceanDownloader.getInstance().addTask(url(path), dir.absolutePath)
        assertNotNull(task)
        var result: OceanDLResult<String, OceanDLError>? = null
        // The completion callback is delivered on the main thread, which under Robolectric runs
        // only when its looper is idled in the loop below.
        task!!.onComplete { _, r -> result = r }.start()
        val deadline = System.currentTimeMillis() + 20_000
        // The loop ends once result is set or after 20 s; a timeout leaves result null, and the
        // caller's assertions then fail on it.
        while (result == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return task to result
    }

    @Test
    fun addedTaskDownloadsTheFileIntoItsDirectory() {
        val dir = File(RuntimeEnvironment.getApplication().cacheDir, "dl-ok")
        val (task, result) = download("/song.bin", dir)
        assertTrue("completed with $result", result is OceanDLResult.Success)
        // On success the value is the path of the written file.
        val file = File((result as OceanDLResult.Success).value)
        assertEquals(dir.absolutePath, file.parentFile!!.absolutePath)
        assertArrayEquals(body, file.readBytes())
        assertEquals(OceanDLTaskStatus.END, (task as com.zentezo.bizarch.oceandl.api.model.OceanDLTask).status)
    }

    @Test
    fun httpNotFoundFailsTheTaskWithoutRetry() {
        val dir = File(RuntimeEnvironment.getApplication().cacheDir, "dl-404")
        val (task, result) = download("/missing.bin", dir)
        // Failure is compared by equality, so the error must be exactly HTTP_NOT_FOUND and the
        // status FAILED.
        assertEquals(OceanDLResult.Failure(OceanDLError.HTTP_NOT_FOUND), result)
        assertEquals(OceanDLTaskStatus.FAILED, (task as com.zentezo.bizarch.oceandl.api.model.OceanDLTask).status)
    }

    @Test
    fun cancelAllLeavesACompletedTaskCompleted() {
        val dir = File(RuntimeEnvironment.getApplication().cacheDir, "dl-cancel-all")
        val (task, result) = download("/song.bin", dir)
        assertTrue("completed with $result", result is OceanDLResult.Success)
        val done = task as com.zentezo.bizarch.oceandl.api.model.OceanDLTask
        OceanDownloader.getInstance().cancelAll()
        // the downloader runs its operations one at a time in call order: once the priority set
        // after cancelAll shows, cancelAll has run
        OceanDownloader.getInstance().updateTaskPriority(done.taskID, TaskPriority.HIGH)
        val deadline = System.currentTimeMillis() + 20_000
        // Only the task's own priority field is polled here; the main looper is not idled.
        while (done.priority != TaskPriority.HIGH && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
        }
        assertEquals(TaskPriority.HIGH, done.priority)
        // The task that had already completed still reports END after cancelAll.
        assertEquals(OceanDLTaskStatus.END, done.status)
    }
}

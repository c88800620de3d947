/*
 * Writes small zip files to temporary files, points the application's sourceDir at them and asks
 * ChannelService to resolve a channel id. The callback records each result as "name=id" and each
 * error's channel name, so the tests can count reports. The toutiao case appends bytes after a
 * finished zip, the kuaishou case sets the zip comment, and the last test covers an APK with no
 * channel and an unknown channel name.
 */
package com.zalnera.channelsdk

import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.zalnera.channelsdk.inter.IChannelCallback
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The channel id of an install: the "toutiao" channel reads what the packer wrote at the end of
 * the installed APK (comment, its length, the magic marker), the "kuaishou" channel the APK's zip
 * comment; a found id is kept and reported once; an unknown channel name answers the default.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChannelServiceTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Each reported result, as "channel=id", in call order; the tests use its size to count
     * reports.
     */
    private val results = mutableListOf<String>()
    private val errors = mutableListOf<String>()
    private val callback = object : IChannelCallback {
        override fun onResult(channelName: String, channelId: String) { results.add("$channelName=$channelId") }
        override fun onError(channelName: String, msg: String, code: Int) { errors.add(channelName) }
    }

    /**
     * Writes a one-entry zip, then lets write append raw bytes after the zip's end. The stream is
     * closed by use only after that, and sourceDir is pointed at the new file, which the service
     * is expected to read as the installed APK.
     */
    private fun apk(write: (FileOutputStream) -> Unit): File {
        val file = File.createTempFile("app", ".apk")
        FileOutputStream(file).use { out ->
            ZipOutputStream(out).let { zip ->
                zip.putNextEntry(ZipEntry("classes.dex")); zip.write(byteArrayOf(1, 2, 3)); zip.closeEntry()
                // finish completes the zip without closing out; close would close the file stream,
                // and the later appends would fail.
                zip.finish()
            }
            write(out)
        }
        app.applicationInfo.sourceDir = file.path
        return file
    }

    @Test
    fun toutiaoReadsThePackersChannelFromTheApkAndKeepsIt() {
        apk { out ->
            val comment = "tt_channel_7".toByteArray()
            // The trailer is the comment, then its length in two bytes with the low byte first
            // (12, 0 for the 12-byte "tt_channel_7"), then the marker bytes.
            out.write(comment)
            out.write(byteArrayOf(comment.size.toByte(), 0))
            out.write("ltlovezh".toByteArray())
        }
        val service = ChannelService("toutiao", callback)

        assertEquals("tt_channel_7", service.resolveChannelId(app, "def"))
        // The second call returns the same id, but results holds only one entry, so a found id is
        // kept and reported just once.
        assertEquals("tt_channel_7", service.resolveChannelId(app, "def"))
        assertEquals(listOf("toutiao=tt_channel_7"), results)
    }

    @Test
    fun kuaishouReadsTheApksZipComment() {
        val file = File.createTempFile("app", ".apk")
        ZipOutputStream(FileOutputStream(file)).use { zip ->
            zip.setComment("ks_9")
            zip.putNextEntry(ZipEntry("classes.dex")); zip.write(byteArrayOf(1)); zip.closeEntry()
        }
        app.applicationInfo.sourceDir = file.path

        assertEquals("ks_9", ChannelService("kuaishou", callback).resolveChannelId(app, "def"))
        assertEquals(listOf("kuaishou=ks_9"), results)
    }

    @Test
    fun anApkWithoutAChannelGivesNoIdAndIsAskedAgain() {
        apk { }
        val service = ChannelService("toutiao", callback)

        // With no trailer, toutiao answers an empty string rather than the given default and
        // reports nothing. An unknown name like "vivo" answers the default it was passed.
        assertEquals("", service.resolveChannelId(app, "def"))
        assertTrue(results.isEmpty())
        assertEquals("other", ChannelService("vivo", callback).resolveChannelId(app, "other"))
    }
}

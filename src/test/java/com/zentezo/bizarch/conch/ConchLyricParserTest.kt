/*
 * Writes LRC text into the Robolectric application's cache directory and passes the File to
 * ConchLyricParserUtil.parseLyric with the LRC type. It then checks the title, the artist, and
 * each line's content and begin time.
 */
package com.zentezo.bizarch.conch

import android.app.Application
import com.zentezo.bizarch.conch.constants.ConchLyricType
import com.zentezo.bizarch.conch.util.ConchLyricParserUtil
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Conch's lyric reading: an LRC file becomes timed lines with its metadata; two-digit fractions are
 * centiseconds; an empty file gives no lyric.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConchLyricParserTest {

    private fun file(name: String, text: String) =
        File(RuntimeEnvironment.getApplication().cacheDir, name).apply { writeText(text) }

    @Test
    fun lrcFileGivesTimedLinesAndMetadata() {
        val lrc = file("song.lrc", "[ti:Morning]\n[ar:Someone]\n[00:01.50]First line\n\n[01:02.050]Second line\n[00:05.00]\n")
        val data = ConchLyricParserUtil.parseLyric(lrc, ConchLyricType.LRC)!!
        assertEquals("Morning", data.title)
        assertEquals("Someone", data.artist)
        // The blank line and the text-less [00:05.00] tag produce no line.
        assertEquals(listOf("First line", "Second line"), data.lines.map { it.content })
        // [00:01.50] is 1 s plus 50 centiseconds, giving 1500 ms. [01:02.050] has a three-digit
        // fraction, so it is 62 s plus 50 ms, giving 62050 ms.
        assertEquals(listOf(1500L, 62050L), data.lines.map { it.beginTime })
    }

    @Test
    fun emptyFileGivesNoLyric() {
        assertNull(ConchLyricParserUtil.parseLyric(file("empty.lrc", ""), ConchLyricType.LRC))
    }
}

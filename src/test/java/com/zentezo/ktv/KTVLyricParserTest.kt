/*
 * Writes lyric files into the app's cache directory and parses them with
 * KTVLyricParser.parseLyric, one format per test. The tests check the parsed model's title,
 * singer, line timings, line text and per-word tones with their times and language. TXT, which has
 * no parser, is expected to give null. Times in the files come either as milliseconds in brackets
 * and parentheses (QRC) or as seconds in tone attributes (XML), and the model reports milliseconds
 * in both cases.
 */
package com.zentezo.ktv

import android.app.Application
import com.zentezo.ktv.enums.KTVLyricType
import com.zentezo.ktv.enums.KTVSongLanguageType
import com.zentezo.ktv.lyric.utils.KTVLyricParser
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The KTV lyric reading: a QRC file (the lyric in the XML's Lyric_1 node) gives its title, singer and timed lines whose tones carry each
 * word, its timing and language; a type without a parser (TXT) gives no lyric.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KTVLyricParserTest {

    /**
     * Overwrites any earlier file of the same name and returns it for the parser.
     */
    private fun file(name: String, text: String) =
        File(RuntimeEnvironment.getApplication().cacheDir, name).apply { writeText(text) }

    @Test
    fun qrcFileGivesLinesWithWordTones() {
        // LyricContent holds the [ti:] and [ar:] tags, then lines of the form "[begin,duration]"
        // followed by tones "word(begin,duration)".
        val qrc = file(
            "song.qrc",
            "<?xml version=\"1.0\" encoding=\"utf-8\"?><QrcInfos><LyricInfo LyricCount=\"1\">" +
                "<Lyric_1 LyricType=\"1\" LyricContent=\"[ti:Night][ar:Singer] [1000,900]晚(1000,400)安(1400,500) [2000,600]Hi(2000,600)\"/>" +
                "</LyricInfo></QrcInfos>"
        )
        val model = KTVLyricParser.parseLyric(qrc, KTVLyricType.QRC)!!
        assertEquals("Night", model.name)
        assertEquals("Singer", model.singer)
        val lines = model.lines!!
        // A line's beginTime is the first number in its bracket: 1000 and 2000.
        assertEquals(listOf(1000L, 2000L), lines.map { it.beginTime })
        assertEquals(listOf("晚", "安"), lines[0].tones!!.map { it.word })
        // The second tone "安(1400,500)" gives begin 1400 and duration 500.
        assertEquals(listOf(1400L, 500L), lines[0].tones!![1].let { listOf(it.beginTime, it.duration) })
        assertEquals(KTVSongLanguageType.CHINESE, lines[0].tones!![0].lang)
        assertEquals(KTVSongLanguageType.ENGLISH, lines[1].tones!![0].lang)
    }

    @Test
    fun qrcWordsOfSeveralLettersKeepAllTheirLetters() {
        val qrc = file(
            "words.qrc",
            "<?xml version=\"1.0\" encoding=\"utf-8\"?><QrcInfos><LyricInfo LyricCount=\"1\">" +
                "<Lyric_1 LyricType=\"1\" LyricContent=\"[1000,800]Good(1000,400) night(1400,400)\"/>" +
                "</LyricInfo></QrcInfos>"
        )
        val line = KTVLyricParser.parseLyric(qrc, KTVLyricType.QRC)!!.lines!!.single()
        // The space in front of "night" stays in the second tone's word, and the line content
        // joins the words into "Good night".
        assertEquals(listOf("Good", " night"), line.tones!!.map { it.word })
        assertEquals("Good night", line.content)
    }

    @Test
    fun xmlLineOfOneToneSpansThatToneAndAWordlessToneAddsNoText() {
        val xml = file(
            "song.xml",
            "<?xml version=\"1.0\" encoding=\"utf-8\"?><song><midi_lrc><paragraph>" +
                "<sentence><tone begin=\"1.0\" end=\"1.5\" pitch=\"60\"><word>Hey</word></tone></sentence>" +
                "<sentence><tone begin=\"2.0\" end=\"2.5\" pitch=\"60\"/>" +
                "<tone begin=\"2.5\" end=\"3.0\" pitch=\"60\"><word>yo</word></tone></sentence>" +
                "</paragraph></midi_lrc></song>"
        )
        val lines = KTVLyricParser.parseLyric(xml, KTVLyricType.XML)!!.lines!!
        // Seconds become milliseconds: begin="1.0" gives 1000. The second line starts at its first
        // tone even though that tone has no word.
        assertEquals(listOf(1000L, 2000L), lines.map { it.beginTime })
        // Each line spans its tones: 1.0 to 1.5 gives 500, and 2.0 to 3.0 gives 1000, so the
        // wordless tone still counts toward the span.
        assertEquals(listOf(500L, 1000L), lines.map { it.duration })
        assertEquals(listOf("Hey", "yo"), lines.map { it.content })
    }

    @Test
    fun txtHasNoParser() {
        assertNull(KTVLyricParser.parseLyric(file("song.txt", "plain words"), KTVLyricType.TXT))
    }
}

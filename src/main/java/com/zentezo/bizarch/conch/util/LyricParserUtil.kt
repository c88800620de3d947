/*
 * Parses lyric files into LyricDataModel objects in three formats: LRC with one time tag per line,
 * QRC with per-word timings, and plain text kept as it is. parseLyric is the only public entry
 * point; it checks the file and hands it to the parser for the given LyricType. The LRC and QRC
 * parsers read the whole file, collect [key:value] metadata, build LyricLineModel entries with
 * begin and end times in milliseconds, and return them sorted by begin time. The QRC path first
 * unwraps an XML LyricContent attribute if there is one, then tries several line layouts in a
 * fixed order. Every method pairs MethodTracer.i with a matching MethodTracer.o before each
 * return, and the file parsers catch exceptions, log them and return null.
 */
package com.zentezo.bizarch.conch.util

import com.zentezo.bizarch.conch.constants.LyricType
import com.zentezo.bizarch.conch.model.LyricDataModel
import com.zentezo.bizarch.conch.model.LyricLineModel
import com.zentezo.bizarch.conch.model.LyricWordModel
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.io.File

object LyricParserUtil {
    private const val TAG = "LyricParserUtil"

    /**
     * Matches a [mm:ss.xx] or [mm:ss.xxx] tag, with exactly two digits for minutes and seconds,
     * and captures the rest of the line as group 4.
     */
    private val LRC_TIME_TAG_REGEX = Regex("\\[(\\d{2}):(\\d{2})\\.(\\d{2,3})\\](.*)")
    /**
     * Matches the QRC line header [start,duration], both in milliseconds, with the word-timed text
     * as group 3.
     */
    private val QRC_NEW_FORMAT_REGEX = Regex("\\[(\\d+),(\\d+)\\](.*)")
    /**
     * Matches one (start,duration) word timing pair; the text just before each pair is the word it
     * times.
     */
    private val QRC_WORD_TIME_PAIR_REGEX = Regex("\\((\\d+),(\\d+)\\)")
    /**
     * Same time tag as the simple form, but the text group is lazy, so group 4 stops at the first
     * '<' and group 5 takes the comma-separated timestamps up to the next '>'.
     */
    private val QRC_TIME_TAG_WITH_WORDS_REGEX = Regex("\\[(\\d{2}):(\\d{2})\\.(\\d{2,3})\\](.*?)<(.+?)>")
    private val QRC_TIME_TAG_SIMPLE_REGEX = Regex("\\[(\\d{2}):(\\d{2})\\.(\\d{2,3})\\](.*)")
    /**
     * Matches [key:value] tags such as [ti:Title]; time tags like [00:12.34] also match it, with
     * key "00", so callers must filter on known keys.
     */
    private val METADATA_REGEX = Regex("\\[(\\w+):(.+)\\]")

    /**
     * Replaces each entity in a fixed sequence, one pass per entity; the numeric line feed and
     * carriage return entities bring back the line breaks that lines() later splits on.
     */
    private fun decodeXMLEntities(content: String): String {
        MethodTracer.i(35630)
        val decoded = content
            .replace("&quot;", "\"")
            .replace("&amp;", "&")
            .replace("&lt;", "<")
            .replace("&gt;", ">")
            .replace("&#10;", "\n")
            .replace("&#13;", "\r")
            .replace("&#xa;", "\n")
            .replace("&#xd;", "\r")
        MethodTracer.o(35630)
        return decoded
    }

    /**
     * Returns the decoded value of the first attribute after the text "LyricContent", or null when
     * that text, an opening quote or a closing delimiter cannot be found, or when anything throws.
     */
    private fun extractLyricContentFromXML(xmlContent: String): String? {
        MethodTracer.i(35629)
        try {
            val lyricTagStart = xmlContent.indexOf("LyricContent", startIndex = 0, ignoreCase = false)
            if (lyricTagStart == -1) {
                MethodTracer.o(35629)
                return null
            }

            // Both quote kinds are searched from the tag name onward, and the double-quote branch
            // is taken whenever any double quote exists after it, even if a single quote comes
            // first.
            val startQuoteDoubleIndex = xmlContent.indexOf('"', startIndex = lyricTagStart, ignoreCase = false)
            val startQuoteSingleIndex = xmlContent.indexOf('\'', startIndex = lyricTagStart, ignoreCase = false)

            if (startQuoteDoubleIndex == -1 && startQuoteSingleIndex == -1) {
                MethodTracer.o(35629)
                return null
            }

            if (startQuoteDoubleIndex != -1) {
                val contentStart = startQuoteDoubleIndex + 1
                var contentEnd = contentStart
                var foundEnd = false

                // Skip quotes escaped with a backslash; fall back to the end of a self-closing tag
                var currentIndex = contentStart
                // Each pass looks for the next double quote from currentIndex; a quote preceded by
                // a backslash is stepped over and the search goes on one character past it. For
                // example, in LyricContent="a\"b" the first inner quote is skipped and the content
                // ends at the last quote.
                while (currentIndex < xmlContent.length) {
                    val nextQuote = xmlContent.indexOf('"', startIndex = currentIndex, ignoreCase = false)
                    if (nextQuote == -1) {
                        // With no closing quote left, the value runs up to the next "/>"; if that
                        // is missing too, foundEnd stays false and the method returns null.
                        val selfClosingEnd = xmlContent.indexOf("/>", startIndex = currentIndex, ignoreCase = false)
                        if (selfClosingEnd != -1) {
                            contentEnd = selfClosingEnd
                            foundEnd = true
                        }
                        break
                    }
                    if (nextQuote == 0 || xmlContent[nextQuote - 1] != '\\') {
                        contentEnd = nextQuote
                        foundEnd = true
                        break
                    }
                    currentIndex = nextQuote + 1
                }

                if (!foundEnd) {
                    MethodTracer.o(35629)
                    return null
                }

                val encodedContent = xmlContent.substring(contentStart, contentEnd)
                val decoded = decodeXMLEntities(encodedContent)
                MethodTracer.o(35629)
                return decoded
            } else {
                val contentStart = startQuoteSingleIndex + 1
                val contentEnd = xmlContent.indexOf('\'', startIndex = contentStart, ignoreCase = false)
                if (contentEnd == -1) {
                    MethodTracer.o(35629)
                    return null
                }
                val encodedContent = xmlContent.substring(contentStart, contentEnd)
                val decoded = decodeXMLEntities(encodedContent)
                MethodTracer.o(35629)
                return decoded
            }
        } catch (e: Exception) {
            logE(TAG, "extractLyricContentFromXML: failed", e)
        }
        MethodTracer.o(35629)
        return null
    }

    /**
     * Reads the whole file and keeps one line per time tag that has text; tags followed by nothing
     * are dropped. Every line first gets a five-second end time, which is then replaced by the
     * next line's begin time.
     */
    private fun parseLRC(lrcFile: File, type: LyricType): LyricDataModel? {
        MethodTracer.i(35626)
        try {
            val content = lrcFile.readText()
            val lines = content.lines()
            val lyrics = mutableListOf<LyricLineModel>()
            var artist: String? = null
            var title: String? = null
            var album: String? = null
            var by: String? = null
            var offset: String? = null

            for (line in lines) {
                val trimmedLine = line.trim()
                if (trimmedLine.isEmpty()) continue

                // find searches anywhere in the line, and only the first tag's time is used;
                // anything after it, including further time tags, becomes the lyric text.
                val timeMatch = LRC_TIME_TAG_REGEX.find(trimmedLine)
                if (timeMatch != null) {
                    val minutes = timeMatch.groupValues[1].toInt()
                    val seconds = timeMatch.groupValues[2].toInt()
                    val milliseconds = timeMatch.groupValues[3].toInt()
                    val lyricText = timeMatch.groupValues[4].trim()

                    if (lyricText.isNotEmpty()) {
                        // Two-digit fractions are hundredths, so [01:02.50] gives 60000 + 2000 +
                        // 500 = 62500 ms; a three-digit fraction of 100 or more is taken as
                        // milliseconds, so [01:02.500] also gives 62500.
                        val beginTime = minutes * 60 * 1000L + seconds * 1000L + 
                            (if (milliseconds < 100) milliseconds * 10L else milliseconds.toLong())
                        // A provisional end time; only the last line keeps it after the loop
                        // below.
                        val endTime = beginTime + 5000L
                        lyrics.add(LyricLineModel(beginTime, endTime, lyricText, null))
                    }
                }

                // Runs on every line, including time-tagged ones; a time tag yields a numeric key
                // that matches no branch, so it has no effect.
                val metadataMatch = METADATA_REGEX.find(trimmedLine)
                if (metadataMatch != null) {
                    val key = metadataMatch.groupValues[1].lowercase()
                    val value = metadataMatch.groupValues[2].trim()
                    when (key) {
                        "ti" -> title = value
                        "ar" -> artist = value
                        "al" -> album = value
                        "by" -> by = value
                        "offset" -> offset = value
                    }
                }
            }

            // Each line ends where the next one begins
            for (i in 0 until lyrics.size - 1) {
                val nextLyric = lyrics[i + 1]
                nextLyric.beginTime?.let { nextBeginTime ->
                    lyrics[i] = lyrics[i].copy(endTime = nextBeginTime)
                }
            }

            // Sorting comes after the end times are filled in, so "next line" in that loop means
            // the next line in the file.
            if (lyrics.size > 1) {
                lyrics.sortBy { it.beginTime ?: 0L }
            }

            logI(TAG, "parseLRC: parsed ${lyrics.size} lines")
            MethodTracer.o(35626)
            return LyricDataModel(type, title, artist, album, by, offset, lyrics, content)
        } catch (e: Exception) {
            logE(TAG, "parseLRC: failed", e)
        }
        MethodTracer.o(35626)
        return null
    }

    /**
     * Handles both XML-wrapped and bare QRC text. Each trimmed line is tried in this order: known
     * metadata tag, [start,duration] header with (start,duration) word pairs, time tag followed by
     * <timestamps>, plain time tag. Lines matching none of these are ignored.
     */
    private fun parseQRC(lrcFile: File, type: LyricType): LyricDataModel? {
        MethodTracer.i(35628)
        try {
            val rawContent = lrcFile.readText()
            val trimmedContent = rawContent.trim()
            // A leading "<" is enough to treat the file as XML; if no LyricContent value can be
            // extracted, the raw text is parsed line by line instead.
            val content = if (trimmedContent.startsWith("<?xml") || trimmedContent.startsWith("<")) {
                extractLyricContentFromXML(rawContent) ?: rawContent
            } else {
                rawContent
            }
            val lines = content.lines()
            val lyrics = mutableListOf<LyricLineModel>()
            var artist: String? = null
            var title: String? = null
            var album: String? = null
            var by: String? = null
            var offset: String? = null

            for (line in lines) {
                val trimmedLine = line.trim()
                if (trimmedLine.isEmpty()) continue

                val metadataMatch = METADATA_REGEX.find(trimmedLine)
                if (metadataMatch != null) {
                    val key = metadataMatch.groupValues[1].lowercase()
                    val value = metadataMatch.groupValues[2].trim()
                    // Time tags like [00:12.34] also match the metadata pattern, so only known keys end the line here
                    val isMetadataKey = when (key) {
                        "ti" -> { title = value; true }
                        "ar" -> { artist = value; true }
                        "al" -> { album = value; true }
                        "by" -> { by = value; true }
                        "offset" -> { offset = value; true }
                        else -> false
                    }
                    if (isMetadataKey) continue
                }

                // For example, [1000,2500]Hel(1000,300)lo(1300,200) becomes the line "Hello" from
                // 1000 to 3500 ms with two timed words. A line whose cleaned text is empty is
                // dropped but still skips the checks below.
                val qrcMatch = QRC_NEW_FORMAT_REGEX.find(trimmedLine)
                if (qrcMatch != null) {
                    val startTime = qrcMatch.groupValues[1].toLong()
                    val duration = qrcMatch.groupValues[2].toLong()
                    val endTime = startTime + duration
                    val contentWithTimestamps = qrcMatch.groupValues[3]

                    val (cleanContent, words) = parseQRCWordTimestamps(contentWithTimestamps)
                    if (cleanContent.isNotEmpty()) {
                        lyrics.add(LyricLineModel(startTime, endTime, cleanContent, words))
                    }
                    continue
                }

                // The word-timestamp pattern is tried first, and hasWordTimestamps records whether
                // it matched, because only that pattern has group 5.
                var qrcFormatMatch = QRC_TIME_TAG_WITH_WORDS_REGEX.find(trimmedLine)
                val hasWordTimestamps = qrcFormatMatch != null
                if (qrcFormatMatch == null) {
                    qrcFormatMatch = QRC_TIME_TAG_SIMPLE_REGEX.find(trimmedLine)
                }

                if (qrcFormatMatch != null) {
                    val minutes = qrcFormatMatch.groupValues[1].toInt()
                    val seconds = qrcFormatMatch.groupValues[2].toInt()
                    val milliseconds = qrcFormatMatch.groupValues[3].toInt()
                    val lineStartTime = minutes * 60 * 1000L + seconds * 1000L + 
                        (if (milliseconds < 100) milliseconds * 10L else milliseconds.toLong())
                    val lyricText = qrcFormatMatch.groupValues[4].trim()

                    if (lyricText.isNotEmpty()) {
                        val words = if (hasWordTimestamps) {
                            parseWordTimestamps(qrcFormatMatch.groupValues[5], lyricText, lineStartTime)
                        } else null
                        // A word-timed line ends with its last word; otherwise it gets a
                        // five-second default, which the loop below may replace with the next
                        // line's begin time.
                        val lineEndTime = if (words != null && words.isNotEmpty()) {
                            words.last().endTime
                        } else {
                            lineStartTime + 5000L
                        }
                        lyrics.add(LyricLineModel(lineStartTime, lineEndTime, lyricText, words))
                    }
                }
            }

            // Lines without word timings end where the next one begins
            for (i in 0 until lyrics.size - 1) {
                val currentLyric = lyrics[i]
                val nextLyric = lyrics[i + 1]
                if (currentLyric.words.isNullOrEmpty()) {
                    nextLyric.beginTime?.let { nextBeginTime ->
                        lyrics[i] = currentLyric.copy(endTime = nextBeginTime)
                    }
                }
            }

            if (lyrics.size > 1) {
                lyrics.sortBy { it.beginTime ?: 0L }
            }

            logI(TAG, "parseQRC: parsed ${lyrics.size} lines")
            MethodTracer.o(35628)
            // The model keeps the raw file text, not the XML-decoded content that was parsed.
            return LyricDataModel(type, title, artist, album, by, offset, lyrics, rawContent)
        } catch (e: Exception) {
            logE(TAG, "parseQRC: failed", e)
        }
        MethodTracer.o(35628)
        return null
    }

    /**
     * Splits text such as "Hel(1000,300)lo(1300,200)" into words "Hel" from 1000 to 1300 and "lo"
     * from 1300 to 1500, and returns "Hello" with those words. Text after the last pair is added
     * to the line text but gets no word entry.
     */
    private fun parseQRCWordTimestamps(contentWithTimestamps: String): Pair<String, List<LyricWordModel>?> {
        MethodTracer.i(35631)
        try {
            val words = mutableListOf<LyricWordModel>()
            val cleanContent = StringBuilder()

            var lastIndex = 0
            val matches = QRC_WORD_TIME_PAIR_REGEX.findAll(contentWithTimestamps)

            for (match in matches) {
                val textBeforeTag = contentWithTimestamps.substring(lastIndex, match.range.first)
                val wordStartTime = match.groupValues[1].toLong()
                val wordDuration = match.groupValues[2].toLong()
                val wordEndTime = wordStartTime + wordDuration

                if (textBeforeTag.isNotEmpty()) {
                    words.add(
                        LyricWordModel(
                            beginTime = wordStartTime,
                            endTime = wordEndTime,
                            word = textBeforeTag
                        )
                    )
                    cleanContent.append(textBeforeTag)
                }

                // Moves past the closing parenthesis so the next word's text starts right after
                // this pair.
                lastIndex = match.range.last + 1
            }

            if (lastIndex < contentWithTimestamps.length) {
                val remainingText = contentWithTimestamps.substring(lastIndex)
                if (remainingText.isNotEmpty()) {
                    cleanContent.append(remainingText)
                }
            }

            // With no timed word found, every parenthesised group is stripped from the text
            // instead, and null is returned for the words.
            val finalContent = if (words.isEmpty()) {
                contentWithTimestamps.replace(Regex("\\([^\\)]+\\)"), "")
            } else {
                cleanContent.toString()
            }

            MethodTracer.o(35631)
            return Pair(finalContent, if (words.isEmpty()) null else words)
        } catch (e: Exception) {
            logE(TAG, "parseQRCWordTimestamps: failed", e)
        }
        MethodTracer.o(35631)
        return Pair(contentWithTimestamps.replace(Regex("\\([^\\)]+\\)"), ""), null)
    }

    /**
     * Reads the file as a single text with no lines or metadata; the type is recorded as TXT
     * whatever type was passed in.
     */
    private fun parseTXT(lrcFile: File, type: LyricType): LyricDataModel? {
        MethodTracer.i(35632)
        try {
            val lyricsText = lrcFile.readText()
            MethodTracer.o(35632)
            return LyricDataModel(LyricType.TXT, null, null, null, null, null, emptyList(), lyricsText)
        } catch (e: Exception) {
            logE(TAG, "parseTXT: failed", e)
        }
        MethodTracer.o(35632)
        return null
    }

    /**
     * A plain integer is taken as milliseconds as it is; otherwise the first mm:ss.xx found inside
     * the string is converted as in the line tags. Anything else returns baseTime, for example
     * "abc" with base 4000 gives 4000.
     */
    private fun parseTimestamp(timeStr: String, baseTime: Long): Long {
        MethodTracer.i(35637)
        try {
            timeStr.toLongOrNull()?.let { 
                MethodTracer.o(35637)
                return it 
            }

            val timeMatch = Regex("(\\d{2}):(\\d{2})\\.(\\d{2,3})").find(timeStr)
            if (timeMatch != null) {
                val minutes = timeMatch.groupValues[1].toInt()
                val seconds = timeMatch.groupValues[2].toInt()
                val milliseconds = timeMatch.groupValues[3].toInt()
                val result = minutes * 60 * 1000L + seconds * 1000L + 
                    (if (milliseconds < 100) milliseconds * 10L else milliseconds.toLong())
                MethodTracer.o(35637)
                return result
            }
        } catch (e: Exception) {
            logE(TAG, "parseTimestamp: failed to parse $timeStr", e)
        }
        MethodTracer.o(35637)
        return baseTime
    }

    private fun parseWordTimestamps(
        timeStampsStr: String,
        lyricText: String,
        lineStartTime: Long
    ): List<LyricWordModel>? {
        MethodTracer.i(35633)
        try {
            // split always returns at least one element, so the emptiness check below only catches
            // lines without visible characters.
            val timestamps = timeStampsStr.split(",").map { it.trim() }
            val characters = mutableListOf<Pair<Char, Int>>()

            for (i in lyricText.indices) {
                val char = lyricText[i]
                if (!char.isWhitespace()) {
                    characters.add(char to i)
                }
            }

            // Whitespace is skipped when building the character list, so "a b" gives two
            // characters and needs four timestamps.
            if (timestamps.isEmpty() || characters.isEmpty()) {
                MethodTracer.o(35633)
                return null
            }

            // Each character expects a begin and an end timestamp
            val expectedPairs = characters.size * 2
            if (timestamps.size < expectedPairs) {
                logE(TAG, "parseWordTimestamps: timestamp count mismatch. Expected $expectedPairs, got ${timestamps.size}")
                val result = parseWordTimestampsWithFallback(timestamps, characters, lineStartTime)
                MethodTracer.o(35633)
                return result
            }

            val result = mutableListOf<LyricWordModel>()
            // Character i takes timestamps 2i and 2i+1 as its begin and end; for
            // Hi<1000,1200,1200,1500>, H runs from 1000 to 1200 and i from 1200 to 1500.
            // Timestamps beyond twice the character count are ignored.
            for (i in 0 until characters.size) {
                if (i * 2 + 1 >= timestamps.size) break
                
                val startTimeStr = timestamps[i * 2]
                val endTimeStr = timestamps[i * 2 + 1]

                val beginTime = parseTimestamp(startTimeStr, lineStartTime)
                val endTime = parseTimestamp(endTimeStr, lineStartTime)

                result.add(
                    LyricWordModel(
                        beginTime = beginTime,
                        endTime = endTime,
                        word = characters[i].first.toString()
                    )
                )
            }

            MethodTracer.o(35633)
            return result
        } catch (e: Exception) {
            logE(TAG, "parseWordTimestamps: failed", e)
        }
        MethodTracer.o(35633)
        return null
    }

    /**
     * Used when there are fewer than two timestamps per character; it guesses word timings from
     * what is available.
     */
    private fun parseWordTimestampsWithFallback(
        timestamps: List<String>,
        charList: List<Pair<Char, Int>>,
        lineStartTime: Long
    ): List<LyricWordModel>? {
        MethodTracer.i(35635)
        try {
            if (timestamps.isEmpty() || charList.isEmpty()) {
                MethodTracer.o(35635)
                return null
            }

            val result = mutableListOf<LyricWordModel>()

            if (timestamps.size >= 2) {
                // Spread the characters evenly between the first and the last timestamp
                val firstTimestamp = parseTimestamp(timestamps[0], lineStartTime)
                val lastTimestamp = parseTimestamp(timestamps[timestamps.size - 1], lineStartTime)
                // Integer division spreads the span evenly: timestamps 1000 and 1600 over three
                // characters give a step of 200, so the characters run 1000 to 1200, 1200 to 1400
                // and 1400 to 1600. A remainder makes the last end fall short of the last
                // timestamp.
                val timeStep = (lastTimestamp - firstTimestamp) / charList.size
                for (i in charList.indices) {
                    val beginTime = firstTimestamp + timeStep * i
                    val endTime = firstTimestamp + timeStep * (i + 1)
                    result.add(
                        LyricWordModel(
                            beginTime = beginTime,
                            endTime = endTime,
                            word = charList[i].first.toString()
                        )
                    )
                }
            } else {
                // With a single timestamp, each character gets 500 ms starting at the line start,
                // so three characters end 1500 ms after it.
                val defaultDuration = 500L
                for (i in charList.indices) {
                    val beginTime = lineStartTime + defaultDuration * i
                    val endTime = lineStartTime + defaultDuration * (i + 1)
                    result.add(
                        LyricWordModel(
                            beginTime = beginTime,
                            endTime = endTime,
                            word = charList[i].first.toString()
                        )
                    )
                }
            }

            MethodTracer.o(35635)
            return result
        } catch (e: Exception) {
            logE(TAG, "parseWordTimestampsWithFallback: failed", e)
        }
        MethodTracer.o(35635)
        return null
    }

    /**
     * Returns null for a missing, unreadable or empty file, or when the chosen parser fails;
     * otherwise it returns that parser's model.
     */
    fun parseLyric(file: File, type: LyricType): LyricDataModel? {
        MethodTracer.i(35625)
        // A zero-length file is rejected here, so the parsers never see an empty file.
        if (!file.exists() || !file.isFile || !file.canRead() || file.length() == 0L) {
            logE(
                TAG,
                "parseLyric unexpected lyrics file, file = $file, type = $type, " +
                        "file?.exists = ${file.exists()}, file?.isFile = ${file.isFile}, " +
                        "file?.canRead = ${file.canRead()}, file?.length = ${file.length()}"
            )
            MethodTracer.o(35625)
            return null
        }

        // The when has no else branch, so it must name every LyricType; Unknown is read as plain
        // text.
        val result = when (type) {
            LyricType.QRC -> parseQRC(file, type)
            LyricType.LRC -> parseLRC(file, type)
            LyricType.TXT -> parseTXT(file, type)
            LyricType.Unknown -> parseTXT(file, type)
        }
        MethodTracer.o(35625)
        return result
    }
}

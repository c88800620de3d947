/*
 * Turns a lyric file into a ConchLyricDataModel holding metadata, timed lines and, for QRC input,
 * per-word timings. parseLyric checks that the file is readable and non-empty, then picks
 * parseQRC, parseLRC or parseTXT by type; UNKNOWN goes to parseTXT. The LRC and QRC parsers scan
 * the text line by line and fill local metadata variables, a list of line models and an
 * exceptionalLines map. The QRC helpers also write into that map while a line is being parsed.
 * After the scan, end times of lines without their own timing are taken from the line that follows
 * in the file, and then the list is sorted by start time. Every parser catches exceptions and
 * returns null (or a fallback value) instead of throwing.
 */
package com.zentezo.bizarch.conch.util

import com.zentezo.bizarch.conch.constants.ConchErrorCode
import com.zentezo.bizarch.conch.constants.ConchLyricExceptionReason
import com.zentezo.bizarch.conch.constants.ConchLyricType
import com.zentezo.bizarch.conch.model.ConchLyricDataModel
import com.zentezo.bizarch.conch.model.ConchLyricLineModel
import com.zentezo.bizarch.conch.model.ConchLyricWordModel
import java.io.File

/**
 * 歌词解析工具类
 * 支持 QRC、LRC、TXT 三种格式的歌词文件解析
 * 提取歌词中的元数据信息（元信息、歌词行等）
 */
object ConchLyricParserUtil {

    private const val TAG = "ConchLyricParserUtil"

    /**
     * LRC 时间戳正则
     * 格式: [mm:ss.xx]歌词内容
     */
    private val LRC_TIME_TAG_REGEX = Regex("""\[(\d{2}):(\d{2})\.(\d{2,3})\](.*)""")

    /**
     * QRC 新格式正则
     * 格式: [起始毫秒,持续毫秒]歌词内容
     * 用于匹配整句的时间戳和持续时长
     */
    private val QRC_NEW_FORMAT_REGEX = Regex("""\[(\d+),(\d+)\](.*)""")

    /**
     * QRC 逐字时间戳正则
     * 格式: (起始毫秒,持续毫秒)字
     * 用于提取每个字符的独立时间戳
     */
    private val QRC_WORD_TIME_PAIR_REGEX = Regex("""\((\d+),(\d+)\)""")

    /**
     * QRC 旧格式正则
     * 格式: [mm:ss.xx]歌词内容<时间戳,时间戳,...>
     */
    private val QRC_TIME_TAG_WITH_WORDS_REGEX = Regex("""\[(\d{2}):(\d{2})\.(\d{2,3})\](.*?)<(.+?)>""")

    /**
     * QRC 简单格式正则
     * 格式: [mm:ss.xx]歌词内容（不带逐字时间戳）
     */
    private val QRC_TIME_TAG_SIMPLE_REGEX = Regex("""\[(\d{2}):(\d{2})\.(\d{2,3})\](.*)""")

    /**
     * 元数据标签正则
     * 匹配歌词中的元信息标签，如 [ti:歌名]、[ar:演唱者] 等
     */
    private val METADATA_REGEX = Regex("""\[(\w+):(.+)\]""")


    /**
     * 解码XML实体
     * 将XML格式的实体转换为正常字符
     * 支持命名实体(&quot;, &amp;等)和数字字符引用(&#10;等)
     *
     * @param content 包含XML实体的字符串
     * @return 解码后的字符串
     */
    private fun decodeXMLEntities(content: String): String {
        // Order matters: "&amp;" is decoded before "&lt;" and "&gt;". Because of that, "&amp;lt;"
        // becomes "<" rather than "&lt;".
        return content
            .replace("&quot;", "\"")      // 双引号
            .replace("&amp;", "&")        // &符号
            .replace("&lt;", "<")         // 小于号
            .replace("&gt;", ">")         // 大于号
            .replace("&#10;", "\n")       // 换行符（十进制）
            .replace("&#13;", "\r")       // 回车符（十进制）
            .replace("&#xa;", "\n")       // 换行符（十六进制）
            .replace("&#xd;", "\r")       // 回车符（十六进制）
    }


    /**
     * 从XML格式中提取LyricContent属性
     *
     * @param xmlContent XML文件内容
     * @return 提取并解码后的歌词内容，如果提取失败返回null
     */
    private fun extractLyricContentFromXML(xmlContent: String): String? {
        // Only the first occurrence of "LyricContent" anywhere in the text is used, and the value
        // is whatever follows the next quote after it. For example, LyricContent="[0,100]a" yields
        // [0,100]a.
        return try {
            val lyricContentKey = "LyricContent"
            val startIndex = xmlContent.indexOf(lyricContentKey)
            if (startIndex == -1) {
                return null
            }

            // 查找开始的双引号
            val quoteStart = xmlContent.indexOf('"', startIndex)
            // Double quotes are searched for first; single quotes are tried only when no double
            // quote exists anywhere after the key.
            if (quoteStart == -1) {
                // 没有双引号：查找单引号包裹的内容
                val singleQuoteStart = xmlContent.indexOf('\'', startIndex)
                if (singleQuoteStart == -1) return null
                val singleContentStart = singleQuoteStart + 1
                val singleContentEnd = xmlContent.indexOf('\'', singleContentStart)
                if (singleContentEnd == -1) return null
                // A single-quoted value ends at the very next single quote, with no escape
                // handling, and is then entity-decoded like the double-quoted case.
                return decodeXMLEntities(xmlContent.substring(singleContentStart, singleContentEnd))
            }

            // 提取引号内的内容
            val contentStart = quoteStart + 1
            // contentEnd moves forward through the text until an unescaped closing double quote is
            // found; foundEnd records whether the loop stopped at a valid end.
            var contentEnd = contentStart
            var foundEnd = false

            // 双引号：查找结束的双引号（要处理转义）
            while (contentEnd < xmlContent.length) {
                // Each pass searches from contentEnd, so after an escaped quote the search resumes
                // just past it.
                val quoteIndex = xmlContent.indexOf('"', contentEnd)
                if (quoteIndex == -1) {
                    // 如果找不到结束的双引号，尝试查找 />
                    contentEnd = xmlContent.indexOf("/>", contentEnd)
                    if (contentEnd == -1) return null
                    foundEnd = true
                    break
                }
                // 检查是否是转义的引号
                if (quoteIndex == 0 || xmlContent[quoteIndex - 1] != '\\') {
                    contentEnd = quoteIndex
                    foundEnd = true
                    break
                }
                contentEnd = quoteIndex + 1 // 跳过转义的引号
            }
            // foundEnd stays false only when the loop runs off the end of the text, for example
            // when the last character is an escaped quote.
            if (!foundEnd) return null

            val rawContent = xmlContent.substring(contentStart, contentEnd)
            // 解码XML实体
            decodeXMLEntities(rawContent)
        } catch (e: Exception) {

            // Any exception is logged and gives null; parseQRC then parses the raw file text
            // instead.
            logE(TAG, "extractLyricContentFromXML: failed", e)
            null
        }
    }

    /**
     * 解析 LRC 格式歌词文件（标准 LRC 格式，简单时间轴格式）
     * 返回 ConchLyricDataModel 对象，包含元数据和歌词行信息
     *
     * LRC 格式特点：
     * - 纯行级时间轴格式（每行有一个起始时间戳）
     * - 不包含逐字歌词
     * - 时间戳格式：[mm:ss.xx] 或 [mm:ss.xxx]
     *
     * 例子：
     * ```
     * [ti:晴天]
     * [ar:周杰伦]
     * [al:叶惠美]
     * [00:14.00]歌词第1行
     * [00:18.001]歌词第2行
     * ```
     *
     * @param lrcFile LRC 歌词文件（文本文件）
     * @return 解析结果，读取或解析失败时返回 null
     */
    private fun parseLRC(lrcFile: File, type: ConchLyricType, traceID: String = ""): ConchLyricDataModel? {
        return try {
            // readText loads the whole file into memory using Kotlin's default UTF-8 charset.
            val content = lrcFile.readText()

            // lines() splits on \n, \r\n and \r, and blank lines stay in the list, so lineIndex
            // counts them too.
            val lines = content.lines()
            val parsedLines = mutableListOf<ConchLyricLineModel>()

            // 元数据追踪
            var titleValue: String? = null
            // When a metadata key appears more than once, the last occurrence wins because each
            // match overwrites the variable.
            var albumValue: String? = null
            var artistValue: String? = null
            var byValue: String? = null
            var offsetValue: String? = null

            // 预处理追踪
            val exceptionalLines = mutableMapOf<String, Int>()

            // Each non-blank line is tested against the time-tag pattern and then against the
            // metadata pattern. Lines that match neither are recorded with their 0-based index as
            // a string key.
            lines.forEachIndexed { lineIndex, line ->
                val trimmedLine = line.trim()
                if (trimmedLine.isEmpty()) return@forEachIndexed

                var processed = false

                // 尝试匹配时间轴歌词标签
                val timeTagMatch = LRC_TIME_TAG_REGEX.find(trimmedLine)
                if (timeTagMatch != null) {
                    val minuteStr = timeTagMatch.groupValues[1]
                    val secondStr = timeTagMatch.groupValues[2]
                    val millisStr = timeTagMatch.groupValues[3]
                    val lineText = timeTagMatch.groupValues[4].trim()

                    // A timestamp with no text is consumed (processed becomes true) but adds no
                    // line, so it is neither stored nor flagged.
                    if (lineText.isNotEmpty()) {
                        val minutes = minuteStr.toInt()
                        val seconds = secondStr.toInt()
                        // A two-digit fraction is read as hundredths: [01:02.34] gives 60000 +
                        // 2000 + 340 = 62340 ms, while [01:02.345] gives 62345 ms.
                        var millis = millisStr.toInt()

                        // 补齐毫秒为3位
                        if (millisStr.length == 2) {
                            millis *= 10
                        }

                        // Seconds are not range-checked, so [00:75.00] gives 75000 ms.
                        val beginTime = (minutes * 60 * 1000L + seconds * 1000L + millis)
                        parsedLines.add(
                            ConchLyricLineModel(
                                beginTime = beginTime,
                                endTime = beginTime + 5000, // 默认持续5秒
                                content = lineText,
                                words = null
                            )
                        )
                    }
                    processed = true
                }

                // 检查是否是元数据行
                val matcher = METADATA_REGEX.find(trimmedLine)
                if (matcher != null) {
                    val key = matcher.groupValues[1].lowercase()
                    val value = matcher.groupValues[2].trim()

                    // 映射元数据键到属性
                    when (key) {
                        "ti" -> titleValue = value
                        "ar" -> artistValue = value
                        "al" -> albumValue = value
                        "by" -> byValue = value
                        "offset" -> offsetValue = value
                    }
                } else if (!processed) {
                    // 记录无法解析的行
                    exceptionalLines[lineIndex.toString()] = ConchLyricExceptionReason.UNMATCHED_FORMAT.value
                }
            }

            // 用下一行的开始时间作为当前行的结束时间
            for (i in 0 until parsedLines.size - 1) {
                val nextBeginTime = parsedLines[i + 1].beginTime
                if (nextBeginTime != null) {
                    parsedLines[i] = parsedLines[i].copy(
                        endTime = nextBeginTime
                    )
                }
            }

            // 按时间戳排序
            if (parsedLines.size > 1) {
                // sortBy is stable, so lines with equal start times keep their file order; a null
                // start is sorted as 0.
                parsedLines.sortBy { it.beginTime ?: 0L }
            }


            logI(TAG, "[TraceID:$traceID] parseLRC: parsed lines | size=${parsedLines.size}")

            // rawText keeps the whole file text, including metadata and unmatched lines.
            ConchLyricDataModel(
                type = type,
                title = titleValue,
                artist = artistValue,
                album = albumValue,
                creator = byValue,
                offset = offsetValue,
                lines = parsedLines,
                rawText = content,
                exceptionalLines = exceptionalLines
            )
        } catch (e: Exception) {
            // Any read or parse exception is logged with the parse-failed code, and the whole
            // result becomes null.
            logE(TAG, "[TraceID:$traceID] parseLRC: failed | errorCode=${ConchErrorCode.LYRIC_PARSE_FAILED.value}", e)
            null
        }
    }

    /**
     * 统一入口，根据 type 解析歌词文件，返回自定义类
     * @param file 歌词文件
     * @param type 歌词类型（qrc/lrc/other）
     * @return ConchLyricDataModel?
     */
    fun parseLyric(file: File, type: ConchLyricType, traceID: String = ""): ConchLyricDataModel? {
        // 检查文件是否存在
        if (!file.exists() || !file.isFile || !file.canRead() || file.length() == 0L) {
            // Missing, directory, unreadable and zero-length files are all rejected here before
            // any parser runs, and each condition is logged so the cause can be seen.
            logE(TAG, "[TraceID:$traceID] parseLyric: unexpected lyrics file | " +
                    "errorCode=${ConchErrorCode.LYRIC_PARSE_FAILED.value}, " +
                    "file=$file, type=$type, exists=${file.exists()}, isFile=${file.isFile}, " +
                    "canRead=${file.canRead()}, length=${file.length()}")
            return null
        }

        // Each branch returns the chosen parser's result directly, so null from a parser reaches
        // the caller unchanged.
        return when (type) {
            ConchLyricType.QRC -> parseQRC(file, type, traceID)
            ConchLyricType.LRC -> parseLRC(file, type, traceID)
            ConchLyricType.TXT -> parseTXT(file, type, traceID)
            ConchLyricType.UNKNOWN -> {
                // parseTXT builds its model with type TXT, so a caller passing UNKNOWN gets back a
                // model typed TXT.
                parseTXT(file, type, traceID)
            }
        }
    }

    /**
     * 解析 QRC 格式歌词文件（支持 XML 和文本格式）
     * 返回 ConchLyricDataModel 对象，包含元数据、歌词行和逐字信息
     *
     * QRC 格式特点：
     * - 新格式（逐字时间轴）：[起始毫秒,持续毫秒]歌词(起始毫秒,持续毫秒)字
     * - 旧格式：[mm:ss.xx]歌词<时间戳,时间戳,...>
     * - 简单格式：[mm:ss.xx]歌词（无逐字信息）
     * - 支持 XML 格式（提取 LyricContent 属性，自动解码 XML 实体）
     * - 通过 (毫秒,毫秒) 格式定位每个字的时长
     *
     * @param lrcFile QRC 歌词文件
     * @return 解析结果，读取或解析失败时返回 null
     */
    private fun parseQRC(lrcFile: File, type: ConchLyricType, traceID: String = ""): ConchLyricDataModel? {
        return try {
            // rawContent is kept separately because the model's rawText is always the full file
            // text, even when the lyrics come from an XML attribute.
            val rawContent = lrcFile.readText()

            // 检查是否是 XML 格式
            // trimStart() 处理可能的空行或空白字符
            val trimmedContent = rawContent.trimStart()
            // The "<" check already covers "<?xml", so any text whose first non-blank character is
            // "<" is treated as XML. If extraction returns null, the raw text is parsed line by
            // line.
            val content = if (trimmedContent.startsWith("<?xml") ||
                trimmedContent.startsWith("<")) {
                // XML 格式，提取 LyricContent 属性并解码
                extractLyricContentFromXML(rawContent) ?: rawContent
            } else {
                rawContent
            }

            // decodeXMLEntities turns &#10; and &#xa; into real newlines, which is what splits
            // extracted XML lyrics into separate lines here.
            val lines = content.lines()
            val parsedLines = mutableListOf<ConchLyricLineModel>()

            // 元数据追踪
            var titleValue: String? = null
            var albumValue: String? = null
            var artistValue: String? = null
            var byValue: String? = null
            var offsetValue: String? = null

            // 预处理追踪
            val exceptionalLines = mutableMapOf<String, Int>()

            // lineIndex counts lines of the extracted content, not of the file, and the helpers
            // below use it in the keys they write into exceptionalLines.
            for ((lineIndex, line) in lines.withIndex()) {
                val trimmedLine = line.trim()
                if (trimmedLine.isEmpty()) continue

                // 第1步：检查元数据行（纯数字键是时间标签，不作为元数据）
                val metadataMatch = METADATA_REGEX.find(trimmedLine)
                    ?.takeIf { match -> !match.groupValues[1].all { it.isDigit() } }
                if (metadataMatch != null) {
                    val key = metadataMatch.groupValues[1].lowercase()
                    val value = metadataMatch.groupValues[2].trim()

                    when (key) {
                        "ti" -> titleValue = value
                        "ar" -> artistValue = value
                        "al" -> albumValue = value
                        "by" -> byValue = value
                        "offset" -> offsetValue = value
                    }
                    continue
                }

                // 第2步：尝试新格式 QRC [起始毫秒,持续毫秒]歌词(时间戳,时长)字
                val newFormatMatch = QRC_NEW_FORMAT_REGEX.find(trimmedLine)
                if (newFormatMatch != null) {
                    val startTime = newFormatMatch.groupValues[1].toLong()
                    val duration = newFormatMatch.groupValues[2].toLong()
                    val lyricTextRaw = newFormatMatch.groupValues[3]

                    // 初始化空的替换行映射
                    val replacedLines = mutableMapOf<Int, Int>()

                    // 提取逐字信息
                    val (cleanText, words) = parseQRCWordTimestamps(
                        lyricTextRaw,
                        lineIndex,
                        exceptionalLines
                    )

                    // A line whose text becomes empty after the timestamps are removed is dropped
                    // without being flagged.
                    if (cleanText.isNotEmpty()) {
                        parsedLines.add(
                            ConchLyricLineModel(
                                beginTime = startTime,
                                endTime = startTime + duration,
                                content = cleanText,
                                words = words,
                                exceptionalWords = replacedLines
                            )
                        )
                    }
                    continue
                }

                // 第3步：尝试旧格式 QRC [mm:ss.xx]歌词<时间戳,时间戳,...>
                val timeWithWordsMatch = QRC_TIME_TAG_WITH_WORDS_REGEX.find(trimmedLine)

                if (timeWithWordsMatch != null) {
                    val minuteStr = timeWithWordsMatch.groupValues[1]
                    val secondStr = timeWithWordsMatch.groupValues[2]
                    val millisStr = timeWithWordsMatch.groupValues[3]
                    val lineText = timeWithWordsMatch.groupValues[4].trim()

                    if (lineText.isNotEmpty()) {
                        val minutes = minuteStr.toInt()
                        val seconds = secondStr.toInt()
                        var millis = millisStr.toInt()

                        // 补齐毫秒为3位
                        if (millisStr.length == 2) {
                            millis *= 10
                        }

                        val beginTime = (minutes * 60 * 1000L + seconds * 1000L + millis)

                        // 解析逐字歌词时间戳
                        val wordsList = parseWordTimestamps(
                            timeWithWordsMatch.groupValues[5],
                            lineText,
                            beginTime,
                            lineIndex,
                            exceptionalLines
                        )
                        // The line ends where its last word ends. Without words it uses the 5000
                        // ms placeholder, which post-processing replaces unless this is the last
                        // line.
                        val actualEndTime = if (wordsList != null && wordsList.isNotEmpty()) {
                            wordsList.last().endTime
                        } else {
                            beginTime + 5000L
                        }

                        parsedLines.add(
                            ConchLyricLineModel(
                                beginTime = beginTime,
                                endTime = actualEndTime,
                                content = lineText,
                                words = wordsList
                            )
                        )
                    }
                    continue
                }

                // 第4步：尝试简单格式 QRC [mm:ss.xx]歌词
                val simpleMatch = QRC_TIME_TAG_SIMPLE_REGEX.find(trimmedLine)
                if (simpleMatch != null) {
                    val minuteStr = simpleMatch.groupValues[1]
                    val secondStr = simpleMatch.groupValues[2]
                    val millisStr = simpleMatch.groupValues[3]
                    val lineText = simpleMatch.groupValues[4].trim()

                    if (lineText.isNotEmpty()) {
                        val minutes = minuteStr.toInt()
                        val seconds = secondStr.toInt()
                        var millis = millisStr.toInt()

                        // 补齐毫秒为3位
                        if (millisStr.length == 2) {
                            millis *= 10
                        }

                        val beginTime = (minutes * 60 * 1000L + seconds * 1000L + millis)
                        val endTime = beginTime + 5000L

                        parsedLines.add(
                            ConchLyricLineModel(
                                beginTime = beginTime,
                                endTime = endTime,
                                content = lineText,
                                words = null
                            )
                        )
                    }
                    continue
                }

                // 第5步：记录无法解析的行
                exceptionalLines[lineIndex.toString()] = ConchLyricExceptionReason.UNMATCHED_FORMAT.value
            }

            // 后处理：更新行结束时间
            for (i in 0 until parsedLines.size - 1) {
                val currentLine = parsedLines[i]
                val nextLine = parsedLines[i + 1]

                // 无逐字信息的行使用下一行的开始时间作为结束时间
                if (currentLine.words.isNullOrEmpty() && nextLine.beginTime != null) {
                    parsedLines[i] = currentLine.copy(
                        endTime = nextLine.beginTime
                    )
                }
            }

            // 按时间戳排序
            if (parsedLines.size > 1) {
                // Sorting happens after the end-time pass, so end times reflect the neighbour in
                // file order and not in time order.
                parsedLines.sortBy { it.beginTime ?: 0L }
              }


            logI(TAG, "[TraceID:$traceID] parseQRC: parsed lines | size=${parsedLines.size}")

            // rawText is the file text, including any XML wrapper, not the extracted lyric
            // content.
            ConchLyricDataModel(
                type = type,
                title = titleValue,
                artist = artistValue,
                album = albumValue,
                creator = byValue,
                offset = offsetValue,
                lines = parsedLines,
                rawText = rawContent,
                exceptionalLines = exceptionalLines
            )
        } catch (e: Exception) {
            logE(TAG, "[TraceID:$traceID] parseQRC: failed | errorCode=${ConchErrorCode.LYRIC_PARSE_FAILED.value}", e)
            null
        }
    }

    /**
     * 解析 QRC 格式中每个字符的时间戳
     * 格式: 歌词文本(起始毫秒,持续毫秒)
     *
     * @param contentWithTimestamps 包含时间戳的歌词
     * @param lineIndex 当前行索引（用于错误追踪）
     * @param exceptionalLines 异常行记录（用于错误追踪）
     */
    private fun parseQRCWordTimestamps(
        contentWithTimestamps: String,
        lineIndex: Int,
        exceptionalLines: MutableMap<String, Int>
    ): Pair<String, List<ConchLyricWordModel>?> {
        // Text in front of each (start,duration) pair becomes a word with that pair's timing. For
        // example, "Hel(1000,300)lo(1300,400)" gives "Hel" at 1000–1300 and "lo" at 1300–1700, and
        // the clean text "Hello".
        return try {
            val words = mutableListOf<ConchLyricWordModel>()
            var cleanText = StringBuilder()
            var lastEndIndex = 0

            // 使用正则表达式查找所有时间戳
            QRC_WORD_TIME_PAIR_REGEX.findAll(contentWithTimestamps).forEach { matchResult ->
                // 获取当前时间戳前的文本
                val textBeforeTimestamp = contentWithTimestamps.substring(
                    lastEndIndex,
                    matchResult.range.first
                )

                // 获取时间戳信息
                val startTimeStr = matchResult.groupValues[1]
                val startTime = startTimeStr.toLong()
                val duration = matchResult.groupValues[2].toLong()
                // Digits too long for a Long throw NumberFormatException, which the catch below
                // turns into the fallback result.
                val endTime = startTime + duration

                // 如果时间戳前有文本，作为一个词
                if (textBeforeTimestamp.isNotEmpty()) {
                    words.add(
                        ConchLyricWordModel(
                            beginTime = startTime,
                            endTime = endTime,
                            word = textBeforeTimestamp
                        )
                    )
                    cleanText.append(textBeforeTimestamp)
                } else {
                    // 记录空文本段
                    exceptionalLines["$lineIndex-${lastEndIndex}"] = ConchLyricExceptionReason.EMPTY_WORD_SEGMENT.value
                }

                // 更新索引位置
                lastEndIndex = matchResult.range.last + 1
            }

            // 添加最后没有时间戳的文本
            if (lastEndIndex < contentWithTimestamps.length) {
                // Trailing text after the last pair joins the clean text but gets no word entry,
                // so it has no timing.
                val remainingText = contentWithTimestamps.substring(lastEndIndex)
                if (remainingText.isNotEmpty()) {
                    cleanText.append(remainingText)
                }
            }

            // 如果没有提取到任何词，返回原始清理的文本
            val result = if (words.isEmpty()) {
                // When no word was built, every parenthesized group is removed, including
                // non-timestamp text such as "(live)". For "(0,1)(2,3)" the result is empty, and
                // the caller then drops the line.
                contentWithTimestamps.replace(Regex("""\([^\)]+\)"""), "")
            } else {
                cleanText.toString()
            }

            // null rather than an empty list signals "no word timing", which parseQRC's end-time
            // pass checks with isNullOrEmpty.
            Pair(result, if (words.isEmpty()) null else words)
        } catch (e: Exception) {
            logE(TAG, "parseQRCWordTimestamps: failed", e)
            // On failure the same parenthesis stripping is applied to the input, so the line text
            // is still usable without words.
            Pair(contentWithTimestamps.replace(Regex("""\([^\)]+\)"""), ""), null)
        }
    }


    /**
     * 解析 TXT 格式歌词文件（纯文本格式，无时间戳）
     * 返回 ConchLyricDataModel 对象，不包含元信息和歌词行数据
     *
     * TXT 格式特点：
     * - 纯文本格式，无时间戳标记
     * - 无元数据
     * - lines 列表为空
     * - originalContent 为完整的文件内容
     *
     * 例子：
     * ```
     * 歌词第1行
     * 歌词第2行
     * ```
     *
     * @param lrcFile TXT 歌词文件
     * @return 解析结果：ConchLyricDataModel（最小化），包含原始文本内容；读取失败时返回 null
     */
    private fun parseTXT(lrcFile: File, type: ConchLyricType, traceID: String = ""): ConchLyricDataModel? {
        return try {
            // The whole file becomes rawText. No lines or metadata are extracted, so consumers
            // only have the plain text.
            val content = lrcFile.readText()

            ConchLyricDataModel(
                type = ConchLyricType.TXT,
                title = null,
                artist = null,
                album = null,
                creator = null,
                lines = emptyList(),  // TXT 格式无行数据
                rawText = content
            )
        } catch (e: Exception) {
            // Only read failures can reach this catch, and they are logged and give null.
            logE(TAG, "[TraceID:$traceID] parseTXT: failed | errorCode=${ConchErrorCode.LYRIC_PARSE_FAILED.value}", e)
            null
        }
    }

    /**
     * 将时间戳字符串转换为毫秒
     *
     * @param timeStr 时间戳字符串
     * @param baseTime 解析失败时返回的默认时间(毫秒)
     * @return 毫秒时间戳
     */
    private fun parseTimestamp(timeStr: String, baseTime: Long): Long {
        // The order of attempts matters: a plain integer is taken as absolute milliseconds, then
        // an mm:ss.xx pattern is searched anywhere in the string, and otherwise baseTime is
        // returned. For example, "12345" gives 12345, "01:02.34" gives 62340, and "" or "abc"
        // gives baseTime.
        return try {
            // 尝试作为绝对毫秒时间
            timeStr.toLongOrNull() ?: run {
                // 尝试作为时间格式 (mm:ss.xx)
                val timeRegex = Regex("""(\d{2}):(\d{2})\.(\d{2,3})""")
                val match = timeRegex.find(timeStr)
                if (match != null) {
                    val minutes = match.groupValues[1].toInt()
                    val seconds = match.groupValues[2].toInt()
                    val millis = match.groupValues[3].toInt()

                    // As in the line parsers, a two-digit fraction is scaled as hundredths while a
                    // three-digit fraction is taken as milliseconds.
                    val totalMillis = (minutes * 60 * 1000L) + (seconds * 1000L) +
                            (if (match.groupValues[3].length == 2) millis * 10 else millis)
                    totalMillis
                } else {
                    baseTime
                }
            }
        } catch (e: Exception) {
            logE(TAG, "parseTimestamp: failed to parse | errorCode=${ConchErrorCode.LYRIC_PARSE_FAILED.value}, timeStr=$timeStr", e)
            // Any exception falls back to baseTime, so callers always get a number.
            baseTime
        }
    }

    /**
     * 从时间戳字符串中解析逐字歌词信息
     * 格式: 起始时间,结束时间,起始时间,结束时间,...（每个非空白字符对应两个时间戳）
     *
     * @param timeStampsStr 时间戳字符串
     * @param lyricText 歌词文本
     * @param lineStartTime 行开始时间（毫秒）
     * @param lineIndex 当前行索引（用于错误追踪）
     * @param exceptionalLines 异常行记录（用于错误追踪）
     * @return 逐字歌词列表
     */
    private fun parseWordTimestamps(
        timeStampsStr: String,
        lyricText: String,
        lineStartTime: Long,
        lineIndex: Int,
        exceptionalLines: MutableMap<String, Int>
    ): List<ConchLyricWordModel>? {
        return try {
            // 使用逗号分割时间戳
            val timestamps = timeStampsStr.split(",").map { it.trim() }

            // 将歌词文本转换为字符列表，跳过空白字符以对齐时间戳
            val charList = lyricText.indices
                .filter { !lyricText[it].isWhitespace() }
                .map { lyricText[it] to it }

            if (timestamps.isEmpty() || charList.isEmpty()) return null

            // 检查时间戳数量（每个字需要2个时间戳：起始和结束）
            val expectedTimestampCount = charList.size * 2
            // Fewer than two timestamps per character triggers the spread-out fallback and records
            // TIMESTAMP_MISMATCH under the plain line index. Extra timestamps beyond the needed
            // count are ignored.
            if (timestamps.size < expectedTimestampCount) {
                logE(TAG, "parseWordTimestamps: timestamp count mismatch | errorCode=${ConchErrorCode.LYRIC_PARSE_FAILED.value}, expected=$expectedTimestampCount, actual=${timestamps.size}")
                // 记录不匹配的行
                exceptionalLines["$lineIndex"] = ConchLyricExceptionReason.TIMESTAMP_MISMATCH.value
                // 应用平均时间分配的容錯方案
                return parseWordTimestampsWithFallback(timestamps, charList, lineStartTime)
            }

            val words = mutableListOf<ConchLyricWordModel>()
            for (i in charList.indices) {
                // Character i uses entries 2i and 2i+1. With text "你好" and list "100,300,300,600",
                // the first character runs 100–300 and the second 300–600.
                val timeIndex1 = i * 2
                val timeIndex2 = i * 2 + 1

                if (timeIndex2 >= timestamps.size) break

                val time1 = timestamps[timeIndex1]
                val time2 = timestamps[timeIndex2]

                // An entry that cannot be parsed takes the line's start time instead of failing
                // the whole line.
                val beginTime = parseTimestamp(time1, lineStartTime)
                val endTime = parseTimestamp(time2, lineStartTime)

                words.add(
                    ConchLyricWordModel(
                        beginTime = beginTime,
                        endTime = endTime,
                        word = charList[i].first.toString()
                    )
                )
            }

            words
        } catch (e: Exception) {
            logE(TAG, "parseWordTimestamps: failed", e)
            // An exception yields null, which parseQRC treats like a line without words and gives
            // it the 5000 ms placeholder end.
            null
        }
    }

    /**
     * 获取逐字时间戳解析的后备方案
     * 当时间戳数量不足时，采用平均时间分配
     *
     * @param timestamps 时间戳列表
     * @param charList 归一化的字符列表
     * @param lineStartTime 行开始时间
     * @return 逐字歌词列表或null
     */
    private fun parseWordTimestampsWithFallback(
        timestamps: List<String>,
        charList: List<Pair<Char, Int>>,
        lineStartTime: Long
    ): List<ConchLyricWordModel>? {
        return try {
            if (timestamps.isEmpty() || charList.isEmpty()) return null

            // 使用平均时间分配：将第一个和最后一个时间戳作为起始和结束，然后平均分配中间部分
            val words = mutableListOf<ConchLyricWordModel>()

            // With a single timestamp, its value is not used: characters get consecutive 500 ms
            // slots from the line start. For example, 3 characters starting at 10000 get
            // 10000–10500, 10500–11000 and 11000–11500.
            if (timestamps.size < 2) {
                // 只有一个时间戳，按每字500毫秒从行开始时间依次分配
                for (i in charList.indices) {
                    val beginTime = lineStartTime + (i * 500L)
                    val endTime = lineStartTime + ((i + 1) * 500L)

                    words.add(
                        ConchLyricWordModel(
                            beginTime = beginTime,
                            endTime = endTime,
                            word = charList[i].first.toString()
                        )
                    )
                }
            } else {
                // 两个或以上时间戳，计算平均间隔
                val startTime = parseTimestamp(timestamps[0], lineStartTime)
                val endTime = parseTimestamp(timestamps[timestamps.size - 1], lineStartTime)
                val totalDuration = endTime - startTime
                // Integer division drops any remainder. A 1000 ms span over 3 characters gives 333
                // ms each, so the last word ends at 1999.
                val avgDuration = totalDuration / charList.size

                for (i in charList.indices) {
                    val beginTime = startTime + (i * avgDuration)
                    val wordEndTime = startTime + ((i + 1) * avgDuration)

                    words.add(
                        ConchLyricWordModel(
                            beginTime = beginTime,
                            endTime = wordEndTime,
                            word = charList[i].first.toString()
                        )
                    )
                }
            }

            words
        } catch (e: Exception) {
            logE(TAG, "parseWordTimestampsWithFallback: failed", e)
            // Any exception is logged and gives null, so the line is kept without word timing.
            null
        }
    }

}

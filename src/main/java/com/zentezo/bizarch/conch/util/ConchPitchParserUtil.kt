/*
 * Parses a pitch file, either whitespace-separated text lines or a JSON array of objects, into a
 * ConchPitchDataModel of pitch records. parsePitch checks the file and dispatches by type to
 * parseNOTE or parseJSON. Each parser reads the whole file, validates every record, clamps the
 * pitch into 0..127 and maps each rejected entry's index to a reason code. Both hand valid records
 * and rejections to buildPitchDataModel, which sorts by begin time and derives the overall span.
 * Every failure path logs with the trace ID and returns null rather than throwing.
 */
package com.zentezo.bizarch.conch.util

import com.zentezo.bizarch.conch.constants.ConchErrorCode
import com.zentezo.bizarch.conch.constants.ConchPitchExceptionReason
import com.zentezo.bizarch.conch.constants.ConchPitchType
import com.zentezo.bizarch.conch.model.ConchPitchDataModel
import com.zentezo.bizarch.conch.model.ConchPitchModel
import java.io.File
import org.json.JSONArray

/**
 * 音高解析工具类
 */
internal object ConchPitchParserUtil {

    private const val TAG = "ConchPitchParserUtil"

    /**
     * Inclusive bounds used by clampPitchValue; out-of-range pitches are clamped, not rejected.
     */
    private const val PITCH_VALUE_MIN = 0

    private const val PITCH_VALUE_MAX = 127

    /**
     * 解析音高数据
     *
     * 注意：本方法只保证有效记录内部值的合法性；异常行以“行号 → 原因”的形式记录在 [ConchPitchDataModel.exceptionalLines] 中。
     *
     * @param file 音高文件
     * @param type 音高文件类型（必须为：NOTE, JSON）
     * @param traceID 追踪 traceid（用于日志串联）
     * @return 音高数据模型，文件不存在/不可读/长度为 0/类型为 UNKNOWN/解析失败时为 null
     */
    fun parsePitch(
        file: File,
        type: ConchPitchType,
        traceID: String = ""
    ): ConchPitchDataModel? {
        // All four checks must pass before any read, so an empty file never reaches the parsers,
        // and the log repeats each check so the failing one is visible.
        if (!file.exists() || !file.isFile || !file.canRead() || file.length() == 0L) {
            logE(
                TAG,
                "[TraceID:$traceID] parsePitch: unexpected pitch file | errorCode=${ConchErrorCode.PITCH_PARSE_FAILED.value}, " +
                    "file=$file, type=$type, exists=${file.exists()}, isFile=${file.isFile}, canRead=${file.canRead()}, length=${file.length()}"
            )
            return null
        }
        // The when is used as the return value and must be exhaustive, so any new ConchPitchType
        // value has to be handled here.
        return when (type) {
            ConchPitchType.NOTE -> parseNOTE(file, traceID)
            ConchPitchType.JSON -> parseJSON(file, traceID)
            ConchPitchType.UNKNOWN -> {
                logE(
                    TAG,
                    "[TraceID:$traceID] parsePitch: refuse ConchPitchType.UNKNOWN | errorCode=${ConchErrorCode.PITCH_PARSE_FAILED.value}, file=$file"
                )
                null
            }
        }
    }

    /**
     * 解析 NOTE 类型音高文件
     * 格式：开始时间 时长 音高值（每行空白分隔）
     *
     * 约束：字段不足、非数字或负数的行都会被记录为异常行（行号 → 原因），有效行的音高值限制在 0-127。
     */
    private fun parseNOTE(noteFile: File, traceID: String = ""): ConchPitchDataModel? {
        return try {
            val content = noteFile.readText()
            val pitches = mutableListOf<ConchPitchModel>()
            val exceptionalLines = mutableMapOf<Int, Int>()
            // Splitting on '\n' keeps empty lines, so lineIndex is the zero-based position of the
            // line in the file; a trailing '\r' from CRLF files is removed by trim.
            content.split('\n').forEachIndexed { lineIndex, line ->
                val trimmedLine = line.trim()
                if (trimmedLine.isEmpty()) return@forEachIndexed
                // Fields beyond the third are ignored, so "0 500 60 x" is accepted as begin 0,
                // duration 500, pitch 60.
                val fields = trimmedLine.split(Regex("\\s+"))
                if (fields.size < 3) {
                    exceptionalLines[lineIndex] = ConchPitchExceptionReason.INSUFFICIENT_FIELDS.value
                    return@forEachIndexed
                }
                val beginTime = fields[0].toLongOrNull()
                val duration = fields[1].toLongOrNull()
                // A decimal or out-of-Int-range pitch fails here as non-numeric, while an integral
                // value like 300 passes and is clamped later.
                val pitchInt = fields[2].toIntOrNull()
                if (beginTime == null || duration == null || pitchInt == null) {
                    exceptionalLines[lineIndex] = ConchPitchExceptionReason.NON_NUMERIC_VALUE.value
                    return@forEachIndexed
                }
                // Checks run in order, so a line gets only the first matching reason: too few
                // fields, then non-numeric, then negative.
                if (beginTime < 0L || duration < 0L) {
                    exceptionalLines[lineIndex] = ConchPitchExceptionReason.NEGATIVE_VALUE.value
                    return@forEachIndexed
                }
                val pitch = clampPitchValue(pitchInt)
                pitches.add(ConchPitchModel(beginTime, duration, pitch))
            }
            buildPitchDataModel(ConchPitchType.NOTE, pitches, exceptionalLines, traceID)
        } catch (e: Exception) {
            // Only read failures such as I/O errors land here; per-line problems never throw and
            // go to exceptionalLines instead.
            logE(
                TAG,
                "[TraceID:$traceID] parseNOTE: failed | errorCode=${ConchErrorCode.PITCH_PARSE_FAILED.value}",
                e
            )
            null
        }
    }

    /**
     * 解析 JSON 类型音高文件
     * 根元素为 JSONArray，每个对象包含：st（开始时间）、d（时长）、p（音高值，0-127）
     *
     * 约束：缺少字段、类型错误或负数的元素都会被记录为异常行（下标 → 原因），有效元素的音高值限制在 0-127。
     */
    private fun parseJSON(jsonFile: File, traceID: String = ""): ConchPitchDataModel? {
        return try {
            val content = jsonFile.readText()
            // The root parse has its own catch so a non-array document gets a distinct log
            // message; the return null inside leaves parseJSON directly.
            val root = try {
                JSONArray(content)
            } catch (e: Exception) {
                logE(
                    TAG,
                    "[TraceID:$traceID] parseJSON: root is not a JSONArray | errorCode=${ConchErrorCode.PITCH_PARSE_FAILED.value}",
                    e
                )
                return null
            }
            val pitches = mutableListOf<ConchPitchModel>()
            val exceptionalLines = mutableMapOf<Int, Int>()
            // Keys of exceptionalLines here are zero-based array indices, not text line numbers.
            for (i in 0 until root.length()) {
                // optJSONObject yields null for elements that are not objects, such as numbers or
                // nested arrays, and these are reported with the missing-key reason.
                val obj = root.optJSONObject(i)
                if (obj == null) {
                    exceptionalLines[i] = ConchPitchExceptionReason.MISSING_JSON_KEY.value
                    continue
                }
                if (!obj.has("st") || !obj.has("d") || !obj.has("p")) {
                    exceptionalLines[i] = ConchPitchExceptionReason.MISSING_JSON_KEY.value
                    continue
                }
                // Values may be JSON numbers or numeric strings: " 120 " gives 120, a fractional
                // 61.9 is truncated to 61, and a boolean or JSON null gives null and the
                // type-error reason.
                val beginTime = asNumericLong(obj.opt("st"))
                val duration = asNumericLong(obj.opt("d"))
                val pitchInt = asNumericInt(obj.opt("p"))
                if (beginTime == null || duration == null || pitchInt == null) {
                    exceptionalLines[i] = ConchPitchExceptionReason.JSON_TYPE_ERROR.value
                    continue
                }
                if (beginTime < 0L || duration < 0L) {
                    exceptionalLines[i] = ConchPitchExceptionReason.NEGATIVE_VALUE.value
                    continue
                }
                val pitch = clampPitchValue(pitchInt)
                pitches.add(ConchPitchModel(beginTime, duration, pitch))
            }
            buildPitchDataModel(ConchPitchType.JSON, pitches, exceptionalLines, traceID)
        } catch (e: Exception) {
            logE(
                TAG,
                "[TraceID:$traceID] parseJSON: failed | errorCode=${ConchErrorCode.PITCH_PARSE_FAILED.value}",
                e
            )
            null
        }
    }

    private fun asNumericLong(value: Any?): Long? = when (value) {
        is Number -> value.toLong()
        is String -> value.trim().toLongOrNull()
        else -> null
    }

    private fun asNumericInt(value: Any?): Int? = when (value) {
        is Number -> value.toInt()
        is String -> value.trim().toIntOrNull()
        else -> null
    }


    /**
     * 根据音高列表构建 [ConchPitchDataModel]
     * 空列表返回 null，非空列表按 beginTime 排序后提取首尾计算 beginTime/duration，duration 保底 >= 0
     * pitchType 决定结果的 [ConchPitchDataModel.pitchType]，调用方传入真实的解析类型（NOTE/JSON）
     */
    private fun buildPitchDataModel(
        pitchType: ConchPitchType,
        pitches: MutableList<ConchPitchModel>,
        exceptionalLines: Map<Int, Int>,
        traceID: String = ""
    ): ConchPitchDataModel? {
        // A file where every record was rejected ends here, so its exceptionalLines are not
        // returned and the caller only sees null.
        if (pitches.isEmpty()) {
            logE(
                TAG,
                "[TraceID:$traceID] buildPitchDataModel: no valid pitch records | errorCode=${ConchErrorCode.PITCH_PARSE_FAILED.value}, type=$pitchType"
            )
            return null
        }
        // sortBy is stable, so records with equal beginTime keep their file order.
        if (pitches.size > 1) {
            pitches.sortBy { it.beginTime }
        }
        val first = pitches.first()
        val last = pitches.last()
        val beginTime = first.beginTime
        // The span runs from the earliest start to the end of the record that starts last, not the
        // latest end: records (0, 1000) and (200, 100) give beginTime 0 and duration 300.
        val duration = (last.beginTime + last.duration - beginTime).coerceAtLeast(0L)
        logI(
            TAG,
            "[TraceID:$traceID] buildPitchDataModel: built | type=$pitchType, size=${pitches.size}, exceptional=${exceptionalLines.size}, beginTime=$beginTime, duration=$duration"
        )
        // toList gives the model a separate list from the working list sorted above.
        return ConchPitchDataModel(pitchType, beginTime, duration, pitches.toList(), exceptionalLines)
    }

    /**
     * For example -5 becomes 0 and 300 becomes 127.
     */
    private fun clampPitchValue(value: Int): Int {
        return when {
            value < PITCH_VALUE_MIN -> PITCH_VALUE_MIN
            value > PITCH_VALUE_MAX -> PITCH_VALUE_MAX
            else -> value
        }
    }

}

package com.zentezo.component.itnet.diagnosis.userdiagnosis.ui

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.widget.LinearLayout

import com.zentezo.component.itnet.diagnosis.R
import com.zentezo.component.itnet.diagnosis.entity.HttpPing
import com.zentezo.component.itnet.ping.PingResult
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

import kotlin.math.roundToInt

/**
 * Uses system display metrics, not the app's resources; e.g. 12 at density 2.0 gives 24.
 */
fun Int.dip2px(): Int {
    MethodTracer.i(80621)
    val v = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, toFloat(), Resources.getSystem().displayMetrics
    ).roundToInt()
    MethodTracer.o(80621)
    return v
}


/**
 * Only the first occurrence of target is bolded; nothing happens if it is absent.
 */
private fun boldTargetText(spannable: SpannableString, target: String) {
    MethodTracer.i(80620)
    val str = spannable.toString()
    if (str.indexOf(target) != -1) {
        val startIndex: Int = str.indexOf(target)
        val endIndex: Int = startIndex + target.length
        spannable.setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
    }

    MethodTracer.o(80620)
}

/**
 * Levels 1 to 3 map to good, medium and bad; any other value is treated as unavailable. Output
 * looks like "85.0, " plus the label.
 */
private fun getScoreText(context: Context, score: Float, scoreLevel: Int): String {
    MethodTracer.i(80617)
    var text = ""
    when (scoreLevel) {
        1 -> {
            text = "$score, " + context.getString(R.string.diagnosis_score_good)
        }
        2 -> {
            text = "$score, " + context.getString(R.string.diagnosis_score_medium)
        }
        3 -> {
            text = "$score, " + context.getString(R.string.diagnosis_score_bad)
        }
        else -> {
            text = "$score, " + context.getString(R.string.diagnosis_score_unavailable)
        }
    }
    MethodTracer.o(80617)
    return text
}

/**
 * Colours the first occurrence of the level's label; it must use the same level-to-string mapping
 * as getScoreText or the label will not be found.
 */
private fun hightLightTText(context: Context, spannable: SpannableString, scoreLevel: Int) {
    MethodTracer.i(80619)
    var color = 0
    var target: String = ""
    when (scoreLevel) {
        1 -> {
            color = Color.parseColor("#FF2EA833")
            target = context.getString(R.string.diagnosis_score_good)
        }
        2 -> {
            color = Color.BLUE
            target = context.getString(R.string.diagnosis_score_medium)
        }
        3 -> {
            color = Color.parseColor("#FFFF9800")
            target = context.getString(R.string.diagnosis_score_bad)
        }
        else -> {
            color = Color.RED
            target = context.getString(R.string.diagnosis_score_unavailable)
        }
    }
    // If a host or response text contains the label earlier, that earlier occurrence is coloured
    // instead.
    val str = spannable.toString()
    if (str.indexOf(target) != -1) {
        val startIndex: Int = str.indexOf(target)
        val endIndex: Int = startIndex + target.length
        spannable.setSpan(ForegroundColorSpan(color), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
    }
    MethodTracer.o(80619)
}


private fun PingResult.resultToInfoItem(context: Context): InfoItem {
    MethodTracer.i(80616)
    val title = host
    val spannable = SpannableString(buildString {
        append("ip:")
        append(ip)
        append("\nresponse:")
        append(response)
        append("\nscore:")
        append(getScoreText(context, score, scoreLevel))
    })
    // Bolding relies on these literal prefixes matching those appended above.
    boldTargetText(spannable, "ip:")
    boldTargetText(spannable, "response:")
    boldTargetText(spannable, "score:")
    hightLightTText(context, spannable, scoreLevel)
    val infoItem = InfoItem(title, spannable, LinearLayout.VERTICAL)
    MethodTracer.o(80616)
    return infoItem
}

private fun HttpPing.resultToInfoItem(context: Context): InfoItem {
    MethodTracer.i(80618)
    val title = host
    val spannable = SpannableString(buildString {
        append("successRate:")
        // successRate is treated as a fraction; e.g. 0.956 becomes 95, truncated rather than
        // rounded.
        append((successRate * 100).toInt())
        append("%")
        append("\navg:")
        append(avg)
        append("ms")
        append("\nscore:")

        append(getScoreText(context, score, scoreLevel))
    })
    boldTargetText(spannable, "avg:")
    boldTargetText(spannable, "successRate:")
    boldTargetText(spannable, "score:")
    hightLightTText(context, spannable, scoreLevel)
    val infoItem = InfoItem(title, spannable, LinearLayout.VERTICAL)
    MethodTracer.o(80618)
    return infoItem
}

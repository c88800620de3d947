/*
 * Extension helpers for trend items: shared image-load options, line-limit toggling and measuring
 * on a TextView, and a content-click tracking event.
 */
package com.zentezo.zalnera.trend.utils

import android.widget.TextView

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.bean.TrendInfo
import com.zentezo.zalnera.trend.ui.view.BaseTrendItemView
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager
import com.zalnera.base.ext.placeHolderGrayDrawable
import com.dorvinia.cylavik.common.R
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.library.ImageLoaderOptions
import com.dorvinia.cylavik.library.glide.transformation.RoundedCornersTransformation

import org.json.JSONObject

/**
 * Built once when the file is first loaded; RGB_565 uses two bytes per pixel instead of four.
 */
val trendImageOptions = ImageLoaderOptions.Builder()
    .setDecodeFormat(ImageLoaderOptions.DecodeFormat.RGB_565)
    .setPlaceholderRes(R.anim.anim_load_img)
    .setFallbackDrawable(placeHolderGrayDrawable(4f))
    .setPlaceholder(placeHolderGrayDrawable(4f))
    .setCornerRadius(RoundedCornersTransformation.CornerType.ALL, ViewUtils.dpToPx(4f)).build()

/**
 * Toggles: a limit equal to lines becomes unlimited and block gets true; any other limit becomes
 * lines and block gets false.
 */
fun TextView.expand(lines:Int = 3, block: (Boolean) -> Unit) {
    MethodTracer.i(39475)
    if (maxLines == lines) {
        maxLines = Int.MAX_VALUE
        block(true)
    } else {
        maxLines = lines
        block(false)
    }
    MethodTracer.o(39475)
}

fun TextView.expandable(isOriginInForward: Boolean = false, lines: Int = 3, block: (Boolean,Int) -> Unit) {
    MethodTracer.i(39473)
    // Same as not detail page or isOriginInForward; on a detail page without it, block never runs.
    // Posting waits for layout so lineCount is real.
    if (!TrendUtil.isTrendDetailPage(this) || TrendUtil.isTrendDetailPage(this) && isOriginInForward) {
        post {
            MethodTracer.i(39472)
            block(lineCount > lines,lines)
            MethodTracer.o(39472)
        }
    }
    MethodTracer.o(39473)
}

fun BaseTrendItemView.contentCobub(data : TrendInfo) {
    MethodTracer.i(39477)
    if (pageCode > 0) {
        val map: MutableMap<String, Any> = mutableMapOf()
        map["momentId"] = data.trendId.toString()
        map["page"] = pageCode.toString()
        map["momentType"] = TrendInfo.Companion.convert(data.type).toString()
        // Any exception from building the JSON or reporting is dropped, so tracking cannot break
        // the click.
        runCatching {
            SpiderBuriedPointManager.get().reportEvent("EVENT_MOMENT_FEED_CONTENT_CLICK", JSONObject(map), false)
        }
    }
    MethodTracer.o(39477)
}

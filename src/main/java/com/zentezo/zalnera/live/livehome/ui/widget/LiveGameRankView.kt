/*
 * A white card with rounded corners that parses actionJson into an Action and dispatches it when
 * tapped, and that rotates lines from textList through the tsRank text switcher. Click handling is
 * wired in init. The switcher's factory is installed there too, before any text can be set.
 */
package com.zentezo.zalnera.live.livehome.ui.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.getColor
import com.zalnera.base.ext.getDp
import com.dorvinia.cylavik.common.base.models.bean.action.Action
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveViewGameRankBinding
import com.dorvinia.cylavik.lzlogan.Logz
import org.json.JSONObject

/**
 * desc:    排名卡片
 */
class LiveGameRankView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(
    context, attrs
) {
    companion object

    private val binding: LiveViewGameRankBinding = LiveViewGameRankBinding
        .inflate(LayoutInflater.from(context), this)

    private val textList = mutableListOf<Any?>()

    private var textIndex = 0

    private var actionJson = ""

    init {
        initViews()
        bindClickListener()
    }

    private fun initViews() {
        MethodTracer.i(11047)
        this.setPadding(0, getDp(7F), 0, getDp(7F))
        ShapeUtils.of(0)
            .solidColor(R.color.nb_white)
            .cornerRadius(12F)
            .into(this)
        initTextSwitcher()
        MethodTracer.o(11047)
    }

    fun bindClickListener() {
        MethodTracer.i(11048)
        setOnClickListener { view ->
            MethodTracer.i(11053)
            // startTrace before and reportSafely after bracket the handler for click reporting.
            CobraClickReport.startTrace(view)
            // With an empty actionJson a tap only reports the click; parse or dispatch failures
            // are logged as errors.
            if (actionJson.isNotEmpty()) {
                runCatching {
                    val action = Action.parseJson(JSONObject(actionJson), "")
                    ModuleServiceUtil.HostService.actionService.action(action, context, "")
                }.exceptionOrNull()?.let {
                    Logz.tag("LiveGameRankView").e(it.message)
                }
            }
            CobraClickReport.reportSafely(0)
            MethodTracer.o(11053)
        }
        MethodTracer.o(11048)
    }

    private fun initTextSwitcher() {
        MethodTracer.i(11049)
        // Each view the switcher shows comes from this factory: one line, 12sp, ellipsized at the
        // end.
        binding.tsRank.setFactory {
            MethodTracer.i(11054)
            val textView = TextView(context).apply {
                setTextColor(getColor(R.color.nb_black_50))
                textSize = 12F
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
            }
            MethodTracer.o(11054)
            textView
        }
        MethodTracer.o(11049)
    }

    /**
     * 轮播切换到下一条文案
     */
    private inner class TextSwitchTick : (Long) -> Unit {
        /**
         * Advances before showing and wraps with modulo: with three texts and textIndex 2 the next
         * index is 3 % 3 = 0, and with one text it stays 0. Entries must be CharSequence or null
         * for the cast, and an empty list leaves the current text.
         */
        override fun invoke(l: Long) {
            MethodTracer.i(11045)
            if (textList.isNotEmpty()) {
                textIndex++
                textIndex = textIndex % textList.size
                binding.tsRank.setText(textList[textIndex] as CharSequence?)
            }
            MethodTracer.o(11045)
        }
    }
}

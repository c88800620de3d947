/*
 * Builds a float screen of vertical text from a template string. renderTask splits the content at
 * "<br/>" into lines and turns each line into a vertical column. Inside each column, splitByTag
 * breaks the line at the user tag. Plain segments become stacked white text through
 * insertLineBreaks, and each tag becomes a LivePalaceFloatScreenUserInfoView. One counter runs
 * across all columns, so the tags use task.userList in the order they appear.
 */
package com.zentezo.zalnera.live.component.roomGame.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.roomGame.bean.LivePalaceFloatScreen
import com.zalnera.base.ext.getDp
import com.zalnera.base.utils.PPLogUtil
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.livebusiness.databinding.LivePalaceFloatScreenViewBinding

class LivePalaceFloatScreenView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    companion object {
        /**
         * A segment equal to this string is rendered as a user info view instead of as text.
         */
        private const val FLOAT_SCREEN_USER_INFO_TAG = "#{user}"
    }

    // 列与列之间的间隔
    private val columnSpacing = 3f.getDp()
    // 行与行之间的间隔
    private val rowSpacing = 2f.getDp()
    private val binding = LivePalaceFloatScreenViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * 在每个字符（包括复合字符）之间插入换行符，用于竖排显示
     */
    private fun insertLineBreaks(input: CharSequence): String {
        MethodTracer.i(3858)
        // 正则表达式用于匹配每个字符（包括复合字符）
        val regexChar = Regex("\\P{M}\\p{M}*")
        // Uses the same unit split as the user info view's truncation, but with no cap. A letter
        // followed by a combining accent therefore stays on one row.
        val matches = regexChar.findAll(input)
        val result = StringBuilder()
        matches.forEachIndexed { index, matchResult ->
            result.append(matchResult.value)
            if (index < matches.count() - 1) {
                result.append('\n')
            }
        }
        MethodTracer.o(3858)
        return result.toString()
    }

    /**
     * 根据指定的标签拆分字符串
     * 该函数将一个字符串分割为多个部分，每个部分要么是指定的标签，要么是标签之间的内容。
     *
     * @param content 需要拆分的原始字符串
     * @param flag 用于拆分的标签字符串
     * @return 返回一个字符串列表，列表中的每个元素要么是指定的标签，要么是标签之间的内容
     */
    private fun splitByTag(content: String, flag: String): List<String> {
        MethodTracer.i(3857)
        // Recurses on the text after each tag, so "a#{user}b#{user}" yields [a, #{user}, b,
        // #{user}]. Adjacent tags add no empty strings between them, and content without the tag
        // comes back as a one-element list.
        val index = content.indexOf(flag)
        if (index == -1) {
            MethodTracer.o(3857)
            return arrayListOf(content)
        }

        val result = ArrayList<String>()
        if (index > 0) {
            result.add(content.substring(0, index))
        }
        val tagEnd = index + flag.length
        result.add(content.substring(index, tagEnd))
        if (tagEnd < content.length) {
            result.addAll(splitByTag(content.substring(tagEnd), flag))
        }
        MethodTracer.o(3857)
        return result
    }

    /**
     * 渲染任务到视图中
     * @param task 包含浮动屏任务内容配置数据
     */
    fun renderTask(task: LivePalaceFloatScreen) {
        MethodTracer.i(3856)
        val content = task.content
        PPLogUtil.logTagged("LivePalaceFloatScreenView", "飘屏内容: $content")
        val lines = content.split("<br/>")
        // 用户数据索引
        var userDataIndex = 0
        for ((lineIndex, line) in lines.withIndex()) {
            val groups = splitByTag(line, "#{user}")
            // 行容器
            binding.floatScreenView.addView(
                LinearLayoutCompat(context).also { lineLL ->
                    lineLL.orientation = LinearLayout.VERTICAL
                    lineLL.gravity = Gravity.CENTER_HORIZONTAL
                    lineLL.clipChildren = false

                    for ((columnIndex, group) in groups.withIndex()) {
                        val view = when (FLOAT_SCREEN_USER_INFO_TAG == group) {
                            true -> LivePalaceFloatScreenUserInfoView(lineLL.context)
                                .also {
                                    // A tag that is the only segment of its line gets the 7-unit
                                    // name cap; otherwise the cap is 3.
                                    it.bindUserInfo(task.userList.getOrNull(userDataIndex++), groups.size == 1)
                                }
                            else -> TextView(lineLL.context).also {
                                it.text = insertLineBreaks(
                                    ModuleServiceUtil.SocialService.socialModuleService.getExpressionString(group)
                                )
                                it.textSize = 9f
                                it.setTextColor(Color.WHITE)
                                it.gravity = Gravity.CENTER
                                it.includeFontPadding = false
                            }
                        }

                        val lp = LinearLayoutCompat.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).also {
                            // rowSpacing separates stacked segments vertically, and the first
                            // segment in a column gets no top gap.
                            it.topMargin = if (columnIndex == 0) 0 else rowSpacing
                        }
                        lineLL.addView(view, lp)
                    }

                },
                LinearLayoutCompat.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
                    .also {
                        // Every column after the first gets a left margin of columnSpacing.
                        if (lineIndex != 0) {
                            it.leftMargin = columnSpacing
                        }
                    }
            )
        }
        MethodTracer.o(3856)
    }
}

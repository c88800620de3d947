/*
 * Shows sub-tabs as a row of TextView chips inside a horizontal LinearLayout that scrolls sideways
 * with no scrollbar. setTabs rebuilds every chip, marks as selected each chip whose exId equals
 * the given id, and stores each SubTab in its chip's view tag. onClick and updateSelection read
 * that tag back. A tap first moves the selected state inside this view and then passes the chip
 * and its sub-tab to the callback, all inside the click-report trace calls.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zalnera.base.ext.dp
import com.dorvinia.cylavik.livebusiness.R
import com.zentezo.zalnera.live.livehome.bean.ppHomeLiveTab

class LiveTagSelectViewV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * Set directly by setTabs. updateSelection compares against it so that tapping the already
     * selected chip does nothing.
     */
    private var selectedExId: String = ""

    private val tagContainer = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
    }

    private var callback: ((View, ppHomeLiveTab.SubTab) -> Unit)? = null

    fun setCallBack(callback: ((View, ppHomeLiveTab.SubTab) -> Unit)) {
        this.callback = callback
    }

    init {
        isHorizontalScrollBarEnabled = false
        addView(tagContainer)
    }

    /**
     * Children whose tag is not a SubTab keep their state. If several chips share the exId, all of
     * them become selected.
     */
    private fun updateSelection(exId: String) {
        if (selectedExId != exId) {
            selectedExId = exId
            for (i in 0 until tagContainer.childCount) {
                val view = tagContainer.getChildAt(i)
                (view?.tag as? ppHomeLiveTab.SubTab)?.let {
                    view.isSelected = it.exId == exId
                }
            }
        }
    }

    fun setTabs(dataList: List<ppHomeLiveTab.SubTab>, exId: String) {
        // Views are rebuilt on every call, and the old ones are removed first with a layout
        // request, so an empty list also clears the shown tabs.
        selectedExId = exId
        tagContainer.removeAllViews()
        dataList.forEach { subTab ->
            val view = TextView(tagContainer.context).apply {
                // 粗体
                setTypeface(typeface, android.graphics.Typeface.BOLD)
                text = subTab.tabName
                textSize = 12f
                minWidth = 48.dp

                gravity = Gravity.CENTER
                setBackgroundResource(R.drawable.live_bg_home_sublist_tab)
                // Both the background and the text color come from resources that can vary with
                // view state, which is the state isSelected toggles.
                setTextColor(
                    ContextCompat.getColorStateList(
                        context,
                        R.color.live_bg_home_sublist_textcolor
                    )
                )
                setPadding(14.dp, 4.dp, 14.dp, 4.dp)
                // Every chip shares this view as its click listener.
                setOnClickListener(this@LiveTagSelectViewV2)
                isSelected = subTab.exId == selectedExId
                // onClick and updateSelection identify the chip's sub-tab through this tag.
                tag = subTab
            }
            tagContainer.addView(
                view,
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    // The 4 dp margin also follows the last chip.
                    rightMargin = 4.dp
                }
            )
        }
    }

    override fun onClick(v: View?) {
        CobraClickReport.startTrace(v)
        // A null view or a view without a tag still closes the trace before returning.
        val tag = v?.tag ?: run {
            CobraClickReport.reportSafely(0)
            return
        }
        if (tag is ppHomeLiveTab.SubTab) {
            val exId = tag.exId
            // The selection moves before the callback runs, so the callback already sees the chip
            // as selected.
            updateSelection(exId)
            callback?.invoke(v, tag)
        }
        CobraClickReport.reportSafely(0)
    }
}

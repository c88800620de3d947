/*
 * Shows a horizontally scrolling row of SubTab text chips and keeps one selected by its exId.
 * bindTabs rebuilds every chip, storing each SubTab in the chip's tag and marking the chip whose
 * exId matches the given one. Clicks come back through onClick, which reads that tag, moves the
 * selection and then forwards the chip and its SubTab to the callback set with setCallBack.
 * selectedExId is the state shared by bindTabs, updateSelection and the chip construction.
 */
package com.zentezo.zalnera.live.livehome.ui.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zentezo.zalnera.live.livehome.bean.ppHomeLiveTab.SubTab
import com.zalnera.base.ext.getDp
import com.dorvinia.cylavik.livebusiness.R

class LiveTagSelectViewV2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr), View.OnClickListener {

    private val container = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
    }

    private var selectedExId: String = ""

    init {
        // The LinearLayout is the single direct child that HorizontalScrollView allows, so every
        // chip goes into it.
        isHorizontalScrollBarEnabled = false
        addView(container)
    }

    private fun updateSelection(exId: String) {
        // Returns early when the exId is unchanged, so a click on the already selected chip skips
        // the walk over the children; onClick still fires the callback.
        if (selectedExId == exId) return
        selectedExId = exId
        for (i in 0 until container.childCount) {
            val view = container.getChildAt(i) ?: continue
            val tag = view.tag
            // Children without a SubTab tag keep whatever selected state they had.
            if (tag is SubTab) {
                view.isSelected = tag.exId == exId
            }
        }
    }

    fun bindTabs(dataList: List<SubTab>, exId: String) {
        // Set before the chips are built, so each new chip's isSelected compares against the new
        // exId; if no SubTab matches, no chip is selected.
        selectedExId = exId
        // Removes old tabs and requests a layout, so an empty list also clears the shown tabs.
        container.removeAllViews()


        dataList.forEach { subTab ->
            val subTabView = TextView(container.context).apply {
                setTypeface(typeface, Typeface.BOLD)
                text = subTab.tabName
                textSize = 12f
                minWidth = 48.getDp()
                gravity = Gravity.CENTER
                setBackgroundResource(R.drawable.live_bg_home_sublist_tab)
                setTextColor(ContextCompat.getColorStateList(context, R.color.live_bg_home_sublist_textcolor))
                setPadding(14.getDp(), 4.getDp(), 14.getDp(), 4.getDp())
                setOnClickListener(this@LiveTagSelectViewV2)
                isSelected = subTab.exId == selectedExId
                tag = subTab
            }
            val layoutParams = LinearLayout.LayoutParams(
                WRAP_CONTENT, WRAP_CONTENT
            ).apply {
                // A 4 dp gap follows every chip, the last one included.
                rightMargin = 4.getDp()
            }
            container.addView(subTabView, layoutParams)
        }
    }

    private var callBack: ((view: View, subTab: SubTab) -> Unit)? = null

    fun setCallBack(callback: (view: View, subTab: SubTab) -> Unit) {
        callBack = callback
    }

    override fun onClick(v: View?) {
        // A null view or a view without a tag is ignored.
        val tag = v?.tag ?: return
        if (tag is SubTab) {
            val selectExId = tag.exId
            // The selection moves before the callback runs, so with chips a, b, c and b selected,
            // a click on c clears b, selects c, then passes c's view and SubTab on.
            updateSelection(selectExId)
            callBack?.invoke(v!!, tag)
        }
    }
}

/*
 * A LinearLayout that inflates tab_item_fans into itself and exposes setters for the title text,
 * count text, title color and title weight. The two TextViews are looked up once at construction,
 * and every setter goes through a safe call. If the layout lacks one of the ids, the matching
 * setters quietly do nothing.
 */
package com.zentezo.zalnera.search.ui.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.search.R

/**
 * 粉丝和关注 view，包括名称和count
 */
class FansTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * These are set in init and remain null only if tab_item_fans has no view with the matching
     * id.
     */
    var tabTitle: TextView? = null
    var countTxt: TextView? = null
    init {
        View.inflate(context, R.layout.tab_item_fans, this)
        tabTitle = findViewById(R.id.txt_title)
        countTxt = findViewById(R.id.fans_count)
    }

    fun setTabTitle(title: String) {
        MethodTracer.i(35522)
        tabTitle?.text = title
        MethodTracer.o(35522)
    }

    /**
     * The count is taken as ready-made text; any formatting of numbers is left to the caller.
     */
    fun setFansCount(count: String) {
        MethodTracer.i(35523)
        countTxt?.text = count
        MethodTracer.o(35523)
    }


    fun setTabColor(color: Int) {
        MethodTracer.i(35524)
        tabTitle?.setTextColor(color)
        MethodTracer.o(35524)
    }

    /**
     * Uses the default family in bold, so any custom font family set in the layout is replaced;
     * makeTitleNormal does the same with the normal style.
     */
    fun makeTitleBold() {
        MethodTracer.i(35525)
        tabTitle?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        MethodTracer.o(35525)
    }
    fun makeTitleNormal() {
        MethodTracer.i(35526)
        tabTitle?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        MethodTracer.o(35526)
    }
}

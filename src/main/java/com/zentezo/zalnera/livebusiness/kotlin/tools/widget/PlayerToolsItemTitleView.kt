/*
 * Inflates a fixed title row into this ConstraintLayout and fills it from XML attributes:
 * titleName becomes the title text, and the required flag shows or hides the second tips text
 * view.
 */
package com.zentezo.zalnera.livebusiness.kotlin.tools.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.livebusiness.R

class PlayerToolsItemTitleView @JvmOverloads constructor(ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1) : ConstraintLayout(ctx, attrs, defStyleAttr) {

    /**
     * Resolved lazily because these views exist only after inflate in init has added the layout as
     * children of this view.
     */
    private val mTitleTv by lazy { findViewById<TextView>(R.id.live_player_tools_dialog_title_tv) }
    private val mTitleTipsTv by lazy { findViewById<TextView>(R.id.live_player_tools_dialog_title_tips_tv) }


    init {
        inflate(ctx, R.layout.live_player_tools_item_title_layout, this)

        // The typed array is read and recycled before binding; a missing titleName comes back as
        // null and required defaults to false.
        val typedArray = ctx.obtainStyledAttributes(attrs, R.styleable.PlayerToolsItemTitleView)
        val titleName = typedArray.getString(R.styleable.PlayerToolsItemTitleView_titleName)
        val required = typedArray.getBoolean(R.styleable.PlayerToolsItemTitleView_required, false)
        typedArray.recycle()
        bindTitle(titleName, required)
    }

    private fun bindTitle(titleName: String?, required: Boolean) {
        MethodTracer.i(107645)
        Logz.tag("mockTag").d("titleName: $titleName required:$required")
        mTitleTv.text = titleName ?: ""
        // GONE rather than INVISIBLE, so an optional title takes no space where the tips text
        // would be.
        mTitleTipsTv.visibility = if (required) View.VISIBLE else View.GONE
        MethodTracer.o(107645)

    }
}

/*
 * Title row for player-tool items. The constructor inflates its layout, reads the titleName and
 * required attributes from XML and binds them at once. The title shows the given text, and the
 * tips view appears only when required is true. Nothing rebinds them later, so the row reflects
 * only what was declared at inflation.
 */
package com.zentezo.zalnera.live.component.roomPlayerTool.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.lzlogan.Logz

class PlayerToolsItemTitleView @JvmOverloads constructor(
    ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1
) : ConstraintLayout(ctx, attrs, defStyleAttr) {

    private val titleTvLazy = lazy {
        MethodTracer.i(7258)
        val titleTv = findViewById<TextView>(R.id.live_player_tools_dialog_title_tv)
        MethodTracer.o(7258)
        titleTv
    }
    private val titleTipsTvLazy = lazy {
        MethodTracer.i(7256)
        val titleTipsTv = findViewById<TextView>(R.id.live_player_tools_dialog_title_tips_tv)
        MethodTracer.o(7256)
        titleTipsTv
    }

    private val mTitleTv: TextView get() = titleTvLazy.value
    private val mTitleTipsTv: TextView get() = titleTipsTvLazy.value

    /**
     * Inflating before bindTitle lets the lazy lookups find the title and tips views on first
     * access.
     */
    init {
        inflate(ctx, R.layout.live_player_tools_item_title_layout, this)
        // With no attributes, titleName is null and required is false, giving an empty title and a
        // hidden tips view.
        val a = ctx.obtainStyledAttributes(attrs, R.styleable.PlayerToolsItemTitleView)
        val titleName = a.getString(R.styleable.PlayerToolsItemTitleView_titleName)
        val required = a.getBoolean(R.styleable.PlayerToolsItemTitleView_required, false)
        // The typed array is released only after both values are read out of it.
        a.recycle()
        bindTitle(titleName, required)
    }

    private fun bindTitle(titleName: String?, required: Boolean) {
        MethodTracer.i(7262)
        // Logs the bound values at debug level under a fixed tag.
        Logz.tag("mockTag").d("titleName: $titleName" + " required:" + required)
        mTitleTv.text = titleName ?: ""
        mTitleTipsTv.visibility = if (required) VISIBLE else GONE
        MethodTracer.o(7262)
    }
}

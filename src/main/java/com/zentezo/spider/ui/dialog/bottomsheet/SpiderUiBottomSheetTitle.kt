/*
 * Provides the bottom sheet's title view. A Builder collects text, style and a top margin, build
 * copies them into a title, and getView inflates the head layout and applies all three to the
 * title TextView. The title keeps no reference to the dialog, footer or content, and its hooks
 * only defer to the interface defaults. Each getView call inflates a new view from the same stored
 * values.
 */
package com.zentezo.spider.ui.dialog.bottomsheet

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.spider.ui.R
import com.zentezo.spider.ui.dialog.SpiderUiDialog
import com.zentezo.spider.ui.dialog.bean.TextStyleBean
import com.zentezo.spider.ui.dialog.structure.iContent.SpiderUiIDialogContent
import com.zentezo.spider.ui.dialog.structure.iFooter.SpiderUiIDialogFooter
import com.zentezo.spider.ui.dialog.structure.iTitle.SpiderUiIDialogTitle
import com.zentezo.spider.ui.util.setTextStyle

class SpiderUiBottomSheetTitle : SpiderUiIDialogTitle {
    private var text: CharSequence? = null
    private var textStyle: TextStyleBean? = null
    /**
     * In pixels, since it is assigned straight to topMargin; the default 0 replaces any top margin
     * the layout declares.
     */
    private var topMargin: Int = 0

    override fun getDialog(dialog: SpiderUiDialog) {
        MethodTracer.i(64341)
        super.getDialog(dialog)
        MethodTracer.o(64341)
    }

    override fun getDialogFooter(footer: SpiderUiIDialogFooter?) {
        MethodTracer.i(64343)
        super.getDialogFooter(footer)
        MethodTracer.o(64343)
    }

    override fun getDialogContent(content: SpiderUiIDialogContent?) {
        MethodTracer.i(64342)
        super.getDialogContent(content)
        MethodTracer.o(64342)
    }

    override fun getView(ctx: Context, parent: ViewGroup): View {
        MethodTracer.i(64340)
        val view =
            LayoutInflater.from(ctx).inflate(R.layout.spider_ui_bottom_base_head_view, parent, false)
        view.findViewById<TextView>(R.id.tv_bottom_dialog_title).apply {
            // Unlike the footer, text is assigned even when null, which clears the layout's own
            // text.
            text = this@SpiderUiBottomSheetTitle.text
            setTextStyle(textStyle)
            val layoutParams = this.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topMargin = topMargin
            // Setting layoutParams again makes the view request a new layout, so the new margin
            // takes effect.
            this.layoutParams = layoutParams
        }
        return view.also {
            MethodTracer.o(64340)
        }
    }

    /**
     * Defaults are no text, no style and a zero top margin; each build call gives a new title.
     */
    class Builder {
        var text: CharSequence? = null
        var topMargin: Int = 0
        var textStyle: TextStyleBean? = null

        fun build(): SpiderUiBottomSheetTitle {
            MethodTracer.i(64322)
            return SpiderUiBottomSheetTitle().also {
                it.text = text
                it.textStyle = textStyle
                it.topMargin = topMargin
            }.also {
                MethodTracer.o(64322)
            }
        }
    }
}

package com.zentezo.spider.ui.dialog.bottomsheet

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zentezo.spider.ui.dialog.bean.TextStyleBean
import com.zentezo.spider.ui.dialog.structure.iContent.SpiderUiIDialogContent
import com.zentezo.spider.ui.util.setTextStyle

/**
 * Body of a bottom sheet: one text block under the sheet's title, styled like the title
 * (written from its builder function `simpleBottomSheetContent` and the sheet's title beside it).
 */
class SpiderUiBottomSheetContent : SpiderUiIDialogContent {
    private var text: CharSequence? = null
    private var textStyle: TextStyleBean? = null

    override fun getView(ctx: Context, parent: ViewGroup): View {
        return TextView(ctx).apply {
            text = this@SpiderUiBottomSheetContent.text
            setTextStyle(textStyle)
        }
    }

    /**
     * Defaults are no text and no style.
     */
    class Builder {
        var text: CharSequence? = null
        var textStyle: TextStyleBean? = null

        fun build(): SpiderUiBottomSheetContent {
            return SpiderUiBottomSheetContent().also {
                it.text = text
                it.textStyle = textStyle
            }
        }
    }
}

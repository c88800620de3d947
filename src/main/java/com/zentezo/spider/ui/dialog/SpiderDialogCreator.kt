package com.zentezo.spider.ui.dialog

/**
 * Builds a SpiderUiDialog: the block sets up its builder.
 */
object SpiderDialogCreator {

    fun create(block: SpiderUiDialog.Builder.() -> Unit): SpiderUiDialog =
        SpiderUiDialog.Builder().apply(block).build()
}

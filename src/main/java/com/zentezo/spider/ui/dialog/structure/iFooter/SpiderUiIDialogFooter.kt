/*
 * Describes a dialog's footer section: only getView must be implemented, while the hooks that hand
 * it the dialog and its content and title sections do nothing unless overridden.
 */
package com.zentezo.spider.ui.dialog.structure.iFooter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.zentezo.spider.ui.dialog.SpiderUiDialog
import com.zentezo.spider.ui.dialog.structure.iContent.SpiderUiIDialogContent
import com.zentezo.spider.ui.dialog.structure.iTitle.SpiderUiIDialogTitle

interface SpiderUiIDialogFooter {
    fun getView(ctx: Context, parent: ViewGroup): View
    fun getDialog(dialog: SpiderUiDialog) {

    }

    /**
     * The content section may be null, so overrides must handle its absence.
     */
    fun getDialogContent(dialogContentSpiderUi: SpiderUiIDialogContent?) {

    }

    fun getDialogTitle(dialogTitleSpiderUi: SpiderUiIDialogTitle?) {

    }
}

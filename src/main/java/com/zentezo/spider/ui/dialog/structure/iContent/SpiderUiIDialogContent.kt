/*
 * Describes a dialog's content section: only getView must be implemented, while the hooks that
 * hand it the dialog and its title and footer sections do nothing unless overridden.
 */
package com.zentezo.spider.ui.dialog.structure.iContent

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.zentezo.spider.ui.dialog.SpiderUiDialog
import com.zentezo.spider.ui.dialog.structure.iFooter.SpiderUiIDialogFooter
import com.zentezo.spider.ui.dialog.structure.iTitle.SpiderUiIDialogTitle

interface SpiderUiIDialogContent {
    fun getView(ctx: Context, parent: ViewGroup): View

    fun getDialog(dialog: SpiderUiDialog) {

    }

    /**
     * The title section may be null, so overrides must handle its absence.
     */
    fun getDialogTitle(dialogTitleSpiderUi: SpiderUiIDialogTitle?) {

    }

    fun getDialogFooter(dialogFooterSpiderUi: SpiderUiIDialogFooter?) {

    }
}

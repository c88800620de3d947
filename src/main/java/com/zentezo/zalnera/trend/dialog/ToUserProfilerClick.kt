/*
 * Click handler that opens the user's home page from the viewer and does nothing when userId is
 * zero or negative.
 */
package com.zentezo.zalnera.trend.dialog

import android.view.View
import com.dorvinia.cylavik.common.base.router.nav.NavActivityUtils

internal class ToUserProfilerClick(
    private val userId: Long,
    private val dialog: DraggedImageViewerDialog,
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        if (userId > 0) {
            NavActivityUtils.startUserPlusHome(dialog.context, userId)
        }
    }
}

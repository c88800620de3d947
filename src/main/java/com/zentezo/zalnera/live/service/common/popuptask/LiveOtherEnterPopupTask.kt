/*
 * Highlights the whole container view with a guide overlay when the popup task is shown. The
 * overlay has rounded corners and uses the seat user guide layout. Nothing happens if the
 * container is null, or if its context is not a FragmentActivity that is still alive.
 */
package com.zentezo.zalnera.live.service.common.popuptask

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.utils.guide.PPGuide
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.livebusiness.R

/**
 * @Description : 其他方式功能引导
 */
class LiveOtherEnterPopupTask(
    liveId: Long?,
    private val containerView: View?,
) : BaseLivePopupTask(liveId) {
    override fun showPopup() {
        MethodTracer.i(12467)
        containerView?.let {
            it.context?.let {
                if (it is FragmentActivity && !it.isDestroyed) {
                    // The top, left and right paddings are passed as negative values of 10dp, 16dp
                    // and 16dp. The corner radius is 8dp.
                    val guide =
                        PPGuide.ofActivity(it)
                            .setTargetView(containerView)
                            .setCornerRadius(ViewUtils.dpToPx(8f))
                            .setLayoutRes(R.layout.live_rrom_seat_user_guide_layout)
                            .setPaddingTop(-ViewUtils.dpToPx(10f))
                            .setPaddingLeft(-ViewUtils.dpToPx(16f))
                            .setPaddingRight(-ViewUtils.dpToPx(16f))
                    // Passes 0 as the third argument and no dismiss listener, so nothing runs when
                    // this guide closes.
                    showGuideView(
                        guide!!,
                        R.id.mLiveRoomSeatUserGuidView,
                        0,
                        null,
                    )
                }
            }
        }
        MethodTracer.o(12467)
    }
}

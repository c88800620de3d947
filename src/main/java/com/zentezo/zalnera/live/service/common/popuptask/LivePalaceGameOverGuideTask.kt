/*
 * Shows the palace game over guide anchored on the container view. When the guide calls showNext
 * on its dismiss listener, the task posts a LiveGiftUpdateNewEvent with delayShow = true on the
 * default EventBus. Nothing is shown or posted if the container is null or its context is not a
 * FragmentActivity that is still alive.
 */
package com.zentezo.zalnera.live.service.common.popuptask

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.common.widget.guide.IGuideViewDismissListener
import com.zentezo.zalnera.live.service.roomGift.event.LiveGiftUpdateNewEvent
import com.zalnera.base.utils.guide.PPGuide
import com.dorvinia.cylavik.livebusiness.R
import org.greenrobot.eventbus.EventBus

class LivePalaceGameOverGuideTask(
    liveId: Long?,
    private val containerView: View?
): BaseLivePopupTask(liveId) {

    override fun showPopup() {
        MethodTracer.i(12470)
        containerView?.let {
            it.context?.let {
                if (it is FragmentActivity && !it.isDestroyed) {
                    val guide = PPGuide.ofActivity(it)
                        .setTargetView(containerView)
                        .setLayoutRes(R.layout.live_room_palace_game_over_guide_layout)

                    showGuideView(
                        guide!!,
                        R.id.mPalaceGameOverGuideView,
                        0,
                        object: IGuideViewDismissListener{
                            override fun showNext() {
                                MethodTracer.i(12469)
                                // Posted from inside the listener, so the event goes out only when
                                // the guide calls showNext, not when showPopup runs.
                                EventBus.getDefault().post(LiveGiftUpdateNewEvent(delayShow = true))
                                MethodTracer.o(12469)
                            }
                        }
                    )
                }
            }

        }
        MethodTracer.o(12470)
    }
}

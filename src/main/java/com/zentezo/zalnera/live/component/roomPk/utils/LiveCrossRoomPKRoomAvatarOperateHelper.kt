/*
 * Shows a bottom sheet of actions for a room avatar during a cross-room PK and carries out the one
 * the user picks. showOperateDialog rejects a non-positive liveId, builds items from the current
 * user's roles and the wheat status, reports an exposure event per item, then shows the sheet; a
 * click is routed by item index to handleOperate. The mic-line toggle reports the setting and asks
 * the LiveCrossRoomPKViewModel resolved from ownerView to change the status, calling onSuccess
 * only when the request succeeds. Enter-live posts a fun-mode-off event and then a jump event. The
 * liveId parameter is only the jump target; reports and the mic request use the current player's
 * liveId.
 */
package com.zentezo.zalnera.live.component.roomPk.utils

import android.view.View
import androidx.fragment.app.FragmentManager
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.roomSeat.event.LiveFunModeChangedEvent
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveBuriedPointServiceProvider
import com.zentezo.zalnera.live.service.common.event.JumpToLiveRoomEvent
import com.zentezo.zalnera.live.service.common.manager.MyselfPermissions
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomPk.viewmodel.LiveCrossRoomPKViewModel
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunSwitch
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager
import com.zalnera.common.mvvm.PPVMOwnsProviders
import com.zalnera.component.ui.bottomSheet.bean.PPOperateBottomSheetItemBean
import com.zalnera.component.ui.bottomSheet.fragment.PPOperateBottomSheetDialogFragment
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.livebusiness.R
import org.greenrobot.eventbus.EventBus

object LiveCrossRoomPKRoomAvatarOperateHelper {
    fun showOperateDialog(
        fragmentManager: FragmentManager,
        liveId: Long,
        wheatStatus: Int,
        ownerView: View,
        onSuccess: ((targetStatus: Int) -> Unit)?
    ) {
        MethodTracer.i(6402)
        // A non-positive id leaves nothing to jump to, so no dialog is shown.
        if (liveId <= 0) {
            MethodTracer.o(6402)
            return
        }
        val items = buildOperateItems(wheatStatus)
        // For example, a role-type-1 user with wheat status 0 gets no enter item and no mic item,
        // because the status is neither 1 nor 2, so the sheet is not shown.
        if (items.isEmpty()) {
            MethodTracer.o(6402)
            return
        }
        // Exposure is reported before the sheet appears, once per listed item.
        reportOperateItems(items, wheatStatus)
        PPOperateBottomSheetDialogFragment.show(
            fragmentManager,
            items
        ) { sheetItem ->
            MethodTracer.i(6400)
            // sheetItem.index carries the INDEX constant stored when the item was built, not its
            // list position.
            handleOperate(sheetItem.index, wheatStatus, liveId, ownerView, onSuccess)
            MethodTracer.o(6400)
        }
        MethodTracer.o(6402)
    }

    private fun buildOperateItems(wheatStatus: Int): List<PPOperateBottomSheetItemBean> {
        MethodTracer.i(6404)
        val items = mutableListOf<PPOperateBottomSheetItemBean>()
        // Items are built in a fixed order: enter-live first, then the mic-line toggle.
        if (shouldShowEnterLive()) {
            items.add(
                PPOperateBottomSheetItemBean(
                    PPResUtil.getString4(R.string.live_cross_room_pk_enter_to_live),
                    INDEX_ENTER_LIVE
                )
            )
        }
        if (canOperateMicro(wheatStatus)) {
            // The title offers the opposite of the current state: status 1 (on the line) shows the
            // "off" text.
            val title = if (wheatStatus == 1) {
                PPResUtil.getString4(R.string.live_cross_room_pk_off_micro_line)
            } else {
                PPResUtil.getString4(R.string.live_cross_room_pk_on_micro_line)
            }
            items.add(PPOperateBottomSheetItemBean(title, INDEX_MICRO_LINE))
        }
        MethodTracer.o(6404)
        return items
    }

    private fun shouldShowEnterLive(): Boolean {
        MethodTracer.i(6406)
        // Role type 1 never sees enter-live.
        if (MyselfPermissions.hasRoleType1()) {
            MethodTracer.o(6406)
            return false
        }

        // Role types 6 and 2 lose the option only while they are on the mic in the current
        // player's room, which is checked by LivePlayerHelper's liveId, not by the avatar's room.
        // All other users always see it.
        val needHide = (MyselfPermissions.hasRoleType6() || MyselfPermissions.hasRoleType2())
                && FunModeManager.getInstance().isUserOnMic(LivePlayerHelper.getInstance().liveId)

        val result = !needHide
        MethodTracer.o(6406)
        return result
    }

    private fun canOperateMicro(wheatStatus: Int): Boolean {
        MethodTracer.i(6405)
        // The toggle requires role type 1, 6 or 2, and a wheat status of 1 or 2; any other status
        // hides it.
        if (!MyselfPermissions.hasRoleType1() && !MyselfPermissions.hasRoleType6() && !MyselfPermissions.hasRoleType2()) {
            MethodTracer.o(6405)
            return false
        }
        // wheatStatus 1: on the mic line, 2: off the mic line
        val result = (wheatStatus == 1 || wheatStatus == 2)
        MethodTracer.o(6405)
        return result
    }

    private fun handleOperate(
        index: Int,
        wheatStatus: Int,
        liveId: Long,
        ownerView: View,
        onSuccess: ((targetStatus: Int) -> Unit)?
    ) {
        MethodTracer.i(6408)
        when (index) {
            INDEX_MICRO_LINE -> {
                // The toggle flips the status: 1 becomes 2 and 2 becomes 1.
                val targetStatus =
                    if (wheatStatus == 1) 2 else 1
                // The flag is true when the user is switching the line off, that is, when the
                // target is 2.
                LiveBuriedPointServiceProvider.get().getCrossRoomPKBuriedPoint()
                    .reportVoiceLinkSetting(
                        LivePlayerHelper.getInstance().liveId,
                        targetStatus == 2
                    )
                requestMicroOperate(
                    ownerView,
                    LivePlayerHelper.getInstance().liveId,
                    targetStatus,
                    onSuccess
                )
            }

            INDEX_ENTER_LIVE -> {
                LiveBuriedPointServiceProvider.get().getCrossRoomPKBuriedPoint()
                    .reportEnterOpponentRoom(LivePlayerHelper.getInstance().liveId)
                // The fun-mode-off event is posted first, flagged as a slide-room close, and then
                // the jump event is posted with the avatar's liveId.
                EventBus.getDefault().post(
                    LiveFunModeChangedEvent(
                        LiveFunSwitch().apply {
                            isFunMode = false
                            this.liveId = LivePlayerHelper.getInstance().liveId
                            isSlideRoomHandleClose = true
                        }
                    )
                )
                EventBus.getDefault().post(JumpToLiveRoomEvent(liveId))
            }
        }
        MethodTracer.o(6408)
    }

    /**
     * Reports that each option was shown to the user. This is separate from the click reports in
     * handleOperate.
     */
    private fun reportOperateItems(
        items: List<PPOperateBottomSheetItemBean>,
        wheatStatus: Int
    ) {
        MethodTracer.i(6407)
        val liveId = LivePlayerHelper.getInstance().liveId
        val buriedPoint = LiveBuriedPointServiceProvider.get().getCrossRoomPKBuriedPoint()
        for (item in items) {
            when (item.index) {
                INDEX_ENTER_LIVE -> {
                    buriedPoint.reportEnterOpponentRoomEE(liveId)
                }

                INDEX_MICRO_LINE -> {
                    // This sends true when the user is currently on the line, the same value the
                    // click report later sends as targetStatus == 2.
                    buriedPoint.reportVoiceLinkSettingEE(liveId, wheatStatus == 1)
                }
            }
        }
        MethodTracer.o(6407)
    }

    private fun requestMicroOperate(
        ownerView: View,
        liveId: Long,
        targetStatus: Int,
        onSuccess: ((targetStatus: Int) -> Unit)?
    ) {
        MethodTracer.i(6410)
        // The request runs inside the callback that provides the view model resolved for
        // ownerView.
        PPVMOwnsProviders.of(ownerView, LiveCrossRoomPKViewModel::class.java) { viewModel ->
            MethodTracer.i(6398)
            viewModel.requestOperatePKMic(liveId, targetStatus) { success ->
                MethodTracer.i(6396)
                // On failure nothing is invoked, so the caller keeps its old status.
                if (success) {
                    // For the 1 and 2 values that handleOperate passes, finalStatus equals
                    // targetStatus; any other value would become 2.
                    val finalStatus = if (targetStatus == 1) {
                        1
                    } else {
                        2
                    }
                    onSuccess?.invoke(finalStatus)
                }
                MethodTracer.o(6396)
            }
            MethodTracer.o(6398)
        }
        MethodTracer.o(6410)
    }

    /**
     * These ids are stored in the sheet items and matched again in handleOperate and
     * reportOperateItems, so they must stay distinct.
     */
    private const val INDEX_MICRO_LINE = 1
    private const val INDEX_ENTER_LIVE = 2
}

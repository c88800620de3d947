/*
 * Handles the server reply to using a live parcel item. It shows any prompt, stores the first
 * effect's transaction id and plays effects. For repeatType 1 it also runs hit handling, reports
 * item use and may turn the extend data into a gift send. It then maps rcode into the send state:
 * 0 means success, 3 is passed through with an optional confirm dialog, and any other code becomes
 * -1. Last, it posts an analytics event. Effects therefore play before the send state changes.
 */
package com.zentezo.zalnera.live.service.roomGift.mvvm

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.buriedPoint.CobubEventUtils
import com.zentezo.zalnera.live.service.roomGift.bean.LiveSendGiftParams
import com.zentezo.zalnera.live.service.roomGift.bean.LiveSendGiftResult
import com.zalnera.base.ext.getString
import com.zalnera.component.ui.dialog.showConfirmDialog
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf

suspend fun LiveSendGiftViewModel.onParcelResponse(
    response: LZLiveBusinessPtlbuf.ResponseUseLiveParcelItem.Builder,
    liveId: Long,
    repeatType: Int,
    product: LiveGiftProduct,
    repeatCount: Int,
    productId: Long,
    sendGiftParams: LiveSendGiftParams
) {
    MethodTracer.i(14336)
    Logz.tag("live_gift_send_tag").i("sendParcel result rCode = ${response.rcode}, nativeType = ${response.nativeType}, abilityFlag = ${response.abilityFlag}, giftEffects size = ${response.giftEffects?.effectsCount}, repeatType = $repeatType")

    //rcode 为 3 时提示在下方以确认弹窗展示
    if (response.hasPrompt() && response.rcode != 3) {
        PromptUtil.getInstance().showPrompt("提示", response.prompt, null)
    }

    // This is null when the effects list is empty, so the transaction id below falls back to 0.
    val transActionGift = response.giftEffects.effectsList.takeIf { it.isNotEmpty() }?.get(0)

    repository.setSendUserId(transActionGift?.transactionId ?: 0)

    // Checks bit 0 of abilityFlag. For example, flag 1 gives isAbility true and localPlay false,
    // while flag 3 makes both true.
    val isAbility = response.abilityFlag and 1 > 0

    // Needs bits 0 and 1 both set, so localPlay true always implies isAbility true.
    val localPlay = (response.abilityFlag and 3) == 3

    playLocalEffect(
        liveId, localPlay,
        response.giftEffects.effectsList,
        transActionGift,
        repeatType,
        sendGiftParams
    )

    if (repeatType == 1) {
        handleParcelHitLogic(
            liveId, isAbility, localPlay,
            response.giftEffects,
            product,
            repeatCount,
            sendGiftParams
        )

        // allSelect is read from the view model and reported as 1 or 0. If the target list is null
        // or empty, 0 is reported as the first target.
        CobubEventUtils.reportItemUseResult(
            productId, repeatCount,
            if (allSelect) 1 else 0,
            liveId, sendGiftParams.targetUserIds,
            1,
            sendGiftParams.targetUserIds?.firstOrNull() ?: 0
        )

        //nativeType 为 1 时，将扩展数据转换为礼物并发送
        if (response.nativeType == 1) {
            transToGiftAndSend(
                response.extendData, liveId, product,
                sendGiftParams
            )
        }
    }

    when (response.rcode) {
        0 -> {
            updateSendState(
                liveId,
                product,
                repeatType,
                LiveSendGiftResult(0),
                sendGiftParams.targetUserIds,
                response.nativeType
            )
        }

        3 -> {
            // An empty prompt message or a missing activity skips the dialog, but the send state
            // below still updates.
            if (response.hasPrompt() && response.prompt.msg.isNotEmpty()) {
                getLiveActivity()?.showConfirmDialog(
                    content = response.prompt.msg,
                    okBtnText = getString(R.string.iknow),
                    hasCancelBtn = true
                )
            }
            updateSendState(
                liveId,
                product,
                repeatType,
                LiveSendGiftResult(response.rcode),
                sendGiftParams.targetUserIds,
                response.nativeType
            )
        }

        else -> {
            updateSendState(
                liveId,
                product,
                repeatType,
                LiveSendGiftResult(-1),
                sendGiftParams.targetUserIds,
                response.nativeType
            )
        }
    }

    // Receives the raw rcode, not the mapped result, so codes folded into -1 above stay distinct
    // here.
    postCobubEvent(
        liveId,
        product,
        repeatType,
        response.rcode,
        0,
        sendGiftParams
    )
    MethodTracer.o(14336)
}

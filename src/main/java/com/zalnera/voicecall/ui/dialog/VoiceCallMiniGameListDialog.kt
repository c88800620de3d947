/*
 * Subclasses the mini-game list dialog so that, for operate type 0, a launch result is reported to
 * the voice-call buried-point service before the base handling runs. The companion show builds the
 * dialog with its source type, business ID and operate type stored as fragment arguments.
 */
package com.zalnera.voicecall.ui.dialog

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.minigame.bean.MiniGameInfo
import com.zalnera.minigame.ui.dialog.MiniGameListDialog
import com.zalnera.voicecall.buriedPoint.VoiceCallBuriedPointServiceProvider

class VoiceCallMiniGameListDialog : MiniGameListDialog() {

    override fun onGameLaunched(isSuccess: Boolean, gameData: MiniGameInfo?, name: String?) {
        MethodTracer.i(30777)
        // Only operate type 0 sends the open report, and a null game name is sent as an empty
        // string; super.onGameLaunched runs afterwards in every case.
        if (mOperateType == 0) {
            VoiceCallBuriedPointServiceProvider.get().getMiniGameBuriedPointService()
                .reportGameOpenResult(name ?: "", isSuccess)
        }
        super.onGameLaunched(isSuccess, gameData, name)
        MethodTracer.o(30777)
    }

    companion object {
        /**
         * 展示小游戏列表弹窗
         * @param fragmentManager FragmentManager
         * @param sourceType 游戏来源
         * @param sourceBizId 业务ID
         * @param operateType 操作类型
         */
        @JvmStatic
        fun show(
            fragmentManager: FragmentManager,
            sourceType: Int,
            sourceBizId: Long,
            operateType: Int = 0
        ) {
            MethodTracer.i(30775)
            val dialog = VoiceCallMiniGameListDialog()
            // The three keys go into the arguments Bundle before show is called; operateType
            // defaults to 0, the same value onGameLaunched compares mOperateType against.
            dialog.arguments = Bundle().apply {
                putInt("key_source", sourceType)
                putLong("key_source_biz_id", sourceBizId)
                putInt("key_operate_type", operateType)
            }
            dialog.show(fragmentManager, "VoiceCallMiniGameListDialog")
            MethodTracer.o(30775)
        }
    }
}

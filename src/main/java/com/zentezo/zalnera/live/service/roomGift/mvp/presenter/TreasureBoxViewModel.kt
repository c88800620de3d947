/*
 * Sends a treasure-box gift for a live room through a repository and hands the caller a
 * TreasureBoxSendRsp built from the network reply. Each view model keeps one repository for its
 * whole life, and get ties the instance to an activity so every caller in that activity shares it.
 */
package com.zentezo.zalnera.live.service.roomGift.mvp.presenter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import app.network.rx.callback.base.ResponseObserver
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.live.service.roomGift.bean.SendTreasureBoxInfo
import com.zentezo.zalnera.live.service.roomGift.bean.TreasureBoxSendRsp
import com.zentezo.zalnera.live.service.roomGift.mvp.model.TreasureBoxRespository
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity

class TreasureBoxViewModel : ViewModel() {

    private var mRespository = TreasureBoxRespository()

    /**
     * 发送宝箱礼物
     * @param liveId 直播id
     * @param boxInfo 宝箱
     * @param onComplete 回调，不管成功失败都会调用
     */
    fun submitLiveTreasureBoxGift(liveId: Long, boxInfo: SendTreasureBoxInfo, onComplete: (sendRsp: TreasureBoxSendRsp) -> Unit) {
        mRespository.sendTreasureBoxGift(liveId, boxInfo, object : ResponseObserver<ZalneRaBusiness.ResponsePPSendTreasureBox>() {

            override fun onSuccess(resp: ZalneRaBusiness.ResponsePPSendTreasureBox) {
                // Wraps the raw business response, so callers only deal with TreasureBoxSendRsp.
                onComplete(TreasureBoxSendRsp(resp))
            }

            override fun onError(e: Throwable) {
                // 失败时返回空的发送结果
                onComplete(TreasureBoxSendRsp())
            }
        })
    }

    companion object {
        /**
         * Repeated calls with the same activity return the same instance until that activity is
         * finished, so its repository is reused.
         */
        fun get(activity: BaseActivity): TreasureBoxViewModel {
            return ViewModelProviders.of(activity).get(TreasureBoxViewModel::class.java)
        }
    }

}
